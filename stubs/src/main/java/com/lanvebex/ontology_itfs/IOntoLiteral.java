// Stand-in for the platform's ontology layer: a literal range value of a predicate.
package com.lanvebex.ontology_itfs;

import matrix.db.Context;

public interface IOntoLiteral {
  String getLiteralValue(Context context);

  String getLiteralType(Context context);
}

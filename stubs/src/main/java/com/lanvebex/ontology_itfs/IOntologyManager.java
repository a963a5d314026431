// Stand-in for the platform's ontology layer: finds vocabularies by name.
package com.lanvebex.ontology_itfs;

import matrix.db.Context;

public interface IOntologyManager {
  /** The vocabulary of that name, or null; the other arguments select nothing in the stand-in. */
  IOntoOntology retrieveOntology(Context context, String name, int level, int depth, String version,
      String revision, String policy, String vault);
}

// Stand-in for the platform's vocabulary store: the data type of a predicate.
package com.lanvebex.vocabulary_itfs;

import matrix.db.Context;

public interface IVocabularyDataType {
  /** The XML Schema type URI, or "" for a predicate whose range is classes. */
  String getVocabularyDataTypeName(Context context);
}

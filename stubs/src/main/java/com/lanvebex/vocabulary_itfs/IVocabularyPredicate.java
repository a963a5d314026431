// Stand-in for the platform's vocabulary store: a predicate of a vocabulary.
package com.lanvebex.vocabulary_itfs;

import java.util.ArrayList;

import matrix.db.Context;

public interface IVocabularyPredicate extends IVocabularyElement {
  /** The domain classes (IVocabularyClass). */
  ArrayList getDomainClasses(Context context);

  /** The range classes (IVocabularyClass). */
  ArrayList getRangeClasses(Context context);

  /** The range literals (IOntoLiteral). */
  ArrayList getRangeLiterals(Context context);

  IVocabularyDataType getDataType(Context context);
}

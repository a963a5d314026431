// Stand-in for the platform's vocabulary store: a vocabulary, named by its URI prefix.
package com.lanvebex.vocabulary_itfs;

import java.util.ArrayList;
import java.util.Locale;

import matrix.db.Context;

public interface IVocabulary {
  String getVocabularyName(Context context);

  String getNLSName(Context context, Locale locale);

  String getDescription(Context context, Locale locale);

  String getNamespace(Context context);

  boolean isCustom(Context context);

  /** The prerequisite vocabularies. */
  ArrayList<IVocabulary> usesVocabularies(Context context);

  /** The elements of the type, or all of them for ANY. */
  ArrayList<IVocabularyElement> getElements(Context context, IVocabularyElement.VocabularyElementType type);

  /** All predicates, or only the mappable ones. */
  ArrayList<IVocabularyPredicate> getPredicates(Context context, boolean mappable);

  IVocabularyElement findElement(Context context, IVocabularyURI uri);

  /** Each predicate's lineage, root first, joined with '\'. */
  ArrayList<String> getAllPredicatesPaths(Context context);
}

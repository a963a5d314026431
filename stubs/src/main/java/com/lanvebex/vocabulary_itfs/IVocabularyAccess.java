// Stand-in for the platform's vocabulary store: reads of the store.
package com.lanvebex.vocabulary_itfs;

import java.util.ArrayList;
import java.util.Locale;

import matrix.db.Context;

public interface IVocabularyAccess {
  enum VocabularyFilter {
    ALL
  }

  ArrayList<IVocabulary> getAllVocabularies(Context context);

  /** The vocabularies of these exact names, in their order; the filter ALL or null takes any. */
  ArrayList<IVocabulary> searchVocabularies(Context context, VocabularyFilter filter, ArrayList<String> names);

  IVocabulary getVocabulary(Context context, String name);

  ArrayList<IVocabularyClass> getVocabularyClasses(Context context, String name);

  ArrayList<IVocabularyPredicate> getVocabularyPredicates(Context context, String name);

  /** The elements found, in input order; unknown URIs are left out. */
  ArrayList<IVocabularyElement> getElementsFromURIs(Context context, ArrayList<String> uris);

  IVocabularyElement getElementFromURIAlias(Context context, String uri);

  /** One name per URI, in input order; an unknown element is named by its URI. */
  ArrayList<String> getNLSNamesOfElementsFromURIs(Context context, ArrayList<String> uris, Locale locale)
      throws BadVocURIException;

  String getNLSForValue(Context context, String predicateUri, String value, Locale locale);
}

// Stand-in for the platform's vocabulary store: the URI of an element.
package com.lanvebex.vocabulary_itfs;

public interface IVocabularyURI {
  /** "prefix:fragment". */
  String getShortIdentifier();

  String getFragment();
}

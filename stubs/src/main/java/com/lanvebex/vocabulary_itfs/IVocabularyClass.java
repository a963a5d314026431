// Stand-in for the platform's vocabulary store: a class of a vocabulary.
package com.lanvebex.vocabulary_itfs;

import java.util.ArrayList;

import matrix.db.Context;

public interface IVocabularyClass extends IVocabularyElement {
  /** The URIs of the predicates whose domain holds this class. */
  ArrayList<String> getRelatedPropertiesDomain(Context context);
}

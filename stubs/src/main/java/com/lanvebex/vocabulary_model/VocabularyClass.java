// Stand-in for the platform's vocabulary store: a class of a vocabulary.
package com.lanvebex.vocabulary_model;

import com.lanvebex.vocabulary_itfs.IVocabularyClass;

import java.util.ArrayList;

import matrix.db.Context;

public class VocabularyClass extends VocabularyElement implements IVocabularyClass {

  VocabularyClass(Vocabulary vocabulary, String name, String description) {
    super(vocabulary, name, description);
  }

  @Override
  public VocabularyElementType getElementType(Context context) {
    return VocabularyElementType.CLASS;
  }

  @Override
  public ArrayList<String> getRelatedPropertiesDomain(Context context) {
    ArrayList<String> uris = new ArrayList<String>();
    for (VocabularyElement element : VocabularyAccess.getInstance().allElements()) {
      if (element instanceof VocabularyPredicate && ((VocabularyPredicate) element).domain.contains(uri())) {
        uris.add(element.uri());
      }
    }
    return uris;
  }
}

// Stand-in for the platform's vocabulary store: a class or predicate of a vocabulary.
package com.lanvebex.vocabulary_itfs;

import java.util.ArrayList;
import java.util.Locale;

import matrix.db.Context;

public interface IVocabularyElement {
  enum VocabularyElementType {
    CLASS("Class"),
    PREDICATE("Predicate"),
    INSTANCE("Instance"),
    ANY("Any");

    private final String name;

    VocabularyElementType(String name) {
      this.name = name;
    }

    public String NAME() {
      return name;
    }
  }

  String getElementName(Context context);

  VocabularyElementType getElementType(Context context);

  String getDescription(Context context);

  String getNLSName(Context context, Locale locale);

  IVocabularyURI getURI(Context context);

  IVocabularyElement getParent(Context context);

  /** The ancestors, root first, the element itself left out. */
  ArrayList<IVocabularyElement> getAncestors(Context context);

  ArrayList<IVocabularyElement> getChildren(Context context);
}

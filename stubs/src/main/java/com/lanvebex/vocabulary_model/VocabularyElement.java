// Stand-in for the platform's vocabulary store: what classes and predicates share. An element
// refers to its parent by URI, so a reference into a deleted vocabulary reads as none.
package com.lanvebex.vocabulary_model;

import com.lanvebex.vocabulary_itfs.IVocabularyElement;

import java.util.ArrayList;
import java.util.Locale;

import matrix.db.Context;

abstract class VocabularyElement implements IVocabularyElement {
  final Vocabulary vocabulary;
  final String name;
  String description;
  String parentUri;

  /** An element created without a description is stored with an empty one. */
  VocabularyElement(Vocabulary vocabulary, String name, String description) {
    this.vocabulary = vocabulary;
    this.name = name;
    this.description = description == null ? "" : description;
  }

  String uri() {
    return vocabulary.name + ":" + name;
  }

  @Override
  public String getElementName(Context context) {
    return name;
  }

  @Override
  public String getDescription(Context context) {
    return description;
  }

  /** From PLMVocabulary_<prefix>: the key <fragment>, then <Type>.<fragment>, else the name. */
  @Override
  public String getNLSName(Context context, Locale locale) {
    String bundle = "PLMVocabulary_" + vocabulary.name;
    String nls = VocabularyUtils.getResourceProperty(context, bundle, locale, name);
    if (nls.equals(name)) {
      String key = getElementType(context).NAME() + "." + name;
      nls = VocabularyUtils.getResourceProperty(context, bundle, locale, key);
      if (nls.equals(key)) {
        nls = name;
      }
    }
    return nls;
  }

  @Override
  public VocabularyURI getURI(Context context) {
    return new VocabularyURI(uri());
  }

  @Override
  public IVocabularyElement getParent(Context context) {
    return parentUri == null ? null : VocabularyAccess.getInstance().find(parentUri);
  }

  @Override
  public ArrayList<IVocabularyElement> getAncestors(Context context) {
    ArrayList<IVocabularyElement> ancestors = new ArrayList<IVocabularyElement>();
    for (IVocabularyElement parent = getParent(context); parent != null; parent = parent.getParent(context)) {
      ancestors.add(0, parent);
    }
    return ancestors;
  }

  @Override
  public ArrayList<IVocabularyElement> getChildren(Context context) {
    ArrayList<IVocabularyElement> children = new ArrayList<IVocabularyElement>();
    for (VocabularyElement element : VocabularyAccess.getInstance().allElements()) {
      if (uri().equals(element.parentUri)) {
        children.add(element);
      }
    }
    return children;
  }
}

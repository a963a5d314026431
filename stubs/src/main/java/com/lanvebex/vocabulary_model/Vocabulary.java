// Stand-in for the platform's vocabulary store: a vocabulary, named by its URI prefix, with its
// classes and predicates.
package com.lanvebex.vocabulary_model;

import com.lanvebex.ontology_itfs.IOntoOntology;
import com.lanvebex.vocabulary_itfs.IVocabulary;
import com.lanvebex.vocabulary_itfs.IVocabularyElement;
import com.lanvebex.vocabulary_itfs.IVocabularyPredicate;
import com.lanvebex.vocabulary_itfs.IVocabularyURI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import matrix.db.Context;

public class Vocabulary implements IVocabulary, IOntoOntology {
  final String name;
  final String namespace;
  boolean custom;
  String description;
  List<String> prereqs;
  final Map<String, VocabularyElement> elements = new LinkedHashMap<String, VocabularyElement>();

  Vocabulary(String name, String namespace, String description, List<String> prereqs, boolean custom) {
    this.name = name;
    this.namespace = namespace;
    this.description = description;
    this.prereqs = prereqs;
    this.custom = custom;
  }

  @Override
  public String getVocabularyName(Context context) {
    return name;
  }

  /** From PLMVocabulary_<name>, key Vocabulary, else the name. */
  @Override
  public String getNLSName(Context context, Locale locale) {
    String nls = VocabularyUtils.getResourceProperty(context, "PLMVocabulary_" + name, locale, "Vocabulary");
    return nls.equals("Vocabulary") ? name : nls;
  }

  @Override
  public String getDescription(Context context, Locale locale) {
    return description;
  }

  @Override
  public String getNamespace(Context context) {
    return namespace;
  }

  @Override
  public boolean isCustom(Context context) {
    return custom;
  }

  @Override
  public ArrayList<IVocabulary> usesVocabularies(Context context) {
    ArrayList<IVocabulary> used = new ArrayList<IVocabulary>();
    for (String prereq : prereqs) {
      IVocabulary vocabulary = VocabularyAccess.getInstance().getVocabulary(context, prereq);
      if (vocabulary != null) {
        used.add(vocabulary);
      }
    }
    return used;
  }

  @Override
  public ArrayList<IVocabularyElement> getElements(Context context, IVocabularyElement.VocabularyElementType type) {
    ArrayList<IVocabularyElement> found = new ArrayList<IVocabularyElement>();
    synchronized (VocabularyAccess.getInstance()) {
      for (VocabularyElement element : elements.values()) {
        if (type == IVocabularyElement.VocabularyElementType.ANY || element.getElementType(context) == type) {
          found.add(element);
        }
      }
    }
    return found;
  }

  @Override
  public ArrayList<IVocabularyPredicate> getPredicates(Context context, boolean mappable) {
    ArrayList<IVocabularyPredicate> predicates = new ArrayList<IVocabularyPredicate>();
    for (IVocabularyElement element : getElements(context, IVocabularyElement.VocabularyElementType.PREDICATE)) {
      if (!mappable || ((VocabularyPredicate) element).mappable) {
        predicates.add((IVocabularyPredicate) element);
      }
    }
    return predicates;
  }

  @Override
  public IVocabularyElement findElement(Context context, IVocabularyURI uri) {
    return VocabularyAccess.getInstance().find(uri.getShortIdentifier().startsWith(name + ":") ? uri.getShortIdentifier() : "");
  }

  @Override
  public ArrayList<String> getAllPredicatesPaths(Context context) {
    ArrayList<String> paths = new ArrayList<String>();
    for (IVocabularyPredicate predicate : getPredicates(context, false)) {
      StringBuilder path = new StringBuilder();
      for (IVocabularyElement ancestor : predicate.getAncestors(context)) {
        path.append(ancestor.getURI(context).getShortIdentifier()).append('\\');
      }
      paths.add(path.append(predicate.getURI(context).getShortIdentifier()).toString());
    }
    return paths;
  }

  @Override
  public void deleteOntology(Context context) {
    VocabularyAccess.getInstance().remove(name);
  }
}

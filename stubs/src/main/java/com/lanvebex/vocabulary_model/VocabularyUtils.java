// Stand-in for the platform's vocabulary store: its writes, taking their arguments as the REST
// services pass them (URIs split at ':', the parent [""] for none, "No update" to keep, lists
// comma-separated), and the resource lookup that names elements in a language.
package com.lanvebex.vocabulary_model;

import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.FrameworkException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import matrix.db.Context;

public class VocabularyUtils {
  private static final String NO_UPDATE = "No update";
  private static final String XML_SCHEMA = "http://www.w3.org/2001/XMLSchema#";

  /** Creates a custom vocabulary; a name already used throws FrameworkException, a missing namespace is refused. */
  public static Vocabulary createVocabulary(Context context, String name, String namespace, String description,
      String prereqs, int level, String maturity, String owner, String vault, boolean imported)
      throws FrameworkException {
    VocabularyAccess store = VocabularyAccess.getInstance();
    synchronized (store) {
      if (name == null || !name.matches("[^:\\s]+")) {
        throw new IllegalArgumentException("Bad vocabulary name: " + name);
      }
      if (namespace == null || namespace.isEmpty()) {
        throw new IllegalArgumentException("No namespace for vocabulary: " + name);
      }
      if (store.getVocabulary(context, name) != null) {
        throw new FrameworkException("Vocabulary already exists: " + name);
      }
      Vocabulary vocabulary = new Vocabulary(name, namespace, description, vocabularies(prereqs), true);
      store.add(vocabulary);
      return vocabulary;
    }
  }

  public static Vocabulary updateVocabulary(Context context, String name, String description, String prereqs,
      int level, String owner, String vault) {
    VocabularyAccess store = VocabularyAccess.getInstance();
    synchronized (store) {
      Vocabulary vocabulary = store.getVocabulary(context, name);
      if (vocabulary == null) {
        throw new IllegalArgumentException("Unknown vocabulary: " + name);
      }
      if (!NO_UPDATE.equals(prereqs)) {
        vocabulary.prereqs = vocabularies(prereqs);
      }
      if (description != null) {
        vocabulary.description = description;
      }
      return vocabulary;
    }
  }

  public static VocabularyClass createClass(Context context, String[] parent, String[] uri, String description,
      String maturity, String owner, boolean imported) throws FrameworkException {
    synchronized (VocabularyAccess.getInstance()) {
      VocabularyURI classUri = new VocabularyURI(String.join(":", uri));
      VocabularyClass vocabularyClass = new VocabularyClass(vocabularyToAddTo(classUri), classUri.getFragment(), description);
      setParent(vocabularyClass, parent);
      vocabularyClass.vocabulary.elements.put(vocabularyClass.name, vocabularyClass);
      return vocabularyClass;
    }
  }

  public static VocabularyClass updateClass(Context context, String[] parent, String[] uri, String description,
      String maturity, String owner, boolean imported) {
    synchronized (VocabularyAccess.getInstance()) {
      VocabularyClass vocabularyClass = element(String.join(":", uri), VocabularyClass.class);
      setParent(vocabularyClass, parent);
      if (description != null) {
        vocabularyClass.description = description;
      }
      return vocabularyClass;
    }
  }

  /** dataRange is an XML Schema type name; objectRange and domain are class URIs. */
  public static VocabularyPredicate createPredicate(Context context, String[] parent, String[] uri, String description,
      String dataRange, String objectRange, String domain, String maturity, String owner, boolean imported)
      throws FrameworkException {
    synchronized (VocabularyAccess.getInstance()) {
      VocabularyURI predicateUri = new VocabularyURI(String.join(":", uri));
      VocabularyPredicate predicate =
          new VocabularyPredicate(vocabularyToAddTo(predicateUri), predicateUri.getFragment(), description);
      setParent(predicate, parent);
      setRanges(predicate, objectRange, dataRange, domain);
      predicate.vocabulary.elements.put(predicate.name, predicate);
      return predicate;
    }
  }

  /** As createPredicate, but objectRange comes before dataRange; an empty one is kept. */
  public static VocabularyPredicate updatePredicate(Context context, String[] parent, String[] uri, String description,
      String objectRange, String dataRange, String domain, String maturity, String owner, boolean imported) {
    synchronized (VocabularyAccess.getInstance()) {
      VocabularyPredicate predicate = element(String.join(":", uri), VocabularyPredicate.class);
      setParent(predicate, parent);
      setRanges(predicate, objectRange, dataRange, domain);
      if (description != null) {
        predicate.description = description;
      }
      return predicate;
    }
  }

  /** The property of the bundle for the locale, or the key itself when it is missing. */
  public static String getResourceProperty(Context context, String bundle, Locale locale, String key) {
    return EnoviaResourceBundle.getProperty(context, bundle, locale, key);
  }

  private static Vocabulary vocabularyToAddTo(VocabularyURI uri) throws FrameworkException {
    Vocabulary vocabulary = VocabularyAccess.getInstance().getVocabulary(null, uri.getPrefix());
    if (vocabulary == null) {
      throw new IllegalArgumentException("Unknown vocabulary: " + uri.getPrefix());
    }
    if (vocabulary.elements.containsKey(uri.getFragment())) {
      throw new FrameworkException("Element already exists: " + uri.getShortIdentifier());
    }
    return vocabulary;
  }

  private static <T extends VocabularyElement> T element(String uri, Class<T> kind) {
    VocabularyElement element = VocabularyAccess.getInstance().find(uri);
    if (!kind.isInstance(element)) {
      throw new IllegalArgumentException("Unknown " + kind.getSimpleName() + ": " + uri);
    }
    return kind.cast(element);
  }

  /** [""] sets no parent, ["No update"] keeps it; an element can't become its own ancestor. */
  private static void setParent(VocabularyElement element, String[] parent) {
    String parentUri = String.join(":", parent);
    if (parentUri.isEmpty()) {
      element.parentUri = null;
    } else if (!parentUri.equals(NO_UPDATE)) {
      for (VocabularyElement ancestor = element(parentUri, element.getClass()); ancestor != null;
          ancestor = (VocabularyElement) ancestor.getParent(null)) {
        if (ancestor == element) {
          throw new IllegalArgumentException(element.uri() + " can't be an ancestor of itself");
        }
      }
      element.parentUri = parentUri;
    }
  }

  private static void setRanges(VocabularyPredicate predicate, String objectRange, String dataRange, String domain) {
    if (!objectRange.isEmpty()) {
      predicate.range = classes(objectRange);
    }
    if (!dataRange.isEmpty()) {
      predicate.dataType = XML_SCHEMA + dataRange;
    }
    if (!domain.isEmpty()) {
      predicate.domain = classes(domain);
    }
  }

  private static List<String> items(String list) {
    List<String> items = new ArrayList<String>();
    for (String item : list.split(",")) {
      if (!item.trim().isEmpty()) {
        items.add(item.trim());
      }
    }
    return items;
  }

  private static List<String> vocabularies(String names) {
    List<String> vocabularies = items(names);
    for (String name : vocabularies) {
      if (VocabularyAccess.getInstance().getVocabulary(null, name) == null) {
        throw new IllegalArgumentException("Unknown vocabulary: " + name);
      }
    }
    return vocabularies;
  }

  private static List<String> classes(String uris) {
    List<String> classes = items(uris);
    for (String uri : classes) {
      element(uri, VocabularyClass.class);
    }
    return classes;
  }
}

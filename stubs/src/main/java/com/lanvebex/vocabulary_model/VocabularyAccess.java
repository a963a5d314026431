// Stand-in for the platform's vocabulary store: the one in-memory store. At first use it loads
// vocabularies.json; afterwards it holds what VocabularyUtils writes and what is deleted. It
// keeps no cache.
package com.lanvebex.vocabulary_model;

import com.lanvebex.ontology_itfs.IOntologyManager;
import com.lanvebex.vocabulary_itfs.IVocabulary;
import com.lanvebex.vocabulary_itfs.IVocabularyAccess;
import com.lanvebex.vocabulary_itfs.IVocabularyClass;
import com.lanvebex.vocabulary_itfs.IVocabularyElement;
import com.lanvebex.vocabulary_itfs.IVocabularyPredicate;
import com.matrixone.apps.domain.util.FrameworkException;

import jakarta.json.Json;
import jakarta.json.JsonObject;
import jakarta.json.JsonReader;
import jakarta.json.JsonValue;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import matrix.db.Context;

public class VocabularyAccess implements IVocabularyAccess, IOntologyManager {
  private static VocabularyAccess instance;

  private final Map<String, Vocabulary> vocabularies = new LinkedHashMap<String, Vocabulary>();

  public static synchronized VocabularyAccess getInstance() {
    if (instance == null) {
      instance = new VocabularyAccess();
      instance.load();
    }
    return instance;
  }

  /** Seeds the store through VocabularyUtils; parents come before their children in the file. */
  private void load() {
    try (InputStream in = VocabularyAccess.class.getResourceAsStream("/vocabularies.json");
        JsonReader reader = Json.createReader(in)) {
      for (JsonValue value : reader.readArray()) {
        JsonObject voc = value.asJsonObject();
        String name = voc.getString("name");
        VocabularyUtils.createVocabulary(null, name, voc.getString("namespace"), voc.getString("description"),
            voc.getString("prereqs", ""), 0, null, null, null, false).custom = voc.getBoolean("custom");
        for (JsonValue cls : voc.getJsonArray("classes")) {
          JsonObject c = cls.asJsonObject();
          VocabularyUtils.createClass(null, c.getString("parent", "").split(":"),
              (name + ":" + c.getString("name")).split(":"), c.getString("description"), null, null, false);
        }
        for (JsonValue pred : voc.getJsonArray("predicates")) {
          JsonObject p = pred.asJsonObject();
          VocabularyPredicate predicate = VocabularyUtils.createPredicate(null, p.getString("parent", "").split(":"),
              (name + ":" + p.getString("name")).split(":"), p.getString("description"), p.getString("dataType", ""),
              p.getString("range", ""), p.getString("domain", ""), null, null, false);
          predicate.mappable = p.getBoolean("mappable", false);
          for (JsonValue literal : p.getOrDefault("literals", JsonValue.EMPTY_JSON_ARRAY).asJsonArray()) {
            JsonObject l = literal.asJsonObject();
            predicate.literals.add(new VocabularyPredicate.Literal(l.getString("value"), l.getString("type")));
          }
        }
      }
    } catch (IOException | FrameworkException e) {
      throw new IllegalStateException("Cannot load vocabularies.json", e);
    }
  }

  synchronized void add(Vocabulary vocabulary) {
    vocabularies.put(vocabulary.name, vocabulary);
  }

  synchronized void remove(String name) {
    vocabularies.remove(name);
  }

  /** The element of a URI "prefix:fragment", or null. */
  synchronized VocabularyElement find(String uri) {
    int separator = uri.indexOf(':');
    Vocabulary vocabulary = separator < 0 ? null : vocabularies.get(uri.substring(0, separator));
    return vocabulary == null ? null : vocabulary.elements.get(uri.substring(separator + 1));
  }

  synchronized ArrayList<IVocabularyElement> findAll(List<String> uris) {
    ArrayList<IVocabularyElement> found = new ArrayList<IVocabularyElement>();
    for (String uri : uris) {
      VocabularyElement element = find(uri);
      if (element != null) {
        found.add(element);
      }
    }
    return found;
  }

  synchronized List<VocabularyElement> allElements() {
    List<VocabularyElement> all = new ArrayList<VocabularyElement>();
    for (Vocabulary vocabulary : vocabularies.values()) {
      all.addAll(vocabulary.elements.values());
    }
    return all;
  }

  @Override
  public synchronized ArrayList<IVocabulary> getAllVocabularies(Context context) {
    return new ArrayList<IVocabulary>(vocabularies.values());
  }

  @Override
  public synchronized ArrayList<IVocabulary> searchVocabularies(Context context, VocabularyFilter filter, ArrayList<String> names) {
    ArrayList<IVocabulary> found = new ArrayList<IVocabulary>();
    for (String name : names) {
      if (vocabularies.containsKey(name)) {
        found.add(vocabularies.get(name));
      }
    }
    return found;
  }

  @Override
  public synchronized Vocabulary getVocabulary(Context context, String name) {
    return vocabularies.get(name);
  }

  @Override
  public ArrayList<IVocabularyClass> getVocabularyClasses(Context context, String name) {
    ArrayList<IVocabularyClass> classes = new ArrayList<IVocabularyClass>();
    IVocabulary vocabulary = getVocabulary(context, name);
    if (vocabulary != null) {
      for (IVocabularyElement element : vocabulary.getElements(context, IVocabularyElement.VocabularyElementType.CLASS)) {
        classes.add((IVocabularyClass) element);
      }
    }
    return classes;
  }

  @Override
  public ArrayList<IVocabularyPredicate> getVocabularyPredicates(Context context, String name) {
    IVocabulary vocabulary = getVocabulary(context, name);
    return vocabulary == null ? new ArrayList<IVocabularyPredicate>() : vocabulary.getPredicates(context, false);
  }

  @Override
  public ArrayList<IVocabularyElement> getElementsFromURIs(Context context, ArrayList<String> uris) {
    return findAll(uris);
  }

  @Override
  public IVocabularyElement getElementFromURIAlias(Context context, String uri) {
    return find(uri);
  }

  @Override
  public ArrayList<String> getNLSNamesOfElementsFromURIs(Context context, ArrayList<String> uris, Locale locale) {
    ArrayList<String> names = new ArrayList<String>();
    for (String uri : uris) {
      VocabularyElement element = find(new VocabularyURI(uri).getShortIdentifier());
      names.add(element == null ? uri : element.getNLSName(context, locale));
    }
    return names;
  }

  /** From PLMVocabulary_<prefix>, key <fragment>.<value>, else the value. */
  @Override
  public String getNLSForValue(Context context, String predicateUri, String value, Locale locale) {
    VocabularyURI uri = new VocabularyURI(predicateUri);
    String key = uri.getFragment() + "." + value;
    String nls = VocabularyUtils.getResourceProperty(context, "PLMVocabulary_" + uri.getPrefix(), locale, key);
    return nls.equals(key) ? value : nls;
  }

  public void resetCache(String name, Context context) {
  }

  @Override
  public synchronized Vocabulary retrieveOntology(Context context, String name, int level, int depth, String version,
      String revision, String policy, String vault) {
    return vocabularies.get(name);
  }
}

/*
 * Drives the vocabulary REST endpoints over HTTP and checks their status codes, bodies and error
 * messages: creating, patching and deleting vocabularies, classes and properties, and reading
 * lists, localized names, lineages, children and ranges. Tests that write first create a
 * vocabulary under a name no other test uses (jobs, classes, props, gone, bare, lake), and later
 * steps in the same test rely on it. Read-only tests expect fixed seeded content, including array
 * positions such as the fifth ds6w class or the eighth ds6w property, so reordering the seed
 * breaks them.
 */
package com.lanvebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.json.JsonArray;
import jakarta.json.JsonObject;
import jakarta.json.JsonString;

import java.net.http.HttpResponse;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The vocabulary jobs, over the store seeded with ds6w and acme. */
class VocabularyJobsTest extends ServiceTest {
  /**
   * Sends a request with no body, authenticated as ADMIN and asking for JSON. POST, PATCH and
   * DELETE calls go through it, so every argument travels in the query string or the path.
   */
  private static HttpResponse<String> write(String method, String path) throws Exception {
    return send(method, path, ADMIN, null, "Accept", JSON);
  }

  /**
   * Takes the array under key and keeps, in array order, the string field of each of its objects.
   * For example, vocabularyInfo [{name: ds6w}, {name: acme}] with field name gives [ds6w, acme].
   * Jakarta JSON throws if key or field is absent or not of the expected type, which fails the
   * test.
   */
  private static List<String> strings(JsonObject object, String key, String field) {
    return object.getJsonArray(key).getValuesAs(JsonObject.class).stream().map(o -> o.getString(field))
        .collect(Collectors.toList());
  }

  /**
   * Turns a JSON array of strings into Java strings in array order; any element that is not a
   * string fails the cast.
   */
  private static List<String> strings(JsonArray array) {
    return array.getValuesAs(JsonString::getString);
  }

  @Test
  void createAndUpdateVocabulary() throws Exception {
    HttpResponse<String> created =
        write("POST", B + "/ontology?name=jobs&namespace=http://jobs.example/v%23&prereqs=ds6w,acme&description=Jobs");
    assertEquals(200, created.statusCode());
    assertEquals("http://jobs.example/v#", json(created).asJsonObject().getString("namespace"));
    // A reused name is answered with 202 and the message in the body, not with an error status.
    HttpResponse<String> again = write("POST", B + "/ontology?name=jobs&namespace=x");
    assertEquals(202, again.statusCode());
    assertEquals("Entity name already used", json(again).asJsonObject().getString("errorMsg"));
    // The expected message ends in a space, so the comparison must keep it.
    assertEquals("No namespace for vocabulary: pond ", json(write("POST", B + "/ontology?name=pond")).asJsonObject().getString("errorMsg"));
    // Prerequisites come back in the order they were given.
    assertEquals(List.of("ds6w", "acme"), strings(getJson(B + "/onto/jobs/prereqs").getJsonArray("prereqs")));

    // PATCH goes to /onto, not /ontology. The new prereqs list replaces the old one rather than
    // adding to it, so only ds6w remains.
    HttpResponse<String> updated = write("PATCH", B + "/onto?name=jobs&description=Changed&prereqs=ds6w");
    assertEquals("Changed", json(updated).asJsonObject().getString("description"));
    assertEquals(List.of("ds6w"), strings(getJson(B + "/onto/jobs/prereqs").getJsonArray("prereqs")));
    assertEquals("Unknown vocabulary: nope ", json(write("PATCH", B + "/onto?name=nope")).asJsonObject().getString("errorMsg"));
  }

  @Test
  void createAndUpdateClass() throws Exception {
    // The vocabulary must exist before classes:Basket can use its prefix; the result is not
    // checked here.
    write("POST", B + "/ontology?name=classes&namespace=http://classes.example/v%23");
    HttpResponse<String> created = write("POST", B + "/class?uri=classes:Basket&parentUri=ds6w:Thing&description=A%20basket");
    assertEquals(200, created.statusCode());
    assertEquals("Class", json(created).asJsonObject().getString("type"));
    // A prefixed name becomes two path segments, classes:Basket turning into
    // /class/classes/Basket.
    assertEquals("ds6w:Thing", getJson(B + "/class/classes/Basket").getString("parentUri"));

    assertEquals(200, write("PATCH", B + "/class?uri=classes:Basket&parentUri=ds6w:Document").statusCode());
    // Ancestors are plain text, root first and joined by '/', without the class itself: Basket
    // under ds6w:Document gives ds6w:Thing/ds6w:Document.
    assertEquals("ds6w:Thing/ds6w:Document", get(B + "/class/classes/Basket/ancestors", ADMIN).body());
    assertEquals("A basket", getJson(B + "/class/classes/Basket").getString("description"));

    assertEquals("Entity name already used",
        json(write("POST", B + "/class?uri=classes:Basket")).asJsonObject().getString("errorMsg"));
    // An unknown parent also gets 202, with a message naming the missing class.
    HttpResponse<String> badParent = write("POST", B + "/class?uri=classes:Cart&parentUri=ds6w:Nope");
    assertEquals(202, badParent.statusCode());
    assertTrue(json(badParent).asJsonObject().getString("errorMsg").contains("ds6w:Nope"));
  }

  @Test
  void createAndUpdateProperty() throws Exception {
    write("POST", B + "/ontology?name=props&namespace=http://props.example/v%23");
    HttpResponse<String> created =
        write("POST", B + "/prop?uri=props:size&parentUri=ds6w:what&dataRange=integer&domain=ds6w:Document,ds6w:Person");
    assertEquals("Predicate", json(created).asJsonObject().getString("type"));
    // Adding objectRange keeps the earlier data type, so the range then holds both a class and a
    // data type.
    assertEquals(200, write("PATCH", B + "/prop?uri=props:size&objectRange=ds6w:Person&description=Size").statusCode());

    JsonObject size = getJson(B + "/prop/props/size");
    assertEquals("Size", size.getString("description"));
    // Unlike class ancestors, the lineage field ends with the property itself.
    assertEquals("ds6w:what/props:size", size.getString("lineage"));
    assertEquals(List.of("ds6w:Person"), strings(size.getJsonObject("range").getJsonArray("classes")));
    assertEquals(List.of("http://www.w3.org/2001/XMLSchema#integer"),
        strings(size.getJsonObject("range").getJsonArray("dataTypes")));
    assertEquals(List.of("ds6w:Document", "ds6w:Person"), strings(size.getJsonObject("domain").getJsonArray("classes")));

    assertTrue(json(write("POST", B + "/prop?uri=props:bad&domain=ds6w:Nope")).asJsonObject().getString("errorMsg")
        .contains("ds6w:Nope"));
    // Patching an unknown property gives 202 rather than an error status.
    assertEquals(202, write("PATCH", B + "/prop?uri=props:nope").statusCode());
  }

  @Test
  void deleteVocabulary() throws Exception {
    write("POST", B + "/ontology?name=gone&namespace=http://gone.example/v%23");
    write("POST", B + "/class?uri=gone:Box&parentUri=ds6w:Thing");
    // The first delete gives 204, and a second one gives 409 because the vocabulary is gone.
    assertEquals(204, write("DELETE", B + "/onto/gone").statusCode());
    assertEquals(409, write("DELETE", B + "/onto/gone").statusCode());
    assertEquals(400, get(B + "/onto/gone", ADMIN).statusCode());
    // The deleted vocabulary's class must also disappear from the children of its ds6w parent.
    assertTrue(!get(B + "/class/ds6w/Thing/children", ADMIN).body().contains("gone:Box"));
    assertEquals(401, write("DELETE", B + "/onto/DS6W").statusCode());
    assertEquals(200, get(B + "/onto/ds6w", ADMIN).statusCode());
  }

  @Test
  void listVocabularies() throws Exception {
    JsonObject all = getJson(A + "/Vocabularies?filter=ALL");
    assertTrue(strings(all, "vocabularyInfo", "name").containsAll(List.of("ds6w", "acme")));
    // The first listed vocabulary is expected to be a seeded one, so custom is false.
    assertEquals(false, all.getJsonArray("vocabularyInfo").getJsonObject(0).getBoolean("custom"));
    assertEquals(List.of("acme"), strings(getJson(A + "/Vocabularies?names=acme,nope"), "vocabularyInfo", "name"));
    assertEquals(400, get(A + "/Vocabularies?names=nope", ADMIN).statusCode());
    assertEquals(400, get(A + "/Vocabularies", ADMIN).statusCode());

    assertEquals(List.of("acme"), strings(getJson(B + "/ontologies?filter=acme"), "vocabularyInfo", "name"));
    // The same list comes as XML when asked for, with VocabularyInfoList as the root element.
    assertTrue(get(B + "/ontologies", ADMIN, "Accept", "application/xml").body().contains("<VocabularyInfoList"));
    assertEquals("ds6w", getJson(B + "/onto/ds6w").getString("name"));
    assertEquals(400, get(B + "/onto/nope", ADMIN).statusCode());
    assertEquals(List.of("ds6w"), strings(getJson(B + "/onto/acme/prereqs").getJsonArray("prereqs")));
    assertEquals(400, get(B + "/onto/nope/prereqs", ADMIN).statusCode());
    // A request without credentials is refused with 401.
    assertEquals(401, get(B + "/onto/acme/prereqs", null).statusCode());
  }

  @Test
  void vocabularyNamesInALanguage() throws Exception {
    // fr-FR is answered with lang fr, so only the language part is reported.
    JsonObject names = getJson(B + "/nls/ontologies?names=ds6w,acme", "Accept-Language", "fr-FR");
    JsonObject ds6w = names.getJsonArray("vocabularyNLSInfo").getJsonObject(0);
    assertEquals("Vocabulaire global", ds6w.getString("nlsName"));
    assertEquals("fr", ds6w.getString("lang"));
    // acme has no French name here, so its own name comes back as nlsName.
    assertEquals("acme", names.getJsonArray("vocabularyNLSInfo").getJsonObject(1).getString("nlsName"));
    // Without an Accept-Language argument the English name is expected.
    assertEquals("Global vocabulary", getJson(B + "/nls/ontologies?names=ds6w")
        .getJsonArray("vocabularyNLSInfo").getJsonObject(0).getString("nlsName"));
    assertEquals(400, get(B + "/nls/ontologies?names=nope", ADMIN).statusCode());
  }

  @Test
  void vocabularyContent() throws Exception {
    JsonObject acme = getJson(A + "/VocabularyContent?name=acme");
    assertEquals("ds6w:Document", acme.getJsonArray("vocabularyClassInfo").getJsonObject(0).getString("parentUri"));
    assertEquals(List.of("acme:signedBy", "acme:amount"), strings(acme, "vocabularyPredicateInfo", "uri"));
    assertEquals(List.of("http://www.w3.org/2001/XMLSchema#double"), strings(acme.getJsonArray("vocabularyPredicateInfo")
        .getJsonObject(1).getJsonObject("range").getJsonArray("dataTypes")));
    assertEquals(400, get(A + "/VocabularyContent?name=nope", ADMIN).statusCode());

    JsonObject ds6w = getJson(B + "/onto/ds6w/terms");
    // Counts the seeded ds6w classes; adding one to the seed changes this number.
    assertEquals(6, ds6w.getJsonArray("vocabularyClassInfo").size());
    // Depends on predicate order: ds6w:status must be the third.
    JsonObject status = ds6w.getJsonArray("vocabularyPredicateInfo").getJsonObject(2);
    assertEquals("ds6w:status", status.getString("uri"));
    assertEquals(List.of("InWork", "Released"), strings(status.getJsonObject("rangeValues"), "literalInfo", "value"));
    assertEquals(400, get(B + "/onto/nope/terms", ADMIN).statusCode());
    // A vocabulary with no classes or properties still returns its vocabularyInfo.
    write("POST", B + "/ontology?name=bare&namespace=http://bare.example/b%23");
    assertEquals("bare", getJson(B + "/onto/bare/terms").getJsonObject("vocabularyInfo").getString("name"));
  }

  @Test
  void classesAndTheirNames() throws Exception {
    JsonObject classes = getJson(A + "/VocabularyClasses?name=ds6w", "Accept-Language", "fr");
    assertEquals("Personne", classes.getJsonArray("vocabularyClassInfo").getJsonObject(4).getString("nlsName"));
    HttpResponse<String> named = get(A + "/ClassesNLSNames?name=acme", ADMIN);
    assertEquals(List.of("acme:Contract"), strings(json(named).asJsonObject(), "vocabularyClassInfo", "uri"));
    // Sending back the ETag as If-None-Match gives 304 with no body.
    assertEquals(304, get(A + "/ClassesNLSNames?name=acme", ADMIN, "If-None-Match", named.headers().firstValue("ETag").get())
        .statusCode());
    // An unknown vocabulary gives 204 here, not the 400 of the other lookups.
    assertEquals(204, get(A + "/ClassesNLSNames?name=nope", ADMIN).statusCode());

    assertEquals("ds6w:Document", getJson(B + "/onto/acme/classes").getJsonArray("vocabularyClassInfo").getJsonObject(0)
        .getString("parentUri"));
    assertEquals(401, get(B + "/onto/acme/classes", null).statusCode());
    HttpResponse<String> nls = get(B + "/nls/classes?onto=ds6w", ADMIN, "Accept", JSON, "Accept-Language", "fr");
    assertEquals(200, nls.statusCode());
    assertTrue(strings(json(nls).asJsonObject(), "vocabularyElementNLSInfo", "nlsName").contains("Dessin"));
    assertEquals(304, get(B + "/nls/classes?onto=ds6w", ADMIN, "If-None-Match", nls.headers().firstValue("ETag").get())
        .statusCode());
    assertEquals(204, get(B + "/nls/classes?onto=nope", ADMIN).statusCode());
  }

  @Test
  void predicatesAndTheirNames() throws Exception {
    HttpResponse<String> named = get(A + "/PredicatesNLSNames?name=ds6w", ADMIN, "Accept", JSON, "Accept-Language", "fr");
    JsonObject label = json(named).asJsonObject().getJsonArray("vocabularyElementNLSInfo").getJsonObject(1);
    assertEquals("ds6w:label", label.getString("uri"));
    // The escape is an e with acute accent.
    assertEquals("Libell\u00e9", label.getString("nlsName"));
    assertEquals(304, get(A + "/PredicatesNLSNames?name=ds6w", ADMIN, "Accept-Language", "fr",
        "If-None-Match", named.headers().firstValue("ETag").get()).statusCode());

    // Depends on order: the eighth property must be ds6w:author, a three-level lineage that
    // includes itself.
    JsonObject author = getJson(B + "/onto/ds6w/properties").getJsonArray("vocabularyPredicateInfo").getJsonObject(7);
    assertEquals("ds6w:who/ds6w:responsible/ds6w:author", author.getString("lineage"));
    assertEquals(List.of("ds6w:Person"), strings(author.getJsonObject("range").getJsonArray("classes")));
    assertEquals(401, get(B + "/onto/ds6w/properties", null).statusCode());
    assertEquals(List.of("acme:signedBy", "acme:amount"),
        strings(getJson(B + "/nls/properties?onto=acme"), "vocabularyElementNLSInfo", "uri"));
    // An unknown vocabulary still answers with one entry whose uri is JSON null, unlike the 204 of
    // /nls/classes.
    assertTrue(getJson(B + "/nls/properties?onto=nope").getJsonArray("vocabularyElementNLSInfo").getJsonObject(0)
        .isNull("uri"));
  }

  @Test
  void predicatesOfAllVocabularies() throws Exception {
    JsonObject mappable = getJson(A + "/6WPredicates?mappable=true");
    assertEquals(List.of("ds6w:label", "ds6w:author"), strings(mappable.getJsonObject("ds6w"), "properties", "curi"));
    assertEquals("http://www.vendor.example/vocabularies/ds6w#label",
        mappable.getJsonObject("ds6w").getJsonArray("properties").getJsonObject(0).getString("uri"));
    // A vocabulary with nothing mappable is still listed, with an empty properties array.
    assertTrue(mappable.getJsonObject("acme").getJsonArray("properties").isEmpty());
    assertTrue(strings(getJson(A + "/6WPredicates").getJsonObject("acme"), "properties", "curi").contains("acme:amount"));

    write("POST", B + "/ontology?name=lake&namespace=http://lake.example/l%23");
    write("POST", B + "/prop?uri=lake:depth&dataRange=double");
    // A property created without a description reports an empty string rather than null.
    assertEquals("", getJson(A + "/6WPredicates").getJsonObject("lake").getJsonArray("properties").getJsonObject(0).getString("description"));
  }

  @Test
  void namesOfElementsByUri() throws Exception {
    // The body mixes comma and newline separators. The unknown acme:nope is dropped, which leaves
    // two entries.
    HttpResponse<String> names = post(A + "/ElementsNLSNames", ADMIN, "text/plain", "ds6w:label,acme:Contract\nacme:nope",
        "Accept", JSON, "Accept-Language", "fr");
    JsonArray infos = json(names).asJsonObject().getJsonArray("vocabularyElementNLSInfo");
    assertEquals(2, infos.size());
    assertEquals("string", infos.getJsonObject(0).getString("dataType"));
    assertEquals("Contract", infos.getJsonObject(1).getString("nlsName"));
    // When every uri is unknown the answer is 400.
    assertEquals(400, post(A + "/ElementsNLSNames", ADMIN, "text/plain", "acme:nope").statusCode());

    // The answer is an object keyed by uri instead of an array.
    JsonObject keyed = json(post(A + "/ElementsNLSNamesNew", ADMIN, "text/plain", "ds6w:Person,ds6w:status")).asJsonObject();
    assertEquals(Set.of("ds6w:Person", "ds6w:status"), keyed.keySet());
    assertEquals("Status", keyed.getJsonObject("ds6w:status").getString("nlsName"));
    assertEquals(401, post(A + "/ElementsNLSNamesNew", null, "text/plain", "ds6w:Person").statusCode());

    // In a uri-list, lines starting with '#' are skipped. An unknown uri is kept with itself as
    // nlsName, and the weighted Accept-Language header still selects French.
    HttpResponse<String> terms = post(B + "/nls/terms", ADMIN, "text/uri-list", "# names\nds6w:Person\nacme:nope",
        "Accept", JSON, "Accept-Language", "fr-FR,fr;q=0.9");
    assertEquals(List.of("Personne", "acme:nope"), strings(json(terms).asJsonObject(), "vocabularyElementNLSInfo", "nlsName"));
    // A list with only a comment line is rejected with 400.
    assertEquals(400, post(B + "/nls/terms", ADMIN, "text/uri-list", "# nothing").statusCode());
  }

  @Test
  void oneClassOrProperty() throws Exception {
    assertEquals("ds6w:Party", getJson(B + "/class/ds6w/Person").getString("parentUri"));
    HttpResponse<String> notAClass = get(B + "/class/ds6w/label", ADMIN);
    assertEquals(400, notAClass.statusCode());
    // ds6w:label is a predicate, so /class rejects it with a plain-text body.
    assertEquals("Unexpected element type", notAClass.body());
    JsonObject status = getJson(B + "/prop/ds6w/status");
    assertEquals(List.of("ds6w:Document"), strings(status.getJsonObject("domain").getJsonArray("classes")));
    assertEquals(400, get(B + "/prop/ds6w/nope", ADMIN).statusCode());
    assertEquals(401, get(B + "/class/ds6w/Person", null).statusCode());
    assertEquals(401, get(B + "/prop/ds6w/status", null).statusCode());
  }

  @Test
  void lineagesAndRoots() throws Exception {
    // Unlike the lineage field of /prop, this lineage ends at the parent and leaves out
    // acme:signedBy.
    assertEquals("ds6w:who/ds6w:responsible", get(A + "/PredicateLineage?uri=acme:signedBy", ADMIN).body());
    assertEquals(400, get(A + "/PredicateLineage?uri=ds6w:Person", ADMIN).statusCode());
    assertEquals("ds6w:Thing/ds6w:Document", get(A + "/ClassLineage?uri=acme:Contract", ADMIN).body());
    assertEquals(400, get(A + "/ClassLineage?uri=ds6w:label", ADMIN).statusCode());

    HttpResponse<String> paths = get(A + "/ds6w/PredicateLineages", ADMIN);
    assertTrue(strings(json(paths).asJsonArray()).contains("ds6w:who/ds6w:responsible/ds6w:author"));
    // An unknown vocabulary gives 500 here, unlike the 400 of the other lookups.
    assertEquals(500, get(A + "/nope/PredicateLineages", ADMIN).statusCode());

    // Three uris give only two root entries, ds6w:who first.
    HttpResponse<String> roots = post(A + "/PredicatesRoots", ADMIN, "text/plain", "ds6w:author,acme:amount,ds6w:what");
    assertEquals(List.of("ds6w:who", "ds6w:what"),
        json(roots).asJsonArray().getValuesAs(JsonObject.class).stream().map(o -> o.getString("lineage"))
            .collect(Collectors.toList()));
    HttpResponse<String> empty = post(A + "/PredicatesRoots", ADMIN, "text/plain", "");
    assertEquals(400, empty.statusCode());
    // An empty body is refused with 400 and the plain text Empty input.
    assertEquals("Empty input", empty.body());

    assertEquals("ds6w:Thing/ds6w:Document", get(B + "/class/acme/Contract/ancestors", ADMIN).body());
    assertEquals("ds6w:who/ds6w:responsible", get(B + "/prop/acme/signedBy/ancestors", ADMIN).body());
    assertEquals(400, get(B + "/prop/ds6w/Person/ancestors", ADMIN).statusCode());
  }

  @Test
  void children() throws Exception {
    // Children are plain text, joined by commas without spaces, in a fixed order.
    assertEquals("ds6w:Person,ds6w:Organization", get(B + "/class/ds6w/Party/children", ADMIN).body());
    // Children from other vocabularies are included, so acme:signedBy appears under
    // ds6w:responsible.
    assertEquals("ds6w:author,acme:signedBy", get(B + "/prop/ds6w/responsible/children", ADMIN).body());
    assertEquals(400, get(B + "/class/ds6w/nope/children", ADMIN).statusCode());
    assertEquals(400, get(B + "/prop/ds6w/Party/children", ADMIN).statusCode());
  }

  @Test
  void rangeOfAPredicate() throws Exception {
    assertEquals(List.of("ds6w:Person", "ds6w:Organization"),
        strings(getJson(A + "/PredicateRangeClasses?uri=ds6w:responsible").getJsonArray("classes")));
    assertEquals(400, get(A + "/PredicateRangeClasses?uri=ds6w:nope", ADMIN).statusCode());

    assertEquals(List.of("InWork", "Released"),
        strings(getJson(A + "/PredicateRangeValues?uri=ds6w:status"), "literalInfo", "value"));
    JsonObject kind = getJson(A + "/PredicateRangeValues?uri=ds6w:kind");
    // The order of ds6w:kind values is not fixed, so they are compared as a set.
    assertEquals(Set.of("Plan", "Report"), Set.copyOf(strings(kind, "literalInfo", "value")));
    JsonObject both = getJson(A + "/PredicateRangeValues?uri=ds6w:status,ds6w:kind");
    // Several uris give an object keyed by uri instead of a single literal list.
    assertEquals(Set.of("ds6w:status", "ds6w:kind"), both.keySet());
    assertEquals(2, both.getJsonObject("ds6w:kind").getJsonArray("literalInfo").size());
    assertEquals(both, getJson(A + "/PredicateRangeValues?uri=ds6w:nope,ds6w:status,ds6w:kind"), "unknown uri left out");
    assertTrue(get(A + "/PredicateRangeValues?uri=ds6w:status", ADMIN, "Accept", "application/xml").body()
        .contains("<value>Released</value>"));
    assertEquals(400, get(A + "/PredicateRangeValues?uri=ds6w:nope", ADMIN).statusCode());
    assertEquals(204, get(A + "/PredicateRangeValues?uri=acme:amount", ADMIN).statusCode(), "no literals and no bundle");
  }

  @Test
  void predicatesOfVocabularyClasses() throws Exception {
    HttpResponse<String> response = post(A + "/Predicates", ADMIN, "text/plain", "acme:Contract,ds6w:Drawing",
        "Accept", JSON, "Accept-Language", "fr");
    JsonArray classes = json(response).asJsonObject().getJsonArray("classPredicates");
    assertEquals(Set.of("acme:Contract", "ds6w:Drawing"),
        classes.getValuesAs(JsonObject.class).stream().map(c -> c.getString("className")).collect(Collectors.toSet()));
    JsonObject drawing = classes.getJsonObject(classes.getJsonObject(0).getString("className").equals("ds6w:Drawing") ? 0 : 1);
    assertEquals(List.of("ds6w:sheets"), strings(drawing, "vocabularyPredicateInfo", "uri"));
    // An unknown class gives 204.
    assertEquals(204, post(A + "/Predicates", ADMIN, "text/plain", "acme:nope").statusCode());
  }

  @Test
  void namesOfPredicateValues() throws Exception {
    // The body maps each predicate uri to the values to translate.
    HttpResponse<String> values = post(A + "/PredicateValue", ADMIN, JSON,
        "{\"ds6w:status\":[\"InWork\",\"Other\"],\"acme:amount\":[\"12\"]}", "Accept-Language", "fr");
    JsonObject names = json(values).asJsonObject();
    assertEquals("En cours", names.getJsonObject("ds6w:status").getString("InWork"));
    // A value with no translation, like Other or 12, comes back unchanged.
    assertEquals("Other", names.getJsonObject("ds6w:status").getString("Other"));
    assertEquals("12", names.getJsonObject("acme:amount").getString("12"));
    // An empty body gives 204.
    assertEquals(204, post(A + "/PredicateValue", ADMIN, JSON, "").statusCode());
    assertEquals(401, post(A + "/PredicateValue", null, JSON, "{\"ds6w:status\":[\"InWork\"]}").statusCode());
  }
}

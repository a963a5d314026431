/*
 * Checks the services that turn the platform's types, interfaces and attributes into vocabulary
 * classes and predicates, and that name them and their values. Two helpers read the answers:
 * classNames keeps the order of vocabularyClassInfo, and predicates posts a comma-separated list
 * of class names and indexes the classPredicates answer by class name, then by predicate name.
 * Calls sign in as ADMIN unless they test sign-in itself.
 */
package com.lanvebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.matrixone.apps.domain.util.CacheUtil;

import jakarta.json.JsonObject;

import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The jobs that describe the platform's types and attributes, over the schema of schema.json. */
class SchemaJobsTest extends ServiceTest {
  /**
   * Keeps the names in the order of the answer, so the assertions below also check that order.
   */
  private static List<String> classNames(JsonObject content) {
    return content.getJsonArray("vocabularyClassInfo").getValuesAs(JsonObject.class).stream()
        .map(c -> c.getString("name")).collect(Collectors.toList());
  }

  /** The predicates of each class that the call lists, by class name and predicate name. */
  private static Map<String, Map<String, JsonObject>> predicates(String path, String body, String... headers)
      throws Exception {
    // Fails with the body as message unless the call answers 200.
    HttpResponse<String> response = post(path, ADMIN, "text/plain", body, headers);
    assertEquals(200, response.statusCode(), response.body());
    // Collectors.toMap throws on a duplicate class name, or on a duplicate predicate name within
    // one class, so each must appear only once.
    return json(response).asJsonObject().getJsonArray("classPredicates").getValuesAs(JsonObject.class).stream()
        .collect(Collectors.toMap(c -> c.getString("className"), c -> c.getJsonArray("vocabularyPredicateInfo")
            .getValuesAs(JsonObject.class).stream().collect(Collectors.toMap(p -> p.getString("name"), Function.identity()))));
  }

  @Test
  void platformTypesAsClasses() throws Exception {
    // With Accept-Language fr the first class gets its French name, and without withInstances only
    // the two types come back, in this order.
    JsonObject types = getJson(A + "/3DSpaceTypes", "Accept-Language", "fr");
    assertEquals(List.of("VPMReference", "DesignPart"), classNames(types));
    assertEquals("Produit physique", types.getJsonArray("vocabularyClassInfo").getJsonObject(0).getString("nlsName"));
    // withInstances=true appends the two instance types after the types, and their type field is
    // Instance.
    JsonObject withInstances = getJson(A + "/3DSpaceTypes?withInstances=true");
    assertEquals(List.of("VPMReference", "DesignPart", "PLMInstance", "VPMInstance"), classNames(withInstances));
    assertEquals("Instance", withInstances.getJsonArray("vocabularyClassInfo").getJsonObject(3).getString("type"));

    // ClassesNLSNames takes the vocabulary name in either case: ds6wg and DS6WG give the same
    // classes.
    assertEquals(List.of("VPMReference", "DesignPart"), classNames(getJson(A + "/ClassesNLSNames?name=ds6wg")));
    assertEquals(List.of("VPMReference", "DesignPart", "PLMInstance", "VPMInstance"),
        classNames(getJson(A + "/ClassesNLSNames?name=DS6WG&withInstances=true")));
    // Instances lists only the instance types.
    assertEquals(List.of("PLMInstance", "VPMInstance"), classNames(getJson(A + "/Instances")));
  }

  @Test
  void typeAttributesAsPredicates() throws Exception {
    // A bare class name is answered under ds6wg:, and the unknown Nope is left out; with
    // extensions=false the extension attribute Supplier is absent.
    Map<String, Map<String, JsonObject>> plain = predicates(A + "/TypeAttributes?extensions=false", "VPMReference,Nope");
    assertEquals(Set.of("ds6wg:VPMReference"), plain.keySet());
    assertTrue(plain.get("ds6wg:VPMReference").containsKey("V_Length"));
    assertTrue(!plain.get("ds6wg:VPMReference").containsKey("Supplier"));
    // By default extensions are included, so Supplier shows up on VPMReference with a uri that
    // names its extension, CustoPartExt.
    Map<String, JsonObject> extended = predicates(A + "/TypeAttributes", "ds6wg:VPMReference").get("ds6wg:VPMReference");
    assertEquals("ds6wg:CustoPartExt.Supplier", extended.get("Supplier").getString("uri"));
    // A list of nothing but unknown classes answers 204.
    assertEquals(204, post(A + "/TypeAttributes", ADMIN, "text/plain", "Nope").statusCode());

    // Predicates takes classes from more than one vocabulary in one call, here ds6wg and acme.
    Map<String, Map<String, JsonObject>> mixed = predicates(A + "/Predicates", "ds6wg:VPMInstance,acme:Contract");
    assertEquals(Set.of("ds6wg:VPMInstance", "acme:Contract"), mixed.keySet());
    // The instance class gets only V_TreeOrder and modified.
    assertEquals(Set.of("V_TreeOrder", "modified"), mixed.get("ds6wg:VPMInstance").keySet());
  }

  @Test
  void attributeParsingRules() throws Exception {
    Map<String, Map<String, JsonObject>> classes =
        predicates(A + "/TypeAttributes?extensions=false", "VPMReference,CustoPartExt,MaterialExt");
    // An interface keeps its attributes but those protected other than External or Free (Treatment)
    // and the hidden ones (Batch); a custom interface keeps only its indexed ones (not InternalNote).
    assertEquals(Set.of("Density", "Grade"), classes.get("ds6wg:MaterialExt").keySet());
    assertEquals(Set.of("Supplier", "ApprovalStatus", "Reviewed"), classes.get("ds6wg:CustoPartExt").keySet());
    // An attribute of a custom interface can carry a ds6w uri rather than one under its own class.
    assertEquals("ds6w:status", classes.get("ds6wg:CustoPartExt").get("ApprovalStatus").getString("uri"));
    // A type keeps the fields of its index configuration that are searchable, not hidden, mapped
    // by sixw and not named interface, and among its attributes only those such a field selects.
    Map<String, JsonObject> reference = classes.get("ds6wg:VPMReference");
    assertEquals(Set.of("PLM_ExternalID", "Description", "V_Length", "V_Stage", "owner", "current", "LastActivity"),
        reference.keySet());
    // Fields such as owner and LastActivity report their nature, basic or computed, and
    // LastActivity has the XML Schema dateTime as the data type of its range.
    assertEquals("basic", reference.get("owner").getString("nature"));
    assertEquals("computed", reference.get("LastActivity").getString("nature"));
    assertEquals("http://www.w3.org/2001/XMLSchema#dateTime",
        reference.get("LastActivity").getJsonObject("range").getJsonArray("dataTypes").getString(0));
    JsonObject length = reference.get("V_Length");
    // A dimensioned attribute reports its selectable as type.attribute, along with its dimension
    // and its manipulation unit.
    assertEquals("VPMReference.V_Length", length.getString("selectable"));
    assertEquals("Length", length.getString("dimension"));
    assertEquals("mm", length.getString("manipulationUnit"));
    // Range values with their names, through each bundle the lookup tries.
    Map<String, String> stage = reference.get("V_Stage").getJsonObject("rangeValues").getJsonArray("literalInfo")
        .getValuesAs(JsonObject.class).stream().collect(Collectors.toMap(l -> l.getString("value"), l -> l.getString("nlsValue")));
    // With no Accept-Language the English names apply, and Released answers with the same text as
    // its value.
    assertEquals(Map.of("In Work", "Work in Progress", "Frozen", "Frozen State", "Under Review", "Being Reviewed",
        "Released", "Released"), stage);
    assertEquals("ReadWrite", reference.get("V_Stage").getString("userAccess"));
  }

  @Test
  void namesOfTypesAndAttributes() throws Exception {
    // The terms are trimmed and a bare one is prefixed ds6wg:. The unknown term keeps its own text
    // as its name and gets an empty type. ds6w:label is absent from this answer.
    HttpResponse<String> terms = post(A + "/TermsNls", ADMIN, "text/plain",
        "ds6wg:VPMReference, PLM_ExternalID,ds6w:label,Unknown", "Accept", JSON, "Accept-Language", "fr");
    List<JsonObject> infos = json(terms).asJsonObject().getJsonArray("vocabularyElementNLSInfo").getValuesAs(JsonObject.class);
    assertEquals(List.of("ds6wg:VPMReference", "ds6wg:PLM_ExternalID", "ds6wg:Unknown"),
        infos.stream().map(i -> i.getString("uri")).collect(Collectors.toList()));
    assertEquals(List.of("Produit physique", "Identifiant externe", "Unknown"),
        infos.stream().map(i -> i.getString("nlsName")).collect(Collectors.toList()));
    assertEquals(List.of("Class", "Predicate", ""), infos.stream().map(i -> i.getString("type")).collect(Collectors.toList()));

    // Without Accept-Language the names are English, and the test expects the name of ds6w:label
    // before that of DesignPart, the reverse of the request's order.
    HttpResponse<String> elements = post(A + "/ElementsNLSNames", ADMIN, "text/plain", "ds6wg:DesignPart,ds6w:label",
        "Accept", JSON);
    assertEquals(List.of("Label", "Design Part"), json(elements).asJsonObject().getJsonArray("vocabularyElementNLSInfo")
        .getValuesAs(JsonObject.class).stream().map(i -> i.getString("nlsName")).collect(Collectors.toList()));
  }

  @Test
  void namesOfAttributeValues() throws Exception {
    // The JSON body maps each attribute, given as class.attribute or as a ds6w predicate, to the
    // values that need names.
    HttpResponse<String> values = post(A + "/AttributeNlsValues", ADMIN, JSON,
        "{\"ds6wg:VPMReference.V_Stage\":[\"In Work\",\"Frozen\",\"Other\"],\"ds6w:status\":[\"InWork\"]}",
        "Accept-Language", "fr");
    JsonObject names = json(values).asJsonObject();
    JsonObject stage = names.getJsonObject("ds6wg:VPMReference.V_Stage");
    // Other, a value with no translation, answers with itself.
    assertEquals(List.of("En cours", "Gel\u00e9", "Other"),
        List.of(stage.getString("In Work"), stage.getString("Frozen"), stage.getString("Other")));
    // The values of ds6w:status get no names here: its object is empty.
    assertTrue(names.getJsonObject("ds6w:status").isEmpty());
    // Without credentials the same call answers 401.
    assertEquals(401, post(A + "/AttributeNlsValues", null, JSON, "{\"ds6w:status\":[\"InWork\"]}").statusCode());

    String body = "{\"ds6w:org\":[\"Company\",\"Suppliers\"],\"ds6w:project\":[\"p:3DSpace/Sandbox\"],"
        + "\"ds6wg:VPMReference.V_Stage\":[\"Frozen\"]}";
    // PredicateValue answers titles for organizations and projects and names for attribute values.
    // Suppliers, which has no title, maps to itself, and with no Accept-Language V_Stage gets its
    // English name.
    JsonObject titles = json(post(A + "/PredicateValue", ADMIN, JSON, body)).asJsonObject();
    assertEquals("Main Company", titles.getJsonObject("ds6w:org").getString("Company"));
    assertEquals("Suppliers", titles.getJsonObject("ds6w:org").getString("Suppliers"));
    assertEquals("Sandbox Area", titles.getJsonObject("ds6w:project").getString("p:3DSpace/Sandbox"));
    assertEquals("Frozen State", titles.getJsonObject("ds6wg:VPMReference.V_Stage").getString("Frozen"));
    // The organization title found is kept in the titles cache, which answers the next call.
    assertTrue(CacheUtil.getCacheMap(null, "CollabSpaceAndOrganizationTitles").containsKey("Company"));
    // The repeated call answers with the same title, the one now held in the cache.
    assertEquals("Main Company", json(post(A + "/PredicateValue", ADMIN, JSON, "{\"ds6w:org\":[\"Company\"]}"))
        .asJsonObject().getJsonObject("ds6w:org").getString("Company"));
  }
}

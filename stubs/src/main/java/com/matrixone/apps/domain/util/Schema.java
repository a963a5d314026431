// Stand-in for the platform: its schema of admin objects, index configuration and business objects.
package com.matrixone.apps.domain.util;

import jakarta.json.Json;
import jakarta.json.JsonArray;
import jakarta.json.JsonObject;
import jakarta.json.JsonReader;
import jakarta.json.JsonString;
import jakarta.json.JsonValue;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** Read once from schema.json for the other stand-ins. */
public final class Schema {
  private static final JsonObject ROOT = load();

  private Schema() {
  }

  private static JsonObject load() {
    try (JsonReader reader = Json.createReader(Schema.class.getResourceAsStream("/schema.json"))) {
      return reader.readObject();
    }
  }

  /** The admin objects of a kind: "type", "interface" or "relationship". */
  public static List<JsonObject> admins(String kind) {
    return ROOT.getJsonArray(kind).getValuesAs(JsonObject.class);
  }

  /** The admin object of that kind and name, or null. */
  public static JsonObject admin(String kind, String name) {
    for (JsonObject admin : admins(kind)) {
      if (admin.getString("name").equals(name)) {
        return admin;
      }
    }
    return null;
  }

  /** The names from the root to the named admin object, or null when there is none. */
  public static List<String> lineage(String kind, String name) {
    LinkedList<String> names = new LinkedList<String>();
    for (JsonObject admin = admin(kind, name); admin != null; admin = admin(kind, admin.getString("parent", null))) {
      names.addFirst(admin.getString("name"));
    }
    return names.isEmpty() ? null : names;
  }

  /** The keys of the attributes of an existing admin object, its ancestors' first. */
  public static List<String> attributes(String kind, String name) {
    List<String> keys = new ArrayList<String>();
    for (String ancestor : lineage(kind, name)) {
      keys.addAll(admin(kind, ancestor).getJsonArray("attributes").getValuesAs(JsonString::getString));
    }
    return keys;
  }

  /** The attribute of that key: its name, prefixed with "owner." when it has an owner. */
  public static JsonObject attribute(String key) {
    return ROOT.getJsonObject("attribute").getJsonObject(key);
  }

  /** The value of a property of an admin object or attribute, or null. */
  public static String property(JsonObject object, String name) {
    return object.getOrDefault("property", JsonValue.EMPTY_JSON_OBJECT).asJsonObject().getString(name, null);
  }

  /** The index fields of a type or relationship ("type" or "relationship"), or null. */
  public static JsonArray indexFields(String kind, String name) {
    return ROOT.getJsonObject("indexConfig").getJsonObject(kind).getJsonArray(name);
  }

  public static List<JsonObject> businessObjects() {
    return ROOT.getJsonArray("businessObject").getValuesAs(JsonObject.class);
  }
}

// Stand-in for the platform: a type, relationship or interface of the schema stand-in (schema.json).
package com.lanvebex.iPLMDictionaryPublicItf;

import com.matrixone.apps.domain.util.Schema;

import jakarta.json.JsonObject;
import jakarta.json.JsonString;
import jakarta.json.JsonValue;
import matrix.db.Context;

import java.util.ArrayList;
import java.util.List;

class DictionaryEntry implements IPLMDictionaryPublicInterfaceItf {
  private final JsonObject admin;

  private DictionaryEntry(JsonObject admin) {
    this.admin = admin;
  }

  /** The entry of that kind ("type", "relationship" or "interface") and name, or null. */
  static DictionaryEntry of(String kind, String name) {
    JsonObject admin = Schema.admin(kind, name);
    return admin == null ? null : new DictionaryEntry(admin);
  }

  @Override
  public String getName() {
    return admin.getString("name");
  }

  /** The interfaces that name this entry in their "extends" list. */
  @Override
  public List<DictionaryEntry> getExtendingInterfaces(Context context, boolean a, boolean b, boolean c, int depth) {
    List<DictionaryEntry> interfaces = new ArrayList<DictionaryEntry>();
    for (JsonObject candidate : Schema.admins("interface")) {
      if (candidate.getOrDefault("extends", JsonValue.EMPTY_JSON_ARRAY).asJsonArray()
          .getValuesAs(JsonString::getString).contains(getName())) {
        interfaces.add(new DictionaryEntry(candidate));
      }
    }
    return interfaces;
  }

  @Override
  public boolean isOOTB(Context context) {
    return admin.getBoolean("ootb", false);
  }

  @Override
  public boolean isAutomaticDeploymentInterface(Context context) {
    return admin.getBoolean("automaticDeployment", false);
  }
}

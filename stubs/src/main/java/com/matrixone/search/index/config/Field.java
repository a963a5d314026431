// Stand-in for the platform: a field of the search index configuration.
package com.matrixone.search.index.config;

import jakarta.json.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** The type code is 1 or 2 for numbers, 3 or 4 for dates, 6 or 7 for booleans, else string. */
public class Field {
  private final JsonObject field;
  private final Map<String, String> attributes = new HashMap<String, String>();

  Field(JsonObject field) {
    this.field = field;
    attributes.put("hidden", field.getString("hidden", null));
    attributes.put("sixw", field.getString("sixw", null));
  }

  public String getName() {
    return field.getString("name");
  }

  public String getSelectable() {
    return field.getString("selectable");
  }

  public int getType() {
    return field.getInt("type");
  }

  public boolean isSearchable() {
    return field.getBoolean("searchable");
  }

  public Map<String, String> getAttributes() {
    return attributes;
  }
}

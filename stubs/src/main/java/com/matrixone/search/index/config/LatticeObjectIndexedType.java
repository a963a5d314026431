// Stand-in for the platform: the index configuration of one type or relationship.
package com.matrixone.search.index.config;

import jakarta.json.JsonArray;
import jakarta.json.JsonObject;

import java.util.List;

public class LatticeObjectIndexedType {
  private final List<Field> fields;

  LatticeObjectIndexedType(JsonArray fields) {
    this.fields = fields.getValuesAs((JsonObject field) -> new Field(field));
  }

  public List<Field> indexedFields() {
    return fields;
  }
}

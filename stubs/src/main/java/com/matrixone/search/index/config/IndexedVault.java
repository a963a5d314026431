// Stand-in for the platform: an indexed vault, with the index configuration of schema.json.
package com.matrixone.search.index.config;

import com.matrixone.apps.domain.util.Schema;

import jakarta.json.JsonArray;

public class IndexedVault {
  /** The index configuration of exactly that type, or null. */
  public LatticeObjectIndexedType indexedBusinessObjectType(String type) {
    return indexedType("type", type);
  }

  /** The index configuration of exactly that relationship, or null. */
  public LatticeObjectIndexedType indexedRelationshipType(String relationship) {
    return indexedType("relationship", relationship);
  }

  private static LatticeObjectIndexedType indexedType(String kind, String name) {
    JsonArray fields = Schema.indexFields(kind, name);
    return fields == null ? null : new LatticeObjectIndexedType(fields);
  }
}

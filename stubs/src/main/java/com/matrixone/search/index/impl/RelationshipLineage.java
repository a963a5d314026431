// Stand-in for the platform: the lineage of a relationship in the schema stand-in (schema.json).
package com.matrixone.search.index.impl;

import matrix.db.Context;
import matrix.util.MatrixException;

public class RelationshipLineage {
  /** The names from the root relationship to the relationship, joined with the character 7. */
  public static String getLineage(Context context, String relationship) throws MatrixException {
    return TypeLineage.join("relationship", relationship);
  }
}

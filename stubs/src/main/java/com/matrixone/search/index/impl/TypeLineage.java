// Stand-in for the platform: the lineage of a type in the schema stand-in (schema.json).
package com.matrixone.search.index.impl;

import com.matrixone.apps.domain.util.Schema;

import matrix.db.Context;
import matrix.util.MatrixException;

import java.util.List;

public class TypeLineage {
  /** The names from the root type to the type, joined with the character 7. */
  public static String getLineage(Context context, String type) throws MatrixException {
    return join("type", type);
  }

  static String join(String kind, String name) throws MatrixException {
    List<String> lineage = Schema.lineage(kind, name);
    if (lineage == null) {
      throw new MatrixException("Unknown " + kind + " " + name);
    }
    return String.join(String.valueOf((char) 7), lineage);
  }
}

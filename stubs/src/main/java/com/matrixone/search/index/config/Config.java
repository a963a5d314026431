// Stand-in for the platform: the search indexer's configurations.
package com.matrixone.search.index.config;

import matrix.db.Context;

public class Config {
  public enum ConfigType { DataModelConfig }

  /** The only configuration is the data model one. */
  public static Config getInstance(Context context, ConfigType type) {
    return new DataModelConfig();
  }
}

// Stand-in for the platform: the search indexer's data model configuration, which has one vault.
package com.matrixone.search.index.config;

public class DataModelConfig extends Config {
  public IndexedVault[] indexedVaults() {
    return new IndexedVault[] { new IndexedVault() };
  }
}

// Stand-in for the platform: gives the dictionary of the schema stand-in (schema.json).
package com.lanvebex.iPLMDictionaryPublicItf;

import matrix.db.Context;

/**
 * getClass looks for a type first and falls back to a relationship of that name.
 */
public class IPLMDictionaryPublicFactory {
  public IPLMDictionaryPublicItf getDictionary() {
    return new IPLMDictionaryPublicItf() {
      @Override
      public IPLMDictionaryPublicInterfaceItf getInterface(Context context, String name) {
        return DictionaryEntry.of("interface", name);
      }

      @Override
      public IPLMDictionaryPublicEntityItf getClass(Context context, String name) {
        DictionaryEntry type = DictionaryEntry.of("type", name);
        return type != null ? type : DictionaryEntry.of("relationship", name);
      }
    };
  }
}

// Stand-in for the platform: the dictionary of types, relationships and interfaces.
package com.lanvebex.iPLMDictionaryPublicItf;

import matrix.db.Context;

public interface IPLMDictionaryPublicItf {
  /** The interface of that name, or null. */
  IPLMDictionaryPublicInterfaceItf getInterface(Context context, String name);

  /** The type or relationship of that name, or null. */
  IPLMDictionaryPublicEntityItf getClass(Context context, String name);
}

// Stand-in for the platform: a type, relationship or interface of the dictionary.
package com.lanvebex.iPLMDictionaryPublicItf;

import matrix.db.Context;

import java.util.List;

public interface IPLMDictionaryPublicEntityItf {
  String getName();

  /** The interfaces that extend this entity. */
  List<? extends IPLMDictionaryPublicInterfaceItf> getExtendingInterfaces(Context context, boolean a, boolean b,
      boolean c, int depth);
}

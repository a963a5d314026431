// Stand-in for the platform: an interface of the dictionary.
package com.lanvebex.iPLMDictionaryPublicItf;

import matrix.db.Context;

public interface IPLMDictionaryPublicInterfaceItf extends IPLMDictionaryPublicEntityItf {
  boolean isOOTB(Context context);

  boolean isAutomaticDeploymentInterface(Context context);
}

// Stand-in for the platform's licence server. It always refuses: no key, setting or user passes.
package com.matrixone.apps.domain.util;

import matrix.db.Context;

public class FrameworkLicenseUtil {
  public static void checkLicenseReserved(Context context, String[] licenses) throws FrameworkException {
    throw new FrameworkException("No licence reserved for " + String.join(",", licenses));
  }
}

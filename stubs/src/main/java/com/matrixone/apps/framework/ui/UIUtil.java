// Stand-in for the platform: string checks of the user interface framework.
package com.matrixone.apps.framework.ui;

public class UIUtil {
  public static boolean isNullOrEmpty(String value) {
    return value == null || value.isEmpty();
  }

  public static boolean isNotNullAndNotEmpty(String value) {
    return !isNullOrEmpty(value);
  }
}

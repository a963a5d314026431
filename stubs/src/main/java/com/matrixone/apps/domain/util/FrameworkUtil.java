// Stand-in for the platform: string helpers of the framework.
package com.matrixone.apps.domain.util;

import matrix.util.StringList;

import java.util.StringTokenizer;

public class FrameworkUtil {
  /** Splits on any of the delimiter characters, leaving out empty items. */
  public static StringList split(String text, String delimiters) {
    StringList items = new StringList();
    StringTokenizer tokens = new StringTokenizer(text, delimiters);
    while (tokens.hasMoreTokens()) {
      items.add(tokens.nextToken());
    }
    return items;
  }
}

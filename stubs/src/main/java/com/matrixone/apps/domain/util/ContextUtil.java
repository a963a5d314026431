// Stand-in for the platform: transactions on a context. The stand-in stores write at once, so a
// transaction here is only the flag that the callers set and test.
package com.matrixone.apps.domain.util;

import matrix.db.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ContextUtil {
  private static final Set<Context> ACTIVE = ConcurrentHashMap.newKeySet();

  public static boolean isTransactionActive(Context context) {
    return ACTIVE.contains(context);
  }

  public static void startTransaction(Context context, boolean update) throws FrameworkException {
    if (!ACTIVE.add(context)) {
      throw new FrameworkException("A transaction is already active");
    }
  }

  public static void commitTransaction(Context context) throws FrameworkException {
    if (!ACTIVE.remove(context)) {
      throw new FrameworkException("No active transaction");
    }
  }

  public static void abortTransaction(Context context) {
    ACTIVE.remove(context);
  }
}

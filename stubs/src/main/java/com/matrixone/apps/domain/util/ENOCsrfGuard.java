// Stand-in for the platform: the CSRF guard. Each HTTP session has one token, which the client
// sends back in the header that the token map names.
package com.matrixone.apps.domain.util;

import jakarta.servlet.http.HttpSession;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import matrix.db.Context;

public class ENOCsrfGuard {
  private static final String TOKEN_NAME = "ENO_CSRF_TOKEN";

  public static boolean isCSRFEnabled(Context context) {
    return true;
  }

  public static Map<String, String> getCSRFTokenMap(Context context, HttpSession session) {
    String token;
    synchronized (session) {
      token = (String) session.getAttribute(TOKEN_NAME);
      if (token == null) {
        token = UUID.randomUUID().toString();
        session.setAttribute(TOKEN_NAME, token);
      }
    }
    Map<String, String> tokenMap = new HashMap<String, String>();
    tokenMap.put("csrfTokenName", TOKEN_NAME);
    tokenMap.put(TOKEN_NAME, token);
    return tokenMap;
  }

  public static void validateRequest(Context context, HttpSession session, String tokenName, String token)
      throws FrameworkException {
    if (token == null || !token.equals(getCSRFTokenMap(context, session).get(tokenName))) {
      throw new FrameworkException("Invalid or missing CSRF token");
    }
  }
}

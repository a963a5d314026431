// Stand-in for the platform: the base of its REST services and their sign-in. A request with the
// HTTP Basic credentials of a user of users.properties gets a new context for that user, opens
// its HTTP session and receives the session's CSRF token in a response header; any other
// request gets null.
package com.lanvebex.platform.restServices;

import com.matrixone.apps.domain.util.ENOCsrfGuard;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import matrix.db.Context;

public class RestService {
  private static final Properties USERS = new Properties();

  static {
    try (InputStream in = RestService.class.getResourceAsStream("/users.properties")) {
      USERS.load(in);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @jakarta.ws.rs.core.Context
  private HttpServletResponse response;

  protected Context getAuthenticatedContext(HttpServletRequest request, boolean asAdmin) {
    String authorization = request.getHeader("Authorization");
    if (authorization == null || !authorization.startsWith("Basic ")) {
      return null;
    }
    String credentials;
    try {
      credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()),
          StandardCharsets.UTF_8);
    } catch (IllegalArgumentException e) {
      return null;
    }
    int colon = credentials.indexOf(':');
    String user = colon < 0 ? "" : credentials.substring(0, colon);
    // Each entry is "password,security context".
    String[] entry = USERS.getProperty(user, "").split(",", 2);
    if (entry.length < 2 || !entry[0].equals(credentials.substring(colon + 1))) {
      return null;
    }
    Context context = new Context(user, "ctx::" + entry[1], Locale.ENGLISH);
    HttpSession session = request.getSession(true);
    Map<String, String> tokenMap = ENOCsrfGuard.getCSRFTokenMap(context, session);
    String tokenName = tokenMap.get("csrfTokenName");
    response.setHeader(tokenName, tokenMap.get(tokenName));
    return context;
  }
}

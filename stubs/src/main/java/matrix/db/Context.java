// Stand-in for the platform: a user's session on the platform's database, as the sign-in
// stand-in (RestService) opens it.
package matrix.db;

import matrix.util.MatrixException;

import java.util.Locale;

public class Context implements AutoCloseable {
  private final String user;
  private final String role;
  private final Locale locale;

  public Context(String user, String role, Locale locale) {
    this.user = user;
    this.role = role;
    this.locale = locale;
  }

  public Locale getLocale() {
    return locale;
  }

  /** The security context, as "ctx::" followed by its name. */
  public String getRole() {
    return role;
  }

  public void printTrace(String trace, String message) {
    System.out.println("[" + trace + "] " + user + ": " + message);
  }

  public void shutdown() throws MatrixException {
  }

  @Override
  public void close() throws MatrixException {
    shutdown();
  }
}

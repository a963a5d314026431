/*
 * Checks that both applications answer their ping, and that sign-in on the ontologies call refuses
 * a missing user, a wrong password and an unknown user with 401.
 */
package com.lanvebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

class PlatformTest extends ServiceTest {

  @Test
  void bothApplicationsAnswerTheirHealthCheck() throws Exception {
    // The two pings answer with different plain texts.
    assertEquals("Alive", get(A + "/Ping", null).body());
    assertEquals("Navigation-dico Service is responding...", get(B + "/ping", null).body());
  }

  @Test
  void signInRefusesMissingOrWrongCredentialsAndHandsOverTheToken() throws Exception {
    assertEquals(401, get(B + "/ontologies", null).statusCode());
    assertEquals(401, get(B + "/ontologies", "admin:wrong").statusCode());
    assertEquals(401, get(B + "/ontologies", "nobody:admin123").statusCode());
    // A good sign-in answers 200, lists ds6w first and hands over the CSRF token in a header.
    HttpResponse<String> response = get(B + "/ontologies", DESIGNER, "Accept", "application/json");
    assertEquals(200, response.statusCode());
    assertEquals("ds6w", json(response).asJsonObject().getJsonArray("vocabularyInfo").getJsonObject(0).getString("name"));
    assertNotNull(response.headers().firstValue("ENO_CSRF_TOKEN").orElse(null));
  }
}

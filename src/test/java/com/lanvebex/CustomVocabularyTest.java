/*
 * Checks that importing and deleting custom vocabularies, through both the access path and the
 * authoring path, end in 403 with code FDA003 for both users, and that the guards ahead of that
 * answer first. The CSRF token comes from a signed-in GET. The shared client keeps cookies, so the
 * later requests that send the token stay in the same session.
 */
package com.lanvebex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

/** The import and deletion of custom vocabularies pass their guards and end at the licence check. */
class CustomVocabularyTest extends ServiceTest {
  private static final String RDF = "<?xml version=\"1.0\"?>"
      + "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\" xmlns:owl=\"http://www.w3.org/2002/07/owl#\""
      + " xmlns:shop=\"http://shop.example/v#\"><owl:Ontology rdf:about=\"http://shop.example/v#\"/></rdf:RDF>";
  private static final String VOCABULARY = "/resources/6WVocab";

  /** The CSRF token that signing in hands over for this client's session. */
  private static String token(String user) throws Exception {
    // Any signed-in GET hands the token back in the ENO_CSRF_TOKEN header; get() throws if the
    // header is absent.
    return get(A + "/Vocabularies?filter=ALL", user).headers().firstValue("ENO_CSRF_TOKEN").get();
  }

  /**
   * Checks the status first, showing the body on failure, then the code field of the JSON error
   * body.
   */
  private static void assertError(int status, String code, HttpResponse<String> response) {
    assertEquals(status, response.statusCode(), response.body());
    assertEquals(code, json(response).asJsonObject().getString("code"));
  }

  @Test
  void importEndsAtTheLicenceCheck() throws Exception {
    for (String user : new String[] {ADMIN, DESIGNER}) {
      String token = token(user);
      assertError(403, "FDA003", post(A + "/CustomVocabulary", user, "application/xml", RDF, "ENO_CSRF_TOKEN", token));
      assertError(403, "FDA003",
          post(VOCABULARY + "/authoring/Vocabulary", user, "application/xml", RDF, "ENO_CSRF_TOKEN", token));
    }
    // The refused import leaves no shop vocabulary behind: asking for it answers 400.
    assertEquals(400, get("/resources/vocabulary/onto/shop", ADMIN).statusCode());
  }

  @Test
  void deletionEndsAtTheLicenceCheck() throws Exception {
    for (String user : new String[] {ADMIN, DESIGNER}) {
      String token = token(user);
      assertError(403, "FDA003", send("DELETE", A + "/CustomVocabulary?name=acme", user, null, "ENO_CSRF_TOKEN", token));
      assertError(403, "FDA003",
          send("DELETE", VOCABULARY + "/authoring/Vocabulary?name=acme", user, null, "ENO_CSRF_TOKEN", token));
    }
    // The refused deletion leaves acme in place: it still answers 200.
    assertEquals(200, get("/resources/vocabulary/onto/acme", ADMIN).statusCode());
  }

  @Test
  void guardsAnswerBeforeTheLicenceCheck() throws Exception {
    String token = token(ADMIN);
    // A valid token without credentials fails sign-in with 500 and FDA001, as a wrong password
    // does below; a missing or forged token gives 403 and FDA002.
    assertError(500, "FDA001", post(A + "/CustomVocabulary", null, "application/xml", RDF, "ENO_CSRF_TOKEN", token));
    assertError(403, "FDA002", post(A + "/CustomVocabulary", ADMIN, "application/xml", RDF));
    assertError(403, "FDA002", post(VOCABULARY + "/authoring/Vocabulary", ADMIN, "application/xml", RDF,
        "ENO_CSRF_TOKEN", "forged"));
    assertError(500, "FDA001", send("DELETE", A + "/CustomVocabulary?name=acme", "admin:wrong", null,
        "ENO_CSRF_TOKEN", token));
    assertError(403, "FDA002", send("DELETE", VOCABULARY + "/authoring/Vocabulary?name=acme", ADMIN, null));
    // These two calls carry no user at all, so the missing name (400, FDA031) and the name ds6w
    // (403, FDA032) are checked before sign-in.
    assertError(400, "FDA031", send("DELETE", A + "/CustomVocabulary", null, null));
    assertError(403, "FDA032", send("DELETE", VOCABULARY + "/authoring/Vocabulary?name=ds6w", null, null));
  }
}

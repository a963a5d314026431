/*
 * Starts one server for all test classes on a port the system picks, and sends requests to it
 * through one shared client that keeps cookies, so a session begun by one call carries on in the
 * next. send builds each request, get and post set the method and Content-Type, getJson signs in
 * as ADMIN and asks for JSON, and json parses a body.
 */
package com.lanvebex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import jakarta.json.Json;
import jakarta.json.JsonObject;
import jakarta.json.JsonStructure;

import java.io.StringReader;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.eclipse.jetty.server.Server;
import org.junit.jupiter.api.BeforeAll;

/** Starts the service once, on a free port, and calls it over HTTP as a client would. */
public abstract class ServiceTest {
  /**
   * A and B are the base paths of the two applications; ADMIN and DESIGNER are name:password pairs
   * for Basic sign-in.
   */
  static final String A = "/resources/6WVocab/access";
  static final String B = "/resources/vocabulary";
  static final String ADMIN = "admin:admin123";
  static final String DESIGNER = "designer:design123";
  static final String JSON = "application/json";

  private static Server server;
  /**
   * The cookie manager keeps the session cookie, so later requests share the session that an
   * earlier sign-in opened.
   */
  private static final HttpClient CLIENT = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

  @BeforeAll
  static synchronized void startServer() throws Exception {
    // Being synchronized, the null check lets the first test class start the server while every
    // later one reuses it.
    if (server == null) {
      server = VocabularyServer.start(0);
    }
  }

  /** Sends the request; user is "name:password" or null, headers are name and value pairs. */
  static HttpResponse<String> send(String method, String path, String user, String body, String... headers)
      throws Exception {
    // The path is resolved against the server's own URI, which carries the chosen port.
    HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.getURI().resolve(path).toString()))
        .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
    if (user != null) {
      request.header("Authorization",
          "Basic " + Base64.getEncoder().encodeToString(user.getBytes(StandardCharsets.UTF_8)));
    }
    // Headers come in name and value pairs; an odd count reads past the end and throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < headers.length; i += 2) {
      request.header(headers[i], headers[i + 1]);
    }
    return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
  }

  static HttpResponse<String> get(String path, String user, String... headers) throws Exception {
    return send("GET", path, user, null, headers);
  }

  static HttpResponse<String> post(String path, String user, String contentType, String body, String... headers)
      throws Exception {
    // Content-Type goes first, ahead of the caller's headers.
    String[] all = new String[headers.length + 2];
    all[0] = "Content-Type";
    all[1] = contentType;
    System.arraycopy(headers, 0, all, 2, headers.length);
    return send("POST", path, user, body, all);
  }

  /** The JSON object of a signed-in GET that must answer 200. */
  static JsonObject getJson(String path, String... headers) throws Exception {
    String[] all = new String[headers.length + 2];
    all[0] = "Accept";
    all[1] = JSON;
    System.arraycopy(headers, 0, all, 2, headers.length);
    HttpResponse<String> response = get(path, ADMIN, all);
    assertEquals(200, response.statusCode(), response.body());
    return json(response).asJsonObject();
  }

  /**
   * Parses the whole body; a body that is not JSON makes read throw.
   */
  static JsonStructure json(HttpResponse<String> response) {
    return Json.createReader(new StringReader(response.body())).read();
  }
}

// Stand-in for the platform: an error answer whose JSON body holds a code and a message.
package com.lanvebex.platform.restServices;

import jakarta.json.Json;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;

public class JsonWebApplicationException extends WebApplicationException {
  public JsonWebApplicationException(Status status, String code, String message) {
    super(message, Response.status(status).type(MediaType.APPLICATION_JSON)
        .entity(Json.createObjectBuilder().add("code", code).add("message", message).build().toString())
        .build());
  }
}

package com.lanvebex.vocabulary_ws;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

/**
 * Both endpoints below resolve to /authoring/Vocabulary and are told apart only by HTTP method.
 */
@Path("/authoring")
public class VocabularyEditServices extends VocabularyServices {

  /** HTTP Delete Method to delete a vocabulary component by name. */
  @DELETE
  @Path("/Vocabulary")
  @Produces({MediaType.APPLICATION_JSON, "application/ds-json"})
  public Response DeleteVocabulary(
      @Context HttpServletRequest request, @DefaultValue("") @QueryParam("name") String VocName) {
    // A request without name arrives here as an empty string, not null, because of DefaultValue.
    // The call passes true to the inherited overload.
    return DeleteVocabulary(request, VocName, true);
  }

  /**
   * HTTP Post Method to import a Vocabulary component from the request content.
   *
   * @param content vocabulary content to import
   */
  @SuppressWarnings("hiding")
  @POST
  @Consumes({MediaType.APPLICATION_XML, MediaType.TEXT_PLAIN})
  @Produces({MediaType.APPLICATION_JSON, "application/ds-json"})
  @Path("/Vocabulary")
  public Response ImportCAAVocabulary(@Context HttpServletRequest request, String content) {
    // The request body is handed on as an unparsed string, and XML and plain text are accepted
    // alike.
    return ImportVocabulary(request, content, true);
  }
}

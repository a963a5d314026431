/*
 * Binds the /dump path to a RestService subclass that declares no members.
 */
package com.lanvebex.vocabulary_ws;

import com.lanvebex.platform.restServices.RestService;

import jakarta.ws.rs.Path;

@Path("/dump")
public class Tool_dump_dico extends RestService {
}

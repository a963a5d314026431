package com.lanvebex;

import com.lanvebex.rdfvocabulary_ws.RDFVocabularyServicesModeler;
import com.lanvebex.vocabulary_ws.VocabularyServicesModeler;

import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.core.Application;
import jakarta.ws.rs.ext.ContextResolver;

import java.net.InetSocketAddress;
import java.util.List;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;

/**
 * Serves both REST applications on 127.0.0.1, at the port of the system property "port" (8080 by
 * default), each Modeler at its own application path. JSON keys are the beans' property names.
 */
public class VocabularyServer {

  public static void main(String[] args) throws Exception {
    start(Integer.getInteger("port", 8080)).join();
  }

  /** Starts the server; port 0 takes a free port. */
  public static Server start(int port) throws Exception {
    Server server = new Server(new InetSocketAddress("127.0.0.1", port));
    ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
    for (Class<? extends Application> modeler :
        List.of(VocabularyServicesModeler.class, RDFVocabularyServicesModeler.class)) {
      ObjectMapper mapper = new ObjectMapper();
      ServletContainer container = new ServletContainer(ResourceConfig.forApplicationClass(modeler)
          .register(new ContextResolver<ObjectMapper>() {
            @Override
            public ObjectMapper getContext(Class<?> type) {
              return mapper;
            }
          }));
      context.addServlet(new ServletHolder(container), modeler.getAnnotation(ApplicationPath.class).value() + "/*");
    }
    server.setHandler(context);
    server.start();
    return server;
  }
}

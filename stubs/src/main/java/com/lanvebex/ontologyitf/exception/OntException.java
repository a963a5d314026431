// Stand-in for the platform's ontology import: its exception. Nothing reaches the import while
// the licence stand-in refuses.
package com.lanvebex.ontologyitf.exception;

public class OntException extends Exception {
  public OntException(String message) {
    super(message);
  }
}

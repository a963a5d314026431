// Stand-in for the platform's ontology layer: its exception.
package com.lanvebex.ontology_itfs;

public class OntoException extends Exception {
  public OntoException(String message) {
    super(message);
  }
}

// Stand-in for the platform's ontology import: an ontology read from RDF. Nothing reaches the
// import while the licence stand-in refuses.
package com.lanvebex.ontologyitf.model;

public interface IOntology {
  /** The namespace of the ontology. */
  String getURI();
}

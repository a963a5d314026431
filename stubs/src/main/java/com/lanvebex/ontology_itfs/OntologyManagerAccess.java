// Stand-in for the platform's ontology layer: the entry point, served by the vocabulary store.
package com.lanvebex.ontology_itfs;

import com.lanvebex.vocabulary_model.VocabularyAccess;

public class OntologyManagerAccess {
  public static IOntologyManager getOntologyManager() {
    return VocabularyAccess.getInstance();
  }
}

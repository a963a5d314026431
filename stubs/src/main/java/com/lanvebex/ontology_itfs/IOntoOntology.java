// Stand-in for the platform's ontology layer: a vocabulary seen as an ontology.
package com.lanvebex.ontology_itfs;

import matrix.db.Context;

public interface IOntoOntology {
  /** Removes the vocabulary and its elements from the store. */
  void deleteOntology(Context context) throws OntoException;
}

/*
 * Defines the JAX-RS application under /resources/6WVocab and names its service classes.
 */
package com.lanvebex.vocabulary_ws;

import com.lanvebex.platform.restServices.ModelerBase;

import jakarta.ws.rs.ApplicationPath;

/**
 * VocabularyServicesModeler Application
 */
@ApplicationPath("/resources/6WVocab")
public class VocabularyServicesModeler extends ModelerBase {
  @Override
  public Class<?>[] getServices() {
    // Lists VocabularyServices together with its /authoring subclass VocabularyEditServices.
    return new Class[] {VocabularyServices.class, VocabularyEditServices.class};
  }
}

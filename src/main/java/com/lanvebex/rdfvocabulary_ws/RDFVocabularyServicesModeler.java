/*
 * Mounts a Jakarta REST application under /resources/vocabulary, whose getServices override names
 * RDFVocabularyServices as its only service class.
 */
package com.lanvebex.rdfvocabulary_ws;

import com.lanvebex.platform.restServices.ModelerBase;

import jakarta.ws.rs.ApplicationPath;

@ApplicationPath("/resources/vocabulary")
public class RDFVocabularyServicesModeler extends ModelerBase{

	@Override
	public Class<?>[] getServices() {
		return new Class[]{RDFVocabularyServices.class};
	}	
	
}

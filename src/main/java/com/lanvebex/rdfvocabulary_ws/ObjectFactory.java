package com.lanvebex.rdfvocabulary_ws;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * JAXB finds this registry to create the package's schema-bound types, here DictionaryErrorInfo.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.lanvebex.rdfvocabulary_ws
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DictionaryErrorInfo }
     * 
     */
    public DictionaryErrorInfo createDictionaryErrorInfo() {
        return new DictionaryErrorInfo();
    }

}

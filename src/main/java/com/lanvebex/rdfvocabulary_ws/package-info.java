/**
 * Binds this package's JAXB classes to one XML namespace, with qualified element names.
 */
@XmlSchema(namespace = "http://www.vendor.example/dictionaries", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lanvebex.rdfvocabulary_ws;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;

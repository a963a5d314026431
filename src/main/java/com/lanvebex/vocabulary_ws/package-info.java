/**
 * Places this package's JAXB elements in the dictionaries namespace, with qualified local
 * elements.
 */
@XmlSchema(namespace = "http://www.3ds.com/dictionaries", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;

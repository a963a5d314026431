package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Extension to VocabularyElementInfo to get abstract status.
 *
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"_abstract"})
@XmlRootElement(name = "VocabularyClassInfo")
public class VocabularyClassInfo extends VocabularyElementInfo {

  // The field is named _abstract because abstract is a Java keyword, and propOrder must use that
  // field name. As a primitive it reads as false when the element is missing. Superclass elements
  // are written first.
  @XmlElement(name = "abstract")
  protected boolean _abstract;

  /** Gets the value of the abstract property. */
  public boolean isAbstract() {
    return _abstract;
  }

  /** Sets the value of the abstract property. */
  public void setAbstract(boolean value) {
    this._abstract = value;
  }
}

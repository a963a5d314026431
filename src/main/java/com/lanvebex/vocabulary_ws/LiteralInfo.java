package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A literal range value of a predicate, with its NLS value and its type.
 *
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"value", "nlsValue", "type"})
@XmlRootElement(name = "LiteralInfo")
public class LiteralInfo {

  @XmlElement(required = true)
  protected String value;

  protected String nlsValue;

  protected String type;

  /** Gets the value of the value property. */
  public String getValue() {
    return value;
  }

  /** Sets the value of the value property. */
  public void setValue(String value) {
    this.value = value;
  }

  /** Gets the value of the nlsValue property. */
  public String getNlsValue() {
    return nlsValue;
  }

  /** Sets the value of the nlsValue property. */
  public void setNlsValue(String value) {
    this.nlsValue = value;
  }

  /** Gets the value of the type property. */
  public String getType() {
    return type;
  }

  /** Sets the value of the type property. */
  public void setType(String value) {
    this.type = value;
  }
}

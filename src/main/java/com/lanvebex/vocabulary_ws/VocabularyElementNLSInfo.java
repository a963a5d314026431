package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * NLS name of a vocabulary element in one language, with its type and, for a predicate, its data
 * type.
 *
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"uri", "nlsName", "type", "dataType", "lang"})
@XmlRootElement(name = "VocabularyElementNLSInfo")
public class VocabularyElementNLSInfo {

  @XmlElement(required = true)
  protected String uri;

  protected String nlsName;

  protected String type;

  protected String dataType;

  protected String lang;

  /** Gets the value of the uri property. */
  public String getUri() {
    return uri;
  }

  /** Sets the value of the uri property. */
  public void setUri(String value) {
    this.uri = value;
  }

  /** Gets the value of the nlsName property. */
  public String getNlsName() {
    return nlsName;
  }

  /** Sets the value of the nlsName property. */
  public void setNlsName(String value) {
    this.nlsName = value;
  }

  /** Gets the value of the type property. */
  public String getType() {
    return type;
  }

  /** Sets the value of the type property. */
  public void setType(String value) {
    this.type = value;
  }

  /** Gets the value of the dataType property. */
  public String getDataType() {
    return dataType;
  }

  /** Sets the value of the dataType property. */
  public void setDataType(String value) {
    this.dataType = value;
  }

  /** Gets the value of the lang property. */
  public String getLang() {
    return lang;
  }

  /** Sets the value of the lang property. */
  public void setLang(String value) {
    this.lang = value;
  }
}

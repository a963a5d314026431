package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * NLS name of a vocabulary in one language.
 *
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"name", "namespace", "nlsName", "lang"})
@XmlRootElement(name = "VocabularyNLSInfo")
public class VocabularyNLSInfo {

  @XmlElement(required = true)
  protected String name;

  protected String namespace;

  protected String nlsName;

  protected String lang;

  /** Gets the value of the name property. */
  public String getName() {
    return name;
  }

  /** Sets the value of the name property. */
  public void setName(String value) {
    this.name = value;
  }

  /** Gets the value of the namespace property. */
  public String getNamespace() {
    return namespace;
  }

  /** Sets the value of the namespace property. */
  public void setNamespace(String value) {
    this.namespace = value;
  }

  /** Gets the value of the nlsName property. */
  public String getNlsName() {
    return nlsName;
  }

  /** Sets the value of the nlsName property. */
  public void setNlsName(String value) {
    this.nlsName = value;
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

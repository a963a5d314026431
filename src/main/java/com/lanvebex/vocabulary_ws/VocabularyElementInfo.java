package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Description of a vocabulary element: its names, type, uri, parent uri, lineage and language.
 *
 * <p>Java class for VocabularyElementInfo complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "VocabularyElementInfo",
    propOrder = {"name", "nlsName", "description", "type", "uri", "parentUri", "lineage", "lang"})
public class VocabularyElementInfo {

  // The fields are protected so that the services of this package can set them directly.
  @XmlElement(required = true)
  protected String name;

  protected String nlsName;

  protected String description;

  @XmlElement(required = true)
  protected String type;

  @XmlElement(required = true)
  protected String uri;

  protected String parentUri;

  protected String lineage;

  protected String lang;

  /** Gets the value of the name property. */
  public String getName() {
    return name;
  }

  /** Sets the value of the name property. */
  public void setName(String value) {
    this.name = value;
  }

  /** Gets the value of the nlsName property. */
  public String getNlsName() {
    return nlsName;
  }

  /** Sets the value of the nlsName property. */
  public void setNlsName(String value) {
    this.nlsName = value;
  }

  /** Gets the value of the description property. */
  public String getDescription() {
    return description;
  }

  /** Sets the value of the description property. */
  public void setDescription(String value) {
    this.description = value;
  }

  /** Gets the value of the type property. */
  public String getType() {
    return type;
  }

  /** Sets the value of the type property. */
  public void setType(String value) {
    this.type = value;
  }

  /** Gets the value of the uri property. */
  public String getUri() {
    return uri;
  }

  /** Sets the value of the uri property. */
  public void setUri(String value) {
    this.uri = value;
  }

  /** Gets the value of the parentUri property. */
  public String getParentUri() {
    return parentUri;
  }

  /** Sets the value of the parentUri property. */
  public void setParentUri(String value) {
    this.parentUri = value;
  }

  /** Gets the value of the lineage property. */
  public String getLineage() {
    return lineage;
  }

  /** Sets the value of the lineage property. */
  public void setLineage(String value) {
    this.lineage = value;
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

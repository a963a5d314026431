package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Description of a vocabulary: names, description, namespace, custom status and prerequisites.
 *
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"name", "nlsName", "description", "namespace", "custom", "prereqs"})
@XmlRootElement(name = "VocabularyInfo")
public class VocabularyInfo {

  @XmlElement(required = true)
  protected String name;

  protected String nlsName;

  protected String description;

  protected String namespace;

  protected boolean custom;

  // Each prerequisite vocabulary name is a repeated prereqs element.
  protected List<String> prereqs;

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

  /** Gets the value of the namespace property. */
  public String getNamespace() {
    return namespace;
  }

  /** Sets the value of the namespace property. */
  public void setNamespace(String value) {
    this.namespace = value;
  }

  /** Gets the value of the custom property. */
  public boolean isCustom() {
    return custom;
  }

  /** Sets the value of the custom property. */
  public void setCustom(boolean value) {
    this.custom = value;
  }

  /**
   * Gets the value of the prereqs property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the prereqs property.
   *
   * <p>Objects of the following type(s) are allowed in the list {@link String }
   */
  public List<String> getPrereqs() {
    if (prereqs == null) {
      prereqs = new ArrayList<String>();
    }
    return this.prereqs;
  }
}

package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Domain or range of a predicate: its scope, the operator that joins its items, and its classes
 * and data types.
 *
 * <p>Java class for PredicateRestrictionClasses complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "PredicateRestrictionClasses",
    propOrder = {"scope", "operator", "classes", "dataTypes"})
@XmlRootElement(name = "PredicateRestrictionClasses")
public class PredicateRestrictionClasses {

  @XmlElement(required = true)
  protected String scope;

  @XmlElement(required = true)
  protected String operator;

  // Each class uri and each data type name is a repeated element of its own.
  protected List<String> classes;

  protected List<String> dataTypes;

  /** Gets the value of the scope property. */
  public String getScope() {
    return scope;
  }

  /** Sets the value of the scope property. */
  public void setScope(String value) {
    this.scope = value;
  }

  /** Gets the value of the operator property. */
  public String getOperator() {
    return operator;
  }

  /** Sets the value of the operator property. */
  public void setOperator(String value) {
    this.operator = value;
  }

  /**
   * Gets the value of the classes property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the classes property.
   *
   * <p>Objects of the following type(s) are allowed in the list {@link String }
   */
  public List<String> getClasses() {
    if (classes == null) {
      classes = new ArrayList<String>();
    }
    return this.classes;
  }

  /**
   * Gets the value of the dataTypes property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the dataTypes property.
   *
   * <p>Objects of the following type(s) are allowed in the list {@link String }
   */
  public List<String> getDataTypes() {
    if (dataTypes == null) {
      dataTypes = new ArrayList<String>();
    }
    return this.dataTypes;
  }
}

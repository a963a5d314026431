package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Extension to VocabularyElementInfo describing a predicate: domain, range, range values, dimension,
 * unit, nature, selectability and user access.
 *
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {
      "range",
      "domain",
      "rangeValues",
      "dimension",
      "manipulationUnit",
      "nature",
      "selectable",
      "userAccess"
    })
@XmlRootElement(name = "VocabularyPredicateInfo")
public class VocabularyPredicateInfo extends VocabularyElementInfo {

  // Superclass elements are written first, then these in propOrder order. Renaming any field needs
  // the same change in propOrder, or creating the JAXBContext fails.
  @XmlElement(required = true)
  protected PredicateRestrictionClasses range;

  @XmlElement(required = true)
  protected PredicateRestrictionClasses domain;

  // range and domain share PredicateRestrictionClasses, but this field holds the literal and
  // individual values with their default type.
  @XmlElement(required = true)
  protected PredicateRestrictionValues rangeValues;

  // These string fields are required in the schema only. Unmarshalling without validation leaves
  // any absent one null, and the setters accept null.
  @XmlElement(required = true)
  protected String dimension;

  @XmlElement(required = true)
  protected String manipulationUnit;

  @XmlElement(required = true)
  protected String nature;

  // selectable is typed as a string, not a boolean, so JAXB keeps whatever text the element holds
  // without converting it.
  @XmlElement(required = true)
  protected String selectable;

  @XmlElement(required = true)
  protected String userAccess;

  /** Gets the value of the range property. */
  public PredicateRestrictionClasses getRange() {
    return range;
  }

  /** Sets the value of the range property. */
  public void setRange(PredicateRestrictionClasses value) {
    this.range = value;
  }

  /** Gets the value of the domain property. */
  public PredicateRestrictionClasses getDomain() {
    return domain;
  }

  /** Sets the value of the domain property. */
  public void setDomain(PredicateRestrictionClasses value) {
    this.domain = value;
  }

  /** Gets the value of the rangeValues property. */
  public PredicateRestrictionValues getRangeValues() {
    return rangeValues;
  }

  /** Sets the value of the rangeValues property. */
  public void setRangeValues(PredicateRestrictionValues value) {
    this.rangeValues = value;
  }

  /** Gets the value of the dimension property. */
  public String getDimension() {
    return dimension;
  }

  /** Sets the value of the dimension property. */
  public void setDimension(String value) {
    this.dimension = value;
  }

  /** Gets the value of the manipulationUnit property. */
  public String getManipulationUnit() {
    return manipulationUnit;
  }

  /** Sets the value of the manipulationUnit property. */
  public void setManipulationUnit(String value) {
    this.manipulationUnit = value;
  }

  /** Gets the value of the nature property. */
  public String getNature() {
    return nature;
  }

  /** Sets the value of the nature property. */
  public void setNature(String value) {
    this.nature = value;
  }

  /** Gets the value of the selectable property. */
  public String getSelectable() {
    return selectable;
  }

  /** Sets the value of the selectable property. */
  public void setSelectable(String value) {
    this.selectable = value;
  }

  /** Gets the value of the userAccess property. */
  public String getUserAccess() {
    return userAccess;
  }

  /** Sets the value of the userAccess property. */
  public void setUserAccess(String value) {
    this.userAccess = value;
  }
}

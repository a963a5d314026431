package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * List of predicates for a list of Class names.
 *
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"classPredicates"})
@XmlRootElement(name = "ClassPredicatesList")
public class ClassPredicatesList {

  // Each ClassPredicates is its own repeated element directly inside ClassPredicatesList, with no
  // wrapper. An empty list produces an empty root element.
  @XmlElement(name = "ClassPredicates")
  protected List<ClassPredicates> classPredicates;

  /**
   * Gets the value of the classPredicates property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the classPredicates property.
   *
   * <p>
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getClassPredicates().add(newItem);
   * </pre>
   *
   * <p>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link ClassPredicates }
   */
  public List<ClassPredicates> getClassPredicates() {
    // Created here on first access, because unmarshalling leaves the field null when no
    // ClassPredicates element is present.
    if (classPredicates == null) {
      classPredicates = new ArrayList<ClassPredicates>();
    }
    return this.classPredicates;
  }
}

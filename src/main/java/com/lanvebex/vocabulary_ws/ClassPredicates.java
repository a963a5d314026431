package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrieve allowed predicates for a Class.
 *
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"className", "vocabularyPredicateInfo"})
@XmlRootElement(name = "ClassPredicates")
public class ClassPredicates {

  // Field access means JAXB reads and writes this field directly, not through the accessors.
  // required only shapes the generated schema, so a document without className unmarshals with
  // this null.
  @XmlElement(required = true)
  protected String className;

  // There is no wrapper element. Each entry is written as a repeated VocabularyPredicateInfo
  // sibling after className, in the order propOrder sets.
  @XmlElement(name = "VocabularyPredicateInfo")
  protected List<VocabularyPredicateInfo> vocabularyPredicateInfo;

  /** Gets the value of the className property. */
  public String getClassName() {
    return className;
  }

  /** Sets the value of the className property. */
  public void setClassName(String value) {
    this.className = value;
  }

  /**
   * Gets the value of the vocabularyPredicateInfo property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the vocabularyPredicateInfo property.
   *
   * <p>
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getVocabularyPredicateInfo().add(newItem);
   * </pre>
   *
   * <p>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link VocabularyPredicateInfo }
   */
  public List<VocabularyPredicateInfo> getVocabularyPredicateInfo() {
    // JAXB leaves the field null when no entries were read, so the first call creates the list. An
    // empty list marshals to nothing, the same as null.
    if (vocabularyPredicateInfo == null) {
      vocabularyPredicateInfo = new ArrayList<VocabularyPredicateInfo>();
    }
    return this.vocabularyPredicateInfo;
  }
}

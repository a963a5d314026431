package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Description of classes and predicates within a single vocabulary (component).
 *
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"vocabularyInfo", "vocabularyClassInfo", "vocabularyPredicateInfo"})
@XmlRootElement(name = "VocabularyContent")
public class VocabularyContent {

  // propOrder writes this first, then every class entry, then every predicate entry. required is
  // not enforced on reading without a schema, so this can be null.
  @XmlElement(name = "VocabularyInfo", required = true)
  protected VocabularyInfo vocabularyInfo;

  // Classes and predicates are kept in separate lists. On output every VocabularyClassInfo
  // precedes every VocabularyPredicateInfo, whatever order they were added or read in.
  @XmlElement(name = "VocabularyClassInfo")
  protected List<VocabularyClassInfo> vocabularyClassInfo;

  @XmlElement(name = "VocabularyPredicateInfo")
  protected List<VocabularyPredicateInfo> vocabularyPredicateInfo;

  /** Gets the value of the vocabularyInfo property. */
  public VocabularyInfo getVocabularyInfo() {
    return vocabularyInfo;
  }

  /** Sets the value of the vocabularyInfo property. */
  public void setVocabularyInfo(VocabularyInfo value) {
    this.vocabularyInfo = value;
  }

  /**
   * Gets the value of the vocabularyClassInfo property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the vocabularyClassInfo property.
   *
   * <p>
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getVocabularyClassInfo().add(newItem);
   * </pre>
   *
   * <p>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link VocabularyClassInfo }
   */
  public List<VocabularyClassInfo> getVocabularyClassInfo() {
    // Created on demand. The field stays null after unmarshalling a document that has no class
    // entries.
    if (vocabularyClassInfo == null) {
      vocabularyClassInfo = new ArrayList<VocabularyClassInfo>();
    }
    return this.vocabularyClassInfo;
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
    // Created lazily in the same way as the class list. An empty list marshals to nothing, the
    // same as null.
    if (vocabularyPredicateInfo == null) {
      vocabularyPredicateInfo = new ArrayList<VocabularyPredicateInfo>();
    }
    return this.vocabularyPredicateInfo;
  }
}

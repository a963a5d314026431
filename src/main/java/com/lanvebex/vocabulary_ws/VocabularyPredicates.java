package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Description of a list of predicates within a single vocabulary component.
 *
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"vocabularyInfo", "vocabularyPredicateInfo"})
@XmlRootElement(name = "VocabularyPredicates")
public class VocabularyPredicates {

  // This is the first element per propOrder. It may be null after reading a document without it,
  // since required is not enforced without a schema.
  @XmlElement(name = "VocabularyInfo", required = true)
  protected VocabularyInfo vocabularyInfo;

  // These are repeated siblings after VocabularyInfo. Each is a VocabularyPredicateInfo, whose
  // superclass elements precede its own.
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
    // Created on first access, since unmarshalling leaves the field null when no predicate entries
    // are present.
    if (vocabularyPredicateInfo == null) {
      vocabularyPredicateInfo = new ArrayList<VocabularyPredicateInfo>();
    }
    return this.vocabularyPredicateInfo;
  }
}

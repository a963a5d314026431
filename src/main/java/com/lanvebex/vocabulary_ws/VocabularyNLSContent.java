package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * NLS description of classes and predicates within a single vocabulary (component).
 *
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"vocabularyInfo", "vocabularyElementNLSInfo"})
@XmlRootElement(name = "VocabularyNLSContent")
public class VocabularyNLSContent {

  // propOrder writes this before every NLS entry. required only marks the schema, so an input
  // lacking VocabularyInfo unmarshals with this null.
  @XmlElement(name = "VocabularyInfo", required = true)
  protected VocabularyInfo vocabularyInfo;

  // Each entry is a sibling element after VocabularyInfo, and no wrapper element groups them.
  @XmlElement(name = "VocabularyElementNLSInfo")
  protected List<VocabularyElementNLSInfo> vocabularyElementNLSInfo;

  /** Gets the value of the vocabularyInfo property. */
  public VocabularyInfo getVocabularyInfo() {
    return vocabularyInfo;
  }

  /** Sets the value of the vocabularyInfo property. */
  public void setVocabularyInfo(VocabularyInfo value) {
    this.vocabularyInfo = value;
  }

  /**
   * Gets the value of the vocabularyElementNLSInfo property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the vocabularyElementNLSInfo property.
   *
   * <p>
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getVocabularyElementNLSInfo().add(newItem);
   * </pre>
   *
   * <p>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link VocabularyElementNLSInfo }
   */
  public List<VocabularyElementNLSInfo> getVocabularyElementNLSInfo() {
    // The field is null after unmarshalling when no entries exist, and is created here on first
    // access.
    if (vocabularyElementNLSInfo == null) {
      vocabularyElementNLSInfo = new ArrayList<VocabularyElementNLSInfo>();
    }
    return this.vocabularyElementNLSInfo;
  }
}

package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * List of Vocabulary Element.
 *
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"vocabularyElementNLSInfo"})
@XmlRootElement(name = "VocabularyElementNLSInfoList")
public class VocabularyElementNLSInfoList {

  // Each item becomes a repeated VocabularyElementNLSInfo element directly under the root, in list
  // order. With no wrapper, an empty list gives an empty root.
  @XmlElement(name = "VocabularyElementNLSInfo")
  protected List<VocabularyElementNLSInfo> vocabularyElementNLSInfo;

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
    // The field is null until first access when the document held no entries. With no setter, this
    // getter is the only way to add items.
    if (vocabularyElementNLSInfo == null) {
      vocabularyElementNLSInfo = new ArrayList<VocabularyElementNLSInfo>();
    }
    return this.vocabularyElementNLSInfo;
  }
}

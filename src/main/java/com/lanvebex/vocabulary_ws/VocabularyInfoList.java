package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * List of Vocabulary Components.
 *
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"vocabularyInfo"})
@XmlRootElement(name = "VocabularyInfoList")
public class VocabularyInfoList {

  // Items are written as repeated VocabularyInfo elements in list order, each in the package
  // namespace, with no enclosing wrapper.
  @XmlElement(name = "VocabularyInfo")
  protected List<VocabularyInfo> vocabularyInfo;

  /**
   * Gets the value of the vocabularyInfo property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the vocabularyInfo property.
   *
   * <p>
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getVocabularyInfo().add(newItem);
   * </pre>
   *
   * <p>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link VocabularyInfo }
   */
  public List<VocabularyInfo> getVocabularyInfo() {
    // Created lazily, so callers get an empty list rather than null even after unmarshalling an
    // empty VocabularyInfoList.
    if (vocabularyInfo == null) {
      vocabularyInfo = new ArrayList<VocabularyInfo>();
    }
    return this.vocabularyInfo;
  }
}

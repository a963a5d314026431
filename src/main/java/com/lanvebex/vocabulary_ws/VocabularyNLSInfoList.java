package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * List of Vocabulary NLS.
 *
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"vocabularyNLSInfo"})
@XmlRootElement(name = "VocabularyNLSInfoList")
public class VocabularyNLSInfoList {

  // These are repeated VocabularyNLSInfo elements directly under the root, in list order. An empty
  // list and an untouched list both marshal as an empty root.
  @XmlElement(name = "VocabularyNLSInfo")
  protected List<VocabularyNLSInfo> vocabularyNLSInfo;

  /**
   * Gets the value of the vocabularyNLSInfo property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the vocabularyNLSInfo property.
   *
   * <p>
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getVocabularyNLSInfo().add(newItem);
   * </pre>
   *
   * <p>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link VocabularyNLSInfo }
   */
  public List<VocabularyNLSInfo> getVocabularyNLSInfo() {
    // Field access lets JAXB fill the field directly. If no entries are read it stays null until
    // this getter creates it.
    if (vocabularyNLSInfo == null) {
      vocabularyNLSInfo = new ArrayList<VocabularyNLSInfo>();
    }
    return this.vocabularyNLSInfo;
  }
}

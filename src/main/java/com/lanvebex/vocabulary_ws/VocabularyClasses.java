package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Description of classes within a single vocabulary.
 *
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"vocabularyInfo", "vocabularyClassInfo"})
@XmlRootElement(name = "VocabularyClasses")
public class VocabularyClasses {

  // required is not enforced when reading without a schema, so this getter can return null for a
  // document lacking VocabularyInfo.
  @XmlElement(name = "VocabularyInfo", required = true)
  protected VocabularyInfo vocabularyInfo;

  // These entries follow VocabularyInfo as repeated siblings. Each is a VocabularyClassInfo, so
  // its superclass elements come out before abstract.
  @XmlElement(name = "VocabularyClassInfo")
  protected List<VocabularyClassInfo> vocabularyClassInfo;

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
    // Created lazily, since JAXB leaves the field null when the vocabulary has no class entries.
    if (vocabularyClassInfo == null) {
      vocabularyClassInfo = new ArrayList<VocabularyClassInfo>();
    }
    return this.vocabularyClassInfo;
  }
}

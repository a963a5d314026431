package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * Object Factory to get JAXB references to objects.
 *
 */
@XmlRegistry
public class ObjectFactory {

  /**
   * This URI must equal the namespace in package-info. Otherwise BasicPredicateInfo would be
   * declared in a different namespace from every other element.
   */
  private static final QName _BasicPredicateInfo_QNAME =
      new QName("http://www.3ds.com/dictionaries", "BasicPredicateInfo");

  /**
   * JAXB instantiates this registry reflectively, so it needs a public no-argument constructor.
   */
  public ObjectFactory() {}

  /** Create a new VocabularyErrorInfo object. */
  public VocabularyErrorInfo createVocabularyErrorInfo() {
    // Each create method returns a fresh instance with every list unset. JAXB can use these
    // factories when it builds objects during unmarshalling.
    return new VocabularyErrorInfo();
  }

  /** Create a new VocabularyNLSInfo object. */
  public VocabularyNLSInfo createVocabularyNLSInfo() {
    return new VocabularyNLSInfo();
  }

  /** Create a new VocabularyNLSInfoList object. */
  public VocabularyNLSInfoList createVocabularyNLSInfoList() {
    return new VocabularyNLSInfoList();
  }

  /** Create a new VocabularyElementNLSInfo object. */
  public VocabularyElementNLSInfo createVocabularyElementNLSInfo() {
    return new VocabularyElementNLSInfo();
  }

  /** Create a new VocabularyElementNLSInfoList object. */
  public VocabularyElementNLSInfoList createVocabularyElementNLSInfoList() {
    return new VocabularyElementNLSInfoList();
  }

  /** Create a new VocabularyInfo object. */
  public VocabularyInfo createVocabularyInfo() {
    return new VocabularyInfo();
  }

  /** Create a new VocabularyInfoList object. */
  public VocabularyInfoList createVocabularyInfoList() {
    return new VocabularyInfoList();
  }

  /** Create a new VocabularyClassInfo object. */
  public VocabularyClassInfo createVocabularyClassInfo() {
    return new VocabularyClassInfo();
  }

  /** Create a new VocabularyElementInfo object. */
  public VocabularyElementInfo createVocabularyElementInfo() {
    return new VocabularyElementInfo();
  }

  /** Create a new VocabularyPredicateInfo object. */
  public VocabularyPredicateInfo createVocabularyPredicateInfo() {
    return new VocabularyPredicateInfo();
  }

  /** Create a new PredicateRestrictionClasses object. */
  public PredicateRestrictionClasses createPredicateRestrictionClasses() {
    return new PredicateRestrictionClasses();
  }

  /** Create a new PredicateRestrictionValues object. */
  public PredicateRestrictionValues createPredicateRestrictionValues() {
    return new PredicateRestrictionValues();
  }

  /** Create a new VocabularyContent object. */
  public VocabularyContent createVocabularyContent() {
    return new VocabularyContent();
  }

  /** Create a new VocabularyPredicates object. */
  public VocabularyPredicates createVocabularyPredicates() {
    return new VocabularyPredicates();
  }

  /** Create a new VocabularyClasses object. */
  public VocabularyClasses createVocabularyClasses() {
    return new VocabularyClasses();
  }

  /** Create a new VocabularyNLSContent object. */
  public VocabularyNLSContent createVocabularyNLSContent() {
    return new VocabularyNLSContent();
  }

  /** Create a new LiteralInfo object. */
  public LiteralInfo createLiteralInfo() {
    return new LiteralInfo();
  }

  /** Create a new IndividualInfo object. */
  public IndividualInfo createIndividualInfo() {
    return new IndividualInfo();
  }

  /** Create a new ClassPredicates object. */
  public ClassPredicates createClassPredicates() {
    return new ClassPredicates();
  }

  /** Create a new ClassPredicatesList object. */
  public ClassPredicatesList createClassPredicatesList() {
    return new ClassPredicatesList();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link VocabularyElementInfo }{@code >}
   */
  @XmlElementDecl(
      namespace = "http://www.3ds.com/dictionaries",
      name = "BasicPredicateInfo")
  public JAXBElement<VocabularyElementInfo> createBasicPredicateInfo(
      VocabularyElementInfo value) {
    // A null scope declares BasicPredicateInfo as a global element. A plain VocabularyElementInfo
    // can then be marshalled or read as a root element under that name, though the class has no
    // XmlRootElement of its own.
    return new JAXBElement<VocabularyElementInfo>(
        _BasicPredicateInfo_QNAME, VocabularyElementInfo.class, null, value);
  }
}

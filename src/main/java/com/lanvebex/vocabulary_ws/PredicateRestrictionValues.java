package com.lanvebex.vocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Range values of a predicate, as literals and/or individuals, with a default type.
 *
 * <p>Java class for PredicateRestrictionValues complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "PredicateRestrictionValues",
    propOrder = {"defaultType", "literalInfo", "individualInfo"})
@XmlRootElement(name = "PredicateRestrictionValues")
public class PredicateRestrictionValues {

  // This is a named type that is marshalled as the content of another element such as
  // rangeValues, and as a root element where PredicateRangeValues returns it alone. required
  // affects the schema only, and an absent defaultType unmarshals as null.
  @XmlElement(required = true)
  protected String defaultType;

  // propOrder writes every LiteralInfo before any IndividualInfo. Input that interleaves them,
  // such as literal, individual, literal, comes back as literal, literal, individual after a round
  // trip.
  @XmlElement(name = "LiteralInfo")
  protected List<LiteralInfo> literalInfo;

  @XmlElement(name = "IndividualInfo")
  protected List<IndividualInfo> individualInfo;

  /** Gets the value of the defaultType property. */
  public String getDefaultType() {
    return defaultType;
  }

  /** Sets the value of the defaultType property. */
  public void setDefaultType(String value) {
    this.defaultType = value;
  }

  /**
   * Gets the value of the literalInfo property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the literalInfo property.
   *
   * <p>
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getLiteralInfo().add(newItem);
   * </pre>
   *
   * <p>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link LiteralInfo }
   */
  public List<LiteralInfo> getLiteralInfo() {
    // The field is null until first access when no LiteralInfo element was read.
    if (literalInfo == null) {
      literalInfo = new ArrayList<LiteralInfo>();
    }
    return this.literalInfo;
  }

  /**
   * Gets the value of the individualInfo property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the individualInfo property.
   *
   * <p>
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getIndividualInfo().add(newItem);
   * </pre>
   *
   * <p>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link IndividualInfo }
   */
  public List<IndividualInfo> getIndividualInfo() {
    // Created lazily on the same terms as the literal list. Both lists marshal to nothing when
    // empty.
    if (individualInfo == null) {
      individualInfo = new ArrayList<IndividualInfo>();
    }
    return this.individualInfo;
  }
}

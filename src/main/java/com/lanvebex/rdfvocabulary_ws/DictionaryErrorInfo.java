package com.lanvebex.rdfvocabulary_ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Error message that the write services answer with, under status 202.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"errorMsg"})
@XmlRootElement(name = "DictionaryErrorInfo")
public class DictionaryErrorInfo {

    @XmlElement(required = true)
    protected String errorMsg;

    /**
     * Gets the value of the errorMsg property.
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Sets the value of the errorMsg property.
     */
    public void setErrorMsg(String value) {
        this.errorMsg = value;
    }

}

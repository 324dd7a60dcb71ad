package com.braverel.service;

/**
 * Generates serial strings keyed by a type id.
 */
public interface ISerialService {

    String saveAndfindSerial(String typeCode) throws Exception;

    String saveAndfindSerial(String typeCode, boolean allDate) throws Exception;
    /**
     * The length overload takes the date text from dataFormat; prefixLength is how many leading
     * characters of the last serial are kept when the rest is incremented.
     */
    String saveAndfindSerial(String typeCode, String dataFormat, int prefixLength) throws Exception;
}

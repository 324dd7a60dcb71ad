package com.braverel.service;

/**
 * Generates serial strings keyed by a type id.
 */
public interface ISerialService {

    String saveAndfindSerial(String typeCode) throws Exception;

    String saveAndfindSerial(String typeCode, boolean allDate) throws Exception;
    /**
     * The length overload presumably fixes the output width, with attr1 as an extra key.
     */
    String saveAndfindSerial(String typeCode, String dataFormat, int prefixLength) throws Exception;
}

package com.braverel.service;

/**
 * Generates serial strings keyed by a type id.
 */
public interface ISerialService {

    String saveAndfindSerial(String typeId) throws Exception;

    String saveAndfindSerial(String typeId, boolean resetTime) throws Exception;
    /**
     * The length overload presumably fixes the output width, with attr1 as an extra key.
     */
    String saveAndfindSerial(String typeId, String attr1, int length) throws Exception;
}

/*
 * Time limit configuration records, with only GenericDao's id-based get, save, remove and exists.
 */
package com.braverel.payment.dao;

import com.braverel.payment.po.TimeLimitConfig;

public interface TimeLimitConfigDao extends
		GenericDao<TimeLimitConfig, Integer> {

}

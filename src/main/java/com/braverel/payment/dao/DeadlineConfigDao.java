/*
 * Deadline configuration records, with only GenericDao's id-based get, save, remove and exists.
 */
package com.braverel.payment.dao;

import com.braverel.payment.po.DeadlineConfig;

public interface DeadlineConfigDao extends
		GenericDao<DeadlineConfig, Integer> {
}

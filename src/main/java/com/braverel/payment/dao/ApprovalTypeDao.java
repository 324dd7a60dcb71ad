/*
 * Approval type records, limited to GenericDao's id-based get, save, remove and exists.
 */
package com.braverel.payment.dao;

import com.braverel.approval.po.ApprovalType;

public interface ApprovalTypeDao extends GenericDao<ApprovalType, Integer> {

}

/*
 * Role status records, with only GenericDao's id-based get, save, remove and exists.
 */
package com.braverel.payment.dao;

import com.braverel.approval.po.RoleStatus;

public interface RoleStatusDao extends GenericDao<RoleStatus, Integer> {

}

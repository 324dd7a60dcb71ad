/*
 * Binds the generic get, save, exists and remove operations to RoleStatus entities, adding no
 * queries.
 */
package com.braverel.payment.dao.hibernate;

import com.braverel.approval.po.RoleStatus;
import com.braverel.payment.dao.RoleStatusDao;

public class RoleStatusDaoHibernate extends GenericDaoHibernate<RoleStatus,Integer>
		implements RoleStatusDao {

	public RoleStatusDaoHibernate(){
		super(RoleStatus.class);
	}
}

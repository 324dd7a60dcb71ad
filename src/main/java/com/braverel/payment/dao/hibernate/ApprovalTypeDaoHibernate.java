/*
 * Binds the generic get, save, exists and remove operations to ApprovalType entities, adding no
 * queries of its own.
 */
package com.braverel.payment.dao.hibernate;

import com.braverel.approval.po.ApprovalType;
import com.braverel.payment.dao.ApprovalTypeDao;

public class ApprovalTypeDaoHibernate extends GenericDaoHibernate<ApprovalType,Integer>
	 implements ApprovalTypeDao {
	public ApprovalTypeDaoHibernate(){
		super(ApprovalType.class);
	}
}

/*
 * Hibernate DAO for return-purchase approvals, with one query for their detail lines.
 */
package com.braverel.approval.dao.hibernate;

import com.braverel.approval.dao.ReturnPurchaseDao;
import com.braverel.approval.po.ReturnPurchaseApproval;
import com.braverel.approval.po.ReturnPurchaseDetail;

import java.util.List;

public class ReturnPurchaseDaoImpl extends GenericDaoImpl implements ReturnPurchaseDao {

	@Override
	public Class getDomainClass() {
		return ReturnPurchaseApproval.class;
	}

	@Override
	public List<ReturnPurchaseDetail> findDetails(Integer returnPurchaseId, Integer customerId) {
		// If either id is null, the method returns null, not an empty list.
		if(customerId != null && returnPurchaseId!=null){
			// Details are joined to their approval through parentId, so lines come back only when
			// that approval belongs to the customer and has status "B". They sort by most recent
			// update first.
			String hql = "select d from ReturnPurchaseDetail d,ReturnPurchaseApproval r " +
					"where d.parentId=r.id and r.customerId=:customerId " +
					"and d.parentId=:parentId and r.status=:status " +
					"order by d.updateTime desc";
			return this.getHibernateTemplate().findByNamedParam(hql,
					new String[] { "customerId","parentId","status"},
					new Object[] {customerId, returnPurchaseId, "B"});
		}
		return null;
	}
}

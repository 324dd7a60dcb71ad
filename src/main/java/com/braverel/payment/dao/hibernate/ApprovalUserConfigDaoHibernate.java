/*
 * Reads the user-to-vendor links stored as ApprovalUserConfig rows in both directions: the vendor
 * ids linked to a user, and the users linked to a vendor.
 */
package com.braverel.payment.dao.hibernate;

import com.braverel.db.po.TUser;
import com.braverel.payment.dao.ApprovalUserConfigDao;
import com.braverel.payment.po.ApprovalUserConfig;

import java.util.List;

public class ApprovalUserConfigDaoHibernate extends GenericDaoHibernate<ApprovalUserConfig, Integer>
	implements ApprovalUserConfigDao {
	
	public ApprovalUserConfigDaoHibernate(){
		super(ApprovalUserConfig.class);
	}
	
	@SuppressWarnings("unchecked")
	public List<Integer> findVendorIdListByUser(Integer userId) {
		// A null user yields null, not an empty list, so callers must check for it.
		if(userId == null){
			return null;
		}
		String hql = "select t.vendorId from ApprovalUserConfig as t where t.userId = :userId";
		return this.getHibernateTemplate().findByNamedParam(hql, "userId", userId);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TUser> getUsers(Integer vendorId) {
		// The join on userId returns one TUser per matching config row, so a user linked twice to
		// the same vendor appears twice.
		String hql = "select u from ApprovalUserConfig c,TUser u where c.userId=u.id and c.vendorId=:vendorId";
		return this.getHibernateTemplate().findByNamedParam(hql, "vendorId", vendorId);
	}
		
}

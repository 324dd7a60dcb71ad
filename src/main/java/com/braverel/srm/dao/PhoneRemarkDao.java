/*
 * Loads every phone remark for one telephone number, newest first, through an HQL query on the
 * base class's Hibernate session.
 */
package com.braverel.srm.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.srm.po.PhoneRemark;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class PhoneRemarkDao extends BaseDao{

	public List<PhoneRemark> findAllPhoneRemark(PhoneRemark remark) {
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from PhoneRemark ca where ca.telNum = :telNum order by createTime desc");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		// The number is trimmed before binding, so a null telNum ends in a NullPointerException.
		query.setParameter("telNum", remark.getTelNum().trim());
		List<PhoneRemark> list = query.list();
		return list;
	}

}

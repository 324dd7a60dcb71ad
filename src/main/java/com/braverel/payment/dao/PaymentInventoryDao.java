/*
 * Hibernate DAO for inventory rows tied to a payment. It bulk-deletes entities of a given class by
 * payment id, and asks a stored procedure on a separately injected data source to copy inventory
 * detail for a payment.
 */
package com.braverel.payment.dao;

import com.braverel.db.dao.BaseDao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

public class PaymentInventoryDao extends BaseDao {
	
	private BasicDataSource edpDs;
	
	public void setEdpDs(BasicDataSource edpDs) {
		this.edpDs = edpDs;
	}
	


	/**
	 * Returns silently when either argument is null. The HQL entity name comes from the class's
	 * full name, so the class must be a mapped entity with a paymentId property. The update runs
	 * first, then a transaction is begun and committed, and then the session is released.
	 */
	public <T>void deleteByPaymentId(Class<T> delObj, Integer paymentId) throws Exception{
		if(delObj == null)return;
		if(paymentId == null)return;
		StringBuffer sb=new StringBuffer();
		sb.append("delete ").append(delObj.getName()).append(" where paymentId =:paymentId");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("paymentId", paymentId);
		query.executeUpdate();
		session.beginTransaction().commit();
		releaseSession(session);
	}
	
	/**
	 * 付款记录相关的入库明细表同步复制
	 * @param paymentId
	 * @throws Exception
	 */
	public void changePaymentInventory(Integer paymentId) throws Exception{
		List<Object> parList=new ArrayList<Object>();
		parList.add(paymentId);
		// The payment id is the procedure's only parameter, and it runs on edpDs, so setEdpDs must
		// have been called first.
		executeProcedure("B2bMaster.dbo.E_AddPaymentInventoryData",parList,edpDs);
	}
	
	
	
}

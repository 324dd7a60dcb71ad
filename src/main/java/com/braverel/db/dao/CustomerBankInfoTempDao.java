/*
 * Loads one temporary customer bank record (TCustomerBankInfoTemp) by primary key through the
 * inherited template, whose get returns null when no row has that id.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCustomerBankInfoTemp;

/**
 * 客户银行信息暂时表Dao类<BR>
 *
 */
public class CustomerBankInfoTempDao extends BaseDao {
	
	public TCustomerBankInfoTemp findById(Integer id) throws Exception{
		return (TCustomerBankInfoTemp)this.getHibernateTemplate().get(TCustomerBankInfoTemp.class, id);
	}
	
}

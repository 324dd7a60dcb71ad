/*
 * Lists supplier bank records that are not deleted, optionally only those of one supplier, and
 * passes positional HQL parameters to BaseDao's find.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TSupplierBankInfo;

import java.util.ArrayList;
import java.util.List;

public class SupplierBankInfoDao extends BaseDao {

	@SuppressWarnings("unchecked")
	public List<TSupplierBankInfo> findList(TSupplierBankInfo supplierBankInfo, int pageNo, int pageSize) throws Exception {
		List<Object> vList = new ArrayList<Object>();
		
		StringBuffer hql = new StringBuffer("from TSupplierBankInfo t  ");
		hql.append("  where t.isDelete=0  ");
		
		// The supplier filter applies only when the bean and its supplierId are both present.
		// Otherwise every non-deleted record is returned.
		if(supplierBankInfo!=null && supplierBankInfo.getSupplierId()!=null){
			hql.append("  and t.supplierId=?  ");			
			vList.add(supplierBankInfo.getSupplierId());
		}
	
		// The array order must follow the order of the ? placeholders in the HQL.
		return find(hql.toString(), vList.toArray(new Object[vList.size()]));
	}
	
}

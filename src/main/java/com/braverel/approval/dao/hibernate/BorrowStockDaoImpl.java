/*
 * Binds the generic Hibernate DAO operations to BorrowStockApproval and adds no queries of its
 * own.
 */
package com.braverel.approval.dao.hibernate;

import com.braverel.approval.dao.BorrowStockDao;
import com.braverel.approval.po.BorrowStockApproval;

public class BorrowStockDaoImpl extends GenericDaoImpl implements
		BorrowStockDao {

	@Override
	public Class getDomainClass() {
		return BorrowStockApproval.class;
	}
}

package com.braverel.approval.dao;

/* 
 *借样库存dao
 */
public interface BorrowStockDao extends GenericDao {
}

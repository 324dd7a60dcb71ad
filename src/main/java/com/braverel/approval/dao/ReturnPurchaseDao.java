package com.braverel.approval.dao;

import com.braverel.approval.po.ReturnPurchaseDetail;

import java.util.List;

/**
 * Return-purchase details for a return-purchase id and customer id.
 */
public interface ReturnPurchaseDao extends GenericDao {
	List<ReturnPurchaseDetail> findDetails(Integer returnPurchaseId, Integer customerId);
}

package com.braverel.approval.dao;

import com.braverel.approval.po.ReturnPurchaseDetail;

import java.util.List;

/**
 * Return-purchase details for a purchase and return id.
 */
public interface ReturnPurchaseDao extends GenericDao {
	List<ReturnPurchaseDetail> findDetails(Integer returnPurchaseId, Integer customerId);
}

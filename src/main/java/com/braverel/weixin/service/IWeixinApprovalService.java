/*
 * Declares lookup of an approval record by uuid and two save-or-update forms, and holds the mobile
 * page addresses that approval notifications can link to, one per approval kind.
 */
package com.braverel.weixin.service;

import com.braverel.weixin.model.po.WeixinApproval;

public interface IWeixinApprovalService {
	/**
	 * Each of these addresses ends in an open uuid query parameter, so a full link is the constant
	 * with the approval's uuid appended.
	 */
	public final static String COST_URL="http://app.example/weixinApproval/costApproval_index?uuid=";
	public final static String SO_URL="http://app.example/weixinApproval/soApproval_index?uuid=";
	public final static String PR_URL="http://app.example/weixinApproval/prApproval_index?uuid=";
	public final static String CA_URL = "http://app.example/weixinApproval/caApproval_index?uuid=";
	public final static String FORWARDER_URL = "http://app.example/weixinApproval/forwarderApproval_index?uuid=";
	public final static String CACHANGE_URL = "http://app.example/weixinApproval/caChangeApproval_index?uuid=";
	public final static String VENDOR_URL = "http://app.example/weixinApproval/vendorApproval_index?uuid=";
	public final static String ES_URL = "http://app.example/weixinApproval/esApproval_index?uuid=";
	public final static String ITE_URL = "http://app.example/weixinApproval/iteApproval_index?uuid=";
	public final static String BUDPLAN_URL = "http://app.example/weixinApproval/budPlanApproval_index?uuid=";
	public final static String BUDCOST_URL = "http://app.example/weixinApproval/budCostApproval_index?uuid=";
	/**
	 * Unlike the other addresses, this one ends in an approvalId parameter, so it takes an
	 * approval id rather than a uuid.
	 */
	public final static String O2O_URL = "http://app.example/weixinApproval/o2oApproval_show?approvalId=";
	public final static String STAFF_URL = "http://app.example/weixinApproval/staffApproval_index?uuid=";
	public final static String CARD_URL = "http://app.example/weixinApproval/cardApproval_index?uuid=";
	public final static String DIM_URL = "http://app.example/weixinApproval/dimissionApproval_index?uuid=";
	
	public WeixinApproval findByUUID(String uuid) throws Exception;
	public void saveOrUpdate(WeixinApproval weixinApproval) throws Exception;
	/**
	 * This overload takes a parent name and id instead of an entity, and unlike the other form it
	 * declares no checked exception.
	 */
	public void saveOrUpdate(String parent,Integer parentId);
}

package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.O2oDetail;
import com.braverel.approval.po.O2oMain;
import com.braverel.approval.po.O2oPM;
import com.braverel.approval.po.SalesOrder;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Service contract for O2O approval forms. Sales team, PM and VP users are passed to
 * save as separate lists.
 */
public interface IO2OApprovalService {
	/**
	 * 构建审批链 详情看审批节点节点
	 * @param productLineList o2oDESC中提取
	 * @param createUser 当前用户
	 * @return
	 * @throws Exception
	 */
	public ApprovalNode buildAN(List<String> productLineList,TUser createUser)throws Exception;
	/**
	 * Generates the number for a new O2O form.
	 */
	public String createCogobuyNo()throws Exception;
	
	/**
	 * Saves the main record, its detail rows and its attachments in one call, returning the new
	 * id. The three user lists are the sales team, PM and VP participants.
	 */
	public Integer save(O2oMain main,List<O2oDetail> detailList,List<Attachment> attachments,TUser createUser,List<TUser> salesTeam,List<TUser> pmList,List<TUser> vpList)throws Exception;
	
	/**
	 * Loads one O2O main record by id.
	 */
	public O2oMain findById(Integer id)throws Exception;
	
	/**
	 * Deletes the form as the given user. The returned string is the outcome reported to the
	 * caller.
	 */
	public String delById(Integer id,TUser user)throws Exception;
	
	/**
	 * Records one user's opinion on a form, with notes passed as a string. Unlike most methods
	 * here, it declares no checked exception.
	 */
	public void saveOpinion(Integer mainId, String opinion, TUser user,String notes);
	
	/**
	 * Links an order message to the given O2O form.
	 */
	public void updateO2oOrder(Integer id,String orderMsg)throws Exception; 
	
	/**
	 * Paged O2O listing. Note that the argument order differs from the other findPages methods,
	 * with the filter object passed last.
	 */
	public Pages findPages(String status,TUser user,int pageNo, int pageSize,O2oMain o2oMain) throws Exception; 
	
	/**
	 * 销售商品群:获得成员
	 * 
	 */
		public Pages findSupPages(String status,TUser user,int pageNo, int pageSize,O2oMain o2oMain) throws Exception;
	/**
	 * 销售商品群:获得成员
	 * 
	 */
	public List<SalesOrder> findSalesOrder(String purchaseOrderNo)throws Exception;
	/**
	 * Returns O2O PM entries; it takes no filter and declares no checked exception.
	 */
	public List<O2oPM> findO2OPM();
}

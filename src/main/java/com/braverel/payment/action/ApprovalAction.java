/*
 * Handles payment approval requests. approval, invalid and abandon each load the Payment for
 * parentId. They pass it, the session user, mails and a list of extra names to the approval
 * service, then write the text success or error to the response. emailList builds an
 * ApprovalCondition from the bound fields and has the service fill userMails and defaultUsers for
 * the email result.
 */
package com.braverel.payment.action;

import com.braverel.approval.action.ApprovalBaseAction;
import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.approval.service.IApprovalService;
import com.braverel.payment.po.Payment;
import com.braverel.payment.service.PaymentManager;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class ApprovalAction extends ApprovalBaseAction {
	private static final long serialVersionUID = 1009401017292462235L;

	/**
	 * 单据编号
	 */
	private String parent;
	/**
	 * 父单据id
	 */
	private Integer parentId;

	/**
	 * 审批类型
	 */
	private String approvalType;

	/**
	 * Injected by Spring's autowiring; the three request methods and emailList all call into it.
	 */
	@Autowired
	private IApprovalService approvalService;

	@Autowired
	private PaymentManager paymentManager;
	
	

	/**
	 * 用于库存审批时，设置小类的id
	 */
	private List<Integer> inventoryClassIdList;

	/**
	 * 发起审批的角色编码
	 */
	private String roleCode;

	/**
	 * ajax返回结果
	 */
	private Map<String, Object> ajaxResultMap;
	
	/**
	 * Copied into the ApprovalCondition by emailList, together with ledger, parent, salesId and
	 * approvalType.
	 */
	private Integer buId;
	
	private Integer productLineId;


	/**
	 * 邮件url的参数
	 */
	private List<String> otherArgs;

	/**
	 * 是否检查用户
	 */
	private boolean checkUser = true;

	/**
	 * 源表编码
	 */
	private String subCode;
	
    private List<String> ledgerList;
    private String ledger;
    
    private Integer salesId;
    private List<Integer> pls;
    /**
     * 审核支票的类型
     */
    private String accountType;
    //非空时按供应链金融数据查找审批状态
    private String supplyChainFinance;
    
	/**
	 * 参数：用户的全名，一般是审批人，姓名
	 * 评论人，姓名
	 * 
	 */
	public void approval() throws Exception{
     
		// Both the document number and its id must be present; a blank parent or a null parentId
		// skips every service call and writes error.
		if(!StringUtil.isEmpty(parent) && parentId != null){
		  
		try{
		

		   // The first entry is always the session user's name, followed by otherArgs in order;
		   // e.g. user name A with otherArgs [x, y] gives [A, x, y].
		   List<String> others=new ArrayList<String>();
          
           others.add(this.getSessionUser().getName());		   
		   if(otherArgs!=null) others.addAll(otherArgs);
		   Payment payment=paymentManager.getPayment(parentId);

		   // Runs after the payment lookup, so a lookup failure is caught below before any
		   // approval step happens.
		   approvalService.approval(payment,this.getSessionUser(),mails,others);
		   
		   response.getWriter().print("success");

		}catch(Exception e){
			e.printStackTrace();
			response.getWriter().print("error");
		}
		
		}else {
			response.getWriter().print("error");
			return;
		}
		
	}
	
	/**
	 * 作废付款流程
	 * 需要删掉付款信息
	 * 参数：用户的全名，一般是审批人，姓名
	 * 评论人，姓名
	 * @throws Exception
	 */
	public void invalid() throws Exception{
	     
		if(!StringUtil.isEmpty(parent) && parentId != null){
		  
		try{
		

		   List<String> others=new ArrayList<String>();
          
           // Same list as in approval: session user name first, then otherArgs.
           others.add(this.getSessionUser().getName());		   
		   if(otherArgs!=null) others.addAll(otherArgs);
		   Payment payment=paymentManager.getPayment(parentId);

		   approvalService.approvalInvalid(payment,this.getSessionUser(),mails,others);
		   // The record is deleted only after approvalInvalid returns normally. If that call
		   // throws, nothing is deleted and the response is error. If the deletion itself throws,
		   // the response is also error, even though the invalidation has already run.
		   paymentManager.deleteRecordAndInventory(parentId);
		   response.getWriter().print("success");

		}catch(Exception e){
			e.printStackTrace();
			response.getWriter().print("error");
		}
		
		}else {
			response.getWriter().print("error");
			return;
		}
		
	}
	
	/**
	 * 驳回付款流程
	 * 参数：用户的全名，一般是审批人，姓名
	 * 评论人，姓名
	 * @throws Exception
	 */
	public void abandon() throws Exception{
	     
		if(!StringUtil.isEmpty(parent) && parentId != null){
		  
		try{
		
		   List<String> others=new ArrayList<String>();
          
           others.add(this.getSessionUser().getName());		   
		   if(otherArgs!=null) others.addAll(otherArgs);
		   Payment payment=paymentManager.getPayment(parentId);

		   // Input rules and response text are the same as in approval; only this service call
		   // differs.
		   approvalService.approvalAbandon(payment,this.getSessionUser(),mails,others);
		   
		   response.getWriter().print("success");

		}catch(Exception e){
			e.printStackTrace();
			response.getWriter().print("error");
		}
		
		}else {
			response.getWriter().print("error");
			return;
		}
		
	}
	
	
   /**
    * 邮件列表
    * @return
    * @throws Exception
    */
	public String emailList() throws Exception{
		ApprovalCondition condition=new ApprovalCondition();
         condition.setPaymentApproval(true);
         condition.setBuId(buId);
         condition.setLedger(ledger);
         condition.setParent(parent);
         condition.setProductLineId(productLineId);
         condition.setSalesId(salesId);
         condition.setTypeCode(approvalType);
         // A non-empty pls replaces the productLineId set above with its first element; e.g. pls
         // [7, 9] gives productLineId 7 plus the full list [7, 9].
         if(pls!=null && pls.size()>0){
        	 condition.setProductLineIdList(pls);
        	 condition.setProductLineId(pls.get(0)); 
         }
         // The session user's id is set on the condition, so the statuses found depend on who is
         // logged in.
         condition.setUserId(this.getSessionUser().getId());
         condition.setAccountType(accountType);
         List<ApprovalStatus> approvalStatusList=null;
         // A blank supplyChainFinance uses the condition built above. Any other value ignores that
         // condition and builds the status list from the session user alone.
         if(StringUtil.isEmpty(supplyChainFinance)){
         approvalStatusList=approvalService.findStatus(condition,this.getSessionUser());
         }else{
        	 approvalStatusList=approvalService.buildAsListForScf(null,getSessionUser());
         }
         // New containers are made on each call, so addresses from an earlier call are not carried
         // over before the service fills them.
         this.userMails=new HashMap<String, String>();
         this.defaultUsers=new ArrayList<String>();
         approvalService.setPaymentApprovalUserEmailList(approvalStatusList,null,userMails,defaultUsers);
		return "email";
	}

	/*
	 * setter and getter method
	 */

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getApprovalType() {
		return approvalType;
	}

	public void setApprovalType(String approvalType) {
		this.approvalType = approvalType;
	}

	public List<Integer> getInventoryClassIdList() {
		return inventoryClassIdList;
	}

	public void setInventoryClassIdList(List<Integer> inventoryClassIdList) {
		this.inventoryClassIdList = inventoryClassIdList;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public List<String> getOtherArgs() {
		return otherArgs;
	}

	public void setOtherArgs(List<String> otherArgs) {
		this.otherArgs = otherArgs;
	}

	public boolean isCheckUser() {
		return checkUser;
	}

	public void setCheckUser(boolean checkUser) {
		this.checkUser = checkUser;
	}
	public List<String> getLedgerList() {
		return ledgerList;
	}
	public void setLedgerList(List<String> ledgerList) {
		this.ledgerList = ledgerList;
	}
	public Integer getBuId() {
		return buId;
	}

	public void setBuId(Integer buId) {
		this.buId = buId;
	}

	public String getSubCode() {
		return subCode;
	}

	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}
	public Integer getProductLineId() {
		return productLineId;
	}

	public void setProductLineId(Integer productLineId) {
		this.productLineId = productLineId;
	}

	public Integer getSalesId() {
		return salesId;
	}

	public void setSalesId(Integer salesId) {
		this.salesId = salesId;
	}
	public List<Integer> getPls() {
		return pls;
	}

	public void setPls(List<Integer> pls) {
		// The list is stored as given; emailList passes this same list into the condition.
		this.pls = pls;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	
	public String getSupplyChainFinance() {
		return supplyChainFinance;
	}

	public void setSupplyChainFinance(String supplyChainFinance) {
		// Any non-blank value switches emailList to the supply-chain finance status lookup.
		this.supplyChainFinance = supplyChainFinance;
	}
}

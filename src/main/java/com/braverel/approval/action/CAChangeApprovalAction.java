/*
 * Runs the web actions for credit-account change approvals: listing and filtering change records,
 * opening the entry form, previewing approvers' mails, saving a new request, showing its detail
 * and paging pending or all requests. The form-opening step creates a timestamp key that the page
 * posts back on save, so attachments stored in the session under that key reach the saved record.
 * Saving validates the bound mainInfo, assigns a serial, stores the record and then mails the
 * chosen recipients. The detail view loads the stored record and its approval flow to decide
 * whether the session user may approve and who gets mail next.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.TCaChangeInfo;
import com.braverel.approval.service.ICAChangeApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.db.model.ErpCurrency;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IErpDataService;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class CAChangeApprovalAction extends ApprovalBaseAction{

	private static final long serialVersionUID = 3425642065587326201L;
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	
	@Autowired
	private IFlowApprovalService flowApprovalService;
	
	@Autowired 
	private IErpDataService erpDataService;
	
	private TCaChangeInfo mainInfo; 
	
	private List<TCaChangeInfo> infos;
	
	private List<ErpCurrency> currencyList;
	
	/**
	 * Timestamp string set by show(); create() appends it to "S_attachment" to find this form's
	 * attachment list in the session.
	 */
	private String key;

	/**
	 * Default target after approval; it can be overwritten through the setter when the parameter
	 * is bound.
	 */
	private String returnUrl = "/approval/caChangeApproval_allApproval";
	
	@Autowired
	private ICAChangeApprovalService caChangeApprovalService;
	
	/**
	 * With no filter object bound, both filters are passed as null; otherwise company and person
	 * name filter the list, and both branches use the same view.
	 */
	public String index() throws Exception{
		if(mainInfo==null){
			infos = caChangeApprovalService.findInfoList(null, null);
			return "changeIndex";
		}else{
			infos = caChangeApprovalService.findInfoList(mainInfo.getCompanyName(),mainInfo.getPersonName());
			return "changeIndex";
		}
	}

	public String show()throws Exception{
		key = System.currentTimeMillis()+"";
		currencyList = erpDataService.findAllCurrency();
		// Credit lines are loaded only when both ledger and customer code are non-empty, since the
		// lookup needs both; the view is the same either way.
		if(mainInfo!=null && !StringUtil.isEmpty(mainInfo.getLedger()) && !StringUtil.isEmpty(mainInfo.getCustomerCode())){
			mainInfo.setCreditList(caChangeApprovalService.findChangeCredit(mainInfo.getLedger(),mainInfo.getCustomerCode()));
			return "show";
		}else{
			return "show";
		}
	}

	/**
	 * Always returns "mail" and reports the outcome through flags: nodeNoApprovalUser when no flow
	 * process or no node user is found, subCodeNotExisted when any step throws.
	 */
	public String showConfirmMail()throws Exception{
		try{
			List<FlowApprovalProcess> fapList = flowApprovalService.findFap(caChangeApprovalService.buildAN(null, getSessionUser()));
			if(fapList == null || fapList.isEmpty()){
				this.nodeNoApprovalUser = true;
				return "mail";
			}
			this.flowProcess = flowApprovalProcessService.getFlowProcess(fapList);
			if(!this.flowProcess.nodeHaveUser()){
				this.nodeNoApprovalUser = true;
				return "mail";
			}
			this.userMails = flowProcess.getUserMails();
			this.defaultUsers = flowProcess.getDefaultMails();
		}catch(Exception e){
			e.printStackTrace();
			this.subCodeNotExisted = true;
		}

		return "mail";
	}

	/**
	 * Checks run in a fixed order and only the first failure is returned; null means all fields
	 * are present, and create() treats any non-empty result as a rejection.
	 */
	private String validCreate() throws Exception{
		if( mainInfo==null)return "数据验证失败，请截屏并联系管理员";
		if( StringUtil.isEmpty(mainInfo.getCompanyName()))return "客户名称为空";
		if( StringUtil.isEmpty(mainInfo.getCustomerCode()))return "客户编码为空";
		if( StringUtil.isEmpty(mainInfo.getLedger()))return "账套为空";
		if( StringUtil.isEmpty(mainInfo.getInvestor()))return "客户的投资人为空";
		if( StringUtil.isEmpty(mainInfo.getFieldScale()))return "客户的场地规模为空";
		if( StringUtil.isEmpty(mainInfo.getAnnualSales()))return "客户的年销售额为空";
		if( StringUtil.isEmpty(mainInfo.getMajorProduct()))return "客户的主要产品为空";
		if( StringUtil.isEmpty(mainInfo.getMajorCus()))return "客户的主要客户为空";
		if( StringUtil.isEmpty(mainInfo.getIndustryPosition()))return "客户的行业地位为空";
		if( StringUtil.isEmpty(mainInfo.getChance()))return "我们产品线的机会为空";
		if( StringUtil.isEmpty(mainInfo.getRegisterCapital()))return "注册资本为空";
		if( StringUtil.isEmpty(mainInfo.getPaidInCapital()))return "实收资本为空";
		if( StringUtil.isEmpty(mainInfo.getCusSourceFunds()))return "客户资金来源为空";
		if( mainInfo.getFoundedTime()==null)return "成立时间为空";
		if( StringUtil.isEmpty(mainInfo.getEmployeeNum()))return "员工人数为空";
		
		return null;
	}
	
	/**
	 * Writes a plain-text reply instead of a view: a validation message, "success_" plus the new
	 * id, or an error message.
	 */
	public void create() throws Exception{
		try {
			String validStr = this.validCreate();
			if(!StringUtil.isEmpty(validStr)){
				response.getWriter().print(validStr);
				return;
			}
			
			// Example: key "12345" makes the session key "S_attachment12345"; with no key the bare
			// "S_attachment" is used, and a missing entry leaves attachments null.
			List<Attachment> attachments = null;
			String attachKey = "S_attachment";
			if(key!=null){
				attachKey += key;
			}
			if(session.get(attachKey)!=null){
				attachments = (List<Attachment>)session.get(attachKey);
			}
			// The serial must be set before saving so it is stored with the record.
			mainInfo.setSerial(caChangeApprovalService.createCogobuyNo());
			Integer id = caChangeApprovalService.saveCCAApproval(mainInfo,getSessionUser(),attachments);
			
			if(id != null){
				// Mail failures are only logged, so a saved record is still reported as success.
				try{
					caChangeApprovalService.sendMail(mails,caChangeApprovalService.findById(id),getSessionUser());
				}catch(Exception e){
					e.printStackTrace();
				}
				response.getWriter().print("success_" + id);
			}else{
				response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
			}
		} catch(IllegalSqlParameterException e ){
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	/**
	 * Throws when no id is bound or no record matches, so the detail view never renders without a
	 * record.
	 */
	public String detail()throws Exception{
		if(mainInfo==null || mainInfo.getId()==null){
			throw new IllegalArgumentException("ID为null");	
		}else{
			mainInfo = caChangeApprovalService.findById(mainInfo.getId());
			if(mainInfo==null){
				throw new IllegalArgumentException("ID为对应审批流程为空");	
			}
			
			flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.CACHANGE.getParentName(),
					mainInfo.getId());
			
			haveAuthority = flowProcess.canApproval(this.getSessionUser().getId());
			//flow本身是否已删除或已完成
			flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(mainInfo.getStatus());
			
			//当前审批结点的邮件
			userMails = flowProcess.getUserMails();
			
			// Default recipients are set only at the last approval of the current node.
			if(flowProcess.nodeLastApproval()){
				this.defaultUsers = flowProcess.getDefaultMails();
			}
			// At the last approval of the whole flow, the creator's mail is added so they learn
			// the outcome.
			if(flowProcess.flowLastApproval()){
				this.defaultUsers.add(flowProcess.getCreateUserMail());
			}
			return "detail";
		}
	}
	
	public String penddingApproval()throws Exception{
		// "P" is the status code used for the pending list, "A" for the full list below.
		pages = caChangeApprovalService.findPages(new TCaChangeInfo(),"P",getSessionUser(),this.pageNo,this.pageSize);
		return "pendding";
	}
	
	public String allApproval()throws Exception{
		if(mainInfo==null){
			pages = caChangeApprovalService.findPages(new TCaChangeInfo(),"A",getSessionUser(),this.pageNo,this.pageSize);
			return "all";
		}else{
			pages = caChangeApprovalService.findPages(mainInfo,"A",getSessionUser(),this.pageNo,this.pageSize);
			return "all";
		}
	}
	
	public String getParent(){
		return FlowApprovalConstants.AppType.CACHANGE.getParentName();
	}
	
	public TCaChangeInfo getMainInfo() {
		return mainInfo;
	}

	public void setMainInfo(TCaChangeInfo mainInfo) {
		this.mainInfo = mainInfo;
	}

	public List<TCaChangeInfo> getInfos() {
		return infos;
	}

	public void setInfos(List<TCaChangeInfo> infos) {
		this.infos = infos;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	/**
	 * These getters return fixed codes for the page to compare against.
	 */
	public String getAms(){
		return "AMS";
	}
	
	public String getNet(){
		return "NET";
	}
	
	public String getCbd(){
		return "CBD";
	}
	
	public String getCod(){
		return "COD";
	}

	public List<ErpCurrency> getCurrencyList() {
		return currencyList;
	}

	public void setCurrencyList(List<ErpCurrency> currencyList) {
		this.currencyList = currencyList;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
	
}

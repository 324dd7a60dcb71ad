/*
 * Serves the forwarder (consignee) approval pages: customer and forwarder lookups returned as AJAX
 * maps, a create form, file upload, submitting or drafting a request, paged lists and the detail
 * view. Form state travels between requests through two session keys: key, made by index(),
 * locates uploaded attachments, and cpKey, made by fileUpload(), locates the stored name and
 * original name of one uploaded file. create() and createDraft() read both keys, validate
 * forwarderInfo, assign a number and pass the record, session user and mail recipients to the
 * service, replying with "success_" plus the id or an error text. show() loads a saved request
 * with its approval flow to set the authority and mail fields for the page.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.TForwarderInfo;
import com.braverel.approval.service.ICAForwarderApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.db.model.ErpCustomer;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IErpDataService;
import com.braverel.share.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class CAForwarderApprovalAction extends ApprovalBaseAction{
	private static final long serialVersionUID = 1L;
	/**
	 * Result holder for the AJAX actions; each of them replaces it with a new map before filling
	 * it.
	 */
	private Map<String, Object> ajaxResultMap;
	
	@Autowired
	private ICAForwarderApprovalService caForwarderApprovalService;
	
	@Autowired
	private IFlowApprovalService flowApprovalService;
	
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	
	private TForwarderInfo forwarderInfo;
	
	private List<TForwarderInfo> forwarderList;
	
	@Autowired 
	private IErpDataService erpDataService;
	
	/**
	 * Search text bound from the request for the customer name lookup.
	 */
	private String q;
	
	private String key;
	
	/**
	 * Session key returned by fileUpload(); the page sends it back so create() can read the saved
	 * file name and its original name.
	 */
	private String cpKey;
	
	private File file;//对应页面file控件的name
	private String fileName;//文件名称
	
	private String personMail;
	
	/**
	 * Without search criteria no query runs and the list stays null.
	 */
	public String allForwarderList() throws Exception{
		if(forwarderInfo!=null){	
			forwarderList = caForwarderApprovalService.searchForwarderByName(forwarderInfo);
		}
		return "listForwarder";
	}
	
	/**
	 * Looks up customers by the bound text and returns them under "customerList" for the AJAX
	 * reply.
	 */
	public String findCustomer() throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		List<ErpCustomer> list = erpDataService.findCustomerByName(q);
		ajaxResultMap.put("customerList", list);
		return "success";
	}
	
	public String findForwarderListByLedgerAndCustomer() throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		// Needs forwarderInfo bound with a ledger and customer code; the result goes under
		// "forwarderList".
		List<TForwarderInfo> list = this.caForwarderApprovalService.findForwarderInfoByLedgerAndCusCode(forwarderInfo.getU8ledger(),forwarderInfo.getCustomerCode());
		ajaxResultMap.put("forwarderList", list);
		return "success";
	}
	
	/**
	 * Passes id, flag and the session user to the service and answers with a fixed "success"
	 * result.
	 */
	public String updateForwarderByID() throws Exception{
		if(forwarderInfo==null)throw new IllegalArgumentException("ID为null");	
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		this.caForwarderApprovalService.updateForwarderByID(forwarderInfo.getId(),forwarderInfo.getFlag(),this.getSessionUser());
		ajaxResultMap.put("result", "success");
		return "success";
	}
	
	public String showConfirmMail() throws Exception{		
		try{
			// Unlike the change action, the chosen salesperson's mail is passed in when building
			// the approval node, so the approvers found depend on it.
			List<FlowApprovalProcess> fapList = flowApprovalService.findFap(caForwarderApprovalService.buildAN(this.personMail,null,getSessionUser()));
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
	 * A new timestamp key is made on every form load so attachments from different forms stay
	 * apart; a bound id loads the record for editing.
	 */
	public String index() throws Exception{
		key = System.currentTimeMillis()+"";
		if(forwarderInfo!=null&&forwarderInfo.getId()!=null){
			forwarderInfo = caForwarderApprovalService.getForwarderInfoById(forwarderInfo.getId());
		}
		return "create";
	}
	

	/**
	 * Sets status "N" before saving, which createDraft() does not do; otherwise both follow the
	 * same steps.
	 */
	public void create() throws Exception{
		try {
			String validStr = this.validCreate();
			if(!StringUtil.isEmpty(validStr)){
				response.getWriter().print(validStr);
				return;
			}
			List<Attachment> attachments = null;
			String attachKey = "S_attachment";
			if(key!=null){
				attachKey += key;
			}
			if(session.get(attachKey)!=null){
				attachments = (List<Attachment>)session.get(attachKey);
			}
			List<String> lstCp = null;
			if(cpKey!=null){
				lstCp = (List<String>)session.get(cpKey);
			}
			forwarderInfo.setCogobuyNo(caForwarderApprovalService.createCogobuyNo());
			forwarderInfo.setStatus("N");
			// The uploaded file is applied only when the session list has exactly the two entries
			// fileUpload() stores: saved name at index 0, original name at index 1.
			if(lstCp!=null&&lstCp.size()==2){
				forwarderInfo.setCp(lstCp.get(0));
				forwarderInfo.setCpName(lstCp.get(1));
			}
			// Recipients in mails go to the service with the record, so any mailing happens inside
			// the save.
			TForwarderInfo tfi = caForwarderApprovalService.saveForwarderInfo(forwarderInfo,getSessionUser(),mails,attachments);
			if(tfi!=null && tfi.getId()!=null){
				response.getWriter().print("success_" + tfi.getId());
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
	 * Replies "0" for a missing file, a missing name or any failure, otherwise the new session
	 * key.
	 */
	public void fileUpload() throws Exception{
		response.setContentType("text/html;charset=UTF-8");
		try {
			if(file == null || StringUtil.isEmpty(fileName)){
				response.getWriter().print("0");
				return;
			}
			
			String saveName = caForwarderApprovalService.saveOrUpdateAttachment(file,fileName);
			List<String> list = new ArrayList<String>();
			list.add(saveName);
			list.add(fileName);
			// Example: a stored name "a.pdf" for upload "b.pdf" is kept as ["a.pdf", "b.pdf"]
			// under a key such as "12345", which is printed for the page to post back as cpKey.
			this.cpKey = System.currentTimeMillis()+"";
			session.put(this.cpKey,list);
			response.getWriter().print(cpKey);
		} catch (Exception e) {
			response.getWriter().print("0");
		}
	}
	
	/**
	 * Same validation, attachment and file handling as create(), but the status is left as bound
	 * from the form.
	 */
	public void createDraft() throws Exception{
		try {
			String validStr = this.validCreate();
			if(!StringUtil.isEmpty(validStr)){
				response.getWriter().print(validStr);
				return;
			}
			List<Attachment> attachments = null;
			String attachKey = "S_attachment";
			if(key!=null){
				attachKey += key;
			}
			if(session.get(attachKey)!=null){
				attachments = (List<Attachment>)session.get(attachKey);
			}
			
			List<String> lstCp = null;
			if(cpKey!=null){
				lstCp = (List<String>)session.get(cpKey);
			}
			
			forwarderInfo.setCogobuyNo(caForwarderApprovalService.createCogobuyNo());
			if(lstCp!=null&&lstCp.size()==2){
				forwarderInfo.setCp(lstCp.get(0));
				forwarderInfo.setCpName(lstCp.get(1));
			}
			TForwarderInfo tfi = caForwarderApprovalService.saveForwarderInfo(forwarderInfo,getSessionUser(),mails,attachments);
			if(tfi!=null && tfi.getId()!=null){
				response.getWriter().print("success_" + tfi.getId());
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
	
	public String listOpening() throws Exception{
		// The three lists differ only in the status code passed: "P" for open requests, "A" for
		// all, and an empty string for drafts.
		pages = caForwarderApprovalService.AllPages(forwarderInfo,"P",getSessionUser(),this.pageNo,this.pageSize);
		return "listOpening";
	}
	
	public String listAll() throws Exception{
		pages = caForwarderApprovalService.AllPages(forwarderInfo,"A",getSessionUser(),this.pageNo,this.pageSize);
		return "listAll";
	}
	
	public String listDraft() throws Exception{
		pages = caForwarderApprovalService.AllPages(forwarderInfo,"",getSessionUser(),this.pageNo,this.pageSize);
		return "listDraft";
	}
	
	/**
	 * Needs a logged-in user and a bound id; the service result is used without a null check.
	 */
	public String show() throws Exception{
		if(this.getSessionUser()==null) throw new IllegalArgumentException("请重新登录.");
		if(forwarderInfo==null)throw new IllegalArgumentException("ID为null");	
		forwarderInfo = caForwarderApprovalService.getForwarderInfoById(forwarderInfo.getId());
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.FORWARDER.getParentName(),
				forwarderInfo.getId());
		//当前用户有无审批权
		haveAuthority = flowProcess.canApproval(this.getSessionUser().getId());
		//flow本身是否已删除或已完成
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(forwarderInfo.getStatus());
		//当前审批结点的邮件
		userMails = flowProcess.getUserMails();
		// Default recipients are set only at the last approval of the current node.
		if(flowProcess.nodeLastApproval()){
			this.defaultUsers = flowProcess.getDefaultMails();
		}
		return "detail";
	}		
	
	/**
	 * Returns the first missing field's message in check order, or null when all are filled.
	 */
	private String validCreate() throws Exception{
		if(forwarderInfo==null)return "数据验证失败，请截屏并联系管理员";
		if(StringUtil.isEmpty(forwarderInfo.getCustomerName())) return "客户名称不能为空.";
		if(StringUtil.isEmpty(forwarderInfo.getCustomerAbbName())) return "客户简称不能为空";
		if(StringUtil.isEmpty(forwarderInfo.getU8ledger())) return "未获取到客户对应的账套.";
		if(StringUtil.isEmpty(forwarderInfo.getCustomerCode())) return "未获取到客户编码.";
		if(StringUtil.isEmpty(forwarderInfo.getDeliverUnit())) return "收货单位不能为空";
		if(StringUtil.isEmpty(forwarderInfo.getDeliverAdd())) return "收货地址(中文)不能为空";
		if(StringUtil.isEmpty(forwarderInfo.getContactName())) return "联系人不能为空";
		if(StringUtil.isEmpty(forwarderInfo.getOfficePhone())) return "联系电话不能为空";
		if(StringUtil.isEmpty(forwarderInfo.getPersonMail())) return "业务员无效";
		
		return null;
	}

	public TForwarderInfo getForwarderInfo() {
		return forwarderInfo;
	}

	public void setForwarderInfo(TForwarderInfo forwarderInfo) {
		this.forwarderInfo = forwarderInfo;
	}

	public List<TForwarderInfo> getForwarderList() {
		return forwarderList;
	}

	public void setForwarderList(List<TForwarderInfo> forwarderList) {
		this.forwarderList = forwarderList;
	}

	public ICAForwarderApprovalService getCaForwarderApprovalService() {
		return caForwarderApprovalService;
	}

	public void setCaForwarderApprovalService(
			ICAForwarderApprovalService caForwarderApprovalService) {
		this.caForwarderApprovalService = caForwarderApprovalService;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public String getQ() {
		return q;
	}

	public void setQ(String q) {
		this.q = q;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
	
	public String getParentName(){
		return FlowApprovalConstants.AppType.FORWARDER.getParentName();
	}
	
	/**
	 * Fixed return path, unlike the settable one in the change action.
	 */
	public String getReturnUrl(){
		return "/approval/caForwarderApproval_listOpening";
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getCpKey() {
		return cpKey;
	}

	public void setCpKey(String cpKey) {
		this.cpKey = cpKey;
	}

	public String getPersonMail() {
		return personMail;
	}

	public void setPersonMail(String personMail) {
		this.personMail = personMail;
	}
	
}

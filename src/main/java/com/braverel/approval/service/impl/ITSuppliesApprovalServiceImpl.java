/*
 * Records IT supplies requests and lists them page by page. saveApproval stamps a request with its
 * creator, time and department, then saves it. It then uses the saved id to save the detail rows,
 * start the approval flow from the node that buildAN builds, register the WeChat approval entry
 * and attach files, and only after all that mails the given addresses. findPages picks one of
 * three DAO query pairs from the approval status and the user's admin rights.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.ITSuppliesApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.po.ITSuppliesApproval;
import com.braverel.approval.po.ITSuppliesApprovalDetail;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IITSuppliesApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.ISerialService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ITSuppliesApprovalServiceImpl implements IITSuppliesApprovalService{

	/**
	 * Every collaborator below is injected through the setters at the end of the class; none is
	 * created here, so each stays null until its setter runs.
	 */
	private ITSuppliesApprovalDao itSuppliesApprovalDao;
	private ISerialService serialService;
	private IFlowApprovalProcessService flowApprovalProcessService;
	private IFlowApprovalService flowApprovalService;
	private AttachmentDao attachmentDao;
	private MailUtils mailUtil;
	private IWeixinApprovalService weixinApprovalService;
	
	/**
	 * Builds the key used to find the flow process for one IT supplies request. Parent name and
	 * type come from AppType.ITSUPPLIES, parentId links to the saved request, and employee is the
	 * creator's nickname. It returns null when there is no user or the nickname is empty.
	 */
	@Override
	public ApprovalNode buildAN(Integer parentId,TUser createUser) throws Exception{
		if(createUser==null||StringUtil.isEmpty(createUser.getNickName())){
			return null;
		}
		ApprovalNode an = new ApprovalNode();
		an.setCreateUser(createUser);
		an.setParentId(parentId);
		an.setParentName(AppType.ITSUPPLIES.getParentName());
		an.setType(AppType.ITSUPPLIES.getTypeCode());
		an.setEmployee(createUser.getNickName());
		return an;
	}

	//IT耗材申请单号创建
    @Override
    public String createCogobuyNo() throws Exception{
        // The number is the literal prefix IT followed by whatever serial the serial service
        // returns for the IT supplies serial type.
        StringBuffer so = new StringBuffer("IT");
        so.append(serialService.saveAndfindSerial(TSerialType.IT_SUPPLIES.getType(), "yyyyMM", 3));
        return so.toString();
    }
    
	@Override
	public Integer saveApproval(ITSuppliesApproval itSuppliesApproval,TUser user,List<String>mails,List<Attachment>attachments) throws Exception { 
		// A missing user is reported as a session problem and rejected before anything is written.
		if(user==null){
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		itSuppliesApproval.setCreateUserId(user.getId());
		itSuppliesApproval.setCreateUserName(user.getName());
		itSuppliesApproval.setCreateTime(new Date());
		itSuppliesApproval.setUpdateTime(itSuppliesApproval.getCreateTime());
		itSuppliesApproval.setIsDelete(WebSiteDictionary.BYTE_NO);
		// Department id and name stay unset when the user has no department.
		if(user.getTDepartment()!=null){
			itSuppliesApproval.setDeptId(user.getTDepartment().getId());
			itSuppliesApproval.setDeptName(user.getTDepartment().getDepartmentName());
		}
		// The main row is saved first because every later step reads getId() as the key that ties
		// details, flow process, WeChat entry and attachments to this request.
		itSuppliesApprovalDao.saveOrUpdate(itSuppliesApproval);
		saveOrUpdateDetail(itSuppliesApproval);
		// findFap resolves the flow process for the node built from this request; buildAN passes
		// null here when the user has no nickname.
		flowApprovalProcessService.save(flowApprovalService.findFap(buildAN(itSuppliesApproval.getId(), user)));
		weixinApprovalService.saveOrUpdate(AppType.ITSUPPLIES.getParentName(), itSuppliesApproval.getId());
		attachmentDao.addAll(attachments, user, AppType.ITSUPPLIES.getParentName(), itSuppliesApproval.getId());
		// Mail goes out only when at least one address is given; both paths return the same id.
		if(mails !=null&&!mails.isEmpty()){
			sendMail(mails,itSuppliesApproval,user);
			return itSuppliesApproval.getId();
		}		
		return itSuppliesApproval.getId();
	}
	
	/**
	 * Links each non-null detail to the parent through mainId and saves them in one batch. A null
	 * or empty list saves nothing, and null entries are dropped, so a list of only nulls also
	 * writes nothing.
	 */
	private void saveOrUpdateDetail(ITSuppliesApproval itSuppliesApproval)
			throws Exception {
		if(itSuppliesApproval.getDetail()==null||itSuppliesApproval.getDetail().isEmpty()){	
			return;
		}
		List<ITSuppliesApprovalDetail> details = new ArrayList<ITSuppliesApprovalDetail>();
		for (ITSuppliesApprovalDetail detail : itSuppliesApproval
				.getDetail()) {
			if(detail!=null){
				detail.setMainId(itSuppliesApproval.getId());
				details.add(detail);
			}
		}
		if(details!=null&&!details.isEmpty()){
			itSuppliesApprovalDao.saveOrUpdateAll(details);
		}
	}
	
	private void sendMail(List<String>mails,ITSuppliesApproval itSuppliesApproval,TUser user){
		// The model carries the whole request plus a message line for the itSuppliesApproval.ftl
		// template.
		Map<Object,Object> map = new HashMap<Object,Object>();
		map.put("itSuppliesApproval", itSuppliesApproval);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		map.put("msg",itSuppliesApproval.getCreateUserName()+"提交的IT耗材申请流程需要您处理，访问以下链接查看该申请：");
		cogoBuyMail.setToMails(mails.toArray(new String[0]));
		cogoBuyMail.setTitle("[IT耗材申请] - "+itSuppliesApproval.getCreateUserName()+"提交的IT耗材申请流程需要您处理 ");
		cogoBuyMail.setTemplate("itSuppliesApproval.ftl");
		cogoBuyMail.setModel(map);
		// Reply-To is set only when the submitting user has a mail address.
		if(user!=null &&!StringUtil.isEmpty(user.getUserMail())){
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		// Send failures are caught and printed, so the saved request, flow and attachments remain
		// even when mail fails.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	@Override
	public ITSuppliesApproval findById(Integer id) throws Exception {
		return itSuppliesApprovalDao.findById(id);
	}

	@Override
	public Pages findPages(ITSuppliesApproval itSuppliesApproval,
			String approvalStatus, TUser user, int pageNo, int pageSize)
			throws Exception {
		Pages pages = new Pages();
		Long count = new Long(0);
		// An empty status or P selects the user's pending items; any other value lists requests,
		// scoped by the user's rights.
		if(StringUtil.isEmpty(approvalStatus)||approvalStatus.equals("P")){//待处理
			count = itSuppliesApprovalDao.findPendingCount(user);
			
			// The list query runs only when the count is positive; at zero the page keeps the list
			// Pages starts with and reports count 0.
			if(count>0){
				pages.setList(itSuppliesApprovalDao.findPendingList(user,pageNo,pageSize));
			}
		}else{
			// Super managers and IT supplies module administrators query with the filter object
			// alone; everyone else uses the findAll queries, which also take the user.
			if(user.isSuperManager()||user.isModuleAdministrator(AppType.ITSUPPLIES.getTypeCode())){//管理员
				count = itSuppliesApprovalDao.findSupCount(itSuppliesApproval);			
				if(count>0){
					pages.setList(itSuppliesApprovalDao.findSupList(itSuppliesApproval,pageNo,pageSize));
				}
			}else{
				count = itSuppliesApprovalDao.findAllCount(itSuppliesApproval,user);
				if(count>0){
					pages.setList(itSuppliesApprovalDao.findAllList(itSuppliesApproval, user, pageNo, pageSize));
				}
			}
			
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	public void setItSuppliesApprovalDao(ITSuppliesApprovalDao itSuppliesApprovalDao) {
		this.itSuppliesApprovalDao = itSuppliesApprovalDao;
	}

	public void setSerialService(ISerialService serialService) {
		this.serialService = serialService;
	}

	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}

	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setWeixinApprovalService(IWeixinApprovalService weixinApprovalService) {
		this.weixinApprovalService = weixinApprovalService;
	}

	
	
}

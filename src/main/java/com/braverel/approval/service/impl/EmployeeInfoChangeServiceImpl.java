/*
 * Records employee IT information changes and starts their approval flow. saveApproval stores the
 * change, saves the approval steps built for the new record's id, and mails the approvers whose
 * step is current. findPages chooses between a pending-items query and history queries based on
 * approval status and user role, and the remaining methods pass lookups straight to the DAO. The
 * DAO, the two approval services and the mail utility are supplied through setters.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.EmployeeInfoChangeDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.EmployeeInfoChange;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.SystemInfoChange;
import com.braverel.approval.service.IEmployeeInfoChangeService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeeInfoChangeServiceImpl implements IEmployeeInfoChangeService {

	private IFlowApprovalProcessService flowApprovalProcessService;
	private IFlowApprovalService flowApprovalService;
	private EmployeeInfoChangeDao employeeInfoChangeDao;
	private MailUtils mailUtil ;

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	public void setFlowApprovalService(
			IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}

	public void setEmployeeInfoChangeDao(EmployeeInfoChangeDao employeeInfoChangeDao) {
		this.employeeInfoChangeDao = employeeInfoChangeDao;
	}

	@Override
	public Integer saveApproval(EmployeeInfoChange empInfoChange,
			ApprovalNode an) throws Exception {
		// The change must be saved first, because its generated id is set as the approval node's
		// parent id before findFap is called.
		empInfoChange.setAddTime(new Date());
		employeeInfoChangeDao.save(empInfoChange);
		an.setParentId(empInfoChange.getId());
		List<FlowApprovalProcess> fapList = flowApprovalService.findFap(an);
		flowApprovalProcessService.save(fapList);
		List<String> mails = new ArrayList<String>() ;
		// Only steps flagged as current receive the mail; if none is current, the mail is built
		// with no recipients.
		for (FlowApprovalProcess fap : fapList) {
			if(FlowApprovalConstants.BYTE_YES.equals(fap.getIsCurrent())){
				mails.add(fap.getApprovalUser().getUserMail()) ;
			}
		}
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("empInfoChange", empInfoChange);
		// Both String.valueOf and StringBuilder.append render a null name as the text null.
		map.put("msg", new StringBuilder(String.valueOf(empInfoChange.getName())).append("的IT信息变更需要您处理，访问以下链接查看信息变更：").toString());
		CogoBuyMail cogoBuyMail = new CogoBuyMail() ;
		cogoBuyMail.setToMails(mails.toArray(new String[] {}));
		cogoBuyMail.setTitle(new StringBuilder("[IT信息变更] - ").append(empInfoChange.getName()).append("的IT信息变更需要您处理").toString());
		cogoBuyMail.setTemplate("empInfoChange.ftl");
		cogoBuyMail.setModel(map);
		// A mail failure is printed and swallowed, so the saved change and its steps stay in place
		// and the id is still returned.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return empInfoChange.getId();
	}

	@Override
	public EmployeeInfoChange findById(int id) throws Exception {
		return (EmployeeInfoChange) employeeInfoChangeDao.findById(EmployeeInfoChange.class, id);
	}

	@Override
	public List<SystemInfoChange> findSystemInfoChange(String changeType) throws Exception {
		return employeeInfoChangeDao.findSystemInfoChange(changeType);
	}

	@Override
	public Pages findPages(EmployeeInfoChange employeeInfoChange,
			String approvalStatus, TUser user, int pageNo, int pageSize)
			throws Exception {
		Pages pages = new Pages() ;
		Long count = new Long(0);
		// A null, empty or P status shows the user's pending items and ignores the filter object.
		// Any other status uses the Sup queries for super managers and the All queries otherwise,
		// both given the filter and the user.
		if(StringUtil.isEmpty(approvalStatus) || approvalStatus.equals("P")){
			count = employeeInfoChangeDao.findPendingCount(user);
			if(count > 0){
				pages.setList(employeeInfoChangeDao.findPendingList(user,pageNo,pageSize)) ;
			}
		}else{
			if(user.isSuperManager()){
				count = employeeInfoChangeDao.findSupCount(employeeInfoChange,user) ;
				if(count > 0){
					pages.setList(employeeInfoChangeDao.findSupList(employeeInfoChange,user,pageNo,pageSize)) ;
				}
			}else{
				count = employeeInfoChangeDao.findAllCount(employeeInfoChange,user) ;
				if(count > 0){
					pages.setList(employeeInfoChangeDao.findAllList(employeeInfoChange,user,pageNo,pageSize)) ;
				}
			}
		}
		pages.setCount(count.intValue()) ;
		pages.setPageNo(pageNo) ;
		pages.setPageSize(pageSize) ;
		return pages ;
	}
}

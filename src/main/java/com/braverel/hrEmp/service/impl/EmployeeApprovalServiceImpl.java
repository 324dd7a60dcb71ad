/*
 * Submits and lists employment approvals tied to an interview record. saveApproval assigns a
 * serial number, saves the approval and links it back to its interview. It then builds the
 * approval flow from a root node made by buildAN plus one confirmation node for the chosen
 * approver, saves that flow, and mails the flow's default recipients through sendMail. findPages
 * picks one of three DAO count/list pairs by status and the user's role. Collaborators are set
 * through setters, and userService is also field-injected.
 */
package com.braverel.hrEmp.service.impl;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.FlowProcess;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.hrEmp.dao.EmployeeApprovalDao;
import com.braverel.hrEmp.po.EmployeeApproval;
import com.braverel.hrEmp.po.Interview;
import com.braverel.hrEmp.service.IEmployeeApprovalService;
import com.braverel.service.ISerialService;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class EmployeeApprovalServiceImpl implements IEmployeeApprovalService {
	private EmployeeApprovalDao employeeApprovalDao;

	private ISerialService serialService;

	private IFlowApprovalProcessService flowApprovalProcessService;
	private IFlowApprovalService flowApprovalService;
	private MailUtils mailUtil;
	private IWeixinApprovalService weixinApprovalService;

	@Autowired
	private IUserService userService;
	
	/**
	 * 构建审批树
	 *
	 * @param dept
	 * @param level
	 * @param user
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	@Override
	public ApprovalNode buildAN(String dept,Integer level, TUser user,Integer parentId) throws Exception {
		// A missing department or creator yields null instead of a node; level and parentId may be
		// null.
		if (dept == null || user == null) {
			return null;
		}
		ApprovalNode an = new ApprovalNode();
		// Only a level of exactly 1 sets condition5 to "Y"; null, 2 or any other level leaves it
		// unset.
		if(level!=null&&level==1){
			an.setCondition5("Y");
		}
		an.setDept(dept);
		an.setCreateUser(user);
		an.setType(FlowApprovalConstants.AppType.EMPLOYEE.getTypeCode());
		an.setParentName(FlowApprovalConstants.AppType.EMPLOYEE
				.getParentName());
		// saveApproval passes the saved approval's id here as the parent of the flow.
		an.setParentId(parentId);
		return an;
	}

	/**
	 * 构建cogobuy 流水号
	 *
	 * @return
	 * @throws Exception
	 */
	@Override
	public String createCogobuyNo() throws Exception {
		// The result is EMP followed by whatever saveAndfindSerial returns for the EMPLOYEE serial
		// type with pattern yyyyMM and length argument 3, fetched anew on each call.
		StringBuffer so = new StringBuffer("EMP");
		so.append(serialService.saveAndfindSerial(
				TSerialType.EMPLOYEE.getType(), "yyyyMM", 3));
		return so.toString();
	}

	@Override
	public EmployeeApproval saveApproval(
			EmployeeApproval employeeApproval, TUser user) throws Exception {
		// A null user stops the submission before any serial number is taken or anything is
		// written.
		if (user == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		employeeApproval.setCogobuyNo(createCogobuyNo());
		employeeApproval.setCreateTime(new Date());
		employeeApproval.setCreateUserName(user.getName());
		employeeApproval.setIsDelete(WebSiteDictionary.BYTE_NO);

        // The interview is loaded by the approval's iid and must exist, because its employment id
        // is set below.
        Interview interview=employeeApprovalDao.findById(Interview.class,employeeApproval.getIid());
		// Saving comes before the interview update so that getId() holds the saved id for the
		// interview link and for the flow parentId.
		employeeApprovalDao.saveOrUpdate(employeeApproval);

		interview.setEmploymentId(employeeApproval.getId());

        employeeApprovalDao.update(interview);

		try {
			employeeApproval.getDeptId();
		} catch (Exception e) {
			throw new IllegalSqlParameterException("部门数据为空！！！");
		}

		// The approver chosen on the approval becomes an extra confirmation node;
		// createApprovalNode throws if no user is found for that id.
		TUser nodeUser = userService.findById(employeeApproval.getApprovalUserId());
		ApprovalNode node = createApprovalNode(nodeUser);
		// deptId must be non-null here because it is converted with toString().
		List<FlowApprovalProcess> fapList = flowApprovalService.findFap(buildAN(
                employeeApproval.getDeptId().toString(),employeeApproval.getLevel(), user,employeeApproval.getId()), node);
		// The flow process, and with it the mail recipients, is derived from the same list that is
		// saved on the next line.
		FlowProcess flowProcess = flowApprovalProcessService
				.getFlowProcess(fapList);
		flowApprovalProcessService.save(fapList);
		// A failed mail does not undo the saved records, because sendMail catches and prints its
		// own exceptions.
		sendMail(flowProcess.getDefaultMails(), employeeApproval, user);
		return employeeApproval;
	}

	@Override
	public void sendMail(List<String> toMails, EmployeeApproval employeeApproval, TUser user) {
		// No recipients or no approval means no mail and no error.
		if (toMails == null || toMails.isEmpty() || employeeApproval == null) {
			return;
		}
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("employeeApproval", employeeApproval);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		map.put("msg", employeeApproval.getCreateUserName()
				+ "提交的录用申请流程需要您处理，访问以下链接查看该申请：");
		cogoBuyMail.setToMails(toMails.toArray(new String[0]));
		cogoBuyMail.setTitle("[录用申请] - "
				+ employeeApproval.getCreateUserName() + "提交的录用申请流程需要您处理 ");
		cogoBuyMail.setTemplate("employeeApproval.ftl");
		cogoBuyMail.setModel(map);
		// Replies go to the submitter only when the user has a non-empty mail address.
		if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public EmployeeApproval findById(Integer id) throws Exception {
		return employeeApprovalDao.findById(id);
	}

	@Override
	public Pages findPages(EmployeeApproval positionApproval, String approvalStatus, TUser user, int pageNo, int pageSize) throws Exception {

		Pages pages = new Pages();
		Long count = new Long(0l);
		// An empty status or "P" lists items pending for this user. Any other status lists all
		// matching approvals for a super manager or EMPLOYEE module administrator, and otherwise
		// uses the user-scoped findAllCount/findAllList. For example, status "A" from an ordinary
		// user takes the third branch. user must be non-null on every path.
		if (StringUtil.isEmpty(approvalStatus) || approvalStatus.equals("P")) {
			count = employeeApprovalDao.findPendingCount(user);
			// The list query runs only for a positive count; with zero matches the list is not set
			// and the count stays 0.
			if (count > 0) {
				pages.setList(employeeApprovalDao.findPendingList(user, pageNo, pageSize));
			}
		} else if (user.isSuperManager() || user.isModuleAdministrator(FlowApprovalConstants.AppType
				.EMPLOYEE.getTypeCode())) {
			count = employeeApprovalDao.findSupCount(positionApproval);
			if (count > 0) {
				pages.setList(employeeApprovalDao.findSupList(positionApproval, pageNo, pageSize));
			}
		} else {
			count = employeeApprovalDao.findAllCount(positionApproval, user);
			if (count > 0) {
				pages.setList(employeeApprovalDao.findAllList(positionApproval, user, pageNo, pageSize));
			}
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	public void setSerialService(ISerialService serialService) {
		this.serialService = serialService;
	}

	public void setEmployeeApprovalDao(EmployeeApprovalDao employeeApprovalDao) {
		this.employeeApprovalDao = employeeApprovalDao;
	}

	public void setFlowApprovalProcessService(IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setWeixinApprovalService(IWeixinApprovalService weixinApprovalService) {
		this.weixinApprovalService = weixinApprovalService;
	}
	public void setUserService(IUserService userService) {
		this.userService = userService;
	}

	/**
	 * Builds the single extra node for the chosen approver, of type EMPLOYEE with node code
	 * appro_check; a null user fails with IllegalArgumentException.
	 */
	private ApprovalNode createApprovalNode(TUser nodeUser) throws Exception {
		if(nodeUser==null){
			throw new IllegalArgumentException("无创建人...");
		}
		ApprovalNode approvalNode=new ApprovalNode();
		approvalNode.setType("EMPLOYEE");
		approvalNode.setNodeUser(nodeUser.getNickName());
		approvalNode.setNodeSort(0.1);
		approvalNode.setNodeName("招聘申请人确认");
		approvalNode.setNodeCode("appro_check");
		approvalNode.setUser(nodeUser);
		return   approvalNode;
	}
}

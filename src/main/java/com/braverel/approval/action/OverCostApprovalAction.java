/*
 * Serves web requests for over-cost approval forms: form setup, a preview of approval mail
 * recipients, creating a request, showing one, listing pending and all requests, and recording an
 * approval step. Each action reads fields bound from the request through setters, such as
 * overCostApproval, key, parent and parentId. It fills fields that the view reads through getters,
 * along with inherited ones such as flowProcess, userMails and pages. Methods that return a String
 * name a view result. The void methods write plain text directly to the response instead.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.OverCostApprovalStatuss;
import com.braverel.approval.po.Region;
import com.braverel.approval.po.TCostLimitRecordUtilPO;
import com.braverel.approval.po.TOverCostApproval;
import com.braverel.approval.service.ICostLimitService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IOverCostApprovalService;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IDepartmentService;
import com.braverel.service.IMasterService;
import com.braverel.service.ISerialService;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class OverCostApprovalAction extends ApprovalBaseAction {
	private static final long serialVersionUID = -1078310654709176375L;
	
	@Autowired private IOverCostApprovalService overCostApprovalService;
	@Autowired private IUserService userService;
	@Autowired private IMasterService masterService;
	@Autowired private IDepartmentService departmentService;
	@Autowired private IFlowApprovalProcessService flowApprovalProcessService;
	@Autowired private IFlowApprovalService flowApprovalService;
	@Autowired private ISerialService serialService;
	@Autowired private ICostLimitService costLimitService;
	
	private TUser currentUser;
	private List<TBu> buList;
	private List<TDepartment> deptList;
	private List<Region> regionList;
	private List<TCurrency> currencyList;
	private TOverCostApproval overCostApproval;
	/**
	 * Optional suffix for the session attribute that holds uploaded attachments, so that more than
	 * one upload set can exist in the same session.
	 */
	private String key;
	private OverCostApprovalStatuss[] overCostApprovalStatuss;
	private BigDecimal approvalUserLimit;
	private List<TCostLimitRecordUtilPO> approvalUserLimitList;
	private List<TCostLimitRecordUtilPO> userApprovlRecord;
	/**
	 * Table name and row id of the flow being approved; approval() accepts only the value that
	 * getParent() returns.
	 */
	private String parent;
	private Integer parentId;
	
	
	
	/**
	 * Fills the lookup lists for the entry form: the current user reloaded by session id, BUs,
	 * departments that have a BU, regions and currencies.
	 */
	public String index() throws Exception {
		currentUser = userService.findUser(getSessionUser().getId());
		buList = masterService.findBu();
		deptList = departmentService.findByBuIsNotNull();
		regionList = masterService.findRegionList();
		currencyList = masterService.findCurrencyList();
		return "index";
	}
	
	/**
	 * Without creator, department, BU and region no sub code can be resolved, so the mail view is
	 * shown with the not-existed flag set.
	 */
	public String showConfirmMail() throws Exception {
		if(overCostApproval == null || overCostApproval.getCreateUserId() == null 
				|| overCostApproval.getDeptId() == null || overCostApproval.getBuId() == null 
				|| overCostApproval.getRegionId() == null) {
			subCodeNotExisted = true;
			return "mail";
		}
		
		try {
			// Looks up an OVERCOST sub code first and falls back to the COST one; tag records
			// which was used, because each kind needs its own condition lookup and flow process
			// builder.
			String subCode = flowApprovalService.findSubCode("OVERCOST", overCostApproval.getCreateUserId(), overCostApproval.getBuId(), overCostApproval.getDeptId());
			String tag = "useOverCost";
			if(subCode == null || StringUtil.isEmpty(subCode)) {
				tag = "useCost";
				subCode = flowApprovalService.findSubCode("COST", overCostApproval.getCreateUserId(), overCostApproval.getBuId(), overCostApproval.getDeptId());
			}
			// Checked again because the COST lookup can also come back empty.
			if(StringUtil.isEmpty(subCode)) {
				subCodeNotExisted = true;
				return "mail";
			}
			overCostApproval.setSubCode(subCode);
			ApprovalCondition condition;
			if(tag.equals("useOverCost")) {
				condition = overCostApprovalService.findApprovalConditionByInfoOver(overCostApproval);
				approvalStatusList = flowApprovalService.findAllApprovalStatus(condition, getSessionUser());
				flowProcess = flowApprovalProcessService.getFlowProcess(approvalStatusList, getSessionUser().getId());
			} else {
				condition = overCostApprovalService.findApprovalConditionByInfo(overCostApproval);
				approvalStatusList = flowApprovalService.findAllApprovalStatus(condition, getSessionUser());
				flowProcess = flowApprovalProcessService.getOverCostFlowProcess(approvalStatusList, getSessionUser().getId());
			}
			// Stops with a flag when some node of the computed flow has no approver, so the form
			// cannot be sent to an empty step.
			if(!flowProcess.nodeHaveUser()) {
				nodeNoApprovalUser = true;
				return "mail";
			}
			userMails = flowProcess.getUserMails();
			defaultUsers = flowProcess.getDefaultMails();
			return "mail";
		}
		catch(Exception e) {
			e.printStackTrace();
			subCodeNotExisted = true;
			return "mail";
		}
	}
	
	/**
	 * Reports a failed check as a plain-text message and returns at once. On success the body is
	 * success_ followed by the new id, which the caller can parse.
	 */
	public void create() throws Exception {
		if(overCostApproval == null) {
			response.getWriter().print("数据表单验证失败，请截屏并联系管理员");
			return;
		}
		if(overCostApproval.getCreateUserId() == null) {
			response.getWriter().print("用户不能为空");
			return;
		}
		if(overCostApproval.getDeptId() == null) {
			response.getWriter().print("部门不能为空");
			return;
		}
		if(overCostApproval.getBuId() == null) {
			response.getWriter().print("BU不能为空");
			return;
		}
		if(overCostApproval.getRegionId() == null) {
			response.getWriter().print("区域不能为空");
			return;
		}
		
		List<Attachment> attachments = null;
		String attachKey = "S_attachment";
		// With key "2", for example, the attachments are read from session attribute
		// S_attachment2.
		if(key != null) attachKey = attachKey + key;
		if(session.get(attachKey) != null) attachments = (List<Attachment>) session.get(attachKey);
		
		try {
			// The new request's serial number is the service result with an O prefix.
			String serialNo = "O" + serialService.saveAndfindSerial(TSerialType.OVERCOST.getType(), "yyyyMM", 3);
			Integer id = overCostApprovalService.saveOverCostApproval(overCostApproval, getSessionUser(), mails, attachments, serialNo);
			if(id != null) {
				response.getWriter().print("success_" + id);
				return;
			}
		} catch(IllegalSqlParameterException sqlE) {
			sqlE.printStackTrace();
			response.getWriter().print(sqlE.getMessage());	
		} catch(Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库异常，请联系管理员或稍后再试。");
		}
		// Reached when the save returns a null id or after either catch block. The response then
		// ends with error, following any message already printed.
		response.getWriter().print("error");
	}
	
	/**
	 * Throws IllegalArgumentException when no id is bound or no record matches it. Otherwise it
	 * loads the creator's record history and the flow state for the view.
	 */
	public String show() throws Exception {
		if(overCostApproval == null || overCostApproval.getId() == null) 
			throw new IllegalArgumentException("ID为null");
		overCostApproval = overCostApprovalService.findById(overCostApproval.getId());
		if(overCostApproval == null) {
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		userApprovlRecord = overCostApprovalService.findUserApprovlRecord(overCostApproval.getYear(), overCostApproval.getMonth(), 
				overCostApproval.getBuId(), overCostApproval.getDeptId(), overCostApproval.getCreateUserId());
		// Pads the creator's history to twelve entries so the view can lay it out as a fixed
		// monthly grid.
		converCostLimitRecordUtil(userApprovlRecord);
		flowProcess = flowApprovalProcessService.getFlowProcess("T_OverCostApproval", overCostApproval.getId());
		haveAuthority = flowProcess.canApproval(getSessionUser().getId());
		//是否有权限审批
		if(haveAuthority) {
			// The approver's own limit and records for the request's year and month are loaded
			// only when the session user may approve at the current node.
			approvalUserLimit = costLimitService.findUserCostLimit(getSessionUser().getId(), overCostApproval.getYear(), overCostApproval.getMonth());
			approvalUserLimitList = costLimitService.findUserCostLimitRecord(getSessionUser().getId(), overCostApproval.getYear(), overCostApproval.getMonth());
			converCostLimitRecordUtil(approvalUserLimitList);
		}
		//是否删除或结束
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(overCostApproval.getStatus());
		userMails = flowProcess.getUserMails();
		// Default mail recipients are offered only at the last approval step.
		if(flowProcess.nodeLastApproval()) {
			defaultUsers = flowProcess.getDefaultMails();				
		}
		return "show";
	}	
	
	/**
	 * 可用金额列表填充数据
	 * @param src
	 */
	private void converCostLimitRecordUtil(List<TCostLimitRecordUtilPO> src) {
		if(src == null) src = new ArrayList<TCostLimitRecordUtilPO>();
		if(src.size() < 12) {
			src.add(0, new TCostLimitRecordUtilPO());
			converCostLimitRecordUtil(src);
		}
	}
	
	/**
	 * Mode P asks the service for requests pending for the session user, with no filter.
	 */
	public String penddingApproval() throws Exception {
		pages = overCostApprovalService.findPages(new TOverCostApproval(), "P", getSessionUser(), pageNo, pageSize);
		return "pendding";
	}
	
	/**
	 * Loads the filter lists and status values for the search form; with no bound filter an empty
	 * TOverCostApproval is used, so mode A lists everything visible to the user.
	 */
	public String allApproval() throws Exception {
		currentUser = userService.findUser(getSessionUser().getId());
		buList = masterService.findBu();
		deptList = departmentService.findByBuIsNotNull();
		overCostApprovalStatuss = OverCostApprovalStatuss.values();
		if(overCostApproval == null) {
			pages = overCostApprovalService.findPages(new TOverCostApproval(), "A", getSessionUser(), pageNo, pageSize);
		} else {
			pages = overCostApprovalService.findPages(overCostApproval, "A", getSessionUser(), pageNo, pageSize);
		}
		return "all";
	}
	
	public void approval() throws Exception {
		log.info(new Date()+"*approval  ****parent= "+parent+"   parentId= "+parentId);
		// Rejects a missing id, or a parent other than T_OverCostApproval after trimming, before
		// any flow lookup.
		if(StringUtil.isEmpty(parent) || parentId == null || !getParent().equals(parent.trim())) {
			response.getWriter().print("error");
			return;
		}
		try {
			flowProcess = flowApprovalProcessService.getFlowProcess(parent.trim(), parentId);
			// Authority is checked again on the server, so a user who is not the approver at the
			// current node gets error even when posting directly.
			haveAuthority = flowProcess.canApproval(getSessionUser().getId());
			log.info("*****haveAuthority= "+haveAuthority);
			if(!haveAuthority) {
				response.getWriter().print("error");
				return;
			}
			flowApprovalService.approval(parent, parentId, getSessionUser(), mails);
			// The record is read after the approval step. Its year, month, limit and creator,
			// together with the approver id, drive the update of usable cost amounts.
			overCostApproval = overCostApprovalService.findById(parentId);
			costLimitService.updateUsableForOverCostApproval(overCostApproval.getYear(), overCostApproval.getMonth(), overCostApproval.getLimit(), overCostApproval.getCreateUserId(), getSessionUser().getId());
			response.getWriter().print("success");
		}catch(Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}
	
	@Override
	public TUser getCurrentUser() {
		return currentUser;
	}

	@Override
	public void setCurrentUser(TUser currentUser) {
		this.currentUser = currentUser;
	}

	public List<TBu> getBuList() {
		return buList;
	}

	public void setBuList(List<TBu> buList) {
		this.buList = buList;
	}

	public List<TDepartment> getDeptList() {
		return deptList;
	}

	public void setDeptList(List<TDepartment> deptList) {
		this.deptList = deptList;
	}

	public List<Region> getRegionList() {
		return regionList;
	}

	public void setRegionList(List<Region> regionList) {
		this.regionList = regionList;
	}

	public List<TCurrency> getCurrencyList() {
		return currencyList;
	}

	public void setCurrencyList(List<TCurrency> currencyList) {
		this.currencyList = currencyList;
	}

	public TOverCostApproval getOverCostApproval() {
		return overCostApproval;
	}

	public void setOverCostApproval(TOverCostApproval overCostApproval) {
		this.overCostApproval = overCostApproval;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Returns a constant table name rather than the bound parent field; approval() compares the
	 * request value against it.
	 */
	public String getParent() {
		return "T_OverCostApproval";
	}

	/**
	 * Type code that matches the OVERCOST sub-code lookup in showConfirmMail.
	 */
	public String getTypeCode() {
		return "OVERCOST";
	}

	public OverCostApprovalStatuss[] getOverCostApprovalStatuss() {
		return overCostApprovalStatuss;
	}

	public void setOverCostApprovalStatuss(
			OverCostApprovalStatuss[] overCostApprovalStatuss) {
		this.overCostApprovalStatuss = overCostApprovalStatuss;
	}

	public BigDecimal getApprovalUserLimit() {
		return approvalUserLimit;
	}

	public void setApprovalUserLimit(BigDecimal approvalUserLimit) {
		this.approvalUserLimit = approvalUserLimit;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public List<TCostLimitRecordUtilPO> getApprovalUserLimitList() {
		return approvalUserLimitList;
	}

	public void setApprovalUserLimitList(
			List<TCostLimitRecordUtilPO> approvalUserLimitList) {
		this.approvalUserLimitList = approvalUserLimitList;
	}

	public List<TCostLimitRecordUtilPO> getUserApprovlRecord() {
		return userApprovlRecord;
	}

	public void setUserApprovlRecord(List<TCostLimitRecordUtilPO> userApprovlRecord) {
		this.userApprovlRecord = userApprovlRecord;
	}

}

/*
 * Admin pages for approval status definitions. add loads roles, type codes and configs for the
 * form, and list loads roles and the statuses grouped by string key. create, update and delete
 * print "success" or "error" to the response. roleList fills the roles map shared by both page
 * methods. The static flagMap gives display labels for the single-letter flags S, N and E.
 */
package com.braverel.approval.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.approval.po.ApprovalConfig;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.approval.service.IApprovalConfigService;
import com.braverel.approval.service.IApprovalStatusService;
import com.braverel.db.po.TRole;
import com.braverel.service.IRoleService;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class ApprovalStatusAction extends AdminBaseAction {

	private static final long serialVersionUID = -2625727810454181751L;

	@Autowired
	private IApprovalStatusService approvalStatusService;
	@Autowired
	private IApprovalConfigService approvalConfigService;
	@Autowired
	private IRoleService roleService;

	private Map<String, List<ApprovalStatus>> statuses;

	private List<ApprovalConfig> configs;

	private Integer id;

	private ApprovalStatus status;

	/**
	 * Static, so it is shared by every instance, and setFlagMap replaces it for all of them. The
	 * labels read start, approval and complete.
	 */
	private static Map<String, String> flagMap = new HashMap<String, String>();
	static {
		flagMap.put("S", "开始");
		flagMap.put("N", "审批");
		flagMap.put("E", "完成");
	}

	private Map<String, TRole> roles;

	private List<String> typeCodes;

	private List<ApprovalStatus> approvalStatusList;

	public String add() throws Exception {
		this.roleList();

		typeCodes = approvalConfigService.findTypeCodelist();

		configs = approvalConfigService.findConfigList();
		return "add";
	}

	public void create() throws Exception {

		// Only checks that both the status and its list are present; their contents go to
		// addStatus without checks here.
		if (status == null || approvalStatusList == null) {
			response.getWriter().print("error");
		} else {
			approvalStatusService.addStatus(status, approvalStatusList);

			response.getWriter().print("success");
		}

	}

	public String list() throws Exception {
		this.roleList();

		statuses = approvalStatusService.getMapedStatus();

		return "list";
	}

	public void update() throws Exception {
		// Only null is rejected here; any check on the fields is left to updateStatus.
		if (status == null) {
			response.getWriter().print("error");
		} else {
			approvalStatusService.updateStatus(status);

			response.getWriter().print("success");
		}
	}

	/**
	 * Keys are role ids turned into strings with "" + id, so a role with id 3 is stored under "3".
	 * A role with the same id as an earlier one replaces it.
	 */
	private void roleList() throws Exception {
		List<TRole> allRoles = roleService.findAll();
		roles = new HashMap<String, TRole>();
		for (TRole role : allRoles) {
			roles.put("" + role.getId(), role);
		}
	}

	public void delete() throws Exception {
		// A status is deleted by the pair typeCode and subCode, not by the id field. Both must be
		// non-empty or nothing is deleted.
		if (status == null || StringUtil.isEmpty(status.getTypeCode())
				|| StringUtil.isEmpty(status.getSubCode())) {
			response.getWriter().print("error");
		} else {
			approvalStatusService.delete(status.getTypeCode(),
					status.getSubCode());
			response.getWriter().print("success");
		}
	}

	public Map<String, List<ApprovalStatus>> getStatuses() {
		return statuses;
	}

	public List<ApprovalStatus> getApprovalStatusList() {
		return approvalStatusList;
	}

	public void setApprovalStatusList(List<ApprovalStatus> approvalStatusList) {
		this.approvalStatusList = approvalStatusList;
	}

	public void setStatuses(Map<String, List<ApprovalStatus>> statuses) {
		this.statuses = statuses;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public ApprovalStatus getStatus() {
		return status;
	}

	public void setStatus(ApprovalStatus status) {
		this.status = status;
	}

	public static Map<String, String> getFlagMap() {
		return flagMap;
	}

	public static void setFlagMap(Map<String, String> flagMap) {
		ApprovalStatusAction.flagMap = flagMap;
	}

	public Map<String, TRole> getRoles() {
		return roles;
	}

	public void setRoles(Map<String, TRole> roles) {
		this.roles = roles;
	}

	public List<ApprovalConfig> getConfigs() {
		return configs;
	}

	public void setConfigs(List<ApprovalConfig> configs) {
		this.configs = configs;
	}

	public List<String> getTypeCodes() {
		return typeCodes;
	}

	public void setTypeCodes(List<String> typeCodes) {
		this.typeCodes = typeCodes;
	}

}

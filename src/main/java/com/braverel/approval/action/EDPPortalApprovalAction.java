/*
 * Web action for EDP Portal requests. It mirrors the resignation action's mail preview, detail and
 * list flows, but adds field validation, the choice of parent functions, and an AJAX lookup of
 * functions under a chosen parent. A new request passes through validCreate, then takes its
 * attachments from the session entry tied to the form key, gets a generated number, and is saved
 * with its mail recipients in one service call. Write actions print plain text to the response,
 * while view actions return result names and leave their data in fields for the page.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.EDPPortalApproval;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.OAEDPFunction;
import com.braverel.approval.service.IEDPPortalApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class EDPPortalApprovalAction extends ApprovalBaseAction {
	private static final long serialVersionUID = 1L;
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Autowired
	private IFlowApprovalService flowApprovalService;
	@Autowired
	private IEDPPortalApprovalService edpPortalApprovalService;
	@Autowired
	private IUserService userService;
	private EDPPortalApproval edpPortalApproval;
	/**
	 * Only read and written through its getter and setter.
	 */
	private List<OAEDPFunction> oaEDPFunctions;
	private OAEDPFunction oaEDPFunction;
	/**
	 * Parent entries for the create form, loaded by index.
	 */
	private List<String> chsParents;

	/**
	 * JSON-style result for findFunByCHSParent, holding the matching functions under "list".
	 */
	private Map<String, Object> ajaxResultMap;
	private String returnUrl = "/approval/edpPortal_allApproval";
	/**
	 * Form token set by index; create appends it to "S_attachment" to find this form's uploads in
	 * the session.
	 */
	private String key;

	public String index() throws Exception {
		key = System.currentTimeMillis() + "";
		chsParents = edpPortalApprovalService.findCHSParent();
		return "create";
	}

	/**
	 * 确认邮件
	 */
	public String showConfirmMail() throws Exception {
		// Same outcome rules as the resignation preview: no flow entries or no approver sets
		// nodeNoApprovalUser, an exception sets subCodeNotExisted, and "mail" is always returned.
		try {
			List<FlowApprovalProcess> fapList = flowApprovalService
					.findFap(edpPortalApprovalService.buildAN(null, getSessionUser()));
			if (fapList == null || fapList.isEmpty()) {
				nodeNoApprovalUser = true;
				return "mail";
			}
			flowProcess = flowApprovalProcessService.getFlowProcess(fapList);
			if (!flowProcess.nodeHaveUser()) {
				nodeNoApprovalUser = true;
				return "mail";
			}
			userMails = flowProcess.getUserMails();
			defaultUsers = flowProcess.getDefaultMails();
		} catch (Exception e) {
			e.printStackTrace();
			subCodeNotExisted = true;
		}
		return "mail";
	}

	/**
	 * Checks the fields in a fixed order and returns the first failure's message. Example: with
	 * both title and roles blank, only the title message comes back. Null means the request may be
	 * saved.
	 */
	private String validCreate() throws Exception {
		if (edpPortalApproval == null) {
			return "数据验证失败，请截屏并联系管理员";
		}
		if (StringUtil.isEmpty(edpPortalApproval.getTitle())) {
			return "标题不能为空";
		}
		if (StringUtil.isEmpty(edpPortalApproval.getProductLine())) {
			return "产品线不能为空";
		}
		if (StringUtil.isEmpty(edpPortalApproval.getLedger())) {
			return "帐套不能为空";
		}
		if (StringUtil.isEmpty(edpPortalApproval.getLocation())) {
			return "工作地点不能为空";
		}
		if (StringUtil.isEmpty(edpPortalApproval.getRoles())) {
			return "角色不能为空";
		}
		return null;
	}

	/**
	 * 提交EDP Portal申请
	 * 
	 * @throws Exception
	 */
	public void create() throws Exception {

		try {
			String validStr = validCreate();
			if (!StringUtil.isEmpty(validStr)) {
				response.getWriter().print(validStr);
				return;
			}

			List<Attachment> attachments = null;
			String attachKey = "S_attachment";
			if (key != null) {
				attachKey += key;
			}
			// Attachments stay null when nothing was uploaded for this form.
			if (session.get(attachKey) != null) {
				attachments = (List<Attachment>) session.get(attachKey);
			}

			edpPortalApproval.setCogobuyNo(edpPortalApprovalService.createCogobuyNo());

			// Recipients go to the service together with the record, so sending is handled there.
			// A null id is treated as a failed insert.
			Integer id = edpPortalApprovalService.saveApproval(edpPortalApproval,
					userService.findUser(getSessionUser().getId()), mails, attachments);
			if (id != null) {
				response.getWriter().print("success_" + id);
			} else {
				response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
			}
		} catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}

	/**
	 * 详情
	 * 
	 * @return
	 * @throws Exception
	 */
	public String show() throws Exception {
		// A missing id or unknown record throws IllegalArgumentException.
		if (edpPortalApproval == null || edpPortalApproval.getId() == null) {
			throw new IllegalArgumentException("ID为null");
		}
		edpPortalApproval = edpPortalApprovalService.findById(edpPortalApproval.getId());
		if (edpPortalApproval == null) {
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}

		// Loads the flow by the EDP Portal type's parent name and the record id to decide approval
		// rights and mail recipients.
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.EDPPORTAL.getParentName(),
				edpPortalApproval.getId());
		haveAuthority = flowProcess.canApproval(getSessionUser().getId());
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(edpPortalApproval.getStatus());
		userMails = flowProcess.getUserMails();
		// Default recipients are set only at a node's last approval; the creator's mail is added
		// at the flow's last approval.
		if (flowProcess.nodeLastApproval()) {
			defaultUsers = flowProcess.getDefaultMails();
		}
		if (flowProcess.flowLastApproval()) {
			defaultUsers.add(flowProcess.getCreateUserMail());
		}
		return "show";
	}

	/**
	 * 我的待审批列表
	 * 
	 * @return
	 * @throws Exception
	 */
	public String penddingApproval() throws Exception {
		// "P" lists records awaiting the session user, unfiltered.
		pages = edpPortalApprovalService.findPages(null, "P", getSessionUser(), pageNo, pageSize);
		return "pendding";
	}

	/**
	 * 全部审批列表
	 * 
	 * @return
	 * @throws Exception
	 */
	public String allApproval() throws Exception {
		// A bound edpPortalApproval serves as search criteria; without it every record visible to
		// the user is listed.
		if (edpPortalApproval == null) {
			pages = edpPortalApprovalService.findPages(null, "A", getSessionUser(), pageNo, pageSize);
			return "all";
		}
		pages = edpPortalApprovalService.findPages(edpPortalApproval, "A", getSessionUser(), pageNo, pageSize);
		return "all";
	}

	public String findFunByCHSParent() throws Exception {
		// Only runs when a parent was sent. Otherwise ajaxResultMap keeps its earlier value. A
		// failed lookup leaves the new map without a "list" entry. Either way "success" is
		// returned.
		if (oaEDPFunction != null && oaEDPFunction.getChsParent() != null) {
			ajaxResultMap = new HashMap<String, Object>();
			response.setContentType("text/html;charset=UTF-8");
			response.setCharacterEncoding("UTF-8");
			try {
				List<OAEDPFunction> list = edpPortalApprovalService.findByCHSParent(oaEDPFunction);
				ajaxResultMap.put("list", list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "success";
	}

	/**
	 * Parent name of the EDP Portal flow type, the same key show uses to load the flow.
	 */
	public String getParent() {
		return FlowApprovalConstants.AppType.EDPPORTAL.getParentName();
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public List<OAEDPFunction> getOaEDPFunctions() {
		return oaEDPFunctions;
	}

	public void setOaEDPFunctions(List<OAEDPFunction> oaEDPFunctions) {
		this.oaEDPFunctions = oaEDPFunctions;
	}

	public OAEDPFunction getOaEDPFunction() {
		return oaEDPFunction;
	}

	public void setOaEDPFunction(OAEDPFunction oaEDPFunction) {
		this.oaEDPFunction = oaEDPFunction;
	}

	public EDPPortalApproval getEdpPortalApproval() {
		return edpPortalApproval;
	}

	public void setEdpPortalApproval(EDPPortalApproval edpPortalApproval) {
		this.edpPortalApproval = edpPortalApproval;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public List<String> getChsParents() {
		return chsParents;
	}

}

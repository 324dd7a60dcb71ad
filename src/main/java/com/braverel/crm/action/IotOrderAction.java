/*
 * Web action for IoT order approval requests. add prepares the entry form from a service-follow
 * record, and showConfirmMail works out the approvers and mail recipients before submission.
 * create saves the submitted order with its session-stored attachments and optional notification
 * mails, allApproval lists approvals with city and label filters, and show loads one order
 * together with the state of its approval flow. Fields are filled through the setters before an
 * action method runs and are read back through the getters, except create, which writes plain text
 * to the response. The key generated in add must come back with create so that the attachment list
 * stored under the matching session key is found.
 */
package com.braverel.crm.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.FlowProcess;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.crm.po.CrmCity;
import com.braverel.crm.po.IotOrder;
import com.braverel.crm.po.ServiceFollow;
import com.braverel.crm.po.ServiceLabel;
import com.braverel.crm.service.IIotOrderService;
import com.braverel.crm.service.IIotService;
import com.braverel.crm.service.IServiceLabelService;
import com.braverel.db.model.ErpCurrency;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IErpDataService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class IotOrderAction extends AdminBaseAction {
	private static final long serialVersionUID = 1L;

	@Autowired
	private IErpDataService erpDataService;
	@Autowired
	private IFlowApprovalService flowApprovalService;
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	
	private IotOrder iotOrder;
	private ServiceFollow serviceFollow;
	@Resource
	private IIotOrderService iotOrderService;
	@Resource
	private IIotService iotService;
	private List<ErpCurrency> currencyList;
	/**
	 * Approver mails for the view; showConfirmMail and show replace this map with the one from the
	 * flow process.
	 */
	protected Map<String, String> userMails = new HashMap<String, String>();
	protected List<String> defaultUsers = new ArrayList<String>();
	protected List<String> mails;
	/**
	 * Set only when the approval lookup in showConfirmMail throws.
	 */
	protected boolean subCodeNotExisted = false;
	/**
	 * Set when no approval entries match the session user's lookup, or when a flow node has no
	 * approver.
	 */
	protected boolean nodeNoApprovalUser = false;
	protected FlowProcess flowProcess;
	protected boolean haveAuthority = false;
	protected boolean flowIsDelOrDone = false;//判断流程是否被撤销
	@Autowired
	private IServiceLabelService serviceLabelService;
	/**
	 * Timestamp text made in add and posted back, used as the suffix of the session attachment key
	 * in create.
	 */
	private String key;
	private String gmvId;//gmv统计的ID
	private List<CrmCity> citys;
	private List<ServiceLabel> serviceLabels;
	
	/**
	 * 新增之前填写页面 
	 */
	public String add() {
		// Checked outside the try so that this message is not replaced by the generic query error
		// below.
		if (serviceFollow == null || serviceFollow.getId() == null) throw new IllegalArgumentException("服务机会为空");
		// Any failure here, including a null order from findInfoBySfId, surfaces as the single
		// "查询异常" exception.
		try {
			iotOrder = iotOrderService.findInfoBySfId(serviceFollow.getId());
			iotOrder.setContactName(iotService.getErpCusNameById(iotOrder.getIid()));
			key = new StringBuilder(System.currentTimeMillis() + "").toString();
			currencyList = erpDataService.findCurrencyList("196");
			gmvId = iotOrderService.getGMVId(serviceFollow.getId());
			return "add";
		} catch (Exception e) {
			throw new IllegalArgumentException("查询异常");
		}
	}
	
	/**
	 * 邮件建议框
	 * @return
	 * @throws Exception 
	 */
	public String showConfirmMail() throws Exception {
		try {
			// The approval lookup is built from the session user alone, because null is passed as
			// the order.
			List<FlowApprovalProcess> fapList = flowApprovalService.findFap(iotOrderService.buildAN(null, getSessionUser()));
			//判断是否已存在同样匹配项对应审批名称
			if (fapList == null || fapList.isEmpty()) {
				nodeNoApprovalUser = true;
				return "mail";
			}
			//进行节点验证
			flowProcess = flowApprovalProcessService.getFlowProcess(fapList);
			// A flow whose nodes lack users cannot be submitted, so the view is flagged instead of
			// being given recipient lists.
			if (!flowProcess.nodeHaveUser()) {
				nodeNoApprovalUser = true;
				return "mail";
			}
			userMails = flowProcess.getUserMails();
			defaultUsers = flowProcess.getDefaultMails();
			return "mail";
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, since every path inside the try returns.
		subCodeNotExisted = true;
		return "mail";
	}
	
	/**
	 * 所有审批情况显示列表
	 */
	public String allApproval() throws Exception {
		if(iotOrder == null){
			this.pages = iotOrderService.findPages(null, "A", getSessionUser(), pageNo, pageSize);
		}else{
			this.pages = iotOrderService.findPages(iotOrder, "A", getSessionUser(), pageNo, pageSize);
		}
		// Cities and labels are loaded only when the request did not already supply them, so
		// posted-back lists are kept as they are.
		if (citys == null) {
			citys = iotService.findCity();
			if (iotOrder != null && !StringUtils.isEmpty(iotOrder.getRegionList())) {
				String[] regions = iotOrder.getRegionList().split(",");
				for (CrmCity city : citys) {
					for (String region : regions) {
						if (city.getName().trim().equals(region.trim()) ) {
							// Marks each city named in the comma-separated regionList with id -1;
							// for example "X, Y" splits into "X" and " Y", and trimming lets " Y"
							// match city Y.
							city.setId(-1);
						}
					}
				}
			}
		}
		if (serviceLabels == null) {
			serviceLabels = serviceLabelService.findAllServiceLabel(null);
		}
		return "all";
	}
	/**
	 * 保存IoT订单审批申请
	 */
	
	public void create() throws Exception {
		try {
			String validStr = validCreate();
			if (!StringUtil.isEmpty(validStr)) {
				response.getWriter().print(validStr);
				return;
			};
			// Attachments are looked up under "S_attachment" plus key, for example
			// "S_attachment123" for key "123", and stay null when nothing is stored.
			List<Attachment> attachments = null;
			String attachKey = "S_attachment";
			if (key != null) {
				attachKey = new StringBuilder(attachKey).append(key).toString();
			}
			if (session.get(attachKey) != null) {
				attachments = (List<Attachment>) session.get(attachKey);
			}
			// The order number is assigned before saving, so it is part of the saved record.
			iotOrder.setOrderNo(iotOrderService.createCogobuyNo());
			iotOrder = iotOrderService.saveApproval(iotOrder, getSessionUser(), attachments);
			//判断是否发送邮件
			if (iotOrder != null && iotOrder.getId() != null) {
				if (mails != null && !mails.isEmpty()) {
					iotOrderService.sendMail(mails, iotOrder, getSessionUser());
				}
				// The client reads "success_" followed by the new id, for example "success_42".
				response.getWriter().print(new StringBuilder("success_").append(iotOrder.getId()).toString());
				return;
			}
			response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
			return;
		} catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			// SQL parameter errors pass their own message to the client, while all other
			// exceptions get the generic connection message.
			response.getWriter().print(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	/**
	 * 验证
	 * @return
	 */
	private String validCreate() throws Exception {
		return null;
	}
	
	/**
	 * 审批单页面
	 */
	public String show() throws Exception {
		if (iotOrder == null || iotOrder.getId() == null) {
			throw new IllegalArgumentException("ID为null");
		};
		iotOrder = iotOrderService.findById(iotOrder.getId());
		if (iotOrder == null) {
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		// The flow is found by the IoT-order module name plus the order id; the same name is
		// returned by getParent.
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.IOT_ORDER.getParentName(), iotOrder.getId());
		// haveAuthority tells the view whether the session user may approve at the current node.
		haveAuthority = flowProcess.canApproval(getSessionUser().getId());
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(iotOrder.getStatus());
		userMails = flowProcess.getUserMails();
		if (flowProcess.nodeLastApproval()) {
			defaultUsers = flowProcess.getDefaultMails();
		}
		// This check runs after the one above, so the creator's mail is appended either to the
		// node's default list or to the field's initial empty list.
		if (flowProcess.flowLastApproval()) {
			/** 流程最后一次审批时，把创建者邮箱加入默认收件人 **/
			defaultUsers.add(flowProcess.getCreateUserMail());
		}
		return "show";
	}
	/**
	 * 获取模块名称
	 * @return
	 */
	public String getParent() {
		// Module name that show uses to look up the IoT order's approval flow.
		return FlowApprovalConstants.AppType.IOT_ORDER.getParentName();
	}
	
	public void setErpDataService(IErpDataService erpDataService) {
		this.erpDataService = erpDataService;
	}
	public List<ErpCurrency> getCurrencyList() {
		return currencyList;
	}
	public void setCurrencyList(List<ErpCurrency> currencyList) {
		this.currencyList = currencyList;
	}

	public IotOrder getIotOrder() {
		return iotOrder;
	}

	public void setIotOrder(IotOrder iotOrder) {
		this.iotOrder = iotOrder;
	}


	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
	public ServiceFollow getServiceFollow() {
		return serviceFollow;
	}

	public void setServiceFollow(ServiceFollow serviceFollow) {
		this.serviceFollow = serviceFollow;
	}


	public Map<String, String> getUserMails() {
		return userMails;
	}

	public void setUserMails(Map<String, String> userMails) {
		this.userMails = userMails;
	}

	public List<String> getDefaultUsers() {
		return defaultUsers;
	}

	public void setDefaultUsers(List<String> defaultUsers) {
		this.defaultUsers = defaultUsers;
	}
	public List<String> getMails() {
		return mails;
	}

	public void setMails(List<String> mails) {
		this.mails = mails;
	}
	
	public boolean isSubCodeNotExisted() {
		return subCodeNotExisted;
	}

	public void setSubCodeNotExisted(boolean subCodeNotExisted) {
		this.subCodeNotExisted = subCodeNotExisted;
	}

	public boolean isNodeNoApprovalUser() {
		return nodeNoApprovalUser;
	}

	public void setNodeNoApprovalUser(boolean nodeNoApprovalUser) {
		this.nodeNoApprovalUser = nodeNoApprovalUser;
	}
	public FlowProcess getFlowProcess() {
		return flowProcess;
	}
	public void setFlowProcess(FlowProcess flowProcess) {
		this.flowProcess = flowProcess;
	}
	public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}
	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}
	public void setIotOrderService(IIotOrderService iotOrderService) {
		this.iotOrderService = iotOrderService;
	}
	public void setHaveAuthority(boolean haveAuthority) {
		this.haveAuthority = haveAuthority;
	}

	public void setFlowIsDelOrDone(boolean flowIsDelOrDone) {
		this.flowIsDelOrDone = flowIsDelOrDone;
	}
	public boolean isHaveAuthority() {
		return haveAuthority;
	}

	public boolean isFlowIsDelOrDone() {
		return flowIsDelOrDone;
	}

	public String getGmvId() {
		return gmvId;
	}

	public void setGmvId(String gmvId) {
		this.gmvId = gmvId;
	}

	public List<CrmCity> getCitys() {
		return citys;
	}

	public void setCitys(List<CrmCity> citys) {
		this.citys = citys;
	}

	public List<ServiceLabel> getServiceLabels() {
		return serviceLabels;
	}

	public void setServiceLabels(List<ServiceLabel> serviceLabels) {
		this.serviceLabels = serviceLabels;
	}

}

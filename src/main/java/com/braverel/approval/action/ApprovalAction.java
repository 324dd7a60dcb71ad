/*
 * Handles the approval requests for one record and several lookup requests that feed dependent
 * drop-downs. The four state-change methods (approve, reject, invalidate, force-abandon) read
 * parent, parentId and approvalType from fields set through the setters. They build an argument
 * list that starts with the session user's name, call IApprovalService together with the inherited
 * mails list, and print "success" or "error" straight to the response instead of returning a
 * result name. The lookup methods and pmList replace ajaxResultMap on every call and return
 * "success". emailList returns "email" after refilling the inherited userMails and defaultUsers.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.approval.service.IApprovalService;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TDispatch;
import com.braverel.db.po.TInventory;
import com.braverel.db.po.TInventoryClass;
import com.braverel.db.po.TPerson;
import com.braverel.db.po.TProductLine;
import com.braverel.db.po.TReUserInventoryClass;
import com.braverel.service.ILedgerService;
import com.braverel.service.IMasterService;
import com.braverel.service.IProductLineService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class ApprovalAction extends ApprovalBaseAction {

	private static final long serialVersionUID = 1009401017292462235L;

	/**
	 * Together with parentId, this must be present or all four state-change methods print "error"
	 * without calling the service.
	 */
	private String parent;

	private Integer parentId;

	/**
	 * Only reject requires this value. invalid passes it on unchecked, and emailList uses it as
	 * the condition's type code.
	 */
	private String approvalType;

	@Autowired
	private IApprovalService approvalService;

	@Autowired
	private IMasterService masterService;
	
	/**
	 * Read only by pmList, together with roleCode, to choose which inventory classes to load.
	 */
	private List<Integer> inventoryClassIdList;

	private String roleCode;

	@Autowired
	private ILedgerService ledgerService;
	
	@Autowired
	private IProductLineService productLineService;

	/**
	 * A fresh map is created at the start of each lookup method and of pmList, so keys from an
	 * earlier call on the same instance never carry over. A key is added only when its query
	 * returns a non-empty list.
	 */
	private Map<String, Object> ajaxResultMap;
	
	private Integer buId;
	
	private Integer productLineId;
	
	/**
	 * Ledger filter passed as is, possibly null, by findProductLineByBuAndLedger.
	 */
	private List<String> ledgerList;
	
	/**
	 * 业务操作参数
	 */
	private List<String> otherArgs;

	private boolean checkUser = true;

	private String subCode;
	
	/**
	 * ledger and salesId are read only by emailList, as filters on the ApprovalCondition.
	 */
	private String ledger;
	
	private Integer salesId;

	/**
	 * The list sent to the service is the session user's name followed by otherArgs in order. For
	 * example, user U with otherArgs [a, b] gives [U, a, b]. A null otherArgs gives just [U].
	 */
	public void approval() throws Exception {
		if (!StringUtil.isEmpty(parent) && parentId != null) {
			try {
				List<String> others = new ArrayList<String>();
				others.add(this.getSessionUser().getName());
				if (otherArgs != null) {
					others.addAll(otherArgs);
				}
				approvalService.approval(parent, parentId, getSessionUser(),
						mails, others);
				response.getWriter().print("success");
			} catch (Exception e) {
				e.printStackTrace();
				response.getWriter().print("error");
			}
		} else {
			response.getWriter().print("error");
		}
	}

	/**
	 * Unlike approval, this also requires a non-empty approvalType, which goes to approvalBack as
	 * its first argument.
	 */
	public void reject() throws Exception {
		if (!StringUtil.isEmpty(parent) && parentId != null
				&& !StringUtil.isEmpty(approvalType)) {
			try {
				List<String> others = new ArrayList<String>();
				others.add(this.getSessionUser().getName());
				if (otherArgs != null) {
					others.addAll(otherArgs);
				}
				approvalService.approvalBack(approvalType, parent, parentId,
						getSessionUser(), mails, others);
				response.getWriter().print("success");
			} catch (Exception e) {
				e.printStackTrace();
				response.getWriter().print("error");
			}
		} else {
			response.getWriter().print("error");
		}
	}

	/**
	 * Guards only parent and parentId. approvalType is passed to approvalInvalid even when it is
	 * null or empty.
	 */
	public void invalid() throws Exception {
		if (!StringUtil.isEmpty(parent) && parentId != null) {
			try {
				List<String> others = new ArrayList<String>();
				others.add(this.getSessionUser().getName());
				if (otherArgs != null) {
					others.addAll(otherArgs);
				}
				approvalService.approvalInvalid(approvalType, parent, parentId,
						getSessionUser(), mails, others);
				response.getWriter().print("success");
			} catch (Exception e) {
				e.printStackTrace();
				response.getWriter().print("error");
			}
		} else {
			response.getWriter().print("error");
		}
	}

	/**
	 * 强制作废
	 * 
	 * @throws Exception
	 */
	public void abandon() throws Exception {
		// Same guard and argument list as approval, but calls approvalAbandon, which takes no
		// approvalType.
		if (!StringUtil.isEmpty(parent) && parentId != null) {
			try {
				List<String> others = new ArrayList<String>();
				others.add(this.getSessionUser().getName());
				if (otherArgs != null) {
					others.addAll(otherArgs);
				}
				approvalService.approvalAbandon(parent, parentId,
						getSessionUser(), mails, others);
				response.getWriter().print("success");
			} catch (Exception e) {
				e.printStackTrace();
				response.getWriter().print("error");
			}
		} else {
			response.getWriter().print("error");
		}
	}
	
	public String findLedgerByBu() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		// The content type is set before the buId check, so even the empty answer is sent as
		// UTF-8.
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		
		// A missing buId still returns "success" with an empty map, so the caller cannot tell
		// missing input from no matches.
		if (buId == null)
			return "success";
		
		// The underscore keeps this local apart from the ledgerList field, which this method
		// leaves unchanged.
		List<String> _ledgerList = ledgerService.findByBu(buId);
		
		if (_ledgerList != null && !_ledgerList.isEmpty())
			ajaxResultMap.put("ledgerList", _ledgerList);
		
		return "success";
	}
	
	public String findProductLineByBuAndLedger() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		
		if (buId == null)
			return "success";
		
		// The service takes a list of ids, so the single buId is wrapped in a one-element list.
		List<Integer> buIdList = new ArrayList<Integer>();
		buIdList.add(buId);
		List<TProductLine> productLineList = productLineService
				.findByBuAndLedger(buIdList, ledgerList);
		
		if (productLineList != null && !productLineList.isEmpty())
			ajaxResultMap.put("productLineList", productLineList);
		
		return "success";
	}
	
	public String findProductLineByBu() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		
		if (buId == null)
			return "success";
		
		List<Integer> buIdList = new ArrayList<Integer>();
		buIdList.add(buId);
		// Differs from findProductLineByBuAndLedger only in passing null in place of ledgerList.
		List<TProductLine> productLineList = productLineService
				.findByBuAndLedger(buIdList, null);
		
		if (productLineList != null && !productLineList.isEmpty())
			ajaxResultMap.put("productLineList", productLineList);
		
		return "success";
	}
	
	public String findInventorysByProductLine() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		
		// Keyed on productLineId rather than buId; when it is missing, the answer is an empty map.
		if (productLineId == null)
			return "success";
		
		List<Integer> productLineIdList = new ArrayList<Integer>();
		productLineIdList.add(productLineId);
		List<TInventory> inventoryList = productLineService
				.findInventorysByProductLine(productLineIdList);
		
		if (inventoryList != null && !inventoryList.isEmpty())
			ajaxResultMap.put("inventoryList", inventoryList);
		
		return "success";
	}
	
	public String findDepartmentListByBu() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		
		if (buId == null)
			return "success";
		
		List<Integer> buIdList = new ArrayList<Integer>();
		buIdList.add(buId);
		// This method and the two after it follow the same pattern against masterService, storing
		// their lists under departmentList, personList and dispatchList.
		List<TDepartment> departmentList = masterService
				.findDepartmentListByBu(buIdList);
		
		if (departmentList != null && !departmentList.isEmpty())
			ajaxResultMap.put("departmentList", departmentList);
		
		return "success";
	}
	
	public String findPersonListByBu() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		
		if (buId == null)
			return "success";
		
		List<Integer> buIdList = new ArrayList<Integer>();
		buIdList.add(buId);
		List<TPerson> personList = masterService
				.findPersonListByBu(buIdList);
		
		if (personList != null && !personList.isEmpty())
			ajaxResultMap.put("personList", personList);
		
		return "success";
	}
	
	public String findDispatchByBu() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		
		if (buId == null)
			return "success";
		
		List<Integer> buIdList = new ArrayList<Integer>();
		buIdList.add(buId);
		List<TDispatch> dispatchList = masterService
				.findDispatchByBu(buIdList);
		
		if (dispatchList != null && !dispatchList.isEmpty())
			ajaxResultMap.put("dispatchList", dispatchList);
		
		return "success";
	}

	/**
	 * Copies the request fields into the condition as they are, null included, and adds the
	 * session user's id as the user filter.
	 */
	public String emailList() throws Exception {
		ApprovalCondition condition = new ApprovalCondition();
		condition.setBuId(buId);
		condition.setLedger(ledger);
		condition.setParent(parent);
		condition.setProductLineId(productLineId);
		condition.setSalesId(salesId);
		condition.setTypeCode(approvalType);
		condition.setUserId(getSessionUser().getId());
		List<ApprovalStatus> approvalStatusList = approvalService
				.findAllApprovalStatus(condition);
		// Fresh collections are handed to setApprovalUserEmailList, so what the getters expose
		// afterwards comes only from this call.
		this.userMails = new HashMap<String, String>();
		this.defaultUsers = new ArrayList<String>();
		this.approvalService.setApprovalUserEmailList(approvalStatusList, null,
				this.userMails, this.defaultUsers, null);
		return "email";
	}

	/**
	 * Builds a map from inventory class id (as a string) to a two-element array of class name and
	 * comma-joined user names. For example, class 7 named X with users A and B gives "7" -> [X,
	 * "A,B"]. A class with no users gets an empty string.
	 */
	public String pmList() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");

		List<TInventoryClass> inventoryClassList = this.masterService
				.findInventoryClassList(this.inventoryClassIdList, roleCode);
		// When the query returns null or nothing, inventoryUserMap is left out of the result.
		if (inventoryClassList != null && !inventoryClassList.isEmpty()) {
			Map<String, String[]> map = new HashMap<String, String[]>();
			for (TInventoryClass inventoryClass : inventoryClassList) {
				String[] userName = new String[2];
				userName[0] = inventoryClass.getName();
				StringBuffer stringBuffer = new StringBuffer();
				// Counts the names already appended, so a comma goes between names and never
				// before the first one.
				int i = 0;
				for (TReUserInventoryClass reUserInventoryClass : inventoryClass.getReUserInventoryClasses()) {
					if (i != 0) {
						stringBuffer.append(",");
					}
					stringBuffer.append(reUserInventoryClass.getTUser().getName());
					i++;
				}
				userName[1] = stringBuffer.toString();
				// Two classes with the same id would share a key, and the later one would replace
				// the earlier.
				map.put(inventoryClass.getId().toString(), userName);
			}
			ajaxResultMap.put("inventoryUserMap", map);
		}

		return "success";
	}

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

	public IProductLineService getProductLineService() {
		return productLineService;
	}

	public void setProductLineService(IProductLineService productLineService) {
		this.productLineService = productLineService;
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
}

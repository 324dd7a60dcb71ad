/*
 * Builds and stores Weixin approval notification records, one per current approver, for many kinds
 * of approval forms. saveOrUpdate(parent, parentId) first calls the DAO update for that parent and
 * id. It then picks, by parent name, one private builder that loads the form and asks
 * flowApprovalProcessService for the current approval-process rows. Each usable row becomes a
 * WeixinApproval holding a page address, the approver's mail and id, the parent name and id, and
 * for some forms the submitter name, total and category. Lists are written in one batch with
 * saveOrUpdateAll; the cost form yields a single record saved through
 * saveOrUpdate(WeixinApproval).
 */
package com.braverel.weixin.service.impl;

import com.braverel.approval.po.BudgetApproval;
import com.braverel.approval.po.BudgetCostApproval;
import com.braverel.approval.po.CostApproval;
import com.braverel.approval.po.ExcessShippingApproval;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.FlowApprovalSpecialNode;
import com.braverel.approval.po.ITEquipmentApproval;
import com.braverel.approval.po.SalesOrder;
import com.braverel.approval.po.SalesOrderDetail;
import com.braverel.approval.po.TCaChangeInfo;
import com.braverel.approval.po.TCainfo;
import com.braverel.approval.po.TForwarderInfo;
import com.braverel.approval.po.TPrApprovalMain;
import com.braverel.approval.po.TVendorApprovalInfo;
import com.braverel.approval.service.IBudgetApprovalService;
import com.braverel.approval.service.IBudgetCostApprovalService;
import com.braverel.approval.service.ICAApprovalService;
import com.braverel.approval.service.ICAChangeApprovalService;
import com.braverel.approval.service.ICAForwarderApprovalService;
import com.braverel.approval.service.ICostApprovalService;
import com.braverel.approval.service.IExcessShippingApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IITEquipmentApprovalService;
import com.braverel.approval.service.IPrApprovalService;
import com.braverel.approval.service.ISalesOrderApprovalService;
import com.braverel.approval.service.IVendorApprovalService;
import com.braverel.share.util.StringUtil;
import com.braverel.weixin.dao.WeixinApprovalDao;
import com.braverel.weixin.model.po.WeixinApproval;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 微信审批
 */
public class WeixinApprovalServiceImpl implements IWeixinApprovalService {

	
	/**
	 * Persistence for WeixinApproval records: looked up by uuid, saved singly or in batches, and
	 * updated by parent name and id before new records are built.
	 */
	private WeixinApprovalDao weixinApprovalDao;
	/**
	 * Shared by every builder to find the current approvers of a form; every form type needs it
	 * set before saveOrUpdate(parent, parentId) can produce records.
	 */
	private IFlowApprovalProcessService flowApprovalProcessService;
	/**
	 * This field is filled by annotation injection and can also be set through
	 * setCaForwarderApprovalService; the other collaborators rely only on their setters.
	 */
	@Autowired
	private ICAForwarderApprovalService caForwarderApprovalService;
	private ICostApprovalService costApprovalService;
	private ISalesOrderApprovalService salesOrderApprovalService;
	private IPrApprovalService prApprovalService;
	/**
	 * Loads the single CA form that getWeixinApprovalForCA reads its id and creator name from.
	 */
	private ICAApprovalService custAApprovalService;
	private ICAChangeApprovalService caChangeApprovalService;
	private IVendorApprovalService vendorApprovalService;//供应商审批
	private IExcessShippingApprovalService excessShippingApprovalService;
	private IITEquipmentApprovalService itEquipmentApprovalService;//IT设备采购
	private IBudgetApprovalService budgetApprovalService;//预算申请
	private IBudgetCostApprovalService budgetCostApprovalService;//预算提升

	/**
	 * Plain delegation to the DAO; nothing here checks uuid for null or blank.
	 */
	public WeixinApproval findByUUID(String uuid) throws Exception {

		return weixinApprovalDao.findByUUID(uuid);
	}

	/**
	 * A null argument is skipped without error, so getWeixinApprovalForCost can return null for
	 * "no notification" and be passed straight in.
	 */
	public void saveOrUpdate(WeixinApproval weixinApproval) throws Exception {
		if (weixinApproval != null) {
			weixinApprovalDao.saveOrUpdate(weixinApproval);
		}
	}

	/**
	 * Entry point that refreshes the notifications of one form, given its parent name and record
	 * id; a blank parent or null id does nothing at all.
	 */
	public void saveOrUpdate(String parent, Integer parentId) {
		if (StringUtil.isEmpty(parent) || parentId == null) {
			return;
		}
		try {
			// Runs for every accepted parent before any branch is tested, so it happens even when
			// no branch matches or a builder yields nothing.
			weixinApprovalDao.update(parent, parentId);
			
			// The cost branch compares against a literal name instead of an AppType constant, and
			// its builder returns one record rather than a list.
			if ("T_CostApproval".equals(parent)) {//费用审批
				saveOrUpdate(getWeixinApprovalForCost(parentId));
			}
			
			// Each branch below compares parent with an AppType parent name, and when its builder
			// yields null or an empty list the method returns at once, so none of the later checks
			// run.
			if (FlowApprovalConstants.AppType.ORDER.getParentName().equals(parent)) {//订单审批
				
				List<WeixinApproval> list = getWeixinApprovalForSO(parentId);
				
				if(list == null || list.isEmpty()){
					return;
				}
				
				// The whole list is handed to the DAO in one call; with two current approvers, two
				// records are written.
				weixinApprovalDao.saveOrUpdateAll(list);
			}

			// PR forms: the builder returns null if any current row sits at the CSR node, so
			// nothing is saved in that case.
			if (FlowApprovalConstants.AppType.PR.getParentName().equals(parent)) {//PR采购审批
				
				List<WeixinApproval> list = getWeixinApprovalForPR(parentId);
				
				if(list == null || list.isEmpty()){
					return;
				}
				
				weixinApprovalDao.saveOrUpdateAll(list);
			}

			// New CA forms: a current row at the ERP entry node suppresses all records for the
			// form.
			if (FlowApprovalConstants.AppType.CA.getParentName().equals(parent)) {//新建CA审批
				
				List<WeixinApproval> list = getWeixinApprovalForCA(parentId);
				
				if(list == null || list.isEmpty()){
					return;
				}
				
				weixinApprovalDao.saveOrUpdateAll(list);
			}
			// CA change forms use the same ERP entry node rule as new CA forms.
			if (FlowApprovalConstants.AppType.CACHANGE.getParentName().equals(parent)) {//CA变更审批
				List<WeixinApproval> list = getWeixinApprovalForCAChange(parentId);
				
				if(list == null || list.isEmpty()){
					return;
				}
				
				weixinApprovalDao.saveOrUpdateAll(list);
			}
			if (FlowApprovalConstants.AppType.VENDOR.getParentName().equals(parent)) {//供应商审批
				
				List<WeixinApproval> list = getWeixinApprovalForVendor(parentId);
				
				if(list == null || list.isEmpty()){
					return;
				}
				
				weixinApprovalDao.saveOrUpdateAll(list);
			}
			if (FlowApprovalConstants.AppType.EXCESSSHIPPING.getParentName().equals(parent)) {//超额运输
				List<WeixinApproval> list = getWeixinApprovalForExcessShipping(parentId);
				
				if(list == null || list.isEmpty()){
					return;
				}
				
				weixinApprovalDao.saveOrUpdateAll(list);
			}
			// IT equipment, budget and budget increase branches follow the same pattern, each with
			// its own builder and service.
			if (FlowApprovalConstants.AppType.ITEQUIPMENT.getParentName().equals(parent)) {//IT设备购买
				List<WeixinApproval> list = getWeixinApprovalForITEquipment(parentId);
				
				if(list == null || list.isEmpty()){
					return;
				}
				
				weixinApprovalDao.saveOrUpdateAll(list);
			}
			if (FlowApprovalConstants.AppType.BUDGETPLAN.getParentName().equals(parent)) {//预算申请
				List<WeixinApproval> list = getWeixinApprovalForBudget(parentId);
				
				if(list == null || list.isEmpty()){
					return;
				}
				
				weixinApprovalDao.saveOrUpdateAll(list);
			}
			if (FlowApprovalConstants.AppType.BUDGETCOST.getParentName().equals(parent)) {//预算提升
				List<WeixinApproval> list = getWeixinApprovalForBudCost(parentId);
				
				if(list == null || list.isEmpty()){
					return;
				}
				
				weixinApprovalDao.saveOrUpdateAll(list);
			}
			// The O2O, staff enrolment, HR card and dimission builders use parentId directly and
			// load no form object first.
			if (FlowApprovalConstants.AppType.O2OASSESS.getParentName().equals(parent)) {//O2O考核审批
				
				List<WeixinApproval> list = getWeixinApprovalForO2o(parentId);
				
				if(list == null || list.isEmpty()){
					return;
				}
				
				weixinApprovalDao.saveOrUpdateAll(list);
			}
			if (FlowApprovalConstants.AppType.STAFFENROLLING.getParentName().equals(parent)) {//员工入职审批
				
				List<WeixinApproval> list = getWeixinApprovalForStaff(parentId);
				
				if(list == null || list.isEmpty()){
					return;
				}
				
				weixinApprovalDao.saveOrUpdateAll(list);
			}
			if (FlowApprovalConstants.AppType.HrCard.getParentName().equals(parent)) {//HR卡片审批
				List<WeixinApproval> list = getWeixinApprovalForCard(parentId);
				
				if(list == null || list.isEmpty()){
					return;
				}
				
				weixinApprovalDao.saveOrUpdateAll(list);
			}
			if (FlowApprovalConstants.AppType.DIMISSION.getParentName().equals(parent)) {//员工离职流程
				
				List<WeixinApproval> list = getWeixinApprovalForDimission(parentId);
				
				if(list == null || list.isEmpty()){
					return;
				}
				
				weixinApprovalDao.saveOrUpdateAll(list);
			}

		// Forwarder records are built from the forwarder info loaded by parentId; the stored
		// parent id is that info's own id.
		if (FlowApprovalConstants.AppType.FORWARDER.getParentName().equals(parent)) {// ca 所有转发人的审批的信息
				
				List<WeixinApproval> list = getWeixinApprovalForCAForwarder(parentId);
				
				if(list == null || list.isEmpty()){
					return;
				}
				
				weixinApprovalDao.saveOrUpdateAll(list);
			}
			
		} catch (Exception e) {
			// Any exception from the DAO, a service or a builder, including a NullPointerException
			// from an unset service or a missing form, is printed and not rethrown, so the caller
			// never sees a failure.
			e.printStackTrace();
		}

	}

	
	/**
	 * Builds staff enrolment records straight from the current process rows. The page address
	 * carries parentId as the uuid value and ends with an empty weixinId parameter; submitter,
	 * total and category stay null.
	 */
	private List<WeixinApproval> getWeixinApprovalForStaff(Integer parentId)
			throws Exception {
		// 查找审批人或转移人
		List<FlowApprovalProcess> currents = flowApprovalProcessService
				.findCurrentsByParentAndParentId(
						FlowApprovalConstants.AppType.STAFFENROLLING
								.getParentName(), parentId);
		// Returns null rather than an empty list when no current row exists; the caller treats
		// both the same way.
		if (currents == null || currents.isEmpty()) {
			return null;
		}

		List<WeixinApproval> list = new ArrayList<WeixinApproval>();
		// Rows without an approver id or approver user are skipped, because the record's mail and
		// user id come from those two values.
		for (FlowApprovalProcess current : currents) {
			if (current == null || current.getApprovalUserId() == null
					|| current.getApprovalUser() == null) {
				continue;
			}
			StringBuffer sb = new StringBuffer();
			sb.append("http://approval.example/weixinApproval/staffApproval_index?uuid=").append(parentId).append("&weixinId=");
			list.add(new WeixinApproval(sb.toString(), current
					.getApprovalUser().getUserMail(), current
					.getApprovalUserId(),
					FlowApprovalConstants.AppType.STAFFENROLLING
							.getParentName(), parentId, null, null, null));
		}

		// The list is created just above, so only the empty case can occur here, when every row
		// was skipped; it is turned into null for the caller.
		if (list == null || list.isEmpty()) {
			return null;
		}

		return list;
	}
	
	/**
	 * Same construction as the staff builder, but for HR card forms with their own page and
	 * AppType.HrCard as parent name.
	 */
	private List<WeixinApproval> getWeixinApprovalForCard(Integer parentId)
			throws Exception {
		// 查找审批人或转移人
		List<FlowApprovalProcess> currents = flowApprovalProcessService
				.findCurrentsByParentAndParentId(
						FlowApprovalConstants.AppType.HrCard
								.getParentName(), parentId);
		if (currents == null || currents.isEmpty()) {
			return null;
		}

		List<WeixinApproval> list = new ArrayList<WeixinApproval>();
		for (FlowApprovalProcess current : currents) {
			
			if (current == null || current.getApprovalUserId() == null
					|| current.getApprovalUser() == null) {
				continue;
			}
			
			StringBuffer sb = new StringBuffer();
			sb.append("http://approval.example/weixinApproval/cardApproval_index?uuid=").append(parentId).append("&weixinId=");
			list.add(new WeixinApproval(sb.toString(), current
					.getApprovalUser().getUserMail(), current
					.getApprovalUserId(),
					FlowApprovalConstants.AppType.HrCard
							.getParentName(), parentId, null, null, null));
		}

		if (list == null || list.isEmpty()) {
			return null;
		}

		return list;
	}
	
	/**
	 * Same construction as the staff builder, for dimission forms with their own page and
	 * AppType.DIMISSION as parent name.
	 */
	private List<WeixinApproval> getWeixinApprovalForDimission(Integer parentId)
			throws Exception {
		// 查找审批人或转移人
		List<FlowApprovalProcess> currents = flowApprovalProcessService
				.findCurrentsByParentAndParentId(
						FlowApprovalConstants.AppType.DIMISSION
								.getParentName(), parentId);
		if (currents == null || currents.isEmpty()) {
			return null;
		}

		List<WeixinApproval> list = new ArrayList<WeixinApproval>();
		for (FlowApprovalProcess current : currents) {
			if (current == null || current.getApprovalUserId() == null
					|| current.getApprovalUser() == null) {
				continue;
			}
			
			StringBuffer sb = new StringBuffer();
			sb.append("http://approval.example/weixinApproval/dimissionApproval_index?uuid=").append(parentId).append("&weixinId=");
			list.add(new WeixinApproval(sb.toString(), current
					.getApprovalUser().getUserMail(), current
					.getApprovalUserId(),
					FlowApprovalConstants.AppType.DIMISSION
							.getParentName(), parentId, null, null, null));
		}

		if (list == null || list.isEmpty()) {
			return null;
		}

		return list;
	}
	/**
	 * 查询转发人的审批
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	private List<WeixinApproval> getWeixinApprovalForCAForwarder(Integer parentId)
			throws Exception {
		
		// A missing forwarder record makes the getId call below throw, and saveOrUpdate catches
		// it; the id read here, not parentId, drives the process lookup and the stored parent id.
		TForwarderInfo forwarderInfo = caForwarderApprovalService.getForwarderInfoById(parentId);
		

		// 查找审批人或转移人
		List<FlowApprovalProcess> currents = flowApprovalProcessService
				.findCurrentsByParentAndParentId(
						FlowApprovalConstants.AppType.FORWARDER
								.getParentName(), forwarderInfo.getId());
		if (currents == null || currents.isEmpty()) {
			return null;
		}

		List<WeixinApproval> list = new ArrayList<WeixinApproval>();
		for (FlowApprovalProcess current : currents) {
			if (current == null || current.getApprovalUserId() == null
					|| current.getApprovalUser() == null) {
				continue;
			}

			// This address stops at the uuid parameter with no id appended; the form id travels in
			// the record's parent id field, and the submitter name comes from the forwarder info.
			list.add(new WeixinApproval(
					"http://approval.example/weixinApproval/forwarderApproval_index?uuid=",
					current.getApprovalUser().getUserMail(), current
							.getApprovalUserId(),
					FlowApprovalConstants.AppType.FORWARDER
							.getParentName(), forwarderInfo.getId(),
					forwarderInfo.getSubmitPersonName(), null, null));
		}

		if (list == null || list.isEmpty()) {
			return null;
		}

		return list;
	}
	/**
 * 查询费用审批
 * @param parentId
 * @return
 * @throws Exception
 */
	private WeixinApproval getWeixinApprovalForCost(Integer parentId)
			throws Exception {
	
		// The cost form is read without a null check, so a missing record throws when its category
		// is read.
		CostApproval costApproval = costApprovalService
				.findById(parentId);
		
		// Forms of category "dept" get no notification; any other category, including null, goes
		// on.
		if("dept".equals(costApproval.getCategory())){
			return null;
		}
		
		// 查找审批人或转移人
		FlowApprovalProcess current = flowApprovalProcessService
				.findCurrentByParentAndParentId(
						"T_CostApproval", costApproval.getId());

		if (current == null || current.getApprovalUserId() == null
				|| current.getApprovalUser() == null) {
			return null;
		}

		// The only builder that fills the total and category fields, taken from the cost form's
		// total sum and category.
		return new WeixinApproval(
				"http://approval.example/weixinApproval/costApproval_index?uuid=",
				current.getApprovalUser().getUserMail(), current
						.getApprovalUserId(),
				"T_CostApproval",costApproval.getId(), costApproval.getCreateUserName(),
				costApproval.getTotalSum(),costApproval.getCategory());
	}
	/**
	 * 查询SO审批信息
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	private List<WeixinApproval> getWeixinApprovalForSO(Integer parentId)
			throws Exception {
	
		SalesOrder salesOrder = salesOrderApprovalService
				.findById(parentId);

		// A missing sales order gives null and stops the order branch without saving anything.
		if (salesOrder == null) {
			return null;
		}
		
		// 查找审批人或转移人
		List<FlowApprovalProcess> currents = flowApprovalProcessService
				.findCurrentsByParentAndParentId(
						FlowApprovalConstants.AppType.ORDER
								.getParentName(), salesOrder.getId());
		if (currents == null || currents.isEmpty()) {
			return null;
		}
		
		//PM节点含 Sandisk MIV/Sandisk SSD/AOS 产品线时微信不发
		if(FlowApprovalSpecialNode.ORDER_PM.getNodeCode().equals(currents.get(0).getApprovalStatus())){
			for (SalesOrderDetail sod : salesOrder.getOrderDetails()) {
				
				// Null details and details with a blank product line cannot match a listed name
				// and are passed over.
				if(sod == null || StringUtil.isEmpty(sod.getProductLineName())){
					continue;
				}
				
				if("Sandisk MIV".equalsIgnoreCase(sod.getProductLineName()) || "Sandisk SSD".equalsIgnoreCase(sod.getProductLineName()) || "AOS".equalsIgnoreCase(sod.getProductLineName())){
					return null;
				}
			}
		}

		List<WeixinApproval> list = new ArrayList<WeixinApproval>();
		// When the PM rule does not apply, each valid current row yields one record with the
		// order's person name as submitter.
		for (FlowApprovalProcess current : currents) {
			if (current == null || current.getApprovalUserId() == null
					|| current.getApprovalUser() == null) {
				continue;
			}

			list.add(new WeixinApproval(
					"http://approval.example/weixinApproval/soApproval_index?uuid=",
					current.getApprovalUser().getUserMail(), current
							.getApprovalUserId(),
					FlowApprovalConstants.AppType.ORDER
							.getParentName(), salesOrder.getId(),
							salesOrder.getPersonName(), null, null));
		}

		if (list == null || list.isEmpty()) {
			return null;
		}

		return list;
	}
	
	private List<WeixinApproval> getWeixinApprovalForPR(Integer parentId)
			throws Exception {
		
		// A missing PR form makes prMain.getId() throw below, which saveOrUpdate catches and
		// prints.
		TPrApprovalMain prMain = prApprovalService.findById(parentId);
	
		// 查找审批人或转移人
		List<FlowApprovalProcess> currents = flowApprovalProcessService
				.findCurrentsByParentAndParentId(
						FlowApprovalConstants.AppType.PR
								.getParentName(), prMain.getId());
		if (currents == null || currents.isEmpty()) {
			return null;
		}

		List<WeixinApproval> list = new ArrayList<WeixinApproval>();
		for (FlowApprovalProcess current : currents) {
			if (current == null || current.getApprovalUserId() == null
					|| current.getApprovalUser() == null) {
				continue;
			}
			//微信不发送csr节点
			if(FlowApprovalSpecialNode.PR_CSR.getNodeCode().equals(current.getApprovalStatus())){
				return null;
			}
			
			list.add(new WeixinApproval(
					"http://approval.example/weixinApproval/prApproval_index?uuid=",
					current.getApprovalUser().getUserMail(), current
							.getApprovalUserId(),
					FlowApprovalConstants.AppType.PR
							.getParentName(), prMain.getId(),
							prMain.getCreateUserName(), null, null));
		}

		if (list == null || list.isEmpty()) {
			return null;
		}
		
		return list;
	}
	
	/**
	 * 查询CA信息
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	private List<WeixinApproval> getWeixinApprovalForCA(Integer parentId)
			throws Exception {
		
		// The CA form's own id, not parentId, is passed to the process lookup and stored on each
		// record.
		TCainfo info = custAApprovalService.findSingleInfoById(parentId);

		// 查找审批人或转移人
		List<FlowApprovalProcess> currents = flowApprovalProcessService
				.findCurrentsByParentAndParentId(
						FlowApprovalConstants.AppType.CA
								.getParentName(), info.getId());
		if (currents == null || currents.isEmpty()) {
			return null;
		}

		List<WeixinApproval> list = new ArrayList<WeixinApproval>();
		for (FlowApprovalProcess current : currents) {
			if (current == null || current.getApprovalUserId() == null
					|| current.getApprovalUser() == null) {
				continue;
			}
			//ERP录入节点微信不发送
			if("newCa_erp".equals(current.getApprovalStatus())){
				return null;
			}
			
			list.add(new WeixinApproval(
					"http://approval.example/weixinApproval/caApproval_index?uuid=",
					current.getApprovalUser().getUserMail(), current
							.getApprovalUserId(),
					FlowApprovalConstants.AppType.CA
							.getParentName(), info.getId(),
							info.getCreateUserName(), null, null));
		}

		if (list == null || list.isEmpty()) {
			return null;
		}
		
		return list;
	}
	
	/**
	 * 查询CA变更的信息
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	private List<WeixinApproval> getWeixinApprovalForCAChange(Integer parentId)
			throws Exception {
		
		// CA change forms are read by id, and their creator name becomes the submitter on each
		// record.
		TCaChangeInfo mainInfo = caChangeApprovalService.findById(parentId);

		// 查找审批人或转移人
		List<FlowApprovalProcess> currents = flowApprovalProcessService
				.findCurrentsByParentAndParentId(
						FlowApprovalConstants.AppType.CACHANGE
								.getParentName(), mainInfo.getId());
		if (currents == null || currents.isEmpty()) {
			return null;
		}

		List<WeixinApproval> list = new ArrayList<WeixinApproval>();
		for (FlowApprovalProcess current : currents) {
			if (current == null || current.getApprovalUserId() == null
					|| current.getApprovalUser() == null) {
				continue;
			}
			//ERP录入节点微信不发送
			if("newCa_erp".equals(current.getApprovalStatus())){
				return null;
			}
			
			list.add(new WeixinApproval(
					"http://approval.example/weixinApproval/caChangeApproval_index?uuid=",
					current.getApprovalUser().getUserMail(), current
							.getApprovalUserId(),
					FlowApprovalConstants.AppType.CACHANGE
							.getParentName(), mainInfo.getId(),
							mainInfo.getCreateUserName(), null, null));
		}

		if (list == null || list.isEmpty()) {
			return null;
		}
		
		return list;
	}

	/**
	 * 查询供应商信息审批
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	private List<WeixinApproval> getWeixinApprovalForVendor(Integer parentId)
			throws Exception {
		
		// Vendor forms are read by id; the id and creator name of the loaded info are copied onto
		// each record.
		TVendorApprovalInfo info = vendorApprovalService.findSingleInfoById(parentId);

		// 查找审批人或转移人
		List<FlowApprovalProcess> currents = flowApprovalProcessService
				.findCurrentsByParentAndParentId(
						FlowApprovalConstants.AppType.VENDOR
								.getParentName(), info.getId());
		if (currents == null || currents.isEmpty()) {
			return null;
		}

		List<WeixinApproval> list = new ArrayList<WeixinApproval>();
		for (FlowApprovalProcess current : currents) {
			if (current == null || current.getApprovalUserId() == null
					|| current.getApprovalUser() == null) {
				continue;
			}
			
			// Each valid approver gets its own record with the vendor page address and the same
			// parent id.
			list.add(new WeixinApproval(
					"http://approval.example/weixinApproval/vendorApproval_index?uuid=",
					current.getApprovalUser().getUserMail(), current
							.getApprovalUserId(),
					FlowApprovalConstants.AppType.VENDOR
							.getParentName(), info.getId(),
							info.getCreateUserName(), null, null));
		}

		if (list == null || list.isEmpty()) {
			return null;
		}

		return list;
	}
	
	/**
	 * 查询超额运输审批信息
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	private List<WeixinApproval> getWeixinApprovalForExcessShipping(Integer parentId)
			throws Exception {
		
		// Excess shipping forms follow the vendor pattern, with the creator name as submitter.
		ExcessShippingApproval esMain = excessShippingApprovalService.findById(parentId);
	
		// 查找审批人或转移人
		List<FlowApprovalProcess> currents = flowApprovalProcessService
				.findCurrentsByParentAndParentId(
						FlowApprovalConstants.AppType.EXCESSSHIPPING
								.getParentName(), esMain.getId());
		if (currents == null || currents.isEmpty()) {
			return null;
		}

		List<WeixinApproval> list = new ArrayList<WeixinApproval>();
		for (FlowApprovalProcess current : currents) {
			if (current == null || current.getApprovalUserId() == null
					|| current.getApprovalUser() == null) {
				continue;
			}
			
			list.add(new WeixinApproval(
					"http://approval.example/weixinApproval/esApproval_index?uuid=",
					current.getApprovalUser().getUserMail(), current
							.getApprovalUserId(),
					FlowApprovalConstants.AppType.EXCESSSHIPPING
							.getParentName(), esMain.getId(),
							esMain.getCreateUserName(), null, null));
		}

		if (list == null || list.isEmpty()) {
			return null;
		}
		
		return list;
	}
	/**
	 * IT设备购买流程信息查询
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	private List<WeixinApproval> getWeixinApprovalForITEquipment(Integer parentId)
			throws Exception {
		
		// IT equipment forms follow the same pattern with their own page address and
		// AppType.ITEQUIPMENT.
		ITEquipmentApproval ite = itEquipmentApprovalService.findById(parentId);
	
		// 查找审批人或转移人
		List<FlowApprovalProcess> currents = flowApprovalProcessService
				.findCurrentsByParentAndParentId(
						FlowApprovalConstants.AppType.ITEQUIPMENT
								.getParentName(), ite.getId());
		if (currents == null || currents.isEmpty()) {
			return null;
		}

		List<WeixinApproval> list = new ArrayList<WeixinApproval>();
		for (FlowApprovalProcess current : currents) {
			if (current == null || current.getApprovalUserId() == null
					|| current.getApprovalUser() == null) {
				continue;
			}
			
			list.add(new WeixinApproval(
					"http://approval.example/weixinApproval/iteApproval_index?uuid=",
					current.getApprovalUser().getUserMail(), current
							.getApprovalUserId(),
					FlowApprovalConstants.AppType.ITEQUIPMENT
							.getParentName(), ite.getId(),
							ite.getCreateUserName(), null, null));
		}

		if (list == null || list.isEmpty()) {
			return null;
		}
		
		return list;
	}
	/**
	 * 查询预算审批
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	private List<WeixinApproval> getWeixinApprovalForBudget(Integer parentId)
			throws Exception {
		
		// Budget forms take the submitter name from getSubmitPersonName rather than a creator
		// name.
		BudgetApproval bda = budgetApprovalService.findById(parentId);
	
		// 查找审批人或转移人
		List<FlowApprovalProcess> currents = flowApprovalProcessService
				.findCurrentsByParentAndParentId(
						FlowApprovalConstants.AppType.BUDGETPLAN
								.getParentName(), bda.getId());
		if (currents == null || currents.isEmpty()) {
			return null;
		}

		List<WeixinApproval> list = new ArrayList<WeixinApproval>();
		for (FlowApprovalProcess current : currents) {
			if (current == null || current.getApprovalUserId() == null || current.getApprovalUser() == null) {
				continue;
			}
			// The budget plan page address ends at the uuid parameter; the form id goes into the
			// parent id field.
			list.add(new WeixinApproval("http://approval.example/weixinApproval/budPlanApproval_index?uuid=", 
					current.getApprovalUser().getUserMail(), 
					current.getApprovalUserId(),
					FlowApprovalConstants.AppType.BUDGETPLAN.getParentName(),
					bda.getId(),
					bda.getSubmitPersonName(),
					null,null));
		}
		if (list == null || list.isEmpty()) {
			return null;
		}
		return list;
	}
	
	/**
	 * 查询预算提升的审批信息
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	private List<WeixinApproval> getWeixinApprovalForBudCost(Integer parentId)
			throws Exception {
		
		// Budget increase forms also use the submit person name as the record's submitter.
		BudgetCostApproval bda = budgetCostApprovalService.findById(parentId);
	
		// 查找审批人或转移人
		List<FlowApprovalProcess> currents = flowApprovalProcessService
				.findCurrentsByParentAndParentId(
						FlowApprovalConstants.AppType.BUDGETCOST
								.getParentName(), bda.getId());
		if (currents == null || currents.isEmpty()) {
			return null;
		}

		List<WeixinApproval> list = new ArrayList<WeixinApproval>();
		for (FlowApprovalProcess current : currents) {
			if (current == null || current.getApprovalUserId() == null
						|| current.getApprovalUser() == null) {
				continue;
			}
			// Records use AppType.BUDGETCOST as parent name so they match the branch that saved
			// them.
			list.add(new WeixinApproval("http://approval.example/weixinApproval/budCostApproval_index?uuid=", 
					current.getApprovalUser().getUserMail(), 
					current.getApprovalUserId(),
					FlowApprovalConstants.AppType.BUDGETCOST.getParentName(),
					bda.getId(),
					bda.getSubmitPersonName(),
					null,null));
		}
		if (list == null || list.isEmpty()) {
			return null;
		}
		return list;
	}


	/**
	 * 查询O2O审批信息
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	private List<WeixinApproval> getWeixinApprovalForO2o(Integer parentId)
			throws Exception {
		
		// 查找审批人或转移人
		List<FlowApprovalProcess> currents = flowApprovalProcessService
				.findCurrentsByParentAndParentId(
						FlowApprovalConstants.AppType.O2OASSESS
								.getParentName(), parentId);
		if (currents == null || currents.isEmpty()) {
			return null;
		}

		List<WeixinApproval> list = new ArrayList<WeixinApproval>();
		for (FlowApprovalProcess current : currents) {
			if (current == null || current.getApprovalUserId() == null
					|| current.getApprovalUser() == null) {
				continue;
			}
			StringBuffer sb = new StringBuffer();
			// The O2O page passes the id as an approvalId parameter on a show page, instead of the
			// uuid parameter the other builders use, and ends with an empty weixinId parameter.
			sb.append("http://approval.example/weixinApproval/o2oApproval_show?approvalId=").append(parentId).append("&weixinId=");
			
			list.add(new WeixinApproval(sb.toString(), current
					.getApprovalUser().getUserMail(), current
					.getApprovalUserId(),
					FlowApprovalConstants.AppType.O2OASSESS
							.getParentName(), parentId, null, null, null));
		}

		if (list == null || list.isEmpty()) {
			return null;
		}

		return list;
	}

	/**
	 * Setters used for container injection. A builder whose service was never set throws a
	 * NullPointerException on its first call, which saveOrUpdate catches, so that form type
	 * silently gets no records.
	 */
	public void setVendorApprovalService(
			IVendorApprovalService vendorApprovalService) {
		this.vendorApprovalService = vendorApprovalService;
	}

	public void setWeixinApprovalDao(WeixinApprovalDao weixinApprovalDao) {
		this.weixinApprovalDao = weixinApprovalDao;
	}

	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	public void setCostApprovalService(ICostApprovalService costApprovalService) {
		this.costApprovalService = costApprovalService;
	}

	public void setSalesOrderApprovalService(
			ISalesOrderApprovalService salesOrderApprovalService) {
		this.salesOrderApprovalService = salesOrderApprovalService;
	}

	public void setPrApprovalService(IPrApprovalService prApprovalService) {
		this.prApprovalService = prApprovalService;
	}

	public void setCustAApprovalService(ICAApprovalService custAApprovalService) {
		this.custAApprovalService = custAApprovalService;
	}
	public void setCaChangeApprovalService(
			ICAChangeApprovalService caChangeApprovalService) {
		this.caChangeApprovalService = caChangeApprovalService;
	}

	public void setExcessShippingApprovalService(
			IExcessShippingApprovalService excessShippingApprovalService) {
		this.excessShippingApprovalService = excessShippingApprovalService;
	}

	public void setItEquipmentApprovalService(
			IITEquipmentApprovalService itEquipmentApprovalService) {
		this.itEquipmentApprovalService = itEquipmentApprovalService;
	}

	public void setBudgetApprovalService(
			IBudgetApprovalService budgetApprovalService) {
		this.budgetApprovalService = budgetApprovalService;
	}

	public void setBudgetCostApprovalService(
			IBudgetCostApprovalService budgetCostApprovalService) {
		this.budgetCostApprovalService = budgetCostApprovalService;
	}
	/**
	 * Setting this replaces any value put in by the annotation on the field.
	 */
	public void setCaForwarderApprovalService(
			ICAForwarderApprovalService caForwarderApprovalService) {
		this.caForwarderApprovalService = caForwarderApprovalService;
	}
}

/*
 * Records and tracks O2O approval cases through injected DAOs and services. save writes the main
 * record first, because its generated id keys the detail rows, a staged approval chain built by
 * buildFapList, the attachments and a micro-platform entry. delById soft-deletes a case, but only
 * for the user whose id matches the stored creator id. Other methods add opinions, overwrite order
 * text or page through case lists. Pending lists are chosen by status; the supplier-side list
 * ignores status.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.O2OApprovalDao;
import com.braverel.approval.dao.SalesOrderApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.FlowApprovalSpecialNode;
import com.braverel.approval.po.O2oApprovalOpinion;
import com.braverel.approval.po.O2oDetail;
import com.braverel.approval.po.O2oMain;
import com.braverel.approval.po.O2oPM;
import com.braverel.approval.po.SalesOrder;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IO2OApprovalService;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.service.ISerialService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Collaborators arrive only through the setters at the bottom, and no method checks them for null,
 * so each must be wired before the methods that use it are called.
 */
public class O2OApprovalServiceImpl implements IO2OApprovalService {

	// 流水号生成通用服务
	private ISerialService serialService;
	// 附件dao
	private AttachmentDao attachmentDao;
	// O2O审批流程dao
	private O2OApprovalDao o2oApprovalDao;
	// 采购订单dao
	private SalesOrderApprovalDao salesOrderApprovalDao;
	// 审批流服务
	private IFlowApprovalProcessService flowApprovalProcessService;
	//微平台
	private IWeixinApprovalService weixinApprovalService;
	/**
	 * 生成builder
	 * 
	 * @param productLineList
	 * @param createUser
	 * @return
	 * @throws Exception 
	 */
	@Override
	public ApprovalNode buildAN(List<String> productLineList, TUser createUser)
			throws Exception {
		// A null or empty product-line list gives a null node instead of a node, so callers must
		// check for null.
		if (productLineList == null || (productLineList != null && productLineList.isEmpty())) {
			return null;
		}
		ApprovalNode an = new ApprovalNode();
		an.setCreateUser(createUser);
		an.setParentId(null);// O2O审批流程的父ID
		// 审批流程标题父名称（专门给审批流程中提供标题之用）
		an.setParentName(AppType.O2OASSESS.getParentName());
		// 审批流程类型
		an.setType(AppType.O2OASSESS.getTypeCode());
		an.setProductLineList(productLineList);
		return an;
	}
	
	/**
	 * 生成O2O审批流水号
	 * @return
	 * @throws Exception
	 */
	@Override
	public String createCogobuyNo() throws Exception{ 
		// The fixed prefix "O2O" is followed by whatever the serial service returns for the
		// O2O_ASSESS type, given a yyyyMM pattern and a width of 3; the exact layout comes from
		// that service.
		StringBuffer so = new StringBuffer("O2O");
		so.append(this.serialService.saveAndfindSerial(TSerialType.O2O_ASSESS.getType(),
				"yyyyMM", 3));
		return so.toString();
	}
	/**
	 * 保存O2O审批流程数据
	 * @throws Exception 
	 */
	@Override
	public Integer save(O2oMain main, List<O2oDetail> detailList,
			List<Attachment> attachments, TUser createUser,
			List<TUser> salesTeam, List<TUser> pmList, List<TUser> vpList) throws Exception {
		// 新增主表数据
		main.setIsDelete(WebSiteDictionary.BYTE_NO);
		// The update time is set to the same instant as the create time, so a new record starts
		// with both times equal.
		main.setCreateTime(new Date());
		main.setUpdateTime(main.getCreateTime());
		main.setCreateUserId(createUser.getId());
		main.setCreateUserName(createUser.getName());
		// saveOrUpdate must leave main with an id. If the id stayed null, saveOrUpdateDetail would
		// return silently and buildFapList would hand null to saveSpecialFAPs.
		this.o2oApprovalDao.saveOrUpdate(main);
		// 保存明细表数据
		this.saveOrUpdateDetail(main.getId(), detailList);
		// 保存审批流程特殊数据
		this.flowApprovalProcessService.saveSpecialFAPs(buildFapList(main.getId(), createUser, salesTeam, pmList, vpList));
		// 保存对应审批流程的附件
		this.attachmentDao.addAll(attachments, createUser, AppType.O2OASSESS
				.getParentName(), main.getId());
		//保存微平台信息
		this.weixinApprovalService.saveOrUpdate(AppType.O2OASSESS.getParentName(), main.getId());
		return main.getId();
	}
	/**
	 * 新增O2O对手产品详细信
	 * @param mainId
	 * @param detailList
	 * @throws Exception 
	 */
	private void saveOrUpdateDetail(Integer mainId, List<O2oDetail> detailList) throws Exception{
		// A null id, or a null or empty list, makes this a no-op.
		if (mainId == null || detailList == null || detailList.isEmpty()) {
			return;
		}
		List<O2oDetail> list = new ArrayList<O2oDetail>();
		for (O2oDetail detail : detailList) {
			// Null entries are skipped, so a list holding only nulls ends with no DAO call.
			if (detail == null) {
				continue;
			}
			detail.setMainId(mainId);
			detail.setIsDelete(WebSiteDictionary.BYTE_NO);
			list.add(detail);
		}
		if (list != null && !list.isEmpty()) {
			this.o2oApprovalDao.saveOrUpdateAll(list);
		}
	}
	
	/**
	 * 构建O2O审批流程处理数据
	 * @param mainId
	 * @param createUser
	 * @param salesTeam
	 * @param pmList
	 * @param vpList
	 * @return
	 */
	private List<FlowApprovalProcess> buildFapList(Integer mainId, TUser createUser, List<TUser> salesTeam, List<TUser> pmList, List<TUser> vpList) {
		// Returns null without building any rows; that null is what save passes on to
		// saveSpecialFAPs.
		if (createUser == null || mainId == null) {
			return null;
		}
		List<FlowApprovalProcess> list = new ArrayList<FlowApprovalProcess>();
		// One timestamp is shared by every row and is also used as the approval time stamped on
		// stage-1 rows below.
		Date now = new Date();
		// 第一阶段，发起人审批处理
		list.add(new FlowApprovalProcess(AppType.O2OASSESS.getParentName(), 
				mainId, AppType.O2OASSESS.getTypeCode(), 
				"def", 1, now, createUser, 
				FlowApprovalSpecialNode.O2OASSESS_CREATE.getNodeCode(), "发起", "S", 
				null, null));
		// Sales team members join the creator as stage-1 rows, using the same create node and "S"
		// marker. Example: a team of 2, 1 PM and 1 VP gives 3 + 1 + 1 + 3 + 1 = 9 rows.
		if (salesTeam != null && !salesTeam.isEmpty()) {
			for (TUser user : salesTeam) {
				if (user == null) {
					continue;
				}
				list.add(new FlowApprovalProcess(AppType.O2OASSESS.getParentName(), 
						mainId, AppType.O2OASSESS.getTypeCode(), 
						"def", 1, now, user, 
						FlowApprovalSpecialNode.O2OASSESS_CREATE.getNodeCode(), "发起", "S", 
						null, null));
			}
		}
		// 第二阶段，PM审批阶段
		if (pmList != null && !pmList.isEmpty()) {
			// PM rows form stage 2; later in this method they become the current step.
			for (TUser user : pmList) {
				if (user == null) {
					continue;
				}
				list.add(new FlowApprovalProcess(AppType.O2OASSESS.getParentName(), 
						mainId, AppType.O2OASSESS.getTypeCode(), 
						"def", 2, now, user, 
						FlowApprovalSpecialNode.O2OASSESS_PM.getNodeCode(), "PM", "N", 
						null, null));
			}
		}
		// 第三阶段，指定VP审批
		if (vpList != null && !vpList.isEmpty()) {
			// Each non-null VP gets a stage-3 row marked "N".
			for (TUser user : vpList) {
				if (user == null) {
					continue;
				}
				list.add(new FlowApprovalProcess(AppType.O2OASSESS.getParentName(), 
						mainId, AppType.O2OASSESS.getTypeCode(), 
						"def", 3, now, user, 
						FlowApprovalSpecialNode.O2OASSESS_VP.getNodeCode(), "VP", "N", 
						null, null));
			}
		}
		// 第四阶段，生成订单阶段
		list.add(new FlowApprovalProcess(AppType.O2OASSESS.getParentName(), 
				mainId, AppType.O2OASSESS.getTypeCode(), 
				"def", 4, now, createUser, 
				FlowApprovalSpecialNode.O2OASSESS_ORDER.getNodeCode(), "订单", "N", 
				null, null));
		// The creator and the sales team get stage-4 order rows, mirroring stage 1.
		if (salesTeam != null && !salesTeam.isEmpty()) {
			for (TUser user : salesTeam) {
				if (user == null) {
					continue;
				}
				list.add(new FlowApprovalProcess(AppType.O2OASSESS.getParentName(), 
						mainId, AppType.O2OASSESS.getTypeCode(), 
						"def", 4, now, user, 
						FlowApprovalSpecialNode.O2OASSESS_ORDER.getNodeCode(), "订单", "N", 
						null, null));
			}
		}
		// The closing stage-5 row has no user and uses the literal node code "o2o_done" with
		// marker "E".
		list.add(new FlowApprovalProcess(AppType.O2OASSESS.getParentName(), 
				mainId, AppType.O2OASSESS.getTypeCode(), 
				"def", 5, now, null, 
				"o2o_done", "完成", "E", 
				null, null));
		if (list == null || (list != null && list.isEmpty())) {
			return null;
		}
		// Stage 1 is marked approved at creation, and stage 2 is marked current, so PMs act first.
		// With an empty pmList, no row is marked current.
		for (FlowApprovalProcess fap : list) {
			if (fap == null) {
				continue;
			}
			if (fap.getApprovalIndex() == 1) {
				fap.setIsApproval(FlowApprovalConstants.BYTE_YES);
				fap.setApprovalTime(now);
			}
			if (fap.getApprovalIndex() == 2) {
				fap.setIsCurrent(FlowApprovalConstants.BYTE_YES);
			}
		}
		return list;
	}
	
	/**
	 * 根据id查找O2O审批流程数据
	 * @param id
	 * @return
	 * @throws Exception 
	 */
	@Override
	public O2oMain findById(Integer id) throws Exception {
		return this.o2oApprovalDao.findById(id);
	}
	
	/**
	 * 根据id获取O2O审批流程，判断是否满足删除条件，满则进行假删除
	 * @param id
	 * @param user
	 * @return
	 * @throws Exception 
	 */
	@Override
	public String delById(Integer id, TUser user) throws Exception {
		// The checks run in this order, and each returns a readable message. "success" is returned
		// only after the record is flagged.
		if (id == null) {
			return "ID为空";
		}
		if (user == null || (user != null && user.getId() == null)) {
			return "当前用户SESSION过期";
		}
		O2oMain main = this.o2oApprovalDao.findSingleById(id);
		if (main == null) {
			return "ID为对应审批流程为空";
		}
		// A record with no creator id, or with a different creator, is refused, so only its
		// creator can delete it.
		if (main.getCreateUserId() == null 
				|| (main.getCreateUserId() != null && !user.getId().equals(main.getCreateUserId()))) {
			return "该用户没有删除权限";
		}
		// This is a soft delete: the flag changes and the row stays in place.
		main.setIsDelete(WebSiteDictionary.BYTE_YES);
		this.o2oApprovalDao.saveOrUpdate(main);
		return "success";
	}
	
	/**
	 * 保存O2O流程意见
	 * @param mainId
	 * @param opinion
	 * @param user
	 * @param notes
	 */
	@Override
	public void saveOpinion(Integer mainId, String opinion, TUser user,
			String notes) {
		// Missing mainId, empty opinion, or a user without a name or mail makes the call return
		// silently with nothing saved.
		if (mainId == null 
				|| StringUtil.isEmpty(opinion) 
				|| (user == null || (user != null && StringUtil.isEmpty(user.getName()))
				|| (user == null || (user != null && StringUtil.isEmpty(user.getUserMail()))))) {
			return;
		}
		try {
			O2oApprovalOpinion op = new O2oApprovalOpinion();
			op.setMainId(mainId);
			op.setOpinion(opinion);
			op.setNotes(notes);
			op.setCreateTime(new Date());
			op.setEmail(user.getUserMail());
			op.setName(user.getName());
			op.setIsDelete(WebSiteDictionary.BYTE_NO);
			this.o2oApprovalDao.saveOrUpdate(op);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 更新O2O订单信息
	 * @param id
	 * @param orderMsg
	 * @throws Exception 
	 */
	@Override
	public void updateO2oOrder(Integer id, String orderMsg) throws Exception {
		// An empty order message or an unknown id is ignored silently. A valid call replaces any
		// earlier order text.
		if (id == null || StringUtil.isEmpty(orderMsg)) {
			return;
		}
		O2oMain main = this.o2oApprovalDao.findSingleById(id);
		if (main == null) {
			return;
		}
		main.setOrder(orderMsg);
		this.o2oApprovalDao.saveOrUpdate(main);
	}
	
	/**
	 * 供应openpose dothings模块代办、已办业务逻辑
	 * @param status
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @param o2oMain
	 * @return
	 * @throws Exception 
	 */
	@Override
	public Pages findSupPages(String status, TUser user, int pageNo,
			int pageSize, O2oMain o2oMain) throws Exception {
		// status is not used here. The count query runs first, and the list query runs only when
		// the count is positive.
		Pages pages = new Pages();
		Long count = new Long(0);
		count = this.o2oApprovalDao.findSupAllCount(user, o2oMain);
		if (count > 0) {
			pages.setList(this.o2oApprovalDao.findSupAllList(user, pageNo, pageSize, o2oMain));
		}
		// Count, page number and size are always set, even when no list was loaded.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}
	
	/**
	 * web端待办、已办分页显示实现方法
	 * @param status
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @param o2oMain
	 * @return
	 * @throws Exception 
	 */
	@Override
	public Pages findPages(String status, TUser user, int pageNo, int pageSize,
			O2oMain o2oMain) throws Exception {
		Pages pages = new Pages();
		Long count = new Long(0);
		// A null or empty status, or "P", selects the pending queries, which take only the user
		// and ignore the o2oMain filter. Any other status, for example "A", uses the filtered
		// all-cases queries.
		if (StringUtil.isEmpty(status) || (!StringUtil.isEmpty(status) && status.equals("P"))) {
			count = this.o2oApprovalDao.findPendingCount(user);
			if (count > 0) {
				pages.setList(this.o2oApprovalDao.findPendingList(user, pageNo, pageSize));
			}
		} else {
			count = this.o2oApprovalDao.findAllCount(user, o2oMain);
			if (count > 0) {
				pages.setList(this.o2oApprovalDao.findAllList(user, pageNo, pageSize, o2oMain));
			}
		}
		// As in findSupPages, the list is left unset when the count is zero, but count and paging
		// fields are still filled.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}
	
	/**
	 * o2o创建订单查询对手采购最新的前5条订单信息
	 * @param purchaseOrderNo
	 * @return
	 */
	@Override
	public List<SalesOrder> findSalesOrder(String purchaseOrderNo) throws Exception {
		// Passes the purchase order number straight to the sales order DAO, which returns the
		// latest five orders.
		return this.salesOrderApprovalDao.selectTop5SaleOrder(purchaseOrderNo);
	}

	public void setSerialService(ISerialService serialService) {
		this.serialService = serialService;
	}

	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}

	public void setO2oApprovalDao(O2OApprovalDao o2oApprovalDao) {
		this.o2oApprovalDao = o2oApprovalDao;
	}

	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	public void setWeixinApprovalService(IWeixinApprovalService weixinApprovalService) {
		this.weixinApprovalService = weixinApprovalService;
	}

	public void setSalesOrderApprovalDao(SalesOrderApprovalDao salesOrderApprovalDao) {
		this.salesOrderApprovalDao = salesOrderApprovalDao;
	}

	@Override
	public List<O2oPM> findO2OPM() {
		// Delegates directly to the DAO, with no filtering here.
		return this.o2oApprovalDao.findO2OPM();
	}

	
}

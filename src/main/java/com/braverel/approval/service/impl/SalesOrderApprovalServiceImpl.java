/*
 * Runs the sales-order approval workflow: it saves orders and their detail lines, builds the
 * approval-flow records, and pages through orders for each kind of user. It also exports detail
 * lines to a spreadsheet, sends notification mail, and pushes orders into or updates them in an
 * ERP ledger database. Submission runs in a set order: the main order is saved, then its lines,
 * then the flow records, attachments and to-do entries. Those later steps all key off the order id
 * read after the main save. Every database access goes through salesOrderApprovalDao, except the
 * ERP stored-procedure calls, which open their own JDBC connection from a ledger IP. Import into
 * the ERP runs on the injected task executor, so ImportERP returns before the import has finished.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.SalesOrderApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants.AppDefNodes;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.FlowApprovalSpecialNode;
import com.braverel.approval.po.FlowProcess;
import com.braverel.approval.po.SalesOrder;
import com.braverel.approval.po.SalesOrderBusinessAttributes;
import com.braverel.approval.po.SalesOrderCostprice;
import com.braverel.approval.po.SalesOrderDetail;
import com.braverel.approval.po.SalesOrderTactics;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.ISalesOrderApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.dao.OrderDao;
import com.braverel.db.dao.U8LedgerDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TOrder;
import com.braverel.db.po.TOrderDetail;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.ISerialService;
import com.braverel.service.IUserService;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.BaseCalculate;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.WebSiteDictionary;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

public class SalesOrderApprovalServiceImpl implements ISalesOrderApprovalService{
	
	 private final Logger log = Logger.getLogger(SalesOrderApprovalServiceImpl.class);
	
	private SalesOrderApprovalDao salesOrderApprovalDao;
	private ISerialService serialService;
	private IFlowApprovalProcessService flowApprovalProcessService;
	private IFlowApprovalService flowApprovalService;
	private AttachmentDao attachmentDao;
	private MailUtils mailUtil;
	private IWeixinApprovalService weixinApprovalService;
	private OrderDao orderDao;
	private IUserService userService;
	/**
	 * Filled by annotation injection, unlike the other collaborators, which arrive through the
	 * setters below. ImportERP fails if no executor is wired.
	 */
	@Resource
	private ThreadPoolTaskExecutor taskExecutor;
	
	
	public void setOrderDao(OrderDao orderDao) {
		this.orderDao = orderDao;
	}

	public void setWeixinApprovalService(
			IWeixinApprovalService weixinApprovalService) {
		this.weixinApprovalService = weixinApprovalService;
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}

	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}

	public void setSerialService(ISerialService serialService) {
		this.serialService = serialService;
	}

	public SalesOrderApprovalDao getSalesOrderApprovalDao() {
		return salesOrderApprovalDao;
	}

	public void setSalesOrderApprovalDao(SalesOrderApprovalDao salesOrderApprovalDao) {
		this.salesOrderApprovalDao = salesOrderApprovalDao;
	}

	/**
	 * Returns null when the sales email is empty or there are no product lines. The caller passes
	 * that null node straight on to flowApprovalService.findFap.
	 */
	@Override
	public ApprovalNode buildAN(String salesEmail, List<String> productLineList,Integer parentId,TUser createUser,String condition5,String condition6) throws Exception {
		
		if(StringUtil.isEmpty(salesEmail) || productLineList==null || productLineList.isEmpty()){
			return null;
		}
		ApprovalNode an = new ApprovalNode();
		// A non-empty condition6 replaces the employee and product-line criteria. The node then
		// carries only condition6, and employee and product lines stay unset.
		if(!StringUtil.isEmpty(condition6)){
			an.setCondition6(condition6);
		}else{
			an.setEmployee(salesEmail);
			an.setProductLineList(productLineList);
		}
		an.setCreateUser(createUser);
		an.setParentId(parentId);
		an.setParentName(AppType.ORDER.getParentName());
		an.setType(AppType.ORDER.getTypeCode());
		an.setCondition5(condition5);
		return an;
	}
	
	/**
	 * Returns one page plus the total count. The list is set only when the count is above zero, so
	 * an empty result leaves the page's list unset rather than empty.
	 */
	@Override
	public Pages findPages(
			SalesOrder salesOrder,
			String status,
			TUser user,
			int pageNo,
			int pageSize)throws Exception{
		
		Pages pages = new Pages();
		Long count = new Long(0);
		// Status "P", or no status at all, means the user's pending to-do items. In that case the
		// salesOrder filter is not passed to the DAO.
		if(StringUtil.isEmpty(status) || status.equals("P")  ){//待办事宜
			count =  salesOrderApprovalDao.findPendingCount(user);
			if(count>0){
				pages
				.setList(
						salesOrderApprovalDao.findPendingList(user, pageNo, pageSize)
						);
			}
		}else{
			// Super managers and administrators of the order module query without a user
			// restriction. Everyone else goes through the user-scoped queries.
			if(user.isSuperManager() || user.isModuleAdministrator(AppType.ORDER.getTypeCode())){
				count =  salesOrderApprovalDao.findSupCount(salesOrder);
				if(count>0){
					pages
					.setList(salesOrderApprovalDao.findSupList(salesOrder, pageNo, pageSize));
				}
			}else{
				count =  salesOrderApprovalDao.findAllCount(salesOrder, user);
				if(count>0){
					pages
					.setList(salesOrderApprovalDao.findAllList(salesOrder, user, pageNo, pageSize));
				}
			}
		}
		// A count of zero still yields a Pages object holding pageNo and pageSize, so callers can
		// render an empty page.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}
	
	/**
	 * Works like the non-pending branch of findPages, but over order detail lines. The user is
	 * passed to both the admin queries and the ordinary queries.
	 */
	@Override
	public Pages findDetailPages(
			SalesOrder salesOrder,
			TUser user,
			int pageNo,
			int pageSize)throws Exception{
		Pages pages = new Pages();
		Long count = new Long(0);
		
			if(user.isSuperManager() || user.isModuleAdministrator(AppType.ORDER.getTypeCode())){
				count =  salesOrderApprovalDao.findSupDetailCount(salesOrder, user);
				if(count>0){
					pages
					.setList(salesOrderApprovalDao.findSupDetailList(salesOrder, user, pageNo, pageSize));
				}
			}else{
				count =  salesOrderApprovalDao.findAllDetailCount(salesOrder, user);
				if(count>0){
					pages
					.setList(salesOrderApprovalDao.findAllDetailList(salesOrder, user, pageNo, pageSize));
				}
			}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}
	
	/**
	 * Only isSuperManager is checked here, with no module-administrator check. The list is used
	 * unpaged for export.
	 */
	@Override
	public List<SalesOrderDetail> findDetailList(
			SalesOrder salesOrder,
			TUser user)throws Exception{
		Long count = new Long(0);
		
		if(user.isSuperManager() ){
			count =  salesOrderApprovalDao.findSupDetailCount(salesOrder, user);
			if(count>0){
				// Passes -1 as both page number and page size instead of real paging values.
				return salesOrderApprovalDao.findSupDetailList(salesOrder, user, -1, -1);
			}
		}else{
			count =  salesOrderApprovalDao.findAllDetailCount(salesOrder, user);
			if(count>0){
				return salesOrderApprovalDao.findAllDetailList(salesOrder, user, -1, -1);
			}
		}
		
		// Returns null, not an empty list, when the count is zero. createwb treats null as nothing
		// to write.
		return null;
	}

	/**
	 * Writes one row per detail into the first sheet of the given workbook. It starts at row index
	 * 1, so row 0 stays free for whatever header the workbook already has.
	 */
	@Override
	public void createwb(List<SalesOrderDetail> loD, HSSFWorkbook wb)
			throws Exception {
		
		// Null or empty input leaves the workbook untouched.
		if(loD==null || loD.size()<=0) return ;
		HSSFSheet sheet = wb.getSheetAt(0);
		HSSFRow row = null;
		
		for(int i=0;i<loD.size();i++){
			 // Row i+1 holds detail i. For example, the third detail (i=2) lands on sheet row 3.
			 row = sheet.createRow(i+1);
			SalesOrderDetail sod = loD.get(i);
			
			if(sod.getSalesOrder()!=null && !StringUtil.isEmpty(sod.getSalesOrder().getPurchaseOrderNo()))
				ExportExcelUtil.createCell(row, 0, sod.getSalesOrder().getPurchaseOrderNo());
			else
				ExportExcelUtil.createCell(row, 0, "");
			
			// The ledger is passed through conver5To1 before export, so a stored "522" is written
			// as "122".
			if(sod.getSalesOrder()!=null && !StringUtil.isEmpty(sod.getSalesOrder().getLedger()))
				ExportExcelUtil.createCell(row, 1, conver5To1(sod.getSalesOrder().getLedger()));
			else
				ExportExcelUtil.createCell(row, 1, "");
			
			if(sod.getSalesOrder()!=null && sod.getSalesOrder().getCreateTime()!=null)
				ExportExcelUtil.createCell(row, 2, DateUtil.getDate(sod.getSalesOrder().getCreateTime(), 6));
			else
				ExportExcelUtil.createCell(row, 2, "");
			
			if(sod.getSalesOrder()!=null && !StringUtil.isEmpty(sod.getSalesOrder().getCustomerShortName()))
				ExportExcelUtil.createCell(row, 3, sod.getSalesOrder().getCustomerShortName());
			else
				ExportExcelUtil.createCell(row, 3, "");
			
			if(!StringUtil.isEmpty(sod.getInventoryCode()))
				ExportExcelUtil.createCell(row, 4, sod.getInventoryCode());
			else
				ExportExcelUtil.createCell(row, 4, "");
			
			if(!StringUtil.isEmpty(sod.getInventoryName()))
				ExportExcelUtil.createCell(row, 5, sod.getInventoryName());
			else
				ExportExcelUtil.createCell(row, 5, "");
			
			if(!StringUtil.isEmpty(sod.getProductLineName()))
				ExportExcelUtil.createCell(row, 6, sod.getProductLineName());
			else
				ExportExcelUtil.createCell(row, 6, "");
			
			// Numeric cells are skipped entirely when the value is null, unlike the text columns,
			// which get an empty string.
			if(sod.getQuantity()!=null)
				ExportExcelUtil.createCell(row, 7, sod.getQuantity().doubleValue());
			
			if(sod.getTaxUnitPrice()!=null)
				ExportExcelUtil.createCell(row, 8, sod.getTaxUnitPrice().setScale(2, 4).doubleValue());
			if(sod.getTaxSum()!=null)
				ExportExcelUtil.createCell(row, 9, sod.getTaxSum().setScale(2, 4).doubleValue());
			if(sod.getSalesOrder()!=null && !StringUtil.isEmpty(sod.getSalesOrder().getCurrencyName()))
				ExportExcelUtil.createCell(row, 10, sod.getSalesOrder().getCurrencyName());
			else
				ExportExcelUtil.createCell(row, 10, "");
			
			// The tax rate is written as text with a percent sign appended, so a rate of 13
			// appears as "13%".
			if(sod.getSalesOrder()!=null && sod.getSalesOrder().getTaxRate()!=null)
				ExportExcelUtil.createCell(row, 11, sod.getSalesOrder().getTaxRate()+"%");
			
			if(sod.getSalesOrder()!=null && !StringUtil.isEmpty(sod.getSalesOrder().getPersonName()))
				ExportExcelUtil.createCell(row, 13, sod.getSalesOrder().getPersonName());
			else
				ExportExcelUtil.createCell(row, 13, "");
		}
	}

	
	/**
	 * Builds the order number as the literal "SO" followed by whatever the serial service returns
	 * for the sales-order serial type.
	 */
	@Override
	public String createSalesOrderNo()throws Exception{
		StringBuffer so = new StringBuffer("SO");
		so.append(serialService.saveAndfindSerial(TSerialType.SALES_ORDER.getType(), "yyyyMM",3));
		return so.toString();
	}
	
	
	/**
	 * Submits a new order for approval. The user must be logged in, and the purchase order number
	 * must be non-null, because it is trimmed without a check.
	 */
	@Override
	public SalesOrder saveSOApproval(SalesOrder salesOrder,
			TUser user,
			List<Attachment> attachments)throws Exception{
		
		if(user==null){//判断用户状态
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		// Trims before saving, so checkPO-style lookups by PO number do not fail because of stray
		// spaces.
		salesOrder.setPurchaseOrderNo(salesOrder.getPurchaseOrderNo().trim());
		salesOrder.setCreateUserId(user.getId());
		salesOrder.setCreateUserName(user.getName());
		salesOrder.setCreateTime(new Date());
		salesOrder.setUpdateTime(salesOrder.getCreateTime());
		salesOrder.setIsDelete(WebSiteDictionary.BYTE_NO);
		salesOrder.setIsErp(WebSiteDictionary.BYTE_NO);
		salesOrder.setClosed(WebSiteDictionary.BYTE_NO);
		// Empty code and name strings are turned into null before saving, so blank form fields are
		// stored as null instead of "".
		if(StringUtil.isEmpty(salesOrder.getCurrencyCode())){
			salesOrder.setCurrencyCode(null);
		}
		if(StringUtil.isEmpty(salesOrder.getCurrencyName())){
			salesOrder.setCurrencyName(null);
		}
		if(StringUtil.isEmpty(salesOrder.getPayTypeCode())){
			salesOrder.setPayTypeCode(null);
		}
		if(StringUtil.isEmpty(salesOrder.getShippingTypeCode())){
			salesOrder.setShippingTypeCode(null);
		}
		// Any non-empty supply-chain-finance value marks the order as type "F". The same value
		// later goes into the approval node as condition5.
		if(!StringUtil.isEmpty(salesOrder.getSupplyChainFinance())){
			salesOrder.setSoType("F");//供应链金融单
		}
		
		// The main order is saved first. saveOrUpdateDetail, bulidFAP and the attachment insert
		// all read salesOrder.getId() after this call.
		salesOrderApprovalDao.saveOrUpdate(salesOrder);
		saveOrUpdateDetail(salesOrder);
		
		//构建审批结构记录
		//建立审批流程
		List<FlowApprovalProcess> fapList = null;
		// When agentPurchasing is "Y1", an extra project-manager node (ordinal 0.1) is built from
		// the order's project manager. It is handed to the flow lookup alongside the normal node,
		// and findById is expected to find that manager.
		if("Y1".equals(salesOrder.getAgentPurchasing())){
					    TUser projectManager = this.userService.findById(salesOrder.getProjectManagerId());
						ApprovalNode projectManagerNode = new ApprovalNode(AppType.PR.getTypeCode(),
								projectManager.getNickName(),
								projectManager,
								"project_check",
								"项目经理审批",
								0.1);
						fapList = bulidFAP(salesOrder, user,projectManagerNode);
		}else{
						fapList = bulidFAP(salesOrder, user);
		}
		// The flow list may be null when the order has no detail lines or buildAN returned null.
		// That null is passed to save as it is.
		flowApprovalProcessService.save(fapList);
		//插入附件
		attachmentDao.addAll(attachments,user,AppType.ORDER.getParentName(),salesOrder.getId());
		//插入待办信息至微信
		saveDataToWX(salesOrder, "01");
		this.weixinApprovalService.saveOrUpdate(AppType.ORDER.getParentName(), salesOrder.getId());
		
		return salesOrder;
	}
	
	/**
	 * Collects the non-empty product-line names of the detail lines, duplicates included, and asks
	 * the flow service for the matching approval steps. The order's person email must be non-null,
	 * because it is trimmed.
	 */
	private List<FlowApprovalProcess> bulidFAP(SalesOrder salesOrder,TUser user) throws Exception{
		
		if(salesOrder==null || salesOrder.getOrderDetails()==null || salesOrder.getOrderDetails().isEmpty()){
			return null;
		}
		List<String> pls = new ArrayList<String>();
		for(SalesOrderDetail detail:salesOrder.getOrderDetails()){
			if(detail!=null && !StringUtil.isEmpty(detail.getProductLineName())){
				pls.add(detail.getProductLineName());
			}
		}
		// agentPurchasing is passed as condition6, so for such orders buildAN drops the email and
		// product lines from the node.
		return flowApprovalService
				.findFap(
						buildAN(salesOrder.getPersonEmail().trim(), 
								pls, 
								salesOrder.getId(), 
								user, 
								salesOrder.getSupplyChainFinance(),
								salesOrder.getAgentPurchasing()
								)
						);
		
	}
	
	/**
	 * @param salesOrder 订单
	 * @param user	创建人
	 * @param projectManager 临时构建的项目经理审批节点
	 * @return
	 * @throws Exception
	 */
	private List<FlowApprovalProcess> bulidFAP(SalesOrder salesOrder,TUser user,ApprovalNode projectManager) throws Exception{
		
		// Same as the two-argument overload, but it also passes the temporary project-manager node
		// to findFap.
		if(salesOrder==null || salesOrder.getOrderDetails()==null || salesOrder.getOrderDetails().isEmpty()){
			return null;
		}
		List<String> pls = new ArrayList<String>();
		for(SalesOrderDetail detail:salesOrder.getOrderDetails()){
			if(detail!=null && !StringUtil.isEmpty(detail.getProductLineName())){
				pls.add(detail.getProductLineName());
			}
		}
		return flowApprovalService
				.findFap(
						buildAN(salesOrder.getPersonEmail().trim(), 
								pls, 
								salesOrder.getId(), 
								user, 
								salesOrder.getSupplyChainFinance(),
								salesOrder.getAgentPurchasing()
								),projectManager
						);
		
	}
	
	/**
	 * Saves the order as a draft with status "D" and returns its id. Unlike saveSOApproval, it
	 * adds no attachments, writes no to-do entry and does not set soType "F".
	 */
	@Override
	public Integer saveSOTempApproval(SalesOrder salesOrder,
			TUser user)throws Exception{
		if(user==null){//判断用户状态
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		salesOrder.setPurchaseOrderNo(salesOrder.getPurchaseOrderNo().trim());
		salesOrder.setCreateUserId(user.getId());
		salesOrder.setCreateUserName(user.getName());
		salesOrder.setCreateTime(new Date());
		salesOrder.setUpdateTime(salesOrder.getCreateTime());
		salesOrder.setIsDelete(WebSiteDictionary.BYTE_NO);
		salesOrder.setIsErp(WebSiteDictionary.BYTE_NO);
		salesOrder.setClosed(WebSiteDictionary.BYTE_NO);
		// The draft status is forced here, whatever status the caller set.
		salesOrder.setStatus("D");
		if(StringUtil.isEmpty(salesOrder.getCurrencyCode())){
			salesOrder.setCurrencyCode(null);
		}
		if(StringUtil.isEmpty(salesOrder.getCurrencyName())){
			salesOrder.setCurrencyName(null);
		}
		if(StringUtil.isEmpty(salesOrder.getPayTypeCode())){
			salesOrder.setPayTypeCode(null);
		}
		if(StringUtil.isEmpty(salesOrder.getShippingTypeCode())){
			salesOrder.setShippingTypeCode(null);
		}
		
		
		salesOrderApprovalDao.saveOrUpdate(salesOrder);
		// Details are saved after the main order so they can copy its id and order number. The
		// minimal two-step flow for the draft is then built from that same id.
		saveOrUpdateDetail(salesOrder);
		
		//构建审批结构记录
		//建立审批流程
		flowApprovalProcessService.save(bulidFAPForTemp(user, salesOrder.getId()));
		return salesOrder.getId();
	}
	
	
	private List<FlowApprovalProcess> bulidFAPForTemp(TUser user,Integer parentId) throws Exception{
		return converFAPForTemp(user, parentId);
	}
	
	/**
	 * Builds a fixed two-record flow: step 1 is the creation node held by the creator (flag "S"),
	 * and step 2 is the done node with no user (flag "E"). Both share one timestamp, and the
	 * method returns null when there is no creator.
	 */
	private List<FlowApprovalProcess> converFAPForTemp(TUser createUser,Integer parentId){
		
		if(createUser==null) return null;
		//initilize
		List<FlowApprovalProcess> list = new ArrayList<FlowApprovalProcess>();
		Date now = new Date();
		
		//start
		list.add(new FlowApprovalProcess(
				AppType.ORDER.getParentName(),
				parentId,
				AppType.ORDER.getTypeCode(),
				"def",
				1,
				now,
				createUser,
				"so_cs",
				"创建",
				"S",
				null,
				null
				)
				);
		
		//end
		list.add(new FlowApprovalProcess(
				AppType.ORDER.getParentName(),
				parentId,
				AppType.ORDER.getTypeCode(),
				"def",
				2,
				now,
				null,
				"so_done",
				"完成",
				"E",
				null,
				null
				)
				);
		
		return list;
	}
	
	
	/**
	 * Sets the order's business attribute. It is BA_C when the NC tactics count is null or zero,
	 * or when the YC tactics count is positive. Otherwise it is BA_A. For example, NC=2 and YC=0
	 * gives BA_A, while NC=2 and YC=1 gives BA_C.
	 */
	@Override
	public void updateSOBAFroCreate(Integer id)throws Exception{
		
		if(id==null) return ;
		boolean isUp = false;
		// The YC count is queried only when the NC count is positive, because a zero NC count
		// already decides BA_C.
		Integer sot_n = salesOrderApprovalDao.findSalesOrderTacticsForNC(id);
		if(sot_n==null || sot_n==0){
			isUp = true;
		}
		if(!isUp){
			Integer sot_y =  salesOrderApprovalDao.findSalesOrderTacticsForYC(id);
			if(sot_y!=null && sot_y>0){
				isUp =true;
			}
		}
		
		if(isUp){
			salesOrderApprovalDao.pmChangeOrderBA(id, SalesOrderBusinessAttributes.BA_C.getBaName());
		}else{
			salesOrderApprovalDao.pmChangeOrderBA(id, SalesOrderBusinessAttributes.BA_A.getBaName());
		}
	}
	
	
	/**
	 * 子订单
	 * @param salesOrder
	 * @throws Exception
	 */
	private void saveOrUpdateDetail(SalesOrder salesOrder) throws Exception{
		
		// Stamps each non-null line with the parent order's id and number, marks it not deleted
		// and not closed, and clears its cost. The lines are then saved in one batch call, and
		// null lines are dropped.
		if(salesOrder.getOrderDetails()==null || salesOrder.getOrderDetails().isEmpty()){
			return ;
		}
		List<SalesOrderDetail> detailList = new ArrayList<SalesOrderDetail>();
		for(SalesOrderDetail detail : salesOrder.getOrderDetails()){
			if(detail==null) continue;
			detail.setSalesOrderId(salesOrder.getId());
			detail.setSalesOrderNo(salesOrder.getSalesOrderNo());
			detail.setIsDelete(WebSiteDictionary.BYTE_NO);
			detail.setClosed(WebSiteDictionary.BYTE_NO);
			// Cost is cleared on every saved line, so any cost sent in with the order is discarded
			// at this point.
			detail.setCost(null);
			
			detailList.add(detail);
		}
		
		// An order whose lines are all null ends here without calling the DAO.
		if(detailList==null || detailList.isEmpty()){
			return;
		}
		salesOrderApprovalDao.saveOrUpdateAll(detailList);
	}
	
	
	/**
	 * 将待办事宜保存至微信数据结构
	 * 
	 * @param salesOrder
	 * @param dateType
	 * @throws Exception
	 */
	private void saveDataToWX(SalesOrder salesOrder,String dateType) throws Exception{
		salesOrderApprovalDao.insertDataToWX(salesOrder,dateType);
	}
	
	
	/**
	 * Nothing is sent when there are no recipients or no order. The template gets the order under
	 * the key "salesOrder".
	 */
	@Override
	public void sendMail(List<String> mails,SalesOrder salesOrder,TUser user){
		if(mails==null || mails.isEmpty() || salesOrder==null){
			return ;
		}
		
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("salesOrder", salesOrder);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		cogoBuyMail.setToMails(mails
				.toArray(new String[0]));
		
		cogoBuyMail.setTitle(
				new StringBuilder("[订单审批] - ")
				.append(salesOrder.getPersonName())
				.append("的订单申请需要您处理")
				.toString()
				);
		cogoBuyMail.setTemplate("salesOrder_approval.ftl");
		cogoBuyMail.setModel(map);
		
		// Replies go to the acting user's mail when it is known. Otherwise the mail utility's
		// default applies.
		if(user!=null && !StringUtil.isEmpty(user.getUserMail()))
			cogoBuyMail.setReplyTo(user.getUserMail());
		
		// Send failures are only printed, so a broken mail server never fails the approval step
		// that called this method.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Mails only the order's own person email. It returns quietly when that email is empty, and a
	 * null salesOrder throws before that check.
	 */
	@Override
	public void sendMailToPerson(SalesOrder salesOrder,String info){
		//主动发送邮件
		if(StringUtil.isEmpty(salesOrder.getPersonEmail())){
			return ;
		}
		List<String> mails = new ArrayList<String>();
		mails.add(salesOrder.getPersonEmail());
		
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("salesOrder", salesOrder);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		cogoBuyMail.setToMails(mails
				.toArray(new String[0]));
		
		cogoBuyMail.setTitle(
				new StringBuilder("[订单审批] - 客户")
				.append(salesOrder.getCustomerFullName())
				.append("有订单生成。订单状态：")
				.append(info)
				.toString()
				);
		cogoBuyMail.setTemplate("salesOrder_toPerson.ftl");
		cogoBuyMail.setModel(map);

		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public SalesOrder findById(Integer id) throws Exception {
		
		return salesOrderApprovalDao.findById(id);
	}

	@Override
	public boolean checkIsPMCheck(FlowApprovalProcess currentStatus) {
		// True only when the current step's trimmed approval status equals the PM special-node
		// code. A null process gives false.
		if(currentStatus!=null && FlowApprovalSpecialNode.ORDER_PM.getNodeCode().equals(currentStatus.getApprovalStatus().trim())){
			return true;
		}
		return false;
	}
	
	@Override
	public boolean checkIsCtCheck(FlowApprovalProcess currentStatus) {
		if(currentStatus!=null && FlowApprovalSpecialNode.ORDER_CT.getNodeCode().equals(currentStatus.getApprovalStatus().trim())){
			return true;
		}
		return false;
	}
	
	/**
	 * Reloads the order by id, clears its ERP user id and sets a fixed ERP user name. It saves the
	 * order and then writes a "02" to-do entry, where saveSOApproval writes "01".
	 */
	@Override
	public void updateSO(TUser user, Integer id) throws Exception {
		
		if(id==null || user==null) return ;
		SalesOrder salesOrder = findById(id);
		salesOrder.setErpUserId(null);
		salesOrder.setErpUserName("陈静");//自动指派
		salesOrderApprovalDao.saveOrUpdate(salesOrder);
		
		//保存至微信
		saveDataToWX(salesOrder,"02");
	}
	
	
	/**
	 * Queues the ERP import and returns at once. Every failure inside the task is logged, not
	 * thrown, so callers cannot tell whether the import succeeded.
	 */
	@Override
	public void ImportERP(final Integer id)
			throws IllegalSqlParameterException, Exception {
		log.info(new StringBuilder("导入销售订单，id=")
		.append(id)
		.append("，调用异步线程")
		.toString());
		
		// id is final so the anonymous Runnable can capture it. The order is reloaded inside the
		// task, so it sees the data as stored when the task runs.
		taskExecutor.execute(new Runnable(){
			public void run(){
				log.info(new StringBuilder("导入销售订单，id=")
				.append(id)
				.toString());
				try{
					// A missing id, a missing order or an empty order number ends the task without
					// any ERP call.
					if(id==null) return;
					SalesOrder salesOrder = findById(id);
					if(salesOrder==null || StringUtil.isEmpty(salesOrder.getSalesOrderNo())){
						return ;
					}
					// For BA_C orders, the business attribute is updated by order number before
					// the import. A failure here is logged and the import still goes ahead.
					if(SalesOrderBusinessAttributes.BA_C.getBaName().equals(salesOrder.getBusinessAttribute())){
						try{
							salesOrderApprovalDao.updateBusinessAttribute(salesOrder.getSalesOrderNo());
						}catch(Exception e){
							log.info(new StringBuilder("导入销售订单，id=")
							.append(id)
							.append("，更新订单业务属性出错")
							.append(e.getMessage())
							.toString());
						}
					}
					
					log.info(new StringBuilder("导入销售订单，id=")
					.append(id)
					.append("，调用导入ERP方法")
					.toString());
					
					//调用导入方法
					String ip = salesOrderApprovalDao.getU8LedgerIP(salesOrder.getLedger());
					// The target database address is looked up from the order's ledger and logged
					// before a connection is opened.
					log.info(new StringBuilder("导入销售订单，id=")
					.append(id)
					.append("，目标数据库IP")
					.append(ip)
					.toString());
					
							// The result set is never assigned. It is declared only so the shared
							// close helper can be called with all three resources.
							Connection con = null;//u8数据库连接
							CallableStatement ps = null;
							ResultSet rs = null;
							try {
								con = U8LedgerDao.getConn(ip);
								// The stored procedure takes the order number as input and has two
								// NVARCHAR output parameters. They are registered but not read
								// after execute.
								StringBuffer prepareCallStringBuffer = new StringBuffer("{call SyncOrder_insert_ingdan(?,?,?)}");
								ps = con.prepareCall(prepareCallStringBuffer.toString());
								ps.setObject(1, salesOrder.getSalesOrderNo());
				        		ps.registerOutParameter(2, java.sql.Types.NVARCHAR);  
				        		ps.registerOutParameter(3, java.sql.Types.NVARCHAR);  

								ps.execute();   
							  } catch (Exception e1) {
									log.info(new StringBuilder("导入销售订单，id=")
									.append(id)
									.append(",出错")
									.append(e1.getMessage())
									.toString());
								
							  } finally {
								// Runs whether or not the call failed, so the connection to the
								// ledger database is released in every case.
								U8LedgerDao.close(rs, ps, con);
							  }
							
							log.info(new StringBuilder("导入销售订单，id=")
							.append(id)
							.append("，导入完成")
							.toString());
				}catch(Exception e1){
					// Catches anything thrown by the lookup or attribute steps before the database
					// call, so the executor thread never sees an exception.
					log.info(new StringBuilder("导入销售订单，id=")
					.append(id)
					.append(",出错")
					.append(e1.getMessage())
					.toString());
				}
			}
		});
	}

	@Override
	public List<SalesOrder> findByPONo(String poNo,String ledger) throws Exception {
		
		return salesOrderApprovalDao.findByPONo(poNo,ledger);
	}

	/**
	 * Returns true when the PO number is unused for the ledger, both among local orders and in the
	 * ERP. findByPONo takes its arguments in the order (poNo, ledger), the reverse of this method.
	 */
	@Override
	public boolean checkPO(String ledger,String poNo) throws Exception {
		
		List<SalesOrder> list = 
				(List<SalesOrder>)findByPONo(poNo,ledger);
		if(list!=null && list.size()>0){
			return false;//重复
		}
		// Checked only after the local lookup finds nothing, so a local duplicate skips the ERP
		// query.
		if(salesOrderApprovalDao.checkPoInERP(ledger, poNo)>0){
			return false;//重复
		}
		return true;//不重复
	}

	@Override
	public boolean canCloseAndChange(Integer id) throws Exception {
		
		return salesOrderApprovalDao.soCanCloseAndChange(id);
	}

	/**
	 * Closes the main order first and then its detail lines, both recorded under the given close
	 * user name.
	 */
	@Override
	public void updateForClose(Integer id, String closeUserName) throws Exception {
		
		//更新主表
		salesOrderApprovalDao.updateSOMainForClose(id,closeUserName);
		//更新明细表
		salesOrderApprovalDao.updateSODetailForClose(id,closeUserName);
	}

	/**
	 * Calls the ERP sync procedure with action "close" for the order number. Unlike ImportERP, it
	 * runs synchronously and SQLExceptions reach the caller, though the connection is still
	 * closed.
	 */
	@Override
	public void closeERP(Integer id) throws Exception {
		
		if(id==null) return;
		SalesOrder salesOrder = findById(id);
		if(salesOrder==null || StringUtil.isEmpty(salesOrder.getSalesOrderNo())){
			return ;
		}
		//调用ERP关闭方法
				String ip = salesOrderApprovalDao.getU8LedgerIP(salesOrder.getLedger());
				Connection con = null;//u8数据库连接
				PreparedStatement ps = null;
				ResultSet rs = null;
				try {
					con = U8LedgerDao.getConn(ip);
					StringBuffer prepareCallStringBuffer = new StringBuffer("{call msdb.dbo.SyncOrder_UpdateFromIngdan(?,?)}");
					ps = con.prepareCall(prepareCallStringBuffer.toString());
					ps.setObject(1, salesOrder.getSalesOrderNo());
					ps.setString(2, "close");
					ps.execute();   
				  } catch (SQLException e) {
					//异常抛出
					throw e;
				  } finally {
					U8LedgerDao.close(rs, ps, con);
				  }
	}

	/**
	 * Looks up the order only to get its number. It does nothing when the order or its number is
	 * missing.
	 */
	@Override
	public void updateDispatchERP(Integer id) throws Exception {
		
		if(id==null) return;
		SalesOrder salesOrder = findById(id);
		if(salesOrder==null || StringUtil.isEmpty(salesOrder.getSalesOrderNo())){
			return ;
		}
		
		salesOrderApprovalDao.updateDispatchERP(salesOrder.getSalesOrderNo());
	}
	
	/**
	 * Same procedure and error handling as closeERP, but with the action "update".
	 */
	@Override
	public void updateSOERP(Integer id)throws Exception{
		
		if(id==null) return;
		SalesOrder salesOrder = findById(id);
		if(salesOrder==null || StringUtil.isEmpty(salesOrder.getSalesOrderNo())){
			return ;
		}
		//调用ERP更新方法
		String ip = salesOrderApprovalDao.getU8LedgerIP(salesOrder.getLedger());
		Connection con = null;//u8数据库连接
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			con = U8LedgerDao.getConn(ip);
			StringBuffer prepareCallStringBuffer = new StringBuffer("{call msdb.dbo.SyncOrder_UpdateFromIngdan(?,?)}");
			ps = con.prepareCall(prepareCallStringBuffer.toString());
			ps.setObject(1, salesOrder.getSalesOrderNo());
			ps.setString(2, "update");
			ps.execute();   
		  } catch (SQLException e) {
			//异常抛出
			throw e;
		  } finally {
			U8LedgerDao.close(rs, ps, con);
		  }
	}
	
	/**
	 * Applies a change to an approved order. It returns null and changes nothing unless the order
	 * id, order number and detail lines are present and the user has an ERP user name.
	 */
	@Override
	public Integer updateSOApproval(SalesOrder salesOrder,
			TUser user) throws Exception {
		
		// The user's ERP user name is required because it is written into the main order and into
		// lines newly marked closed.
		if(salesOrder==null || salesOrder.getId()==null 
				|| StringUtil.isEmpty(salesOrder.getSalesOrderNo())
				|| salesOrder.getOrderDetails()==null || salesOrder.getOrderDetails().isEmpty()
				|| user==null || StringUtil.isEmpty(user.getErpUserName()) ){
			return null;
		}
		//根据erp系统用户，更新负责人指派
		//更新主订单
		salesOrderApprovalDao.updateSOMainForChange(salesOrder.getId(), 
				salesOrder.getTotalQuantity(), 
				salesOrder.getTotalTaxSum(), 
				salesOrder.getTotalSum(), 
				user.getErpUserName(),
				"陈静"
				);
		
		//保存变更子订单
		saveOrUpdateDetailForChange(salesOrder,user);
		
		return salesOrder.getId();
	}
	
	
	/**
	 * 保存变更的子订单
	 * @param salesOrder
	 * @throws Exception
	 */
	private void saveOrUpdateDetailForChange(SalesOrder salesOrder,TUser user) throws Exception{
		
		// Sorts each line into one of three cases: new, closed or edited. Only new and edited
		// lines are batch-saved at the end, and closed lines are handled by a direct DAO update
		// instead.
		List<SalesOrderDetail> detailList = new ArrayList<SalesOrderDetail>();
		Date now = new Date();
		for(SalesOrderDetail detail : salesOrder.getOrderDetails()){
			
			if(detail==null) continue;
			
			// A line with no id is new. It gets the parent's id and number and is saved as an open
			// row.
			if(detail.getId()==null){//新增行，直接保存
				detail.setSalesOrderId(salesOrder.getId());
				detail.setSalesOrderNo(salesOrder.getSalesOrderNo());
				detail.setIsDelete(WebSiteDictionary.BYTE_NO);
				detail.setClosed(WebSiteDictionary.BYTE_NO);
				detail.setCloseUserName(null);
				detailList.add(detail);
				continue;
			}
			
			// Checked before any database load. A closed line only gets the ERP user as closer if
			// it has no closer yet, and its other edited fields are ignored.
			if(WebSiteDictionary.BYTE_YES.equals(detail.getClosed())){//关闭行，只需修改关闭人
				if(StringUtil.isEmpty(detail.getCloseUserName())){
					salesOrderApprovalDao.updateSODetailForChange(detail.getId(), user.getErpUserName());
				}
				continue;
			}else{
				// Any other line is reloaded from the database, and only the editable pricing,
				// quantity, date and item fields are copied over. The line is then reopened by
				// clearing its closed flag and closer.
				SalesOrderDetail detail_find = 
						salesOrderApprovalDao.findDetailById(detail.getId());
				detail_find.setEuc(detail.getEuc());
				detail_find.setLicense(detail.getLicense());
				detail_find.setQuantity(detail.getQuantity());
				detail_find.setTaxSum(detail.getTaxSum());
				detail_find.setTaxUnitPrice(detail.getTaxUnitPrice());
				detail_find.setUnitPrice(detail.getUnitPrice());
				detail_find.setExpectDate(detail.getExpectDate());
				detail_find.setSum(detail.getSum());
				detail_find.setTax(detail.getTax());
				detail_find.setUpdateTime(now);
				detail_find.setIsDelete(WebSiteDictionary.BYTE_NO);
				detail_find.setClosed(WebSiteDictionary.BYTE_NO);
				detail_find.setCloseUserName(null);
				detail_find.setItem(detail.getItem());
				detailList.add(detail_find);
				continue;
			}
		}
		
		if(detailList==null || detailList.isEmpty()){
			return;
		}
		salesOrderApprovalDao.saveOrUpdateAll(detailList);
	}


	@Override
	public void pmChangeDate(Integer detailId, Date date) throws Exception {
		
		 salesOrderApprovalDao.pmChangeDate(detailId, date);
	}

	@Override
	public void pmChangeOrderBA(Integer soId, String soBA) throws Exception {
		 salesOrderApprovalDao.pmChangeOrderBA(soId, soBA);
	}

	@Override
	public String findOrderBA(Integer soId) throws Exception {
		return salesOrderApprovalDao.findOrderBA(soId);
	}
	
	
	/**
	 * Pages VIP orders and sets each order's "all" flag when the sum of its line tax sums equals
	 * its total tax sum. Lines that are null, or whose tax sum is null, are left out of the sum.
	 */
	@Override
	public Pages findOrderVip(SalesOrder salesOrder,int pageNo,int pageSize){
		
		Pages pages = new Pages();
		Long count = new Long(0);
		count =  this.salesOrderApprovalDao.findOrderVipCount(salesOrder);
		if(count>0){
			List<SalesOrder> salesOrders = this.salesOrderApprovalDao.findOrderVipList(salesOrder, pageNo, pageSize);
			if(salesOrders!=null && !salesOrders.isEmpty()){
				for(SalesOrder order2 : salesOrders){
					// The sum starts at zero with scale 0. BigDecimal.equals compares scale too,
					// so a sum of 100.0 does not match a stored 100.00.
					BigDecimal totalTaxSum = new BigDecimal(0);
					List<SalesOrderDetail> orderDetailList = order2.getOrderDetails();
					if(orderDetailList!=null && !orderDetailList.isEmpty()){
						for(SalesOrderDetail orderDetail : orderDetailList){
							if(orderDetail==null || orderDetail.getTaxSum()==null) continue;
							totalTaxSum = totalTaxSum.add(orderDetail.getTaxSum());
						}
					}
					
					if(totalTaxSum.equals(order2.getTotalTaxSum())){
						order2.setAll(true);
					}
				}
			}
			
			pages.setList(salesOrders);
		}
		
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public SalesOrder findOrderVip(SalesOrder salesOrder){
		return this.salesOrderApprovalDao.findOrderVip(salesOrder);
	}
	
	
	/**
	 * Prefills a new sales order from a customer order. Without an id, it returns a blank order
	 * carrying only the default ledger.
	 */
	@Override
	public SalesOrder findByOrderId(Integer customerOrderId) throws Exception {
		if(customerOrderId==null){
			return buildDefSalesOrder();
		}
		
		TOrder cusOrder = new TOrder();
		cusOrder.setId(customerOrderId);
		
		TOrder order = orderDao.findOrderInfo(cusOrder);
		
		return buildSOFromOrder(order);
	}


	/**
	 * "122" is the ledger used whenever no other is known, here and in buildSOFromOrder.
	 */
	private SalesOrder buildDefSalesOrder(){
		
		SalesOrder so = new SalesOrder();
		so.setLedger("122");
		return so;
	}
	
	
	/**
	 * Copies header fields from the customer order and turns each of its lines that has a part
	 * number into a detail line. A null customer order gives the default blank order.
	 */
	private SalesOrder buildSOFromOrder(TOrder order){
		
		if(order==null){
			return buildDefSalesOrder();
		}else{
			SalesOrder so = new SalesOrder();
			// An empty ledger on the customer order falls back to "122".
			so.setLedger(StringUtil.isEmpty(order.getLedger())?
					"122":order.getLedger());
			so.setPurchaseOrderNo(order.getSaleOrderNo());
			so.setCustomerFullName(order.getCompanyName());
			so.setLicensecode(order.getLicensecode());
			so.setCurrencyName(order.getCurrency());
			so.setPayType(order.getPayType());
			so.setShippingType(order.getShippingType());
			
			if(order.getTOrderDetails()==null ||order.getTOrderDetails().isEmpty()){
				return so;
			}else{
				List<SalesOrderDetail> details = new ArrayList<SalesOrderDetail>();
				for(TOrderDetail od : (Set<TOrderDetail>) order.getTOrderDetails()){
					// Lines without a part number are skipped, so the new order may have fewer
					// lines than the source.
					if(od==null || StringUtil.isEmpty(od.getPartNo())){
						continue;
					}
					SalesOrderDetail sod = new SalesOrderDetail();
					sod.setInventoryCode(od.getPartNo());
					sod.setCustomerInventoryCode(od.getCustomerPartNo());
					
					sod.setInventoryName(od.getPartName());
					if(od.getTaxUnitPrice()!=null)
						sod.setTaxUnitPrice(new BigDecimal(od.getTaxUnitPrice().doubleValue()));
					if(od.getUnitPrice()!=null)
						sod.setUnitPrice(new BigDecimal(od.getUnitPrice().doubleValue()));
					sod.setQuantity(od.getQuantity());
					sod.setExpectDate(od.getExpectDate());
					
					// Line totals are computed only when a quantity exists. For example, tax unit
					// price 2.5 and quantity 4 give a tax sum of 10, computed as doubles through
					// BaseCalculate.multiply.
					if(od.getQuantity()!=null){
						if(od.getTaxUnitPrice()!=null){
							sod.setTaxSum(new BigDecimal(BaseCalculate.multiply(od.getTaxUnitPrice().doubleValue(), od.getQuantity().doubleValue())));
						}
						if(od.getUnitPrice()!=null){
							sod.setSum(new BigDecimal(BaseCalculate.multiply(od.getUnitPrice().doubleValue(), od.getQuantity().doubleValue())));
						}
					}
					
					details.add(sod);
					
					
				}
				so.setOrderDetails(details);
				return so;
			}
			
		}
		
	}


	/**
	 * Marks the customer order with the passed verify status. A missing order is ignored.
	 */
	@Override
	public void saveOrUpdateOrder(Integer customerOrderId) throws Exception {
		TOrder cusOrder = new TOrder();
		cusOrder.setId(customerOrderId);
		
		TOrder order = orderDao.findOrderInfo(cusOrder);
		
		if(order==null) return ;
		order.setVerifyStatus(WebSiteDictionary.ORDER_PASSED);
		orderDao.saveOrUpdate(order);
	}
	
	
	/**
	 * Maps "522" to "122" and "525" to "125", and returns every other ledger (including null)
	 * unchanged. It is used only for the export column.
	 */
	private String conver5To1(String ledger){
		if("522".equals(ledger))
			return "122";
		else if("525".equals(ledger))
			return "125";
		else
			return ledger;
	}


	@Override
	public void updateOrderDetailsGross(Integer id) throws Exception {
		
		salesOrderApprovalDao.updateOrderDetailsGross(id);
		
	}
	
	
	/**
	 * Attaches the cost price and pricing tactics to each line, looked up by customer, inventory
	 * code and ledger or currency. Nothing happens without a customer code and ledger.
	 */
	@Override
	public void converSalesOrderdetailCost(SalesOrder object) throws Exception{
		
		if(object==null || StringUtil.isEmpty(object.getCustomerCode()) 
				|| StringUtil.isEmpty(object.getLedger())){
			return  ;
		}
		// When the order has no currency code, every line is skipped, so no cost or tactics are
		// attached.
		for(SalesOrderDetail detail: object.getOrderDetails()){
			
			if(detail==null || StringUtil.isEmpty(detail.getInventoryCode())
					|| object.getCurrencyCode()==null){
				continue;
			}
			
			SalesOrderCostprice sc = salesOrderApprovalDao.findcost(object.getCustomerCode(),
					detail.getInventoryCode(),
					object.getLedger());
			detail.setSocp(sc);
			
			SalesOrderTactics tactics = salesOrderApprovalDao.findSalesOrderTactics(object.getCustomerCode(), detail.getInventoryCode(), object.getCurrencyCode());
			detail.setTactics(tactics);
			
			if(tactics!=null && tactics.getPrice()!=null){
				BigDecimal a = new BigDecimal(tactics.getPrice().doubleValue());
				// compareTo returning 1 means the tactic price is above the line's unit price.
				// Such a line is flagged with newlow "sd". For example, a tactic price of 10
				// against a unit price of 8 sets the flag.
				if(a.compareTo(detail.getUnitPrice())==1)
				detail.setNewlow("sd");
			}
			
		}
	}
	
	/**
	 * Stamps the add time before saving. A null cost price is ignored.
	 */
	@Override
	public void addSalesOrderCostprice(SalesOrderCostprice sc)throws Exception{
		
		if(sc==null) {
			return ;
		}
		sc.setAddTime	(new Date());
		salesOrderApprovalDao.saveOrUpdate(sc);
	}
	
	@Override
	public List<SalesOrderTactics> minPriceByPn(String pn,String currencyCode)throws Exception{
		
		return this.salesOrderApprovalDao.findsalesOrderTacticsByPN(pn, currencyCode);
		
	}
	
	
	@Override
	public void updateCostAndMargin(Integer detailId,
			Double cost, 
			BigDecimal margin)throws Exception{
		if(detailId==null) return ;
		// At least one of cost and margin must be given. A call with both null never reaches the
		// DAO.
		if(cost==null && margin==null) return;
		this.salesOrderApprovalDao.updateCostAndMargin(detailId, cost, margin);
	}
	
	
	/**
	 * Returns 0.0 instead of converting when either currency or the price is missing.
	 */
	@Override
	public Double convertUnitPrice(String oldCurrency,
			BigDecimal unitPrice,
			String newCurrency)throws Exception{
		if(oldCurrency==null || unitPrice==null || newCurrency==null){
			return 0.0;
		}
		return salesOrderApprovalDao.convertUnitPrice(oldCurrency, unitPrice, newCurrency);
	}
	
	
	@Override
	public List<SalesOrderDetail> findDetailListBySoId(Integer id) throws Exception{
		
		return this.salesOrderApprovalDao.findDetailListBySoId(id);
		
	}
	
	/**
	 * True when the DAO's margin check returns 1 or more for the order. A null id or a null result
	 * gives false.
	 */
	@Override
	public boolean needGm(Integer id)throws Exception{
		if(id==null) return false;
		Integer needGm = this.salesOrderApprovalDao.findSalesOrderMargin(id);
		if(needGm!=null && needGm>=1){
			return true;
		}
		return false;
	}


	/**
	 * Builds a fixed four-step flow: start (creator), VP approval, CS default approval, and done.
	 * The ordinals run from 1 to 4 and all steps share one timestamp.
	 */
	@Override
	public List<FlowApprovalProcess> buildFapListForScf(Integer mainId, TUser createUser) throws Exception {
		
		if(createUser==null){
			return null;
		}
		
		// Both approvers are found by fixed email addresses. If either one is missing, the whole
		// flow is null instead of a partial one.
		TUser vp = this.userService.findByEmail("vp@company.example");
		TUser csr = this.userService.findByEmail("csr@company.example");
		if(vp==null || csr==null){
			return null;
		}
		//initilize
		List<FlowApprovalProcess> list = new ArrayList<FlowApprovalProcess>();
		// The start step is flagged "S", the two approval steps "N" and the done step "E". The
		// done step has no user.
		Date now = new Date();
		
		//start
		list.add(new FlowApprovalProcess(
				AppType.ORDER.getParentName(),
				mainId,
				AppType.ORDER.getTypeCode(),
				"def",
				1,
				now,
				createUser,
				AppDefNodes.START.getNodeCode(),
				AppDefNodes.START.getNodeName(),
				"S",
				null,
				null
				)
				);
		
		//vp
		list.add(new FlowApprovalProcess(
				AppType.ORDER.getParentName(),
				mainId,
				AppType.ORDER.getTypeCode(),
				"def",
				2,
				now,
				vp,
				FlowApprovalSpecialNode.ORDER_VP.getNodeCode(),
				FlowApprovalSpecialNode.ORDER_VP.getNodeName(),
				"N",
				null,
				null
				)
				);
		
		//cs
		list.add(new FlowApprovalProcess(
				AppType.ORDER.getParentName(),
				mainId,
				AppType.ORDER.getTypeCode(),
				"def",
				3,
				now,
				csr,
				FlowApprovalSpecialNode.ORDER_DEF.getNodeCode(),
				FlowApprovalSpecialNode.ORDER_DEF.getNodeName(),
				"N",
				null,
				null
				)
				);
		
		//end
		list.add(new FlowApprovalProcess(
				AppType.ORDER.getParentName(),
				mainId,
				AppType.ORDER.getTypeCode(),
				"def",
				4,
				now,
				null,
				AppDefNodes.DONE.getNodeCode(),
				AppDefNodes.DONE.getNodeName(),
				"E",
				null,
				null
				)
				);
		
		
		if(list==null || list.isEmpty()){
			return null;
		}
		return list;
	}


	public void setUserService(IUserService userService) {
		this.userService = userService;
	}


	@Override
	public Integer isGrossProfit(String userMail)throws Exception{
		
		return this.salesOrderApprovalDao.isGrossProfit(userMail);
	}

    /**
     * Handles a PM approval. If this is the node's last approval, it decides from the order's
     * lines and customer type whether to finish the whole flow or move to the next step. Otherwise
     * it approves the current step.
     */
    @Override
    public void approvalSalesOrderForPM(FlowProcess flowProcess,int salesOrderId, TUser user, List<String> mails) throws Exception {
        if(flowProcess.nodeLastApproval()){
            SalesOrder salesOrder = this.findById(salesOrderId);
            boolean isPosProductLine=false;
            boolean grossIsRight=true;
            boolean isGPControl=false;
            // A single line with isPosProductLine equal to 1 is enough to put the order on the POS
            // path.
            for (SalesOrderDetail orderDetails : salesOrder.getOrderDetails()) {
                if (orderDetails.getIsPosProductLine()!=null && orderDetails.getIsPosProductLine()==1) {
                    isPosProductLine=true;
                    break;
                }
            }

            //毛利率低于最低毛利率或未设置最低毛利率时，需要继续审批
            for (SalesOrderDetail orderDetails : salesOrder.getOrderDetails()) {
                // A missing minimum margin counts as 0.0. A zero minimum always fails the check,
                // so the order keeps going through approval.
                Double minMargin=0.0;
                if(orderDetails.getMinMargin()!=null){
                    minMargin=orderDetails.getMinMargin();
                }
                // The margin is stored as a fraction and the minimum as a percentage. For example,
                // margin 0.15 against a minimum of 20 gives 15 < 20, so gross fails. Lines with a
                // null margin never fail.
                if(orderDetails.getMargin()!=null && ((orderDetails.getMargin() * 100) < minMargin || minMargin == 0.0)){
                    grossIsRight=false;
                    break;
                }
            }

            for (SalesOrderDetail orderDetails : salesOrder.getOrderDetails()) {
                if (orderDetails.getIsGPControl()!=null && orderDetails.getIsGPControl()==1) {
                    isGPControl=true;
                    break;
                }
            }

            // On the POS path, only customer type exactly "endcustomer(oem)" with passing margins
            // finishes the flow. The isGPControl result takes no part in this choice.
            if(isPosProductLine){
                if(salesOrder.getCustomerType()!=null && salesOrder.getCustomerType().equals("endcustomer(oem)") && grossIsRight){
                    this.flowApprovalService.approvalToDone(AppType.ORDER.getParentName(), salesOrder.getId(),user, mails);
                }else {
                    this.flowApprovalService.approval(AppType.ORDER.getParentName(), salesOrder.getId(),user, mails);
                }

            }else{

                // Off the POS path, any customer type containing "endcustomer" with passing
                // margins finishes the flow.
                if(salesOrder.getCustomerType()!=null && salesOrder.getCustomerType().contains("endcustomer")&& grossIsRight){
                    this.flowApprovalService.approvalToDone(AppType.ORDER.getParentName(), salesOrder.getId(),user, mails);
                }else {
                    this.flowApprovalService.approval(AppType.ORDER.getParentName(), salesOrder.getId(),user, mails);
                }
            }
        }else{
            // Not the node's last approval, so the order is not loaded and only the current step
            // is approved.
            this.flowApprovalService.approval(AppType.ORDER.getParentName(), salesOrderId,user, mails);
        }
    }

}

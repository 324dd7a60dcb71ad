/*
 * Saves purchase requisitions (PR) and drives their approval flow, then supports the later steps
 * of editing quantities and prices, filling in ERP data and finishing approval. savePRApproval
 * validates the main record, fills defaults and derives the PR type code, then saves the main
 * record before its details so the details can carry the main id. It then builds an ApprovalNode
 * with buildAN, asks flowApprovalService for the flow steps, and saves them as they are, or
 * through buildInnerPurchase when the office flag is set. updateNumAndPrice and updateDetailMsg
 * recompute line sums with the same rule: tax price when it is non-zero, otherwise the untaxed
 * price. updateApprovalStatus closes a PR once no undone details remain. All collaborators arrive
 * through setters and must be set before the methods that use them run.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.PrApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.FlowApprovalSpecialNode;
import com.braverel.approval.po.PrInventorysForBu;
import com.braverel.approval.po.TPrApprovalConstants;
import com.braverel.approval.po.TPrApprovalDetail;
import com.braverel.approval.po.TPrApprovalMain;
import com.braverel.approval.po.TPrUpdateRecord;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IPrApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.dao.U8LedgerDao;
import com.braverel.db.model.CPRPurchaseRequisition;
import com.braverel.db.po.OutStandingSalesOrder;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.WebSiteDictionary;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class PrApprovalServiceImpl implements IPrApprovalService {

	/**
	 * Injected collaborators; none of these fields is null-checked, so a missing setter call shows
	 * up only when a method reaches it.
	 */
	private PrApprovalDao prApprovalDao;
	private IFlowApprovalProcessService flowApprovalProcessService;
	private IFlowApprovalService flowApprovalService;
	private AttachmentDao attachmentDao;
	private MailUtils mailUtil;
	
	private IWeixinApprovalService weixinApprovalService;	

	public void setWeixinApprovalService(IWeixinApprovalService weixinApprovalService) {
		this.weixinApprovalService = weixinApprovalService;
	}

	public void setPrApprovalDao(PrApprovalDao prApprovalDao) {
		this.prApprovalDao = prApprovalDao;
	}

	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}

	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	@Override
	public List<FlowApprovalProcess> buildFapListForScf(Integer mainId, TUser createUser) throws Exception {
		// A missing creator yields null instead of an exception, so callers must handle a null
		// flow.
		if(createUser == null){
			return null;
		}
		//SCT
		TUser sct = userService.findByEmail("sct.approver@company.example");
		//VP
		TUser vp = userService.findByEmail("vp.approver@company.example");
		//整理资料人员
		TUser csr = userService.findByEmail("csr.approver@company.example");
		// The three fixed approver accounts are looked up by email; if any one is missing the
		// whole flow is dropped rather than returned partly built.
		if(sct == null || vp == null || csr == null){
			return null;
		}
		List<FlowApprovalProcess> list = new ArrayList<FlowApprovalProcess>();
		// One timestamp is shared by all five steps; the steps are ordered by index 1 to 5 as
		// start ("S", creator), SCT, VP and CSR ("N"), and done ("E", no user).
		Date now = new Date();
		// (1)
		list
				.add(new FlowApprovalProcess(
						FlowApprovalConstants.AppType.PR.getParentName(),
						mainId,
						FlowApprovalConstants.AppType.PR.getTypeCode(),
						"def",
						1, now, createUser, FlowApprovalConstants.AppDefNodes.START
								.getNodeCode(),
						FlowApprovalConstants.AppDefNodes.START.getNodeName(),
						"S", null, null));

		// (2)
		list.add(new FlowApprovalProcess(
				FlowApprovalConstants.AppType.PR.getParentName(), mainId,
				FlowApprovalConstants.AppType.PR.getTypeCode(), "def", 2, now,
				sct, FlowApprovalSpecialNode.PR_CTVP.getNodeCode(),
				FlowApprovalSpecialNode.PR_CTVP.getNodeName(), "N", null, null));
		// (3)
		list.add(new FlowApprovalProcess(
				FlowApprovalConstants.AppType.PR.getParentName(), mainId,
				FlowApprovalConstants.AppType.PR.getTypeCode(), "def", 3, now,
				vp, FlowApprovalSpecialNode.PR_VP.getNodeCode(),
				FlowApprovalSpecialNode.PR_VP.getNodeName(), "N", null, null));
		// (4)
		list.add(new FlowApprovalProcess(
				FlowApprovalConstants.AppType.PR.getParentName(), mainId,
				FlowApprovalConstants.AppType.PR.getTypeCode(), "def", 4, now,
				csr, FlowApprovalSpecialNode.PR_CSR.getNodeCode(),
				FlowApprovalSpecialNode.PR_CSR.getNodeName(), "N", null, null));
		// (5)
		list
				.add(new FlowApprovalProcess(
						FlowApprovalConstants.AppType.PR.getParentName(),
						mainId,
						FlowApprovalConstants.AppType.PR.getTypeCode(),
						"def",
						5, now, null, FlowApprovalConstants.AppDefNodes.DONE
								.getNodeCode(),
						FlowApprovalConstants.AppDefNodes.DONE.getNodeName(),
						"E", null, null));
		if (list != null && !list.isEmpty()) {
			return list;
		}
		return null;
	}

	/**
	 * 查询BU的负责人信息
	 */
	@Override
	public String findCtSelect(Integer buId, String productLine, String sample,
			String byd, String salesTag, String personEmail)throws Exception  {
		// Pure delegation; the lookup of the BU owner happens entirely in the DAO.
		return prApprovalDao.findCtSelect(buId, productLine, sample, byd, salesTag, personEmail);
	}
	/**
	 * 建立审批时所需数据
	 * 
	 * @param buId
	 * @param productLine
	 * @param sample
	 * @param condition6
	 * @return 若出错则返回null
	 */
	@Override
	public ApprovalNode buildAN(Integer buId, String productLine, String sample,
			String byd, String salesTag, String personEmail,
			Integer parentId, TUser createUser, String condition4, String condition5, String condition6)
			throws Exception {
		// BU and product line are the minimum matching keys; savePRApproval passes the first
		// detail's product line name here, and a null result is passed on to findFap.
		if (buId == null || StringUtil.isEmpty(productLine)) {
			return null;
		}
		ApprovalNode an = new ApprovalNode();
		an.setCreateUser(createUser);
		an.setParentId(parentId);
		an.setParentName(FlowApprovalConstants.AppType.PR.getParentName());
		an.setType(FlowApprovalConstants.AppType.PR.getTypeCode());
		// condition6 为固定审批流程字段，存在时后面字段不进行判断
		if (!StringUtil.isEmpty(condition6)) {
			// When condition6 is present only it is set, and BU, product line and conditions 1, 3,
			// 4 and 5 stay unset, so matching relies on the fixed flow alone; savePRApproval fills
			// condition6 from agentPurchasing.
			an.setCondition6(condition6);
		}
		else{
			// The BU id is stored as text, e.g. 12 becomes "12".
			an.setBu(buId + "");
			an.setProductLine(productLine);
			// personEmail is used as the employee criterion only when salesTag is non-empty;
			// otherwise it is ignored.
			if (!StringUtil.isEmpty(salesTag)) {
				an.setEmployee(personEmail);
			}
			// 样品
			if (StringUtil.isEmpty(sample)) {
				// Empty sample and BYD flags default to "N" so these conditions always hold a
				// value; condition4 gets no default and keeps whatever ApprovalNode holds.
				an.setCondition1("N");
			} else {
				an.setCondition1(sample);
			}
			// BYD
			if (StringUtil.isEmpty(byd)) {
				an.setCondition3("N");
			} else {
				an.setCondition3(byd);
			}
			//若需要SCT VP CSR
			if (!StringUtil.isEmpty(condition4)) {
				an.setCondition4(condition4);
			}
			//是否需要供应链金融审核
			if (!StringUtil.isEmpty(condition5)) {
				an.setCondition5(condition5);
			}else {
				// Condition5 (the supply-chain finance flag) also falls back to "N" when empty.
				an.setCondition5("N");
			}
		}
		return an;
	}
	
	@Override
	public List<FlowApprovalProcess> buildInnerPurchase(List<FlowApprovalProcess> src, boolean isConfirm){
		// Null or empty input yields null, which callers then pass on to the save methods.
		if(src == null || src.isEmpty()){
			return null;
		}
		// If no step carries the CSR node code, csrIndex stays 0, so the backfill below only
		// reaches steps with negative indexes and the confirm branch looks for index -1.
		int csrIndex = 0;
		for(int i=0; i<src.size(); i++){
			// Each step with the CSR code is marked current; if several match, the last one's
			// index is the one kept.
			if(FlowApprovalSpecialNode.PR_CSR.getNodeCode().equals(src.get(i).getApprovalStatus())){
				src.get(i).setIsCurrent(FlowApprovalConstants.BYTE_YES);
				csrIndex = src.get(i).getApprovalIndex();
			}
		}
		// Without confirmation every step indexed below CSR is stamped approved, so the flow
		// starts at CSR.
		if(!isConfirm){
			// 将CSR之前的节点标记为已审批，审批时间依次向前错开
			Date date = new Date();
			Random rd = new Random();
			// Walking from the end back to the start lets each stamped time chain from the one
			// stamped just before it, shifted by a random 0 to 59 minutes through
			// CommonUtil.getDateBySubMinute.
			for(int i=src.size()-1; i>=0; i--){
				if(src.get(i).getApprovalIndex() < csrIndex){
					src.get(i).setIsApproval(FlowApprovalConstants.BYTE_YES);
					src.get(i).setApprovalTime(CommonUtil.getDateBySubMinute(date, -rd.nextInt(60)));
					date = src.get(i).getApprovalTime();
				}
			}
		}else{
			// In confirm mode the current flag moves to the step just before CSR and is cleared
			// everywhere else, including on the CSR step marked above; e.g. csrIndex 4 makes step
			// 3 current.
			for(int i=0; i<src.size(); i++){
				if(src.get(i).getApprovalIndex() == (csrIndex - 1)){
					src.get(i).setIsCurrent(FlowApprovalConstants.BYTE_YES);
				}else {
					src.get(i).setIsCurrent(FlowApprovalConstants.BYTE_NO);
				}
			}
		}
		return src;
	}
	
	/**
	 * 返回是哪种类型的PR单
	 * @param prMain
	 * @return 
	 */
	private String buildPrTypeStr(TPrApprovalMain prMain){
		// The code always starts with "N" and appends one letter per non-empty flag in fixed order
		// S, B, I, E, F; e.g. sample and office set gives "NSI".
		StringBuffer prType = new StringBuffer("N");
		if(!StringUtil.isEmpty(prMain.getSample())){
			prType.append("S");
		}
		if(!StringUtil.isEmpty(prMain.getByd())){
			prType.append("B");
		}
		if(!StringUtil.isEmpty(prMain.getOffice())){
			prType.append("I");
		}
		if(!StringUtil.isEmpty(prMain.getSalesTag())){
			prType.append("E");
		}
		if(!StringUtil.isEmpty(prMain.getSupplyChainFinance())){
			prType.append("F");
		}
		return prType.toString();
	}

	/**
	 * 保存主数据,子数据, 建立审批流程简报, 附件
	 * 
	 * @param prMain
	 * @param user
	 * @param attachments
	 * @return
	 * @throws Exception
	 */
	@Override
	public TPrApprovalMain savePRApproval(TPrApprovalMain prMain, TUser user,
			List<Attachment> attachments) throws Exception {
		// All checks run before any write, so a rejected request leaves nothing saved.
		if (prMain == null) {
			throw new IllegalSqlParameterException("数据验证失败，请截屏并联系管理员");
		}

		if (prMain.getBuId() == null) {
			throw new IllegalSqlParameterException("BU项不能为空");
		}
		if (prMain.getDetails() == null || prMain.getDetails().isEmpty()) {
			throw new IllegalSqlParameterException("详情列表不能为空");
		}
		if (user == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		
		// Creator fields come from the session user and overwrite anything sent with the request.
		prMain.setCreateUserId(user.getId());
		prMain.setCreateUserName(user.getName());
		if (prMain.getCreateTime() == null) {
			prMain.setCreateTime(new Date());
		}
		// On a new save the update time equals the create time, which is kept if the caller
		// supplied one.
		prMain.setUpdateTime(prMain.getCreateTime());
		prMain.setIsDelete(WebSiteDictionary.BYTE_NO);
		prMain.setIsErp(WebSiteDictionary.BYTE_NO);

		// The approved total quantity starts equal to the requested total; updateNumAndPrice later
		// moves it by each line's change.
		prMain.setTotalChangeQuantity(prMain.getTotalQuantity());

		// Empty currency strings are stored as null rather than as empty text.
		if (StringUtil.isEmpty(prMain.getCurrencyCode())) {
			prMain.setCurrencyCode(null);
		}
		if (StringUtil.isEmpty(prMain.getCurrencyName())) {
			prMain.setCurrencyName(null);
		}
		prMain.setPrType(buildPrTypeStr(prMain));
		// The main record is saved first because saveOrUpdateDetail, the flow steps and the
		// attachments all key on prMain.getId().
		this.prApprovalDao.saveOrUpdate(prMain);
		saveOrUpdateDetail(prMain);

		// 审批流程的基础数据
		List<FlowApprovalProcess> fapList = null;
		// Matching uses only the first detail's product line, and agentPurchasing is passed as
		// condition6, which switches buildAN to the fixed-flow criteria.
		ApprovalNode approvalNode = buildAN(prMain.getBuId(),
				prMain.getDetails().get(0).getProductLineName(),
				prMain.getSample(), prMain.getByd(), prMain.getSalesTag(),
				prMain.getPersonEmail(), prMain.getId(), user, prMain.getCondition4(), prMain.getSupplyChainFinance(), prMain.getAgentPurchasing());
		
		// For agent purchasing "Y1" the project manager, loaded by projectManagerId, is added as
		// an extra "project_check" node handed to findFap together with the base criteria.
		if("Y1".equals(prMain.getAgentPurchasing())){
			TUser projectManager = this.userService.findById(prMain.getProjectManagerId());
			ApprovalNode projectManagerNode = new ApprovalNode(FlowApprovalConstants.AppType.PR.getTypeCode(),
					projectManager.getNickName(), projectManager,
					"project_check", "项目经理审批", 0.1);
			fapList = flowApprovalService.findFap(approvalNode, projectManagerNode);
		}
		else{
			
			fapList = flowApprovalService.findFap(approvalNode);
		}
		// With no office flag the steps are saved unchanged; with it, buildInnerPurchase(false)
		// pre-approves everything before CSR and saveSpecialFAPs stores that state.
		if(StringUtil.isEmpty(prMain.getOffice())){
			flowApprovalProcessService.save(fapList);
		} else {
			flowApprovalProcessService.saveSpecialFAPs(buildInnerPurchase(fapList, false));
		}
		
		// 保存附件
		attachmentDao.addAll(attachments, user, 
				FlowApprovalConstants.AppType.PR.getParentName(), prMain.getId());
		// The Weixin approval record is refreshed last, after the flow and attachments for this id
		// exist.
		weixinApprovalService.saveOrUpdate(
				FlowApprovalConstants.AppType.PR.getParentName(), prMain.getId());
		return prMain;
	}

	/**
	 * Links each detail to the saved main id, starts its approved quantity at the requested
	 * quantity, sets lack to no and normalises the NCNR and stop flags.
	 */
	private void saveOrUpdateDetail(TPrApprovalMain prMain) throws Exception {
		if (prMain.getDetails() == null || prMain.getDetails().isEmpty()) {
			return;
		}
		// 修改详情
		List<TPrApprovalDetail> detailList = new ArrayList<TPrApprovalDetail>();
		// Null entries are skipped, so they are neither saved nor counted.
		for (TPrApprovalDetail detail : prMain.getDetails()) {
			if (detail != null) {
				detail.setPrId(prMain.getId());
				detail.setChangeQuantity(detail.getQuantity());
				detail.setLack(TPrApprovalConstants.BYTE_NO);
				// 判断是否认定为NCNR
				if (detail.getNcnr() != TPrApprovalConstants.BYTE_YES) {
					// Any NCNR value other than the yes byte, including an unset one, is stored as
					// the no byte.
					detail.setNcnr(TPrApprovalConstants.BYTE_NO);
				}
				// stop 不为 Y 时统一设置为 N
				if (detail.getStop() != TPrApprovalConstants.BYTE_YES) {
					detail.setStop(TPrApprovalConstants.BYTE_NO);
				}
				detailList.add(detail);
			}
		}
		// All details are written in one batch call.
		if (detailList != null && !detailList.isEmpty()) {
			this.prApprovalDao.saveOrUpdateAll(detailList);
		}
	}

	@Override
	public void sendMail(List<String> mails, TPrApprovalMain prMain, TUser user) {
		// With no recipients or no PR the method returns quietly without sending.
		if (mails == null || mails.isEmpty() || prMain == null) {
			return;
		}
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("prMain", prMain);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		// All recipients share one message rather than each getting a separate mail.
		cogoBuyMail.setToMails(mails.toArray(new String[] {}));
		cogoBuyMail.setTitle("[PR单审批] - 有一份新PR单需要您处理");
		cogoBuyMail.setTemplate("pr_approval.ftl");
		// The template reads the PR under the key "prMain".
		cogoBuyMail.setModel(map);
		if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
			cogoBuyMail.setReplyTo(user.getUserMail()); 	// 设置reply to
		}
		// Send failures are printed and swallowed, so callers never learn that a mail failed.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void ImportCPR(Integer id) throws Exception {
		// Delegates the CPR import for the given id to the DAO.
		prApprovalDao.ImportCPR(id);
	}

	/**
	 * 查询出所有分页信息
	 * 
	 * @param prMain
	 * @param status
	 *            为空或为"P"时查询待处理列表
	 * @param user
	 * @return
	 */
	@Override
	public Pages findPages(TPrApprovalMain prMain, String status, TUser user,
			int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
		Long count = new Long(0);
		// An empty status or "P" always shows the user's pending list and ignores the prMain
		// filter; otherwise admins use the supervisor queries and everyone else the general ones.
		if (StringUtil.isEmpty(status) || status.equals("P")) {
			count = prApprovalDao.findPendingCount(user);
			// The page list is fetched only when the count is positive, so a zero count leaves the
			// list unset.
			if (count > 0) {
				pages.setList(prApprovalDao.findPendingList(user, pageNo,
						pageSize));
			}
		} else if (user.isSuperManager() || 
				user.isModuleAdministrator(FlowApprovalConstants.AppType.PR.getTypeCode())) {
			count = prApprovalDao.findSupCount(prMain, user);
			if (count > 0) {
				pages.setList(prApprovalDao.findSupList(prMain, user, pageNo,
						pageSize));
			}
		} else {
			count = prApprovalDao.findAllCount(prMain, user);
			if (count > 0) {
				pages.setList(prApprovalDao.findAllList(prMain, user, pageNo,
						pageSize));
			}
		}
		// The Long count is narrowed to int for the page object.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public TPrApprovalMain findById(Integer id) throws Exception {
		// The DAO returns a generic object that is cast to the main record type.
		return (TPrApprovalMain) this.prApprovalDao.findById(id);
	}

	@Override
	public void updateNumAndPrice(List<TPrApprovalDetail> details,
			TUser sessionUser, Integer prId, BigDecimal totalSum, Double totalChangeQuantity) {
		List<TPrUpdateRecord> updateRecords = new ArrayList<TPrUpdateRecord>();
		Date updateTime = new Date();
		// Lines without an id are skipped, since there is no stored row to compare or update.
		if (details != null && details.size() > 0) {
			for (TPrApprovalDetail detail : details) {
				if (detail.getId() != null) {
					String context = "";
					TPrUpdateRecord record = new TPrUpdateRecord();
					record.setCreateTime(updateTime);
					record.setCreateUserId(sessionUser.getId());
					record.setCreateUserName(sessionUser.getName());
					record.setPrId(prId);
					// tag records whether any field changed; context collects one labelled entry
					// per changed field for the update record.
					Boolean tag = false;
					// Quantities are compared by their text form, so the old and new values must
					// both be non-null.
					if (!detail.getChangeQuantity().toString().equals(
							detail.getChangeQuantityUpdate().toString())) {
						tag = true;
						context += " 审批数量 ："
								+ detail.getChangeQuantityUpdate() + " ; ";
						// The total moves by the line's difference; e.g. total 100, old 10, new 15
						// gives 105.
						totalChangeQuantity = totalChangeQuantity - detail.getChangeQuantity() + detail.getChangeQuantityUpdate();
						
					}
					// A price change counts when both values are set and their text differs, or
					// when a price is newly set; since this is a text comparison, BigDecimal 1.50
					// and 1.5 count as different.
					if (detail.getUnitPrice() != null && detail.getUnitPriceUpdate() != null && 
							!detail.getUnitPrice().toString().equals(detail.getUnitPriceUpdate().toString())
							|| (detail.getUnitPrice() == null && detail.getUnitPriceUpdate() != null)) {
						tag = true;
						context += " 无税单价 ：" + detail.getUnitPriceUpdate()
								+ " ; ";
					}
					// Clearing a price is logged separately with the "已清除" marker instead of the
					// new value.
					if (detail.getUnitPrice() != null && detail.getUnitPriceUpdate() == null) {
						tag = true;
						context += " 无税单价 ：已清除 ; ";
					}
					if (detail.getTaxUnitPrice() != null && detail.getTaxUnitPriceUpdate() != null && 
							!detail.getTaxUnitPrice().toString().equals(detail.getTaxUnitPriceUpdate().toString())
							|| (detail.getTaxUnitPrice() == null && detail.getTaxUnitPriceUpdate() != null)) {
						tag = true;
						context += " 含税单价 ：" + detail.getTaxUnitPriceUpdate()
								+ " ; ";
					}
					if (detail.getTaxUnitPrice() != null && detail.getTaxUnitPriceUpdate() == null) {
						tag = true;
						context += " 含税单价 ：已清除 ; ";
					}
					// Delivery dates follow the same pattern: newly set or changed dates log the
					// new date, cleared ones are logged as cleared.
					if (detail.getExpectDate() == null && detail.getExpectDateUpdate() != null ||
							detail.getExpectDate() != null && detail.getExpectDateUpdate() != null &&
							!detail.getExpectDate().toString().equals(
									detail.getExpectDateUpdate().toString())) {
						tag = true;
						context += " 交期 ："
								+ CommonUtil.getDateString(detail
										.getExpectDateUpdate()) + " ; ";
					}
					if (detail.getExpectDate() != null && detail.getExpectDateUpdate() == null) {
						tag = true;
						context += " 交期 ：已清除 ; ";
					}
					// Cost is logged as old "--->" new; a cost that was null and is now set is not
					// recorded.
					if (detail.getCost() != null && !detail.getCost().equals(
							detail.getCostUpdate())) {
						tag = true;
						context += " Cost ：" + detail.getCost() + "--->"
								+ detail.getCostUpdate();
					}

					// Only changed lines get an update record and a sum recomputation.
					if (tag) {
						record.setContext(detail.getInventoryCode() + context);
						updateRecords.add(record);
						// 如果有税单价为空 ， 则按照无税原价去算
						BigDecimal newsum = BigDecimal.ZERO;
						// The new sum uses the new tax price when it is non-zero, otherwise the
						// new untaxed price (null counts as 0), times the new quantity at 4
						// decimals HALF_UP; e.g. 2.5 × 3 gives 7.5000.
						if(detail.getTaxUnitPriceUpdate() != null && !BigDecimal.ZERO.equals(detail.getTaxUnitPriceUpdate())){
							newsum = detail.getTaxUnitPriceUpdate()
									.multiply(
											new BigDecimal(detail
													.getChangeQuantityUpdate()
													.toString())).setScale(4,
											RoundingMode.HALF_UP);
						}else{
							BigDecimal unitPriceUpdate = detail.getUnitPriceUpdate() == null ? BigDecimal.ZERO : detail.getUnitPriceUpdate();
							newsum = unitPriceUpdate
								.multiply(
										new BigDecimal(detail.getChangeQuantityUpdate()
												.toString())).setScale(4,
										RoundingMode.HALF_UP);
						}
					
						// The old sum uses the same rule with the old prices and the old quantity,
						// so only the line's difference is applied to the main total.
						BigDecimal oldsum = BigDecimal.ZERO;
						if(detail.getTaxUnitPrice() != null && !BigDecimal.ZERO.equals(detail.getTaxUnitPrice())){
							oldsum = detail.getTaxUnitPrice().multiply(
									new BigDecimal(detail.getChangeQuantity()
											.toString())).setScale(4,
									RoundingMode.HALF_UP);
						}else{
							BigDecimal unitPrice = detail.getUnitPrice() == null ? BigDecimal.ZERO : detail.getUnitPrice();
							oldsum = unitPrice.multiply(
									new BigDecimal(detail.getChangeQuantity()
											.toString())).setScale(4,
									RoundingMode.HALF_UP);
						}
						
						detail.setSum(newsum);
						this.prApprovalDao.updateDetail(detail);
						totalSum = totalSum.subtract(oldsum).add(newsum);
					}
				}
			}
		}
		// Update records and main totals are written only if at least one line changed; the
		// changed details were already updated inside the loop.
		if (updateRecords != null && updateRecords.size() > 0) {
			this.prApprovalDao.save(updateRecords);
			this.prApprovalDao.updateMainSum(prId, totalSum, totalChangeQuantity);
		}
	}

	@Override
	public void createwbForPlan(List<CPRPurchaseRequisition> cprprList,
			HSSFWorkbook wb) throws Exception {
		// A null or empty list leaves the workbook untouched.
		if (cprprList == null || cprprList.isEmpty()) {
			return;
		}
		// Only the first sheet is filled, and data starts at row index 2, so rows 0 and 1 of the
		// template keep their contents.
		HSSFSheet sheet = wb.getSheetAt(0);
		HSSFRow row = null;
		for (int i = 0; i < cprprList.size(); i++) {
			row = sheet.createRow(i + 2);

			CPRPurchaseRequisition cprpr = cprprList.get(i);
			// Text columns 0 and 1 write an empty string when the value is empty, so every data
			// row has a cell in every column.
			if (StringUtil.isEmpty(cprpr.getInvCode())) {
				ExportExcelUtil.createCell(row, 0, "");
			} else {
				ExportExcelUtil.createCell(row, 0, cprpr.getInvCode());
			}
			if (StringUtil.isEmpty(cprpr.getPnType())) {
				ExportExcelUtil.createCell(row, 1, "");
			} else {
				ExportExcelUtil.createCell(row, 1, cprpr.getPnType());
			}

			// Numeric columns 2 to 17 are written as doubles, and a null value becomes an empty
			// text cell.
			if (cprpr.getAllStock() != null) {
				ExportExcelUtil.createCell(row, 2, cprpr.getAllStock()
						.doubleValue());
			} else {
				ExportExcelUtil.createCell(row, 2, "");
			}

			if (cprpr.getOutStandingPo() != null) {
				ExportExcelUtil.createCell(row, 3, cprpr.getOutStandingPo()
						.doubleValue());
			} else {
				ExportExcelUtil.createCell(row, 3, "");
			}

			if (cprpr.getOutStandingSo() != null) {
				ExportExcelUtil.createCell(row, 4, cprpr.getOutStandingSo()
						.doubleValue());
			} else {
				ExportExcelUtil.createCell(row, 4, "");
			}

			if (cprpr.getTotalQuantity() != null) {
				ExportExcelUtil.createCell(row, 5, cprpr.getTotalQuantity()
						.doubleValue());
			} else {
				ExportExcelUtil.createCell(row, 5, "");
			}

			if (cprpr.getOverStock() != null) {
				ExportExcelUtil.createCell(row, 6, cprpr.getOverStock()
						.doubleValue());
			} else {
				ExportExcelUtil.createCell(row, 6, "");
			}

			if (cprpr.getDlMonth1() != null) {
				ExportExcelUtil.createCell(row, 7, cprpr.getDlMonth1()
						.doubleValue());
			} else {
				ExportExcelUtil.createCell(row, 7, "");
			}

			if (cprpr.getDlMonth2() != null) {
				ExportExcelUtil.createCell(row, 8, cprpr.getDlMonth2()
						.doubleValue());
			} else {
				ExportExcelUtil.createCell(row, 8, "");
			}

			if (cprpr.getDlMonth3() != null) {
				ExportExcelUtil.createCell(row, 9, cprpr.getDlMonth3()
						.doubleValue());
			} else {
				ExportExcelUtil.createCell(row, 9, "");
			}

			if (cprpr.getOverDuePo() != null) {
				ExportExcelUtil.createCell(row, 10, cprpr.getOverDuePo()
						.doubleValue());
			} else {
				ExportExcelUtil.createCell(row, 10, "");
			}

			if (cprpr.getPoMonth1() != null) {
				ExportExcelUtil.createCell(row, 11, cprpr.getPoMonth1()
						.doubleValue());
			} else {
				ExportExcelUtil.createCell(row, 11, "");
			}

			if (cprpr.getPoMonth2() != null) {
				ExportExcelUtil.createCell(row, 12, cprpr.getPoMonth2()
						.doubleValue());
			} else {
				ExportExcelUtil.createCell(row, 12, "");
			}

			if (cprpr.getPoMonth3() != null) {
				ExportExcelUtil.createCell(row, 13, cprpr.getPoMonth3()
						.doubleValue());
			} else {
				ExportExcelUtil.createCell(row, 13, "");
			}

			if (cprpr.getOverDueSo() != null) {
				ExportExcelUtil.createCell(row, 14, cprpr.getOverDueSo()
						.doubleValue());
			} else {
				ExportExcelUtil.createCell(row, 14, "");
			}

			if (cprpr.getSoMonth1() != null) {
				ExportExcelUtil.createCell(row, 15, cprpr.getSoMonth1()
						.doubleValue());
			} else {
				ExportExcelUtil.createCell(row, 15, "");
			}

			if (cprpr.getSoMonth2() != null) {
				ExportExcelUtil.createCell(row, 16, cprpr.getSoMonth2()
						.doubleValue());
			} else {
				ExportExcelUtil.createCell(row, 16, "");
			}

			if (cprpr.getSoMonth3() != null) {
				ExportExcelUtil.createCell(row, 17, cprpr.getSoMonth3()
						.doubleValue());
			} else {
				ExportExcelUtil.createCell(row, 17, "");
			}

		}
	}

	@Override
	public void updatePrDetail(Integer prId, String ledger,
			String erpPersonCode, String erpPersonName, String erpVendorCode,
			String erpVendorName, String shippingTypeCode, String shippingTypeName,
			String cogobuyPoNo, String remark, String maker, String procurementType) throws Exception {
		// All details of the main record get the same CSR data; updateDetailMsg does the field
		// checks and recomputes each line sum.
		if (prId == null) {
			throw new IllegalSqlParameterException("主数据ID为空");
		}
		List<TPrApprovalDetail> list = prApprovalDao.findDetailByMianId(prId);
		updateDetailMsg(list, ledger, erpPersonCode, erpPersonName, erpVendorCode, 
				erpVendorName, shippingTypeCode, shippingTypeName, cogobuyPoNo, remark, 
				maker, procurementType);
	}

	@Override
	public void importERP(String ledger, String prNo)
			throws IllegalSqlParameterException, Exception {
		// The ledger name selects the database host, and U8LedgerDao opens the connection to it.
		String ip = prApprovalDao.getU8LedgerIP(ledger);
		Connection con = null;
		CallableStatement ps = null; ResultSet rs = null;  
		try{
			con = U8LedgerDao.getConn(ip);
			// The stored procedure takes the PR number and returns a status and a message; a
			// status of "fail" is turned into an exception carrying that message.
			StringBuffer prepareCallStringBuffer = new StringBuffer("{call msdb.dbo.SyncPO_insert_ingdan(?,?,?)}");
			ps = con.prepareCall(prepareCallStringBuffer.toString());
			
			 ps.setObject(1, prNo);  
			 ps.registerOutParameter(2, Types.NVARCHAR);
			 ps.registerOutParameter(3, Types.NVARCHAR);
			 ps.execute();
			 if("fail".equals(ps.getString(2))){
				 throw new IllegalSqlParameterException(ps.getString(3));
			 }
		}finally{
			// Statement and connection are closed even when the call fails; no result set is ever
			// opened here.
			U8LedgerDao.close(rs, ps, con);
		}
	}

	@Override
	public List<TPrApprovalMain> findCsrPenddingList(TUser user) {
		// Delegates the CSR pending-list query to the DAO.
		return prApprovalDao.findCsrPenddingList(user);
	}

	@Override
	public List<TPrApprovalDetail> findDetailByIds(List<Integer> detailIds)
			throws Exception {

		// Delegates the detail lookup to the DAO unchanged.
		return prApprovalDao.findDetailByIds(detailIds);
	}

	@Override
	public boolean currencyIsDif(List<Integer> detailIds) throws Exception {
		// Returns true only when the selected details span more than one currency; no ids or a
		// null count both give false.
		if (detailIds == null || detailIds.isEmpty()) {
			return false;
		}
		Integer countCurrency = prApprovalDao.countCurrencyTypeByDeatilId(detailIds);
		if(countCurrency == null){
			return false;
		}
		if(countCurrency>1){
			return true;
		}
		return false;
	}

	/**
	 * 更新CSR填写的信息
	 */
	@Override
	public void updateDetailMsg(List<TPrApprovalDetail> details, String ledger,
			String erpPersonCode, String erpPersonName, String erpVendorCode,
			String erpVendorName, String shippingTypeCode, String shippingTypeName,
			String cogobuyPoNo, String remark, String maker, String procurementType) throws Exception {
		// Ledger, salesperson, vendor, maker and procurement type are required and all are checked
		// before any detail is touched; shipping type, PO number and remark are optional and
		// overwrite existing values even when null.
		if (StringUtil.isEmpty(ledger)) {
			throw new IllegalSqlParameterException("账套为空");
		}
		if (StringUtil.isEmpty(erpPersonCode) || StringUtil.isEmpty(erpPersonName)) {
			throw new IllegalSqlParameterException("业务员为空");
		}
		if (StringUtil.isEmpty(erpVendorCode) || StringUtil.isEmpty(erpVendorName)) {
			throw new IllegalSqlParameterException("供应商为空");
		}
		if (StringUtil.isEmpty(maker)) {
			throw new IllegalSqlParameterException("制单人为空");
		}
		if (StringUtil.isEmpty(procurementType)) {
			throw new IllegalSqlParameterException("采购类型为空");
		}
		
		if (details == null || details.isEmpty()) {
			throw new IllegalSqlParameterException("需要导入的详情为空");
		}
		for (TPrApprovalDetail detail : details) {
			// Null details and details without an id are skipped rather than rejected.
			if (detail == null || detail.getId() == null) {
				continue;
			}
			detail.setLedger(ledger);
			detail.setPersonCode(erpPersonCode);
			detail.setPersonName(erpPersonName);
			detail.setErpVendorCode(erpVendorCode);
			detail.setErpVendorName(erpVendorName);
			detail.setShippingTypeCode(shippingTypeCode);
			detail.setShippingTypeName(shippingTypeName);
			detail.setCogobuyPoNo(cogobuyPoNo);
			detail.setRemark(remark);
			detail.setMaker(maker);
			detail.setProcurementType(procurementType);
			
			// The line sum is recomputed from the current price and approved quantity; e.g. tax
			// price 0, untaxed price 1.2 and quantity 5 give 6.0000.
			BigDecimal newsum = BigDecimal.ZERO;
			if(detail.getTaxUnitPrice() != null && !BigDecimal.ZERO.equals(detail.getTaxUnitPrice())){
				newsum = detail.getTaxUnitPrice().multiply(
						new BigDecimal(detail.getChangeQuantity().toString())).setScale(4,
						RoundingMode.HALF_UP);
			}else{
				BigDecimal unitPrice = detail.getUnitPrice() == null ? BigDecimal.ZERO : detail.getUnitPrice();
				newsum = unitPrice.multiply(
						new BigDecimal(detail.getChangeQuantity().toString())).setScale(4,
						RoundingMode.HALF_UP);
			}
			
			detail.setSum(newsum);
			
			prApprovalDao.updateDetailMsg(detail);
		}
	}

	@Override
	public void updateMainMsg(Set<Integer> mainIds) throws Exception {
		// Each main total is recomputed by the DAO, one id at a time.
		if (mainIds == null || mainIds.isEmpty()) {
			return;
		}
		for (Integer id : mainIds) {
			prApprovalDao.updateMainTotal(id);
		}
	}

	@Override
	public void updateApprovalStatus(Set<Integer> mainIds, TUser user, List<String> mails) throws Exception {
		// A user is required because each approval closure is recorded against them.
		if (mainIds == null || mainIds.isEmpty() || user == null) {
			return;
		}
		List<Integer> approvalIds = new ArrayList<Integer>();
		for (Integer id : mainIds) {
			// A PR is closed only when the DAO reports exactly zero undone details; a null count
			// is treated as not finished.
			Integer count = prApprovalDao.findUndoneDetailCount(id);
			if (count != null && count.equals(0)) {
				approvalIds.add(id);
			}
		}
		if (approvalIds == null || approvalIds.isEmpty()) {
			return;
		}
		// Each finished PR is pushed straight to the done state of its approval flow.
		for (Integer id : approvalIds) {
			flowApprovalService.approvalToDone(
				FlowApprovalConstants.AppType.PR.getParentName(), 
				id, 
				user, 
				null);
		}
	}

	@Override
	public List<String> findDetailInvCode(List<TPrApprovalDetail> details) throws Exception {
		if (details == null || details.isEmpty()) {
			return null;
		}
		// Only details with an id contribute, so a list made only of new or null entries sends an
		// empty id list to the DAO.
		List<Integer> ids = new ArrayList<Integer>();
		for (TPrApprovalDetail detail : details) {
			if (detail == null || detail.getId() == null) {
				continue;
			}
			ids.add(detail.getId());
		}
		return prApprovalDao.findDetailInvCode(ids);
	}

	@Override
	public List<String> findDetailInvCode(Integer mainId) throws Exception {
		
		// Looks up the inventory codes for all details of one main record.
		return prApprovalDao.findDetailInvCode(mainId);
	}

	@Override
	public List<PrInventorysForBu> findPrInventorysForBuByPrId(Integer prId, String bu) throws Exception {
		// A null PR id returns null without querying.
		if(prId == null){
			return null;
		}
		return prApprovalDao.findPrInventorysForBuByPrId(prId, bu);
	}

	@Override
	public List<String> findStockBuByPrid(Integer prId) throws Exception {
		// Delegates the stock BU lookup for the PR to the DAO.
		return prApprovalDao.findStockBuByPrid(prId);
	}
	
	/**
	 * Used by buildFapListForScf and savePRApproval to look up approvers and project managers.
	 */
	private IUserService userService;

	public void setUserService(IUserService userService) {
		this.userService = userService;
	}

	@Override
	public List<OutStandingSalesOrder> findOutStandingSalesOrderByCondition(
			String ledger, String customerCode) throws Exception {
		// Delegates the outstanding sales order lookup by ledger and customer to the DAO.
		return prApprovalDao.findOutStandingSalesOrderByCondition(ledger, customerCode);
	}
}

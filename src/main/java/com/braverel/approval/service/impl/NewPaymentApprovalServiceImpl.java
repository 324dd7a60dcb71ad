/*
 * Service behind payment approval requests: it saves a request with its product lines, vendor bank
 * details, approval chain and attachments, and it lists, loads, updates and exports existing
 * requests. saveNPA saves the header first and then hands it to the helpers that write child rows
 * and build the approval chain, because they all read npa.getId(). The chain comes from either the
 * fixed supply chain finance sequence in buildFapListForScf or from flowApprovalService.findFap,
 * which matches a criteria node made by buildAN. Reads that go through findById scale inventory
 * values and total them in calculateInventory, while exportPdf loads raw records and writes one
 * notice table per record. All collaborators are supplied through setters and shared by every
 * method.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.NewPaymentApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants.AppDefNodes;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.FlowApprovalSpecialNode;
import com.braverel.approval.po.NewPaymentApproval;
import com.braverel.approval.po.NewPaymentApprovalInventory;
import com.braverel.approval.po.NewPaymentApprovalPayRecord;
import com.braverel.approval.po.NewPaymentApprovalProductLine;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.INewPaymentApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.payment.po.VendorLedgerBank;
import com.braverel.payment.service.impl.MoneyParser;
import com.braverel.payment.service.impl.PdfUtil;
import com.braverel.service.IUserService;
import com.braverel.service.IVendorService;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.BaseCalculate;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 付款审批服务类
 * 
 */
public class NewPaymentApprovalServiceImpl implements
		INewPaymentApprovalService {
	/**
	 * Data access for the payment header and its child rows (product lines, pay records,
	 * inventory) and for vendor bank rows; almost every method depends on it.
	 */
	private NewPaymentApprovalDao newPaymentApprovalDao;
	private IUserService userService;
	private IFlowApprovalProcessService flowApprovalProcessService;
	private IFlowApprovalService flowApprovalService;
	private IVendorService vendorService;
	
	/**
	 * Stores the files passed to saveNPA against the payment's parent name and id.
	 */
	private AttachmentDao attachmentDao;
	/**
	 * Sends the notification built in sendMail.
	 */
	private MailUtils mailUtil;

	/**
	 * Builds the fixed six-step chain used for supply chain finance requests: start (creator), AP
	 * notice, SCF, VP, AR, end, numbered 1 to 6. Start is flagged "S", end "E" with no approver,
	 * and the middle nodes "N". Returns null when the creator is null or any of the four approvers
	 * cannot be found.
	 */
	@Override
	public List<FlowApprovalProcess> buildFapListForScf(Integer mainId,
			TUser createUser) throws Exception {

		// invalid check
		if (createUser == null) {
			return null;
		}

		// The four approver accounts are fixed and are looked up by mail on every call.
		TUser sct = userService.findByEmail("scf-approver@corp.example");
		TUser vp = userService.findByEmail("vp-approver@corp.example");
		TUser ar = userService.findByEmail("ar-approver@corp.example");
		//add the process : AP department's head approval
		TUser ap=userService.findByEmail("ap-approver@corp.example");
		// Missing SCF, VP, AR or AP accounts abort the whole chain with null, so no node is left
		// with a null approver.
		if (vp == null || sct == null || ar == null || ap == null) {
			return null;
		}

		// 构造返回列表
		List<FlowApprovalProcess> list = new ArrayList<FlowApprovalProcess>();
		// One timestamp is shared by all six nodes so their creation times agree.
		Date now = new Date();
		// 添加start节点
		list.add(new FlowApprovalProcess(AppType.NEWPAYMENT.getParentName(),
				mainId, AppType.NEWPAYMENT.getTypeCode(),
				"def", 1, now, createUser,
				AppDefNodes.START.getNodeCode(), AppDefNodes.START
						.getNodeName(), "S", null, null));
		// add the ap notice
		list.add(new FlowApprovalProcess(AppType.NEWPAYMENT.getParentName(),
				mainId, AppType.NEWPAYMENT.getTypeCode(),
				"def", 2, now, ap,
				FlowApprovalSpecialNode.NEWPAYMENT_AP.getNodeCode(),
				FlowApprovalSpecialNode.NEWPAYMENT_AP.getNodeName(), "N", null,
				null));
		// 添加SCF节点
		list.add(new FlowApprovalProcess(AppType.NEWPAYMENT.getParentName(),
				mainId, AppType.NEWPAYMENT.getTypeCode(),
				"def", 3, now, sct,
				FlowApprovalSpecialNode.NEWPAYMENT_SCT.getNodeCode(),
				FlowApprovalSpecialNode.NEWPAYMENT_SCT.getNodeName(), "N",
				null, null));
		// 添加VP节点
		list.add(new FlowApprovalProcess(AppType.NEWPAYMENT.getParentName(),
				mainId, AppType.NEWPAYMENT.getTypeCode(),
				"def", 4, now, vp,
				FlowApprovalSpecialNode.NEWPAYMENT_SVP.getNodeCode(),
				FlowApprovalSpecialNode.NEWPAYMENT_SVP.getNodeName(), "N",
				null, null));
		// 添加AR节点
		list.add(new FlowApprovalProcess(AppType.NEWPAYMENT.getParentName(),
				mainId, AppType.NEWPAYMENT.getTypeCode(),
				"def", 5, now, ar,
				FlowApprovalSpecialNode.NEWPAYMENT_CW.getNodeCode(),
				FlowApprovalSpecialNode.NEWPAYMENT_CW.getNodeName(), "N",
				null, null));
		// 添加end节点
		list.add(new FlowApprovalProcess(AppType.NEWPAYMENT.getParentName(),
				mainId, AppType.NEWPAYMENT.getTypeCode(),
				"def", 6, now, null,
				AppDefNodes.DONE.getNodeCode(), AppDefNodes.DONE
						.getNodeName(), "E", null, null));
		if (list == null || list.isEmpty()) {
			return null;
		}
		return list;
	}

	/**
	 * Builds the criteria node that flowApprovalService.findFap matches to pick an approval chain.
	 * It returns null when buId is null or productLineList is empty. For example, bulidFAP passes
	 * an empty list when every product line name is blank, so findFap then receives null.
	 */
	@Override
	public ApprovalNode buildAN(Integer buId, String accountType,
			List<String> productLineList, Integer parentId, TUser createUser,
			String agentPurchasing) throws Exception {

		// 参数检查
		if (buId == null || productLineList == null || productLineList.isEmpty()) {
			return null;
		}

		ApprovalNode an = new ApprovalNode();
		an.setCreateUser(createUser);
		an.setParentId(parentId);
		an.setParentName(AppType.NEWPAYMENT.getParentName());
		an.setType(AppType.NEWPAYMENT.getTypeCode());
		// With an agent purchasing value, only condition6 is set, and the BU, product lines and
		// condition1 stay unset; otherwise those three carry the routing.
		if(!StringUtil.isEmpty(agentPurchasing)){
			an.setCondition6(agentPurchasing);
		} else {
			an.setBu(buId+"");
			an.setProductLineList(productLineList);
			// accountType "0" gives condition1 "Y"; "1", an empty string or null gives "N".
			if (!StringUtil.isEmpty(accountType) && "0".equals(accountType)) {
				an.setCondition1("Y");
			} else {
				an.setCondition1("N");
			}
		}

		return an;
	}

	@Override
	public List<NewPaymentApprovalPayRecord> findRecordCodeList(String ledger,
			String startDate, String endDate, String vendorCode,
			String inventoryClass) throws Exception {
		return newPaymentApprovalDao.findRecordCodeList(ledger, startDate,
				endDate, vendorCode, inventoryClass);
	}

	/**
	 * Saves a new request in a fixed order: the header first, then product lines, vendor bank,
	 * approval chain and attachments. A null user throws before anything is written.
	 */
	@Override
	public NewPaymentApproval saveNPA(NewPaymentApproval npa,
			List<Attachment> attachments, TUser user) throws Exception {
		if (user == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}

		// Update time equals creation time on a new record, and the record starts as not deleted.
		npa.setCreateTime(new Date());
		npa.setUpdateTime(npa.getCreateTime());
		npa.setIsDelete(WebSiteDictionary.BYTE_NO);

		newPaymentApprovalDao.saveOrUpdate(npa);

		saveOrUpdateProductLines(npa);
		
		saveVendorLedgerBank(npa);

		List<FlowApprovalProcess> fapList = null;

		// if scf,go to scf business progress
		if (StringUtil.isEmpty(npa.getSupplyChainFinance())) {
			// Only the exact value "Y1" adds the project manager step in front of the routed
			// chain.
			if("Y1".equals(npa.getAgentPurchasing())){
				// agent purchasing adds a project manager approval node
				TUser projectManager = userService.findById(npa.getProjectManagerId());
				// The node carries the project manager found by projectManagerId, with node code
				// "project_check".
				ApprovalNode projectManagerNode = new ApprovalNode(AppType.NEWPAYMENT.getTypeCode(), projectManager.getNickName(), projectManager, "project_check", "项目经理审批", 0.1D);
				fapList = bulidFAP(npa, user,projectManagerNode);
			} else {
				fapList = bulidFAP(npa, user);
			}
		} else {
			fapList = buildFapListForScf(npa.getId(), user);
		}

		// fapList is null when the chain builder returned null, and it is passed to save as it is.
		flowApprovalProcessService.save(fapList);

		attachmentDao.addAll(attachments, user, AppType.NEWPAYMENT
				.getParentName(), npa.getId());

		return npa;
	}

	/**
	 * Inserts or updates the vendor's bank row for this vendor code and ledger. It runs only when
	 * vendor code, ledger, bank name and bank account are all non-empty. An existing row gets the
	 * new account, bank name and unit; a new row also records vendor code, name and ledger.
	 */
	private void saveVendorLedgerBank(NewPaymentApproval npa) {
		// save bankAccount
		if (StringUtil.isEmpty(npa.getVendorCode())
				|| StringUtil.isEmpty(npa.getLedger())
				|| StringUtil.isEmpty(npa.getBankName())
				|| StringUtil.isEmpty(npa.getBankAccount())) {
			return;
		}

		// Any failure is printed and swallowed, so a bank row problem never stops saveNPA.
		try {
			VendorLedgerBank bank = vendorService.findBank(
					npa.getVendorCode(), npa.getLedger());

			// A row returned without an id is handled as missing, and a new one is saved.
			if (bank != null && bank.getId() != null) {
				bank.setBankAccount(npa.getBankAccount());
				bank.setBankName(npa.getBankName());
				bank.setUnit(npa.getVendorBankName());

				newPaymentApprovalDao.update(bank);
			} else {
				bank = new VendorLedgerBank();

				bank.setBankAccount(npa.getBankAccount());
				bank.setBankName(npa.getBankName());
				bank.setLedger(npa.getLedger());
				bank.setVendorCode(npa.getVendorCode());
				bank.setVendorName(npa.getVendorName());
				bank.setUnit(npa.getVendorBankName());

				newPaymentApprovalDao.save(bank);
			}

		} catch (Exception e) {
			// ignore
			e.printStackTrace();
		}
	}

	/**
	 * Points each non-null product line at the saved payment id and writes them all in one batch.
	 * Null entries are dropped. Nothing is written when the payment has no id or no lines.
	 */
	private void saveOrUpdateProductLines(NewPaymentApproval npa)
			throws Exception {
		if (npa == null || npa.getId() == null) {
			return;
		}

		if (npa.getProductLines() == null || npa.getProductLines().isEmpty()) {
			return;
		}

		List<NewPaymentApprovalProductLine> list = new ArrayList<NewPaymentApprovalProductLine>();

		for (NewPaymentApprovalProductLine npapl : npa.getProductLines()) {
			if (npapl == null) {
				continue;
			}

			npapl.setPaymentId(npa.getId());
			list.add(npapl);
		}

		if (list == null || list.isEmpty()) {
			return;
		}

		newPaymentApprovalDao.saveOrUpdateAll(list);
	}

	/**
	 * Collects the non-blank product line names and asks findFap for the chain matching the
	 * criteria node from buildAN. Returns null when the payment has no id or no product lines.
	 */
	private List<FlowApprovalProcess> bulidFAP(NewPaymentApproval npa,
			TUser user) throws Exception {

		if (npa == null || npa.getId() == null) {
			return null;
		}

		if (npa.getProductLines() == null || npa.getProductLines().isEmpty()) {
			return null;
		}

		List<String> pls = new ArrayList<String>();

		for (NewPaymentApprovalProductLine npapl : npa.getProductLines()) {
			if (npapl == null || StringUtil.isEmpty(npapl.getProductLine())) {
				continue;
			}

			pls.add(npapl.getProductLine());
		}

		return flowApprovalService.findFap(buildAN(npa.getBussinessUnitId(),
				npa.getAccountType(), pls, npa.getId(), user,npa.getAgentPurchasing()));
	}
	
	/**
	 * add the projectManager approval condition to new purchase business
	 * @param npa
	 * @param user
	 * @param projectManager
	 * @return
	 * @throws Exception 
	 */
	private List<FlowApprovalProcess> bulidFAP(NewPaymentApproval npa, TUser user, ApprovalNode projectManager) throws Exception {
		// Same checks and name collection as the two-argument overload; the only difference is the
		// project manager node passed to findFap as a second argument.
		if (npa == null || npa.getId() == null) {return null;}
		if (npa.getProductLines() == null || npa.getProductLines().isEmpty()) {return null;}
		List<String> pls = new ArrayList<String>();
		for (NewPaymentApprovalProductLine npapl : npa.getProductLines()) {
			if (npapl == null || StringUtil.isEmpty(npapl.getProductLine())) {continue;}
			pls.add(npapl.getProductLine());
		}
		return flowApprovalService.findFap(
				buildAN(npa.getBussinessUnitId(), npa.getAccountType(), pls,
						npa.getId(), user,npa.getAgentPurchasing()),projectManager);
	}

	/**
	 * Notifies the given recipients that a request needs handling. It uses the
	 * newPaymentApproval.ftl template with the model keys "payment" and "msg", and the subject and
	 * message name the vendor. It does nothing without recipients or a request.
	 */
	@Override
	public void sendMail(List<String> mails, NewPaymentApproval npa, TUser user) {
		if (mails == null || mails.isEmpty() || npa == null) {
			return;
		}

		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("payment", npa);
		map.put("msg", "[" + npa.getVendorName() + "]的付款申请需要您处理，访问以下链接查看该申请：");

		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		cogoBuyMail.setToMails(mails.toArray(new String[0]));
		cogoBuyMail.setTitle("[付款审批] - [" + npa.getVendorName() + "]的付款申请需要您处理");
		cogoBuyMail.setTemplate("newPaymentApproval.ftl");
		cogoBuyMail.setModel(map);
		// Replies go to the acting user only when that user has a mail address.
		if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
			cogoBuyMail.setReplyTo(user.getUserMail());
		}

		// Send failures are printed and swallowed, so callers never see mail errors.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			// ignore
			e.printStackTrace();
		}
	}

	/**
	 * Creates one pay record per code, all with the same payment id and ledger, and saves them in
	 * one batch. A repeated code gives a repeated record, and an empty list saves an empty batch.
	 */
	@Override
	public void addRecord(Integer id, String ledger, List<String> recordCodes)
			throws Exception {
		List<NewPaymentApprovalPayRecord> records = new ArrayList<NewPaymentApprovalPayRecord>();

		for (int i = 0; i < recordCodes.size(); i++) {
			NewPaymentApprovalPayRecord record = new NewPaymentApprovalPayRecord();
			record.setPaymentId(id);
			record.setLedger(ledger);
			record.setRecordCode(recordCodes.get(i));

			records.add(record);
		}

		newPaymentApprovalDao.saveOrUpdateAll(records);
	}

	@Override
	public void changePaymentInventory(Integer id) throws Exception {
		newPaymentApprovalDao.changePaymentInventory(id);
	}

	/**
	 * Removes the pay records and the product line rows of the payment; inventory rows are not
	 * deleted here.
	 */
	@Override
	public void deleteRecordAndInventory(Integer paymentId) throws Exception {
		newPaymentApprovalDao.deleteByPaymentId(
				NewPaymentApprovalPayRecord.class, paymentId);
		newPaymentApprovalDao.deleteByPaymentId(
				NewPaymentApprovalProductLine.class, paymentId);
	}

	/**
	 * Picks the query by status and role. An empty status or "P" lists the user's pending items.
	 * Any other status lists everything for super managers and module administrators, and only the
	 * user's own scope for everyone else.
	 */
	@Override
	public Pages findPages(NewPaymentApproval bean, String status, TUser user,
			int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
		
		
		Long count = new Long(0);

		if (StringUtil.isEmpty(status) || status.equals("P")) {
			// pending
			count = newPaymentApprovalDao.findPendingCount(user);

			// The list is fetched only when the count is positive, so a zero count leaves the page
			// list as Pages created it.
			if (count > 0) {
				pages.setList(newPaymentApprovalDao.findPendingList(user,
						pageNo, pageSize));
			}
		} else {
			// all
			if (user.isSuperManager()
					|| user.isModuleAdministrator(AppType.NEWPAYMENT
							.getTypeCode())) {
				count = newPaymentApprovalDao.findSupCount(bean);

				if (count > 0) {
					pages.setList(newPaymentApprovalDao.findSupList(bean,
							pageNo, pageSize));
				}
			} else {
				count = newPaymentApprovalDao.findAllCount(bean, user);

				if (count > 0) {
					pages.setList(newPaymentApprovalDao.findAllList(bean, user,
							pageNo, pageSize));
				}
			}
		}

		// Count, page number and page size are always filled in, whichever branch ran.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);

		return pages;
	}

	/**
	 * Unlike findSingleById, this scales and totals the inventory before returning.
	 */
	@Override
	public NewPaymentApproval findById(Integer id) throws Exception {
		NewPaymentApproval newPayment = newPaymentApprovalDao.findById(id);
		calculateInventory(newPayment);
		return newPayment;
	}

	/**
	 * Divides each stored quantity and price of every inventory by 1000 in place and sums the
	 * results into six totals on the payment. For example, payment numbers 12340 and 5000 become
	 * 12.34 and 5.0, so paymentNumTotal is 17.34. Because the values are changed in place, a
	 * second call on the same object divides them again.
	 */
	private void calculateInventory(NewPaymentApproval payment) {
		Double paymentNumTotal = new Double(0);
		Double paymentSumTotal = new Double(0);
		Double stockNumTotal = new Double(0);
		Double priceInTotal = new Double(0);
		Double sellNumTotal = new Double(0);
		Double priceOutTotal = new Double(0);
		Set<NewPaymentApprovalInventory> inventories = payment
				.getInventories();
		// With no inventories, all six totals are set to zero.
		if (inventories != null && inventories.size() > 0) {
			for (NewPaymentApprovalInventory inventory : inventories) {
				if(inventory==null){
					continue;
				}
				
				if (inventory.getPriceIn() != null) {
					inventory.setPriceIn(BaseCalculate.divide(inventory.getPriceIn(), 1000.0, 2));
				}
				if (inventory.getPriceOut() != null) {
					inventory.setPriceOut(BaseCalculate.divide(inventory.getPriceOut(), 1000.0, 2));
				}
				if (inventory.getSellNum() != null) {
					inventory.setSellNum(BaseCalculate.divide(inventory.getSellNum(), 1000.0, 2));
				}
				if (inventory.getStockNum() != null) {
					inventory.setStockNum(BaseCalculate.divide(inventory.getStockNum(), 1000.0, 2));
				}
				// Payment number and payment sum are added only when present, unlike the four
				// totals below.
				if (inventory.getPaymentNum() != null) {
					inventory.setPaymentNum(BaseCalculate.divide(inventory.getPaymentNum(), 1000.0, 2));
					paymentNumTotal = paymentNumTotal
							+ inventory.getPaymentNum();
				}
				if (inventory.getPaymentSum() != null) {
					inventory.setPaymentSum(BaseCalculate.divide(inventory.getPaymentSum(), 1000.0, 2));
					paymentSumTotal = paymentSumTotal
							+ inventory.getPaymentSum();
				}
				// Totals add the already-scaled values, so each total is a sum of two-decimal
				// figures. A null stock, price-in, sell or price-out value counts as zero in
				// these additions.
				stockNumTotal = stockNumTotal + (inventory.getStockNum() != null ? inventory.getStockNum() : 0D);
				priceInTotal = priceInTotal + (inventory.getPriceIn() != null ? inventory.getPriceIn() : 0D);
				sellNumTotal = sellNumTotal + (inventory.getSellNum() != null ? inventory.getSellNum() : 0D);
				priceOutTotal = priceOutTotal + (inventory.getPriceOut() != null ? inventory.getPriceOut() : 0D);
			}
		}

		payment.setPaymentNumTotal(paymentNumTotal);
		payment.setPaymentSumTotal(paymentSumTotal);
		payment.setStockNumTotal(stockNumTotal);
		payment.setPriceInTotal(priceInTotal);
		payment.setSellNumTotal(sellNumTotal);
		payment.setPriceOutTotal(priceOutTotal);
	}
	
	@Override
	public NewPaymentApproval findSingleById(Integer id) throws Exception {
		return newPaymentApprovalDao.findSingleById(id);
	}

	/**
	 * Writes one A4 document with a notice table for each id, in list order. Each payment is
	 * marked as exported right after its table and saved. An "ALL" tag sets exportedForAll to "E";
	 * any other tag sets exported. Nothing is written to the stream when ids is empty.
	 */
	@Override
	public void exportPdf(List<Integer> ids, OutputStream out, String exportTag) throws Exception {
		if (ids == null || ids.isEmpty()) {
			return;
		}

		Document document = null;
		try {
			document = new Document();
			PdfWriter.getInstance(document, out);
			document.open();
			
			PdfUtil.addMetaData(document, "付款通知书", "付款通知书");
			document.setPageSize(PageSize.A4);

			for (Integer id : ids) {
				// findSingleById skips calculateInventory, so the notice shows stored values as
				// they are.
				NewPaymentApproval payment = newPaymentApprovalDao.findSingleById(id);

				addPaymentTable(document, payment,exportTag);
				
				if("ALL".equals(exportTag)){
					payment.setExportedForAll("E");
				} else {
					payment.setExported("E");
				}
				// Each mark is saved as its table is written, so a failure midway leaves earlier
				// payments already marked.
				newPaymentApprovalDao.saveOrUpdate(payment);
			}

		} catch (Exception e) {
			// The exception is rethrown after the finally block closes the document.
			throw e;
		} finally {
			document.close();
		}
	}

	/**
	 * Lays out one payment notice as an eight-column table, 550 wide. The column spans of each row
	 * add up to 8; for example, the account row is 1 + 2 + 2 + 3. Adding or widening a cell means
	 * shrinking its neighbours to keep that total.
	 */
	private void addPaymentTable(Document document, NewPaymentApproval payment,String exportTag)
			throws DocumentException {
		if (document == null || payment == null) {
			return;
		}

		PdfPTable table = PdfUtil.createTable(8, 550);
		Font font = PdfUtil.getTextFont();

		table.addCell(PdfUtil
				.createCellNoBorder("付     款     通     知     书", font, 8, 1, 1));
		table.addCell(PdfUtil
				.createCellNoBorder("====================================", font, 8, 1, 1));

		// The empty cells of span 2 on each side centre the date within the eight columns.
		table.addCell(PdfUtil.createCellNoBorder("", font, 2, 1, 1));

		Date createTime = payment.getCreateTime();
		table.addCell(PdfUtil.createCellNoBorder(
				DateUtil.getYear(createTime) + "   年      "
						+ DateUtil.getDate(createTime, 73) + "   月   "
						+ DateUtil.getDate(createTime, 72) + "   日   ",
				font, 4, 1, 1));

		table.addCell(PdfUtil.createCellNoBorder("", font, 2, 1, 0));

		table.addCell(PdfUtil.createCell("收款单位", font, 1, 1));
		table.addCell(PdfUtil.createCellLeft(
				getBlankIfNull(payment.getVendorBankName()), font, 7, 1));

		table.addCell(PdfUtil.createCell("账号", font, 1, 1));
		table.addCell(PdfUtil.createCellLeft(
				getBlankIfNull(payment.getBankAccount()), font, 2, 1));
		table.addCell(PdfUtil.createCell("开户行", font, 2, 1));
		table.addCell(PdfUtil.createCellLeft(
				getBlankIfNull(payment.getBankName()), font, 3, 1));

		table.addCell(PdfUtil.createCell("付款方式", font, 1, 1));
		table.addCell(PdfUtil.createCell(
				getPayTypeString(payment.getPaymentType()), font, 7, 1));

		table.addCell(PdfUtil.createCell("品种", font, 1, 1));
		table.addCell(PdfUtil.createCellLeft(
				getBlankIfNull(payment.getProductName()), font, 2, 1));
		table.addCell(PdfUtil.createCell("数量", font, 1, 1));
		table.addCell(PdfUtil.createCellLeft(
				getBlankIfNull(payment.getQuantity()), font, 2, 1));
		table.addCell(PdfUtil.createCell("单价", font, 1, 1));
		table.addCell(PdfUtil.createCellLeft(
				MoneyParser.getCurrencySign(payment.getCurrency()) + "  "
						+ getBlankIfNull(payment.getUnitprice()), font, 1, 1));

		table.addCell(PdfUtil.createCell("金额", font, 1, 1));
		// sumprice must be non-null here because doubleValue is called on it.
		table.addCell(PdfUtil
				.createCell(getSumpriceCN(payment.getSumprice().doubleValue(),payment.getCurrency()), font, 7, 1));

		PdfPCell cell = PdfUtil.createCell("备注", font, 1, 1);
		cell.setFixedHeight(60);

		table.addCell(cell);
		// The paying company is appended under the notes in the same cell.
		table.addCell(PdfUtil.createCellLeft(getBlankIfNull(payment.getNotes())
				+ "\n 付款公司：" + payment.getPayCompanyName(), font, 7, 1));

		table.addCell(PdfUtil.createCellNoBorder("单位主管     "
				+ getBlankIfNull(payment.getDepartMaster()), font, 2, 1, 0));
		
		// Only "ALL" fills in the approver and checker names; other tags print the bare labels.
		if("ALL".equals(exportTag)){
			table.addCell(PdfUtil.createCellNoBorder("审核　　"+(StringUtil.isEmpty(payment.getApprovalUsers())?"":payment.getApprovalUsers()), font, 4, 1, 0));
			table.addCell(PdfUtil.createCellNoBorder("经办　　"+(StringUtil.isEmpty(payment.getCheckUsers())?"":payment.getCheckUsers()), font, 2, 1, 0));
		} else {
			table.addCell(PdfUtil.createCellNoBorder("审核", font, 4, 1, 0));
			table.addCell(PdfUtil.createCellNoBorder("经办", font, 2, 1, 0));
		}
		table.addCell(PdfUtil.createCellNoBorder("预计付款时间："+CommonUtil.getDateString(payment.getDateForecast()), font, 3, 1, 0));
		
		// needBankBill "0" prints "不需要水单"; any other value, null included, prints "需要水单".
		String shuidan = "";
		if ("0".equals(payment.getNeedBankBill())) {
			shuidan = "不";
		}
		table.addCell(PdfUtil.createCellNoBorder(shuidan+"需要水单", font, 5, 1, 0));

		table.setSpacingBefore(10f);
		table.setSpacingAfter(10f);

		document.add(table);
	}

	/**
	 * Turns null into an empty cell and uses toString for anything else.
	 */
	private String getBlankIfNull(Object o) {
		if (o == null) {
			return "";
		}
		return o.toString();
	}

	/**
	 * Renders all five payment types with a filled box for the one matching payType. For example,
	 * "电汇" fills only the second box, and a value matching none leaves all five empty. payType
	 * must be non-null because equals is called on it.
	 */
	private String getPayTypeString(String payType) {
		StringBuilder builder = new StringBuilder();

		builder.append("支票 ").append(payType.equals("支票") ? "■" : "□")
				.append("          ");
		builder.append("电汇 ").append(payType.equals("电汇") ? "■" : "□")
				.append("          ");
		builder.append("信汇 ").append(payType.equals("信汇") ? "■" : "□")
				.append("          ");
		builder.append("票汇 ").append(payType.equals("票汇") ? "■" : "□")
				.append("          ");
		builder.append("现金 ").append(payType.equals("现金") ? "■" : "□")
				.append("          ");

		return builder.toString();
	}

	/**
	 * Writes the amount in words via MoneyParser, then the currency sign, then the figure with two
	 * decimals and no grouping. For example, 1234.5 gives "1234.50". The label reads "(日元大写)" only
	 * for the currency name 日元.
	 */
	private String getSumpriceCN(Double sumprice, String curName) {
		StringBuilder builder = new StringBuilder();
		if("日元".equals(curName)){
			builder.append("(日元大写) ");
		}else {
			builder.append("(大写) ");
		}
		builder.append(MoneyParser.parse2Big(sumprice))
				.append(MoneyParser.getCurrencySign(curName)).append("  ")
				.append(new DecimalFormat("##0.00").format(sumprice));

		return builder.toString();
	}

	/**
	 * Copies only shipPlan onto the stored inventory row. A missing id or a missing row throws
	 * with a message for the user.
	 */
	@Override
	public void updateShipPlan(NewPaymentApprovalInventory inventory)
			throws Exception {
		if (inventory == null || inventory.getId() == null) {
			throw new IllegalSqlParameterException("数据表单验证失败，请截屏并联系管理员");
		}

		NewPaymentApprovalInventory inventory_find = newPaymentApprovalDao
				.findInventoryById(inventory.getId());
		if (inventory_find == null) {
			throw new IllegalSqlParameterException("应付库存不存在，请截屏并联系管理员");
		}

		inventory_find.setShipPlan(inventory.getShipPlan());
		newPaymentApprovalDao.saveOrUpdate(inventory_find);
	}

	/**
	 * Copies only a non-null forecast date and paid time onto the stored payment, so a null field
	 * never clears a stored value. A null payment or id returns silently, while an unknown id
	 * throws.
	 */
	@Override
	public void updateNpa(NewPaymentApproval approval) throws Exception {
		if (approval == null || approval.getId() == null) {
			return;
		}

		NewPaymentApproval approval_find = newPaymentApprovalDao
				.findSingleById(approval.getId());
		if (approval_find == null) {
			throw new IllegalSqlParameterException("应付单不存在，请截屏并联系管理员");
		}

		boolean testUpdate = false;
		
		if (approval.getDateForecast() != null) {
			testUpdate = true;
			approval_find.setDateForecast(approval.getDateForecast());
		}
		if (approval.getPaidTime() != null) {
			testUpdate = true;
			approval_find.setPaidTime(approval.getPaidTime());
		}
		
		// Saves only when at least one field was copied.
		if (testUpdate) {
			newPaymentApprovalDao.saveOrUpdate(approval_find);
		}
	}

	@Override
	public List<NewPaymentApproval> findPlpList(NewPaymentApproval bean)
			throws Exception {
		return newPaymentApprovalDao.findPlpList(bean);
	}
	
	/**
	 * The collaborators are supplied through these setters, and no constructor sets them, so each
	 * must be set before its methods are used.
	 */
	public void setNewPaymentApprovalDao(
			NewPaymentApprovalDao newPaymentApprovalDao) {
		this.newPaymentApprovalDao = newPaymentApprovalDao;
	}

	public void setUserService(IUserService userService) {
		this.userService = userService;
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

	/**
	 * vendorService is the only collaborator with a getter.
	 */
	public IVendorService getVendorService() {
		return vendorService;
	}

	public void setVendorService(IVendorService vendorService) {
		this.vendorService = vendorService;
	}

	

}

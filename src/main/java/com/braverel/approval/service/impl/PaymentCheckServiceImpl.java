/*
 * Manages payment-check records: creating them with a generated serial name and attachments,
 * editing a fixed set of fields, soft-deleting them and logging mail sends. Two batch updates each
 * set one of two state flags and mark the record complete once both are 1, whichever runs first.
 * Records can be exported into the first sheet of an HSSF workbook, and the remaining lookups
 * delegate straight to the DAO.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.PaymentCheckDao;
import com.braverel.approval.po.PaymentCheck;
import com.braverel.approval.service.IPaymentCheckService;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.service.ISerialService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.WebSiteDictionary;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;

public class PaymentCheckServiceImpl implements IPaymentCheckService {

	private PaymentCheckDao paymentCheckDao;
	
	private AttachmentDao attachmentDao;
	
	private MailUtils mailUtil;
	
	/**
	 * Field-injected by annotation, while the other collaborators come through setters.
	 */
	@Autowired
	private ISerialService serialService;
	
	
	/**
	 * 获取流水号，并放到对象中
	 */
	@Override
	public void add(PaymentCheck paymentCheck, List<Attachment> attachments) throws Exception {
		// One Date instance gives creation and update the same timestamp.
		Date nowDate = new Date();
		paymentCheck.setCreateTime(nowDate);
		paymentCheck.setUpdateTime(nowDate);
		// The name is a new serial of the INVOICE serial type, assigned before the first save.
		String serial = serialService.saveAndfindSerial(TSerialType.INVOICE.getType());
		paymentCheck.setPaymentCheckName(serial);
		paymentCheckDao.saveOrUpdate(paymentCheck);
		// Runs after the save, because the attachments need the record's id.
		attachmentDao.addAll(attachments, paymentCheck.getCreateUser(), "T_PaymentCheck", paymentCheck.getId());
	}


	@Override
	public void addEmailLog(PaymentCheck paymentCheck) throws Exception {
		Date nowDate = new Date();
		// Marks the check as mailed (state 1) at the current time and saves the object as passed.
		paymentCheck.setSendTime(nowDate);
		paymentCheck.setSendemailState(1);
		paymentCheckDao.saveOrUpdate(paymentCheck);
	}
	
	@Override
	public PaymentCheck update(PaymentCheck paymentCheck, TUser user, List<Attachment> attachments) {
		// Loads the stored row by id, so a record with that id must exist. Only customer,
		// payPerson, bankId, sortId and dispatchNo are copied from the argument, and the editing
		// user becomes the sales user.
		PaymentCheck paymentCheckOld = new PaymentCheck();
		paymentCheckOld.setId(paymentCheck.getId());
		paymentCheckOld = paymentCheckDao.findPaymentCheck(paymentCheckOld);
		paymentCheckOld.setSales(user);
		paymentCheckOld.setSalesName(user.getName());
		paymentCheckOld.setCustomer(paymentCheck.getCustomer());
		paymentCheckOld.setPayPerson(paymentCheck.getPayPerson());
		paymentCheckOld.setBankId(paymentCheck.getBankId());
		paymentCheckOld.setSortId(paymentCheck.getSortId());
		paymentCheckOld.setDispatchNo(paymentCheck.getDispatchNo());
		Date nowDate = new Date();
		paymentCheckOld.setUpdateTime(nowDate);
		paymentCheckDao.saveOrUpdate(paymentCheckOld);
		// Attachments are filed under the original creator, not the editing user.
		attachmentDao.addAll(attachments, paymentCheckOld.getCreateUser(), "T_PaymentCheck", paymentCheckOld.getId());
		return paymentCheckOld;
	}
	
	@Override
	public void delete(PaymentCheck paymentCheck) {
		// Soft delete: the row stays and only its flag and update time change.
		paymentCheck.setIsDelete(WebSiteDictionary.BYTE_YES);
		Date nowDate = new Date();
		paymentCheck.setUpdateTime(nowDate);
		paymentCheckDao.saveOrUpdate(paymentCheck);
	}

	@Override
	public void updateToConfirm(List<Integer> idList) {
		// Loads the selected rows with -1 for both paging arguments, then saves them in one batch
		// after the loop.
		List<PaymentCheck> paymentChecklist = paymentCheckDao.findListByIdList(idList, -1, -1);
		for(PaymentCheck paymentCheck:paymentChecklist){
			// Prefixes "R" on each call, so "X1" becomes "RX1", and confirming again gives "RRX1".
			String name = new StringBuilder("R").append(paymentCheck.getPaymentCheckName()).toString();
			paymentCheck.setPaymentCheckName(name);
			paymentCheck.setPayState(1);
			// verifiState is unboxed and must be non-null. Completion needs both flags, so this
			// checks the one set by updateToCancel.
			if(paymentCheck.getVerifiState().intValue() == 1){
				paymentCheck.setCompleteState(1);
			}
			Date nowDate = new Date();
			paymentCheck.setConfirmTime(nowDate);
		}
		paymentCheckDao.saveOrUpdateList(paymentChecklist);
	}

	@Override
	public void updateToCancel(TUser user, List<Integer> idList) {
		List<PaymentCheck> paymentChecklist = paymentCheckDao.findListByIdList(idList, -1, -1);
		for(PaymentCheck paymentCheck:paymentChecklist){
			// Mirror of updateToConfirm: this sets the verification flag, completes the record if
			// payState is already 1 and stores the acting user through setAr and setArName.
			paymentCheck.setVerifiState(1);
			if(paymentCheck.getPayState().intValue() == 1){
				paymentCheck.setCompleteState(1);
			}
			paymentCheck.setAr(user);
			paymentCheck.setArName(user.getName());
		}
		paymentCheckDao.saveOrUpdateList(paymentChecklist);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void createwb(List<PaymentCheck> paymentChecklist, HSSFWorkbook wb) {
			if(paymentChecklist != null&&paymentChecklist.size()>0){
				HSSFSheet sheet = wb.getSheetAt(0);
				HSSFCellStyle style = sheet.getRow(0).getCell(2).getCellStyle();
				int rownum = 1;
				for(PaymentCheck paymentCheck:paymentChecklist){
					// A row is created even for a null entry, and rownum still advances, so nulls
					// leave blank rows.
					HSSFRow row = sheet.createRow(rownum);
					if(paymentCheck !=null){
						// Missing values in columns 0–9 are written as empty strings so that each
						// column keeps the same style. Column 4 is always "RMB", and the amount
						// goes in as a double.
						SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
						if(!StringUtil.isEmpty(paymentCheck.getPaymentCheckName())){
							ExportExcelUtil.createCell(row, 0, paymentCheck.getPaymentCheckName(), style);
						}else{
							ExportExcelUtil.createCell(row, 0, "", style);
						}
						if(paymentCheck.getDate()!=null){
							ExportExcelUtil.createCell(row, 1, f.format(paymentCheck.getDate()), style);
						}else{
							ExportExcelUtil.createCell(row, 1, "", style);
						}
						if(paymentCheck.getSort() != null&&!StringUtil.isEmpty(paymentCheck.getSort().getName())){
							ExportExcelUtil.createCell(row, 2, paymentCheck.getSort().getName(), style);
						}else{
							ExportExcelUtil.createCell(row, 2, "", style);
						}
						if(!StringUtil.isEmpty(paymentCheck.getCustomer())){
							ExportExcelUtil.createCell(row, 3, paymentCheck.getCustomer(), style);
						}else{
							ExportExcelUtil.createCell(row, 3, "", style);
						}
						ExportExcelUtil.createCell(row, 4, "RMB", style);
						if(paymentCheck.getAmount()!=null){
							ExportExcelUtil.createCell(row, 5, paymentCheck.getAmount().doubleValue() , style);
						}else{
							ExportExcelUtil.createCell(row, 5, "", style);
						}
						if(paymentCheck.getBank() != null&&!StringUtil.isEmpty(paymentCheck.getBank().getName())){
							ExportExcelUtil.createCell(row, 6, paymentCheck.getBank().getName(), style);
						}else{
							ExportExcelUtil.createCell(row, 6, "", style);
						}
						if(!StringUtil.isEmpty(paymentCheck.getPayPerson())){
							ExportExcelUtil.createCell(row, 7, paymentCheck.getPayPerson(), style);
						}else{
							ExportExcelUtil.createCell(row, 7, "", style);
						}
						if(!StringUtil.isEmpty(paymentCheck.getDispatchNo())){
							ExportExcelUtil.createCell(row, 8, paymentCheck.getDispatchNo(), style);
						}else{
							ExportExcelUtil.createCell(row, 8, "", style);
						}
						if(!StringUtil.isEmpty(paymentCheck.getSalesName())){
							ExportExcelUtil.createCell(row, 9, paymentCheck.getSalesName(), style);
						}else{
							ExportExcelUtil.createCell(row, 9, "", style);
						}
				}
				rownum++;
				}
			}
	}

	@Override
	public PaymentCheck findPaymentCheck(PaymentCheck paymentCheck) {
		return paymentCheckDao.findPaymentCheck(paymentCheck);
	}

	@Override
	public List<PaymentCheck> findList(PaymentCheck paymentCheck,
			List<Integer> bankIdList, int pageNo, int pageSize) {
		return paymentCheckDao.findList(paymentCheck,bankIdList, pageNo, pageSize);
	}


	@Override
	public Long findCount(PaymentCheck paymentCheck, List<Integer> bankIdList) {
		return paymentCheckDao.findCount(paymentCheck, bankIdList);
	}
	
	public void setPaymentCheckDao(PaymentCheckDao paymentCheckDao) {
		this.paymentCheckDao = paymentCheckDao;
	}

	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}


	@Override
	public List<PaymentCheck> findListByIdList(List<Integer> idList,
			int pageNo, int pageSize) {
		// The paging arguments are ignored, and -1 is always passed for both.
		return paymentCheckDao.findListByIdList(idList, -1, -1);
	}


	@Override
	public PaymentCheck findById(Integer id) {
		return paymentCheckDao.findById(id);
	}


	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

}

package com.braverel.service;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TApplyReceipt;
import com.braverel.db.po.TUser;

import java.io.InputStream;
import java.util.List;

/**
 * Contract for receipt applications. It mirrors IApplyInvoiceService, but the String constants
 * here name payment methods instead of invoice types.
 */
public interface IApplyReceiptService {
	/**
	 * Marks a normal contract, with the same value as IApplyInvoiceService.NORMAL.
	 */
	public static final Integer NORMAL = 0;
	/**
	 * Marks a special contract, with the same value as IApplyInvoiceService.OVER.
	 */
	public static final Integer OVER = 1;

	// 支票
	public static final String CHECK = "check";
	// 现金
	public static final String CASH = "cash";
	// 银行
	public static final String BANK = "bank";
	// receiptcode
	public static final String REC = "rec";	
	// SOA
	public static final String SOA = "soa";
	// 申请
	public static final String APPLY = "apply";
	// 已申请
	public static final String YET = "yet";
	
	/**
	 * 分页查询开据申请
	 *
	 * @param applyReceipt
	 * @param pageNo
	 * @param pageSize
	 * @param isApply 是否查询待申请列表（否则查询已申请列表）
	 * @return
	 */
	public Pages findListToPages(
		TApplyReceipt applyReceipt,
		int           pageNo,
		int           pageSize,
		boolean       isApply) throws Exception;
	
	/**
	 * 根据编码查询
	 *
	 * @param serial
	 * @return
	 * @throws Exception
	 */
	public List<TApplyReceipt> findBySerial(String serial) throws Exception;
	
	/**
	 * 查询提交的申请
	 *
	 * @param applyReceipt
	 * @return
	 * @throws Exception
	 */
	public List<TApplyReceipt> findApplyList(TApplyReceipt applyReceipt) throws Exception;
	
	/**
	 * 查询已申请
	 *
	 * @param applyReceipt
	 * @return
	 * @throws Exception
	 */
	public List<TApplyReceipt> findYetList(TApplyReceipt applyReceipt) throws Exception;
	
	/**
	 * 保存或修改
	 *
	 * @param list
	 * @param vat
	 * @param receiptType
	 * @param remark
	 * @param user
	 * @param serial
	 * @param isReceipt
	 * @return
	 * @throws Exception
	 */
	public String saveOrUpdate(
		List<TApplyReceipt> list, 
		Integer             vat, 
		String              receiptType,
		String              remark,
		TUser               user,
		String              serial,
		boolean             isReceipt) throws Exception;
	
	/**
	 * 更新臨時表
	 *
	 * @param serials
	 */
	public void update(List<String> serials) throws Exception;
	
	/**
	 * 申报内容的更新。
	 * 流水号(serial)・单据张数(billsnumber) -- 临时表更新
	 *
	 * @param serial
	 * @param billsnumber
	 * @param user
	 */
	public void update(String serial, String billsnumber, TUser user) throws Exception;
	
	/**
	 * 已申请修改，更新臨時表
	 *
	 * @param list
	 * @param vat
	 * @param receiptType
	 * @param remark
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public String updateForYet(
		List<TApplyReceipt> list,
		Integer             vat, 
		String              receiptType,
		String              remark,
		TUser               user) throws Exception;
	
	/**
	 * 取得excel文件流
	 *
	 * @param list
	 * @param downloadTag 使用模板
	 * @return
	 * @throws Exception
	 */
	public InputStream getExcelInputStream(List<TApplyReceipt> list, String downloadTag) throws Exception;
	
}

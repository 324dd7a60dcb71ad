package com.braverel.service;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TApplyInvoice;
import com.braverel.db.po.TUser;

import java.io.InputStream;
import java.util.List;

/**
 * Contract for invoice applications. The Integer constants mark the contract kind, and the String
 * constants name the invoice document types and the apply or already-applied views.
 */
public interface IApplyInvoiceService {

	// 非特殊合同
	public static final Integer NORMAL = 0;
	// 特殊合同
	public static final Integer OVER = 1;
	// 电子发票
	public static final String INV = "inv";
	// SOA
	public static final String SOA = "soa";
	// AS
	public static final String AS = "as";
	// 申请
	public static final String APPLY = "apply";
	// 已申请
	public static final String YET = "yet";
	
	/**
	 * 分页查询开票申请
	 *
	 * @param applyInvoice
	 * @param pageNo
	 * @param pageSize
	 * @param isApply 是否查询待申请列表（否则查询已申请列表）
	 * @return
	 * @throws Exception
	 */
	public Pages findListToPages(
		TApplyInvoice  applyInvoice,
		int            pageNo,
		int            pageSize,
		boolean        isApply) throws Exception;
	
	/**
	 * 查询提交的申请
	 *
	 * @param applyInvoice
	 * @return
	 * @throws Exception
	 */
	public List<TApplyInvoice> findApplyList(TApplyInvoice applyInvoice) throws Exception;
	
	/**
	 * 查询已申请
	 *
	 * @param applyInvoice
	 * @return
	 * @throws Exception
	 */
	public List<TApplyInvoice> findYetList(TApplyInvoice applyInvoice) throws Exception;
	
	/**
	 * 根据编码查询
	 *
	 * @param serial
	 * @return
	 * @throws Exception
	 */
	public List<TApplyInvoice> findBySerial(String serial) throws Exception;
	
	/**
	 * 保存或修改
	 *
	 * @param list
	 * @param user
	 * @param serial
	 * @param unit
	 * @param isInvoice true：开票；false：对账
	 * @return
	 * @throws Exception
	 */
	public String saveOrUpdate(
		List<TApplyInvoice> list,
		TUser               user,
		String              serial,
		String              unit,
		boolean             isInvoice) throws Exception;
	
	/**
	 * 更新臨時表
	 *
	 * @param serials
	 */
	public void update(List<String> serials) throws Exception;
	
	/**
	 * 已申请修改，更新臨時表
	 *
	 * @param list
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public String updateForYet(List<TApplyInvoice> list,TUser user) throws Exception;
	
	/**
	 * 取得excel文件流
	 *
	 * @param list
	 * @param downloadTag 使用模板
	 * @return
	 * @throws Exception
	 */
	public InputStream getExcelInputStream(List<TApplyInvoice> list, String downloadTag) throws Exception;	
}

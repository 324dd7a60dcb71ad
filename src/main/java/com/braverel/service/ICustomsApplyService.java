package com.braverel.service;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TCompany;
import com.braverel.db.po.TCustomsApply;
import com.braverel.db.po.TCustomsApplyDetail;
import com.braverel.db.po.TCustomsBroker;
import com.braverel.db.po.TCustomsExchange;
import com.braverel.db.po.TCustomsImportExport;
import com.braverel.db.po.TCustomsOrder;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TUser;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 报关申请Service
 * 
 */
public interface ICustomsApplyService {
	/**
	 * 数据申报
	 * 
	 * @param customsApply
	 * @param customsApplyDetails
	 * @param user
	 * @throws Exception
	 */
	void addCustomsApply(TCustomsApply customsApply,
			List<TCustomsApplyDetail> customsApplyDetails, TUser user)
			throws Exception;

	/**
	 * 查询报关数据
	 * 
	 * @param customsApply
	 * @param roleList
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	Pages findCustomsApplyList(TCustomsApply customsApply, List<TRole> roleList,
			TUser user, int pageNo, int pageSize) throws Exception;

	/**
	 * 查询报关数据
	 * 
	 * @param customsApply
	 * @return
	 * @throws Exception
	 */
	TCustomsApply findCustomsApply(TCustomsApply customsApply) throws Exception;

	/**
	 * 查询报关公司信息
	 * 
	 * @param flag
	 * @return
	 * @throws Exception
	 */
	List<TCompany> findCompanyListForCustoms(Byte flag) throws Exception;

	/**
	 * 查询报关订单数量
	 * 
	 * @param customsNo
	 * @param startDate
	 * @param endDate
	 * @return
	 * @throws Exception
	 */
	Long findCustomsOrderListCount(String customsNo, Date startDate, Date endDate)
			throws Exception;

	/**
	 * 查询报关订单
	 * 
	 * @param customsNo
	 * @param startDate
	 * @param endDate
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	List<TCustomsOrder> findCustomsOrderList(String customsNo, Date startDate,
			Date endDate, int pageNo, int pageSize) throws Exception;

	/**
	 * 查询报关批次
	 * 
	 * @param customsOrder
	 * @return
	 * @throws Exception
	 */
	TCustomsOrder findCustomsOrder(TCustomsOrder customsOrder) throws Exception;

	/**
	 * 取消订单
	 * 
	 * @param customsApplyDetailId
	 * @param customsOrderId
	 * @throws Exception
	 */
	void delCancel(Integer customsApplyDetailId, Integer customsOrderId) throws Exception;

	/**
	 * 建立订单
	 * 
	 * @param customsOrder
	 * @param customsApplyDetails
	 * @param user
	 * @return
	 */
	Integer addCustomsOrder(TCustomsOrder customsOrder,
			List<TCustomsApplyDetail> customsApplyDetails, TUser user);

	/**
	 * 汇总报关申报数据
	 * 
	 * @param customsApply
	 * @param customsApplyDetail
	 * @return
	 * @throws Exception
	 */
	List<TCustomsApplyDetail> customApplyCollectList(
			TCustomsApply customsApply,
			TCustomsApplyDetail customsApplyDetail) throws Exception;

	/**
	 * 查询价格审核数据
	 * 
	 * @param productLine
	 * @param service
	 * @return
	 * @throws Exception
	 */
	List<TCustomsApplyDetail> customApplyPriceComfirmList(String productLine,
			String service) throws Exception;

	/**
	 * 查询订单明细数据
	 * 
	 * @param customsOrderId
	 * @return
	 * @throws Exception
	 */
	List<TCustomsApplyDetail> customOrderDetailList(Integer customsOrderId)
			throws Exception;

	/**
	 * 
	 * 功能描述: 将数据写入以库存为单位的Excel文件中
	 * 
	 * 参数：
	 * 
	 * @param customsOrder
	 *            报关订单
	 * @param wb
	 *            ,需要写入的HSSFWorkbook对象
	 * @throws: Exception
	 *              抛出异常
	 * 
	 */
	void createwb(TCustomsOrder customsOrder, HSSFWorkbook wb) throws Exception;

	/**
	 * 功能描述:按账套查询进出口数据
	 * 
	 * 参数：
	 * 
	 * @param ledger
	 * @throws:抛出异常
	 * 
	 */
	List<TCustomsImportExport> findImportExport(String ledger) throws Exception;

	/**
	 * 更新报关申报数据
	 * 
	 * @param customsApplyDetail
	 */
	void updateApplyDetail(TCustomsApplyDetail customsApplyDetail)
			throws Exception;

	/**
	 * 硬删除报关申报数据
	 * 
	 * @param customsApplyId
	 */
	void deleteApply(Integer customsApplyId) throws Exception;

	/**
	 * 软删除报关申报数据
	 * 
	 * @param customsApplyDetailId
	 */
	void deleteApplyDetail(Integer customsApplyDetailId) throws Exception;

	/**
	 * 报关后归档查询
	 * 
	 * @param pageNo
	 * @param transferNo
	 * @param erpLedger
	 * @param startDate
	 * @param endDate
	 * @return
	 * @throws Exception
	 */
	Pages findCustomsHasList(int pageNo, String transferNo,
			String erpLedger, Date startDate, Date endDate) throws Exception;

	/**
	 * 报关后归档查询
	 * 
	 * @param pageNo
	 * @param docNo
	 * @param docType
	 * @param startDate
	 * @param endDate
	 * @return
	 * @throws Exception
	 */
	List<TCustomsApply> findCustomsHasListForCTB(int pageNo,
			String docNo, String docType, Date startDate, Date endDate)
			throws Exception;

	/**
	 * 归档后查询详细信息
	 * 
	 * @param customsApply
	 * @return
	 * @throws Exception
	 */
	List<TCustomsApplyDetail> customsHasIndex(TCustomsApply customsApply)
			throws Exception;

	/**
	 * 归档后查询详细信息
	 * 
	 * @param customsApply
	 * @return
	 * @throws Exception
	 */
	List<TCustomsApplyDetail> customsHasIndexForCTB(TCustomsApply customsApply)
			throws Exception;

	/**
	 * 归档后回退
	 * 
	 * @param customsApply
	 * @param customsApplyDetails
	 * @param user
	 * @throws Exception
	 */
	void addCustomsHas(TCustomsApply customsApply,
			List<TCustomsApplyDetail> customsApplyDetails, TUser user)
			throws Exception;

	/**
	 * 汇总
	 * 
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	Pages findCollect(int pageNo, int pageSize) throws Exception;

	/**
	 * 汇总查询
	 * 
	 * @param date
	 * @return
	 * @throws Exception
	 */
	List<TCustomsApplyDetail> customCollectList(String date)
			throws Exception;

	/**
	 * 关务汇总查询
	 * 
	 * @param date
	 * @return
	 * @throws Exception
	 */
	List<TCustomsApplyDetail> customCollectControlList(String date)
			throws Exception;

	/**
	 * 报关归档后excel生成
	 * 
	 * @param customsApplyDetails
	 * @param wb
	 * @throws Exception
	 */
	void createStockwb(List<TCustomsApplyDetail> customsApplyDetails, HSSFWorkbook wb)
			throws Exception;

	/**
	 * 关务归档后excel生成
	 * 
	 * @param customsApplyDetails
	 * @param wb
	 * @throws Exception
	 */
	void createControlwb(List<TCustomsApplyDetail> customsApplyDetails, HSSFWorkbook wb)
			throws Exception;

	/**
	 * 获取订单详情数据
	 * 
	 * @param customsApplyId
	 * @return
	 * @throws Exception
	 */
	List<TCustomsApplyDetail> customApplyDetailList(Integer customsApplyId)
			throws Exception;

	/**
	 * 更新报关价格
	 * 
	 * @param customsApplyDetail
	 * @throws Exception
	 */
	void updateCustomPrice(TCustomsApplyDetail customsApplyDetail)
			throws Exception;

	/**
	 * 价格确认按钮
	 * 
	 * @param customsApplyDetailId
	 * @throws Exception
	 */
	void updateIsPriceConfirm(Integer customsApplyDetailId) throws Exception;

	/**
	 * 将报关单导入
	 * 
	 * @param customsApplyDetail
	 * @throws Exception
	 */
	void updateCustomsPrice(TCustomsApplyDetail customsApplyDetail)
			throws Exception;

	/**
	 * 
	 * 功能描述: 将数据写入PL Excel文件中
	 * 
	 * 参数：
	 * 
	 * @param customsApplyDetails
	 *            报关申报明细
	 * @param customsBrokerList
	 *            报关行
	 * @param exchange
	 *            汇率
	 * @param wb
	 *            ,需要写入的HSSFWorkbook对象
	 * @throws: Exception
	 *              抛出异常
	 * 
	 */
	public void export(List<TCustomsApplyDetail> customsApplyDetails,
			List<TCustomsBroker> customsBrokerList, TCustomsExchange exchange,
			HSSFWorkbook wb) throws Exception;

	/**
	 * 功能描述：读取Excel更新进口数据
	 * 
	 * 参数：
	 * 
	 * @param excel
	 * @param ajaxResultMap
	 * @throws Exception
	 */
	public void readExcel(File excel, Map<String, Object> ajaxResultMap)
			throws Exception;
}

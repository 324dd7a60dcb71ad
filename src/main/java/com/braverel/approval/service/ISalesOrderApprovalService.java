package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.FlowProcess;
import com.braverel.approval.po.SalesOrder;
import com.braverel.approval.po.SalesOrderCostprice;
import com.braverel.approval.po.SalesOrderDetail;
import com.braverel.approval.po.SalesOrderTactics;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Service contract for sales order approvals. It covers building the approval chain from customer,
 * part numbers and margin, moving orders to and from ERP, PM changes, currency conversion of
 * costs, and gross margin checks.
 */
public interface ISalesOrderApprovalService {
	/**
	 * 构造审批流程
	 * @param stockName 客户简称
	 * @param customPnList
	 * @param parentcompyId 公司id
	 * @param sessionUser 当前登录用户
	 * @param so_create_date 下单时间
	 * @param marginValue 毛利率值
	 * @return 从申请人到最高主管的所有用户
	 * @throws Exception 
	 */
	public ApprovalNode buildAN(String stockName, List<String> customPnList,
			Integer parentcompyId, TUser sessionUser, String so_create_date,
			String marginValue) throws Exception; 
	
	/**
	 * 通过订单id查询订单
	 * @param orderId
	 * @return
	 * @throws Exception 
	 */
	public SalesOrder findById(Integer orderId) throws Exception;

	/**
	 * 根据ERP订单号（主订单表中）查找订单
	 * @param orderId
	 * @return
	 * @throws Exception
	 */
	public SalesOrder findByOrderId(Integer orderId) throws Exception;
	
	/**
	 * 保存订单
	 * @param orderId
	 * @throws Exception 
	 */
	public void saveOrUpdateOrder(Integer orderId) throws Exception;
	
	/**
	 * 根据订单PO号（订单付款表）和订单PO类型查找订单
	 * @param poNo
	 * @param poType
	 * @return
	 * @throws Exception
	 */
	public List<SalesOrder> findByPONo(String poNo,String poType) throws Exception;
		
	/**
	 * 自动生成订单编号 
	 * @return
	 * @throws Exception 
	 */
	public String createSalesOrderNo() throws Exception;

	/**
	 * 保存订单信息
	 * @param salesOrder
	 * @param appUser
	 * @param attachList 
	 * @return
	 * @throws Exception 
	 */
	public SalesOrder saveSOApproval(SalesOrder salesOrder, TUser appUser,
			List<Attachment> attachList) throws Exception;
	
	/**
	 * 在新建订购申请时添加新的订购请求
	 * 
	 * @param orderId
	 * @throws Exception
	 */
	public void updateSOBAFroCreate(Integer orderId) throws Exception;

	/**
	 * 发送邮件通知
	 * @param recIds
	 * @param salesOrder
	 * @param appUser
	 */
	public void sendMail(List<String> recIds, SalesOrder salesOrder, TUser appUser);
	/**
	 * 发送邮件通知
	 * 该方法主要用于解决paymentcheck中关于重复PO号的列表不能显示的情况
	 * @param salesOrder
	 * @param userId
	 */
	public void sendMailToPerson(SalesOrder salesOrder,String userId);

	/**
	 * 保存订购审批临时记录
	 * @param salesOrder
	 * @param appUser
	 * @throws Exception 
	 */
	public Integer saveSOTempApproval(SalesOrder salesOrder, TUser appUser) throws Exception;

	/**
	 * 判断是否需要项目经理审查
	 * @param fap
	 * @return false,不需要；true,需要
	 */
	public boolean checkIsPMCheck(FlowApprovalProcess fap);

	/**
	 * 判断是否需要特别审查CT
	 * @param fap
	 * @return false,不需要；true,需要
	 */
	public boolean checkIsCtCheck(FlowApprovalProcess fap);

	/**
	 * 查找数据库订单状态（判断是否被ERP以及认可，是否有主管拒绝）
	 * @param appUser 当前登录用户
	 * @param id 订购申请id
	 * @throws Exception 
	 */
	public void updateSO(TUser appUser,Integer id) throws Exception;
	
	/**
	 * 如果订单BA在ERP中还未生成，用订单主键
	 * @param orderId
	 * @throws IllegalSqlParameterException
	 * @throws Exception
	 */
	public void ImportERP(Integer orderId) throws IllegalSqlParameterException, Exception;

	/**
	 * 报批成功或已关闭的订单，如果无法关闭返回true
	 * @param orderId
	 * @return
	 * @throws Exception 
	 */
	public boolean canCloseAndChange(Integer orderId) throws Exception;

	/**
	 * 报批成功未打印，报批成功或已关闭的订单， 修改pm可导BA名称、填写response，AM、订单锁定
	 * @param orderId
	 * @param string 
	 * @throws Exception
	 */
	public void updateForClose(Integer orderId, String string) throws Exception;
	
	/**
	 * 在申请锁死状态下点击ERP关闭
	 * @param orderId
	 */
	public void closeERP(Integer orderId) throws Exception;

	/**
	 * retricageDispatch
	 * @param soId
	 * @throws Exception
	 */
	public void updateDispatchERP(Integer soId) throws Exception;

	/**
	 * ERP修改
	 * @param soId
	 * @throws Exception 
	 */
	public void updateSOERP(Integer soId) throws Exception;

	/**
	 * 更新订购申请
	 * @param salesOrder
	 * @param sessionUser 
	 * @throws Exception 
	 */
	public Integer updateSOApproval(SalesOrder salesOrder, TUser sessionUser) throws Exception;

	/**
	 * PM修改日期
	 * @param soId
	 * @param scheduledShipDate
	 * @throws Exception 
	 */
	public void pmChangeDate(Integer soId,Date scheduledShipDate) throws Exception;
	
	/**
	 * pm修改orderBA(订单PO)
	 * @param orderId
	 * @param orderBA
	 * @throws Exception 
	 */
	public void pmChangeOrderBA(Integer orderId,String orderBA) throws Exception;

	/**
	 * 获得订购订单PO 名称
	 * @param saleOrderId
	 * @return
	 * @throws Exception 
	 */
	public String findOrderBA(Integer saleOrderId) throws Exception;

	/**
	 * 查找订购订单
	 * @param soSalesOrder 查找条件
	 * @param bigNameOrder
	 * @param sessionUser 当前登录用户
	 * @param currentPage 查询对象当前页
	 * @param rowsPerPage 行数
	 * @return 分页对象
	 * @throws Exception 
	 */
	public Pages findPages(SalesOrder soSalesOrder, String bigNameOrder, TUser sessionUser, int currentPage,
			int rowsPerPage) throws Exception;

	/**
	 * 查找订购订单
	 * @param so 查找条件
	 * @param appUser 当前登录用户
	 * @param currentPage 查询对象当前页
	 * @param rowsPerPage 行数
	 * @return 分页对象
	 * @throws Exception 
	 */
	public Pages findDetailPages(SalesOrder so, TUser appUser,
			int currentPage, int rowsPerPage) throws Exception;

	/**
	 * 查找订购订单
	 * @param so 查找条件
	 * @param appUser 当前登录用户
	 * @return 订购详情
	 * @throws Exception 
	 */
	public List<SalesOrderDetail> findDetailList(SalesOrder so, TUser appUser) throws Exception;

	/**
	 * 查找订购订单
	 * @param soNumber
	 * @return 订购详情
	 */
	public List<SalesOrderDetail> findDetailListBySoId(Integer soNumber) throws Exception;

	/**
	 * 创建EXCEL
	 * @param details
	 * @param workbook
	 * @throws Exception 
	 */
	public void createwb(List<SalesOrderDetail> details, HSSFWorkbook workbook) throws Exception;

	/**
	 * 根据ERP订单号（主订单表中）查找判断是否有重复订单
	 * @param poNo
	 * @param poType
	 * @return ，false 没有重复，否则
	 * @throws Exception
	 */
	public boolean checkPO(String poNo, String poType) throws Exception;

	
	
	/**
	 * 根据查询条件查找AM订单
	 * @param salesOrder 查询条件
	 * @param rowsPerPage 行数
	 * @param rows 当前页
	 * @return
	 */
	public Pages findOrderVip(SalesOrder salesOrder,
			int rowsPerPage, int rows);
	
	/**
     * 根据查询条件查找AM订单总数
     * @param salesOrder
     * @return
     */
	public SalesOrder findOrderVip(SalesOrder salesOrder) ;
	
	/**
	 * 更新订单明细的毛利率
	 * @param orderId
	 * @throws Exception
	 */
	public void updateOrderDetailsGross(Integer orderId)
			throws Exception;

	/**
	 * 将订购订单详情中的 成本从USD换汇到人民币（将换汇记录保存到 未保存库）
	 * @param newSo
	 * @throws Exception 
	 */
	public void converSalesOrderdetailCost(SalesOrder newSo) throws Exception;

	/**
	 * 添加订购订单详情中全部空的成本对象
	 * @param cp
	 * @throws Exception 
	 */
	public void addSalesOrderCostprice(SalesOrderCostprice cp) throws Exception;

	/**
	 * 更新成本和毛利率
	 * @param detailId
	 * @param cost
	 * @param gross
	 * @throws Exception 
	 */
	public void updateCostAndMargin(Integer detailId, Double cost, BigDecimal gross) throws Exception;

	/**
	 * 将币种的单价转换成需要币种的价格
	 * @param typeCode
	 * @param price
	 * @param toTypeCode
	 * @return
	 * @throws Exception 
	 */
	public Double convertUnitPrice(String typeCode, BigDecimal price, String toTypeCode) throws Exception;

	
	/**
	 * 获得在一定订单日期内最小价格以及效期
	 * @param partNo
	 * @param hqDate
	 * @return
	 */
	public List<SalesOrderTactics> minPriceByPn(String partNo,String hqDate) throws Exception;

	/**
	 * 毛利率订单是否超限，将gross_profit按sales_order更新
	 * @param orderId
	 * @return true 需要，超利，false,不需要（但已经更新所有超限毛利率订单）
	 * @throws Exception 
	 */
	public boolean needGm(Integer orderId) throws Exception;
	
	/**
	 * 通过组装的审批流程和订单id构造SCF提交的审批流程（因为项目经理和部门负责人是同一级的审批人）
	 * @param orderId 主订单id
	 * @param sessionUser 当前审批用户
	 * @throws Exception 
	 * */
	public List<FlowApprovalProcess> buildFapListForScf(Integer orderId,
			TUser sessionUser) throws Exception;

	/**
	 * 是否是公司利润
	 * @param moneyType
	 * @return
	 * @throws Exception 
	 */
	public Integer isGrossProfit(String moneyType) throws Exception;
	
	/**
	 * 项目经理执行审批和驳回动作
	 * @param fp
	 * @param flag
	 * @param sessionUser
	 * @param opinions
	 * @throws Exception 
	 */
	public void approvalSalesOrderForPM(FlowProcess fp,int flag,TUser sessionUser,List<String> opinions) throws Exception; 
}

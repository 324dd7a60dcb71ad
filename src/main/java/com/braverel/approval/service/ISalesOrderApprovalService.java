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
 * Service contract for sales order approvals. It covers building the approval chain from sales
 * email, product lines and flow conditions, moving orders to and from ERP, PM changes, currency
 * conversion of costs, and gross margin checks.
 */
public interface ISalesOrderApprovalService {
	/**
	 * 构造审批流程
	 * @param salesEmail 销售邮箱
	 * @param productLineList
	 * @param parentId 主单据id
	 * @param createUser 当前登录用户
	 * @param condition5 审批节点条件5
	 * @param condition6 审批节点条件6
	 * @return 从申请人到最高主管的所有用户
	 * @throws Exception 
	 */
	public ApprovalNode buildAN(String salesEmail, List<String> productLineList,
			Integer parentId, TUser createUser, String condition5,
			String condition6) throws Exception; 
	
	/**
	 * 通过订单id查询订单
	 * @param id
	 * @return
	 * @throws Exception 
	 */
	public SalesOrder findById(Integer id) throws Exception;

	/**
	 * 根据客户订单id（T_Order表中）查找订单
	 * @param customerOrderId
	 * @return
	 * @throws Exception
	 */
	public SalesOrder findByOrderId(Integer customerOrderId) throws Exception;
	
	/**
	 * 保存订单
	 * @param customerOrderId
	 * @throws Exception 
	 */
	public void saveOrUpdateOrder(Integer customerOrderId) throws Exception;
	
	/**
	 * 根据订单PO号（订单付款表）和账套查找订单
	 * @param poNo
	 * @param ledger
	 * @return
	 * @throws Exception
	 */
	public List<SalesOrder> findByPONo(String poNo,String ledger) throws Exception;
		
	/**
	 * 自动生成订单编号 
	 * @return
	 * @throws Exception 
	 */
	public String createSalesOrderNo() throws Exception;

	/**
	 * 保存订单信息
	 * @param salesOrder
	 * @param user
	 * @param attachments 
	 * @return
	 * @throws Exception 
	 */
	public SalesOrder saveSOApproval(SalesOrder salesOrder, TUser user,
			List<Attachment> attachments) throws Exception;
	
	/**
	 * 在新建订购申请时添加新的订购请求
	 * 
	 * @param id
	 * @throws Exception
	 */
	public void updateSOBAFroCreate(Integer id) throws Exception;

	/**
	 * 发送邮件通知
	 * @param mails
	 * @param salesOrder
	 * @param user
	 */
	public void sendMail(List<String> mails, SalesOrder salesOrder, TUser user);
	/**
	 * 发送邮件通知
	 * 该方法主要用于解决paymentcheck中关于重复PO号的列表不能显示的情况
	 * @param salesOrder
	 * @param info
	 */
	public void sendMailToPerson(SalesOrder salesOrder,String info);

	/**
	 * 保存订购审批临时记录
	 * @param salesOrder
	 * @param user
	 * @throws Exception 
	 */
	public Integer saveSOTempApproval(SalesOrder salesOrder, TUser user) throws Exception;

	/**
	 * 判断是否需要项目经理审查
	 * @param currentStatus
	 * @return false,不需要；true,需要
	 */
	public boolean checkIsPMCheck(FlowApprovalProcess currentStatus);

	/**
	 * 判断是否需要特别审查CT
	 * @param currentStatus
	 * @return false,不需要；true,需要
	 */
	public boolean checkIsCtCheck(FlowApprovalProcess currentStatus);

	/**
	 * 查找数据库订单状态（判断是否被ERP以及认可，是否有主管拒绝）
	 * @param user 当前登录用户
	 * @param id 订购申请id
	 * @throws Exception 
	 */
	public void updateSO(TUser user,Integer id) throws Exception;
	
	/**
	 * 如果订单BA在ERP中还未生成，用订单主键
	 * @param id
	 * @throws IllegalSqlParameterException
	 * @throws Exception
	 */
	public void ImportERP(Integer id) throws IllegalSqlParameterException, Exception;

	/**
	 * 报批成功或已关闭的订单，如果无法关闭返回true
	 * @param id
	 * @return
	 * @throws Exception 
	 */
	public boolean canCloseAndChange(Integer id) throws Exception;

	/**
	 * 报批成功未打印，报批成功或已关闭的订单， 修改pm可导BA名称、填写response，AM、订单锁定
	 * @param id
	 * @param closeUserName 
	 * @throws Exception
	 */
	public void updateForClose(Integer id, String closeUserName) throws Exception;
	
	/**
	 * 在申请锁死状态下点击ERP关闭
	 * @param id
	 */
	public void closeERP(Integer id) throws Exception;

	/**
	 * retricageDispatch
	 * @param id
	 * @throws Exception
	 */
	public void updateDispatchERP(Integer id) throws Exception;

	/**
	 * ERP修改
	 * @param id
	 * @throws Exception 
	 */
	public void updateSOERP(Integer id) throws Exception;

	/**
	 * 更新订购申请
	 * @param salesOrder
	 * @param user 
	 * @throws Exception 
	 */
	public Integer updateSOApproval(SalesOrder salesOrder, TUser user) throws Exception;

	/**
	 * PM修改日期
	 * @param detailId
	 * @param date
	 * @throws Exception 
	 */
	public void pmChangeDate(Integer detailId,Date date) throws Exception;
	
	/**
	 * pm修改orderBA(订单PO)
	 * @param soId
	 * @param soBA
	 * @throws Exception 
	 */
	public void pmChangeOrderBA(Integer soId,String soBA) throws Exception;

	/**
	 * 获得订购订单PO 名称
	 * @param soId
	 * @return
	 * @throws Exception 
	 */
	public String findOrderBA(Integer soId) throws Exception;

	/**
	 * 查找订购订单
	 * @param salesOrder 查找条件
	 * @param status
	 * @param user 当前登录用户
	 * @param pageNo 查询对象当前页
	 * @param pageSize 行数
	 * @return 分页对象
	 * @throws Exception 
	 */
	public Pages findPages(SalesOrder salesOrder, String status, TUser user, int pageNo,
			int pageSize) throws Exception;

	/**
	 * 查找订购订单
	 * @param salesOrder 查找条件
	 * @param user 当前登录用户
	 * @param pageNo 查询对象当前页
	 * @param pageSize 行数
	 * @return 分页对象
	 * @throws Exception 
	 */
	public Pages findDetailPages(SalesOrder salesOrder, TUser user,
			int pageNo, int pageSize) throws Exception;

	/**
	 * 查找订购订单
	 * @param salesOrder 查找条件
	 * @param user 当前登录用户
	 * @return 订购详情
	 * @throws Exception 
	 */
	public List<SalesOrderDetail> findDetailList(SalesOrder salesOrder, TUser user) throws Exception;

	/**
	 * 查找订购订单
	 * @param id
	 * @return 订购详情
	 */
	public List<SalesOrderDetail> findDetailListBySoId(Integer id) throws Exception;

	/**
	 * 创建EXCEL
	 * @param loD
	 * @param wb
	 * @throws Exception 
	 */
	public void createwb(List<SalesOrderDetail> loD, HSSFWorkbook wb) throws Exception;

	/**
	 * 根据ERP订单号（主订单表中）查找判断是否有重复订单
	 * @param ledger
	 * @param poNo
	 * @return ，false 没有重复，否则
	 * @throws Exception
	 */
	public boolean checkPO(String ledger, String poNo) throws Exception;

	
	
	/**
	 * 根据查询条件查找AM订单
	 * @param salesOrder 查询条件
	 * @param pageNo 当前页
	 * @param pageSize 行数
	 * @return
	 */
	public Pages findOrderVip(SalesOrder salesOrder,
			int pageNo, int pageSize);
	
	/**
     * 根据查询条件查找AM订单总数
     * @param salesOrder
     * @return
     */
	public SalesOrder findOrderVip(SalesOrder salesOrder) ;
	
	/**
	 * 更新订单明细的毛利率
	 * @param id
	 * @throws Exception
	 */
	public void updateOrderDetailsGross(Integer id)
			throws Exception;

	/**
	 * 将订购订单详情中的 成本从USD换汇到人民币（将换汇记录保存到 未保存库）
	 * @param object
	 * @throws Exception 
	 */
	public void converSalesOrderdetailCost(SalesOrder object) throws Exception;

	/**
	 * 添加订购订单详情中全部空的成本对象
	 * @param sc
	 * @throws Exception 
	 */
	public void addSalesOrderCostprice(SalesOrderCostprice sc) throws Exception;

	/**
	 * 更新成本和毛利率
	 * @param detailId
	 * @param cost
	 * @param margin
	 * @throws Exception 
	 */
	public void updateCostAndMargin(Integer detailId, Double cost, BigDecimal margin) throws Exception;

	/**
	 * 将币种的单价转换成需要币种的价格
	 * @param oldCurrency
	 * @param unitPrice
	 * @param newCurrency
	 * @return
	 * @throws Exception 
	 */
	public Double convertUnitPrice(String oldCurrency, BigDecimal unitPrice, String newCurrency) throws Exception;

	
	/**
	 * 获得按指定币种换算后的最小价格以及效期
	 * @param pn
	 * @param currencyCode
	 * @return
	 */
	public List<SalesOrderTactics> minPriceByPn(String pn,String currencyCode) throws Exception;

	/**
	 * 毛利率订单是否超限，将gross_profit按sales_order更新
	 * @param id
	 * @return true 需要，超利，false,不需要（但已经更新所有超限毛利率订单）
	 * @throws Exception 
	 */
	public boolean needGm(Integer id) throws Exception;
	
	/**
	 * 通过组装的审批流程和订单id构造SCF提交的审批流程（因为项目经理和部门负责人是同一级的审批人）
	 * @param mainId 主订单id
	 * @param createUser 当前审批用户
	 * @throws Exception 
	 * */
	public List<FlowApprovalProcess> buildFapListForScf(Integer mainId,
			TUser createUser) throws Exception;

	/**
	 * 是否是公司利润
	 * @param userMail
	 * @return
	 * @throws Exception 
	 */
	public Integer isGrossProfit(String userMail) throws Exception;
	
	/**
	 * 项目经理执行审批和驳回动作
	 * @param flowProcess
	 * @param salesOrderId
	 * @param user
	 * @param mails
	 * @throws Exception 
	 */
	public void approvalSalesOrderForPM(FlowProcess flowProcess,int salesOrderId,TUser user,List<String> mails) throws Exception; 
}

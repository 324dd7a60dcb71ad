package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.PrInventorysForBu;
import com.braverel.approval.po.TPrApprovalDetail;
import com.braverel.approval.po.TPrApprovalMain;
import com.braverel.db.model.CPRPurchaseRequisition;
import com.braverel.db.po.OutStandingSalesOrder;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 购买申请的相关service
 * */
public interface IPrApprovalService {
	/**
	 * 构造审批流程
	 * @param id 当前购买申请的id
	 * @param prType 当前申请的申请流程的类型
	 * @param prStatu 当前购买申请单据的状态
	 * @param applyDateBegin 起始申请日期
	 * @param applyDateEnd 截止申请日期
	 * @param applicantName 申请人
	 * @param companyId 当前用户公司限制
	 * @parma user 当前登录用户
	 * @return 从申请人到最高主管的所有用户
	 * @throws Exception 
	 */
	public ApprovalNode buildAN(Integer id,String prType,String prStatu,String applyDateBegin,String applyDateEnd,String applicantName,Integer companyId,TUser sessionUser,String currencys,String BU, String prSource) throws Exception;
	
	/**
	 * 构造当前购买申请审批完成后的结果查询sql语句
	 * @param id 当前购买申请的id
	 * @param prType 当前申请的申请流程的类型
	 * @param prStatu 当前购买申请单据的状态
	 * @param applyDateBegin 起始申请日期
	 * @param applyDateEnd 截止申请日期
	 * @param applicantName 申请人
	 * @return 审批流程结束后的结果查询语句
	 */
	public String findCtSelect(Integer id,String prType,String prStatu,String applyDateBegin,String applyDateEnd,String applicantName) throws Exception;
	
	/**
	 * 通过组装的审批流程构造公司内部采购审批流程
	 * @param processList 原始流程信息
	 * @param isPMCheck 是否将项目经理包含进审批流程
	 * */
	public List<FlowApprovalProcess> buildInnerPurchase(List<FlowApprovalProcess> processList,boolean isPMCheck);
	
	/**
	 * 通过组装的审批流程构造到SCF提交的审批流程（因为项目经理和部门负责人是同一级的审批人）
	 * @param purchaseId 采购申请id
	 * @param sessionUser 当前审批用户
	 * */
	public List<FlowApprovalProcess> buildFapListForScf(Integer purchaseId,TUser sessionUser) throws Exception;
	
	
	/**
	 * 分页查询
	 * @param prApproval 查询条件对象
	 * @param status 查询申请状态类型
	 * @param currentPage 查询对象当前页
	 * @return pages 封装的分页对象
	 */
	public Pages findPages(TPrApprovalMain prApproval, String status,TUser sessionUser, int currentPage,int rowsPerPage) throws Exception;

	/**
	 * 根据id查询采购请单
	 * @param id 要查询的申请id
	 * @return 查询出的采购申请单对象
	 */
	public TPrApprovalMain findById(Integer id) throws Exception;
	
	/**
	 * 保存购物申请信息
	 * @param prApproval 要保存的申请信息
	 * @param appUser 当前申请人对象
	 * @param attachments 附件
	 * @return 保存后的申请信息
	 */
	public TPrApprovalMain savePRApproval(TPrApprovalMain prApproval, TUser appUser, List<Attachment> attachments) throws Exception;
	
	/**
	 * 发送邮件通知
	 * @param mailList 
	 * @param prApproval 采购对象
	 * @param appUser 申请人
	 */
	public void sendMail(List<String> mailList,TPrApprovalMain prApproval,TUser appUser);
	
	/**
	 * 修改数量和价格
	 * @param poList 数量和价格集合
	 * @param user 当前登录用户
	 * @param prId 当前修改的购买申请
	 * @param targetAmount 目标价格
	 * @param erate 汇合率
	 */
	public void updateNumAndPrice(List<TPrApprovalDetail> poList,TUser user,Integer prId,BigDecimal targetAmount,Double erate);
	/**
	 * 按发货站点，下订单日期，SO No从ERP中导入销售订单记录
	 * @param id
	 */
	public void ImportCPR(Integer id) throws Exception;

	/**
	 * Writes the given CPR purchase requisitions into the workbook the caller supplies; the caller
	 * owns the workbook and writes it out.
	 */
	public void createwbForPlan(List<CPRPurchaseRequisition> cprs, HSSFWorkbook workbook) throws Exception;

	/**
	 * CSR完毕后，修改价格，币种后修改请购券
	 * @param description
	 * @param purchaseType
	 * @param name
	 * @param currency
	 * @param fieldNumber
	 * @param fieldName
	 * @param qty
	 * @throws Exception 
	 */
	public void updatePrDetail(Integer id,String description, String purchaseType, String name,
			String currency, String fieldNumber, String fieldName, String qty, String unit,
			String source, String prRemark, String margin) throws Exception;

	/**
	 * Imports ERP records between the two dates, which are passed as strings. An
	 * IllegalSqlParameterException signals a parameter the query rejects, which is worth catching
	 * apart from general failures.
	 */
	public void importERP(String startDate, String endDate) throws IllegalSqlParameterException, Exception;

	/**
	 * 查找CSR还没审查过的做购物单，如果没有主管干涉不会出现在本人VPR状态为CSR的列表里
	 * @return
	 */
	public List<TPrApprovalMain> findCsrPenddingList(TUser sessionUser);

	/**
	 * 根据id查找购物请求单明细
	 * @param idList
	 */
	public List<TPrApprovalDetail> findDetailByIds(List<Integer> idList)
			throws Exception;

	/**
	 * 采购清单币种是否有不相同的币种
	 * @return
	 */
	public boolean currencyIsDif(List<Integer> idList) throws Exception;
	
	/**
	 * 购买清单同一个币种的情况下，保存所有明细的币种 ,USD ，CUSTOMERS FIELD ，source ，REMARK ，MARGIN
	 * 其中MARGIN手动输入，其他从BFI那获取
	 */
	public void updateDetailMsg(List<TPrApprovalDetail> poList, String description,
			String purchaseType, String name, String currency,
			String fieldNumber, String fieldName, String qty, String unit, String source,
			String remark, String margin) throws Exception;

	/**
	 * 更改TPrApprovalMain的verifyStatus为
	 * VerifyStatusType.CT_CPR_FAILED.getCode()
	 * @param idList
	 */
	public void updateMainMsg(Set<Integer> idList) throws Exception;

	/**
	 * csr提交后， 如果项目经理在审批通过了，VPR审批状态当前处理人从CSR改为 CPU
	used，否则改为AM used
	 * @param idList
	 * @param tUser 
	 * @param reasons 
	 * @throws Exception 
	 */
	public void updateApprovalStatus(Set<Integer> idList, TUser tUser, List<String> reasons) throws Exception;

	/**
	 * 获得VPR的所有物料号
	 * @param detailList
	 * @return
	 * @throws Exception 
	 */
	public List<String> findDetailInvCode(List<TPrApprovalDetail> detailList) throws Exception;
	
	/**
	 * Same result as the list overload, but it loads the detail lines of the purchase request with
	 * this id first.
	 */
	public List<String> findDetailInvCode(Integer id) throws Exception;

	/**
	 * 获得VPR的所有订单号
	 * @param id
	 * @param bu
	 * @return
	 * @throws Exception 
	 */
	public List<PrInventorysForBu> findPrInventorysForBuByPrId(Integer id,String bu) throws Exception;
	
	/**
	 * 获得VPR没客户号对应库存bu
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public List<String> findStockBuByPrid(Integer id) throws Exception;
	/**
	 * 判断销售订单是否发货结束
	 * @param monthBegin
	 * @param monthEnd
	 * @return 返回未发货的订单号
	 * @throws Exception
	 */
	public List<OutStandingSalesOrder> findOutStandingSalesOrderByCondition(String monthBegin,String monthEnd) throws Exception;
}

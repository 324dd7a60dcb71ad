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
	 * @param buId BU的id
	 * @param productLine 产品线
	 * @param sample 样品标识
	 * @param byd BYD标识
	 * @param salesTag 销售标记
	 * @param personEmail 业务员邮箱
	 * @param parentId 当前购买申请的id
	 * @parma user 当前登录用户
	 * @return 从申请人到最高主管的所有用户
	 * @throws Exception 
	 */
	public ApprovalNode buildAN(Integer buId,String productLine,String sample,String byd,String salesTag,String personEmail,Integer parentId,TUser createUser,String condition4,String condition5, String condition6) throws Exception;
	
	/**
	 * 构造当前购买申请审批完成后的结果查询sql语句
	 * @param buId BU的id
	 * @param productLine 产品线
	 * @param sample 样品标识
	 * @param byd BYD标识
	 * @param salesTag 销售标记
	 * @param personEmail 业务员邮箱
	 * @return 审批流程结束后的结果查询语句
	 */
	public String findCtSelect(Integer buId,String productLine,String sample,String byd,String salesTag,String personEmail) throws Exception;
	
	/**
	 * 通过组装的审批流程构造公司内部采购审批流程
	 * @param src 原始流程信息
	 * @param isConfirm 是否确认（true时CSR前一个节点为当前节点，否则CSR之前的节点标记为已审批）
	 * */
	public List<FlowApprovalProcess> buildInnerPurchase(List<FlowApprovalProcess> src,boolean isConfirm);
	
	/**
	 * 通过组装的审批流程构造到SCF提交的审批流程（因为项目经理和部门负责人是同一级的审批人）
	 * @param mainId 采购申请id
	 * @param createUser 当前审批用户
	 * */
	public List<FlowApprovalProcess> buildFapListForScf(Integer mainId,TUser createUser) throws Exception;
	
	
	/**
	 * 分页查询
	 * @param prMain 查询条件对象
	 * @param status 查询申请状态类型
	 * @param pageNo 查询对象当前页
	 * @return pages 封装的分页对象
	 */
	public Pages findPages(TPrApprovalMain prMain, String status,TUser user, int pageNo,int pageSize) throws Exception;

	/**
	 * 根据id查询采购请单
	 * @param id 要查询的申请id
	 * @return 查询出的采购申请单对象
	 */
	public TPrApprovalMain findById(Integer id) throws Exception;
	
	/**
	 * 保存购物申请信息
	 * @param prMain 要保存的申请信息
	 * @param user 当前申请人对象
	 * @param attachments 附件
	 * @return 保存后的申请信息
	 */
	public TPrApprovalMain savePRApproval(TPrApprovalMain prMain, TUser user, List<Attachment> attachments) throws Exception;
	
	/**
	 * 发送邮件通知
	 * @param mails 
	 * @param prMain 采购对象
	 * @param user 申请人
	 */
	public void sendMail(List<String> mails,TPrApprovalMain prMain,TUser user);
	
	/**
	 * 修改数量和价格
	 * @param details 数量和价格集合
	 * @param sessionUser 当前登录用户
	 * @param prId 当前修改的购买申请
	 * @param totalSum 当前总金额
	 * @param totalChangeQuantity 当前总审批数量
	 */
	public void updateNumAndPrice(List<TPrApprovalDetail> details,TUser sessionUser,Integer prId,BigDecimal totalSum,Double totalChangeQuantity);
	/**
	 * 按发货站点，下订单日期，SO No从ERP中导入销售订单记录
	 * @param id
	 */
	public void ImportCPR(Integer id) throws Exception;

	/**
	 * Writes the given CPR purchase requisitions into the workbook the caller supplies; the caller
	 * owns the workbook and writes it out.
	 */
	public void createwbForPlan(List<CPRPurchaseRequisition> cprprList, HSSFWorkbook wb) throws Exception;

	/**
	 * CSR完毕后，修改价格，币种后修改请购券
	 * @param ledger
	 * @param erpPersonCode
	 * @param erpPersonName
	 * @param erpVendorCode
	 * @param erpVendorName
	 * @param shippingTypeCode
	 * @param shippingTypeName
	 * @throws Exception 
	 */
	public void updatePrDetail(Integer prId,String ledger, String erpPersonCode, String erpPersonName,
			String erpVendorCode, String erpVendorName, String shippingTypeCode, String shippingTypeName, String cogobuyPoNo,
			String remark, String maker, String procurementType) throws Exception;

	/**
	 * Imports ERP records for the given ledger and PO number, which are passed as strings. An
	 * IllegalSqlParameterException signals a parameter the query rejects, which is worth catching
	 * apart from general failures.
	 */
	public void importERP(String ledger, String prNo) throws IllegalSqlParameterException, Exception;

	/**
	 * 查找CSR还没审查过的做购物单，如果没有主管干涉不会出现在本人VPR状态为CSR的列表里
	 * @return
	 */
	public List<TPrApprovalMain> findCsrPenddingList(TUser user);

	/**
	 * 根据id查找购物请求单明细
	 * @param detailIds
	 */
	public List<TPrApprovalDetail> findDetailByIds(List<Integer> detailIds)
			throws Exception;

	/**
	 * 采购清单币种是否有不相同的币种
	 * @return
	 */
	public boolean currencyIsDif(List<Integer> detailIds) throws Exception;
	
	/**
	 * 购买清单同一个币种的情况下，保存所有明细的账套，业务员，供应商，货运方式，cogobuyPoNo，REMARK，制单人，采购类型
	 */
	public void updateDetailMsg(List<TPrApprovalDetail> details, String ledger,
			String erpPersonCode, String erpPersonName, String erpVendorCode,
			String erpVendorName, String shippingTypeCode, String shippingTypeName, String cogobuyPoNo, String remark,
			String maker, String procurementType) throws Exception;

	/**
	 * 更改TPrApprovalMain的verifyStatus为
	 * VerifyStatusType.CT_CPR_FAILED.getCode()
	 * @param mainIds
	 */
	public void updateMainMsg(Set<Integer> mainIds) throws Exception;

	/**
	 * csr提交后， 如果项目经理在审批通过了，VPR审批状态当前处理人从CSR改为 CPU
	used，否则改为AM used
	 * @param mainIds
	 * @param user 
	 * @param mails 
	 * @throws Exception 
	 */
	public void updateApprovalStatus(Set<Integer> mainIds, TUser user, List<String> mails) throws Exception;

	/**
	 * 获得VPR的所有物料号
	 * @param details
	 * @return
	 * @throws Exception 
	 */
	public List<String> findDetailInvCode(List<TPrApprovalDetail> details) throws Exception;
	
	/**
	 * Same result as the list overload, but it loads the detail lines of the purchase request with
	 * this id first.
	 */
	public List<String> findDetailInvCode(Integer mainId) throws Exception;

	/**
	 * 获得VPR的所有订单号
	 * @param prId
	 * @param bu
	 * @return
	 * @throws Exception 
	 */
	public List<PrInventorysForBu> findPrInventorysForBuByPrId(Integer prId,String bu) throws Exception;
	
	/**
	 * 获得VPR没客户号对应库存bu
	 * @param prId
	 * @return
	 * @throws Exception
	 */
	public List<String> findStockBuByPrid(Integer prId) throws Exception;
	/**
	 * 判断销售订单是否发货结束
	 * @param ledger
	 * @param customerCode
	 * @return 返回未发货的订单号
	 * @throws Exception
	 */
	public List<OutStandingSalesOrder> findOutStandingSalesOrderByCondition(String ledger,String customerCode) throws Exception;
}

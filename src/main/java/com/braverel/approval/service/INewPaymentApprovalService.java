package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.NewPaymentApproval;
import com.braverel.approval.po.NewPaymentApprovalInventory;
import com.braverel.approval.po.NewPaymentApprovalPayRecord;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.io.OutputStream;
import java.util.List;

/**
 * Service contract for payment request forms. Related receipt (GR) and inventory data come from
 * the ERP side and are kept in step through addRecord, changePaymentInventory and
 * deleteRecordAndInventory.
 */
public interface INewPaymentApprovalService {
    /**
     * 加载出该节点对EM5L和PPM的审批 意见信息
     * @param mainId 付款申请审批的Id
     * @param createUser 当前用户
     * @return
     * @throws Exception
     */
    public List<FlowApprovalProcess> buildFapListForScf(Integer mainId, TUser createUser) throws Exception;
    /**
     * 构建审批节点 通知到PPM信息     
     * @param buId BU的Id
     * @param agentPurchasing 代理采购（非空时只以此匹配审批规则）
     * @param parentId 付款申请审批Id
     * @param createUser 当前用户
     * @param accountType 账户类型（"0"时condition1为Y，其他为N）
     * @param productLineList 产品线列表
     * @return
     * @throws Exception
     */
    public ApprovalNode buildAN(Integer buId,String accountType,List<String> productLineList,Integer parentId,TUser createUser,String agentPurchasing) throws Exception;
    /**
     * 按账套、日期区间、供应商编码和存货分类，去到ERP接口中去调用对应的GR信息
     * @param ledger
     * @param startDate
     * @param endDate 结束日期
     * @param vendorCode 供应商编码
     * @param inventoryClass 存货分类
     * @return 
     * @throws Exception
     */
    public List<NewPaymentApprovalPayRecord> findRecordCodeList(String ledger,String startDate,String endDate,String vendorCode,String inventoryClass) throws Exception;
    /**
     * 进行付款申请审批的信息保存
     * @param npa
     * @param attachments
     * @param user
     * @return
     * @throws Exception
     */
    public NewPaymentApproval saveNPA(NewPaymentApproval npa,List<Attachment> attachments, TUser user) throws Exception;
    /**
     * 向付款申请单中添加GR的信息
     * @param id
     * @param ledger
     * @param recordCodes
     * @throws Exception
     */
    public void addRecord(Integer id, String ledger, List<String> recordCodes) throws Exception;
    /**
     * 付款申请单中改变了GR数据，现在进行PYI的数据更新
     * @param id
     * @throws Exception
     */
    public void changePaymentInventory(Integer id) throws Exception;
    /**
     * 发送邮件
     * 
     * @param mails 邮件地址列表
     * @param npa 付款申请单
     * @param user 当前用户
     */
    public void sendMail(List<String> mails, NewPaymentApproval npa, TUser user);
    /**
     * 删除付款申请单的PYR 和 PYI的数据
     * @param paymentId
     * @throws Exception
     */
    public void deleteRecordAndInventory(Integer paymentId) throws Exception;
    /**
     * 分页查询 新的付款申请单
     * @param bean 查询条件
     * @param status 单据状态（空或"P"查待处理，其他查全部）
     * @param user 当前用户
     * @param pageNo 当前页码
     * @param pageSize 每页显示条数
     * @return
     * @throws Exception
     */
    public Pages findPages(NewPaymentApproval bean,String status,TUser user, int pageNo, int pageSize) throws Exception;
    
    /**
     * 通过Id,在NPA数据库中找到其NPA
     * @param id
     * @return
     * @throws Exception
     */
    public NewPaymentApproval findById(Integer id)throws Exception;
    
    /**
     * 在判断是否可以点击进入单据的时候，仅仅需要查询该单据的节点信息，不需要查询其节点名的可能状态和历史遗留的日志信息信息
     * @param id
     * @return
     * @throws Exception
     */
    public NewPaymentApproval findSingleById(Integer id)throws Exception;
    
    /**
     * 通过付款申请单的Id,可以找到其下的付款申请单历史信息，
     * 将此付款申请单历史信息，根据模板格式，导出为PDF文档格式
     * @param ids
     * @param out
     * @param exportTag
     * @throws Exception
     */
    public void exportPdf(List<Integer> ids, OutputStream out,String exportTag)throws Exception;
    
    /**
     * 通过付款申请单的Id,可以找到其下的付款申请单历史信息，
     * 将此付款申请单历史信息，进行编辑保存操作
     * @param inventory
     * @throws Exception
     */
    public void updateShipPlan(NewPaymentApprovalInventory inventory)throws Exception;
    
    /**
     * 通过付款申请单的Id,可以找到其下的付款申请单历史信息，
     * 将此付款申请单历史信息，进行编辑保存操作
     * @param approval
     * @throws Exception
     */
    public void updateNpa(NewPaymentApproval approval)throws Exception;
    /**
     * 返回等待请求付款的单据列表
     * @param bean 得到的必须元素
     * @return
     * @throws Exception
     */
	public List<NewPaymentApproval> findPlpList(NewPaymentApproval bean) throws Exception;
}

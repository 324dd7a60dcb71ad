package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.ExcessShippingApproval;
import com.braverel.approval.po.ExcessShippingApprovalDetail;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.erpsupport.model.po.CustARList;
import com.braverel.erpsupport.model.po.CustOverARResult;
import com.braverel.payment.po.Attachment;

import java.util.Date;
import java.util.List;

/**
 * Service contract for excess shipping approval forms. Customer receivable data is looked up by
 * customer code and division code; releaseCustCreditControl is the step run once approval
 * completes.
 */
public interface IExcessShippingApprovalService {
	/**
	 * @Description 查询 超额发货审批单 通过 id
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public ExcessShippingApproval findById(Integer id) throws Exception;
	/**
	 * @Description 保存 超额发货审批单
	 * @param excessShipping
	 * @param user
	 * @param attachments
	 * @return
	 * @throws Exception
	 */
	public Integer saveESApproval(ExcessShippingApproval excessShipping,TUser user,
			List<Attachment> attachments,String excessFalg) throws Exception;
	/**
	 * @Description 发送邮件
	 * @param mails
	 * @param excessShipping
	 * @param user
	 */
	public void sendMail(List<String> mails,ExcessShippingApproval excessShipping,TUser user);
	/**
	 * @Description 分页查询 超额发货审批单
	 * @param excessShipping
	 * @param approvalStatus
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public Pages findPages(ExcessShippingApproval excessShipping,String approvalStatus,TUser user,int pageNo,int pageSize) throws Exception ;
	
	/**
	 * Generates the number for a new excess shipping form; unlike its neighbours, it has no doc
	 * comment.
	 */
	public String createCogobuyNo() throws Exception;
	/**
	 * @Description 审批完成调用客户解除信用控制接口
	 * @param id
	 * @throws Exception
	 */
	public void releaseCustCreditControl(Integer id) throws Exception;
	/**
	 * @Description 根据业务员邮箱和客户营业执照号查询CustOverARResult
	 * @param person
	 * @param licensecode
	 * @return
	 * @throws Exception
	 */
	public List<CustOverARResult> findCustOverARResult(String person,String licensecode) throws Exception;
	/**
	 * @Description 根据业务员邮箱和客户营业执照号查询CustARList
	 * @param person
	 * @param licensecode
	 * @return
	 * @throws Exception
	 */
	public List<CustARList> findCustARList(String person,String licensecode,Date esaCreateDate) throws Exception;
	/**
	 * 仅作为某些场景下使用
	 * @param person
	 * @param licensecode
	 * @return
	 * @throws Exception
	 */
	public List<CustARList> findCustARList(String person,String licensecode) throws Exception;
	/**
	 * @param ledger 账套
	 * @param cdlcode 发货单号
	 * @return 根据账套和发货单号返回ExcessShippingApprovalDetail
	 * @throws Exception
	 */
	public List<ExcessShippingApprovalDetail> findEsDetail(String ledger,String cdlcode) throws Exception;
	/**
	 * @return  构建 超额发货审批单节点
	 * @throws Exception
	 */
	public ApprovalNode buildAN(Integer parentId,TUser user,String personEmail,String condition1) throws Exception;
	/**
	 * 更新超额发货流程备注
	 */
	public boolean updateRemark(Integer id,String remark) throws Exception;
}

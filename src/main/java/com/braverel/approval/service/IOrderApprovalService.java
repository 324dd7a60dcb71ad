package com.braverel.approval.service;

import com.braverel.approval.po.OrderApproval;
import com.braverel.approval.po.OrderApprovalDetail;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Service contract for order approval requests: saving, querying, paging and moving a request
 * through approve, reject and abandon. The approval actions take the request id plus its detail
 * lines and the acting user.
 */
public interface IOrderApprovalService {
	
	/**
	 * Approval code for this flow. Each approval service defines its own code, so a value must
	 * stay unique among them.
	 */
	public static final String APPROVAL_CODE = "SO" ;
	
	/**
	 * 保存订单报批到表内
	 * @param orderApproval
	 * @param orderApprovalDetailList
	 * @param user
	 * @param attachmentList 
	 * @throws Exception 
	 */
	public void save(OrderApproval orderApproval,
			List<OrderApprovalDetail> orderApprovalDetailList,
			TUser user, List<Attachment> attachmentList) throws Exception;
	
	/**
	 * 根据id查找订单报批信息
	 * @param orderApproval
	 * @return
	 */
	public OrderApproval find(OrderApproval orderApproval);
	
	/**
	 * 修改
	 * @param orderApproval
	 * @param orderApprovalDetailList
	 */
	public void update(OrderApproval orderApproval,
			List<OrderApprovalDetail> orderApprovalDetailList);
	
	/**
	 * 根据条件进行模糊查询
	 * @param orderApproval
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<OrderApproval> findList(OrderApproval orderApproval, int pageNo, int pageSize);
	
	/**
	 * 获取记录数
	 * @param orderApproval
	 * @return
	 */
	public Long findCount(OrderApproval orderApproval);

	/**
	 * 审批同意
	 * @param orderApprovalId
	 * @param orderApprovalDetails
	 * @param user
	 */
	public void approval(Integer orderApprovalId,
			List<OrderApprovalDetail> orderApprovalDetails, TUser user);
	
	
	/**
	 * 驳回
	 * @param orderApprovalId
	 * @param orderApprovalDetails
	 * @param user
	 */
	public void approvalBack(Integer orderApprovalId,
			List<OrderApprovalDetail> orderApprovalDetails, TUser user);

	
	/**
	 * 放弃
	 * @param orderApprovalId
	 * @param orderApprovalDetails
	 * @param user
	 */
	public void approvalAbandon(Integer orderApprovalId,
			List<OrderApprovalDetail> orderApprovalDetails, TUser user);

	/**
	 * 决定订单报批的项目经理是否显示回复订单和取消审批按钮
	 * @param orderApproval
	 * @return true or false	显示按钮
	 */
	public boolean disposePMApprovalStatus(OrderApproval orderApproval);
	
	
	/**
	 * 判断是否有同样po号正在审批
	 * @return
	 * @throws Exception 
	 */
	public boolean check(Integer buId,List<OrderApprovalDetail> orderApprovalDetailList) throws Exception;

	/**
	 * 查询ROLE_CSR的数据
	 * @param status
	 * @param userId
	 * @param roleList
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public Pages findList(String status, Integer userId,
			List<TReUserRole> roleList, int pageNo, int pageSize);

}

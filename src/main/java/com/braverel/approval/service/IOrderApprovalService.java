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
	 * @param sessionUser
	 * @param attachments 
	 * @throws Exception 
	 */
	public void save(OrderApproval orderApproval,
			List<OrderApprovalDetail> orderApprovalDetailList,
			TUser sessionUser, List<Attachment> attachments) throws Exception;
	
	/**
	 * 根据id查找订单报批信息
	 * @param orderApproval
	 * @return
	 */
	public OrderApproval find(OrderApproval orderApproval);
	
	/**
	 * 修改
	 * @param orderApproval
	 * @param orderApprovalDetails
	 */
	public void update(OrderApproval orderApproval,
			List<OrderApprovalDetail> orderApprovalDetails);
	
	/**
	 * 根据条件进行模糊查询
	 * @param orderApproval
	 * @param i
	 * @param rowsPerPage
	 * @return
	 */
	public List<OrderApproval> findList(OrderApproval orderApproval, int i, int rowsPerPage);
	
	/**
	 * 获取记录数
	 * @param orderApproval
	 * @return
	 */
	public Long findCount(OrderApproval orderApproval);

	/**
	 * 审批同意
	 * @param id
	 * @param orderApprovalDetails
	 * @param sessionUser
	 */
	public void approval(Integer id,
			List<OrderApprovalDetail> orderApprovalDetails, TUser sessionUser);
	
	
	/**
	 * 驳回
	 * @param id
	 * @param orderApprovalDetails
	 * @param sessionUser
	 */
	public void approvalBack(Integer id,
			List<OrderApprovalDetail> orderApprovalDetails, TUser sessionUser);

	
	/**
	 * 放弃
	 * @param id
	 * @param orderApprovalDetails
	 * @param sessionUser
	 */
	public void approvalAbandon(Integer id,
			List<OrderApprovalDetail> orderApprovalDetails, TUser sessionUser);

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
	public boolean check(Integer id,List<OrderApprovalDetail> orderApprovalDetails) throws Exception;

	/**
	 * 查询ROLE_CSR的数据
	 * @param keyword
	 * @param sessionUserId
	 * @param sessionUserRoles
	 * @param pageNo
	 * @param rowsPerPage
	 * @return
	 */
	public Pages findList(String keyword, Integer sessionUserId,
			List<TReUserRole> sessionUserRoles, int pageNo, int rowsPerPage);

}

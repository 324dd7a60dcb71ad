/*
 * Manages order sign-off records: it creates a header with its detail rows, edits those rows, and
 * moves them through the status codes "N", "Y" and "B". Each change is also reported to the
 * generic approval service under workflow code "SO" and table name "T_OrderApproval". The approve,
 * send-back and abandon methods share one pattern: load the header by id, match submitted details
 * by id against the header's loaded detail set, change the matched rows, save the header and then
 * the changed rows, and finally record the workflow step. The listing methods delegate to the
 * order DAO or the approval DAO. All five collaborators arrive through setters and must be set
 * before the methods that use them are called.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.ApprovalDao;
import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.OrderApprovalDao;
import com.braverel.approval.po.OrderApproval;
import com.braverel.approval.po.OrderApprovalDetail;
import com.braverel.approval.service.IApprovalService;
import com.braverel.approval.service.IOrderApprovalService;
import com.braverel.db.dao.ProductLineDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * @ClassName: OrderApprovalServiceImpl
 * @Description: 订单签核
 *
 */
public class OrderApprovalServiceImpl implements IOrderApprovalService {

	
	/**
	 * None of these has a default value; each is filled only by its setter, so a method reaching
	 * an unset one fails with NullPointerException.
	 */
	private OrderApprovalDao orderApprovalDao;
	private IApprovalService approvalService;
	private AttachmentDao attachmentDao;
	private ProductLineDao productLineDao;
	private ApprovalDao approvalDao;
	
	
	/**
	 * (non-Javadoc) 
	 * <p>Title: save</p> 
	 * <p>Description: 保存订单签核</p> 
	 * @param orderApproval
	 * @param orderApprovalDetailList
	 * @param user
	 * @param attachmentList
	 * @throws Exception  
	 * @see com.braverel.approval.service.IOrderApprovalService#save(com.braverel.approval.po.OrderApproval, java.util.List, com.braverel.db.po.TUser, java.util.List)
	 */
	@Override
	public void save(OrderApproval orderApproval,List<OrderApprovalDetail> orderApprovalDetailList,TUser user,List<Attachment> attachmentList)
	throws Exception{
		//设置时间
		Date nowDate = new Date();
		// One timestamp is used for create and update times on the header and on every detail, so
		// a newly saved order and its rows share the same instant.
		orderApproval.setCreateTime(nowDate);
		orderApproval.setUpdateTime(nowDate);
		//设置评论条数
		orderApproval.setCommentCount(0);
		// New headers and rows start at "N", which disposePMApprovalStatus treats as not yet
		// handled.
		orderApproval.setStatus("N");
		
		// A null detail list throws here, before anything has been saved.
		for(OrderApprovalDetail detail:orderApprovalDetailList){
			detail.setOrderApproval(orderApproval);
			detail.setCreateTime(nowDate);
			detail.setUpdateTime(nowDate);
			detail.setIsDelete((byte) 0);
			detail.setStatus("N");
		}
		
		// The header is saved before the attachments, rows and approval record, all of which are
		// keyed by orderApproval.getId().
		orderApprovalDao.saveOrUpdate(orderApproval);
		attachmentDao.addAll(attachmentList, user,"T_OrderApproval",orderApproval.getId());
		orderApprovalDao.saveOrUpdateList(orderApprovalDetailList);
		//调用签核方法
		approvalService.saveApproval("SO", null, "T_OrderApproval", orderApproval.getId(), orderApproval.getUserId());
	}
	
	public void setOrderApprovalDao(OrderApprovalDao orderApprovalDao) {
		this.orderApprovalDao = orderApprovalDao;
	}

	
	/**
	 * (non-Javadoc) 
	 * <p>Title: find</p> 
	 * <p>Description: 根据ID查询OrderApproval</p> 
	 * @param orderApproval
	 * @return  
	 * @see com.braverel.approval.service.IOrderApprovalService#find(com.braverel.approval.po.OrderApproval)
	 */
	@Override
	public OrderApproval find(OrderApproval orderApproval) {
		//根据ID查询OrderApproval
		OrderApproval orderApprovalReturn = orderApprovalDao.find(orderApproval);
		return orderApprovalReturn;
	}

	/**
	 * (non-Javadoc) 
	 * <p>Title: update</p> 
	 * <p>Description: 更新OrderApproval</p> 
	 * @param orderApproval
	 * @param orderApprovalDetailList  
	 * @see com.braverel.approval.service.IOrderApprovalService#update(com.braverel.approval.po.OrderApproval, java.util.List)
	 */
	@Override
	public void update(OrderApproval orderApproval,List<OrderApprovalDetail> orderApprovalDetailList) {
		//设置当前时间
		Date nowDate = new Date();
		//根据Id查询OrderApproval对象
		OrderApproval orderApprovalOld = orderApprovalDao.find(orderApproval);
		//取得OrderApproval从表
		Set<OrderApprovalDetail> orderApprovalDetailListOld = orderApprovalOld.getOrderApprovalDetails();
		//初始化需要save的OrderApprovalDetail
		List<OrderApprovalDetail> orderApprovalDetailListEdit = new ArrayList<OrderApprovalDetail>();
		// Submitted rows with a null id are new and are prepared as in save; rows with an id are
		// matched against the stored rows, and a submitted id that finds no match is dropped
		// without error.
		for(OrderApprovalDetail orderApprovalDetailNew:orderApprovalDetailList){
			if(orderApprovalDetailNew.getId() == null){
				orderApprovalDetailNew.setIsDelete((byte) 0);
				orderApprovalDetailNew.setCreateTime(nowDate);
				orderApprovalDetailNew.setUpdateTime(nowDate);
				// New rows are linked to the loaded header, not to the argument.
				orderApprovalDetailNew.setOrderApproval(orderApprovalOld);
				orderApprovalDetailNew.setStatus("N");
				orderApprovalDetailListEdit.add(orderApprovalDetailNew);
			}else{
				if(orderApprovalDetailListOld != null && !orderApprovalDetailListOld.isEmpty()){
					for(OrderApprovalDetail orderApprovalDetailOld:orderApprovalDetailListOld){
						// Only rows whose isDelete is null or 0 can match, so a submitted id
						// pointing at a soft-deleted row is ignored.
						if((orderApprovalDetailOld.getIsDelete() == null || orderApprovalDetailOld.getIsDelete().equals((byte) 0))
							&&orderApprovalDetailNew.getId().equals(orderApprovalDetailOld.getId())){
							// Editable fields are copied onto the stored row, and its status is
							// reset to "N", so an edited row needs sign-off again.
							orderApprovalDetailOld.setInventoryCode(orderApprovalDetailNew.getInventoryCode());
							orderApprovalDetailOld.setProductLineId(orderApprovalDetailNew.getProductLineId());
							orderApprovalDetailOld.setInventoryName(orderApprovalDetailNew.getInventoryName());
							orderApprovalDetailOld.setUnitPrice(orderApprovalDetailNew.getUnitPrice());
							orderApprovalDetailOld.setQuantity(orderApprovalDetailNew.getQuantity());
							orderApprovalDetailOld.setExpectDate(orderApprovalDetailNew.getExpectDate());
							orderApprovalDetailOld.setUpdateTime(nowDate);
							orderApprovalDetailOld.setCustomerInventoryCode(orderApprovalDetailNew.getCustomerInventoryCode());
							orderApprovalDetailOld.setRowNo(orderApprovalDetailNew.getRowNo());
							orderApprovalDetailOld.setTaxUnitPrice(orderApprovalDetailNew.getTaxUnitPrice());
							orderApprovalDetailOld.setOrderApproval(orderApprovalOld);
							orderApprovalDetailOld.setStatus("N");
							orderApprovalDetailOld.setInventoryClassId(orderApprovalDetailNew.getInventoryClassId());
							// The break right after this removal ends iteration before the
							// iterator is used again, which avoids
							// ConcurrentModificationException; the removal leaves in the set only
							// rows that were not submitted.
							orderApprovalDetailListOld.remove(orderApprovalDetailOld);
							orderApprovalDetailListEdit.add(orderApprovalDetailOld);
							break;
						}
					}
				}
			}
			
		}
		// Whatever is still in the set was not submitted and is soft-deleted with isDelete 1.
		// Example: stored rows 5, 6 and 7 with 7 already deleted, submitted row 5 plus one new
		// row. Row 5 is updated, the new row is inserted, 6 is marked deleted, and 7 is marked
		// again with a new update time.
		if(orderApprovalDetailListOld != null && !orderApprovalDetailListOld.isEmpty())
		{
			for(OrderApprovalDetail orderApprovalDetail:orderApprovalDetailListOld)
			{
				orderApprovalDetail.setUpdateTime(nowDate);
				orderApprovalDetail.setIsDelete((byte) 1);
				orderApprovalDetail.setOrderApproval(orderApproval);
				orderApprovalDetailListEdit.add(orderApprovalDetail);
			}
		}
		//更新OrderApproval
		orderApprovalOld.setUpdateId(orderApproval.getUpdateId());
		// Only updateId and updateTime come from the argument; any other header fields in it are
		// not applied.
		orderApprovalOld.setUpdateTime(nowDate);
		// The header is saved, then all edited, new and deleted rows in one list, and then an
		// approval record is written under the updater's id.
		orderApprovalDao.saveOrUpdate(orderApprovalOld);
		//更新OrderApprovalDetail
		orderApprovalDao.saveOrUpdateList(orderApprovalDetailListEdit);
		//插入签核记录 
		approvalService.saveApproval("SO", null, "T_OrderApproval", orderApprovalOld.getId(), orderApprovalOld.getUpdateId());
	}
	
	/**
	 * (non-Javadoc) 
	 * <p>Title: approval</p> 
	 * <p>Description: 签核</p> 
	 * @param orderApprovalId
	 * @param orderApprovalDetails
	 * @param user 
	 * @see com.braverel.approval.service.IOrderApprovalService#approval(java.lang.Integer, java.util.List, com.braverel.db.po.TUser)
	 */
	@Override
	public void approval(Integer orderApprovalId,List<OrderApprovalDetail> orderApprovalDetails, TUser user) {
		
		//获取当前系统时间
		Date nowTime = new Date();
		//构造OrderApproval条件
		OrderApproval orderApproval = new OrderApproval();
		// This id-only object is the lookup key the DAO find receives.
		orderApproval.setId(orderApprovalId);
		//根据Id查询OrderApproval
		orderApproval = orderApprovalDao.find(orderApproval);
		//设置此次修改时间
		orderApproval.setUpdateTime(nowTime);
		
		// Matching works as in update, but deleted rows are not filtered out. Stored rows that
		// were not submitted keep their status.
		Set<OrderApprovalDetail> detailListOld = orderApproval.getOrderApprovalDetails();
		List<OrderApprovalDetail> detailListEdit = new ArrayList<OrderApprovalDetail>();
		for(OrderApprovalDetail detailNew:orderApprovalDetails){
			if(detailListOld!=null && !detailListOld.isEmpty()){
				for(OrderApprovalDetail detailOld:detailListOld){
					// Every submitted detail needs a non-null id, or this throws
					// NullPointerException.
					if(detailNew.getId().equals(detailOld.getId())){
						detailOld.setUpdateTime(nowTime);
						detailOld.setOrderApproval(orderApproval);
						// Approved rows are stamped with approver name, id and time; any send-back
						// fields they carry are left as they are.
						detailOld.setStatus("Y");
						detailOld.setApprovalTime(nowTime);
						detailOld.setApprovalUser(user.getName());
						detailOld.setApprovalUserId(user.getId());
						// Because matched rows leave the set, a duplicate id in the submitted list
						// finds nothing the second time.
						detailListOld.remove(detailOld);
						detailListEdit.add(detailOld);
						break;
					}
				}
			}
		}

		//更新OrderApproval
		orderApprovalDao.saveOrUpdate(orderApproval);
		//更新OrderApprovalDetail
		orderApprovalDao.saveOrUpdateList(detailListEdit);
		
		//调用签核
		approvalService.approval("T_OrderApproval", orderApprovalId, user,null,null);
	}

	
	/**
	 * (non-Javadoc) 
	 * <p>Title: approvalBack</p> 
	 * <p>Description: 打回签核</p> 
	 * @param orderApprovalId
	 * @param orderApprovalDetails
	 * @param user 
	 * @see com.braverel.approval.service.IOrderApprovalService#approvalBack(java.lang.Integer, java.util.List, com.braverel.db.po.TUser)
	 */
	@Override
	public void approvalBack(Integer orderApprovalId,List<OrderApprovalDetail> orderApprovalDetails, TUser user) {
		
		//获取当前系统时间
		Date nowTime = new Date();
		//构造OrderApproval条件
		OrderApproval orderApproval = new OrderApproval();
		// The header is reloaded by id, and only its update time changes here.
		orderApproval.setId(orderApprovalId);
		//根据Id查询OrderApproval
		orderApproval = orderApprovalDao.find(orderApproval);
		//设置此次修改时间
		orderApproval.setUpdateTime(nowTime);
		
		// The same id matching as approval, but matched rows are sent back.
		Set<OrderApprovalDetail> detailListOld = orderApproval.getOrderApprovalDetails();
		List<OrderApprovalDetail> detailListEdit = new ArrayList<OrderApprovalDetail>();
		for(OrderApprovalDetail detailNew:orderApprovalDetails){
			if(detailListOld!=null && !detailListOld.isEmpty()){
				for(OrderApprovalDetail detailOld:detailListOld){
					if(detailNew.getId().equals(detailOld.getId())){
						detailOld.setUpdateTime(nowTime);
						detailOld.setOrderApproval(orderApproval);
						// Status "B" records who sent the row back and when; the approval fields
						// are not cleared.
						detailOld.setStatus("B");
						detailOld.setBackTime(nowTime);
						detailOld.setBackUser(user.getName());
						detailOld.setBackUserId(user.getId());
						detailListOld.remove(detailOld);
						detailListEdit.add(detailOld);
						break;
					}
				}
			}
		}

		//更新OrderApproval
		orderApprovalDao.saveOrUpdate(orderApproval);
		//更新OrderApprovalDetail
		orderApprovalDao.saveOrUpdateList(detailListEdit);
		
		//打回签核
		approvalService.approvalBack("SO","T_OrderApproval", orderApprovalId, user,null,null);
	}
	
	
	/**
	 * (non-Javadoc) 
	 * <p>Title: findCount</p> 
	 * <p>Description: 查询总数</p> 
	 * @param orderApproval
	 * @return  
	 * @see com.braverel.approval.service.IOrderApprovalService#findCount(com.braverel.approval.po.OrderApproval)
	 */
	@Override
	public Long findCount(OrderApproval orderApproval) {
		return orderApprovalDao.findCount(orderApproval);
	}

	/**
	 * (non-Javadoc) 
	 * <p>Title: findList</p> 
	 * <p>Description: 查询List</p> 
	 * @param orderApproval
	 * @param pageNo
	 * @param pageSize
	 * @return  
	 * @see com.braverel.approval.service.IOrderApprovalService#findList(com.braverel.approval.po.OrderApproval, int, int)
	 */
	@Override
	public List<OrderApproval> findList(OrderApproval orderApproval, int pageNo,
			int pageSize) {
		//查询List
		List<OrderApproval> orderApprovalList = orderApprovalDao.findList(orderApproval, pageNo, pageSize);
		return orderApprovalList;
	}

	/**
	 * (non-Javadoc) 
	 * <p>Title: disposePMApprovalStatus</p> 
	 * <p>Description: 确认点击转单按钮的时候，是否存在未处理（状态为空或N）的明细</p> 
	 * @param orderApproval
	 * @return
	 * @see com.braverel.approval.service.IOrderApprovalService#disposePMApprovalStatus(com.braverel.approval.po.OrderApproval)
	 */
	@Override
	public boolean disposePMApprovalStatus(OrderApproval orderApproval) {
		
		// A null header gives false.
		if(orderApproval!=null){
			Set<OrderApprovalDetail> orderApprovalDetails = orderApproval.getOrderApprovalDetails();
			
			// Any row that is unhandled decides the answer. Example: statuses "Y", "B", null give
			// true, because null counts as empty; "Y", "B" give false. Soft-deleted rows are not
			// skipped, and a null detail set throws here.
			for(OrderApprovalDetail detail : orderApprovalDetails){
				if(StringUtil.isEmpty(detail.getStatus()) || detail.getStatus().equals("N")){
					return true;
				}
			}
			
			return false;
		}
		return false;
	}
	
	/**
	 * Used by save, update, approval, approvalBack and approvalAbandon.
	 */
	public void setApprovalService(IApprovalService approvalService) {
		this.approvalService = approvalService;
	}

	/**
	 * Used only by save.
	 */
	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}

	/**
	 * Reverts matched rows to "N" and clears their approval name, id and time; send-back fields
	 * stay. Unmatched ids are ignored, as in approval.
	 */
	@Override
	public void approvalAbandon(Integer orderApprovalId,
			List<OrderApprovalDetail> orderApprovalDetails, TUser user) {
		
		
		//获取当前系统时间
		Date nowTime = new Date();
		//构造OrderApproval条件
		OrderApproval orderApproval = new OrderApproval();
		orderApproval.setId(orderApprovalId);
		//根据ID查询OrderApproval
		orderApproval = orderApprovalDao.find(orderApproval);
		//设置此次修改时间
		orderApproval.setUpdateTime(nowTime);
		
		Set<OrderApprovalDetail> detailListOld = orderApproval.getOrderApprovalDetails();
		List<OrderApprovalDetail> detailListEdit = new ArrayList<OrderApprovalDetail>();
		for(OrderApprovalDetail detailNew:orderApprovalDetails){
			if(detailListOld!=null && !detailListOld.isEmpty()){
				for(OrderApprovalDetail detailOld:detailListOld){
					if(detailNew.getId().equals(detailOld.getId())){
						detailOld.setUpdateTime(nowTime);
						detailOld.setOrderApproval(orderApproval);
						detailOld.setStatus("N");
						detailOld.setApprovalTime(null);
						detailOld.setApprovalUser(null);
						detailOld.setApprovalUserId(null);
						detailListOld.remove(detailOld);
						detailListEdit.add(detailOld);
						break;
					}
				}
			}
		}

		//更新OrderApproval
		orderApprovalDao.saveOrUpdate(orderApproval);
		//更新OrderApprovalDetail
		orderApprovalDao.saveOrUpdateList(detailListEdit);
		
		//调用放弃签核
		approvalService.approvalAbandon("T_OrderApproval", orderApprovalId, user,null,null);
	}

	/**
	 * Used only by check.
	 */
	public void setProductLineDao(ProductLineDao productLineDao) {
		this.productLineDao = productLineDao;
	}

	/**
	 * Each row's product line is looked up by business unit and inventory code and written onto
	 * the row. The loop does not stop at the first failure. Example: three rows where only the
	 * second has an unknown code give false, yet rows 1 and 3 still get their ids. An empty list
	 * gives true.
	 */
	@Override
	public boolean check(Integer buId, List<OrderApprovalDetail> orderApprovalDetailList) throws Exception {
		boolean valid = true;
		for(OrderApprovalDetail detail:orderApprovalDetailList){
			detail.setProductLineId(productLineDao.findProductLineId(buId, detail.getInventoryCode()));
			if(detail.getProductLineId()==null){
				valid = false;
			}
		}
		return valid;
	}

	@Override
	public Pages findList(String status, Integer userId, List<TReUserRole> roleList, int pageNo, int pageSize) {
		// count is narrowed from the DAO's result with intValue.
		List<OrderApproval> apps = null;
		int count = 0;
		
		// An empty status or "P" selects rows pending for this user and these roles; any other
		// value selects all "SO" approvals visible to them. Both branches pass the same filters to
		// their list and count queries.
		if (StringUtil.isEmpty(status) || status.equals("P")) {
			apps = (List<OrderApproval>) this.approvalDao.findPenddingApproval(OrderApproval.class, "SO", "T_OrderApproval", roleList, userId,
					pageNo, pageSize);
			count = this.approvalDao.findPenddingApprovalCount(OrderApproval.class, userId, "SO", "T_OrderApproval", roleList).intValue();
		}else {
			apps = (List<OrderApproval>) this.approvalDao.findAllApproval(OrderApproval.class, "SO", "T_OrderApproval", roleList, userId,
					pageNo, pageSize);
			count = this.approvalDao.findAllApprovalCount(OrderApproval.class, userId, "SO", "T_OrderApproval", roleList).intValue();
		}
		// The page is built from the caller's page number and size, the total count, and the
		// current page's rows.
		return new Pages(pageNo, pageSize, count, apps);
	}

	
	/**
	 * Used only by findList(String, Integer, List, int, int).
	 */
	public void setApprovalDao(ApprovalDao approvalDao) {
		this.approvalDao = approvalDao;
	}

}

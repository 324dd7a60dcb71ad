/*
 * Stores borrow-stock approval requests and pages through them for the approval screens. Saving
 * runs in one order: the request row is stamped and saved first so that it has an id, and that id
 * is then used to link detail rows, attachments, the current approval status and the first log
 * entry. Listing picks either the pending queries or the all-records queries on ApprovalDao,
 * always under the "BS" type and the T_BorrowStockApproval table name, and wraps the rows and
 * total count in a Pages object.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.ApprovalDao;
import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.BorrowStockDao;
import com.braverel.approval.dao.GenericDao;
import com.braverel.approval.dao.hibernate.CommonDaoImpl;
import com.braverel.approval.po.ApprovalCurrentStatus;
import com.braverel.approval.po.BorrowStockApproval;
import com.braverel.approval.po.BorrowStockDetail;
import com.braverel.approval.service.IBorrowStockService;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.Date;
import java.util.List;

public class BorrowStockServiceImpl extends GenericServiceImpl implements IBorrowStockService {

	private BorrowStockDao borrowStockDao;
	private CommonDaoImpl commonDao;
	private AttachmentDao attachmentDao;
	private ApprovalDao approvalDao;
	public void setBorrowStockDao(BorrowStockDao borrowStockDao) {
		this.borrowStockDao = borrowStockDao;
	}
	public void setCommonDao(CommonDaoImpl commonDao) {
		this.commonDao = commonDao;
	}
	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}
	public void setApprovalDao(ApprovalDao approvalDao) {
		this.approvalDao = approvalDao;
	}
	@Override
	protected GenericDao getDao() {
		// Hands the base class the borrow-stock DAO to use for its generic operations.
		return borrowStockDao;
	}
	@Override
	public BorrowStockApproval save(BorrowStockApproval borrowStock, List<BorrowStockDetail> details,
			List<Attachment> attaches, TUser user,List<String> mails) {
		// One Date instance is used for both create and update time, so a new request shows
		// identical timestamps.
		Date now = new Date();
		borrowStock.setCreateTime(now);
		borrowStock.setUpdateTime(now);
		borrowStock.setStatus("N");
		borrowStock.setUserId(user.getId());
		// The sub code is looked up from the inventory class with the "BS" type, and the same
		// value is reused below when the current status is created.
		String subCode = approvalDao.findSubCode(borrowStock.getInventoryClassId(),
				null,
				"BS");
		borrowStock.setSubCode(subCode);
		// Keep the returned instance, because getId() is read from it for every linked record that
		// follows.
		borrowStock = borrowStockDao.save(borrowStock);
		saveDetails(details,borrowStock.getId());
		attachmentDao.addAll(attaches, user, "T_BorrowStockApproval", borrowStock.getId());
		ApprovalCurrentStatus current = approvalDao.addCurrentStatus(
				"BS",
				subCode,
				"T_BorrowStockApproval",
				borrowStock.getId(),
				user.getId()
				);
		approvalDao.addApprovalLog("T_BorrowStockApproval",
				borrowStock.getId(), "done", "创建", user.getId(), 
				current.getApprovalStatus().getId());
		return borrowStock;
		
	}
	private boolean saveDetails(List<BorrowStockDetail> details, Integer parengId) {
		// commonDao holds its domain class as state, so it is set to BorrowStockDetail before any
		// save; other users of the same commonDao may set it differently.
		commonDao.setDomainClass(BorrowStockDetail.class);
		Date now = new Date();
		// A null or empty list saves nothing and still returns true.
		if (details != null && details.size() > 0) {
			for (BorrowStockDetail detail : details) {
				detail.setCreateTime(now);
				detail.setUpdateTime(now);
				detail.setParentId(parengId);
				commonDao.save(detail);
			}
		} else {
			return true;
		}
		return true;
	}
	@Override
	public Pages findBorrowStock(String queryType, Integer userId,
			List<TReUserRole> roleList, int pageNo, int pageSize) {
		List<BorrowStockApproval> apps = null;
		int count = 0;
		// Only the exact string "pendding" selects the pending queries; any other value, including
		// null, lists all approvals visible to the user and roles.
		if ("pendding".equals(queryType)) {
			apps = (List<BorrowStockApproval>) approvalDao.findPenddingApproval(BorrowStockApproval.class,
					"BS",
					"T_BorrowStockApproval",
					roleList, userId, pageNo, pageSize);
			count = approvalDao.findPenddingApprovalCount(BorrowStockApproval.class, userId,
					"BS",
					"T_BorrowStockApproval", roleList).intValue();
		} else {
			apps = (List<BorrowStockApproval>) approvalDao.findAllApproval(BorrowStockApproval.class,
					"BS",
					"T_BorrowStockApproval",
					roleList, userId, pageNo, pageSize);
			count = approvalDao.findAllApprovalCount(BorrowStockApproval.class, userId,
					"BS",
					"T_BorrowStockApproval", roleList).intValue();
		}
		// The count comes from a separate query with the same filters, so it is the total across
		// all pages, not the size of apps.
		return new Pages(pageNo, pageSize, count, apps);
	}

}

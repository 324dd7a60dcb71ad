/*
 * Groups the approval types a user has pending work in into summary buckets, and looks up work
 * stations for a user. findApprovalCenterByUser takes the types the DAO returns for the user's id
 * and drops any whose peCount is not positive. It sorts the rest into the BUS, COS and DAY buckets
 * by matching type names, and puts anything else into a catch-all bucket. findWorkStation hands
 * its arguments straight to the DAO.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.ApprovalCenterDao;
import com.braverel.approval.po.ApprovalCenter;
import com.braverel.approval.po.ApprovalType;
import com.braverel.approval.service.IApprovalCenterService;
import com.braverel.db.model.WorkStation;
import com.braverel.db.po.TUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批通知实现类
 */
public class ApprovalCenterServiceImpl implements IApprovalCenterService {

	
	private ApprovalCenterDao approvalCenterDao;
	
	public ApprovalCenterDao getApprovalCenterDao() {
		return approvalCenterDao;
	}

	public void setApprovalCenterDao(ApprovalCenterDao approvalCenterDao) {
		this.approvalCenterDao = approvalCenterDao;
	}

	/**
	 * 传入一个用户对象，返回一个审批分类通知对象
	 * @param u 登录用户
	 * @return 审批分类通知对象
	 */
	@Override
	public List<ApprovalCenter> findApprovalCenterByUser(TUser u)
			throws Exception {
		// A null user or a user without an id skips the DAO call, and the method returns null
		// instead of a list.
		if (u != null && u.getId() != null) {
			List<ApprovalType> list = approvalCenterDao.findApprovalTypeByUserId(u.getId());
			List<ApprovalType> busList = new ArrayList<ApprovalType>();
			List<ApprovalType> cosList = new ArrayList<ApprovalType>();
			List<ApprovalType> dayList = new ArrayList<ApprovalType>();
			List<ApprovalType> otherList = new ArrayList<ApprovalType>();
			for (ApprovalType type : list) {
				// Each type goes into at most one bucket, tested in the order BUS, COS, DAY, then
				// other. A type whose peCount is zero or negative matches no branch and is
				// dropped.
				if (ApprovalCenter.Type.BUS.getTypeName().equals(type.getType()) && type.getPeCount() > 0) {
					busList.add(type);
				} else if (ApprovalCenter.Type.COS.getTypeName().equals(type.getType()) && type.getPeCount() > 0) {
					cosList.add(type);
				} else if (ApprovalCenter.Type.DAY.getTypeName().equals(type.getType()) && type.getPeCount() > 0) {
					dayList.add(type);
				} else if (type.getPeCount() > 0) {
					otherList.add(type);
				}
			}
			// The three named buckets are always added in the fixed order BUS, COS, DAY, even when
			// they are empty, so callers can rely on those three positions.
			List<ApprovalCenter> center = new ArrayList<ApprovalCenter>();
			ApprovalCenter bus = new ApprovalCenter(ApprovalCenter.Type.BUS.getTypeName(), busList);
			ApprovalCenter cos = new ApprovalCenter(ApprovalCenter.Type.COS.getTypeName(), cosList);
			ApprovalCenter day = new ApprovalCenter(ApprovalCenter.Type.DAY.getTypeName(), dayList);
			ApprovalCenter other = new ApprovalCenter("其他类", otherList);
			center.add(bus);
			center.add(cos);
			center.add(day);
			// The catch-all bucket is appended only when it holds at least one type, so the result
			// has three or four entries.
			if (other.getTypes()!= null && !other.getTypes().isEmpty()) {
				center.add(other);
			}
			return center;
		}
		
		return null;
	}

	@Override
	public List<WorkStation> findWorkStation(String userEmail, List<String> pNames) throws Exception {
		return approvalCenterDao.findWsByUserAndPname(userEmail,pNames);
	}
}

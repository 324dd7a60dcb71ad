/*
 * Builds, stores and reads the ordered approval steps of a flow, keyed by a parent name and parent
 * id. Approval status lists become rows through buildFlowApprovalProcesss, which numbers the
 * steps, marks the first row as approved by the creator and flags the next step as current. The
 * over-cost builder then trims that result to at most three steps. The save methods write rows
 * only when none exist yet for the parent pair, except saveOverCost. The preview methods build the
 * same rows without saving and move the current flag back to the first row; all persistence goes
 * through the injected DAO.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.FlowApprovalProcessDao;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.FlowProcess;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 流程审批过程服务实现类
 *
 */
public class FlowApprovalProcessServiceImpl implements IFlowApprovalProcessService {
	/**
	 * Set through the setter before any other method runs; every read, save and delete goes
	 * through it.
	 */
	private FlowApprovalProcessDao flowApprovalProcessDao;

	public void setFlowApprovalProcessDao(FlowApprovalProcessDao flowApprovalProcessDao) {
		this.flowApprovalProcessDao = flowApprovalProcessDao;
	}

	@Override
	public FlowProcess getFlowProcess(String parent, Integer parentId)
			throws Exception {
		List<FlowApprovalProcess> fapList = flowApprovalProcessDao.findByParentAndParentId(parent, parentId);
		return new FlowProcess(fapList);
	}

	@Override
	public void deleteFlowProcess(String parent, Integer parentId)
			throws Exception {
		// Deletes all rows stored for the parent pair by loading them first and handing that list
		// to the DAO.
		List<FlowApprovalProcess> fapList = flowApprovalProcessDao.findByParentAndParentId(parent, parentId);
		flowApprovalProcessDao.delete(fapList);
	}

	@Override
	public FlowProcess getFlowProcess(List<FlowApprovalProcess> fapList)
			throws Exception {
		// Leaves the approval flags alone: only the first row is made current, and rows one index
		// above it lose their current flag. For example, a first index of 1 clears the flag on
		// every index-2 row. A null or empty list returns null instead of throwing.
		if(fapList != null && !fapList.isEmpty()){
			fapList.get(0).setIsCurrent(FlowApprovalConstants.BYTE_YES);
			int next = fapList.get(0).getApprovalIndex().intValue() + 1;
			for(int i=0;i<fapList.size();i++){
				if(fapList.get(i).getApprovalIndex().equals(next)){
					fapList.get(i).setIsCurrent(FlowApprovalConstants.BYTE_NO);
				}
			}
			return new FlowProcess(fapList);
		}else{
			return null;
		}
	}

	@Override
	public void save(List<FlowApprovalProcess> fapList) throws Exception {
		if(fapList != null && !fapList.isEmpty()){
			// The first row's parent pair identifies the whole flow; if any row is already stored
			// for it, the call returns without saving and without an error.
			List<FlowApprovalProcess> fapList_find = flowApprovalProcessDao.findByParentAndParentId(fapList.get(0).getParent(), fapList.get(0).getParentId());
			if(fapList_find == null || fapList_find.isEmpty()){
				// The first row counts as approved now, and every row one index above it becomes
				// current. For example, a first index of 1 marks all index-2 rows current. The
				// rows are changed in place in the caller's list.
				fapList.get(0).setIsApproval(FlowApprovalConstants.BYTE_YES);
				fapList.get(0).setApprovalTime(new Date());
				int next = fapList.get(0).getApprovalIndex().intValue() + 1;
				for(int i=0;i<fapList.size();i++){
					if(fapList.get(i).getApprovalIndex().equals(next)){
						fapList.get(i).setIsCurrent(FlowApprovalConstants.BYTE_YES);
					}
				}
				flowApprovalProcessDao.saveOrUpdateAll(fapList);
			}
		}else{
			throw new Exception("流程过程为空");
		}
	}

	@Override
	public FlowProcess getSpecialFlowProcess(List<FlowApprovalProcess> fapList) throws Exception {
		if(fapList != null && !fapList.isEmpty()){
			return new FlowProcess(fapList);
		}else{
			return null;
		}
	}

	@Override
	public void saveSpecialFAPs(List<FlowApprovalProcess> fapList) throws Exception {
		// Uses the same once-only check as save, but stores the rows exactly as given, with no
		// approval or current flags set.
		if(fapList != null && !fapList.isEmpty()){
			List<FlowApprovalProcess> fapList_find = flowApprovalProcessDao.findByParentAndParentId(fapList.get(0).getParent(), fapList.get(0).getParentId());
			if(fapList_find == null || fapList_find.isEmpty()){
				flowApprovalProcessDao.saveOrUpdateAll(fapList);
			}
		}else{
			throw new Exception("流程过程为空");
		}
	}

	@Override
	public List<FlowApprovalProcess> findCurrentsByParentAndParentId(String parent,
			Integer parentId) throws Exception {
		return flowApprovalProcessDao.findCurrentByParentAndParentId(parent, parentId);
	}

	@Override
	public FlowApprovalProcess findCurrentByParentAndParentId(String parent,
			Integer parentId) throws Exception {
		// Several rows are current when one step has more than one user; only the first row the
		// DAO returns is given back, or null if there is none.
		List<FlowApprovalProcess> list = findCurrentsByParentAndParentId(parent, parentId);
		if(list == null || list.isEmpty()){
			return null;
		}
		return list.get(0);
	}

	@Override
	public void save(List<ApprovalStatus> approvalStatus, String typeCode,
			String subCode, String parent, Integer parentId, Integer createUserId) throws Exception {
		// Nothing is built if rows already exist for the pair. A null build, caused by missing
		// inputs or every step having only dummy users, becomes an exception.
		List<FlowApprovalProcess> fapList_find = flowApprovalProcessDao.findByParentAndParentId(parent, parentId);
		if(fapList_find == null || fapList_find.isEmpty()){
			List<FlowApprovalProcess> fapList = buildFlowApprovalProcesss(approvalStatus, typeCode, subCode, parent, parentId, createUserId);
			if(fapList == null || fapList.isEmpty()){
				throw new Exception("流程过程为空");
			}
			flowApprovalProcessDao.saveOrUpdateAll(fapList);
		}
	}

	@Override
	public void saveOverCost(List<ApprovalStatus> approvalStatus,
							 String typeCode, String subCode, String parent, Integer parentId, Integer createUserId) throws Exception {
		// There is no existing-rows check here, so each call stores a freshly trimmed flow.
		List<FlowApprovalProcess> fapList = buildOverCostFlowApprovalProcesss(approvalStatus, typeCode, subCode, parent, parentId, createUserId);
		if(fapList == null || fapList.isEmpty()){
			throw new Exception("流程过程为空");
		}
		flowApprovalProcessDao.saveOrUpdateAll(fapList);
	}

	private List<FlowApprovalProcess> buildFlowApprovalProcesss(
			List<ApprovalStatus> approvalStatus, String typeCode,
			String subCode, String parent, Integer parentId, Integer createUserId) {
		// Any missing input yields null, which callers treat as an empty flow.
		if(approvalStatus == null || approvalStatus.isEmpty() || StringUtil.isEmpty(parent) || parentId == null
				 || StringUtil.isEmpty(typeCode) || StringUtil.isEmpty(subCode)){
			return null;
		}
		List<FlowApprovalProcess> result = new ArrayList<FlowApprovalProcess>();
		Date createDate = new Date();
		// Step indexes start at 1 and grow by one for each step that produced at least one row, so
		// the first row always has index 1.
		int approvalIndex = 1;

		for(int i=0;i<approvalStatus.size();i++){
			ApprovalStatus status = approvalStatus.get(i);
			// A null status or one without users still takes an index, as a single row with no
			// user.
			if(status == null || status.getUsers() == null || status.getUsers().isEmpty()){
				 result.add(buildFlowApprovalProcess(status, typeCode, subCode, parent, parentId, null, approvalIndex++, createDate));
				 continue;
			}
			// dummy users are skipped; a step with only dummy users does not take an index
			boolean isAllDummyUser = true;
			Iterator iterator = status.getUsers().iterator();
			while(iterator.hasNext()){
				TUser user = (TUser) iterator.next();
				// Null users and users without a nickname are kept; only nicknames with the dummy
				// prefix are dropped. Each kept user gets its own row, sharing the step's index.
				if(user == null || StringUtil.isEmpty(user.getNickName())
						|| !user.getNickName().startsWith("cogodummy")){
					isAllDummyUser = false;
					result.add(buildFlowApprovalProcess(status, typeCode, subCode, parent, parentId, user, approvalIndex, createDate));
				}
			}
			if(!isAllDummyUser){
				approvalIndex++;
			}
		}
		// Example: steps A(u1,u2), B(dummy users only) and C(no users) give rows A/u1 #1, A/u2 #1
		// and C #2. Only A/u1 is stamped with createUserId and approved, and the C row becomes
		// current. If every step had only dummy users, the list is empty and null is returned.
		if(result != null && !result.isEmpty()){
			//现在开始第2个人审批
			result.get(0).setApprovalUserId(createUserId);
			result.get(0).setIsApproval(FlowApprovalConstants.BYTE_YES);
			result.get(0).setApprovalTime(new Date());
			int next = result.get(0).getApprovalIndex().intValue() + 1;
			for(int i=0;i<result.size();i++){
				if(result.get(i).getApprovalIndex().equals(next)){
					result.get(i).setIsCurrent(FlowApprovalConstants.BYTE_YES);
				}
			}
			return result;
		}

		return null;
	}

	/**
	 * 构建超额费用的流程
	 */
	private List<FlowApprovalProcess> buildOverCostFlowApprovalProcesss(
			List<ApprovalStatus> approvalStatus, String typeCode,
			String subCode, String parent, Integer parentId, Integer createUserId){

		// A one-row list keeps only its first row, and a second row with role 69 is skipped only
		// when a third row exists to take its place.
		List<FlowApprovalProcess> fapList = buildFlowApprovalProcesss(approvalStatus, typeCode, subCode, parent, parentId, createUserId);
		if(fapList == null || fapList.isEmpty()){
			return null;
		}
		List<FlowApprovalProcess> costFapList = new ArrayList<FlowApprovalProcess>();
		costFapList.add(fapList.get(0));

		// when the second step has role 69, it is skipped and the third step takes its place
		if(fapList.size() > 2 && fapList.get(1)!=null && fapList.get(1).getApprovalRoleId()!=null &&fapList.get(1).getApprovalRoleId().intValue() == 69){
			fapList.get(2).setApprovalIndex(2);
			// Marks the promoted third row as current directly, so the other rows keep the current
			// flag they got during building.
			fapList.get(2).setIsCurrent(FlowApprovalConstants.BYTE_YES);
			costFapList.add(fapList.get(2));
		}else if(fapList.size() > 1){
			fapList.get(1).setApprovalIndex(2);
			costFapList.add(fapList.get(1));
		}

		// The last built row becomes step 3 unless it is the row just added, so no row is added
		// twice; only the first, one middle and the last step survive.
		FlowApprovalProcess fap =  fapList.get(fapList.size() - 1);
		if(costFapList.get(costFapList.size() - 1) != fap){
			// The last row's index is forced to 3 even if it shared an index with earlier rows.
			fap.setApprovalIndex(3);
			costFapList.add(fap);
		}

		return costFapList;
	}

	private FlowApprovalProcess buildFlowApprovalProcess(ApprovalStatus status,
			String typeCode, String subCode, String parent, Integer parentId,
			TUser approvalUser, Integer approvalIndex, Date createDate) {
		// All rows from one build share createDate; each row starts unapproved and not current,
		// and the caller sets the flags afterwards.
		FlowApprovalProcess fap = new FlowApprovalProcess();
		fap.setParent(parent);
		fap.setParentId(parentId);
		fap.setSubCode(subCode);
		fap.setTypeCode(typeCode);
		fap.setApprovalIndex(approvalIndex);
		fap.setCreateTime(createDate);
		fap.setApprovalTime(null);
		if(approvalUser != null){
			fap.setApprovalUserId(approvalUser.getId());
			fap.setApprovalUser(approvalUser);
		}
		fap.setIsApproval(FlowApprovalConstants.BYTE_NO);
		fap.setIsCurrent(FlowApprovalConstants.BYTE_NO);
		if(status != null){
			// Status fields are copied only when a status exists, so a null status leaves them
			// unset.
			fap.setApprovalStatus(status.getApprovalStatus());
			fap.setNotes(status.getNotes());
			fap.setFlag(status.getFlag());
			fap.setApprovalRoleId(status.getRoleId());
		}

		return fap;
	}

	@Override
	public FlowProcess getFlowProcess(List<ApprovalStatus> approvalStatus, Integer createUserId)
			throws Exception {
		// Builds rows with fixed "default" codes and parent id 0 and never calls the DAO.
		List<FlowApprovalProcess> fapList = buildFlowApprovalProcesss(approvalStatus, "default", "default", "default", 0, createUserId);
		if(fapList != null && !fapList.isEmpty()){
			// Moves the current flag back to the first row by clearing it on the next-index rows
			// that the build had set. The first row stays marked approved.
			fapList.get(0).setIsCurrent(FlowApprovalConstants.BYTE_YES);
			int next = fapList.get(0).getApprovalIndex().intValue() + 1;
			for(int i=0;i<fapList.size();i++){
				if(fapList.get(i).getApprovalIndex().equals(next)){
					fapList.get(i).setIsCurrent(FlowApprovalConstants.BYTE_NO);
				}
			}
			return new FlowProcess(fapList);
		}else{
			return null;
		}
	}

	@Override
	public FlowProcess getOverCostFlowProcess(List<ApprovalStatus> approvalStatus, Integer createUserId) throws Exception {
		List<FlowApprovalProcess> fapList = buildOverCostFlowApprovalProcesss(approvalStatus, "default", "default", "default", 0, createUserId);
		if(fapList != null && !fapList.isEmpty()){
			// Applies the same flag shift as the plain preview. In the role-69 case, the promoted
			// row's explicit current flag is cleared too, because that row now holds index 2 and
			// the first step is index 1.
			fapList.get(0).setIsCurrent(FlowApprovalConstants.BYTE_YES);
			int next = fapList.get(0).getApprovalIndex().intValue() + 1;
			for(int i=0;i<fapList.size();i++){
				if(fapList.get(i).getApprovalIndex().equals(next)){
					fapList.get(i).setIsCurrent(FlowApprovalConstants.BYTE_NO);
				}
			}
			return new FlowProcess(fapList);
		}else{
			return null;
		}
	}
}

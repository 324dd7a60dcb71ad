/*
 * Stores and reads approval status chains. Each status points to the next one through
 * nextStatusId, and its flag marks it as start (S), end (E) or middle (N). addStatus writes such a
 * chain from an ordered list. getMapedStatus reads every status, groups them by "typeCode_subCode"
 * in a TreeMap, and rebuilds each group's order by walking the links from its start status. delete
 * soft-deletes a whole chain by type and subtype.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.ApprovalStatusDao;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.approval.service.IApprovalStatusService;
import com.braverel.util.WebSiteDictionary;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 审批状态实现类
 *
 */
public class ApprovalStatusServiceImpl implements IApprovalStatusService{

	private ApprovalStatusDao approvalStatusDao;
	
	public void setApprovalStatusDao(ApprovalStatusDao approvalStatusDao) {
		this.approvalStatusDao = approvalStatusDao;
	}

	@Override
	public Map<String, List<ApprovalStatus>> addStatus() {
		// This overload returns null without touching the DAO.
		return null;
	}

	/**
	 * 该方法用于将审批状态列表做成map输出，<br />
	 * 关键字为      类型_子类型，内容为 该类型下排好序的状态列表
	 */
	@Override
	public Map<String,List<ApprovalStatus>> getMapedStatus() {
		// 取出所有状态
		List<ApprovalStatus> all = approvalStatusDao.findStatusList();
		// 开始映射map
		Map<String,List<ApprovalStatus>> result = mapStatus(all);
		return result;
	}	
		
	/**
	 * 将传入的list按类型-子类型放入map中
	 */
	private Map<String, List<ApprovalStatus>> mapStatus(List<ApprovalStatus> all) {
		Map<String, List<ApprovalStatus>> result = null;
		if(all != null){
			result = new TreeMap<String, List<ApprovalStatus>>();
			String key = null;
			for(ApprovalStatus status : all){
				// The key joins type and subtype with an underscore, so type "A" with subtype "1"
				// yields "A_1". A TreeMap keeps the keys in sorted order.
				key = new StringBuilder(String.valueOf(status.getTypeCode())).append("_").append(status.getSubCode()).toString();
				if(result.containsKey(key)){
					result.get(key).add(status);
				}else{
					List<ApprovalStatus> statuses = new ArrayList<ApprovalStatus>();
					statuses.add(status);
					result.put(key, statuses);
				}
			}
		}
		// 排序
		for (String key:result.keySet()) {
			// Replacing the value for an existing key does not change the map's structure, so
			// putting during the keySet loop does not break the iteration.
			List<ApprovalStatus> oldList = result.get(key);
			result.put(key,sort(oldList));
		}
		return result;
	}

	/**
	 * 该方法将状态列表排序并返回，排序顺序是按 nextStatusId 从头开始
	 */
	private ArrayList<ApprovalStatus> sort(List<ApprovalStatus> list) {
		// Statuses are indexed by id so the walk below can follow each nextStatusId with a map
		// lookup.
		Map<Integer,ApprovalStatus> idMap = new TreeMap<Integer, ApprovalStatus>();
		Integer key = null;
		// 把每个审批状态用id做关键字存入id-map
		for (ApprovalStatus status : list) {
			key = status.getId();
			idMap.put(key, status);
		}
		// 从列表中找出 Flag = S 的id
		Integer startId = null;
		for (ApprovalStatus status : list) {
			// If several statuses carry flag S, the last one in the list becomes the start. If
			// none does, startId stays null and the result is empty.
			if ("S".equals(status.getFlag())) {
				startId = status.getId();
			}
		}
		// 新建排序好的列表
		ArrayList<ApprovalStatus> statusList = new ArrayList<ApprovalStatus>();
		// 开始排序并加入statusList
		ApprovalStatus nextStatus;
		// The walk stops at a null next id or at an id missing from this group. For example, if 5
		// (S) points to 7 and 7 points to 9, and 9 has a null next id, the result is [5, 7, 9].
		// Statuses not reachable from the start are left out.
		for (Integer nextId = startId; nextId != null && idMap.containsKey(nextId);nextId = nextStatus.getNextStatusId()) {
				nextStatus = idMap.get(nextId);
				statusList.add(nextStatus);
		}
		return statusList;
	}

	
	
	@Override
	public void addStatus(ApprovalStatus status,
			List<ApprovalStatus> approvalStatusList) throws Exception {
		String typeCode = status.getTypeCode();
		String subCode = status.getSubCode();
		ApprovalStatus nowStatus = null;
		Integer stepId = null;
		Date date = new Date();
		// The list is walked from the end so that each status's id is known once it is saved. The
		// status before it can then store that id as its nextStatusId. For three items: item 2
		// gets flag E and a null next id, item 1 gets N and item 2's id, and item 0 gets S and
		// item 1's id.
		for (int i = approvalStatusList.size() - 1 ;i >= 0;i--) {
			nowStatus = approvalStatusList.get(i);
			nowStatus.setTypeCode(typeCode);
			nowStatus.setSubCode(subCode);
			nowStatus.setCreateTime(date);
			nowStatus.setUpdateTime(date);
			nowStatus.setIsDelete(WebSiteDictionary.BYTE_NO);
			// 设置头尾节点
			if (i == 0) {
				nowStatus.setFlag("S");
			} else if (i == approvalStatusList.size() - 1) {
				nowStatus.setFlag("E");
			} else {
				nowStatus.setFlag("N");
			}
			nowStatus.setNextStatusId(stepId);
			approvalStatusDao.saveOrUpdate(nowStatus);
			// The id is read back after the save so the previous element can link to it.
			stepId = nowStatus.getId();
		}
	}

	@Override
	public void updateStatus(ApprovalStatus status) throws Exception {
		ApprovalStatus oldStatus = approvalStatusDao.findById(status.getId());
		// Only the status name, notes and role are copied; the chain links and flags keep their
		// stored values.
		oldStatus.setApprovalStatus(status.getApprovalStatus());
		oldStatus.setNotes(status.getNotes());
		oldStatus.setRoleId(status.getRoleId());
		oldStatus.setUpdateTime(new Date());
		approvalStatusDao.saveOrUpdate(oldStatus);
	}

	@Override
	public void delete(String typeCode, String subCode) throws Exception {
		List<ApprovalStatus> statusList = approvalStatusDao.findlist(typeCode, subCode);
		for(ApprovalStatus status : statusList){
			status.setIsDelete(WebSiteDictionary.BYTE_YES);
		}
		// All statuses of the type and subtype are flagged together and saved in one batch.
		approvalStatusDao.saveOrUpdateAll(statusList);
	}

}

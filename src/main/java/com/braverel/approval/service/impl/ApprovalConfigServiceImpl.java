/*
 * Manages approval-flow configurations and the scope rows attached to each one. A scope row links
 * a config to a business unit, department, product line, region, role or AD user. Configs are
 * soft-deleted through an isDelete flag rather than removed. update rebuilds every scope table for
 * one config: it first deletes all of that config's existing child rows, then inserts fresh ones
 * from the given id lists. converterADUser marks which users in a list are already linked, so the
 * list can be shown with checked items.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.ApprovalConfigDao;
import com.braverel.approval.po.ApprovalConfig;
import com.braverel.approval.po.ApprovalConfigBizADERPUser;
import com.braverel.approval.po.ApprovalConfigBu;
import com.braverel.approval.po.ApprovalConfigDept;
import com.braverel.approval.po.ApprovalConfigProductLine;
import com.braverel.approval.po.ApprovalConfigRegion;
import com.braverel.approval.po.ApprovalConfigRole;
import com.braverel.approval.po.ApprovalFlowType;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.service.IApprovalConfigService;
import com.braverel.db.model.BizADERPUser;
import com.braverel.db.po.Pages;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 审批流程配置实现类
 *
 */
public class ApprovalConfigServiceImpl implements IApprovalConfigService{

	private ApprovalConfigDao approvalConfigDao;
	
	public void setApprovalConfigDao(ApprovalConfigDao approvalConfigDao) {
		this.approvalConfigDao = approvalConfigDao;
	}

	@Override
	public List<ApprovalConfig> findConfigList() {
		// This calls the same DAO method that findPages uses with a real page number and size.
		return approvalConfigDao.findConfigList(-1,-1);
	}

	@Override
	public void addConfig(ApprovalConfig config) {
		// One timestamp serves as both the creation and the update time, so a new config starts
		// with equal values.
		Date nowDate = new Date();
		config.setCreateTime(nowDate);
		config.setUpdateTime(nowDate);
		// New configs always start as not deleted, whatever flag the caller set.
		config.setIsDelete(FlowApprovalConstants.BYTE_NO);
		approvalConfigDao.saveOrUpdate(config);
	}

	@Override
	public void updateConfig(ApprovalConfig config) {
		// Only the subtype, type, approver and money-range fields are copied onto the stored
		// record. Other fields keep their stored values, and an id with no stored record is
		// ignored without an error.
		ApprovalConfig oldConfig = findById(config.getId());
		if (oldConfig == null) {
			return;
		}
		oldConfig.setSubCode(config.getSubCode());
		oldConfig.setTypeCode(config.getTypeCode());
		oldConfig.setUpdateTime(new Date());
		oldConfig.setApprovalUserId(config.getApprovalUserId());
		oldConfig.setApprovalUserName(config.getApprovalUserName());
		oldConfig.setMinTotalMoney(config.getMinTotalMoney());
		oldConfig.setMaxTotalMoney(config.getMaxTotalMoney());
		approvalConfigDao.saveOrUpdate(oldConfig);
	}

	@Override
	public ApprovalConfig findById(Integer id) {
		return approvalConfigDao.findById(id);
	}

	@Override
	public void delete(Integer id) {
		if(id == null){
			return;
		}
		ApprovalConfig config = findById(id);
		if (config == null) {
			return;
		}
		// This is a soft delete: the row stays in place with its flag set to yes.
		config.setIsDelete(FlowApprovalConstants.BYTE_YES);
		approvalConfigDao.saveOrUpdate(config);
	}

	@Override
	public List<String> findTypeCodelist() {
		return approvalConfigDao.findTypeCodelist();
	}

	@Override
	public List<ApprovalFlowType> findAllFlowType() throws Exception {
		return approvalConfigDao.findAllFlowType();
	}

	@Override
	public Pages findPages(int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
		Long count = approvalConfigDao.findCount();
		// The page list is fetched only when the count is positive. With no matching rows, the
		// Pages object keeps whatever list its constructor gives it.
		if(count > 0){
			pages.setList(approvalConfigDao.findConfigList(pageNo, pageSize));
		}
		// The count is narrowed to int here with intValue.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public List<Integer> findConfigBu(Integer id) throws Exception {
		return approvalConfigDao.findConfigBu(id);
	}

	@Override
	public List<Integer> findConfigProductLine(Integer id) throws Exception {
		return approvalConfigDao.findConfigProductLine(id);
	}

	@Override
	public List<Integer> findConfigDept(Integer id) throws Exception {
		return approvalConfigDao.findConfigDept(id);
	}

	@Override
	public List<Integer> findConfigRegion(Integer id) throws Exception {
		return approvalConfigDao.findConfigRegion(id);
	}

	@Override
	public List<Integer> findConfigRole(Integer id) throws Exception {
		return approvalConfigDao.findConfigRole(id);
	}

	@Override
	public List<String> findConfigADUser(Integer id) throws Exception {
		return approvalConfigDao.findConfigADUser(id);
	}

	@Override
	public void update(ApprovalConfig approvalConfig, List<Integer> bu,
			List<Integer> dept, List<Integer> pl, List<Integer> region,
			List<Integer> role, List<String> aDUserid) throws Exception {
		// 检查传入参数
		if(approvalConfig == null || approvalConfig.getId() == null 
				|| StringUtil.isEmpty(approvalConfig.getTypeCode())
				|| StringUtil.isEmpty(approvalConfig.getSubCode())){
			return;
		}
		// 删除该条配置下的所有子配置
		approvalConfigDao.deleteByConfigIdAndPO("ApprovalConfigRole", approvalConfig.getId());
		approvalConfigDao.deleteByConfigIdAndPO("ApprovalConfigRegion", approvalConfig.getId());
		approvalConfigDao.deleteByConfigIdAndPO("ApprovalConfigDept", approvalConfig.getId());
		approvalConfigDao.deleteByConfigIdAndPO("ApprovalConfigProductLine", approvalConfig.getId());
		approvalConfigDao.deleteByConfigIdAndPO("ApprovalConfigBu", approvalConfig.getId());
		approvalConfigDao.deleteByConfigIdAndPO("ApprovalConfigBizADERPUser", approvalConfig.getId());
		// 保存事业部
		List<ApprovalConfigBu> listBu = null;
		if (bu != null && !bu.isEmpty()) {
			listBu = new ArrayList<ApprovalConfigBu>();
			ApprovalConfigBu po = null;
			for(Integer id : bu){
				po = new ApprovalConfigBu();
				// Each child row copies the parent's type and subtype codes along with its config
				// id. Duplicate ids in an input list each produce their own row.
				po.setTypeCode(approvalConfig.getTypeCode());
				po.setSubCode(approvalConfig.getSubCode());
				po.setBuId(id);
				po.setApprovalConfigId(approvalConfig.getId());
				listBu.add(po);
			}
			// The list cannot be empty at this point because the input list was non-empty, so the
			// batch save always runs in this branch.
			if(!listBu.isEmpty()){
				approvalConfigDao.saveOrUpdateAll(listBu);
			}
		}
		// 保存部门
		List<ApprovalConfigDept> listDept = null;
		if (dept != null && !dept.isEmpty()) {
			listDept = new ArrayList<ApprovalConfigDept>();
			ApprovalConfigDept po = null;
			for(Integer id : dept){
				po = new ApprovalConfigDept();
				po.setTypeCode(approvalConfig.getTypeCode());
				po.setSubCode(approvalConfig.getSubCode());
				po.setDeptId(id);
				po.setApprovalConfigId(approvalConfig.getId());
				listDept.add(po);
			}
			if(!listDept.isEmpty()){
				approvalConfigDao.saveOrUpdateAll(listDept);
			}
		}
		// 保存产品条线
		if(pl != null && !pl.isEmpty()){
			List<ApprovalConfigProductLine> listProductLine = new ArrayList<ApprovalConfigProductLine>();
			ApprovalConfigProductLine po = null;
			for(Integer id : pl){
				po = new ApprovalConfigProductLine();
				po.setTypeCode(approvalConfig.getTypeCode());
				po.setSubCode(approvalConfig.getSubCode());
				po.setProductLineId(id);
				po.setApprovalConfigId(approvalConfig.getId());
				listProductLine.add(po);
			}
			if(!listProductLine.isEmpty()){
				approvalConfigDao.saveOrUpdateAll(listProductLine);
			}
		}
		
		// 保存区域配置
		if(region != null && !region.isEmpty()){
			List<ApprovalConfigRegion> listRegion = new ArrayList<ApprovalConfigRegion>();
			ApprovalConfigRegion po = null;
			for(Integer id : region){
				po = new ApprovalConfigRegion();
				po.setTypeCode(approvalConfig.getTypeCode());
				po.setSubCode(approvalConfig.getSubCode());
				po.setRegionId(id);
				po.setApprovalConfigId(approvalConfig.getId());
				listRegion.add(po);
			}
			if(!listRegion.isEmpty()){
				approvalConfigDao.saveOrUpdateAll(listRegion);
			}
		}
		
		// 保存角色配置
		if(role != null && !role.isEmpty()){
			List<ApprovalConfigRole> listRole = new ArrayList<ApprovalConfigRole>();
			ApprovalConfigRole po = null;
			for(Integer id : role){
				po = new ApprovalConfigRole();
				po.setTypeCode(approvalConfig.getTypeCode());
				po.setSubCode(approvalConfig.getSubCode());
				po.setRoleId(id);
				po.setApprovalConfigId(approvalConfig.getId());
				listRole.add(po);
			}
			if(!listRole.isEmpty()){
				approvalConfigDao.saveOrUpdateAll(listRole);
			}
		}
		
		// 保存用户配置
		if(aDUserid != null && !aDUserid.isEmpty()){
			List<ApprovalConfigBizADERPUser> listADUser = new ArrayList<ApprovalConfigBizADERPUser>();
			ApprovalConfigBizADERPUser po = null;
			// AD user ids are strings, unlike the integer ids of the other categories.
			for(String id : aDUserid){
				po = new ApprovalConfigBizADERPUser();
				po.setTypeCode(approvalConfig.getTypeCode());
				po.setSubCode(approvalConfig.getSubCode());
				po.setADUserid(id);
				po.setApprovalConfigId(approvalConfig.getId());
				listADUser.add(po);
			}
			if(!listADUser.isEmpty()){
				approvalConfigDao.saveOrUpdateAll(listADUser);
			}
		}
		
		return;
	}

	@Override
	public List<BizADERPUser> converterADUser(List<BizADERPUser> src,
			List<String> cAdUser) throws Exception {
		// 检查传入参数
		if(src == null || src.isEmpty()){
			// A null or empty source list gives null, not an empty list.
			return null;
		}
		if(cAdUser == null || cAdUser.isEmpty()){
			// With no linked users, the source list is returned unchanged and no item is marked.
			return src;
		}
		
		// 转换
		for(BizADERPUser adUser : src){
			if(cAdUser.contains(adUser.getADUserid())){
				adUser.setIsChecked(true);
			}
		}
		
		return src;
	}

}

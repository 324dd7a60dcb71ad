package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalConfig;
import com.braverel.approval.po.ApprovalFlowType;
import com.braverel.db.model.BizADERPUser;
import com.braverel.db.po.Pages;

import java.util.List;

/**
 * Maintenance of approval configurations and the scoping lists attached to each one.
 */
public interface IApprovalConfigService {

	public List<ApprovalFlowType> findAllFlowType()throws Exception;
	
	public Pages findPages(int pageNo,int pageSize) throws Exception;
	
	public List<ApprovalConfig> findConfigList();
	
	public void addConfig(ApprovalConfig config);
	
	public void updateConfig(ApprovalConfig config);
	
	public ApprovalConfig findById(Integer id);
	
	public void delete(Integer id);
	
	
	/**
	 * Each findConfig method returns, for a config id, the ids of one scope dimension; AD users
	 * come back as user-number strings instead.
	 */
	public List<Integer> findConfigBu(Integer id)throws Exception;
	
	public List<Integer> findConfigProductLine(Integer id)throws Exception;
	
	public List<Integer> findConfigDept(Integer id)throws Exception;
	
	public List<Integer> findConfigRegion(Integer id)throws Exception;
	
	public List<Integer> findConfigRole(Integer id)throws Exception;
	
	public List<String> findConfigADUser(Integer id)throws Exception;
	
	/**
	 * Maps the given users against the AD user ids in the second list.
	 */
	public List<BizADERPUser> converterADUser(List<BizADERPUser> src,List<String> cAdUser) throws Exception;
	
	
	/**
	 * Saves the config together with every scope list in one call, with lists given in the same
	 * order as the findConfig methods except that dept comes before product line.
	 */
	public void update(ApprovalConfig approvalConfig,List<Integer> bu,List<Integer> dept,List<Integer> pl,List<Integer> region,List<Integer> role,List<String> aDUserid) throws Exception;

	
	/**
	 * Returns the distinct type codes present in the configurations.
	 */
	public List<String> findTypeCodelist();
}

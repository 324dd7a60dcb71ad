package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.TVendorApprovalContact;
import com.braverel.approval.po.TVendorApprovalHistorySell;
import com.braverel.approval.po.TVendorApprovalInfo;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;

import java.io.File;
import java.util.List;

/**
 * Service contract for vendor registration approvals. The vendor info is saved in three steps
 * (saveOrUpdateOne, Two and Three); only step one returns the id, and the later steps take that id
 * back.
 */
public interface IVendorApprovalService {

	/**
	 * @param buId
	 * @param type
	 * @param parentId
	 * @param createUser
	 * @param agentPurchasing
	 * @return
	 * @throws Exception 
	 */
	public ApprovalNode buildAN(Integer buId, String type, Integer parentId, TUser createUser,
			String agentPurchasing) throws Exception;

	/**
	 * @param infoId
	 * @return
	 * @throws Exception 
	 */
	public TVendorApprovalInfo findSingleInfoById(Integer infoId) throws Exception;

	/**
	 * 通过类类型进行查找相关信息
	 * @param t
	 * @param infoId
	 * @return
	 * @throws Exception
	 */
	public <T> List<T> findObjList(Class<T> t, Integer infoId) throws Exception;
	
	/**
	 * 查找报登数据是否已经存在
	 * @param info 
	 * @return
	 * @throws Exception
	 */
	public boolean checkNameIsExist(TVendorApprovalInfo info) throws Exception;
	
	/**
	 * @param info
	 * @param status
	 * @param user 当前登录用户
	 * @param pageNo
	 * @param pageSize 行数
	 * @return pages
	 * @throws Exception 
	 */
	public Pages findPages(TVendorApprovalInfo info,
			String status, TUser user, int pageNo, int pageSize) throws Exception;

	/**
	 * @param infoId
	 * @param fileTag
	 * @throws Exception 
	 */
	public void deleteFile(Integer infoId, Integer fileTag) throws Exception;

	/**
	 * @param infoId
	 * @param serial
	 * @param user
	 * @return
	 * @throws Exception 
	 */
	public TVendorApprovalInfo saveApproval(Integer infoId,
			String serial, TUser user) throws Exception;

	/**
	 * @param mails
	 * @param info
	 * @param user
	 */
	public void sendMail(List<String> mails,
			TVendorApprovalInfo info, TUser user);

	/**
	 * @param infoId
	 * @param file
	 * @param fileName
	 * @param fileTag
	 * @throws Exception 
	 */
	public void saveOrUpdateAttachment(Integer infoId, File file,
			String fileName, Integer fileTag) throws Exception;

	/**
	 * @param info
	 * @param contactList
	 * @return
	 * @throws Exception 
	 */
	public Integer saveOrUpdateOne(TVendorApprovalInfo info,
			List<TVendorApprovalContact> contactList) throws Exception;
	
	/**
	 * @param infoId
	 * @param info
	 * @param sellList
	 * @throws Exception 
	 */
	public void saveOrUpdateTwo(Integer infoId, TVendorApprovalInfo info,
			List<TVendorApprovalHistorySell> sellList) throws Exception;

	/**
	 * @param infoId
	 * @param info
	 * @throws Exception 
	 */
	public void saveOrUpdateThree(Integer infoId, TVendorApprovalInfo info) throws Exception;

	/**
	 * @param infoId
	 */
	public void updateCogobuyVendor(Integer infoId) throws Exception;

	/**
	 * 通过组装的审批流程构造SCF提交的审批流程（因为项目经理和部门负责人是同一级的审批人）
	 * @param mainId
	 * @param createUser
	 * @throws Exception 
	 * */
	public List<FlowApprovalProcess> buildFapListForScf(Integer mainId,
			TUser createUser) throws Exception;
}

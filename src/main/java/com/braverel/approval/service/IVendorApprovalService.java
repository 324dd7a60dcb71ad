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
	 * @param id
	 * @param vendorNo
	 * @param companyId
	 * @param sessionUser
	 * @param status
	 * @return
	 * @throws Exception 
	 */
	public ApprovalNode buildAN(Integer id, String vendorNo, Integer companyId, TUser sessionUser,
			String status) throws Exception;

	/**
	 * @param id
	 * @return
	 * @throws Exception 
	 */
	public TVendorApprovalInfo findSingleInfoById(Integer id) throws Exception;

	/**
	 * 通过类类型进行查找相关信息
	 * @param clazz
	 * @param vendorInfoId
	 * @return
	 * @throws Exception
	 */
	public <T> List<T> findObjList(Class<T> clazz, Integer vendorInfoId) throws Exception;
	
	/**
	 * 查找报登数据是否已经存在
	 * @param vendorInfo 
	 * @return
	 * @throws Exception
	 */
	public boolean checkNameIsExist(TVendorApprovalInfo vendorInfo) throws Exception;
	
	/**
	 * @param vendorInfo
	 * @param status
	 * @param sessionUser 当前登录用户
	 * @param currentPage
	 * @param rowsPerPage 行数
	 * @return pages
	 * @throws Exception 
	 */
	public Pages findPages(TVendorApprovalInfo vendorInfo,
			String status, TUser sessionUser, int currentPage, int rowsPerPage) throws Exception;

	/**
	 * @param id
	 * @param attachmentId
	 * @throws Exception 
	 */
	public void deleteFile(Integer id, Integer attachmentId) throws Exception;

	/**
	 * @param id
	 * @param type
	 * @param sessionUser
	 * @return
	 * @throws Exception 
	 */
	public TVendorApprovalInfo saveApproval(Integer id,
			String type, TUser sessionUser) throws Exception;

	/**
	 * @param mailList
	 * @param vendorInfo
	 * @param sessionUser
	 */
	public void sendMail(List<String> mailList,
			TVendorApprovalInfo vendorInfo, TUser sessionUser);

	/**
	 * @param id
	 * @param file
	 * @param fileName
	 * @param attachmentId
	 * @throws Exception 
	 */
	public void saveOrUpdateAttachment(Integer id, File file,
			String fileName, Integer attachmentId) throws Exception;

	/**
	 * @param vendorInfo
	 * @param vendorContactList
	 * @return
	 * @throws Exception 
	 */
	public Integer saveOrUpdateOne(TVendorApprovalInfo vendorInfo,
			List<TVendorApprovalContact> vendorContactList) throws Exception;
	
	/**
	 * @param id
	 * @param vendorInfo
	 * @param vendorHistorySellList
	 * @throws Exception 
	 */
	public void saveOrUpdateTwo(Integer id, TVendorApprovalInfo vendorInfo,
			List<TVendorApprovalHistorySell> vendorHistorySellList) throws Exception;

	/**
	 * @param id
	 * @param vendorInfo
	 * @throws Exception 
	 */
	public void saveOrUpdateThree(Integer id, TVendorApprovalInfo vendorInfo) throws Exception;

	/**
	 * @param id
	 */
	public void updateCogobuyVendor(Integer id) throws Exception;

	/**
	 * 通过组装的审批流程构造SCF提交的审批流程（因为项目经理和部门负责人是同一级的审批人）
	 * @param id
	 * @param sessionUser
	 * @throws Exception 
	 * */
	public List<FlowApprovalProcess> buildFapListForScf(Integer id,
			TUser sessionUser) throws Exception;
}

package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FunctionTestReleaseApproval;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Service contract for function test and release approval forms. The test engineer, test manager
 * and operations team each save their own results through a separate update method.
 */
public interface IFunctionTestReleaseApprovalService {
	
	/***
	 * 构建审批链
	 * 详细描述 功能测试、发版申请审批表　审批流程
	 */
	public ApprovalNode buildAN(Integer parentId,TUser createUser) throws Exception;
	/**
	 * 生成官购号
	 * @return
	 */
	public String createCogobuyNo() throws Exception ;
	/**
	 * 保存info 功能测试、发版申请审批表数据
	 * @return 审批单号
	 */
	public Integer saveApproval(FunctionTestReleaseApproval functionTestReleaseApproval,TUser user,List<String> mails,List<Attachment> attachments) throws Exception;
	/**
	 * 通过id 查询出功能测试、发版申请审批单数据
	 * @param id 功能测试、发版申请审批表id
	 * @return FunctionTestReleaseApproval功能测试、发版申请审批表实体对象
	 */
	public FunctionTestReleaseApproval findById(Integer id) throws Exception;
	
	/**
	 * 分页查询 功能测试、发版申请审批表
	 * @param functionTestReleaseApproval 功能测试、发版申请审批表 条件
	 * @param approvalStatus 审批状态（为空或P时查询待处理）
	 * @param sessionUser 当前用户
	 * @param pageNo 当前是第几页
	 * @param pageSize 每页显示记录条数
	 * @return
	 * @throws Exception
	 */
	public Pages findPages(FunctionTestReleaseApproval functionTestReleaseApproval,String approvalStatus,TUser sessionUser,int pageNo,int pageSize) throws Exception;
	
	/**
	 * 保存测试工程师提交的信息
	 * @param detailId
	 * @param testSceneFromAjax
	 * @throws Exception
	 */
	public void updateTestEngineerCommit(Integer detailId,String testSceneFromAjax, String testProcessFromAjax,
			String testResultFromAjax, String riskAssessmentFromAjax, String assessmentResultFromAjax) throws Exception;
	/**
	 * 保存测试经理提交的信息
	 * @param detailId
	 * @param testManagerAssResultFromAjax
	 * @throws Exception
	 */
	public void updateTestManagerCommit(Integer detailId,String testManagerAssResultFromAjax) throws Exception;
	public Integer findMainIdByDetailId(Integer detailId) throws Exception;
	/**
	 * 保存运维团队提交的信息
	 * @param detailId
	 * @param updateServerList
	 * @throws Exception
	 */
	public void updateOperationTeamCommit(Integer detailId, String updateServerList,
			String updatePath, String updateFiles, String updateDataBase,
			String updateConfig) throws Exception;
}

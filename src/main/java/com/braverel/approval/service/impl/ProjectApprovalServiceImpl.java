/*
 * Handles project approval requests. saveApproval stamps the creator and times, keeps either value
 * or percentage depending on the nature text, and persists the record. It then registers an
 * approval flow built by buildAN and stores the attachments under the new id. findPages picks one
 * of three DAO query pairs by status and the user's admin rights, and fetches a list only when the
 * count is positive. sendMail notifies approvers with a template mail, and saveProjectFinal copies
 * the final-stage fields onto the stored record.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.ProjectApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.ProjectApproval;
import com.braverel.approval.po.ProjectProgram;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IProjectApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.ISerialService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectApprovalServiceImpl implements IProjectApprovalService {

    private ProjectApprovalDao projectApprovalDao;
    private ISerialService serialService;
    private IFlowApprovalProcessService flowApprovalProcessService;
    private IFlowApprovalService flowApprovalService;
    private AttachmentDao attachmentDao;
    private MailUtils mailUtil;
    private IWeixinApprovalService weixinApprovalService;

    /**
     * Maps each IT system name accepted by buildAN to the condition1 code used to match an
     * approval flow. Names are compared exactly, so an unlisted or differently cased name matches
     * nothing. Two names can share one code, as erp and scogobuy both yield S.
     */
    private static enum ITSystem{
    	ERP("erp","S"),
    	INGDAN("ingdan","I"),
    	SCOGOBUT("scogobuy","S"),
    	ITSYSTEM("itSystem","T");
    	
    	private String itSystemName;
		private String condition1Value;
    	ITSystem(String itSystemName,String condition1Value){
    		this.condition1Value = condition1Value;
    		this.itSystemName=itSystemName;
    	}
    }
    
    /**
     * 生成审批对象
     *
     * @param parentId
     * @param itSystem
     * @param employee
     * @return
     * @throws Exception
     */
    @Override
	public ApprovalNode buildAN(Integer parentId, String itSystem, TUser employee) throws Exception {
        //创建人
        if (employee == null || StringUtil.isEmpty(employee.getNickName())) {
            // A creator without a nick name yields no node, because the nick name is what the node
            // records as its employee.
            return null;
        }
        ApprovalNode an = new ApprovalNode();
        an.setEmployee(employee.getNickName());
        an.setCreateUser(employee);
        an.setParentId(parentId);
        
        //匹配流程
        for(ITSystem system:ITSystem.values()){
        	// The enum names are distinct, so at most one entry sets condition1. A null itSystem
        	// matches none, because equals is called on the enum's name.
        	if(system.itSystemName.equals(itSystem)){
        		an.setCondition1(system.condition1Value);
        	}
        }
        // With no matching system no flow can be chosen, so null is returned instead of a
        // half-built node.
        if(StringUtil.isEmpty(an.getCondition1())){
        	return null;
        }
        
        // Parent name and type both come from the PROJECT app type, which ties the node to project
        // approvals.
        an.setParentName(FlowApprovalConstants.AppType.PROJECT.getParentName());
        an.setType(FlowApprovalConstants.AppType.PROJECT.getTypeCode());
        return an;
    }
    
    /**
     * 生成审批编号
     *
     * @return
     * @throws Exception
     */
    public String createCogobuyNo() throws Exception {
        // The number is the literal PJ followed by whatever the serial service returns for the
        // project serial type, given the yyyyMM pattern and 3 as its last argument.
        StringBuffer so = new StringBuffer("PJ");
        so.append(serialService.saveAndfindSerial(TSerialType.PROJECT.getType(), "yyyyMM", 3));
        return so.toString();
    }


    /**
     * 保存
     *
     * @param projectApproval
     * @param user
     */
    public ProjectApproval saveApproval(ProjectApproval projectApproval, TUser user, List<Attachment> attachments) throws Exception {
        // A missing user is reported as a re-login error before anything is written.
        if (user == null) {
            throw new IllegalSqlParameterException("用户状态异常，请重新登录");
        }
        projectApproval.setCreateUserId(user.getId());
        projectApproval.setCreateUserName(user.getName());
        projectApproval.setCreateTime(new Date());
        // Update time starts equal to create time, so a new record shows no later edit.
        projectApproval.setUpdateTime(projectApproval.getCreateTime());
        projectApproval.setIsDelete(WebSiteDictionary.BYTE_NO);
        // Only one of value and percentage is kept. A nature containing either the
        // internal-service or the no-GMV text keeps value and clears percentage. Any other nature,
        // for example one with neither text, keeps percentage and clears value.
        if(!projectApproval.getNature().contains("对内服务") && !projectApproval.getNature().contains("不产生GMV")){
        	projectApproval.setValue(null);
        }else{
        	projectApproval.setPercentage(null);
        }
        
        //基本信息保存
        projectApprovalDao.saveOrUpdate(projectApproval);

        //保存审批流
        flowApprovalProcessService.save(flowApprovalService.findFap(buildAN(projectApproval.getId(), projectApproval.getSystemName(), user)));

        //附件保存
        attachmentDao.addAll(attachments, user, FlowApprovalConstants.AppType.PROJECT.getParentName(), projectApproval.getId());

        // The returned object is the one passed in, carrying the id read after saveOrUpdate. The
        // flow node and attachments above were keyed on that id, so those two steps must stay
        // after the save.
        return projectApproval;
    }

    /**
     * 发送立项流程邮件
     *
     * @param mails
     * @param projectApproval
     * @param user
     */
    public void sendMail(List<String> mails, ProjectApproval projectApproval, TUser user) {
        // With no recipients or no record there is nothing to send, so the method returns quietly.
        if (mails == null || mails.isEmpty() || projectApproval == null) {
            return;
        }

        // The model gives the projectApproval.ftl template the record and a prompt message naming
        // the creator.
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("projectApproval", projectApproval);
        CogoBuyMail cogoBuyMail = new CogoBuyMail();
        map.put("msg", projectApproval.getCreateUserName() + "提交的项目立项申请流程需要您处理，访问以下链接查看该申请：");
        cogoBuyMail.setToMails(mails.toArray(new String[0]));
        cogoBuyMail.setTitle("[立项申请] - " + projectApproval.getCreateUserName() + "提交的立项申请流程需要您处理 ");
        cogoBuyMail.setTemplate("projectApproval.ftl");
        cogoBuyMail.setModel(map);
        // Replies go to the acting user only when that user has a mail address; otherwise no
        // reply-to is set.
        if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
            cogoBuyMail.setReplyTo(user.getUserMail());
        }
        // Send failures are printed and swallowed, so a mail problem does not propagate to the
        // caller.
        try {
            mailUtil.sendMail(cogoBuyMail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ProjectApproval findById(Integer id) throws Exception {
        return projectApprovalDao.findById(id);
    }

    /**
     * 查找所有记录
     *
     * @param projectApproval
     * @param approvalStatus
     * @param user
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Pages findPages(ProjectApproval projectApproval, String approvalStatus, TUser user, int pageNo, int pageSize) throws Exception {
        Pages pages = new Pages();
        Long count = new Long(0L);
        // An empty status or P selects the pending queue for the user and ignores the
        // projectApproval filter. Other statuses use the filter, unscoped for super or
        // project-module admins and scoped to the user otherwise.
        if (StringUtil.isEmpty(approvalStatus) || approvalStatus.equals("P")) {
            count = projectApprovalDao.findPendingCount(user);
            // The list is fetched only for a positive count. With zero matches the page keeps no
            // list and reports count 0.
            if (count > 0L) {
                pages.setList(projectApprovalDao.findPendingList(user, pageNo, pageSize));
            }
        } else if (user.isSuperManager() || user.isModuleAdministrator(FlowApprovalConstants.AppType.PROJECT.getTypeCode())) {
            count = projectApprovalDao.findSupCount(projectApproval);
            if (count > 0) {
                pages.setList(projectApprovalDao.findSupList(projectApproval, pageNo, pageSize));
            }
        } else {
            count = projectApprovalDao.findAllCount(projectApproval, user);
            if (count > 0L) {
                pages.setList(projectApprovalDao.findAllList(projectApproval, user, pageNo, pageSize));
            }
        }

        pages.setCount(count.intValue());
        pages.setPageNo(pageNo);
        pages.setPageSize(pageSize);
        return pages;
    }


    public ProjectApprovalDao getProjectApprovalDao() {
        return projectApprovalDao;
    }

    public void setProjectApprovalDao(ProjectApprovalDao projectApprovalDao) {
        this.projectApprovalDao = projectApprovalDao;
    }

    public void setSerialService(ISerialService serialService) {
        this.serialService = serialService;
    }

    public void setFlowApprovalProcessService(IFlowApprovalProcessService flowApprovalProcessService) {
        this.flowApprovalProcessService = flowApprovalProcessService;
    }

    public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
        this.flowApprovalService = flowApprovalService;
    }

    public void setAttachmentDao(AttachmentDao attachmentDao) {
        this.attachmentDao = attachmentDao;
    }

    public void setMailUtil(MailUtils mailUtil) {
        this.mailUtil = mailUtil;
    }

    public void setWeixinApprovalService(IWeixinApprovalService weixinApprovalService) {
        this.weixinApprovalService = weixinApprovalService;
    }

    @Override
    public void saveProjectProgram(List<ProjectProgram> projectProgram) throws Exception {
        // The program list goes to the DAO as given, with no fields stamped here.
        projectApprovalDao.save(projectProgram);
    }

    @Override
    public void saveProjectFinal(ProjectApproval projectApproval) throws Exception {
        // An id is required because the update loads the stored record by it.
        if (projectApproval == null || projectApproval.getId() == null) {
            throw new IllegalSqlParameterException();
        }
        ProjectApproval newProjectApproval = projectApprovalDao.findById(projectApproval.getId());
        // Only the three final-stage fields and the update time are copied onto the stored record,
        // and its other fields are left as they are. An id that finds no record is silently
        // ignored.
        if(newProjectApproval != null){
            newProjectApproval.setFinalPriority(projectApproval.getFinalPriority());
            newProjectApproval.setFinalPro(projectApproval.getFinalPro());
            newProjectApproval.setFinalvalue(projectApproval.getFinalvalue());
            newProjectApproval.setUpdateTime(new Date());
            projectApprovalDao.update(newProjectApproval);
        }
    }

}

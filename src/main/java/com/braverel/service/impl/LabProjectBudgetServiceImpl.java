/*
 * Serves lab project budgets. Counts, paged lists and single lookups pass straight through to
 * LabProjectBudgetDao. haveEditRight and haveViewRight decide access from the user's admin flags,
 * the budget's creator and its project's members; viewing also consults the parent project's
 * approval-flow recipients. create validates the request, saves the budget twice so that its
 * number can be built from the generated id, then builds and persists the LAB_BUDGET approval flow
 * and mails the first approvers through sendMail.
 */
package com.braverel.service.impl;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.FlowProcess;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.dao.LabProjectBudgetDao;
import com.braverel.db.dao.LabProjectDao;
import com.braverel.db.dao.LabProjectMemberDao;
import com.braverel.db.model.LabProjectBudgetDistribute;
import com.braverel.db.model.LabProjectBudgetSearch;
import com.braverel.db.po.LabProject;
import com.braverel.db.po.LabProjectBudget;
import com.braverel.db.po.LabProjectMember;
import com.braverel.db.po.TUser;
import com.braverel.service.ILabProjectBudgetService;
import com.braverel.share.util.StringUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.sql.rowset.serial.SerialException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service("labProjectBudgetService")
public class LabProjectBudgetServiceImpl implements ILabProjectBudgetService {
    private Logger log = LoggerFactory.getLogger(getClass());

    @Resource
    private IFlowApprovalService flowApprovalService;

    @Resource
    private LabProjectBudgetDao labProjectBudgetDao;

    @Resource
    private LabProjectMemberDao labProjectMemberDao;

    @Resource
    private LabProjectDao labProjectDao;

    @Resource
    private MailUtils mailUtil; //邮件管理类
    
    @Resource
    private IFlowApprovalProcessService flowApprovalProcessService;
    
    @Override
    public int getProjectListCount(LabProjectBudgetSearch project) throws Exception {
        return labProjectBudgetDao.getProjectListCount(project);
    }

    @Override
    public int getProjectDistributeCount(LabProjectBudgetSearch project) throws Exception {
        return labProjectBudgetDao.getProjectDistributeCount(project);
    }

    /**
     * Paging is left entirely to the DAO; pageNo and pageSize are passed through unchanged.
     */
    @Override
    public List<LabProjectBudget> findProjectList(LabProjectBudgetSearch project, int pageNo, int pageSize)
            throws Exception {
        return labProjectBudgetDao.findProjectList(project, pageNo, pageSize);
    }

    @Override
    public List<LabProjectBudgetDistribute> findBudgetDistribute(
            LabProjectBudgetSearch project,int pageNo, int pageSize) throws Exception {
        return labProjectBudgetDao.findProjectDistribute(project, pageNo, pageSize);
    }

    @Override
    public LabProjectBudget getProjectBudget(int id) throws Exception {
        return labProjectBudgetDao.getLabProjectBudget(id);
    }

    @Override
    public void createwb(List<LabProjectBudget> projectList, HSSFWorkbook wb)
            throws Exception {

    }

    /**
     * Edit is granted to super managers, to LAB_TIMECARD module administrators, to the budget's
     * creator, and to project members whose memberType is 1 or 2. Any other member type, or a null
     * budget or user, yields false.
     */
    @Override
    public boolean haveEditRight(LabProjectBudget project, TUser user)
            throws Exception {
        boolean flag = false;
        if(project!=null&&user!=null){
            if(user.isSuperManager()||user.isModuleAdministrator(AppType.LAB_TIMECARD.getTypeCode())){
                return true;
            }else{
                // Both ids are unboxed with intValue, so neither may be null at this point.
                if(project.getCreateById().intValue() == user.getId().intValue()){
                    return true;
                }
                // The budget's LabProject and its members must be loadable here; this loop is the
                // only place the member-type rule applies.
                for(LabProjectMember member :project.getLabProject().getMembers()){
                    if((member.getMemberType() == 1||member.getMemberType() == 2)&&
                            member.getUserId().intValue() == user.getId().intValue()){
                        return true;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Viewing uses the same admin and creator rules as editing but accepts members of any type. It
     * also accepts any user whose mail is a key in the user-mail map of the approval flow.
     */
    @Override
    public boolean haveViewRight(LabProjectBudget project, TUser user)
            throws Exception {
        boolean flag = false;
        if(project!=null&&user!=null){
            if(user.isSuperManager()||user.isModuleAdministrator(AppType.LAB_TIMECARD.getTypeCode())){
                return true;
            }else{
                if(project.getCreateById().intValue() == user.getId().intValue()){
                    return true;
                }
                for(LabProjectMember member :project.getLabProject().getMembers()){
                    if(member.getUserId().intValue() == user.getId().intValue()){
                        return true;
                    }
                }
                
                //查询审批流程日志
                FlowProcess flowProcess = flowApprovalProcessService.getFlowProcess(AppType.LAB_PROJECT.getParentName(), project.getProjectId());
                Map<String ,String> userMails = flowProcess.getUserMails();
                Iterator iter = userMails.keySet().iterator();
                String key;
                while (iter.hasNext()) {
                    key = (String) iter.next();
                    // The key must equal the user's mail exactly, case included; a user with a
                    // null mail never matches.
                    if(key.equals(user.getUserMail())){
                        return true;
                    }
                    
                }
            }
        }
        return flag;
    }

    /**
     * The order matters: validate, round, attach the project, stamp the creator, save to get an
     * id, derive the budget number, save again, then create the approval flow and send mail.
     */
    @Override
    public LabProjectBudget create(LabProjectBudget projectBudgetData, TUser createUser) throws Exception {
        if(projectBudgetData==null || createUser==null){
            // A null budget or creator is rejected before any DAO call.
            throw new SerialException("NULL");
        }
        if(!labProjectMemberDao.isProjectMember(projectBudgetData.getProjectId(), createUser.getId())){
            throw new Exception(createUser.getName()+"不是项目["+projectBudgetData.getProjectName()+"]的成员！");
        }
        if(!labProjectDao.hasAmt(projectBudgetData.getProjectId())){
            throw new Exception("项目["+projectBudgetData.getProjectName()+"]没有计划预算，不能申请预算！");
        }
        
        double amt = projectBudgetData.getAmt();
        DecimalFormat df = new DecimalFormat("0.00");
        // The amount is rounded to two decimals by formatting and reparsing, using DecimalFormat's
        // default HALF_EVEN mode. For example, 1234.5678 becomes 1234.57.
        projectBudgetData.setAmt(Double.parseDouble(df.format(amt)));
        // The LabProject entity is loaded by projectId so that the saved budget references it.
        LabProject labProject = (LabProject) labProjectBudgetDao.get(LabProject.class,projectBudgetData.getProjectId());
        projectBudgetData.setLabProject(labProject);
        // 抬头详情参数信息
        projectBudgetData.setCreateById(createUser.getId());
        projectBudgetData.setCreateByName(createUser.getName());
        projectBudgetData.setCreateTime(new Date());
        projectBudgetData.setIsDelete(false);
        projectBudgetData.setApprovalStatus("N"); // 待审核

        // The first save must come first because getBudgetId is read right after it to build the
        // number.
        labProjectBudgetDao.save(projectBudgetData);
        // Budget numbers pad the generated id to five digits, e.g. id 42 gives len 3 and "00042";
        // an id longer than five digits is used unpadded.
        int len=5;
        
        // 设置显示预算编号
        len=len-new StringBuilder().append(projectBudgetData.getBudgetId()).toString().length();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // The number is "Y", then today's date as yyyyMMdd, then the padded id. Math.max keeps the
        // substring end from going negative, which would throw for ids longer than five digits.
        projectBudgetData.setBudgetNo(String.format("Y%s%s",sdf.format(new Date()),  "00000".substring(0,Math.max(len,0))+projectBudgetData.getBudgetId()));
        // The second write persists the budget number derived from the generated id.
        labProjectBudgetDao.saveOrUpdate(projectBudgetData);
        
        // 创建请求参数信息
        ApprovalNode approvalNode = new ApprovalNode();
        approvalNode.setCreateUser(createUser);
        approvalNode.setParentId(projectBudgetData.getBudgetId());
        approvalNode.setParentName(AppType.LAB_BUDGET.getParentName());
        approvalNode.setType(AppType.LAB_BUDGET.getTypeCode());
        approvalNode.setDept(createUser.getDept());

        // 获取流程
        List<FlowApprovalProcess> flowList = flowApprovalService.findFap(approvalNode);
        flowApprovalProcessService.save(flowList);
        
        // 发邮件给下一个审批
        List<FlowApprovalProcess> flowList1 = new ArrayList<FlowApprovalProcess>();
        for (FlowApprovalProcess flowApprovalProcess : flowList) {
            FlowApprovalProcess flowApprovalProcess2 = new FlowApprovalProcess();
            BeanUtils.copyProperties(flowApprovalProcess, flowApprovalProcess2);
            flowList1.add(flowApprovalProcess2);
        }
        // 获取邮件组列表
        FlowProcess flowProcess = flowApprovalProcessService.getFlowProcess(flowList1);
        // 发邮件
        sendMail(flowProcess, projectBudgetData, createUser,mailUtil);
        return projectBudgetData;
    }
    
    /**
     * Mails the flow's default recipients using the labProjectBudgetApproval.ftl template, with
     * model keys labProjectBudget and msg. Nothing is sent when the list is null or empty or the
     * budget is null. Every exception is printed and swallowed, never rethrown.
     */
    public void sendMail(FlowProcess flowProcess, LabProjectBudget  projectBudgetData ,TUser user,MailUtils mailUtil){
        try {
            List<String> mails = flowProcess.getDefaultMails();
            log.info(mails.toString());
            if (mails == null || mails.isEmpty() || projectBudgetData==null) {
                return;
            }
            Map<Object, Object> model = new HashMap<Object, Object>();
            model.put("labProjectBudget", projectBudgetData);
            // 创建邮件
            CogoBuyMail mail = new CogoBuyMail();
            // The msg text tells the recipient that the creator applied for a budget and asks them
            // to open the linked request.
            model.put("msg", projectBudgetData.getCreateByName()+"在时间卡系统申请了预算，需要您处理，访问以下链接查看该申请：");
            // 设置目标邮箱，邮件标题，邮件模板
            mail.setToMails(mails.toArray(new String[0]));
            mail.setTitle("[时间卡系统]-[预算管理] - " +projectBudgetData.getCreateByName()+"在时间卡系统申请了预算，需要您处理");
            mail.setTemplate("labProjectBudgetApproval.ftl" );
            // 变量设置
            mail.setModel(model);
            // Reply-to is set to the applicant's address only when the user exists and has a
            // non-empty mail.
            if (user != null&&!StringUtil.isEmpty(user.getUserMail())) {
                mail.setReplyTo(user.getUserMail());
            }
            // 发送邮件
            try {
                mailUtil.sendMail(mail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Manages lab projects. It reads and pages projects through the DAO, creates and updates projects
 * with their member lists, starts an approval flow and mails the approvers, checks edit and view
 * rights, and totals time reports and budgets. On create, the project is saved first so that its
 * generated id can feed the project number, the member rows and the approval node. On update, the
 * approval flow is rebuilt, mail is sent and a history row is written only when the dates, planned
 * amount or planned time change. Members are replaced on update: the old rows are deleted and then
 * re-inserted from the submitted mail lists.
 */
package com.braverel.service.impl;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.FlowProcess;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.core.exception.ServiceException;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.dao.LabProjectDao;
import com.braverel.db.model.LabProjectDataVO;
import com.braverel.db.model.LabProjectSearch;
import com.braverel.db.po.LabProject;
import com.braverel.db.po.LabProjectBudget;
import com.braverel.db.po.LabProjectHistory;
import com.braverel.db.po.LabProjectMember;
import com.braverel.db.po.LabTimeReport;
import com.braverel.db.po.TUser;
import com.braverel.service.ILabProjectService;
import com.braverel.service.IUserService;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name "labProjectService", so callers that look it up by name depend on
 * this string.
 */
@Service("labProjectService")
public class LabProjectServiceImpl implements ILabProjectService {

  private Logger log = LoggerFactory.getLogger(this.getClass());
  
  @Resource
  private IFlowApprovalService flowApprovalService;

  @Resource
  private IFlowApprovalProcessService flowApprovalProcessService;
  @Resource
  private IUserService userService;

  /**
   * This is the mail sender passed explicitly into sendMail by create and update.
   */
  @Resource
  private MailUtils mailUtil;

  @Resource
  private LabProjectDao labProjectDao;
  
  @Resource
  private ThreadPoolTaskExecutor taskExecutor;

  /**
   * Pairs with findProjectList: given the same search object, it gives the total used to page that
   * list.
   */
  @Override
  public int getProjectListCount(LabProjectSearch project) throws Exception {
    return labProjectDao.getProjectListCount(project);
  }

  @Override
  public List<LabProject> findProjectList(LabProjectSearch project, int pageNo, int pageSize) throws Exception {
    return labProjectDao.findProjectList(project, pageNo, pageSize);
  }

  @Override
  public LabProject getProject(int id) throws Exception {
    return labProjectDao.getLabProject(id);
  }

  /**
   * Throws ServiceException("NULL") when either argument is null. Otherwise it builds the project
   * from the VO, saves it, assigns a number, saves the members, and then starts an approval flow
   * and mails the approvers. Every new project starts with approval status "N" and not deleted,
   * and the creator's department becomes the project department.
   */
  @Override
  public LabProject create(LabProjectDataVO projectData, TUser user) throws Exception {
    if (projectData == null || user == null)
      throw new ServiceException("NULL");
    LabProject project = new LabProject();
    BeanUtils.copyProperties(projectData, project);
    project.setCreateById(user.getId());
    project.setCreateByName(user.getName());
    project.setCreateTime(new Date());
    project.setIsDelete(false);
    project.setApprovalStatus("N");
    // The dates are parsed from the VO's string fields with the same DateUtil call that update
    // uses, so the comparisons in update see values parsed the same way.
    project.setStartDate(DateUtil.getDate(projectData.getStartDateStr(), 6));
    project.setEndDate(DateUtil.getDate(projectData.getEndDateStr(), 6));
    project.setProjectDept(user.getDept());
    // The first save has to come before numbering, because the project id used below only exists
    // after the DAO saves the row.
    labProjectDao.save(project);
    int len = 5;
    // Zero-pads the generated id to five digits, e.g. id 42 gives length 2, len 3, and project
    // number "00042". An id with more than five digits is used as it is, with no padding.
    len = Math.max(0, 5 - String.valueOf(project.getProjectId()).length());
    project.setProjectNo("00000".substring(0, len) + project.getProjectId());
    // A second write stores the project number derived from the id.
    labProjectDao.saveOrUpdate(project);
    
    //保存项目成员
    saveMembers(projectData, user, project);

    // The node describes this project, its creator and the department to findFap, which returns
    // the approval flow records that are then saved.
    ApprovalNode an = new ApprovalNode();
    an.setCreateUser(user);
    an.setParentId(project.getProjectId());
    an.setParentName(AppType.LAB_PROJECT.getParentName());
    an.setType(AppType.LAB_PROJECT.getTypeCode());
    an.setDept(user.getDept());

    List<FlowApprovalProcess> flowList = flowApprovalService.findFap(an);
    flowApprovalProcessService.save(flowList);
    
    //发送审批邮件
    List<FlowApprovalProcess> copies = new ArrayList<FlowApprovalProcess>();
    // getFlowProcess receives shallow BeanUtils copies of the saved flow records rather than the
    // records themselves.
    for (FlowApprovalProcess flowApprovalProcess : flowList) {
      FlowApprovalProcess copy = new FlowApprovalProcess();
      BeanUtils.copyProperties(flowApprovalProcess, copy);
      copies.add(copy);
    }
    FlowProcess flowProcess = flowApprovalProcessService.getFlowProcess(copies);
    // sendMail catches its own exceptions, so a mail failure does not stop create from returning
    // the project.
    sendMail(flowProcess, project, user, mailUtil);
    return project;
  }
  
  /**
   * Mails the flow's default recipients about a project awaiting approval. It returns silently
   * when there are no recipients or no project. The template model holds the project under
   * "labProject" and the message text under "msg". Errors are printed and never rethrown.
   */
  public void sendMail(FlowProcess flowProcess,LabProject labProject,TUser user,MailUtils mailUtil){
    try {
      List<String> mails = flowProcess.getDefaultMails();
      log.info(mails.toString());
      if(mails == null || mails.isEmpty() || labProject == null) return;
      Map<Object, Object> map = new HashMap<Object, Object>();
      map.put("labProject", labProject);
      CogoBuyMail cogoBuyMail = new CogoBuyMail();
      map.put("msg", labProject.getCreateByName()
          + "在时间卡系统申请了项目，需要您处理，访问以下链接查看该申请：");
      cogoBuyMail.setToMails(mails.toArray(new String[0]));
      cogoBuyMail.setTitle("[时间卡系统]-[项目管理] - " + labProject.getCreateByName()
          + "在时间卡系统申请了项目，需要您处理");
      cogoBuyMail.setTemplate("labProjectApproval.ftl");
      cogoBuyMail.setModel(map);
      
      // Replies go to the acting user only when that user has a non-empty mail address; otherwise
      // no reply-to is set.
      if (user != null && !StringUtil.isEmpty(user.getUserMail()))
        cogoBuyMail.setReplyTo(user.getUserMail());
      // The inner catch swallows a failed send so that it cannot escape to the caller.
      try{
        mailUtil.sendMail(cogoBuyMail);
      }catch(Exception e){
        e.printStackTrace();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Writes the given entity as it is, with no rights check, no approval restart and no member
   * handling.
   */
  @Override
  public LabProject updateProject(LabProject project) throws Exception {
    labProjectDao.update(project);
    return project;
  }

  @Override
  public void delProject(Integer id) throws Exception {
    // Loads the project by id first and passes the loaded entity to the DAO delete.
    labProjectDao.delete(this.getProject(id));
  }

  @Override
  public void createwb(List<LabProject> projectList, HSSFWorkbook wb) throws Exception {
  }
  
  /**
   * The checks run in order and the first match wins: null input denies, a super manager or an
   * administrator of the LAB_TIMECARD module is allowed, then the creator, then any member of type
   * 1 or 2. saveMembers writes type 1 for leaders and type 2 for managers, so staff (type 3) can
   * view but not edit.
   */
  @Override
  public boolean haveEditRight(LabProject project, TUser user) throws Exception {
    if (project == null || user == null)
      return false;
    if (user.isSuperManager()
        || user.isModuleAdministrator(AppType.LAB_TIMECARD.getTypeCode()))
      return true;

    // The ids are compared with intValue because == on two Integer objects compares references and
    // can fail for equal values.
    if (project.getCreateById().intValue() == user.getId().intValue())
      return true;

    for (LabProjectMember member : project.getMembers()) {
      if (member.getMemberType().intValue() == 1 || member.getMemberType().intValue() == 2) {
        if (member.getUserId().intValue() == user.getId().intValue())
          return true;
      }
    }

    return false;
  }

  /**
   * Uses the same admin and creator checks as haveEditRight, but accepts a member of any type. As
   * a last step it accepts any user whose mail is a key in the project's approval flow user mails.
   */
  @Override
  public boolean haveViewRight(LabProject project, TUser user) throws Exception {
    if (project == null || user == null)
      return false;

    if (user.isSuperManager()
        || user.isModuleAdministrator(AppType.LAB_TIMECARD.getTypeCode()))
      return true;

    if (project.getCreateById().intValue() == user.getId().intValue())
      return true;

    for (LabProjectMember member : project.getMembers()) {
      if (member.getUserId().intValue() == user.getId().intValue())
        return true;
    }
    // The approval flow is loaded only after every cheaper check has failed.
    FlowProcess flowProcess = flowApprovalProcessService.getFlowProcess(AppType.LAB_PROJECT.getParentName(), project.getProjectId());
    //添加审批人可以进入页面的判断
    Map<String, String> userMails = flowProcess.getUserMails();
    for(String key : userMails.keySet()){
      if(key.equals(user.getUserMail()))
        return true;
    }
    return false;
  }

  /**
   * Inserts one member row per known user in each of the three mail lists: leaders as type 1,
   * managers as type 2 and staff as type 3. The same person listed in two lists gets two rows.
   * Every row records the acting user as its creator and the project's id and name.
   */
  private void saveMembers(LabProjectDataVO projectData, TUser user, LabProject project) throws Exception{
    //保存项目负责人
    if (projectData.getLeadingMails() != null) {
      // Removes duplicates in place by rebuilding the caller's list from a HashSet. For example
      // ["a","b","a"] becomes two entries, in HashSet iteration order rather than input order.
      HashSet<String> uniqueMails = new HashSet<String>(projectData.getLeadingMails());
      projectData.getLeadingMails().clear();
      projectData.getLeadingMails().addAll(uniqueMails); 
      
      for (String mail : projectData.getLeadingMails()) {
        TUser mailUser = userService.findByEmail(mail);
        // A mail with no matching user is skipped silently, so no row is written for it.
        if (mailUser == null)
          continue;
        LabProjectMember member = new LabProjectMember();
        member.setProjectId(project.getProjectId());
        member.setCreateById(user.getId());
        member.setCreateByName(user.getName());
        member.setCreateTime(new Date());
        member.setMemberType(1);
        member.setProjectName(project.getProjectName());
        member.setUserId(mailUser.getId());
        member.setUserName(mailUser.getName());
        member.setUserMail(mailUser.getUserMail());
        member.setUserEnName(mailUser.getEnName());
        labProjectDao.save(member);
      } 
    }

    //保存项目经理
    if (projectData.getManageMails() != null) {
      HashSet<String> uniqueMails = new HashSet<String>(projectData.getManageMails());
      projectData.getManageMails().clear();
      projectData.getManageMails().addAll(uniqueMails); 
      for (String mail : projectData.getManageMails()) {
        TUser mailUser = userService.findByEmail(mail);
        if (mailUser == null)
          continue;
        LabProjectMember member = new LabProjectMember();
        member.setProjectId(project.getProjectId());
        member.setCreateById(user.getId());
        member.setCreateByName(user.getName());
        member.setCreateTime(new Date());
        member.setMemberType(2);
        member.setProjectName(project.getProjectName());
        member.setUserId(mailUser.getId());
        member.setUserName(mailUser.getName());
        member.setUserMail(mailUser.getUserMail());
        member.setUserEnName(mailUser.getEnName());
        labProjectDao.save(member);
      }
    }
    
    //保存项目参与人员
    if (projectData.getStaffMails() != null) {
      HashSet<String> uniqueMails = new HashSet<String>(projectData.getStaffMails());
      projectData.getStaffMails().clear();
      projectData.getStaffMails().addAll(uniqueMails); 
      
      for (String mail : projectData.getStaffMails()) {
        TUser mailUser = userService.findByEmail(mail);
        if (mailUser == null)
          continue;
        LabProjectMember member = new LabProjectMember();
        member.setProjectId(project.getProjectId());
        member.setCreateById(user.getId());
        member.setCreateByName(user.getName());
        member.setCreateTime(new Date());
        member.setMemberType(3);
        member.setProjectName(project.getProjectName());
        member.setUserId(mailUser.getId());
        member.setUserName(mailUser.getName());
        member.setUserMail(mailUser.getUserMail());
        member.setUserEnName(mailUser.getEnName());
        labProjectDao.save(member);
      }  
    }
  }
  /**
   * Throws ServiceException("NULL") on null input, then loads the stored project by the VO's id.
   * It first compares the old and new planning values, and only afterwards overwrites the fields
   * and replaces the members.
   */
  @Override
  public LabProject update(LabProjectDataVO projectData, TUser user) throws Exception {
    if (projectData == null || user == null)
      throw new ServiceException("NULL");
    
    LabProject project = this.getProject(projectData.getProjectId());
    
    LabProjectHistory history = new LabProjectHistory();
    boolean changeFlag = false;
    // A stored start date of null always counts as a change. The history row keeps the old value
    // of each field that changed.
    if(project.getStartDate() == null || project.getStartDate().compareTo(DateUtil.getDate(projectData.getStartDateStr(), 6)) != 0) {
        changeFlag = true;
        history.setOldStartDate(project.getStartDate());
    }
    if(project.getEndDate() == null || project.getEndDate().compareTo(DateUtil.getDate(projectData.getEndDateStr(), 6)) != 0) {
        changeFlag = true;
        history.setOldEndDate(project.getEndDate());
    }
    
    // A null stored amount counts as 0, and differences up to 1e-5 are ignored. For example a
    // stored 100.0 against a new 100.000001 is no change, while 100 against 101 sets changeFlag.
    Double planAmt = project.getPlanAmt();
    planAmt = planAmt == null? 0 : planAmt;
    if(Math.abs(planAmt - projectData.getPlanAmt()) > 1.0e-5) {
        changeFlag = true;
        history.setOldPlanAmt(project.getPlanAmt());
    }
    
    Double planTime = project.getPlanTime();
    planTime = planTime == null? 0 : planTime;
    if(Math.abs(planTime - projectData.getPlanTime()) > 1.0e-5) {
        changeFlag = true;
        history.setOldPlanTime(project.getPlanTime());
    }
    // The existing flow is deleted before a new one is built, so the project never has two flows
    // at once.
    if(changeFlag){
    	//删除原审批节点
      flowApprovalProcessService.deleteFlowProcess(AppType.LAB_PROJECT.getParentName(), project.getProjectId());
      ApprovalNode an = new ApprovalNode();
      an.setCreateUser(user);
      an.setParentId(project.getProjectId());
      an.setParentName(AppType.LAB_PROJECT.getParentName());
      an.setType(AppType.LAB_PROJECT.getTypeCode());
      an.setDept(user.getDept());
  
      List<FlowApprovalProcess> flowList = flowApprovalService.findFap(an);
      flowApprovalProcessService.save(flowList);
      
    	//发送审批邮件
      List<FlowApprovalProcess> copies = new ArrayList<FlowApprovalProcess>();
      for (FlowApprovalProcess flowApprovalProcess : flowList) {
        FlowApprovalProcess copy = new FlowApprovalProcess();
        BeanUtils.copyProperties(flowApprovalProcess, copy);
        copies.add(copy);
      }
      FlowProcess flowProcess = flowApprovalProcessService.getFlowProcess(copies);
      sendMail(flowProcess, project, user, mailUtil);
    }
    
    // The submitted values overwrite the stored ones, except that a null project status keeps the
    // current status.
    project.setProjectName(projectData.getProjectName());
    project.setParentProjectId(projectData.getParentProjectId());
    project.setParentProjectName(projectData.getParentProjectName());
    project.setStartDate(DateUtil.getDate(projectData.getStartDateStr(), 6));
    project.setEndDate(DateUtil.getDate(projectData.getEndDateStr(), 6));
    project.setPlanAmt(projectData.getPlanAmt());
    project.setPlanTime(projectData.getPlanTime());
    project.setDescription(projectData.getDescription());
    if(projectData.getProjectStatus()!=null)
      project.setProjectStatus(projectData.getProjectStatus());
    project.setFinishReason(projectData.getFinishReason());
  
    //删除原有项目成员
    labProjectDao.delete(project.getMembers());
    // The project is saved after its old members are deleted. saveMembers then inserts the new
    // members from the VO lists.
    labProjectDao.saveOrUpdate(project);
    saveMembers(projectData, user, project);
    
    //如果修改导致发送审批邮件,保存历史记录
    if(changeFlag){
        // Same-named properties are copied from the updated project into the history row, which is
        // then stamped with the current time and the acting user.
        BeanUtils.copyProperties(project, history);
        history.setHistoryTime(new Date());
        history.setCreateByName(user.getName());
        history.setCreateTime(new Date());
        history.setCreateById(user.getId());
        labProjectDao.save(history);
    }
    return project;
  }

  /**
   * The DAO returns a boxed number, which is unboxed here with intValue.
   */
  @Override
  public int getPendingListCount(LabProjectSearch labProjectSearch, TUser user) throws Exception {
    int count = labProjectDao.getPendingCount(labProjectSearch, user).intValue();
    return count;
  }

  @Override
  public List<?> findPendingList(LabProjectSearch labProjectSearch, TUser user, int pageNo, int pageSize)
      throws Exception {
    return labProjectDao.findPendingList(labProjectSearch, user, pageNo, pageSize);
  }

  /**
   * Sums the report hours twice, by creator name and by work content, and stores both maps on the
   * VO. For example the reports (A, coding, 2), (A, test, 3) and (B, coding, 1) give byPerson A=5,
   * B=1 and byWork coding=3, test=3. Two people with the same name are added together.
   */
  @Override
  public void labProjectTimeSum(LabProjectDataVO project) {
    Set<LabTimeReport> set = project.getTimeReports();
    Map<String,Double> byPerson = new HashMap<String,Double>();
    Map<String,Double> byWork = new HashMap<String,Double>();
    for(LabTimeReport labTimeReport : set){
      if(byPerson.containsKey(labTimeReport.getCreateByName())){
        byPerson.put(labTimeReport.getCreateByName(), byPerson.get(labTimeReport.getCreateByName())+labTimeReport.getTotalTime());
      }else{
        byPerson.put(labTimeReport.getCreateByName(), labTimeReport.getTotalTime());
      }
      if(byWork.containsKey(labTimeReport.getWorkContent())){
        byWork.put(labTimeReport.getWorkContent(), byWork.get(labTimeReport.getWorkContent())+labTimeReport.getTotalTime());
      }else{
        byWork.put(labTimeReport.getWorkContent(), labTimeReport.getTotalTime());
      }
    }
    project.setTimeReportSumByPerson(byPerson);
    project.setTimeReportSumByWork(byWork);
  }

  /**
   * Sums the budget amounts by creator name and by budget type in the same way. For example (A,
   * travel, 10) and (A, gear, 5) give byPerson A=15, and travel=10 and gear=5 by type.
   */
  @Override
  public void labProjectBudgetSum(LabProjectDataVO project) {
    Set<LabProjectBudget> set = project.getBudgets();
    Map<String,Double> byPerson = new HashMap<String,Double>();
    Map<String,Double> byType = new HashMap<String,Double>();
    for(LabProjectBudget budget : set){
      if(byPerson.containsKey(budget.getCreateByName())){
        byPerson.put(budget.getCreateByName(), byPerson.get(budget.getCreateByName())+budget.getAmt());
      }else{
        byPerson.put(budget.getCreateByName(), budget.getAmt());
      }
      if(byType.containsKey(budget.getType())){
        byType.put(budget.getType(), byType.get(budget.getType())+budget.getAmt());
      }else{
        byType.put(budget.getType(), budget.getAmt());
      }
    }
    project.setBudgetSumByPerson(byPerson);
    project.setBudgetSumByType(byType);
  }
}

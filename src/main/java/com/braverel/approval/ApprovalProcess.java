/*
 * Turns the raw approval rows for one record into an ordered list of approval steps, and works out
 * who may approve or abandon at the current step. The constructor runs init once. Adjacent rows
 * that share an apprIndex are folded into one step, each row becoming a StatusInfo. Each step then
 * gets a time cost, and the step flagged current fills the approver, abandoner and default-mail
 * lists. Finally each step's infos are sorted so the first one can become its headline statusInfo.
 * The getters expose this result, and the setters replace it without running init again.
 */
package com.braverel.approval;

import com.braverel.approval.po.Approval;
import com.braverel.payment.po.StatusInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 审核流程类，封装审核流程对象
 *  1.返回流程列表
 *  2.返回当前状态下的邮件列表
 *  3.返回当前状态下等待审核的用户id
 *  4.返回当前状态下可以弃审的用户id
 *  5.返回当前状态的索引
 *
 */
public class ApprovalProcess {
    /**
     * Merged steps, one per run of adjacent rows with equal apprIndex, in input order; null when
     * the constructor got a null or empty list.
     */
    private List<Approval> approvals;

    /**
     * apprIndex of the current step; if several steps are flagged current, the last one wins, and
     * it stays null if none is.
     */
    private Integer currentIndex;

    private Approval currentStatus;

    /**
     * Ids of users at the current step who have not approved yet; created on first add, so it
     * stays null when there are none.
     */
    private  List<Integer> approvalUsers;

    /**
     * Ids allowed to abandon: approvers of the current step, or, when nobody there has approved,
     * every user of the previous step.
     */
    private List<Integer> abandonUsers;

    /**  StatusInfo 排序 ,比较器  */
    private class StatusInfoComparator implements Comparator<StatusInfo> {
        /**
         * Puts unapproved infos before approved ones and orders each group by user name, so after
         * sorting the first element is an unapproved user whenever the step has one.
         */
        public int compare(StatusInfo s1,StatusInfo s2) {
            // A null on either side counts as equal, leaving its position to the sort's stable
            // ordering.
            if(s1==null || s2==null)return 0;
            if(s1.isApprovaled()){
                if(s2.isApprovaled()){
                    return s1.getUser().getName().compareTo(s2.getUser().getName());
                }else{
                    return 1;
                }
            }else{
                if(s2.isApprovaled()){
                    return -1;
                }else{
                    return s1.getUser().getName().compareTo(s2.getUser().getName());
                }
            }
        }
    }

    /** 审核用户邮件，key 为邮件地址, value 为nickName */
    private Map<String, String> userMails = new HashMap<String,String>();
    /**
     * Mail addresses of the users in the step after the current one, filled only while init
     * handles the current step.
     */
    private List<String> defaultMails = new ArrayList<String>();

    public ApprovalProcess(List<Approval> apps){
        init(apps);
    }

    /**
     * Null-safe, so it returns false when init found no abandoning users.
     */
    public boolean canAbandon(Integer userId){
        if(null!=abandonUsers && abandonUsers.contains(userId)){
            return true;
        }
        return false;
    }

    public boolean canApproval(Integer userId){
        if(null!=approvalUsers && approvalUsers.contains(userId)){
            return true;
        }
        return false;
    }

    public List<Approval> getApprovals() {
        return approvals;
    }

    public void setApprovals(List<Approval> approvals) {
        this.approvals = approvals;
    }

    public Integer getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(Integer currentIndex) {
        this.currentIndex = currentIndex;
    }


    public List<Integer> getApprovalUsers() {
        return approvalUsers;
    }

    public void setApprovalUsers(List<Integer> approvalUsers) {
        this.approvalUsers = approvalUsers;
    }

    public List<Integer> getAbandonUsers() {
        return abandonUsers;
    }

    public void setAbandonUsers(List<Integer> abandonUsers) {
        this.abandonUsers = abandonUsers;
    }

    public Map<String, String> getUserMails() {
        return userMails;
    }

    public void setUserMails(Map<String, String> userMails) {
        this.userMails = userMails;
    }

    public List<String> getDefaultMails() {
        return defaultMails;
    }

    public void setDefaultMails(List<String> defaultMails) {
        this.defaultMails = defaultMails;
    }

    /** 分析审核信息，得出当前审核任务
     *
     * @param apps
     */
    private void init(List<Approval> apps){
        // On null or empty input every list but the two mail collections stays null.
        if(apps==null || apps.size() ==0)return;
        approvals = new ArrayList<Approval>();
        // Tracks whether every row merged so far into the last step is approved ("1"); it is reset
        // whenever a new step starts.
        boolean approvaled = true;
        for(Approval app:apps){
            if(approvals.size()>0 ){
                // Only consecutive rows merge, so the input must be grouped by apprIndex; a repeat
                // of an index after a different one starts a new step.
                if(app.getApprIndex().equals(approvals.get(approvals.size()-1).getApprIndex())){
                    // Any merged row flagged current or unapproved marks the whole step that way.
                    if(app.getIsCurrent().equals("1")){
                        approvals.get(approvals.size()-1).setIsCurrent("1");
                    }
                    if(app.getApprovaled().equals("0")){
                        approvals.get(approvals.size()-1).setApprovaled("0");
                    }
                    approvaled = approvaled&&app.getApprovaled().equals("1");
                    // The step keeps the latest approval time of its rows. Example: rows at 09:00
                    // and 11:00 leave 11:00.
                    if(null!=app.getApprovalTime()){
                        if(null!=approvals.get(approvals.size()-1).getApprovalTime()){
                            if(approvals.get(approvals.size()-1).getApprovalTime().before(app.getApprovalTime())){
                                approvals.get(approvals.size()-1).setApprovalTime(app.getApprovalTime());
                            }
                        }else{
                            approvals.get(approvals.size()-1).setApprovalTime(app.getApprovalTime());
                        }

                    }
                    // Extra rows add their own StatusInfo to the step's first row, which
                    // represents the whole step from here on.
                    approvals.get(approvals.size()-1).addInfo(new StatusInfo(app.getApprovaled().equals("1"),app.getApprovalUser(),null,app.getApprovalTime()));
                }else{
                    // A step that is not fully approved loses its approval time, so the next
                    // step's time cost is not measured from a partial approval.
                    if(!approvaled){
                        approvals.get(approvals.size()-1).setApprovalTime(null);
                    }
                    app.addInfo(new StatusInfo(app.getApprovaled().equals("1"),app.getApprovalUser(),null,app.getApprovalTime()));
                    approvals.add(app);
                    approvaled = app.getApprovaled().equals("1");
                }
            }else{
                app.addInfo(new StatusInfo(app.getApprovaled().equals("1"),app.getApprovalUser(),null,app.getApprovalTime()));
                approvals.add(app);
                approvaled = app.getApprovaled().equals("1");
            }
            if(null!=app.getApprovalUser()){
                // Keyed by mail, so a user who appears in several rows keeps one entry, with the
                // last nickname seen.
                userMails.put(app.getApprovalUser().getUserMail(), app.getApprovalUser().getNickName());
            }
        }
        // Read once, so every pending user is timed against the same moment.
        Date now = new Date();
        for(int i =0;i<approvals.size();i++){
            Approval app = approvals.get(i);
            if(i>0){
                Approval pre =  approvals.get(i-1);
                // Time cost runs from the previous step's approval time to this user's approval
                // time, or to now if the user has not approved; nothing is set when the previous
                // step has no time.
                if(null!=app.getStatusInfos() && app.getStatusInfos().size()>0 && null!=pre.getApprovalTime()){
                    for(StatusInfo info:app.getStatusInfos()){
                        if(null!=info.getApprovalTime()){
                            info.setTimeCost(timeDiff(pre.getApprovalTime(), info.getApprovalTime()));
                        }else{
                            info.setTimeCost(timeDiff(pre.getApprovalTime(), now));
                        }
                    }
                }
            }
            // Only the step flagged current fills the user lists and mails.
            if(app.getIsCurrent().equals("1")){
                //设置下一步审核待办用户

                boolean approval = false;
                if(null!=app.getStatusInfos() && app.getStatusInfos().size()>0) {
                    for(StatusInfo info:app.getStatusInfos()){
                        if(!info.isApprovaled()){
                            if(null!=info.getUser()){
                                addApprovalUser(info.getUser().getId());
                            }
                        }else{
                            approval = true;
                            // An approved user in the current step can take the approval back.
                            addAbandonUser(info.getUser().getId());
                        }

                    }
                }
                // If nobody in the current step has approved yet, and the step is at position 2 or
                // later, every user of the previous step may abandon instead.
                if(!approval && i>1){
                    for(StatusInfo info:approvals.get(i-1).getStatusInfos()){
                        addAbandonUser(info.getUser().getId());
                    }
                }
                if(i<approvals.size()-2 && null!=approvals.get(i+1).getStatusInfos() && approvals.get(i+1).getStatusInfos().size()>0){
                    for(StatusInfo info :approvals.get(i+1).getStatusInfos()){
                        if(null!=info && null!=info.getUser()){
                            defaultMails.add(info.getUser().getUserMail());
                        }
                    }
                }
                // Records the step's own apprIndex rather than the loop position i.
                currentIndex = app.getApprIndex();
                currentStatus = app;
            }
        }
        //排序
        StatusInfoComparator comparator = new StatusInfoComparator();
        // Every step is sorted, then its first info becomes the step's statusInfo and is taken out
        // of the list. So the list keeps only the remaining users.
        for(Approval app:approvals){
            if(null!=app.getStatusInfos() && app.getStatusInfos().size()>0){
                Collections.sort(app.getStatusInfos(), comparator);
            }
            app.setStatusInfo(app.getStatusInfos().get(0));
            app.getStatusInfos().remove(0);
        }
    }



    /**
     * Creates the list on first use, so approvalUsers stays null until a pending user is found.
     */
    private void addApprovalUser(Integer userId){
        if(null==approvalUsers){
            approvalUsers = new ArrayList<Integer>();
        }
        approvalUsers.add(userId);
    }

    private void addAbandonUser(Integer userId){
        if(null==abandonUsers){
            abandonUsers = new ArrayList<Integer>();
        }
        abandonUsers.add(userId);
    }

    /**
     * 时间差
     *
     * @param start 开始时间
     * @param end   结束时间
     * @return
     */
    private String timeDiff(Date start, Date end) {
        // Whole days, then leftover hours, then leftover minutes. Example: 27h25m gives day=1,
        // hour=3, min=25, so "1天3小时25分".
        long time = end.getTime() - start.getTime();
        long day = time / (24 * 60 * 60 * 1000);
        long hour = (time / (60 * 60 * 1000) - day * 24);
        long min = ((time / (60 * 1000)) - day * 24 * 60 - hour * 60);
        StringBuffer sb = new StringBuffer();
        // Hours are shown with days even when zero, as in "2天0小时5分"; a difference under one hour
        // gives only minutes, such as "45分".
        if(day>0){
            sb.append(day+"天");
            sb.append(hour+"小时");
        }else if(hour>0){
            sb.append(hour+"小时");

        }
        sb.append(min+"分");
        return sb.toString();
    }

    public Approval getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(Approval currentStatus) {
        this.currentStatus = currentStatus;
    }
}

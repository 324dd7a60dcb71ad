/*
 * Holds one project record: its number, type code and loaded type, name, actual and planned start
 * and end dates, reminder cycle settings, the people involved as both ids and loaded user objects,
 * status and timestamps, plus sets of remarks, reminder users and attachments. Besides plain
 * accessors, it builds display labels for the reminder cycle and reminder day, and counts days or
 * weeks from its dates, using the current clock wherever an end date is missing. The derived
 * getters only read fields and store nothing, so their results change with time and with whatever
 * the setters last wrote. getUnUpdateWeek relies on getContinued to decide whether to count at
 * all.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public class TProject implements Serializable {

	//主键自增ID
    private Integer id;
   
    //项目编号
    private String projectNo;
    //项目类型编码
    private String typeCode;
    //项目类型
    private TProjectType projectType;
    //项目名称
    private String name;

    //开始时间
    private Date startTime;
    //结束时间
    private Date endTime;
    //提醒周期(7:周,14:两周,21:三周,30:月,90:季度)
    private Integer remindCycle;
    //创建人
    private Integer createUser;
    //创建人
    private TUser createTUser;
    //负责人
    private Integer personCharge;
    //负责人
    private TUser personChargeTUser;
    //跟随人
    private Integer follower;
    //跟随人
    private TUser followerTUser;
    //上报人
    private Integer reportTo;
    //影响程度
    private Integer affectLevel;
    
    //状态
    private Integer status;
    //添加时间
    private Date addTime;
    //修改时间
    private Date updateTime;

    /**项目备注*/
    private Set<TProjectRemark> remarks;

    /**项目-提醒人*/
    private Set<TProjectReUser> projectReUsers;
    
    /**项目附件*/
    private Set<TProjectAttachment> attachments;
    
    /**责任人 IDs*/
    private String reUserID;
    /**上报人IDs*/
    private String reUserReportID;
    /**跟随人IDs*/
    private String reUserFollowID;
    /**后台修改项目时所存储的修改者的id*/
    private Integer operatorId;
    /**首次提醒日期**/
    private Date noticeTime;

    /**提醒日（周期小于一月时为星期X，每月时为X号）**/
    private Integer remindCycleDay;

    /**优先级**/
    private Integer priorityLevel;
	/** 项目进展 */
	private Integer progress;
	/** 计划开始时间 */
	private Date planStartTime;
	/** 计划结束时间 */
	private Date planEndTime;
	/** 所需资金 */
	private Double needFunds;
    
	/**
	 * Read and written only through its own accessors; no derived method here uses it.
	 */
	private String keyword;
	
    /**
     * Returns the responsible-user IDs string exactly as set; nothing in this class parses it or
     * keeps it in step with projectReUsers.
     */
    public String getReUserID() {
        return reUserID;
    }

    public void setReUserID(String reUserID) {
        this.reUserID = reUserID;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

	public String getProjectNo() {
		return projectNo;
	}

	public void setProjectNo(String projectNo) {
		this.projectNo = projectNo;
	}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Integer getRemindCycle() {
        return remindCycle;
    }

    public void setRemindCycle(Integer remindCycle) {
        this.remindCycle = remindCycle;
    }

    /**
     * The creator is held twice, as this id and as createTUser, and each setter touches only its
     * own field, so callers must keep the pair consistent. The same holds for personCharge with
     * personChargeTUser and for follower with followerTUser.
     */
    public Integer getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Integer createUser) {
        this.createUser = createUser;
    }

    public TUser getCreateTUser() {
		return createTUser;
	}

	public void setCreateTUser(TUser createTUser) {
		this.createTUser = createTUser;
	}

	public Integer getPersonCharge() {
        return personCharge;
    }

    public void setPersonCharge(Integer personCharge) {
        this.personCharge = personCharge;
    }

    public TUser getPersonChargeTUser() {
		return personChargeTUser;
	}

	public void setPersonChargeTUser(TUser personChargeTUser) {
		this.personChargeTUser = personChargeTUser;
	}

	public Integer getFollower() {
		return follower;
	}

	public void setFollower(Integer follower) {
		this.follower = follower;
	}

	public TUser getFollowerTUser() {
		return followerTUser;
	}

	public void setFollowerTUser(TUser followerTUser) {
		this.followerTUser = followerTUser;
	}

	public Integer getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(Integer priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public Integer getAffectLevel() {
        return affectLevel;
    }

    public void setAffectLevel(Integer affectLevel) {
        this.affectLevel = affectLevel;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }
    
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    /**
     * Returns the stored set reference itself, so changes made through it change this project's
     * remarks.
     */
    public Set<TProjectRemark> getRemarks() {
        return remarks;
    }

    public void setRemarks(Set<TProjectRemark> remarks) {
        this.remarks = remarks;
    }

    public Set<TProjectReUser> getProjectReUsers() {
        return projectReUsers;
    }

    public void setProjectReUsers(Set<TProjectReUser> projectReUsers) {
        this.projectReUsers = projectReUsers;
    }

	public Integer getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}

	public String getReUserReportID() {
		return reUserReportID;
	}

	public void setReUserReportID(String reUserReportID) {
		this.reUserReportID = reUserReportID;
	}

	public Date getNoticeTime() {
		return noticeTime;
	}

	public void setNoticeTime(Date noticeTime) {
		this.noticeTime = noticeTime;
	}

	public Integer getRemindCycleDay() {
		return remindCycleDay;
	}

	public void setRemindCycleDay(Integer remindCycleDay) {
		this.remindCycleDay = remindCycleDay;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	
	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public TProjectType getProjectType() {
		return projectType;
	}

	public void setProjectType(TProjectType projectType) {
		this.projectType = projectType;
	}

	public Date getPlanStartTime() {
		return planStartTime;
	}

	public void setPlanStartTime(Date planStartTime) {
		this.planStartTime = planStartTime;
	}

	public Date getPlanEndTime() {
		return planEndTime;
	}

	public void setPlanEndTime(Date planEndTime) {
		this.planEndTime = planEndTime;
	}

	public Double getNeedFunds() {
		return needFunds;
	}

	public void setNeedFunds(Double needFunds) {
		this.needFunds = needFunds;
	}	

	public String getReUserFollowID() {
		return reUserFollowID;
	}

	public void setReUserFollowID(String reUserFollowID) {
		this.reUserFollowID = reUserFollowID;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	/**
	 * Returns how many whole weeks have passed since the last update, or since the project was
	 * added if it was never updated. It returns 0 when the project has no start time or when that
	 * timestamp is not in the past.
	 */
	public int getUnUpdateWeek(){
		// getContinued is null exactly when startTime is null, so this check only decides whether
		// the project has started.
		if(this.getContinued()!=null){
			// Prefers updateTime over addTime. If both are null, the call to maxTime.getTime()
			// throws, so addTime must be set before this runs.
			Date maxTime = this.addTime;
			if(this.updateTime!=null){
				maxTime=this.updateTime;
			}
			long l = System.currentTimeMillis()-maxTime.getTime();
			// A zero or negative gap, such as a timestamp later than the clock, falls through to 0
			// instead of giving a negative week count.
			if(l>0){				
				// Reduces milliseconds to whole weeks by truncation: 20 days is 1,728,000,000 ms,
				// and dividing by 604,800,000 gives 2.
				int week = (int) (l/7/24/60/60/1000);
				return week;
			}
		}
		return 0;
	}
	
	/**
	 * Maps the cycle length in days to its label. Any other value, such as 60, keeps the default
	 * prompt label. remindCycle must be non-null, because each == comparison unboxes it.
	 */
	public String getRemindCycleName(){
		String remindCycleName = "请选择";
    	if(this.remindCycle == 7)
    		remindCycleName = "一周";
    	else if(this.remindCycle == 14)
    		remindCycleName = "两周";
    	else if(this.remindCycle == 21)
    		remindCycleName = "三周";
    	else if(this.remindCycle == 30)
    		remindCycleName = "每月";
    	else if(this.remindCycle == 90)
    		remindCycleName = "季度";
    	return remindCycleName;
	}
	
	/**
	 * How remindCycleDay is shown depends on remindCycle. A cycle under 30 treats it as a weekday
	 * from 1 (Monday) to 7 (Sunday). A cycle of exactly 30 treats it as a day of the month. A
	 * cycle of 90 or any other value keeps the default prompt label.
	 */
	public String getRemindCycleDayName(){
		String remindCycleDayName = "请选择";
    	if(this.remindCycle < 30){
            // The switch unboxes remindCycleDay, so it must be non-null whenever the cycle is
            // under 30. Any value outside 1 to 7 produces the error label.
            switch (this.remindCycleDay) {
                case 1:
                	remindCycleDayName = "星期一";
                    break;
                case 2:
                	remindCycleDayName = "星期二";
                    break;
                case 3:
                	remindCycleDayName = "星期三";
                    break;
                case 4:
                	remindCycleDayName = "星期四";
                    break;
                case 5:
                	remindCycleDayName = "星期五";
                    break;
                case 6:
                	remindCycleDayName = "星期六";
                    break;
                case 7:
                	remindCycleDayName = "星期日";
                    break;
                default:
                	remindCycleDayName = "出错啦";
                    break;

            }
    	}else if(this.remindCycle == 30){
    		// There is no range check here, so a value such as 0 or 31 is printed as given.
    		remindCycleDayName = "每月"+this.remindCycleDay+"号";
    	}
    	return remindCycleDayName;
	}

    //计划持续天数
 	public Integer getPlanContinued(){
 		// Counts whole days from the planned start to the planned end, or to now while no planned
 		// end is set, and returns null without a planned start. Truncation goes toward zero: 2.5
 		// days gives 2, and an end earlier than the start gives a negative count.
 		if(this.planStartTime!=null){
 			Date countTime = new Date();
			if (this.planEndTime != null) {
				countTime = this.planEndTime;
			}
 			long l = countTime.getTime() - this.planStartTime.getTime();
 			int day =(int) (l /24/ 60 / 60 / 1000);
 			return day;
 		}else{
 			return null;
 		}
 	}	
 	
 	//持续天数
 	public Integer getContinued(){
 		// Applies the same day count to the actual dates, running to now while endTime is unset.
 		// getUnUpdateWeek treats a null result here as meaning the project has not started.
 		if(this.startTime!=null){
 			Date countTime = new Date();
			if (this.endTime != null) {
				countTime = this.endTime;
			}
 			long l = countTime.getTime() - this.startTime.getTime();
 			int day =(int) (l /24/ 60 / 60 / 1000);
 			return day;
 		}else{
 			return null;
 		}
 	}
	
 	//开工拖延天数
 	public Integer getDelayStartTime(){
 		// Returns null when there is no planned start or the planned start is still ahead.
 		// Otherwise it counts days late, measured to the actual start, or to now if work has not
 		// started.
 		if(this.planStartTime!=null){
			if(this.planStartTime.getTime()-new Date().getTime()>0){
				return null;
			}
			Date countTime = new Date();
			if (this.startTime != null) {
				countTime = this.startTime;
			}
			// The result is negative when work began before the planned start; starting two full
			// days early gives -2.
			long l = countTime.getTime() - this.planStartTime.getTime();
			int day = (int) (l/24/ 60 / 60 / 1000);
			return day;
 		}else{
 			return null;
 		}
 	}
 
 	//完工拖延天数
 	public Integer getDelayEndTime(){
 		// Returns null when there is no planned end, or when the project is unfinished and the
 		// planned end has not yet arrived.
 		if(this.planEndTime!=null){
			Date countTime = new Date();
			if (this.endTime == null
					&& countTime.getTime() - this.planEndTime.getTime() < 0) {
				return null;
			}

			// Once the project is finished, the actual end is used even if the planned end is
			// still ahead, so finishing three full days early gives -3. An unfinished, overdue
			// project counts up to now.
			if (this.endTime != null) {
				countTime = this.endTime;
			}
			long l = countTime.getTime() - this.planEndTime.getTime();
			int day = (int) (l/24/60/ 60 / 1000);
			return day;
 		}else{
 			return null;
 		}
 	}

	/**
	 * Replaces the set reference only; each attachment's own project and projectId fields are left
	 * untouched.
	 */
	public void setAttachments(Set<TProjectAttachment> attachments) {
		this.attachments = attachments;
	}

	public Set<TProjectAttachment> getAttachments() {
		return attachments;
	}

	
	/**
	 * A single id kept apart from the reUserReportID string; setting one does not update the
	 * other.
	 */
	public void setReportTo(Integer reportTo) {
		this.reportTo = reportTo;
	}

	public Integer getReportTo() {
		return reportTo;
	}
}

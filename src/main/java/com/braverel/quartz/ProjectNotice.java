/*
 * Sends scheduled project reminder mails. projectNotice runs daily, picks open projects whose
 * reminder cycle falls on today through isNoticeTime and weekIndex, and mails each project's
 * recipients. projectReportNotice runs on Mondays and sends one digest to each person in charge,
 * follower and reporter through sendEmail. Both scheduled methods first wait a random delay, skip
 * the run if their cache key is already set, and do nothing outside the "release" environment. The
 * weekly, monthly and quarterly methods have no schedule or cache guard and mail every matching
 * project whenever they are called.
 */
package com.braverel.quartz;

import com.appleframework.cache.core.CacheManager;
import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.db.po.TProject;
import com.braverel.db.po.TProjectRemark;
import com.braverel.db.po.TUser;
import com.braverel.service.IProjectService;
import com.braverel.service.IUserService;
import com.braverel.util.ConfigDictionary;
import com.braverel.util.MailSendUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ProjectNotice {
	private static final Log log = LogFactory.getLog(ProjectNotice.class);

	@Resource
	private IUserService userService;
	@Resource
	private IProjectService projectService;
	@Resource
	private CacheManager cacheManager;
	
	/**
	 * Fires daily at 08:25:07. The random 0 to 60 second sleep staggers instances, so a later one
	 * is likely to find the key already set; an interrupted sleep is ignored and the run
	 * continues.
	 */
	@Scheduled(cron = "7 25 8 * * ?")
	public void projectNotice() {
		
		try {
			long sleepTime = (long)(Math.random() * 1000 * 60);
			Thread.sleep(sleepTime);
		} catch (InterruptedException e) {	}
		 
		// A non-null date means another run took this key in the last 12 hours, and the whole job
		// is skipped.
		Date execDate = cacheManager.get("Quartz.ProjectNoticeKey", Date.class);
		if (execDate == null) {
	
		String deployEnv = PropertyConfigurer.getString(ConfigDictionary.DEPLOY_ENV);
		if (!"release".equals(deployEnv)) {
			return;
		}
		
		// The key is set after the environment check, so only a run that sends takes the slot
		// for 12 hours.
		cacheManager.set("Quartz.ProjectNoticeKey",	new Date(),12 * 60 * 60);
		
		log.info("项目提醒邮件Job开始。");
		try {
			// Query template: open status 0 with the current time as notice time; how these fields
			// filter is up to the service.
			TProject project = new TProject();
			project.setStatus(0);
			project.setNoticeTime(new Date());
			
			List<TProject> list = projectService.getProjectList(project, -1, -1);
			
			
			Date now = new Date();
			
			Date startNoticeDate = new Date();
			
			
			for(TProject p:list){
				
				// The reference date for the cycle falls back in order: actual start, then planned
				// start, then add time.
				startNoticeDate = p.getAddTime();
				
				if(p.getStartTime()!=null){
					startNoticeDate = p.getStartTime();
				}else if(p.getPlanStartTime()!=null){
					startNoticeDate = p.getPlanStartTime();
				}
				
				// Projects whose cycle and day do not match today are skipped without any log.
				if(isNoticeTime(startNoticeDate,p.getRemindCycle(),p.getRemindCycleDay(),now)){
				
					Map map = new HashMap();
					
					// Reloads the project by id; the reloaded object supplies the name, creator
					// and remarks used below.
					p = projectService.getProject(p.getId(),null);
					String title = "【" + p.getName() + "】";
					
					title +="-【定期提醒】";
					
					TUser operator = p.getCreateTUser();
					// Only the first remark in iteration order goes to the template; with no
					// remarks an empty TProjectRemark is passed instead.
					TProjectRemark r = new TProjectRemark();
					for(TProjectRemark remark: p.getRemarks()){
						r = remark;
						break;
					}
					
					map.put("project", p);
					map.put("premark", r);
					map.put("mailType", 4);
					map.put("operator", operator);
					
					// Recipients come from getMailsNotReport here, while the unscheduled methods
					// below use getMails.
					String toStrings = projectService.getMailsNotReport(p.getId(),"To");
					String ccStrings = projectService.getMailsNotReport(p.getId(),"CC");
					
						// A failed send is logged and the loop moves on; an exception elsewhere in
						// the loop ends the remaining projects through the outer catch.
						try {
							MailSendUtil.sendMailByCogobuy(toStrings,title,ccStrings, "projectMail.ftl", map);
						} catch (Exception e) {
							log.info(e.getMessage(),e);
						}
					
				}
				
			}
			
		} catch (Exception e) {
			log.error("项目提醒邮件发送出错！");
			log.info(e.getMessage(),e);
		}
		log.info("项目提醒邮件Job结束。");
	}
	}
	
	/**
	 * Fires on Mondays at 08:26:00, with the same random delay, cache guard and environment check
	 * as projectNotice but under its own key.
	 */
	@Scheduled(cron = "0 26 8 ? * MON")
	public void projectReportNotice(){
		
		try {
			long sleepTime = (long)(Math.random() * 1000 * 60);
			Thread.sleep(sleepTime);
		} catch (InterruptedException e) {	}
		 
		Date execDate = cacheManager.get("Quartz.ProjectReportNoticeKey", Date.class);
		if (execDate == null) {
		
		String deployEnv = PropertyConfigurer.getString(ConfigDictionary.DEPLOY_ENV);
		if (!"release".equals(deployEnv)) {
			return;
		}
			
		cacheManager.set("Quartz.ProjectReportNoticeKey", new Date(),12 * 60 * 60);
		
		log.info("项目提醒邮件projectReportNoticeJob开始。");
		// The three groups run in order; an exception from a lookup in one group skips the groups
		// after it, while a failed send alone is absorbed inside sendEmail.
		try {
			//负责人提醒邮件
			emailToPersonCharge();
			
			//跟进人提醒邮件
			emailToFollower();
			
			//报告人提醒邮件
			emailToReporter();
		} catch (Exception e) {
			log.error("项目提醒邮件projectReportNoticeJob发送出错！");
			e.printStackTrace();
		}
		log.info("项目提醒邮件projectReportNoticeJob结束。");
		}
	}
	
	

	/**
	 *负责人提醒    
	 * @throws Exception 
	 * 
	 */
	private void emailToPersonCharge() throws Exception {
		// Each person is looked up again by id only to read the mail address; any exception from
		// these lookups propagates to projectReportNotice.
		List<TUser> persons = new ArrayList<TUser>();
		
		//查询负责人信息
		persons = projectService.findAllPersonCharges();
		
		
		//遍历负责人邮箱地址
		for (TUser person : persons) {
			TUser user = userService.findById(person.getId());
			String email = user.getUserMail();
			
			//查询负责人对应的项目列表
			List<TProject> listForPersonCharge = projectService.findProsForOnePC(person.getId());
				
			//发送邮件
			sendEmail(listForPersonCharge, email, 1);
			
		}
		
	}

	/**跟进人提醒    
	 * @throws Exception 
	 * 
	 */
	private void emailToFollower() throws Exception{
		List<TUser> persons = new ArrayList<TUser>();
		
		//查询跟进人信息
		persons = projectService.findAllFollowers();
		
		//遍历跟进人邮箱地址
		for (TUser person : persons) {
			TUser user = userService.findById(person.getId());
			String email = user.getUserMail();
			
				//查询某个跟进人对应的项目列表
				List<TProject> listForFollower = projectService.findProsForOneF(person.getId());
				
				//发送邮件
				sendEmail(listForFollower, email, 2);
		}
	}

	/**报告人提醒     
	 * @throws Exception 
	 * 
	 */
	private void emailToReporter() throws Exception{
		List<TUser> persons = new ArrayList<TUser>();
		
		//查询报告人信息
		persons = projectService.findAllReporters();
		
		//遍历报告人邮箱地址
		for (TUser person : persons) {
			TUser user = userService.findById(person.getId());
			String email = user.getUserMail();
			
				//查询某个报告人对应的项目列表
				List<TProject> listForReporter = projectService.findProsForOneR(person.getId());
				
				//发送邮件
				sendEmail(listForReporter, email, 3);
		}
	}
	
	/**
	 * noticeDay is a weekday for cycles 7, 14 and 21, with nowWeekDay mapping Sunday to 0 through
	 * Saturday to 6, and a day of month for cycle 30. Any other cycle, such as 90, returns false.
	 * Both Integer parameters are unboxed, so a null value throws.
	 */
	private boolean isNoticeTime(Date startNoticeDate,Integer noticeCaycle,Integer noticeDay,Date cDate){

		Calendar c = Calendar.getInstance();
		c.setTime(startNoticeDate);
		long createWeek = weekIndex(c);
		
		c.setTime(cDate);
		
		int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		int newDay = c.get(Calendar.DAY_OF_MONTH);
		
		int nowWeekDay = c.get(Calendar.DAY_OF_WEEK)-1;

		long nowWeek = weekIndex(c);
		
		if(noticeCaycle==7){
			if(noticeDay==nowWeekDay){
				return true;
			}
		}else if(noticeCaycle==14){
			// Uses the number of whole weeks between the start date's week and today's week. For
			// example, 4 weeks apart gives 4, and 4 % 2 == 0.
			if(Math.abs(nowWeek-createWeek)%2==0&&noticeDay==nowWeekDay){
				return true;
			}
		}else if(noticeCaycle==21){
			// Fires every third week counted from the start week; for example, 6 weeks apart gives
			// 6 % 3 == 0.
			if(Math.abs(nowWeek-createWeek)%3==0&&noticeDay==nowWeekDay){
				return true;
			}
		}else if(noticeCaycle==30){
			if(noticeDay == newDay){
				return true;
			}else if(newDay == lastDay && noticeDay > lastDay){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Returns a week number that grows by one per calendar week. It steps back to the locale's
	 * first day of the week, for example Wednesday (4) with Sunday first (1) moves back (4 - 1 +
	 * 7) % 7 = 3 days, sets midnight, then divides local milliseconds by one week. Adding the zone
	 * and DST offsets keeps local week starts exactly seven days apart, so the difference of two
	 * indices is a whole number of weeks.
	 */
	private static long weekIndex(Calendar c){
		Calendar w = (Calendar) c.clone();
		w.add(Calendar.DAY_OF_MONTH, -((w.get(Calendar.DAY_OF_WEEK) - w.getFirstDayOfWeek() + 7) % 7));
		w.set(Calendar.HOUR_OF_DAY, 0);
		w.set(Calendar.MINUTE, 0);
		w.set(Calendar.SECOND, 0);
		w.set(Calendar.MILLISECOND, 0);
		long local = w.getTimeInMillis() + w.get(Calendar.ZONE_OFFSET) + w.get(Calendar.DST_OFFSET);
		return (long) Math.floor(local / (7d * 24 * 60 * 60 * 1000));
	}
	
	
	/**
	 * Sends one digest of all listed projects, without CC, through projectMail2.ftl; mailType is
	 * 1, 2 or 3 for person in charge, follower or reporter. Any exception is dropped without a
	 * log, so callers never see a failed send.
	 */
	private void sendEmail(List<TProject> list, String email, int mailType) {
		try {
				Map map = new HashMap();
				
				String title = "【项目定期提醒】";
				map.put("projects", list);
				map.put("mailType", mailType);
				
					String result = MailSendUtil.sendMailByCogobuy(email,title,null, "projectMail2.ftl", map);
					log.info(result);
		} catch (Exception e) {}
	}

	/**
	 * Each call mails every open project with a 7-day cycle, whatever the weekday. Failed sends
	 * are printed and the loop continues; other errors end the run with only a message logged.
	 */
	public void projectNoticeWeekly(){
		try {
			TProject project = new TProject();
			project.setStatus(0);
			project.setNoticeTime(new Date());
			project.setRemindCycle(7);
			
			List<TProject> list = projectService.getProjectList(project, -1, -1);
			for(TProject p:list){
				
				Map map = new HashMap();
				
				p = projectService.getProject(p.getId(),null);
				String title = "【" + p.getName() + "】";
				
				title +="-【每周提醒】";
				
				TUser operator = p.getCreateTUser();
				TProjectRemark r = new TProjectRemark();
				for(TProjectRemark remark: p.getRemarks()){
					r = remark;
					break;
				}
				
				map.put("project", p);
				map.put("premark", r);
				map.put("mailType", 4);
				map.put("operator", operator);
				
				String toStrings = projectService.getMails(p.getId(),"To");
				String ccStrings = projectService.getMails(p.getId(),"CC");
				
					try {
						String result = MailSendUtil.sendMailByCogobuy(toStrings,title,ccStrings, "projectMail.ftl", map);
						log.info(result);
					} catch (Exception e) {
						e.printStackTrace();
					}
				
			}
			
		} catch (Exception e) {
			log.info("项目提醒邮件发送出错！");
		}
	}
	
	/**
	 * Same flow as projectNoticeWeekly for the 30-day cycle, with a monthly title.
	 */
	public void projectNoticeMonthly(){
		try {
			TProject project = new TProject();
			project.setStatus(0);
			project.setNoticeTime(new Date());
			project.setRemindCycle(30);
			
			List<TProject> list = projectService.getProjectList(project, -1, -1);
			for(TProject p:list){
				
				Map map = new HashMap();
				
				p = projectService.getProject(p.getId(),null);
				String title = "【" + p.getName() + "】";
				
				title +="-【每月提醒】";
				
				TUser operator = p.getCreateTUser();
				TProjectRemark r = new TProjectRemark();
				for(TProjectRemark remark: p.getRemarks()){
					r = remark;
					break;
				}
				
				map.put("project", p);
				map.put("premark", r);
				map.put("mailType", 4);
				map.put("operator", operator);
				
				String toStrings = projectService.getMails(p.getId(),"To");
				String ccStrings = projectService.getMails(p.getId(),"CC");
				
					try {
						String result = MailSendUtil.sendMailByCogobuy(toStrings,title,ccStrings, "projectMail.ftl", map);
						log.info(result);
					} catch (Exception e) {
						e.printStackTrace();
					}
				
			}
			
		} catch (Exception e) {
			log.info("项目提醒邮件发送出错！");
		}
	}
	
	
	/**
	 * Same flow for the 90-day cycle; isNoticeTime never matches 90, so projectNotice never mails
	 * these projects.
	 */
	public void projectNoticeQuarterly(){
		try {
			TProject project = new TProject();
			project.setStatus(0);
			project.setNoticeTime(new Date());
			project.setRemindCycle(90);
			
			List<TProject> list = projectService.getProjectList(project, -1, -1);
			for(TProject p:list){
				
				Map map = new HashMap();
				
				p = projectService.getProject(p.getId(),null);
				String title = "【" + p.getName() + "】";
				
				title +="-【每季度提醒】";
				
				TUser operator = p.getCreateTUser();
				TProjectRemark r = new TProjectRemark();
				for(TProjectRemark remark: p.getRemarks()){
					r = remark;
					break;
				}
				
				map.put("project", p);
				map.put("premark", r);
				map.put("mailType", 4);
				map.put("operator", operator);
				
				String toStrings = projectService.getMails(p.getId(),"To");
				String ccStrings = projectService.getMails(p.getId(),"CC");
				
					try {
						String result = MailSendUtil.sendMailByCogobuy(toStrings,title,ccStrings, "projectMail.ftl", map);
						log.info(result);
					} catch (Exception e) {
						e.printStackTrace();
					}
				
			}
			
		} catch (Exception e) {
			log.info("项目提醒邮件发送出错！");
		}
	}
	
}

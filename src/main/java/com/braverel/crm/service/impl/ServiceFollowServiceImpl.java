/*
 * Manages service follow-ups on an opportunity. addServiceFollow trims the report-to list, numbers
 * the follow-up one past the highest number on the same opportunity, stamps the creator, saves it
 * and mails the people involved. Both mail builders take recipients from getCogoBuyMail, which
 * looks up users through the user service: creator, follower and person in charge as To, and each
 * report-to user id as CC. autosendMail sends reminder mails for the follow-ups the DAO selects
 * for the current weekday, subject to each one's cycle in weeks. The paging methods count before
 * fetching, and updateServiceFollow copies the editable fields onto the stored record.
 */
package com.braverel.crm.service.impl;

import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.crm.dao.ServiceFollowDao;
import com.braverel.crm.po.ServiceFollow;
import com.braverel.crm.service.IServiceFollowService;
import com.braverel.crm.vo.ServiceFollowReportVo;
import com.braverel.crm.vo.ServiceFollowSearchVo;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

public class ServiceFollowServiceImpl implements IServiceFollowService {
	/**
	 * These collaborators are injected by annotation, with no setters.
	 */
	@Resource
	private ServiceFollowDao serviceFollowDao;
	
	@Resource
	private MailUtils mailUtil;
	
	@Resource
	private IUserService userService;
	
	@Override
	public List<ServiceFollow> findServiceFollowByOpportunity(int serviceOpportunity,TUser user) throws Exception {
		if (user == null)
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		
		List<ServiceFollow> list = serviceFollowDao.findServiceFollowByOpportunity(serviceOpportunity);
		
		return list;	
	}

	@Override
	public void addServiceFollow(ServiceFollow serviceFollow, TUser user)
			throws Exception {
		if (user == null)
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		
		String reportTo = serviceFollow.getReportTo();
		// Removes a single trailing comma, so "5,7," becomes "5,7" before it is stored and later
		// split into CC ids.
		if(!StringUtil.isEmpty(reportTo)){
			if(reportTo.charAt(reportTo.length()-1)==',')
					serviceFollow.setReportTo(reportTo.substring(0, reportTo.length()-1));
		}
		
		// Numbering is per opportunity: a null maximum (no follow-ups yet) gives 1, and a maximum
		// of 3 gives 4.
		Integer no = serviceFollowDao.getMaxFollowByOpId(serviceFollow.getServiceOpportunity());
		if(no==null){
			serviceFollow.setNo(1);
		}else{
			no = no+1;
			serviceFollow.setNo(no);
		}
		
		serviceFollow.setCreateUser(user.getId());
		serviceFollow.setCreateUserName(user.getName());
		serviceFollow.setCreateTime(new Date());
		serviceFollowDao.save(serviceFollow);
		
		// Mail goes out after the save, and failures are caught inside sendMail, so the saved
		// follow-up stands either way.
		sendMail(serviceFollow);
	}

	
	/**
	 * Builds the new-follow-up notice, with the creator's name taken from the saved record.
	 */
	private void sendMail(ServiceFollow serviceFollow){
		Map<Object, Object> map = new HashMap<Object, Object>();	
		map.put("serviceFollow", serviceFollow);
		map.put("msg", serviceFollow.getCreateUserName()+"提醒您，他新建了一个硬蛋项目的服务跟进，访问以下链接查看该【服务跟进】：");

		CogoBuyMail cogoBuyMail = getCogoBuyMail(serviceFollow);
		cogoBuyMail.setTitle("[硬蛋项目-服务跟进] - "+ serviceFollow.getCreateUserName() +"新建一个硬蛋项目的服务跟进");
		cogoBuyMail.setTemplate("serviceFollow.ftl");
		cogoBuyMail.setModel(map);	
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the periodic reminder that autosendMail sends.
	 */
	private void sendMail2(ServiceFollow serviceFollow){
		Map<Object, Object> map = new HashMap<Object, Object>();	
		map.put("serviceFollow", serviceFollow);
		map.put("msg", "系统提醒您,今天是"+serviceFollow.getCreateUserName()+"建的【硬蛋项目-服务跟进】的提醒日期，请及时关注该【服务跟进】的目前状态！");
		
		CogoBuyMail cogoBuyMail = getCogoBuyMail(serviceFollow);
		cogoBuyMail.setTitle("[硬蛋项目-服务跟进] - 进度关注提醒");
		cogoBuyMail.setTemplate("serviceFollow.ftl");
		cogoBuyMail.setModel(map);	
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Any lookup or parse failure is printed, and the mail is returned with whatever was set
	 * before it; if it fails before setToMails, the mail has no To addresses.
	 */
	private CogoBuyMail getCogoBuyMail(ServiceFollow serviceFollow){
		List<String> toMails = new ArrayList<String>();
		List<String> ccMails = new ArrayList<String>();
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		try {
			TUser createUser = userService.findById(serviceFollow.getCreateUser());
			TUser followUser = userService.findById(serviceFollow.getFollwer());
			TUser personUser = userService.findById(serviceFollow.getPersonCharge());
			// To addresses come in the order creator, follower, person in charge.
			toMails.add(createUser.getUserMail());
			toMails.add(followUser.getUserMail());
			toMails.add(personUser.getUserMail());
			cogoBuyMail.setToMails(toMails.toArray(new String[] {}));
			
			if(!StringUtil.isEmpty(serviceFollow.getReportTo())){
				// Each comma-separated report-to entry is parsed as a user id; ids with no
				// matching user are skipped, and a non-numeric entry ends the lookup through the
				// catch below.
				String[] ss = serviceFollow.getReportTo().split(",");
				for (String id : ss) {
					TUser user = userService.findById(Integer.parseInt(id));
					if(user!=null){
						ccMails.add(user.getUserMail());
					}
				}
				cogoBuyMail.setCcMails(ccMails.toArray(new String[] {}));
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return cogoBuyMail;
	}
	
	@Override
	public void updateServiceFollow(ServiceFollow serviceFollow, TUser user)
			throws Exception {
		// An update needs an existing id; without one an IllegalSqlParameterException is thrown.
		if(serviceFollow==null||serviceFollow.getId()==null)
			throw new IllegalSqlParameterException("数据异常，Id 为空");
		
		// Only the fields copied below change; creator, number, creation time and opportunity keep
		// their stored values.
		ServiceFollow newServiceFollow = (ServiceFollow) serviceFollowDao.findById(ServiceFollow.class, serviceFollow.getId());
		newServiceFollow.setTopic(serviceFollow.getTopic());
		newServiceFollow.setStatus(serviceFollow.getStatus());
		newServiceFollow.setPersonCharge(serviceFollow.getPersonCharge());
		newServiceFollow.setPersonChargeName(serviceFollow.getPersonChargeName());
		newServiceFollow.setFollwer(serviceFollow.getFollwer());
		newServiceFollow.setFollwerName(serviceFollow.getFollwerName());
		newServiceFollow.setReportTo(serviceFollow.getReportTo());
		newServiceFollow.setDescription(serviceFollow.getDescription());
		newServiceFollow.setStartTime(serviceFollow.getStartTime());
		newServiceFollow.setEndTime(serviceFollow.getEndTime());
		newServiceFollow.setPriorityLevel(serviceFollow.getPriorityLevel());
		newServiceFollow.setUpdateTime(new Date());
		newServiceFollow.setRemindCycle(serviceFollow.getRemindCycle());
		newServiceFollow.setRemindCycleDay(serviceFollow.getRemindCycleDay());
		serviceFollowDao.update(newServiceFollow);
	}

	@Override
	public Pages findPages(ServiceFollow serviceFollow, TUser user, int pageNo,
			int pageSize) throws Exception {
		Pages pages = new Pages();
		Integer count = new Integer(0);
		count =serviceFollowDao.findCount(serviceFollow);
		pages.setCount(count);
		// The list is fetched only when the count is positive; otherwise it stays unset.
		if (count > 0) {
			List<ServiceFollow>list=serviceFollowDao.findList(serviceFollow, pageNo, pageSize);
			pages.setList(list);
		}
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public ServiceFollow findById(Integer id) throws Exception {
		return (ServiceFollow) serviceFollowDao.findById(ServiceFollow.class, id);
	}

	@Override
	public List<ServiceFollow> findNeedSendEmail() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// Passes Calendar's weekday 1 to 7, where 1 is Sunday, unchanged; autosendMail passes the
		// same value minus one, 0 to 6.
		int week = calendar.get(Calendar.DAY_OF_WEEK);//1.2.3.4.5.6.7
		List<ServiceFollow>list=serviceFollowDao.findNeesSendEmail(new Date(), week);
		return list;
	}

	@Override
	public void autosendMail() throws Exception {
		Calendar cal = Calendar.getInstance();
		// Week of year, from the default calendar, decides which cycles fire this week.
		int week = cal.get(Calendar.WEEK_OF_YEAR);
		/**
		 *  0-6
		 *  0代表星期日
		 */
		int day = cal.get(Calendar.DAY_OF_WEEK)-1;
		// The DAO selects follow-ups by today's date and a weekday numbered 0 to 6, where 0 is
		// Sunday.
		List<ServiceFollow> list = serviceFollowDao.findNeesSendEmail(new Date(), day);
		for (ServiceFollow serviceFollow : list) {
			try {
				// The reminder cycle is in days and becomes weeks: 14 gives 2, so mail goes out in
				// even weeks of the year, and 7 gives 1, every week.
				int cycle = serviceFollow.getRemindCycle()/7;
				if(week%cycle==0){
					sendMail2(serviceFollow);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public Pages findServiceFollowReport(ServiceFollowSearchVo search,
			int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
		Integer count = new Integer(0);
		count = serviceFollowDao.findServiceFollowReportCount(search);
		pages.setCount(count);
		// The report rows are fetched only when the count is positive.
		if (count > 0) {
			List<ServiceFollowReportVo> iotProjectList = serviceFollowDao.findServiceFollowReportList(search, pageNo,pageSize);
			pages.setList(iotProjectList);
		}
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	
}

/*
 * Stores and reads service opportunities for a project, stamping the creating user and time on
 * save. findById returns an opportunity with its follow-ups filled in. For each follow-up it adds
 * the report-to list, the follower and person in charge as mail recipients, and the attachments
 * and comments looked up by the follow-up's parent and id. All collaborators arrive through
 * setters and must be set before use.
 */
package com.braverel.crm.service.impl;

import com.braverel.approval.service.AttachmentService;
import com.braverel.approval.service.CommentService;
import com.braverel.crm.dao.ServiceFollowDao;
import com.braverel.crm.dao.ServiceOpportunityDao;
import com.braverel.crm.po.ServiceFollow;
import com.braverel.crm.po.ServiceOpportunity;
import com.braverel.crm.service.IServiceOpportunityService;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceOpportunityServiceImpl implements IServiceOpportunityService {
	/**
	 * None of these five fields is checked for null; each must be injected through its setter
	 * before a method that uses it runs.
	 */
	private ServiceOpportunityDao serviceOpportunityDao;
	private ServiceFollowDao serviceFollowDao;
	private IUserService userService;
	private CommentService commentService;
	private AttachmentService attachmentService;
	public void setCommentService(CommentService commentService) {
		this.commentService = commentService;
	}
	public void setAttachmentService(AttachmentService attachmentService) {
		this.attachmentService = attachmentService;
	}
	public void setServiceOpportunityDao(
			ServiceOpportunityDao serviceOpportunityDao) {
		this.serviceOpportunityDao = serviceOpportunityDao;
	}

	public void setServiceFollowDao(ServiceFollowDao serviceFollowDao) {
		this.serviceFollowDao = serviceFollowDao;
	}

	public void setUserService(IUserService userService) {
		this.userService = userService;
	}

	@Override
	public List<ServiceOpportunity> findServiceOpportunityByProject(
			int project, TUser user) throws Exception {
		// A null user is rejected before any lookup, even though the query itself does not use the
		// user.
		if (user == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		return serviceOpportunityDao.findServiceOpportunityByProject(project);
	}

	@Override
	public void addServiceOpportunity(ServiceOpportunity serviceOpportunity,
			TUser user) throws Exception {
		if (user == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		// Creator id and creation time are overwritten here, so the saved row always carries the
		// session user and the current server time.
		serviceOpportunity.setCreateUser(user.getId());
		serviceOpportunity.setCreateTime(new Date());
		serviceOpportunityDao.save(serviceOpportunity);
	}
	@Override
	public ServiceOpportunity findById(Integer id)throws Exception {
		ServiceOpportunity serviceOpportunity = serviceOpportunityDao
				.findServiceOpportunity(id);
		if (serviceOpportunity != null) {
			List<ServiceFollow> serviceFollows = serviceFollowDao
					.findServiceFollowByOpportunity(id);
			// Each follow-up is changed in place, and this same list is then attached to the
			// opportunity.
			for (ServiceFollow serviceFollow : serviceFollows) {
				// Report-to recipients are queried only when the raw reportTo value is non-empty;
				// otherwise reportTos keeps whatever the follow-up already held.
				if (!StringUtil.isEmpty(serviceFollow.getReportTo())) {
					serviceFollow.setReportTos(serviceFollowDao
							.findReportTos(serviceFollow.getId()));
				}
				TUser follwer = userService.findById(serviceFollow.getFollwer());
				TUser personCharge = userService.findById(serviceFollow
						.getPersonCharge());
				// mailUser maps mail address to English name. If the follower and the person in
				// charge share an address, the map keeps one entry holding the person in charge's
				// name, while defUser lists that address twice.
				Map<String, String> mailUser = new HashMap<String, String>();
				List<String> defUser = new ArrayList<String>();
				if (follwer != null) {
					mailUser.put(follwer.getUserMail(), follwer.getEnName());
					defUser.add(follwer.getUserMail());
				}
				if (personCharge != null) {
					mailUser.put(personCharge.getUserMail(),
							personCharge.getEnName());
					defUser.add(personCharge.getUserMail());
				}
				serviceFollow.setDefaultUsers(defUser);
				serviceFollow.setUserMails(mailUser);
				serviceFollow.setAttachments(attachmentService.findAttachment(
						serviceFollow.getParent(), serviceFollow.getId()));
				serviceFollow.setComments(commentService.getList(
						serviceFollow.getParent(), serviceFollow.getId()));
			}
			// A null or empty follow-up list leaves serviceFollows unset on the opportunity.
			if (serviceFollows != null && !serviceFollows.isEmpty()) {
				serviceOpportunity.setServiceFollows(serviceFollows);
			}
			return serviceOpportunity;
		} else {
			// A missing opportunity returns null without querying follow-ups.
			return serviceOpportunity;
		}
	}
}

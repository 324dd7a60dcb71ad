/*
 * Handles file-access approval requests. saveApproval stamps the creator, times and department,
 * and saves the header and its detail rows. It then starts the approval flow from a node built by
 * buildAN, registers the record with weixinApprovalService, stores the attachments and mails the
 * given recipients. The header save comes first because every later step keys on its id. findPages
 * selects pending, role-wide or per-user queries by status and role, and createCogobuyNo issues
 * numbers with a "FILE" prefix. All collaborators arrive through the setters.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.FileAccessApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FileAccessApproval;
import com.braverel.approval.po.FileAccessApprovalDetail;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.service.IFileAccessApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileAccessApprovalServiceImpl implements IFileAccessApprovalService {
	private FileAccessApprovalDao fileAccessApprovalDao;
	private ISerialService serialService;
	private IFlowApprovalProcessService flowApprovalProcessService;
	private IFlowApprovalService flowApprovalService;
	private AttachmentDao attachmentDao;
	private MailUtils mailUtil;
	private IWeixinApprovalService weixinApprovalService;

	@Override
	public ApprovalNode buildAN(Integer parentId, TUser createUser) throws Exception {
		// The node uses the creator's nick name as its employee value, so a null user or an empty
		// nick name yields null instead of a node.
		if(createUser==null||StringUtil.isEmpty(createUser.getNickName())){
			return null;
		}
		ApprovalNode an = new ApprovalNode();
		an.setCreateUser(createUser);
		an.setParentId(parentId);
		an.setParentName(FlowApprovalConstants.AppType.FILEACCESS.getParentName());
		an.setType(FlowApprovalConstants.AppType.FILEACCESS.getTypeCode());
		an.setEmployee(createUser.getNickName());
		return an;
	}

	@Override
	public String createCogobuyNo() throws Exception {
		// The number is "FILE" followed by the serial service's result for the file-access type,
		// the "yyyyMM" pattern and 3. Each call invokes saveAndfindSerial again.
		StringBuffer so=new StringBuffer("FILE");
		so.append(serialService.saveAndfindSerial(TSerialType.FILE_ACCESS.getType(), "yyyyMM", 3));
		return so.toString();
	}

	
	
	@Override
	public Integer saveApproval(FileAccessApproval fileAccessApproval, TUser user, List<String> mails,List<Attachment> attachments) throws Exception {
		// A null user is rejected before anything is written.
		if(user==null){
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		fileAccessApproval.setCreateUserId(user.getId());
		fileAccessApproval.setCreateUserName(user.getName());
		fileAccessApproval.setCreateTime(new Date());
		fileAccessApproval.setUpdateTime(fileAccessApproval.getCreateTime());
		fileAccessApproval.setIsDelete(WebSiteDictionary.BYTE_NO);
		// The department id and name are copied only when the user has a department. Otherwise
		// these fields keep whatever values the passed entity already held.
		if(user.getTDepartment()!=null){
			fileAccessApproval.setDeptId(user.getTDepartment().getId());
			fileAccessApproval.setDeptName(user.getTDepartment().getDepartmentName());
		}
		// The header must be saved first, because the details, flow, notification record and
		// attachments all read fileAccessApproval.getId().
		fileAccessApprovalDao.saveOrUpdate(fileAccessApproval);
		saveOrUpdateDetail(fileAccessApproval);
		// When buildAN returns null because the nick name is missing, that null is passed to
		// findFap unchanged.
		flowApprovalProcessService.save(flowApprovalService.findFap(this.buildAN(fileAccessApproval.getId(), user)));
		weixinApprovalService.saveOrUpdate(FlowApprovalConstants.AppType.FILEACCESS.getParentName(), fileAccessApproval.getId());
		attachmentDao.addAll(attachments, user, FlowApprovalConstants.AppType.FILEACCESS.getParentName(), fileAccessApproval.getId());
		// Mail goes out only for a non-empty recipient list. The private sendMail relies on this
		// check and does not test mails itself.
		if(mails!=null&&(!mails.isEmpty())){
			sendMail(mails, fileAccessApproval, user);
		}
		return fileAccessApproval.getId();
	}
	
	/**
	 * Sets each non-null detail's main id to the header id and saves the batch in one call. Unlike
	 * the excess-shipping details, isDelete is not set here. A null or empty list, or one holding
	 * only nulls, writes nothing.
	 */
	private void saveOrUpdateDetail(FileAccessApproval fileAccessApproval) throws Exception{
		if(fileAccessApproval.getDetail()==null||fileAccessApproval.getDetail().isEmpty()){
			return ;
		}
		List<FileAccessApprovalDetail> details=new ArrayList<FileAccessApprovalDetail>();
		for(FileAccessApprovalDetail detail:fileAccessApproval.getDetail()){
			if(detail!=null){
				detail.setMainId(fileAccessApproval.getId());
				details.add(detail);
			}
		}
		if(details==null||details.isEmpty()){
			return ;
		}
		fileAccessApprovalDao.saveOrUpdateAll(details);
		
	}
	
	/**
	 * Builds the model from the request and a message naming its creator for the
	 * fileAccessApproval.ftl template. The title also uses getCreateUserName, which saveApproval
	 * set from the user.
	 */
	private void sendMail(List<String> mails, FileAccessApproval fileAccessApproval,TUser user) {
		Map<Object, Object> map=new HashMap<Object, Object>();
		map.put("fileAccessApproval", fileAccessApproval);
		CogoBuyMail cogoBuyMail=new CogoBuyMail();
		map.put("msg",new StringBuilder().append(fileAccessApproval.getCreateUserName()).append("提交的文件操作权限申请流程需要您处理，访问以下链接查看该申请：").toString());
		cogoBuyMail.setToMails(mails.toArray(new String[]{}));
		cogoBuyMail.setTitle(new StringBuilder().append("[文件操作权限申请] - ").append(fileAccessApproval.getCreateUserName()).append("提交的文件操作权限申请流程需要您处理 ").toString());
		cogoBuyMail.setTemplate("fileAccessApproval.ftl");
		cogoBuyMail.setModel(map);
		// Replies go to the user's mail address only when one is present.
		if(user!=null&&(!StringUtil.isEmpty(user.getUserMail()))){
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		// Send failures are printed and swallowed, so saveApproval still returns the id after a
		// mail error.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public FileAccessApproval findById(Integer id) throws Exception {
		return fileAccessApprovalDao.findById(id);
	}

	@Override
	public Pages findPages(FileAccessApproval fileAccessApproval, String approvalStatus, TUser user, int pageNo,
			int pageSize) throws Exception {
		Pages pages=new Pages();
		Long count=new Long(0);
		// A non-empty status other than "P" lists records beyond the user's pending work. An empty
		// or "P" status takes the pending branch, which passes only the user and the paging
		// values.
		if(StringUtil.isEmpty(approvalStatus)==false && (!approvalStatus.equals("P"))){
			// For super managers and file-access module administrators, findSupCount and
			// findSupList receive only the filter entity, without the user as the excess-shipping
			// version passes it. Other users go through the per-user all queries.
			if(user.isSuperManager() || user.isModuleAdministrator(FlowApprovalConstants.AppType.FILEACCESS.getTypeCode())){
				count=fileAccessApprovalDao.findSupCount(fileAccessApproval);
				// The list is fetched only for a positive count, so a count of zero leaves the
				// page's default list in place.
				if(count>0){
					pages.setList(fileAccessApprovalDao.findSupList(fileAccessApproval, pageNo, pageSize));
				}
			}else{
				count=fileAccessApprovalDao.findAllCount(fileAccessApproval, user);
				if(count>0){
					pages.setList(fileAccessApprovalDao.findAllList(fileAccessApproval, user, pageNo, pageSize));
				}
			}
		}else{
			count=fileAccessApprovalDao.findPendingCount(user);
			if(count>0){
				pages.setList(fileAccessApprovalDao.findPendingList(user, pageNo,pageSize));
			}
		}
		// The Long count is narrowed with intValue, so a count above Integer.MAX_VALUE would wrap.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	/**
	 * Each setter injects one collaborator, and none of them checks for null.
	 */
	public void setFileAccessApprovalDao(FileAccessApprovalDao fileAccessApprovalDao) {
		this.fileAccessApprovalDao = fileAccessApprovalDao;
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
}

/*
 * Handles visit reports. addIndex opens the add form with a fresh attachment key. save and update
 * validate the bound report, store it through the service with the full user record loaded by the
 * session user's id, and may send mail. index and show page and display reports, and autoProject
 * answers project lookups. save and update print plain text to the response, while the other
 * actions return view names.
 */
package com.braverel.crm.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.crm.po.Customer;
import com.braverel.crm.po.VisitReport;
import com.braverel.crm.service.IVisitReportService;
import com.braverel.db.po.Pages;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class VisitReportAction extends AdminBaseAction {

	private static final long serialVersionUID = -2848137324431550420L;

	@Autowired
	private IVisitReportService visitReportService;
	
	@Autowired
	private IUserService userService;
	private Customer customer;
	
	/**
	 * Declared here with overridden accessors, so the view reads the pages that index sets on this
	 * field.
	 */
	private Pages pages;
	private VisitReport visitReport;
	private Map<String, Object> ajaxResultMap;
	protected Map<String, String> userMails = new HashMap<String, String>();

	protected List<String> defaultUsers = new ArrayList<String>();
	protected List<String> mails = new ArrayList<String>();
	
	private String pmEmail;		//PM邮箱
	private String saleManagerEmail;	//销售经理
	/**
	 * Links the add form to attachments stored in the session; save reads them under S_attachment
	 * plus this key.
	 */
	private String key;	//文件key 
	
	public String addIndex() throws Exception {
		// Current time in milliseconds as text, giving each opened form its own session key for
		// attachments.
		key = System.currentTimeMillis()+"";
		return "add";
	}

	public void save() throws Exception {
		try{
			// validCreate returns null or a message; any message is printed as the whole response
			// and nothing is saved.
			String validStr = validCreate();
			if(!StringUtil.isEmpty(validStr)){
				response.getWriter().print(validStr);
				return;
			}
			List<Attachment> attachments = null;
			// With key 123 the attachments are read from session entry S_attachment123; without a
			// key the bare S_attachment entry is used, and with no entry the list stays null.
			String attachKey = "S_attachment";
			if(key != null){
				attachKey = attachKey+key;
			}
			if(session.get(attachKey) != null)
				attachments = (List<Attachment>) session.get(attachKey);
			visitReportService.saveVisitReport(visitReport, userService
					.findUser(this.getSessionUser().getId()),attachments);
			// The PM and sales manager addresses are appended to any mail addresses bound from the
			// request; mail is sent only if the report has an id after saving and the list is not
			// empty.
			if(!StringUtil.isEmpty(pmEmail))mails.add(pmEmail);
			if(!StringUtil.isEmpty(saleManagerEmail))mails.add(saleManagerEmail);
			
			if (this.visitReport != null && this.visitReport.getId() != null
					&& this.mails != null && !this.mails.isEmpty()) {
				visitReportService.sendMail(mails, this.visitReport, userService
						.findUser(this.getSessionUser().getId()));
			}
			response.getWriter().print("success_"+visitReport.getId());
		}catch (Exception e) {
			// Every failure, including one from sending mail, yields the same fixed message
			// instead of success_ and the id.
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}

	public String show() {
		// The not-found exception thrown inside the try is also caught by the catch below, so
		// callers see the query-failure exception in both cases.
		if (visitReport != null && visitReport.getId() != null) {
			try {
				visitReport = visitReportService.findVisitReportById(visitReport
						.getId(), userService
						.findUser(this.getSessionUser().getId()));
				if (visitReport == null) {
					throw new IllegalArgumentException("该id对应的结果为空");
				}
				return "show";
			} catch (Exception e) {
				throw new IllegalArgumentException("数据库查询异常");
			}
		} 
		throw new IllegalArgumentException("ID为null");
	}

	public String index() {
		try {
			pages = visitReportService.findPages(visitReport,
					this.getSessionUser(), pageNo, pageSize);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("数据库查询异常");
		}
		return "index";
	}
	
	/**
	 * 验证创建
	 * 
	 * @return
	 */
	public String validCreate() {
		// Rejects a missing report, a missing visit date, and a cid that is null or zero; null
		// means valid.
		if (null == visitReport) {
			return "数据验证失败，请截屏并联系管理员";
		}
		if (null == visitReport.getVisitDate()) {
			return "拜访时间不能为空";
		}
		if (null == visitReport.getCid() || visitReport.getCid()==0) {
			return "拜访公司不能为空";
		}
		return null;
	}
	public void update() throws IOException {
		try{
			String validStr = validCreate();
			if(!StringUtil.isEmpty(validStr)){
				response.getWriter().print(validStr);
				return;
			}
			// Unlike save, no PM or sales manager addresses are added; updateSendMail gets only
			// the mail addresses bound from the request.
			visitReportService.updateVisitReport(visitReport, userService
					.findUser(this.getSessionUser().getId()));
			if (this.visitReport != null && this.visitReport.getId() != null
					&& this.mails != null && !this.mails.isEmpty()) {		
				visitReportService.updateSendMail(mails, this.visitReport, userService
						.findUser(this.getSessionUser().getId()));
			}
			response.getWriter().print("success_"+visitReport.getId());
		}catch (Exception e) {
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}

	public String autoProject() {
		try {
			// The typed text arrives as parameter q and matching projects go under the key
			// projects; on failure the error is logged and success is still returned with whatever
			// the map holds.
			String projectName = request.getParameter("q");
			this.ajaxResultMap = new HashMap<String, Object>();
			this.ajaxResultMap.put("projects", visitReportService.findProjectByUser(projectName,userService.findUser(this.getSessionUser().getId())));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return "success";
	}
	
	public String getParent() {
		return FlowApprovalConstants.AppType.CRMREPORT.getParentName();
	}

	public VisitReport getVisitReport() {
		return visitReport;
	}

	public void setVisitReport(VisitReport visitReport) {
		this.visitReport = visitReport;
	}

	public void setVisitReportService(IVisitReportService visitReportService) {
		this.visitReportService = visitReportService;
	}



	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public IUserService getUserService() {
		return userService;
	}

	public void setUserService(IUserService userService) {
		this.userService = userService;
	}


	@Override
	public Pages getPages() {
		return pages;
	}

	@Override
	public void setPages(Pages pages) {
		this.pages = pages;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public List<String> getMails() {
		return mails;
	}

	public void setMails(List<String> mails) {
		this.mails = mails;
	}

	public Map<String, String> getUserMails() {
		return userMails;
	}

	public void setUserMails(Map<String, String> userMails) {
		this.userMails = userMails;
	}

	public List<String> getDefaultUsers() {
		return defaultUsers;
	}

	public void setDefaultUsers(List<String> defaultUsers) {
		this.defaultUsers = defaultUsers;
	}

	public String getPmEmail() {
		return pmEmail;
	}

	public void setPmEmail(String pmEmail) {
		this.pmEmail = pmEmail;
	}

	public String getSaleManagerEmail() {
		return saleManagerEmail;
	}

	public void setSaleManagerEmail(String saleManagerEmail) {
		this.saleManagerEmail = saleManagerEmail;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	
	
}

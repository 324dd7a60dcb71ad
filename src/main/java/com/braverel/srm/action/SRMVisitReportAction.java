/*
 * Web action for supplier visit reports. It prepares the add form, saves and updates reports with
 * optional mail copies, pages through reports, shows one report, and returns a supplier's latest
 * reports inside a Message. Request data lives in the visitReport, key and mails fields, which are
 * exposed through setters. addIndex generates the key that save later appends to "S_attachment" to
 * find the attachment list held in the session. save and update write plain text straight to the
 * response: a validation message, "success_" plus the report id, or a generic error. The other
 * handlers return view names or throw IllegalArgumentException.
 */
package com.braverel.srm.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.Province;
import com.braverel.core.Message;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.srm.po.SRMVisitReport;
import com.braverel.srm.service.IVisitReportService;
import com.braverel.srm.service.SupplierService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class SRMVisitReportAction extends AdminBaseAction  {

	private static final long serialVersionUID = -8334434653185208380L;

	@Autowired
	private IVisitReportService srmVisitService;

	@Autowired
	private IUserService userService ;
	
	private SRMVisitReport visitReport;
	
	/**
	 * Timestamp string made by addIndex; save appends it to "S_attachment" to build the session
	 * key of the uploaded attachments, so the form must post the same key back.
	 */
	private String key ;
	
	protected Map<String,String> userMails = new HashMap<String,String>();
	
	protected List<String> defaultUsers = new ArrayList<String>();
	
	// 抄送email用的
	protected List<String> mails = new ArrayList<String>();
	
	/**
	 * Filled by addIndex so the add form can list provinces.
	 */
	private List<Province> provinces ;
	
	// 查询最近的拜访纪录
	private List<SRMVisitReport> visitReports ;
	
	@Autowired
	private SupplierService supplierService;
	
	/**
	 * 查询最新拜访记录
	 */
	public String getSupplierLatestReports() {
		// A missing login user and a missing supplier id both become exceptions caught below, so
		// the caller always gets "success", with message carrying either the report list or the
		// error text.
		try {
			TUser user =(TUser) session.get("loginUser");
			if(user == null) {
				throw new Exception("用户为空！");
			}
			if(visitReport == null || visitReport.getSid() == null) {
				throw new Exception("供应商ID为空");
			}
			visitReports = srmVisitService.findLatestReportsBySid(visitReport.getSid());
			message = Message.success("",visitReports);
		} catch (Exception e) {
			message = Message.error(e.getMessage());
		}
		return "success";
	}
	
	public String addIndex() throws Exception{
		provinces = supplierService.findAllProvince() ;
		// The current time in milliseconds serves as a per-form key, e.g. key "123" later yields
		// session key "S_attachment123".
		this.key=String.valueOf(System.currentTimeMillis());
		return "add";
	}
	
	public void save() throws Exception {
		try {
			String validStr = validCreate() ;
			if(!StringUtil.isEmpty(validStr)){
				response.getWriter().print(validStr) ;
				return ;
			}
			
			List<Attachment> attachments = null ;
			String attachKey = "S_attachment";
			// Without a key the bare "S_attachment" entry is read instead.
			if(key != null) {
				attachKey += key ;
			}

			// 拿到其附件信息
			if(session.get(attachKey) != null) {
				// The session value is cast to an attachment list; attachments stays null when
				// nothing was stored under this key.
				attachments = (List<Attachment>)session.get(attachKey);
			}
			// The session user is reloaded through userService before it is passed as the report's
			// author.
			srmVisitService.saveVisitReport(visitReport,userService.findUser(getSessionUser().getId()),attachments) ;
			// Mail goes out only after the save has given the report an id and at least one copy
			// address was posted.
			if(visitReport != null && visitReport.getId() != null && mails != null && !mails.isEmpty()) {
				srmVisitService.sendMail(mails, visitReport, userService.findUser(getSessionUser().getId()));
			}
			// The client reads the new id from this reply, e.g. id 42 gives "success_42".
			response.getWriter().print("success_"+visitReport.getId());
		} catch (Exception e) {
			e.printStackTrace() ;
			// Any exception from validation onward, including a failed mail, ends in this same
			// text.
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试") ;
		}
		
	}
	
	public String index() {
		try {
			// visitReport is passed as the filter, together with the session user and the
			// inherited paging fields.
			pages = srmVisitService.findPages(visitReport, getSessionUser(), pageNo, pageSize);
		} catch (Exception e) {
			e.printStackTrace();
			throw  new IllegalArgumentException("数据库查询异常") ;
		}
		return "index";
	}
	
	public String show() {
		// Thrown outside the try, so this message reaches the caller unchanged.
		if(visitReport== null || visitReport.getId() == null) {
			throw new IllegalArgumentException("ID为null") ;
		}
		try {
			visitReport = srmVisitService.findVisitReportById(visitReport.getId(), getSessionUser());
			// This exception is caught just below and replaced by the generic query message.
			if( visitReport == null) {
				throw new IllegalArgumentException("该id对应的结果为空") ;
			}
			return "show" ;
		} catch (Exception e) {
			throw new IllegalArgumentException("数据库查询异常") ;
		}
	}
	
	public void update() throws IOException {
		try {
			String validStr = validCreate() ;
			if(!StringUtil.isEmpty(validStr)){
				response.getWriter().print(validStr) ;
				return ;
			}
			// Unlike save, update reads no session attachments, and it sends copies through
			// updateSendMail.
			srmVisitService.updateVisitReport(visitReport, getSessionUser());
			if(visitReport != null && visitReport.getId() != null && mails != null && !mails.isEmpty()) {
				srmVisitService.updateSendMail(mails, visitReport, userService.findUser(getSessionUser().getId()));
			}
			response.getWriter().print("success_"+visitReport.getId());
			
		} catch (Exception e) {
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试") ;
		}
	}
	
	/**
	 * 验证
	 */
	public String validCreate(){
		// Returns the message of the first failed rule, or null when all pass; callers treat null
		// or empty as valid. A sid of null or 0 counts as no company chosen.
		if(visitReport == null){
			return "数据验证失败，请截屏并联系管理员" ;
		}
		if(visitReport.getVisitDate() == null){
			return "拜访时间不能为空" ;
		}
		if(visitReport.getSid() == null||visitReport.getSid() == 0){
			return "拜访公司不能为空" ;
		}
		return null ;
	}
	
	@Override
	public String getParent() {
		return FlowApprovalConstants.AppType.SRMREPORT.getParentName();
	}

	public SRMVisitReport getVisitReport() {
		return visitReport;
	}

	public void setVisitReport(SRMVisitReport visitReport) {
		this.visitReport = visitReport;
	}
	
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List<String> getMails() {
		return mails;
	}

	public void setMails(List<String> mails) {
		this.mails = mails;
	}
	
	public void setSrmVisitService(IVisitReportService srmVisitService) {
		this.srmVisitService = srmVisitService;
	}

	public void setUserService(IUserService userService) {
		this.userService = userService;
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

	public List<Province> getProvinces() {
		return provinces;
	}

	public void setProvinces(List<Province> provinces) {
		this.provinces = provinces;
	}

	public List<SRMVisitReport> getVisitReports() {
		return visitReports;
	}

	public void setVisitReports(List<SRMVisitReport> visitReports) {
		this.visitReports = visitReports;
	}
	
}

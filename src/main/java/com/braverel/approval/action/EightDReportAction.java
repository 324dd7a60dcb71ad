/*
 * Handles web requests for 8D reports: it lists them in pages, shows one with the buttons the
 * current user may use, creates or updates one after checking its fields, and closes, deletes or
 * downloads one. The request-bound field main carries either a submitted form or just an id.
 * Loading methods replace it with the stored record. The four boolean flags come from the service,
 * checked against the session user, and the view reads them. index issues a key, and
 * createOrUpdate later reads the attachment list stored in the session under that key, so the page
 * must send the key back.
 */
package com.braverel.approval.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.approval.po.T8dReport;
import com.braverel.approval.service.IEightDReportService;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 * 8D报告
 *
 */
public class EightDReportAction extends AdminBaseAction {

	private static final long serialVersionUID = 832361386743208938L;
	
	@Autowired
	private IEightDReportService eightDReportService;
	 
	/** 8D报告对象*/
	private T8dReport main;
	/** 是否可编辑*/
	private boolean change = false;
	/** 删除*/
	private boolean delete = false;
	/** 作废*/
	private boolean close = false;
	/** 下载*/
	private boolean download = false;
	/** key*/
	private String key;
	
	public String index() throws Exception {
		// The key is the current time in milliseconds as a decimal string, which sets a per-page
		// suffix for the session attachment entry.
		this.key = System.currentTimeMillis()+"";
		// Both branches return "index". The only difference is whether main is reloaded from the
		// store by id, which replaces any other fields the request bound.
		if(this.main != null && this.main.getId() != null) {
			this.main = this.eightDReportService.findById(this.main.getId());
			return "index";
		}
		return "index";
	}
	
	/**
	 * 创建或者更新
	 */
	public void createOrUpdate() throws Exception {
		// This method writes plain-text results to the response rather than returning a view name.
		// Checks run in order and stop at the first failure.
		if(this.main == null) {
			response.getWriter().print("数据不完整");
			return;
		}
		// The type must be exactly "0" or "1". For example, null, "" or "2" all give "类型错误".
		if(StringUtil.isEmpty(this.main.getType()) || 
				!("1".equals(this.main.getType()) || "0".equals(this.main.getType()))) {
			response.getWriter().print("类型错误");
			return;
		}
		if(StringUtil.isEmpty(this.main.getTitle())) {
			response.getWriter().print("标题为空");
			return;
		}
		if(StringUtil.isEmpty(this.main.getApprovedUserEmail()) || StringUtil.isEmpty(this.main.getApprovedUserName())) {
			response.getWriter().print("审批人获取错误");
			return;
		}
		//附件
		List<Attachment> attachments = null;
		String attachKey = "S_attachment";
		// With key "123" the lookup uses "S_attachment123". Without a key it uses plain
		// "S_attachment". attachments stays null if the session has no such entry.
		if(this.key != null) attachKey = attachKey + this.key;
		if(this.session.get(attachKey) != null) attachments = (List<Attachment>) this.session.get(attachKey);
		//保存或更新
		try {
			// A report number is made only for new records (no id yet), so updates keep their
			// existing number.
			if(this.main.getId() == null) {
				this.main.setReportNo(this.eightDReportService.createReportNo());
			}
			this.eightDReportService.saveOrUpdate(this.main, this.getSessionUser(), attachments);
			response.getWriter().print("success");
			return;
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
			return;
		}
	}
	
	/**
	 * 列表
	 * @return
	 */
	public String list() throws Exception {
		// When main is null, findPages gets null, meaning no filter. Otherwise the bound fields
		// act as the filter.
		if(this.main == null) {
			this.pages = this.eightDReportService.findPages(null, this.getSessionUser(), this.pageNo, this.pageSize);
			return "list";
		}
		this.pages = this.eightDReportService.findPages(this.main, this.getSessionUser(), this.pageNo, this.pageSize);
		return "list";
	}
	
	/**
	 * 显示对应的8D报告
	 * @return
	 * @throws Exception
	 */
	public String show() throws Exception {
		// A missing id and an unknown id both end in IllegalArgumentException rather than a view.
		if(this.main == null || this.main.getId() == null) throw new IllegalArgumentException("ID为null");
		this.main = this.eightDReportService.findById(this.main.getId());
		if(this.main == null) throw new IllegalArgumentException("未找到对应的8D报告");
		//检验按钮权限
		this.change = this.eightDReportService.isChange(this.main, this.getSessionUser());
		this.close = this.eightDReportService.isClose(this.main, this.getSessionUser());
		this.download = this.eightDReportService.isDownload(this.main, this.getSessionUser());
		this.delete = this.eightDReportService.isDelete(this.main, this.getSessionUser());
		return "show";
	}
	
	/**
	 * 作废、关闭
	 * @return
	 * @throws Exception
	 */
	public String close() throws Exception {
		if(this.main == null || this.main.getId() == null) throw new IllegalArgumentException("ID为null");
		T8dReport report = this.eightDReportService.findById(this.main.getId());
		if(report == null) throw new IllegalArgumentException("未找到对应的8D报告");
		// Permission is checked on the stored record. The request's main only supplies the id.
		if(!this.eightDReportService.isClose(report, this.getSessionUser())) throw new SecurityException("无作废权限");
		this.eightDReportService.close(this.main.getId());
		// The record is reloaded after closing so the button flags reflect its new state before
		// the "show" view is reused.
		this.main = this.eightDReportService.findById(this.main.getId());
		if(this.main == null) throw new IllegalArgumentException("未找到对应的8D报告");
		//检验按钮权限
		this.change = this.eightDReportService.isChange(this.main, this.getSessionUser());
		this.close = this.eightDReportService.isClose(this.main, this.getSessionUser());
		this.download = this.eightDReportService.isDownload(this.main, this.getSessionUser());
		this.delete = this.eightDReportService.isDelete(this.main, this.getSessionUser());
		return "show";
	}
	
	/**
	 * 删除
	 * @return
	 * @throws Exception
	 */
	public String delete() throws Exception {
		if(this.main == null || this.main.getId() == null) throw new IllegalArgumentException("ID为null");
		T8dReport report = this.eightDReportService.findById(this.main.getId());
		if(report == null) throw new IllegalArgumentException("未找到对应的8D报告");
		// Deleting needs the service's isDelete approval for the session user, checked on the
		// stored record.
		if(!this.eightDReportService.isDelete(report, this.getSessionUser())) throw new SecurityException("无删除权限");
		this.eightDReportService.delete(this.main.getId());
		// After a delete, the list is rebuilt without a filter, whatever filter the request
		// carried.
		this.pages = this.eightDReportService.findPages(null, this.getSessionUser(), this.pageNo, this.pageSize);
		return "list";
	}
	
	/**
	 * 下载
	 * @throws Exception
	 */
	public String download() throws Exception {
		if(this.main == null || this.main.getId() == null) throw new IllegalArgumentException("ID为null");
		// Only the presence of an id is checked here. The service does the download, and the
		// action then returns "success".
		this.eightDReportService.download(this.main.getId());
		return "success";
	}

	public T8dReport getMain() {
		return main;
	}

	public void setMain(T8dReport main) {
		this.main = main;
	}

	public boolean isChange() {
		return change;
	}

	public void setChange(boolean change) {
		this.change = change;
	}

	public boolean isDelete() {
		return delete;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
	}

	public boolean isClose() {
		return close;
	}

	public void setClose(boolean close) {
		this.close = close;
	}

	public boolean isDownload() {
		return download;
	}

	public void setDownload(boolean download) {
		this.download = download;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
	
}

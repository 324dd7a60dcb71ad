/*
 * Struts-style admin action behind the receivables screens: forecast listing and Excel export, and
 * bad-debt records. It also handles receivable notes, overdue/over-limit AR lists and results, CC
 * mail settings and user-change records. Each screen binds a criteria object from the request, and
 * the action normalises it by trimming and upper-casing. A list method calls ICustArForcastService
 * for a count and then a page. The shared pages field carries list, count, pageNo and pageSize to
 * the view. Add and update methods stamp the logged-in user's name on the record before saving,
 * and update methods answer with a plain "ok" or "error" text body.
 */
package com.braverel.erpsupport.action;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.action.admin.AdminBaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.erpsupport.model.po.Baddebt;
import com.braverel.erpsupport.model.po.BizADERPUserChange;
import com.braverel.erpsupport.model.po.CustARCCMail;
import com.braverel.erpsupport.model.po.CustARNote;
import com.braverel.erpsupport.model.po.CustArForcast;
import com.braverel.erpsupport.model.po.CustOverAR;
import com.braverel.erpsupport.model.po.CustOverARResult;
import com.braverel.erpsupport.service.ICustArForcastService;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.ImportExcelUtil;

import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.ServletActionContext;

/**
 * Holds one bound criteria object per screen; every finder reads the inherited pageNo/pageSize and
 * session user from AdminBaseAction.
 */
public class CustArForcastAction extends AdminBaseAction {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Supplied through setCustArForcastService; every action method depends on it, so it must be
	 * set before any request is handled.
	 */
	private ICustArForcastService custArForcastService;
	
	private CustArForcast custArForcast;
	private String[] weeklyNames;
	
	private Baddebt baddebt;
	private CustOverAR custOverAR;
	private CustOverARResult custOverARResult;
	
	/**
	 * Totals row for the overdue AR list, filled by findARList only when that query matches at
	 * least one row.
	 */
	private CustOverAR sumData;
	
	private CustARNote custARNote;
	private CustARCCMail custARCCMail;
	
	private BizADERPUserChange userChange ;
	
	@Override
	public String getNavTag() {
		return "erpsupport";
	}
	
	public String getSecondMenuTag() {
		return "CustArForcast";
	}
	
	@Override
	public String execute() throws Exception {
		return null;
	}
	
	
	/**
	 * Lists forecasts for the logged-in user, whom the service receives along with the criteria.
	 */
	public String find() throws Exception {
		TUser user = (TUser)session.get("loginUser");
		
		// A six-character month value is widened to eight by appending "01", turning a year-month
		// into the first day of that month before the query.
		if(custArForcast != null && !StringUtil.isEmpty(custArForcast.getQueryDate()) && custArForcast.getQueryDate().length() == 6){
			custArForcast.setQueryDate(custArForcast.getQueryDate()+"01");
		}

		// The service returns one page only; it receives pageNo/pageSize directly rather than a
		// separate count query.
		List<CustArForcast> list = this.custArForcastService.findForcast(this.custArForcast,user,pageNo,pageSize);
		pages = new Pages();
		pages.setList(list);
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);

		// The total count is read from the first row's queryCount, so an empty page leaves the
		// count unset on pages.
		if(list!=null && list.size()>0){
			pages.setCount(list.get(0).getQueryCount());
		}
		return "show";
	}
	
	/**
	 * Writes the forecast workbook straight to the response; returning null tells Struts not to
	 * render a result view.
	 */
	public String export() throws Exception {
		if(custArForcast != null && !StringUtil.isEmpty(custArForcast.getQueryDate()) && custArForcast.getQueryDate().length() == 6){
			custArForcast.setQueryDate(custArForcast.getQueryDate()+"01");
		}
		// The template folder is resolved from the web app's real path plus the configured
		// "template" property, and the service fills the loaded template sheet.
		String whichPath = ServletActionContext.getServletContext().getRealPath("") +"/"+ PropertyConfigurer.getString("template");
		HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath+"/custArForcast.xls");
		try {
			custArForcastService.export(custArForcast ,wb);
		} catch (Exception e) {
			e.getMessage();
			throw e;
		}
		String fileName = "回款预测及回款统计.xls";//下载的文件名
		ExportExcelUtil.downloadExcel(wb, fileName);
		return null;
	}
	
	/**
	 * Bad-debt search: trimmed criteria are counted first and the page is fetched only when the
	 * count is positive, so zero matches yields an empty pages with count 0.
	 */
	public String findBaddebt() throws Exception {
		pages = new Pages();
		if(baddebt!=null ){
			baddebt.setCustCode(StringUtil.trim(baddebt.getCustCode()));
			baddebt.setDocNo(StringUtil.trim(baddebt.getDocNo()));
			baddebt.setLedger(StringUtil.trim(baddebt.getLedger()));
		}
		int count = this.custArForcastService.countBaddebt(baddebt);
		if(count>0){
			List<Baddebt> list = this.custArForcastService.findBaddebt(this.baddebt, pageNo, pageSize);
			pages.setList(list);
		}
		pages.setCount(count);
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return "findBaddebt";
	}
	
	/**
	 * Stamps the session user's name as maintainer before insert, then redirects to the list
	 * result.
	 */
	public String addBaddebt() throws Exception{
		baddebt.setMaintUser(getSessionUser().getName());
		custArForcastService.addBaddebt(baddebt);
		return "tofindBaddebt";
	}
	/**
	 * The delete also records who maintained the row; the bound object is replaced with an empty
	 * one afterwards so its values are not reused as filter criteria.
	 */
	public String delBaddebt() throws Exception{
		baddebt.setMaintUser(getSessionUser().getName());
		custArForcastService.delBaddebt(baddebt);
		baddebt = new Baddebt();
		return "tofindBaddebt";
	}
	
	/**
	 * Business unit is upper-cased here and in addARNote so stored values and filters compare in
	 * the same case.
	 */
	public String findARNote() throws Exception{
		pages = new Pages();
		if(custARNote!=null ){
			custARNote.setBu(custARNote.getBu().toUpperCase());
			custARNote.setCustCode(StringUtil.trim(custARNote.getCustCode()));
			custARNote.setCustName(StringUtil.trim(custARNote.getCustName()));
		}
		int count = this.custArForcastService.countCustARNote(custARNote);
		if(count>0){
			List<CustARNote> list = this.custArForcastService.findCustARNote(this.custARNote, pageNo, pageSize);
			pages.setList(list);
		}
		pages.setCount(count);
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return "findARNote";
	}
	
	public String addARNote() throws Exception{
		custARNote.setMaintUser(getSessionUser().getName());
		custARNote.setBu(custARNote.getBu().toUpperCase());
		custArForcastService.addCustARNote(custARNote);
		return "tofindARNote";
	}
	
	/**
	 * Answers in the response body ("ok" or "error"); the result name is returned only when the
	 * note was flagged deleted (isDelete == 1), otherwise null skips view rendering.
	 */
	public String updateARNote() throws Exception{
		try {
			custARNote.setMaintUser(getSessionUser().getName());
			custArForcastService.updateCustARNote(custARNote);
			response.getWriter().print("ok");
			if(custARNote.getIsDelete()==1){
				return "tofindARNote";
			}
		} catch (Exception e) {
			response.getWriter().print("error");
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Overdue AR list; nothing is queried when no criteria object is bound, and then pages carries
	 * no paging values either.
	 */
	public String findARList() throws Exception {
		pages = new Pages();
		if(custOverAR!=null ){
			custOverAR.setCusCode(StringUtil.trim(custOverAR.getCusCode()));
			custOverAR.setCusName(StringUtil.trim(custOverAR.getCusName()));
			custOverAR.setDocNO(StringUtil.trim(custOverAR.getDocNO()));
			custOverAR.setU8ledger(StringUtil.trim(custOverAR.getU8ledger()));
			// A missing or empty input date defaults to today's date as formatted by DateUtil, so
			// the list always refers to a date.
			if(custOverAR.getInputDate()==null || custOverAR.getInputDate().equals("")){
				custOverAR.setInputDate(DateUtil.getDate(new Date(), 4));
			}
			// Count, page and totals share the same criteria; totals are computed only when rows
			// exist, leaving sumData untouched for an empty result.
			int count = this.custArForcastService.countCustOverAR(custOverAR);
			if(count>0){
				List<CustOverAR> list = this.custArForcastService.findCustOverAR(this.custOverAR, pageNo, pageSize);
				pages.setList(list);
				sumData = this.custArForcastService.sumCustOverAR(custOverAR);
			}
			pages.setCount(count);
			pages.setPageNo(pageNo);
			pages.setPageSize(pageSize);
		}
		return "findCustOverAR";
	}
	
	/**
	 * Same count-then-page flow as findARList, for the result records filtered by customer, sales
	 * name and input date.
	 */
	public String findCustOverARResult() throws Exception {
		pages = new Pages();
		if(custOverARResult!=null ){
			custOverARResult.setCusCode(StringUtil.trim(custOverARResult.getCusCode()));
			custOverARResult.setCusName(StringUtil.trim(custOverARResult.getCusName()));
			custOverARResult.setSalesName(StringUtil.trim(custOverARResult.getSalesName()));
			if(custOverARResult.getInputDate()==null || custOverARResult.getInputDate().equals("")){
				custOverARResult.setInputDate(DateUtil.getDate(new Date(), 4));
			}
			int count = this.custArForcastService.countCustOverARResult(custOverARResult);
			if(count>0){
				List<CustOverARResult> list = this.custArForcastService.findCustOverARResult(this.custOverARResult, pageNo, pageSize);
				pages.setList(list);
			}
			pages.setCount(count);
			pages.setPageNo(pageNo);
			pages.setPageSize(pageSize);
		}
		return "findCustOverARResult";
	}
	/**
	 * Applies the same normalisation and date default as findCustOverARResult so the export
	 * matches what the list shows; without bound criteria nothing is written.
	 */
	public String exportCustOverARResult() throws Exception {
		if(custOverARResult!=null ){
			custOverARResult.setCusCode(StringUtil.trim(custOverARResult.getCusCode()));
			custOverARResult.setCusName(StringUtil.trim(custOverARResult.getCusName()));
			custOverARResult.setSalesName(StringUtil.trim(custOverARResult.getSalesName()));
			if(custOverARResult.getInputDate()==null || custOverARResult.getInputDate().equals("")){
				custOverARResult.setInputDate(DateUtil.getDate(new Date(), 4));
			}
			String whichPath = ServletActionContext.getServletContext().getRealPath("") +"/"+ PropertyConfigurer.getString("template");
			HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath+"/CustOverARResult.xls");
			try {
				custArForcastService.exportCustOverARResult(custOverARResult ,wb);
			} catch (Exception e) {
				e.getMessage();
				throw e;
			}
			// The downloaded file name embeds the input date, which is always set by this point
			// because of the default above.
			String fileName = "客户超期超额"+custOverARResult.getInputDate()+".xls";//下载的文件名
			ExportExcelUtil.downloadExcel(wb, fileName);
		}
		return null;
	}
	
	/**
	 * CC mail settings search, filtered by trimmed sales e-mail and CC list; count-then-page as
	 * elsewhere.
	 */
	public String findARCCMail() throws Exception{
		pages = new Pages();
		if(custARCCMail!=null ){
			custARCCMail.setSalesEmail(StringUtil.trim(custARCCMail.getSalesEmail()));
			custARCCMail.setCcEmailList(StringUtil.trim(custARCCMail.getCcEmailList()));
		}
		int count = this.custArForcastService.countCustARCCMail(custARCCMail);
		if(count>0){
			List<CustARCCMail> list = this.custArForcastService.findCustARCCMail(this.custARCCMail, pageNo, pageSize);
			pages.setList(list);
		}
		pages.setCount(count);
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return "findARCCMail";
	}
	/**
	 * The creating user is recorded in addUser, which updateCustARCCMail overwrites with the
	 * current user on each update.
	 */
	public String addCustARCCMail() throws Exception{
		custARCCMail.setAddUser(getSessionUser().getName());
		custArForcastService.addCustARCCMail(custARCCMail);
		return "tofindARCCMail";
	}
	/**
	 * Reply-body protocol matches updateARNote: "ok" after a successful update, "error" with the
	 * stack trace printed when it fails.
	 */
	public String updateCustARCCMail() throws Exception{
		try {
			custARCCMail.setAddUser(getSessionUser().getName());
			custArForcastService.updateCustARCCMail(custARCCMail);
			response.getWriter().print("ok");
			// The delete check reads custARNote rather than custARCCMail, so without a bound note
			// no redirect happens.
			if(custARNote!=null && custARNote.getIsDelete()==1){
				return "tofindARCCMail";
			}
		} catch (Exception e) {
			response.getWriter().print("error");
			e.printStackTrace();
		}
		
		return null;
	}
	
	
	
	/**
	 * User-change search by trimmed person name and target AD user name.
	 */
	public String findUserChange() throws Exception{
		pages = new Pages();
		if(userChange!=null ){
			userChange.setPersonName(StringUtil.trim(userChange.getPersonName()));
			userChange.setToADUserName(StringUtil.trim(userChange.getToADUserName()));
		}
		int count = this.custArForcastService.countCustARUserChange(userChange);
		if(count>0){
			List<BizADERPUserChange> list = this.custArForcastService.findCustARUserChange(this.userChange, pageNo, pageSize);
			pages.setList(list);
		}
		pages.setCount(count);
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return "findUserChange";
	}
	
	public String addUserChange() throws Exception{
		// Uses the bound record itself as a filter and asks for page 1 of size 1, just enough to
		// tell whether a matching row already exists.
		List<BizADERPUserChange> list = this.custArForcastService.findCustARUserChange(userChange, 1, 1);
		// Inserts only when no match was found, so re-submitting the same record adds no
		// duplicate.
		if(list==null || (list!=null && list.size()==0)){
			userChange.setMaintUser(getSessionUser().getName());
			custArForcastService.addCustARUserChange(userChange);
		}
		return "tofindUserChange";
	}
	
	/**
	 * Returns the list result only when a bound custARNote is flagged deleted; otherwise it
	 * returns null after writing "ok" or "error".
	 */
	public String updateUserChange() throws Exception{
		try {
			userChange.setMaintUser(getSessionUser().getName());
			custArForcastService.updateCustARUserChange(userChange);
			response.getWriter().print("ok");
			if(custARNote!=null && custARNote.getIsDelete()==1){
				return "tofindUserChange";
			}
		} catch (Exception e) {
			response.getWriter().print("error");
			e.printStackTrace();
		}
		
		return null;
	}
	
	public void setCustArForcastService(ICustArForcastService custArForcastService) {
		this.custArForcastService = custArForcastService;
	}

	public CustArForcast getCustArForcast() {
		return custArForcast;
	}

	public void setCustArForcast(CustArForcast custArForcast) {
		this.custArForcast = custArForcast;
	}

	/**
	 * @return the weeklyNames
	 */
	public String[] getWeeklyNames() {
		return weeklyNames;
	}

	/**
	 * @param weeklyNames the weeklyNames to set
	 */
	public void setWeeklyNames(String[] weeklyNames) {
		this.weeklyNames = weeklyNames;
	}

	/**
	 * @return the baddebt
	 */
	public Baddebt getBaddebt() {
		return baddebt;
	}

	/**
	 * @param baddebt the baddebt to set
	 */
	public void setBaddebt(Baddebt baddebt) {
		this.baddebt = baddebt;
	}
	
	/**
	 * @return the custOverAR
	 */
	public CustOverAR getCustOverAR() {
		return custOverAR;
	}
	/**
	 * @param custOverAR the custOverAR to set
	 */
	public void setCustOverAR(CustOverAR custOverAR) {
		this.custOverAR = custOverAR;
	}
	/**
	 * @return the sumData
	 */
	public CustOverAR getSumData() {
		return sumData;
	}
	/**
	 * @param sumData the sumData to set
	 */
	public void setSumData(CustOverAR sumData) {
		this.sumData = sumData;
	}
	/**
	 * @return the custARNote
	 */
	public CustARNote getCustARNote() {
		return custARNote;
	}
	/**
	 * @param custARNote the custARNote to set
	 */
	public void setCustARNote(CustARNote custARNote) {
		this.custARNote = custARNote;
	}

	public CustOverARResult getCustOverARResult() {
		return custOverARResult;
	}

	public void setCustOverARResult(CustOverARResult custOverARResult) {
		this.custOverARResult = custOverARResult;
	}

	public CustARCCMail getCustARCCMail() {
		return custARCCMail;
	}

	public void setCustARCCMail(CustARCCMail custARCCMail) {
		this.custARCCMail = custARCCMail;
	}

	public BizADERPUserChange getUserChange() {
		return userChange;
	}

	public void setUserChange(BizADERPUserChange userChange) {
		this.userChange = userChange;
	}
	
}

/*
 * Struts2 action for payment-arrival notices, whose request parameters are bound into the fields
 * through the setters before an action method runs. index builds a filtered page of notices, and
 * export streams the full filtered set as an Excel file built from a template. create and update
 * save a notice through the service and then mail the sort's AR address about it. delete allows
 * only the creator to remove a notice, and confirm and cancel change notices in batches by id. The
 * void methods answer AJAX callers by writing "success" or "error" to the response.
 */
package com.braverel.approval.action;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.action.admin.AdminBaseAction;
import com.braverel.approval.po.PaymentBank;
import com.braverel.approval.po.PaymentCheck;
import com.braverel.approval.po.PaymentSort;
import com.braverel.approval.service.IPaymentCheckService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TLedger;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IMasterService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.ImportExcelUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;

/**
* @description 到款通知Action
*/
public class PaymentCheckAction extends AdminBaseAction {

	private static final long serialVersionUID = -4000813067555606894L;

    @Autowired
    private IPaymentCheckService paymentCheckService;
    @Autowired
    private IMasterService masterService;
    private MailUtils mailUtil;
    
    /**
     * Bound from the request and read only by delete, which uses it to look up the notice to
     * remove.
     */
    private int paymentCheckId;

	private String parent = "T_PaymentCheck";
	private String role;
	private TUser user;
	/**
	 * payState and verifiState are parsed with Integer.valueOf in index when non-empty, so a
	 * non-numeric value throws NumberFormatException; completeState is only stored and returned.
	 */
	private String completeState;
	private String payState;
	private String verifiState;
	
	PaymentCheck paymentCheck;
	List<PaymentCheck> paymentChecklist;

	private List<TCurrency> currencyList;
	private List<PaymentSort> sortList;
	private List<PaymentBank> bankList;
	private List<TLedger> ledgerList;
	
	private Date startDate;
	private Date endDate;
	/**
	 * Ids for confirm and cancel; when it is null those methods skip the service call and still
	 * print "success".
	 */
	private List<Integer> idList;
	/**
	 * Extra filter passed with paymentCheck to both findCount and findList, so the count and the
	 * rows always use the same criteria.
	 */
	private List<Integer> bankIdList;
	
	private List<Integer> idListForExport;
	private String whichPath;
	private String fromCS;
	
	public short getIsSelected() {
		return WebSiteDictionary.BYTE_YES;
	}
 	
    @SuppressWarnings("unchecked")
	public String index() throws Exception {
    	user = getSessionUser();
    	//加载类别列表、银行列表
    	sortList = (List<PaymentSort>) masterService.findListByLedger(null, "PaymentSort", null);
    	bankList = (List<PaymentBank>) masterService.findListByLedger(null, "PaymentBank", null);
    	
    	if (paymentCheck == null) {
    		paymentCheck = new PaymentCheck();
    		paymentCheck.setCompleteState(0);
    		if (!StringUtil.isEmpty(payState)) {
    			paymentCheck.setPayState(Integer.valueOf(payState));
    		} else {
    			// Read from the session without a null check, so the session must hold the user's
    			// set of permitted function URLs; users permitted the CS/SCS create URL default to
    			// payState 0.
    			Set<String> functionUrlSet = (Set<String>) session.get("user_authority_url");
        		if (functionUrlSet.contains("/approval/paymentCheck_csAndSCSCreate")) {
        			//CS/SCS到款通知查询，默认列表状态是未收款
        			paymentCheck.setPayState(0);
        		}
    		}
    		
    		if (!StringUtil.isEmpty(verifiState)) {
    			paymentCheck.setVerifiState(Integer.valueOf(verifiState));
    		}
    	}
		
		pages = new Pages();
		// Fixed at 20, overriding any page size sent with the request.
		pageSize = 20; 
		Long count = paymentCheckService.findCount(paymentCheck, bankIdList);
		// Rows are loaded only when the count is positive, so with no matches pages has no list
		// but still gets count 0 and the paging values.
		if (count > 0) {
			paymentChecklist = paymentCheckService.findList(paymentCheck, bankIdList, pageNo, pageSize);
			pages.setList(paymentChecklist);
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		
		return "index";
    }
    
    public String export() throws Exception {
   		// Unlike index, the default here sets only completeState 0, with no payState or
   		// verifiState defaults.
   		if (paymentCheck == null) {
    		paymentCheck = new PaymentCheck();
    		paymentCheck.setCompleteState(0);
    	}
   		Long count = paymentCheckService.findCount(paymentCheck, bankIdList);
   		if (count > 0) {
   			// Passes -1 for both page number and page size instead of a real page, unlike the
   			// paged call in index.
   			paymentChecklist = paymentCheckService.findList(paymentCheck, bankIdList, -1, -1);
   			if (paymentChecklist != null && paymentChecklist.size() > 0) {
   				exportPaymentCheck(paymentChecklist);
   			}
   		}
		
		// Returns null so Struts renders no view, because the workbook has already been written to
		// the response.
		return null;
    }
    
    private void exportPaymentCheck(List<PaymentCheck> paymentChecklist) throws Exception{
		if (paymentChecklist != null && paymentChecklist.size() > 0) {
			// Builds the template folder from the web app's real path and the configured
			// "template" property; a real path "/app" and property "tpl" give "/app/tpl", and the
			// file read is "/app/tpl/PaymentCheck.xls".
			whichPath = ServletActionContext.getServletContext().getRealPath("") + "/" + PropertyConfigurer.getString("template");
			HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath + "/" + "PaymentCheck.xls");
			paymentCheckService.createwb(paymentChecklist, wb);
			// Names the download "PaymentCheck_" plus CommonUtil.getNowTime() plus ".xls".
			String fileName = new StringBuilder().append("PaymentCheck_").append(CommonUtil.getNowTime()).append(".xls").toString();
			ExportExcelUtil.downloadExcel(wb, fileName);
		}
    }
    
	public void create() throws Exception {
    	// Every state is forced to 0 and isDelete to BYTE_NO, whatever the client submitted. Any
    	// non-null fromCS, even an empty string, also makes the current user the sales person.
    	if (paymentCheck != null) {
    		user = getSessionUser();
    		if (fromCS != null) {
    			paymentCheck.setSales(user);
    			paymentCheck.setSalesName(user.getName());
    		}
    		paymentCheck.setCreateUser(user);
    		paymentCheck.setCompleteState(0);
    		paymentCheck.setPayState(0);
    		paymentCheck.setVerifiState(0);
    		paymentCheck.setIsDelete(WebSiteDictionary.BYTE_NO);
    		try {
    			// The notice is saved with a null attachment list, and "attachmentSession" is
    			// removed from the session only after add succeeds.
    			List<Attachment> attachments = null;
    			paymentCheckService.add(paymentCheck, attachments);
    			session.remove("attachmentSession");
    			
    			//发送邮件通知
    			if (paymentCheck.getSort() != null && !StringUtil.isEmpty(paymentCheck.getDispatchNo())) {
    				String addressee = paymentCheck.getSort().getArEmail();
        			if (!StringUtil.isEmpty(addressee)) {
	    				Map<Object, Object> map = new HashMap<Object, Object>();
	    				map.put("paymentCheck", paymentCheck);
	    				CogoBuyMail cogoBuyMail = new CogoBuyMail();
	    				cogoBuyMail.setTitle("到款通知，请及时进行ERP处理");
	    				cogoBuyMail.setToMails(new String[] {addressee});
	    				cogoBuyMail.setTemplate("paymentCheck.ftl");
	    				cogoBuyMail.setModel(map);
	    				// The send has its own try, so a mail failure leaves the saved notice in
	    				// place and the caller still gets "success". The email log is written only
	    				// after sendMail returns.
	    				try {
	    					mailUtil.sendMail(cogoBuyMail);
	    					paymentCheckService.addEmailLog(paymentCheck);
	    				} catch (Exception e) {
	    					e.printStackTrace();
	    				}
        			}
    			}
    			response.getWriter().print("success");
    		} catch (Exception e) {
    			e.printStackTrace();
    			response.getWriter().print("error");
    		}
    	} else {
    		response.getWriter().print("error");
    	}
    }
    
    @SuppressWarnings("unchecked")
	public void update() throws Exception {
    	try {
			user = getSessionUser();
			List<Attachment> attachments = null;
			if (session.get("S_attachment") != null) {
				attachments = (List<Attachment>) session.get("S_attachment");
			}
			session.remove("S_attachment");
			// The old dispatch number is read before the update so the two values can be compared.
			// Old null and new "D1" sends mail; old "D1" and new "D1" does not; old "D1" and new
			// empty does not.
			String dispOld = paymentCheckService.findById(paymentCheck.getId()).getDispatchNo();
			PaymentCheck paymentCheckNew = paymentCheckService.update(paymentCheck, user, attachments);
			// The saved notice is reloaded by id so the mail model carries the persisted state,
			// not only the submitted form.
			PaymentCheck paymentCheckWithAtt = paymentCheckService.findById(paymentCheckNew.getId());
			String dispNew = paymentCheckWithAtt.getDispatchNo(); 
			
			//出货通知单号有值且被修改时，发送到款通知
			if (paymentCheckWithAtt.getSort() != null && !StringUtil.isEmpty(dispNew)
					&& (dispOld == null || !dispOld.equals(dispNew))) {
				String addressee = paymentCheckWithAtt.getSort().getArEmail();
	   			if (!StringUtil.isEmpty(addressee)) {
    				Map<Object, Object> map = new HashMap<Object, Object>();
    				map.put("paymentCheck", paymentCheckWithAtt);
    				CogoBuyMail cogoBuyMail = new CogoBuyMail();
    				cogoBuyMail.setTitle("到款通知，请及时进行ERP处理");
    				cogoBuyMail.setToMails(new String[] {addressee});
    				cogoBuyMail.setTemplate("paymentCheck.ftl");
    				cogoBuyMail.setModel(map);
    				try {
    					mailUtil.sendMail(cogoBuyMail);
    					paymentCheckService.addEmailLog(paymentCheckWithAtt);
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    			}
	   		}
			
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}
    
    public void delete() throws Exception {
    	// A missing id makes getCreateUser() throw, and the catch turns that into "error".
    	try {
			paymentCheck = new PaymentCheck();
			paymentCheck.setId(paymentCheckId);
			paymentCheck = paymentCheckService.findPaymentCheck(paymentCheck);
			user = getSessionUser();
			//非创建人不能删除
			if (paymentCheck.getCreateUser().getId().equals(user.getId())) {
				paymentCheckService.delete(paymentCheck);
				response.getWriter().print("success");
			} else {
				response.getWriter().print("error");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}
    
    public void confirm() throws Exception {
    	try {
			if (idList != null) {
				// Unlike cancel, confirm passes no user to the service.
				paymentCheckService.updateToConfirm(idList);
			}
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
    }
    
    public void cancel() throws Exception {
    	try {
    		user = getSessionUser();
			if (idList != null) {
				paymentCheckService.updateToCancel(user, idList);
			}
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
    }
    
    public PaymentCheck getPaymentCheck() {
		return paymentCheck;
	}

	public void setPaymentCheck(PaymentCheck paymentCheck) {
		this.paymentCheck = paymentCheck;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	
	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public TUser getUser() {
		return user;
	}

	public List<TCurrency> getCurrencyList() {
		return currencyList;
	}

	public void setCurrencyList(List<TCurrency> currencyList) {
		this.currencyList = currencyList;
	}

	public List<TLedger> getLedgerList() {
		return ledgerList;
	}

	public void setLedgerList(List<TLedger> ledgerList) {
		this.ledgerList = ledgerList;
	}

	public List<PaymentCheck> getPaymentChecklist() {
		return paymentChecklist;
	}

	public void setPaymentChecklist(List<PaymentCheck> paymentChecklist) {
		this.paymentChecklist = paymentChecklist;
	}
	
	public int getPaymentCheckId() {
		return paymentCheckId;
	}

	public void setPaymentCheckId(int paymentCheckId) {
		this.paymentCheckId = paymentCheckId;
	}

	public List<Integer> getIdList() {
		return idList;
	}

	public void setIdList(List<Integer> idList) {
		this.idList = idList;
	}

	public String getWhichPath() {
		return whichPath;
	}

	public void setWhichPath(String whichPath) {
		this.whichPath = whichPath;
	}

	public List<Integer> getIdListForExport() {
		return idListForExport;
	}

	public void setIdListForExport(List<Integer> idListForExport) {
		this.idListForExport = idListForExport;
	}
	
	/**
	 * This setter is the only place mailUtil gets its value.
	 */
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public String getCompleteState() {
		return completeState;
	}

	public void setCompleteState(String completeState) {
		this.completeState = completeState;
	}

	public String getPayState() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}

	public String getVerifiState() {
		return verifiState;
	}

	public void setVerifiState(String verifiState) {
		this.verifiState = verifiState;
	}

	public List<PaymentSort> getSortList() {
		return sortList;
	}

	public void setSortList(List<PaymentSort> sortList) {
		this.sortList = sortList;
	}

	public List<PaymentBank> getBankList() {
		return bankList;
	}

	public void setBankList(List<PaymentBank> bankList) {
		this.bankList = bankList;
	}
	
	public List<Integer> getBankIdList() {
		return bankIdList;
	}

	public void setBankIdList(List<Integer> bankIdList) {
		this.bankIdList = bankIdList;
	}

	public String getFromCS() {
		return fromCS;
	}

	public void setFromCS(String fromCS) {
		this.fromCS = fromCS;
	}
}

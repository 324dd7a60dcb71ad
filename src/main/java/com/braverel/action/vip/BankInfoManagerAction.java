/*
 * Lets a logged-in VIP user list their customer's bank records and file requests to change, remove
 * or add one, without editing any bank record directly. Each action reads the user from the
 * session key "loginVipUser". index loads the list for the page, while update, destroy and create
 * check the input, build readable old and new descriptions and pass them to
 * customerApplyUpdateService.insert. The three request actions always return "toIndex" and report
 * the outcome only through managerStatus: "1" for rejected input and "2" once insert has been
 * called.
 */
package com.braverel.action.vip;

import com.braverel.action.BaseAction;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerBankInfo;
import com.braverel.db.po.TCustomerBankInfoTemp;
import com.braverel.db.po.TVipUser;
import com.braverel.service.ICustomerApplyUpdateService;
import com.braverel.service.ICustomerBankInfoService;
import com.braverel.service.ICustomerService;
import com.braverel.share.util.StringUtil;

import java.util.List;

public class BankInfoManagerAction extends BaseAction {
	
	private static final long serialVersionUID = 1792013761661881746L;
	//菜单高亮
	private String managerNavTag;
	//跳转页面时需要显示的状态
	private String managerStatus;
	//vip用户
	private TVipUser vipUser;
	//客户
	private TCustomer customer;
	//字段名称
	private String fieldName;
	//修改字段id
	private String fileId;
	//修改之前的值
	private String oldValue;
	//修改为
	private String newValue;
	//银行信息
	private List<TCustomerBankInfo> customerBankInfoList;
	//银行临时信息
	private TCustomerBankInfoTemp customerBankInfoTemp;
	//要修改或删除的银行信息id
	private String bankIfoId;
	private ICustomerApplyUpdateService customerApplyUpdateService;
	private ICustomerService customerService;
	private ICustomerBankInfoService customerBankInfoService;
	
	public String getNavTag(){
		return "account";
	}
	
	/**
	 * Without a logged-in user the list stays null, but the page still renders with the bank-info
	 * menu tag set.
	 */
	public String index() throws Exception{
		vipUser = (TVipUser)session.get("loginVipUser");
		if(vipUser!=null){
			customerBankInfoList=customerBankInfoService.findByCustomer(vipUser.getTCustomer());
		}
		managerNavTag="bankInfo";
		return "index";
	}
	
	public String update() throws Exception{
		vipUser = (TVipUser)session.get("loginVipUser");
		// Rejects the request when the id, the user or any of the three bank fields is missing.
		// customerBankInfoTemp is checked for null before its getters run, so a missing form
		// object gives status "1" rather than a NullPointerException.
		if(StringUtil.isEmpty(bankIfoId) || vipUser==null || customerBankInfoTemp==null || StringUtil.isEmpty(customerBankInfoTemp.getAccountName()) 
				|| StringUtil.isEmpty(customerBankInfoTemp.getBank()) || StringUtil.isEmpty(customerBankInfoTemp.getBankAccount())){
			managerStatus="1";
			return "toIndex";
		}
		// bankIfoId must be numeric: a value such as "abc" makes Integer.parseInt throw
		// NumberFormatException, which leaves the method without setting a status.
		TCustomerBankInfo customerBankInfo=customerBankInfoService.findById(Integer.parseInt(bankIfoId));
		// The stored record must belong to the session user's customer, with the ids compared by
		// equals. An id that points at another customer's record is treated the same as a missing
		// one.
		if(customerBankInfo==null || !vipUser.getTCustomer().getId().equals(customerBankInfo.getCustomerId())){
			managerStatus="1";
			return "toIndex";
		}
		this.fieldName="申请更新银行信息";
		this.fileId="1";
		// Lists bank, account name and account number in that order. For bank "B", name "N" and
		// account "123" it reads "【开户银行】：B 【开户名】：N 【银行账号】：123", and newValue uses the same layout
		// so the two can be set side by side.
		this.oldValue="【开户银行】："+customerBankInfo.getBank()+" 【开户名】："+customerBankInfo.getAccountName()+" 【银行账号】："+customerBankInfo.getBankAccount();
		this.newValue="【开户银行】："+customerBankInfoTemp.getBank()+" 【开户名】："+customerBankInfoTemp.getAccountName()+" 【银行账号】："+customerBankInfoTemp.getBankAccount();
		// The return value of insert is not checked, so status "2" follows any call that does not
		// throw.
		customerApplyUpdateService.insert(vipUser, oldValue, newValue, fieldName, fileId);
		managerStatus="2";
		return "toIndex";
	}
	
	public String destroy() throws Exception {
		vipUser = (TVipUser)session.get("loginVipUser");
		if(StringUtil.isEmpty(bankIfoId) || vipUser==null){
			managerStatus="1";
			return "toIndex";
		}
		TCustomerBankInfo customerBankInfo=customerBankInfoService.findById(Integer.parseInt(bankIfoId));
		if(customerBankInfo==null || !vipUser.getTCustomer().getId().equals(customerBankInfo.getCustomerId())){
			managerStatus="1";
			return "toIndex";
		}
		this.fieldName="申请删除银行信息";
		this.fileId="1";
		this.oldValue="【开户银行】："+customerBankInfo.getBank()+" 【开户名】："+customerBankInfo.getAccountName()+" 【银行账号】："+customerBankInfo.getBankAccount();
		// A null newValue marks the request as a removal, and the stored record is described only
		// in oldValue.
		this.newValue=null;
		customerApplyUpdateService.insert(vipUser, oldValue, newValue, fieldName, fileId);
		managerStatus="2";
		return "toIndex";
	}
	
	/**
	 * No existing record is looked up, so there is no ownership check; only the user and the three
	 * new bank fields are required.
	 */
	public String create() throws Exception {
		vipUser = (TVipUser)session.get("loginVipUser");
		if(vipUser==null || customerBankInfoTemp==null || StringUtil.isEmpty(customerBankInfoTemp.getAccountName()) 
				|| StringUtil.isEmpty(customerBankInfoTemp.getBank()) || StringUtil.isEmpty(customerBankInfoTemp.getBankAccount())){
			managerStatus="1";
			return "toIndex";
		}
		this.fieldName="申请新增银行信息";
		this.fileId="1";
		this.newValue="【开户银行】："+customerBankInfoTemp.getBank()+" 【开户名】："+customerBankInfoTemp.getAccountName()+" 【银行账号】："+customerBankInfoTemp.getBankAccount();
		// A literal null is passed as the old value because nothing is being replaced; the
		// oldValue field itself is left as it was.
		customerApplyUpdateService.insert(vipUser, null, newValue, fieldName, fileId);
		managerStatus="2";
		return "toIndex";
	}
	
	public String getManagerNavTag() {
		return managerNavTag;
	}
	public void setManagerNavTag(String managerNavTag) {
		this.managerNavTag = managerNavTag;
	}
	public String getManagerStatus() {
		return managerStatus;
	}
	public void setManagerStatus(String managerStatus) {
		this.managerStatus = managerStatus;
	}
	public TVipUser getVipUser() {
		return vipUser;
	}
	public void setVipUser(TVipUser vipUser) {
		this.vipUser = vipUser;
	}
	public TCustomer getCustomer() {
		return customer;
	}
	public void setCustomer(TCustomer customer) {
		this.customer = customer;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public String getFileId() {
		return fileId;
	}
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
	public String getOldValue() {
		return oldValue;
	}
	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}
	public String getNewValue() {
		return newValue;
	}
	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}
	public List<TCustomerBankInfo> getCustomerBankInfoList() {
		return customerBankInfoList;
	}
	public void setCustomerBankInfoList(
			List<TCustomerBankInfo> customerBankInfoList) {
		this.customerBankInfoList = customerBankInfoList;
	}
	public TCustomerBankInfoTemp getCustomerBankInfoTemp() {
		return customerBankInfoTemp;
	}
	public void setCustomerBankInfoTemp(
			TCustomerBankInfoTemp customerBankInfoTemp) {
		this.customerBankInfoTemp = customerBankInfoTemp;
	}

	public String getBankIfoId() {
		return bankIfoId;
	}

	public void setBankIfoId(String bankIfoId) {
		this.bankIfoId = bankIfoId;
	}

	public void setCustomerApplyUpdateService(
			ICustomerApplyUpdateService customerApplyUpdateService) {
		this.customerApplyUpdateService = customerApplyUpdateService;
	}

	public void setCustomerService(ICustomerService customerService) {
		this.customerService = customerService;
	}

	public void setCustomerBankInfoService(
			ICustomerBankInfoService customerBankInfoService) {
		this.customerBankInfoService = customerBankInfoService;
	}
	
}

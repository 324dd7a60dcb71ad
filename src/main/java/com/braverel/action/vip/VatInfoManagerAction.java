package com.braverel.action.vip;

import com.braverel.action.BaseAction;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerVat;
import com.braverel.db.po.TVipUser;
import com.braverel.service.ICustomerApplyUpdateService;
import com.braverel.service.ICustomerService;
import com.braverel.service.ICustomerVatService;
import com.braverel.share.util.StringUtil;

import java.util.List;

public class VatInfoManagerAction extends BaseAction {
	private static final long serialVersionUID = 6614812456022698632L;
	private String managerNavTag;
	private String managerStatus;
	private TVipUser vipUser;
	private TCustomer customer;
	private String fieldName;
	private String fileId;
	private String oldValue;
	private String newValue;
	private TCustomerVat vat;
	private ICustomerApplyUpdateService customerApplyUpdateService;
	private ICustomerService customerService;
	private ICustomerVatService customerVatService;
	
	@Override
	public String getNavTag() {
		return "account";
	}
	
	private TCustomerVat findVat(TVipUser vipUser) throws Exception{
		TCustomerVat vatfind = new TCustomerVat();
		if(vipUser != null){
			TCustomerVat vatnew = new TCustomerVat();
			vatnew.setCustomerId(vipUser.getTCustomer().getId());
			List<TCustomerVat> vatList = customerVatService.findList(vatnew, -1, -1);
			if(vatList!=null && vatList.size()==1){
				vatfind = vatList.get(0);
			}
		}
		return vatfind;
	}
	
	public String index() throws Exception {
		vipUser=(TVipUser)session.get("loginVipUser");
		vat = findVat(vipUser);
		managerNavTag = "vatInfo";
		return "index";
	}
	
	public String edit() throws Exception {
		vipUser=(TVipUser)session.get("loginVipUser");
		vat = findVat(vipUser);
		managerNavTag = "vatInfo";
		return "edit";
	}
	
	public String update() throws Exception {
		vipUser=(TVipUser)session.get("loginVipUser");
		if(vipUser == null || vat == null
				|| StringUtil.isEmpty(vat.getName()) || StringUtil.isEmpty(vat.getAdress()) || StringUtil.isEmpty(vat.getPhone())
				   || StringUtil.isEmpty(vat.getTaxpayerNo()) || StringUtil.isEmpty(vat.getBank()) || StringUtil.isEmpty(vat.getBankAccount())){
			managerStatus = "1";
		}
		else{
			TCustomerVat vatnew = findVat(vipUser);
			//创建信息变更申请
			fieldName = "VAT信息更新申请";
			fileId = "1";
			oldValue = "【公司名称】：" + vatnew.getName() + " 【公司地址】：" + vatnew.getAdress() + " 【公司电话】："+ vatnew.getPhone() 
				+ " 【纳税人识别号】："+ vatnew.getTaxpayerNo() +" 【开户银行】："+ vatnew.getBank() +" 【开户帐号】："+ vatnew.getBankAccount();
			newValue = "【公司名称】：" + vat.getName() + " 【公司地址】：" + vat.getAdress() + " 【公司电话】："+ vat.getPhone() 
				+ " 【纳税人识别号】："+ vat.getTaxpayerNo() +" 【开户银行】："+ vat.getBank() +" 【开户帐号】："+ vat.getBankAccount();
			customerApplyUpdateService.insert(vipUser, oldValue, newValue, fieldName, fileId);
			managerStatus = "2";
		}
		return "toIndex";
	}

	/**
	 * @return the managerNavTag
	 */
	public String getManagerNavTag() {
		return managerNavTag;
	}
	/**
	 * @param managerNavTag the managerNavTag to set
	 */
	public void setManagerNavTag(String managerNavTag) {
		this.managerNavTag = managerNavTag;
	}
	/**
	 * @return the managerStatus
	 */
	public String getManagerStatus() {
		return managerStatus;
	}
	/**
	 * @param managerStatus the managerStatus to set
	 */
	public void setManagerStatus(String managerStatus) {
		this.managerStatus = managerStatus;
	}
	/**
	 * @return the vipUser
	 */
	public TVipUser getVipUser() {
		return vipUser;
	}
	/**
	 * @param vipUser the vipUser to set
	 */
	public void setVipUser(TVipUser vipUser) {
		this.vipUser = vipUser;
	}
	/**
	 * @return the customer
	 */
	public TCustomer getCustomer() {
		return customer;
	}
	/**
	 * @param customer the customer to set
	 */
	public void setCustomer(TCustomer customer) {
		this.customer = customer;
	}
	/**
	 * @return the fieldName
	 */
	public String getFieldName() {
		return fieldName;
	}
	/**
	 * @param fieldName the fieldName to set
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	/**
	 * @return the fileId
	 */
	public String getFileId() {
		return fileId;
	}
	/**
	 * @param fileId the fileId to set
	 */
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
	/**
	 * @return the oldValue
	 */
	public String getOldValue() {
		return oldValue;
	}
	/**
	 * @param oldValue the oldValue to set
	 */
	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}
	/**
	 * @return the newValue
	 */
	public String getNewValue() {
		return newValue;
	}
	/**
	 * @param newValue the newValue to set
	 */
	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}
	/**
	 * @return the vat
	 */
	public TCustomerVat getVat() {
		return vat;
	}
	/**
	 * @param vat the vat to set
	 */
	public void setVat(TCustomerVat vat) {
		this.vat = vat;
	}
	/**
	 * @param customerApplyUpdateService the customerApplyUpdateService to set
	 */
	public void setCustomerApplyUpdateService(
			ICustomerApplyUpdateService customerApplyUpdateService) {
		this.customerApplyUpdateService = customerApplyUpdateService;
	}
	/**
	 * @param customerService the customerService to set
	 */
	public void setCustomerService(ICustomerService customerService) {
		this.customerService = customerService;
	}
	/**
	 * @param customerVatService the customerVatService to set
	 */
	public void setCustomerVatService(ICustomerVatService customerVatService) {
		this.customerVatService = customerVatService;
	}
	
}

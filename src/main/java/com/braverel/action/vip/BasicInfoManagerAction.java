/*
 * Serves a logged-in VIP user's basic-information pages. index shows the pending customer data and
 * its attached files, edit loads the customer detail and the customer-type choices, and update
 * files a change request. The user always comes from the session key "loginVipUser". update
 * branches on fileId: "2" carries an uploaded file that is checked for size and type first, and
 * any other value carries a text newValue. Both branches end in customerApplyUpdateService.insert
 * and return "toEdit", with the outcome reported in managerStatus.
 */
package com.braverel.action.vip;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.action.BaseAction;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerDetail;
import com.braverel.db.po.TCustomerFile;
import com.braverel.db.po.TCustomerTemp;
import com.braverel.db.po.TCustomerType;
import com.braverel.db.po.TVipUser;
import com.braverel.service.ICustomerApplyUpdateService;
import com.braverel.service.ICustomerDetailService;
import com.braverel.service.ICustomerService;
import com.braverel.service.ICustomerTempService;
import com.braverel.service.IMasterService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.FileUtil;

import java.io.File;
import java.util.List;

public class BasicInfoManagerAction extends BaseAction {
	
	private static final long serialVersionUID = -6089044593021229495L;
	//菜单高亮
	private String managerNavTag;
	//跳转页面时需要显示的状态
	private String managerStatus;
	//vip用户
	private TVipUser vipUser;
	//客户
	private TCustomer customer;
	//客户详细信息
	private TCustomerDetail customerDetail;
	//客户类型
	private List<TCustomerType> customerTypeList;
	
	//字段名称
	private String fieldName;
	//修改字段id
	private String fileId;
	//修改之前的值
	private String oldValue;
	//修改为
	private String newValue;
	//上传的附件
	private File newFile;
	//客户临时信息
	private TCustomerTemp customerTemp;
	//客户附件
	private List<TCustomerFile> customerFileList;
	
	private ICustomerApplyUpdateService customerApplyUpdateService;
	private IMasterService masterService;
	private ICustomerService customerService;
	private ICustomerDetailService customerDetailService;
	private ICustomerTempService customerTempService;
	
	public String getNavTag(){
		return "account";
	}
	
	/**
	 * Reads the configuration key "CUSTOMER_LOGO" on every call, so the path follows whatever
	 * PropertyConfigurer holds at that moment.
	 */
	public String getLogoRootPath(){
		return PropertyConfigurer.getString("CUSTOMER_LOGO");
	}
	
	public String getDownloadFileType(){
		return "CUSTOMER_FILE";
	}
	
	public String index() throws Exception{
		vipUser = (TVipUser)session.get("loginVipUser");
		if(vipUser!=null){
			customerTemp=customerTempService.findByVipUser(vipUser);
			// The file list is looked up from the customerTemp found just above, so these two
			// calls must run in this order, and they run only for a logged-in user.
			customerFileList=customerTempService.findCustomerFileByCustomerTemp(customerTemp);
		}
		managerNavTag="basicInfo";
		return "index";
	}
	
	public String edit() throws Exception {
		vipUser = (TVipUser)session.get("loginVipUser");
		if(vipUser!=null){
			customerDetail=customerDetailService.findByCustomer(vipUser.getTCustomer());
		}
		// The type list is loaded even without a login, so the form's choices are always filled.
		customerTypeList=masterService.findCustomerTypeList();
		managerNavTag="basicInfo";
		return "edit";
	}
	
	public String update() throws Exception {
		vipUser = (TVipUser)session.get("loginVipUser");
		// fileId and fieldName are always required, newValue is required when fileId is "1", and
		// newFile is required when fileId is "2". Any other fileId passes with just the first two
		// and goes to the text branch.
		if(vipUser==null || StringUtil.isEmpty(fileId) || StringUtil.isEmpty(fieldName) || ("1".equals(fileId) && StringUtil.isEmpty(newValue)) || 
				("2".equals(fileId) && newFile==null)){
			managerStatus="1";
			return "toEdit";
		}
		//更新附件信息
		if("2".equals(fileId)){
			long fileSize=FileUtil.getFileSize(newFile);
			// The limit is 8*1024*1024 = 8,388,608 bytes, so a 9,000,000-byte upload gets status
			// "8". Size is checked before type, so a file that is both too large and of a rejected
			// type reports "8", not "9".
			if(fileSize>8*1024*1024){
				managerStatus="8";
				return "toEdit";
			}else if(!FileUtil.fileTypeIsOk(newFile)){
				managerStatus="9";
				return "toEdit";
			}
			// Unlike the text branch, this branch uses the boolean that insert returns: true gives
			// status "2" and false gives "1".
			boolean b=customerApplyUpdateService.insert(vipUser, oldValue, newFile, fieldName, fileId);
			if(b){
				managerStatus="2";
				return "toEdit";
			}else{
				managerStatus="1";
				return "toEdit";
			}
		}else{
			// newValue is sent as text and the insert result is not checked, so status "2" follows
			// any call that does not throw.
			customerApplyUpdateService.insert(vipUser, oldValue, newValue, fieldName, fileId);
			managerStatus="2";
			return "toEdit";
		}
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

	public String getManagerStatus() {
		return managerStatus;
	}

	public void setManagerStatus(String managerStatus) {
		this.managerStatus = managerStatus;
	}

	public void setCustomerApplyUpdateService(
			ICustomerApplyUpdateService customerApplyUpdateService) {
		this.customerApplyUpdateService = customerApplyUpdateService;
	}

	public void setCustomerDetailService(ICustomerDetailService customerDetailService) {
		this.customerDetailService = customerDetailService;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public TCustomer getCustomer() {
		return customer;
	}

	public void setCustomer(TCustomer customer) {
		this.customer = customer;
	}

	public TCustomerDetail getCustomerDetail() {
		return customerDetail;
	}

	public void setCustomerDetail(TCustomerDetail customerDetail) {
		this.customerDetail = customerDetail;
	}

	public String getManagerNavTag() {
		return managerNavTag;
	}
	public void setManagerNavTag(String managerNavTag) {
		this.managerNavTag = managerNavTag;
	}
	public void setCustomerService(ICustomerService customerService) {
		this.customerService = customerService;
	}

	public void setMasterService(IMasterService masterService) {
		this.masterService = masterService;
	}

	public TVipUser getVipUser() {
		return vipUser;
	}

	public void setVipUser(TVipUser vipUser) {
		this.vipUser = vipUser;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public File getNewFile() {
		return newFile;
	}

	public void setNewFile(File newFile) {
		this.newFile = newFile;
	}

	public List<TCustomerType> getCustomerTypeList() {
		return customerTypeList;
	}

	public void setCustomerTypeList(List<TCustomerType> customerTypeList) {
		this.customerTypeList = customerTypeList;
	}

	public TCustomerTemp getCustomerTemp() {
		return customerTemp;
	}

	public void setCustomerTemp(TCustomerTemp customerTemp) {
		this.customerTemp = customerTemp;
	}

	public List<TCustomerFile> getCustomerFileList() {
		return customerFileList;
	}

	public void setCustomerFileList(List<TCustomerFile> customerFileList) {
		this.customerFileList = customerFileList;
	}

	public void setCustomerTempService(ICustomerTempService customerTempService) {
		this.customerTempService = customerTempService;
	}

}

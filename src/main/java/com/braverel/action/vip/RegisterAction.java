/*
 * Handles the self-service account flow for a member site: sign-up, email activation, completing
 * and editing profile data, and deleting uploaded documents. Each action reads the logged-in user
 * from the session key "loginVipUser" and validates request fields bound through the setters. It
 * saves changes through the injected user and customer-temp services, puts the user back in the
 * session and returns a view name. Results reach the view as registerStatus codes, with
 * registerMsg giving the 1-based upload slot that failed.
 */
package com.braverel.action.vip;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.action.BaseAction;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCustomerFile;
import com.braverel.db.po.TCustomerTemp;
import com.braverel.db.po.TVipUser;
import com.braverel.service.ICustomerTempService;
import com.braverel.service.IVipUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.DesUtils;
import com.braverel.util.EncodeUtil;
import com.braverel.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterAction extends BaseAction {
	private static final long serialVersionUID = 4797109668884021338L;
	private String email;
	private String password;
	private String oldpwd;//原密码
	private String validateCode;//验证码
	private String name;
	private String phone;
	private String mobile;
	private String customerName;
	private String address;
	private String customerPhone;
	private String customerFax;
	private String customerPosition;
	/**
	 * Holds up to three uploads by default; the binder can replace the array with one of any
	 * length, and every loop reads files.length.
	 */
	private File[] files = new File[3];
	/**
	 * Status code read by the view: "0" missing or bad field, "1" email taken, "3" captcha
	 * mismatch, "4" file deleted, "5" profile saved, "7" old password wrong, "8" file over 8 MB,
	 * "9" bad file type, "noMsg" after completing details; activeUser uses "0" and "1" for failure
	 * and success.
	 */
	private String registerStatus;
	private String registerMsg;//注册失败后提示用户操作之用。
	private String id;
	private TVipUser vipUser;
	private TCustomerTemp customerTemp;
	private List<TCustomerFile> customerFileList;
	private IVipUserService vipUserService;
	private ICustomerTempService customerTempService;
	private MailUtils mailUtil;
	/**
	 * When non-empty, update() returns "returnToSheZhi" instead of "toRegisterInfo".
	 */
	private String returnToSheZhi;

	/**
	 * 给打开注册画面进行状态的判定。
	 * @return
	 * @throws Exception
	 */
	public String register()  throws Exception{
		// Three outcomes: no session user or no email gives the sign-up form; a logged-in user
		// with a status set gets the success page with the email filled in; a logged-in user
		// without one is sent to the site index.
		vipUser=(TVipUser)session.get("loginVipUser");
		if(vipUser==null || vipUser.getEmail()==null) {
			return "showRegister";
		}else{
			if(registerStatus != null && registerStatus!=""){
				email = vipUser.getEmail();
				return "registerSuccess";
			}else{
				return "toWebsiteIndex";
			}
		}
	}
	
	/**
	 * 注册画面的输入验证。
	 * @return 验证通过后是否继续操作。true--继续，false--中止
	 * @throws Exception
	 */
	public boolean checkInput() throws Exception {
		// The order matters: required fields, then password rules, captcha, duplicate email and
		// finally uploads, so the first failing check sets the status the user sees.
		if(StringUtil.isEmpty(email) || StringUtil.isEmpty(validateCode)
				|| StringUtil.isEmpty(name) || StringUtil.isEmpty(phone)
				|| StringUtil.isEmpty(customerName)){
			registerStatus = "0";
			return false;
		}
		else if(session.get("openid")==null||session.get("openid")=="") {
			if(!CommonUtil.checkPassword(password)){
				registerStatus = "0";
				return false;
			}
		}
		String validateCodeValue = (String)session.get("validateCodeValue");
		// The comparison ignores case, so a session code "aB3d" accepts "AB3D".
		if(validateCodeValue == null || !validateCodeValue.equalsIgnoreCase(validateCode)){
			registerStatus = "3";
			return false;
		}
		TVipUser vipUser=vipUserService.findByEmail(email);
		if(vipUser != null){
			registerStatus = "1";
			return false;
		}
		if(files != null){
			for(int i=0;i<files.length;i++){
				File file = files[i];
				if(file != null){
					// The limit is 8*1024*1024 = 8388608 bytes; if files[2] is 9000000 bytes,
					// status becomes "8" and registerMsg "3". Size is checked before type, so an
					// oversized file of the wrong type reports "8".
					if(FileUtil.getFileSize(file) > 8*1024*1024){//文件不能大于8M
						registerStatus = "8";
						registerMsg = (i+1) + "";
						return false;
					}
					if(!FileUtil.fileTypeIsOk(file)){//文件类型不对
						registerStatus = "9";
						registerMsg = (i+1) + "";
						return false;
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * 只是完成了最简单的注册操作，其余的信息会在完善注册信息做处理。
	 * @return
	 * @throws Exception
	 */
	public String submitRegister() throws Exception {
		if(!checkInput()){
			return "showRegister";
		}
		// New accounts start with status 0 and carry the request IP; the company name also goes
		// into a new customer-temp record saved together with the user and uploads.
		TVipUser vipUser_register = new TVipUser();
		vipUser_register.setEmail(email);
		vipUser_register.setName(name);
		if(session.get("openid")==null||session.get("openid")=="") {
			vipUser_register.setPassword(password);
		}
		else { 
			vipUser_register.setPassword("");
			vipUser_register.setOpenId((String)session.get("openid"));
		}		
		vipUser_register.setStatus(0);
		vipUser_register.setCompanyName(customerName);
		vipUser_register.setRegisterIp(CommonUtil.getRequestIP(request));
		vipUser_register.setOfficePhone(phone);
		
		TCustomerTemp customerTemp = new TCustomerTemp();
		customerTemp.setCompanyName(customerName);
		vipUserService.insert(vipUser_register, customerTemp, files);
		// sendMail catches mail delivery failures itself, so a failed send still leads to
		// registerSuccess; it also replaces the vipUser field with the stored copy.
		sendMail(email);
		// Putting the new user in the session logs them in, which register() and
		// perfectRegisterInfo() rely on.
		session.put("loginVipUser", vipUser_register);
		return "registerSuccess";
	}
	
	/**
	 * 检验图片格式的正确性及大小
	 * @return 验证通过后是否继续操作。true--继续，false--中止
	 * @throws Exception
	 */
	public boolean checkFiles() throws Exception {
		// Same size and type checks as the end of checkInput, for actions whose other fields need
		// no validation.
		if(files != null){
			for(int i=0;i<files.length;i++){
				File file = files[i];
				if(file != null){
					if(FileUtil.getFileSize(file) > 8*1024*1024){//文件不能大于8M
						registerStatus = "8";
						registerMsg = (i+1) + "";
						return false;
					}
					if(!FileUtil.fileTypeIsOk(file)){//文件类型不对
						registerStatus = "9";
						registerMsg = (i+1) + "";
						return false;
					}
				}
			}
		}
		return true;
	}
	/**
	 * 完善注册信息
	 * @return
	 * @throws Exception
	 */
	public String perfectRegisterInfo() throws Exception {
		// On a bad upload it returns to the success page, which shows status "8" or "9". It
		// expects a logged-in session user; email and mobile are copied onto it, and company
		// details apply only when a customer-temp record exists for that user.
		if(!checkFiles()){
			return "registerSuccess";
		}
		vipUser=(TVipUser)session.get("loginVipUser");
		vipUser.setEmail(email);
		vipUser.setMobile(mobile);
		customerTemp =customerTempService.findByVipUser(vipUser);
		if (customerTemp != null) {
			customerTemp.setAddress(address);
			customerTemp.setPhone(customerPhone);
			customerTemp.setFax(customerFax);
			customerTemp.setCustomerPosition(customerPosition);
		}
		vipUserService.update(vipUser, customerTemp, files);
		registerStatus = "noMsg";
		session.put("loginVipUser", vipUser);
		return "toRegisterInfo";
	}
	
	/**
	 * 查看注册协议
	 * @return
	 * @throws Exception
	 */
	public String registerAgreement() throws Exception {
		return "registerAgreement";
	}
	/**
	 * 与注册无关的一个ajax方法。主要用于发激活邮件,注册过后再发激活邮件.
	 * @return void
	 * @throws Exception
	 */
	public void sendActiveUserMail() throws Exception {
		// Ajax endpoint: the body is "1" when sendMail returns normally, and "0" for an empty
		// email or any exception; since sendMail catches delivery errors, "1" does not prove the
		// mail was delivered.
		response.setContentType("text/html;charset=UTF-8");
		try {
			if (StringUtil.isEmpty(email)) {
				response.getWriter().print("0");
				return ;
			}
			sendMail(email);
			response.getWriter().print("1");
			return ;
		} catch (Exception e) {
			response.getWriter().print("0");
			return ;
		}
	}
	
	/**
	 * 发送激活邮件
	 *
	 * @param email
	 * @throws Exception
	 */
	private void sendMail(String email) throws Exception {
		// Returns quietly if no user has this email. Each call issues a fresh auth string and
		// saves it before the mail is built, so only the newest link carries the current pk value.
		vipUser = vipUserService.findByEmail(email);
		if (vipUser == null || StringUtil.isEmpty(vipUser.getEmail())) {
			return;
		}
		vipUser.setAuthStr(StringUtil.generatorUUID());
		vipUserService.update(vipUser);
		List<String> mails = new ArrayList<String>();
		mails.add(vipUser.getEmail());
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("username", vipUser.getName());
		DesUtils des = new DesUtils("CHANGE_ME_DES_KEY");
		// The link carries the auth string in pk and the DES-encrypted email in email; activeUser
		// decrypts with the same key string, so the two must stay identical.
		String url = PropertyConfigurer.getString("host.www.vip")
				+ "/vip/activeUser?pk="
				+ vipUser.getAuthStr() + "&email="
				+ des.encrypt(vipUser.getEmail());
		map.put("url", url);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		cogoBuyMail.setTitle("欢迎使用" + PropertyConfigurer.getString("web.name.cn")
				+ "(" + PropertyConfigurer.getString("host.www")
				+ ")，请验证您的Email");
		cogoBuyMail.setToMails(mails.toArray(new String[] {}));
		cogoBuyMail.setTemplate("activeUser.ftl");
		cogoBuyMail.setModel(map);
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 用户激活。
	 * @return
	 * @throws Exception
	 */
	public String activeUser() throws Exception {
		// Matches pk and the decrypted email together; on a match it marks the user active, clears
		// the auth string, saves, and logs the user in through the session.
		DesUtils des = new DesUtils("CHANGE_ME_DES_KEY");
		String uuid = request.getParameter("pk");
		email = des.decrypt(request.getParameter("email"));
		TVipUser vipUser=vipUserService.findByUUIDAndEmail(uuid, email);
		if (vipUser == null) {
			registerStatus = "0";
			return "activeUser";
		}
		else {
			vipUser.setIsActive((byte)1);
			vipUser.setAuthStr("");
			vipUserService.update(vipUser);
			session.put("loginVipUser", vipUser);
			registerStatus = "1";
			return "activeUser";
		}
	}
	
	/**
	 * 查看注册信息
	 * @return
	 * @throws Exception
	 */
	public String index() throws Exception {
		// Without a logged-in user it redirects to login; otherwise it loads the customer-temp
		// record and its uploaded files for the info page.
		vipUser=(TVipUser)session.get("loginVipUser");
		if(vipUser==null || vipUser.getEmail()==null) {
			return "toLoginPage";
		}else{
			customerTemp = customerTempService.findByVipUser(vipUser);
			customerFileList = customerTempService.findCustomerFileByCustomerTemp(customerTemp);
			return "registerInfo";
		}
	}
	
	/**
	 * The same type tag is passed when customer files are deleted below.
	 */
	public String getDownloadFileType() {
		return "VIPUSER_REGISTER";
	}
	
	/**
	 * 删除上传的文件。
	 * @return
	 * @throws Exception
	 */
	public String destroyFile() throws Exception {
		// Deletes only an id found among the logged-in user's own uploaded files, so other ids are
		// ignored; status "4" is set only when a match is deleted, and the loop stops at the first
		// match.
		vipUser=(TVipUser)session.get("loginVipUser");
		if(vipUser != null && !StringUtil.isEmpty(id)){
			customerTemp = customerTempService.findByVipUser(vipUser);
			customerFileList = customerTempService.findCustomerFileByCustomerTemp(customerTemp);
			if(customerFileList != null){
				for(TCustomerFile customerFile : customerFileList){
					if(customerFile != null && customerFile.getId() != null && id.equals(customerFile.getId().toString())){
						customerTempService.delCustomerFileById(id,"VIPUSER_REGISTER");
						registerStatus = "4";
						break;
					}
				}
			}
		}
		return "toRegisterInfo";
	}
	
	/**
	 * Used by update(); unlike checkInput, only name and phone are required, and the captcha is
	 * checked only when the user typed one.
	 */
	private boolean checkRegisterInfoInput() throws Exception {
		vipUser=(TVipUser)session.get("loginVipUser");
		if(vipUser==null || StringUtil.isEmpty(name)
				|| StringUtil.isEmpty(phone)){
			registerStatus = "0";
			return false;
		}
		//第一次注册时验证码必填，当直接点击信息变更时，验证码可不用填
		if(!StringUtil.isEmpty(validateCode)) {
			String validateCodeValue = (String)session.get("validateCodeValue");
			if(validateCodeValue == null || !validateCodeValue.toLowerCase().equals(validateCode.toLowerCase())){
				registerStatus = "3";
				return false;
			}
		}
		//修改密码时需验证原密码是否正确
		if(CommonUtil.checkPassword(password)){
			if(!CommonUtil.checkPassword(oldpwd) 
					|| !vipUserService.oldPasswordIsOk(vipUser, oldpwd)){
				registerStatus = "7";//密码不对
				return false;
			}
		}
		if(files != null){
			for(int i=0;i<files.length;i++){
				File file = files[i];
				if(file != null){
					if(FileUtil.getFileSize(file) > 8*1024*1024){//文件不能大于8M
						registerStatus = "8";
						registerMsg = (i+1) + "";
						return false;
					}
					if(!FileUtil.fileTypeIsOk(file)){//文件类型不对
						registerStatus = "9";
						registerMsg = (i+1) + "";
						return false;
					}
				}
			}
		}
		return true;
	}
	
	public String update() throws Exception {
		if(!checkRegisterInfoInput()){
			return "toRegisterInfo";
		}
		if(CommonUtil.checkPassword(password)){
			// The stored value is the digest from EncodeUtil.MD5.
			vipUser.setPassword(EncodeUtil.MD5(password));
		}
		vipUser.setName(name);
		vipUser.setMobile(mobile);
		vipUser.setOfficePhone(phone);
		customerTemp = customerTempService.findByVipUser(vipUser);
		if (customerTemp != null) {
			customerTemp.setAddress(address);
			customerTemp.setPhone(customerPhone);
			customerTemp.setFax(customerFax);
			customerTemp.setCustomerPosition(customerPosition);
		}
		customerFileList = customerTempService.findCustomerFileByCustomerTemp(customerTemp);
		if(customerFileList != null){
			// Uploads replace stored files by position: with stored [a.jpg, b.pdf] and files
			// [c.jpg, null, null], record 0 is deleted because its name differs, and record 1 is
			// kept because slot 1 is empty; the update call below then saves the new files.
			for(int i=0;i<customerFileList.size();i++){
				if(i < files.length && files[i] != null && customerFileList.get(i) != null){
					if(!files[i].getName().equals(customerFileList.get(i).getFileName())){
						customerTempService.delCustomerFileById(customerFileList.get(i).getId().toString(),"VIPUSER_REGISTER");
					}
				}
			}
		}
		vipUserService.update(vipUser, customerTemp, files);
		registerStatus = "5";
		session.put("loginVipUser", vipUser);
		if(!StringUtil.isEmpty(returnToSheZhi)){
			return "returnToSheZhi";
		}
		return "toRegisterInfo";
	}
	
	/**
	 * 查看我的收藏
	 * @return
	 * @throws Exception
	 */
	public String favorite() throws Exception {
		// Both branches render the favorite view; a page object with the requested page number is
		// set only for a logged-in user with an id.
		vipUser=(TVipUser)session.get("loginVipUser");
		if(vipUser==null || vipUser.getId()==null) {
			return "favorite";
		}else{
			Pages pages = new Pages();
			pages.setPageNo(pageNo);
			setPages(pages);
			return "favorite";
		}
		
	}
	
	public String destroyFavorite() throws Exception {
		if(StringUtil.isEmpty(id)){
			return "toFavorite";
		}
		return "toFavorite";
	}
	
	private String formatString(String str){
		if(str == null || "".equals(str.trim())){
			return null;
		}else{
			return str.trim();
		}
	}
	public String getEmail() {
		return formatString(email);
	}
	public void setEmail(String email) {
		this.email = formatString(email);
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getValidateCode() {
		return formatString(validateCode);
	}
	public void setValidateCode(String validateCode) {
		this.validateCode = formatString(validateCode);
	}
	
	public String getName() {
		return formatString(name);
	}
	public void setName(String name) {
		this.name = formatString(name);
	}
	public String getPhone() {
		return formatString(phone);
	}
	public void setPhone(String phone) {
		this.phone = formatString(phone);
	}
	public String getMobile() {
		return formatString(mobile);
	}
	public void setMobile(String mobile) {
		this.mobile = formatString(mobile);
	}
	public String getCustomerName() {
		return formatString(customerName);
	}
	public void setCustomerName(String customerName) {
		this.customerName = formatString(customerName);
	}
	public String getAddress() {
		return formatString(address);
	}
	public void setAddress(String address) {
		this.address = formatString(address);
	}
	public String getCustomerPhone() {
		return formatString(customerPhone);
	}
	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = formatString(customerPhone);
	}
	public String getCustomerFax() {
		return formatString(customerFax);
	}
	public void setCustomerFax(String customerFax) {
		this.customerFax = formatString(customerFax);
	}

	public String getRegisterStatus() {
		return registerStatus;
	}

	public void setRegisterStatus(String registerStatus) {
		this.registerStatus = registerStatus;
	}

	public void setVipUserService(IVipUserService vipUserService) {
		this.vipUserService = vipUserService;
	}

	public TVipUser getVipUser() {
		return vipUser;
	}

	public void setVipUser(TVipUser vipUser) {
		this.vipUser = vipUser;
	}

	public TCustomerTemp getCustomerTemp() {
		return customerTemp;
	}

	public void setCustomerTemp(TCustomerTemp customerTemp) {
		this.customerTemp = customerTemp;
	}

	public void setCustomerTempService(ICustomerTempService customerTempService) {
		this.customerTempService = customerTempService;
	}

	public List<TCustomerFile> getCustomerFileList() {
		return customerFileList;
	}

	public void setCustomerFileList(List<TCustomerFile> customerFileList) {
		this.customerFileList = customerFileList;
	}

	public String getId() {
		return formatString(id);
	}
	public void setId(String id) {
		this.id = formatString(id);
	}
	public String getOldpwd() {
		return oldpwd;
	}
	public void setOldpwd(String oldpwd) {
		this.oldpwd = oldpwd;
	}

	public File[] getFiles() {
		return files;
	}

	public void setFiles(File[] files) {
		this.files = files;
	}

	public String getRegisterMsg() {
		return registerMsg;
	}

	public void setRegisterMsg(String registerMsg) {
		this.registerMsg = registerMsg;
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public String getCustomerPosition() {
		return customerPosition;
	}

	public void setCustomerPosition(String customerPosition) {
		this.customerPosition = customerPosition;
	}

	public String getReturnToSheZhi() {
		return returnToSheZhi;
	}

	public void setReturnToSheZhi(String returnToSheZhi) {
		this.returnToSheZhi = returnToSheZhi;
	}
}

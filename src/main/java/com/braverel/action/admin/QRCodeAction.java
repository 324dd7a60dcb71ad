/*
 * Lists QR code records for the admin pages. The four employee filter fields are set through their
 * setters, and index() passes them to the service's findAll. The resulting list is stored in
 * weixinQRCodes, which the "index" view reads through its getter.
 */
package com.braverel.action.admin;

import com.braverel.db.po.WeixinQRCode;
import com.braverel.service.IWeixinQRCodeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 微信二维码管理Action类
 */
public class QRCodeAction extends AdminBaseAction {

	private static final long serialVersionUID = -266708812622425579L;
	
	@Autowired
	private IWeixinQRCodeService weixinQRCodeService;
	
	private List<WeixinQRCode> weixinQRCodes;
	private String empCode;
	private String empCnName;
	private String empEnName;
	private String empEmail;
	
	/**
	 * 微信二维码列表
	 * 
	 * @return
	 * @throws Exception
	 */
	public String index() throws Exception {
		weixinQRCodes = weixinQRCodeService.findAll(this.empCode, this.empCnName, this.empEnName, this.empEmail);
		return "index";
	}

	public List<WeixinQRCode> getWeixinQRCodes() {
		return weixinQRCodes;
	}

	public void setWeixinQRCodes(List<WeixinQRCode> weixinQRCodes) {
		this.weixinQRCodes = weixinQRCodes;
	}

	public String getEmpCode() {
		return empCode;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public String getEmpCnName() {
		return empCnName;
	}

	public void setEmpCnName(String empCnName) {
		this.empCnName = empCnName;
	}

	public String getEmpEnName() {
		return empEnName;
	}

	public void setEmpEnName(String empEnName) {
		this.empEnName = empEnName;
	}

	public String getEmpEmail() {
		return empEmail;
	}

	public void setEmpEmail(String empEmail) {
		this.empEmail = empEmail;
	}
}

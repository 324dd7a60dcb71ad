package com.braverel.service;

import com.braverel.db.po.WeixinQRCode;

import java.util.List;

/**
 * 微信二维码Service接口
 */
public interface IWeixinQRCodeService {

	/**
	 * 按条件查询二维码数据
	 * 
	 */
	public List<WeixinQRCode> findAll(
			String empCode,String empCnName,String empEnName,String empEmail) throws Exception;
}

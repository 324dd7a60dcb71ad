/*
 * Passes the four employee search values unchanged to the DAO and returns its list, so any
 * filtering and handling of empty values happens in the DAO.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.WeixinQRCodeDao;
import com.braverel.db.po.WeixinQRCode;
import com.braverel.service.IWeixinQRCodeService;

import java.util.List;

public class WeixinQRCodeServiceImpl implements IWeixinQRCodeService {

	private WeixinQRCodeDao weixinQRCodeDao;

	@Override
	public List<WeixinQRCode> findAll(String empCode, String empCnName, String empEnName, String empEmail) throws Exception {
		return weixinQRCodeDao.findAll(empCode, empCnName, empEnName, empEmail);
	}

	/**
	 * Must be called before findAll, because the DAO field starts null.
	 */
	public void setWeixinQRCodeDao(WeixinQRCodeDao weixinQRCodeDao) {
		this.weixinQRCodeDao = weixinQRCodeDao;
	}
}

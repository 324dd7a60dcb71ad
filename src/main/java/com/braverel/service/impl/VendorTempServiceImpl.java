/*
 * Manages vendor reservation records through VendorTempDao, which is supplied by setter and must
 * be set before any method runs. create fills in defaults before saving, findPages counts matches
 * before listing them, and converInfoById copies a stored record into an approval info object.
 */
package com.braverel.service.impl;

import com.braverel.approval.po.TVendorApprovalInfo;
import com.braverel.db.dao.VendorTempDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TVendorTemp;
import com.braverel.service.IVendorTempService;

import java.util.Date;

/**
 * 供应商预留记录Service实现
 */
public class VendorTempServiceImpl implements IVendorTempService{

	private VendorTempDao vendorTempDao;
	
	public void setVendorTempDao(VendorTempDao vendorTempDao) {
		this.vendorTempDao = vendorTempDao;
	}

	@Override
	public Integer create(TVendorTemp vendorTemp) {
		// One Date is shared so the create and update times match exactly. New records start with
		// delete flag 0 and status 0, and the id is read only after saveOrUpdate has run.
		Date now = new Date();
		vendorTemp.setCreateTime(now);
		vendorTemp.setUpdateTime(now);
		vendorTemp.setIsDelete((byte)0);
		vendorTemp.setStatus(0);
		if(vendorTemp.getCapital() != null){
			// Capital is scaled by 10000 when present, e.g. 5 is stored as 50000; a null capital
			// stays null.
			vendorTemp.setCapital(vendorTemp.getCapital() * 10000);
		}
		vendorTempDao.saveOrUpdate(vendorTemp);
		return vendorTemp.getId();
	}

	@Override
	public TVendorTemp findVendorTemp(TVendorTemp vendorTemp) {
		return vendorTempDao.findVendorTemp(vendorTemp);
	}

	@Override
	public Pages findPages(TVendorTemp temp, int pageNo, int pageSize) {
		Pages pages = new Pages();
		Long count = new Long(0);
		count = vendorTempDao.findCount(temp);
		// The list query runs only when the count is positive; the count is narrowed to int for
		// Pages.
		if(count > 0){
			pages.setList(vendorTempDao.findList(temp, pageNo, pageSize));
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public boolean updateVendorTemp(Integer id,Integer status) {
		// Null arguments and any exception thrown by the DAO both yield false, so callers never
		// see an exception from this method.
		if(id == null || status == null){
			return false;
		}else{
			try{
				vendorTempDao.updateVendorTemp(id, status);
				return true;
			}catch(Exception e){
				e.printStackTrace();
				return false;
			}
		}
	}

	@Override
	public TVendorApprovalInfo converInfoById(Integer id) throws Exception {
		if(id == null){
			return null;
		}
		TVendorTemp find = vendorTempDao.findVendorTempById(id);
		if(find == null){
			return null;
		}
		// Only the company name and the address are copied; a missing id or record gives null.
		TVendorApprovalInfo info = new TVendorApprovalInfo();
		info.setChName(find.getCompanyName());
		info.setAddress(find.getAddress());
		return info;
	}
}

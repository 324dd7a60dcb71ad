package com.braverel.service;

import com.braverel.approval.po.TVendorApprovalInfo;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TVendorTemp;

/**
 * 供应商临时Service
 *
 */
public interface IVendorTempService {

	/**
	 * Returns an Integer, which the name suggests is the new record's id.
	 */
	public Integer create(TVendorTemp vendorTemp);
	
	public TVendorTemp findVendorTemp(TVendorTemp vendorTemp);
	
	public Pages findPages(TVendorTemp temp,int pageNo,int pageSize);

	/**
	 * Changes one temporary vendor's state to the given status and reports success as a
	 * boolean.
	 */
	public boolean updateVendorTemp(Integer id,Integer status) ;
	
	/**
	 * Builds approval info from one temporary vendor record.
	 */
	public TVendorApprovalInfo converInfoById(Integer id) throws Exception;
}

/*
 * Declares handling of uploaded order files. A file is saved and stored under an Integer id.
 * Primary rows are parsed from the file, then saved under that id. New orders and new shipments
 * are listed per file id, and calculateNONS derives them from two file ids. Filtered queries take
 * text filters and a date range.
 */
package com.braverel.service;

import com.braverel.db.po.TUploadOrder;
import com.braverel.db.po.TUploadOrderFile;
import com.braverel.db.po.TUploadOrderNewOrder;
import com.braverel.db.po.TUploadOrderNewShipment;
import com.braverel.db.po.TUploadOrderPrimary;
import com.braverel.db.po.TUser;

import java.io.File;
import java.util.Date;
import java.util.List;

public interface IUploadOrderService {
	List<TUploadOrderPrimary> convreUOPBySandisk(File file,String fileName)throws Exception;

	/**
	 * The Integer returned here is the kind of value the fileId parameters of the other methods
	 * take.
	 */
	Integer saveFile(File file, String fileName, TUser user, String vendorTag)throws Exception;

	void saveOrUpdate(Integer fileId, List<TUploadOrderPrimary> src)throws Exception;

	Integer findMaxFileIdByVendor(String vendorTag)throws Exception;

	List<TUploadOrderFile> findFileByVendor(String vendorTag)throws Exception;

	List<TUploadOrderNewOrder> findNOByFileId(Integer fileId)throws Exception;

	List<TUploadOrderNewShipment> findNSByFileId(Integer fileId)throws Exception;

	/**
	 * Takes an older file id and a newer one, in that order.
	 */
	void calculateNONS(Integer oldFileId, Integer fileId)throws Exception;

	void deleteObj(Integer fileId)throws Exception;

	/**
	 * Filters on a file id, three strings and a start and end date.
	 */
	List<TUploadOrder> findUploadOrder(Integer fileId, String matnr,
			String bstnk, String vbeln, Date startDate, Date endDate)throws Exception;

	List<TUploadOrderNewShipment> findNewShipment(String matnr, String bstnk,
			String vbeln, Date startDate, Date endDate)throws Exception;
}

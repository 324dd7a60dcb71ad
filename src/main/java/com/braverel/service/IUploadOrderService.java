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

/**
 * Handles uploaded order files for each vendor and derives new orders and new shipments from them.
 */
public interface IUploadOrderService {
	/**
	 * The method name is kept as declared. It parses a file into primary rows without saving them;
	 * saveOrUpdate stores them.
	 */
	List<TUploadOrderPrimary> convreUOPBySandisk(File file,String userAttr1)throws Exception;

	/**
	 * Returns the new file id, which the other methods here take as fileId.
	 */
	Integer saveFile(File file, String userAttr1, TUser currentUser, String name)throws Exception;

	void saveOrUpdate(Integer fileId, List<TUploadOrderPrimary> data)throws Exception;

	Integer findMaxFileIdByVendor(String userAttr1)throws Exception;

	List<TUploadOrderFile> findFileByVendor(String userAttr1)throws Exception;

	List<TUploadOrderNewOrder> findNOByFileId(Integer fileId)throws Exception;

	List<TUploadOrderNewShipment> findNSByFileId(Integer fileId)throws Exception;

	/**
	 * Run after saveOrUpdate so that the parsed rows exist for the file id.
	 */
	void calculateNONS(Integer fileId, Integer currentUserId)throws Exception;

	void deleteObj(Integer fileId)throws Exception;

	/**
	 * Filters by file and by a date range given by start and end.
	 */
	List<TUploadOrder> findUploadOrder(Integer fileId, String attr1,
			String partNo, String customerPn, Date startDate, Date endDate)throws Exception;

	List<TUploadOrderNewShipment> findNewShipment(String vendor, String partNo,
			String channelPartNo, Date beginDate, Date endDate)throws Exception;
}

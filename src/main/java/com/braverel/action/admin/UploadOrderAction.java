/*
 * Imports a vendor's Excel order file and shows the new-order and new-shipment lists derived from
 * a stored file id. uploadFile checks the request, parses the file, saves it to get a new file id
 * and stores the parsed rows under that id. It then hands the service both the vendor's previous
 * file id and the new one, and loads both lists for the confirm view. index and selectOrder fall
 * back to the vendor's highest file id when none is given, while selectShipment filters by the
 * search fields alone. cancel deletes what is stored under a file id and replies in plain text.
 */
package com.braverel.action.admin;

import com.braverel.db.po.TUploadOrder;
import com.braverel.db.po.TUploadOrderConstants;
import com.braverel.db.po.TUploadOrderNewOrder;
import com.braverel.db.po.TUploadOrderNewShipment;
import com.braverel.db.po.TUploadOrderPrimary;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.service.IUploadOrderService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ImportExcelUtil;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class UploadOrderAction extends AdminBaseAction{
	private static final long serialVersionUID = -7000906151186219004L;
	/**
	 * Bound from the request or assigned by uploadFile; when null, index and selectOrder look up
	 * the highest stored file id for a vendor instead.
	 */
	private Integer fileId;// 上传文件编号 
	private String vendorTag;// 厂商信息
	private File file;// 上传的文件 
	private String fileName;// 文件名称
	private String uploadTag;// 上传文件结果标志：fileEmpty:文件为空，fileError:文件数据格式错误
	private List<TUploadOrderNewOrder> newOrderList;// 新增订单
	private List<TUploadOrderNewShipment> newShipmentList;// 修改后的订单
	private List<TUploadOrder> orderList;
	@Autowired
	private IUploadOrderService uploadOrderService;
	private String matnr;// 物料编号
	private String bstnk;// 客户PO
	private String vbeln;// SO
	private Date startDate;// 开始日期
	private Date endDate;// 结束日期

	/**
	 * sandisk
	 * 
	 * @return
	 * @throws Exception
	 */
	public String sandiskIndex() throws Exception {
		// Sets the vendor before index runs, because index trims vendorTag and would throw on
		// null.
		this.vendorTag = TUploadOrderConstants.TUploadOrderVendors.V_SANDISK.getCode();
		return this.index();
	}

	/**
	 * index
	 * 
	 * @return
	 * @throws Exception
	 */
	private String index() throws Exception {
		if(this.fileId == null){
			this.fileId = this.uploadOrderService.findMaxFileIdByVendor(this.vendorTag.trim());
		}
		this.newOrderList = this.uploadOrderService.findNOByFileId(this.fileId);
		this.newShipmentList = this.uploadOrderService.findNSByFileId(this.fileId);
		return "index";
	}
	
	/**
	 * The fallback always uses the fixed vendor constant, whatever vendorTag holds; the search
	 * fields are passed through exactly as bound.
	 */
	public String selectOrder() throws Exception{
		if(this.fileId == null){
			this.fileId = this.uploadOrderService.findMaxFileIdByVendor(TUploadOrderConstants.TUploadOrderVendors.V_SANDISK.getCode());
		}
		this.orderList = this.uploadOrderService.findUploadOrder(this.fileId, this.matnr, this.bstnk, this.vbeln, this.startDate, this.endDate);
		
		return "selectorder";
	}
	
	public String selectShipment() throws Exception{
		this.newShipmentList = this.uploadOrderService.findNewShipment(this.matnr, this.bstnk, this.vbeln, this.startDate, this.endDate);
		
		return "selectshipment";
	}
	
	/**
	 * upload file
	 * 
	 * @return
	 * @throws Exception
	 */
	public String uploadFile() throws Exception {
		// A missing vendor, file, file name or session user stops the upload before anything is
		// parsed or saved.
		if (StringUtil.isEmpty(this.vendorTag) || file == null || StringUtil.isEmpty(fileName) 
				|| super.getSessionUser() == null) {
			this.uploadTag = "fileEmpty";
			return "confirm";
		} else if (!ImportExcelUtil.isExcelType(fileName)) {// excel type
			this.uploadTag = "fileError";
			return "confirm";
		}		
		try {
			// Parsing runs first, so a file that cannot be converted lands in the catch below
			// before anything is saved.
			List<TUploadOrderPrimary> list = this.uploadOrderService.convreUOPBySandisk(file, fileName);
			// Read before saveFile so it reflects only files stored before this upload;
			// calculateNONS later receives it together with the new id.
			Integer oldFileId = this.uploadOrderService.findMaxFileIdByVendor(this.vendorTag.trim());
			this.fileId = this.uploadOrderService.saveFile(file,fileName,
					super.getSessionUser(),this.vendorTag.trim());
			// A null id becomes an exception, so the catch reports fileError and no rows are
			// stored under a missing id.
			if(this.fileId == null){
				throw new IllegalSqlParameterException("文件保存失败，请截屏并联系管理员");
			}else{
				this.uploadOrderService.saveOrUpdate(this.fileId,list);
			}
			this.uploadOrderService.calculateNONS(oldFileId, this.fileId);
			this.newOrderList = this.uploadOrderService.findNOByFileId(this.fileId);
			this.newShipmentList = this.uploadOrderService.findNSByFileId(this.fileId);
		} catch (Exception e) {
			e.printStackTrace();
			this.uploadTag = "fileError";
			return "confirm";
		}
		return "confirm";
	}
	
	/**
	 * cancel 
	 * @throws Exception
	 */
	public void cancel() throws Exception{
		// Without a file id nothing is deleted and an error message is written instead of
		// "success".
		if(this.fileId == null){
			response.getWriter().print("取消数据失败，请联系管理员处理");
			return;
		}
		try {
			this.uploadOrderService.deleteObj(this.fileId);
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据保存错误，请联系管理员处理");
		}
	}
	
	
	public Integer getFileId() {
		return fileId;
	}
	public void setFileId(Integer fileId) {
		this.fileId = fileId;
	}
	public String getVendorTag() {
		return vendorTag;
	}
	public void setVendorTag(String vendorTag) {
		this.vendorTag = vendorTag;
	}
	public File getFile() {
		return file;
	}
	public void setFile(File file) {
		this.file = file;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getUploadTag() {
		return uploadTag;
	}
	public void setUploadTag(String uploadTag) {
		this.uploadTag = uploadTag;
	}
	public List<TUploadOrderNewOrder> getNewOrderList() {
		return newOrderList;
	}
	public void setNewOrderList(List<TUploadOrderNewOrder> newOrderList) {
		this.newOrderList = newOrderList;
	}
	public List<TUploadOrderNewShipment> getNewShipmentList() {
		return newShipmentList;
	}
	public void setNewShipmentList(List<TUploadOrderNewShipment> newShipmentList) {
		this.newShipmentList = newShipmentList;
	}
	public String getMatnr() {
		return matnr;
	}
	public void setMatnr(String matnr) {
		this.matnr = matnr;
	}
	public String getBstnk() {
		return bstnk;
	}
	public void setBstnk(String bstnk) {
		this.bstnk = bstnk;
	}
	public String getVbeln() {
		return vbeln;
	}
	public void setVbeln(String vbeln) {
		this.vbeln = vbeln;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public List<TUploadOrder> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<TUploadOrder> orderList) {
		this.orderList = orderList;
	}
}

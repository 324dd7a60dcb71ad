/*
 * Serves the message-log and organisation queries behind a reporting view by handing each call to
 * one DAO, and shapes message-log rows for display and spreadsheet export. The DAO is injected
 * through its setter and every method except that setter reads it, so the setter must run before
 * any query. findWeixinCloud and createwb share one rule that turns free message text into five
 * category labels; findWeixinCloud rewrites the returned rows in place, while createwb leaves the
 * rows alone and writes both the label and the raw text into workbook cells.
 */
package com.braverel.weixin.service.impl;

import com.braverel.util.ExportExcelUtil;
import com.braverel.weixin.dao.WeixinCloudInfoDao;
import com.braverel.weixin.model.po.Department;
import com.braverel.weixin.model.po.WeixinBook;
import com.braverel.weixin.model.po.WeixinBu;
import com.braverel.weixin.model.po.WeixinCloud;
import com.braverel.weixin.service.IWeixinCloudInfoService;

import java.util.List;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class WeixinCloudInfoServiceImpl<E> implements
		IWeixinCloudInfoService<E> {
	private static final Logger log = Logger.getLogger(WeixinCloudInfoServiceImpl.class);

	/**
	 * Left null until setWeixinCloudInfoDao is called.
	 */
	private WeixinCloudInfoDao weixinCloudInfoDao;
	
	/**
	 * The whole list goes to the DAO in one call; no per-item checks happen here.
	 */
	@Override
	public void saveOrUpdateEntity(List<E> list) throws Exception {
		this.weixinCloudInfoDao.saveOrUpdateAll(list);
	}
	@Override
	public List<WeixinBook> findWeixinBookList(){
		List<WeixinBook> weixinBookList = weixinCloudInfoDao.findWeixinBookList();
		return weixinBookList;
	}

	public void setWeixinCloudInfoDao(WeixinCloudInfoDao weixinCloudInfoDao) {
		this.weixinCloudInfoDao = weixinCloudInfoDao;
	}

	@Override
	public List<WeixinBu> findAllBu() {
		
		return weixinCloudInfoDao.findAllBu();
	}

	@Override
	public List<Department> findDepartment(String buName) {
		return weixinCloudInfoDao.findDepartment(buName);
	}

	@Override
	public int findWeixinCloudCount(String BU, String department, String job,
			String massageType,String userName,String email,String startTime,String endTime) throws Exception {
		// The DAO returns the total wrapped in a row list, so only the first row's count is read;
		// a null or empty list yields 0.
		int count=0;
		List<WeixinCloud> list = weixinCloudInfoDao.findWeixinCloudCount(BU,
				department, job, massageType,userName,email,startTime,endTime);
		if(list!=null &&list.size()>0){
			count=(list.get(0)).getCount();
		}
		return count;
	}

	@Override
	public List<WeixinCloud> findWeixinCloud(String BU, String department,
			String job, String massageType, String userName, String email, String startTime,
			String endTime,int pageNo, int pageSize) throws Exception {
		// pageNo and pageSize pass straight to the DAO, so paging is done there and not in this
		// loop.
		List<WeixinCloud> list = weixinCloudInfoDao.findWeixinCloud(BU, department, job,
				massageType, userName, email, startTime, endTime,pageNo,pageSize);
		// Each row's messageType is overwritten in place with a category label, so callers get the
		// label and lose the raw text. A null messageType is treated as empty and labelled 其它.
		for(WeixinCloud weixinCloud:list){
			// Labels are tested in order, so a text holding both 库存 and 客户 becomes 库存; for example
			// " 查 库存 " loses its spaces to "查库存" and is labelled 库存, and " ? " becomes "?" and is
			// labelled 帮助信息.
			String messageType=weixinCloud.getMessageType()==null?"":weixinCloud.getMessageType().replaceAll(" {1,}", "");//去掉字符串中间包含空格的情况
			if (messageType.contains("库存"))
				weixinCloud.setMessageType("库存");
			else if (messageType.contains("客户"))
				weixinCloud.setMessageType("客户");
			else if (messageType.contains("同事")) 
				weixinCloud.setMessageType("同事");
			else if(messageType.trim().equals("?")||messageType.trim().equals("？"))
				weixinCloud.setMessageType("帮助信息");
			else
				weixinCloud.setMessageType("其它");
		}
		return list;
	}

	/**
	 * Unlike findWeixinCloud, this returns the DAO's rows unchanged, with no paging and no
	 * relabelling.
	 */
	@Override
	public List<WeixinCloud> findWeixinCloudInfo(String BU, String department,
			String job, String massageType,String userName,String email,String startTime,String endTime) throws Exception {
		return weixinCloudInfoDao.findWeixinCloudInfo(BU, department, job, massageType,userName,email,startTime,endTime);
	}

	@Override
	public void createwb(List<WeixinCloud> list, HSSFWorkbook wb) {
		// Rows go into the first existing sheet, so the workbook must already hold at least one
		// sheet.
		HSSFSheet sheet = wb.getSheetAt(0);
		HSSFRow row = null;
		int i = 0;
		// m offsets the rows so the first entity lands in row 1 and row 0 is not written; i counts
		// entities written so far.
		int m = 1;
		for (WeixinCloud weixinCloud : list) {
			// The third entity (i = 2) goes to row 3.
			row = sheet.createRow(i + m);
			ExportExcelUtil.createCell(row, 0, weixinCloud.getUserName());
			if(weixinCloud.getEmail() == null && "".equals(weixinCloud.getEmail())){
				ExportExcelUtil.createCell(row, 1, "");
			}else{
				ExportExcelUtil.createCell(row, 1, weixinCloud.getEmail());
			}
			if(weixinCloud.getBuName() == null && "".equals(weixinCloud.getBuName())){
				ExportExcelUtil.createCell(row, 2, "");
			}else{
				ExportExcelUtil.createCell(row, 2, weixinCloud.getBuName());
			}
			if(weixinCloud.getDepartmentName() == null && "".equals(weixinCloud.getDepartmentName())){
				ExportExcelUtil.createCell(row, 3, "");
			}else{
				ExportExcelUtil.createCell(row, 3, weixinCloud.getDepartmentName());
			}
			if(weixinCloud.getJob() == null && "".equals(weixinCloud.getJob())){
				ExportExcelUtil.createCell(row, 4, "");
			}else{
				ExportExcelUtil.createCell(row, 4, weixinCloud.getJob());
			}
			// This reads getMessageType() before the null check below, so a null message type
			// is treated as empty here.
			String messageType=weixinCloud.getMessageType()==null?"":weixinCloud.getMessageType().replaceAll(" {1,}", "");//去掉字符串中间包含空格的情况
			if(weixinCloud.getMessageType() == null && "".equals(weixinCloud.getMessageType())){
				ExportExcelUtil.createCell(row, 6, "");
			}else{
				// Column 5 gets a category label chosen as in findWeixinCloud but without trim,
				// and column 6 keeps the untouched text.
				if (messageType.contains("库存"))
					ExportExcelUtil.createCell(row, 5, "库存");
				else if (messageType.contains("客户"))
					ExportExcelUtil.createCell(row, 5, "客户");
				else if (messageType.contains("同事")) 
					ExportExcelUtil.createCell(row, 5, "同事");
				else if(messageType.equals("？")||messageType.equals("?"))
					ExportExcelUtil.createCell(row, 5, "帮助信息");
				else
					ExportExcelUtil.createCell(row, 5, "其它");
				ExportExcelUtil.createCell(row, 6, weixinCloud.getMessageType());
			}
			// Dates use the overload that also takes the workbook; a missing date becomes an empty
			// cell.
			if(weixinCloud.getCreatedAt() != null){
				ExportExcelUtil.createCell(wb,row,7,weixinCloud.getCreatedAt());
			}else{
				ExportExcelUtil.createCell(row, 7, "");
			}
			i++;
		}
	}
}

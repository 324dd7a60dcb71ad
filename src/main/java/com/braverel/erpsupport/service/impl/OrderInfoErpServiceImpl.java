/*
 * Service that passes order lookups and counts straight to the DAO and builds one Excel export
 * from a map of order number to order lines. For each order, createwb picks a template file and a
 * PurchaseOrder method by name, lets that method write into one shared workbook, then sends that
 * workbook as a download.
 */
package com.braverel.erpsupport.service.impl;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.erpsupport.dao.OrderInfoErpDao;
import com.braverel.erpsupport.model.po.OrderInfoErp;
import com.braverel.erpsupport.report.PurchaseOrder;
import com.braverel.erpsupport.service.IOrderInfoErpService;
import com.braverel.util.CommonUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.ImportExcelUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.ServletActionContext;

public class OrderInfoErpServiceImpl implements IOrderInfoErpService{

	private OrderInfoErpDao orderInfoErpDao;
	/**
	 * Template folder; createwb overwrites it on every call from the servlet real path and the
	 * "template" property, so a value set through the setter lasts only until the next export.
	 */
	private String whichPath;
	public void setOrderInfoErpDao(OrderInfoErpDao orderInfoErpDao) {
		this.orderInfoErpDao = orderInfoErpDao;
	}
	public OrderInfoErp findSupplierByOrderNo(String ledger,String orderNo)throws Exception {
		return orderInfoErpDao.findSupplierByOrderNo(ledger,orderNo);
	}
	public List<OrderInfoErp> findPurchaseOrderByLedgerAndOrderNo(
			String ledger, String orderNo, String suppliers,String startTime,String endTime,Integer pageNo,Integer pageSize)
	throws Exception {
		return orderInfoErpDao.findPurchaseOrderByLedgerAndOrderNo(ledger, orderNo, suppliers,startTime,endTime ,pageNo,pageSize);
	}
	public List<OrderInfoErp> findOrderInfoByLedgerAndOrderNo(String ledger,
			String orderNo,String startTime,String endTime) {
		return orderInfoErpDao.findOrderInfoByLedgerAndOrderNo(ledger, orderNo,startTime,endTime);
	}
	@SuppressWarnings("rawtypes")
	public void createwb(Map<String,List<OrderInfoErp>> orderMap) {
		whichPath = ServletActionContext.getServletContext().getRealPath("")+ "/"+ PropertyConfigurer.getString("template");
		String fileName= "Order_"+CommonUtil.getNowTime()+".xls";
		HSSFWorkbook wb=null;
		Set<String> orderSetAll=orderMap.keySet();
		PurchaseOrder psOrderAll=new PurchaseOrder();
		HSSFWorkbook wbCreateAll=new HSSFWorkbook();
		for (String orderNo : orderSetAll) {
			List<OrderInfoErp> orderInfoErps=orderMap.get(orderNo);
			// Only the first line of each order chooses the template; get(0) sits outside the try,
			// so an empty list throws out of createwb before any download.
			OrderInfoErp orderInfoErp=orderInfoErps.get(0);
			try {
				/************************采用动态方法名称来调用方法***********************************/
				String secondTemplate=orderInfoErp.getTemplateType()==0?"":"_"+orderInfoErp.getTemplateType();
				// Example: supplier code "AB(1)" with template type 2 gives "AB1_2" once the
				// brackets are stripped, so AB1_2.xls is loaded and PurchaseOrder.createwbAB1_2 is
				// called; type 0 adds no suffix.
				String methodName=orderInfoErp.getCvenCode()+secondTemplate;
				methodName=methodName.replaceAll("\\(","");//去掉供应商编码中的括号
				methodName=methodName.replaceAll("\\)","");
				wb = ImportExcelUtil.getWorkbook(whichPath + "/"+methodName+".xls");//在这里获取模板所在的位置	
				Class clazz=psOrderAll.getClass();
				java.lang.reflect.Method method=clazz.getMethod("createwb"+methodName,new Class[]{Map.class,HSSFWorkbook.class,String.class,HSSFWorkbook.class});
				// The whole map, not just this order's lines, goes to the chosen method, along
				// with the template and the shared output workbook it writes into.
				method.invoke(psOrderAll,  new Object[]{orderMap,wb,whichPath,wbCreateAll});
				// fileName lives outside the loop, so the last order matching either rule decides
				// the download name; otherwise the timestamped default stays.
				if("SHSX24".equals(orderInfoErp.getCvenCode())){
					fileName=orderInfoErp.getCpoid()+"(147模板SHSX24).xls";
				}
				if("MEWHK9".equals(orderInfoErp.getCvenCode()) && 2==orderInfoErp.getTemplateType()){
					fileName=orderInfoErp.getCpoid()+"(522模板MEWHK9).xls";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		try {
			ExportExcelUtil.downloadExcel(wbCreateAll, fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public String getWhichPath() {
		return whichPath;
	}
	public void setWhichPath(String whichPath) {
		this.whichPath = whichPath;
	}
	public Long countPurchaseOrder(String ledger, String orderNo,
			String suppliers, String startTime, String endTime)
			throws Exception {
		return orderInfoErpDao.countPurchaseOrder(ledger, orderNo, suppliers, startTime, endTime);
	}
}

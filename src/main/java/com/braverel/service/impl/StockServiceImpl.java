/*
 * Serves stock queries and exports: several methods pass straight through to StockDao, one groups
 * adjacent equal stock rows, and one projects stock per inventory code over three monthly buckets.
 * The projection starts from current warehouse quantities, subtracts sales order quantities and
 * adds unreceived purchase amounts bucket by bucket, filling the caller's warehouse, month and
 * sales-order collections as outputs. createwb writes grouped rows and totals into the first sheet
 * of a workbook template. StockDao, OrderDao and PurchaseDao come in through setters and must be
 * set before use.
 */
package com.braverel.service.impl;

import com.braverel.approval.dao.PurchaseDao;
import com.braverel.approval.po.Constants;
import com.braverel.approval.po.Purchase;
import com.braverel.approval.po.PurchaseDetail;
import com.braverel.approval.po.Stock;
import com.braverel.db.dao.OrderDao;
import com.braverel.db.dao.StockDao;
import com.braverel.db.po.TOrder;
import com.braverel.db.po.TOrderDetail;
import com.braverel.db.po.VStock;
import com.braverel.service.IStockService;
import com.braverel.share.util.DateUtil;
import com.braverel.util.BaseCalculate;
import com.braverel.util.ExportExcelUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class StockServiceImpl implements IStockService {
	StockDao stockDao;
	private OrderDao orderDao;
	private PurchaseDao purchaseDao;

	public Long findCount(VStock stock) {
		return stockDao.findCount(stock);
	}

	@Override
	public List<VStock> findList(VStock stock, int pageNo, int pageSize) {
		return stockDao.findList(stock, pageNo, pageSize);
	}

	public void setStockDao(StockDao stockDao) {
		this.stockDao = stockDao;
	}

	@Override
	public List<List<VStock>> findList(List<VStock> list) {
		// Splits the list into runs of adjacent equal elements, so [a, a, b, a] becomes [[a, a],
		// [b], [a]]; a null or empty list gives null, not an empty result.
		if (list != null && !list.isEmpty()) {
			List<List<VStock>> stockList = new ArrayList<List<VStock>>();
			VStock stock = null;
			List<VStock> newList = new ArrayList<VStock>();
			for (VStock vStock : list) {
				// stock holds the previous element; on the first element it is still null, so that
				// element opens the first run through the second branch.
				if (vStock.equals(stock)) {
					newList.add(vStock);
				} else if (stock == null) {
					newList.add(vStock);
				} else {
					stockList.add(newList);
					newList = new ArrayList<VStock>();
					newList.add(vStock);
				}
				stock = vStock;
			}
			// The last run is never closed inside the loop, so it is added here.
			stockList.add(newList);
			return stockList;
		}
		return null;
	}

	@Override
	public List<Object[]> countStock(Stock stock) {
		return stockDao.countStock(stock);
	}

	@Override
	public Double findAllStockCount(Integer inventoryClassId) {
		return stockDao.findAllStockCount(inventoryClassId);
	}

	@Override
	public Map<String, Stock> findStockWarehouseList(
			List<String> warehouseList, List<String> inventoryCodeList,
			List<String> months, Map<String, List<TOrderDetail>> saleOrderMap) {
		// Each row is read as quantity at index 0, inventory code at index 1 and warehouse name at
		// index 2.
		List<Object[]> list = stockDao.countStock(inventoryCodeList);
		Map<String, Stock> stockWarehouseMap = new HashMap<String, Stock>();
		// Every requested code is seeded first, so codes with no stock rows still appear in the
		// result.
		for (String inventoryCode : inventoryCodeList) {
			stockWarehouseMap.put(inventoryCode, new Stock());
		}
		// When warehouseList is null the stock rows are skipped entirely and the seeded entries
		// stay untouched by them.
		if (list != null && !list.isEmpty() && warehouseList != null) {
			for (Object[] objects : list) {
				// warehouseList is an output: each warehouse seen is appended once, after any
				// names the caller already put in.
				if (!warehouseList.contains(objects[2])) {
					warehouseList.add((String) objects[2]);
				}
				// Quantities across warehouses sum into the code's total, while warehouseMap keeps
				// the per-warehouse figure; a second row for the same warehouse replaces it there.
				if (stockWarehouseMap.containsKey(objects[1])) {
					Stock stock = stockWarehouseMap.get((String) objects[1]);
					Double quantity = stock.getQuantity();
					quantity = BaseCalculate.add(quantity, (Double) objects[0]);
					stock.setQuantity(quantity);
					stock.getWarehouseMap().put((String) objects[2],
							(Double) objects[0]);// 仓库与库存数
				} else {
					Stock stock = new Stock();
					stock.getWarehouseMap().put((String) objects[2],
							(Double) objects[0]);
					stock.setQuantity((Double) objects[0]);
					stockWarehouseMap.put((String) objects[1], stock);
				}
			}
		}

		// startDate is parsed from the year and month strings followed by 01; sales order details
		// and purchase details with the incomplete received status are fetched from that expected
		// date on.
		Date nowDate = new Date();
		String year = DateUtil.getDate(nowDate, 51);
		String month = DateUtil.getDate(nowDate, 73);
		StringBuffer dateBuffer = new StringBuffer();
		dateBuffer.append(year).append(month).append("01");
		Date startDate = DateUtil.getDate(dateBuffer.toString(), 4);
		TOrder order = new TOrder();
		order.setExpectDate(startDate);
		List<TOrderDetail> orderDetailList = orderDao.findOrderDetailList(
				order, null, -1, -1);// 获得今月以后计划销售出的产品
		Purchase purchase = new Purchase();
		purchase.setReceivedStatus(Constants.RECEIVEDSTATUS_UNCOMPLETE);
		purchase.setExpectDate(startDate);
		purchase.setInventoryCodeList(inventoryCodeList);
		List<PurchaseDetail> purchaseDetaiList = purchaseDao.findDetailList(
				purchase, -1, -1);
		Date maxDate = null;
		// Three buckets: the first two each span one month from startDate, the last has no upper
		// bound because maxDate is null and its label gets 之后; startDate moves to maxDate after
		// each pass.
		int len = 3;
		for (int i = 0; i < len; i++) {
			StringBuffer monthBuffer = new StringBuffer();
			// getMonth is zero-based, so a startDate whose getMonth is 2 gives the labels 3月, 4月
			// and 5月之后 over the three passes.
			monthBuffer.append(startDate.getMonth() + 1).append("月");
			if (i == len - 1) {
				maxDate = null;
				monthBuffer.append("之后");
			} else {
				maxDate = DateUtil.addMonths(startDate, 1);
			}
			months.add(monthBuffer.toString());
			for (TOrderDetail orderDetail : orderDetailList) {
				// A detail counts in a bucket when its part is tracked and its expected date lies
				// in [startDate, maxDate); its quantity is subtracted from the running stock, so
				// later buckets see the reduced figure.
				if (stockWarehouseMap.containsKey(orderDetail.getPartNo())
						&& orderDetail.getExpectDate().compareTo(startDate) >= 0
						&& (maxDate == null || maxDate.compareTo(orderDetail
								.getExpectDate()) > 0)) {
					Stock stock = stockWarehouseMap
							.get(orderDetail.getPartNo());
					Double quantity = stock.getQuantity();
					quantity = BaseCalculate.substract(quantity, orderDetail
							.getQuantity());
					stock.setQuantity(quantity);

					// saleOrderMap is an output keyed by bucket label, collecting the matching
					// order details.
					if (saleOrderMap.containsKey(monthBuffer.toString())) {
						List<TOrderDetail> detailList = saleOrderMap
								.get(monthBuffer.toString());
						detailList.add(orderDetail);
					} else {
						List<TOrderDetail> detailList = new ArrayList<TOrderDetail>();
						detailList.add(orderDetail);
						saleOrderMap.put(monthBuffer.toString(), detailList);
					}

					/**
					 * 销售出
					 */
					if (stock.getSaleOrderSumMap().containsKey(
							monthBuffer.toString())) {
						Double count = (Double) stock.getSaleOrderSumMap().get(
								monthBuffer.toString());
						count = BaseCalculate.add(count, orderDetail
								.getQuantity());
						stock.getSaleOrderSumMap().put(monthBuffer.toString(),
								count);
					} else {
						stock.getSaleOrderSumMap().put(monthBuffer.toString(),
								orderDetail.getQuantity());
					}
				}
			}
			// Purchases add only their outstanding amount, quantity minus received quantity, to
			// both the running stock and the bucket's purchase sum; e.g. 100 ordered with 30
			// received adds 70.
			for (PurchaseDetail purchaseDetail : purchaseDetaiList) {
				if (stockWarehouseMap.containsKey(purchaseDetail
						.getInventoryCode())
						&& purchaseDetail.getExpectDate().compareTo(startDate) >= 0
						&& (maxDate == null || maxDate.compareTo(purchaseDetail
								.getExpectDate()) > 0)) {
					Stock stock = stockWarehouseMap.get(purchaseDetail
							.getInventoryCode());
					Double quantity = stock.getQuantity();
					quantity = BaseCalculate.add(quantity, BaseCalculate
							.substract(purchaseDetail.getQuantity(),
									purchaseDetail.getReceivedQuantity()));
					stock.setQuantity(quantity);

					if (stock.getPurchaseSumMap().containsKey(
							monthBuffer.toString())) {
						Double count = (Double) stock.getPurchaseSumMap().get(
								monthBuffer.toString());
						count = BaseCalculate
								.add(
										count,
										BaseCalculate.substract(purchaseDetail
												.getQuantity(),
												purchaseDetail
														.getReceivedQuantity()));
						stock.getPurchaseSumMap().put(monthBuffer.toString(),
								count);
					} else {
						stock.getPurchaseSumMap()
								.put(
										monthBuffer.toString(),
										BaseCalculate
												.substract(
														purchaseDetail
																.getQuantity(),
														purchaseDetail
																.getReceivedQuantity()));
					}

				}
			}
			// After the last pass startDate becomes null, which the loop no longer reads.
			startDate = maxDate;
		}
		return stockWarehouseMap;
	}

	public void createwb(String vendorName, Date invoiceDate,
			Date invoiceDateEnd, List<List<VStock>> list, HSSFWorkbook wb) {
		// A null list writes nothing, not even the header cells or the total row.
		if (list != null) {
			HSSFSheet sheet = wb.getSheetAt(0);

			HSSFRow row = sheet.getRow(0);
			ExportExcelUtil.setCell(row, 1, vendorName);// 供应商
			ExportExcelUtil.setCell(row, 4, invoiceDate);// 发票开票日期含
			ExportExcelUtil.setCell(row, 6, invoiceDateEnd);// 发票开票日期不含
			int rowIndex = 1;

			// Styles are taken from the template's row 1, columns 0 and 10, and data rows are
			// written from row 2 on, since i starts at 1.
			HSSFCellStyle style = sheet.getRow(rowIndex).getCell(0)
					.getCellStyle();
			HSSFCellStyle style1 = sheet.getRow(rowIndex).getCell(10)
					.getCellStyle();

			Double totalOriginalTaxSum = 0D;
			Double totalQuantity = 0D;
			Double totalRemainQuantity = 0D;
			int i = 1;
			for (List<VStock> stocks : list) {
				if (stocks != null) {
					int j = 0;
					for (VStock stock : stocks) {
						row = sheet.createRow(rowIndex + i);
						ExportExcelUtil.createCell(row, 0, stock
								.getWarehouseName(), style);
						ExportExcelUtil.createCell(wb, row, 1, stock
								.getInvoiceDate(), style);
						ExportExcelUtil.createCell(row, 2, stock
								.getInvoiceNo(), style);
						ExportExcelUtil.createCell(row, 3, stock
								.getPurchaseOrderNo(), style);
						ExportExcelUtil.createCell(row, 4, "", style);
						ExportExcelUtil.createCell(row, 5, stock
								.getInventoryCode(), style);
						ExportExcelUtil.createCell(row, 6, stock.getBatchNo(),
								style);
						ExportExcelUtil
								.createCell(row, 7, stock
										.getOriginalTaxUnitPrice()
										.doubleValue(), style);
						ExportExcelUtil.createCell(row, 8, stock
								.getOriginalTaxSum().doubleValue(), style);
						ExportExcelUtil.createCell(row, 9, stock.getQuantity()
								.doubleValue(), style);
						// The remaining quantity is written and totalled only on a group's first
						// row, so it counts once per group.
						if (j == 0) {
							ExportExcelUtil.createCell(row, 10, stock
									.getRemainQuantity().doubleValue(), style1);

							totalRemainQuantity = BaseCalculate.add(
									totalRemainQuantity, stock
											.getRemainQuantity());
						} else {
							ExportExcelUtil.createCell(row, 10, "", style1);
						}

						totalOriginalTaxSum = BaseCalculate.add(
								totalOriginalTaxSum, stock.getOriginalTaxSum());
						totalQuantity = BaseCalculate.add(totalQuantity, stock
								.getQuantity());
						j++;
						i++;
					}
					// Merges column 10 over the group's rows; e.g. a first group of three rows
					// leaves i at 4 and j at 3, merging rows 2 to 4.
					ExportExcelUtil.mergeRegion(sheet, rowIndex + (i - j), 10,
							rowIndex + (i - 1), 10);
				}
			}
			// The total row goes directly below the last data row and carries the three running
			// sums.
			row = sheet.createRow(rowIndex + i);
			ExportExcelUtil.createCell(row, 0, "", style);
			ExportExcelUtil.createCell(row, 1, "Total/合计", style);
			ExportExcelUtil.createCell(row, 2, "", style);
			ExportExcelUtil.createCell(row, 3, "", style);
			ExportExcelUtil.createCell(row, 4, "", style);
			ExportExcelUtil.createCell(row, 5, "", style);
			ExportExcelUtil.createCell(row, 6, "", style);
			ExportExcelUtil.createCell(row, 7, "", style);
			ExportExcelUtil.createCell(row, 8,
					totalOriginalTaxSum.doubleValue(), style);
			ExportExcelUtil.createCell(row, 9, totalQuantity.doubleValue(),
					style);
			ExportExcelUtil.createCell(row, 10,
					totalRemainQuantity.doubleValue(), style1);

		}
	}

	public void setOrderDao(OrderDao orderDao) {
		this.orderDao = orderDao;
	}

	public void setPurchaseDao(PurchaseDao purchaseDao) {
		this.purchaseDao = purchaseDao;
	}
}

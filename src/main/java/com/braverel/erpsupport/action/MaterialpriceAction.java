/*
 * Admin action behind a material price lookup. execute loads the ledger list for the page.
 * findCbathAndWarehouse fills ajaxResultMap with the distinct batches and warehouse names for a
 * ledger and material. searchPriceByCinvCode prices the first matching row, converting its cost
 * into the ledger's local currency and then into RMB, HKD and USD. searchPrice fills an Excel
 * template through the service and streams it as a download. The query fields are shared by both
 * lookups and passed unchanged to the service.
 */
package com.braverel.erpsupport.action;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.action.admin.AdminBaseAction;
import com.braverel.db.model.ErpLedger;
import com.braverel.erpsupport.model.po.Exch;
import com.braverel.erpsupport.model.po.MaterialPrice;
import com.braverel.erpsupport.service.IMaterialPriceService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.ImportExcelUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.ServletActionContext;

//物料查询价格
public class MaterialpriceAction extends AdminBaseAction {

	private static final long serialVersionUID = 1L;

	//查询条件
	private String ledger;
	private String cinvCode;
	private String cbatch;
	private String cwhCode;
	private String whichPath;
	private String cdlcode;
	/**
	 * Passed through to the service; in MaterialPriceDao the value 1 sends the ledger string in a
	 * single call, and any other value splits it on commas.
	 */
	private int isQuickQuery;

	//查询返回结果
	private MaterialPrice materialPrice;
	//声明查询价格的Service
	private IMaterialPriceService materialPriceService ;
	//声明帐套Lsit
	private List<ErpLedger> ledgerList;

	//以Json对象的形式返回
	private Map<String, Object> ajaxResultMap;

	@Override
	public String execute() throws Exception {
		//进入页面时加载帐套列表
		ledgerList = materialPriceService.findLedger();
		return "show";
	}

	//根据帐套和物料获得批次列表和仓库列表
	public String findCbathAndWarehouse() throws Exception {

		ajaxResultMap = new HashMap<String, Object>();

		// The content type and charset are set before returning, so ajaxResultMap is sent as UTF-8
		// text.
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");

		//帐套和物料都不为空的情况
		if (!StringUtil.isEmpty(ledger) && !StringUtil.isEmpty(cinvCode)) {
			List<MaterialPrice> list = materialPriceService.findMaterialPrice(ledger,StringUtil.trim(cinvCode), cbatch, cwhCode,isQuickQuery);//获取批次和仓库列表
			List<String> warehouseList = new ArrayList<String>();
			List<String> cbatchList = new ArrayList<String>();
			List<MaterialPrice> cbatchLists = new ArrayList<MaterialPrice>();
			// Batches and warehouse names are de-duplicated in first-seen order and nulls are
			// skipped; for example, rows with batches A, B, A give [A, B]. Each batch is wrapped
			// in a new MaterialPrice that carries only cbatch.
			for (MaterialPrice item : list) {
				if (item.getCbatch() != null && !cbatchList.contains(item.getCbatch())) {
					MaterialPrice mp=new MaterialPrice();
					mp.setCbatch(item.getCbatch());
					cbatchList.add(item.getCbatch());
					cbatchLists.add(mp);
				}
				if (item.getCwhName() != null && !warehouseList.contains(item.getCwhName())) {
					warehouseList.add(item.getCwhName());
				}
			}
			// Each key is added only when its list is non-empty, so the client must treat a
			// missing key as having no entries.
			if (cbatchLists != null && cbatchLists.size() > 0) {

				ajaxResultMap.put("cbatchLists", cbatchLists);//返回批次信息

			}
			if (warehouseList != null && warehouseList.size() > 0) {

				ajaxResultMap.put("warehouseList", warehouseList);//返回仓库信息

			}

				return "success";


		} else {
			return "success";
		}

	}

	//根据物料（物料下拉框改变触发）查询价格
	public String searchPriceByCinvCode() throws Exception {
		//根据物料(批次、仓库)获取物料的单价、批号、产品名称
		List<MaterialPrice> list = materialPriceService.findMaterialPrice(ledger, StringUtil.trim(cinvCode), cbatch, cwhCode,isQuickQuery);
		if (list != null && list.size() > 0) {
			
			// Only the first returned row is priced; any further rows for the same criteria are
			// ignored.
			materialPrice = list.get(0);
			//根据帐套和期末得到币种，期末暂时为null
			String month = null;
			List<Exch> exchList = materialPriceService.findExchList(materialPrice.getLedger(), month);
			if (materialPrice != null) {
				// The row's own currency is used if present, otherwise the ledger's currency. The
				// cost prefers ioriCost over iunitCost: ioriCost null and iunitCost 12.5 give a
				// price of 12.5.
				String exchName = (!StringUtil.isEmpty(materialPrice.getCexchName())) ? materialPrice.getCexchName() : materialPrice.getLedgerCexchName();
				double unitCost = (materialPrice.getIoriCost() != null) ? materialPrice.getIoriCost().doubleValue() : materialPrice.getIunitCost().doubleValue();
				materialPrice.setPrice(unitCost);
				if (!StringUtil.isEmpty(exchName)) {
					String localExchName = materialPrice.getLedgerCexchName();
					// Converts from the row's currency into the ledger currency; the result is 0
					// when no rate row matches that currency.
					double localPrice = localPrice(exchList, unitCost, localExchName, exchName);//根据帐套选中的币种，得到本位币的价格。

					// Each map from otherExch holds at most one entry (rate to converted price),
					// so the loop sets the rate and price once. A null map, meaning no rate was
					// found, leaves those fields unset.
					Map<Double, Double> map = otherExch(exchList, localPrice, localExchName, "RMB");
					if (map != null && map.size() > 0) {
						
						Iterator<Double> it = map.keySet().iterator();
						while (it.hasNext()) {
							Double key = it.next();
							materialPrice.setRmbExch(key);
							materialPrice.setRmbPrice(map.get(key).doubleValue());
						}
					}
					map = otherExch(exchList, localPrice, localExchName, "HKD");
					if (map != null && map.size() > 0) {
						
						Iterator<Double> it = map.keySet().iterator();
						while (it.hasNext()) {
							Double key = it.next();
							materialPrice.setHkdExch(key);
							materialPrice.setHkdPrice(map.get(key).doubleValue());
						}
					}
					map = otherExch(exchList, localPrice, localExchName, "USD");
					if (map != null && map.size() > 0) {
						
						Iterator<Double> it = map.keySet().iterator();
						while (it.hasNext()) {
							Double key = it.next();
							materialPrice.setUsdExch(key);
							materialPrice.setUsdPrice(map.get(key).doubleValue());
						}
					}

					// cexchName is overwritten with the resolved name, so a row that had none now
					// shows the ledger currency.
					materialPrice.setCexchName(exchName);
				}
			}
			
		} 
		return "materialPriceRow";
	}


	// 本位币换算成其他币 小数点后保留 6位
	public Map<Double, Double> otherExch(List<Exch> exchList, double localUnitCost, String localExchName, String tagExchName) {
		// Converts a local price into tagExchName. The same currency yields rate 1. Otherwise the
		// first Exch whose code matches is used: bcal true divides by nflat, false multiplies, and
		// the result is rounded to 6 decimals. Example: local 70, nflat 7, bcal true gives {7.0:
		// 10.0}. Returns null when no code matches.
		Map<Double, Double> map = new HashMap<Double, Double>();
		if (localExchName.equals(tagExchName)) {
			map.put(Double.valueOf(1), CommonUtil.round(localUnitCost, 6));
			return map;
		}
		for (Exch exch : exchList) {
			if (tagExchName.equals(exch.getCode())) {
				map.put(exch.getNflat(), CommonUtil.round((exch.getBcal()) ? (localUnitCost / (exch.getNflat().doubleValue())) : (localUnitCost * (exch.getNflat().doubleValue())), 6));
				return map;
			}
		}
		return null;
	}


	// 根据帐套里面的本位币将其他币换算成本位币
	public double localPrice(List<Exch> exchList, double unitCost, String localExchName, String tagExchName) {
		// Applies the inverse rule of otherExch, without rounding: bcal false divides by nflat and
		// bcal true multiplies. Example: 10 with nflat 7 and bcal true gives 70 local, and
		// otherExch on the same row turns 70 back into 10.
		double price;
		if (localExchName.equals(tagExchName)) {
			price = unitCost;
			return price;
		}
		for (Exch exch : exchList) {
			if (tagExchName.equals(exch.getCode())) {
				price = (!exch.getBcal() ? (unitCost / (exch.getNflat().doubleValue())) : (unitCost * (exch.getNflat().doubleValue())));
				return price;
			}
		}
		return 0;
	}

	public String searchPrice() throws Exception {
		if(!StringUtil.isEmpty(cdlcode)) {
			// cdlcode is decoded twice, so it must arrive URL-encoded twice before it is handed to
			// createwbSearchPrice.
			String t = URLDecoder.decode(cdlcode, "UTF-8");
			t = URLDecoder.decode(t, "UTF-8");
			// The template folder is the web application's real path, plus "/", plus the
			// configured "template" property; MaterialPrice.xls is read from there and filled in
			// memory.
			whichPath = new StringBuilder(String.valueOf(ServletActionContext.getServletContext().getRealPath(""))).append("/").append(PropertyConfigurer.getString("template")).toString();
			HSSFWorkbook wb = ImportExcelUtil.getWorkbook(new StringBuilder(whichPath).append("/MaterialPrice.xls").toString());
			try {
				materialPriceService.createwbSearchPrice(t, wb);
			} catch (Exception e) {
				e.getMessage();
				throw e;
			}
			String fileName = "物料价格.xls";
			ExportExcelUtil.downloadExcel(wb, fileName);
		}
		// Returning null tells Struts to render no view, since the workbook has already been
		// written to the response; null is also returned when cdlcode is empty.
		return null;
	}
	
	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getCinvCode() {
		return cinvCode;
	}

	public void setCinvCode(String cinvCode) {
		this.cinvCode = cinvCode;
	}

	public String getCbatch() {
		return cbatch;
	}

	public void setCbatch(String cbatch) {
		this.cbatch = cbatch;
	}

	public String getCwhCode() {
		return cwhCode;
	}

	public void setCwhCode(String cwhCode) {
		this.cwhCode = cwhCode;
	}

	public MaterialPrice getMaterialPrice() {
		return materialPrice;
	}

	public void setMaterialPrice(MaterialPrice materialPrice) {
		this.materialPrice = materialPrice;
	}

	public List<ErpLedger> getLedgerList() {
		return ledgerList;
	}

	public void setLedgerList(List<ErpLedger> ledgerList) {
		this.ledgerList = ledgerList;
	}

	public IMaterialPriceService getMaterialPriceService() {
		return materialPriceService;
	}

	public void setMaterialPriceService(IMaterialPriceService materialPriceService) {
		this.materialPriceService = materialPriceService;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public String getWhichPath() {
		return whichPath;
	}

	public void setWhichPath(String whichPath) {
		this.whichPath = whichPath;
	}

	public String getCdlcode() {
		return cdlcode;
	}

	public void setCdlcode(String cdlcode) {
		this.cdlcode = cdlcode;
	}

	public int getIsQuickQuery() {
		return isQuickQuery;
	}

	public void setIsQuickQuery(int isQuickQuery) {
		this.isQuickQuery = isQuickQuery;
	}


}

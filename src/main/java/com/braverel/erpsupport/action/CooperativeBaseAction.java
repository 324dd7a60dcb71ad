/*
 * Serves as the shared base for the cooperative-work actions, which copy documents from a source
 * ledger (fromLedger) into a target ledger (targetLedger). It holds the request parameters and the
 * result lists that subclasses fill and views read. Every lookup goes through
 * cooperativeWorkService, which must be injected before any find method runs. The find methods
 * that return "success" rebuild ajaxResultMap and put the looked-up list under one fixed key.
 * findVendorByLedgerOne instead writes plain text straight to the inherited response.
 */
package com.braverel.erpsupport.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.approval.po.Warehouse;
import com.braverel.db.model.ErpLedger;
import com.braverel.db.model.ErpPerson;
import com.braverel.db.model.ErpVendor;
import com.braverel.erpsupport.model.ProcedureResult;
import com.braverel.erpsupport.model.po.BizADERPLogin;
import com.braverel.erpsupport.model.po.DispatchList;
import com.braverel.erpsupport.model.po.DispatchLists;
import com.braverel.erpsupport.model.po.ErpUser;
import com.braverel.erpsupport.model.po.RdRecord;
import com.braverel.erpsupport.model.po.RdRecords;
import com.braverel.erpsupport.model.po.TCompanyLedgerInfo;
import com.braverel.erpsupport.model.po.TransVouch;
import com.braverel.erpsupport.model.po.TransVouchs;
import com.braverel.erpsupport.service.ICooperativeWorkService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The response used by the AJAX lookups is inherited from AdminBaseAction, so subclasses share one
 * per-request response object with these methods.
 */
public class CooperativeBaseAction extends AdminBaseAction {

  private static final long serialVersionUID = 1L;
  /**
   * This service is the only data access in this class and its subclasses; if it is never set,
   * every find method fails with a NullPointerException.
   */
  public ICooperativeWorkService cooperativeWorkService;
  /**
   * Warehouses and vendors are looked up in targetLedger, while persons are looked up in
   * fromLedger.
   */
  public String targetLedger;
  public String fromLedger;
  public String formNo;
  //单据ID
  public String fromID;
  public String targetID;
  /**
   * Each AJAX lookup replaces this map with a new one, so keys from an earlier call never leak
   * into a later response. A key is left out entirely when its list is null or empty.
   */
  public Map<String, Object> ajaxResultMap;
  public Date startDate;
  public Date endDate;
  public List<ErpLedger> ledgerList;
  public List<Warehouse> warehouseList;
  public List<ErpVendor> vendorList;
  //发货单
  public List<DispatchList> dlist;
  public DispatchList dispatch;
  public List<DispatchLists> dslist;
  //其他入库单
  public List<RdRecord> rdlist;
  public RdRecord rdRecord;
  public List<RdRecords> rdslist;
  //转账转仓单
  public List<TransVouch> tlist;
  public TransVouch transVouch;
  public List<TransVouchs> tslist;

  public TCompanyLedgerInfo companyLedgerInfo;

  public String msg;
  public String warehouseCode;
  public String personCode;
  public String vendorCode;
  public String departmentCode;
  public String marker;
  public String remark;
  public String ccode;
  public String dispatchNo;
  /**
   * This list is private, so subclasses reach it only through getErpUserList and setErpUserList.
   */
  private List<ErpUser> erpUserList;
  /**
   * These three fields are protected so that subclasses can set them. For example,
   * CooperativeOtherRdRecordAction stores the procedure outcome in result and the matched ERP
   * login in aderpUser.
   */
  protected BizADERPLogin aderpUser;
  protected ProcedureResult result;
  protected List<ErpPerson> erpPersonList;

  @Override
  public String getNavTag() {
    return "erpsupport";
  }

  /**
   * Builds a query object from the from/target ledger pair and stores the service result in
   * companyLedgerInfo. The stored value may be null, and callers must handle that case.
   */
  public void findCompanyLedgerInfo() throws Exception {
    TCompanyLedgerInfo cLedgerInfo = new TCompanyLedgerInfo();
    cLedgerInfo.setTargetLedger(targetLedger);
    cLedgerInfo.setFromLedger(fromLedger);
    companyLedgerInfo = cooperativeWorkService.findCompanyLedgerInfo(cLedgerInfo);
  }

  /**
   * Unlike findWarehouseByLedger, this method does not check targetLedger for null. It passes
   * targetLedger to the service as it is and overwrites warehouseList without building any AJAX
   * map.
   */
  public void findWarehouseList() throws Exception {
    Warehouse warehouse = new Warehouse();
    warehouse.setLedger(targetLedger);
    warehouseList = cooperativeWorkService.findWarehouseList(warehouse);
  }

  /**
   * Returns "success" in every path. The map is sent empty when targetLedger is null or when no
   * vendors are found.
   */
  public String findVendorByLedger() throws Exception {
    ajaxResultMap = new HashMap<String, Object>();
    response.setContentType("text/html;charset=UTF-8");
    response.setCharacterEncoding("UTF-8");
    if (targetLedger == null) {
      return "success";
    }

    // The list is also kept in vendorList, so a view can read it directly as well as through the
    // AJAX map.
    vendorList = cooperativeWorkService.findVendor(targetLedger);
    if (vendorList != null && !vendorList.isEmpty()) {
      ajaxResultMap.put("vendorLedgerListListAjax", vendorList);
    }

    return "success";
  }

  /**
   * Writes "vendorCode;abbreviation" as plain text, for example "V01;ABC" when vendorCode is "V01"
   * and the abbreviation is "ABC". The ledger pair is resolved the same way as in
   * findCompanyLedgerInfo.
   */
  public String findVendorByLedgerOne() throws Exception {
    TCompanyLedgerInfo cLedgerInfo = new TCompanyLedgerInfo();
    cLedgerInfo.setTargetLedger(targetLedger);
    cLedgerInfo.setFromLedger(fromLedger);
    companyLedgerInfo = cooperativeWorkService.findCompanyLedgerInfo(cLedgerInfo);
    if (companyLedgerInfo != null) {
      response.getWriter().print(companyLedgerInfo.getVendorCode() + ";" + companyLedgerInfo.getVenAbbName());
    } else {
      // The client receives the literal text "null" when no company-ledger mapping exists, not an
      // empty body.
      response.getWriter().print("null");
    }
    // Returns null instead of a result name, because the response body has already been written
    // above.
    return null;
  }

  /**
   * 通过账套名称查找仓库信息
   */
  public String findWarehouseByLedger() throws Exception {
    // The map is created and the UTF-8 content type is set before the null check, so even an early
    // return sends an empty, correctly encoded map.
    ajaxResultMap = new HashMap<String, Object>();
    response.setContentType("text/html;charset=UTF-8");
    response.setCharacterEncoding("UTF-8");
    if (targetLedger == null) {
      return "success";
    }
    Warehouse warehouse = new Warehouse();
    warehouse.setLedger(targetLedger);
    warehouseList = cooperativeWorkService.findWarehouseList(warehouse);
    if (warehouseList != null && !warehouseList.isEmpty()) {
      ajaxResultMap.put("warehouseListAjax", warehouseList);
    }
    return "success";
  }

  /**
   * This method takes no ledger parameter and asks the service for the full ERP user list.
   */
  public String findErpUser() throws Exception {
    ajaxResultMap = new HashMap<String, Object>();
    response.setContentType("text/html;charset=UTF-8");
    response.setCharacterEncoding("UTF-8");
    erpUserList = cooperativeWorkService.findErpUser();
    if (erpUserList != null && !erpUserList.isEmpty()) {
      ajaxResultMap.put("erpUserListAjax", erpUserList);
    }
    return "success";
  }

  /**
   * Persons are looked up by fromLedger, the source side, and that value is passed to the service
   * without a null check.
   */
  public String findErpPersonByLedger() throws Exception {
    ajaxResultMap = new HashMap<String, Object>();
    response.setContentType("text/html;charset=UTF-8");
    response.setCharacterEncoding("UTF-8");
    erpPersonList = cooperativeWorkService.findErpPersonByLedger(fromLedger);
    if (erpPersonList != null && !erpPersonList.isEmpty()) {
      ajaxResultMap.put("erpPersonListAjax", erpPersonList);
    }
    return "success";
  }

  public List<ErpLedger> getLedgerList() {
    return ledgerList;
  }

  public void setLedgerList(List<ErpLedger> ledgerList) {
    this.ledgerList = ledgerList;
  }

  public String getTargetLedger() {
    return targetLedger;
  }

  public void setTargetLedger(String targetLedger) {
    this.targetLedger = targetLedger;
  }

  public String getFromLedger() {
    return fromLedger;
  }

  public void setFromLedger(String fromLedger) {
    this.fromLedger = fromLedger;
  }

  public String getFormNo() {
    return formNo;
  }

  public void setFormNo(String formNo) {
    this.formNo = formNo;
  }

  public ICooperativeWorkService getCooperativeWorkService() {
    return cooperativeWorkService;
  }

  public void setCooperativeWorkService(ICooperativeWorkService cooperativeWorkService) {
    this.cooperativeWorkService = cooperativeWorkService;
  }

  public List<DispatchList> getDlist() {
    return dlist;
  }

  public void setDlist(List<DispatchList> dlist) {
    this.dlist = dlist;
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

  public List<Warehouse> getWarehouseList() {
    return warehouseList;
  }

  public void setWarehouseList(List<Warehouse> warehouseList) {
    this.warehouseList = warehouseList;
  }

  public Map<String, Object> getAjaxResultMap() {
    return ajaxResultMap;
  }

  public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
    this.ajaxResultMap = ajaxResultMap;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public String getVendorCode() {
    return vendorCode;
  }

  public void setVendorCode(String vendorCode) {
    this.vendorCode = vendorCode;
  }

  public List<ErpVendor> getVendorList() {
    return vendorList;
  }

  public void setVendorList(List<ErpVendor> vendorList) {
    this.vendorList = vendorList;
  }

  public String getWarehouseCode() {
    return warehouseCode;
  }

  public void setWarehouseCode(String warehouseCode) {
    this.warehouseCode = warehouseCode;
  }

  public TCompanyLedgerInfo getCompanyLedgerInfo() {
    return companyLedgerInfo;
  }

  public void setCompanyLedgerInfo(TCompanyLedgerInfo companyLedgerInfo) {
    this.companyLedgerInfo = companyLedgerInfo;
  }

  public DispatchList getDispatch() {
    return dispatch;
  }

  public void setDispatch(DispatchList dispatch) {
    this.dispatch = dispatch;
  }

  public List<DispatchLists> getDslist() {
    return dslist;
  }

  public void setDslist(List<DispatchLists> dslist) {
    this.dslist = dslist;
  }

  public String getDispatchNo() {
    return dispatchNo;
  }

  public void setDispatchNo(String dispatchNo) {
    this.dispatchNo = dispatchNo;
  }

  public String getPersonCode() {
    return personCode;
  }

  public void setPersonCode(String personCode) {
    this.personCode = personCode;
  }

  public String getDepartmentCode() {
    return departmentCode;
  }

  public void setDepartmentCode(String departmentCode) {
    this.departmentCode = departmentCode;
  }

  public String getMarker() {
    return marker;
  }

  public void setMarker(String marker) {
    this.marker = marker;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getCcode() {
    return ccode;
  }

  public void setCcode(String ccode) {
    this.ccode = ccode;
  }

  public List<RdRecord> getRdlist() {
    return rdlist;
  }

  public void setRdlist(List<RdRecord> rdlist) {
    this.rdlist = rdlist;
  }

  public RdRecord getRdRecord() {
    return rdRecord;
  }

  public void setRdRecord(RdRecord rdRecord) {
    this.rdRecord = rdRecord;
  }

  public List<RdRecords> getRdslist() {
    return rdslist;
  }

  public void setRdslist(List<RdRecords> rdslist) {
    this.rdslist = rdslist;
  }

  public List<ErpUser> getErpUserList() {
    return erpUserList;
  }

  public void setErpUserList(List<ErpUser> erpUserList) {
    this.erpUserList = erpUserList;
  }

  public ProcedureResult getResult() {
    return result;
  }

  public void setResult(ProcedureResult result) {
    this.result = result;
  }

  public BizADERPLogin getAderpUser() {
    return aderpUser;
  }

  public void setAderpUser(BizADERPLogin aderpUser) {
    this.aderpUser = aderpUser;
  }

  public String getFromID() {
    return fromID;
  }

  public void setFromID(String fromID) {
    this.fromID = fromID;
  }

}

/*
 * Copies "other inbound" records, each a RdRecord header with RdRecords detail lines, from a
 * source ledger into a target ledger. The usual flow is execute or findRdRecordList to list the
 * records, then createRdRecordByRdRecord to prepare the form, then makeRdRecordByRdRecord to run
 * the copy, and finally the result view. When checkIsCooperated reports that a record was already
 * copied, makeRdRecordByRdRecord hands off to createRdRecordByRdRecordResult, which rebuilds the
 * view from the stored cooperative record. The logged-in user is read from the session key
 * "loginUser".
 */
package com.braverel.erpsupport.action;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.erpsupport.model.CooperativeParameter;
import com.braverel.erpsupport.model.po.BizADERPLogin;
import com.braverel.erpsupport.model.po.RdRecord;
import com.braverel.erpsupport.model.po.RdRecords;
import com.braverel.erpsupport.model.po.TCooperativeRecord;
import com.braverel.share.util.StringUtil;

import java.util.List;

/**
 * Inherits its parameters, the service and the target-side fields rdRecord and rdslist from
 * CooperativeBaseAction.
 */
public class CooperativeOtherRdRecordAction extends CooperativeBaseAction {

  private static final long serialVersionUID = 1L;

  /**
   * Holds the source document number. It is sent as fromNo both to the copy procedure and to the
   * cooperative-record lookups.
   */
  private String rdrecordNo;

  /**
   * These two fields hold the source side for the result view, while the inherited rdRecord and
   * rdslist hold the target side.
   */
  private RdRecord sourceRdRecord;
  private List<RdRecords> sourceRdslist;

  public String getSecondMenuTag() {
    return "otherRdRecord";
  }

  @Override
  public String execute() throws Exception {
    // Shows an empty list page. The ledgers are loaded for the filter, but no records are queried.
    pages = new Pages();
    ledgerList = cooperativeWorkService.findLedger();
    return "findRdRecordList";
  }

  public String findRdRecordList() throws Exception {
    ledgerList = cooperativeWorkService.findLedger();
    RdRecord rd = new RdRecord();
    rd.setCcode(formNo);
    rd.setFromLedger(fromLedger);
    rd.setStartDate(startDate);
    rd.setEndDate(endDate);
    // Filters on forCooperative set to 1, the same flag that createRdRecordByRdRecord uses.
    rd.setForCooperative((byte) 1);
    // Page size is forced to 25 and overrides any submitted value. With a count of 60, pages 1, 2
    // and 3 show 25, 25 and 10 rows.
    pageSize = 25;
    rdlist = cooperativeWorkService.findRdRecordList(rd, pageNo, pageSize);
    pages = new Pages();
    // The count query uses the same filter object as the page query, so the total matches the
    // listed rows.
    pages.setCount(cooperativeWorkService.findRdRecordListCount(rd));
    pages.setPageNo(pageNo);
    pages.setPageSize(pageSize);
    return "findRdRecordList";
  }

  /**
   * Loads the target ledger's warehouses for the form, then the source header and its detail
   * lines. Unlike findRdRecordList, it uses the inherited pageSize without forcing it to 25.
   */
  public String createRdRecordByRdRecord() throws Exception {
    findWarehouseList();
    RdRecord rd = new RdRecord();
    // If fromID is not numeric, for example "12a", no id is set, and the lookup filters only on
    // ledger and flag.
    if (StringUtil.isNum(fromID)) {
      rd.setId(Integer.parseInt(fromID));
    }
    rd.setFromLedger(fromLedger);
    rd.setForCooperative((byte) 1);
    rdlist = cooperativeWorkService.findRdRecordList(rd, pageNo, pageSize);
    // The form is filled only when exactly one record matches. With zero or several matches,
    // rdRecord keeps its prior value and rdslist is not loaded.
    if (rdlist != null && rdlist.size() == 1) {
      rdRecord = rdlist.get(0);
      RdRecords rds = new RdRecords();
      rds.setId(rdRecord.getId());
      rds.setFromLedger(fromLedger);
      rds.setTargetLedger(targetLedger);
      // The detail query also carries targetLedger and an autoId of 1.
      rds.setAutoId(1);
      rdslist = cooperativeWorkService.findRdRecordDetailList(rds, -1, -1);
    }

    // If "loginUser" is missing from the session, user is null and getNickName throws a
    // NullPointerException.
    TUser user = (TUser) session.get("loginUser");
    List<BizADERPLogin> aderpUserList = cooperativeWorkService.findErpUserByAd(user.getNickName());
    // aderpUser is set only when the user's nickname maps to exactly one ERP login.
    if (aderpUserList != null && aderpUserList.size() == 1) {
      aderpUser = aderpUserList.get(0);
    }

    return "createRdRecordByRdRecord";
  }

  public String makeRdRecordByRdRecord() throws Exception {
    // Both records start out empty, so the result view gets non-null objects even when the copy
    // fails or the lookups find nothing.
    sourceRdRecord = new RdRecord();
    rdRecord = new RdRecord();
    try {
      TUser user = (TUser) session.get("loginUser");
      CooperativeParameter par = new CooperativeParameter();
      par.setFromLedger(fromLedger);
      par.setTargetLedger(targetLedger);
      par.setFromNo(rdrecordNo);
      par.setFromID(fromID);
      par.setWarehouseCode(warehouseCode);
      // Passes the string "NULL", not a Java null, as the vendor code.
      par.setVendorCode("NULL");
      par.setPersonCode(personCode);
      par.setDeptCode(departmentCode);
      par.setMarker(marker);
      par.setRemark(remark);
      // The operator name and email come from the session user and are passed to the procedure.
      par.setOperator(user.getName());
      par.setOperatorEmail(user.getUserMail());
      TCooperativeRecord cRecord = new TCooperativeRecord();
      cRecord.setFromNo(rdrecordNo);
      cRecord.setFromId(fromID);
      cRecord.setFromLedger(fromLedger);
      cRecord.setTargetLedger(targetLedger);
      // 校验是否已经协同过
      if (cooperativeWorkService.checkIsCooperated(cRecord)) {
        // 到结果页显示已经协同过的数据
        return createRdRecordByRdRecordResult();
      }
      // The procedure's message, target number and target id become msg, ccode and targetID;
      // targetID then drives the target lookup below.
      result = cooperativeWorkService.makeRdRecordByRdRecordPro(par);
      msg = result.getMsg();
      ccode = result.getTargetNo();
      targetID = result.getTargetId();
    } catch (Exception e) {
      msg = "协同出现程序异常，" + e.getMessage();
      log.error(e.getMessage(), e);
      return "createRdRecordByRdRecordResult";
    }
    // 查询源单据
    RdRecord rd = new RdRecord();
    // This source re-query sets no forCooperative flag, unlike the one in
    // createRdRecordByRdRecord.
    if (StringUtil.isNum(fromID)) {
      rd.setId(Integer.parseInt(fromID));
    }
    rd.setFromLedger(fromLedger);
    rdlist = cooperativeWorkService.findRdRecordList(rd, pageNo, pageSize);
    if (rdlist != null && rdlist.size() == 1) {
      sourceRdRecord = rdlist.get(0);
      RdRecords rds = new RdRecords();
      rds.setId(sourceRdRecord.getId());
      rds.setFromLedger(fromLedger);
      sourceRdslist = cooperativeWorkService.findRdRecordDetailList(rds, -1, -1);
    }
    // 查询目标单据
    RdRecord rd2 = new RdRecord();
    // If the procedure returned no numeric id, the target lookup filters only by ledger. In that
    // case it fills rdRecord only if that filter happens to return exactly one row.
    if (StringUtil.isNum(targetID)) {
      rd2.setId(Integer.parseInt(targetID));
    }
    // Setting fromLedger to targetLedger makes the service search the target ledger, because
    // fromLedger is the field it searches by.
    rd2.setFromLedger(targetLedger);
    rdlist = cooperativeWorkService.findRdRecordList(rd2, pageNo, pageSize);
    if (rdlist != null && rdlist.size() == 1) {
      rdRecord = rdlist.get(0);
      RdRecords rds = new RdRecords();
      rds.setId(rdRecord.getId());
      rds.setFromLedger(targetLedger);
      rdslist = cooperativeWorkService.findRdRecordDetailList(rds, -1, -1);
    }

    return "createRdRecordByRdRecordResult";
  }

  /**
   * Looks up the cooperative record by source number, id and ledger only, so targetLedger does not
   * narrow the match.
   */
  public String createRdRecordByRdRecordResult() throws Exception {
    sourceRdRecord = new RdRecord();
    rdRecord = new RdRecord();
    // 查找已有的协同记录
    TCooperativeRecord cRecord = new TCooperativeRecord();
    cRecord.setFromNo(rdrecordNo);
    cRecord.setFromId(fromID);
    cRecord.setFromLedger(fromLedger);
    List<TCooperativeRecord> crList = cooperativeWorkService.findCooperativeRecord(cRecord);
    // Exactly one cooperative record must match; zero or several produce the generic error
    // message.
    if (crList != null && crList.size() == 1) {
      // For example, with fromLedger "A", rdrecordNo "R1", a stored target ledger of "B" and a
      // target number of "T9", the message reads "A帐套单号:R1已经协同到B(T9)帐套中".
      msg = fromLedger + "帐套单号:" + rdrecordNo + "已经协同到" + crList.get(0).getTargetLedger() + "("
          + crList.get(0).getTargetNo() + ")帐套中";

      RdRecord rd = new RdRecord();
      // Unlike the source query in makeRdRecordByRdRecord, this one also filters by document
      // number.
      rd.setCcode(rdrecordNo);
      if (StringUtil.isNum(fromID)) {
        rd.setId(Integer.parseInt(fromID));
      }
      rd.setFromLedger(fromLedger);
      rdlist = cooperativeWorkService.findRdRecordList(rd, pageNo, pageSize);
      if (rdlist != null && rdlist.size() == 1) {
        sourceRdRecord = rdlist.get(0);
        RdRecords rds = new RdRecords();
        rds.setId(sourceRdRecord.getId());
        rds.setFromLedger(fromLedger);
        sourceRdslist = cooperativeWorkService.findRdRecordDetailList(rds, -1, -1);
      }

      // 查询目标单据
      RdRecord rd2 = new RdRecord();
      rd2.setCcode(crList.get(0).getTargetNo());
      if (StringUtil.isNum(crList.get(0).getTargetId())) {
        rd2.setId(Integer.parseInt(crList.get(0).getTargetId()));
      }
      // The target side is queried with forCooperative set to 0. The ledger, number and id all
      // come from the stored cooperative record, not from the request.
      rd2.setForCooperative((byte) 0);
      rd2.setFromLedger(crList.get(0).getTargetLedger());
      rdlist = cooperativeWorkService.findRdRecordList(rd2, pageNo, pageSize);
      if (rdlist != null && rdlist.size() == 1) {
        rdRecord = rdlist.get(0);
        RdRecords rds = new RdRecords();
        rds.setId(rdRecord.getId());
        rds.setFromLedger(crList.get(0).getTargetLedger());
        rdslist = cooperativeWorkService.findRdRecordDetailList(rds, -1, -1);
      }
    } else {
      msg = "您查询的数据有问题。";
    }
    return "createRdRecordByRdRecordResult";
  }

  public String getRdrecordNo() {
    return rdrecordNo;
  }

  public void setRdrecordNo(String rdrecordNo) {
    this.rdrecordNo = rdrecordNo;
  }

  public RdRecord getSourceRdRecord() {
    return sourceRdRecord;
  }

  public void setSourceRdRecord(RdRecord sourceRdRecord) {
    this.sourceRdRecord = sourceRdRecord;
  }

  public List<RdRecords> getSourceRdslist() {
    return sourceRdslist;
  }

  public void setSourceRdslist(List<RdRecords> sourceRdslist) {
    this.sourceRdslist = sourceRdslist;
  }

}

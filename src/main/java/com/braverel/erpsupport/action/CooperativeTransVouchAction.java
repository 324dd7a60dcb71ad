/*
 * Handles the web steps for turning a transfer voucher from one ledger into an inbound record in
 * another. It lists vouchers by number, ledger and date range, then gathers the header, details,
 * warehouses and matching ERP user needed for the creation form. It asks the service to create the
 * record unless a cooperation record already exists, and later reads that stored record back to
 * show the source voucher beside the record it produced. Form inputs and result lists such as
 * fromLedger, fromID, tlist and rdlist are inherited fields, so each method fills them for the
 * view named by its return string.
 */
package com.braverel.erpsupport.action;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.erpsupport.model.CooperativeParameter;
import com.braverel.erpsupport.model.po.BizADERPLogin;
import com.braverel.erpsupport.model.po.RdRecord;
import com.braverel.erpsupport.model.po.RdRecords;
import com.braverel.erpsupport.model.po.TCooperativeRecord;
import com.braverel.erpsupport.model.po.TransVouch;
import com.braverel.erpsupport.model.po.TransVouchs;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.apache.log4j.Logger;

/*******************************************************************************
 * 描述：调拨工作
 * 
 * 
 */
public class CooperativeTransVouchAction extends CooperativeBaseAction{
	private Logger log = Logger.getLogger(CooperativeTransVouchAction.class);
	private static final long serialVersionUID = 1L;
	/**
	 * Voucher number used as the source number in the detail lookup, the cooperation check, the
	 * result page and deletion; the list search filters on formNo instead.
	 */
	private String ctvcode;

	public CooperativeTransVouchAction(){
	
	}
	public String getCtvcode() {
		return ctvcode;
	}
	public void setCtvcode(String ctvcode) {
		this.ctvcode = ctvcode;
	}
	/**********************************************************************
	 * 命令执行接口（默认执行）
	 *
	 * 
	 * @throws Exception 
	 */
   public String execute() throws Exception {
	   // Only prepares an empty page and the ledger choices, so the first visit shows the search
	   // form without running a voucher query.
	   pages = new Pages();
	   ledgerList = cooperativeWorkService.findLedger();
	   return "findTransVouch";
   }	
	/**********************************************************************
	 * 功能：
	 * 查询调拨单信息列表
	 *
	 * 
	 * @throws Exception 
	 */
   public String findTransVouch() throws Exception { 
	   ledgerList = cooperativeWorkService.findLedger();
	   TransVouch t = new TransVouch();
	   t.setCtvCode(this.formNo);
	   t.setFromLedger(this.fromLedger);
	   t.setStartDate(this.startDate);
	   t.setEndDate(this.endDate);
	   // Page size is forced to 25 whatever the request sent, and the same value goes into Pages
	   // so the pager agrees with the query.
	   this.pageSize = 25;
	   tlist = cooperativeWorkService.findTransVouch(t, this.pageNo, this.pageSize);
	   pages = new Pages();
	   // The count uses the same filter object as the paged query, so the total matches the listed
	   // rows.
	   pages.setCount(cooperativeWorkService.findTransVouchCount(t));
	   pages.setPageNo(this.pageNo);
	   pages.setPageSize(this.pageSize);
	   return "findTransVouch";	   
   }
	/**********************************************************************
	 * 功能：
	 * 根据调拨单准备创建入库单所需的数据
	 *
	 * 
	 * @throws Exception 
	 */
   public String createRdRecordFromTransVouch() throws Exception { 
	   this.findCompanyLedgerInfo();
	   this.findWarehouseList();
	   TransVouch t = new TransVouch();
	   t.setCtvCode(this.ctvcode);
	   // fromID becomes an id filter only when it is numeric, which keeps parseInt from throwing;
	   // otherwise the lookup relies on voucher number and ledger.
	   if(StringUtil.isNum(this.fromID)){
		   t.setId(Integer.parseInt(this.fromID));
	   }
	   t.setFromLedger(this.fromLedger);
	  
	   // Uses the request's pageNo and pageSize, not the fixed 25 of the list search.
	   tlist = cooperativeWorkService.findTransVouch(t, this.pageNo, this.pageSize);
	   
	   // Details are read only when exactly one voucher matches; with none or several, transVouch
	   // and tslist keep whatever they held before.
	   if(tlist!=null && tlist.size() == 1){
		   transVouch = tlist.get(0);
		   TransVouchs ds = new TransVouchs();
		   ds.setId(transVouch.getId());
		   ds.setFromLedger(this.fromLedger);
		   ds.setTargetLedger(this.targetLedger);
		   tslist = cooperativeWorkService.findTransVouchs(ds, -1, -1);
	   }
	   
		//--根据当前用户取得相应ERP系统对应的账套中的用户列表
		TUser user = (TUser) session.get("loginUser");			 
		List<BizADERPLogin> aderpUserList = cooperativeWorkService.findErpUserByAd(user.getNickName());
		// An ERP user is chosen only when the login nickname maps to exactly one account;
		// otherwise aderpUser is left unchanged.
		if(aderpUserList != null && aderpUserList.size() == 1){
			aderpUser = aderpUserList.get(0);
		}
		return "createRdRecordFromTransVouch";		
   } 
	/**********************************************************************
	 * 功能：
	 * 生成或者跟踪供应协同单据结果
	 *
	 * 
	 * @throws Exception 
	 */
  public void makeRdRecordFromTransVouch() throws Exception{
		// Fresh objects are set first so a later view never shows a voucher or record from another
		// request.
		transVouch = new TransVouch();
		rdRecord = new RdRecord();
		try {
			//--获得当前系统的登陆用户
			TUser user = (TUser)session.get("loginUser");
			CooperativeParameter par = new CooperativeParameter();
			par.setFromLedger(this.fromLedger);
			par.setTargetLedger(this.targetLedger);
			par.setFromNo(this.ctvcode);
			par.setFromID(this.fromID);
			//入库仓位
			par.setWarehouseCode(this.warehouseCode);
			//供应商编号
			par.setVendorCode(this.vendorCode);
			//业务人员
			par.setPersonCode(this.personCode);
			//部门编号
			par.setDeptCode(this.departmentCode);
			//签章人
			par.setMarker(this.marker);
			//备注
			par.setRemark(this.remark);
			//添加操作员
			par.setOperator(user.getName());
			//添加操作员邮件
			par.setOperatorEmail(user.getUserMail());

			//--验证单据是否已经协同过
			TCooperativeRecord cRecord = new TCooperativeRecord();
			cRecord.setFromNo(this.ctvcode);
			cRecord.setFromId(this.fromID);
			cRecord.setFromLedger(this.fromLedger);
			cRecord.setTargetLedger(this.targetLedger);
			// The check is keyed on voucher number, id and both ledgers, and creation runs only
			// when no record exists, so posting twice does not create a second inbound record.
			// Both branches reply "success", so the client cannot tell new from already
			// cooperated; msg, ccode and targetID are filled only on the new branch.
			if(!cooperativeWorkService.checkIsCooperated(cRecord)){			
				result = cooperativeWorkService.makeRdRecordFromTransVouchPro(par);
				this.msg = result.getMsg();
				this.ccode = result.getTargetNo();
				this.targetID = result.getTargetId();
				response.getWriter().print("success"); 
			}else{
				response.getWriter().print("success"); 
			}
		} catch (Exception e) {
			this.msg = "协同出现程序异常，"+e.getMessage();
			e.printStackTrace();
			log.error(e.getMessage());
			response.getWriter().print(this.msg);
		} 
   }

  /**********************************************************************
	 * 功能：
	 * 查询调拨单的协同结果及对应的入库单信息
	 *
	 * 
	 * @throws Exception 
	 */
   public String makeRdRecordFromTransVouchResult() throws Exception { 
	   transVouch = new TransVouch();
	   rdRecord = new RdRecord();
	   TCooperativeRecord cRecord = new TCooperativeRecord();
		cRecord.setFromNo(this.ctvcode);
		cRecord.setFromId(this.fromID);
		cRecord.setFromLedger(this.fromLedger);
		// The lookup uses voucher number, id and source ledger only; the target ledger is then
		// taken from the record found.
		List<TCooperativeRecord> crList = cooperativeWorkService.findCooperativeRecord(cRecord);
		if(crList!=null && crList.size() == 1){
			// Overwriting targetLedger makes the detail query and the inbound record lookup below
			// use the ledger the voucher was actually sent to.
			this.targetLedger = crList.get(0).getTargetLedger();
			this.msg =this.fromLedger+"帐套中的"+this.ctvcode+"该单号已经协同到" +crList.get(0).getTargetLedger()+"帐套中";
			this.ccode = crList.get(0).getTargetNo();
			
			TransVouch t = new TransVouch();
			t.setCtvCode(this.ctvcode);
			if(StringUtil.isNum(this.fromID)){
				   t.setId(Integer.parseInt(this.fromID));
			}
			t.setFromLedger(this.fromLedger);
			  
			tlist = cooperativeWorkService.findTransVouch(t, this.pageNo, this.pageSize);
			   
			if(tlist!=null && tlist.size() == 1){
				   transVouch = tlist.get(0);
				   TransVouchs ds = new TransVouchs();
				   ds.setId(transVouch.getId());
				   ds.setFromLedger(this.fromLedger);
				   ds.setTargetLedger(this.targetLedger);
				   tslist = cooperativeWorkService.findTransVouchs(ds, -1, -1);
			}
			   
			RdRecord rd = new RdRecord();
			rd.setCcode(this.ccode);
			// The stored target id narrows the record search only when it is numeric; otherwise
			// the record number and target ledger alone identify it.
			if(StringUtil.isNum(crList.get(0).getTargetId())){
				   rd.setId(Integer.parseInt(crList.get(0).getTargetId()));
			}
			rd.setFromLedger(crList.get(0).getTargetLedger());
			   
			rdlist = cooperativeWorkService.findRdRecordList(rd, this.pageNo, this.pageSize);
			   
			// Record details come only from a single match, read from the target ledger rather
			// than the source one.
			if(rdlist!=null && rdlist.size() == 1){
				rdRecord = rdlist.get(0);
				RdRecords rds = new RdRecords();
				rds.setId(rdRecord.getId());
				rds.setFromLedger(crList.get(0).getTargetLedger());
				rdslist = cooperativeWorkService.findRdRecordDetailList(rds, -1, -1);
			}
		}else{
			// With zero or several cooperation records only a generic message is set, and the
			// lists keep their earlier values.
			this.msg = "程序出错或者数据有问题";
		}
		
		return "createRdRecordFromTransVouchResult";		
   }   
   
	/**********************************************************************
	 * 功能：删除协同记录
	 *
	 * 
	 * @throws Exception 
	 */
	public void deleteRecord() throws Exception { 
		try {
			// All three of voucher number, fromID and source ledger must be present, yet the
			// delete criteria are built from the voucher number and both ledgers; fromID serves
			// only as this guard.
			if(!StringUtil.isEmpty(this.ctvcode) && !StringUtil.isEmpty(this.fromID) && !StringUtil.isEmpty(this.fromLedger)){
				TCooperativeRecord cRecord = new TCooperativeRecord();
				cRecord.setFromNo(this.ctvcode);
				cRecord.setFromLedger(this.fromLedger);
				cRecord.setTargetLedger(this.targetLedger);
				cooperativeWorkService.deleteRecord(cRecord);
				response.getWriter().print("success"); 
			}else{
				this.msg="无法定位要删除的记录";
				response.getWriter().print(this.msg); 
			}
			
		} catch (Exception e) {
			this.msg = "删除协同记录异常，"+e.getMessage();
			log.error(e.getMessage(), e);
			response.getWriter().print(this.msg);

		} 
		
	}	
	
}

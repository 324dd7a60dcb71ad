/*
 * Handles the web steps for turning a dispatch list from one ledger into an inbound record in
 * another. It searches dispatch lists, loads one list with its details, warehouses and the
 * matching ERP user for the creation form, creates the record through the service unless a
 * cooperation record exists, and shows the stored result with the record it produced. Shared form
 * inputs and result lists such as fromLedger, dispatchNo, dlist and rdlist are inherited fields
 * filled for the view named by each return string, except makeRdRecordFromDispatch, which writes
 * its reply straight to the response.
 */
package com.braverel.erpsupport.action;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.erpsupport.model.CooperativeParameter;
import com.braverel.erpsupport.model.po.BizADERPLogin;
import com.braverel.erpsupport.model.po.DispatchList;
import com.braverel.erpsupport.model.po.DispatchLists;
import com.braverel.erpsupport.model.po.RdRecord;
import com.braverel.erpsupport.model.po.RdRecords;
import com.braverel.erpsupport.model.po.TCooperativeRecord;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.apache.log4j.Logger;

/*******************************************************************************
 * 描述：发货单协同工作
 *
 * 
 */
public class CooperativeWorkAction extends CooperativeBaseAction{
	private Logger log = Logger.getLogger(CooperativeWorkAction.class);
	private static final long serialVersionUID = 1L;
	
	/**********************************************************************
	 * 功能：
	 * 返回二级菜单标识
	 *
	 * 
	 * @return
	 */ 
	public String getSecondMenuTag() {
		// Fixed tag naming the second-level menu entry, the same for every request.
		return "cooperativeDispatchList";
	}
  

	public CooperativeWorkAction(){
	
	}
	
	/**********************************************************************
	 * 命令执行接口（默认执行）
	 *
	 * 
	 * @throws Exception 
	 */
   public String execute() throws Exception {
	   // Prepares an empty pager and the ledger choices only, so the first visit runs no dispatch
	   // query.
	   pages = new Pages();
	   ledgerList = cooperativeWorkService.findLedger();
	   return "findDispatchList";
   }	
	/**********************************************************************
	 * 功能：
	 * 查询发货单信息列表
	 *
	 * 
	 * @throws Exception 
	 */
   public String findDispatchList() throws Exception { 
	   ledgerList = cooperativeWorkService.findLedger();
	   DispatchList dispatchList = new DispatchList();
	   dispatchList.setCdlcode(this.formNo);
	   dispatchList.setFromLedger(this.fromLedger);
	   dispatchList.setStartDate(this.startDate);
	   dispatchList.setEndDate(this.endDate);
	   // The page size is fixed at 25 and copied into Pages, and the count below reuses the same
	   // filter, so pager and list agree.
	   this.pageSize = 25;
	   dlist = cooperativeWorkService.findDispatchList(dispatchList, this.pageNo, this.pageSize);
	   pages = new Pages();
	   pages.setCount(cooperativeWorkService.findDispatchListCount(dispatchList));
	   pages.setPageNo(this.pageNo);
	   pages.setPageSize(this.pageSize);
	   return "findDispatchList";	   
   }
	/**********************************************************************
	 * 功能：
	 * 根据发货单准备创建入库单所需的数据
	 *
	 * 
	 * @throws Exception 
	 */
   public String createRdRecordFromDispatch() throws Exception { 
	   this.findCompanyLedgerInfo();
	   this.findWarehouseList();
	   DispatchList dispatchList = new DispatchList();
	   // The single-list lookup uses dispatchNo, while the search above uses formNo.
	   dispatchList.setCdlcode(this.dispatchNo);
	   // A non-numeric fromID is ignored rather than parsed, so the query then matches on number
	   // and ledger only.
	   if(StringUtil.isNum(this.fromID)){
		   dispatchList.setDlid(Integer.parseInt(this.fromID));
	   }
	   dispatchList.setFromLedger(this.fromLedger);
	  
	   dlist = cooperativeWorkService.findDispatchList(dispatchList, this.pageNo, this.pageSize);
	   
	   // Details load only for exactly one match; otherwise dispatch and dslist keep their
	   // previous values.
	   if(dlist!=null && dlist.size() == 1){
		   dispatch = dlist.get(0);
		   DispatchLists ds = new DispatchLists();
		   ds.setDlid(dispatch.getDlid());
		   ds.setFromLedger(this.fromLedger);
		   ds.setTargetLedger(this.targetLedger);
		   dslist = cooperativeWorkService.findDispatchDetailList(ds, -1, -1);
	   }
	   
		//--根据当前用户取得相应ERP系统对应的账套中的用户列表
		TUser user = (TUser) session.get("loginUser");			 
		List<BizADERPLogin> aderpUserList = cooperativeWorkService.findErpUserByAd(user.getNickName());
		// aderpUser is set only when the login nickname maps to a single ERP account.
		if(aderpUserList != null && aderpUserList.size() == 1){
			aderpUser = aderpUserList.get(0);
		}
		return "createRdRecordFromDispatch";		
   } 
	/**********************************************************************
	 * 功能：
	 * 生成或者跟踪供应协同单据结果
	 *
	 * 
	 * @throws Exception 
	 */
  public void makeRdRecordFromDispatch() throws Exception{
		// Fresh objects are set before each attempt so stale data from another request never
		// reaches the view.
		dispatch = new DispatchList();
		rdRecord = new RdRecord();
		try {
			//--获得当前系统的登陆用户
			TUser user = (TUser)session.get("loginUser");
			CooperativeParameter par = new CooperativeParameter();
			par.setFromLedger(this.fromLedger);
			par.setTargetLedger(this.targetLedger);
			par.setFromNo(this.dispatchNo);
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
			cRecord.setFromNo(dispatchNo);
			cRecord.setFromId(fromID);
			cRecord.setFromLedger(fromLedger);
			cRecord.setTargetLedger(this.targetLedger);
			// Creation runs only when no record exists for this number, id and ledger pair, which
			// stops a repeated post from making a second record. Either way the reply is
			// "success"; msg, ccode and targetID are set only when a record was just made.
			if(!cooperativeWorkService.checkIsCooperated(cRecord)){			
				result = cooperativeWorkService.makeRdRecordFromDispatchPro(par);
				this.msg = result.getMsg();
				this.ccode = result.getTargetNo();
				this.targetID = result.getTargetId();
				response.getWriter().print("success"); 
			}else{
				response.getWriter().print("success"); 
			}
		} catch (Exception e) {
			this.msg = "协同出现程序异常，"+e.getMessage();
			log.error(e.getMessage(), e);
			response.getWriter().print(this.msg);
		}	
		
  }

	
  /**********************************************************************
	 * 功能：
	 * 查询发货单的协同结果及对应的入库单信息
	 *
	 * 
	 * @throws Exception 
	 */
  public String makeRdRecordFromDispatchResult() throws Exception {
	   dispatch = new DispatchList();
	   rdRecord = new RdRecord();
	   TCooperativeRecord cRecord = new TCooperativeRecord();
		cRecord.setFromNo(this.dispatchNo);
		cRecord.setFromId(this.fromID);
		cRecord.setFromLedger(this.fromLedger);
		// The record is found by dispatch number, id and source ledger, without the target ledger.
		List<TCooperativeRecord> crList = cooperativeWorkService.findCooperativeRecord(cRecord);
		if(crList!=null && crList.size() == 1){
			// Unlike the transfer flow, targetLedger is not taken from the record here, so the
			// detail query below uses the request's value, while the record lookup uses the stored
			// target ledger.
			this.msg = this.fromLedger+"帐套中的"+this.dispatchNo+"该单号已经协同到" +crList.get(0).getTargetLedger()+"帐套中";
			this.ccode = crList.get(0).getTargetNo();
			DispatchList dispatchList = new DispatchList();
			dispatchList.setCdlcode(this.dispatchNo);
			if(StringUtil.isNum(this.fromID)){
				dispatchList.setDlid(Integer.parseInt(this.fromID));
			}
			dispatchList.setFromLedger(this.fromLedger);
			   
			dlist = cooperativeWorkService.findDispatchList(dispatchList, this.pageNo, this.pageSize);
			   
			if(dlist!=null && dlist.size() == 1){
				dispatch = dlist.get(0);
				DispatchLists ds = new DispatchLists();
				ds.setDlid(dispatch.getDlid());
				ds.setFromLedger(this.fromLedger);
				ds.setTargetLedger(this.targetLedger);
				dslist = cooperativeWorkService.findDispatchDetailList(ds, -1, -1);
			}
			   
			RdRecord rd = new RdRecord();
			rd.setCcode(this.ccode);
			// The stored target id is used only when numeric; otherwise record number and target
			// ledger identify the record.
			if(StringUtil.isNum(crList.get(0).getTargetId())){
				   rd.setId(Integer.parseInt(crList.get(0).getTargetId()));
			}
			rd.setFromLedger(crList.get(0).getTargetLedger());
			   
			rdlist = cooperativeWorkService.findRdRecordList(rd, this.pageNo, this.pageSize);
			   
			// Record details are read from the target ledger and only for a single match.
			if(rdlist!=null && rdlist.size() == 1){
				rdRecord = rdlist.get(0);
				RdRecords rds = new RdRecords();
				rds.setId(rdRecord.getId());
				rds.setFromLedger(crList.get(0).getTargetLedger());
				rdslist = cooperativeWorkService.findRdRecordDetailList(rds, -1, -1);
			}
		}else{
			// With no record or several, only this generic message is set and the lists are left
			// as they were.
			this.msg = "程序出错或者数据有问题";
		}
		
		return "createRdRecordFromDispatchResult";		
   } 

}

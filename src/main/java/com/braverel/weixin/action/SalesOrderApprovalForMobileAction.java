/*
 * Serves the mobile page and the PM actions for one sales order approval, reached through a uuid
 * link. index resolves the link record and its approval user, then show loads the order, its flow
 * process, the permission flags and the mail lists into fields that the "show" view reads.
 * pmApproval and pmMaintaincost write a plain-text reply to the response instead of returning a
 * view. Each of them resolves the link record again, rebuilds flowProcess and checks haveAuthority
 * before it touches the order. The link record must be stored in weixinApproval before
 * getApprovalUser is called, because that lookup reads the field.
 */
package com.braverel.weixin.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.po.SalesOrder;
import com.braverel.approval.po.SalesOrderBusinessAttributes;
import com.braverel.approval.po.SalesOrderDetail;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.ISalesOrderApprovalService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;

public class SalesOrderApprovalForMobileAction extends
		WeixinApprovalBaseAction {

	private static final long serialVersionUID = -8907410885529154654L;
	@Autowired
	private ISalesOrderApprovalService salesOrderApprovalService;
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	/**
	 * Set by show from the flow's current status and read by the view through isPmCheck.
	 */
	private boolean pmCheck = false;//是否为PM审批
	private SalesOrderBusinessAttributes[] orderBAs;//订单业务属性
	private String orderBa;
	private SalesOrder salesOrder;
	/**
	 * Set to true by show when isGrossProfit reports at least one match for the link record's
	 * email, and set back to false otherwise.
	 */
	private boolean grossProfit=false;

    public String getParent() {
    	
		// This is the parent name that selects the order flow, and the same value show compares
		// against the link record's parent.
		return FlowApprovalConstants.AppType.ORDER.getParentName();
	}
    /**
	 * 流程引用静态变量
	 * @return
	 */
	public Byte getByteYes(){
    	return WebSiteDictionary.BYTE_YES;
    }
    
    @Override
	public String index() throws Exception {
		// A blank uuid fails before any lookup; otherwise the link record and its user are loaded
		// and rendering is handed to show.
		if (StringUtil.isEmpty(uuid)) {
			throw new IllegalArgumentException("无效UUID");
		}
		weixinApproval = findWeixinApproval(uuid);
		uuidUser = getApprovalUser();
		return show();
	}
	
    @Override
	public String show() throws Exception {
		// Rejects a link whose record is missing or belongs to another flow type, so a link for a
		// different flow cannot render an order page.
		if (weixinApproval != null&&AppType.ORDER.getParentName().equals(weixinApproval.getParent())) {
			salesOrder = this.salesOrderApprovalService.findById(weixinApproval.getParentId());
			if (salesOrder == null) {
				throw new IllegalArgumentException("ID为对应审批流程为空");
				}
			orderBAs = SalesOrderBusinessAttributes.values();
			flowProcess = this.flowApprovalProcessService.getFlowProcess(AppType.ORDER.getParentName(),salesOrder.getId());
			// canApproval gets the approval user's id, and getApprovalUser returns null when the
			// record has no user id, so such a record cannot get past this line.
			haveAuthority = flowProcess.canApproval(getApprovalUser().getId());
			flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(salesOrder.getStatus());
			pmCheck=this.salesOrderApprovalService.checkIsPMCheck(flowProcess.getCurrentStatus());
			
			Integer count = this.salesOrderApprovalService.isGrossProfit(weixinApproval.getEmail());
			if(count>=1){
				grossProfit=true;
			}else{
				grossProfit=false;
			}
			userMails = flowProcess.getUserMails();
			defaultUsers = flowProcess.getDefaultMails();
			if(flowProcess.nodeLastApproval()){
				defaultUsers = flowProcess.getDefaultMails();
			}
			// On the flow's last approval the order creator's mail is appended to the default
			// recipients that were loaded just above.
			if(flowProcess.flowLastApproval()){
				defaultUsers.add(flowProcess.getCreateUserMail());
			}
			return "show";
		}
		throw new IllegalArgumentException("无效UUID");
	}
	
	/**
	 * Refuses PM approval while any line owned by the current PM has a positive unit price but no
	 * submitted cost; otherwise it passes the order and the selected mails to
	 * approvalSalesOrderForPM. Any exception is logged, and its message is returned after "error
	 * ".
	 */
	public void pmApproval() throws Exception{
		if(StringUtil.isEmpty(uuid)){
			response.getWriter().print("数据不完整");
			return;
		}
		weixinApproval = findWeixinApproval(uuid);
		if(weixinApproval!=null&&weixinApproval.getParentId()!=null ){
			try{
				this.flowProcess= flowApprovalProcessService.getFlowProcess(AppType.ORDER.getParentName(), weixinApproval.getParentId());
				this.haveAuthority=flowProcess.canApproval(getApprovalUser().getId());
				if(this.haveAuthority){
					salesOrder = salesOrderApprovalService.findById(weixinApproval
							.getParentId());
					
					//获取登陆用户的邮箱，去掉"@"后面的字符串就是pm的名字
					String userMail = weixinApproval.getEmail();

					for (SalesOrderDetail detail : salesOrder.getOrderDetails()) {
						if(detail!=null && !StringUtil.isEmpty(detail.getProductLineName())){
							BigDecimal unitPriceTmp = detail.getUnitPrice();//产品单价
							// The PM name is the part of the link email before "@", and it is
							// looked up in the line's pm list; a mail without "@" makes substring
							// throw, which the catch reports. Lines with a null, zero or negative
							// price need no cost.
							if(detail.getPmList()!=null && detail.getPmList().contains(userMail.substring(0, userMail.indexOf("@"))) && (unitPriceTmp!=null && unitPriceTmp.doubleValue()>0.0) && detail.getPmSubmitCost()==null){
								response.getWriter().print("实际COST(USD)必须输入.");
								return;
							}
						}
					}
					this.salesOrderApprovalService.approvalSalesOrderForPM(this.flowProcess, salesOrder.getId(), getApprovalUser(),this.mails);
					response.getWriter().print("success");
					return;
				}else{
					// Without authority the order is not loaded and nothing changes.
					response.getWriter().print("用户没有审批权限");
				}
			}catch(Exception e){
				log.error(
						new StringBuilder("pmApproval error").append(e)
								.toString());
				response.getWriter().print(
						new StringBuilder("error ").append(e.getMessage())
								.toString());
			}
			return;
		}else{
			response.getWriter().print("数据不完整");
		}
		
		
	}
	/**
	 * The inventory code posted with the new cost; pmMaintaincost updates every order line whose
	 * code equals it.
	 */
	private String inventoryCodecost;
	
	public String getInventoryCodecost() {
		return inventoryCodecost;
	}

	public void setInventoryCodecost(String inventoryCodecost) {
		this.inventoryCodecost = inventoryCodecost;
	}
	
	/**
	 * The new cost posted by the page, subtracted from the unit price in the margin formula.
	 */
	private Double latestcost;
	
	public Double getLatestcost() {
		return latestcost;
	}

	public void setLatestcost(Double latestcost) {
		this.latestcost = latestcost;
	}
	

	/**
	 * 维护Cost并自动计算毛利率
	 * @throws Exception
	 */
	public void pmMaintaincost()throws Exception{
		if(StringUtil.isEmpty(uuid)){
			response.getWriter().print("数据不完整");
			return;
		}
		 weixinApproval = findWeixinApproval(uuid);
		if(weixinApproval==null ||  weixinApproval.getParentId() == null){
			response.getWriter().print("数据不完整");
			return;
		}
		
		try{
			
		// Authority is checked against the freshly loaded flow before any line is updated.
		this.flowProcess= flowApprovalProcessService.getFlowProcess(AppType.ORDER.getParentName(), weixinApproval.getParentId());
		this.haveAuthority=flowProcess.canApproval(getApprovalUser().getId());
		if(!this.haveAuthority){
			response.getWriter().print("用户没有审批权限");
			return;
		}
		salesOrder=this.salesOrderApprovalService.findById(weixinApproval.getParentId());//主订单信息

		if(salesOrder!=null){
			for (SalesOrderDetail det : salesOrder.getOrderDetails()) {//订单中的所有产品
				// Lines are matched by inventory code, so every line that shares the posted code
				// gets the same cost and margin.
				if(det.getInventoryCode().equals(inventoryCodecost)){
					BigDecimal unitPriceTmp = det.getUnitPrice();//产品单价
					
					//将单价转换为美元比较
					if(!salesOrder.getCurrencyName().equals("USD") || !salesOrder.getCurrencyName().equals("美元") || !salesOrder.getCurrencyName().equals("美金")){
						// convertUnitPrice converts the price from the order's currency into "美元";
						// when it returns null the original price is kept.
						Double unitPriceDoubleTmp=salesOrderApprovalService.convertUnitPrice(salesOrder.getCurrencyName(),unitPriceTmp,"美元");
						if(unitPriceDoubleTmp!=null){
							unitPriceTmp = new BigDecimal(unitPriceDoubleTmp);
						}	
					}	
					/*单价为0，毛利率则为0*/
					BigDecimal margin=null;
					// The zero check uses the line's original price, not the converted one, and a
					// zero price gives a margin of 0 without any division.
					if(det.getUnitPrice().signum() == 0){
						margin=new BigDecimal(0);
					}else{
						// The margin is (price - cost) / price, kept to 10 decimals with half-up
						// rounding: a price of 100 and a cost of 80 give 0.2000000000, and a cost
						// of 120 gives -0.2000000000.
						margin=(unitPriceTmp.subtract(new BigDecimal(latestcost))).divide(unitPriceTmp, 10,BigDecimal.ROUND_HALF_UP);//保留10位小数并采用四舍五入方式
					}
					
					this.salesOrderApprovalService.updateCostAndMargin(det.getId(),latestcost,margin);//更新Cost、GrossMargin
				}
			}
		}
		
		// "success" is also printed when the order is not found or when no line matches the code.
		response.getWriter().print("success");
	}catch(Exception e){
		// Every failure, including a missing latestcost that fails when unboxed, is reported only
		// as a bare "error".
		e.printStackTrace();
		response.getWriter().print("error");
	}
	}
	
	public SalesOrder getSalesOrder() {
		return salesOrder;
	}

	public void setSalesOrder(SalesOrder salesOrder) {
		this.salesOrder = salesOrder;
	}

	public boolean isPmCheck() {
		return pmCheck;
	}

	public void setPmCheck(boolean pmCheck) {
		this.pmCheck = pmCheck;
	}

	public SalesOrderBusinessAttributes[] getOrderBAs() {
		return orderBAs;
	}

	public void setOrderBAs(SalesOrderBusinessAttributes[] orderBAs) {
		this.orderBAs = orderBAs;
	}

	public String getOrderBa() {
		return orderBa;
	}

	public void setOrderBa(String orderBa) {
		this.orderBa = orderBa;
	}

	public boolean isGrossProfit() {
		return grossProfit;
	}

	public void setGrossProfit(boolean grossProfit) {
		this.grossProfit = grossProfit;
	}
	
	
}

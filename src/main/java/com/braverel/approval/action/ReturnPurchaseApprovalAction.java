/*
 * Backs the return-purchase approval pages. showCreate loads the currency and business-unit lists
 * for the entry form. create names the bound purchase, saves it with its details and the
 * attachments held in the session, and prints the new id or "error" to the response. doShow loads
 * one approval with its total, customer, stock-by-warehouse data and six months of dispatch
 * counts, and doList pages the approvals the user may see through their "RP" roles. Each step
 * fills fields that the page reads back through the getters.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.ReturnPurchaseApproval;
import com.braverel.approval.po.ReturnPurchaseDetail;
import com.braverel.approval.po.Stock;
import com.braverel.approval.service.IReturnPurchaseService;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TDispatch;
import com.braverel.db.po.TOrderDetail;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.service.ICustomerService;
import com.braverel.service.IDispatchService;
import com.braverel.service.IMasterService;
import com.braverel.service.IStockService;
import com.braverel.share.util.Currency;
import com.braverel.share.util.DateUtil;
import com.braverel.util.CommonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Relies on state inherited from AbstractApprovalAction (session, response, id, abandon, mails,
 * queryType, paging, userRoleService, parent and typeCode), which must be set before these methods
 * run.
 */
public class ReturnPurchaseApprovalAction extends AbstractApprovalAction {
	/**
	 * doShow and doList select the list tab, and showCreate selects the create tab, by writing one
	 * of these tags to approvalNavTag.
	 */
	private static final String TAG_LIST = "returnPurchaseList";
	private static final String TAG_CREATE = "returnPurchaseCreate";
	@Autowired
	private IMasterService masterService;
	@Autowired
	private IReturnPurchaseService returnPurchaseService;
	@Autowired
	private ICustomerService customerService;
	@Autowired
	private IStockService stockService;
	@Autowired
	private IDispatchService dispatchService;

	private String approvalNavTag;
	private ReturnPurchaseApproval purchase;
	/** 退货明细 **/
	private List<ReturnPurchaseDetail> details;
	/** 附件 **/
	private List<Attachment> attachments;
	/** 币种列表 **/
	private List<Currency> currencyList;
	private List<String> warehouseList;
	private List<String> months;
	/**
	 * These three fields stay null until doShow reaches the stock lookup, and they stay null if
	 * the approval has no details.
	 */
	private Map<String, Stock> stockWarehouseMap;
	private Map<String, List<TOrderDetail>> saleOrderMap;
	private List<Object[]> dispatchCountList;

	private List<TBu> buList;
	private TCustomer customer;
	/**
	 * Reset to zero on each doShow and summed from the per-detail totals.
	 */
	private BigDecimal sumPrice;

	/**
	 * parent and typeCode flow into createCondition, so approval rules match on this table name
	 * and the "RP" type code.
	 */
	public ReturnPurchaseApprovalAction() {
		super();
		parent = "T_ReturnPurchaseApproval";
		typeCode = "RP";
	}

	public String getNavTag() {
		return "paymentApproval";
	}

	public String showCreate() throws Exception {
		approvalNavTag = TAG_CREATE;
		// The ledger and filter arguments are null, so the currency list is not narrowed by
		// ledger.
		currencyList = masterService.findListByLedger(null, "TCurrency", null);
		buList = masterService.findBu();

		return "showCreate";
	}

	/**
	 * Writes the result straight to the response instead of returning a view name, so the caller
	 * reads either the numeric id or the literal text "error".
	 */
	public void create() throws Exception {
		TUser user = getSessionUser();
		try {
			// The attachments come from the session under "S_attachment", so they must be stored
			// there before create is called.
			List<Attachment> attaches = (List<Attachment>) session.get("S_attachment");
			// Only null versus non-null matters here: a missing value becomes "O", and any value
			// sent, whatever it is, becomes "I".
			if (purchase.getTransactionType() == null) {
				purchase.setTransactionType("O");
			} else {
				purchase.setTransactionType("I");
			}
			// The name joins unit, manager and current date with dashes, e.g. unit "A" and manager
			// "B" give "A-B-" followed by the date. A null part appears as the text "null" because
			// of String.valueOf and append.
			purchase.setName(new StringBuilder(String.valueOf(purchase.getBussinessUnit()))
					.append("-")
					.append(purchase.getProjectManager())
					.append("-")
					.append(CommonUtil.getNowDate())
					.toString());

			// purchase is replaced by what save returns, and the printed id is read from that
			// returned object.
			purchase = returnPurchaseService.save(purchase, details, attaches, user, mails);
			// The session is cleared only after a successful save, so after a failure the same
			// attachments remain for a retry.
			session.remove("S_attachment");
			response.getWriter().print(purchase.getId());
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}

	/**
	 * 显示一个
	 */
	@Override
	protected void doShow() throws Exception {

		approvalNavTag = TAG_LIST;
		// id is the inherited request parameter, and the result is cast because the service get
		// returns a wider type.
		purchase = (ReturnPurchaseApproval) returnPurchaseService.get(id);
		Set<ReturnPurchaseDetail> dts = purchase.getDetails();
		sumPrice = new BigDecimal(0);
		for (ReturnPurchaseDetail dt : dts) {
			sumPrice = sumPrice.add(dt.getSumPrice());
		}
		// The details field gets a fresh list from the service, looked up by purchase id and
		// customer id, instead of reusing the entity's own detail set.
		details = returnPurchaseService.findDetails(purchase.getId(),
				purchase.getCustomerId());
		// Abandoning stays allowed only when the inherited flag is already true and the status is
		// exactly "N".
		abandon = abandon && purchase.getStatus().equals("N");
		customer = customerService.findById(purchase.getCustomerId());
		List<String> inventoryCodeList = new ArrayList<String>();
		// With no details there are no inventory codes, so the method stops before the stock and
		// dispatch lookups and leaves those fields unset.
		if (null == purchase.getDetails() || purchase.getDetails().isEmpty()) {
			return;
		}
		for (ReturnPurchaseDetail detail : purchase.getDetails()) {
			inventoryCodeList.add(detail.getInventoryCode());
		}
		warehouseList = new ArrayList<String>();
		months = new ArrayList<String>();
		saleOrderMap = new HashMap<String, List<TOrderDetail>>();
		// The new empty warehouse list, month list and sale-order map go to the service together
		// with the inventory codes, and the page reads them back through the getters.
		stockWarehouseMap = stockService.findStockWarehouseList(warehouseList,
				inventoryCodeList, months, saleOrderMap);
		// 统计最近六个月的发货数量
		TDispatch dispatch = new TDispatch();
		// The dispatch query spans six months back from this instant up to now, limited to this
		// approval's inventory codes.
		Date nowDate = new Date();
		dispatch.setInventoryCodeList(inventoryCodeList);
		dispatch.setDispatchDateEnd(nowDate);
		dispatch.setDispatchDate(DateUtil.addMonths(nowDate, -6));
		dispatchCountList = dispatchService.countDispatchQuantity(dispatch);
	}

	/**
	 * 构造审批条件
	 */
	protected ApprovalCondition createCondition() {
		// Reads purchase and id, so it needs purchase to be loaded first.
		ApprovalCondition condition = new ApprovalCondition();
		condition.setBuId(purchase.getBussinessUnitId());
		condition.setLedger(purchase.getLedger());
		condition.setParent(parent);
		condition.setParentId(id);
		condition.setProductLineId(purchase.getInventoryClassId());
		condition.setTypeCode(typeCode);
		return condition;
	}

	@Override
	protected List<Integer> createInventoryList() throws Exception {
		// Returns null, so this action supplies no inventory id list to the base class.
		return null;
	}

	@Override
	protected Pages doList() throws Exception {
		approvalNavTag = TAG_LIST;
		TUser user = getSessionUser();
		// Only the user's roles for the "RP" type are passed on, and the service uses them with
		// queryType to choose which approvals appear on the requested page.
		List<TReUserRole> roleList = userRoleService.findUserApprovalRoleList(user.getId(),
				"RP");
		return returnPurchaseService.findReturnPurchases(queryType, user.getId(),
				roleList, pageNo, pageSize);
	}

	@Override
	protected boolean isLinkUser() {
		// Returns false, telling the base class that this approval type is not linked to a user.
		return false;
	}

	/**
	 * @return the masterService
	 */
	public IMasterService getMasterService() {
		return masterService;
	}

	/**
	 * @param masterService
	 *            the masterService to set
	 */
	public void setMasterService(IMasterService masterService) {
		this.masterService = masterService;
	}

	/**
	 * @return the approvalNavTag
	 */
	public String getApprovalNavTag() {
		return approvalNavTag;
	}

	/**
	 * @param approvalNavTag
	 *            the approvalNavTag to set
	 */
	public void setApprovalNavTag(String approvalNavTag) {
		this.approvalNavTag = approvalNavTag;
	}

	/**
	 * @return the purchase
	 */
	public ReturnPurchaseApproval getPurchase() {
		return purchase;
	}

	/**
	 * @param purchase
	 *            the purchase to set
	 */
	public void setPurchase(ReturnPurchaseApproval purchase) {
		// create dereferences purchase at once, so it must be set before create, and doShow
		// overwrites it with the loaded entity.
		this.purchase = purchase;
	}

	/**
	 * @return the details
	 */
	public List<ReturnPurchaseDetail> getDetails() {
		return details;
	}

	/**
	 * @param details
	 *            the details to set
	 */
	public void setDetails(List<ReturnPurchaseDetail> details) {
		// create passes this list to save exactly as set, and doShow replaces it with the service
		// lookup.
		this.details = details;
	}

	/**
	 * @return the attachments
	 */
	public List<Attachment> getAttachments() {
		return attachments;
	}

	/**
	 * @param attachments
	 *            the attachments to set
	 */
	public void setAttachments(List<Attachment> attachments) {
		this.attachments = attachments;
	}

	/**
	 * @return the currencyList
	 */
	public List<Currency> getCurrencyList() {
		return currencyList;
	}

	/**
	 * @param currencyList
	 *            the currencyList to set
	 */
	public void setCurrencyList(List<Currency> currencyList) {
		this.currencyList = currencyList;
	}

	/**
	 * @return the buList
	 */
	public List<TBu> getBuList() {
		return buList;
	}

	/**
	 * @param buList
	 *            the buList to set
	 */
	public void setBuList(List<TBu> buList) {
		this.buList = buList;
	}

	/**
	 * @return the warehouseList
	 */
	public List<String> getWarehouseList() {
		return warehouseList;
	}

	/**
	 * @param warehouseList
	 *            the warehouseList to set
	 */
	public void setWarehouseList(List<String> warehouseList) {
		this.warehouseList = warehouseList;
	}

	/**
	 * @return the months
	 */
	public List<String> getMonths() {
		return months;
	}

	/**
	 * @param months
	 *            the months to set
	 */
	public void setMonths(List<String> months) {
		this.months = months;
	}

	/**
	 * @return the stockWarehouseMap
	 */
	public Map<String, Stock> getStockWarehouseMap() {
		return stockWarehouseMap;
	}

	/**
	 * @param stockWarehouseMap
	 *            the stockWarehouseMap to set
	 */
	public void setStockWarehouseMap(Map<String, Stock> stockWarehouseMap) {
		this.stockWarehouseMap = stockWarehouseMap;
	}

	/**
	 * @return the saleOrderMap
	 */
	public Map<String, List<TOrderDetail>> getSaleOrderMap() {
		return saleOrderMap;
	}

	/**
	 * @param saleOrderMap
	 *            the saleOrderMap to set
	 */
	public void setSaleOrderMap(Map<String, List<TOrderDetail>> saleOrderMap) {
		this.saleOrderMap = saleOrderMap;
	}

	/**
	 * @return the dispatchCountList
	 */
	public List<Object[]> getDispatchCountList() {
		return dispatchCountList;
	}

	/**
	 * @param dispatchCountList
	 *            the dispatchCountList to set
	 */
	public void setDispatchCountList(List<Object[]> dispatchCountList) {
		// Each element is an untyped row returned by countDispatchQuantity for the six-month
		// window.
		this.dispatchCountList = dispatchCountList;
	}

	/**
	 * @return the customer
	 */
	public TCustomer getCustomer() {
		return customer;
	}

	/**
	 * @param customer
	 *            the customer to set
	 */
	public void setCustomer(TCustomer customer) {
		this.customer = customer;
	}

	/**
	 * @return the sumPrice
	 */
	public BigDecimal getSumPrice() {
		return sumPrice;
	}

	/**
	 * @param sumPrice
	 *            the sumPrice to set
	 */
	public void setSumPrice(BigDecimal sumPrice) {
		// Any value set here is replaced when doShow recomputes the total.
		this.sumPrice = sumPrice;
	}

}

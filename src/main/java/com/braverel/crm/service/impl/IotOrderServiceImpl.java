/*
 * Handles order records tied to an approval flow. saveApproval stamps the creator, department and
 * currency on an order, persists it, saves its detail lines and writes back their summed
 * tax-inclusive total. It then registers an approval process, a notification record and the
 * uploaded attachments under the order's id. buildAN supplies the approval node that starts that
 * process, createCogobuyNo builds order numbers from a serial counter, sendMail sends a templated
 * notice to approvers, and findPages chooses between pending, administrator and per-user queries.
 * The order must be saved before its details and approval records, because all of them take its
 * generated id.
 */
package com.braverel.crm.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.crm.dao.IotOrderDao;
import com.braverel.crm.po.IotOrder;
import com.braverel.crm.po.IotOrderDetail;
import com.braverel.crm.service.IIotOrderService;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.ISerialService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("iotOrderService")
public class IotOrderServiceImpl implements IIotOrderService {
	@Resource
	private IotOrderDao iotOrderDao;
	@Resource
	private ISerialService serialService;
	@Resource
	private IFlowApprovalService flowApprovalService;
	@Resource
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Resource
	private IWeixinApprovalService weixinApprovalService;
	@Resource
	private MailUtils mailUtil;
	@Resource
	private AttachmentDao attachmentDao;

	@Override
	public IotOrder findInfoBySfId(Integer sfid) throws Exception {
		return iotOrderDao.findIotOrderInfoBySfId(sfid);
	}
	
	public IotOrderDao getIotOrderDao() {
		return iotOrderDao;
	}

	public void setIotOrderDao(IotOrderDao iotOrderDao) {
		this.iotOrderDao = iotOrderDao;
	}

	/**
	 * Returns null instead of a node when the user is missing or has an empty nick name, because
	 * the nick name becomes the node's employee. The parent name and type come from the order
	 * approval type, so the flow service can match the node to its flow.
	 */
	@Override
	public ApprovalNode buildAN(Integer parentId, TUser createUser) throws Exception{
		if(createUser == null||StringUtil.isEmpty(createUser.getNickName())) return null;
		ApprovalNode an = new ApprovalNode();
		an.setCreateUser(createUser);
		an.setParentId(parentId);
		an.setParentName(FlowApprovalConstants.AppType.IOT_ORDER.getParentName());//审批流程关联表名
		an.setType(FlowApprovalConstants.AppType.IOT_ORDER.getTypeCode());//审批流程类型标示
		an.setEmployee(createUser.getNickName());
		return an;
	}

	/**
	 * The serial service keeps a counter per serial type and formats it with a year-month pattern
	 * and three digits, so a number is IO followed by a year-month part and a three-digit counter,
	 * as the inline note shows.
	 */
	@Override
	public String createCogobuyNo() throws Exception {
		StringBuffer so = new StringBuffer("IO");
		so.append(serialService.saveAndfindSerial(TSerialType.IOT_ORDER.getType(), "yyyyMM",3));//IO+yyyyMM+000
		return so.toString();
	}

	@Override
	public IotOrder saveApproval(IotOrder iotOrder, TUser user,List<Attachment> attachments) throws Exception {
		// A missing user aborts before anything is written.
		if(user == null)throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		iotOrder.setCreateUserId(user.getId());
		iotOrder.setCreateUserName(user.getName());
		iotOrder.setCreateTime(new Date());
		// Update time reuses the same Date instance as create time, so a new order starts with
		// both equal.
		iotOrder.setUpdateTime(iotOrder.getCreateTime());
		iotOrder.setIsDelete(WebSiteDictionary.BYTE_NO);
		// A currency value of the form code,name is split so that the part before the first comma
		// becomes the code and the next part the name; for example USD,Dollar gives code USD and
		// name Dollar. A value without a comma is kept as the name only.
		if(!StringUtil.isEmpty(iotOrder.getCurrencyName())
				&&iotOrder.getCurrencyName().contains(",")){
			iotOrder.setCurrencyCode(iotOrder.getCurrencyName().split(",")[0]);
			iotOrder.setCurrencyName(iotOrder.getCurrencyName().split(",")[1]);
		}
		//新增所属部门题头数据
		//1 得到当前用户的部门实体
		if(user.getTDepartment()!=null){
			//2保存了部门id和部门名称
			iotOrder.setDeptId(user.getTDepartment().getId());
			iotOrder.setDeptName(user.getTDepartment().getDepartmentName());
		}
		// Saved first so the order has the id that the details, approval records and attachments
		// all reference.
		iotOrderDao.saveOrUpdate(iotOrder);
		// The detail total comes back as a Double and passes through its string form, so the
		// BigDecimal holds the decimal printed by Double.toString rather than the full binary
		// expansion.
		iotOrder.setTaxPriceSum(new BigDecimal(saveOrUpdateDetail(iotOrder).toString()));
		//更新一下，因为之前没有下载的主键，所以没有合计含税金额，此时已有详情单价数据
		iotOrderDao.update(iotOrder);
		// Builds the approval node for this order and user, looks up the matching flow process and
		// saves it; for a user without a nick name, buildAN returns null and that null is what
		// findFap receives.
		flowApprovalProcessService.save(flowApprovalService.findFap(buildAN(iotOrder.getId(),user)));
		// Registers the order id under the approval type's parent name with the notification
		// service.
		weixinApprovalService.saveOrUpdate(FlowApprovalConstants.AppType.IOT_ORDER.getParentName(),iotOrder.getId());
		// Attachments are stored under the same parent name and order id as the approval records.
		attachmentDao.addAll(attachments, user, FlowApprovalConstants.AppType.IOT_ORDER.getParentName(), iotOrder.getId());
		return iotOrder;
	}
	/**
	 * Multiplies quantity by tax-inclusive unit price for each detail, stamps each detail with its
	 * line total and the order id, saves the details in one batch and returns the sum. Null
	 * entries are skipped. A line whose price or quantity can't be multiplied, such as a null
	 * price, gets a zero line total and adds nothing to the sum, but it is still saved. Example:
	 * unit price 2.5 and quantity 4 give a line total of 10.0.
	 */
	private Double saveOrUpdateDetail(IotOrder iotOrder) throws Exception{
		if(null == iotOrder.getDetail() || iotOrder.getDetail().isEmpty()) return 0.0;
		List<IotOrderDetail> details = new ArrayList<IotOrderDetail>();
		// Only taxSum starts at zero; sum is reassigned for each line before it is read.
		Double sum, taxSum = 0.0;
		for(IotOrderDetail detail : iotOrder.getDetail()){
			if(detail == null) continue;
			try {
				sum = detail.getTaxUnitPrice().doubleValue() * detail.getQuantity();
				detail.setTaxSum(new BigDecimal(sum.toString()));
				taxSum += sum;
			} catch (Exception e) {
				detail.setTaxSum(new BigDecimal(0));
			}
			detail.setMainId(iotOrder.getId());
			details.add(detail);
		}
		if(details != null && !details.isEmpty()){
			iotOrderDao.saveOrUpdateAll(details);
			return taxSum;
		}
		return 0.0;
	}

	/**
	 * Does nothing when there are no recipients or no order. The template model carries the order
	 * and a message naming its creator, and the sender's address becomes the reply-to when one is
	 * set. Send failures are printed and swallowed, so callers don't receive them.
	 */
	@Override
	public void sendMail(List<String> mails, IotOrder iotOrder,TUser user)  {
		if(mails == null || mails.isEmpty() || iotOrder == null) return;
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("iotOrder", iotOrder);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		map.put("msg", new StringBuilder(String.valueOf(iotOrder.getCreateUserName())).append("提交的硬蛋GMV申请流程需要您处理，访问以下链接查看该申请：").toString());
		cogoBuyMail.setToMails(mails.toArray(new String[]{}));
		cogoBuyMail.setTitle(new StringBuilder("[硬蛋GMV] - ").append(iotOrder.getCreateUserName()).append("提交的硬蛋GMV申请流程需要您处理").toString());
		cogoBuyMail.setTemplate("iotOrder.ftl");
		cogoBuyMail.setModel(map);
		if(user != null && !StringUtil.isEmpty(user.getUserMail()))
			cogoBuyMail.setReplyTo(user.getUserMail());
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public IotOrder findById(Integer id) throws Exception {
		return iotOrderDao.findById(id);
	}

	/**
	 * An empty status or P lists the records pending for the session user. Any other status lists
	 * every matching order for super managers and for administrators of the order approval type,
	 * and otherwise only the orders visible to the session user. A list query runs only when its
	 * count is above zero, so an empty result leaves the page list unset.
	 */
	@Override
	public Pages findPages(IotOrder iotOrder,String approvalStatus, TUser sessionUser, int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
		Long count = new Long(0L);
		if(StringUtil.isEmpty(approvalStatus)||approvalStatus.equals("P")){
			count = iotOrderDao.findPendingCount(sessionUser);
			if(count>0)pages.setList(iotOrderDao.findPendingList(sessionUser, pageNo, pageSize));
		}else{
			if(sessionUser.isSuperManager()
					||sessionUser.isModuleAdministrator(FlowApprovalConstants.AppType.IOT_ORDER.getTypeCode())){
				count = iotOrderDao.findSupCount(iotOrder);
				if(count>0)pages.setList(iotOrderDao.findSupList(iotOrder, pageNo, pageSize));
			}else{
				count = iotOrderDao.findAllCount(iotOrder,sessionUser);
				if(count>0)pages.setList(iotOrderDao.findAllList(iotOrder, sessionUser, pageNo, pageSize));
			}
		}
		// The Long count is narrowed to int for the page.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	@Override
	public String getGMVId(Integer serviceFollowId) throws Exception{
		return iotOrderDao.getGMVId(serviceFollowId);
	}
}

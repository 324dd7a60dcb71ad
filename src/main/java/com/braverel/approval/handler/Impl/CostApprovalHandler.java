/*
 * Builds and sends expense-approval notification mail. approvalHandle and invalidHandle load a
 * CostApproval by parentId through ICostApprovalService, flatten its amounts and cost lines into a
 * template model, pick a template, and pass a CogoBuyMail to MailUtils. Cost lines come from the
 * daily, department or travel collect lists, with travel type codes turned into display labels.
 * Abandon, reject and create do nothing. Both setters must be called before use, and exceptions
 * are printed instead of reaching the caller.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.po.CostApproval;
import com.braverel.approval.po.CostDailyCollect;
import com.braverel.approval.po.CostDepartmentCollect;
import com.braverel.approval.po.CostTravelCollect;
import com.braverel.approval.service.ICostApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CostApprovalHandler implements ApprovalHandler {
	private MailUtils mailUtil;
	private ICostApprovalService costApprovalService;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setCostApprovalService(ICostApprovalService costApprovalService) {
		this.costApprovalService = costApprovalService;
	}

	//审批操作
	@Override
	public void approvalHandle(String approvalType, String parent,Integer parentId , List<String> mails, TUser user,List<String> otherArgs) {
		 // Recipients are checked before the lookup, so an empty list costs no service call.
		 if (mails == null || mails.isEmpty()) {
		    	return;
		 }
		 try {
			 // The approval is fetched once, and every value below, including the nested lists, is
			 // read from that object.
			 CostApproval costApproval = costApprovalService.findById(parentId);
			 if(costApproval==null){
				   return;
			 }
			 Map<Object,Object> map = new HashMap<Object,Object>();
			 map.put("costApproval",costApproval);
			 // A null total throws here; the catch below prints the exception and no mail is sent.
			 map.put("totalSum",costApproval.getTotalSum().toString());
			 map.put("serialNo", costApproval.getSerialNo());
			 map.put("currency", costApproval.getCurrencyName());
			 map.put("createUser", costApproval.getCreateUserName());
			 // costType keeps the label of the last non-empty list for the subject line. It stays
			 // empty when every list is null or empty.
			 String costType="";
			 if(costApproval.getDailyCollectList()!=null&&costApproval.getDailyCollectList().size()>0){
				 // types and sums are parallel lists with one entry per cost line, and typeSize
				 // equals their length. For example, two daily lines give types [a, b], sums [s1,
				 // s2] and typeSize 2.
				 int typeSize=0;
				 List<String> types = new ArrayList<String>();
				 List<String> sums = new ArrayList<String>();
				 for(CostDailyCollect collect :costApproval.getDailyCollectList()){
					 types.add(collect.getDailyCostName());
					 sums.add(collect.getSum().toString());
					 typeSize++;
				 }
				 map.put("types",types);
				 map.put("sums",sums);
				 map.put("typeSize",typeSize);
				 map.put("costType","日常报销");
				 costType="日常报销";
			 }
			 // The three list branches are not exclusive. If more than one list is non-empty, each
			 // later branch overwrites types, sums, typeSize and costType, so the order daily,
			 // department, travel decides which list the mail shows.
			 if(costApproval.getDeptCollectList()!=null&&costApproval.getDeptCollectList().size()>0){
				 int typeSize=0;
				 List<String> types = new ArrayList<String>();
				 List<String> sums = new ArrayList<String>();
				 for(CostDepartmentCollect collect :costApproval.getDeptCollectList()){
					 types.add(collect.getDailyCostName());
					 sums.add(collect.getSum().toString());
					 typeSize++;
				 }
				 map.put("types",types);
				 map.put("sums",sums);
				 map.put("typeSize",typeSize);
				 map.put("costType","部门报销");
				 costType="部门报销";
			 }
			 if(costApproval.getTravelCollectList()!=null&&costApproval.getTravelCollectList().size()>0){
				 int typeSize=0;
				 List<String> types = new ArrayList<String>();
				 List<String> sums = new ArrayList<String>();
				 for(CostTravelCollect collect :costApproval.getTravelCollectList()){
					 String type = collect.getTravelCostTypeName();
					 // Lines with an empty type name are dropped from both lists and not counted.
					 // A code outside the five known ones still adds a line with an empty label,
					 // which keeps types and sums aligned.
					 if(!StringUtil.isEmpty(type)){
						 String name="";
						 if (type.equals("transport")) {
								name="交通费";
						} else if (type.equals("stay")) {
								name="住宿费";
						} else if (type.equals("entertain")) {
								name="招待费";
						} else if (type.equals("ticket")) {
								name="机票";
						} else if (type.equals("others")) {
								name="其他";
						} 
						 types.add(name);	 
						 sums.add(collect.getSum().toString());
						 typeSize++;
					 }
				 }
				 map.put("types",types);
				 map.put("sums",sums);
				 map.put("typeSize",typeSize);
				 map.put("costType","出差报销");
				 costType="出差报销";
			 }
			 CogoBuyMail cogoBuyMail= new CogoBuyMail();
			 // Status "B" sends the payment-stage notice on cost_pay.ftl. Any other status sends
			 // the needs-your-action notice on cost_approval.ftl, naming the creator and costType
			 // in the subject.
			 if("B".equals(costApproval.getStatus())){
				 cogoBuyMail.setToMails(mails.toArray(new String[0]));
				 cogoBuyMail.setTitle("[费用审批] - "+"你的报销已经审批完成，正在进行付款 ");
				 cogoBuyMail.setTemplate("cost_pay.ftl");
				 cogoBuyMail.setModel(map);
			 }else{
				 cogoBuyMail.setToMails(mails.toArray(new String[0]));
				 cogoBuyMail.setTitle("[费用审批] - "+"有一份"+costApproval.getCreateUserName()+"的"+costType+"申请需要您处理 ");
				 cogoBuyMail.setTemplate("cost_approval.ftl");
				 cogoBuyMail.setModel(map);
			 }
	         if(user!=null&&!StringUtil.isEmpty(user.getUserMail())){
				   cogoBuyMail.setReplyTo(user.getUserMail());
			 }
		     // sendMail is reached only after the model is complete; an exception from it is
		     // printed like any other.
		     mailUtil.sendMail(cogoBuyMail);    	
			} catch (Exception e) {
					e.printStackTrace();
			}
	}
	//放弃审批
	@Override
	public void abandonHandle(String approvalType, String parent,Integer parentId , List<String> mails,List<String> otherArgs) {
		return;
		
	}
	//拒绝审批
	@Override
	public void rejectHandle(String approvalType, String parent,Integer parentId , List<String> mails,List<String> otherArgs) {
		return;
		
	}
	//创建审批
	@Override
	public void createHandle(List<String> mails, String parent, Integer parentId ,TUser user,List<Attachment> attachs) {
		return;
		
	}
	@Override
	public void invalidHandle(String parent,
			Integer parentId,TUser user, List<String> mails) {
		try{
			// The whole body runs only when there are recipients and a user, since the user's name
			// goes into the title and the user object into the model under "user".
			if(mails!=null&&!mails.isEmpty()&&user!=null){
				CostApproval costApproval = costApprovalService.findById(parentId);
				if(costApproval==null){
					 return;
				}
				Map<Object,Object> map = new HashMap<Object,Object>();
				map.put("user", user);
				map.put("costApproval",costApproval);
				map.put("totalSum",costApproval.getTotalSum().toString());
				map.put("serialNo", costApproval.getSerialNo());
				map.put("currency", costApproval.getCurrencyName());
				// These branches fill types, sums and typeSize the same way as in approvalHandle,
				// with the same last-non-empty-wins rule, but they set no costType or createUser
				// key.
				if(costApproval.getDailyCollectList()!=null&&costApproval.getDailyCollectList().size()>0){
					 int typeSize=0;
					 List<String> types = new ArrayList<String>();
					 List<String> sums = new ArrayList<String>();
					 for(CostDailyCollect collect :costApproval.getDailyCollectList()){
						 types.add(collect.getDailyCostName());
						 sums.add(collect.getSum().toString());
						 typeSize++;
					 }
					 map.put("types",types);
					 map.put("sums",sums);
					 map.put("typeSize",typeSize);
				}
				if(costApproval.getDeptCollectList()!=null&&costApproval.getDeptCollectList().size()>0){
					 int typeSize=0;
					 List<String> types = new ArrayList<String>();
					 List<String> sums = new ArrayList<String>();
					 for(CostDepartmentCollect collect :costApproval.getDeptCollectList()){
						 types.add(collect.getDailyCostName());
						 sums.add(collect.getSum().toString());
						 typeSize++;
					 }
					 map.put("types",types);
					 map.put("sums",sums);
					 map.put("typeSize",typeSize);
				}
				if(costApproval.getTravelCollectList()!=null&&costApproval.getTravelCollectList().size()>0){
					 int typeSize=0;
					 List<String> types = new ArrayList<String>();
					 List<String> sums = new ArrayList<String>();
					 for(CostTravelCollect collect :costApproval.getTravelCollectList()){
						 String type = collect.getTravelCostTypeName();
						 if(!StringUtil.isEmpty(type)){
							 String name="";
							 if (type.equals("transport")) {
									name="交通费";
							} else if (type.equals("stay")) {
									name="住宿费";
							} else if (type.equals("entertain")) {
									name="招待费";
							} else if (type.equals("ticket")) {
									name="机票";
							} else if (type.equals("others")) {
									name="其他";
							} 
							 types.add(name);	 
							 sums.add(collect.getSum().toString());
							 typeSize++;
						 }
					 }
					 map.put("types",types);
					 map.put("sums",sums);
					 map.put("typeSize",typeSize);
				}
				CogoBuyMail cogoBuyMail= new CogoBuyMail();
				cogoBuyMail.setToMails(mails.toArray(new String[0]));
				cogoBuyMail.setTitle("[费用审批] - "+user.getName()+"作废了报销单");
				// Voiding always uses cost_invalid.ftl, whatever the approval's status.
				cogoBuyMail.setTemplate("cost_invalid.ftl");
				cogoBuyMail.setModel(map);
				if(!StringUtil.isEmpty(user.getUserMail())){
					   cogoBuyMail.setReplyTo(user.getUserMail());
				}
				mailUtil.sendMail(cogoBuyMail);
			}
			} catch (Exception e) {
					e.printStackTrace();
			}
		
	}
}

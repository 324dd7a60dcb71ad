/*
 * Mails a note added to an expense approval. It loads the CostApproval named by the comment's
 * parentId and builds a cost_comment.ftl model holding the new note, its author, the send time,
 * the totals, earlier comments and the cost lines. The mail goes out with reply-to set to the
 * author. Cost lines follow the same daily, department, travel rules as CostApprovalHandler, with
 * the last non-empty list winning. Both services must be injected first, and exceptions are
 * printed, not thrown.
 */
package com.braverel.approval.handler.Impl;

import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.approval.po.CostApproval;
import com.braverel.approval.po.CostDailyCollect;
import com.braverel.approval.po.CostDepartmentCollect;
import com.braverel.approval.po.CostTravelCollect;
import com.braverel.approval.service.ICostApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CostCommentHandler implements CommentHandler {
	
	private MailUtils mailUtil;
	private ICostApprovalService costApprovalService;
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	@Override
	public void handle(Comment comment, List<String> mails) {
		// The author's address is required because reply-to is set from it unconditionally at the
		// end.
		if(mails==null||mails.isEmpty()||comment==null||comment.getUser()==null||StringUtil.isEmpty(comment.getUser().getUserMail())){
		    	return;
		}
		try{
			CostApproval costApproval = costApprovalService.findById(comment.getParentId());
			if(costApproval==null){
				 return;
			}
			Map<Object,Object> map = new HashMap<Object,Object>();
			Date date = new Date();
			map.put("detail",comment.getContent());
			map.put("user",comment.getUser());
			map.put("costApproval",costApproval);
			// The date is the moment this mail is built, formatted as yyyy-MM-dd HH:mm:ss, not the
			// comment's own creation time.
			map.put("date",CommonUtil.getDateString(date,"yyyy-MM-dd HH:mm:ss"));
			map.put("totalSum",costApproval.getTotalSum().toString());
			map.put("serialNo", costApproval.getSerialNo());
			map.put("currency", costApproval.getCurrencyName());
			// When the comment list is null or empty, names, times, comms and size are left out of
			// the model entirely.
			if(costApproval.getComments()!=null&&costApproval.getComments().size()>0){
				// size counts every comment visited, including the skipped first one, which is why
				// the model gets size-1. Three comments give size 3, two entries in each of names,
				// times and comms, and a model size of 2. A single comment gives empty lists and
				// 0.
				int size=0;
				List<String> names = new ArrayList<String>();
				List<String> times = new ArrayList<String>();
				List<String> comms = new ArrayList<String>();
				// the first comment is skipped
				for(Comment com:costApproval.getComments()){
					if(size==0){
						size++;
						continue;
					}
					// Each later comment must carry a user, or this call throws and the whole mail
					// is dropped through the catch.
					names.add(com.getUser().getName());
					times.add(CommonUtil.getDateString(com.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
					comms.add(com.getContent());
					size++;
				}
				map.put("names",names);
				map.put("times",times);
				map.put("comms",comms);
				map.put("size",size-1);
			}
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
					 // Empty type names are skipped, while unknown codes are kept with an empty
					 // label so that types and sums stay aligned.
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
			cogoBuyMail.setTitle("[费用审批] - "+comment.getUser().getName()+"对报销单添加了备注 ");
			cogoBuyMail.setTemplate("cost_comment.ftl");
			cogoBuyMail.setModel(map);
			cogoBuyMail.setReplyTo(comment.getUser().getUserMail());
			mailUtil.sendMail(cogoBuyMail);  
		}catch(Exception e){
			e.printStackTrace();
		}   
	}
	public void setCostApprovalService(ICostApprovalService costApprovalService) {
		this.costApprovalService = costApprovalService;
	}
	
}

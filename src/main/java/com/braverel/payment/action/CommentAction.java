/*
 * Handles comments attached to a parent record identified by the `parent` name and `parentId`: it
 * lists them, adds one written by the session user together with a mail recipient list, and
 * deletes one only when the session user wrote it. Each action method reads request values that
 * the setters store in fields (`parent`, `parentId`, `content`, `mails`, `commentId`,
 * `paymentId`), so those fields must be filled before the method runs. The mail helper builds a
 * template model from the payment found by `paymentId`. It picks the payment template when
 * `parent` is "T_Payment" and otherwise a stock template that also carries the stock question for
 * `parentId`. Action methods return view names.
 */
package com.braverel.payment.action;

import com.braverel.approval.po.Comment;
import com.braverel.approval.service.CommentService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TStockQuestion;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.ApprovalProductLine;
import com.braverel.payment.po.Payment;
import com.braverel.payment.service.IStockQuestionService;
import com.braverel.payment.service.PaymentManager;
import com.braverel.share.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class CommentAction extends PaymentBaseAction {

	private static final String ADD = "add";
	private static final String DEL = "del";
	
	@Autowired
	private CommentService commentService;

	@Autowired
	private PaymentManager paymentManager;
	
	@Autowired
	private IStockQuestionService stockQuestionService;
	
	/**
	 * 评论内容
	 */
	private String content;
	private String remark;

	private int commentId;

	private int paymentId;
	
	private String anchor;
	
	@Autowired
	private MailUtils mailUtil;

	/**
	 * 评论列表
	 */
	private List<Comment> list;

	/**
	 * 单据编号
	 */
	private String parent;
	/**
	 * 父单据id
	 */
	private Integer parentId;

	/**
	 * 邮件列表
	 */
	private List<String> mails;

	
	/**
	 * ajax返回结果
	 */
	private Map<String,Object> ajaxResultMap;

	public String index() {
		Comment comment=new Comment();
		comment.setParent(parent);
		comment.setParentId(parentId);
		// The list comes from the `parent` and `parentId` fields, not from the local `Comment`,
		// and the view reads it through `getList`.
		list = commentService.getList(parent, parentId);
		return "index";
	}

	/**
	 * 添加comment:日常备注
	 * @return
	 * @throws Exception
	 */
	public String add() throws Exception{
		ajaxResultMap=new HashMap<String,Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		//获取日常备注
		Comment comment = createComment(parent, content);
		// The recipient list from the `mails` field goes to the comment service alongside the new
		// comment.
		this.commentService.add(comment, this.mails);
		return "success";
	}

	/**
	 * 发邮件通知有新备注
	 */
	private void sendMail() {
		
		Map<Object,Object> map=new HashMap<Object,Object>();
		Date date = new Date();
		map.put("date", date);
		map.put("comment",this.content);
		map.put("user", this.getSessionUser());
		Payment payment=paymentManager.get(this.paymentId);
		// Joins product line names with commas: for lines A, B and C the counter keeps the comma
		// off the first name, giving "A,B,C"; a null or empty list leaves the string empty.
		String productLines ="";
		if(payment.getProductLines()!= null && payment.getProductLines().size()>0){
		int i = 0;	
        for(ApprovalProductLine productLine : payment.getProductLines()) {
        	if (i==0)
        		productLines += productLine.getProductLine();
        	else
        		productLines += ","+ productLine.getProductLine();
        	i++;
        }
		}

		map.put("payment",payment); 
	    map.put("productLines", productLines);
		CogoBuyMail cogoBuyMail=new CogoBuyMail();
		// `mails` must already be set, since it becomes the recipient array directly.
		cogoBuyMail.setToMails(this.mails.toArray(new String[0]));
		// With the literal on the left, a null `parent` does not throw and falls into the
		// stock-note branch.
		if("T_Payment".equals(parent)){
		cogoBuyMail.setTitle("["+payment.getPaymentName()+"] 有新评论");
		cogoBuyMail.setTemplate("commentPayment1.ftl");
		}else{
			cogoBuyMail.setTitle("["+payment.getPaymentName()+"] 有新添加的库存备注");
			cogoBuyMail.setTemplate("stockCommentPayment.ftl");
			//设置库存备注实体
			TStockQuestion stock=this.stockQuestionService.get(parentId);
			map.put("stock", stock);
		}
		cogoBuyMail.setModel(map);
		// Reply-To is set only when there is a session user with a non-empty mail address;
		// otherwise the mail goes without one.
		if(this.getSessionUser()!=null && !StringUtil.isEmpty(this.getSessionUser().getUserMail())){
			cogoBuyMail.setReplyTo(this.getSessionUser().getUserMail());
		}
		// A failed send is printed and swallowed, so the caller carries on as if the mail went
		// out.
		try {
			this.mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 创建评论实体
	 * @param parent
	 * @param content
	 * @return
	 */
	private Comment createComment(String parent, String content) {
		Comment comment = new Comment();
		comment.setContent(content);
		Date date = new Date();
		comment.setCreateTime(date);
		comment.setParent(parent);
		// `parent` comes from the argument but `parentId` comes from the field, so the field must
		// be set first.
		comment.setParentId(parentId);
		comment.setStatus("1");
		// Create and update times share one `Date`, so a new comment starts with equal timestamps.
		comment.setUpdateTime(date);
		TUser user=this.getSessionUser();
		comment.setUser(user);
		return comment;
	}

	
	/**
	 * 删除评论:审批流程，只删除当前用户自己的评论
	 */
	public String delete() throws Exception {
		// When the ownership check fails nothing is deleted, yet "success" is still returned, so
		// the caller cannot tell the two cases apart.
		if (isOwnComment())
			this.commentService.deleteById(this.commentId);
		return "success";
	}

	/**
	 * 删除评论：库存备注，只删除当前用户自己的评论
	 */
	public String deleteStockComment() throws Exception {
		// Uses the same ownership check and id field as `delete`, for stock-note comments.
		if (isOwnComment())
			this.commentService.deleteById(this.commentId);
		return "success";
	}
	/**
	 * 评论是否当前用户自己写的
	 */
	private boolean isOwnComment() {
		Comment comment = this.commentService.get(this.commentId);
		// A missing comment, a comment with no author or no session user all give false; otherwise
		// the author's id must equal the session user's id.
		return comment != null && comment.getUser() != null && this.getSessionUser() != null
				&& comment.getUser().getId().equals(this.getSessionUser().getId());
	}

	/*
	 * getter and setter method
	 */
	
	public void setParent(String parent) {
		this.parent = parent;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public List<Comment> getList() {
		return list;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getCommentId() {
		return commentId;
	}

	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	public int getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(int paymentId) {
		this.paymentId = paymentId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getParent() {
		return parent;
	}

	public Integer getParentId() {
		return parentId;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public List<String> getMails() {
		return mails;
	}

	public void setMails(List<String> mails) {
		this.mails = mails;
	}

	public String getAnchor() {
		return anchor;
	}

	public void setAnchor(String anchor) {
		this.anchor = anchor;
	}

}

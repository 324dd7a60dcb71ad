/*
 * Lists, adds and deletes comments attached to a parent record given by parent and parentId, with
 * the signed-in user as author. The Ajax methods reset ajaxResultMap and end by rendering the
 * fresh list to HTML under the "html" key, while add and del report their outcome through the
 * inherited message field. Adding also hands the service the inherited mails list, with the flow
 * creator's address appended.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.Comment;
import com.braverel.approval.service.CommentService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.core.Message;
import com.braverel.core.mail.FreemarkerProcessor;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class CommentAction extends ApprovalBaseAction {

	private static final long serialVersionUID = -6867810336371909864L;
	
	private static final String LIST_TEMPLATE = "/admin/approval/common/listComment.ftl";

	@Autowired
	private CommentService commentService; 
	
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService; 
	
	private String content;
	
	private Integer commentId;
	
	private String parent;
	
	private Integer parentId;
	
	private List<Comment> comments;
	
	/**
	 * Recreated by ajaxInit on every Ajax call, so it holds only the result of the current
	 * request.
	 */
	private Map<String, Object> ajaxResultMap;
	
	public String listAjax() throws Exception {
		ajaxInit();
		
		List<Comment> comments = commentService.getList(parent, parentId);
		
		String html = generateListHtml(comments, getSessionUser());
		ajaxResultMap.put("html", html);
		
		return SUCCESS;
	}
	
	public String addAjax() throws Exception {
		ajaxInit();
		
		Comment comment = createComment();
		
		// Stores the looked-up process in the inherited flowProcess field; parent must be non-null
		// here because it is trimmed.
		flowProcess = flowApprovalProcessService.getFlowProcess(comment.getParent().trim(), comment.getParentId());
		if(null == mails){
			mails = new ArrayList<String>();
		}
		// 从起草处取
		if(null!=flowProcess && !StringUtil.isEmpty(flowProcess.getCreateUserMail())){
			mails.add(flowProcess.getCreateUserMail());
		}
		
		comment = commentService.add(comment,mails);
		// Re-renders the list, and because listAjax calls ajaxInit again and replaces the map, the
		// response holds just the refreshed HTML.
		return listAjax();
	}
	
	public String delete() throws Exception {
		ajaxInit();
		
		// 只能删除自己的评论
		if(isOwnComment()) {
			commentService.deleteById(commentId);
		}
		
		return listAjax();
	}
	
	/**
	 * 评论是否当前用户自己写的
	 */
	private boolean isOwnComment() {
		Comment comment = commentService.get(commentId);
		// A comment without a user counts as not owned, so it can never be deleted through this
		// check.
		return comment.getUser() != null && comment.getUser().getId().equals(getSessionUser().getId());
	}
	
	public String add() throws Exception {
		try {
			Comment comment = createComment();
			flowProcess = flowApprovalProcessService.getFlowProcess(comment.getParent().trim(), comment.getParentId());
			// Unlike addAjax, mails is first replaced by the result of convertMails on mails and
			// the submitted mailsStr, and the creator's address is then added on top of it.
			mails = convertMails(mails,mailsStr);
			if(null == mails){
				mails = new ArrayList<String>();
			}
			// 从起草处取
			if(null!=flowProcess && !StringUtil.isEmpty(flowProcess.getCreateUserMail())){
				mails.add(flowProcess.getCreateUserMail());
			}
			comment = commentService.add(comment,mails);
			message = Message.success("评论成功");
		} catch (Exception e) {
			e.printStackTrace();
			message = Message.error("评论失败，" + e.getMessage());
		}
		return SUCCESS;
	}
	
	public String del() throws Exception {
		try {
			ajaxInit();
			// 只能删除自己的评论
			if(!isOwnComment()) {
				message = Message.error("评论失败");
				return SUCCESS;
			}
			commentService.deleteById(commentId);
			message = Message.success("评论成功");
		} catch (Exception e) {
			e.printStackTrace();
			message = Message.error("评论失败，" + e.getMessage());
		}
		return SUCCESS;
	}
	
	private String generateListHtml(List<Comment> comments, TUser user) throws IOException, TemplateException {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("comments", comments);
		map.put("loginUser", user);
		// The template path carries the session's request_language, so for "en" it becomes
		// /admin/en/approval/common/listComment.ftl.
		return FreemarkerProcessor.init("/admin/"+session.get("request_language")+"/approval/common/listComment.ftl", map);
	}
	
	private void ajaxInit() {
		ajaxResultMap = new HashMap<String, Object>();
		
		response.setContentType("text/html;charset=UTF-8");  
		response.setCharacterEncoding("UTF-8");
	}
	
	private Comment createComment() {
		Comment comment = new Comment();
		comment.setContent(content);
		Date date = new Date();
		comment.setCreateTime(date);
		comment.setParent(parent);
		comment.setParentId(parentId);
		// Creation and update time share one Date, so a new comment has them equal; status is
		// always set to "1".
		comment.setStatus("1");
		comment.setUpdateTime(date);
		TUser user = getSessionUser();
		
		comment.setUser(user);
		
		return comment;
	}
	
	public String index() {
		// Fills the comments field for the "index" view rather than rendering HTML.
		comments = commentService.getList(parent, parentId);
		return "index";
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getCommentId() {
		return commentId;
	}

	public void setCommentId(Integer commentId) {
		this.commentId = commentId;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	@Override
	public List<Comment> getComments() {
		return comments;
	}

	@Override
	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

}

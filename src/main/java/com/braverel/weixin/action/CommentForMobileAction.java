/*
 * Lists, adds and deletes comments on an approval record through AJAX calls from the mobile page.
 * Every call answers by rendering the record's full comment list with a Freemarker template and
 * storing the HTML under "html" in ajaxResultMap. addAjax and delete first resolve the UUID to
 * weixinApproval and then finish through listAjax, which reads that field without resolving it
 * itself.
 */
package com.braverel.weixin.action;

import com.braverel.approval.po.Comment;
import com.braverel.approval.service.CommentService;
import com.braverel.core.mail.FreemarkerProcessor;
import com.braverel.db.po.TUser;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;

public class CommentForMobileAction extends WeixinApprovalBaseAction {

	private static final long serialVersionUID = 392224095412230057L;
	
	private static final String LIST_TEMPLATE = "/admin/weixin/common/listComment_mobile.ftl";
	
	@Autowired
	private CommentService commentService;
	
	private String content;
	private Integer commentId;//need hidden field
	private List<Comment> comments;
	
	//ajax
	private Map<String, Object> ajaxResultMap;
	
	public String listAjax() throws Exception {
		// ajaxInit runs here as well as in the callers, so the result map is recreated empty
		// before the html is put into it.
		ajaxInit();
		List<Comment> comments = commentService.getList(weixinApproval.getParent(), weixinApproval.getParentId());
		String html = generateListHtml(comments,getApprovalUser());
		ajaxResultMap.put("html", html);
		return "success";
	}
	
	public String addAjax() throws Exception {
		weixinApproval = findWeixinApproval(uuid);
		ajaxInit();
		
		Comment comment = createComment();
		comment = commentService.add(comment, mails);
		
		return listAjax();
	}
	
	public String delete() throws Exception {
		weixinApproval = findWeixinApproval(uuid);
		ajaxInit();
		
		TUser user = getApprovalUser();
		// Deletes only when the id matches a comment on this same record and that comment's author
		// id equals the current user's. A null author or user, or no match, deletes nothing and
		// the list is returned unchanged.
		for (Comment c : commentService.getList(weixinApproval.getParent(), weixinApproval.getParentId())) {
			if (Objects.equals(commentId, c.getId()) && c.getUser() != null && user != null
					&& Objects.equals(c.getUser().getId(), user.getId())) {
				commentService.deleteById(commentId);
				break;
			}
		}
		
		return listAjax();
	}
	
	/**
	 * The template receives the comments, the current user as loginUser, and the request uuid.
	 */
	private String generateListHtml(List<Comment> comments, TUser user) throws IOException, TemplateException {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("comments", comments);
		map.put("loginUser", user);
        map.put("uuid", uuid);
		return FreemarkerProcessor.init(LIST_TEMPLATE, map);
	}
	
	/**
	 * ajax init work
	 */
	private void ajaxInit() {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
	}
	
	private Comment createComment() throws Exception {
		Comment comment = new Comment();
		comment.setContent(content);
		// Creation and update times share one Date, so a new comment starts with equal values.
		Date date = new Date();
		comment.setCreateTime(date);
		comment.setParent(weixinApproval.getParent());
		comment.setParentId(weixinApproval.getParentId());
		comment.setStatus("1");
		comment.setUpdateTime(date);
		TUser user = getApprovalUser();
		comment.setUser(user);
		
		return comment;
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
	@Override
	public List<String> getMails() {
		return mails;
	}
	@Override
	public void setMails(List<String> mails) {
		this.mails = mails;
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

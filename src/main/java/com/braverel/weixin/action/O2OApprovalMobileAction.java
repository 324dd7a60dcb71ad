/*
 * Serves the O2O assessment approval pages and plain-text request handlers for a WeChat-bound
 * mobile view and a web view. Each request first resolves the acting user into the session under
 * O2O_USER_SESSION. Page methods return a result name and fill fields such as main, pages or the
 * flow flags. create, approval, invalid, addComment, addOrder and del write a status string
 * straight to the response. The index pages hand out a key that create later uses to find
 * attachments stored in the session, and create expects pmList and vpList as email strings, which
 * it resolves to users.
 */
package com.braverel.weixin.action;

import com.braverel.approval.po.Comment;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.FlowApprovalSpecialNode;
import com.braverel.approval.po.O2oDetail;
import com.braverel.approval.po.O2oMain;
import com.braverel.approval.po.O2oPM;
import com.braverel.approval.po.SalesOrder;
import com.braverel.approval.service.CommentService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IO2OApprovalService;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IUserRoleService;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.weixin.model.po.WeixinBind;
import com.braverel.weixin.service.IWeixinBindService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;

public class O2OApprovalMobileAction extends WeixinApprovalBaseAction {
	
	private static final long serialVersionUID = 1738170166682919261L;

	@Autowired
	private IWeixinBindService weixinBindService;
	
	@Autowired
	private IFlowApprovalService flowApprovalService;
	
	@Autowired
	private IO2OApprovalService o2oApprovalService;
	
	@Autowired
	private IUserService userService;
	
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	
	@Autowired
	private CommentService commentService;
	
	private IUserRoleService userRoleService;

	/** 提示信息 */
	private String promptMessage;
	
	/** 微信公众号绑定的ID */
	private String weixinId;
	
	/** 审批ID */
	private Integer approvalId;

	/** 评论内容*/
	private String opinion;
	
	/**
	 * Extra note text passed along with opinion to saveOpinion in approval and invalid.
	 */
	private String notes;

	/** 销售团队 */
	private List<TUser> salesTeam;

	/** 助手信息 */
	private O2oMain main;

	/** 可推广机型信息 */
	private List<O2oDetail> detailList;

	/** 随机key */
	private String key;
	
	/** 产线 */
	private List<String> productLines;
	
	/** PM */
	private List<String> pmList;
	
	/** VP */
	private List<String> vpList;
	
	/** ajax响应结果*/
	private  Map<String,Object> ajaxResultMap ; 
	
	/**销售订单*/
	private List<SalesOrder> salesOrders;
	
	/**
	 * Set by weblist to the session user's id, so the web list view can read it.
	 */
	private Integer o2oLoginUserId;
	
	/**
	 * Returns the user cached by validateO2oSessionUser, or null if none has been resolved yet in
	 * this session; most methods treat null as an expired session.
	 */
	public TUser getO2OSessionUser() {
		TUser user = (TUser) session.get(O2O_USER_SESSION);
		return user;
	}
	
	public final static String O2O_USER_SESSION = "o2oCurrentUser";
	
	/**
	 * Same value as the literal status filter passed to findPages by pendding and webpendding;
	 * list and weblist pass the literal equal to ORDERAPPROVAL_STATUS_ALL.
	 */
	public final static String ORDERAPPROVAL_STATUS_PENDING = "P";
	
	public final static String ORDERAPPROVAL_STATUS_ALL = "A";
	
	/**
	 * 验证SESSION用户
	 * 
	 * @return
	 * @throws Exception
	 */
	private String validateO2oSessionUser() throws Exception {
		//用户已经存在直接返回
		if (getO2OSessionUser() != null) return null;
		
		//验证登录session
		TUser adminLoginUser = (TUser) session.get("loginUser");
		// A user already logged in through the web login takes precedence over the WeChat binding,
		// so weixinId is not consulted in that case.
		if (adminLoginUser != null){
			session.put(O2O_USER_SESSION, adminLoginUser);
			return null;
		}
		
		//用户无效 
		if (StringUtil.isEmpty(weixinId)) {
			// Failure is reported by returning a result name rather than by throwing; callers
			// treat any non-empty return as failure, and promptMessage carries the reason.
			promptMessage = "微信ID无效";
			return "o2oError";
		}
		//系统未绑定用户
		WeixinBind bind = weixinBindService.findBindInfoByWeixinId(weixinId);
		// The bind record must carry a mail because the user is looked up by that mail next; a
		// missing record and a blank mail give the same message as an unknown user below.
		if (bind == null || StringUtil.isEmpty(bind.getBindMail())) {
			promptMessage = "微信ID未绑定用户";
			return "o2oError";
		}
		//用户未绑定
		TUser currentUser = userService.findByEmail(bind.getBindMail());
		if(currentUser == null){
			promptMessage = "微信ID未绑定用户";
			return "o2oError";
		}
		// Cached so later calls in the same session return at the first check without touching the
		// bind service.
		session.put(O2O_USER_SESSION, currentUser);
		return null;
	}

	/**
	 * 手机端创建首页
	 */
	public String index() throws Exception {
		// 职员Session
		String validateStr = validateO2oSessionUser();
		if (!StringUtil.isEmpty(validateStr)) return "o2oError";
		// A millisecond timestamp serves as a per-page token; create appends it to the attachment
		// session key, e.g. key 123 gives ATTACH_SESSION followed by 123.
		key = System.currentTimeMillis() + "";
		return "index";
	}
	
	/**
	 * 网页版创建首页
	 */
	public String webindex() throws Exception {
		// 职员Session
		String validateStr = validateO2oSessionUser();
		List<O2oPM> pmlist = o2oApprovalService.findO2OPM();
		if (!StringUtil.isEmpty(validateStr)) return "webo2oError";
		// Exposed to the web page as request attribute pmlist; on validation failure the result is
		// webo2oError instead and the loaded list is not exposed.
		request.setAttribute("pmlist", pmlist);
		key = System.currentTimeMillis() + "";
		return "webindex";
	}
	
	/**
	 * 根据xml配置得出邮箱显示页面
	 */
	public String showConfirmMail() throws Exception {
		//前台产线，根据产线获取
		//pmList 、 vpList
		ajaxResultMap = new HashMap<String,Object>();
		// Set before the result is produced so the response is sent as UTF-8 text.
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		
		if(productLines != null && !productLines.isEmpty()){
			try {
				// buildAN combines the chosen product lines with the session user to select flow
				// processes; each process with a non-empty approvalStatus and a user contributes
				// that user to the PM or VP list when the status matches that node code.
				List<FlowApprovalProcess> fapList = flowApprovalService.findFap(o2oApprovalService.buildAN(productLines, getO2OSessionUser()));
				if(fapList != null && !fapList.isEmpty()){
					List<TUser> pmList = new ArrayList<TUser>();
					List<TUser> vpList = new ArrayList<TUser>();
					for(FlowApprovalProcess fap:fapList){
						if(fap != null && !StringUtil.isEmpty(fap.getApprovalStatus()) && fap.getApprovalUser() != null){
							if(FlowApprovalSpecialNode.O2OASSESS_PM.getNodeCode().equals(fap.getApprovalStatus())){
								pmList.add(fap.getApprovalUser());
							}
							if(FlowApprovalSpecialNode.O2OASSESS_VP.getNodeCode().equals(fap.getApprovalStatus())){
								vpList.add(fap.getApprovalUser());
							}
						}
					}
					// Both keys are put only when findFap returned something; with no product
					// lines, no processes or an exception, the map stays empty but the result is
					// still success.
					ajaxResultMap.put("pmList", pmList);
					ajaxResultMap.put("vpList", vpList);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	       
		return "success" ;
	}
	
	/**
	 * 创建助手信息
	 */
	public void create() throws Exception {
		try {
			
			// 校验
			if (getO2OSessionUser() == null) {
				// Each check writes its reason as plain text and stops; they run in this order, so
				// only the first failure is reported.
				response.getWriter().print("申请人为空");
				return;
			}
			if (main == null||StringUtil.isEmpty(main.getCusName())) {
				response.getWriter().print("客户名称为空");
				return;
			}
			if (detailList == null || detailList.isEmpty()) {
				response.getWriter().print("可推广型号为空");
				return;
			}
			if (pmList == null || pmList.isEmpty()) {
				response.getWriter().print("PM节点审批人为空");
				return;
			}
			if (vpList == null || vpList.isEmpty()) {
				response.getWriter().print("VP节点审批人为空");
				return;
			}

			// 跟Session中取附件
			List<Attachment> attachments = null;
			String attachKey = AttachmentForMobileAction.ATTACH_SESSION;
			// With a null key the bare ATTACH_SESSION name is looked up.
			if (key != null)
				attachKey += key;
			if (session.get(attachKey) != null) {
				attachments = (List<Attachment>) session.get(attachKey);
			}

			List<TUser> pm = new ArrayList<TUser>();
			List<TUser> vp = new ArrayList<TUser>();
			if(pmList != null && !pmList.isEmpty()){
				// pmList and vpList hold emails; findByEmail turns each list into the users passed
				// to save as PM and VP approvers.
				pm = userService.findByEmail(pmList);
			}
			if(vpList != null && !vpList.isEmpty()){
				vp = userService.findByEmail(vpList);
			}
			// The number is set on main before save so that it is stored with the record.
			main.setCogobuyNo(o2oApprovalService.createCogobuyNo());
			Integer id = o2oApprovalService.save(main, detailList,
					attachments, getO2OSessionUser(),salesTeam, pm, vp);
			// Reply format is success_<id>_<weixinId>, e.g. id 42 and weixinId abc give
			// success_42_abc, and a null weixinId prints as null; a null id prints nothing.
			if (id != null) {
				response.getWriter().print("success_"+id+"_"+weixinId);
			}
		} catch (Exception e) {
			// Any failure while reading the session, writing or saving gives the same database
			// message.
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}

	/**
	 * 显示助手信息
	 */
	public String show() throws Exception {
		// The id is checked before the session, so a missing id reports its own message even when
		// no user is resolved.
		if(approvalId == null){
			promptMessage = "申请ID无效";
			return "o2oError";
		}
		// 校验SESSION
		String validateStr = validateO2oSessionUser();
		if (!StringUtil.isEmpty(validateStr)) return "o2oError";
		main = o2oApprovalService.findById(approvalId);
		if(main == null){
			promptMessage = "ID为对应审批流程为空";
			return "o2oError";
		}
		// The flow is looked up by the O2O assessment parent name plus the record id;
		// haveAuthority and flowIsDelOrDone are set for the view to read.
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.O2OASSESS.getParentName(), main.getId());
		haveAuthority = flowProcess.canApproval(getO2OSessionUser().getId());
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(main.getStatus());
		return "show";
	}
	
	/**
	 * 显示助手信息
	 */
	public String webshow() throws Exception {
		if(approvalId == null){
			promptMessage = "申请ID无效";
			return "o2oError";
		}
		// 校验SESSION
		String validateStr = validateO2oSessionUser();
		if (!StringUtil.isEmpty(validateStr)) return "o2oError";
		main = o2oApprovalService.findById(approvalId);
		if(main == null){
			promptMessage = "ID为对应审批流程为空";
			return "o2oError";
		}
		// Same steps as show; only the success result differs, and errors still return o2oError
		// rather than webo2oError.
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.O2OASSESS.getParentName(), main.getId());
		haveAuthority = flowProcess.canApproval(getO2OSessionUser().getId());
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(main.getStatus());
		return "webshow";
	}

	/**
	 * 所有授权流程列表
	 * 
	 */
	public String list() throws Exception {
		if (getO2OSessionUser() == null) {
			promptMessage = "当前用户SESSION过期";
			return "o2oError";
		}
		//销售管理员登录，查询所有单据
		Set<String> functionUrlSet =  (Set<String>) session.get("user_authority_url");
		if(functionUrlSet == null){
			functionUrlSet = userRoleService.findFunctionUrlByUser(getO2OSessionUser());
		}
		if(functionUrlSet != null && functionUrlSet.contains("/weixinApproval/o2oApproval_suplist"))
			pages = o2oApprovalService.findSupPages("A", getO2OSessionUser(),pageNo, pageSize,main);
		else
			pages = o2oApprovalService.findPages("A", getO2OSessionUser(),pageNo, pageSize,main);
		return "list";
	}
	
	/**
	 * 网页端流程列表
	 * 
	 */
	public String weblist() throws Exception {
		if (getO2OSessionUser() == null) {
			promptMessage = "当前用户SESSION过期";
			return "webo2oError";
		}
		o2oLoginUserId = getO2OSessionUser().getId();
		//销售管理员登录，查询所有单据
		Set<String> functionUrlSet =  (Set<String>) session.get("user_authority_url");
		if(functionUrlSet == null){
			functionUrlSet = userRoleService.findFunctionUrlByUser(getO2OSessionUser());
		}
		if(functionUrlSet != null && functionUrlSet.contains("/weixinApproval/o2oApproval_suplist"))
			pages = o2oApprovalService.findSupPages("A", getO2OSessionUser(),pageNo, pageSize,main);
		else
			pages = o2oApprovalService.findPages("A", getO2OSessionUser(),pageNo, pageSize,main);
		return "weblist";
	}

	/**
	 * 待审批流程列表
	 * 
	 */
	public String pendding() throws Exception {
		if (getO2OSessionUser() == null) {
			promptMessage = "当前用户SESSION过期";
			return "o2oError";
		}
		// Pending filter with a null main, so request search fields do not narrow this list.
		pages = o2oApprovalService.findPages("P", getO2OSessionUser(),pageNo, pageSize,null);

		return "pendding";
	}
	
	/**
	 * 网页端待审批流程列表
	 * 
	 */
	public String webpendding() throws Exception {
		if (getO2OSessionUser() == null) {
			promptMessage = "当前用户SESSION过期";
			return "webo2oError";
		}
		pages = o2oApprovalService.findPages("P", getO2OSessionUser(),pageNo, pageSize,null);

		return "webpendding";
	}
	
	/**
	 * 审批
	 * @throws Exception
	 */
	public void approval() throws Exception
	{
		// These handlers write plain text and return nothing; callers get success or a reason
		// string.
		if(approvalId==null)
		{
			response.getWriter().print("数据不完整");
			return;
		}
		
		if (getO2OSessionUser() == null) {
			response.getWriter().print("当前用户SESSION过期");
			return;
		}
		
		try {
			// The approval call is made only when canApproval allows the session user on the
			// current flow node.
			flowProcess = flowApprovalProcessService
					.getFlowProcess(FlowApprovalConstants.AppType.O2OASSESS.getParentName(), approvalId);
			haveAuthority = flowProcess.canApproval(getO2OSessionUser().getId());
			if (haveAuthority) {
				
				flowApprovalService.approval(
						FlowApprovalConstants.AppType.O2OASSESS.getParentName(), approvalId,
						getO2OSessionUser(),null);
				//评论
				if(!StringUtil.isEmpty(opinion)){
					// The opinion is saved after the approval succeeds; if saving it throws, the
					// approval has already been made but the reply is the database message.
					o2oApprovalService.saveOpinion(approvalId,opinion,getO2OSessionUser(),notes);
				}
				response.getWriter().print("success");
				return ;
			}
			response.getWriter().print("用户没有审批权限");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	/**
	 * 授权无效
	 * @throws Exception
	 */
	public void invalid() throws Exception
	{
		if(approvalId==null)
		{
			response.getWriter().print("数据不完整");
			return;
		}
		
		if (getO2OSessionUser() == null) {
			response.getWriter().print("当前用户SESSION过期");
			return;
		}
		
		try {
			// Marks the flow invalid and then stores the optional opinion; any exception yields
			// the bare error reply without a stack trace.
			flowApprovalService.approvalInvalid(FlowApprovalConstants.AppType.O2OASSESS.getParentName(), approvalId,
					getO2OSessionUser(),null);
			if(!StringUtil.isEmpty(opinion)){
				o2oApprovalService.saveOpinion(approvalId,opinion,getO2OSessionUser(),notes);
			}
			response.getWriter().print("success");
			return ;
		} catch (Exception e) {
			response.getWriter().print("error");
		}
	}
	
	/**
	 * 评论
	 * @throws Exception
	 */
	public void addComment() throws Exception
	{
		if(approvalId==null)
		{
			response.getWriter().print("数据不完整");
			return;
		}
		
		if(StringUtil.isEmpty(opinion)){
			response.getWriter().print("评论内容为空");
			return;
		}
		
		if (getO2OSessionUser() == null) {
			response.getWriter().print("当前用户SESSION过期");
			return;
		}
		
		try {
			// The comment is tied to the record through parent name and parentId, with status 1
			// and identical create and update times.
			Comment comment = new Comment();
			comment.setContent(opinion);
			Date date = new Date();
			comment.setCreateTime(date);
			comment.setParent(FlowApprovalConstants.AppType.O2OASSESS.getParentName());
			comment.setParentId(approvalId);
			comment.setStatus("1");
			comment.setUpdateTime(date);
			comment.setUser(getO2OSessionUser());
			commentService.add(comment,null);
			response.getWriter().print("success");
			return ;
		} catch (Exception e) {
			response.getWriter().print("error");
		}
	}
	
	/**
	 * 维护订单
	 * @throws Exception
	 */
	public void addOrder() throws Exception
	{
		if(approvalId==null)
		{
			response.getWriter().print("数据不完整");
			return;
		}
		
		if(salesOrders==null || salesOrders.size()==0){
			response.getWriter().print("订单内容为空");
			return;
		}
		
		if (getO2OSessionUser() == null) {
			response.getWriter().print("当前用户SESSION过期");
			return;
		}
		
		// Builds a JSON array of id and purchaseOrderNo strings, e.g. orders (5, PO1) and (6, PO2)
		// give [{"id":"5","purchaseOrderNo":"PO1"},{"id":"6","purchaseOrderNo":"PO2"}].
		StringBuffer sb= new StringBuffer();
		sb.append("[");
		for(SalesOrder salesOrder : salesOrders){
			// One incomplete order aborts the whole request before any flow change.
			if(salesOrder.getId()==null || StringUtil.isEmpty(salesOrder.getPurchaseOrderNo())){
				response.getWriter().print("订单内容为空");
				return;
			}
				sb.append("{");
				sb.append("\"id\":\""+salesOrder.getId());
				sb.append("\",");
				sb.append("\"purchaseOrderNo\":\""+salesOrder.getPurchaseOrderNo());
				sb.append("\"},");
			}
		// Drops the comma after the last object; the list is known to be non-empty here, so the
		// last character is always that comma.
		String str = sb.substring(0, sb.length()-1);
		// The opinion field is overwritten with the JSON and handed to updateO2oOrder, so any
		// opinion sent with this request is not used.
		opinion = str+"]";
		try {
			//判断当前用户是否有审批权限
			
			flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.O2OASSESS.getParentName(), approvalId);
			haveAuthority = flowProcess.canApproval(getO2OSessionUser().getId());
			if (haveAuthority) {
				//进行审批完成
				
				flowApprovalService.approvalToDone(FlowApprovalConstants.AppType.O2OASSESS.getParentName(),
						approvalId, getO2OSessionUser(),null);
				// Orders are stored only after approvalToDone has completed the flow.
				o2oApprovalService.updateO2oOrder(approvalId,opinion);
				response.getWriter().print("success");
				return ;
			}
			response.getWriter().print("用户没有审批权限");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	public String findPurchaseOrderNo(){
		try {
			// The q parameter is passed unchanged as the search text, and results go under
			// saleOrderList.
			String purchaseOrderNo = request.getParameter("q");
			ajaxResultMap = new HashMap<String,Object>();
			ajaxResultMap.put("saleOrderList", o2oApprovalService.findSalesOrder(purchaseOrderNo));
			return SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
			// SUCCESS is returned even on failure, in which case the map holds no result key.
			return SUCCESS;
		}
	}
	
	
	public void del() throws Exception {
		if (approvalId == null) {
			response.getWriter().print("数据不完整");
			return;
		}
		if (getO2OSessionUser() == null) {
			response.getWriter().print("当前用户SESSION过期");
			return;
		}
		try {
			// The service decides the reply text, which is written as is.
			String str = o2oApprovalService.delById(approvalId,getO2OSessionUser());
			response.getWriter().print(str);
		} catch (Exception e) {
			response.getWriter().print("error");
		}

	}
	
	@Override
	public String getParent() {
		// The same parent name keys every flow, approval and comment call in this class.
		return FlowApprovalConstants.AppType.O2OASSESS.getParentName();
	}

	public IUserService getUserService() {
		return userService;
	}

	public void setUserService(IUserService userService) {
		this.userService = userService;
	}

	public String getPromptMessage() {
		return promptMessage;
	}

	public void setPromptMessage(String promptMessage) {
		this.promptMessage = promptMessage;
	}

	public String getWeixinId() {
		return weixinId;
	}

	public void setWeixinId(String weixinId) {
		this.weixinId = weixinId;
	}

	public List<TUser> getSalesTeam() {
		return salesTeam;
	}

	public void setSalesTeam(List<TUser> salesTeam) {
		this.salesTeam = salesTeam;
	}

	public O2oMain getMain() {
		return main;
	}

	public void setMain(O2oMain main) {
		this.main = main;
	}

	public List<O2oDetail> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<O2oDetail> detailList) {
		this.detailList = detailList;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
	
	public List<String> getProductLines() {
		return productLines;
	}

	public void setProductLines(List<String> productLines) {
		this.productLines = productLines;
	}

	public Integer getApprovalId() {
		return approvalId;
	}

	public void setApprovalId(Integer approvalId) {
		this.approvalId = approvalId;
	}

	public String getOpinion() {
		return opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public List<String> getPmList() {
		return pmList;
	}

	public void setPmList(List<String> pmList) {
		this.pmList = pmList;
	}

	public List<String> getVpList() {
		return vpList;
	}

	public void setVpList(List<String> vpList) {
		this.vpList = vpList;
	}

	public void setUserRoleService(IUserRoleService userRoleService) {
		this.userRoleService = userRoleService;
	}

	public List<SalesOrder> getSalesOrders() {
		return salesOrders;
	}

	public void setSalesOrders(List<SalesOrder> salesOrders) {
		this.salesOrders = salesOrders;
	}

	public Integer getO2oLoginUserId() {
		return o2oLoginUserId;
	}

	public void setO2oLoginUserId(Integer o2oLoginUserId) {
		this.o2oLoginUserId = o2oLoginUserId;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
}

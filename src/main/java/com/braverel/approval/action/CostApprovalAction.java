/*
 * Web action behind the cost reimbursement forms for the daily, travel and dept categories. The
 * entry and copy pages fill lookup lists and a fresh key for the view. create validates the
 * submitted approval and saves it with a serial number that carries a category prefix. show and
 * the approval methods read and advance the flow stored under the parent name T_CostApproval.
 * Fields serve as both input and output: methods read values such as costApproval, key, backupId
 * and costApprovalIds, then fill lists and flags that the getters expose. Methods returning void
 * write a plain-text reply such as success, success_<id> or error instead of naming a view.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.CostApproval;
import com.braverel.approval.po.CostApprovalCopy;
import com.braverel.approval.po.CostApprovalStatuss;
import com.braverel.approval.po.CostDailyCollect;
import com.braverel.approval.po.CostDailyDetail;
import com.braverel.approval.po.CostDailyDetailCopy;
import com.braverel.approval.po.CostDailyTraffic;
import com.braverel.approval.po.CostDailyTrafficCopy;
import com.braverel.approval.po.CostDepartmentCollect;
import com.braverel.approval.po.CostDepartmentDetail;
import com.braverel.approval.po.CostHistory;
import com.braverel.approval.po.CostStatistics;
import com.braverel.approval.po.CostTravelCollect;
import com.braverel.approval.po.CostTravelCollectCopy;
import com.braverel.approval.po.CostTravelDetail;
import com.braverel.approval.po.CostTravelDetailCopy;
import com.braverel.approval.po.DailyCostType;
import com.braverel.approval.po.DepartmentCostType;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.PMDispatchSumMonth;
import com.braverel.approval.po.Region;
import com.braverel.approval.po.SalesDispatchSumMonth;
import com.braverel.approval.po.Transport;
import com.braverel.approval.po.TravelCity;
import com.braverel.approval.service.IBorrowMoneyService;
import com.braverel.approval.service.ICostApprovalService;
import com.braverel.approval.service.ICostLimitService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IDepartmentService;
import com.braverel.service.IMasterService;
import com.braverel.service.ISerialService;
import com.braverel.service.IUserRoleService;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Extends ApprovalBaseAction and uses the response, session, pages, flowProcess, mails, userMails,
 * defaultUsers and flag fields it inherits, along with getSessionUser, because this class declares
 * none of them.
 */
public class CostApprovalAction extends ApprovalBaseAction {

	private static final long serialVersionUID = -2323798327777959516L;
	
	@Autowired
	private ICostApprovalService costApprovalService;
	
	@Autowired
	private ISerialService serialService;
	
	@Autowired
	private IUserService userService;
	
	@Autowired
	private IMasterService masterService;
	
	@Autowired
	private IDepartmentService departmentService;
	
	@Autowired
	private IUserRoleService userRoleService;
	
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	
	@Autowired
	private IFlowApprovalService flowApprovalService;
	
	@Autowired
	private ICostLimitService costLimitService;
	
	@Autowired
	private IBorrowMoneyService borrowMoneyService;
	
	/**
	 * Reloaded by id of the session user in converCreateApprovalParameters and in several other
	 * methods. dailyIndex, copyDaily and backupDaily read its BU name after that load, so the load
	 * must run first.
	 */
	private TUser currentUser;
	
	/**
	 * Each entry page sets this to the current clock milliseconds. create appends it to
	 * S_attachment to name the session attribute that holds uploaded attachments, so the form has
	 * to post the same key back. When key is null, create looks under plain S_attachment.
	 */
	private String key;
	
	/**
	 * Default return path, exposed through getReturnUrl; setReturnUrl can replace it.
	 */
	private String returnUrl = "/approval/cost_allApproval";
	
	/** 基础成本审批单的主表 */
	private CostApproval costApproval;
	
	/**
	 * allApproval fills this with every constant of the status enum, for use by the list page.
	 */
	private CostApprovalStatuss[] costApprovalStatuss;
	
	/** 批量审批的审批单ID */
	private List<Integer> costApprovalIds;
	
	private List<TBu> buList;
	
	private List<TDepartment> deptList;
	
	private List<Region> regionList;
	
	private List<TCurrency> currencyList;
	
	private List<Transport> transportList;
	
	private List<DailyCostType> dailyCostTypeList;
	
	private List<CostTravelCollect> travelCollectList;
	
	private List<CostTravelDetail> travelDetailList;
	
	private List<CostDailyDetail> dailyDetailList;
	
	private List<CostDailyCollect> dailyCollectList;
	
	private List<CostDailyTraffic> dailyTrafficList;
	
	private List<CostDepartmentDetail> deptDetailList;
	
	private List<CostDepartmentCollect> deptCollectList;
	
	private List<DepartmentCostType> deptCostTypeList;
	
	/**
	 * show sets this when checkIsFinanceCheck accepts the flow's current status. It adds the
	 * creator's mail to defaultUsers and allows the outstanding debt to be loaded.
	 */
	private boolean createOrCheck = false;
	
	/**
	 * show sets this from checkIsAssistantCheck on the flow's current status.
	 */
	private boolean assistantCheck = false;
	
	/**
	 * True in show when the viewer is the creator of the approval. It also allows the debt lookup.
	 */
	private boolean createMan = false;
	
	/**
	 * Each ajax lookup that returns success creates this map fresh, and it holds only that call's
	 * results under fixed keys: travelMax, travelCityList, salesDispatchs or pmDispatchs.
	 */
	private Map<String, Object> ajaxResultMap;
	
	/**
	 * Input to findTravelMax: the id of the travel place whose limit is requested.
	 */
	private Integer travelPlaceId;
	
	/**
	 * Filled by copyTravel and backupTravel for the view. findTravelMax uses a local variable and
	 * leaves this field as it was.
	 */
	private BigDecimal travelMax;
	
	private TravelCity city;
	
	/**
	 * Input to credit. When it is null, the reply is error and no lookup runs.
	 */
	private Integer currentUserId;
	
	/**
	 * Draft loaded by backupDaily or backupTravel. Its detail rows are stored as delimited
	 * strings, which the revert methods split apart again.
	 */
	private CostApprovalCopy costApprovalCopy;
	
	private List<CostDailyDetailCopy> dailyDetailCopyList;
	
	private List<CostDailyTrafficCopy> dailyTrafficCopyList;
	
	private List<CostTravelDetailCopy> travelDetailCopyList;
	
	private List<CostTravelCollectCopy> travelCollectCopyList;
	
	/**
	 * Id of the draft that deleteBackup should remove.
	 */
	private Integer backupId;
	
	/**
	 * Separates the fields within one stored row. String.split reads it as a regex, but ':', '#'
	 * and '%' have no special meaning there, so both separators match literally.
	 */
	private String wordSeparator = ":#:";
	
	/**
	 * Separates the rows within a stored detail string.
	 */
	private String sentenceSeparator = ":%:";
	
	private List<CostStatistics> dailyList;
	
	private List<CostStatistics> travelList;
	
	private List<CostStatistics> airList;
	
	private CostHistory costHistory;
	
	/**
	 * findSalePMDispatch fills this, and salesDispatchSumMonths, from the creator id and create
	 * time of the submitted costApproval.
	 */
	private PMDispatchSumMonth[] pmDispatchSumMonths;
	
	private SalesDispatchSumMonth[] salesDispatchSumMonths;
	
	/**
	 * Prepares the new travel form: the shared lookups, the travel transports, the session user's
	 * cost history as of now, and a fresh key for the attachment lookup.
	 */
	public String travelIndex()  throws Exception {
		converCreateApprovalParameters();
        transportList = masterService.findTransportList("travel");
        costHistory = costApprovalService.costApprovalServiceCostHistory(new Date(), getSessionUser().getId());
		key = System.currentTimeMillis()+"";
		return "travelIndex";
	}
	
	/**
	 * Replaces the subsidy with 1.25 on each transport that already has one and leaves null
	 * subsidies null. It changes the list in place, so transportList shows the new values. For
	 * example, subsidies [null, 0.8] become [null, 1.25]; 1.25 is exact in binary, so the
	 * BigDecimal holds exactly 1.25.
	 */
	private void changeSubsidy(List<Transport> transportList) {
		for (Transport ts : transportList) {
	        if (ts.getSubsidy() != null) {
	        	ts.setSubsidy(new BigDecimal(1.25));
	        }
        }
	}
	
	/**
	 * Works like travelIndex for the daily form, using daily transports and daily cost types.
	 * converCreateApprovalParameters runs first because the BU check reads the currentUser it
	 * loads.
	 */
	public String dailyIndex()  throws Exception{
		converCreateApprovalParameters();
		// 交通工具
		transportList = masterService.findTransportList("daily");
		// Only users whose BU is named ETS get the subsidy override. A user with no BU skips it
		// and sees the listed values.
		if (currentUser.getBu() != null && "ETS".equals(currentUser.getBu().getName())) {
			changeSubsidy(transportList);
		}
		// 日常费用类别
		dailyCostTypeList = masterService.findDailyCostTypeList("daily");
		costHistory = costApprovalService.costApprovalServiceCostHistory(new Date(), getSessionUser().getId());
		key = System.currentTimeMillis()+"";
		return "dailyIndex";
	}
	
	/**
	 * The department form needs no transports or cost history. It loads all department cost types
	 * and the daily cost types filtered by dept.
	 */
	public String departmentIndex() throws Exception {
		converCreateApprovalParameters();
		// 部门费用类别
		deptCostTypeList = costApprovalService.findAllDeptCostType();
		// 日常费用类别
		dailyCostTypeList = masterService.findDailyCostTypeList("dept");
		key = System.currentTimeMillis()+"";
		return "departmentIndex";
	}
	
	/**
	 * Loads the current user and the lists shared by every create and copy page: BUs, departments
	 * that have a BU, regions and currencies.
	 */
	private void converCreateApprovalParameters() throws Exception {
		// 获取当前用户信息 
		currentUser = userService.findUser(getSessionUser().getId());
		buList = masterService.findBu();
        deptList = departmentService.findByBuIsNotNull();
        regionList = masterService.findRegionList();
        currencyList = masterService.findCurrencyList();
    }
	
	/**
	 * Ajax lookup of the travel limit for the user's BU and role ids at travelPlaceId. The result
	 * goes only into ajaxResultMap. A user without a BU makes getBu().getId() throw, and that
	 * exception leaves this method.
	 */
	public String findTravelMax() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		// Content type and encoding are set before any output, so the client reads the reply as
		// UTF-8.
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		currentUser = userService.findUser(getSessionUser().getId());
		Integer buId = currentUser.getBu().getId();
		// 获取当前用户的角色列表
		List<Integer> roles = userRoleService.findRoleIdListByUser(currentUser);
        // 根据角色、bu获取出差上限
		BigDecimal travelMax = costApprovalService.findTravelMax(buId, roles, travelPlaceId);
		ajaxResultMap.put("travelMax", travelMax);
		return "success";
	}
	
	public String findSalePMDispatch() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		// With no costApproval submitted, the map stays empty and the reply is still success.
		if (costApproval != null) {
			
			// PM 派遣时间 
			pmDispatchSumMonths = costApprovalService.findPMDispatchSumMonths(costApproval.getCreateUserId(), costApproval.getCreateTime());
			salesDispatchSumMonths = costApprovalService.findSalesDispatchSumMonths(costApproval.getCreateUserId(), costApproval.getCreateTime());
			
			ajaxResultMap.put("salesDispatchs", salesDispatchSumMonths);
			ajaxResultMap.put("pmDispatchs", pmDispatchSumMonths);
		}
		
		return "success";
	}
	
	/**
	 * 查询出差城市
	 * @return
	 * @throws Exception
	 */
	public String findTravelCity() throws Exception {
		
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		
		// Returns every travel city and reads nothing from the request.
		List<TravelCity> list = masterService.findTravelCity();
		ajaxResultMap.put("travelCityList", list);
		return "success";
	}
	
	/**
	 * Resolves the approvers and mail lists for an approval that has not been submitted yet. Every
	 * path returns the mail view; subCodeNotExisted and nodeNoApprovalUser tell the view which
	 * case failed. A missing BU, a missing session user or any exception sets subCodeNotExisted.
	 */
	public String showConfirmMail() throws Exception {
        // The flow is chosen by cost BU, so without it no node lookup is attempted.
        if (costApproval == null || getSessionUser() == null || costApproval.getCostBuId() == null) {
        	subCodeNotExisted = true;
        	return "mail";
        }
        try {
        	// 组织审批流程
            List<FlowApprovalProcess> fapList = flowApprovalService
                    .findFapForCost(costApproval.getCostBuId(), costApproval.getTotalSum(), null,
                            getSessionUser());

            // Nodes depend on the cost BU and the total sum. An empty result, or a built process
            // in which some node has no user, sets nodeNoApprovalUser.
            if (fapList == null || fapList.isEmpty()) {
            	nodeNoApprovalUser = true;
            	return "mail";
            }
            // 获取启动流程
            flowProcess = flowApprovalProcessService.getFlowProcess(fapList);
            if (!flowProcess.nodeHaveUser()) {
            	nodeNoApprovalUser = true;
            	return "mail";
            }

            // userMails and defaultUsers are filled only when every node has an approver.
            userMails = flowProcess.getUserMails();
            defaultUsers = flowProcess.getDefaultMails();
            return "mail";
        } catch (Exception e) {
            e.printStackTrace();
            subCodeNotExisted = true;
        }
        return "mail";
    }
	
	/**
	 * Replies with success_ followed by the user's cost limit, or with error. A null limit prints
	 * success_null because of string concatenation.
	 */
	public void credit() throws Exception {
		if (currentUserId == null) {
			response.getWriter().print("error");
			return;
		}
		try {
			BigDecimal credit = costLimitService.findUserCostLimit(currentUserId);
			response.getWriter().print("success_"+credit);
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}
	
	/**
	 * Validates the form, attaches the session files found through key, assigns a serial number,
	 * saves, and replies success_<id> or an error text. Validation also copies the submitted
	 * detail lists onto costApproval, so it has to run before the save.
	 */
	public void create() throws Exception {
		// 1. 前台输入的验证
		String validStr = validateInputForCreate(costApproval);
		if (!StringUtil.isEmpty(validStr)) {
			response.getWriter().print(validStr);
			return;
		}
		List<Attachment> attachments = null;
        String attachKey = "S_attachment";
        if (key != null) {
        	attachKey += key;
        }
        // Attachments are looked up only by key. When nothing is stored under that name, null goes
        // to saveCostApproval.
        if (session.get(attachKey) != null) {
        	attachments = (List<Attachment>) session.get(attachKey);
        }
		try{
			// 2. 生成单据号
			String dataFormat = "yyyyMM";
			// The prefix letter depends on the category: G for daily, T for travel, V for dept. It
			// goes before the serial from saveAndfindSerial, which is called with the yyyyMM
			// pattern and 3. A category outside these three is saved with no serial set here.
			if ("daily".equals(costApproval.getCategory())) {
				costApproval.setSerialNo("G"+serialService.saveAndfindSerial(TSerialType.COST_DAILY.getType(), dataFormat, 3));
			} else if ("travel".equals(costApproval.getCategory())) {
				costApproval.setSerialNo("T"+serialService.saveAndfindSerial(TSerialType.COST_TRAVEL.getType(),dataFormat,3));
			} else if ("dept".equals(costApproval.getCategory())) {
				costApproval.setSerialNo("V"+serialService.saveAndfindSerial(TSerialType.COST_DEPT.getType(), dataFormat, 3));
			}
			// 新增审批信息
			Integer id = costApprovalService.saveCostApproval(costApproval, getSessionUser(), mails, attachments);
			// A null id is treated as a failed insert. Only daily approvals are then imported to
			// CRM under the session user's nick name. If importCRM throws, the approval is already
			// saved, yet the reply is the generic connection text.
			if (id != null) {
				// 导入CRM
				if ("daily".equals(costApproval.getCategory())) {
					costApprovalService.importCRM(id, getSessionUser().getNickName());
				}
				response.getWriter().print("success_"+id);
			} else {
				response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
			}
		}catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
		}catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}

	/**
	 * Returns the first failing message, or null when every check passes. It checks the header
	 * fields first, then fields only travel or dept need. Along the way it copies each non-empty
	 * submitted list onto costApproval, and lists copied before a failing check stay attached.
	 * Null or empty lists leave whatever costApproval already holds.
	 */
	private String validateInputForCreate(CostApproval costApproval) {
		if (costApproval == null) {
			return "数据验证失败，请截屏并联系管理员";
		}
		if (StringUtil.isEmpty(costApproval.getCategory())) {
			return "报销类型错误";
		}
		if (costApproval.getCreateUserId() == null || StringUtil.isEmpty(costApproval.getCreateUserName())) {
			return "用户状态异常，请重新登录";
		}
		TUser sessionUser = getSessionUser();
		// The submitted creator id must equal the session user's id, so a form cannot be filed
		// under another user.
		if (sessionUser == null || !costApproval.getCreateUserId().equals(sessionUser.getId())) {
			return "用户状态异常，请重新登录";
		}
		if (costApproval.getBuId() == null || StringUtil.isEmpty(costApproval.getBuName())) {
			return "BU不能为空";
		}
		if (costApproval.getRegionId() == null) {
			return "区域不能为空";
		}
		if (costApproval.getDepartmentId() == null || StringUtil.isEmpty(costApproval.getDepartmentName())) {
			return "部门不能为空";
		}
		if (costApproval.getCurrencyId() == null || StringUtil.isEmpty(costApproval.getCurrencyName())) {
			return "币种不能为空";
		}
		if (dailyDetailList != null && !dailyDetailList.isEmpty()) {
			costApproval.setDailyDetailList(dailyDetailList);
		}
		if (dailyCollectList != null && !dailyCollectList.isEmpty()) {
			costApproval.setDailyCollectList(dailyCollectList);
		}
		if (dailyTrafficList != null && !dailyTrafficList.isEmpty()) {
			costApproval.setDailyTrafficList(dailyTrafficList);
		}
		// Only travel requires a start date, end date, purpose and place name. Other categories
		// skip these checks.
		if ("travel".equals(costApproval.getCategory())) {
			if (costApproval.getStartDate() == null) {
				return "出差开始日期不能为空";
			}
			if (costApproval.getEndDate() == null) {
				return "出差结束日期不能为空";
			}
			if (StringUtil.isEmpty(costApproval.getTravelPurpose())) {
				return "出差目的不能为空";
			}
			if (StringUtil.isEmpty(costApproval.getTravelPlaceName())) {
				return "出差地点不能为空";
			}
		}
		if (travelCollectList != null && !travelCollectList.isEmpty()) {
			costApproval.setTravelCollectList(travelCollectList);
		}
		if (travelDetailList != null && !travelDetailList.isEmpty()) {
			costApproval.setTravelDetailList(travelDetailList);
		}
		// Only dept requires both the id and the name of the department cost type.
		if ("dept".equals(costApproval.getCategory())) {
			if (costApproval.getDepartmentCostTypeId() == null || StringUtil.isEmpty(costApproval.getDepartmentCostTypeName())) {
				return "部门费用类别不能为空";
			}
		}
		if (deptDetailList != null && !deptDetailList.isEmpty()) {
			costApproval.setDeptDetailList(deptDetailList);
		}
		if (deptCollectList != null && !deptCollectList.isEmpty()) {
			costApproval.setDeptCollectList(deptCollectList);
		}
		return null;
	}
	
	/**
	 * Lists mode P pages for the session user, with an empty CostApproval as the filter.
	 */
	public String index() throws Exception {
		pages = costApprovalService.findPages(new CostApproval(), "P", getSessionUser(), pageNo, pageSize);
		return "index";
	}
	
	/**
	 * 查询所有审批列表
	 * @return
	 * @throws Exception
	 */
	public String allApproval() throws Exception {
		// Lists mode A pages. When no costApproval is submitted, an empty one is the filter, so
		// both branches differ only in the filter they pass.
		currentUser = userService.findUser(getSessionUser().getId());
		buList = masterService.findBu();
        deptList = departmentService.findByBuIsNotNull();
        costApprovalStatuss = CostApprovalStatuss.values();
		if (costApproval == null) {
			pages = costApprovalService.findPages(new CostApproval(), "A", getSessionUser(), pageNo, pageSize);
			return "all";
		}
		pages = costApprovalService.findPages(costApproval, "A", getSessionUser(), pageNo, pageSize);
		return "all";
	}
	
	/**
	 * Loads one approval and its flow, then sets the flags the view needs. haveAuthority comes
	 * from whether the session user can approve now; flowIsDelOrDone comes from the record status;
	 * createOrCheck, assistantCheck and createMan come from the current step and the creator. A
	 * missing id or record throws IllegalArgumentException.
	 */
	public String show() throws Exception {
		if (costApproval == null || costApproval.getId() == null) {
			throw new IllegalArgumentException("ID为null");
		} 
		costApproval = costApprovalService.findById(costApproval.getId());
		if (costApproval == null) {
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		flowProcess = flowApprovalProcessService.getFlowProcess("T_CostApproval", costApproval.getId());
		haveAuthority = flowProcess.canApproval(getSessionUser().getId());
		
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(costApproval.getStatus());
		createOrCheck = costApprovalService.checkIsFinanceCheck(flowProcess.getCurrentStatus());
		assistantCheck = costApprovalService.checkIsAssistantCheck(flowProcess.getCurrentStatus());
		createMan = costApproval.getCreateUserId().equals(getSessionUser().getId());
		
		userMails = flowProcess.getUserMails();
		// 为最后一次审批时，邮件加入所有的监控人员
		if (flowProcess.nodeLastApproval()) {
			defaultUsers = flowProcess.getDefaultMails();
		}
		if (createOrCheck) {
			defaultUsers.add(flowProcess.getCreateUserMail());
		}
		
		// The outstanding debt is filled from the creator's borrowing balance only when none is
		// stored yet, and only for the finance checker or the creator.
		if (costApproval.getDebt() == null && (createOrCheck || createMan) ) {
			costApproval.setDebt(borrowMoneyService.findUserBalance(costApproval.getCreateUserId()));
		}
		
		// Cost history applies only to daily and travel. It is taken as of the approval's create
		// time for its creator, not as of now for the viewer.
		if ("daily".equals(costApproval.getCategory())
				|| "travel".equals(costApproval.getCategory())) {
			costHistory = costApprovalService.costApprovalServiceCostHistory(costApproval.getCreateTime(), costApproval.getCreateUserId());
		}
		
		return "show";
	}
	
	/**
	 * 复制已经报销过的出差
	 * @return
	 * @throws Exception
	 */
	public String copyTravel() throws Exception {
		// Opens a new travel form seeded from a past approval. It loads the same lookups as
		// travelIndex, plus the limit and the city for that approval's travel place.
		if (costApproval == null || costApproval.getId() == null) {
			throw new IllegalArgumentException("ID为null");
		}
		// 根据审批单Id查找审批单信息
		costApproval = costApprovalService.findById(costApproval.getId());
		if (costApproval == null) {
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		
		converCreateApprovalParameters();
		
		transportList = masterService.findTransportList("travel");
		costHistory = costApprovalService.costApprovalServiceCostHistory(new Date(), getSessionUser().getId());
		
		key = System.currentTimeMillis()+"";
		
        // 获取当前用户信息 
        currentUser = userService.findUser(getSessionUser().getId());
        Integer buId = currentUser.getBu().getId();
        
        // 获取当前用户的角色列表
        List<Integer> roles = userRoleService.findRoleIdListByUser(currentUser);
        
        // The limit uses the current user's BU and roles but the copied approval's place. The
        // value therefore reflects the user's standing now, not the original creator's.
        travelMax = costApprovalService.findTravelMax(buId, roles, costApproval.getTravelPlaceId());
        
        city = masterService.findTravelCity(costApproval.getTravelPlaceId());
		return "travelCopy";
	}
	/**
	 * 复制已经报销过的日常
	 * @return
	 * @throws Exception
	 */
	public String copyDaily() throws Exception {
		if (costApproval == null || costApproval.getId() == null) {
			throw new IllegalArgumentException("ID为null");
		}
		// 根据审批单Id查找审批单信息
		costApproval = costApprovalService.findById(costApproval.getId());
		if (costApproval == null) {
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		
		converCreateApprovalParameters();
		
		// The transports load after converCreateApprovalParameters so that the ETS check can read
		// the freshly loaded currentUser.
		transportList = masterService.findTransportList("daily");
		costHistory = costApprovalService.costApprovalServiceCostHistory(new Date(), getSessionUser().getId());
		
		if ("ETS".equals(currentUser.getBu().getName())) {
			changeSubsidy(transportList);
		}
		// 日常费用类别
		dailyCostTypeList = masterService.findDailyCostTypeList("daily");
		
		key = System.currentTimeMillis()+"";
		return "dailyCopy";
	}
	/**
	 * 复制已经报销过的部门
	 * @return
	 * @throws Exception
	 */
	public String copyDept() throws Exception {
		if (costApproval == null || costApproval.getId() == null) {
			throw new IllegalArgumentException("ID为null");
		}
		// 根据审批单Id查找审批单信息
		costApproval = costApprovalService.findById(costApproval.getId());
		if (costApproval == null) {
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		// Only the approval itself is loaded. The dept copy view gets no lookup lists and no new
		// key from this method.
		return "deptCopy";
	}
	 
	/**
	 * For an assistant step, approval runs twice. First it runs as the session user with no mails.
	 * Then it runs again as the approver of the node current after that step, or as the session
	 * user if no such approver exists, this time with mails. Without authority, or on any
	 * exception, the reply is error.
	 */
	public void assistantApproval() throws Exception {
		if (costApproval == null || costApproval.getId() == null) {
			response.getWriter().print("error");
			return;
		}
		try {
			// 获取审批流程
			flowProcess = flowApprovalProcessService.getFlowProcess("T_CostApproval", costApproval.getId());
			haveAuthority = flowProcess.canApproval(getSessionUser().getId());
			if (haveAuthority) {
				// 审批流程，修改后台数据，暂不发送邮件
				flowApprovalService.approval("T_CostApproval", costApproval.getId(), getSessionUser(), null);
				// 获取下一个审批流程对应的审批人
				FlowApprovalProcess next = flowApprovalProcessService.findCurrentByParentAndParentId("T_CostApproval",costApproval.getId());
				TUser nextApprovalUser = getSessionUser();
				if (next != null && next.getApprovalUser() != null) {
					nextApprovalUser = next.getApprovalUser();
				}
				// 再次发送邮件
				flowApprovalService.approval("T_CostApproval", costApproval.getId(), nextApprovalUser, mails);
				response.getWriter().print("success");
			} else {
				response.getWriter().print("error");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}
	
	/**
	 * Stores the debt value submitted in costApproval before approving as the session user with
	 * mails. Both steps run only when the session user may approve the current node.
	 */
	public void costFinanceApproval() throws Exception {
		if (costApproval == null || costApproval.getId() == null) {
			response.getWriter().print("error");
			return;
		}
		try {
			// 获取审批流程
			flowProcess = flowApprovalProcessService.getFlowProcess("T_CostApproval", costApproval.getId());
			haveAuthority = flowProcess.canApproval(getSessionUser().getId());
			if (haveAuthority) {
				// 修改 应还 字段 
				costApprovalService.updateCostApprovalDebt(costApproval);
				// 审批并发送邮件
				flowApprovalService.approval("T_CostApproval", costApproval.getId(), getSessionUser(), mails);
				response.getWriter().print("success");
			} else {
				response.getWriter().print("error");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}
	
	/**
	 * Loads the approval for printing without checking authority. A missing record leaves
	 * costApproval null for the view instead of throwing.
	 */
	public String print() throws Exception {
		if (costApproval == null || costApproval.getId() == null) {
			throw new IllegalArgumentException("ID为null");
		}
		costApproval = costApprovalService.findById(costApproval.getId());
		return "print";
	}
	
	/**
	 * Approves every listed id in one service call. A null or empty list replies error without
	 * calling the service.
	 */
	public void approvalAll() throws Exception {
		if (costApprovalIds == null || costApprovalIds.isEmpty()) {
			response.getWriter().print("error");
			return;
		}
		try {
			costApprovalService.approvalAll(costApprovalIds, getSessionUser());
			response.getWriter().print("success");
		} catch (Exception e) {
			response.getWriter().print("error");
			e.printStackTrace();
		}
	}
	
	public String backupList() throws Exception {
		pages = costApprovalService.findBackupPages(getSessionUser(), pageNo, pageSize);
		return "backupList";
	}
	
	/**
	 * Deletes a draft only when it exists and belongs to the session user. Any other case, and any
	 * exception, replies error, and in those cases nothing is printed to the log.
	 */
	public void deleteBackup() throws Exception {
		if (backupId == null) {
			response.getWriter().print("error");
			return;
		}
		try {
			// 只能删除本人的备份
			CostApprovalCopy backup = costApprovalService.findCostApprovalCopyById(backupId);
			if (backup == null || !getSessionUser().getId().equals(backup.getCreateUserId())) {
				response.getWriter().print("error");
				return;
			}
			costApprovalService.deleteBackup(backupId);
			response.getWriter().print("success");
		} catch (Exception e) {
			response.getWriter().print("error");
		}
	}
	
	
	/**
	 * Restores a daily draft whose id arrives as costApproval.id, so costApproval must be
	 * submitted. A missing draft gets only a new key and no lookup lists. A draft of another
	 * category loads nothing and keeps the submitted key. Both cases still return the daily view.
	 */
	public String backupDaily() throws Exception {
		costApprovalCopy = costApprovalService.findCostApprovalCopyById(costApproval.getId());
		if (costApprovalCopy == null) {
			key = System.currentTimeMillis()+"";
			return "dailyIndex";
		} else if ("daily".equals(costApprovalCopy.getCategory())) {
			// 还原日常 明细 以及行程
			revertDaily(costApprovalCopy);
			
			converCreateApprovalParameters();
			// 交通工具
			transportList = masterService.findTransportList("daily");
			
			costHistory = costApprovalService.costApprovalServiceCostHistory(new Date(), getSessionUser().getId());
			
			if ("ETS".equals(currentUser.getBu().getName())) {
				changeSubsidy(transportList);
			}
			// 日常费用类别
			dailyCostTypeList = masterService.findDailyCostTypeList("daily");
			key = System.currentTimeMillis()+"";
		}
		return "dailyIndex";
	}
	
	/**
	 * Restores a travel draft in the same way as backupDaily, and also rebuilds the limit and the
	 * city when the draft has a travel place.
	 */
	public String backupTravel() throws Exception {
		costApprovalCopy = costApprovalService.findCostApprovalCopyById(costApproval.getId());
		if (costApprovalCopy == null) {
			key = System.currentTimeMillis()+"";
			return "travelIndex";
		} else if ("travel".equals(costApprovalCopy.getCategory())) {
			// 还原出差 明细 以及汇总
			revertTravel(costApprovalCopy);
			converCreateApprovalParameters();
			// 交通工具
			transportList = masterService.findTransportList("travel");
			
			costHistory = costApprovalService.costApprovalServiceCostHistory(new Date(), getSessionUser().getId());
			
			key = System.currentTimeMillis()+"";

			currentUser = userService.findUser(getSessionUser().getId());
            // A user with no BU is allowed here, and findTravelMax then receives a null BU id.
            Integer buId = currentUser.getBu() != null ? currentUser.getBu().getId() : null;
            // 获取当前用户的角色列表
            List<Integer> roles = userRoleService.findRoleIdListByUser(currentUser);
            // The place id is stored as text. An empty value skips both lookups, and a non-numeric
            // value makes new Integer throw NumberFormatException.
            if (!StringUtil.isEmpty(costApprovalCopy.getTravelPlaceId())) {
            	travelMax = costApprovalService.findTravelMax(buId, roles, new Integer(costApprovalCopy.getTravelPlaceId()));
            	city = masterService.findTravelCity(new Integer(costApprovalCopy.getTravelPlaceId()));
            }
		}
		return "travelIndex";
	}
	
	/**
	 * Rebuilds the daily detail rows and traffic rows of the draft into the copy lists the daily
	 * view reads.
	 */
	private void revertDaily(CostApprovalCopy costApprovalCopy) {
		dailyDetailCopyList = revertDailyDetails(costApprovalCopy.getDailyDetailString());
		dailyTrafficCopyList = revertDailyTraffics(costApprovalCopy.getDailyTrafficString());
	}

	/**
	 * Turns the stored string back into one detail object per row. A null string makes split
	 * throw, and an empty string yields one blank detail, because splitting empty text returns a
	 * single empty element.
	 */
	private List<CostDailyDetailCopy> revertDailyDetails(String dailyDetailString) {
		List<CostDailyDetailCopy> details = new ArrayList<CostDailyDetailCopy>();
		// With no limit, trailing empty rows are dropped. For example, "a:#:b:#:c:#:d:#:e:%:"
		// gives one row.
		String[] sentences = dailyDetailString.split(sentenceSeparator);
		for (int i = 0;i<sentences.length;i++) {
			String sentence = sentences[i];
			CostDailyDetailCopy detail = new CostDailyDetailCopy();
			// The -1 limit keeps trailing empty fields. For example, "d:#:c1:#:n1:#:9:#:" gives
			// five words with the last one empty, so a blank description still passes the length
			// check.
			String[] words = sentence.split(wordSeparator, -1);
			// A row with any other field count is still added as a blank object, so the row
			// positions are kept.
			if (words.length == 5) {
				// An empty date stays null instead of being passed to getDateByString.
				if (!"".equals(words[0])) {
					detail.setDate(CommonUtil.getDateByString(words[0]));
				}
				detail.setDailyCostCode(words[1]);
				detail.setDailyCostName(words[2]);
				detail.setSum(words[3]);
				detail.setDescription(words[4]);
			}
			details.add(detail);
		}
		return details;
	}

	private List<CostDailyTrafficCopy> revertDailyTraffics(String dailyTrafficString) {
		List<CostDailyTrafficCopy> traffics = new ArrayList<CostDailyTrafficCopy>();
		// Unlike the detail rows, a trailing separator here adds one final blank row. For example,
		// "r1:%:" gives ["r1", ""], which makes two traffic objects.
		String[] sentences = dailyTrafficString.split(sentenceSeparator,-1);// -1 保留末尾的空串
		for (int i = 0;i<sentences.length;i++) {
			String sentence = sentences[i];
			CostDailyTrafficCopy traffic = new CostDailyTrafficCopy();
			String[] words = sentence.split(wordSeparator, -1);// -1 保留末尾的空串
			// Ten fields in order: date, transport id, transport name, customer, destination,
			// kilometers, bridge fees, parking fees, subsidy and sum. All except the date are kept
			// as text.
			if (words.length == 10) {
				if (!"".equals(words[0])) {
					traffic.setDate(CommonUtil.getDateByString(words[0]));
				}
				
				traffic.setTransportId(words[1]);
				traffic.setTransportName(words[2]);
				traffic.setCustomerName(words[3]);
				traffic.setToPlace(words[4]);
				traffic.setKilometer(words[5]);
				traffic.setBridgeFees(words[6]);
				traffic.setParkingFees(words[7]);
				traffic.setSubsidy(words[8]);
				traffic.setSum(words[9]);
			}
			traffics.add(traffic);
		}
		return traffics;
	}
	
	/**
	 * Rebuilds the travel detail rows and summary rows into the copy lists the travel view reads.
	 */
	private void revertTravel(CostApprovalCopy costApprovalCopy) {
		travelDetailCopyList = revertTravelDetails(costApprovalCopy.getTravelDetailString());
		travelCollectCopyList = revertTravelCollects(costApprovalCopy.getTravelCollectString());
	}

	private List<CostTravelDetailCopy> revertTravelDetails(String travelDetailString) {
		List<CostTravelDetailCopy> details = new ArrayList<CostTravelDetailCopy>();
		String[] sentences = travelDetailString.split(sentenceSeparator, -1);
		for (int i = 0; i < sentences.length; i++) {
			String sentence = sentences[i];
			CostTravelDetailCopy detail = new CostTravelDetailCopy();
			String[] words = sentence.split(wordSeparator,-1);
			// Fifteen fields. Word 0 is the cost type name, word 1 the date, and word 7 the end
			// date; empty dates stay null. The remaining words fill the transport, place, sum,
			// stay, customer, person count, other and transfer place fields in the order written.
			if (words.length == 15) {
				detail.setTravelCostTypeName(words[0]);
				if (!"".equals(words[1])) {
					detail.setDate(CommonUtil.getDateByString(words[1]));
				}
				detail.setTransportId(words[2]);
				detail.setTransportName(words[3]);
				detail.setFromPlace(words[4]);
				detail.setToPlace(words[5]);
				detail.setSum(words[6]);
				if (!"".equals(words[7])) {
					detail.setEndDate(CommonUtil.getDateByString(words[7]));
				}
				detail.setAccommodation(words[8]);
				detail.setHotel(words[9]);
				detail.setUnitPrice(words[10]);
				detail.setCustomerName(words[11]);
				detail.setNumOfperson(words[12]);
				detail.setOthers(words[13]);
				detail.setTransferPlace(words[14]);
			}
			details.add(detail);
		}
		return details;
	}

	private List<CostTravelCollectCopy> revertTravelCollects(String travelCollectString) {
		List<CostTravelCollectCopy> collects = new ArrayList<CostTravelCollectCopy>();
		String[] sentences = travelCollectString.split(sentenceSeparator, -1);
		for (int i = 0;i<sentences.length;i++) {
			String sentence = sentences[i];
			CostTravelCollectCopy collect = new CostTravelCollectCopy();
			String[] words = sentence.split(wordSeparator, -1);
			// Two fields: the cost type name and the remark. For example, "hotel:#:" gives
			// ["hotel", ""] because of the -1 limit, so it is restored with an empty remark
			// instead of being left blank.
			if (words.length == 2) {
				collect.setTravelCostTypeName(words[0]);
				collect.setRemark(words[1]);
			}
			collects.add(collect);
		}
		return collects;
	}
	
	/**
	 * The same parent name this class passes to getFlowProcess, findCurrentByParentAndParentId and
	 * approval.
	 */
	public String getParent() {
		return "T_CostApproval";
	}
	
	public String getTypeCode() {
		return "COST";
	}
	
	/**
	 * These getters expose fixed codes to the views. daily, travel and dept match the category
	 * values compared in create, validateInputForCreate and show.
	 */
	public String getDaily() {
		return "daily";
	}
	public String getTravel() {
		return "travel";
	}
	public String getDept() {
		return "dept";
	}
	public String getTransport() {
		return "transport";
	}
	public String getStay() {
		return "stay";
	}
	public String getEntertain() {
		return "entertain";
	}
	public String getTicket() {
		return "ticket";
	}
	public String getOthers() {
		return "others";
	}
	public String getEnterCode() {
		return "enter";
	}
	public String getCommunicationCode() {
		return "communication";
	}
	public String getTrafficCode() {
		return "traffic";
	}

	@Override
	public TUser getCurrentUser() {
		return currentUser;
	}

	@Override
	public void setCurrentUser(TUser currentUser) {
		this.currentUser = currentUser;
	}

	public List<TBu> getBuList() {
		return buList;
	}

	public void setBuList(List<TBu> buList) {
		this.buList = buList;
	}

	public List<TDepartment> getDeptList() {
		return deptList;
	}

	public void setDeptList(List<TDepartment> deptList) {
		this.deptList = deptList;
	}

	public List<Region> getRegionList() {
		return regionList;
	}

	public void setRegionList(List<Region> regionList) {
		this.regionList = regionList;
	}

	public List<TCurrency> getCurrencyList() {
		return currencyList;
	}

	public void setCurrencyList(List<TCurrency> currencyList) {
		this.currencyList = currencyList;
	}

	public List<Transport> getTransportList() {
		return transportList;
	}

	public void setTransportList(List<Transport> transportList) {
		this.transportList = transportList;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public CostApproval getCostApproval() {
		return costApproval;
	}

	public void setCostApproval(CostApproval costApproval) {
		this.costApproval = costApproval;
	}

	public List<CostTravelCollect> getTravelCollectList() {
		return travelCollectList;
	}

	public void setTravelCollectList(List<CostTravelCollect> travelCollectList) {
		this.travelCollectList = travelCollectList;
	}

	public List<CostTravelDetail> getTravelDetailList() {
		return travelDetailList;
	}

	public void setTravelDetailList(List<CostTravelDetail> travelDetailList) {
		this.travelDetailList = travelDetailList;
	}

	public Integer getTravelPlaceId() {
		return travelPlaceId;
	}

	public void setTravelPlaceId(Integer travelPlaceId) {
		this.travelPlaceId = travelPlaceId;
	}

	public boolean isCreateOrCheck() {
		return createOrCheck;
	}

	public void setCreateOrCheck(boolean createOrCheck) {
		this.createOrCheck = createOrCheck;
	}

	public List<CostDailyDetail> getDailyDetailList() {
		return dailyDetailList;
	}

	public void setDailyDetailList(List<CostDailyDetail> dailyDetailList) {
		this.dailyDetailList = dailyDetailList;
	}

	public List<CostDailyCollect> getDailyCollectList() {
		return dailyCollectList;
	}

	public void setDailyCollectList(List<CostDailyCollect> dailyCollectList) {
		this.dailyCollectList = dailyCollectList;
	}

	public List<CostDailyTraffic> getDailyTrafficList() {
		return dailyTrafficList;
	}

	public void setDailyTrafficList(List<CostDailyTraffic> dailyTrafficList) {
		this.dailyTrafficList = dailyTrafficList;
	}

	public List<CostDepartmentDetail> getDeptDetailList() {
		return deptDetailList;
	}

	public void setDeptDetailList(List<CostDepartmentDetail> deptDetailList) {
		this.deptDetailList = deptDetailList;
	}

	public List<Integer> getCostApprovalIds() {
		return costApprovalIds;
	}

	public void setCostApprovalIds(List<Integer> costApprovalIds) {
		this.costApprovalIds = costApprovalIds;
	}

	public List<DepartmentCostType> getDeptCostTypeList() {
		return deptCostTypeList;
	}

	public void setDeptCostTypeList(List<DepartmentCostType> deptCostTypeList) {
		this.deptCostTypeList = deptCostTypeList;
	}

	public List<DailyCostType> getDailyCostTypeList() {
		return dailyCostTypeList;
	}

	public void setDailyCostTypeList(List<DailyCostType> dailyCostTypeList) {
		this.dailyCostTypeList = dailyCostTypeList;
	}

	public boolean isAssistantCheck() {
		return assistantCheck;
	}

	public void setAssistantCheck(boolean assistantCheck) {
		this.assistantCheck = assistantCheck;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public CostApprovalStatuss[] getCostApprovalStatuss() {
		return costApprovalStatuss;
	}

	public void setCostApprovalStatuss(CostApprovalStatuss[] costApprovalStatuss) {
		this.costApprovalStatuss = costApprovalStatuss;
	}

	public List<CostDepartmentCollect> getDeptCollectList() {
		return deptCollectList;
	}

	public void setDeptCollectList(List<CostDepartmentCollect> deptCollectList) {
		this.deptCollectList = deptCollectList;
	}

	public BigDecimal getTravelMax() {
		return travelMax;
	}

	public void setTravelMax(BigDecimal travelMax) {
		this.travelMax = travelMax;
	}

	public CostApprovalCopy getCostApprovalCopy() {
		return costApprovalCopy;
	}

	public void setCostApprovalCopy(CostApprovalCopy costApprovalCopy) {
		this.costApprovalCopy = costApprovalCopy;
	}

	public List<CostDailyDetailCopy> getDailyDetailCopyList() {
		return dailyDetailCopyList;
	}

	public void setDailyDetailCopyList(List<CostDailyDetailCopy> dailyDetailCopyList) {
		this.dailyDetailCopyList = dailyDetailCopyList;
	}

	public List<CostDailyTrafficCopy> getDailyTrafficCopyList() {
		return dailyTrafficCopyList;
	}

	public void setDailyTrafficCopyList(List<CostDailyTrafficCopy> dailyTrafficCopyList) {
		this.dailyTrafficCopyList = dailyTrafficCopyList;
	}

	public List<CostTravelDetailCopy> getTravelDetailCopyList() {
		return travelDetailCopyList;
	}

	public void setTravelDetailCopyList(List<CostTravelDetailCopy> travelDetailCopyList) {
		this.travelDetailCopyList = travelDetailCopyList;
	}

	public List<CostTravelCollectCopy> getTravelCollectCopyList() {
		return travelCollectCopyList;
	}

	public void setTravelCollectCopyList(List<CostTravelCollectCopy> travelCollectCopyList) {
		this.travelCollectCopyList = travelCollectCopyList;
	}

	public Integer getBackupId() {
		return backupId;
	}

	public void setBackupId(Integer backupId) {
		this.backupId = backupId;
	}

	public List<CostStatistics> getDailyList() {
		return dailyList;
	}

	public void setDailyList(List<CostStatistics> dailyList) {
		this.dailyList = dailyList;
	}

	public List<CostStatistics> getTravelList() {
		return travelList;
	}

	public void setTravelList(List<CostStatistics> travelList) {
		this.travelList = travelList;
	}

	public TravelCity getCity() {
		return city;
	}

	public void setCity(TravelCity city) {
		this.city = city;
	}

	public Integer getCurrentUserId() {
		return currentUserId;
	}

	public void setCurrentUserId(Integer currentUserId) {
		this.currentUserId = currentUserId;
	}

	public boolean isCreateMan() {
		return createMan;
	}

	public void setCreateMan(boolean createMan) {
		this.createMan = createMan;
	}

	public List<CostStatistics> getAirList() {
		return airList;
	}

	public void setAirList(List<CostStatistics> airList) {
		this.airList = airList;
	}

	public CostHistory getCostHistory() {
		return costHistory;
	}

	public void setCostHistory(CostHistory costHistory) {
		this.costHistory = costHistory;
	}

	public PMDispatchSumMonth[] getPmDispatchSumMonths() {
		return pmDispatchSumMonths;
	}

	public void setPmDispatchSumMonths(PMDispatchSumMonth[] pmDispatchSumMonths) {
		this.pmDispatchSumMonths = pmDispatchSumMonths;
	}

	public SalesDispatchSumMonth[] getSalesDispatchSumMonths() {
		return salesDispatchSumMonths;
	}

	public void setSalesDispatchSumMonths(SalesDispatchSumMonth[] salesDispatchSumMonths) {
		this.salesDispatchSumMonths = salesDispatchSumMonths;
	}

	/**
	 * Returns /approval/cost_allApproval unless setReturnUrl has replaced it.
	 */
	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
}

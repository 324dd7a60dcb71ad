/*
 * Manages yearly cost limits per user for administrators. `index` loads the limits of one year
 * (the current year by default) for the session user and regroups the flat result into a tree for
 * display. `change` updates one entry and `add` creates an entry for a year/user pair. Both answer
 * with plain text instead of a view. Any exception in them is logged and turned into an error
 * text.
 */
package com.braverel.approval.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.approval.po.TCostLimitConstants;
import com.braverel.approval.po.TCostLimitUtilPO;
import com.braverel.approval.service.ICostLimitService;
import com.braverel.util.CommonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class CostLimitAction extends AdminBaseAction {

	private static final long serialVersionUID = 142489747189777673L;
	
	@Autowired
	private ICostLimitService costLimitService;
	private Integer year;
	private Integer userId;
	private TCostLimitUtilPO clup;
	private List<TCostLimitUtilPO> clupList;
	
	/**
	 * Exposes the shared BYTE_YES constant through a getter so views can compare against it.
	 */
	public Byte getByteYes(){
		return TCostLimitConstants.BYTE_YES;
	}
	
	public String index()throws Exception{
		if(year == null){
			year = CommonUtil.getYearByDate(new Date());
		}
		clupList = converCLUP(costLimitService.findCostLimit(year,getSessionUser().getId()));
		
		return "index";
	}

	/**
	 * Returns null for a null or empty list. Every entry gets a sub-list of the entries whose
	 * parentId equals its userId, which makes deeper levels reachable through nested sub-lists.
	 * Only level-1 entries are returned as roots. Example: A (userId 5, level 1) and B (parentId
	 * 5, level 2) give A.subList = [B] and a result of [A].
	 */
	private List<TCostLimitUtilPO> converCLUP(List<TCostLimitUtilPO> src) {
		if(src== null || src.isEmpty())return null;
		int len = src.size();
		for (int i = 0; i < len; i++) {
			TCostLimitUtilPO clup = src.get(i);
			List<TCostLimitUtilPO> subList = new ArrayList<TCostLimitUtilPO>();
			// Compares every pair of entries, so the work grows with the square of the list size.
			for (int j = 0; j < len; j++) {
				if(clup.getUserId().equals(src.get(j).getParentId())){
					subList.add(src.get(j));
				}
			}
			clup.setSubList(subList);
		}
		List<TCostLimitUtilPO> target = new ArrayList<TCostLimitUtilPO>();
		for (int i = 0; i < len; i++) {
			TCostLimitUtilPO clup = src.get(i);
			if(clup.getLevel().equals(1)){
				target.add(clup);
			}
		}
		return target;
	}
	
	/**
	 * An update needs a bound entry carrying both a user id and a year.
	 */
	private boolean isIllegalInput(){
		if(clup== null||clup.getUserId()== null||clup.getYear() == null)return true;
		return false;
	}
	/**
	 * Writes "inputIllegal" when validation fails, "success" when the update completes, or "error"
	 * on any exception.
	 */
	public void change()throws Exception{
		try {
			if(isIllegalInput()){
				response.getWriter().print("inputIllegal");
				return ;
			}
			costLimitService.update(clup,getSessionUser());
			response.getWriter().print("success");
		} catch (Exception e) {
			log.info(e);
			response.getWriter().print("error");
		}
	}
	
	/**
	 * Runs its checks in order: year present, user present, no existing limit for that year and
	 * user. The first check that fails writes its message and stops. Service failures write a
	 * "server busy" message.
	 */
	public void add()throws Exception{
		try {
			if(year == null ){
				response.getWriter().print("年份不能为空");
				return;
			}
			
			if(userId == null ){
				response.getWriter().print("输入用户为空");
				return;
			}
			
			if(costLimitService.userAlreadyExists(year,userId)){
				response.getWriter().print("该用户在对应的年已经存在额度设置，请查看");
				return;
			}
			
			costLimitService.add(year,userId);
			response.getWriter().print("success");
		} catch (Exception e) {
			log.info(e);
			response.getWriter().print("服务器繁忙，请联系管理员或稍后再试");
		}
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public TCostLimitUtilPO getClup() {
		return clup;
	}

	public void setClup(TCostLimitUtilPO clup) {
		this.clup = clup;
	}

	public List<TCostLimitUtilPO> getClupList() {
		return clupList;
	}

	public void setClupList(List<TCostLimitUtilPO> clupList) {
		this.clupList = clupList;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}

/*
 * Builds the ordered approval steps for a cost request from a list of per-rule approval settings.
 * The public converFAP first merges every entry into one aggregate instance: it collects cc
 * addresses split on semicolons and, for each role, a list of distinct resolved users. If any
 * entry names a role but has no resolved user for it, the whole merge returns null. The private
 * converFAP then turns the aggregate into FlowApprovalProcess steps: the applicant first, then one
 * group per non-empty role in a fixed order (the ogm group only above an amount limit), then a
 * closing step.
 */
package com.braverel.approval.po;

import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An instance plays two parts: an input entry that carries a role code plus its resolved user for
 * each role, or the merged aggregate, where only the code, the ccList and the per-role user lists
 * (the *ulist fields) are filled.
 */
public class TApprovalListCost {
	private Integer id;// 审批表ID
	
	/**
	 * Semicolon-separated cc addresses; the merge splits them and appends each one not already in
	 * ccList.
	 */
	private String cc;

	/**
	 * Filled only on the aggregate; stays null when no entry has a cc value.
	 */
	private List<String> ccList;

	private Integer bu;

	private String emp;

	/**
	 * Each role below uses the same three fields: a code string, the resolved user that must be
	 * non-null whenever the code is non-empty, and a list that only the aggregate fills.
	 */
	private String leader;

	private TUser leaderUser;

	private List<TUser> leaderulist;

	private String mgr;

	private TUser mgrUser;

	private List<TUser> mgrulist;

	private String asvp;

	private TUser asvpUser;

	private List<TUser> asvpulist;

	private String vp;

	private TUser vpUser;

	private List<TUser> vpulist;

	private String asgm;

	private TUser asgmUser;

	private List<TUser> asgmulist;

	private String gm;

	private TUser gmUser;

	private List<TUser> gmulist;
	
	/**
	 * The ogm group becomes a step only when the total amount exceeds
	 * CostConstants.TOTAL_AMOUNT_LIMIT.
	 */
	private String ogm;
	
	private TUser ogmUser;
	
	private List<TUser> ogmulist;
	
	private String ot; // 表示采购审核

	private TUser otUser;

	private List<TUser> otulist;

	private String ar;

	private TUser arUser;

	private List<TUser> arulist;
	/**
	 * 根据申请人和上级转换角色
	 * @param createUser 申请人
	 */
	public static List<FlowApprovalProcess> converFAP(List<TApprovalListCost> list, TUser createUser, Integer parentId, BigDecimal totalMoney){
		// Returns null for a null or empty list or a missing applicant, so callers must handle
		// null as well as a list.
		if(list == null||list.isEmpty()||createUser == null){
			return null;
		}
		// A fresh aggregate, so nothing from the input entries is changed while merging.
		TApprovalListCost costflow = new TApprovalListCost();
		for(TApprovalListCost alcost:list){
			// Null entries are skipped and do not abort the merge.
			if(alcost == null){
				continue;
			}
			// Cc values merge without duplicates and keep first-seen order, e.g. "a;b" then "b;c"
			// gives [a, b, c].
			if(!StringUtil.isEmpty(alcost.getCc())){
				if(costflow.getCcList() == null){
					costflow.setCcList(new ArrayList<String>());
				}
				String[] ccArray = alcost.getCc().split(";");
				if(ccArray != null){
					for(int i=0;i<ccArray.length;i++){
						if(!costflow.getCcList().contains(ccArray[i])){
							costflow.getCcList().add(ccArray[i]);
						}
					}
				}
			}
			// The aggregate keeps the code of the last entry that sets this role. A code without a
			// resolved user stops the merge at once and returns null, discarding everything
			// gathered so far.
			if(!StringUtil.isEmpty(alcost.getLeader())){
				costflow.setLeader(alcost.getLeader());
				if(alcost.getLeaderUser() == null){
					return null;
				}
				if(costflow.getLeaderulist() == null){
					costflow.setLeaderulist(new ArrayList<TUser>());
				}
				// Duplicates are found with List.contains, so whether two users count as one
				// depends on TUser's equals.
				if(!costflow.getLeaderulist().contains(alcost.getLeaderUser())){
					costflow.getLeaderulist().add(alcost.getLeaderUser());
				}
			}
			if(!StringUtil.isEmpty(alcost.getMgr())){
				costflow.setMgr(alcost.getMgr());
				if(alcost.getMgrUser() == null){
					return null;
				}
				if(costflow.getMgrulist() == null){
					costflow.setMgrulist(new ArrayList<TUser>());
				}
				if(!costflow.getMgrulist().contains(alcost.getMgrUser())){
					costflow.getMgrulist().add(alcost.getMgrUser());
				}
			}
			if(!StringUtil.isEmpty(alcost.getAsvp())){
				costflow.setAsvp(alcost.getAsvp());
				if(alcost.getAsvpUser() == null){
					return null;
				}
				if(costflow.getAsvpulist() == null){
					costflow.setAsvpulist(new ArrayList<TUser>());
				}
				if(!costflow.getAsvpulist().contains(alcost.getAsvpUser())){
					costflow.getAsvpulist().add(alcost.getAsvpUser());
				}
			}
			if(!StringUtil.isEmpty(alcost.getVp())){
				costflow.setVp(alcost.getVp());
				if(alcost.getVpUser() == null){
					return null;
				}
				if(costflow.getVpulist() == null){
					costflow.setVpulist(new ArrayList<TUser>());
				}
				if(!costflow.getVpulist().contains(alcost.getVpUser())){
					costflow.getVpulist().add(alcost.getVpUser());
				}
			}
			if(!StringUtil.isEmpty(alcost.getAsgm())){
				costflow.setAsgm(alcost.getAsgm());
				if(alcost.getAsgmUser() == null){
					return null;
				}
				if(costflow.getAsgmulist() == null){
					costflow.setAsgmulist(new ArrayList<TUser>());
				}
				if(!costflow.getAsgmulist().contains(alcost.getAsgmUser())){
					costflow.getAsgmulist().add(alcost.getAsgmUser());
				}
			}
			if(!StringUtil.isEmpty(alcost.getGm())){
				costflow.setGm(alcost.getGm());
				if(alcost.getGmUser() == null){
					return null;
				}
				if(costflow.getGmulist() == null){
					costflow.setGmulist(new ArrayList<TUser>());
				}
				if(!costflow.getGmulist().contains(alcost.getGmUser())){
					costflow.getGmulist().add(alcost.getGmUser());
				}
			}
			
			if(!StringUtil.isEmpty(alcost.getOgm())){
				costflow.setOgm(alcost.getOgm());
				if(alcost.getOgmUser() == null){
					return null;
				}
				if(costflow.getOgmulist() == null){
					costflow.setOgmulist(new ArrayList<TUser>());
				}
				if(!costflow.getOgmulist().contains(alcost.getOgmUser())){
					costflow.getOgmulist().add(alcost.getOgmUser());
				}	
			}
			if(!StringUtil.isEmpty(alcost.getOt())){
				costflow.setOt(alcost.getOt());
				if(alcost.getOtUser() == null){
					return null;
				}
				if(costflow.getOtulist() == null){
					costflow.setOtulist(new ArrayList<TUser>());
				}
				if(!costflow.getOtulist().contains(alcost.getOtUser())){
					costflow.getOtulist().add(alcost.getOtUser());
				}
			}
			if(!StringUtil.isEmpty(alcost.getAr())){
				costflow.setAr(alcost.getAr());
				if(alcost.getArUser() == null){
					return null;
				}
				if(costflow.getArulist() == null){
					costflow.setArulist(new ArrayList<TUser>());
				}
				if(!costflow.getArulist().contains(alcost.getArUser())){
					costflow.getArulist().add(alcost.getArUser());
				}
			}
		}
		// The merged aggregate goes to the overload that lays out the step order.
		return converFAP(costflow, createUser,parentId,totalMoney);
	}
	
	private static List<FlowApprovalProcess> converFAP(TApprovalListCost approvalCost, TUser createUser, Integer id, BigDecimal totalMoney){
		if(approvalCost == null||createUser == null){
			return null;
		}
		// Steps use flag S for the applicant, N for each role approver and E for the closing step,
		// which has a null user and the final index. All steps share one timestamp.
		List<FlowApprovalProcess> list = new ArrayList<FlowApprovalProcess>();
		int approvalIndex = 1;//审核顺序
		Date now = new Date();
		list.add(createFAPByCost(id, approvalIndex, now, createUser, CostApprovalStatuss.APPROVAL_EMP,"S", approvalCost.getCcList()));
		approvalIndex++;
		if(approvalIndex<2){
			return null;
		}
		// Every user of one role gets the same index, and the index advances once per non-empty
		// role, so skipped roles leave no gap. Example: two leaders, no mgr, one vp and nothing
		// else gives applicant 1, leaders 2 and 2, vp 3, and the closing step 4.
		if(approvalCost.getLeaderulist()!=null&&!approvalCost.getLeaderulist().isEmpty()){
			for(TUser user:approvalCost.getLeaderulist()){
				list.add(createFAPByCost(id, approvalIndex, now, user, CostApprovalStatuss.APPROVAL_LEADER,"N", approvalCost.getCcList()));
			}
			approvalIndex++;
		}
		if(approvalCost.getMgrulist()!=null&&!approvalCost.getMgrulist().isEmpty()){
			for(TUser user:approvalCost.getMgrulist()){
				list.add(createFAPByCost(id, approvalIndex, now, user,CostApprovalStatuss.APPROVAL_MGR,"N", approvalCost.getCcList()));
			}
			approvalIndex++;
		}
		if(approvalCost.getAsvpulist()!=null&&!approvalCost.getAsvpulist().isEmpty()){
			for(TUser user:approvalCost.getAsvpulist()){
				list.add(createFAPByCost(id, approvalIndex, now, user,CostApprovalStatuss.APPROVAL_AS_VP,"N", approvalCost.getCcList()));
			}
			approvalIndex++;
		}
		if(approvalCost.getVpulist()!=null&&!approvalCost.getVpulist().isEmpty()){
			for(TUser user:approvalCost.getVpulist()){
				list.add(createFAPByCost(id, approvalIndex, now, user, CostApprovalStatuss.APPROVAL_VP,"N", approvalCost.getCcList()));
			}
			approvalIndex++;
		}
		if(approvalCost.getAsgmulist()!=null&&!approvalCost.getAsgmulist().isEmpty()){
			for(TUser user:approvalCost.getAsgmulist()){
				list.add(createFAPByCost(id, approvalIndex, now, user, CostApprovalStatuss.APPROVAL_AS_GM,"N", approvalCost.getCcList()));
			}
			approvalIndex++;
		}
		if(approvalCost.getGmulist()!=null&&!approvalCost.getGmulist().isEmpty()){
			for(TUser user:approvalCost.getGmulist()){
				list.add(createFAPByCost(id, approvalIndex, now, user, CostApprovalStatuss.APPROVAL_GM,"N", approvalCost.getCcList()));
			}
			approvalIndex++;
		}
		// compareTo below zero means the amount is strictly greater than the limit. An amount
		// equal to the limit, or a null amount, leaves out the ogm group and does not advance the
		// index.
		if(totalMoney!=null&&CostConstants.TOTAL_AMOUNT_LIMIT.compareTo(totalMoney)<0){
			if(approvalCost.getOgmulist()!=null&&!approvalCost.getOgmulist().isEmpty()){
				for(TUser user:approvalCost.getOgmulist()){
					list.add(createFAPByCost(id, approvalIndex, now, user, CostApprovalStatuss.APPROVAL_OGM,"N", approvalCost.getCcList()));
				}
				approvalIndex++;
			}
		}
		// The ot and ar groups come after the amount check, so they are included whenever their
		// lists are non-empty, whatever the amount.
		if(approvalCost.getOtulist()!=null&&!approvalCost.getOtulist().isEmpty()){
			for(TUser user:approvalCost.getOtulist()){
				list.add(createFAPByCost(id, approvalIndex, now, user, CostApprovalStatuss.APPROVAL_OT,"N", approvalCost.getCcList()));
			}
			approvalIndex++;
		}
		if(approvalCost.getArulist()!=null&&!approvalCost.getArulist().isEmpty()){
			for(TUser user:approvalCost.getArulist()){
				list.add(createFAPByCost(id, approvalIndex, now, user, CostApprovalStatuss.APPROVAL_F,"N", approvalCost.getCcList()));
			}
			approvalIndex++;
		}
		//finish 
		list.add(createFAPByCost(id, approvalIndex, now, null, CostApprovalStatuss.APPROVAL_DONE,"E", approvalCost.getCcList()));
		return list;
	}
	/**
	 * Every step gets the same table name, type and definition strings, plus the code and flow
	 * status name from the given status and one null argument. Each call passes the same ccList
	 * reference from the aggregate.
	 */
	private static FlowApprovalProcess createFAPByCost(Integer id, int approvalIndex, Date now, TUser user, CostApprovalStatuss costStatus,
			String flag, List<String> ccList) {
		return new FlowApprovalProcess("T_CostApproval", id, "COST", "cost_def", approvalIndex, now, user, costStatus.getCode(), costStatus.getFlowStatusName(),
				flag, null, ccList);
	}
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getBu() {
		return bu;
	}

	public void setBu(Integer bu) {
		this.bu = bu;
	}

	public String getEmp() {
		return emp;
	}

	public void setEmp(String emp) {
		this.emp = emp;
	}

	public String getLeader() {
		return leader;
	}

	public void setLeader(String leader) {
		this.leader = leader;
	}

	public TUser getLeaderUser() {
		return leaderUser;
	}

	public void setLeaderUser(TUser leaderUser) {
		this.leaderUser = leaderUser;
	}

	public List<TUser> getLeaderulist() {
		return leaderulist;
	}

	public void setLeaderulist(List<TUser> leaderulist) {
		this.leaderulist = leaderulist;
	}

	public String getMgr() {
		return mgr;
	}

	public void setMgr(String mgr) {
		this.mgr = mgr;
	}

	public TUser getMgrUser() {
		return mgrUser;
	}

	public void setMgrUser(TUser mgrUser) {
		this.mgrUser = mgrUser;
	}

	public List<TUser> getMgrulist() {
		return mgrulist;
	}

	public void setMgrulist(List<TUser> mgrulist) {
		this.mgrulist = mgrulist;
	}

	public String getAsvp() {
		return asvp;
	}

	public void setAsvp(String asvp) {
		this.asvp = asvp;
	}

	public TUser getAsvpUser() {
		return asvpUser;
	}

	public void setAsvpUser(TUser asvpUser) {
		this.asvpUser = asvpUser;
	}

	public List<TUser> getAsvpulist() {
		return asvpulist;
	}

	public void setAsvpulist(List<TUser> asvpulist) {
		this.asvpulist = asvpulist;
	}

	public String getVp() {
		return vp;
	}

	public void setVp(String vp) {
		this.vp = vp;
	}

	public TUser getVpUser() {
		return vpUser;
	}

	public void setVpUser(TUser vpUser) {
		this.vpUser = vpUser;
	}

	public List<TUser> getVpulist() {
		return vpulist;
	}

	public void setVpulist(List<TUser> vpulist) {
		this.vpulist = vpulist;
	}

	public String getAsgm() {
		return asgm;
	}

	public void setAsgm(String asgm) {
		this.asgm = asgm;
	}

	public TUser getAsgmUser() {
		return asgmUser;
	}

	public void setAsgmUser(TUser asgmUser) {
		this.asgmUser = asgmUser;
	}

	public List<TUser> getAsgmulist() {
		return asgmulist;
	}

	public void setAsgmulist(List<TUser> asgmulist) {
		this.asgmulist = asgmulist;
	}

	public String getGm() {
		return gm;
	}

	public void setGm(String gm) {
		this.gm = gm;
	}

	public TUser getGmUser() {
		return gmUser;
	}

	public void setGmUser(TUser gmUser) {
		this.gmUser = gmUser;
	}

	public List<TUser> getGmulist() {
		return gmulist;
	}

	public void setGmulist(List<TUser> gmulist) {
		this.gmulist = gmulist;
	}

	public String getOt() {
		return ot;
	}

	public void setOt(String ot) {
		this.ot = ot;
	}

	public TUser getOtUser() {
		return otUser;
	}

	public void setOtUser(TUser otUser) {
		this.otUser = otUser;
	}

	public List<TUser> getOtulist() {
		return otulist;
	}

	public void setOtulist(List<TUser> otulist) {
		this.otulist = otulist;
	}

	public String getAr() {
		return ar;
	}

	public void setAr(String ar) {
		this.ar = ar;
	}

	public TUser getArUser() {
		return arUser;
	}

	public void setArUser(TUser arUser) {
		this.arUser = arUser;
	}

	public List<TUser> getArulist() {
		return arulist;
	}

	public void setArulist(List<TUser> arulist) {
		this.arulist = arulist;
	}

	public String getOgm() {
		return ogm;
	}

	public void setOgm(String ogm) {
		this.ogm = ogm;
	}

	public TUser getOgmUser() {
		return ogmUser;
	}

	public void setOgmUser(TUser ogmUser) {
		this.ogmUser = ogmUser;
	}

	public List<TUser> getOgmulist() {
		return ogmulist;
	}

	public void setOgmulist(List<TUser> ogmulist) {
		this.ogmulist = ogmulist;
	}

	public String getCc() {
		return cc;
	}

	public void setCc(String cc) {
		this.cc = cc;
	}

	public List<String> getCcList() {
		return ccList;
	}

	public void setCcList(List<String> ccList) {
		this.ccList = ccList;
	}

}

/*
 * Merges a list of approval rows into one set of per-level approver lists, then turns those lists
 * into an ordered chain of FlowApprovalProcess nodes. The public converFAP walks the rows and
 * copies each non-empty level value into a fresh TApprovalListCA, so the last row wins. It also
 * collects the distinct paired users for each level. The private overload emits a create node,
 * then one group of nodes per non-empty level in the order mgr, svp, gm, ct, ctvp, erp, then a
 * done node. All nodes share one timestamp.
 */
package com.braverel.approval.po;

import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TApprovalListCA {

	private Integer id;

	private String sales;

	private String allCBD;

	/**
	 * Level value read by converFAP: a row with a non-empty mgr must also carry mgrUser, and
	 * mgrulist gathers those users across rows.
	 */
	private String mgr;

	private TUser mgrUser;

	private List<TUser> mgrulist;

	private String svp;

	private TUser svpUser;

	private List<TUser> svpulist;

	private String gm;

	private TUser gmUser;

	private List<TUser> gmulist;

	private String ct;

	private TUser ctUser;

	private List<TUser> ctulist;

	private String ctvp;

	private TUser ctvpUser;

	private List<TUser> ctvpulist;

	private String erp;

	private TUser erpUser;

	private List<TUser> erpulist;

	/**
	 * TApprovalListCA转FAP
	 */
	public static List<FlowApprovalProcess> converFAP(List<TApprovalListCA> list, TUser createUser, Integer parentId,
			String parent) {

		// 检查参数
		if (list == null || list.isEmpty() || createUser == null || StringUtil.isEmpty(parent))
			return null;

		// --开始转换--

		TApprovalListCA caflow = new TApprovalListCA();
		// Null rows are skipped. For any other row, a non-empty level value with a null paired
		// user makes the whole conversion return null, so the lists already gathered are dropped.
		for (TApprovalListCA alpr : list) {
			if (alpr == null)
				continue;
			// S
			if (!StringUtil.isEmpty(alpr.getSales())) {
				caflow.setSales(alpr.getSales());
			}
			// N
			if (!StringUtil.isEmpty(alpr.getMgr())) {
				// A later row overwrites the level value set by an earlier one. Only the user
				// lists decide which nodes are built.
				caflow.setMgr(alpr.getMgr());
				if (alpr.getMgrUser() == null)
					return null;// 数据不正确
				// The list is created only when a row fills this level. A level that no row fills
				// keeps a null list, and the private converFAP skips it just as it would an empty
				// one.
				if (caflow.getMgrulist() == null)
					caflow.setMgrulist(new ArrayList<TUser>());
				// contains makes a user that appears in several rows count once, in the order it
				// was first seen. The match uses the list's equality check on TUser.
				if (!caflow.getMgrulist().contains(alpr.getMgrUser()))
					caflow.getMgrulist().add(alpr.getMgrUser());
			}
			// N
			if (!StringUtil.isEmpty(alpr.getSvp())) {
				caflow.setSvp(alpr.getSvp());
				if (alpr.getSvpUser() == null)
					return null;// 数据不正确
				if (caflow.getSvpulist() == null)
					caflow.setSvpulist(new ArrayList<TUser>());
				if (!caflow.getSvpulist().contains(alpr.getSvpUser()))
					caflow.getSvpulist().add(alpr.getSvpUser());
			}
			// N
			if (!StringUtil.isEmpty(alpr.getGm())) {
				caflow.setGm(alpr.getGm());
				if (alpr.getGmUser() == null)
					return null;// 数据不正确
				if (caflow.getGmulist() == null)
					caflow.setGmulist(new ArrayList<TUser>());
				if (!caflow.getGmulist().contains(alpr.getGmUser()))
					caflow.getGmulist().add(alpr.getGmUser());
			}
			// N
			if (!StringUtil.isEmpty(alpr.getCt())) {
				caflow.setCt(alpr.getCt());
				if (alpr.getCtUser() == null)
					return null;// 数据不正确
				if (caflow.getCtulist() == null)
					caflow.setCtulist(new ArrayList<TUser>());
				if (!caflow.getCtulist().contains(alpr.getCtUser()))
					caflow.getCtulist().add(alpr.getCtUser());
			}
			// N
			if (!StringUtil.isEmpty(alpr.getCtvp())) {
				caflow.setCtvp(alpr.getCtvp());
				if (alpr.getCtvpUser() == null)
					return null;// 数据不正确
				if (caflow.getCtvpulist() == null)
					caflow.setCtvpulist(new ArrayList<TUser>());
				if (!caflow.getCtvpulist().contains(alpr.getCtvpUser()))
					caflow.getCtvpulist().add(alpr.getCtvpUser());
			}
			// N
			if (!StringUtil.isEmpty(alpr.getErp())) {
				caflow.setErp(alpr.getErp());
				if (alpr.getErpUser() == null)
					return null;// 数据不正确
				if (caflow.getErpulist() == null)
					caflow.setErpulist(new ArrayList<TUser>());
				if (!caflow.getErpulist().contains(alpr.getErpUser()))
					caflow.getErpulist().add(alpr.getErpUser());
			}
		}

		// 调用私有转换方法
		return converFAP(caflow, createUser, parentId, parent);
	}

	/**
	 * 按审批级别生成流程节点：创建节点、各级审批节点、结束节点
	 */
	private static List<FlowApprovalProcess> converFAP(TApprovalListCA approvalCA, TUser createUser, Integer parentId,
			String parent) {
		// The public overload always passes a fresh object and a checked createUser, so this guard
		// only matters for other callers.
		if (approvalCA == null || createUser == null)
			return null;

		List<FlowApprovalProcess> list = new ArrayList<FlowApprovalProcess>();

		// data
		int approvalIndex = 1;
		// One Date is taken here and given to every node, so all nodes of a chain carry the same
		// instant.
		Date now = new Date();

		// append create fap
		list.add(createFAPByCA(parentId, parent, approvalIndex, now, createUser, CAApprovalStatuss.CREATE_SALES, "S"));
		// The create node for createUser takes index 1, so the first approval level starts at 2.
		++approvalIndex;

		// append fap-mgr user
		if (approvalCA.getMgrulist() != null && !approvalCA.getMgrulist().isEmpty()) {
			for (TUser user : approvalCA.getMgrulist()) {
				list.add(
						createFAPByCA(parentId, parent, approvalIndex, now, user, CAApprovalStatuss.APPROVAL_MGR, "N"));
			}
			// The index advances once per level, after its loop, so all users of a level share one
			// index. Example: two mgr users, one gm user and no others give create 1, mgr 2 and 2,
			// gm 3, done 4.
			++approvalIndex;
		}
		// append fap-svp user
		if (approvalCA.getSvpulist() != null && !approvalCA.getSvpulist().isEmpty()) {
			for (TUser user : approvalCA.getSvpulist()) {
				list.add(
						createFAPByCA(parentId, parent, approvalIndex, now, user, CAApprovalStatuss.APPROVAL_SVP, "N"));
			}
			// An empty level does not advance the index, so later levels close the gap.
			++approvalIndex;
		}
		// append fap-gm user
		if (approvalCA.getGmulist() != null && !approvalCA.getGmulist().isEmpty()) {
			for (TUser user : approvalCA.getGmulist()) {
				list.add(createFAPByCA(parentId, parent, approvalIndex, now, user, CAApprovalStatuss.APPROVAL_GM, "N"));
			}
			++approvalIndex;
		}
		// append fap-ct user
		if (approvalCA.getCtulist() != null && !approvalCA.getCtulist().isEmpty()) {
			for (TUser user : approvalCA.getCtulist()) {
				list.add(createFAPByCA(parentId, parent, approvalIndex, now, user, CAApprovalStatuss.APPROVAL_CT, "N"));
			}
			++approvalIndex;
		}
		// append fap-ctvp user
		if (approvalCA.getCtvpulist() != null && !approvalCA.getCtvpulist().isEmpty()) {
			for (TUser user : approvalCA.getCtvpulist()) {
				list.add(
						createFAPByCA(parentId, parent, approvalIndex, now, user, CAApprovalStatuss.APPROVAL_CTVP, "N"));
			}
			++approvalIndex;
		}
		// append fap-erp user
		if (approvalCA.getErpulist() != null && !approvalCA.getErpulist().isEmpty()) {
			for (TUser user : approvalCA.getErpulist()) {
				list.add(
						createFAPByCA(parentId, parent, approvalIndex, now, user, CAApprovalStatuss.APPROVAL_ERP, "N"));
			}
			++approvalIndex;
		}
		// append fap-done
		list.add(createFAPByCA(parentId, parent, approvalIndex, now, null, CAApprovalStatuss.APPROVAL_DONE, "E"));

		// The list always begins with the create node and ends with a done node that has a null
		// user and flag "E". With no approvers it holds just two nodes, indexed 1 and 2.
		return list;
	}

	/**
	 * Builds one node from fixed values "NEW_CA" and "default", plus the status code and flow
	 * status name taken from CAStatus. The last two constructor arguments are always null.
	 */
	private static FlowApprovalProcess createFAPByCA(Integer parentId, String parent, int approvalIndex, Date now,
			TUser user, CAApprovalStatuss CAStatus, String flag) {
		return new FlowApprovalProcess(parent, parentId, "NEW_CA", "default",
				Integer.valueOf(approvalIndex), now, user, CAStatus.getCode(), CAStatus.getFlowStatusName(), flag,
				null, null);
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	/**
	 * Returns the list itself, not a copy; converFAP adds users to it in place on the merged
	 * object.
	 */
	public List<TUser> getMgrulist() {
		return mgrulist;
	}

	public void setMgrulist(List<TUser> mgrulist) {
		this.mgrulist = mgrulist;
	}

	public String getCt() {
		return ct;
	}

	public void setCt(String ct) {
		this.ct = ct;
	}

	public TUser getCtUser() {
		return ctUser;
	}

	public void setCtUser(TUser ctUser) {
		this.ctUser = ctUser;
	}

	public List<TUser> getCtulist() {
		return ctulist;
	}

	public void setCtulist(List<TUser> ctulist) {
		this.ctulist = ctulist;
	}

	public String getErp() {
		return erp;
	}

	public void setErp(String erp) {
		this.erp = erp;
	}

	public TUser getErpUser() {
		return erpUser;
	}

	public void setErpUser(TUser erpUser) {
		this.erpUser = erpUser;
	}

	/**
	 * The erp list is the last level read by the private converFAP, so its users sit just before
	 * the done node.
	 */
	public List<TUser> getErpulist() {
		return erpulist;
	}

	public void setErpulist(List<TUser> erpulist) {
		this.erpulist = erpulist;
	}

	public String getSales() {
		return sales;
	}

	public void setSales(String sales) {
		this.sales = sales;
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

	public String getSvp() {
		return svp;
	}

	public void setSvp(String svp) {
		this.svp = svp;
	}

	public TUser getSvpUser() {
		return svpUser;
	}

	public void setSvpUser(TUser svpUser) {
		this.svpUser = svpUser;
	}

	public List<TUser> getSvpulist() {
		return svpulist;
	}

	public void setSvpulist(List<TUser> svpulist) {
		this.svpulist = svpulist;
	}

	public String getCtvp() {
		return ctvp;
	}

	public void setCtvp(String ctvp) {
		this.ctvp = ctvp;
	}

	public TUser getCtvpUser() {
		return ctvpUser;
	}

	public void setCtvpUser(TUser ctvpUser) {
		this.ctvpUser = ctvpUser;
	}

	public List<TUser> getCtvpulist() {
		return ctvpulist;
	}

	public void setCtvpulist(List<TUser> ctvpulist) {
		this.ctvpulist = ctvpulist;
	}

	/**
	 * allCBD is not read or copied by either converFAP, so the merged object always leaves it
	 * null.
	 */
	public String getAllCBD() {
		return this.allCBD;
	}

	public void setAllCBD(String allCBD) {
		this.allCBD = allCBD;
	}
}

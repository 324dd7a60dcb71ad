/*
 * Passes share list lookups and cancellation straight to an AssignDao, and builds a new Assign
 * record on save only after checking every argument. The dao is injected through the setter and
 * has to be set before any method is called.
 */
package com.braverel.crm.service.impl;

import com.braverel.crm.dao.AssignDao;
import com.braverel.crm.po.Assign;
import com.braverel.crm.service.IAssignService;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.share.util.StringUtil;

import java.util.Date;
import java.util.List;

public class AssignServiceImpl implements IAssignService {
	private AssignDao assignDao;

	@Override
	public List<Assign> findShareList(Integer id) throws Exception {
		return assignDao.findShareList(id);
	}

	@Override
	public List<Assign> findRequireList(Integer id) throws Exception {
		return assignDao.findRequireList(id);
	}

	@Override
	public void save(Integer childUserID, String childUserName, Integer parentUserID, String parentUserName, String type)
			throws Exception {
		// All five arguments are required; a null ID or an empty name or type throws before any
		// record is built or written.
		if (null == childUserID || StringUtil.isEmpty(childUserName) || null == parentUserID
				|| StringUtil.isEmpty(parentUserName) || StringUtil.isEmpty(type))
			throw new IllegalSqlParameterException("数据验证失败，请截屏并联系管理员");
		Assign assign = new Assign();
		assign.setAssignType(type);
		assign.setChildUserID(childUserID);
		assign.setChildUserName(childUserName);
		assign.setParentUserID(parentUserID);
		assign.setParentUserName(parentUserName);
		// The creation date is taken from the server clock at save time, not from the caller.
		assign.setCreateDate(new Date());
		assignDao.saveOrUpdate(assign);
	}

	@Override
	public void cancel(Integer id) throws Exception {
		assignDao.cancel(id);
	}

	/**
	 * @param assignDao
	 *            the assignDao to set
	 */
	public void setAssignDao(AssignDao assignDao) {
		this.assignDao = assignDao;
	}
}

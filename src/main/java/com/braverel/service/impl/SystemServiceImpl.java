/*
 * Maintains system records through SystemDao and checks FunctionDao so that a system still
 * referenced by functions is not deleted. Both DAOs are set through setters before use.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.FunctionDao;
import com.braverel.db.dao.SystemDao;
import com.braverel.db.po.TFunction;
import com.braverel.db.po.TSystem;
import com.braverel.service.ISystemService;

import java.util.List;

public class SystemServiceImpl implements ISystemService {
	private SystemDao	systemDao;
	private FunctionDao	functionDao;

	public void setSystemDao(SystemDao systemDao) {
		this.systemDao = systemDao;
	}

	public void setFunctionDao(FunctionDao functionDao) {
		this.functionDao = functionDao;
	}

	@Override
	public void insert(TSystem system) throws Exception {
		systemDao.saveOrUpdate(system);
	}

	@Override
	public void update(TSystem system) throws Exception {
		if (system == null || system.getId() == null) {
			return;
		}

		// A given id with no stored record is treated as new and inserted as passed, without
		// trimming. Otherwise only name, sequence and url are copied, and name and url must be
		// non-null because they are trimmed.
		TSystem sys = systemDao.findById(system.getId());

		if (sys == null) {
			this.insert(system);
			return;
		}

		sys.setName(system.getName().trim());
		sys.setSequence(system.getSequence());
		sys.setUrl(system.getUrl().trim());
		this.systemDao.update(sys);
	}

	@Override
	public boolean del(TSystem system) throws Exception {
		if (system == null || system.getId() == null) {
			return false;
		}

		// Returns false and deletes nothing when any function carries this system id; it returns
		// true only after the delete call.
		List<TFunction> funlist = functionDao.findBySystemId(system.getId());

		if (funlist != null && !funlist.isEmpty()) {
			return false;
		}

		systemDao.delete(system);
		return true;
	}

	@Override
	public TSystem findById(Integer id) throws Exception {
		return systemDao.findById(id);
	}

	@Override
	public List<TSystem> findByName(String name) throws Exception {
		return systemDao.findByName(name);
	}

	@Override
	public List<TSystem> findAll() throws Exception {
		return systemDao.findAll();
	}

}

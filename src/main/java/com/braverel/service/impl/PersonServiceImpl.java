/*
 * Service layer for staff records that mostly passes queries on to the injected PersonDao and adds
 * two kinds of logic of its own. The converter methods take a full list and a list of selected
 * keys, then flag matching items as checked in place so a caller can show a pre-selected list. The
 * two update methods rewrite a set of relation rows: updateOfficeAdUser deletes every row for an
 * office and inserts freshly parsed ones, while update compares a user's existing person links
 * with the wanted ids. setPersonDao must run before any method other than the two converters,
 * since all of those read the field.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.PersonDao;
import com.braverel.db.model.BizADERPUser;
import com.braverel.db.po.OfficeAdUser;
import com.braverel.db.po.TOffice;
import com.braverel.db.po.TPerson;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TUserPerson;
import com.braverel.service.IPersonService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 职员管理实现
 */
public class PersonServiceImpl implements IPersonService {
	
	private PersonDao personDao;

	public void setPersonDao(PersonDao personDao) {
		this.personDao = personDao;
	}

	@Override
	public List<TPerson> findAll() throws Exception {
		return personDao.findAll();
	}

	@Override
	public List<TPerson> findOwnAndFreePerson(TUser user, String name) throws Exception {
		// A user without an id is not filtered at all and gets the full person list from findAll.
		if(user == null || user.getId() == null) return this.findAll();
		return personDao.findOwnAndFreePerson(user, name);
	}

	@Override
	public List<Integer> findPersonIdByUser(TUser user) throws Exception {
		return personDao.findPersonIdByUser(user);
	}

	@Override
	public List<TPerson> converter(List<TPerson> srcList,
			List<Integer> ids) throws Exception {
		// Matching persons are flagged on the same list that is returned, so no copy is made; a
		// null or empty source gives null rather than an empty list, and null or empty ids return
		// the source unflagged.
		if (srcList != null && !srcList.isEmpty()) {
			if(ids != null && !ids.isEmpty()){
				for (TPerson person : srcList) {
					if(ids.contains(person.getId())){
						person.setChecked(true);
					}
				}
			}
			return srcList;
		}else return null;
	}

	@Override
	public List<String> findADUserByOffice(Integer id) throws Exception {
		return personDao.findADUserByOffice(id);
	}

	@Override
	public List<BizADERPUser> converterADUser(List<BizADERPUser> src,
			List<String> cAdUser) throws Exception {
		// Same flagging rule as converter, but the key is the AD user id string, matched with
		// String equals, so case and spacing must match exactly.
		if (src != null && !src.isEmpty()) {
			if(cAdUser != null && !cAdUser.isEmpty()){
				for (BizADERPUser adUser : src) {
					if(cAdUser.contains(adUser.getADUserid())){
						adUser.setIsChecked(true);
					}
				}
			}
			return src;
		}else return null;
	}

	@Override
	public void updateOfficeAdUser(TOffice office, List<String> ADUser)
			throws Exception {
		// Without an office id the call returns before anything is deleted or written.
		if(office == null || office.getId() == null) return;
		// The existing rows are deleted first, so passing a null or empty ADUser list clears every
		// AD user of the office.
		personDao.deleteOfficeADUserByOfficeId(office.getId());
		if(ADUser != null && !ADUser.isEmpty()){
			List<OfficeAdUser> list = new ArrayList<OfficeAdUser>();
			for (String adStr : ADUser) {
				if(StringUtil.isEmpty(adStr)) continue;
				// Each entry is read as id@V@name, so "u01@V@Tom" gives ADUserId u01 and
				// ADUserName Tom; an entry without the separator is skipped, and any parts after
				// the second are ignored.
				String[] idName = adStr.split("@V@");
				if(idName.length > 1){
					OfficeAdUser po = new OfficeAdUser();
					po.setOfficeId(office.getId());
					po.setOfficeName(office.getName());
					po.setADUserId(idName[0]);
					po.setADUserName(idName[1]);
					list.add(po);
				}
			}
			if(!list.isEmpty()){
				personDao.saveOrUpdateAll(list);
			}
		}
	}

	@Override
	public Integer findOfficeByPerson(String ADUserid) throws Exception {
		return personDao.findOfficeByPerson(ADUserid);
	}

	@Override
	public void update(TUser user, List<Integer> userPersonId)
			throws Exception {
		// Unlike updateOfficeAdUser, a missing user or user id throws instead of returning
		// quietly.
		if(user == null || user.getId() == null) throw new Exception("用户为空");
		List<TUserPerson> list = personDao.findUserPersonByUser(user);
		if(list != null && !list.isEmpty()){//删掉原有的
			if(userPersonId != null && !userPersonId.isEmpty()){
				for (TUserPerson up : list) {
					// Links whose person is still wanted stay in place and drop out of
					// userPersonId, which is the caller's list and is changed in place, so the
					// insert loop below only sees persons that have no link yet.
					if(userPersonId.contains(up.getPersonId())){
						//重复
						userPersonId.remove(up.getPersonId());
					}else{
						//不存在
						personDao.delete(up);
					}
				}
			}else{
				// An empty or null wanted list deletes every existing link of the user.
				for (TUserPerson up : list) {
					personDao.delete(up);
				}
			}
		}
		//组织新的数据
		if(userPersonId != null && !userPersonId.isEmpty()){
			List<TUserPerson> _list = new ArrayList<TUserPerson>();
			for (Integer id : userPersonId) {
				// Null ids are skipped, so a list holding only nulls writes nothing.
				if(id == null) continue;
				TUserPerson up = new TUserPerson();
				up.setPersonId(id);
				up.setUserId(user.getId());
				_list.add(up);
			}
			if(_list != null && !_list.isEmpty()){
				personDao.saveOrUpdateAll(_list); 
			}
		}
	}

	@Override
	public List<Integer> findUserIdByPserson(List<Integer> personId)
			throws Exception {
		return personDao.findUserIdByPserson(personId);
	}

	@Override
	public TPerson findById(Integer id) throws Exception {
		TPerson person = (TPerson) personDao.get(TPerson.class, id);
		return person;
	}

	@Override
	public TUser findUserByPersonId(Integer personId) throws Exception {
		List<TUser> list = personDao.findUserByPersonId(personId);
		// Only the first linked user is returned, and null when the person has none.
		if(list != null && !list.isEmpty()) return list.get(0);
		return null;
	}

	@Override
	public List<TPerson> findAllByDeptIsNotNull() throws Exception {
		return personDao.findAllByDeptIsNotNull();
	}

	@Override
	public List<TPerson> findAllByDeptBuIsNotNull() throws Exception {
		return personDao.findAllByDeptBuIsNotNull();
	}

	@Override
	public List<TPerson> findByDepartment(Integer deptId) throws Exception {
		return personDao.findByDepartment(deptId);
	}

	@Override
	public List<TPerson> findByBu(Integer buid) throws Exception {
		return personDao.findByBu(buid);
	}

	@Override
	public Integer findOfficeIdByPersonId(Integer personId) throws Exception {
		return personDao.findOfficeIdByPersonId(personId);
	}

}

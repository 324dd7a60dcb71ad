package com.braverel.service;

import com.braverel.db.model.BizADERPUser;
import com.braverel.db.po.TOffice;
import com.braverel.db.po.TPerson;
import com.braverel.db.po.TUser;

import java.util.List;

/**
 * Person service covering sales reps, their users and offices, and office-to-AD-user links.
 */
public interface IPersonService {
	/**
	 * 查找所有salesRep(所有是CUSTOMER_BU_ID,LEDGER_ID,CUSTOMERR_DEPARTMENT_ID不为空的记录)
	 */
	public List<TPerson> findAll() throws Exception;
	/**
	 * 根据人员id查找用户信息
	 * @param salesRepId
	 * @return
	 * @throws Exception 
	 */
	public TUser findUserByPersonId(Integer salesRepId) throws Exception;
	/**
	 * 查找所有符合条件的业务代表
	 * @return
	 */
	public List<TPerson> findAllByDeptBuIsNotNull() throws Exception;
	/**
	 * 获得所有符合条件的业务代表
	 * @return
	 * @throws Exception
	 */
	public List<TPerson> findAllByDeptIsNotNull() throws Exception;
	/**
	 * 查找所有符合条件的业务代表,包括用户所能看到的业务代表及空余的业务代表或与指定用户有关系的业务代表
	 * @return
	 */
	public List<TPerson> findOwnAndFreePerson(TUser salemanager,String keyword) throws Exception;
	/**
	 * 根据用户查找关联的salesRepId
	 * @param user
	 * @return
	 */
	public List<Integer> findPersonIdByUser(TUser user) throws Exception;
	/**
	 * 保存用户关联的业务代表
	 * @param user 要保存业务代表的用户
	 * @param selectedIds 业务代表id
	 * @throws Exception
	 */
	public void update(TUser user,List<Integer> selectedIds)throws Exception;
	/**
	 * 比照后将选中的salesrep置为选中状态
	 * @param salesReps
	 * @param selectedIds
	 * @return
	 * @throws Exception
	 */
	public List<TPerson> converter(List<TPerson> salesReps,
			List<Integer> selectedIds) throws Exception;
	/**
	 * 根据officeId查找其分配到的销售员
	 * @param officeId
	 * @return
	 * @throws Exception
	 */
	public List<String> findADUserByOffice(Integer officeId) throws Exception;
	/**
	 * 比照后将选中的ADUser置为选中状态
	 * @return
	 */
	public List<BizADERPUser> converterADUser(List<BizADERPUser> aduserList, List<String> selectedNames) throws Exception;
	
	/**
	 * 修改office与adUser关系
	 * @param office
	 * @param selectedNames
	 */
	public void updateOfficeAdUser(TOffice office,List<String> selectedNames) throws Exception;
	
	/**
	 * 根据人员id查找其所属的office
	 * @return
	 */
	public Integer findOfficeByPerson(String attr1) throws Exception;
	/**根据Id查找人员
	 * 
	 * @param id
	 * @return
	 * @throws Exception 
	 */
	public TPerson findById(Integer id) throws Exception;
	/**
	 * 根据部门查找人员
	 * @param departmentId
	 * @return 
	 * @throws Exception 
	 */
	public List<TPerson> findByDepartment(Integer departmentId) throws Exception;
	/**
	 * 根据Bu查找人员
	 * @param buId
	 * @return
	 * @throws Exception 
	 */
	public List<TPerson> findByBu(Integer buId) throws Exception;
	/**
	 * 根据人员查找用户
	 * @param personIds
	 * @return
	 * @throws Exception 
	 */
	public List<Integer> findUserIdByPserson(List<Integer> personIds) throws Exception;
	
	/**
	 * 根据人员id查找其所属office
	 * @param personId
	 * @return
	 * @throws Exception 
	 */
	public Integer findOfficeIdByPersonId(Integer personId) throws Exception;
	
}

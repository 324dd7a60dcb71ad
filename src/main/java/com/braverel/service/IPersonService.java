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
	 * @param personId
	 * @return
	 * @throws Exception 
	 */
	public TUser findUserByPersonId(Integer personId) throws Exception;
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
	public List<TPerson> findOwnAndFreePerson(TUser user,String name) throws Exception;
	/**
	 * 根据用户查找关联的salesRepId
	 * @param user
	 * @return
	 */
	public List<Integer> findPersonIdByUser(TUser user) throws Exception;
	/**
	 * 保存用户关联的业务代表
	 * @param user 要保存业务代表的用户
	 * @param userPersonId 业务代表id
	 * @throws Exception
	 */
	public void update(TUser user,List<Integer> userPersonId)throws Exception;
	/**
	 * 比照后将选中的salesrep置为选中状态
	 * @param srcList
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	public List<TPerson> converter(List<TPerson> srcList,
			List<Integer> ids) throws Exception;
	/**
	 * 根据officeId查找其分配到的销售员
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public List<String> findADUserByOffice(Integer id) throws Exception;
	/**
	 * 比照后将选中的ADUser置为选中状态
	 * @return
	 */
	public List<BizADERPUser> converterADUser(List<BizADERPUser> src, List<String> cAdUser) throws Exception;
	
	/**
	 * 修改office与adUser关系
	 * @param office
	 * @param ADUser
	 */
	public void updateOfficeAdUser(TOffice office,List<String> ADUser) throws Exception;
	
	/**
	 * 根据人员id查找其所属的office
	 * @return
	 */
	public Integer findOfficeByPerson(String ADUserid) throws Exception;
	/**根据Id查找人员
	 * 
	 * @param id
	 * @return
	 * @throws Exception 
	 */
	public TPerson findById(Integer id) throws Exception;
	/**
	 * 根据部门查找人员
	 * @param deptId
	 * @return 
	 * @throws Exception 
	 */
	public List<TPerson> findByDepartment(Integer deptId) throws Exception;
	/**
	 * 根据Bu查找人员
	 * @param buid
	 * @return
	 * @throws Exception 
	 */
	public List<TPerson> findByBu(Integer buid) throws Exception;
	/**
	 * 根据人员查找用户
	 * @param personId
	 * @return
	 * @throws Exception 
	 */
	public List<Integer> findUserIdByPserson(List<Integer> personId) throws Exception;
	
	/**
	 * 根据人员id查找其所属office
	 * @param personId
	 * @return
	 * @throws Exception 
	 */
	public Integer findOfficeIdByPersonId(Integer personId) throws Exception;
	
}

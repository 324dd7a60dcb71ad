/*
 * Manages customer records by delegating persistence to injected DAOs. Saving a customer stores
 * the row first and then uses its id to attach products, business chances, access grants for the
 * current user and the customer's contacts, an optional iot record, and search-index rows built by
 * splitting the Chinese name into words. Loading a customer adds the first contact, visit report
 * and iot record together with their counts. Updating copies editable fields onto the stored
 * entity, replaces its products, and rebuilds index rows only when the name is cleared or changed.
 * Every DAO a method touches must be set through its setter before that method is called.
 */
package com.braverel.crm.service.impl;

import com.braverel.approval.po.Province;
import com.braverel.crm.dao.AccessDao;
import com.braverel.crm.dao.AreaDao;
import com.braverel.crm.dao.CityDao;
import com.braverel.crm.dao.ContactDao;
import com.braverel.crm.dao.CustomerDao;
import com.braverel.crm.dao.CustomerIndexDao;
import com.braverel.crm.dao.IotDao;
import com.braverel.crm.dao.ProjectDao;
import com.braverel.crm.dao.VisitReportDao;
import com.braverel.crm.po.AccessType;
import com.braverel.crm.po.Area;
import com.braverel.crm.po.BusinessChance;
import com.braverel.crm.po.Contact;
import com.braverel.crm.po.ContactAccess;
import com.braverel.crm.po.CrmCity;
import com.braverel.crm.po.Customer;
import com.braverel.crm.po.CustomerAccess;
import com.braverel.crm.po.CustomerIndex;
import com.braverel.crm.po.Iot;
import com.braverel.crm.po.Product;
import com.braverel.crm.po.Project;
import com.braverel.crm.po.VisitReport;
import com.braverel.crm.service.ICustomerService;
import com.braverel.crm.vo.CustomerReportVo;
import com.braverel.crm.vo.CustomerSearchVo;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.share.util.StringUtil;
import com.braverel.util.LexiconType;
import com.braverel.util.SplitWord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.jetty.util.log.Log;
import org.lionsoul.jcseg.core.JcsegException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomerServiceImpl implements ICustomerService {

	private Logger log = LoggerFactory.getLogger(getClass());

	private CustomerDao crmCustomerDao;

	private AccessDao accessDao;

	private AreaDao crmAreaDao;

	private ContactDao contactDao;

	private ProjectDao crmProjectDao;
	//保存索引
	private CustomerIndexDao customerIndexDao;
	//访问报告
	private VisitReportDao visitReportDao;
	//iot
	private IotDao iotDao;
	//city
	private CityDao crmCityDao;

	/**
	 * 保存客户信息：基本信息，商机信息，产品信息
	 * 
	 */
	@Override
	public void saveCustomer(Customer customer, TUser user,Iot iot)
			throws Exception {
		// A value containing a comma keeps only the text between the first and second comma,
		// trimmed; for example "x, Guangdong" becomes "Guangdong". A value without a comma is left
		// as is.
		if (customer.getProvince()!=null && customer.getProvince().contains(",")) {
			customer.setProvince(customer.getProvince().split(",")[1].trim());
		}
		if (customer.getRegisterProvince()!=null && customer.getRegisterProvince().contains(",")) {
			customer.setRegisterProvince(customer.getRegisterProvince().split(",")[1].trim());
		}
		// The update time reuses the create-time Date object, so a new record starts with both
		// times equal.
		customer.setCreateTime(new Date());
		customer.setUpdateTime(customer.getCreateTime());
		// Creator and company fields always come from the calling user, not from the submitted
		// customer, so the client cannot set them.
		customer.setCreateUserId(user.getId());
		customer.setCreateUserName(user.getName());
		customer.setAddress(customer.getAddress());
		customer.setCompanyName(user.getCompanyName());
		customer.setCompanyCode(user.getCompanyCode());
		// New customers start with follow status 0.
		customer.setFollowStatus(0);
		// 保存客户
		crmCustomerDao.saveOrUpdate(customer);
		// 保存客户的产品
		saveProducts(customer);
		// 保存商机信息
		addBusinessChance(customer);
		// 保存权限
		List<Integer> cids = new ArrayList<Integer>();
		// The id read here comes from the saveOrUpdate call above. saveProducts and
		// addBusinessChance both return early when the id is null, so they depend on that save
		// having run first.
		cids.add(customer.getId());
		// Gives the creator a CREATE grant on the new customer and on every contact already linked
		// to it.
		saveCusAccess(cids, user, AccessType.CREATE);
		//保存Iot
		if(iot != null && (iot.getId() != null && iot.getId()!=0)){
			// The iot record is linked only when it has an id other than null or 0; a missing
			// record makes createIotCus throw.
			createIotCus(iot.getId(), customer.getId(), user);
		}
		// 添加客户索引
		List<CustomerIndex> listIndex=createCustomerIndex(customer);		
		// The index rows are built before the log line but saved after it.
		org.eclipse.jetty.util.log.Log.info(user.getName() + "添加一个名为"
				+ customer.getChName() + "的客户 id为" + customer.getId());
		// A failure while saving the index is printed and swallowed. The customer, products,
		// chances and grants stay saved, so a customer can exist without index rows.
		try {
			customerIndexDao.saveOrUpdateAll(listIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存客户的产品信息，跳过没有产品名称的产品
	 * @param customer 客户
	 */
	private void saveProducts(Customer customer) {
		// Nothing is saved without a customer id or with a null or empty product list.
		if (customer.getId() == null || customer.getProduct() == null
				|| customer.getProduct().isEmpty()) {
			return;
		}
		List<Product> products = new ArrayList<Product>();
		for (Product product : customer.getProduct()) {
			// Null products and products with an empty name are dropped. Each kept product is tied
			// to the customer through its cid.
			if (product != null && !StringUtil.isEmpty(product.getProductName())) {
				product.setCid(customer.getId());
				products.add(product);
			}
		}
		if (products != null && !products.isEmpty()) {
			// One batch save is made, only when at least one product survived the filter.
			crmCustomerDao.saveOrUpdateAll(products);
		}

	}

	/**
	 * 通过id查找
	 * @throws Exception 
	 */
	@Override
	public Customer findCutomerById(Integer id, TUser user) throws Exception {
		// 获得客户信息
		Customer customer = crmCustomerDao.findCustomerById(id);
		// 客户信息是否为空
		if (customer == null) {
			return null;
		}
		// These objects act as query filters that match on the customer id alone.
		Contact contact = new Contact();
		Project project = new Project();
		VisitReport visitReport = new VisitReport();
		Iot iot = new Iot();
		//查询相关模块
		contact.setCid(id);
		project.setCid(id);
		visitReport.setCid(id);
		iot.setCid(id);
		// Asking for page 1 with size 1 returns at most one row; that row becomes the customer's
		// displayed contact.
		List<Contact> contacts = contactDao.findList(contact, user, 1, 1);
		crmProjectDao.findList(project, user, 1, 1);
		// The visit report count is queried first, and the report itself is fetched by cid only
		// when the count is above zero.
		Integer visitReportsCount = visitReportDao.findCount(visitReport, user);
		List<Iot> iots = iotDao.findList(iot, 1, 1, user);
		
		//如果找到相关模块，就添加最新一条到客户对象中；如果没找到，相关模块数目至置0
		if (contacts.size() > 0) {
			customer.setContact(contacts.get(0));
			customer.setContactCount(contactDao.findCount(contact, user));
		}else{
			customer.setContactCount(0);
		}
		
		// The project count is always 0 here, whatever the project query found.
		customer.setProjectCount(0);

		if(visitReportsCount>0){
			customer.setVisitReport(visitReportDao.findVisitReportByCid(customer.getId()));
			customer.setVisitReportCount(visitReportsCount);
		}else{
			customer.setVisitReportCount(0);
		}
		
		// Same pattern as contacts: one iot row is attached, and the count is queried only if that
		// row exists.
		if(iots.size() >0){
			customer.setIot(iots.get(0));
			customer.setIotCount(iotDao.findCount(iot, user));
		}else{
			customer.setIotCount(0);
		}
		
		//加载商机
		customer.setBusinessChances(crmCustomerDao.findBusinessChance(customer
				.getId()));
		//当前负责人
		customer.setFollowSales(crmCustomerDao.findfollowUserByCid(customer.getId()));
		// The returned customer also carries its business chances and current follow sales, each
		// loaded by customer id.
		return customer;
	}

	/**
	 * Loads the bare entity by primary key without the related-module queries of findCutomerById;
	 * returns null when the id is not found.
	 */
	@Override
	public Customer getCutomerBaseInfoById(Integer id, TUser user) throws Exception {
		// 获得客户信息
		Customer customer = (Customer) crmCustomerDao.get(Customer.class, id);
		// 客户信息是否为空
		if (customer == null) {
			return null;
		}
		return customer;
	}


	/**
	 * 分页查询客户信息
	 * @throws Exception 
	 */
	@Override
	public Pages findPages(Customer customer, TUser user, int pageNo,
			int pageSize) throws Exception {
		// A null user is rejected before any query runs.
		if (user == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		Pages pages = new Pages();
		/**
		 * 查询总记录数
		 */
		Integer count = new Integer(0);
		count = crmCustomerDao.findCount(customer, user);
		pages.setCount(count);
		// With a count of 0 the list query is skipped, so the page carries only count, page number
		// and page size.
		if (count > 0) {
			List<Customer> customerList = crmCustomerDao.findList(customer,
					user, pageNo, pageSize);
			pages.setList(customerList);
		}
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	/**
	 * 修改客户 
	 * 修改客户基本信息及产品
	 * 
	 */
	@Override
	public void updateCustomer(Customer customer, TUser user) throws Exception {
		if (user == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		// Loads the stored entity, and runs the related-module queries, through findCutomerById.
		// Submitted values are copied onto that entity, so any field not copied below keeps its
		// stored value.
		Customer newCus = findCutomerById(customer.getId(), user);
		// Same comma normalization as in saveCustomer, done before the values are copied.
		if(customer.getProvince() != null && customer.getProvince().contains(",")){
			customer.setProvince(customer.getProvince().split(",")[1].trim());
		}
		if(customer.getRegisterProvince() != null && customer.getRegisterProvince().contains(",")){
			customer.setRegisterProvince(customer.getRegisterProvince().split(",")[1].trim());
		}
		
		if (newCus != null) {
			// 修改客户基本个人信息
			newCus.setEndUpdateUserId(user.getId()); // 最近修改人
			newCus.setEnName(customer.getEnName());
			newCus.setRegional(customer.getRegional());
			newCus.setType(customer.getType());
			newCus.setNature(customer.getNature());
			newCus.setShortName(customer.getShortName());
			newCus.setAddress(customer.getAddress());
			newCus.setWebsite(customer.getWebsite());
			newCus.setDiscription(customer.getDiscription());
			newCus.setLicense(customer.getLicense());
			newCus.setCapital(customer.getCapital());
			
			newCus.setProvince(customer.getProvince());
			newCus.setRegional(customer.getRegional());
			newCus.setCurrency(customer.getCurrency());
			newCus.setClassify(customer.getClassify());
			newCus.setEmpNum(customer.getEmpNum());
			newCus.setLegalPerson(customer.getLegalPerson());
			newCus.setSalesOfLast(customer.getSalesOfLast());
			newCus.setSalesOfNow(customer.getSalesOfNow());
			newCus.setField(customer.getField());
			newCus.setServiceOpportunity(customer.getServiceOpportunity());
			newCus.setRegisterProvince(customer.getRegisterProvince());
			newCus.setRegisterCity(customer.getRegisterCity());
			newCus.setRegisterAddress(customer.getRegisterAddress());
			newCus.setFinancing(customer.getFinancing());
			//融资阶段
			if (newCus.getFinancing()) {
				newCus.setFinancingStage(customer.getFinancingStage());
				newCus.setValuationNow(customer.getValuationNow());
				newCus.setValuationCurrency(customer.getValuationCurrency());
				newCus.setLastRoundValuation(customer.getLastRoundValuation());
				newCus.setLastRoungFinancing(customer.getLastRoungFinancing());
				newCus.setFinancingSum(customer.getFinancingSum());
			}else{
				newCus.setFinancingStage(null);
				newCus.setValuationNow(null);
				newCus.setValuationCurrency(null);
				newCus.setLastRoundValuation(null);
				newCus.setLastRoungFinancing(null);
				newCus.setFinancingSum(null);
			}

			// 添加客户产品
			updateProduct(customer, newCus);
			//索引
			List<CustomerIndex> indexs = customerIndexDao.findCustomerIndexByCus(newCus.getId());
			//没有中文名称时，直接删除索引，并将客户中文名称置空
			if (StringUtil.isEmpty(customer.getChName())) {
				newCus.setChName(null);
			
				if(indexs.size()>0){
					customerIndexDao.delete(indexs);
				}
			} else if (!customer.getChName().equals(newCus.getChName())) {
				//客户名称发生变化时，先删除原有索引，然后添加，修改客户名称
				customerIndexDao.delete(indexs);
				// A changed name replaces all index rows. The new rows come from the submitted
				// customer, whose id matches the stored one because it was used to load it. An
				// unchanged name leaves the index alone.
				newCus.setChName(customer.getChName());
				List<CustomerIndex> listIndex = createCustomerIndex(customer);
				customerIndexDao.save(listIndex);
			}
			// The stored entity is saved after all fields and the index have been settled.
			crmCustomerDao.saveOrUpdate(newCus);
			org.eclipse.jetty.util.log.Log.info(user.getName() + "修改了id为"
					+ newCus.getId() + "的客户信息");
			return;
		}
		// Reached only when no customer exists for the given id.
		throw new IllegalSqlParameterException("Id对应的客户为空");
	}

	// 存储客户产品
	public void updateProduct(Customer newCus, Customer oldCus) {
		// 修改产品
		if (oldCus.getProducts().isEmpty()) {
			// Stored products are deleted only when there are some; the submitted products are
			// then saved. Example: three stored products and two submitted ones, one with a blank
			// name, end with three deleted and one saved.
			saveProducts(newCus);
		} else {
			crmCustomerDao.delete(oldCus.getProducts());
			saveProducts(newCus);
		}
	}

	/**
	 * 查找所有区域及级别
	 * @throws Exception 
	 */
	@Override
	public List<Area> findArea(String region) throws Exception {
		return crmAreaDao.findAllArea(region);
	}

	/**
	 * 相似客户
	 * @throws Exception 
	 */
	@Override
	public List<CustomerIndex> findSimilarCus(String customerName) throws Exception {
		// The name is split into words using the select lexicon, and customers are matched on
		// those words.
		List<String> names = SplitWord.simpleSplitWord(customerName, LexiconType.SelectLexicon);
		return crmCustomerDao.findCustomerbyNames(names);
	}

	
	@Override
	public List<Customer> findCusTop8(String customerName, TUser user) throws Exception {
		return crmCustomerDao.findCustomerTop8(customerName,user);
	}
	
	/**
	 * 最近查看的客户
	 * @throws Exception 
	 */
	@Override
	public List<Customer> findLatestCustomers(String customerName,TUser user, Integer count, String requestLanguage) throws Exception {
		return crmCustomerDao.findLastestCustomers(customerName, user, count,requestLanguage);
	}
	

	/**
	 * 保存客户等的权限
	 * @throws Exception 
	 */
	@Override
	public void saveCusAccess(List<Integer> cids, TUser user,
			AccessType accessType) throws Exception {
		// A repeated cid is harmless, because the existence checks skip grants the user already
		// holds.
		for (Integer cid : cids) {
			// A customer grant is added only if the user has none yet, and it takes the requested
			// access type.
			if (!accessDao
					.havaAceess(user.getId(), cid, CustomerAccess.class, null)) {
				CustomerAccess access = new CustomerAccess();
				access.setUserId(user.getId());
				access.setParentId(cid);
				access.setCreateTime(new Date());
				access.setAccessType(accessType);
				accessDao.saveOrUpdate(access);
			}
			// Contact grants are handled even when the customer grant already existed, so contacts
			// added later also get one.
			List<Contact> contacts = contactDao.findContactsByCid(cid);
			if (contacts != null) {
				for (Contact contact : contacts) {
					if (accessDao.havaAceess(user.getId(), contact.getId(),
							ContactAccess.class, null)) {
						continue;
					}
					ContactAccess access = new ContactAccess();
					// Contact grants are always CREATE, whatever access type was passed in.
					access.setAccessType(AccessType.CREATE);
					access.setCreateTime(new Date());
					access.setParentId(contact.getId());
					access.setUserId(user.getId());
					accessDao.saveOrUpdate(access);
				}
			}
		}
	}
	/**
	 * 创建权限以及iot添加客户
	 * @throws Exception 
	 */
	@Override
	public void createAccess(Integer cid, Integer iid, TUser user,AccessType accessType) throws Exception {
		List<Integer> cids = new ArrayList<Integer>();
		cids.add(cid);
		// When an iot id is given it is linked first. An unknown iot id therefore throws before
		// any grant is written.
		if(iid == null){
			saveCusAccess(cids, user, accessType);
		}else{
			createIotCus(iid, cid, user);
			saveCusAccess(cids, user, accessType);
		}
	}

	/**
	 * Iot 新建客户
	 * @param iid
	 * @param cid
	 * @param user
	 * @throws IllegalSqlParameterException 
	 */
	public void createIotCus(Integer iid, Integer cid, TUser user) throws IllegalSqlParameterException {
		// The lookup throws if the iot id is unknown. The record's create time is reset to now
		// when it is linked.
		Iot newIot = (Iot) iotDao.findById(Iot.class, iid);
		if(newIot == null){
			throw new IllegalSqlParameterException("iot 为空！");
		}
		newIot.setCid(cid);
		newIot.setCreateTime(new Date());
		iotDao.update(newIot);
	}
	
	/**
	 * 创建客户索引
	 * @param customer
	 * @return 
	 * @throws JcsegException 
	 * @throws IOException 
	 */
	public List<CustomerIndex> createCustomerIndex(Customer customer) throws IOException, JcsegException{
		// One index row is made per word from the split of the Chinese name. Each row carries the
		// customer id, the whole name and the flag 'N'. For example, a name split into three words
		// yields three rows with the same cid.
		List<String> listWord=SplitWord.splitWord(customer.getChName());
		List<CustomerIndex> listIndex=new ArrayList<CustomerIndex>();
		for (String word : listWord) {
			CustomerIndex index=new CustomerIndex();
			index.setCid(customer.getId());
			index.setIndexName(word);
			index.setIsBlack('N');
			index.setCreateTime(new Date());
			index.setUpdateTime(index.getCreateTime());
			index.setCustomerName(customer.getChName());
			listIndex.add(index);
		}
		return listIndex;
	}
	/**
	 * 添加商机
	 * @param customer
	 */
	private void addBusinessChance(Customer customer) {
		// Nothing is saved without a customer id or without chances to save.
		if (customer.getId() == null
				|| customer.getBusinessChances() == null
				|| customer.getBusinessChances().isEmpty()) {
			return;
		} else {
			List<BusinessChance> businessChances = new ArrayList<BusinessChance>();
			for (BusinessChance businesschance : customer
					.getBusinessChances()) {
				// Each chance is tied to the customer through its cid before the batch save.
				businesschance.setCid(customer.getId());
				businessChances.add(businesschance);
			}
			crmCustomerDao.save(businessChances);
		}
	}

	@Override
	public void updateBuisnessChance(Customer customer)throws Exception {
		// Without an id there is nothing to replace, so the method does nothing.
		if(customer.getId() == null){
			return;
		}
		// Existing chances are deleted and the submitted ones are added. Submitting an empty list
		// leaves the customer with no chances.
		List<BusinessChance> bus = crmCustomerDao.findBusinessChance(customer.getId());
		if(!bus.isEmpty()){
			crmCustomerDao.delete(bus);
		}
		addBusinessChance(customer);
		
	}

	public CustomerDao getCrmCustomerDao() {
		return crmCustomerDao;
	}

	/**
	 * 查找同名城市
	 * 
	 */
	@Override
	public List<CrmCity> findSameCity(String cityName) throws Exception {
		return crmCityDao.findSameCity(cityName);
	}

	/**
	 * The DAOs are injected through these setters, so each must be set before any method that uses
	 * it runs.
	 */
	public void setCrmCustomerDao(CustomerDao crmCustomerDao) {
		this.crmCustomerDao = crmCustomerDao;
	}

	public AccessDao getAccessDao() {
		return accessDao;
	}

	public void setAccessDao(AccessDao accessDao) {
		this.accessDao = accessDao;
	}

	public AreaDao getCrmAreaDao() {
		return crmAreaDao;
	}

	public void setCrmAreaDao(AreaDao crmAreaDao) {
		this.crmAreaDao = crmAreaDao;
	}

	public ContactDao getContactDao() {
		return contactDao;
	}

	public void setContactDao(ContactDao contactDao) {
		this.contactDao = contactDao;
	}

	public ProjectDao getCrmProjectDao() {
		return crmProjectDao;
	}

	public void setCrmProjectDao(ProjectDao crmProjectDao) {
		this.crmProjectDao = crmProjectDao;
	}

	/**
	 * 查找所有省份
	 * @throws Exception 
	 */
	@Override
	public List<Province> findAllProvince() throws Exception {
		// Provinces are loaded through the customer DAO's generic findAll.
		return crmCustomerDao.findAll(Province.class);
	}

	@Override
	public List<CrmCity> findCityByProvince(Integer pid) throws Exception{
		return crmCityDao.findCityByProvince(pid);
	}

	public void setCustomerIndexDao(CustomerIndexDao customerIndexDao) {
		this.customerIndexDao = customerIndexDao;
	}

	public void setVisitReportDao(VisitReportDao visitReportDao) {
		this.visitReportDao = visitReportDao;
	}

	public void setIotDao(IotDao iotDao) {
		this.iotDao = iotDao;
	}

	public void setCrmCityDao(CityDao crmCityDao) {
		this.crmCityDao = crmCityDao;
	}

	@Override
	public boolean haveCustomer(String customer) throws Exception {
		return crmCustomerDao.hasCustomer(customer);
	}

	/**
	 * 条件查询客户报告，总数以及列表
	 */
	@Override
	public Pages findCustReport(CustomerSearchVo custSearch, int pageNo,int pageSize) throws Exception {
		Pages pages = new Pages();
		// 查询总记录数
		Integer count = new Integer(0);
		// Uses the same count-then-list paging as findPages, but needs no user. When the count is
		// 0 the list stays unset.
		count = crmCustomerDao.findCustReportCount(custSearch);
		pages.setCount(count);
		if(count>0){
			List<CustomerReportVo> customerList = crmCustomerDao.findCustReportList(custSearch, pageNo, pageSize);
			pages.setList(customerList);
		}
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}


}

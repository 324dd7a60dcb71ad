/*
 * Stores and reads a customer account application that is filled in over several save steps. Each
 * step loads the record already stored for the account id and copies the submitted fields onto it;
 * when no record is stored, it saves the submitted object itself with the account id set. Step one
 * creates or updates the main info row and returns the id that the later steps and finders use as
 * their key. The addition row is shared: step one writes its company profile fields and step three
 * writes its financial fields. Other methods sync chosen suppliers, build approval data from the
 * salesman's user and roles, page results by role, log credit changes and send notification mail.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.CustomerAccountDao;
import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.Constants;
import com.braverel.approval.po.CustomerAccountAddition;
import com.braverel.approval.po.CustomerAccountAttachment;
import com.braverel.approval.po.CustomerAccountBank;
import com.braverel.approval.po.CustomerAccountCompanyEstate;
import com.braverel.approval.po.CustomerAccountCompanyProperty;
import com.braverel.approval.po.CustomerAccountCompanyType;
import com.braverel.approval.po.CustomerAccountCredit;
import com.braverel.approval.po.CustomerAccountCreditRecord;
import com.braverel.approval.po.CustomerAccountForecastSale;
import com.braverel.approval.po.CustomerAccountHistorySell;
import com.braverel.approval.po.CustomerAccountInfo;
import com.braverel.approval.po.CustomerAccountInvoiceIssued;
import com.braverel.approval.po.CustomerAccountPayment;
import com.braverel.approval.po.CustomerAccountPerson;
import com.braverel.approval.po.CustomerAccountPoReceived;
import com.braverel.approval.po.CustomerAccountSupplier;
import com.braverel.approval.po.CustomerAccountTrading;
import com.braverel.approval.service.IApprovalService;
import com.braverel.approval.service.ICustomerAccountService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.dao.UserRightDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.RoleType;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TUser;
import com.braverel.service.IPersonService;
import com.braverel.service.IUserRoleService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.FileUtil;
import com.braverel.util.WebSiteDictionary;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The service keeps no state between calls apart from the collaborators below, so each method
 * reloads what it needs from the DAO.
 */
public class CustomerAccountServiceImpl implements ICustomerAccountService {

	/**
	 * Every read and write of the account records goes through this DAO. Like the other
	 * collaborators, it is set only through its setter and used without null checks.
	 */
	private CustomerAccountDao customerAccountDao;

	/**
	 * Used only by sendMailForCreateOrUpdate.
	 */
	private MailUtils mailUtil;
	
	/**
	 * Used only to look up the salesman's office ids in findApprovalConditionByInfo.
	 */
	private UserRightDao userRightDao;
	
	/**
	 * Maps a salesman person id to a user account for step four, the flow sub-code and the
	 * approval condition.
	 */
	private IPersonService personService;
	
	/**
	 * Supplies the role lists that decide the office sub-code and whether findPages queries at
	 * all.
	 */
	private IUserRoleService userRoleService;
	
	/**
	 * Supplies the approval flow sub-code when the salesman is not an office user.
	 */
	private IApprovalService approvalService;

	/**
	 * @param approvalService the approvalService to set
	 */
	public void setApprovalService(IApprovalService approvalService) {
		this.approvalService = approvalService;
	}

	/**
	 * @param userRoleService the userRoleService to set
	 */
	public void setUserRoleService(IUserRoleService userRoleService) {
		this.userRoleService = userRoleService;
	}

	/**
	 * @param personService the personService to set
	 */
	public void setPersonService(IPersonService personService) {
		this.personService = personService;
	}

	/**
	 * @param userRightDao the userRightDao to set
	 */
	public void setUserRightDao(UserRightDao userRightDao) {
		this.userRightDao = userRightDao;
	}

	/**
	 * @param customerAccountDao the customerAccountDao to set
	 */
	public void setCustomerAccountDao(CustomerAccountDao customerAccountDao) {
		this.customerAccountDao = customerAccountDao;
	}

	/**
	 * @param mailUtil the mailUtil to set
	 */
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#findNormal()
	 */
	@Override
	public List<CustomerAccountInfo> findNormal() throws Exception {
		// Passes straight through to the DAO, which decides which records count as normal.
		return customerAccountDao.findNormal();
	}

	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#findObj(java.lang.Class, java.lang.Integer)
	 */
	@Override
	public <T> T findObj(Class<T> t, Integer customerAccountId)throws Exception {
		// Finds the single record of type t that belongs to the account. The save steps use this
		// same lookup to choose between insert and update.
		return customerAccountDao.findObject(t, customerAccountId);
	}

	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#findObjectFetch(java.lang.Class, java.lang.String, java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public <T> T findObjectFetch(Class<T> t, String fectchName, Integer id,
			Integer customerAccountId) throws Exception {
		// fectchName names an association to load along with the record; step four uses
		// createUser.
		return customerAccountDao.findObjectFetch(t, fectchName, id, customerAccountId);
	}

	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#findList(java.lang.Class, java.lang.Integer)
	 */
	@Override
	public <T> List<T> findList(Class<T> t, Integer customerAccountId)
			throws Exception {
		// Returns every row of type t for the account, such as its persons or sales rows.
		return customerAccountDao.findList(t, customerAccountId);
	}

	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#saveStepOne(com.braverel.approval.po.CustomerAccountInfo, java.util.List, com.braverel.approval.po.CustomerAccountAddition)
	 */
	@Override
	public Integer saveStepOne(CustomerAccountInfo customerAccountInfo,
			List<CustomerAccountPerson> customerAccountPersons,
			CustomerAccountAddition customerAccountAddition) throws Exception {

		// A null info ends the step with no write and a null id, so callers must check the result.
		if (customerAccountInfo == null) {
			return null;
		}

		// The stored row is matched by the submitted id. When no row matches, the submitted object
		// is inserted as a new application.
		CustomerAccountInfo info = customerAccountDao.findSingleInfo(customerAccountInfo.getId());
		Date nowDate = new Date();
		if(info == null) {
			customerAccountInfo.setCreatedAt(nowDate);
			customerAccountInfo.setUpdateTime(nowDate);
			// New applications start at status 0 with created and update times equal. The update
			// branch below leaves status and creation time as stored.
			customerAccountInfo.setStatus(0);
			customerAccountDao.saveOrUpdate(customerAccountInfo);
		}else {
			
			// Only the identity and location fields are copied, so other columns on the stored row
			// keep their values.
			info.setCustomerCode(customerAccountInfo.getCustomerCode());
			info.setFullNameCh(customerAccountInfo.getFullNameCh());
			info.setFullNameEn(customerAccountInfo.getFullNameEn());
			info.setSimpleName(customerAccountInfo.getSimpleName());
			info.setLicenseNo(customerAccountInfo.getLicenseNo());
			info.setProvinceId(customerAccountInfo.getProvinceId());
			info.setCityId(customerAccountInfo.getCityId());
			info.setUpdateTime(nowDate);
			customerAccountDao.saveOrUpdate(info);
		}

		List<CustomerAccountPerson> personList = new ArrayList<CustomerAccountPerson>();

		// Contact persons are typed by their position in the list: index 0 gets type 1, up to
		// index 3 with type 4, so the caller must send them in that order. Entries past the fourth
		// keep whatever type they arrived with.
		for (int i = 0 ; i< customerAccountPersons.size(); i++) {
			CustomerAccountPerson customerAccountPerson = customerAccountPersons.get(i);
			customerAccountPerson.setCustomerAccountId(customerAccountInfo.getId());
			switch (i) {
			case 0:
				customerAccountPerson.setPersonType(1);
				break;
			case 1:
				customerAccountPerson.setPersonType(2);
				break;
			case 2:
				customerAccountPerson.setPersonType(3);
				break;
			case 3:
				customerAccountPerson.setPersonType(4);
				break;
			}
			personList.add(customerAccountPerson);
		}

		//arrange person data
		List<CustomerAccountPerson> personListFind = customerAccountDao.findList(CustomerAccountPerson.class, customerAccountInfo.getId());

		// With no stored persons, the submitted list is saved as it is. Otherwise each stored
		// person takes name, post, tel and mail from the submitted person of the same type.
		// Submitted persons whose type has no stored match are not saved.
		if(personListFind == null || personListFind.isEmpty()) {
			personListFind = personList;
		}else {

			for (CustomerAccountPerson personF : personListFind) {
				for (CustomerAccountPerson person : personList) {
					if(person.getPersonType().equals(personF.getPersonType())) {
						personF.setName(person.getName());
						personF.setPost(person.getPost());
						personF.setTel(person.getTel());
						personF.setMail(person.getMail());
					}
				}
			}
		}
		customerAccountDao.saveOrUpdateAll(personListFind);

		// This step writes only the company profile fields of the shared addition row, so
		// financial fields set in step three survive a later step-one save.
		CustomerAccountAddition addition = customerAccountDao.findObject(CustomerAccountAddition.class, customerAccountInfo.getId());
		if(addition == null) {
			addition = new CustomerAccountAddition();
		}

		addition.setCompanyTel(customerAccountAddition.getCompanyTel());
		addition.setCompanyFax(customerAccountAddition.getCompanyFax());
		addition.setCompanySite(customerAccountAddition.getCompanySite());
		addition.setCompanyAddress(customerAccountAddition.getCompanyAddress());
		addition.setFoundedTime(customerAccountAddition.getFoundedTime());
		addition.setEmployeeNum(customerAccountAddition.getEmployeeNum());
		addition.setRegisteredCapital(customerAccountAddition.getRegisteredCapital());
		addition.setRegistration(customerAccountAddition.getRegistration());
		addition.setCustomerAccountId(customerAccountInfo.getId());
		customerAccountDao.saveOrUpdate(addition);
		// Returns whatever id the submitted object carries after its save, which later steps pass
		// back as customerAccountId.
		return customerAccountInfo.getId();
	}

	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#saveStepTwo(java.lang.Integer, com.braverel.approval.po.CustomerAccountCompanyProperty, com.braverel.approval.po.CustomerAccountCompanyType, com.braverel.approval.po.CustomerAccountCompanyEstate)
	 */
	@Override
	public void saveStepTwo(Integer customerAccountId,
			CustomerAccountCompanyProperty customerAccountCompanyProperty,
			CustomerAccountCompanyType customerAccountCompanyType,
			CustomerAccountCompanyEstate customerAccountCompanyEstate)throws Exception {
		// Unlike the other steps, a missing account id here fails with an exception before
		// anything is written.
		if(customerAccountId == null) {
			throw new Exception("customerAccountId 为空");
		}

		// Property, type and estate follow the same pattern. With no stored row, the submitted
		// object becomes the row and gets the account id; otherwise its fields are copied onto the
		// stored row.
		CustomerAccountCompanyProperty property = customerAccountDao.findObject(CustomerAccountCompanyProperty.class, customerAccountId);
		if(property == null) {
			property = customerAccountCompanyProperty;
			property.setCustomerAccountId(customerAccountId);
		}else {
			property.setNationalized(customerAccountCompanyProperty.getNationalized());
			property.setPrivate_(customerAccountCompanyProperty.getPrivate_());
			property.setStock(customerAccountCompanyProperty.getStock());
			property.setAssociation(customerAccountCompanyProperty.getAssociation());
			property.setThreeToFill(customerAccountCompanyProperty.getThreeToFill());
			property.setWhollyForeignOwned(customerAccountCompanyProperty.getWhollyForeignOwned());
			property.setCountry(customerAccountCompanyProperty.getCountry());
			property.setSinoForeignJoint(customerAccountCompanyProperty.getSinoForeignJoint());
			property.setSinoForeignCooperative(customerAccountCompanyProperty.getSinoForeignCooperative());
			property.setInvestmentRatio(customerAccountCompanyProperty.getInvestmentRatio());
			property.setOther(customerAccountCompanyProperty.getOther());
			property.setOtherValue(customerAccountCompanyProperty.getOtherValue());
		}
		customerAccountDao.saveOrUpdate(property);

		CustomerAccountCompanyType type = customerAccountDao.findObject(CustomerAccountCompanyType.class, customerAccountId);
		if(type == null) {
			type = customerAccountCompanyType;
			type.setCustomerAccountId(customerAccountId);
		}else {

			type.setTrading(customerAccountCompanyType.getTrading());
			type.setFactory(customerAccountCompanyType.getFactory());
			type.setEngineeringSupport(customerAccountCompanyType.getEngineeringSupport()); 
			type.setDistributor(customerAccountCompanyType.getDistributor());
			type.setUtilities(customerAccountCompanyType.getUtilities());
			type.setOther(customerAccountCompanyType.getOther());
			type.setOtherDetail(customerAccountCompanyType.getOtherDetail());
			type.setIsListed(customerAccountCompanyType.getIsListed());
			type.setListedLocation(customerAccountCompanyType.getListedLocation());
			type.setListedDate(customerAccountCompanyType.getListedDate());
			type.setParentCompany(customerAccountCompanyType.getParentCompany());
			type.setParentCompanyValue(customerAccountCompanyType.getParentCompanyValue());
		}
		customerAccountDao.saveOrUpdate(type);


		CustomerAccountCompanyEstate estate = customerAccountDao.findObject(CustomerAccountCompanyEstate.class, customerAccountId);
		if(estate == null) {
			estate = customerAccountCompanyEstate;
			estate.setCustomerAccountId(customerAccountId);
		}else {
			estate.setFactoryBuilding(customerAccountCompanyEstate.getFactoryBuilding());
			estate.setHousing(customerAccountCompanyEstate.getHousing());
			estate.setLand(customerAccountCompanyEstate.getLand());
			estate.setOffice(customerAccountCompanyEstate.getOffice());
			estate.setValue(customerAccountCompanyEstate.getValue());
		}
		customerAccountDao.saveOrUpdate(estate);

	}

	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#saveStepThree(java.lang.Integer, java.util.List, com.braverel.approval.po.CustomerAccountBank, com.braverel.approval.po.CustomerAccountAddition)
	 */
	@Override
	public void saveStepThree(Integer customerAccountId,List<CustomerAccountHistorySell> customerAccountHistorySells,
			CustomerAccountBank customerAccountBank, CustomerAccountAddition customerAccountAddition) throws Exception{

		// Fills the financial part of the addition row. If step three runs before step one, the
		// submitted object is saved with only these fields, and step one later adds the profile
		// fields to that row.
		CustomerAccountAddition addition = customerAccountDao.findObject(CustomerAccountAddition.class, customerAccountId);
		if(addition == null) {
			addition = customerAccountAddition;
			addition.setCustomerAccountId(customerAccountId);
		}else {
			addition.setTotalAssets(customerAccountAddition.getTotalAssets());
			addition.setTotalLiabilities(customerAccountAddition.getTotalLiabilities());
			addition.setFixedAssets(customerAccountAddition.getFixedAssets());
			addition.setNetWorth(customerAccountAddition.getNetWorth());
			addition.setPersonalGuarantees(customerAccountAddition.getPersonalGuarantees());
			addition.setMainSupplier1(customerAccountAddition.getMainSupplier1());
			addition.setMainSupplier2(customerAccountAddition.getMainSupplier2());
			addition.setMainSupplier3(customerAccountAddition.getMainSupplier3());
		}
		customerAccountDao.saveOrUpdate(addition);

		// Sales history is matched by year. With no stored rows, every submitted row is inserted;
		// otherwise only stored years are updated. Example: with years 1 and 2 stored and 2 and 3
		// submitted, row 2 gets the new sales and gross profit and row 3 is not saved.
		List<CustomerAccountHistorySell> selllist = customerAccountDao.findList(CustomerAccountHistorySell.class, customerAccountId);
		if(selllist == null || selllist.isEmpty()) {
			for(CustomerAccountHistorySell sell : customerAccountHistorySells) {
				sell.setCustomerAccountId(customerAccountId);
			}
			selllist = customerAccountHistorySells;
		}else {

			for (CustomerAccountHistorySell sellOld: selllist) {
				for (CustomerAccountHistorySell sellNew :customerAccountHistorySells) {
					if(sellOld.getYear().equals(sellNew.getYear())) {
						sellOld.setGrossProfit(sellNew.getGrossProfit());
						sellOld.setSales(sellNew.getSales());
					}
				}
			}
		}

		customerAccountDao.saveOrUpdateList(selllist);

		// The bank record follows the same insert-or-copy pattern as the records above.
		CustomerAccountBank bank = customerAccountDao.findObject(CustomerAccountBank.class, customerAccountId);

		if(bank == null) {
			bank = customerAccountBank;
			bank.setCustomerAccountId(customerAccountId);
		}else {
			bank.setAccount(customerAccountBank.getAccount());
			bank.setAccountName(customerAccountBank.getAccountName());
			bank.setBankAddress(customerAccountBank.getBankAddress());
			bank.setBankName(customerAccountBank.getBankName());
			bank.setTaxpayerIdentification(customerAccountBank.getTaxpayerIdentification());
			bank.setTel(customerAccountBank.getTel());
			bank.setVatNumber(customerAccountBank.getVatNumber());
		}

		customerAccountDao.saveOrUpdate(bank);
	}

	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#saveStepFour(java.lang.Integer, com.braverel.approval.po.CustomerAccountInfo, java.util.List, java.util.List, com.braverel.approval.po.CustomerAccountTrading, java.util.List, com.braverel.approval.po.CustomerAccountCredit, com.braverel.approval.po.CustomerAccountPayment, java.lang.Integer, java.util.List, java.lang.Integer)
	 */
	@Override
	public void saveStepFour(Integer customerAccountId, CustomerAccountInfo info,
			List<Integer> poList, List<Integer> invoiceList,
			CustomerAccountTrading customerAccountTrading,
			List<CustomerAccountForecastSale> customerAccountForecastSales,
			CustomerAccountCredit customerAccountCredit,
			CustomerAccountPayment payment, Integer paymentDate,
			List<Integer> dayNum, Integer accountDay)  throws Exception{


		// The info row is loaded together with its createUser association. If the account does not
		// exist, the whole step returns without saving any of the other records.
		CustomerAccountInfo customerAccountInfo = customerAccountDao.findObjectFetch(CustomerAccountInfo.class, "createUser", customerAccountId, null);
		if(customerAccountInfo == null) {
			return;
		}else {
			// A null info leaves the stored salesman, department, ledger and region unchanged.
			if(info != null) {
				//重新设置业务员id（做了选中）
				TUser user = personService.findUserByPersonId(info.getSalesman());
				if(user != null) {
					// Region follows the chosen salesman's user. If no user is found, the previous
					// region is kept while salesman and department still change.
					customerAccountInfo.setRegion(user.getRegion());
				}
				customerAccountInfo.setSalesman(info.getSalesman());
				customerAccountInfo.setSalesDepartment(info.getSalesDepartment());
				// An empty ledger falls back to 522, the same default findApprovalConditionByInfo
				// applies; any other ledger has surrounding spaces trimmed.
				customerAccountInfo.setLedger(StringUtil.isEmpty(info.getLedger()) ? "522" : info.getLedger().trim());
			}
		}
		customerAccountDao.saveOrUpdate(customerAccountInfo);

		// The PO-received rows are synced to the supplier ids in poList. A null or empty list
		// deletes every stored row, and with no stored rows each non-null id is inserted.
		// Otherwise rows are kept or deleted, and the ids still left in poList are inserted.
		// Example: with 3 and 7 stored and poList [7, 9], row 3 is deleted, row 7 is kept and 9 is
		// inserted.
		List<CustomerAccountPoReceived> polistFind = customerAccountDao.findList(CustomerAccountPoReceived.class, customerAccountId);
		if(poList != null && !poList.isEmpty()) {
			if(polistFind==null || polistFind.isEmpty()) {

				for(int i =0;i<poList.size();i++) {
					if(poList.get(i) != null) {
						CustomerAccountPoReceived po = new CustomerAccountPoReceived();
						po.setSupplierId(poList.get(i));
						po.setCustomerAccountId(customerAccountId);
						customerAccountDao.saveOrUpdate(po);
					}
				}
			}else {

				for (CustomerAccountPoReceived poOld : polistFind) {
					if(poOld != null && poOld.getId() != null) {
						// The stored row's supplier id is compared against poList, which holds supplier
						// ids (poList values go into setSupplierId). Rows are kept or deleted by
						// that comparison. remove(Integer) removes by value, not by index, so a
						// matched id is taken out of poList and is not inserted again below.
						if(poList.contains(poOld.getSupplierId())) {
							// Only the first occurrence is removed, so with poList [7, 7] and 7
							// stored, one more row for 7 is still inserted.
							poList.remove((Integer) poOld.getSupplierId());
						}else {
							customerAccountDao.delete(poOld);
						}
					}
				}

				// The ids left in poList at this point have no stored row; null entries are
				// skipped.
				for(int i =0;i<poList.size();i++) {
					if(poList.get(i) != null) {
						CustomerAccountPoReceived po = new CustomerAccountPoReceived();
						po.setSupplierId(poList.get(i));
						po.setCustomerAccountId(customerAccountId);
						customerAccountDao.saveOrUpdate(po);
					}
				}
			}
		}else {
			// Sending no suppliers clears every stored PO-received row for the account.
			if(polistFind != null && !polistFind.isEmpty()) {
				for (CustomerAccountPoReceived po : polistFind) {
					customerAccountDao.delete(po);
				}
			}
		}


		// Invoice-issued rows follow the same sync as PO received, keyed by the supplier ids in
		// invoiceList.
		List<CustomerAccountInvoiceIssued> invoiceListFind = customerAccountDao.findList(CustomerAccountInvoiceIssued.class, customerAccountId);
		if(invoiceList != null && !invoiceList.isEmpty()) {
			if(invoiceListFind==null || invoiceListFind.isEmpty()) {

				for(int i =0;i<invoiceList.size();i++) {
					if(invoiceList.get(i) != null) {
						CustomerAccountInvoiceIssued invoice = new CustomerAccountInvoiceIssued();
						invoice.setSupplierId(invoiceList.get(i));
						invoice.setCustomerAccountId(customerAccountId);
						customerAccountDao.saveOrUpdate(invoice);
					}
				}

			}else {

				for (CustomerAccountInvoiceIssued invoiceOld : invoiceListFind) {
					if(invoiceOld != null && invoiceOld.getId() != null) {
						// Same keep-or-delete pass as for PO received. invoiceList is changed in
						// place, and the compare uses the stored row's supplier id against the supplier
						// ids.
						if(invoiceList.contains(invoiceOld.getSupplierId())) {
							invoiceList.remove((Integer) invoiceOld.getSupplierId());
						}else {
							customerAccountDao.delete(invoiceOld);
						}
					}
				}

				for(int i =0;i<invoiceList.size();i++) {
					if(invoiceList.get(i) != null) {
						CustomerAccountInvoiceIssued invoice = new CustomerAccountInvoiceIssued();
						invoice.setSupplierId(invoiceList.get(i));
						invoice.setCustomerAccountId(customerAccountId);
						customerAccountDao.saveOrUpdate(invoice);
					}
				}
			}
		}else {
			if(invoiceListFind != null && !invoiceListFind.isEmpty()) {
				for(CustomerAccountInvoiceIssued invoice : invoiceListFind) {
					customerAccountDao.delete(invoice);
				}
			}
		}

		// The trading record follows the same insert-or-copy pattern; every listed field is
		// overwritten from the submitted object.
		CustomerAccountTrading trading = customerAccountDao.findObject(CustomerAccountTrading.class, customerAccountId);
		if(trading == null) {
			trading = customerAccountTrading;
			trading.setCustomerAccountId(customerAccountId);
		}else {
			trading.setDeliveryCompanyCustomer(customerAccountTrading.getDeliveryCompanyCustomer());
			trading.setDeliveryCompanyEntrust(customerAccountTrading.getDeliveryCompanyEntrust());
			trading.setDeliveryCompanyLogistics(customerAccountTrading.getDeliveryCompanyLogistics());
			trading.setDeliveryPlaceHk(customerAccountTrading.getDeliveryPlaceHk());
			trading.setDeliveryPlaceInternal(customerAccountTrading.getDeliveryPlaceInternal());
			trading.setDeliveryTypeCf(customerAccountTrading.getDeliveryTypeCf());
			trading.setDeliveryTypeCi(customerAccountTrading.getDeliveryTypeCi());
			trading.setDeliveryTypeCif(customerAccountTrading.getDeliveryTypeCif());
			trading.setDeliveryTypeDdp(customerAccountTrading.getDeliveryTypeDdp());
			trading.setDeliveryTypeDdu(customerAccountTrading.getDeliveryTypeDdu());
			trading.setDeliveryTypeFob(customerAccountTrading.getDeliveryTypeFob());
			trading.setMainProductType(customerAccountTrading.getMainProductType());
			trading.setNeedVat(customerAccountTrading.getNeedVat());
			trading.setPayTypeBill(customerAccountTrading.getPayTypeBill());
			trading.setPayTypeCheck(customerAccountTrading.getPayTypeCheck());
			trading.setPayTypeLc(customerAccountTrading.getPayTypeLc());
			trading.setPayTypeTt(customerAccountTrading.getPayTypeTt());
			trading.setSettleCurrencyEur(customerAccountTrading.getSettleCurrencyEur());
			trading.setSettleCurrencyHkd(customerAccountTrading.getSettleCurrencyHkd());
			trading.setSettleCurrencyJpy(customerAccountTrading.getSettleCurrencyJpy());
			trading.setSettleCurrencyRmb(customerAccountTrading.getSettleCurrencyRmb());
			trading.setSettleCurrencyUsd(customerAccountTrading.getSettleCurrencyUsd());
			trading.setSupplier(customerAccountTrading.getSupplier());
			trading.setVatRule(customerAccountTrading.getVatRule());
			trading.setProfit(customerAccountTrading.getProfit());

		}
		customerAccountDao.saveOrUpdate(trading);

		// Forecast sales are matched by month, as history sales are by year. Stored months take
		// the submitted amount, and submitted months are inserted only when nothing is stored yet.
		List<CustomerAccountForecastSale> saleList = customerAccountDao.findList(CustomerAccountForecastSale.class, customerAccountId);

		if(saleList == null || saleList.isEmpty()) {

			for(CustomerAccountForecastSale sale : customerAccountForecastSales) {
				sale.setCustomerAccountId(customerAccountId);
			}
			saleList = customerAccountForecastSales;
		}else {
			for(CustomerAccountForecastSale saleOld : saleList) {
				for (CustomerAccountForecastSale saleNew : customerAccountForecastSales) {

					if(saleOld.getMonth().equals(saleNew.getMonth())) {
						saleOld.setAmmount(saleNew.getAmmount());
					}
				}
			}
		}
		customerAccountDao.saveOrUpdateList(saleList);


		// Credit is copied here without a history record, unlike updateCredit, which also writes
		// one.
		CustomerAccountCredit credit = customerAccountDao.findObject(CustomerAccountCredit.class, customerAccountId);
		if(credit == null) {
			credit = customerAccountCredit;
			credit.setCustomerAccountId(customerAccountId);
		}else {
			credit.setCbd(customerAccountCredit.getCbd());
			credit.setCod(customerAccountCredit.getCod());
			credit.setCredit(customerAccountCredit.getCredit());
			credit.setMonthly(customerAccountCredit.getMonthly());
			credit.setMonthlyValue(customerAccountCredit.getMonthlyValue());
			credit.setNet(customerAccountCredit.getNet());
			credit.setNetValue(customerAccountCredit.getNetValue());
			credit.setNotes(customerAccountCredit.getNotes());
		}
		customerAccountDao.saveOrUpdate(credit);

		// Payment is saved last. It is built from the separate paymentDate, dayNum and accountDay
		// choices on top of the submitted payment object.
		converPayment(customerAccountId,payment,paymentDate,dayNum,accountDay);

	}


	/**
	 * Applies the payment date and account day choices to the payment and saves it for the account.
	 */
	private void converPayment(Integer infoId ,CustomerAccountPayment payment,Integer paymentDate,List<Integer> dayNum, Integer accountDay) throws Exception {

		//转化付款信息
		if(payment == null) {
			// A null payment still produces a saved row, built only from the choices below.
			payment = new CustomerAccountPayment();
		}

		if(paymentDate != null) {
			// paymentDate 1 marks monthly and 2 marks expire; any other value sets neither. Flags
			// are only ever set to yes here and are never cleared on the incoming object.
			switch (paymentDate) {
			case 1:
				payment.setMonthly(WebSiteDictionary.SHORT_YES);
				if(dayNum != null && !dayNum.isEmpty()) {
					String dayNumStr = "";
					// A comma follows each day, so [5, 20] becomes "5,20," with a trailing comma.
					// A null or empty dayNum leaves monthlyValue as it came in.
					for (int i = 0; i < dayNum.size(); i++) {
						dayNumStr = dayNumStr + dayNum.get(i) +",";
					}

					payment.setMonthlyValue(dayNumStr);
				}
				break;

			case 2:
				payment.setExpire(WebSiteDictionary.SHORT_YES);
				break;
			}
		}

		if(accountDay != null) {
			// accountDay sets one of five flags, from 1 for delivery up to 5 for other; any other
			// value sets none.
			switch (accountDay) {
			case 1:
				payment.setDelivery(WebSiteDictionary.SHORT_YES);
				break;
			case 2:
				payment.setCargo(WebSiteDictionary.SHORT_YES);
				break;
			case 3:
				payment.setInvoice(WebSiteDictionary.SHORT_YES);
				break;
			case 4:
				payment.setOrder(WebSiteDictionary.SHORT_YES);
				break;

			case 5:
				payment.setOther(WebSiteDictionary.SHORT_YES);
				break;
			}
		}

		// The stored payment takes every listed field from the built payment, including lizhang
		// and otherValue as they arrived. A flag stored earlier and not set now is therefore
		// replaced by the incoming value.
		CustomerAccountPayment paymentByFind = customerAccountDao.findObject(CustomerAccountPayment.class, infoId);
		if(paymentByFind == null) {
			paymentByFind = payment;
			paymentByFind.setCustomerAccountId(infoId);
		}else {
			paymentByFind.setCargo(payment.getCargo());
			paymentByFind.setDelivery(payment.getDelivery());
			paymentByFind.setExpire(payment.getExpire());
			paymentByFind.setInvoice(payment.getInvoice());
			paymentByFind.setLizhang(payment.getLizhang());
			paymentByFind.setMonthly(payment.getMonthly());
			paymentByFind.setMonthlyValue(payment.getMonthlyValue());
			paymentByFind.setOrder(payment.getOrder());
			paymentByFind.setOther(payment.getOther());
			paymentByFind.setOtherValue(payment.getOtherValue());
		}

		customerAccountDao.saveOrUpdate(paymentByFind);
	}

	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#saveOrUpdateAttachment(java.lang.Integer, java.io.File, java.lang.String, java.lang.Integer)
	 */
	@Override
	public void saveOrUpdateAttachment(Integer infoId, File file, String fileName, Integer fileTag) throws Exception {

		// A single attachment row per account holds all file slots, and it is created on the first
		// upload.
		CustomerAccountAttachment attachment = findObj(CustomerAccountAttachment.class, infoId);
		if(attachment == null) {
			attachment = new CustomerAccountAttachment();
			attachment.setCustomerAccountId(infoId);
		}

		// The stored name is a random number plus the extension of the uploaded name. A fileName
		// with no '.' gets no extension. Random names can
		// collide.
		String saveName = "approval_"+CommonUtil.getRandomNumber()+(fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf(".")));

		// The file is written before the row changes, so a failed file save leaves the row as it
		// was. Example: fileName report.v2.pdf keeps only .pdf, the part from the last dot onward.
		FileUtil.saveFile(file,Constants.getFileRootDir()+"/"+saveName);

		// fileTag picks the slot. Each slot stores the generated name used on disk and the
		// uploaded name for display. Tags outside 1 to 11 land in the same slot as tag 2. A new
		// upload to a slot replaces both names in the row, and this method does nothing with the
		// file saved earlier.
		switch (fileTag) {
		case 1:
			attachment.setBusinessLicense(saveName);
			attachment.setBlname(fileName);
			break;
		case 2:
			attachment.setDescription(saveName);
			attachment.setDpname(fileName);
			break;
		case 3:
			attachment.setTaxLicense(saveName);
			attachment.setTlname(fileName);
			break;
		case 4:
			attachment.setTycp(saveName);
			attachment.setTycpname(fileName);
			break;
		case 5:
			attachment.setAuditorReport(saveName);
			attachment.setArname(fileName);
			break;
		case 6:
			attachment.setBankProof(saveName);
			attachment.setBpname(fileName);
			break;
		case 7:
			attachment.setCvc(saveName);
			attachment.setCvcname(fileName);
			break;
		case 8:
			attachment.setClientProof(saveName);
			attachment.setCpname(fileName);
			break;
		case 9:
			attachment.setBrc(saveName);
			attachment.setBrcname(fileName);
			break;
		case 10:
			attachment.setRoc(saveName);
			attachment.setRocname(fileName);
			break;
		case 11:
			attachment.setOcc(saveName);
			attachment.setOccname(fileName);
			break;

		default:
			attachment.setDescription(saveName);
			attachment.setDpname(fileName);
			break;
		}

		customerAccountDao.saveOrUpdate(attachment);
	}

	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#findFlowSubCod(com.braverel.approval.po.CustomerAccountInfo)
	 */
	@Override
	public String findFlowSubCod(CustomerAccountInfo info) throws Exception {

		String subCode = null;
		// With no user for the salesman, or a user whose first role is not an office role, the
		// sub-code comes from the approval service for the department's business unit and region
		// with type CA.
		TUser user = personService.findUserByPersonId(info.getSalesman());

		if(user == null || user.getId() == null) {
			subCode = approvalService.findSubCode(null, info.getDept().getBuId(), info.getRegion(), "CA");
		}else {

			List<TReUserRole> urList = userRoleService.findRoleListByUser(user.getId());
			// Only the first role in the list is checked; an office user gets the fixed sub-code
			// office.
			if(urList != null && !urList.isEmpty() && RoleType.OFFICE.getType().equals(urList.get(0).getTRole().getRoleType())) {
				subCode = "office";
			}else {
				subCode = approvalService.findSubCode(null, info.getDept().getBuId(), info.getRegion(), "CA");
			}
		}

		return subCode;

	}


	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#saveOrUpdateObject(java.lang.Object)
	 */
	@Override
	public void saveOrUpdateObject(Object obj) throws Exception {
		// A null object is ignored rather than passed to the DAO.
		if(obj == null) {
			return;
		}
		customerAccountDao.saveOrUpdate(obj);
	}


	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#findInfo(java.lang.Integer)
	 */
	@Override
	public CustomerAccountInfo findInfo(Integer id) throws Exception {
		// findInfo and findSingleInfo both return null for a null id without querying; the DAO
		// decides how much of the record each one loads.
		if(id == null) {
			return null;
		}
		return customerAccountDao.findInfo(id);
	}


	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#findSingleInfo(java.lang.Integer)
	 */
	@Override
	public CustomerAccountInfo findSingleInfo(Integer id) throws Exception {
		if(id == null) {
			return null;
		}
		return customerAccountDao.findSingleInfo(id);
	}


	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#findSupplier(java.lang.Integer)
	 */
	@Override
	public List<CustomerAccountSupplier> findSupplier(Integer infoId) throws Exception {

		// Loads every supplier and flags those already chosen for this account.
		return suplierProcess(customerAccountDao.findSupplier(),infoId);

	}


	/**
	 * Marks the suppliers already chosen for PO received and invoice issued on the given account.
	 */
	private List<CustomerAccountSupplier> suplierProcess(List<CustomerAccountSupplier> list,Integer infoId) throws Exception {

		// A null infoId returns the supplier list without setting any flags.
		if(list == null || list.isEmpty() || infoId == null) {
			return list;
		}

		List<CustomerAccountPoReceived> poReceivedList =customerAccountDao.findList(CustomerAccountPoReceived.class, infoId);
		List<CustomerAccountInvoiceIssued> invoiceList = customerAccountDao.findList(CustomerAccountInvoiceIssued.class, infoId);

		// Flags are only ever set to true, so a supplier with no matching row keeps the value it
		// was loaded with. Matching compares the supplier's id with the supplier id stored on each
		// PO-received and invoice-issued row.
		for (CustomerAccountSupplier su : list) {

			if(poReceivedList != null && !poReceivedList.isEmpty()) {
				for (CustomerAccountPoReceived po : poReceivedList) {
					if(su.getId().equals(po.getSupplierId())) {
						su.setPoselect(true);
					}
				}
			}

			if(invoiceList != null && !invoiceList.isEmpty()) {
				for (CustomerAccountInvoiceIssued invoice : invoiceList) {
					if(su.getId().equals(invoice.getSupplierId())) {
						su.setInvoiceselect(true);
					}
				}
			}
		}

		return list;
	}


	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#findCount(com.braverel.approval.po.CustomerAccountInfo, java.lang.String, com.braverel.db.po.TUser)
	 */
	@Override
	public Long findCount(CustomerAccountInfo customerAccountInfo,String status,TUser user)	throws Exception {

		// Count and list take the same filters, which lets findPages skip the list query when the
		// count is zero.
		return customerAccountDao.findCount(customerAccountInfo, status, user);
	}

	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#findList(com.braverel.approval.po.CustomerAccountInfo, java.lang.String, com.braverel.db.po.TUser, int, int)
	 */
	@Override
	public List<CustomerAccountInfo> findList(CustomerAccountInfo customerAccountInfo,String status,TUser user,int pageNo,int pageSize) throws Exception {

		return customerAccountDao.findList(customerAccountInfo, status,user, pageNo, pageSize);
	}

	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#updateCredit(com.braverel.approval.po.CustomerAccountCredit, com.braverel.db.po.TUser)
	 */
	@Override
	public CustomerAccountCredit updateCredit(CustomerAccountCredit customerAccountCredit, TUser user) throws Exception {

		// Returns null without writing when the input, its id or the user is missing, or when no
		// credit with that id exists. The lookup uses the credit's own id, not the account id.
		if(customerAccountCredit == null || customerAccountCredit.getId() == null || user == null) {
			return null;
		}

		CustomerAccountCredit credit = customerAccountDao.findCredit(customerAccountCredit.getId());

		if(credit == null) {
			return null;
		}

		credit.setCbd(customerAccountCredit.getCbd());
		credit.setCod(customerAccountCredit.getCod());
		credit.setCredit(customerAccountCredit.getCredit());
		credit.setMonthly(customerAccountCredit.getMonthly());
		credit.setMonthlyValue(customerAccountCredit.getMonthlyValue());
		credit.setNet(customerAccountCredit.getNet());
		credit.setNetValue(customerAccountCredit.getNetValue());
		credit.setNotes(customerAccountCredit.getNotes());

		// The live credit row is saved first, then a history record with the same values, the
		// user's nickname and the current time, so each successful update adds exactly one record.
		customerAccountDao.saveOrUpdate(credit);

		//初始化creditRecord;
		CustomerAccountCreditRecord creditRecord = new CustomerAccountCreditRecord();
		creditRecord.setCreditId(credit.getId());
		creditRecord.setName(user.getNickName());
		creditRecord.setCbd(customerAccountCredit.getCbd());
		creditRecord.setCod(customerAccountCredit.getCod());
		creditRecord.setCredit(customerAccountCredit.getCredit());
		creditRecord.setMonthly(customerAccountCredit.getMonthly());
		creditRecord.setMonthlyValue(customerAccountCredit.getMonthlyValue());
		creditRecord.setNet(customerAccountCredit.getNet());
		creditRecord.setNetValue(customerAccountCredit.getNetValue());
		creditRecord.setNotes(customerAccountCredit.getNotes());
		creditRecord.setUpdatetime(new Date());

		customerAccountDao.saveOrUpdate(creditRecord);

		return credit;
	}

	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#findApprovalConditionByInfo(com.braverel.approval.po.CustomerAccountInfo)
	 */
	@Override
	public ApprovalCondition findApprovalConditionByInfo(CustomerAccountInfo info)
			throws Exception {
		
		// The office id is the first one listed for the salesman's user; with no user or no
		// offices it stays null.
		TUser user = personService.findUserByPersonId(info.getSalesman());
		List<Integer> userOfficeId = null;
		if(user != null) {
			userOfficeId = userRightDao.findOfficeIdByUser(user.getId());
		}
		
		Integer officeId  = null;
		
		if(userOfficeId != null && !userOfficeId.isEmpty()) {
			officeId = userOfficeId.get(0);
		}
		
		ApprovalCondition condition = new ApprovalCondition();
		// The condition ties the approval to this info row through type code CA and the parent
		// table name, and applies the same 522 ledger default as step four.
		condition.setTypeCode("CA");
		condition.setParent("T_CustomerAccountInfo");
		condition.setParentId(info.getId());
		condition.setSalesId(info.getSalesman());
		condition.setDepartmentId(info.getSalesDepartment());
		if(StringUtil.isEmpty(info.getLedger())) {
			condition.setLedger("522");
		}else {
			condition.setLedger(info.getLedger());
		}
		condition.setBuId(info.getDept().getBuId());
		condition.setSubCode(info.getSubCode());
		condition.setOfficeId(officeId);
		condition.setRegion(info.getRegion());
		return condition;
	}


	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#findPages(com.braverel.approval.po.CustomerAccountInfo, java.lang.String, com.braverel.db.po.TUser, int, int)
	 */
	@Override
	public Pages findPages(CustomerAccountInfo info, String status, TUser user,
			int pageNo, int pageSize) throws Exception {

		Pages pages = new Pages();
		Long count = new Long(0);

		// A user with no roles gets an empty Pages with no count, page number or size set.
		List<TReUserRole> userRoleList = userRoleService.findRoleListByUser(user.getId());

		if(userRoleList != null && !userRoleList.isEmpty()) {

			info.setRoleList(userRoleList);
			// A super manager is counted only for status A, using findSupCount and findSupList;
			// for any other status the count stays 0 and no list is set. Other users go through
			// findCount and findList with the role list attached to info.
			if(user.isSuperManager()) {
				if(status.equals("A")) {
					count = customerAccountDao.findSupCount(info);
					if(count > 0) {
						pages.setList(customerAccountDao.findSupList(info, pageNo, pageSize));
					}
				}

			}else {
				count = findCount(info, status, user);
				if(count > 0) {
					pages.setList(findList(info, status, user, pageNo, pageSize));
				}
			}
			pages.setCount(count.intValue());
			pages.setPageNo(pageNo);
			pages.setPageSize(pageSize);
			return pages;
		}

		return pages;
	}


	/**
	 * @see com.braverel.approval.service.ICustomerAccountService#sendMailForCreateOrUpdate(java.util.List, com.braverel.db.po.TUser, com.braverel.approval.po.CustomerAccountInfo, java.lang.String)
	 */
	@Override
	public void sendMailForCreateOrUpdate(List<String> mails, TUser user,
			CustomerAccountInfo info, String action) throws Exception {

		// With no recipients, nothing is loaded and no mail is built.
		if(mails == null || mails.isEmpty()) {
			return;
		}
		Map<Object,Object> map = new HashMap<Object,Object>();
		map.put("user", user);
		map.put("action", action);
		map.put("info", info);
		// The display name is fullNameCh, or fullNameEn when fullNameCh is empty.
		String titleName = StringUtil.isEmpty(info.getFullNameCh())?info.getFullNameEn():info.getFullNameCh();
		map.put("infoName",titleName);
		CustomerAccountAttachment attachment = findObj(CustomerAccountAttachment.class, info.getId());
		map.put("attachment", attachment);

		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		cogoBuyMail.setTitle("待审核开户申请书");
		cogoBuyMail.setToMails(mails.toArray(new String[0]));
		cogoBuyMail.setTemplate("createCustomerAccount.ftl");
		cogoBuyMail.setModel(map);
		// Replies go to the acting user only when that user has a mail address.
		if(user != null && !StringUtil.isEmpty(user.getUserMail())) {
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		// Send failures are printed and swallowed, so a mail error never fails the save that
		// called this method.
		try {
			this.mailUtil.sendMail(cogoBuyMail);
		}catch(Exception e) {
			e.printStackTrace();
		}

	}

}

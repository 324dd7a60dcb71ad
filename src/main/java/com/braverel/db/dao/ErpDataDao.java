/*
 * Provides read-only lookups of ERP reference and business data (customers, payment terms,
 * ledgers, currencies, staff, inventory, vendors, dispatches, stock, warehouses). Every method
 * follows one pattern: it builds a single select statement in a string builder, appends an extra
 * condition with a '?' placeholder only when the matching filter is non-empty, adds the filter
 * value to a parameter list in the same order, and passes SQL, parameters, result class and a data
 * source to the inherited getSQLDataByDs or getSQLCountByDs. The only state is the two injected
 * connection pools: edpDs serves almost every query and cogobuyDs serves the two T_ tables. Count
 * methods share their filters with a matching row_number-paged list method so totals and pages
 * stay consistent.
 */
package com.braverel.db.dao;

import com.braverel.approval.po.TPrApprovalConstants;
import com.braverel.approval.po.Warehouse;
import com.braverel.db.model.BizADERPUser;
import com.braverel.db.model.CPRPurchaseRequisition;
import com.braverel.db.model.CompayRegisterPlace;
import com.braverel.db.model.CustomerPaymentTerms;
import com.braverel.db.model.ErpBrandFactory;
import com.braverel.db.model.ErpCurrency;
import com.braverel.db.model.ErpCurrentStock;
import com.braverel.db.model.ErpCusCreditLimitPeriod;
import com.braverel.db.model.ErpCustomer;
import com.braverel.db.model.ErpDispatch;
import com.braverel.db.model.ErpDispatchUtil;
import com.braverel.db.model.ErpInventory;
import com.braverel.db.model.ErpInventoryClassMain;
import com.braverel.db.model.ErpLedger;
import com.braverel.db.model.ErpMainCustomer;
import com.braverel.db.model.ErpPayStyle;
import com.braverel.db.model.ErpPerson;
import com.braverel.db.model.ErpProductLine;
import com.braverel.db.model.ErpSaleType;
import com.braverel.db.model.ErpShipType;
import com.braverel.db.model.ErpVendor;
import com.braverel.db.model.ErpVendorMain;
import com.braverel.erpsupport.model.po.ErpUser;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * Query execution and row-to-object mapping come from BaseDao; each result is cast to a list of
 * the class passed in, so the column aliases in each select are what ties a column to that class.
 */
public class ErpDataDao extends BaseDao {
	/**
	 * Two Apache Commons DBCP pools set through the setters below; neither is created here, so
	 * both must be injected before the first query that uses them.
	 */
	private BasicDataSource edpDs,cogobuyDs;

	/**
	 * Injects the pool used by every query except findLedgetListByBu and findCompayRegisterPlace.
	 */
	public void setEdpDs(BasicDataSource edpDs) {
		this.edpDs = edpDs;
	}
	
	/**
	 * Injects the pool used only by findLedgetListByBu and findCompayRegisterPlace.
	 */
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	/**
	 * 客戶 付款条件表
	 * @param ledger, custCode
	 */
	public List<CustomerPaymentTerms> findCustomerPaymentTermsList(String ledger, String custCode) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
		sb.append(" select ");
		// isnull replaces missing product lines with an empty string, so callers see '' rather
		// than null for rows without a product line.
		sb.append(" t.U8ledger as ledger,CusCode,t.LicenseCode,RowNumber,isnull(ProductLine,'') as ProductLine ");
		// Missing default days fall back to the text '0', and missing terms to an empty string.
		sb.append(" ,isnull(t.DefaultTerms,'') as periodType, isnull(t.DefaultDays,'0') as periodDays ");
		sb.append(" ,isnull(t.ReturnMoneyDate,'') as ReturnMoneyDate, aa.cCode as periodTypeCode ");
		sb.append(" from edp.dbo.CustomerPaymentTerms t ");
		// The left join keeps every payment-terms row; when no Agreement row has the same ledger
		// and a name equal to DefaultTerms, periodTypeCode comes back null.
		sb.append(" left join B2BMASTER.dbo.Agreement aa ");
		sb.append(" on t.U8ledger = aa.ledger and t.DefaultTerms = aa.cName ");
		// The condition 1 <> 2 is always true, so each optional filter below can start with "and"
		// whether or not an earlier one was added.
		sb.append(" where 1 <> 2 ");
		// With both ledger and custCode empty, no filter is added and every row of the table is
		// returned, ordered by RowNumber.
		if(!StringUtil.isEmpty(ledger)){
			sb.append(" and t.U8ledger=?");
			vList.add(ledger);
		}
        if (!StringUtil.isEmpty(custCode)) {
        	sb.append(" and CusCode=?");
        	vList.add(custCode);
		}
		// Ordering by RowNumber puts the row numbered 1, marked as the default below, first for
		// each customer.
		sb.append(" order by RowNumber");
		List<CustomerPaymentTerms> list =(List<CustomerPaymentTerms>)this.getSQLDataByDs(sb.toString(), vList, CustomerPaymentTerms.class, edpDs);
		// Post-processing after the query: the row numbered 1 is the customer-wide term, so its
		// product line is cleared and it is flagged as the default; every other row keeps its
		// product line and default flag unchanged.
		for(CustomerPaymentTerms customerPaymentTerms:list){
			if(customerPaymentTerms.getRowNumber()==1){
				//第一区间，针对这个客户
				customerPaymentTerms.setProductLine("");
				customerPaymentTerms.setIsDefault(true);//是默认的
			}
		}
		return list;
	}
	/**
	 * ERP客户Credit Limit And Period [从 Customer、CustomerPaymentTerms 两个表里提取]
	 * @param licenseCode
	 * @return
	 * @throws Exception
	 */
	public List<ErpCusCreditLimitPeriod> findCusCreditLimitPeriod(String licenseCode) throws Exception{
		// An empty license code returns null instead of an empty list, so callers must check for
		// null before iterating.
		if(com.braverel.share.util.StringUtil.isEmpty(licenseCode)){
	        return null;
		}
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
	    sb.append("select cus.licensecode,cus.u8ledger,cus.cCusExch_name as currency,cus.CreditLimit as creditLimit,");
	    sb.append(" isnull(cpt.DefaultTerms,'') as periodType,");
	    sb.append(" isnull(cpt.DefaultDays,0) as periodDays");
	    // Left join from Customer means an active customer with no payment terms still yields a
	    // row with periodType '' and periodDays 0; a customer with several terms rows yields one
	    // row per terms row, each repeating currency and credit limit.
	    sb.append(" from B2BMASTER.dbo.Customer cus left join edp.dbo.CustomerPaymentTerms cpt");
	    // Terms are matched on both license code and ledger, so terms recorded under another
	    // ledger for the same license code are not attached.
	    sb.append(" on cpt.LicenseCode = cus.licensecode and cpt.U8ledger = cus.u8ledger");
	    sb.append(" where cus.licensecode = ? and cus.Status='active'");
	    
	    vList.add(licenseCode);
	    List<ErpCusCreditLimitPeriod> list = (List<ErpCusCreditLimitPeriod>)this.getSQLDataByDs(sb.toString(), vList, ErpCusCreditLimitPeriod.class, edpDs);
	    return list;
	}
	/**
	 * ERP账套表
	 * @param flag
	 * @return
	 * @throws Exception
	 */
	public List<ErpLedger> findErpLedger(String flag) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
        sb.append("select cAcc_id as ledger,cUnitName as unit from  b2bmaster.dbo.ua_account ");
        if(!StringUtil.isEmpty(flag)){
			// Contains-match on cogobuyflag: a flag of "AB" binds "%AB%"; with an empty flag no
			// where clause is added and every account is listed.
			sb.append(" where cogobuyflag like ?");
			vList.add("%"+flag+"%");
		}
        List<ErpLedger> list = (List<ErpLedger>)this.getSQLDataByDs(sb.toString(), vList, ErpLedger.class, edpDs);
		return list;
	}
	
	/**
	 * ERP客户数量
	 * @param ledger
	 * @param code
	 * @param customer
	 * @return
	 * @throws Exception
	 */
	public Integer findCustomerCount(String ledger, String code, String customer) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
        // Counts active customers only; each non-empty argument narrows the count with one more
        // "and" clause.
        sb.append("select count(*) as count from B2BMASTER.dbo.Customer where Status='active'");
        if(!StringUtil.isEmpty(ledger)){
			sb.append(" and u8ledger=?");
			vList.add(ledger);
		}
		if (!StringUtil.isEmpty(code)) {
			// Exact match on customer code, while the name filter below is a contains-match.
			sb.append(" and cCusCode=?");
			vList.add(code);
		}
		if (!StringUtil.isEmpty(customer)) {
			sb.append(" and cCusName like ?");
            vList.add("%"+customer+"%");
		}
		Integer count = (Integer) this.getSQLCountByDs(sb.toString(), vList, edpDs);
		return count;
	}

	/**
	 * ERP客户列表
	 * @param ledger
	 * @param customer
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<ErpCustomer> findCustomerList(String ledger, String customer, int pageNo, int pageSize) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
	    sb.append("select main.u8ledger,main.cCusCode as cusCode,main.cCusAbbName as cusAbbName,main.cCusName as cusName,main.licensecode");
	    // The inner query numbers the filtered active customers by name ascending, so row numbers
	    // are assigned after the ledger and name filters and pages are stable for the same
	    // filters.
	    sb.append(" from (select u8ledger,cCusCode,cCusAbbName,cCusName,licensecode,row_number() over(order by cCusName asc) as rowNum");
	    sb.append(" from B2BMASTER.dbo.Customer where Status='active'");
	    if(!StringUtil.isEmpty(ledger)){
			sb.append(" and u8ledger=?");
			vList.add(ledger);
		}
	    if (!StringUtil.isEmpty(customer)) {
			sb.append(" and cCusName like ?");
            vList.add("%"+customer+"%");
		}
        sb.append(" ) main where 1<>2");
        // Passing -1 for either page argument returns all matching rows; otherwise rows
        // pageSize*(pageNo-1)+1 through pageSize*pageNo are kept, for example pageNo 3 and
        // pageSize 20 give rows 41 to 60.
        if(pageNo != -1 && pageSize != -1){
        	sb.append(" and main.rowNum between ").append(pageSize*(pageNo-1)+1).append(" and ").append(pageSize*pageNo);
        }
        List<ErpCustomer> list = (List<ErpCustomer>)this.getSQLDataByDs(sb.toString(), vList, ErpCustomer.class, edpDs);
		return list;
	}
	public List<ErpCustomer> findCustomerByName(String customerName) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
	    // Returns at most 20 rows and also brings the ledger's account name through a left join on
	    // ua_account, so a customer whose ledger has no account row still appears with a null
	    // u8ledgerName.
	    sb.append(" select top 20 t2.cAcc_Name as u8ledgerName,t1.u8ledger,t1.cCusCode as cusCode,t1.cCusName as cusName,t1.cCusAbbName as cusAbbName,t1.allowForwarderCount ");
	    sb.append(" from b2bmaster.dbo.customer t1 ");
	    sb.append(" left join B2BMASTER.dbo.ua_account t2 ");
	    sb.append(" on t1.u8ledger = t2.cAcc_Id ");
	    // Only customers whose ledger appears in BizLedger are returned, and with an empty name
	    // that restriction plus the Active status are the only filters.
	    sb.append(" where t1.[Status] = 'Active' and u8ledger in (select u8ledger from B2BMASTER.dbo.BizLedger) ");
	    if (!StringUtil.isEmpty(customerName)) {
			// The same "%name%" value is bound twice because the term is matched against both the
			// full and the abbreviated customer name.
			sb.append(" and (t1.cCusName like ? or t1.cCusAbbName like ? ) ");
            vList.add("%"+customerName+"%");
            vList.add("%"+customerName+"%");
		}
	    // Ordering by ledger groups the returned customers by ledger before the 20-row limit is
	    // applied.
	    sb.append(" order by t1.u8ledger ");
        List<ErpCustomer> list = (List<ErpCustomer>)this.getSQLDataByDs(sb.toString(), vList, ErpCustomer.class, edpDs);
		return list;
	}
	/**
	 * ERP客户(取前5条)
	 * @param ledger
	 * @param customer
	 * @return
	 * @throws Exception
	 */
	public List<ErpCustomer> findTop5CustomerList(String ledger, String customer) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
	    // Returns at most five active customers, including custType, which the paged list does not
	    // select.
	    sb.append("select top 5 u8ledger,cCusCode as cusCode,cCusAbbName as cusAbbName,cCusName as cusName,licensecode,custType from B2BMASTER.dbo.Customer where Status='active'");
	    if(!StringUtil.isEmpty(ledger)){
			sb.append(" and u8ledger=?");
			vList.add(ledger);
		}
	    if (!StringUtil.isEmpty(customer)) {
			// The search term is a contains-match on either customer code or customer name, bound
			// twice in that order.
			sb.append(" and (cCusCode like ? or cCusName like ?)");
            vList.add("%"+customer+"%");
            vList.add("%"+customer+"%");
		}
	    List<ErpCustomer> list = (List<ErpCustomer>)this.getSQLDataByDs(sb.toString(), vList, ErpCustomer.class, edpDs);
		return list;
	}
	/**
	 * 销售类型-计数
	 * @param ledger
	 * @param code
	 * @return
	 * @throws Exception
	 */
	public Integer findSaleTypeCount(String ledger, String code) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
        // Counts sale types, optionally narrowed by ledger and by exact sale type code.
        sb.append("select count(*) as count from B2BMASTER.dbo.saletype where 1<>2");
        if(!StringUtil.isEmpty(ledger)){
			sb.append(" and u8ledger=?");
			vList.add(ledger);
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and erpSaleTypeCode=?");
			vList.add(code);
		}
		Integer count = (Integer) this.getSQLCountByDs(sb.toString(), vList, edpDs);
		return count;
	}

	/**
	 * 销售类型列表
	 * @param ledger
	 * @return
	 * @throws Exception
	 */
	public List<ErpSaleType> findSaleTypeList(String ledger) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
        // No base condition exists here, so the ledger filter begins with "where" rather than
        // "and"; an empty ledger lists every sale type.
        sb.append("select u8ledger,erpSaleTypeCode,erpSaleTypeName from B2BMASTER.dbo.saletype");
        if(!StringUtil.isEmpty(ledger)){
			sb.append(" where u8ledger=?");
			vList.add(ledger);
		}
        List<ErpSaleType> list = (List<ErpSaleType>)this.getSQLDataByDs(sb.toString(), vList, ErpSaleType.class, edpDs);
		return list;
	}

	/**
	 * 币别-计数
	 * @param ledger
	 * @param code
	 * @return
	 * @throws Exception
	 */
	public Integer findCurrencyCount(String ledger, String code) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
        // Only currency-ledger rows with status 1 are counted, optionally narrowed by ledger and
        // exact currency code.
        sb.append("select count(*) as count from B2BMASTER.dbo.B_CurrencyLedger  where status = 1");
        if(!StringUtil.isEmpty(ledger)){
			sb.append(" and ledger=?");
			vList.add(ledger);
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and code=?");
			vList.add(code);
		}
		Integer count = (Integer) this.getSQLCountByDs(sb.toString(), vList, edpDs);
		return count;
	}

	/**
	 * 币别表
	 * @param ledger
	 * @return
	 * @throws Exception
	 */
	public List<ErpCurrency> findCurrencyList(String ledger) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
	    sb.append("select bc.ledger,bc.code,bc.name,");
	    // The rate column is derived per row: a currency with isLocal -1 is the ledger's local
	    // currency and gets rate 1; any other currency takes nflat from Exch_Main for the current
	    // year and itype 2, where the base currency is the ledger's local currency code and the
	    // period is the highest period found for that year, itype and base.
	    sb.append(" case when bc.isLocal=-1 then 1");
	    sb.append(" else");
	    sb.append(" (select nflat from B2BMASTER.dbo.Exch_Main");
	    sb.append(" where cexch_code_base=(select code from B2BMASTER.dbo.B_CurrencyLedger where status=1 and ledger=bc.ledger and isLocal=-1)");
	    sb.append(" and iyear = DATENAME(YEAR,GETDATE()) and itype = 2 and cexch_code = bc.code");
	    // The highest period is looked up across all currencies with that base, not per currency,
	    // so a currency with no rate in that latest period gets a null nflat, as does every
	    // non-local currency when the current year has no rows.
	    sb.append(" and iperiod = (select MAX(iperiod) from  B2BMASTER.dbo.Exch_Main");
	    sb.append(" where iyear=DATENAME(YEAR,GETDATE()) and itype = 2");
	    // These scalar subqueries must each return at most one row; if a ledger had more than one
	    // active local currency, SQL Server would raise an error for the whole query.
	    sb.append(" and cexch_code_base=(select code from B2BMASTER.dbo.B_CurrencyLedger where status=1 and ledger=bc.ledger and isLocal=-1)))");
	    sb.append(" end");
	    sb.append(" as nflat");
	    sb.append(" from B2BMASTER.dbo.B_CurrencyLedger bc");
	    sb.append(" where bc.status = 1");
        if(!StringUtil.isEmpty(ledger)){
			sb.append(" and bc.ledger=?");
			vList.add(ledger);
		}
        List<ErpCurrency> list = (List<ErpCurrency>)this.getSQLDataByDs(sb.toString(), vList, ErpCurrency.class, edpDs);
		return list;
	}
	/**
	 * 所有币别表
	 * @return
	 * @throws Exception
	 */
	public List<ErpCurrency> findAllCurrency() throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
	    // Reads the master currency table rather than the per-ledger one, keeping status 1 rows
	    // with the highest id first.
	    sb.append("select code,name from B2BMASTER.dbo.M_Currency where status = 1 order by id desc");
        List<ErpCurrency> list = (List<ErpCurrency>)this.getSQLDataByDs(sb.toString(), vList, ErpCurrency.class, edpDs);
		return list;
	}
	/**
	 * 收款方式-计数
	 * @param ledger
	 * @param code
	 * @return
	 * @throws Exception
	 */
	public Integer findPayStyleCount(String ledger, String code) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
        // Counts pay styles, optionally narrowed by ledger and by exact pay style code.
        sb.append("select count(*) as count from B2BMASTER.dbo.PayStyle where 1<>2");
        if(!StringUtil.isEmpty(ledger)){
			sb.append(" and u8ledger=?");
			vList.add(ledger);
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and erpPayStyleCode=?");
			vList.add(code);
		}
		Integer count = (Integer)this.getSQLCountByDs(sb.toString(), vList, edpDs);
		return count;
	}

	/**
	 * 收款方式列表
	 * @param ledger
	 * @return
	 * @throws Exception
	 */
	public List<ErpPayStyle> findPayStyleList(String ledger) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
        // As with sale types, the ledger filter starts the where clause itself, so an empty ledger
        // returns every pay style.
        sb.append("select u8ledger,erpPayStyleCode,erpPayStyleName from B2BMASTER.dbo.PayStyle");
        if(!StringUtil.isEmpty(ledger)){
			sb.append(" where u8ledger=?");
			vList.add(ledger);
		}
        List<ErpPayStyle> list = (List<ErpPayStyle>)this.getSQLDataByDs(sb.toString(), vList, ErpPayStyle.class, edpDs);
		return list;
	}

	/**
	 * 货运方式-计数
	 * @param ledger
	 * @param code
	 * @return
	 * @throws Exception
	 */
	public Integer findShipTypeCount(String ledger, String code) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
        // Counts ship types, optionally narrowed by ledger and by exact ship code.
        sb.append("select count(*) as count from B2BMASTER.dbo.shiptype where 1<>2");
        if(!StringUtil.isEmpty(ledger)){
			sb.append(" and u8ledger=?");
			vList.add(ledger);
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and erpShipCode=?");
			vList.add(code);
		}
		Integer count = (Integer) this.getSQLCountByDs(sb.toString(), vList, edpDs);
		return count;
	}

	/**
	 * 货运方式列表
	 * @param ledger
	 * @return
	 * @throws Exception
	 */
	public List<ErpShipType> findShipTypeList(String ledger) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
        // An empty ledger returns every ship type; otherwise only that ledger's rows.
        sb.append("select u8ledger,erpShipCode,erpShipName from B2BMASTER.dbo.shiptype");
        if(!StringUtil.isEmpty(ledger)){
			sb.append(" where u8ledger=?");
			vList.add(ledger);
		}
        List<ErpShipType> list = (List<ErpShipType>)this.getSQLDataByDs(sb.toString(), vList, ErpShipType.class, edpDs);
		return list;
	}

	/**
	 * ERP业务员-计数
	 * @param ledger
	 * @param code
	 * @param deptCode
	 * @return
	 * @throws Exception
	 */
	public Integer findPersonCount(String ledger, String code, String deptCode) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
        // Counts only staff rows with ServiceFlag 1, with optional ledger, exact user id and exact
        // department code filters.
        sb.append("select count(*) as count from B2BMaster.dbo.BizADERPUser where ServiceFlag=1");
        if(!StringUtil.isEmpty(ledger)){
			sb.append(" and U8ledger=?");
			vList.add(ledger);
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and ERPUserId=?");
			vList.add(code);
		}
		if (!StringUtil.isEmpty(deptCode)) {
			sb.append(" and DepCode=?");
			vList.add(deptCode);
		}
		Integer count = (Integer) this.getSQLCountByDs(sb.toString(), vList, edpDs);
		return count;
	}
	/**
	 * ERP業務員列表
	 * @param ledger
	 * @return
	 * @throws Exception
	 */
	public List<ErpPerson> findPersonList(String ledger) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
	    // Column names with spaces and hyphens, such as the e-mail column, need square brackets in
	    // this SQL dialect.
	    sb.append("select ba.U8ledger as u8ledger,ba.ERPUserId as erpPersonCode,ba.ERPUserName as erpPersonName,ba.DepCode as erpDepCode,");
    	sb.append("isnull(dept.ErpName,'') as erpDeptName,a.[E-Mail Address] as erpPersonEmail");
    	sb.append(" from B2BMaster.dbo.BizADERPUser ba");
    	// Both joins are left joins, so a staff row with no department match gets an empty
    	// department name and one with no AdUser match gets a null e-mail.
    	sb.append(" left join B2BMaster.dbo.BUXDept dept on dept.Ledger = ba.U8ledger and dept.ErpCode = ba.DepCode");
    	sb.append(" left join B2BMaster.dbo.AdUser a on ba.ADUserid=a.EDPName where ba.ServiceFlag=1");
        if(!StringUtil.isEmpty(ledger)){
			sb.append(" and ba.U8ledger=?");
			vList.add(ledger);
		}
        // Sorting uses the erpPersonName alias, which SQL Server allows in order by.
        sb.append(" order by erpPersonName");
        List<ErpPerson> list = (List<ErpPerson>)this.getSQLDataByDs(sb.toString(), vList, ErpPerson.class, edpDs);
		return list;
	}
	/**
	 * ERP业务员(取前5条)
	 * @param ledger
	 * @param person
	 * @return
	 * @throws Exception
	 */
	public List<ErpPerson> findTop5PersonList(String ledger, String person) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
	    // Same select and joins as findPersonList but capped at five rows after sorting by name.
	    sb.append("select top 5 ba.U8ledger as u8ledger,ba.ERPUserId as erpPersonCode,ba.ERPUserName as erpPersonName,ba.DepCode as erpDepCode,");
    	sb.append("isnull(dept.ErpName,'') as erpDeptName,a.[E-Mail Address] as erpPersonEmail");
    	sb.append(" from B2BMaster.dbo.BizADERPUser ba");
    	sb.append(" left join B2BMaster.dbo.BUXDept dept on dept.Ledger = ba.U8ledger and dept.ErpCode = ba.DepCode");
    	sb.append(" left join B2BMaster.dbo.AdUser a on ba.ADUserid=a.EDPName where ba.ServiceFlag=1");
        if(!StringUtil.isEmpty(ledger)){
			sb.append(" and ba.U8ledger=?");
			vList.add(ledger);
		}
        if (!StringUtil.isEmpty(person)) {
		  	// One search term is contains-matched against user id, user name and e-mail, so it is
		  	// bound three times in the order of the placeholders.
		  	sb.append(" and (ba.ERPUserId like ? or ba.ERPUserName like ? or a.[E-Mail Address] like ?)");
		  	vList.add("%"+person+"%");
		  	vList.add("%"+person+"%");
		  	vList.add("%"+person+"%");
		}
        sb.append(" order by erpPersonName");
        List<ErpPerson> list = (List<ErpPerson>)this.getSQLDataByDs(sb.toString(), vList, ErpPerson.class, edpDs);
		return list;
	}
	/**
	 * 获取所有的ERP用户
	 * @return
	 * @throws Exception
	 */
	public List<BizADERPUser> findAllBizADErpUser() throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
    	// distinct collapses users who appear in several ledgers into one row per user; isChecked
    	// is a constant 0 column in every row.
    	sb.append("select distinct ADUserid, ADUserName as ADUserName,a.[E-Mail Address] as ADUserEmail, 0 as isChecked");
    	sb.append(" from B2BMaster.dbo.BizADERPUser bu left join B2BMaster.dbo.AdUser a on bu.ADUserid=a.EDPName where bu.ServiceFlag = 1");
    	// exists keeps only users whose ledger is listed in BizLedger, without multiplying rows
    	// the way a join could.
    	sb.append(" and exists(select 1 from B2BMASTER.dbo.BizLedger bl where  bl.U8ledger=bu.U8ledger)");
    	// Filtering on a.ServiceFlag in the where clause drops rows with no AdUser match, because
    	// the null ServiceFlag of an unmatched row is never equal to 1.
    	sb.append(" and bu.ADUserid <> '' and a.ServiceFlag = 1");
    	sb.append(" order by ADUserName");
        List<BizADERPUser> list = (List<BizADERPUser>)this.getSQLDataByDs(sb.toString(), vList, BizADERPUser.class, edpDs);
		return list;
	}
	/**
	 * 产品型号-计数
	 * @param ledger
	 * @param code
	 * @return
	 * @throws Exception
	 */
	public Integer findInventoryCodeCount(String ledger, String code) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
        // Counts inventory rows, optionally narrowed by ledger and exact inventory code.
        sb.append("select count(*) as count from B2BMASTER.dbo.Inventory where 1<>2");
        if(!StringUtil.isEmpty(ledger)){
			sb.append(" and u8ledger=?");
			vList.add(ledger);
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and cInvCode=?");
			vList.add(code);
		}
		Integer count = (Integer) this.getSQLCountByDs(sb.toString(), vList, edpDs);
		return count;
	}

	/**
	 * 产品型号 (存货表)
	 * @param ledger
	 * @return
	 * @throws Exception
	 */
	public List<ErpInventory> findInventoryList(String ledger, String cusCode) throws Exception{
		// Both ledger and customer code are required; if either is empty the method returns null
		// without querying.
		if(StringUtil.isEmpty(cusCode) || StringUtil.isEmpty(ledger)){
			return null;
		}
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
        sb.append("select l.u8ledger,cInvCode as invCode,isnull(cInvName,'') as invName,isnull(cInvDefine2,'') as eccnNo ");
        // Missing names, ECCN numbers, brand factories and product line names are replaced with
        // empty strings, while mpq is taken from fMinSupply as is.
        sb.append(" ,fMinSupply as mpq,isnull(cm.BrandFactory,'') as brandFactory,isnull(cm.UnionName,'') as unionName ");
        sb.append(" ,isnull(cc.erpCusInvCode,'') as erpCusInvCode,isnull(cc.erpCusInvName,'') as erpCusInvName ");
        sb.append(" from B2BMASTER.dbo.Inventory l ");
        sb.append(" left join B2BMASTER.dbo.InventoryMain m on  m.cInvCodeUnion=l.cInvCode ");
        sb.append(" left join B2BMASTER.dbo.inventoryClassMain cm on cm.UnionCode=m.cInvCUnionCode ");
        // The customer code is part of the join condition, not the where clause, so every
        // inventory item of the ledger is returned and only the customer-specific codes come back
        // empty when that customer has no mapping for the item.
        sb.append(" left join B2BMASTER.dbo.CusInvContrapose cc on cc.erpInvCode=l.cInvCode and cc.u8ledger=l.u8ledger and cc.erpCusCode=? ");
        sb.append(" where l.u8ledger=?");
        // Values are added in placeholder order: the customer code for the join comes first, then
        // the ledger for the where clause.
        vList.add(cusCode);
        vList.add(ledger);
        List<ErpInventory> list = (List<ErpInventory>)this.getSQLDataByDs(sb.toString(), vList, ErpInventory.class, edpDs);
		return list;
	}
	
	/**
	 * 根据ledge获取产品型号
	 */
	public List<ErpInventory> findInventoryList(String ledger) throws Exception{
		// An empty ledger returns null rather than an empty list.
		if(StringUtil.isEmpty(ledger)){
			return null;
		}
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
        // Same inventory columns and joins as the customer overload, without the customer mapping
        // join, so no customer-specific codes are selected.
        sb.append("select l.u8ledger,cInvCode as invCode,isnull(cInvName,'') as invName,isnull(cInvDefine2,'') as eccnNo ");
        sb.append(" ,fMinSupply as mpq,isnull(cm.BrandFactory,'') as brandFactory,isnull(cm.UnionName,'') as unionName ");
        sb.append(" from B2BMASTER.dbo.Inventory l ");
        sb.append(" left join B2BMASTER.dbo.InventoryMain m on  m.cInvCodeUnion=l.cInvCode ");
        sb.append(" left join B2BMASTER.dbo.inventoryClassMain cm on cm.UnionCode=m.cInvCUnionCode ");
        sb.append(" where l.u8ledger=?");
        vList.add(ledger);
        List<ErpInventory> list = (List<ErpInventory>)this.getSQLDataByDs(sb.toString(), vList, ErpInventory.class, edpDs);
		return list;
	}
	
	/**
	 * 产品型号记录(按型号、按名称各取10条)
	 * @param ledger u8ledger
	 * @return
	 * @throws Exception 
	 */
	public List<ErpInventory> findTop5InventoryList(String ledger, String cusCode, String inv) throws Exception{
		// Returns null when ledger or customer code is empty, the same precondition as
		// findInventoryList(ledger, cusCode).
		if(StringUtil.isEmpty(cusCode) || StringUtil.isEmpty(ledger)){
			return null;
		}
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
        // First half of a union: up to 10 items whose code starts with the search term.
        sb.append("select top 10 l.u8ledger,cInvCode as invCode,isnull(cInvName,'') as invName,isnull(cInvDefine2,'') as eccnNo ");
        // Here mpq comes from cInvDefine12 with 0 as default, not from fMinSupply as in the other
        // inventory lists.
        sb.append(" ,isnull(cInvDefine12,0) as mpq,isnull(cm.BrandFactory,'') as brandFactory,isnull(cm.UnionName,'') as unionName ");
        sb.append(" ,isnull(cc.erpCusInvCode,'') as erpCusInvCode,isnull(cc.erpCusInvName,'') as erpCusInvName ");
        sb.append(" ,cm.StandardGP as minMargin ");
        // Y/N flags are turned into 1 or 0; a missing flag is treated as N and becomes 0.
        sb.append(" ,case when isnull(cm.isPosProductLine,'N') = 'Y' then 1 else 0 end as isPosProductLine ");
        sb.append(" ,case when isnull(cm.isGPControl,'N') = 'Y' then 1 else 0 end as isGPControl ");
        sb.append(" from B2BMASTER.dbo.Inventory l ");
        sb.append(" left join B2BMASTER.dbo.InventoryMain m on  m.cInvCodeUnion=l.cInvCode ");
        sb.append(" left join B2BMASTER.dbo.inventoryClassMain cm on cm.UnionCode=m.cInvCUnionCode ");
        sb.append(" left join B2BMASTER.dbo.CusInvContrapose cc on cc.erpInvCode=l.cInvCode and cc.u8ledger=l.u8ledger and cc.erpCusCode=? ");
        sb.append(" where l.u8ledger=?");
        vList.add(cusCode);
        vList.add(ledger);
        // Prefix match only: a term of "AB" binds "AB%", so items with AB in the middle of the
        // code are not found; an empty term leaves the half unfiltered apart from ledger.
        if(!StringUtil.isEmpty(inv)){
        	sb.append(" and cInvCode like ?");
        	vList.add(inv+"%");
        }
        // union all appends the second half without removing duplicates, so an item whose code and
        // name both start with the term appears twice.
        sb.append(" union all ");
        // Second half: up to 10 items whose name starts with the search term, with the same
        // columns so the union lines up column by column.
        sb.append("select top 10 l.u8ledger,cInvCode as invCode,isnull(cInvName,'') as invName,isnull(cInvDefine2,'') as eccnNo ");
        sb.append(" ,isnull(cInvDefine12,0) as mpq,isnull(cm.BrandFactory,'') as brandFactory,isnull(cm.UnionName,'') as unionName ");
        sb.append(" ,isnull(cc.erpCusInvCode,'') as erpCusInvCode,isnull(cc.erpCusInvName,'') as erpCusInvName ");
        sb.append(" ,cm.StandardGP as minMargin ");
        sb.append(" ,case when isnull(cm.isPosProductLine,'N') = 'Y' then 1 else 0 end as isPosProductLine ");
        sb.append(" ,case when isnull(cm.isGPControl,'N') = 'Y' then 1 else 0 end as isGPControl ");
        sb.append(" from B2BMASTER.dbo.Inventory l ");
        sb.append(" left join B2BMASTER.dbo.InventoryMain m on  m.cInvCodeUnion=l.cInvCode ");
        sb.append(" left join B2BMASTER.dbo.inventoryClassMain cm on cm.UnionCode=m.cInvCUnionCode ");
        sb.append(" left join B2BMASTER.dbo.CusInvContrapose cc on cc.erpInvCode=l.cInvCode and cc.u8ledger=l.u8ledger and cc.erpCusCode=? ");
        sb.append(" where l.u8ledger=?");
        // The second half has its own join and where placeholders, so customer code and ledger are
        // bound again in the same order.
        vList.add(cusCode);
        vList.add(ledger);
        if(!StringUtil.isEmpty(inv)){
        	sb.append(" and cInvName like ?");
        	vList.add(inv+"%");
        }
        // The result holds up to 20 rows, code matches first and name matches after them.
        List<ErpInventory> list = (List<ErpInventory>)this.getSQLDataByDs(sb.toString(), vList, ErpInventory.class, edpDs);
		return list;
	}

	/**
	 * 产品线
	 * @return
	 * @throws Exception
	 */
	public List<ErpProductLine> findProductList() throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
	    // Lists every product line sorted by name, each with a constant isChecked of 0.
	    sb.append("select UnionCode as unionCode,UnionName as unionName, 0 as isChecked from B2BMASTER.dbo.inventoryClassMain order by UnionName");
        List<ErpProductLine> list = (List<ErpProductLine>)this.getSQLDataByDs(sb.toString(), vList, ErpProductLine.class, edpDs);
		return list;
	}
	
	/**
	 * ERP账套
	 * @return
	 * @throws Exception
	 */
	public List<ErpLedger> findLedgerList() throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
        // Only ledgers whose U8Type contains the text INGDAN are returned, newest ledger code
        // first.
        sb.append("select U8ledger as ledger from B2BMASTER.dbo.BizLedger where U8Type like '%INGDAN%' order by U8ledger desc");
        List<ErpLedger> list = (List<ErpLedger>)this.getSQLDataByDs(sb.toString(), vList, ErpLedger.class, edpDs);
		return list;
	}
	
	/**
	 * 根据bu获取账套
	 * @return
	 * @throws Exception
	 */
	public List<ErpLedger> findLedgetListByBu(String bu) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
        // Runs against cogobuyDs; the bu value is bound as given with no empty check, so an empty
        // or null bu simply matches whatever rows equal it.
        sb.append("SELECT [ledger] FROM [dbo].[T_BuLedger] where buId = ?");
        vList.add(bu);
        List<ErpLedger> list = (List<ErpLedger>)this.getSQLDataByDs(sb.toString(), vList, ErpLedger.class, cogobuyDs);
		return list;
	}
	
	/**
	 * 注册地址
	 * @return
	 * @throws Exception
	 */
	public List<CompayRegisterPlace> findCompayRegisterPlace() throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
        // Reads the registration places from cogobuyDs, sorted by name.
        sb.append("select name,enname from T_CompayRegisterPlace order by name");
        List<CompayRegisterPlace> list = (List<CompayRegisterPlace>)this.getSQLDataByDs(sb.toString(), vList, CompayRegisterPlace.class, cogobuyDs);
		return list;
	}
	
	/**
	 * 计算ERP母客户的数量
	 * @throws Exception 
	 *  */
    public Integer findMainCustomerCount(ErpMainCustomer main) throws Exception{
        StringBuffer sb = new StringBuffer();
        List<Object> vList = new ArrayList<Object>();
        sb.append("select count(*) as count from B2BMASTER.dbo.CustomerMain where Status = 'Active'");
        // A null filter object counts every active main customer; otherwise each non-empty text
        // field adds a contains-match.
        if(main != null){
            if(!StringUtil.isEmpty(main.getLicensecode())){
                sb.append(" and licensecode like ?");
                vList.add("%"+main.getLicensecode()+"%");
            }
            if(!StringUtil.isEmpty(main.getName())){
                sb.append(" and cCusName like ?");
                vList.add("%"+main.getName()+"%");
            }
            if(!StringUtil.isEmpty(main.getAbbName())){
                sb.append(" and cCusAbbName like ?");
                vList.add("%"+main.getAbbName()+"%");
            }
            // The start date is an inclusive lower bound on CreateDate, passed as a string built
            // by CommonUtil.
            if(main.getStartDate() != null){
                sb.append(" and CreateDate >= ?");
                vList.add(CommonUtil.getDateString(main.getStartDate()));
            }
            if(main.getEndDate() != null){
                // The end bound is exclusive and applied to the date CommonUtil.getDateByCon
                // derives from the end date with offset 1.
                sb.append(" and CreateDate < ?");
                vList.add(CommonUtil.getDateString(CommonUtil.getDateByCon(main.getEndDate(), 1)));
            }
        }
        Integer count = (Integer)this.getSQLCountByDs(sb.toString(), vList, edpDs);
        return count;
    }
    /**
     * 分页查询ERP母客户的数据
     * @throws Exception 
     * */
    public List<ErpMainCustomer> findMainCustomerList(ErpMainCustomer main, int pageNo, int pageSize) throws Exception{
        StringBuffer sb = new StringBuffer();
        List<Object> vList = new ArrayList<Object>();
        sb.append("select main.licensecode,main.cCusName as name,main.cCusAbbName as abbName,main.CreateDate as registerTime,main.address");
        // Filters below mirror findMainCustomerCount exactly, so the count and the pages describe
        // the same row set; rows are numbered by license code ascending after filtering.
        sb.append(" from (select licensecode,cCusName,cCusAbbName,CreateDate,address,row_number() over(order by licensecode asc) as rowNum from B2BMASTER.dbo.CustomerMain");
        sb.append(" where Status = 'Active'");
        if(main != null){
            if(!StringUtil.isEmpty(main.getLicensecode())){
                sb.append(" and licensecode like ?");
                vList.add("%"+main.getLicensecode()+"%");
            }
            if(!StringUtil.isEmpty(main.getName())){
                sb.append(" and cCusName like ?");
                vList.add("%"+main.getName()+"%");
            }
            if(!StringUtil.isEmpty(main.getAbbName())){
                sb.append(" and cCusAbbName like ?");
                vList.add("%"+main.getAbbName()+"%");
            }
            if(main.getStartDate() != null){
                sb.append(" and CreateDate >= ?");
                vList.add(CommonUtil.getDateString(main.getStartDate()));
            }
            if(main.getEndDate() != null){
                sb.append(" and CreateDate < ?");
                vList.add(CommonUtil.getDateString(CommonUtil.getDateByCon(main.getEndDate(), 1)));
            }
        }
        sb.append(" ) main where 1<>2");
        // -1 for either page argument disables paging; pageNo 2 with pageSize 10 keeps rows 11 to
        // 20.
        if(pageNo != -1 && pageSize != -1){
            sb.append(" and main.rowNum between ").append(pageSize*(pageNo-1)+1).append(" and ").append(pageSize*pageNo);
        }
        List<ErpMainCustomer> list = (List<ErpMainCustomer>)this.getSQLDataByDs(sb.toString(), vList, ErpMainCustomer.class, edpDs);
        return list;
    }
    
    /**
     * 计算ERP发货明细数量
     * @throws Exception 
     *  */
    public Integer findErpDispatchCount(ErpDispatch dispatch) throws Exception{
        StringBuffer sb = new StringBuffer();
        List<Object> vList = new ArrayList<Object>();
        // Only dispatch rows with a ledger are counted; the optional date range uses the same
        // inclusive start and exclusive end as the other dispatch queries.
        sb.append("select count(*) as count from B2BMASTER.dbo.EOSR_OnlineDispatch where U8ledger is not null");
        if(dispatch != null){
            if(dispatch.getStartDate() != null){
                sb.append(" and dDate >= ?");
                vList.add(CommonUtil.getDateString(dispatch.getStartDate()));
            }
            if(dispatch.getEndDate() != null){
                sb.append(" and dDate < ?");
                vList.add(CommonUtil.getDateString(CommonUtil.getDateByCon(dispatch.getEndDate(), 1)));
            }
        }
        Integer count = (Integer)this.getSQLCountByDs(sb.toString(), vList, edpDs);
        return count;
    }
    /**
     * 分页查询ERP发货明细的数据
     * @throws Exception 
     * */
    public List<ErpDispatch> findErpDispatchList(ErpDispatch dispatch, int pageNo, int pageSize) throws Exception{
        StringBuffer sb = new StringBuffer();
        List<Object> vList = new ArrayList<Object>();
        sb.append("select main.U8ledger as u8ledger,main.cDLCode as dispatchCode,main.dDate as dispatchDate,main.cSOCode as salesOrderCode,");
        sb.append("main.cExchName as exchName,main.cCusAbbName as cusAbbName,main.cPersonName as personName,main.cInvCode as invCode,");
        sb.append("main.cInvCName as invCName,main.cInvName as invName,main.iQty as qty,main.iUnitPrice as unitPrice,");
        sb.append("main.iMoney as money,main.iNatUnitPrice as natUnitPrice,main.iNatMoney as natMoney,main.iNatSum as natSum,");
        sb.append("main.NatMoneyRMB as natMoneyRMB,main.NatMoneyUSD as natMoneyUSD");
        // The inner query numbers every ledger-bearing row by ID ascending after the date filter,
        // so pages follow ID order.
        sb.append(" from (select *,row_number() over(order by ID asc) as rowNum from B2BMASTER.dbo.EOSR_OnlineDispatch");
        sb.append(" where U8ledger is not null");
        if(dispatch != null){
            if(dispatch.getStartDate() != null){
                sb.append(" and dDate >= ?");
                vList.add(CommonUtil.getDateString(dispatch.getStartDate()));
            }
            if(dispatch.getEndDate() != null){
                sb.append(" and dDate < ?");
                vList.add(CommonUtil.getDateString(CommonUtil.getDateByCon(dispatch.getEndDate(), 1)));
            }
        }
        // The outer ledger check repeats the inner one and serves as the fixed first condition
        // that the paging clause can follow with "and".
        sb.append(" ) main where main.U8ledger is not null");
        if(pageNo != -1 && pageSize != -1){
            sb.append(" and main.rowNum between ").append(pageSize*(pageNo-1)+1).append(" and ").append(pageSize*pageNo);
        }
        List<ErpDispatch> list = (List<ErpDispatch>)this.getSQLDataByDs(sb.toString(), vList, ErpDispatch.class, edpDs);
        return list;
    }
    /**
     * 计算ERP发货明细的有多少家客户
     * @throws Exception 
     *  */
    public Integer findCusCountForErpDispatch(ErpDispatch dispatch) throws Exception{
        StringBuffer sb = new StringBuffer();
        List<Object> vList = new ArrayList<Object>();
        // Grouping by abbreviated customer name inside the subquery makes the outer count the
        // number of distinct abbreviated names in the date range; rows with a null name form one
        // group and count once.
        sb.append("select count(*) as count from (select ccusAbbname from [B2BMASTER].[dbo].[EOSR_OnlineDispatch] ");
        sb.append(" where U8ledger is not null");
        if(dispatch != null){
            if(dispatch.getStartDate() != null){
                sb.append(" and dDate >= ?");
                vList.add(CommonUtil.getDateString(dispatch.getStartDate()));
            }
            if(dispatch.getEndDate() != null){
                sb.append(" and dDate < ?");
                vList.add(CommonUtil.getDateString(CommonUtil.getDateByCon(dispatch.getEndDate(), 1)));
            }
        }
        sb.append(" group by cCusAbbName ) main");
        Integer count = (Integer)this.getSQLCountByDs(sb.toString(), vList, edpDs);
        return count;
    }
    /**
     * 计算ERP发货明细人民币和美元的发货总额
     * @throws Exception 
     * */
    public List<ErpDispatchUtil> findErpDispatchUtilForErpDispatch(ErpDispatch dispatch) throws Exception{
        StringBuffer sb = new StringBuffer();
        List<Object> vList = new ArrayList<Object>();
        // Sums the RMB and USD amounts for the same date range; with no matching rows SUM returns
        // null for both columns.
        sb.append("select SUM(NatMoneyRMB) as natMoneyRmbSum,SUM(NatMoneyUSD) as natMoneyUsdSum from [B2BMASTER].[dbo].[EOSR_OnlineDispatch]");
        sb.append(" where U8ledger is not null");
        if(dispatch != null){
            if(dispatch.getStartDate() != null){
                sb.append(" and dDate >= ?");
                vList.add(CommonUtil.getDateString(dispatch.getStartDate()));
            }
            if(dispatch.getEndDate() != null){
                sb.append(" and dDate < ?");
                vList.add(CommonUtil.getDateString(CommonUtil.getDateByCon(dispatch.getEndDate(), 1)));
            }
        }
        // The aggregate always yields one row, so the returned list holds a single element.
        List<ErpDispatchUtil> list = (List<ErpDispatchUtil>)this.getSQLDataByDs(sb.toString(), vList, ErpDispatchUtil.class, edpDs);
        return list;
    }
    
    /**
	 * ERP 计算供应商的数量
	 * @throws Exception 
	 *  */
    public Integer findErpVendorCount(ErpVendorMain erpVendor) throws Exception{
        StringBuffer sb = new StringBuffer();
        List<Object> vList = new ArrayList<Object>();
        // Counts vendor-main rows that have a name and cogobuy 1, optionally narrowed by a
        // contains-match on the name; a null filter object counts them all.
        sb.append("select count(*) as count from B2BMASTER.dbo.VendorMain where cVenName is not null and cogobuy=1");
        if(erpVendor!=null){
        	if (!StringUtil.isEmpty(erpVendor.getVenName())) {
    			sb.append(" and cVenName like ?");
    			vList.add("%"+erpVendor.getVenName()+"%");
    		}
        }
        Integer count = (Integer)this.getSQLCountByDs(sb.toString(), vList, edpDs);
        return count;
    }
    /**
     * ERP 分页查询ERP供應商的数据
     * @throws Exception 
     * */
    public List<ErpVendorMain> findErpVendorList(ErpVendorMain erpVendor, int pageNo, int pageSize) throws Exception{
        StringBuffer sb = new StringBuffer();
        List<Object> vList = new ArrayList<Object>();
        sb.append("select main.ID as id,main.cVenName as venName,main.cVenAbbName as venAbbName,main.cVenAddress as venAddress,");
        sb.append("main.dVenCreateDatetime as createDate,main.cVenPhone as phone,main.cVenFax as fax,main.cVenPerson as person,");
        sb.append("main.iVenCreLine as limit,main.cVenExch_name as currency,main.iVenCreDate as payment,main.payConditionName as payCondition");
        // Same base conditions and name filter as findErpVendorCount, numbered by ID ascending so
        // the pages agree with that count.
        sb.append(" from (select *,row_number() over(order by ID asc) as rowNum from B2BMASTER.dbo.VendorMain");
        sb.append(" where cVenName is not null and cogobuy=1");
        if(erpVendor!=null){
        	if (!StringUtil.isEmpty(erpVendor.getVenName())) {
        		sb.append(" and cVenName like ?");
        		vList.add("%"+erpVendor.getVenName()+"%");
        	}
        }
        sb.append(" ) main where main.cVenName is not null");
        // Paging works as in the other list methods: -1 returns everything, otherwise rows
        // pageSize*(pageNo-1)+1 through pageSize*pageNo.
        if(pageNo != -1 && pageSize != -1){
            sb.append(" and main.rowNum between ").append(pageSize*(pageNo-1)+1).append(" and ").append(pageSize*pageNo);
        }
        List<ErpVendorMain> list = (List<ErpVendorMain>)this.getSQLDataByDs(sb.toString(), vList, ErpVendorMain.class, edpDs);
        return list;
    }
    /**
     * ERP 根据id查询ERP供應商的详情 
     * @param id
     * @return
     * @throws Exception
     */
    public ErpVendorMain findErpVendorById(Integer id) throws Exception{
    	// A null id returns null without querying.
    	if(id==null){
    		return null;
    	}
    	StringBuffer sb = new StringBuffer();
        List<Object> vList = new ArrayList<Object>();
        sb.append("select main.ID as id,main.cVenName as venName,main.cVenAbbName as venAbbName,main.cVenAddress as venAddress,");
        sb.append("main.dVenCreateDatetime as createDate,main.cVenPhone as phone,main.cVenFax as fax,main.cVenPerson as person,");
        sb.append("main.iVenCreLine as limit,main.cVenExch_name as currency,main.iVenCreDate as payment,main.payConditionName as payCondition");
        sb.append(" from B2BMASTER.dbo.VendorMain main where main.ID =?");
        vList.add(id);
        List<ErpVendorMain> list = (List<ErpVendorMain>)this.getSQLDataByDs(sb.toString(), vList, ErpVendorMain.class, edpDs);
        // Returns the first row if the id matched, otherwise null.
        if(list!=null && !list.isEmpty()){
        	return list.get(0);
        }
    	return null;
    }
    /**
     * 供应商
     * @return
     * @throws Exception
     */
    public List<ErpVendor> findTop10Vendor(String str,String ledger) throws Exception {
        StringBuffer sb = new StringBuffer();
        List<Object> vList = new ArrayList<Object>();
        // Returns at most 10 vendor rows with a code, searching code or name by contains-match,
        // both bound from the same term.
        sb.append("select top 10 ID as id,VendorMainID as mainId,u8ledger as ledger,cVenCode as code,cVenName as venName,cVenAbbName as venAbbName,");
        sb.append("cVenAddress as venAddress,cVenPerson as person,cVenPhone as phone,cVenFax as fax from B2BMASTER.dbo.Vendor");
        sb.append(" where cVenCode is not null");
        if(!StringUtil.isEmpty(ledger)){
			sb.append(" and u8ledger=?");
			vList.add(ledger);
		}
        if(!StringUtil.isEmpty(str)){
			sb.append(" and (cVenCode like ? or cVenName like ?)");
			vList.add("%"+str+"%");
			vList.add("%"+str+"%");
		}
        List<ErpVendor> list = (List<ErpVendor>) this.getSQLDataByDs(sb.toString(), vList, ErpVendor.class, edpDs);
        return list;
    }

    /**
     * 供应商
     * @return
     * @throws Exception
     */
    public List<ErpVendor> findVendor(String str,String ledger) throws Exception {
        StringBuffer sb = new StringBuffer();
        List<Object> vList = new ArrayList<Object>();
        // Same query as findTop10Vendor without the 10-row cap, so it returns every matching
        // vendor.
        sb.append("select ID as id,VendorMainID as mainId,u8ledger as ledger,cVenCode as code,cVenName as venName,cVenAbbName as venAbbName,");
        sb.append("cVenAddress as venAddress,cVenPerson as person,cVenPhone as phone,cVenFax as fax from B2BMASTER.dbo.Vendor");
        sb.append(" where cVenCode is not null");
        if(!StringUtil.isEmpty(ledger)){
			sb.append(" and u8ledger=?");
			vList.add(ledger);
		}
        if(!StringUtil.isEmpty(str)){
			sb.append(" and (cVenCode like ? or cVenName like ?)");
			vList.add("%"+str+"%");
			vList.add("%"+str+"%");
		}
        List<ErpVendor> list = (List<ErpVendor>) this.getSQLDataByDs(sb.toString(), vList, ErpVendor.class, edpDs);
        return list;
    }
    /**
     * 供应商-计数
     * @return
     * @throws Exception
     */
    public Integer findVendorCount(String ledger, String code) throws Exception{
		StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
        // Counts vendors with a code, optionally narrowed by ledger and exact vendor code.
        sb.append("select count(*) as count from B2BMASTER.dbo.Vendor where cVenCode is not null");
        if(!StringUtil.isEmpty(ledger)){
			sb.append(" and u8ledger=?");
			vList.add(ledger);
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and cVenCode=?");
			vList.add(code);
		}
		Integer count = (Integer) this.getSQLCountByDs(sb.toString(), vList, edpDs);
		return count;
	}
    
    /**
     * ERP存货档案(产品型号，新建用)
     * @return
     * @throws Exception
     **/
    public List<ErpInventory> findAllInventory(String inv) throws Exception{
    	StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
    	// Searches the union-level InventoryMain table rather than per-ledger inventory, returning
    	// at most 10 rows with the product line name or an empty string.
    	sb.append("select top 10 m.cInvCodeUnion as invCode,m.cInvNameUnion as invName,isnull(cm.UnionName,'') as unionName");
    	sb.append(" from B2BMASTER.dbo.InventoryMain m left join B2BMASTER.dbo.inventoryClassMain cm on cm.UnionCode=m.cInvCUnionCode");
    	if(!StringUtil.isEmpty(inv)){
        	// The where clause is added only with a term, and the or-condition is the only
        	// condition, so it needs no parentheses; the term is a prefix match on code or name.
        	sb.append(" where m.cInvCodeUnion like ? or m.cInvNameUnion like ?");
        	vList.add(inv+"%");
        	vList.add(inv+"%");
        }
    	List<ErpInventory> list = (List<ErpInventory>)this.getSQLDataByDs(sb.toString(), vList, ErpInventory.class, edpDs);
		return list;
    }
    /**
     * ERP存货档案(BU，用)
     * @return
     * @throws Exception
     **/
    public List<ErpInventoryClassMain> findAllInventoryClassMain() throws Exception{
    	StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
    	// Lists product line names with their brand factory for every row of inventoryClassMain,
    	// with no filter or ordering.
    	sb.append("select UnionName as unionName,BrandFactory as brandFactory");
    	sb.append(" from B2BMASTER.dbo.inventoryClassMain");
    	List<ErpInventoryClassMain> list = (List<ErpInventoryClassMain>)this.getSQLDataByDs(sb.toString(), vList, ErpInventoryClassMain.class, edpDs);
		return list;
    }
    /**
     * ERP存货档案(厂商名称用)
     * @return
     * @throws Exception
     **/
    public List<ErpBrandFactory> findErpBrandFactory() throws Exception{
    	StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
    	// group by returns each brand factory once; a null brand factory, if present, forms one
    	// row of its own.
    	sb.append("select BrandFactory as brandFactory from B2BMASTER.dbo.inventoryClassMain group by BrandFactory");
    	List<ErpBrandFactory> list = (List<ErpBrandFactory>)this.getSQLDataByDs(sb.toString(), vList, ErpBrandFactory.class, edpDs);
		return list;
    }
    
    /**
     * 按照品牌、产品名称查询品牌、品名、库龄统计
     * @param brand
     * @param invCName
     * @return
     * @throws Exception 
     * **/
    public List<CPRPurchaseRequisition> findCPRPurchaseRequisition(String brand,String invCName,Integer status) throws Exception{
    	StringBuffer sb = new StringBuffer();
    	List<Object> vList = new ArrayList<Object>();
    	sb.append("select Brand as brand,cInvCName as invCName,cInvCode as invCode,PNType as pnType,AllStock as allStock,AllStockAmt as allStockAmt");
    	sb.append(",OutStandingPo as outStandingPo,OutStandingSo as outStandingSo,TotalQuantity as totalQuantity,OverStock as overStock");
    	sb.append(",OverStockAmt as overStockAmt,OverDuePo as overDuePo,PoMonth1 as poMonth1,PoMonth2 as poMonth2,PoMonth3 as poMonth3, PoMonth4 as poMonth4");
    	sb.append(",OverDueSo as overDueSo,SoMonth1 as soMonth1,SoMonth2 as soMonth2,SoMonth3 as soMonth3,DLMonth1 as dlMonth1");
    	sb.append(",DLMonth2 as dlMonth2,DLMonth3 as dlMonth3 from edp.dbo.CPR_PurchaseRequisition where Brand is not null");
    	
    	if (!StringUtil.isEmpty(brand)) {
    		// Brand and product name are trimmed before binding and matched exactly, so
    		// surrounding spaces in the input do not prevent a match.
    		sb.append(" and Brand=?");
			vList.add(brand.trim());
		}
    	if (!StringUtil.isEmpty(invCName)) {
    		sb.append(" and cInvCName=?");
			vList.add(invCName.trim());
		}
    	// Calling equals on the constant means a null status adds no filter; only the matching
    	// status restricts rows to a negative TotalQuantity.
    	if(TPrApprovalConstants.SELECT_SATATUS_OOS.equals(status)) {
    		sb.append(" and TotalQuantity<0");
    	}
    	List<CPRPurchaseRequisition> list = (List<CPRPurchaseRequisition>)this.getSQLDataByDs(sb.toString(), vList, CPRPurchaseRequisition.class, edpDs);
    	return list;
    }
    
    /**
     * 仓库 warehouseID
     * @return List
     * **/
    public List<Warehouse> findWarehouseList(Warehouse warehouse) throws Exception{
    	StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
    	sb.append("select erpWhcode as  code,erpWhname as  name,InOutRule as  walueStyle,u8ledger as ledger from b2bmaster.dbo.warehouse t where 1=1 ");
    	// Only a null ledger skips the filter; an empty string ledger is still bound and matches
    	// only rows whose ledger equals it.
    	if(warehouse!=null&&warehouse.getLedger()!=null){
    		sb.append(" and t.u8ledger=?");
	    	vList.add(warehouse.getLedger());
    	}
    	// Warehouses are sorted by name descending.
    	sb.append(" order by t.erpWhname desc");
        List<Warehouse> list = (List<Warehouse>)this.getSQLDataByDs(sb.toString(), vList, Warehouse.class, edpDs);
		return list;
    }
    
    /**
     * 获取Batch信息
     * **/
  	public List<ErpCurrentStock> findBatchByInventoryCode(String u8ledger,String cwhcode,String cinvcode) throws Exception{
  		StringBuilder sb = new StringBuilder();
    	List<Object> csList = new ArrayList<Object>();
		// The ledger condition is always added and bound, even when u8ledger is empty or null;
		// warehouse and inventory code are optional exact filters.
		sb.append("select u8ledger,cwhcode,cbatch,cinvcode,iquantity,foutquantity from B2BMASTER.dbo.ERPStock where 1 = 1 ");
		sb.append(" and u8ledger = ? ");
		csList.add(u8ledger);
		if(!StringUtil.isEmpty(cwhcode)){
			sb.append(" and cwhCode = ? ");
			csList.add(cwhcode);
		}
		if(!StringUtil.isEmpty(cinvcode)){
			sb.append(" and cinvcode = ? ");
			csList.add(cinvcode);
		}
		// Ordering by batch code returns a product's batches in batch-code order.
		sb.append(" order by cbatch ");
  		List<ErpCurrentStock> list = (List<ErpCurrentStock>)this.getSQLDataByDs(sb.toString(), csList, ErpCurrentStock.class, edpDs);
  		return list;
  	}
  	
  	
  	/**
     * IOT ERP客户查询(按名称或编码模糊匹配)
     * @return
     * @throws Exception
     */
    public List<ErpCustomer> iotFindErpCus(String codition) throws Exception{
    	StringBuilder sb = new StringBuilder();
    	List<Object> csList = new ArrayList<Object>();
    	// Returns at most 30 customers from the IOT customer view, matched by contains on name or
    	// code.
    	sb.append("select top 30 cCusCode as cusCode,cCusName as cusName  from edp.[dbo].[VW_Customer_ForIOT]");
    	sb.append(" where cCusName like ?");
    	// The search term is used without an empty check; an empty term binds "%%" and matches
    	// every row, and a null term becomes the text "null" through string concatenation.
    	csList.add("%"+codition+"%");
    	sb.append(" or cCusCode like ?");
    	csList.add("%"+codition+"%");
    	List<ErpCustomer> list = (List<ErpCustomer>)this.getSQLDataByDs(sb.toString(), csList, ErpCustomer.class, edpDs);
    	return list;
    }
    
    /**
     * erp用户
     * @return
     * @throws Exception
     */
    public List<ErpUser> iotFindErpUser() throws Exception{
    	StringBuilder sb = new StringBuilder();
    	List<Object> csList = new ArrayList<Object>();
    	// Every row of the IOT person view is returned, with the columns renamed to cuser_Id and
    	// cuser_Name as the result labels passed along with ErpUser.class.
    	sb.append("select newpersoncode as cuser_Id,ERPUserName as cuser_Name from edp.[dbo].[VW_Person_ForIOT]");
    	List<ErpUser> list = (List<ErpUser>)this.getSQLDataByDs(sb.toString(), csList, ErpUser.class, edpDs);
    	return list;
    }
 }

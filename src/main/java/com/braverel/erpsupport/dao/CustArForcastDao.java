/*
 * Reads and writes receivable-tracking tables for a web layer: the customer receivable forecast,
 * bad-debt customers, overdue receivables and their results, per-customer notes, CC mail lists for
 * sales staff, and salesperson reassignment records. Each query method builds its SQL in a
 * StringBuffer while adding bind values to a list in the same order as the '?' placeholders. It
 * then hands both to a BaseDao helper together with the edpDs data source. Most entities come as a
 * count method plus a paged find method that share the same filters, so a total and a page agree.
 * Writes go through insert, update or soft-delete statements, some of them as single T-SQL
 * if-exists blocks.
 */
package com.braverel.erpsupport.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.erpsupport.model.po.Baddebt;
import com.braverel.erpsupport.model.po.BizADERPUserChange;
import com.braverel.erpsupport.model.po.CustARCCMail;
import com.braverel.erpsupport.model.po.CustARNote;
import com.braverel.erpsupport.model.po.CustArForcast;
import com.braverel.erpsupport.model.po.CustOverAR;
import com.braverel.erpsupport.model.po.CustOverARResult;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

public class CustArForcastDao extends BaseDao{

	/**
	 * Data source passed to every BaseDao call in this class; it must be injected through setEdpDs
	 * before any method runs. Tables in both [edp] and [B2BMaster] are reached through it because
	 * each statement names its database explicitly.
	 */
	private BasicDataSource edpDs;

	public void setEdpDs(BasicDataSource edpDs) {
		this.edpDs = edpDs;
	}

	/**
	 * Runs the stored procedure E_CustArForcast and maps its rows to CustArForcast. The seven
	 * arguments are positional, so their order here must match the procedure's parameter order.
	 * With null criteria, a fresh object is built with only the query date set from today. Its
	 * other fields, and pageNo or pageSize if null, are passed through as null.
	 */
	public List<CustArForcast> findForcast(CustArForcast custArForcast,Integer pageNo,Integer pageSize)throws Exception {
		List<Object> parList = new ArrayList<Object>();
		if(custArForcast==null){
			custArForcast=new CustArForcast();
			custArForcast.setQueryDate(DateUtil.getDate(new Date(), 4));
		}
		parList.add(custArForcast.getQueryDate());
		parList.add(custArForcast.getBu());
		parList.add(custArForcast.getCustName());
		parList.add(custArForcast.getAdUserName());
		parList.add(pageNo);
		parList.add(pageSize);
		parList.add(custArForcast.getRecalculate());
		return (List<CustArForcast>)(super.getProcedureData("E_CustArForcast", parList, CustArForcast.class,edpDs));
	}

	/**
	 * Counts non-deleted bad-debt rows using the same filters as queryBaddebt. Customer code and
	 * document number match as substrings through LIKE '%value%', while document type and ledger
	 * must match exactly. A null argument counts every row with isDelete=0.
	 */
	public int countBaddebt(Baddebt bad) throws Exception{
		StringBuffer sb=new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("SELECT count(*) as count  FROM [edp].[dbo].[CustList_DeadReceivable] t where isDelete=0  ");
		if(bad!=null){			
			if(!StringUtil.isEmpty(bad.getCustCode())){		
				sb.append(" and custcode like ?");	
				vList.add("%"+bad.getCustCode()+"%");
			}
			if(!StringUtil.isEmpty(bad.getDocNo())){			
				sb.append(" and docNo like ? ");		
				vList.add("%"+bad.getDocNo()+"%");
			}
			if(bad.getDocNoType()!=null){			
				sb.append(" and docNoType=? ");		
				vList.add(bad.getDocNoType());
			}
			if(!StringUtil.isEmpty(bad.getLedger())){			
				sb.append(" and t.ledger=? ");		
				vList.add(bad.getLedger());
			}
		}
		return getSQLCountByDs(sb.toString(),vList,edpDs);
	}

	/**
	 * Pages through bad-debt rows with TOP/NOT IN. The outer query takes the first pageSize rows,
	 * skipping every autoId in the first pageSize*(pageNo-1) rows of the same filtered, ordered
	 * set. For example, pageNo 3 and pageSize 20 excludes the top 40 and returns rows 41 to 60.
	 * Page 1 gives TOP (0) in the subquery, so nothing is excluded.
	 */
	public List<Baddebt> queryBaddebt(Baddebt bad, int pageNo, int pageSize) throws Exception {
		StringBuffer sb=new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		//分页查询
		sb.append("SELECT top "+pageSize+" autoid,ledger,custcode,maintdate,maintuser,docNo,docNoType,custName FROM [edp].[dbo].[CustList_DeadReceivable] t where isDelete=0  ");
		if(bad!=null){			
			if(!StringUtil.isEmpty(bad.getCustCode())){		
				sb.append(" and t.custcode like ?");	
				vList.add("%"+bad.getCustCode()+"%");
			}
			if(!StringUtil.isEmpty(bad.getDocNo())){			
				sb.append(" and t.docNo like ? ");		
				vList.add("%"+bad.getDocNo()+"%");
			}
			if(bad.getDocNoType()!=null){			
				sb.append(" and t.docNoType=? ");		
				vList.add(bad.getDocNoType());
			}
			if(!StringUtil.isEmpty(bad.getLedger())){			
				sb.append(" and t.ledger=? ");		
				vList.add(bad.getLedger());
			}
		}
		// The filters are appended a second time for the t2 subquery, and their values go into
		// vList again. The list then holds two copies of the filter values, in the order of the
		// placeholders.
		sb.append(" and autoId  NOT IN ");
		sb.append("(SELECT TOP ("+pageSize+"*("+pageNo+"-1)) autoId FROM [edp].[dbo].[CustList_DeadReceivable] t2 where isDelete=0  ");
		if(bad!=null){			
			if(!StringUtil.isEmpty(bad.getCustCode())){		
				sb.append(" and t2.custcode like ?");	
				vList.add("%"+bad.getCustCode()+"%");
			}
			if(!StringUtil.isEmpty(bad.getDocNo())){			
				sb.append(" and t2.docNo like ? ");		
				vList.add("%"+bad.getDocNo()+"%");
			}
			if(bad.getDocNoType()!=null){			
				sb.append(" and t2.docNoType=? ");		
				vList.add(bad.getDocNoType());
			}
			if(!StringUtil.isEmpty(bad.getLedger())){			
				sb.append(" and t2.ledger=? ");		
				vList.add(bad.getLedger());
			}
		}
		// The subquery's ORDER BY must stay identical to the outer one. Otherwise the excluded
		// rows would not be the earlier pages and pages could overlap or skip rows.
		sb.append(" order by t2.maintdate desc ,t2.custName)");
		sb.append(" order by t.maintdate desc ,t.custName");		
		List<Baddebt> list = (List<Baddebt>)super.getSQLDataByDs(sb.toString(),vList,Baddebt.class,edpDs);
		return list;
	}

	/**
	 * Inserts bad-debt rows copied from B2BMASTER.dbo.Customer, taking the ledger, code and short
	 * name from the customer record and the maintenance user, document number and type from the
	 * argument. It is an INSERT...SELECT, so nothing is inserted when no customer matches the code
	 * and ledger. One row is inserted for each matching customer row.
	 */
	public void saveBaddebt(Baddebt bad)throws Exception {
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb=new StringBuffer();
		sb.append("insert into [edp].[dbo].[CustList_DeadReceivable] (ledger,custcode,maintdate,maintuser,docNo,docNoType,custName,isDelete) ");
		sb.append(" select c.u8ledger,c.cCusCode,getdate(),?,?,?,cCusAbbName,0 ");
		sb.append(" from B2BMASTER.dbo.Customer c where c.cCusCode=? and c.u8ledger=?");
		vList.add(bad.getMaintUser());
		vList.add(bad.getDocNo());
		vList.add(bad.getDocNoType());
		vList.add(bad.getCustCode());
		vList.add(bad.getLedger());
		super.executeSQLByDs(sb.toString(), vList,edpDs);
	}

	/**
	 * Soft-deletes by setting isDelete=1 and records who did it; the row stays in the table. Every
	 * query in this class filters it out through isDelete=0.
	 */
	public void delBaddebt(Baddebt bad) throws Exception{
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb=new StringBuffer();
		sb.append("update [edp].[dbo].[CustList_DeadReceivable] set isDelete=1,maintuser=?  where autoId=? ");
		vList.add(bad.getMaintUser());
		vList.add(bad.getAutoid());
		super.executeSQLByDs(sb.toString(), vList,edpDs);
		
	}

	/**
	 * Counts receivable rows in CustARList with ftype below 5; the ftype filter, if given, narrows
	 * further within that range. The due-date range uses the recalculated due date when present,
	 * else the original one, and both bounds are inclusive. Dates are formatted through
	 * DateUtil.getDate before binding.
	 */
	public int countCustOverAR(CustOverAR custOverAR) throws Exception{
		StringBuffer sb=new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("SELECT count(*) as count  FROM [edp].[dbo].[CustARList] t where t.ftype<5 ");
		if(custOverAR!=null){
			if(!StringUtil.isEmpty(custOverAR.getInputDate())){		
				sb.append(" and t.InputDate=?");	
				vList.add(custOverAR.getInputDate());
			}
			if(!StringUtil.isEmpty(custOverAR.getCusCode())){		
				sb.append(" and t.CusCode=?");	
				vList.add(custOverAR.getCusCode());
			}
			if(!StringUtil.isEmpty(custOverAR.getCusName())){		
				sb.append(" and t.CusName like ?");	
				vList.add("%"+custOverAR.getCusName()+"%");
			}
			if(!StringUtil.isEmpty(custOverAR.getDocNO())){			
				sb.append(" and t.DocNO like ? ");		
				vList.add("%"+custOverAR.getDocNO()+"%");
			}
			if(custOverAR.getFtype()!=null){			
				sb.append(" and t.ftype=? ");		
				vList.add(custOverAR.getFtype());
			}
			if(!StringUtil.isEmpty(custOverAR.getU8ledger())){			
				sb.append(" and t.u8ledger=? ");		
				vList.add(custOverAR.getU8ledger());
			}
			if(custOverAR.getDueDate()!=null){			
				sb.append(" and ISNULL(t.RecalculateDueDate,t.DueDate)>=? ");		
				vList.add(DateUtil.getDate(custOverAR.getDueDate(), 6));
			}
			if(custOverAR.getDueDateEnd()!=null){			
				sb.append(" and ISNULL(t.RecalculateDueDate,t.DueDate)<=? ");		
				vList.add(DateUtil.getDate(custOverAR.getDueDateEnd(), 6));
			}
		}
		return getSQLCountByDs(sb.toString(),vList,edpDs);
	}

	/**
	 * Returns one page of CustARList rows numbered by Fdate descending. The outer filter keeps
	 * rowId in (pageSize*(pageNo-1), pageNo*pageSize]; for pageNo 2 and pageSize 10 that is rows
	 * 11 to 20. The filters match countCustOverAR.
	 */
	public List<CustOverAR> queryCustOverAR(CustOverAR custOverAR,int pageNo,int pageSize) throws Exception{
		StringBuffer sb=new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		//分页查询
		sb.append("select * from (SELECT ROW_NUMBER() OVER(order by [Fdate] desc) AS rowId , * FROM [edp].[dbo].[CustARList] t where t.ftype<5  ");
		if(custOverAR!=null){
			if(!StringUtil.isEmpty(custOverAR.getInputDate())){		
				sb.append(" and t.InputDate=?");	
				vList.add(custOverAR.getInputDate());
			}
			if(!StringUtil.isEmpty(custOverAR.getCusCode())){		
				sb.append(" and t.CusCode=?");	
				vList.add(custOverAR.getCusCode());
			}
			if(!StringUtil.isEmpty(custOverAR.getCusName())){		
				sb.append(" and t.CusName like ?");	
				vList.add("%"+custOverAR.getCusName()+"%");
			}
			if(!StringUtil.isEmpty(custOverAR.getDocNO())){			
				sb.append(" and t.DocNO like ? ");		
				vList.add("%"+custOverAR.getDocNO()+"%");
			}
			if(custOverAR.getFtype()!=null){			
				sb.append(" and t.ftype=? ");		
				vList.add(custOverAR.getFtype());
			}
			if(!StringUtil.isEmpty(custOverAR.getU8ledger())){			
				sb.append(" and t.u8ledger=? ");		
				vList.add(custOverAR.getU8ledger());
			}
			if(custOverAR.getDueDate()!=null){			
				sb.append(" and ISNULL(t.RecalculateDueDate,t.DueDate)>=? ");		
				vList.add(DateUtil.getDate(custOverAR.getDueDate(), 6));
			}
			if(custOverAR.getDueDateEnd()!=null){			
				sb.append(" and ISNULL(t.RecalculateDueDate,t.DueDate)<=? ");		
				vList.add(DateUtil.getDate(custOverAR.getDueDateEnd(), 6));
			}
		}
		// The page bounds are computed in Java from int parameters and written into the SQL text,
		// so they take no slot in vList.
		sb.append(" ) as d where rowId > "+(pageSize*(pageNo-1))+" and   rowId <= "+pageNo*pageSize);
		sb.append(" order by [Fdate] desc");	
		List<CustOverAR> list = (List<CustOverAR>)super.getSQLDataByDs(sb.toString(),vList,CustOverAR.class,edpDs);
		return list;
	}

	/**
	 * Sums isum and RemainAmt under the same filters as countCustOverAR. It reads
	 * CustARList_History, not the CustARList table that count and query use. An aggregate without
	 * GROUP BY yields one row, so this returns that row mapped to CustOverAR. It returns null only
	 * if the helper gives back no list or a list of any other size.
	 */
	public CustOverAR sumCustOverAR(CustOverAR custOverAR) throws Exception {
		StringBuffer sb=new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("SELECT sum(isum) as isum, sum(RemainAmt) as RemainAmt FROM [edp].[dbo].[CustARList_History] t where t.ftype<5  ");
		if(custOverAR!=null){
			if(!StringUtil.isEmpty(custOverAR.getInputDate())){		
				sb.append(" and t.InputDate=?");	
				vList.add(custOverAR.getInputDate());
			}
			if(!StringUtil.isEmpty(custOverAR.getCusCode())){		
				sb.append(" and t.CusCode=?");	
				vList.add(custOverAR.getCusCode());
			}
			if(!StringUtil.isEmpty(custOverAR.getCusName())){		
				sb.append(" and t.CusName like ?");	
				vList.add("%"+custOverAR.getCusName()+"%");
			}
			if(!StringUtil.isEmpty(custOverAR.getDocNO())){			
				sb.append(" and t.DocNO like ? ");		
				vList.add("%"+custOverAR.getDocNO()+"%");
			}
			if(custOverAR.getFtype()!=null){			
				sb.append(" and t.ftype=? ");		
				vList.add(custOverAR.getFtype());
			}
			if(!StringUtil.isEmpty(custOverAR.getU8ledger())){			
				sb.append(" and t.u8ledger=? ");		
				vList.add(custOverAR.getU8ledger());
			}
			if(custOverAR.getDueDate()!=null){			
				sb.append(" and ISNULL(t.RecalculateDueDate,t.DueDate)>=? ");		
				vList.add(DateUtil.getDate(custOverAR.getDueDate(), 6));
			}
			if(custOverAR.getDueDateEnd()!=null){			
				sb.append(" and ISNULL(t.RecalculateDueDate,t.DueDate)<=? ");		
				vList.add(DateUtil.getDate(custOverAR.getDueDateEnd(), 6));
			}
		}
		List<CustOverAR> list = (List<CustOverAR>)super.getSQLDataByDs(sb.toString(),vList,CustOverAR.class,edpDs);
		if(list!=null && list.size()==1){
			return list.get(0);
		}
		return null;
	}

	/**
	 * Counts non-deleted customer notes. Business unit and customer code match exactly, and
	 * customer name as a substring.
	 */
	public int countCustARNote(CustARNote custARNote) throws Exception{
		StringBuffer sb=new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("SELECT count(*) as count  FROM [edp].[dbo].[CustARNote] t where t.isDelete=0 ");
		if(custARNote!=null){
			if(!StringUtil.isEmpty(custARNote.getBu())){		
				sb.append(" and t.bu=?");	
				vList.add(custARNote.getBu());
			}
			if(!StringUtil.isEmpty(custARNote.getCustCode())){		
				sb.append(" and t.CustCode=?");	
				vList.add(custARNote.getCustCode());
			}
			if(!StringUtil.isEmpty(custARNote.getCustName())){		
				sb.append(" and t.CustName like ?");	
				vList.add("%"+custARNote.getCustName()+"%");
			}
		}
		return getSQLCountByDs(sb.toString(),vList,edpDs);
	}

	/**
	 * Pages customer notes by maintDate descending, then bu, using the same ROW_NUMBER window as
	 * the other find methods. The outer ORDER BY repeats the window order so rows within the page
	 * come back in rowId order.
	 */
	public List<CustARNote> findCustARNote(CustARNote custARNote,int pageNo,int pageSize) throws Exception{
		StringBuffer sb=new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		//分页查询
		sb.append("select * from (SELECT  ROW_NUMBER() OVER(order by [maintDate] desc,t.bu) AS rowId ,* FROM [edp].[dbo].[CustARNote] t where t.isDelete=0  ");
		if(custARNote!=null){
			if(!StringUtil.isEmpty(custARNote.getBu())){		
				sb.append(" and t.bu=?");	
				vList.add(custARNote.getBu());
			}
			if(!StringUtil.isEmpty(custARNote.getCustCode())){		
				sb.append(" and t.CustCode=?");	
				vList.add(custARNote.getCustCode());
			}
			if(!StringUtil.isEmpty(custARNote.getCustName())){		
				sb.append(" and t.CustName like ?");	
				vList.add("%"+custARNote.getCustName()+"%");
			}
		}
		sb.append(" ) as d where  rowId > "+(pageSize*(pageNo-1))+" and   rowId <= "+pageNo*pageSize);
		sb.append(" order by [maintDate] desc,bu");	
		List<CustARNote> list = (List<CustARNote>)super.getSQLDataByDs(sb.toString(),vList,CustARNote.class,edpDs);
		return list;
	}

	/**
	 * Upserts the single live note for a business unit and customer in one T-SQL batch. If a
	 * non-deleted row exists, its note and maintenance fields are overwritten. Otherwise a row is
	 * inserted using the customer's short name.
	 */
	public void addCustARNote(CustARNote custARNote)throws Exception {
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb=new StringBuffer();
		// Eleven values follow, in placeholder order: bu and custCode for the exists check; note,
		// maintUser, bu and custCode for the update; then bu, maintUser and note for the insert's
		// select list, and custCode and bu for its WHERE.
		sb.append("if exists(select 1 from  [edp].[dbo].[CustARNote] where isDelete=0 and bu=? and custCode=?)");				
		sb.append("    begin ");			
		sb.append("        update [edp].[dbo].[CustARNote] set note=?,maintDate=GETDATE(),maintUser=? where isDelete=0 and bu=? and custCode=?");	
		sb.append("    end ");		
		sb.append("else ");
		sb.append("    begin ");
		sb.append("        insert into [edp].[dbo].[CustARNote] (bu,custcode,custName,maintDate,maintUser,note)");
		sb.append("         select top 1 ?,c.cCusCode,cCusAbbName,getdate(),?,?");
		// The insert only happens when a customer row joins to an employee whose realBranch equals
		// the given bu. The realBranch test sits in WHERE, so the left joins act as inner joins
		// and a customer with no such employee gets no note. TOP 1 caps the insert at one row even
		// if several join rows match.
		sb.append("         from B2BMASTER.dbo.Customer c  left join B2BMASTER.dbo.BizADERPUser u on c.u8ledger=u.u8ledger and c.cPersonCode=u.ERPUserId left join B2BMASTER.dbo.hr_employee e on e.employeeNo=u.NewPersonCode where c.cCusCode=?  and   e.realBranch=?");		
		sb.append("    end ");			
		
		vList.add(custARNote.getBu());
		vList.add(custARNote.getCustCode());
		vList.add(custARNote.getNote());
		vList.add(custARNote.getMaintUser());
		vList.add(custARNote.getBu());
		vList.add(custARNote.getCustCode());
		vList.add(custARNote.getBu());
		vList.add(custARNote.getMaintUser());
		vList.add(custARNote.getNote());
		vList.add(custARNote.getCustCode());
		vList.add(custARNote.getBu());
		
		super.executeSQLByDs(sb.toString(), vList,edpDs);
	}

	/**
	 * An isDelete of 1 soft-deletes the note by autoId; any other value updates only its text.
	 * Both branches stamp maintDate and maintUser.
	 */
	public void updateCustARNote(CustARNote custARNote)throws Exception {
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb=new StringBuffer();
		if(custARNote.getIsDelete()==1){
			sb.append("update [edp].[dbo].[CustARNote] set isDelete=1 ,maintDate=GETDATE(),maintUser=?  where autoId=? ");
			vList.add(custARNote.getMaintUser());
			vList.add(custARNote.getAutoId());
		}else{
			sb.append("update [edp].[dbo].[CustARNote] set note=?,maintDate=GETDATE(),maintUser=?  where autoId=? ");
			vList.add(custARNote.getNote());
			vList.add(custARNote.getMaintUser());
			vList.add(custARNote.getAutoId());
		}
		super.executeSQLByDs(sb.toString(), vList,edpDs);
	}

	/**
	 * Counts overdue-result rows. The input date must match exactly, while customer code, customer
	 * name and salesperson name match as substrings; WHERE 1=1 lets every filter start with AND.
	 */
	public int countCustOverARResult(CustOverARResult custOverARResult)
			throws Exception {
		StringBuffer sb=new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("SELECT count(*) as count  FROM [edp].[dbo].[CustOverARResult] t where 1=1  ");
		if(custOverARResult != null){
			if(!StringUtil.isEmpty(custOverARResult.getInputDate())){		
				sb.append(" and InputDate = ?");	
				vList.add(custOverARResult.getInputDate());
			}
			if(!StringUtil.isEmpty(custOverARResult.getCusCode())){		
				sb.append(" and cuscode like ?");	
				vList.add("%"+custOverARResult.getCusCode()+"%");
			}
			if(!StringUtil.isEmpty(custOverARResult.getCusName())){		
				sb.append(" and CusName like ? ");	
				vList.add("%"+custOverARResult.getCusName()+"%");
			}
			if(!StringUtil.isEmpty(custOverARResult.getSalesName())){		
				sb.append(" and SalesName like ? ");	
				vList.add("%"+custOverARResult.getSalesName()+"%");
			}
		}
		
		return getSQLCountByDs(sb.toString(),vList,edpDs);
	}

	/**
	 * Pages overdue-result rows ordered by CusName descending, then bu, with the same filters as
	 * countCustOverARResult.
	 */
	public List<CustOverARResult> findCustOverARResult(
			CustOverARResult custOverARResult, int pageNo, int pageSize)
			throws Exception {
		StringBuffer sb=new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		//分页查询
		if(pageNo == -1 && pageSize == -1){
			pageNo=1;
			pageSize=99999999;
		}
		sb.append("select * from (SELECT  ROW_NUMBER() OVER(order by [CusName] desc,t.bu) AS rowId ,* FROM [edp].[dbo].[CustOverARResult] t where 1=1  ");
		if(custOverARResult != null){
			if(!StringUtil.isEmpty(custOverARResult.getInputDate())){		
				sb.append(" and InputDate = ?");	
				vList.add(custOverARResult.getInputDate());
			}
			if(!StringUtil.isEmpty(custOverARResult.getCusCode())){		
				sb.append(" and cuscode like ?");	
				vList.add("%"+custOverARResult.getCusCode()+"%");
			}
			if(!StringUtil.isEmpty(custOverARResult.getCusName())){		
				sb.append(" and CusName like ? ");	
				vList.add("%"+custOverARResult.getCusName()+"%");
			}
			if(!StringUtil.isEmpty(custOverARResult.getSalesName())){		
				sb.append(" and SalesName like ? ");	
				vList.add("%"+custOverARResult.getSalesName()+"%");
			}
		}
		sb.append(" ) as d where  rowId > "+(pageSize*(pageNo-1))+" and   rowId <= "+pageNo*pageSize);
		sb.append(" order by [CusName] desc,bu");	
		List<CustOverARResult> list = (List<CustOverARResult>)super.getSQLDataByDs(sb.toString(),vList,CustOverARResult.class,edpDs);
		return list;
	}
	
	/**
	 * Upserts the CC list for a salesperson keyed on salesEmail alone. An existing row has only
	 * ccEmailList, addTime and addUser replaced. A new row also stores bu, name and an AD user id.
	 */
	public void addCustARCCMail(CustARCCMail custARCCMail)throws Exception {
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb=new StringBuffer();
		sb.append("if exists(select 1 from  [edp].[dbo].[CustARCCMail] where  salesEmail=?)");				
		sb.append("    begin ");			
		sb.append("        update [edp].[dbo].[CustARCCMail] set ccEmailList=?,addTime=GETDATE(),addUser=? where salesEmail=?");	
		sb.append("    end ");		
		sb.append("else ");
		sb.append("    begin ");
		sb.append("        insert into [edp].[dbo].[CustARCCMail] (bu,salesAdUserId,salesEmail,salesName,ccEmailList,addTime,addUser)");
		sb.append("         select  ?,?,?,?,?, getdate(),?");		
		sb.append("    end ");
		vList.add(custARCCMail.getSalesEmail());
		vList.add(custARCCMail.getCcEmailList());
		vList.add(custARCCMail.getAddUser());
		vList.add(custARCCMail.getSalesEmail());
		vList.add(custARCCMail.getBu());
		vList.add(custARCCMail.getSalesEmail().substring(0, custARCCMail.getSalesEmail().indexOf("@")));
		vList.add(custARCCMail.getSalesEmail());
		vList.add(custARCCMail.getSalesName());
		vList.add(custARCCMail.getCcEmailList());
		vList.add(custARCCMail.getAddUser());
		// This logs the SQL text with its placeholders, not the bound values.
		log.info(sb.toString());
		super.executeSQLByDs(sb.toString(), vList,edpDs);
	}

	/**
	 * Replaces the CC list of one row picked by autoId and restamps addTime and addUser. Unlike
	 * addCustARCCMail, it never inserts.
	 */
	public void updateCustARCCMail(CustARCCMail custARCCMail)throws Exception {
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb=new StringBuffer();
		sb.append("        update [edp].[dbo].[CustARCCMail] set ccEmailList=?,addTime=GETDATE(),addUser=? where autoId=?");	
		vList.add(custARCCMail.getCcEmailList());
		vList.add(custARCCMail.getAddUser());
		vList.add(custARCCMail.getAutoId());
		super.executeSQLByDs(sb.toString(), vList,edpDs);
	}

	/**
	 * Counts CC mail rows. Every filter, business unit included, is a substring LIKE match, so a
	 * bu value matches any unit containing that text.
	 */
	public int countCustARCCMail(CustARCCMail custARCCMail)throws Exception{
		StringBuffer sb=new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("SELECT count(*) as count  FROM [edp].[dbo].[CustARCCMail] t where 1=1 ");
		if(custARCCMail!=null){
			if(!StringUtil.isEmpty(custARCCMail.getBu())){		
				sb.append(" and t.bu like ?");	
				vList.add("%"+custARCCMail.getBu()+"%");	
			}
			if(!StringUtil.isEmpty(custARCCMail.getSalesName())){		
				sb.append(" and t.salesName like ?");	
				vList.add("%"+custARCCMail.getSalesName()+"%");
			}
			if(!StringUtil.isEmpty(custARCCMail.getSalesEmail())){			
				sb.append(" and t.salesEmail like ?");		
				vList.add("%"+custARCCMail.getSalesEmail()+"%");
			}
			if(!StringUtil.isEmpty(custARCCMail.getCcEmailList())){			
				sb.append(" and t.ccEmailList like ?");		
				vList.add("%"+custARCCMail.getCcEmailList()+"%");
			}
		}
		return getSQLCountByDs(sb.toString(),vList,edpDs);
	}

	/**
	 * Pages CC mail rows by addTime descending with the filters of countCustARCCMail.
	 */
	public List<CustARCCMail> findCustARCCMail(CustARCCMail custARCCMail,int pageNo,int pageSize) throws Exception{
		StringBuffer sb=new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		//分页查询
		sb.append("select * from (SELECT  ROW_NUMBER() OVER(order by [addTime] desc) AS rowId ,* FROM [edp].[dbo].[CustARCCMail] t where 1=1  ");
		if(custARCCMail!=null){
			if(!StringUtil.isEmpty(custARCCMail.getBu())){		
				sb.append(" and t.bu like ?");	
				vList.add("%"+custARCCMail.getBu()+"%");	
			}
			if(!StringUtil.isEmpty(custARCCMail.getSalesName())){		
				sb.append(" and t.salesName like ?");	
				vList.add("%"+custARCCMail.getSalesName()+"%");
			}
			if(!StringUtil.isEmpty(custARCCMail.getSalesEmail())){			
				sb.append(" and t.salesEmail like ?");		
				vList.add("%"+custARCCMail.getSalesEmail()+"%");
			}
			if(!StringUtil.isEmpty(custARCCMail.getCcEmailList())){			
				sb.append(" and t.ccEmailList like ?");		
				vList.add("%"+custARCCMail.getCcEmailList()+"%");
			}	
		}
		sb.append(" ) as d where  rowId > "+(pageSize*(pageNo-1))+" and   rowId <= "+pageNo*pageSize);
		sb.append(" order by [addTime] desc");	
		List<CustARCCMail> list = (List<CustARCCMail>)super.getSQLDataByDs(sb.toString(),vList,CustARCCMail.class,edpDs);
		return list;
	}

	/**
	 * Counts live salesperson reassignment rows in B2BMaster. Business unit, person name and
	 * target AD user name all match as substrings.
	 */
	public int countCustARUserChange(BizADERPUserChange userChange) throws Exception {
		StringBuffer sb=new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("SELECT count(*) as count  FROM [B2BMaster].[dbo].[BizADERPUserChange] t where isDelete=0 ");
		if(userChange!=null){
			if(!StringUtil.isEmpty(userChange.getBu())){		
				sb.append(" and t.bu like ?");	
				vList.add("%"+userChange.getBu()+"%");	
			}
			if(!StringUtil.isEmpty(userChange.getPersonName())){		
				sb.append(" and t.personName like ?");	
				vList.add("%"+userChange.getPersonName()+"%");
			}
			if(!StringUtil.isEmpty(userChange.getToADUserName())){			
				sb.append(" and t.toADUserName like ?");		
				vList.add("%"+userChange.getToADUserName()+"%");
			}
		}
		return getSQLCountByDs(sb.toString(),vList,edpDs);
	}

	/**
	 * Pages reassignment rows by maintTime descending, with the same filters and isDelete=0
	 * condition as countCustARUserChange.
	 */
	public List<BizADERPUserChange> findCustARUserChange(
			BizADERPUserChange userChange, int pageNo, int pageSize)
			throws Exception {
		StringBuffer sb=new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		//分页查询
		sb.append("select * from (SELECT  ROW_NUMBER() OVER(order by [maintTime] desc) AS rowId ,* FROM [B2BMaster].[dbo].[BizADERPUserChange]  t where isDelete=0  ");
		if(userChange!=null){
			if(!StringUtil.isEmpty(userChange.getBu())){		
				sb.append(" and t.bu like ?");	
				vList.add("%"+userChange.getBu()+"%");	
			}
			if(!StringUtil.isEmpty(userChange.getPersonName())){		
				sb.append(" and t.personName like ?");	
				vList.add("%"+userChange.getPersonName()+"%");
			}
			if(!StringUtil.isEmpty(userChange.getToADUserName())){			
				sb.append(" and t.toADUserName like ?");		
				vList.add("%"+userChange.getToADUserName()+"%");
			}	
		}
		sb.append(" ) as d where  rowId > "+(pageSize*(pageNo-1))+" and   rowId <= "+pageNo*pageSize);
		sb.append(" order by [maintTime] desc");	
		List<BizADERPUserChange> list = (List<BizADERPUserChange>)super.getSQLDataByDs(sb.toString(),vList,BizADERPUserChange.class,edpDs);
		return list;
	}

	/**
	 * Counts live reassignment rows matching ledger, person code and customer code exactly. A
	 * result above zero means such a reassignment already exists. Empty fields drop their
	 * condition, so with none set it counts every live row.
	 */
	public int checkUserChange(BizADERPUserChange userChange)
			throws Exception {
		StringBuffer sb=new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("SELECT count(*) as count  FROM [B2BMaster].[dbo].[BizADERPUserChange] t where isDelete=0 ");
		if(userChange!=null){
			if(!StringUtil.isEmpty(userChange.getLedger())){		
				sb.append(" and t.ledger= ?");	
				vList.add(userChange.getLedger());	
			}
			if(!StringUtil.isEmpty(userChange.getPersonCode())){		
				sb.append(" and t.personCode= ?");	
				vList.add(userChange.getPersonCode());
			}
			if(!StringUtil.isEmpty(userChange.getCustCode())){			
				sb.append(" and t.custCode= ?");		
				vList.add(userChange.getCustCode());
			}
		}
		return getSQLCountByDs(sb.toString(),vList,edpDs);
	}

	/**
	 * Inserts a live reassignment (isDelete 0) stamped with the current time. It does not check
	 * for duplicates itself; checkUserChange gives the count for the same ledger, person and
	 * customer.
	 */
	public void addCustARUserChange(BizADERPUserChange userChange) throws Exception {
		StringBuffer sb=new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		
		sb.append("  insert into [B2BMaster].[dbo].[BizADERPUserChange] (bu,[isDelete],[ledger],[personCode],[personName],[custCode],[custName],[ToADUserId],[ToADUserName],[MaintUser],[MaintTime])");
		sb.append("  select  ?,0,?,?,?,?,?,?,?,?, getdate()");		
		vList.add(userChange.getBu());
		vList.add(userChange.getLedger());
		vList.add(userChange.getPersonCode());
		vList.add(userChange.getPersonName());
		vList.add(userChange.getCustCode());
		vList.add(userChange.getCustName());
		vList.add(userChange.getToADUserId());
		vList.add(userChange.getToADUserName());
		vList.add(userChange.getMaintUser());
		super.executeSQLByDs(sb.toString(),vList,edpDs);
	}

	/**
	 * Overwrites every listed column of the row with the given autoId from the object, isDelete
	 * included. A caller changing one field must therefore pass the full record, and setting
	 * isDelete to 1 here removes the row from the count and find queries.
	 */
	public void updateCustARUserChange(BizADERPUserChange userChange) throws Exception {
		StringBuffer sb=new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("  update [B2BMaster].[dbo].[BizADERPUserChange] set bu=?,isDelete=?,ledger=?,personCode=?,personName=?,custCode=?,custName=?,ToADUserId=?,ToADUserName=?,MaintUser=?,MaintTime=getdate()");
		sb.append(" where autoId=?");		
		vList.add(userChange.getBu());
		vList.add(userChange.getIsDelete());
		vList.add(userChange.getLedger());
		vList.add(userChange.getPersonCode());
		vList.add(userChange.getPersonName());
		vList.add(userChange.getCustCode());
		vList.add(userChange.getCustName());
		vList.add(userChange.getToADUserId());
		vList.add(userChange.getToADUserName());
		vList.add(userChange.getMaintUser());
		vList.add(userChange.getAutoId());
		super.executeSQLByDs(sb.toString(),vList,edpDs);
	}
}

/*
 * Serves a cross-ledger cooperation workflow. Listing, count and detail reads for dispatch lists,
 * stock records and transfer vouchers go through stored procedures on cogobuyDs. Server IP and
 * AD-login lookups run on edpDs, and ledger-pair and cooperation-record queries go through the
 * inherited find. The deprecated makeRdRecordFromDispatch builds a new inbound record directly in
 * the target ledger database: on one connection with auto-commit off it runs checkData, createNo,
 * insertRdRecord and insertRdRecords in that order. The ProcedureResult passed along carries the
 * status flag, messages and derived values between those steps. CooperativeSaveRecord then stores
 * the outcome through a stored procedure.
 */
package com.braverel.erpsupport.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.db.dao.U8LedgerDao;
import com.braverel.erpsupport.model.CooperativeParameter;
import com.braverel.erpsupport.model.ProcedureResult;
import com.braverel.erpsupport.model.po.BizADERPLogin;
import com.braverel.erpsupport.model.po.DispatchList;
import com.braverel.erpsupport.model.po.DispatchLists;
import com.braverel.erpsupport.model.po.ErpUser;
import com.braverel.erpsupport.model.po.RdRecord;
import com.braverel.erpsupport.model.po.RdRecords;
import com.braverel.erpsupport.model.po.TCompanyLedgerInfo;
import com.braverel.erpsupport.model.po.TCooperativeRecord;
import com.braverel.erpsupport.model.po.TransVouch;
import com.braverel.erpsupport.model.po.TransVouchs;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.log4j.Logger;

/**
 * Relies on the BaseDao helpers getProcedureData, getSQLDataByDs, executeSQLByDs and find; every
 * one of them except find receives a data source explicitly.
 */
public class CooperativeWorkDao extends BaseDao {

    protected final Logger log = Logger.getLogger(CooperativeWorkDao.class);

    /**
     * Data source for all the stored-procedure reads, the save procedure and the soft delete; the
     * methods pass it on without a null check, except CooperativeSaveRecord, which returns null
     * when it is unset.
     */
    private BasicDataSource cogobuyDs;
    /**
     * Data source for the server-IP lookup and the AD login query; getU8LedgerIP returns ""
     * instead of querying when it is unset.
     */
    private BasicDataSource edpDs;

    /**
     * Setter injection; both data sources must be set before the methods that use them are called.
     */
    public void setCogobuyDs(BasicDataSource cogobuyDs) {
        this.cogobuyDs = cogobuyDs;
    }

    public void setEdpDs(BasicDataSource edpDs) {
        this.edpDs = edpDs;
    }

    /**
     * 获得ledger对应的ip地址
     * @param ledger
     * @return
     * @throws Exception
     */
    public String getU8LedgerIP(String ledger) throws Exception {
        // A null or empty ledger returns the same "" as a ledger with no matching row, so callers
        // cannot tell the two cases apart from the result.
        if (ledger == null || "".equals(ledger)) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        List<Object> vList = new ArrayList<Object>();
        // The YEAR=year(GETDATE()) filter keeps only rows for the database server's current year,
        // so a ledger registered only for another year also yields "".
        sb.append("SELECT   TargetServerIP  FROM edp.dbo.Buinformation where YEAR=year(GETDATE())  ");
        if (!StringUtil.isEmpty(ledger)) {
            sb.append(" and U8ledger=?");
            vList.add(ledger);
        }

        // When edpDs has not been injected the query is skipped and the method falls through to
        // the final "".
        if(edpDs != null) {
            Connection con = null;
            PreparedStatement ps = null;
            ResultSet rs = null;
            try {
                con = edpDs.getConnection();
                ps = con.prepareCall(sb.toString());
                for (int i = 0; i < vList.size(); i++) {
                    ps.setObject((i + 1), vList.get(i));
                }
                rs = ps.executeQuery();
                // Only the first row is read; the query has no ORDER BY, so if several rows match,
                // which one is returned is up to the server.
                if (rs.next()) {
                    return rs.getString("TargetServerIP");
                }
            } catch (SQLException e) {
                throw e;
            } finally {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
                if (con != null) {
                    con.close();
                }
            }
        }

        return "";
    }

    /**
     * 获取myExchName
     *
     * @param fromLedger 供应商
     * @param targetLedger  采购商
     * @param fromNo 单号/除货单
     * @return
     * @throws Exception
     */
    public String getExchName(String fromLedger, String targetLedger, String fromNo) throws Exception {
        // Positional parameters; the order fromLedger, targetLedger, fromNo has to match the
        // stored procedure's parameter order.
        List<Object> parList = new ArrayList<Object>();
        parList.add(fromLedger);
        parList.add(targetLedger);
        parList.add(fromNo);
        List<ProcedureResult> list = (List<ProcedureResult>) getProcedureData(
                "CooperativeGetExchName", parList, ProcedureResult.class, cogobuyDs);
        // The exchange name comes back in the msg field of the single row; zero rows or more than
        // one row both give null.
        if (list != null && list.size() == 1) {
            return list.get(0).getMsg();
        }
        return null;
    }

    /**
     * 获取u8数据库连接
     *
     * @param ledger
     * @return
     * @throws Exception
     */
    @Deprecated
    public ProcedureResult getERPLedgerDB(String ledger) throws Exception {
        // The ledger code is the procedure's only argument; the whole row is returned only when
        // exactly one row comes back, otherwise null.
        List<Object> parList = new ArrayList<Object>();
        parList.add(ledger);
        List<ProcedureResult> list = (List<ProcedureResult>) getProcedureData("GetERPLedgerDBNotOutput",
                parList, ProcedureResult.class, cogobuyDs);
        if (list != null && list.size() == 1) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 获取相关的U8员工
     *
     * @return
     * @throws Exception
     */
    public List<ErpUser> getErpUser() throws Exception {
        // The empty list means the procedure is called with no arguments.
        List<Object> parList = new ArrayList<Object>();
        return (List<ErpUser>) getProcedureData("GetERPUser", parList,
                ErpUser.class, cogobuyDs);
    }

    public List<BizADERPLogin> getErpUserByAd(String adUserId) throws Exception {
        List<Object> parList = new ArrayList<Object>();
        StringBuffer sb = new StringBuffer();
        // The constant true predicate lets the optional filter start with "and"; with an empty
        // adUserId every row of the table is returned.
        sb.append("select  *  from b2bmaster.dbo.BizADERPLogin t where 1=1 ");
        if (!StringUtil.isEmpty(adUserId)) {
            sb.append(" and t.ADUserid=?");
            parList.add(adUserId);
        }
        // Runs as plain SQL on edpDs, not as a stored procedure on cogobuyDs like the neighbouring
        // reads.
        List<BizADERPLogin> list = (List<BizADERPLogin>) this.getSQLDataByDs(sb.toString(), parList, BizADERPLogin.class, edpDs);
        return list;
    }

    /**
     * 发货大至根据条件获取
     *
     * @param dispatch
     * @param pageNo
     * @param pageSize
     * @return
     * @throws Exception
     */
    public List<DispatchList> getDispatchList(DispatchList dispatch, int pageNo, int pageSize) throws Exception {
        // Seven positional arguments: ledger, code, id, start date, end date (both run through
        // DateUtil.getDate with 6), pageNo and pageSize. dispatch must not be null, because its
        // getters are called without a check.
        List<Object> parList = new ArrayList<Object>();
        parList.add(dispatch.getFromLedger());
        parList.add(dispatch.getCdlcode());
        parList.add(dispatch.getDlid());
        parList.add(DateUtil.getDate(dispatch.getStartDate(), 6));
        parList.add(DateUtil.getDate(dispatch.getEndDate(), 6));
        parList.add(pageNo);
        parList.add(pageSize);
        return (List<DispatchList>) getProcedureData("CooperativeSelectDispatchList", parList, DispatchList.class, cogobuyDs);
    }

    /**
     * 发货大至根据条件获取
     *
     * @param dispatch
     * @return
     * @throws Exception
     */
    public int getDispatchListCount(DispatchList dispatch) throws Exception {
        // Passes the same five filter arguments as getDispatchList, minus paging, so the total
        // matches the rows the paged call can return; keep the two in step when changing either.
        List<Object> parList = new ArrayList<Object>();
        parList.add(dispatch.getFromLedger());
        parList.add(dispatch.getCdlcode());
        parList.add(dispatch.getDlid());
        parList.add(DateUtil.getDate(dispatch.getStartDate(), 6));
        parList.add(DateUtil.getDate(dispatch.getEndDate(), 6));
        List<DispatchList> list = (List<DispatchList>) getProcedureData("CooperativeSelectDispatchListCount", parList, DispatchList.class, cogobuyDs);
        // The total is read from getCount of a single returned row; no row or several rows give 0.
        if (list != null && list.size() == 1) {
            return list.get(0).getCount();
        }
        return 0;
    }

    /**
     * 获取t_CompanyLedgerInfo
     *
     * @param companyLedgerInfo
     * @return
     * @throws Exception
     */
    public TCompanyLedgerInfo getCompanyLedgerInfoList(TCompanyLedgerInfo companyLedgerInfo) throws Exception {
        List<Object> vList = new ArrayList<Object>();
        // This is an entity query handed to the inherited find, not raw SQL; "1<>2" is always true
        // and exists so that each optional filter can be appended with "and".
        StringBuffer sb = new StringBuffer(" from TCompanyLedgerInfo t ");
        sb.append(" where 1<>2 ");

        // A null argument, or empty ledgers, leaves the query unfiltered, so the newest record of
        // the whole table comes back.
        if (companyLedgerInfo != null) {
            if (!StringUtil.isEmpty(companyLedgerInfo.getFromLedger())) {
                sb.append(" and t.fromLedger=?");
                // Values are trimmed before binding, so stray spaces in the input still match
                // stored codes.
                vList.add(companyLedgerInfo.getFromLedger().trim());
            }

            if (!StringUtil.isEmpty(companyLedgerInfo.getTargetLedger())) {
                sb.append(" and t.targetLedger=?");
                vList.add(companyLedgerInfo.getTargetLedger().trim());
            }
        }

        // Ordering by addTime descending makes element 0 the most recently added match when
        // several rows share a ledger pair.
        sb.append(" order by t.addTime desc ");
        List<TCompanyLedgerInfo> cliList = this.find(sb.toString(), vList.toArray(new Object[vList.size()]));
        if (cliList != null && cliList.size() > 0) {
            return cliList.get(0);
        } else {
            return null;
        }
    }

    /**
     * 按条件获得发货明细
     *
     * @param ds
     * @param pageNo
     * @param pageSize
     * @return
     * @throws Exception
     */
    public List<DispatchLists> getDispatchDetailList(DispatchLists ds, int pageNo, int pageSize) throws Exception {
        // Three positional arguments, from ledger, target ledger and dlid, in the procedure's
        // order; ds must not be null.
        List<Object> parList = new ArrayList<Object>();
        parList.add(ds.getFromLedger());
        parList.add(ds.getTargetLedger());
        parList.add(ds.getDlid());
        return (List<DispatchLists>) getProcedureData("CooperativeSelectDispatchDetailList", parList, DispatchLists.class, cogobuyDs);
    }

    /**
     * 出库单大至根据条件获取
     *
     * @param rd
     * @param pageNo
     * @param pageSize
     * @return
     * @throws Exception
     */
    public List<RdRecord> getRdRecordList(RdRecord rd, int pageNo, int pageSize) throws Exception {
        // Eight positional arguments in procedure order; forCooperative sits between the date
        // range and the paging values.
        List<Object> parList = new ArrayList<Object>();
        parList.add(rd.getFromLedger());
        parList.add(rd.getCcode());
        parList.add(rd.getId());
        parList.add(DateUtil.getDate(rd.getStartDate(), 6));
        parList.add(DateUtil.getDate(rd.getEndDate(), 6));
        parList.add(rd.getForCooperative());
        parList.add(pageNo);
        parList.add(pageSize);
        return (List<RdRecord>) getProcedureData("CooperativeSelectRdRecordList", parList, RdRecord.class, cogobuyDs);
    }

    /**
     * 出库单大至根据条件获取
     *
     * @param rd
     * @return
     * @throws Exception
     */
    public int getRdRecordListCount(RdRecord rd) throws Exception {
        // Same six filter arguments as getRdRecordList without paging, so counts and pages stay
        // consistent; returns 0 unless exactly one row comes back.
        List<Object> parList = new ArrayList<Object>();
        parList.add(rd.getFromLedger());
        parList.add(rd.getCcode());
        parList.add(rd.getId());
        parList.add(DateUtil.getDate(rd.getStartDate(), 6));
        parList.add(DateUtil.getDate(rd.getEndDate(), 6));
        parList.add(rd.getForCooperative());
        List<RdRecord> list = (List<RdRecord>) getProcedureData("CooperativeSelectRdRecordListCount", parList, RdRecord.class, cogobuyDs);
        if (list != null && list.size() == 1) {
            return list.get(0).getCount();
        }
        return 0;
    }

    /**
     * 按条件获得出库单明细
     *
     * @param rds
     * @param pageNo
     * @param pageSize
     * @return
     * @throws Exception
     */
    public List<RdRecords> getRdRecordDetailList(RdRecords rds, int pageNo, int pageSize) throws Exception {
        // Four positional arguments: from ledger, target ledger, header id and line autoId.
        List<Object> parList = new ArrayList<Object>();
        parList.add(rds.getFromLedger());
        parList.add(rds.getTargetLedger());
        parList.add(rds.getId());
        parList.add(rds.getAutoId());
        return (List<RdRecords>) getProcedureData("CooperativeSelectRdRecordDetailList", parList, RdRecords.class, cogobuyDs);
    }

    /**
     * 获取协同记录
     *
     * @param cRecord
     * @return
     * @throws Exception
     */
    public List<TCooperativeRecord> getCooperativeRecord(TCooperativeRecord cRecord) throws Exception {
        List<Object> vList = new ArrayList<Object>();
        StringBuffer sb = new StringBuffer(" from TCooperativeRecord t  ");
        // Only rows not soft-deleted are returned; deleteRecord sets isDelete to 1, which hides
        // rows from this query.
        sb.append(" where isDelete=0 ");

        if (cRecord != null) {
            if (!StringUtil.isEmpty(cRecord.getFromNo())) {
                sb.append(" and t.fromNo=?");
                vList.add(cRecord.getFromNo());
            }

            if (!StringUtil.isEmpty(cRecord.getFromId())) {
                // A stored record with a null fromId matches whatever fromId is asked for, so
                // records saved without one still turn up when filtering by id.
                sb.append(" and (t.fromId=? or t.fromId is null)");
                vList.add(cRecord.getFromId());
            }

            if (!StringUtil.isEmpty(cRecord.getFromLedger())) {
                sb.append(" and t.fromLedger=?");
                vList.add(cRecord.getFromLedger());
            }

            if (!StringUtil.isEmpty(cRecord.getTargetLedger())) {
                sb.append(" and t.targetLedger=?");
                vList.add(cRecord.getTargetLedger());
            }
        }

        // Every match is returned, possibly an empty list; with a null argument all non-deleted
        // records come back.
        return this.find(sb.toString(), vList.toArray(new Object[vList.size()]));
    }

    /**
     * 采购入库单的执行存储过程,从销售执行存储
     *
     * @param par
     * @return
     * @throws Exception
     */
    @Deprecated
    public ProcedureResult makeRdRecordFromDispatch(CooperativeParameter par) throws Exception {
        // The result starts at status 1 with an empty message. Each step that finds a problem sets
        // status 0 and appends text, and later steps run only while the status is still 1.
        ProcedureResult cr = new ProcedureResult();
        cr.setMsg("");
        cr.setResultStatus(1);
        Connection con = null;
        CallableStatement ps = null;
        Statement st = null;
        ResultSet rs = null;

        //-----拼接数据库前缀
        par.setFromLedgerDB(new StringBuilder("OPENDATASOURCE('SQLOLEDB','Data Source=")
                .append(par.getFromLedgerDBIP()).append("")
                .append(";User ID=edpuser;Password=<PASSWORD>').").append(par.getFromLedgerDB()).append(".dbo.").toString());
        // After this, both getters return prefixes ending in ".dbo." that later SQL puts directly
        // before table names; for example, db becomes db.dbo. and then db.dbo.RdRecord. The source
        // prefix wraps the database in OPENDATASOURCE, so source tables are read remotely through
        // the target connection. Calling this method twice on the same par would stack the
        // suffixes.
        par.setTargetLedgerDB(new StringBuilder(String.valueOf(par.getTargetLedgerDB())).append(".dbo.").toString());

        try {
            //获得connection
            con = U8LedgerDao.getConn(par.getTargetLedgerDBIP());
            st = con.createStatement();
            // Auto-commit is off, so the voucher counter bump, the identity update and the inserts
            // either all commit or all roll back together.
            con.setAutoCommit(false);
            //check 数据
            this.checkData(par, cr, st, rs);
            //先创建cCode，转从单据
            if (cr.getResultStatus() == 1) {
                // createNo returns null and sets status 0 when the numbering rule cannot be
                // interpreted, and the inserts below are then skipped.
                String ccode = createNo(par, cr, st, rs);
                cr.setTargetNo(ccode);
                //创建主子表
                if (cr.getResultStatus() == 1) {
                    //先添加rdRecord，再添加rdRecords;
                    this.insertRdRecord(par, cr, st, rs);
                    //创建rdRecords
                    this.insertRdRecords(par, cr, ps, rs, con);

                    // The success text is appended after anything earlier steps may have written
                    // into the message.
                    cr.setMsg(new StringBuilder(String.valueOf(cr.getMsg())).append(par.getFromNo()).append("该单号协同抛转成功。").toString());
                }
            }
            // Commit happens only if every step kept status 1; otherwise the rollback also undoes
            // side effects already executed, such as the VoucherHistory increment.
            if (cr.getResultStatus() == 1) {
                con.commit();
            } else {
                con.rollback();
            }
            return cr;
        } catch (Exception e) {
            // Any exception rolls back, sets status 0 and appends an error text, then is rethrown
            // to the caller.
            con.rollback();
            cr.setResultStatus(0);
            cr.setMsg(new StringBuilder(String.valueOf(cr.getMsg())).append(par.getFromNo()).append("该单号协同抛转——出现错误！").toString());
            throw e;
        } finally {
            // Resources are closed in finally on every path, whether it returns, rolls back or
            // rethrows.
            if (rs != null) {
                rs.close();
            }
            if (ps != null) {
                ps.close();
            }
            if (con != null) {
                con.close();
            }
        }
    }

    /**
     * check数据：业务员、部门是否存在；发货单是否有对应的出库单；发货单的存货编码在新的帐套是否都存在
     *
     * @param par
     * @param cr
     * @param st
     * @param rs
     * @return
     * @throws Exception
     */
    @Deprecated
    private String checkData(CooperativeParameter par, ProcedureResult cr, Statement st, ResultSet rs) throws Exception {
        //--同一帐套只有522和151可以相互协同

        if (par.getFromLedger().equals(par.getTargetLedger()) && par.getFromLedger().equals("522")
                || par.getFromLedger().equals(par.getTargetLedger()) && par.getFromLedger().equals("151")
                || !par.getFromLedger().equals(par.getTargetLedger())) {
            //判断两个数据库所在年度一样
            if (par.getFromLedgerYear() != null && par.getTargetLedgerYear() != null && par.getFromLedgerYear().equals(par.getTargetLedgerYear())) {
                //--业务员和部门
                //--1.业务员
                if (StringUtil.isEmpty(par.getPersonCode())) {
                    // Status is set to 0 but checking continues, so every problem found is
                    // collected into one message instead of stopping at the first.
                    cr.setResultStatus(0);
                    cr.setMsg(new StringBuilder(String.valueOf(cr.getMsg())).append("没有对应的业务员;").toString());
                }
                //--2.部门
                if (StringUtil.isEmpty(par.getDeptCode())) {
                    cr.setResultStatus(0);
                    cr.setMsg(new StringBuilder(String.valueOf(cr.getMsg())).append("没有对应的部门;").toString());
                }
                //--3.对应的出库单
                StringBuffer sqlCheck = new StringBuffer();
                // cooType 1 finds the source record by cBusCode with voucher type '32'; any other
                // value finds it by cCode with type '09'. Both require bRdFlag=0.
                if (par.getCooType() == 1) {
                    sqlCheck.append(new StringBuilder("select id from ").append(par.getFromLedgerDB())
                            .append("RdRecord where cBusCode=?")
                            .append(" and cVouchType='32' and bRdFlag=0").toString());
                } else {
                    sqlCheck.append(new StringBuilder("select id from ").append(par.getFromLedgerDB())
                            .append("RdRecord where cCode=?")
                            .append(" and cVouchType='09' and bRdFlag=0").toString());
                }
                // The source document number is bound to the single placeholder.
                rs = queryWithParams(st, sqlCheck.toString(), par.getFromNo());
                //查询结果集
                String fromRdId = "";
                // If several rows match, the loop keeps the id of the last one.
                while (rs.next()) {
                    fromRdId = rs.getString("id");
                }
                // On success the id is kept in cr, and insertRdRecords later passes it as argument
                // 5.
                if (StringUtil.isEmpty(fromRdId)) {
                    cr.setResultStatus(0);
                    cr.setMsg(new StringBuilder(String.valueOf(cr.getMsg())).append("发货单没有对应的出库单;").toString());
                } else {
                    cr.setFromRdId(fromRdId);
                }

                //--发货明细单存货在新帐套是不是都存在
                if (par.getCooType() == 2) {
                    // Here cooType 2 selects the cCode/'09' form and every other value uses the
                    // cBusCode/'32' form. The query lists each line item code that is missing from
                    // the target ledger's Inventory table.
                    sqlCheck = new StringBuffer(new StringBuilder("select rs.cInvCode from  ")
                            .append(par.getFromLedgerDB())
                            .append("RdRecords rs").append(" where rs.id=(select id from ")
                            .append(par.getFromLedgerDB())
                            .append("RdRecord where cCode=? and cVouchType='09' and bRdFlag=0)")
                            .append(" and not exists ( select 1 from  ")
                            .append(par.getTargetLedgerDB())
                            .append("Inventory i where i.cInvCode=rs.cInvCode)").toString());
                } else {
                    sqlCheck = new StringBuffer(new StringBuilder("select rs.cInvCode from  ")
                            .append(par.getFromLedgerDB())
                            .append("RdRecords rs").append(" where rs.id=(select id from ")
                            .append(par.getFromLedgerDB())
                            .append("RdRecord where cBusCode=? and cVouchType='32' and bRdFlag=0)")
                            .append(" and not exists ( select 1 from  ")
                            .append(par.getTargetLedgerDB())
                            .append("Inventory i where i.cInvCode=rs.cInvCode)").toString());
                }

                // The same source number is bound to the subquery's placeholder.
                rs = queryWithParams(st, sqlCheck.toString(), par.getFromNo());
                StringBuffer noInvCode = new StringBuffer();
                // Missing codes are joined with a trailing semicolon each, e.g. "A1;B2;", and the
                // joined text goes into the failure message.
                while (rs.next()) {
                    noInvCode.append(new StringBuilder(String.valueOf(rs.getString("cInvCode"))).append(";").toString());
                }
                if (!StringUtil.isEmpty(noInvCode.toString())) {
                    cr.setResultStatus(0);
                    cr.setMsg(new StringBuilder(String.valueOf(cr.getMsg())).append("要导入的PartNo:").append(noInvCode.toString())
                            .append("目标帐套没有;").toString());
                }

                //--判断A公司超期头中有没有本次要协同的发货订单号
                sqlCheck = new StringBuffer(new StringBuilder("select  ccode from ")
                        .append(par.getTargetLedgerDB())
                        .append("RdRecord where cMemo=?").toString());
                // This is a duplicate guard: insertRdRecord writes par.getRemark() into cMemo, so
                // any target record already carrying that remark means the document was
                // transferred before. This check and that insert must keep using the same field.
                rs = queryWithParams(st, sqlCheck.toString(), par.getRemark());
                String ccode = "";
                while (rs.next()) {
                    ccode = rs.getString("ccode");
                }
                if (!StringUtil.isEmpty(ccode)) {
                    cr.setResultStatus(0);
                    cr.setMsg(new StringBuilder(String.valueOf(cr.getMsg())).append("目标帐套已存在对应单据:").append(ccode).append(";").toString());
                }
                // Returns null on every path; the outcome is carried only in cr.
                return null;
            } else {
                // Reached when either year is null or the years differ. This message replaces,
                // rather than appends to, anything already in cr.
                cr.setResultStatus(0);
                cr.setMsg(new StringBuilder("两个帐套工作的年度不一样,不能进行协同。").append(par.getFromLedger())
                        .append("帐套工作在").append(par.getFromLedgerYear()).append("年度。").append(par.getTargetLedger())
                        .append("帐套工作在").append(par.getTargetLedgerYear()).append("年度。")
                        .toString());
                return null;
            }
        } else {
            // Reached only when source and target ledgers are equal and that ledger is neither
            // "522" nor "151"; different ledgers always pass the first test.
            cr.setResultStatus(0);
            cr.setMsg("同一帐套暂不能相互协同。");
            return null;
        }
    }

    /**
     * 生成单号
     *
     * @param par
     * @param cr
     * @param st
     * @param rs
     * @return
     * @throws Exception
     */
    @Deprecated
    private String createNo(CooperativeParameter par, ProcedureResult cr, Statement st, ResultSet rs) throws Exception {
        // These defaults matter: if VoucherNumber returns no row, Prefix2Len stays -1, which is
        // not 4, 6 or 0, so the Prefix2Len failure is reported.
        String cardnumber = "";
        String Prefix1Rule = "";
        int Prefix2Len = -1;
        int Prefix3Len = -1;
        String Glide = "";
        int GlideLen = 0;
        String GlideRule = "";
        String rdyear = "";
        String rdmonth = "";
        String ccode = "";
        int autoid = -1;

        StringBuffer createNoSql = new StringBuffer();
        // cooType 2 reads the numbering rule of card '其他入库单'; every other type reads '采购入库单'. Both
        // come from the '库存管理' application.
        if (par.getCooType() == 2) {//其他入库
            createNoSql.append(new StringBuilder("select cardnumber,isnull(Prefix1Rule,'') as Prefix1Rule,Prefix2Len,Prefix3Len,Glide,GlideLen,GlideRule,DATENAME(Year,GETDATE()) as rdyear,DATENAME(Month,GETDATE()) as rdmonth  from ")
                    .append(par.getTargetLedgerDB())
                    .append("VoucherNumber").append("  where  appname='库存管理' and cardname='其他入库单'").toString());
        } else {//发货单
            createNoSql.append(new StringBuilder("select cardnumber,isnull(Prefix1Rule,'') as Prefix1Rule,Prefix2Len,Prefix3Len,Glide,GlideLen,GlideRule,DATENAME(Year,GETDATE()) as rdyear,DATENAME(Month,GETDATE()) as rdmonth  from ")
                    .append(par.getTargetLedgerDB())
                    .append("VoucherNumber").append("  where  appname='库存管理' and cardname='采购入库单'").toString());
        }

        log.debug(createNoSql.toString());
        // Executed unparameterised because the statement has no placeholders; the year and month
        // come from the database server's clock.
        rs = st.executeQuery(createNoSql.toString());
        //查询结果集
        while (rs.next()) {
            cardnumber = rs.getString("cardnumber");
            Prefix1Rule = rs.getString("Prefix1Rule");
            Prefix2Len = rs.getInt("Prefix2Len");
            Prefix3Len = rs.getInt("Prefix3Len");
            Glide = rs.getString("Glide");
            GlideLen = rs.getInt("GlideLen");
            GlideRule = rs.getString("GlideRule");
            rdyear = rs.getString("rdyear");
            rdmonth = rs.getString("rdmonth");
        }
        String yearmonth = "";
        // Prefix2Len 4 puts the year into the prefix, 6 puts year plus month, 0 adds nothing, and
        // any other value fails.
        if (4 == Prefix2Len) {
            yearmonth = rdyear;
        } else if (6 == Prefix2Len) {
            yearmonth = new StringBuilder(String.valueOf(rdyear)).append(rdmonth).toString();
        } else {
            if (!(Prefix2Len == 0)) {
                cr.setResultStatus(0);
                cr.setMsg(new StringBuilder(String.valueOf(cr.getMsg())).append("生成单号时，Prefix2Len 不明确，请联系开发人员；").toString());
            }
        }
        // Prefix3Len 2 appends the month again. For example, with Prefix2Len 4 and Prefix3Len 2,
        // year Y and month M give the prefix YM, while Prefix2Len 0 with Prefix3Len 2 gives M
        // alone.
        if (2 == Prefix3Len) {
            yearmonth = new StringBuilder(String.valueOf(yearmonth)).append(rdmonth).toString();
        } else {
            if (!(Prefix3Len == 0)) {
                cr.setResultStatus(0);
                cr.setMsg(new StringBuilder(String.valueOf(cr.getMsg())).append("生成单号时，Prefix3Len 不明确，请联系开发人员；").toString());
            }
        }
        // Stops before any VoucherHistory row is read or changed, so a failed rule leaves the
        // counters untouched.
        if (cr.getResultStatus() == 0) {
            return null;
        }
        // When the serial runs by date per year, the counter row is keyed by card, content, rule
        // and seed (the year), and it is inserted with cNumber 1 if it does not exist yet.
        if ("日期".equals(Glide) && "年".equals(GlideRule)) {
            //--新增一行VoucherHistory
            createNoSql = new StringBuffer(new StringBuilder("if not exists (select 1 from  ")
                    .append(par.getTargetLedgerDB()).append("VoucherHistory").append("  with (NOLOCK) Where  CardNumber=?")
                    .append(" and cContent=? and cContentRule=?")
                    .append(" and cSeed=?) begin")
                    .append("     insert into  ").append(par.getTargetLedgerDB()).append("VoucherHistory")
                    .append("     (CardNumber,iRdFlagSeed,cContent,cContentRule,cseed,cNumber,bEmpty)")
                    .append("    select ?,NULL,?,")
                    .append("?,?,1,0  end").toString());
            log.debug(createNoSql.toString());
            // Eight arguments: the first four feed the existence check, and the repeat of the same
            // four feeds the inserted values, matching the placeholder order.
            executeWithParams(st, createNoSql.toString(), cardnumber, Glide, GlideRule, rdyear,
                    cardnumber, Glide, GlideRule, rdyear);
            //--获取新单号
            createNoSql = new StringBuffer(new StringBuilder("select top 1 autoid,")
                    .append("?+replicate('0',").append(GlideLen)
                    .append("-len(cnumber+1))+rtrim(ltrim(cnumber+1)) as ccode From ")
                    .append(par.getTargetLedgerDB())
                    .append("VoucherHistory").append("  with (NOLOCK) Where    CardNumber=?")
                    .append(" and cContent=? and cContentRule=?")
                    .append(" and cSeed=? order by cnumber desc")
                    .toString());
            log.debug(createNoSql.toString());
            // The first argument is Prefix1Rule plus yearmonth. The SQL pads cnumber+1 with zeros
            // to GlideLen; for example, GlideLen 4 and cnumber 7 give the prefix followed by 0008.
            // The highest cnumber row is used.
            rs = queryWithParams(st, createNoSql.toString(),
                    new StringBuilder(String.valueOf(Prefix1Rule)).append(yearmonth).toString(),
                    cardnumber, Glide, GlideRule, rdyear);
            //查询结果集
            while (rs.next()) {
                ccode = rs.getString("ccode");
                autoid = rs.getInt("autoid");
            }
        } else {
            //获取新单号
            createNoSql = new StringBuffer(new StringBuilder("select top 1 autoid,")
                    .append("?+replicate('0',").append(GlideLen)
                    .append("-len(cnumber+1))+rtrim(ltrim(cnumber+1)) as ccode From ")
                    .append(par.getTargetLedgerDB())
                    .append("VoucherHistory").append("  with (NOLOCK) Where    CardNumber=?")
                    .toString());
            // Without the yearly rule, the counter row is matched by CardNumber alone, with no
            // ordering.
            rs = queryWithParams(st, createNoSql.toString(),
                    new StringBuilder(String.valueOf(Prefix1Rule)).append(yearmonth).toString(),
                    cardnumber);
            //查询结果集
            while (rs.next()) {
                ccode = rs.getString("ccode");
                autoid = rs.getInt("autoid");
            }
        }
        //更新VoucherHistory 的cnumber
        createNoSql = new StringBuffer(new StringBuilder("update  ")
                .append(par.getTargetLedgerDB()).append("VoucherHistory")
                .append(" set cnumber=cnumber+1 Where  autoid=").append(autoid).toString());
        // The row just read is incremented through its autoid. If no row was read, autoid stays -1
        // and ccode stays empty, so the update matches nothing. This runs inside the caller's
        // transaction, so a later rollback undoes it.
        st.execute(createNoSql.toString());
        return ccode;
    }

    /**
     * 先添加rdRecord，再添加rdRecords;
     *
     * @param par
     * @param cr
     * @param st
     * @param rs
     * @return
     * @throws Exception
     */
    @Deprecated
    private String insertRdRecord(CooperativeParameter par, ProcedureResult cr, Statement st, ResultSet rs) throws Exception {
        Float iExchRate = null;
        String domesticcurrency = null;
        Integer convertType = null;
        Float iTaxRate = null;

        //---获取综合币种
        StringBuffer sql = new StringBuffer();
        sql.append(new StringBuilder(" select cexch_name from ")
                .append(par.getTargetLedgerDB())
                .append(" Foreigncurrency where iotherused =-1").toString());
        // The domestic currency is the Foreigncurrency row marked iotherused = -1; if several
        // exist, the last one read is used.
        rs = st.executeQuery(sql.toString());
        while (rs.next()) {
            domesticcurrency = rs.getString("cexch_name");
        }
        //---获取主子表的币种。A的币种
        //---获取bcal
        sql = new StringBuffer(new StringBuilder("select bcal from ")
                .append(par.getTargetLedgerDB())
                .append("Foreigncurrency where cexch_name=?")
                .toString());
        // The bcal flag of the document's currency becomes convertType, which insertRdRecords
        // passes on as argument 8.
        rs = queryWithParams(st, sql.toString(), par.getExchName());
        while (rs.next()) {
            convertType = rs.getInt("bcal");
        }
        cr.setConvertType(convertType);

        // For a foreign currency, the rate is nflat from the itype 2 Exch row whose cdate equals
        // that currency's largest iperiod; the domestic currency uses rate 1.
        if (!domesticcurrency.equals(par.getExchName())) {
            //--iExchRate
            sql = new StringBuffer(new StringBuilder("select nflat from ").append(par.getTargetLedgerDB())
                    .append("Exch a WHERE a.itype = 2 and cexch_name=?")
                    .append(" and a.cdate =(select MAX(b.iperiod) from ")
                    .append(par.getTargetLedgerDB())
                    .append("Exch b where b.itype = 2 and b.cexch_name = a.cexch_name)").toString());
            rs = queryWithParams(st, sql.toString(), par.getExchName());
            while (rs.next()) {
                iExchRate = rs.getFloat("nflat");
            }
        } else {
            iExchRate = Float.valueOf(1);
        }

        // Stored for insertRdRecords, which passes it as argument 9.
        cr.setExchRate(iExchRate);

        //--iTaxRate税率,cooType不为1时默认为0
        if (par.getCooType() == 1) {
            //--iTaxRate税率
            sql = new StringBuffer(new StringBuilder("select  iTaxRate from ")
                    .append(par.getFromLedgerDB())
                    .append("DispatchList  where cDLCode =?")
                    .toString());
            // For cooType 1 the tax rate is read from the source DispatchList whose cDLCode equals
            // the source number; if there is no row it stays null.
            rs = queryWithParams(st, sql.toString(), par.getFromNo());
            while (rs.next()) {
                iTaxRate = rs.getFloat("iTaxRate");
            }
            cr.setItaxRate(iTaxRate);
        } else {
            // Every cooType other than 1 records a tax rate of 0 in cr.
            cr.setItaxRate(0.00f);
        }

        //---vt_id 普通采购；库存。取出来
        Integer vtid = null;
        // vt_id is copied from the newest existing '普通采购'/'库存' record in the target ledger; if
        // there is none it stays null and is concatenated into the insert as such.
        sql = new StringBuffer(new StringBuilder("select top 1  VT_ID from ")
                .append(par.getTargetLedgerDB())
                .append("RdRecord where cBusType='普通采购' and cSource='库存' order by ID desc")
                .toString());
        rs = st.executeQuery(sql.toString());
        while (rs.next()) {
            vtid = rs.getInt("VT_ID");
        }
        //----内部转库
        String cptcode = "0";
        // cptcode and crdCode default to "0" when their lookup rows are missing, and those
        // defaults are what get inserted.
        sql = new StringBuffer(new StringBuilder("select cPTCode from ")
                .append(par.getTargetLedgerDB())
                .append("PurchaseType where cPTName='内部转库'")
                .toString());
        rs = st.executeQuery(sql.toString());
        while (rs.next()) {
            cptcode = rs.getString("cPTCode");
        }
        //----内部转库入库
        String crdCode = "0";
        sql = new StringBuffer(new StringBuilder("select cRdCode from ")
                .append(par.getTargetLedgerDB())
                .append("Rd_Style where cRdName='内部转库入库'")
                .toString());
        rs = st.executeQuery(sql.toString());
        while (rs.next()) {
            crdCode = rs.getString("cRdCode");
        }
        //---取当前出库单序号
        Integer xrdid = null;
        // The new header id is the 'rd' counter for the target account plus one; for example,
        // ifatherid 100 gives xrdid 101.
        sql = new StringBuffer(new StringBuilder("select ifatherid+1 as xrdid from ufsystem.dbo.ua_identity where cAcc_id=?")
                .append(" and cVouchType='rd'")
                .toString());
        rs = queryWithParams(st, sql.toString(), par.getTargetLedger());
        while (rs.next()) {
            xrdid = rs.getInt("xrdid");
        }

        //---更新当前的序号
        cr.setXrdid(xrdid);
        // Writing xrdid back as ifatherid reserves that id, so the next caller gets 102 in the
        // example. The new header and insertRdRecords (argument 6) both use this id.
        sql = new StringBuffer(new StringBuilder("update ufsystem.dbo.ua_identity set ifatherid=")
                .append(xrdid)
                .append(" where cAcc_id=? and cVouchType='rd'")
                .toString());
        executeWithParams(st, sql.toString(), par.getTargetLedger());

        //---创建rdrecord
        sql = new StringBuffer(new StringBuilder("insert into ")
                .append(par.getTargetLedgerDB()).append("Rdrecord")
                .append(" (ID,bRdFlag ,cVouchType ,cBusType ,cSource ,cWhCode ,dDate,cCode,cRdCode ,")
                .append(" cDepCode ,cPersonCode ,cPTCode ,cVenCode ,cMaker ,bpufirst,biafirst,vt_id,bisstqc,")
                .append(" iTaxRate ,iExchRate ,cExch_Name ,bomfirst,idiscounttaxtype,iswfcontrolled,")
                .append(" dnmaketime,dnmodifytime,dnverifytime,bredvouch,bcredit,")
                .append(" cHandler,dVeriDate,cMemo )")
                .append(" values ")
                .append("(").append(xrdid).append(",1,'01','普通采购','库存',?,")
                .append("CONVERT(varchar(100), GETDATE(), 23),?,?,")
                .append("?,?,")
                .append("?,?,?,")
                .append("0,0,").append(vtid).append(",0,").append(iTaxRate).append(",").append(iExchRate).append(",")
                .append("?,0,'0',0,")
                .append("getdate(), Null , Null ,0,'0',").append("null,null,")
                .append("?)").toString());
        // Arguments bind in placeholder order: warehouse, new code, receipt style, department,
        // person, purchase type, vendor, maker, currency and remark. id, vt_id, tax and exchange
        // rate are concatenated directly, and the remark lands in cMemo, where checkData looks for
        // duplicates.
        executeWithParams(st, sql.toString(), par.getWarehouseCode(), cr.getTargetNo(), crdCode,
                par.getDeptCode(), par.getPersonCode(), cptcode, par.getVendorCode(), par.getMarker(),
                par.getExchName(), par.getRemark());
        return null;
    }

    /**
     * 先添加rdRecord，再添加rdRecords;
     *
     * @param par
     * @param cr
     * @param st
     * @param rs
     * @return
     * @throws Exception
     */
    @Deprecated
    private String insertRdRecordByRdRecord(CooperativeParameter par, ProcedureResult cr, Statement st, ResultSet rs) throws Exception {
        Float iExchRate = null;
        String domesticcurrency = null;
        Integer convertType = null;
        Float iTaxRate = null;

        //---获取综合币种
        StringBuffer sql = new StringBuffer();
        sql.append(new StringBuilder(" select cexch_name from ")
                .append(par.getTargetLedgerDB())
                .append(" Foreigncurrency where iotherused =-1").toString());
        rs = st.executeQuery(sql.toString());
        while (rs.next()) {
            domesticcurrency = rs.getString("cexch_name");
        }
        // For cooType 2 without a currency, the source ledger's domestic currency is written into
        // par, so every later lookup and the insert use it.
        if (par.getCooType() == 2 && StringUtil.isEmpty(par.getExchName())) {
            sql = new StringBuffer(new StringBuilder(" select cexch_name from ")
                    .append(par.getFromLedgerDB())
                    .append(" Foreigncurrency where iotherused =-1").toString());
            rs = st.executeQuery(sql.toString());
            while (rs.next()) {
                par.setExchName(rs.getString("cexch_name"));
            }
        }
        //---获取主子表的币种。A的币种
        //---获取bcal
        sql = new StringBuffer(new StringBuilder("select bcal from ")
                .append(par.getTargetLedgerDB())
                .append("Foreigncurrency where cexch_name=?")
                .toString());
        // Same bcal lookup as insertRdRecord, now using the currency possibly filled in just
        // above.
        rs = queryWithParams(st, sql.toString(), par.getExchName());
        while (rs.next()) {
            convertType = rs.getInt("bcal");
        }
        cr.setConvertType(convertType);

        if (!domesticcurrency.equals(par.getExchName())) {
            //--iExchRate
            sql = new StringBuffer(new StringBuilder("select nflat from ").append(par.getTargetLedgerDB())
                    .append("Exch a WHERE a.itype = 2 and cexch_name=?")
                    .append(" and a.cdate =(select MAX(b.iperiod) from ")
                    .append(par.getTargetLedgerDB())
                    .append("Exch b where b.itype = 2 and b.cexch_name = a.cexch_name)").toString());
            rs = queryWithParams(st, sql.toString(), par.getExchName());
            while (rs.next()) {
                iExchRate = rs.getFloat("nflat");
            }
        } else {
            iExchRate = Float.valueOf(1);
        }

        cr.setExchRate(iExchRate);

        //--iTaxRate税率
        sql = new StringBuffer(new StringBuilder("select  iTaxRate from ")
                .append(par.getFromLedgerDB())
                .append("RdRecord  where cCode =?")
                .toString());
        // The tax rate comes from the source RdRecord matched by cCode, not from a dispatch list.
        rs = queryWithParams(st, sql.toString(), par.getFromNo());
        while (rs.next()) {
            iTaxRate = rs.getFloat("iTaxRate");
        }

        // A missing source tax rate is recorded in cr as 0.
        if (iTaxRate != null) {
            cr.setItaxRate(iTaxRate);
        } else {
            cr.setItaxRate(0.00f);
        }

        //---vt_id 其他入库；库存。取出来
        Integer vtid = null;
        // Here vt_id is taken from the newest '其他入库'/'库存' record instead of a purchase one.
        sql = new StringBuffer(new StringBuilder("select top 1  VT_ID from ")
                .append(par.getTargetLedgerDB())
                .append("RdRecord where cBusType='其他入库' and cSource='库存' order by ID desc")
                .toString());
        rs = st.executeQuery(sql.toString());
        while (rs.next()) {
            vtid = rs.getInt("VT_ID");
        }
        String vouchType = "";
        // The voucher type code is looked up by the card name '其他入库单' rather than fixed as in
        // insertRdRecord.
        sql = new StringBuffer(new StringBuilder("select cVouchType from ")
                .append(par.getTargetLedgerDB())
                .append("VouchType where cVouchName='其他入库单'")
                .toString());
        rs = st.executeQuery(sql.toString());
        while (rs.next()) {
            vouchType = rs.getString("cVouchType");
        }
        // The literal text NULL is concatenated into the values list, so cPTCode is inserted as
        // SQL NULL.
        String cptcode = "NULL";

        //---取当前出库单序号
        Integer xrdid = null;
        // Same id reservation on ufsystem.dbo.ua_identity as in insertRdRecord.
        sql = new StringBuffer(new StringBuilder("select ifatherid+1 as xrdid from ufsystem.dbo.ua_identity where cAcc_id=?")
                .append(" and cVouchType='rd'")
                .toString());
        rs = queryWithParams(st, sql.toString(), par.getTargetLedger());
        while (rs.next()) {
            xrdid = rs.getInt("xrdid");
        }

        //---更新当前的序号
        cr.setXrdid(xrdid);
        sql = new StringBuffer(new StringBuilder("update ufsystem.dbo.ua_identity set ifatherid=")
                .append(xrdid)
                .append(" where cAcc_id=? and cVouchType='rd'")
                .toString());
        executeWithParams(st, sql.toString(), par.getTargetLedger());

        //---创建rdrecord
        sql = new StringBuffer(new StringBuilder("insert into ")
                .append(par.getTargetLedgerDB()).append("Rdrecord")
                .append(" (ID,bRdFlag ,cVouchType ,cBusType ,cSource ,cWhCode ,dDate,cCode,cRdCode ,")
                .append(" cDepCode ,cPersonCode ,cPTCode ,cVenCode ,cMaker ,bpufirst,biafirst,vt_id,bisstqc,")
                .append(" iTaxRate ,iExchRate ,cExch_Name ,bomfirst,idiscounttaxtype,iswfcontrolled,")
                .append(" dnmaketime,dnmodifytime,dnverifytime,bredvouch,bcredit,")
                .append(" cHandler,dVeriDate,cMemo,cDefine2 )")
                .append(" values ")
                .append("(").append(xrdid).append(",1,?,'其他入库','库存',?,")
                .append("CONVERT(varchar(100), GETDATE(), 23),?,'15',")
                .append("?,?,")
                .append(cptcode).append(",?,?,")
                .append("0,0,").append(vtid).append(",0,").append(iTaxRate).append(",").append(iExchRate).append(",")
                .append("?,0,'0',0,")
                .append("getdate(), Null , Null ,0,'0',").append("null,null,")
                .append("?,?)").toString());
        // Compared with insertRdRecord, the voucher type is bound as the first argument, cRdCode
        // is fixed at '15', and the source number is also stored in cDefine2.
        executeWithParams(st, sql.toString(), vouchType, par.getWarehouseCode(), cr.getTargetNo(),
                par.getDeptCode(), par.getPersonCode(), par.getVendorCode(), par.getMarker(),
                par.getExchName(), par.getRemark(), par.getFromNo());
        return null;
    }

    /**
     * 创建rdRecords
     *
     * @param par
     * @param cr
     * @param ps
     * @param rs
     * @param con
     * @return
     * @throws Exception
     */
    @Deprecated
    private String insertRdRecords(CooperativeParameter par, ProcedureResult cr, CallableStatement ps, ResultSet rs, Connection con) throws Exception {
        StringBuffer sql = new StringBuffer();
        ps = con.prepareCall(sql.toString());
        //帐套、数据库、来源出库单、新单据序号、仓库、币种换算、汇率、税率
        ps.setString(1, par.getFromLedger());
        // The arguments follow the order in the comment above; items 5, 6, 8, 9 and 10 come from
        // values that checkData and insertRdRecord stored in cr, so this must run after both.
        ps.setString(2, par.getTargetLedger());
        ps.setString(3, par.getFromLedgerDB());
        ps.setString(4, par.getTargetLedgerDB());
        ps.setString(5, cr.getFromRdId());
        ps.setInt(6, cr.getXrdid());
        ps.setString(7, par.getWarehouseCode());
        ps.setInt(8, cr.getConvertType());
        ps.setFloat(9, cr.getExchRate());
        ps.setFloat(10, cr.getItaxRate());
        ps.execute();
        return null;
    }

    private ResultSet queryWithParams(Statement st, String sql, Object... params) throws SQLException {
        // Prepares on the connection that owns st, so these queries run inside the same
        // transaction as the caller's other statements.
        PreparedStatement pst = st.getConnection().prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            // JDBC parameters are 1-based, so array index i binds placeholder i+1.
            pst.setObject(i + 1, params[i]);
        }
        return pst.executeQuery();
    }

    private void executeWithParams(Statement st, String sql, Object... params) throws SQLException {
        PreparedStatement pst = st.getConnection().prepareStatement(sql);
        try {
            for (int i = 0; i < params.length; i++) {
                pst.setObject(i + 1, params[i]);
            }
            pst.execute();
        } finally {
            // The prepared statement is closed even when execution throws.
            pst.close();
        }
    }

    /**
     * Returns null when cogobuyDs is unset and also when any exception occurs, since the catch
     * only prints it; null therefore means nothing was saved.
     */
    public ProcedureResult CooperativeSaveRecord(CooperativeParameter par, ProcedureResult result) throws Exception {
        if (cogobuyDs != null) {
            Connection con = null;
            CallableStatement ps = null;
            try {
                con = cogobuyDs.getConnection();
                ps = con.prepareCall("{call dbo.CooperativeSaveRecord(?,?,?,?,?,?,?,?,?)}");
                ps.setString(1, par.getFromLedger());
                ps.setString(2, par.getTargetLedger());
                ps.setString(3, par.getFromNo());
                ps.setString(4, result.getTargetNo());
                ps.setString(5, par.getVendorCode());
                ps.setString(6, par.getOperator());
                ps.setString(7, par.getOperatorEmail());
                // cooType is sent as its decimal string, e.g. 1 becomes "1".
                ps.setString(8, par.getCooType() + "");
                ps.setString(9, result.getMsg());
                // Parameter 9 is both input and output: the current message is sent in, and the
                // text the procedure writes back as NVARCHAR replaces result's message.
                ps.registerOutParameter(9, Types.NVARCHAR);
                ps.execute();
                result.setMsg(ps.getString(9));
                return result;
            } catch (Exception e) {
                // The exception is swallowed, so execution continues past the finally block to the
                // null return.
                e.printStackTrace();
            } finally {
                if (ps != null) {
                    ps.close();
                }
                if (con != null) {
                    con.close();
                }
            }
        }

        return null;
    }

    public List<TransVouch> getTransVouch(TransVouch t, int pageNo, int pageSize) throws Exception {
        // Seven positional arguments in procedure order, the same layout as getDispatchList with
        // the transfer code in place of the dispatch code.
        List<Object> parList = new ArrayList<Object>();
        parList.add(t.getFromLedger());
        parList.add(t.getCtvCode());
        parList.add(t.getId());
        parList.add(DateUtil.getDate(t.getStartDate(), 6));
        parList.add(DateUtil.getDate(t.getEndDate(), 6));
        parList.add(pageNo);
        parList.add(pageSize);
        return (List<TransVouch>) getProcedureData("CooperativeSelectTransVouch", parList, TransVouch.class, cogobuyDs);
    }

    /**
     * Same five filter arguments as getTransVouch without paging; returns 0 unless exactly one row
     * comes back.
     */
    public int getTransVouchCount(TransVouch t) throws Exception {
        List<Object> parList = new ArrayList<Object>();
        parList.add(t.getFromLedger());
        parList.add(t.getCtvCode());
        parList.add(t.getId());
        parList.add(DateUtil.getDate(t.getStartDate(), 6));
        parList.add(DateUtil.getDate(t.getEndDate(), 6));
        List<TransVouch> list = (List<TransVouch>) getProcedureData("CooperativeSelectTransVouchCount", parList, TransVouch.class, cogobuyDs);
        if (list != null && list.size() == 1) {
            return list.get(0).getCount();
        }
        return 0;
    }

    public List<TransVouchs> getTransVouchs(TransVouchs ds, int pageNo, int pageSize) throws Exception {
        List<Object> parList = new ArrayList<Object>();
        // Three positional arguments: from ledger, target ledger and voucher id.
        parList.add(ds.getFromLedger());
        parList.add(ds.getTargetLedger());
        parList.add(ds.getId());
        return (List<TransVouchs>) getProcedureData("CooperativeSelectTransVouchs", parList, TransVouchs.class, cogobuyDs);
    }

    public void deleteRecord(TCooperativeRecord cRecord) throws Exception {
        List<Object> vList = new ArrayList<Object>();
        StringBuffer sb = new StringBuffer();
        // This is a soft delete: every record with this source number in this source ledger is
        // flagged, whatever its target ledger, and getCooperativeRecord then stops returning them.
        sb.append("update T_CooperativeRecord set isDelete=1 where fromNo=?  and fromLedger=?");
        vList.add(cRecord.getFromNo());
        vList.add(cRecord.getFromLedger());
        // Runs as raw SQL against cogobuyDs, so the table name here is the database table rather
        // than the entity name used in the find queries.
        this.executeSQLByDs(sb.toString(), vList, cogobuyDs);
    }
}

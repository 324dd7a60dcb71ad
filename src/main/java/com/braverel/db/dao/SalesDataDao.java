/*
 * Calls stored procedures in the B2BMaster database to count and page sales dispatch records and
 * outstanding orders, and to read customer AR balances. Each method copies fields of its filter
 * bean into a positional parameter list. It then passes that list, the procedure name and edpDs to
 * BaseDao's procedureCountData or getProcedureData. Each count method is paired with a list method
 * that receives the same filters in the same order, so a total and its pages describe the same
 * rows. edpDs must be set through setEdpDs before any call, because it is the only data source
 * these procedures run against.
 */
package com.braverel.db.dao;

import com.braverel.db.model.CustAR;
import com.braverel.db.model.OutStandingOrder;
import com.braverel.db.model.SalesDispatch;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

/*
 * 访问EDP库中Sales的相关功能的DAO
 */

public class SalesDataDao extends BaseDao {

    // B2B_MASTER DataSource
    private BasicDataSource edpDs;

    /**
     * Supplies the data source that every procedure call in this class passes on to BaseDao.
     */
    public void setEdpDs(BasicDataSource edpDs) {
        this.edpDs = edpDs;
    }

    /**
     * 查询Sales Dispatch的统计数
     */
    public int findSalesDispatchCount(SalesDispatch salesDispatch) throws Exception {

        // 参数的设定
        List<Object> parList = new ArrayList<Object>();
        // Parameters are positional, so this order must match the procedure's parameter order:
        // email, DL code, customer code, customer name, part number, then the date range.
        parList.add(salesDispatch.getUserEmail());
        parList.add(salesDispatch.getDlCode());
        parList.add(salesDispatch.getCustCode());
        parList.add(salesDispatch.getCustName());
        parList.add(salesDispatch.getPartNo());
        parList.add(salesDispatch.getDateFrom());
        parList.add(salesDispatch.getDateTo());

        // A null count from the procedure is reported as 0.
        Long count = procedureCountData("B2BMaster.dbo.E_SalesDispatchCountV2", parList, edpDs);
        if (count != null) {
            return count.intValue();
        }
        return 0;
    }

    /**
     * 查询Sales Dispatch一览表
     */
    public List<SalesDispatch> findSalesDispatch(SalesDispatch salesDispatch, int pageNo, int pageSize)
            throws Exception {

        // 参数的设定
        List<Object> parList = new ArrayList<Object>();
        // These seven filters must stay identical to findSalesDispatchCount so that the total and
        // the paged rows agree.
        parList.add(salesDispatch.getUserEmail());
        parList.add(salesDispatch.getDlCode());
        parList.add(salesDispatch.getCustCode());
        parList.add(salesDispatch.getCustName());
        parList.add(salesDispatch.getPartNo());
        parList.add(salesDispatch.getDateFrom());
        parList.add(salesDispatch.getDateTo());

        // 分页选择用的参数设定
        parList.add(pageNo);
        // Paging values go after the filters, as the 8th and 9th parameters. For example, pageNo 2
        // and pageSize 20 append 2 and then 20.
        parList.add(pageSize);

        return (List<SalesDispatch>) getProcedureData("B2BMaster.dbo.E_SalesDispatchV2", parList,
                SalesDispatch.class, edpDs);
    }

    /**
     * 查询Out Standing Order的统计数
     */
    public int findOutStandingOrderCount(OutStandingOrder outOrder) throws Exception {

        // 参数的设定
        List<Object> parList = new ArrayList<Object>();
        // Unlike the dispatch query there is no DL code here, so six filter parameters are passed.
        parList.add(outOrder.getUserEmail());
        parList.add(outOrder.getCustCode());
        parList.add(outOrder.getCustName());
        parList.add(outOrder.getPartNo());
        parList.add(outOrder.getDateFrom());
        parList.add(outOrder.getDateTo());

        // As with the dispatch count, a null result becomes 0.
        Long count = procedureCountData("B2BMaster.dbo.E_SalesOutstandingOrderCount", parList, edpDs);
        if (count != null) {
            return count.intValue();
        }
        return 0;
    }

    /**
     * 查询Out Standing Order一览表
     */
    public List<OutStandingOrder> findOutStandingOrder(OutStandingOrder outOrder, int pageNo, int pageSize)
            throws Exception {

        // 参数的设定
        List<Object> parList = new ArrayList<Object>();
        // These must match findOutStandingOrderCount field for field and in the same order.
        parList.add(outOrder.getUserEmail());
        parList.add(outOrder.getCustCode());
        parList.add(outOrder.getCustName());
        parList.add(outOrder.getPartNo());
        parList.add(outOrder.getDateFrom());
        parList.add(outOrder.getDateTo());

        // 分页选择用的参数设定
        parList.add(pageNo);
        // Page number and size become the 7th and 8th parameters, after the six filters.
        parList.add(pageSize);

        return (List<OutStandingOrder>) getProcedureData("B2BMaster.dbo.E_SalesOutstandingOrder", parList,
                OutStandingOrder.class, edpDs);
    }

    /**
     * 查询Customer运行余额
     */
    public List<CustAR> findCustAR(CustAR custAr) throws Exception {
        // 参数的设定
        List<Object> parList = new ArrayList<Object>();
        // The user's email is the only filter this procedure receives.
        parList.add(custAr.getUserEmail());

        return (List<CustAR>) getProcedureData("B2BMaster.dbo.E_SalesCustAR", parList, CustAR.class, edpDs);
    }

    /**
     * 查询Customer运行余额一览表
     */
    public List<CustAR> findCustARList(CustAR custAr) throws Exception {
        // 参数的设定
        List<Object> parList = new ArrayList<Object>();
        parList.add(custAr.getUserEmail());
        // License code follows email as the second positional parameter.
        parList.add(custAr.getLicensecode());

        return (List<CustAR>) getProcedureData("B2BMaster.dbo.E_SalesCustARList", parList,
                CustAR.class, edpDs);
    }
}

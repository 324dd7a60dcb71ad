/*
 * Reads ERP purchase-order data from the cogobuyDs data source. The order-info query calls
 * dbo.SelectOrderInfo over plain JDBC and copies each row's named columns into an OrderInfoErp.
 * The other three methods use BaseDao helpers: one returns the first supplier row for an order,
 * one fetches a page of purchase orders, and one counts orders. The count and page calls take the
 * same five filters, so they should receive identical values to agree.
 */
package com.braverel.erpsupport.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.erpsupport.model.po.OrderInfoErp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

//ERP订单跟踪
public class OrderInfoErpDao extends BaseDao {

	/**
	 * cogobuy的库
	 */
	private BasicDataSource cogobuyDs;



	/**
	 * 注入cogobuy。
	 */
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	};


	//根据ledger和订单号查询订单信息
	public List<OrderInfoErp> findOrderInfoByLedgerAndOrderNo(String ledger, String orderNo, String startTime,String endTime) {

		try {
			//cogobuy的数据源获取connection
			if(cogobuyDs != null) {
			Connection con = cogobuyDs.getConnection();
			//调用存储过程
			PreparedStatement ps = con.prepareCall("{call dbo.SelectOrderInfo(?,?,?,?)}");
			ps.setString(1, ledger);
			ps.setString(2, orderNo);
			ps.setString(3, startTime);
			ps.setString(4, endTime);

			//返回
			List<OrderInfoErp> oList = new ArrayList<OrderInfoErp>();
			// Columns are read by name, so the procedure's result set must contain every column
			// used below. getDouble turns a SQL NULL into 0.0, and getDate keeps only the date
			// part.
			ResultSet rs = ps.executeQuery();
			while(rs.next()){
				OrderInfoErp item = new OrderInfoErp();
				item.setCinvcode(rs.getString("cinvcode"));
				item.setCpoid(rs.getString("cpoid"));
				item.setDarriveDate(rs.getDate("darriveDate"));
				item.setInatUnitPrice(rs.getDouble("inatUnitPrice"));
				item.setItaxPrice(rs.getDouble("itaxPrice"));
				item.setIsum(rs.getDouble("isum"));
				item.setIunitPrice(rs.getDouble("iunitPrice"));
				item.setIquantity(rs.getDouble("iquantity"));
				item.setInatSum(rs.getDouble("inatSum"));
				item.setCvenCode(rs.getString("cvenCode"));
				item.setCvenAbbName(rs.getString("cvenAbbName"));
				item.setDpodate(rs.getDate("dpodate"));
				item.setCexchName(rs.getString("cexchName"));
				item.setCdefine22(rs.getString("cdefine22"));
				item.setCdefine24(rs.getString("cdefine24"));
				item.setCdefine25(rs.getString("cdefine25"));
				item.setCdefine33(rs.getString("cdefine33"));
				item.setCdefine8(rs.getString("cdefine8"));
				item.setCexchCode(rs.getString("cexchCode"));
				item.setCinvName(rs.getString("cinvName"));
				item.setCpersonName(rs.getString("cpersonName"));
				item.setCmaker(rs.getString("cmaker"));
				item.setCinvAddCode(rs.getString("cinvAddCode"));
				item.setCmemo(rs.getString("cmemo"));
				oList.add(item);
			}
			// Resources are closed in the reverse of the order they were opened, before the list
			// is returned.
			rs.close();
			ps.close();
			con.close();
			return oList;
			}
			else {
				return null;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;

	}


	//根据ledger和orderNo查询供应商信息
	public OrderInfoErp findSupplierByOrderNo(String ledger, String orderNo) throws Exception {
		List<Object> parList = new ArrayList<Object>();
		parList.add(ledger);// 帐套
		parList.add(orderNo);// 订单号
		// The third procedure argument is a constant string sent on every call.
		parList.add("2013");// 固定
		List<OrderInfoErp> suppliers = (List<OrderInfoErp>) getProcedureData("SelectSupplierbyOrder", parList, OrderInfoErp.class, cogobuyDs);
		// Only the first supplier row is returned; null when the procedure returns no rows or
		// null.
		if(suppliers != null && suppliers.size() > 0) {
			return suppliers.get(0);
		}
		return null;

	}

	//分页查询采购订单
	public List<OrderInfoErp> findPurchaseOrderByLedgerAndOrderNo(String ledger, String orderNo, String suppliers, String startTime,String endTime,Integer pageNo,Integer pageSize) throws Exception {
		List<Object> parList = new ArrayList<Object>();
		parList.add(ledger);
		parList.add(orderNo);
		parList.add(suppliers);
		parList.add(startTime);
		parList.add(endTime);
		// Page number and size are sent as strings; a null Integer becomes the text "null" through
		// String.valueOf.
		parList.add(String.valueOf(pageNo));
		parList.add(String.valueOf(pageSize));
		return (List<OrderInfoErp>) getProcedureData("SelectPurchaseOrderPage", parList, OrderInfoErp.class, cogobuyDs);
	}

	public Long countPurchaseOrder(String ledger, String orderNo, String suppliers, String startTime,String endTime) throws Exception {
		List<Object> parList = new ArrayList<Object>();
		parList.add(ledger);
		parList.add(orderNo);
		parList.add(suppliers);
		parList.add(startTime);
		parList.add(endTime);
		// Uses the same five filters as the paged query, without paging, and returns the total as
		// a Long from procedureCountData.
		return procedureCountData("SelectPurchaseOrderCount", parList, cogobuyDs);
	}


}

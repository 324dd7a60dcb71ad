/*
 * Supplies the sales-performance report on the injected data source: the sales names, each
 * salesperson's figures from a stored procedure, and the supplier lists behind those figures. Time
 * bounds are passed as strings, and both ends are inclusive.
 */
package com.braverel.srm.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.share.util.StringUtil;
import com.braverel.srm.po.SalesReport;
import com.braverel.srm.po.Supplier;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

/**   
 * 销售业绩
 *
 */
public class SalesReportDao extends BaseDao{
	private BasicDataSource cogobuyDs;

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}


	public List<SalesReport> findSales()  throws Exception{
		List<Object> parList=new ArrayList<Object>();
		// Grouping by source returns each non-blank salesperson name once.
		String sql ="select source as salesName from T_SRM_Supplier where source <>'' and source is not null group by source";
		List<SalesReport> sales=(List<SalesReport>) getSQLDataByDs(sql, parList, SalesReport.class, cogobuyDs);

		return sales;
	}
	
	/**
	 * Calls SRM_SalesAchieve with start, end and sales name in that order. An empty sales name is
	 * sent as an empty string, and if either bound is missing, null is returned without a call.
	 */
	public List<SalesReport> findSalesReport(String startTime, String endTime, String salesName) throws Exception {
		if (startTime != null && endTime != null) {
			List<Object> parList=new ArrayList<Object>();
			parList.add(startTime);
			parList.add(endTime);
			if(StringUtil.isEmpty(salesName)){
				parList.add("");
			}else{
				parList.add(salesName);
			}
			List<SalesReport> list=(List<SalesReport>) getProcedureData("SRM_SalesAchieve", parList, SalesReport.class, cogobuyDs);			
			return list;
		} else {
			return null;
		}
	}


	/**
	 * VIP suppliers are filtered by upgrade time and all others by registration time. For non-VIP
	 * rows, finalState 1 selects states 1 and 2, 0 selects 0 and -1, and any other value adds no
	 * state filter. supplier must be non-null.
	 */
	public List<Supplier> findSupplierList(Supplier supplier, String startTime, String endTime) throws Exception{
		
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append(" select * from T_SRM_Supplier  ");
		sb.append(" where source =? ");
		vList.add(supplier.getSource());
		if(supplier.getIsVip()!=null&&supplier.getIsVip()==1){
			sb.append(" and isVip=1 ");
			sb.append(" and upgradeTime >= ? and  upgradeTime <= ? ");
			vList.add(startTime);
			vList.add(endTime);
		}else{
			sb.append(" and isVip=0 ");
			sb.append(" and registTime >= ? and  registTime <= ? ");
			vList.add(startTime);
			vList.add(endTime);
			if((supplier.getFinalState()!=null)&&(supplier.getFinalState()==1)){
				sb.append(" and (finalState=1 or finalState =2 )");
			}
			if((supplier.getFinalState()!=null)&&(supplier.getFinalState()==0)){
				sb.append(" and (finalState=0 or finalState =-1 )");
			}
		}		
		return (List<Supplier>) getSQLDataByDs(sb.toString(), vList, Supplier.class, cogobuyDs);
	}


	/**
	 * Lists deleted suppliers of one source registered within the time range, read from
	 * T_SRM_SupplierSource rather than T_SRM_Supplier.
	 */
	public List<Supplier> findDelSupplierList(Supplier supplier,
			String startTime, String endTime) throws Exception{
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append(" select * from T_SRM_SupplierSource ");
		sb.append(" where isDelete=1 and source =? ");
		sb.append(" and  registTime >= ? and  registTime <= ? ");
		vList.add(supplier.getSource());
		vList.add(startTime);
		vList.add(endTime);
		return (List<Supplier>) getSQLDataByDs(sb.toString(), vList, Supplier.class, cogobuyDs);
	}

}

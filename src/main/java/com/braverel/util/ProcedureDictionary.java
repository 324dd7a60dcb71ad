/*
 * Maps gross-margin query type keys, which callers send as plain strings, to the names of the
 * stored procedures that serve them, grouped into table, chart, trend and monthly queries. getMap
 * is the only lookup, and callers resolve a query type to a procedure name through it.
 */
package com.braverel.util;

import java.util.HashMap;
import java.util.Map;

public class ProcedureDictionary {
	/** 毛利分析 XXX分析 表sql类型  **/
	public static final String QUERY_CUSTOMER = "customer";// 客户毛利
	public static final String QUERY_PRODUCTLINE = "productLine";// 产品毛利
	public static final String QUERY_PERSON = "person";// 人员毛利
	public static final String QUERY_DEPARTMENT = "department";// 部门毛利
	
	/** 毛利分析 XXX分析 图表 sql类型 **/
	public static final String QUERY_CUSTOMERANALYSE = "customerAnalyse"; //客户毛利分析
	public static final String QUERY_PROLINECUSANALYSE = "proLineCusAnalyse"; //客耗分析
	public static final String QUERY_PROLINEINVANALYSE = "proLineInvAnalyse"; //库耗分析
	public static final String QUERY_PERSONANALYSE = "personAnalyse"; //人员毛利分析
	public static final String QUERY_DEPARTMENTANALYSE = "departmentAnalyse"; //部门毛利分析
	
	/** 毛利分析 XXX趋势 sql类型 **/
	public static final String QUERY_CUSTOMERTREND = "customerTrend"; //客户毛利趋势
	public static final String QUERY_PROLINETREND = "proLineTrend"; //产品毛利趋势
	public static final String QUERY_PERSONTREND = "personTrend"; //人员毛利趋势
	public static final String QUERY_DEPARTMENTTREND = "departmentTrend"; //部门毛利趋势
	/**
	 * The key string reads "inventroyTrend", and callers must send that exact spelling.
	 */
	public static final String QUERY_INVENTORYTREND = "inventroyTrend"; //库耗趋势
	
	/** 毛利分析 XXX月度分析 sql类型 **/
	public static final String QUERY_VPPERSON = "VPPerson"; //人员毛利表现
	public static final String QUERY_VPPROLINE = "VPProLine"; //产品毛利表现
	
	/**
	 * 存储sql类型对应存储过程名称的Map
	 */
	public static Map getMap(){
		Map<String,String> map = new HashMap();
		map.put(QUERY_PRODUCTLINE, "SelectGrossByProductLine");
		map.put(QUERY_PERSON, "SelectGrossByPerson");
		map.put(QUERY_CUSTOMER, "SelectGrossByCustomer");
		map.put(QUERY_DEPARTMENT, "SelectGrossByDepartment");
		map.put(QUERY_CUSTOMERANALYSE, "GrossCustomerAnalysePage");
		map.put(QUERY_PROLINECUSANALYSE, "GrossProLineCusAnalysePage");
		map.put(QUERY_PROLINEINVANALYSE, "GrossProLineInvAnalysePage");
		map.put(QUERY_PERSONANALYSE, "GrossPersonAnalysePage");
		map.put(QUERY_DEPARTMENTANALYSE, "GrossDepartmentAnalysePage");
		map.put(QUERY_CUSTOMERTREND, "GrossCustomerTrend");
		map.put(QUERY_PROLINETREND, "GrossProductLineTrend");
		map.put(QUERY_PERSONTREND, "GrossPersonTrend");
		map.put(QUERY_DEPARTMENTTREND, "GrossDepartmentTrend");
		map.put(QUERY_INVENTORYTREND, "GrossInventoryTrend");
		map.put(QUERY_VPPERSON, "VPPersonAnalyse");
		map.put(QUERY_VPPROLINE, "VPProductLineAnalyse");
		return map;
	}


}

/*
 * Holds four data sources and, for each one, a method that runs a one-row select against it
 * through executeSQLByDs. The data sources arrive through setters, and each method uses only its
 * own, so a method called before its setter passes null.
 */
package com.braverel.db.dao;

import org.apache.commons.dbcp.BasicDataSource;

public class KeepConnectDao extends BaseDao {

	private BasicDataSource edpDs; 
	private BasicDataSource cogobuyDs; 
	private BasicDataSource weixinDs;
	private BasicDataSource productDS;
	/** 
	 * 访问ERP数据库，防止dbcp连接池被回收断开
	 * @throws Exception 
	 */ 
    public void edpKeepConnect() throws Exception { 
        // "select top 1" is SQL Server syntax and limits the read to a single row of the table.
        executeSQLByDs("select top 1  * from B2BMASTER.dbo.AdUser", null, edpDs); 
    } 

    /**
     * 访问cogobuy网站用户表，防止dbcp连接池被回收断开
     * @throws Exception
     */
    public void cogobuyKeepConnect() throws Exception {
    	executeSQLByDs("select top 1  * from T_User", null, cogobuyDs);
    }

    /**
     * 访问微信网站数据表，防止连接断开
     * @throws Exception
     */
    public void weixinKeepConnect() throws Exception {
    	executeSQLByDs("select top 1  * from T_WeixinBind", null, weixinDs);
    }
    
    /**
     * 访问产品数据库，防止连接断开
     * @throws Exception
     */
    public void productKeepConnect() throws Exception {
    	executeSQLByDs("select top 1  * from CategoryOne", null, productDS);
    }
    
	public void setEdpDs(BasicDataSource edpDs) {
		this.edpDs = edpDs;
	}


	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}
	
	public void setWeixinDs(BasicDataSource weixinDs) {
        this.weixinDs = weixinDs;
    }

	public BasicDataSource getProductDS() {
		return productDS;
	}


	public void setProductDS(BasicDataSource productDS) {
		this.productDS = productDS;
	}


	public BasicDataSource getEdpDs() {
		return edpDs;
	}

	public BasicDataSource getCogobuyDs() {
		return cogobuyDs;
	}

	public BasicDataSource getWeixinDs() {
		return weixinDs;
	}

}

/*
 * Runs the stored procedure UpdateVendor4 with no parameters via executeProcedure on cogobuyDs,
 * which must be injected through its setter first.
 */
package com.braverel.db.dao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

public class DataSynchronizationDao extends BaseDao {
	
	private BasicDataSource cogobuyDs;
	
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	public void updateVendor() throws Exception{
		List<Object> parList = new ArrayList<Object>();
		
		executeProcedure("UpdateVendor4", parList,cogobuyDs);
	}

}

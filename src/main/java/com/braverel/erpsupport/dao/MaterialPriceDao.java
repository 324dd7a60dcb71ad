/*
 * Calls the price and exchange-rate stored procedures on edpDs and loads ledgers through
 * Hibernate. findMaterialPrice either sends the ledger string in one call or calls the procedure
 * once per comma-separated ledger, appending rows in ledger order. findExchList fetches the rates
 * for a ledger and period. findLedger returns every TLedger ordered by code.
 */
package com.braverel.erpsupport.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TLedger;
import com.braverel.erpsupport.model.po.Exch;
import com.braverel.erpsupport.model.po.MaterialPrice;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

//查询物料价格Dao层
public class MaterialPriceDao extends BaseDao {

	/**
	 * 活性B2B的库
	 */
	private BasicDataSource edpDs;

	/**
	 * 注入活性B2B。
	 */
	public void setEdpDs(BasicDataSource edpDs) {
		this.edpDs = edpDs;
	}

	public List<MaterialPrice> findMaterialPrice(String ledger, String cinvCode, String cbatch, String cwhCode,int isQuickQuery) throws Exception {
		List<MaterialPrice> MaterialPriceList = new ArrayList<MaterialPrice>();
		if(isQuickQuery == 1){
		//快速查询，不拆分帐套，整体执行一次
			//参数
			List<Object> parList = new ArrayList<Object>();
			// Parameter order is ledger, material, warehouse, batch, which differs from the
			// method's argument order, where cbatch comes before cwhCode.
			parList.add(ledger);// 帐套
			parList.add(cinvCode);//  物料
			parList.add(cwhCode);//仓库
			parList.add(cbatch);//批次
			
			MaterialPriceList.addAll((List<MaterialPrice>) getProcedureData("B2bMaster.dbo.ERdTransGetPriceV2", parList, MaterialPrice.class, edpDs));
		}else{
		//常规查询，拆分帐套，逐个帐套单独执行
		    String ledgers[] = ledger.split(",");  
		    for (int i = 0; i < ledgers.length; i++) {
		    	//参数
				List<Object> parList = new ArrayList<Object>();
				parList.add(ledgers[i]);// 帐套
				parList.add(cinvCode);//  物料
				parList.add(cwhCode);//仓库
				parList.add(cbatch);//批次
				
				MaterialPriceList.addAll((List<MaterialPrice>) getProcedureData("B2bMaster.dbo.ERdTransGetPriceV2", parList, MaterialPrice.class, edpDs));
			}
		   
		}
			
		
		return MaterialPriceList;
	}

	public List<Exch> findExchList(String ledger, String month) throws Exception {
		List<Object> parList = new ArrayList<Object>();
		parList.add(ledger);// 帐套
		parList.add(month);// 期末
		return (List<Exch>) getProcedureData("B2bMaster.dbo.EExchBase", parList, Exch.class, edpDs);
	}

	@SuppressWarnings("unchecked")
	public List<TLedger> findLedger(){

		Session session=this.getHibernateTemplate().getSessionFactory().openSession();
		Query q = session.createQuery("from TLedger order by ledger");
        List<TLedger> list=q.list();
        releaseSession(session);
		return list;

	}

}

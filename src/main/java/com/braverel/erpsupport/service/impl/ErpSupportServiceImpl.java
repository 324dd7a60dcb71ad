/*
 * Renders purchase orders as documents through FreeMarker templates and also offers ledger and
 * user lookups. The constructor creates one UTF-8 Configuration for each service instance. For
 * each order, createwb points it at the template directory, picks a template by the vendor code of
 * the order's first line, has PurchaseOrderWord fill a data map, and writes the rendered output.
 * Every order is written, one after another, into the caller's stream.
 */
package com.braverel.erpsupport.service.impl;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.db.dao.ErpDataDao;
import com.braverel.db.model.ErpLedger;
import com.braverel.db.po.TUser;
import com.braverel.erpsupport.dao.ErpSupportDao;
import com.braverel.erpsupport.model.po.OrderInfoErp;
import com.braverel.erpsupport.report.PurchaseOrderWord;
import com.braverel.erpsupport.service.IErpSupportService;

import freemarker.cache.FileTemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.struts2.ServletActionContext;

public class ErpSupportServiceImpl implements IErpSupportService{
	
	private ErpDataDao erpDataDao;
	
	public void setErpDataDao(ErpDataDao erpDataDao) {
		this.erpDataDao = erpDataDao;
	}

	private Configuration configuration = null; 
	private ErpSupportDao erpsupportDao;
	
	public ErpSupportServiceImpl() {
		configuration = new Configuration(); 
		configuration.setDefaultEncoding("utf-8"); 
	}

	public void setErpsupportDao(ErpSupportDao erpsupportDao) {
		this.erpsupportDao = erpsupportDao;
	}
	
	public List<ErpLedger> findLedger() throws Exception {
		return erpDataDao.findLedgerList();
	}

	/**
	 * Loads the user by primary key through Hibernate's get, which returns null when no row has
	 * that id.
	 */
	public TUser findUserById(Integer userId) {
		return (TUser) erpsupportDao.getHibernateTemplate().get(TUser.class, userId);
	}

	/**
	 * Every order number must map to a non-empty list, because the vendor code is read from
	 * element 0 and compared with equals. The stream out is left open for the caller.
	 */
	public void createwb(Map<String, List<OrderInfoErp>> orderMap,
			OutputStream out) throws Exception {
		FileTemplateLoader loader = null; 
		Template t = null; 
		Map<Object,Object> dataMap=null; 
		
		Set<String> orderSets = orderMap.keySet();
		for(String orderNo:orderSets){
			List<OrderInfoErp> orderInfoErps = orderMap.get(orderNo);
		 // The template directory is the web application's root path plus the configured
		 // "template" property, so this needs an active Struts servlet context.
		 String path=ServletActionContext.getServletContext().getRealPath("")+"/"+PropertyConfigurer.getString("template");		
	    try{	
	      loader = new FileTemplateLoader(new File(path));
	    } 
	    catch (IOException e1){
			e1.printStackTrace();
		}
	    configuration.setTemplateLoader(loader);
	    PurchaseOrderWord pow=new PurchaseOrderWord();
	    // Each known vendor code selects the template file of the same name and the matching
	    // PurchaseOrderWord method, which fills a fresh dataMap for that order.
	    if(orderInfoErps.get(0).getCvenCode().equals("GIGAD2")){
	    	dataMap=new HashMap<>();
	    	t = configuration.getTemplate("GIGAD2.ftl"); 
	    	pow.getGIGAD2(dataMap, orderInfoErps);
	    }else if(orderInfoErps.get(0).getCvenCode().equals("BJZY45")){
	    	dataMap=new HashMap<>();
	    	t = configuration.getTemplate("BJZY45.ftl"); 
	    	pow.getBJZY45(dataMap, orderInfoErps);
	    }else if(orderInfoErps.get(0).getCvenCode().equals("HUAWE2")){
	    	dataMap=new HashMap<>();
	    	t = configuration.getTemplate("HUAWE2.ftl"); 
	    	pow.getHUAWE2(dataMap, orderInfoErps);
	    }else if(orderInfoErps.get(0).getCvenCode().equals("HUAWE1")){
	    	dataMap=new HashMap<>();
	    	t = configuration.getTemplate("HUAWE1.ftl"); 
	    	pow.getHUAWE1(dataMap, orderInfoErps);
	    }else{
	    	throw new IllegalArgumentException("No template for vendor code "+orderInfoErps.get(0).getCvenCode());
	    }
		// A vendor code not listed has no template and is rejected above.
		try  	    
		{  	    
		            // The wrapper passes byte blocks straight to out instead of using
		            // FilterOutputStream's byte-by-byte default, and its close only flushes.
		            OutputStreamWriter oWriter = new OutputStreamWriter(new FilterOutputStream(out){
		                    	public void write(byte[] b, int off, int len) throws IOException { out.write(b, off, len); }
		                    	public void close() throws IOException { flush(); }
		                    },  
		                    "UTF-8"); 
		            Writer out1 = new BufferedWriter(oWriter);
		            t.process(dataMap, out1); 
		            out1.flush();  
		            // Closing the writer leaves the shared stream open.
		            out1.close(); 
		            
		        }  catch (Exception e){  	 
		           throw e;
		        }
	     }  
		
	}
}

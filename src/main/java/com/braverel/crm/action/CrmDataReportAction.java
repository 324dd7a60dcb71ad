/*
 * Serves three report pages: customers, IoT projects and service follow-ups, plus a plain entry
 * page. Each report handler first loads one page of rows into pages from its bound search object,
 * using pageNo and pageSize. It then loads the city list only when none was bound. In that list,
 * every city whose trimmed name equals one comma-separated entry of the search's region filter has
 * its id set to -1. The IoT and service reports likewise fill the classify values and the service
 * labels only when those fields are still null.
 */
package com.braverel.crm.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.crm.po.CrmCity;
import com.braverel.crm.po.IotClassify;
import com.braverel.crm.po.ServiceLabel;
import com.braverel.crm.service.ICustomerService;
import com.braverel.crm.service.IIotService;
import com.braverel.crm.service.IServiceFollowService;
import com.braverel.crm.service.IServiceLabelService;
import com.braverel.crm.vo.CustomerSearchVo;
import com.braverel.crm.vo.IotProjectSearchVo;
import com.braverel.crm.vo.ServiceFollowSearchVo;
import com.braverel.db.po.Pages;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 报表的action
 *
 */
public class CrmDataReportAction extends AdminBaseAction{

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 5655156521133188342L;

	@Autowired
	private IIotService iotService;
	
	@Autowired
	private ICustomerService crmCustomerService;
	
	@Autowired
	private IServiceFollowService serviceFollowService;
	
	@Autowired
	private IServiceLabelService serviceLabelService;	
	
	private List<CrmCity> citys;
	
	private CustomerSearchVo custSearch;
	
	private IotProjectSearchVo iotProjectSearch;
	
	private ServiceFollowSearchVo serviceFollowSearch;
	
	private IotClassify[] classifies;
	 
	private List<ServiceLabel> serviceLabels;
	
	/**
	 * 报表入口
	 */
	public String excute() throws Exception{
		// Returns only the result name; no data is loaded.
		return "reprotIndex";
	}
	/**
	 * 客户报表入口
	 */
	public String custReport() throws Exception{
		pages = new Pages();
		// The new Pages created above is replaced at once by this result. custSearch is passed
		// even when it is null.
		pages = crmCustomerService.findCustReport(custSearch, pageNo, pageSize);
		
		// A city list bound from the request is kept as it is, and no region marking happens.
		if(citys == null){
				citys = iotService.findCity();
				if(custSearch!=null&&!StringUtils.isEmpty(custSearch.getRegionList())){
					// For example, a region list of "A, B" splits into "A" and " B". After
					// trimming on both sides, a city named "B" matches and gets id -1.
					String[] regions = custSearch.getRegionList().split(",");
					for(CrmCity city : citys){
						for(String region:regions){
							if(city.getName().trim().equals(region.trim())){
								// Overwrites the id of the matching CrmCity objects in the list
								// returned by findCity.
								city.setId(-1);
							}
						}
					}
				}
		}
		return "custReport";
	}
	
	/**
	 * 物联网项目报表入口
	 */
	public String iotProjectReport() throws Exception {
		pages = new Pages();
		pages = iotService.findIotProjectReport(iotProjectSearch, pageNo, pageSize);
		if(citys == null){
			citys = iotService.findCity();
			// This report reads its filter from getRegions, while the other two use getRegionList;
			// the marking is otherwise the same.
			if(iotProjectSearch!=null&&!StringUtils.isEmpty(iotProjectSearch.getRegions())){
				String[] regions = iotProjectSearch.getRegions().split(",");
				for(CrmCity city : citys){
					for(String region:regions){
						if(city.getName().trim().equals(region.trim())){
							city.setId(-1);
						}
					}
				}
			}
		}
		if(classifies == null){
			// Fills the field with every IotClassify constant in declaration order.
			classifies = IotClassify.values();			
		}
		if(serviceLabels == null){
			// Passes null as the argument, in the same way as serviceReport.
			serviceLabels = serviceLabelService.findAllServiceLabel(null);
		}
		return "iotProjectReport";
	}
	
	/**
	 * 服务跟进报表入口
	 */
	public String serviceReport() throws Exception {
		pages = new Pages();
		// Uses serviceFollowSearch, which may be null, as the filter for the follow-up report
		// page.
		pages = serviceFollowService.findServiceFollowReport(serviceFollowSearch, pageNo, pageSize);
		if(citys == null){
			citys = iotService.findCity();
			if(serviceFollowSearch!=null&&!StringUtils.isEmpty(serviceFollowSearch.getRegionList())){
				String[] regions = serviceFollowSearch.getRegionList().split(",");
				for(CrmCity city : citys){
					for(String region:regions){
						if(city.getName().trim().equals(region.trim())){
							city.setId(-1);
						}
					}
				}
			}
		}
		if(serviceLabels == null){
			serviceLabels = serviceLabelService.findAllServiceLabel(null);
		}
		return "serviceReport";
	}
	public List<CrmCity> getCitys() {
		return citys;
	}

	public void setCitys(List<CrmCity> citys) {
		this.citys = citys;
	}

	public CustomerSearchVo getCustSearch() {
		return custSearch;
	}

	public void setCustSearch(CustomerSearchVo custSearch) {
		this.custSearch = custSearch;
	}

	public IotProjectSearchVo getIotProjectSearch() {
		return iotProjectSearch;
	}

	public void setIotProjectSearch(IotProjectSearchVo iotProjectSearch) {
		this.iotProjectSearch = iotProjectSearch;
	}

	public ServiceFollowSearchVo getServiceFollowSearch() {
		return serviceFollowSearch;
	}

	public void setServiceFollowSearch(ServiceFollowSearchVo serviceFollowSearch) {
		this.serviceFollowSearch = serviceFollowSearch;
	}

	public IotClassify[] getClassifies() {
		return classifies;
	}

	public void setClassifies(IotClassify[] classifies) {
		this.classifies = classifies;
	}
	public List<ServiceLabel> getServiceLabels() {
		return serviceLabels;
	}
	public void setServiceLabels(List<ServiceLabel> serviceLabels) {
		this.serviceLabels = serviceLabels;
	}

}

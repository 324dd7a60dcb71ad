/*
 * Serves the service-opportunity and follow-up screens of a project. Request values arrive through
 * the setters, and each action calls the injected services with the session user. Results go back
 * either as a view name, with fields read through the getters, or as plain text written to the
 * response. detail builds the project page from either an opportunity id or a project id, index
 * pages follow-up records and label lists labels. The add and update methods validate their bound
 * object before calling a service, then print success or an error message.
 */
package com.braverel.crm.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.crm.po.CrmCity;
import com.braverel.crm.po.Customer;
import com.braverel.crm.po.Iot;
import com.braverel.crm.po.ServiceFollow;
import com.braverel.crm.po.ServiceLabel;
import com.braverel.crm.po.ServiceOpportunity;
import com.braverel.crm.service.ICustomerService;
import com.braverel.crm.service.IIotService;
import com.braverel.crm.service.IServiceFollowService;
import com.braverel.crm.service.IServiceLabelService;
import com.braverel.crm.service.IServiceOpportunityService;
import com.braverel.share.util.StringUtil;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class ServiceChanceAction extends AdminBaseAction {

	private Logger log = LoggerFactory.getLogger(getClass());

	private static final long serialVersionUID = 1L;
	@Autowired
	private IIotService iotService;
	@Autowired
	private ICustomerService crmCustomerService;
	@Autowired
	private IServiceOpportunityService serviceOpportunityService;
	@Autowired
	private IServiceLabelService serviceLabelService;
	@Autowired
	private IServiceFollowService serviceFollowService;

	/**
	 * Label list shown by detail, label and index; in detail it is narrowed to the labels not yet
	 * used by the project's opportunities.
	 */
	private List<ServiceLabel> serviceLabels;
	private ServiceLabel serviceLabel;

	private Iot iot;
	private Customer customer;
	/**
	 * Either bound from the request as input to detail and addServiceChance, or replaced by a
	 * loaded record in detail.
	 */
	private ServiceOpportunity serviceOpportunity;
	private List<ServiceOpportunity> serviceOpportunitys;
	private ServiceFollow serviceFollow;
	private List<CrmCity> citys;
	
	
	
	
	/**
	 * 查询该项目下服务机会（主页）
	 * @return
	 * @throws Exception
	 */
	public String detail() throws Exception {
		// Either an opportunity id or a project id must be bound; given an opportunity id, the
		// full record is loaded and its project value becomes the project id, overriding any bound
		// iot.
		try { 
			if (serviceOpportunity != null) {
				if (serviceOpportunity.getId() != null) {
					serviceOpportunity = serviceOpportunityService.findById(serviceOpportunity.getId());
					iot = new Iot();
					iot.setId(serviceOpportunity.getProject());
				}
			}

			// With neither id the page cannot be built; the exception passes through the catch
			// below and is rethrown carrying only its message.
			if (iot == null || iot.getId() == null) {
				throw new Exception("项目id为空！");
			}
			
			// The bound iot held only an id, so it is replaced by the full project record; the
			// customer is looked up only when the project has a cid.
			iot = iotService.findIotById(iot.getId(), getSessionUser());
			if ((iot.getCid()) != null) {
				customer = crmCustomerService.getCutomerBaseInfoById(iot.getCid(), getSessionUser());
			}
			//查询项目下的服务机会
			serviceOpportunitys = serviceOpportunityService.findServiceOpportunityByProject(iot.getId(),getSessionUser());
			
			// With no opportunity bound, the project's first one is loaded so the page opens on
			// it; a bound opportunity without an id is kept as bound.
			if (serviceOpportunity == null && serviceOpportunitys != null && !serviceOpportunitys.isEmpty()) {
				serviceOpportunity = serviceOpportunityService.findById(serviceOpportunitys.get(0).getId());
			}
			//获取所有标签，删除该项目下已存在的标签
			serviceLabels = serviceLabelService.findAllServiceLabel(getSessionUser());
			// For each opportunity, removes from the label list the first label whose id equals
			// the opportunity's service label, comparing int values; the break stops after one
			// removal so the loop index never skips an element. Example: labels with ids 1, 2 and
			// 3 and opportunities using 2 and 3 leave only label 1, the label still free for this
			// project.
			if (serviceOpportunitys != null && ! serviceOpportunitys.isEmpty()) {
				for (ServiceOpportunity opp : serviceOpportunitys) {
					for (int i = 0; i < serviceLabels.size(); i++) {
						if (serviceLabels.get(i).getId().intValue() == opp.getServiceLable().intValue()) {
							serviceLabels.remove(i);
							break;
						}
					}
				}
				// Both branches return the same view; the labels are filtered only when the
				// project has opportunities.
				return "serviceChanceDetail";
			}
			return "serviceChanceDetail";
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}
	
	/**
	 * 添加服务机会
	 * @throws IOException 
	 */
	public void addServiceChance() throws IOException{
		// Requires the project, label name and service label. The response text is success_
		// followed by the opportunity id as held after the add call, the service's exception
		// message, or an incomplete-data message.
		if (serviceOpportunity != null && serviceOpportunity.getProject() != null &&
				serviceOpportunity.getLableName() != null && serviceOpportunity.getServiceLable() != null) {
			try {
				serviceOpportunityService.addServiceOpportunity(serviceOpportunity, getSessionUser());
			} catch (Exception e) {
				e.printStackTrace();
				response.getWriter().print(e.getMessage());
				return;
			}
			response.getWriter().print("success_"+serviceOpportunity.getId());
			return;
		}
		response.getWriter().print("数据不完整！");
	}
	
	/**
	 * 添加跟进
	 * @throws IOException
	 */
	public void addServiceFollow() throws IOException {
		// A non-null message from validata means the follow-up is rejected, and that message is
		// the whole response.
		String mes = validata(serviceFollow);
		if (validata(serviceFollow) != null) {
			response.getWriter().print(mes);
			return;
		}
		try {
			serviceFollowService.addServiceFollow(serviceFollow,getSessionUser());
			response.getWriter().print("success");
			return;
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
			return;
		}
	}
	/**
	 * 修改跟进
	 * @throws IOException
	 */
	public void updateServiceFollow() throws IOException {
		// Same validation and response scheme as addServiceFollow, calling the update service
		// instead.
		String mes = validata(serviceFollow);
		if (validata(serviceFollow) != null) {
			response.getWriter().print(mes);
			return;
		}
		try {
			serviceFollowService.updateServiceFollow(serviceFollow,getSessionUser());
			response.getWriter().print("success");
			return;
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
			return;
		}
	}

	/**
	 * 跟进验证
	 * @param serviceFollow
	 * @return
	 */
	public String validata(ServiceFollow serviceFollow) {
		// Checks run in a fixed order and the first failure's message is returned; null means
		// every required field is present.
		if (serviceFollow == null) {
			return "数据为空";
		}
		if (serviceFollow.getFollwer() == null) {
			return "跟进人为空";
		}
		if (serviceFollow.getPersonCharge() == null) {
			return "跟进人为空";
		}
		if (StringUtil.isEmpty(serviceFollow.getTopic())) {
			return "主题为空";
		}
		if (serviceFollow.getServiceOpportunity() == null) {
			return "服务机会为空";
		}
		return null;
	}
	
	/**
	 * 标签维护界面
	 * @return
	 */
	public String label() {
		// A failed lookup is only printed, so the label view still renders with the previous list
		// or null.
		try {
			serviceLabels = serviceLabelService.findAllServiceLabel(getSessionUser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "label";
	}

	/**
	 * 查询跟进记录（主页）
	 * @return
	 * @throws Exception
	 */
	public String index() throws Exception {
		// An absent filter becomes an empty one so findPages always gets an object; pages, pageNo
		// and pageSize are inherited from the base action.
		if (serviceFollow == null) {
			serviceFollow = new ServiceFollow();
		}
		//所有标签
		serviceLabels = serviceLabelService.findAllServiceLabel(getSessionUser());
		//城市
		if (citys == null) {
			// Runs only when no city list came with the request.
			citys = iotService.findCity();	
		}
		pages = serviceFollowService.findPages(serviceFollow, getSessionUser(), pageNo, pageSize);
		return "serviceFollowList";
	}
	
	/**
	 * 添加标签
	 * @throws IOException
	 */
	public void addLabel() throws IOException {
		// Name, English name and type are checked in that order, and only the first missing one is
		// reported; success is printed only after the service call returns without an exception.
		if (serviceLabel == null || StringUtil.isEmpty(serviceLabel.getName())) {
			response.getWriter().print("请填写标签名称");
			return;
		}
		if (StringUtil.isEmpty(serviceLabel.getEnName())) {
			response.getWriter().print("请填写标签英文名称");
			return;
		}
		if (serviceLabel.getType() == null || StringUtil.isEmpty(serviceLabel.getType())) {
			response.getWriter().print("请选择服务性质");
			return;
		}
		try {
			serviceLabelService.addServiceLabel(serviceLabel,getSessionUser());
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
			return;
		}
		response.getWriter().print("success");
		return;
	}

	public void setIotService(IIotService iotService) {
		this.iotService = iotService;
	}

	public Iot getIot() {
		return iot;
	}

	public void setIot(Iot iot) {
		this.iot = iot;
	}

	public void setCrmCustomerService(ICustomerService crmCustomerService) {
		this.crmCustomerService = crmCustomerService;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public void setServiceLabelService(IServiceLabelService serviceLabelService) {
		this.serviceLabelService = serviceLabelService;
	}

	public void setServiceLabels(List<ServiceLabel> serviceLabels) {
		this.serviceLabels = serviceLabels;
	}

	public ServiceLabel getServiceLabel() {
		return serviceLabel;
	}

	public void setServiceLabel(ServiceLabel serviceLabel) {
		this.serviceLabel = serviceLabel;
	}

	public List<ServiceLabel> getServiceLabels() {
		return serviceLabels;
	}

	public ServiceOpportunity getServiceOpportunity() {
		return serviceOpportunity;
	}

	public void setServiceOpportunity(ServiceOpportunity serviceOpportunity) {
		this.serviceOpportunity = serviceOpportunity;
	}

	public List<ServiceOpportunity> getServiceOpportunitys() {
		return serviceOpportunitys;
	}

	public void setServiceOpportunitys(List<ServiceOpportunity> serviceOpportunitys) {
		this.serviceOpportunitys = serviceOpportunitys;
	}

	public void setServiceOpportunityService(IServiceOpportunityService serviceOpportunityService) {
		this.serviceOpportunityService = serviceOpportunityService;
	}

	public ServiceFollow getServiceFollow() {
		return serviceFollow;
	}

	public void setServiceFollow(ServiceFollow serviceFollow) {
		this.serviceFollow = serviceFollow;
	}

	public void setServiceFollowService(IServiceFollowService serviceFollowService) {
		this.serviceFollowService = serviceFollowService;
	}

	public List<CrmCity> getCitys() {
		return citys;
	}

	public void setCitys(List<CrmCity> citys) {
		this.citys = citys;
	}
	
	
}

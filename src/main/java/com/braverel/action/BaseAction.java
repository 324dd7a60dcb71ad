/*
 * A base Struts2 action that other actions extend. The framework calls setSession,
 * setServletResponse and setServletRequest to inject the session map, response and request, which
 * subclasses then use. It holds paging, keyword, navigation and message fields that views read
 * through getters. Other getters either read settings from PropertyConfigurer or return fixed
 * strings. getRequest_language picks the language from the request parameter, then the session,
 * then a "cn" default, and stores the choice in the session.
 */
package com.braverel.action;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.core.Message;
import com.braverel.db.po.Page;
import com.braverel.db.po.Pages;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ConfigDictionary;
import com.opensymphony.xwork2.ActionSupport;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.interceptor.ServletRequestAware;
import org.apache.struts2.interceptor.ServletResponseAware;
import org.apache.struts2.interceptor.SessionAware;

public class BaseAction extends ActionSupport implements SessionAware,ServletResponseAware,ServletRequestAware {
	/**
	 * The logger is bound to BaseAction, so entries from subclasses are also logged under this
	 * class name.
	 */
	protected final Logger log = Logger.getLogger(BaseAction.class);
	private static final long serialVersionUID = 1L;
	protected Map<String, Object> session;
	protected HttpServletResponse response;
    protected HttpServletRequest request;
    
    public Pages pages;
    public Page page;
    /**
     * Paging starts at page 1 with 20 rows per page unless the setters override them.
     */
    public int pageNo = 1;
    public int pageSize = 20;
    /**
     * Default message for a query that matches no records.
     */
    public String noDataMsg = "没有符合查询条件的记录";
    private String request_language;
    public Message message;

    /**
     * Reads the live request and session, not the request_language field filled by the setter.
     * Example: a request with parameter "en" stores and returns "en". A later request without the
     * parameter finds "en" in the session and returns it. With neither present, "cn" is returned
     * and stored.
     */
    public String getRequest_language() {
    	try {
    		String language =ServletActionContext.getRequest().getParameter("request_language");
    		if (StringUtil.isEmpty(language)) {
				language =(String) ServletActionContext.getRequest().getSession().getAttribute("request_language");
				if (StringUtil.isEmpty(language)) {
					language = "cn";
					ServletActionContext.getRequest().getSession().setAttribute("request_language", "cn");
				}else{
					// Writes the same session value back, so the session always holds the returned
					// language.
					ServletActionContext.getRequest().getSession().setAttribute("request_language", language);
				}
			}else{
				ServletActionContext.getRequest().getSession().setAttribute("request_language", language);
				String attribute = (String) ServletActionContext.getRequest().getSession().getAttribute("request_language");
			}
			return language;
		} catch (Exception e) {
			e.printStackTrace();
			return "cn";
		}
	}

	public void setRequest_language(String request_language) {
		this.request_language = request_language;
	}

	public String keyword;
    public String navTag;
    public String cogobuyIndexWebAddress;

    @Override
    public String execute() throws Exception {
        return SUCCESS;
    }
	
	public void setSession(Map<String, Object> session) {
		this.session=session;
	}

	@Override
	public void setServletResponse(HttpServletResponse response) {
		// The content type is set before the response is stored, so subclass output defaults to
		// UTF-8 HTML.
		response.setContentType("text/html;charset=UTF-8");
		this.response = response;	
	}

	@Override
	public void setServletRequest(HttpServletRequest request) {
		this.request = request;
	}

	
	/**
	 * 无数据提示信息
	 * @return String
	 */
	public String getNoDataMsg() {
		return noDataMsg;
	}
	/**
	 * 无数据提示信息
	 * @param noDataMsg
	 */
	public void setNoDataMsg(String noDataMsg) {
		this.noDataMsg = noDataMsg;
	}
	/**
	 * 动静态资源(旧)
	 * @return String
	 */
	public String getStaticRoot() {
		return PropertyConfigurer.getString("resource.css.old");

	}

	/**
	 * CRM主机地址
	 * @return String 
	 */
	public String getCrmHost() {
		return PropertyConfigurer.getString(ConfigDictionary.CRM_HOST);
	}
	
	/**
	 * 动静态资源
	 * @return String 
	 */
	public String getRes() {
		return PropertyConfigurer.getString("resource.css");
	}
	/**
	 * 动静态资源版本
	 * @return String
	 */
	public String getResVersion() {
		// Reads the same "resource.version" key as getCssVersion.
		return PropertyConfigurer.getString("resource.version");
	}
	
	
	/**
	 * 是否显示百度统计
	 * @return boolean
	 */
	public boolean  getShowHDHM() {
		// Only the exact, case-sensitive string "true" enables it. "TRUE" or an absent value gives
		// false.
		String flag = PropertyConfigurer.getString(ConfigDictionary.SHOW_BDHM);
		if(flag!=null && "true".equals(flag)){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 当前请求的服务器名
	 * @return String
	 */
	public String getServerName() {
		String serverName = ServletActionContext.getRequest().getServerName();
		return serverName;
	}
	
	//css版本
	public String getCssVersion() {
		return PropertyConfigurer.getString("resource.version");
	}

    //中文名称
    public String getWebNameCN() {
        return PropertyConfigurer.getString("web.name.cn");
    }

    //主题
    public String getWebTheme() {
        return "中国首家IC元器件自营电商";
    }

    //公司名称
    public String getWebSiteCompanyName() {
        return "示例公司";
    }

    //服务电话
    public String getServerPhone() {
        return "(86) 400-0000-000";
    }

    //用户中心标题
    public String getVipTitle() {
        return "商城会员_演示网店";
    }

    //客服管理标题
    public String getAdminTitle() {
        return "客服管理_演示网店";
    }

    //网站主页标题
    public String getIndexTitle() {
        return "演示网店-IC元器件在线采购100%无假货";
    }
	//Web应用根目录的真实路径
    public String getWebRoot(){
		// Per the servlet API, getRealPath returns null when the container cannot map the path to
		// a real directory.
		return ServletActionContext.getServletContext().getRealPath("");
	}
	
    public String getNavTag() {
		return navTag;
	}

	public void setNavTag(String navTag) {
		this.navTag = navTag;
	}
	public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public Pages getPages() {
        return pages;
    }

    public void setPages(Pages pages) {
        this.pages = pages;
    }
    
    /**
     * Returns the constant "/" rather than the field of the same name.
     */
    public String getCogobuyIndexWebAddress(){
        return "/";
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * @return the message
     */
    public Message getMessage() {
        return message;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(Message message) {
        this.message = message;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword( String keyword ) {
        this.keyword = keyword;
    }

}

/*
 * FreeMarker template method that decides whether an element is shown: it returns an empty string
 * if any argument, converted with String.valueOf, is in the session's user_authority_url set, and
 * otherwise the inline style that hides the element.
 */
package com.braverel.core.freemarker.util;

import freemarker.template.TemplateMethodModel;
import freemarker.template.TemplateModelException;

import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;

public class CheckAuthorityMethod implements TemplateMethodModel {
	
	@SuppressWarnings("unchecked")
	public Object exec(List args) throws TemplateModelException{
		HttpServletRequest request = ServletActionContext.getRequest();
		String defReturn = "style=\"display:none;\"";
		if(args==null){
			throw new TemplateModelException("Wrong arguments!");
		}
		
		//如果当前用户拥有对应的权限，则返回空字符串，否则hidden
		Set<String> userAuthorityUrls = (Set<String>)request.getSession().getAttribute("user_authority_url");
		// An absent or empty set hides the element regardless of arguments; an empty argument list
		// also hides it.
		if(userAuthorityUrls!=null && !userAuthorityUrls.isEmpty()) {
			boolean hasAuthority = false;
			for(Object url : args) {
				if(userAuthorityUrls.contains(String.valueOf(url))) {
					hasAuthority = true;
					break;
				}
			}
			return hasAuthority?"":defReturn;
		}
		return defReturn;
	}
	
}

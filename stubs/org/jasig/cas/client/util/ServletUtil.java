/*
 * Stand-in for the CAS client's ServletUtil, which cas-client-core does not hold: the request's
 * path inside the web application.
 */
package org.jasig.cas.client.util;

import javax.servlet.http.HttpServletRequest;

public class ServletUtil {

	public static String getResourcePath(HttpServletRequest request) {
		return request.getRequestURI().substring(request.getContextPath().length());
	}
}

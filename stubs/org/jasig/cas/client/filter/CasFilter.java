/*
 * Stand-in for the CAS client's old CasFilter class, which cas-client-core does not hold: only the
 * session key the code reads. CAS single sign-on itself is not rebuilt.
 */
package org.jasig.cas.client.filter;

public class CasFilter {

	public static final String SESSION_USER_KEY = "edu.yale.its.tp.cas.client.filter.user";
}

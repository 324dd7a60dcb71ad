/*
 * Stand-in for the CAS client's RequestURIFilter, which cas-client-core does not hold: a list of
 * comma-separated path prefixes; a path matches when it starts with one of them.
 */
package org.jasig.cas.client.util;

import java.util.ArrayList;
import java.util.List;

public class RequestURIFilter {

	private final List<String> prefixes = new ArrayList<String>();

	public RequestURIFilter(String exclusions) {
		if (exclusions != null) {
			for (String prefix : exclusions.split(",")) {
				if (prefix.trim().length() > 0) {
					prefixes.add(prefix.trim());
				}
			}
		}
	}

	public boolean matches(String path) {
		for (String prefix : prefixes) {
			if (path != null && path.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}
}

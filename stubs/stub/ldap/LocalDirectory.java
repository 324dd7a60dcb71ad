/*
 * Stand-in for the company's Active Directory servers that the log-in falls back on (core/ldap/LdapUtil):
 * UnboundID's in-memory directory on this machine, seeded from stub/ldap/directory.ldif. As Active
 * Directory does, it takes a simple bind by userPrincipalName (user@domain) as well as by DN.
 * Started by the Spring context while the setting ldap.stub.enabled is true.
 */
package stub.ldap;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.SimpleBindRequest;
import com.unboundid.ldif.LDIFReader;

public class LocalDirectory {

	private boolean enabled;
	private int port;
	private String baseDn;
	private InMemoryDirectoryServer server;

	public void start() throws Exception {
		if (!enabled) {
			return;
		}
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(baseDn);
		// Schema checking is off, so entries are taken whatever their object classes and
		// attributes, unlike Active Directory, which enforces its schema.
		config.setSchema(null);
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", port));
		config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
			@Override
			public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest request) throws LDAPException {
				String name = request.getRequest().getBindDN();
				if (name != null && name.contains("@") && !DN.isValidDN(name)) {
					SearchResultEntry entry = server.searchForEntry(baseDn, SearchScope.SUB,
							Filter.createEqualityFilter("userPrincipalName", name));
					String dn = entry == null ? "CN=unknown," + baseDn : entry.getDN();
					request.setRequest(new SimpleBindRequest(dn, request.getRequest().getPassword().getValue()));
				}
			}
		});
		server = new InMemoryDirectoryServer(config);
		server.importFromLDIF(true, new LDIFReader(getClass().getResourceAsStream("directory.ldif")));
		server.startListening();
	}

	public void stop() {
		if (server != null) {
			server.shutDown(true);
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setBaseDn(String baseDn) {
		this.baseDn = baseDn;
	}
}

/*
 * Authenticates a user against an LDAP directory and reads user records into LdapUser objects.
 * Each public method binds through getCtx, which stores the connection in the shared static ctx,
 * then searches with that context and closes it in a finally block through closeCtx. Both public
 * methods are static synchronized, so only one bind, search and close sequence uses ctx at a time.
 * conLdapUser turns each search hit's attributes into an LdapUser and rejects hits that lack a
 * mail or account value.
 */
package com.braverel.core.ldap;

import com.appleframework.config.core.PropertyConfigurer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.AuthenticationException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.apache.log4j.Logger;

public class LdapUtil {

	/**
	 * Shared by getCtx, closeCtx and both search methods. getCtx overwrites it on every call, so
	 * it holds either the newest open context or null.
	 */
	private static DirContext ctx = null;
	
	/**
	 * Tried first on every bind; the second server is used only when this bind fails.
	 */
	private static final String LDAPSERVER_IP_44 = PropertyConfigurer.getString("ldap.server.first");//域LDAP服务器地址
	private static final String LDAPSERVER_IP_45 = PropertyConfigurer.getString("ldap.server.second");//域LDAP服务器地址

	//测试用公共领域帐号
	private static final String LDAP_TEST_ACCOUNT = "ldap.reader@corp.example";
	private static final String LDAP_TEST_ACCOUNT_PWD = "LDAP_PASSWORD_PLACEHOLDER";
	
	private static final Logger logger = Logger.getLogger(LdapUtil.class);
	
	/**
	 * Uses a simple bind with the given account and password, first to the first server and then
	 * to the second. It returns the context and also stores it in ctx, so callers may read either
	 * one. Any exception, not only a failed authentication, is logged and counts as failure.
	 */
	private static DirContext getCtx(String account,String password)
	{
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put("java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory");
        env.put("java.naming.provider.url", "LDAP://"+LDAPSERVER_IP_44);
        env.put("java.naming.security.authentication", "simple");  //LDAP访问安全级别(none,simple,strong),一般为simple:验证  
        env.put("java.naming.security.principal", account);
        env.put("java.naming.security.credentials", password); 
        try {
	        ctx = new InitialDirContext(env);
		} catch (AuthenticationException e) {
			ctx = null;
			logger.error("44认证失败:"+e.getMessage());
		} catch (Exception e) {
			ctx = null;
			logger.error("44认证出错:"+e.getMessage());
		}
        
        // Reuses the same environment and changes only the provider URL, so the second try sends
        // the same credentials.
        if (ctx==null) {
        	env.put("java.naming.provider.url", "LDAP://"+LDAPSERVER_IP_45);
        	try {
				ctx = new InitialDirContext(env);
			} catch (AuthenticationException e) {
				ctx = null;
				logger.error("45认证失败:"+e.getMessage());
			}catch (Exception e) {
				ctx = null;
				logger.error("45认证出错:"+e.getMessage());
			}
		}
        
        return ctx;
	}
	
	/**
	 * Closes whatever getCtx last stored. ctx is not reset to null afterwards, but the next getCtx
	 * call overwrites it before anything reads it.
	 */
	private static void closeCtx()
	{
		try {
			if(ctx != null)
				ctx.close();
		} catch (NamingException ex) {
			logger.error("关闭LDAP连接错误:"+ex.getMessage());
		}
	}
	
	/**
	 * Whitespace-only text also counts as empty, so "  " returns true.
	 */
	private static boolean isEmpty(String str) {
        if (null == str || "".equals(str.trim())) {
            return true;
        }
        return false;
    }
	
	/**
	 * 转义LDAP过滤器中的特殊字符
	 */
	private static String escapeFilter(String value) {
		// Replaces each filter metacharacter with a backslash and its two-digit hex code, so user
		// input cannot change the filter's structure; for example "a*b" becomes "a\2ab".
		StringBuilder sb = new StringBuilder();
		for (char c : value.toCharArray()) {
			switch (c) {
			case '\\': sb.append("\\5c"); break;
			case '*': sb.append("\\2a"); break;
			case '(': sb.append("\\28"); break;
			case ')': sb.append("\\29"); break;
			case '\0': sb.append("\\00"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * 将属性转化为User对象
	 * @param attributes
	 * @return
	 * @throws Exception
	 */
	private static LdapUser conLdapUser(Attributes attributes) throws Exception
	{
		if (null == attributes) {
            return null;
        }
        LdapUser user = new LdapUser();
        if (attributes.get("mail") != null) {
            user.setMail(attributes.get("mail").toString().substring(6).trim());// 邮箱    去掉"mail: "前缀,只取属性值
        }
        // Each substring offset is meant to skip the attribute id plus ": " in the attribute's
        // text form; for sAMAccountName that is 14 + 2 = 16, and for mail it is 4 + 2 = 6.
        if (attributes.get("sAMAccountName") != null) {
            user.setNickName(attributes.get("sAMAccountName").toString().substring(16).trim());// 帐号
        }
        if (attributes.get("name") != null) {
            user.setName(attributes.get("name").toString().substring(6).trim());
        }
        if (attributes.get("telephoneNumber") != null) {
        	user.setPhone(attributes.get("telephoneNumber").toString().substring(17).trim());
        }
        if (attributes.get("displayName") != null) {
            user.setEnName(attributes.get("displayName").toString().substring(13).trim());
        }
        if (attributes.get("streetaddress") != null) {
            user.setAddress(attributes.get("streetaddress").toString().substring(15).trim());
        }
        if (attributes.get("facsimiletelephonenumber") != null) {
            user.setFax(attributes.get("facsimiletelephonenumber").toString().substring(26).trim());
        }
        if (attributes.get("userPrincipalName") != null) {
            user.setUserPrincipalName(attributes.get("userPrincipalName").toString().substring(18).trim());
        }
        if (attributes.get("mobile") != null) {
            user.setMobile(attributes.get("mobile").toString().substring(7).trim());
        }
        
        // A hit without a mail or account value is dropped; in getAllUser it is skipped, and in
        // getUserProperty it leaves the result null.
        if (isEmpty(user.getMail()) || isEmpty(user.getNickName())) {
        	return null;
        }
        
        return user;
	}
	
	/**
	 * Returns null if the password is empty, the bind fails on both servers, nothing matches, or
	 * the match has no mail or account. A successful bind is what checks the password.
	 */
	public static synchronized LdapUser getUserProperty(String account, String password) throws Exception
	{
		LdapUser ldapUser=null;
		
		// With a simple bind, many LDAP servers treat an empty password as an unauthenticated bind
		// and accept it, so a successful connection would not prove the password.
		if (password == null || password.length() == 0) {
			return null;
		}
		
		getCtx(account,password);
		
		if (ctx==null) {
			return null;
		}
		
		String searchBase = "OU=COGO,DC=comtech,DC=com,DC=cn";
        
		// The filter matches either the part before "@" as the account name or the full input as
		// the principal name. For "alice@corp", it becomes
		// (|(sAMAccountName=alice)(userPrincipalName=alice@corp)). Input without "@" is used whole
		// in both places.
		String accountFName=account.split("@")[0];
		String searchFilter = "(|(sAMAccountName="+escapeFilter(accountFName)+")(userPrincipalName="+escapeFilter(account)+"))";
		
        try {
			
			SearchControls searchCtls = new SearchControls();
			searchCtls.setSearchScope(SearchControls.SUBTREE_SCOPE);
			
			NamingEnumeration<?> results = ctx.search(searchBase, searchFilter, searchCtls);

	        // Every hit overwrites ldapUser, so if several entries match, the last one wins.
	        while (results != null && results.hasMore()) {
				SearchResult sr = (SearchResult) results.next();
				Attributes attributes = sr.getAttributes();
				
				ldapUser=conLdapUser(attributes);
			}
			
		} catch (NamingException e) {
			logger.error("查找信息错误:"+e.getMessage());
		}finally{
			// Runs even after a search error, so the connection is released and any user found
			// before the error is still returned.
			closeCtx();
		}
		
		return ldapUser;
	}
	
	/**
	 * Binds with the fixed reader account rather than a user's own credentials. It returns null
	 * only when that bind fails, and otherwise returns a list that may be empty.
	 */
	public static synchronized List<LdapUser> getAllUser() throws Exception
	{
		String domainName=LDAP_TEST_ACCOUNT;
		String password=LDAP_TEST_ACCOUNT_PWD;
		
		getCtx(domainName,password);
		
		if (ctx==null) {
			return null;
		}
		
		// Each name becomes the first OU of a search base under the same parent, for example
		// "OU=CTE,OU=COGO,DC=comtech,DC=com,DC=cn".
		String[] ouNames={"CTE","上海办事处","上海忆特斯科姆特","其他办事处",
				"北京办事处","博泰文档","杭州世晓","深圳总部","用户组",
				"研发中心","科通国际事业部","科通宽带","科通工业","科通数字",
				"防雷事业部","香港办事处","研慧科技","华信科","COGOBUY","TCPL",
				"CTA","兼并收购部"};
		
		List<LdapUser> ldapUserList=new ArrayList<LdapUser>();
		
		String searchFilter = "(objectClass=user)";
		
        try {
			
			SearchControls searchCtls = new SearchControls();
			searchCtls.setSearchScope(SearchControls.SUBTREE_SCOPE);
			
			// A NamingException in any OU, such as a missing one, ends the whole loop; the users
			// gathered from earlier OUs are still returned.
			for(int i=0;i<ouNames.length;i++){
				StringBuffer sb=new StringBuffer();
				sb.append("OU=").append(ouNames[i]).append(",OU=COGO,DC=comtech,DC=com,DC=cn");
				
				NamingEnumeration<?> results = ctx.search(sb.toString(), searchFilter, searchCtls);
	
		        while (results != null && results.hasMore()) {
					SearchResult sr = (SearchResult) results.next();
					Attributes attributes = sr.getAttributes();
					
					LdapUser ldapUser=conLdapUser(attributes);
					
					if (null!=ldapUser) {
						ldapUserList.add(ldapUser);
					}
				}
			}
			
		} catch (NamingException e) {
			logger.error("查找信息错误:"+e.getMessage());
		}finally{
			closeCtx();
		}
		
		return ldapUserList;
	}
	
	/**
	 * Runs a full directory listing with the fixed account and prints the number of users found.
	 */
	public static void main(String[] args) throws Exception {
		List<LdapUser> list=getAllUser();
		System.out.println(list.size());
	}
}

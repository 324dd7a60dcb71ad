/*
 * Sends a server-restart notice through MailUtils.sendMailForDef when the local host address
 * matches one of two fixed addresses. The mail utility is set through a setter and must be in
 * place first. Any failure, including a failed address lookup, is printed and not rethrown.
 */
package com.braverel.core.mail;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class SendMailForServiceStartup {

	private MailUtils mailUtil;
	
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	/**
	 * 服务器启动，通知程序员
	 */
	public void sendMailToRandyForServiceStartup()
	{
		try {
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			String localIp = InetAddress.getLocalHost().getHostAddress();
			
			// Both checks use the same request object, and since the address can equal at most one
			// of them, at most one notice is sent.
			if ("192.168.0.182".equals(localIp)) {
				String[] toMails = {"dev1@mail.example","dev2@mail.example","dev3@mail.example"};
				cogoBuyMail.setToMails(toMails);
				cogoBuyMail.setTitle("[shop.example服务器重新启动通知]");
				mailUtil.sendMailForDef(cogoBuyMail);
			}
			
			if ("192.168.0.197".equals(localIp)) {
				String[] toMails = {"dev1@mail.example","dev2@mail.example","dev3@mail.example"};
				cogoBuyMail.setToMails(toMails);
				cogoBuyMail.setTitle("[WWW.STORE.EXAMPLE服务器重新启动通知]");
				mailUtil.sendMailForDef(cogoBuyMail);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Prints whether the local host address equals a fixed address.
	 */
	public static void main(String[] args) {
		try {
			String localIp = InetAddress.getLocalHost().getHostAddress();
			System.out.println("192.168.5.252".equals(localIp));
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
	}
}

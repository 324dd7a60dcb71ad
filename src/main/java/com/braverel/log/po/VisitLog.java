/*
 * Serializable bean with no logic, recording one request: its path, parameters and method, the
 * host and client details, the session, the user and the time. The user id and the user name are
 * stored side by side, and either can be left null.
 */
package com.braverel.log.po;

import java.io.Serializable;
import java.util.Date;

/**
 * One page visit (T_VisitLog), written by the visit interceptor.
 */
public class VisitLog implements Serializable {

	/**
	 * Fixed serial version. Keep it in step with compatible field changes.
	 */
	private static final long serialVersionUID = -174852798070575334L;

	private Integer id;
	private String path; // servlet path
	/**
	 * A single string, so the request parameters arrive already flattened into text.
	 */
	private String parameters;
	private String method;
	private String host;
	private String userAgent;
	private String userIp;
	private String sessionId;
	private Integer userId;
	private String username; // the user's nick name
	/**
	 * A java.util.Date, so it holds the instant of the visit down to milliseconds.
	 */
	private Date visitTime;

	public VisitLog() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public String getUserIp() {
		return userIp;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Date getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(Date visitTime) {
		this.visitTime = visitTime;
	}

}

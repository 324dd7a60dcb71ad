/*
 * Carries the outcome of an operation as a type (success, warn or error), a text message, an
 * optional URL and an optional data payload; the static factories pick the type and pass through
 * whatever message and data they are given.
 */
package com.braverel.core;

public class Message {
	
	public enum Type {
		success,
		warn,
		error
	}
	
	private Type type;
	
	/**
	 * Default text used whenever no message is passed, so warn() and error() also carry this
	 * success wording unless setMsg is called.
	 */
	private String msg = "操作成功";
	
	private String url;
	
	private Object data;
	
	public Message() {
	}
	
	public Message(Type type) {
		this.type = type;
	}

	public Message(Type type, String msg) {
		this.type = type;
		this.msg = msg;
	}
	
	public Message(Type type, String msg, Object data) {
		this.type = type;
		this.msg = msg;
		this.data = data;
	}
	
	public static Message success() {
		return new Message(Type.success);
	}
	
	public static Message success(String msg) {
		return new Message(Type.success, msg);
	}
	
	public static Message success(String msg, Object data) {
		return new Message(Type.success, msg, data);
	}
	
	public static Message warn() {
		return new Message(Type.warn);
	}
	
	public static Message warn(String msg) {
		return new Message(Type.warn, msg);
	}
	
	public static Message warn(String msg, Object data) {
		return new Message(Type.warn, msg, data);
	}
	
	public static Message error() {
		return new Message(Type.error);
	}
	
	public static Message error(String msg) {
		return new Message(Type.error, msg);
	}
	
	public static Message error(String msg, Object data) {
		return new Message(Type.error, msg, data);
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
	
	/**
	 * Returns only the message text, so type, URL and data are dropped when the object is printed
	 * or concatenated.
	 */
	@Override
	public String toString() {
		return msg;
	}

}

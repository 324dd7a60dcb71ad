package com.braverel.log.po;

import java.io.Serializable;

/**
 * A menu page (path) with its Chinese and English names, as listed among a user's most visited pages.
 */
public class PathMap implements Serializable {

	private static final long serialVersionUID = 7388326471134315L;

	/**
	 * There is no id field, so path is the only field that tells entries apart.
	 */
	private String path;
	private String name;
	private String enname;

	public PathMap() {
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnname() {
		return enname;
	}

	public void setEnname(String enname) {
		this.enname = enname;
	}

}

/*
 * Serializable bean pairing an id with a path string; it holds no matching logic of its own.
 */
package com.braverel.log.po;

import java.io.Serializable;

/**
 * A servlet path whose visits are not logged.
 */
public class ExcludePath implements Serializable {

	private static final long serialVersionUID = 8545501669518793L;

	private Integer id;
	private String path;

	public ExcludePath() {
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

}

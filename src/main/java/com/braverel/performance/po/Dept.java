package com.braverel.performance.po;

import java.io.Serializable;

/**
 * Department tree of the performance module: level 1 to 3, each below parentId.
 */
public class Dept implements Serializable {

	private static final long serialVersionUID = 250451673481906078L;

	private Integer id;
	private String name; // shown in the department lists
	/**
	 * Ranges 1 to 3; Check and IndexSet hold their department fields as plain strings, not Dept
	 * ids.
	 */
	private Integer level;
	/**
	 * Links to the Dept one level up in the tree.
	 */
	private Integer parentId;

	public Dept() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

}

package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 省
 */
public class Province implements Serializable {

	/**
	 * Keep this value fixed: a new value makes Province objects serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -2414943055404918498L;

	private Integer id;
	private String name;
	private Integer nationId;	// 所属国家

	public Province() {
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

	public Integer getNationId() {
		return nationId;
	}

	public void setNationId(Integer nationId) {
		this.nationId = nationId;
	}
}

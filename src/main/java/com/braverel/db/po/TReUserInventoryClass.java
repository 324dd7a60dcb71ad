/*
 * Links a user to an inventory class by holding both as loaded objects, plus the link's own id.
 */
package com.braverel.db.po;

import java.io.Serializable;

public class TReUserInventoryClass implements Serializable {

	private static final long serialVersionUID = 1935233339297540298L;
	private Integer id;

    private TUser TUser;

    private TInventoryClass TInventoryClass;

    public TReUserInventoryClass() {
		super();
	}

	public TReUserInventoryClass(Integer id) {
		super();
		this.id = id;
	}

	/**
	 * Sets all three fields as given; a null argument leaves that side of the link unset.
	 */
	public TReUserInventoryClass(Integer id, TUser TUser,
			TInventoryClass TInventoryClass) {
		super();
		this.id = id;
		this.TUser = TUser;
		this.TInventoryClass = TInventoryClass;
	}

	public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public TUser getTUser() {
        return TUser;
    }

    /**
     * this.TUser is required here because the parameter has the same name and would otherwise
     * shadow the field.
     */
    public void setTUser(TUser TUser) {
        this.TUser = TUser;
    }

    public TInventoryClass getTInventoryClass() {
        return TInventoryClass;
    }

    public void setTInventoryClass(TInventoryClass TInventoryClass) {
        this.TInventoryClass = TInventoryClass;
    }
}

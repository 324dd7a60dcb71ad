/*
 * Links one role to one function, keeping both as loaded objects rather than ids, along with its
 * own id.
 */
package com.braverel.db.po;

import java.io.Serializable;

public class TReRoleFunction implements Serializable {

	/**
	 * A fixed serialVersionUID. Changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 2285000945927295385L;

	private Integer id;

    private TRole TRole;

    private TFunction TFunction;
    
	public TReRoleFunction() {
		super();
	}

	public TReRoleFunction(Integer id) {
		super();
		this.id = id;
	}

	/**
	 * Sets all three fields as given. Passing null for either side leaves that side of the link
	 * unset.
	 */
	public TReRoleFunction(Integer id, TRole TRole, TFunction TFunction) {
		super();
		this.id = id;
		this.TRole = TRole;
		this.TFunction = TFunction;
	}

	public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public TRole getTRole() {
        return TRole;
    }

    public void setTRole(TRole TRole) {
        this.TRole = TRole;
    }

    public TFunction getTFunction() {
        return TFunction;
    }

    public void setTFunction(TFunction TFunction) {
        this.TFunction = TFunction;
    }
}

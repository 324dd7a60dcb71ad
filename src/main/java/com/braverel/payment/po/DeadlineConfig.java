package com.braverel.payment.po;

import java.io.Serializable;

/**
 * Payment deadline setting; the code only loads it by id through its generic DAO.
 */
public class DeadlineConfig implements Serializable {

	private static final long serialVersionUID = -269059211961865209L;

	/**
	 * Only the id is held, so the class carries no setting values of its own.
	 */
	private Integer id;

	public DeadlineConfig() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

}

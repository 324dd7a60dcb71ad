package com.braverel.payment.po;

import java.io.Serializable;

/**
 * Approval time limit setting; the code only loads it by id through its generic DAO.
 */
public class TimeLimitConfig implements Serializable {

	private static final long serialVersionUID = 61697130676581169L;

	/**
	 * Only the id is held, so the class carries no limit values of its own.
	 */
	private Integer id;

	public TimeLimitConfig() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

}

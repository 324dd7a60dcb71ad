/*
 * Declares no fields, only a serial version id and a public no-argument constructor, so an
 * instance carries no data.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 存储过程 GetOutStandingSalesOrder 返回的未处理销售订单
 */
public class OutStandingSalesOrder implements Serializable {

	private static final long serialVersionUID = 382758894405044821L;

	public OutStandingSalesOrder() {
	}
}

/*
 * Holds one shipping type row with its code, Chinese and English names and a soft-delete flag,
 * plus two sets reached from it: its per-ledger entries and its orders. Both sets start empty, so
 * a new instance can be iterated before any setter runs.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * Shipping type, linked to the ledgers that use it through stls; the raw TOrders set needs casts
 * when read.
 */
public class TShippingType implements Serializable {

	private static final long serialVersionUID = 6498314464923104457L;
	private Integer id;
	private String shippingCode;
	private String shippingName;
	private String shippingEnName;
	/**
	 * The soft-delete flag is a Byte, so it is null until loaded or set; unboxing it while null
	 * throws NullPointerException.
	 */
	private Byte isDelete;
	private Set<TShippingTypeLedger> stls = new HashSet<TShippingTypeLedger>();
	private Set TOrders = new HashSet(0);

	public TShippingType() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getShippingCode() {
		return shippingCode;
	}

	public void setShippingCode(String shippingCode) {
		this.shippingCode = shippingCode;
	}

	public String getShippingName() {
		return shippingName;
	}

	public void setShippingName(String shippingName) {
		this.shippingName = shippingName;
	}

	public String getShippingEnName() {
		return shippingEnName;
	}

	public void setShippingEnName(String shippingEnName) {
		this.shippingEnName = shippingEnName;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	/**
	 * Struts2 JSON leaves this getter out when serializing, so a JSON result of a shipping type
	 * carries only its scalar fields and not the ledger entries.
	 */
	@JSON(serialize = false)
	public Set<TShippingTypeLedger> getStls() {
		return stls;
	}

	public void setStls(Set<TShippingTypeLedger> stls) {
		this.stls = stls;
	}

	@JSON(serialize = false)
	public Set getTOrders() {
		return TOrders;
	}

	public void setTOrders(Set TOrders) {
		this.TOrders = TOrders;
	}
}

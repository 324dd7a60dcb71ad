package com.braverel.erpsupport.model.po;


/**
 * An exchange rate of a ledger: code is the currency name, nflat the rate; bcal true means
 * "multiply by the rate" when converting from the ledger's own currency, false "divide".
 */
public class Exch {

	private String code;
	/**
	 * Boxed, so an unset rate or direction stays null, and unboxing a null here throws
	 * NullPointerException.
	 */
	private Double nflat;
	private Boolean bcal;

	public Exch() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Double getNflat() {
		return nflat;
	}

	public void setNflat(Double nflat) {
		this.nflat = nflat;
	}

	public Boolean getBcal() {
		return bcal;
	}

	public void setBcal(Boolean bcal) {
		this.bcal = bcal;
	}

}

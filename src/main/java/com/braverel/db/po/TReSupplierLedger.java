/*
 * Links a supplier id to a ledger id, with a delete flag and an optional loaded ledger object. The
 * constructors fill only id, supplierId and ledgerId.
 */
package com.braverel.db.po;

import java.io.Serializable;

public class TReSupplierLedger implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;
    private Integer supplierId;
    private Integer ledgerId;
    /**
     * Kept as a nullable Byte, so an unset flag reads as null rather than 0. The meaning of its
     * values is not decided here.
     */
    private Byte isDelete;
    private TLedger ledger;

    public Byte getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Byte isDelete) {
        this.isDelete = isDelete;
    }

    public TLedger getLedger() {
        return ledger;
    }

    /**
     * Sets only the object. ledgerId keeps its own value, so callers must keep the two consistent.
     */
    public void setLedger(TLedger ledger) {
        this.ledger = ledger;
    }

    public TReSupplierLedger() {
		super();
	}

	public TReSupplierLedger(Integer id) {
		super();
		this.id = id;
	}

	/**
	 * Leaves isDelete and ledger null.
	 */
	public TReSupplierLedger(Integer id, Integer supplierId, Integer ledgerId) {
		super();
		this.id = id;
		this.supplierId = supplierId;
		this.ledgerId = ledgerId;
	}

	public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Integer supplierId) {
        this.supplierId = supplierId;
    }

    public Integer getLedgerId() {
        return ledgerId;
    }

    public void setLedgerId(Integer ledgerId) {
        this.ledgerId = ledgerId;
    }
}

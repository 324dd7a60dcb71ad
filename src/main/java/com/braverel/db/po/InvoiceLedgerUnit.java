/*
 * Maps three-digit ledger code strings to unit names, one constant per ledger, each named by an L
 * prefix before its code.
 */
package com.braverel.db.po;

public enum InvoiceLedgerUnit {
    /**
     * Constants are listed out of numeric order, so values() and ordinal() follow this listing:
     * 146, 149, 103 and 860 come after 859. Finding a constant by code means comparing getLedger
     * strings.
     */
    L121("121","Example Unit A"),
    L145("145","Example Unit B"),
    L201("201","Example Unit C"),
    L262("262","Example Unit D"),
    L263("263","Example Unit E"),
    L298("298","Example Unit F"),
    L522("522","Example Unit G"),
    L800("800","Example Unit H"),
    L803("803","Example Unit I"),
    L811("811","Example Unit J"),
    L826("826","Example Unit K"),
    L847("847","Example Unit L"),
    L859("859","Example Unit M"),
    L146("146","Example Unit N"),
    L149("149","Example Unit O"),
    L103("103","Example Unit P"),
    L860("860","Example Unit Q");

    private String ledger;
    private String unit;

    private InvoiceLedgerUnit(String _ledger, String _unit) {
        this.ledger = _ledger;
        this.unit = _unit;
    }

    public String getLedger() {
        return this.ledger;
    }

    public String getUnit() {
        return this.unit;
    }
}

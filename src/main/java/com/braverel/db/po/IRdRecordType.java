/*
 * Lists header business types, each pairing a two-digit code string with a Chinese label. OTHER
 * uses 99, outside the 01 to 11 run of the other constants.
 */
package com.braverel.db.po;

public enum IRdRecordType {
    NORAMAL("01", "普通"),
    COMPANY_INNER("02", "实体内部"),
    GROUP_INNER("03", "集团内部"),
    ALLOCATE("04", "调拨"),
    BORROWING("05", "借还货"),
    PART_NO_ADJUST("06", "料号调整"),
    BATCH_ADJUST("07", "批次调整"),
    FREE_SAMPLE("08", "免费样品"),
    SCRAPPING("09", "报损"),
    RETURN("10", "退货"),
    EXCHANGE("11", "还货"),
    OTHER("99", "其他");

    private String type;
    private String value;

    /**
     * The second argument is stored as value, so getValue returns the label and getType returns
     * the code.
     */
    private IRdRecordType(String _type, String _name) {
        this.type = _type;
        this.value = _name;
    }

    public String getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }

}

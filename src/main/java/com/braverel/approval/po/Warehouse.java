/*
 * Serializable warehouse record holding id, code, name, valuation style and ledger. Three
 * constructors fill none, three or all five fields, and setters can change any field afterwards.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 仓库
 *
 */
public class Warehouse implements Serializable{
    private Integer id;

    private String code;//仓库代码

    private String name;//仓库名称

    private String walueStyle;   //计价方式

    private String ledger;

    public Warehouse() {
    }

    /**
     * Leaves name and ledger null; callers that need them must use the five-argument constructor
     * or the setters.
     */
    public Warehouse(Integer id,String code, String walueStyle) {
        this.id = id;
        this.code = code;
        this.walueStyle = walueStyle;
    }

    /**
     * Argument order is id, code, name, walueStyle, ledger; every argument after id is a String,
     * so swapped arguments still compile.
     */
    public Warehouse(Integer id,String code, String name, String walueStyle, String ledger) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.walueStyle = walueStyle;
        this.ledger = ledger;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWalueStyle() {
        return walueStyle;
    }

    public void setWalueStyle(String walueStyle) {
        this.walueStyle = walueStyle;
    }

    public String getLedger() {
        return ledger;
    }

    public void setLedger(String ledger) {
        this.ledger = ledger;
    }
}

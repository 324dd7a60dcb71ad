package com.braverel.srm.po;

/**
 * Ways a user may reach a supplier record.
 */
public enum AccessType {
    AllOT,      //有权访问OT allot的供应商
    CREATE,     //能访问自己创建的供应商，编辑供应商，
    SHARE       //能访问在SupplierAssign表中共享的供应商
}

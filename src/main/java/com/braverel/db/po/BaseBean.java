/*
 * Carries access filters for a query: customer ids, inventory class ids, flags saying whether each
 * list must be checked, and the logged-in admin user. isAuthorize reads only verify and the
 * customer list. The two list-specific flags and the inventory class list are stored for callers
 * but do not change that result.
 */
package com.braverel.db.po;

import java.util.List;

public class BaseBean {
    private List<Integer> customerIdList;
    private List<Integer> inventoryClassIdList;
    private boolean verify=false;//是否进一步验证,true进一步从cutomerIdList中查找 false不用进一步验证
    private TUser adminLoginUser;
    private boolean verifyCusList=false;
    private boolean verifyICList=false;

    public List<Integer> getCustomerIdList() {
        return customerIdList;
    }

    public void setCustomerIdList(List<Integer> customerIdList) {
        this.customerIdList = customerIdList;
    }

    public List<Integer> getInventoryClassIdList() {
        return inventoryClassIdList;
    }

    public void setInventoryClassIdList(List<Integer> inventoryClassIdList) {
        this.inventoryClassIdList = inventoryClassIdList;
    }

    /**
     * Access is granted when verification is off; otherwise at least one customer id is needed.
     * For example, verify true with a null or empty list gives false, and verify true with [5]
     * gives true whatever the ids are.
     */
    public boolean isAuthorize(){
        if(!isVerify()){
            return true;
        }
        if(getCustomerIdList() != null && !getCustomerIdList().isEmpty()){
            return true;
        }
        return false;
    }

    public boolean isVerify() {
        return verify;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }

    public TUser getAdminLoginUser() {
        return adminLoginUser;
    }

    public void setAdminLoginUser(TUser adminLoginUser) {
        this.adminLoginUser = adminLoginUser;
    }

    public boolean isVerifyCusList() {
        return verifyCusList;
    }

    public void setVerifyCusList(boolean verifyCusList) {
        this.verifyCusList = verifyCusList;
    }

    public boolean isVerifyICList() {
        return verifyICList;
    }

    public void setVerifyICList(boolean verifyICList) {
        this.verifyICList = verifyICList;
    }
}

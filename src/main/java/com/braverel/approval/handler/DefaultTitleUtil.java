/*
 * Returns the cost-approval title for T_CostApproval, otherwise the generic title; a null parent
 * also gets the generic one.
 */
package com.braverel.approval.handler;

public class DefaultTitleUtil {
    public static String getTitle(String parent) {
        if ("T_CostApproval".equals(parent)) {
            return "费用审批";
        }

        return "申请";
    }
}

/*
 * Returns the sales-order approval service bean when the given type code equals AppType.ORDER's
 * code, and null for any other code.
 */
package com.braverel.approval.handler;

import com.braverel.approval.BeanFactory;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.service.IApprovalBaseService;

public class ApprovalServiceHandleFactory {
  public static IApprovalBaseService get(String type) {
    if (FlowApprovalConstants.AppType.ORDER.getTypeCode().equals(type))
      return (IApprovalBaseService)BeanFactory.getInstance().get("salesOrderApprovalService");
    return null;
  }
}

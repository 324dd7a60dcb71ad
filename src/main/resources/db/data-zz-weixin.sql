-- weixin: WeChat approval links for approvals seeded in data-zz-* and data-approval-forms.sql (loaded after them)
INSERT INTO WeixinApproval (uuid, url, email, approvalUserId, parent, parentId, createUserName, category, isSend, isDelete, createTime)
  VALUES ('wx-seed-card-001', '/weixinApproval/cardApproval_index', 'admin@company.example', (SELECT id FROM T_User WHERE userMail='admin@company.example'),
          'T_HrCardApproval', (SELECT id FROM T_HrCardApproval WHERE cogobuyNo='HRC-SEED-001'), '员工', 'HrCard', 1, 0, '2026-04-01 09:00:00');
INSERT INTO WeixinApproval (uuid, url, email, approvalUserId, parent, parentId, createUserName, totalSum, category, isSend, isDelete, createTime)
  VALUES ('wx-seed-pr-001', '/weixinApproval/prApproval_index', 'approver@company.example', (SELECT id FROM T_User WHERE userMail='approver@company.example'),
          'T_PrApprovalMain', (SELECT id FROM T_PrApprovalMain WHERE prNo='PR-AS-001'), '员工', 800, 'PR', 1, 0, '2026-03-10 09:00:00');
INSERT INTO WeixinApproval (uuid, url, email, approvalUserId, parent, parentId, createUserName, totalSum, category, isSend, isDelete, createTime)
  VALUES ('wx-seed-so-001', '/weixinApproval/salesOrderApproval_index', 'approver@company.example', (SELECT id FROM T_User WHERE userMail='approver@company.example'),
          'T_SalesOrder', (SELECT id FROM T_SalesOrder WHERE salesOrderNo='SO-AS-001'), '员工', 2000, 'S_ORDER', 1, 0, '2026-03-10 09:00:00');
INSERT INTO WeixinApproval (uuid, url, email, approvalUserId, parent, parentId, createUserName, category, isSend, isDelete, createTime)
  VALUES ('wx-seed-vendor-001', '/weixinApproval/vendorApproval_index', 'approver@company.example', (SELECT id FROM T_User WHERE userMail='approver@company.example'),
          'T_VendorApprovalInfo', (SELECT id FROM T_VendorApprovalInfo WHERE serialNo='VR-AS-001'), '员工', 'VENDOR', 1, 0, '2026-03-15 09:00:00');
INSERT INTO WeixinApproval (uuid, url, email, approvalUserId, parent, parentId, createUserName, category, isSend, isDelete, createTime)
  VALUES ('wx-seed-budplan-001', '/weixinApproval/budPlanApproval_index', 'admin@company.example', (SELECT id FROM T_User WHERE userMail='admin@company.example'),
          'T_BudgetApproval', (SELECT id FROM T_BudgetApproval WHERE budgetNo='BA-SEED-001'), '员工', 'BUDGETPLAN', 1, 0, '2026-03-06 09:00:00');
INSERT INTO WeixinApproval (uuid, url, email, approvalUserId, parent, parentId, createUserName, category, isSend, isDelete, createTime)
  VALUES ('wx-seed-budcost-001', '/weixinApproval/budCostApproval_index', 'admin@company.example', (SELECT id FROM T_User WHERE userMail='admin@company.example'),
          'T_BudgetCostApproval', (SELECT id FROM T_BudgetCostApproval WHERE name='展位费报销'), '员工', 'BUDGETCOST', 1, 0, '2026-03-12 09:00:00');
INSERT INTO WeixinApproval (uuid, url, email, approvalUserId, parent, parentId, createUserName, category, isSend, isDelete, createTime)
  VALUES ('wx-seed-ca-001', '/weixinApproval/caApproval_index', 'approver@company.example', (SELECT id FROM T_User WHERE userMail='approver@company.example'),
          'T_CAInfo', (SELECT id FROM T_Cainfo WHERE serial='CA-AS-001'), '员工', 'NEW_CA', 1, 0, '2026-03-18 09:00:00');
INSERT INTO WeixinApproval (uuid, url, email, approvalUserId, parent, parentId, createUserName, category, isSend, isDelete, createTime)
  VALUES ('wx-seed-cachange-001', '/weixinApproval/caChangeApproval_index', 'approver@company.example', (SELECT id FROM T_User WHERE userMail='approver@company.example'),
          'T_CAChangeInfo', (SELECT id FROM T_CaChangeInfo WHERE serial='CC-AS-001'), '员工', 'CACHANGE', 1, 0, '2026-03-17 09:00:00');
INSERT INTO WeixinApproval (uuid, url, email, approvalUserId, parent, parentId, createUserName, category, isSend, isDelete, createTime)
  VALUES ('wx-seed-es-001', '/weixinApproval/excessShippingApproval_index', 'approver@company.example', (SELECT id FROM T_User WHERE userMail='approver@company.example'),
          'T_ExcessShippingApproval', (SELECT id FROM T_ExcessShippingApproval WHERE cogobuyNo='ES-AS-001'), '员工', 'EXCESSSHIPPING', 1, 0, '2026-03-19 09:00:00');
-- O2O assessments (O2OApprovalMobileAction): the flow's PM and VP approvers of the MCU product line, and two requests:
-- O2O-WX-001 of the staff user waiting at its PM (admin), O2O-WX-002 of admin waiting for its orders (admin)
INSERT INTO T_ApprovalNode (type, productLine, nodeUser, nodeCode, nodeName, nodeSort)
  VALUES ('O2OASSESS', 'MCU', 'admin', 'o2o_pm', 'PM审批', 1), ('O2OASSESS', 'MCU', 'approver', 'o2o_vp', 'VP审批', 2);
INSERT INTO T_O2oMain (cogobuyNo, cusName, cusProject, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('O2O-WX-001', '深圳华星电子有限公司', '智能电表主控替换', 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工',
          '2026-05-08 09:00:00', '2026-05-08 09:00:00'),
         ('O2O-WX-002', '杭州智居电子有限公司', '网关 Wi-Fi 模组', 'N', 0, (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员',
          '2026-05-09 09:00:00', '2026-05-09 09:00:00');
INSERT INTO O2oDetail (mainId, isDelete) SELECT id, 0 FROM T_O2oMain WHERE cogobuyNo LIKE 'O2O-WX-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_O2OMain', t.id, 'O2OASSESS', 'def', 'o2o_sf', '发起', 'S', 1, t.createUserId, 1, 0, t.createTime, t.createTime FROM T_O2oMain t WHERE t.cogobuyNo LIKE 'O2O-WX-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_O2OMain', t.id, 'O2OASSESS', 'def', 'o2o_pm', 'PM', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         CASE WHEN t.cogobuyNo = 'O2O-WX-002' THEN 1 ELSE 0 END, CASE WHEN t.cogobuyNo = 'O2O-WX-001' THEN 1 ELSE 0 END, t.createTime,
         CASE WHEN t.cogobuyNo = 'O2O-WX-002' THEN t.createTime END FROM T_O2oMain t WHERE t.cogobuyNo LIKE 'O2O-WX-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_O2OMain', t.id, 'O2OASSESS', 'def', 'o2o_vp', 'VP', 'N', 3, (SELECT id FROM T_User WHERE userMail='approver@company.example'),
         CASE WHEN t.cogobuyNo = 'O2O-WX-002' THEN 1 ELSE 0 END, 0, t.createTime,
         CASE WHEN t.cogobuyNo = 'O2O-WX-002' THEN t.createTime END FROM T_O2oMain t WHERE t.cogobuyNo LIKE 'O2O-WX-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_O2OMain', t.id, 'O2OASSESS', 'def', 'o2o_order', '订单', 'N', 4, t.createUserId, 0, CASE WHEN t.cogobuyNo = 'O2O-WX-002' THEN 1 ELSE 0 END,
         t.createTime FROM T_O2oMain t WHERE t.cogobuyNo LIKE 'O2O-WX-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_O2OMain', t.id, 'O2OASSESS', 'def', 'o2o_done', '完成', 'E', 5, 0, 0, t.createTime FROM T_O2oMain t WHERE t.cogobuyNo LIKE 'O2O-WX-%';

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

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

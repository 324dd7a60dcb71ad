-- weixin: WeChat approval links (uuid -> approval record) for the approvals other areas seed
INSERT INTO WeixinApproval (uuid, url, email, approvalUserId, parent, parentId, createUserName, totalSum, category, isSend, isDelete, createTime)
  VALUES ('wx-seed-cost-001', '/weixinApproval/costApproval_index', 'admin@company.example', (SELECT id FROM T_User WHERE userMail='admin@company.example'),
          'T_CostApproval', (SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001'), '员工', 860.50, 'daily', 1, 0, '2026-03-05 09:00:00');
INSERT INTO WeixinApproval (uuid, url, email, approvalUserId, parent, parentId, createUserName, category, isSend, isDelete, createTime)
  VALUES ('wx-seed-ite-001', '/weixinApproval/itEquipmentApproval_index', 'admin@company.example', (SELECT id FROM T_User WHERE userMail='admin@company.example'),
          'T_ITEquipmentApproval', (SELECT id FROM T_ITEquipmentApproval WHERE cogobuyNo='ITE-SEED-001'), '员工', 'ITEQUIPMENT', 1, 0, '2026-04-01 09:00:00');

-- weixin: WeChat approval links (uuid -> approval record) for the approvals other areas seed
INSERT INTO WeixinApproval (uuid, url, email, approvalUserId, parent, parentId, createUserName, totalSum, category, isSend, isDelete, createTime)
  VALUES ('wx-seed-cost-001', '/weixinApproval/costApproval_index', 'admin@company.example', (SELECT id FROM T_User WHERE userMail='admin@company.example'),
          'T_CostApproval', (SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001'), '员工', 860.50, 'daily', 1, 0, '2026-03-05 09:00:00');
INSERT INTO WeixinApproval (uuid, url, email, approvalUserId, parent, parentId, createUserName, category, isSend, isDelete, createTime)
  VALUES ('wx-seed-ite-001', '/weixinApproval/itEquipmentApproval_index', 'admin@company.example', (SELECT id FROM T_User WHERE userMail='admin@company.example'),
          'T_ITEquipmentApproval', (SELECT id FROM T_ITEquipmentApproval WHERE cogobuyNo='ITE-SEED-001'), '员工', 'ITEQUIPMENT', 1, 0, '2026-04-01 09:00:00');
-- three card requests of this area's own, waiting for admin, to approve (two ways) and to void from the mobile link
INSERT INTO T_HrCardApproval (cogobuyNo, status, isDelete, createUserId, createUserName, createTime, updateTime)
  SELECT v.no, 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-05-01 09:00:00', '2026-05-01 09:00:00'
  FROM (VALUES ('HRC-WX-001'), ('HRC-WX-002'), ('HRC-WX-003')) AS v(no);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_HrCardApproval', t.id, 'HrCard', 'def', 'start', '申请人提交', 'S', 1, t.createUserId, 1, 0, t.createTime, t.createTime
  FROM T_HrCardApproval t WHERE t.cogobuyNo LIKE 'HRC-WX-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_HrCardApproval', t.id, 'HrCard', 'def', 'hrcard_admin', 'hr名片打印审批审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'), 0, 1, t.createTime
  FROM T_HrCardApproval t WHERE t.cogobuyNo LIKE 'HRC-WX-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_HrCardApproval', t.id, 'HrCard', 'def', 'done', '完成', 'E', 3, 0, 0, t.createTime
  FROM T_HrCardApproval t WHERE t.cogobuyNo LIKE 'HRC-WX-%';
INSERT INTO WeixinApproval (uuid, url, email, approvalUserId, parent, parentId, createUserName, category, isSend, isDelete, createTime)
  SELECT 'wx-' || t.cogobuyNo, '/weixinApproval/cardApproval_index', 'admin@company.example', (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         'T_HrCardApproval', t.id, '员工', 'HrCard', 1, 0, t.createTime
  FROM T_HrCardApproval t WHERE t.cogobuyNo LIKE 'HRC-WX-%';
-- WeChat groups and the followers bound to staff mails (WeixinUserListAction)
INSERT INTO WeixinGroups (GroupName, GroupDesc) VALUES ('sales', '销售组');
INSERT INTO WeixinGroups (GroupName, GroupDesc) VALUES ('finance', '财务组');
INSERT INTO T_WeixinBind (weixinId, nickName, userName, bindMail, groupName, isSubscribe, isDelete)
  VALUES ('wx-openid-admin', '管理员微信', 'admin', 'admin@company.example', 'sales', 1, 0);
INSERT INTO T_WeixinBind (weixinId, nickName, userName, bindMail, groupName, isSubscribe, isDelete)
  VALUES ('wx-openid-staff', '员工微信', 'staff', 'staff@company.example', 'finance', 1, 0);
-- programs of the groups; admin's follower holds the first (WeixinUserProgramAction)
INSERT INTO WeixinSystemProgram (ProgramId, ProgramDesc) VALUES ('WX-P-APPROVAL', '移动审批');
INSERT INTO WeixinSystemProgram (ProgramId, ProgramDesc) VALUES ('WX-P-REPORT', '销售报表');
INSERT INTO WeixinGroupProgram (GroupName, ProgramId) VALUES ('sales', 'WX-P-APPROVAL');
INSERT INTO WeixinGroupProgram (GroupName, ProgramId) VALUES ('sales', 'WX-P-REPORT');
INSERT INTO WeixinGroupProgram (GroupName, ProgramId) VALUES ('finance', 'WX-P-APPROVAL');
INSERT INTO WeixinUserProgram (weixinId, userName, programId) VALUES ('wx-openid-admin', 'admin', 'WX-P-APPROVAL');
INSERT INTO T_WeixinBind (weixinId, nickName, userName, bindMail, groupName, isSubscribe, isDelete)
  VALUES ('wx-openid-forms', '表单微信', 'forms', 'forms@company.example', 'finance', 1, 0);
-- two excess shipping requests of this area's own, at the SCT node of admin: one signed with the sales remark, one plainly
INSERT INTO T_ExcessShippingApproval (cogobuyNo, personEmail, licensecode, ledger, customerShortName, personName, customerCode, currencyCode, currencyName,
    createUserName, status, isDelete, createTime, updateTime)
  SELECT v.no, 'staff@company.example', 'LIC-WX-01', '122', '微讯科技', '员工', 'C-WX-01', 'RMB', '人民币', '员工', 'N', 0, '2026-05-02 09:00:00', '2026-05-02 09:00:00'
  FROM (VALUES ('ES-WX-001'), ('ES-WX-002')) AS v(no);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_ExcessShippingApproval', e.id, 'EXCESSSHIPPING', 'default', 'es_create', '创建', 'S', 1, (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, 0, e.createTime, e.createTime
  FROM T_ExcessShippingApproval e WHERE e.cogobuyNo LIKE 'ES-WX-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_ExcessShippingApproval', e.id, 'EXCESSSHIPPING', 'default', 'es_sct', 'SCT审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'), 0, 1, e.createTime
  FROM T_ExcessShippingApproval e WHERE e.cogobuyNo LIKE 'ES-WX-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_ExcessShippingApproval', e.id, 'EXCESSSHIPPING', 'default', 'es_done', '完成', 'E', 3, 0, 0, e.createTime
  FROM T_ExcessShippingApproval e WHERE e.cogobuyNo LIKE 'ES-WX-%';
INSERT INTO WeixinApproval (uuid, url, email, approvalUserId, parent, parentId, createUserName, category, isSend, isDelete, createTime)
  SELECT 'wx-' || e.cogobuyNo, '/weixinApproval/excessShippingApproval_index', 'admin@company.example', (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         'T_ExcessShippingApproval', e.id, '员工', 'EXCESSSHIPPING', 1, 0, e.createTime
  FROM T_ExcessShippingApproval e WHERE e.cogobuyNo LIKE 'ES-WX-%';
-- a cost claim of this area's own at the assistant's node (admin), then the manager's (admin): confirmed from the mobile link
INSERT INTO T_CostApproval (serialNo, category, createUserId, createUserName, buName, departmentName, currencyName, rate, totalSum, status, isDelete, createTime, updateTime)
  VALUES ('CA-WX-001', 'daily', (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '电子事业部', '销售部', 'RMB', 1, 320, 'N', 0,
          '2026-05-03 09:00:00', '2026-05-03 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, approvalTime, isCurrent)
  SELECT 'T_CostApproval', c.id, 'COST', 'daily', 'start', '申请人提交', 'S', 1, c.createUserId, 1, c.createTime, c.createTime, 0 FROM T_CostApproval c WHERE c.serialNo='CA-WX-001';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, isCurrent)
  SELECT 'T_CostApproval', c.id, 'COST', 'daily', 'assistant', '助理确认', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'), 0, c.createTime, 1 FROM T_CostApproval c WHERE c.serialNo='CA-WX-001';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, isCurrent)
  SELECT 'T_CostApproval', c.id, 'COST', 'daily', 'manager', '部门经理', 'N', 3, (SELECT id FROM T_User WHERE userMail='admin@company.example'), 0, c.createTime, 0 FROM T_CostApproval c WHERE c.serialNo='CA-WX-001';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, createTime, isCurrent)
  SELECT 'T_CostApproval', c.id, 'COST', 'daily', 'done', '完成', 'E', 4, 0, c.createTime, 0 FROM T_CostApproval c WHERE c.serialNo='CA-WX-001';
INSERT INTO WeixinApproval (uuid, url, email, approvalUserId, parent, parentId, createUserName, totalSum, category, isSend, isDelete, createTime)
  SELECT 'wx-CA-WX-001', '/weixinApproval/costApproval_index', 'admin@company.example', (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         'T_CostApproval', c.id, '员工', 320, 'daily', 1, 0, c.createTime FROM T_CostApproval c WHERE c.serialNo='CA-WX-001';
-- direct purchase part numbers and an order (DirectPurchaseAction)
INSERT INTO DirectPurchaseInvCode (invCode, brand, price, currency, stock, mpq, moq, packing, icPackage, orderLeadWeek, remark, isActive, addTime, updateTime)
  VALUES ('WXDP-STM32F103', 'ST', 1.85, 'USD', 12000, 2500, 2500, 'Tray', 'LQFP48', 8, '现货', 1, '2026-05-01 09:00:00', '2026-05-01 09:00:00');
INSERT INTO DirectPurchaseInvCode (invCode, brand, price, currency, stock, mpq, moq, packing, icPackage, orderLeadWeek, remark, isActive, addTime, updateTime)
  VALUES ('WXDP-OLD-001', 'ST', 0.5, 'USD', 0, 1000, 1000, 'Reel', 'SOT23', 12, '停产', 0, '2026-04-01 09:00:00', '2026-04-01 09:00:00');
INSERT INTO DirectPurchaseOrder (company, invCode, createTime) VALUES ('深圳华星电子有限公司', 'WXDP-STM32F103', '2026-05-02 10:00:00');
-- a consignee (forwarder) request of the staff user waiting for admin, opened from its mobile link (CAForwarderApprovalForMobileAction)
INSERT INTO T_ForwarderInfo (cogobuyNo, u8ledger, customerCode, customerName, customerAbbName, deliverUnit, deliverAdd, contactName, officePhone,
    personMail, status, isDelete, submitPerson, submitPersonName, createTime)
  VALUES ('FW-WX-001', '196', 'C196-0008', '深圳华星电子有限公司', '华星电子', '华星电子香港收货处', '香港九龙观塘道 18 号', '陈明', '852-2345-6789',
    'chenming@huaxing.example', 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-05-06 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_ForwarderInfo', t.id, 'FORWARDER', 'def', 'start', '申请人提交', 'S', 1, t.submitPerson, 1, 0, t.createTime, t.createTime
  FROM T_ForwarderInfo t WHERE t.cogobuyNo = 'FW-WX-001';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_ForwarderInfo', t.id, 'FORWARDER', 'def', 'forwarder_admin', '收货单位审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'), 0, 1, t.createTime
  FROM T_ForwarderInfo t WHERE t.cogobuyNo = 'FW-WX-001';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_ForwarderInfo', t.id, 'FORWARDER', 'def', 'done', '完成', 'E', 3, 0, 0, t.createTime
  FROM T_ForwarderInfo t WHERE t.cogobuyNo = 'FW-WX-001';
INSERT INTO WeixinApproval (uuid, url, email, approvalUserId, parent, parentId, createUserName, category, isSend, isDelete, createTime)
  SELECT 'wx-seed-forwarder-001', '/weixinApproval/caForwarderApproval_index', 'admin@company.example', (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         'T_ForwarderInfo', t.id, '员工', 'FORWARDER', 1, 0, t.createTime
  FROM T_ForwarderInfo t WHERE t.cogobuyNo = 'FW-WX-001';
-- the product lines of customer C-AS-01 (code = line_customer) and the portal user's link to the first (CustomerReUserAction)
INSERT INTO CustomerReProductLine (custCode, code) VALUES ('C-AS-01', 'MCU_C-AS-01'), ('C-AS-01', 'PWR_C-AS-01');
INSERT INTO CustomerReUser (custProductLineCode, reUserType, email, weixinId, status)
  VALUES ('MCU_C-AS-01', 'buyer', 'vip@customer.example', 'wx-openid-vip', 'Normal');

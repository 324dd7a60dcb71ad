-- Seed rows of area approval-sales that need approver@company.example (seeded by
-- data-zz-approval-core.sql, which runs before this file): the records in their approval flows.
-- Each flow: created by staff (index 1, done), waiting on the approver (index 2, current), end (index 3).

-- sales orders (S_ORDER): SO-AS-001 waits at the PM step, SO-AS-002 at the CT step
INSERT INTO T_SalesOrder (salesOrderNo, purchaseOrderNo, ledger, customerCode, customerShortName, customerFullName, licensecode,
    currencyCode, currencyName, exchangeRate, taxRate, personName, personEmail, businessAttribute, totalTaxSum, totalSum,
    status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('SO-AS-001', 'PO-AS-001', '122', 'C-AS-01', '华星电子', '深圳华星电子有限公司', 'LIC-AS-01', 'RMB', '人民币', 1, 17,
    '员工', 'staff@company.example', 'A', 1170, 1000, 'N', 0,
    (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-03-10 09:00:00', '2026-03-10 09:00:00');
INSERT INTO T_SalesOrder (salesOrderNo, purchaseOrderNo, ledger, customerCode, customerShortName, customerFullName, licensecode,
    currencyCode, currencyName, exchangeRate, taxRate, personName, personEmail, businessAttribute, totalTaxSum, totalSum,
    status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('SO-AS-002', 'PO-AS-002', '122', 'C-AS-02', '蓝海科技', '蓝海科技有限公司', 'LIC-AS-02', 'RMB', '人民币', 1, 17,
    '员工', 'staff@company.example', 'B', 585, 500, 'N', 0,
    (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-03-11 09:00:00', '2026-03-11 09:00:00');
INSERT INTO T_SalesOrderDetail (salesOrderId, salesOrderNo, inventoryCode, inventoryName, quantity, unitPrice, taxUnitPrice, sum, taxSum, isDelete, rowNo)
  SELECT id, salesOrderNo, 'INV-AS-01', 'MCU芯片', 100, 10, 11.7, 1000, 1170, 0, 1 FROM T_SalesOrder WHERE salesOrderNo='SO-AS-001';
INSERT INTO T_SalesOrderDetail (salesOrderId, salesOrderNo, inventoryCode, inventoryName, quantity, unitPrice, taxUnitPrice, sum, taxSum, isDelete, rowNo)
  SELECT id, salesOrderNo, 'INV-AS-02', '电源模块', 50, 10, 11.7, 500, 585, 0, 1 FROM T_SalesOrder WHERE salesOrderNo='SO-AS-002';
-- SO-AS-003 is approved and imported into the ERP (isErp 1): its lines show in the order line list
INSERT INTO T_SalesOrder (salesOrderNo, purchaseOrderNo, ledger, customerCode, customerShortName, currencyCode, currencyName, personName, personEmail,
    totalTaxSum, totalSum, status, isDelete, isErp, createUserId, createUserName, createTime, updateTime)
  VALUES ('SO-AS-003', 'PO-AS-003', '122', 'C-AS-01', '华星电子', 'RMB', '人民币', '员工', 'staff@company.example', 2340, 2000, 'B', 0, 1,
    (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-03-09 09:00:00', '2026-03-09 09:00:00');
INSERT INTO T_SalesOrderDetail (salesOrderId, salesOrderNo, inventoryCode, inventoryName, productLineName, quantity, unitPrice, sum, isDelete, rowNo)
  SELECT id, salesOrderNo, m.code, m.name, 'MCU', 100, 10, 1000, 0, m.rowNo FROM T_SalesOrder,
    (VALUES ('INV-AS-01', 'MCU芯片', 1), ('INV-AS-03', 'MCU开发板', 2)) AS m(code, name, rowNo)
  WHERE salesOrderNo='SO-AS-003';
-- the order strategy price of INV-AS-01 for C-AS-01 is above the order's unit price
INSERT INTO T_SalesOrderTactics (customerCode, currencyCode, pn, price, licensecode, customerFullName, createDate)
  VALUES ('C-AS-01', 'RMB', 'INV-AS-01', 12, 'LIC-AS-01', '深圳华星电子有限公司', '2026-03-01 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_SalesOrder', o.id, 'S_ORDER', 'default', 'so_create', '创建', 'S', 1, (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, 0, o.createTime, o.createTime
  FROM T_SalesOrder o WHERE o.salesOrderNo LIKE 'SO-AS-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_SalesOrder', o.id, 'S_ORDER', 'default', CASE o.salesOrderNo WHEN 'SO-AS-001' THEN 'so_pm' ELSE 'so_ct' END,
    CASE o.salesOrderNo WHEN 'SO-AS-001' THEN 'PM审批' ELSE 'CT审批' END, 'N', 2,
    (SELECT id FROM T_User WHERE userMail='approver@company.example'), 0, 1, o.createTime
  FROM T_SalesOrder o WHERE o.salesOrderNo LIKE 'SO-AS-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_SalesOrder', o.id, 'S_ORDER', 'default', 'so_done', '完成', 'E', 3, 0, 0, o.createTime
  FROM T_SalesOrder o WHERE o.salesOrderNo LIKE 'SO-AS-%';

-- PRs (PR): PR-AS-001 waits at the CT step its creator chose, PR-AS-002 at the PM step
INSERT INTO T_PrApprovalMain (prNo, prType, ledger, productLineName, personEmail, vendor, saleOrderNo, ctSelect, currencyCode, currencyName,
    totalQuantity, totalSum, status, isDelete, isErp, createUserId, createUserName, createTime, updateTime)
  VALUES ('PR-AS-001', 'NS', '122', 'MCU', 'staff@company.example', '晶芯半导体', 'SO-AS-001', 'pr_ct', 'RMB', '人民币', 100, 800, 'N', 0, 0,
    (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-03-12 09:00:00', '2026-03-12 09:00:00');
INSERT INTO T_PrApprovalMain (prNo, prType, ledger, productLineName, personEmail, vendor, saleOrderNo, ctSelect, currencyCode, currencyName,
    totalQuantity, totalSum, status, isDelete, isErp, createUserId, createUserName, createTime, updateTime)
  VALUES ('PR-AS-002', 'NB', '122', '电源', 'staff@company.example', '华源电源', 'SO-AS-002', 'pr_ct', 'RMB', '人民币', 50, 400, 'N', 0, 0,
    (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-03-13 09:00:00', '2026-03-13 09:00:00');
INSERT INTO T_PrApprovalDetail (prId, inventoryCode, inventoryName, quantity, unitPrice, taxUnitPrice, sum, customer)
  SELECT id, 'INV-AS-01', 'MCU芯片', 100, 8, 9.36, 800, '华星电子' FROM T_PrApprovalMain WHERE prNo='PR-AS-001';
INSERT INTO T_PrApprovalDetail (prId, inventoryCode, inventoryName, quantity, unitPrice, taxUnitPrice, sum, customer)
  SELECT id, 'INV-AS-02', '电源模块', 50, 8, 9.36, 400, '蓝海科技' FROM T_PrApprovalMain WHERE prNo='PR-AS-002';
INSERT INTO T_PrInventorys (CalcDate, prMainId, brand, invCName, invCode, allStock, outStandingPo, outStandingSo, fcMonth1, fcMonth2)
  SELECT '2026-03-12 08:00:00', id, 'ST', 'MCU芯片', 'INV-AS-01', 30, 20, 40, 60, 60 FROM T_PrApprovalMain WHERE prNo='PR-AS-001';
INSERT INTO T_PrUpdateRecord (prId, context, createUserId, createUserName, createTime)
  SELECT id, '数量 80 改为 100', createUserId, createUserName, '2026-03-12 10:00:00' FROM T_PrApprovalMain WHERE prNo='PR-AS-001';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_PrApprovalMain', p.id, 'PR', 'default', 'pr_create', '创建', 'S', 1, (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, 0, p.createTime, p.createTime
  FROM T_PrApprovalMain p WHERE p.prNo LIKE 'PR-AS-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_PrApprovalMain', p.id, 'PR', 'default', CASE p.prNo WHEN 'PR-AS-001' THEN 'pr_ct' ELSE 'pr_pm' END,
    CASE p.prNo WHEN 'PR-AS-001' THEN 'CT审批' ELSE 'PM审批' END, 'N', 2,
    (SELECT id FROM T_User WHERE userMail='approver@company.example'), 0, 1, p.createTime
  FROM T_PrApprovalMain p WHERE p.prNo LIKE 'PR-AS-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_PrApprovalMain', p.id, 'PR', 'default', 'pr_done', '完成', 'E', 3, 0, 0, p.createTime
  FROM T_PrApprovalMain p WHERE p.prNo LIKE 'PR-AS-%';

-- excess-shipping approvals (EXCESSSHIPPING): ES-AS-001 for C-AS-01 waits on the approver
INSERT INTO T_ExcessShippingApproval (cogobuyNo, personEmail, licensecode, ledger, customerShortName, personName, customerCode, remark,
    currencyCode, currencyName, personCode, createUserName, status, isDelete, createTime, updateTime)
  VALUES ('ES-AS-001', 'staff@company.example', 'LIC-AS-01', '122', '华星电子', '员工', 'C-AS-01', '客户急需出货', 'RMB', '人民币', 'E-STAFF', '员工', 'N', 0,
    '2026-03-14 09:00:00', '2026-03-14 09:00:00');
INSERT INTO ExcessShippingApprovalDetail (isDelete, inventoryCode, mainId) SELECT 0, 'INV-AS-01', id FROM T_ExcessShippingApproval WHERE cogobuyNo='ES-AS-001';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_ExcessShippingApproval', e.id, 'EXCESSSHIPPING', 'default', 'es_create', '创建', 'S', 1, (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, 0, e.createTime, e.createTime
  FROM T_ExcessShippingApproval e WHERE e.cogobuyNo LIKE 'ES-AS-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_ExcessShippingApproval', e.id, 'EXCESSSHIPPING', 'default', 'es_sct', 'SCT审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='approver@company.example'), 0, 1, e.createTime
  FROM T_ExcessShippingApproval e WHERE e.cogobuyNo LIKE 'ES-AS-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_ExcessShippingApproval', e.id, 'EXCESSSHIPPING', 'default', 'es_done', '完成', 'E', 3, 0, 0, e.createTime
  FROM T_ExcessShippingApproval e WHERE e.cogobuyNo LIKE 'ES-AS-%';

-- vendor registrations (VENDOR): VR-AS-001 submitted (infoStatus 1) and waiting on the approver;
-- VR-AS-002 still a draft (infoStatus 0), so no list shows it
INSERT INTO T_VendorApprovalInfo (serialNo, type, enName, chName, webSite, address, foundedTime, employeeNum, product, customer, payTypeName,
    periodType, periodDays, currencyName, buName, infoStatus, status, isDelete, createdBy, createUserName, createdTime, updateTime)
  VALUES ('VR-AS-001', 'NET', 'Jingxin Semiconductor', '晶芯半导体', 'www.jingxin.example', '深圳市南山区', '2008', '300', 'MCU', '华星电子', '电汇',
    'NET', '30', '人民币', 'IC', 1, 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-03-15 09:00:00', '2026-03-15 09:00:00');
INSERT INTO T_VendorApprovalInfo (serialNo, type, enName, chName, infoStatus, status, isDelete, createdBy, createUserName, createdTime, updateTime)
  VALUES ('VR-AS-002', 'NET', 'Jingxin Draft', '晶芯草稿', 0, NULL, 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-03-16 09:00:00', '2026-03-16 09:00:00');
INSERT INTO T_VendorApprovalContact (infoId, name, tel) SELECT id, '李经理', '0755-1234567' FROM T_VendorApprovalInfo WHERE serialNo='VR-AS-001';
INSERT INTO T_VendorApprovalHistorySell (infoId, [value]) SELECT id, '2025年销售额 3000万' FROM T_VendorApprovalInfo WHERE serialNo='VR-AS-001';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_VendorApprovalInfo', v.id, 'VENDOR', 'default', 'vendor_create', '创建', 'S', 1, (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, 0, v.createdTime, v.createdTime
  FROM T_VendorApprovalInfo v WHERE v.serialNo = 'VR-AS-001';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_VendorApprovalInfo', v.id, 'VENDOR', 'default', 'vendor_pm', 'PM审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='approver@company.example'), 0, 1, v.createdTime
  FROM T_VendorApprovalInfo v WHERE v.serialNo = 'VR-AS-001';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_VendorApprovalInfo', v.id, 'VENDOR', 'default', 'vendor_done', '完成', 'E', 3, 0, 0, v.createdTime
  FROM T_VendorApprovalInfo v WHERE v.serialNo = 'VR-AS-001';

-- the area's menus under 系统管理, held by the administrator role; salesOrder_grossProfit is the right
-- to see the order lines' costs on the order page
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('APPROVALSALES', '销售采购审批', NULL, 'ONE', NULL, 7, (SELECT id FROM T_System WHERE name='系统管理'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  SELECT m.code, m.name, m.url, 'TWO', p.id, m.seq, p.systemId
  FROM (VALUES ('APPROVALSALES_SO', '订单审批', '/approval/salesOrder_allApproval', 1),
               ('APPROVALSALES_SO_P', '待审订单', '/approval/salesOrder_penddingApproval', 2),
               ('APPROVALSALES_PR', 'PR审批', '/approval/pr_allApproval', 3),
               ('APPROVALSALES_PR_P', '待审PR', '/approval/pr_penddingApproval', 4),
               ('APPROVALSALES_ES', '超额超期发货', '/approval/excessShipping_allApproval', 5),
               ('APPROVALSALES_ES_P', '待审超额发货', '/approval/excessShipping_penddingApproval', 6),
               ('APPROVALSALES_VENDOR', '供应商建档', '/approval/vendorApproval_allList', 7),
               ('APPROVALSALES_VENDOR_P', '待审供应商建档', '/approval/vendorApproval_penddingList', 8),
               ('APPROVALSALES_8D', '8D报告', '/approval/eightDReport_list', 9),
               ('APPROVALSALES_CACHANGE', '客户变更', '/approval/caChangeApproval_allApproval', 10),
               ('APPROVALSALES_CACHANGE_P', '待审客户变更', '/approval/caChangeApproval_penddingApproval', 11),
               ('APPROVALSALES_CA', '客户开户', '/approval/caApproval_allList', 12),
               ('APPROVALSALES_CA_P', '待审客户开户', '/approval/caApproval_penddingList', 13)) AS m(code, name, url, seq),
       T_Function p
  WHERE p.code = 'APPROVALSALES';
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  SELECT 'APPROVALSALES_SO_GP', '订单毛利', '/approval/salesOrder_grossProfit', 'FUNCTION', p.id, 1, p.systemId
  FROM T_Function p WHERE p.code = 'APPROVALSALES_SO';
INSERT INTO T_ReRoleFunction (roleId, functionId)
  SELECT r.id, f.id FROM T_Role r, T_Function f WHERE r.code = 'ADMIN' AND f.code LIKE 'APPROVALSALES%';

-- customer credit changes (CACHANGE): CC-AS-001 for 华星电子 asks for longer terms and waits on the approver
INSERT INTO T_CaChangeInfo (serial, companyName, customerCode, licenseNo, ledger, currencyName, credit, personName, payTypeName, payTypeDate,
    status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('CC-AS-001', '深圳华星电子有限公司', 'C-AS-01', 'LIC-AS-01', '122', '人民币', '50000', '员工', '月结', 30, 'N', 0,
    (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-03-17 09:00:00', '2026-03-17 09:00:00');
INSERT INTO T_CaChangeCredit (changeId, productLine, periodType, periodDays, [rowNum], changePeriodType, changePeriodDays)
  SELECT id, 'MCU', 'NET', '30', 1, 'NET', '60' FROM T_CaChangeInfo WHERE serial='CC-AS-001';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_CAChangeInfo', c.id, 'CACHANGE', 'default', 'cc_create', '创建', 'S', 1, (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, 0, c.createTime, c.createTime
  FROM T_CaChangeInfo c WHERE c.serial = 'CC-AS-001';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_CAChangeInfo', c.id, 'CACHANGE', 'default', 'cc_fin', '财务审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='approver@company.example'), 0, 1, c.createTime
  FROM T_CaChangeInfo c WHERE c.serial = 'CC-AS-001';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_CAChangeInfo', c.id, 'CACHANGE', 'default', 'cc_done', '完成', 'E', 3, 0, 0, c.createTime
  FROM T_CaChangeInfo c WHERE c.serial = 'CC-AS-001';

-- customer accounts (NEW_CA): CA-AS-001 for 华星电子 submitted (caStatus 1) and waiting on the approver at the PM step
INSERT INTO T_Cainfo (serial, type, ledger, companyName, companyEnName, licenseNo, currencyName, credit, caStatus, status, isDelete,
    createUserId, createUserName, createTime)
  VALUES ('CA-AS-001', 'NET', '122', '深圳华星电子有限公司', 'Huaxing Electronics', 'LIC-AS-01', '人民币', '50000', 1, 'N', 0,
    (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-03-18 09:00:00');
INSERT INTO T_Cacredit (productLine, caid, businessCompany, periodType, periodDays, clearingCurrency)
  SELECT 'MCU', id, '深圳华星电子有限公司', 'NET', '30', 'RMB' FROM T_Cainfo WHERE serial='CA-AS-001';
INSERT INTO T_Caledger (ledger, caid) SELECT '122', id FROM T_Cainfo WHERE serial='CA-AS-001';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_CAInfo', c.id, 'NEW_CA', 'default', 'ca_create', '创建', 'S', 1, (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, 0, c.createTime, c.createTime
  FROM T_Cainfo c WHERE c.serial = 'CA-AS-001';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_CAInfo', c.id, 'NEW_CA', 'default', 'newCa_pm', 'PM审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='approver@company.example'), 0, 1, c.createTime
  FROM T_Cainfo c WHERE c.serial = 'CA-AS-001';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_CAInfo', c.id, 'NEW_CA', 'default', 'ca_done', '完成', 'E', 3, 0, 0, c.createTime
  FROM T_Cainfo c WHERE c.serial = 'CA-AS-001';

-- PR, excess shipping, customer accounts, CA, vendors
-- the seeded PR lines were approved at the quantity asked (the PR import reads the approved quantity)
UPDATE T_PrApprovalDetail SET changeQuantity = quantity WHERE changeQuantity IS NULL
  AND prId IN (SELECT id FROM T_PrApprovalMain WHERE prNo LIKE 'PR-AS-%');
-- ES-AS-001 passes two approver steps (SCT, then finance) before its end, as the seeded EXCESSSHIPPING nodes give
UPDATE FlowApprovalProcess SET approvalIndex = 4 WHERE parent = 'T_ExcessShippingApproval' AND approvalStatus = 'es_done'
  AND parentId = (SELECT id FROM T_ExcessShippingApproval WHERE cogobuyNo = 'ES-AS-001');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_ExcessShippingApproval', e.id, 'EXCESSSHIPPING', 'default', 'es_fin', '财务审批', 'N', 3,
    (SELECT id FROM T_User WHERE userMail='approver@company.example'), 0, 0, e.createTime
  FROM T_ExcessShippingApproval e WHERE e.cogobuyNo = 'ES-AS-001';
-- the customer account opening flow (old approval model, type CA) of BU 审批测试事业部: the request (S, the creator
-- takes its place once submitted), the
-- approver's check, the ERP filing by the approver, done (E); its sales department
INSERT INTO T_Department (departmentCode, departmentName, buId, isDelete)
  VALUES ('ASD01', '审批销售部', (SELECT id FROM T_Bu WHERE name='审批测试事业部'), 0);
INSERT INTO T_Role (name, code, description, spUser, roleType) VALUES ('开户审批', 'AS_CA_CHECK', 'approves customer account openings', 0, '7');
INSERT INTO T_ReUserRole (userId, roleId)
  VALUES ((SELECT id FROM T_User WHERE userMail='approver@company.example'), (SELECT id FROM T_Role WHERE code='AS_CA_CHECK'));
INSERT INTO ApprovalConfig (typeCode, subCode, buId, isDelete) VALUES ('CA', 'as_ca', (SELECT id FROM T_Bu WHERE name='审批测试事业部'), 0);
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId)
  VALUES ('as_ca_done', '完成', 'CA', 'as_ca', 'E', NULL, NULL);
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId)
  VALUES ('as_ca_erp', 'ERP建档', 'CA', 'as_ca', 'N',
    (SELECT id FROM T_ApprovalStatus WHERE subCode='as_ca' AND approvalStatus='as_ca_done'), (SELECT id FROM T_Role WHERE code='AS_CA_CHECK'));
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId)
  VALUES ('as_ca_check', '开户审批', 'CA', 'as_ca', 'N',
    (SELECT id FROM T_ApprovalStatus WHERE subCode='as_ca' AND approvalStatus='as_ca_erp'), (SELECT id FROM T_Role WHERE code='AS_CA_CHECK'));
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId)
  VALUES ('as_ca_apply', '开户申请', 'CA', 'as_ca', 'S',
    (SELECT id FROM T_ApprovalStatus WHERE subCode='as_ca' AND approvalStatus='as_ca_check'), (SELECT id FROM T_Role WHERE code='AS_CA_CHECK'));
UPDATE T_ApprovalStatus SET prevStatusId = (SELECT s.id FROM T_ApprovalStatus s WHERE s.subCode='as_ca' AND s.nextStatusId = T_ApprovalStatus.id)
  WHERE subCode='as_ca';
-- sales orders, inquiries, returns, credit hold, 8D
-- the approver is also a U8 user (closes and changes imported orders in that name)
UPDATE T_User SET erpUserName = '审批人' WHERE userMail = 'approver@company.example';
-- the sales order flow (S_ORDER) of staff's orders on product lines MCU and 电源: the approver's PM step,
-- then the administrator's CT step (FlowApprovalDao.findAN: employee = the sales person's e-mail)
INSERT INTO T_ApprovalNode (type, employee, productLine, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'S_ORDER', 'staff@company.example', pl.name, n.nodeUser, n.nodeCode, n.nodeName, n.nodeSort
  FROM (VALUES ('MCU'), ('电源')) AS pl(name),
       (VALUES ('approver', 'so_pm', 'PM审批', 1.0), ('admin', 'so_ct', 'CT审批', 2.0)) AS n(nodeUser, nodeCode, nodeName, nodeSort);
-- the orders are stored under the ledger the screens' 122 stands for (SalesOrderApprovalAction.create stores conver1To5)
UPDATE T_SalesOrder SET ledger = '522' WHERE salesOrderNo IN ('SO-AS-001', 'SO-AS-002', 'SO-AS-003');
-- SO-AS-003 is in the U8 ledger: its order and lines there
UPDATE T_SalesOrder SET personCode = 'E-STAFF', depCode = 'D01', saleTypeCode = '01' WHERE salesOrderNo = 'SO-AS-003';
INSERT INTO B2BMASTER.SO_SOMain (u8ledger, cSOCode, cCusOrdCode, cCusCode, cSTCode, cexch_name, iExchRate, cPersonCode, cDepCode, dDate, cMaker)
  SELECT ledger, salesOrderNo, purchaseOrderNo, customerCode, saleTypeCode, currencyName, 1, personCode, depCode, createTime, createUserName
  FROM T_SalesOrder WHERE salesOrderNo = 'SO-AS-003';
UPDATE T_SalesOrder o SET erpId = (SELECT m.ID FROM B2BMASTER.SO_SOMain m WHERE m.cSOCode = o.salesOrderNo) WHERE salesOrderNo = 'SO-AS-003';
INSERT INTO B2BMASTER.SO_SODetails (ID, cSOCode, iRowNo, cInvCode, cInvName, iQuantity, iUnitPrice, iMoney)
  SELECT o.erpId, d.salesOrderNo, d.rowNo, d.inventoryCode, d.inventoryName, d.quantity, d.unitPrice, d.sum
  FROM T_SalesOrderDetail d JOIN T_SalesOrder o ON o.id = d.salesOrderId WHERE o.salesOrderNo = 'SO-AS-003';
UPDATE T_SalesOrderDetail d SET erpMid = (SELECT o.erpId FROM T_SalesOrder o WHERE o.id = d.salesOrderId) WHERE salesOrderNo = 'SO-AS-003';
-- its first line has shipped 40 (ERP dispatch lines)
INSERT INTO B2BMASTER.EOSR_OnlineDispatch (U8ledger, cDLCode, dDate, cSOCode, cExchName, cCusAbbName, cPersonName, cInvCode, cInvName, iQty)
  VALUES ('522', 'DL-AS-03', '2026-02-20 00:00:00', 'SO-AS-003', '人民币', '华星电子', '员工', 'INV-AS-01', 'MCU芯片', 40);
-- status flows of the return-purchase (RP) and credit hold (CH) requests: created, the flow approver's
-- step, done (ApprovalDao.addCurrentStatus starts a new request at the S step of its type)
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId, isDelete, createTime, updateTime)
  SELECT t.code || '_done', '完成', t.code, 'default', 'E', NULL, (SELECT id FROM T_Role WHERE code='FLOWAPPROVER'), 0, '2026-01-01 09:00:00', '2026-01-01 09:00:00'
  FROM (VALUES ('RP'), ('CH')) AS t(code);
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId, isDelete, createTime, updateTime)
  SELECT t.code || '_fin', '财务审批', t.code, 'default', 'N', (SELECT id FROM T_ApprovalStatus s WHERE s.typeCode=t.code AND s.approvalStatus=t.code || '_done'),
    (SELECT id FROM T_Role WHERE code='FLOWAPPROVER'), 0, '2026-01-01 09:00:00', '2026-01-01 09:00:00'
  FROM (VALUES ('RP'), ('CH')) AS t(code);
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId, isDelete, createTime, updateTime)
  SELECT t.code || '_create', '创建', t.code, 'default', 'S', (SELECT id FROM T_ApprovalStatus s WHERE s.typeCode=t.code AND s.approvalStatus=t.code || '_fin'),
    (SELECT id FROM T_Role WHERE code='FLOWAPPROVER'), 0, '2026-01-01 09:00:00', '2026-01-01 09:00:00'
  FROM (VALUES ('RP'), ('CH')) AS t(code);

-- Seed rows of the payment area: a buyer who raises payment requests, a controller and a finance user
-- who approve them (roles of the PMT flow), the BU, product line and vendor a request names, the
-- flow itself (ApprovalConfig -> sub code pmt_trading -> T_ApprovalStatus chain), one request waiting
-- for the controller, and the payment menus. Passwords: pmt123.
INSERT INTO T_User (userMail, userPass, nickName, name, enName, isDelete, userTypeId)
  VALUES ('pmtbuyer@company.example', 'bf1462ad3351fff30c238e67710edc42', 'pmtbuyer', '付款采购', 'Payment Buyer', 0, 1);
INSERT INTO T_User (userMail, userPass, nickName, name, enName, isDelete, userTypeId)
  VALUES ('pmtcontroller@company.example', 'bf1462ad3351fff30c238e67710edc42', 'pmtcontroller', '付款主管', 'Payment Controller', 0, 1);
INSERT INTO T_User (userMail, userPass, nickName, name, enName, isDelete, userTypeId)
  VALUES ('pmtfinance@company.example', 'bf1462ad3351fff30c238e67710edc42', 'pmtfinance', '付款财务', 'Payment Finance', 0, 1);

-- roleType 0 = customer service (the requester), 7 = group executive (one approver for every BU)
INSERT INTO T_Role (name, code, description, spUser, roleType) VALUES ('付款申请', 'PMT_CS', 'raises payment requests', 0, '0');
INSERT INTO T_Role (name, code, description, spUser, roleType) VALUES ('付款Controller', 'PMT_CT', 'approves payment requests', 0, '7');
INSERT INTO T_Role (name, code, description, spUser, roleType) VALUES ('付款财务', 'PMT_CW', 'pays approved requests', 0, '7');
INSERT INTO T_ReUserRole (userId, roleId) VALUES ((SELECT id FROM T_User WHERE userMail='pmtbuyer@company.example'), (SELECT id FROM T_Role WHERE code='PMT_CS'));
INSERT INTO T_ReUserRole (userId, roleId) VALUES ((SELECT id FROM T_User WHERE userMail='pmtcontroller@company.example'), (SELECT id FROM T_Role WHERE code='PMT_CT'));
INSERT INTO T_ReUserRole (userId, roleId) VALUES ((SELECT id FROM T_User WHERE userMail='pmtfinance@company.example'), (SELECT id FROM T_Role WHERE code='PMT_CW'));

-- BU 1 is SSH by convention (its flows get the ssh_ prefix); payments here go through BU Trading
INSERT INTO T_Bu (name) SELECT 'SSH' WHERE NOT EXISTS (SELECT 1 FROM T_Bu WHERE name='SSH');
INSERT INTO T_Bu (name) VALUES ('PMT Trading');
INSERT INTO T_ProductLine (name, buId, ledger, checked) VALUES ('PMT Memory', (SELECT id FROM T_Bu WHERE name='PMT Trading'), 'PMT01', 0);
INSERT INTO T_Vendor (code, name) VALUES ('PMTV01', 'Acme Components');

-- the flow of BU Trading: request (S) -> controller -> finance (payment_cw) -> done (E)
INSERT INTO ApprovalConfig (typeCode, subCode, isDelete) VALUES ('PMT', 'pmt_trading', 0);
INSERT INTO ApprovalConfigBu (approvalConfigId, buId, buName, typeCode, subCode)
  VALUES ((SELECT id FROM ApprovalConfig WHERE subCode='pmt_trading'), (SELECT id FROM T_Bu WHERE name='PMT Trading'), 'PMT Trading', 'PMT', 'pmt_trading');
INSERT INTO ApprovalConfigProductLine (approvalConfigId, productLineId, productLineName, typeCode, subCode)
  VALUES ((SELECT id FROM ApprovalConfig WHERE subCode='pmt_trading'), (SELECT id FROM T_ProductLine WHERE name='PMT Memory'), 'PMT Memory', 'PMT', 'pmt_trading');
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId)
  VALUES ('payment_done', '完成', 'PMT', 'pmt_trading', 'E', NULL, NULL);
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId)
  VALUES ('payment_cw', '财务付款', 'PMT', 'pmt_trading', 'N',
    (SELECT id FROM T_ApprovalStatus WHERE subCode='pmt_trading' AND approvalStatus='payment_done'), (SELECT id FROM T_Role WHERE code='PMT_CW'));
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId)
  VALUES ('payment_ct', 'Controller审批', 'PMT', 'pmt_trading', 'N',
    (SELECT id FROM T_ApprovalStatus WHERE subCode='pmt_trading' AND approvalStatus='payment_cw'), (SELECT id FROM T_Role WHERE code='PMT_CT'));
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId)
  VALUES ('payment_cs', '付款申请', 'PMT', 'pmt_trading', 'S',
    (SELECT id FROM T_ApprovalStatus WHERE subCode='pmt_trading' AND approvalStatus='payment_ct'), (SELECT id FROM T_Role WHERE code='PMT_CS'));
UPDATE T_ApprovalStatus SET prevStatusId = (SELECT s.id FROM T_ApprovalStatus s WHERE s.subCode='pmt_trading' AND s.nextStatusId = T_ApprovalStatus.id)
  WHERE subCode='pmt_trading';

-- a request the buyer raised, signed by him and waiting for the controller
INSERT INTO T_Payment (seriesNum, paymentName, type, status, isDelete, approvalType, subCode, vendorId, vendorName, vendorBankName,
    bankAccount, bankName, bussinessUnitId, bussinessUnit, inventoryClassId, inventoryClass, ledger, payCompanyName, paymentType,
    sumprice, currency, notes, checkUsers, createTime, updateTime, paymentTime, createUser, userId)
  VALUES ('PMT-SEED-0001', 'Acme Components seed', 'N', 'N', 0, 'PMT', 'pmt_trading',
    (SELECT id FROM T_Vendor WHERE code='PMTV01'), 'Acme Components', 'Acme Components', '6222000011112222', 'Bank of Example',
    (SELECT id FROM T_Bu WHERE name='PMT Trading'), 'PMT Trading', (SELECT id FROM T_ProductLine WHERE name='PMT Memory'), 'PMT Memory',
    'PMT01', 'Braverel Trading', '电汇', 12500.00, 'RMB', 'deposit for memory parts', '付款采购',
    '2026-03-02 09:00:00', '2026-03-02 09:00:00', '2026-03-02 09:00:00',
    (SELECT id FROM T_User WHERE userMail='pmtbuyer@company.example'), (SELECT id FROM T_User WHERE userMail='pmtbuyer@company.example'));
INSERT INTO T_ApprovalPL (paymentId, productLineId, productLine, approvaled)
  VALUES ((SELECT id FROM T_Payment WHERE seriesNum='PMT-SEED-0001'), (SELECT id FROM T_ProductLine WHERE name='PMT Memory'), 'PMT Memory', '0');
INSERT INTO Approval (parent, parentId, apprIndex, approvalStatusId, statusKey, notes, flag, typeCode, subCode, userRoleId, approvalUserId,
    approvaled, approvalTime, isCurrent, onlyView, status, createTime)
  SELECT 'T_Payment', p.id, 1, s.id, s.approvalStatus, s.notes, s.flag, 'PMT', 'pmt_trading', s.roleId,
    (SELECT id FROM T_User WHERE userMail='pmtbuyer@company.example'), '1', '2026-03-02 09:00:00', '0', '0', 'N', '2026-03-02 09:00:00'
  FROM T_Payment p, T_ApprovalStatus s WHERE p.seriesNum='PMT-SEED-0001' AND s.subCode='pmt_trading' AND s.approvalStatus='payment_cs';
INSERT INTO Approval (parent, parentId, apprIndex, approvalStatusId, statusKey, notes, flag, typeCode, subCode, userRoleId, approvalUserId,
    approvaled, isCurrent, onlyView, status, createTime)
  SELECT 'T_Payment', p.id, 2, s.id, s.approvalStatus, s.notes, s.flag, 'PMT', 'pmt_trading', s.roleId,
    (SELECT id FROM T_User WHERE userMail='pmtcontroller@company.example'), '0', '1', '0', 'N', '2026-03-02 09:00:00'
  FROM T_Payment p, T_ApprovalStatus s WHERE p.seriesNum='PMT-SEED-0001' AND s.subCode='pmt_trading' AND s.approvalStatus='payment_ct';
INSERT INTO Approval (parent, parentId, apprIndex, approvalStatusId, statusKey, notes, flag, typeCode, subCode, userRoleId, approvalUserId,
    approvaled, isCurrent, onlyView, status, createTime)
  SELECT 'T_Payment', p.id, 3, s.id, s.approvalStatus, s.notes, s.flag, 'PMT', 'pmt_trading', s.roleId,
    (SELECT id FROM T_User WHERE userMail='pmtfinance@company.example'), '0', '0', '0', 'N', '2026-03-02 09:00:00'
  FROM T_Payment p, T_ApprovalStatus s WHERE p.seriesNum='PMT-SEED-0001' AND s.subCode='pmt_trading' AND s.approvalStatus='payment_cw';
INSERT INTO Approval (parent, parentId, apprIndex, approvalStatusId, statusKey, notes, flag, typeCode, subCode, userRoleId, approvalUserId,
    approvaled, isCurrent, onlyView, status, createTime)
  SELECT 'T_Payment', p.id, 4, s.id, s.approvalStatus, s.notes, s.flag, 'PMT', 'pmt_trading', NULL,
    NULL, '0', '0', '0', 'N', '2026-03-02 09:00:00'
  FROM T_Payment p, T_ApprovalStatus s WHERE p.seriesNum='PMT-SEED-0001' AND s.subCode='pmt_trading' AND s.approvalStatus='payment_done';
INSERT INTO T_ApprovalLog (parent, parentId, approvalUserId, action, notes, approvalTime)
  SELECT 'T_Payment', id, createUser, 'done', '创建付款审批', '2026-03-02 09:00:00' FROM T_Payment WHERE seriesNum='PMT-SEED-0001';

-- menus: a payment menu on the home system beside the approval overview
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('PMT', '付款审批', NULL, 'ONE', NULL, 5, (SELECT id FROM T_System WHERE name='首页'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('PMT_CREATE', '新建付款申请', '/payment/paymentApproval_showCreate', 'TWO', (SELECT id FROM T_Function WHERE code='PMT'), 1, (SELECT id FROM T_System WHERE name='首页'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('PMT_PENDDING', '待我审批', '/payment/paymentApproval_listPendding', 'TWO', (SELECT id FROM T_Function WHERE code='PMT'), 2, (SELECT id FROM T_System WHERE name='首页'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('PMT_ALL', '全部付款申请', '/payment/paymentApproval_listAll', 'TWO', (SELECT id FROM T_Function WHERE code='PMT'), 3, (SELECT id FROM T_System WHERE name='首页'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('PMT_STOCK', '库存查询', '/payment/stock_index', 'TWO', (SELECT id FROM T_Function WHERE code='PMT'), 4, (SELECT id FROM T_System WHERE name='首页'));
INSERT INTO T_ReRoleFunction (roleId, functionId)
  SELECT r.id, f.id FROM T_Role r, T_Function f WHERE r.code IN ('ADMIN', 'PMT_CS', 'PMT_CT', 'PMT_CW') AND f.code IN ('PMT', 'PMT_CREATE', 'PMT_PENDDING', 'PMT_ALL', 'PMT_STOCK');
INSERT INTO T_ReRoleFunction (roleId, functionId)
  SELECT r.id, f.id FROM T_Role r, T_Function f WHERE r.code IN ('PMT_CS', 'PMT_CT', 'PMT_CW') AND f.code IN ('HOME', 'HOME_INDEX');

-- ERP receipts of vendor PMTV01 in ledger PMT01 that payment requests can name
INSERT INTO B2BMASTER.RdRecordForPayment (ledger, recordCode, recordDate, vendorCode, inventoryClass, quantity, priceIn, priceOut, sellNum, stockNum)
  VALUES ('PMT01', 'RD-PMT-001', '2026-02-10', 'PMTV01', 'PMT Memory', 100, 25.00, 31.00, 60, 40);
INSERT INTO B2BMASTER.RdRecordForPayment (ledger, recordCode, recordDate, vendorCode, inventoryClass, quantity, priceIn, priceOut, sellNum, stockNum)
  VALUES ('PMT01', 'RD-PMT-002', '2026-02-20', 'PMTV01', 'PMT Memory', 200, 12.50, 16.00, 150, 50);

-- stock in hand from vendor PMTV01 (shown with the payment requests that pay for it)
INSERT INTO v_stock (mid, erpId, inventoryCode, quantity, batchNo, purchaseOrderNo, invoiceDate, invoiceNo, remarks, vendorId,
    remainQuantity, warehouseName, ledger, originalTaxUnitPrice, originalTaxSum, vendorName)
  VALUES ('PMT01-RD-PMT-001-1', 9001, 'MEM-DDR4-8G', 100, 'B2602', 'PO-PMT-01', '2026-02-10', 'INV-PMT-01', NULL,
    (SELECT id FROM T_Vendor WHERE code='PMTV01'), 40, 'Shanghai', 'PMT01', 29.25, 2925.00, 'Acme Components');
INSERT INTO v_stock (mid, erpId, inventoryCode, quantity, batchNo, purchaseOrderNo, invoiceDate, invoiceNo, remarks, vendorId,
    remainQuantity, warehouseName, ledger, originalTaxUnitPrice, originalTaxSum, vendorName)
  VALUES ('PMT01-RD-PMT-002-1', 9002, 'MEM-DDR4-16G', 200, 'B2602', 'PO-PMT-02', '2026-02-20', 'INV-PMT-02', NULL,
    (SELECT id FROM T_Vendor WHERE code='PMTV01'), 50, 'Shanghai', 'PMT01', 14.63, 2926.00, 'Acme Components');

-- what the request form offers: the vendor in ledger PMT01 with its bank, a currency, a paying company
INSERT INTO T_VendorLedger (ledger, vendorCode, vendorName) VALUES ('PMT01', 'PMTV01', 'Acme Components');
INSERT INTO T_VendorBank (vendorId, account, bank) VALUES ((SELECT id FROM T_Vendor WHERE code='PMTV01'), '6222000011112222', 'Bank of Example');
INSERT INTO T_Currency (currencyName, code, isForeign, isDelete) SELECT '人民币', 'RMB', 0, 0 WHERE NOT EXISTS (SELECT 1 FROM T_Currency WHERE code='RMB');
INSERT INTO T_PayCompany (name) VALUES ('Braverel Trading PMT');
INSERT INTO VendorLedgerBank (vendorCode, vendorName, ledger, unit, bankName, bankAccount)
  VALUES ('PMTV01', 'Acme Components', 'PMT01', 'Acme Components Ltd', 'Bank of Example', '6222000011112222');

-- a request that went through the whole flow and was paid
INSERT INTO T_Payment (seriesNum, paymentName, type, status, isDelete, approvalType, subCode, vendorId, vendorName, vendorBankName,
    bankAccount, bankName, bussinessUnitId, bussinessUnit, inventoryClassId, inventoryClass, ledger, payCompanyName, paymentType,
    sumprice, currency, notes, checkUsers, approvalUsers, createTime, updateTime, paymentTime, paidTime, createUser, userId)
  VALUES ('PMT-SEED-0002', 'Acme Components paid', 'N', 'B', 0, 'PMT', 'pmt_trading',
    (SELECT id FROM T_Vendor WHERE code='PMTV01'), 'Acme Components', 'Acme Components', '6222000011112222', 'Bank of Example',
    (SELECT id FROM T_Bu WHERE name='PMT Trading'), 'PMT Trading', (SELECT id FROM T_ProductLine WHERE name='PMT Memory'), 'PMT Memory',
    'PMT01', 'Braverel Trading PMT', '电汇', 2500.00, 'RMB', 'receipt RD-PMT-001', '付款采购', '付款主管  付款财务',
    '2026-02-12 09:00:00', '2026-02-14 16:00:00', '2026-02-12 09:00:00', '2026-02-14 16:00:00',
    (SELECT id FROM T_User WHERE userMail='pmtbuyer@company.example'), (SELECT id FROM T_User WHERE userMail='pmtbuyer@company.example'));
INSERT INTO T_ApprovalPL (paymentId, productLineId, productLine, approvaled)
  VALUES ((SELECT id FROM T_Payment WHERE seriesNum='PMT-SEED-0002'), (SELECT id FROM T_ProductLine WHERE name='PMT Memory'), 'PMT Memory', '1');
INSERT INTO Approval (parent, parentId, apprIndex, approvalStatusId, statusKey, notes, flag, typeCode, subCode, userRoleId, approvalUserId,
    approvaled, approvalTime, isCurrent, onlyView, status, createTime)
  SELECT 'T_Payment', p.id,
    CASE s.approvalStatus WHEN 'payment_cs' THEN 1 WHEN 'payment_ct' THEN 2 WHEN 'payment_cw' THEN 3 ELSE 4 END,
    s.id, s.approvalStatus, s.notes, s.flag, 'PMT', 'pmt_trading', s.roleId,
    (SELECT u.id FROM T_User u WHERE u.userMail = CASE s.approvalStatus WHEN 'payment_cs' THEN 'pmtbuyer@company.example'
       WHEN 'payment_ct' THEN 'pmtcontroller@company.example' WHEN 'payment_cw' THEN 'pmtfinance@company.example' END),
    CASE s.approvalStatus WHEN 'payment_done' THEN '0' ELSE '1' END, '2026-02-14 16:00:00',
    CASE s.approvalStatus WHEN 'payment_done' THEN '1' ELSE '0' END, '0', 'N', '2026-02-12 09:00:00'
  FROM T_Payment p, T_ApprovalStatus s WHERE p.seriesNum='PMT-SEED-0002' AND s.subCode='pmt_trading';
INSERT INTO T_PayRecord (paymentId, ledger, recordCode) SELECT id, 'PMT01', 'RD-PMT-001' FROM T_Payment WHERE seriesNum='PMT-SEED-0002';

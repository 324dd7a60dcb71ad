-- Seed rows of area admin-sales: a customer with a VIP user, orders, an inquiry, a quotation and a
-- dispatch (invoice) with their details, 
-- The rows that refer to core's seed (users, roles, systems) are in data-zz-admin-sales.sql.
INSERT INTO T_Customer (customerCode, status, fullName, shortName) VALUES ('SALES-C01', 1, '销售测试客户有限公司', '销售测试');
INSERT INTO T_Customer (customerCode, status, fullName, shortName) VALUES ('SALES-C02', 1, '销售对账二号有限公司', '对账二号');
INSERT INTO T_VipUser (email, password, name, companyName, customerId, status, isDelete, isActive)
  VALUES ('salesvip@customer.example', 'x', '销售客户', '销售测试客户有限公司', (SELECT id FROM T_Customer WHERE customerCode='SALES-C01'), 2, 0, 1);

-- orders: one passed verification (status 1) with two details, one not passed (status 2)
INSERT INTO T_Order ([all], companyName, currency, saleOrderNo, invoiceDate, verifyStatus, totalTaxSum, totalQuantity, vipUserId, createTime)
  VALUES (0, '销售测试客户有限公司', 'RMB', 'SO-SALES-001', '2026-03-02 00:00:00', 1, 350.0, 30,
          (SELECT id FROM T_VipUser WHERE email='salesvip@customer.example'), '2026-03-02 09:00:00');
INSERT INTO T_OrderDetail (orderId, partNo, partName, quantity, unitPrice, taxSum, rowNo, expectDate)
  VALUES ((SELECT id FROM T_Order WHERE saleOrderNo='SO-SALES-001'), 'PN-SALES-A', '电容', 10, 10.0, 100.0, 1, '2026-03-20 00:00:00');
INSERT INTO T_OrderDetail (orderId, partNo, partName, quantity, unitPrice, taxSum, rowNo, expectDate)
  VALUES ((SELECT id FROM T_Order WHERE saleOrderNo='SO-SALES-001'), 'PN-SALES-B', '电阻', 20, 12.5, 250.0, 2, '2026-03-25 00:00:00');
INSERT INTO T_Order ([all], companyName, currency, saleOrderNo, invoiceDate, verifyStatus, totalTaxSum, totalQuantity, vipUserId, createTime)
  VALUES (0, '销售测试客户有限公司', 'RMB', 'SO-SALES-002', '2026-03-05 00:00:00', 1, 80.0, 8,
          (SELECT id FROM T_VipUser WHERE email='salesvip@customer.example'), '2026-03-05 09:00:00');
INSERT INTO T_OrderDetail (orderId, partNo, partName, quantity, unitPrice, taxSum, rowNo)
  VALUES ((SELECT id FROM T_Order WHERE saleOrderNo='SO-SALES-002'), 'PN-SALES-A', '电容', 8, 10.0, 80.0, 1);
-- an order the order-update test marks as not passed
INSERT INTO T_Order ([all], companyName, currency, saleOrderNo, invoiceDate, verifyStatus, totalTaxSum, totalQuantity, vipUserId, createTime)
  VALUES (0, '销售测试客户有限公司', 'USD', 'SO-SALES-REJECT', '2026-02-01 00:00:00', 1, 10.0, 1,
          (SELECT id FROM T_VipUser WHERE email='salesvip@customer.example'), '2026-02-01 09:00:00');
INSERT INTO T_OrderDetail (orderId, partNo, partName, quantity, unitPrice, taxSum, rowNo)
  VALUES ((SELECT id FROM T_Order WHERE saleOrderNo='SO-SALES-REJECT'), 'PN-SALES-C', '电感', 1, 10.0, 10.0, 1);

-- inventory, masters the quotation form lists
INSERT INTO T_InventoryClass (code, name, level, isDelete) VALUES ('SALES-IC', '销售测试类', 1, 0);
INSERT INTO T_Inventory (partNo, cinvName, inventoryClassId) VALUES ('PN-SALES-A', '电容', (SELECT id FROM T_InventoryClass WHERE code='SALES-IC'));
INSERT INTO T_Inventory (partNo, cinvName, inventoryClassId) VALUES ('PN-SALES-B', '电阻', (SELECT id FROM T_InventoryClass WHERE code='SALES-IC'));
INSERT INTO T_Currency (currencyName, code, isForeign, isDelete) VALUES ('人民币(销售)', 'SALES-RMB', 0, 0);
INSERT INTO T_ShippingType (shippingCode, shippingName, isDelete) VALUES ('SALES-SHIP', '快递(销售)', 0);
INSERT INTO T_PayType (name) VALUES ('月结(销售)');
INSERT INTO T_SupplierInfo (supplierCode, status, fullName, shortName) VALUES ('SALES-S01', 1, '销售测试供应商', '销售供应商');

-- inquiries: one open (status 0) with two parts, one the update test closes
INSERT INTO T_Inquiry (code, vipUserId, companyName, count, status, replyStatus, createTime, updateTime)
  VALUES ('INQ-SALES-001', (SELECT id FROM T_VipUser WHERE email='salesvip@customer.example'), '销售测试客户有限公司', 2, 0, 0, '2026-03-01 10:00:00', '2026-03-01 10:00:00');
INSERT INTO T_InquiryDetail (inquiryId, inventoryCode, quantity, expectDate)
  VALUES ((SELECT id FROM T_Inquiry WHERE code='INQ-SALES-001'), 'PN-SALES-A', 100, '2026-04-01 00:00:00');
INSERT INTO T_InquiryDetail (inquiryId, inventoryCode, quantity, expectDate)
  VALUES ((SELECT id FROM T_Inquiry WHERE code='INQ-SALES-001'), 'PN-SALES-B', 50, '2026-04-01 00:00:00');
INSERT INTO T_Inquiry (code, vipUserId, companyName, count, status, replyStatus, createTime, updateTime)
  VALUES ('INQ-SALES-UPD', (SELECT id FROM T_VipUser WHERE email='salesvip@customer.example'), '销售测试客户有限公司', 1, 0, 0, '2026-02-01 10:00:00', '2026-02-01 10:00:00');
INSERT INTO T_InquiryDetail (inquiryId, inventoryCode, quantity)
  VALUES ((SELECT id FROM T_Inquiry WHERE code='INQ-SALES-UPD'), 'PN-SALES-A', 5);

-- quotations: one answering the first inquiry, one the delete test removes
INSERT INTO T_Quotation (code, vipUserId, companyName, inquiryId, count, createTime, updateTime, validDate, isDelete, currency, shippingType, payType)
  VALUES ('Q-SALES-001', (SELECT id FROM T_VipUser WHERE email='salesvip@customer.example'), '销售测试客户有限公司',
          (SELECT id FROM T_Inquiry WHERE code='INQ-SALES-001'), 2, '2026-03-03 10:00:00', '2026-03-03 10:00:00', '2099-12-31 00:00:00', 0, 'RMB', '快递', '月结');
INSERT INTO T_QuotationDetail (validPartNo, privilegePartNo, validCustomerPartNo, quotationId, rowNo, inventoryCode, inventoryName, quantity, unitPrice, dispatchDay)
  VALUES (0, 0, 0, (SELECT id FROM T_Quotation WHERE code='Q-SALES-001'), 1, 'PN-SALES-A', '电容', 100, 0.5, 7);
INSERT INTO T_QuotationDetail (validPartNo, privilegePartNo, validCustomerPartNo, quotationId, rowNo, inventoryCode, inventoryName, quantity, unitPrice, dispatchDay)
  VALUES (0, 0, 0, (SELECT id FROM T_Quotation WHERE code='Q-SALES-001'), 2, 'PN-SALES-B', '电阻', 50, 0.2, 7);
INSERT INTO T_Quotation (code, vipUserId, companyName, count, createTime, updateTime, validDate, isDelete)
  VALUES ('Q-SALES-DEL', (SELECT id FROM T_VipUser WHERE email='salesvip@customer.example'), '销售测试客户有限公司', 0, '2026-01-03 10:00:00', '2026-01-03 10:00:00', '2026-01-31 00:00:00', 0);

-- ERP online dispatch lines: two customers in March 2026, one line without ledger (not listed)
INSERT INTO B2BMASTER.EOSR_OnlineDispatch (U8ledger, cDLCode, dDate, cSOCode, cExchName, cCusAbbName, cPersonName, cInvCode, cInvCName, cInvName, iQty, iUnitPrice, iMoney, iNatUnitPrice, iNatMoney, iNatSum, NatMoneyRMB, NatMoneyUSD)
  VALUES ('001', 'DL-SALES-001', '2026-03-10 00:00:00', 'SO-SALES-001', '人民币', '销售测试', '张三', 'PN-SALES-A', '销售测试类', '电容', 10, 10, 100, 10, 100, 113, 113, 0);
INSERT INTO B2BMASTER.EOSR_OnlineDispatch (U8ledger, cDLCode, dDate, cSOCode, cExchName, cCusAbbName, cPersonName, cInvCode, cInvCName, cInvName, iQty, iUnitPrice, iMoney, iNatUnitPrice, iNatMoney, iNatSum, NatMoneyRMB, NatMoneyUSD)
  VALUES ('001', 'DL-SALES-002', '2026-03-12 00:00:00', 'SO-SALES-002', '美元', '销售二号', '李四', 'PN-SALES-B', '销售测试类', '电阻', 20, 1, 20, 7, 140, 140, 0, 20);
INSERT INTO B2BMASTER.EOSR_OnlineDispatch (U8ledger, cDLCode, dDate, cSOCode, cExchName, cCusAbbName, cPersonName, cInvCode, cInvName, iQty, NatMoneyRMB, NatMoneyUSD)
  VALUES (NULL, 'DL-SALES-003', '2026-03-12 00:00:00', 'SO-SALES-002', '人民币', '销售二号', '李四', 'PN-SALES-B', '电阻', 1, 999, 0);

-- dispatches (invoices screen): one paid and fully detailed, one unpaid (status 0) and partly
INSERT INTO T_Dispatch (dispatchNumber, dispatchDate, quantity, sum, customerId, status, isCogobuy, [all], currencyId, ledger)
  VALUES ('DN-SALES-001', '2026-03-10 00:00:00', 30, 350.0, (SELECT id FROM T_Customer WHERE customerCode='SALES-C01'), 1, 1, 0,
          (SELECT id FROM T_Currency WHERE code='SALES-RMB'), '001');
INSERT INTO T_DispatchDetail (payment, dispatchId, orderNo, inventoryCode, quantity, unitPrice, taxUnitPrice, taxSum, inventoryName)
  VALUES (0, (SELECT id FROM T_Dispatch WHERE dispatchNumber='DN-SALES-001'), 'SO-SALES-001', 'PN-SALES-A', 10, 10.0, 10.0, 100.0, '电容');
INSERT INTO T_DispatchDetail (payment, dispatchId, orderNo, inventoryCode, quantity, unitPrice, taxUnitPrice, taxSum, inventoryName)
  VALUES (0, (SELECT id FROM T_Dispatch WHERE dispatchNumber='DN-SALES-001'), 'SO-SALES-001', 'PN-SALES-B', 20, 12.5, 12.5, 250.0, '电阻');
INSERT INTO T_Dispatch (dispatchNumber, dispatchDate, quantity, sum, customerId, status, isCogobuy, [all], currencyId, ledger)
  VALUES ('DN-SALES-002', '2026-03-15 00:00:00', 8, 200.0, (SELECT id FROM T_Customer WHERE customerCode='SALES-C01'), 0, 1, 0,
          (SELECT id FROM T_Currency WHERE code='SALES-RMB'), '001');
INSERT INTO T_DispatchDetail (payment, dispatchId, orderNo, inventoryCode, quantity, unitPrice, taxUnitPrice, taxSum, inventoryName)
  VALUES (0, (SELECT id FROM T_Dispatch WHERE dispatchNumber='DN-SALES-002'), 'SO-SALES-002', 'PN-SALES-A', 8, 10.0, 10.0, 80.0, '电容');

-- a check sheet (statement of account) of the first dispatch's lines, in the customer's batch
INSERT INTO T_CheckSheetBatch (customerId, createTime, updateTime)
  VALUES ((SELECT id FROM T_Customer WHERE customerCode='SALES-C01'), '2026-03-20 10:00:00', '2026-03-20 10:00:00');
INSERT INTO T_CheckSheet (customerId, currencyId, checkSheetBatchId, payDate, sum, remarks, createdAt)
  VALUES ((SELECT id FROM T_Customer WHERE customerCode='SALES-C01'), (SELECT id FROM T_Currency WHERE code='SALES-RMB'),
          (SELECT id FROM T_CheckSheetBatch WHERE customerId=(SELECT id FROM T_Customer WHERE customerCode='SALES-C01')),
          '2026-04-30 00:00:00', 350.0, '三月对账', '2026-03-20 10:00:00');
INSERT INTO T_CheckSheetDetail (checkSheetId, dispatchDetailId, taxSum, isDelete)
  SELECT (SELECT id FROM T_CheckSheet WHERE remarks='三月对账'), d.id, d.taxSum, 0
  FROM T_DispatchDetail d JOIN T_Dispatch h ON d.dispatchId = h.id WHERE h.dispatchNumber = 'DN-SALES-001';
-- a check sheet of the second customer, whose detail the update test deletes
INSERT INTO T_CheckSheetBatch (customerId, createTime, updateTime)
  VALUES ((SELECT id FROM T_Customer WHERE customerCode='SALES-C02'), '2026-03-21 10:00:00', '2026-03-21 10:00:00');
INSERT INTO T_CheckSheet (customerId, checkSheetBatchId, payDate, sum, remarks, createdAt)
  VALUES ((SELECT id FROM T_Customer WHERE customerCode='SALES-C02'),
          (SELECT id FROM T_CheckSheetBatch WHERE customerId=(SELECT id FROM T_Customer WHERE customerCode='SALES-C02')),
          '2026-04-30 00:00:00', 80.0, '二号对账', '2026-03-21 10:00:00');
INSERT INTO T_CheckSheetDetail (checkSheetId, dispatchDetailId, taxSum, isDelete)
  SELECT (SELECT id FROM T_CheckSheet WHERE remarks='二号对账'), d.id, d.taxSum, 0
  FROM T_DispatchDetail d JOIN T_Dispatch h ON d.dispatchId = h.id WHERE h.dispatchNumber = 'DN-SALES-002';
-- a receipt of the first customer against the first dispatch (payments screen)
INSERT INTO VPayment (mid, vouchDate, currencyId, exchangeRate, coVouchType, dispatchNo, coVouchNo, amountF, preAmountF, approachType, remarks, customerId)
  VALUES ('SALES-PAY-1', '2026-03-25 00:00:00', (SELECT id FROM T_Currency WHERE code='SALES-RMB'), 1, '收款单', 'DN-SALES-001', 'RV-SALES-001', 350.0, 0, '电汇', '三月货款',
          (SELECT id FROM T_Customer WHERE customerCode='SALES-C01'));

-- ERP accounts the invoice and receipt application screens list
INSERT INTO B2BMASTER.ua_account (cAcc_id, cAcc_Name, cUnitName, cogobuyflag) VALUES ('522', '账套522', 'Example Unit G', 'invoice,receipt');
INSERT INTO B2BMASTER.ua_account (cAcc_id, cAcc_Name, cUnitName, cogobuyflag) VALUES ('146', '账套146', 'Example Unit N', 'invoice');
-- invoice applications: two dispatch lines waiting (status 0), one application submitted (serial
-- INV-SALES-0001, not yet invoiced), one the move-back test returns to waiting (INV-SALES-0002)
INSERT INTO T_ApplyInvoice (dispatchNumber, dispatchDate, erpLicensecode, erpCustomerCode, erpCustomerName, erpPersonName, erpSaleTypeName, inventoryCode, inventoryName, quantity, taxUnitPrice, taxSum, taxRate, ledger, status, orderPerson)
  VALUES ('DN-SALES-AI1', '2026-03-10 00:00:00', 'LIC-SALES', 'SALES-C01', '销售测试客户有限公司', '张三', '国内销售', 'PN-SALES-A', '电容', 10, 11.7, 117.0, 17.0, '522', 0, '王五');
INSERT INTO T_ApplyInvoice (dispatchNumber, dispatchDate, erpLicensecode, erpCustomerCode, erpCustomerName, erpPersonName, erpSaleTypeName, inventoryCode, inventoryName, quantity, taxUnitPrice, taxSum, taxRate, ledger, status, orderPerson)
  VALUES ('DN-SALES-AI2', '2026-03-11 00:00:00', 'LIC-SALES', 'SALES-C01', '销售测试客户有限公司', '张三', '国外销售', 'PN-SALES-B', '电阻', 5, 11.7, 58.5, 17.0, '522', 0, '王五');
INSERT INTO T_ApplyInvoice (dispatchNumber, dispatchDate, erpLicensecode, erpCustomerName, erpSaleTypeName, inventoryCode, quantity, taxUnitPrice, taxSum, taxRate, ledger, status, serial, applyDate, proposer, invoice, unit)
  VALUES ('DN-SALES-AI3', '2026-03-05 00:00:00', 'LIC-SALES', '销售测试客户有限公司', '国内销售', 'PN-SALES-A', 4, 11.7, 46.8, 17.0, '522', 1, 'INV-SALES-0001', '2026-03-15 10:00:00', '管理员', 0, 'Example Unit G');
INSERT INTO T_ApplyInvoice (dispatchNumber, dispatchDate, erpLicensecode, erpCustomerName, erpSaleTypeName, inventoryCode, quantity, taxUnitPrice, taxSum, taxRate, ledger, status, serial, applyDate, proposer, invoice, unit)
  VALUES ('DN-SALES-AI4', '2026-03-06 00:00:00', 'LIC-SALES', '销售测试客户有限公司', '国内销售', 'PN-SALES-B', 2, 11.7, 23.4, 17.0, '522', 1, 'INV-SALES-0002', '2026-03-16 10:00:00', '管理员', 0, 'Example Unit G');
-- receipt applications: a foreign-sale line waiting (status 0), an application submitted (serial
-- REC-SALES-0001), one the move-back test returns to waiting (REC-SALES-0002)
INSERT INTO T_ApplyReceipt (dispatchNumber, dispatchDate, erpLicensecode, erpCustomerName, erpSaleTypeName, inventoryCode, quantity, taxUnitPrice, taxSum, ledger, status, orderPerson)
  VALUES ('DN-SALES-AR1', '2026-03-10 00:00:00', 'LIC-SALES', '销售测试客户有限公司', '国外销售', 'PN-SALES-A', 10, 10.0, 100.0, '522', 0, '王五');
INSERT INTO T_ApplyReceipt (dispatchNumber, dispatchDate, erpLicensecode, erpCustomerName, erpSaleTypeName, inventoryCode, quantity, taxUnitPrice, taxSum, ledger, status, orderPerson)
  VALUES ('DN-SALES-AR9', '2026-03-10 00:00:00', 'LIC-SALES', '销售测试客户有限公司', '国内销售', 'PN-SALES-A', 10, 10.0, 100.0, '522', 0, '王五');
INSERT INTO T_ApplyReceipt (dispatchNumber, dispatchDate, erpLicensecode, erpCustomerName, erpSaleTypeName, inventoryCode, quantity, taxUnitPrice, taxSum, ledger, status, serial, applyDate, proposer, receipt)
  VALUES ('DN-SALES-AR2', '2026-03-05 00:00:00', 'LIC-SALES', '销售测试客户有限公司', '国外销售', 'PN-SALES-B', 3, 10.0, 30.0, '522', 1, 'REC-SALES-0001', '2026-03-15 10:00:00', '管理员', 0);
INSERT INTO T_ApplyReceipt (dispatchNumber, dispatchDate, erpLicensecode, erpCustomerName, erpSaleTypeName, inventoryCode, quantity, taxUnitPrice, taxSum, ledger, status, serial, applyDate, proposer, receipt)
  VALUES ('DN-SALES-AR3', '2026-03-06 00:00:00', 'LIC-SALES', '销售测试客户有限公司', '国外销售', 'PN-SALES-B', 2, 10.0, 20.0, '522', 1, 'REC-SALES-0002', '2026-03-16 10:00:00', '管理员', 0);

-- sales people: the administrator's mail is 张三's (the sales data pages show 张三's lines)
INSERT INTO B2BMASTER.SalesPerson (personCode, personName, email) VALUES ('P-SALES-01', '张三', 'admin@company.example');
INSERT INTO B2BMASTER.SalesPerson (personCode, personName, email) VALUES ('P-SALES-02', '李四', 'staff@company.example');
-- ERP order lines: one partly shipped, one fully shipped (not outstanding), one of another sales person
INSERT INTO B2BMASTER.EOSR_OutstandingOrder (iTaxRate, iExchRate, U8ledger, cSOCode, dDate, cCusCode, cCusName, cPersonName, cInvCode, cInvName, iQuantity, iShippedQty, cExchName, iTaxUnitPrice, dPreDate)
  VALUES (17, 1, '001', 'SO-SALES-001', '2026-03-02 00:00:00', 'SALES-C01', '销售测试客户有限公司', '张三', 'PN-SALES-B', '电阻', 20, 5, '人民币', 12.5, '2026-03-25 00:00:00');
INSERT INTO B2BMASTER.EOSR_OutstandingOrder (iTaxRate, iExchRate, U8ledger, cSOCode, dDate, cCusCode, cCusName, cPersonName, cInvCode, cInvName, iQuantity, iShippedQty, cExchName, iTaxUnitPrice)
  VALUES (17, 1, '001', 'SO-SALES-001', '2026-03-02 00:00:00', 'SALES-C01', '销售测试客户有限公司', '张三', 'PN-SALES-A', '电容', 10, 10, '人民币', 10);
INSERT INTO B2BMASTER.EOSR_OutstandingOrder (iTaxRate, iExchRate, U8ledger, cSOCode, dDate, cCusCode, cCusName, cPersonName, cInvCode, cInvName, iQuantity, iShippedQty, cExchName, iTaxUnitPrice)
  VALUES (17, 1, '001', 'SO-SALES-002', '2026-03-05 00:00:00', 'SALES-C02', '销售对账二号有限公司', '李四', 'PN-SALES-A', '电容', 8, 0, '人民币', 10);
-- ERP receivables: two open documents and one settled of the first customer, one of 李四's customer
INSERT INTO B2BMASTER.EOSR_CustAR (U8ledger, cDocNo, dDate, cDLCode, cCusCode, cCusName, licensecode, cPersonName, cExchName, iSum, iRemainAmt, dDueDate)
  VALUES ('001', 'AR-SALES-001', '2026-03-10 00:00:00', 'DL-SALES-001', 'SALES-C01', '销售测试客户有限公司', 'LIC-SALES', '张三', '人民币', 113, 113, '2026-04-10 00:00:00');
INSERT INTO B2BMASTER.EOSR_CustAR (U8ledger, cDocNo, dDate, cDLCode, cCusCode, cCusName, licensecode, cPersonName, cExchName, iSum, iRemainAmt, dDueDate)
  VALUES ('001', 'AR-SALES-002', '2026-03-15 00:00:00', 'DL-SALES-004', 'SALES-C01', '销售测试客户有限公司', 'LIC-SALES', '张三', '人民币', 200, 50, '2026-04-15 00:00:00');
INSERT INTO B2BMASTER.EOSR_CustAR (U8ledger, cDocNo, dDate, cDLCode, cCusCode, cCusName, licensecode, cPersonName, cExchName, iSum, iRemainAmt, dDueDate)
  VALUES ('001', 'AR-SALES-003', '2026-02-15 00:00:00', 'DL-SALES-005', 'SALES-C01', '销售测试客户有限公司', 'LIC-SALES', '张三', '人民币', 90, 0, '2026-03-15 00:00:00');
INSERT INTO B2BMASTER.EOSR_CustAR (U8ledger, cDocNo, dDate, cDLCode, cCusCode, cCusName, licensecode, cPersonName, cExchName, iSum, iRemainAmt, dDueDate)
  VALUES ('001', 'AR-SALES-004', '2026-03-12 00:00:00', 'DL-SALES-002', 'SALES-C02', '销售对账二号有限公司', 'LIC-SALES-2', '李四', '人民币', 140, 140, '2026-04-12 00:00:00');

-- uploaded SanDisk order files: an older one and the latest, with the latest's orders, new orders and
-- new shipments; a file of another vendor the cancel test removes
INSERT INTO T_UploadOrderFile (name, path, vendor, date, userName) VALUES ('sandisk-0301.xls', 'upload/sandisk-0301.xls', 'SANDISK', '2026-03-01 09:00:00', 'admin');
INSERT INTO T_UploadOrderFile (name, path, vendor, date, userName) VALUES ('sandisk-0308.xls', 'upload/sandisk-0308.xls', 'SANDISK', '2026-03-08 09:00:00', 'admin');
INSERT INTO T_UploadOrder (fileId, matnr, bstnk, vbeln, opqty, netpr, currency, shqty, sstat, ddat, amount)
  VALUES ((SELECT id FROM T_UploadOrderFile WHERE name='sandisk-0308.xls'), 'SDSD-16G', 'PO-SALES-1', 'VB-001', '100', '3.5', 'USD', '40', 'B', '2026-03-08', '350');
INSERT INTO T_UploadOrder (fileId, matnr, bstnk, vbeln, opqty, netpr, currency, shqty, sstat, ddat, amount)
  VALUES ((SELECT id FROM T_UploadOrderFile WHERE name='sandisk-0308.xls'), 'SDSD-32G', 'PO-SALES-2', 'VB-002', '50', '6', 'USD', '0', 'A', '2026-03-08', '300');
INSERT INTO T_UploadOrderNewOrder (fileId, matnr, bstnk, vbeln, opqty, currency, amount)
  VALUES ((SELECT id FROM T_UploadOrderFile WHERE name='sandisk-0308.xls'), 'SDSD-32G', 'PO-SALES-2', 'VB-002', '50', 'USD', '300');
INSERT INTO T_UploadOrderNewShipment (fileId, matnr, bstnk, vbeln, maintDate)
  VALUES ((SELECT id FROM T_UploadOrderFile WHERE name='sandisk-0308.xls'), 'SDSD-16G', 'PO-SALES-1', 'VB-001', '2026-03-08 09:00:00');
INSERT INTO T_UploadOrderFile (name, path, vendor, date, userName) VALUES ('cancel-me.xls', 'upload/cancel-me.xls', 'SALES-OTHER', '2026-03-09 09:00:00', 'admin');
INSERT INTO T_UploadOrder (fileId, matnr, bstnk, vbeln) VALUES ((SELECT id FROM T_UploadOrderFile WHERE name='cancel-me.xls'), 'X-1', 'PO-X', 'VB-X');

-- product lines of the two business units whose stock records the record import replays
INSERT INTO T_ProductLine (name, buId, ledger, checked) VALUES ('销售导入线SSH', 1, '001', 0);
INSERT INTO T_ProductLine (name, buId, ledger, checked) VALUES ('销售导入线CTI', 2, '001', 0);
-- the rows of the latest SanDisk file as uploaded (an upload compares the next file with them)
INSERT INTO T_UploadOrderPrimary (fileId, kunnr, name1, matnr, bstnk, vbeln, posnr, orqty, opqty, netpr, currency, shqty, sstat)
  VALUES ((SELECT id FROM T_UploadOrderFile WHERE name='sandisk-0308.xls'), 'K1', '深圳', 'SDSD-16G', 'PO-SALES-1', 'VB-001', '10', '100', '100', '3.5', 'USD', '40', 'B');
INSERT INTO T_UploadOrderPrimary (fileId, kunnr, name1, matnr, bstnk, vbeln, posnr, orqty, opqty, netpr, currency, shqty, sstat)
  VALUES ((SELECT id FROM T_UploadOrderFile WHERE name='sandisk-0308.xls'), 'K1', '深圳', 'SDSD-32G', 'PO-SALES-2', 'VB-002', '10', '50', '50', '6', 'USD', '0', 'A');
-- invoice lines the apply tests submit (one wholly, one in part), and a submitted one to mark invoiced
INSERT INTO T_ApplyInvoice (dispatchNumber, dispatchDate, erpLicensecode, erpCustomerName, erpSaleTypeName, inventoryCode, quantity, taxUnitPrice, taxSum, unitPrice, sum, tax, taxRate, ledger, status)
  VALUES ('DN-SALES-AI5', '2026-03-12 00:00:00', 'LIC-SALES', '申请测试客户', '国内销售', 'PN-SALES-A', 6, 11.7, 70.2, 10, 60, 10.2, 17.0, '522', 0);
INSERT INTO T_ApplyInvoice (dispatchNumber, dispatchDate, erpLicensecode, erpCustomerName, erpSaleTypeName, inventoryCode, quantity, taxUnitPrice, taxSum, unitPrice, sum, tax, taxRate, ledger, status, serial, applyDate, proposer, invoice, unit)
  VALUES ('DN-SALES-AI6', '2026-03-06 00:00:00', 'LIC-SALES', '申请测试客户', '国内销售', 'PN-SALES-B', 2, 11.7, 23.4, 10, 20, 3.4, 17.0, '522', 1, 'INV-SALES-0003', '2026-03-16 10:00:00', '管理员', 0, 'Example Unit G');
-- receipt lines the apply tests submit, and a submitted one to mark as receipted
INSERT INTO T_ApplyReceipt (dispatchNumber, dispatchDate, erpLicensecode, erpCustomerName, erpSaleTypeName, inventoryCode, quantity, taxUnitPrice, taxSum, unitPrice, sum, tax, taxRate, ledger, status)
  VALUES ('DN-SALES-AR4', '2026-03-12 00:00:00', 'LIC-SALES', '收据测试客户', '国外销售', 'PN-SALES-A', 4, 10, 40, 10, 40, 0, 0, '522', 0);
INSERT INTO T_ApplyReceipt (dispatchNumber, dispatchDate, erpLicensecode, erpCustomerName, erpSaleTypeName, inventoryCode, quantity, taxUnitPrice, taxSum, unitPrice, sum, tax, taxRate, ledger, status, serial, applyDate, proposer, receipt)
  VALUES ('DN-SALES-AR5', '2026-03-06 00:00:00', 'LIC-SALES', '收据测试客户', '国外销售', 'PN-SALES-B', 2, 10, 20, 10, 20, 0, 0, '522', 1, 'REC-SALES-0003', '2026-03-16 10:00:00', '管理员', 0);
-- a VAT invoice of the first customer with one line
INSERT INTO T_Vat (invoiceNo, invoiceDate, customerId, sum, tax, taxSum, remark)
  VALUES ('VAT-SALES-001', '2026-03-20 00:00:00', (SELECT id FROM T_Customer WHERE customerCode='SALES-C01'), 100, 13, 113, '三月发票');
INSERT INTO T_VatDetail (vatId, name, model, unit, quantity, unitPrice, sum, taxRate, taxSum)
  VALUES ((SELECT id FROM T_Vat WHERE invoiceNo='VAT-SALES-001'), '电容', 'PN-SALES-A', '个', 10, 10, 100, 13, 113);

-- stock records of the CTI product line's part: a receipt of 10 at 2.5 and a sale of 4 taken from it
INSERT INTO T_InventoryClassLedger (code, name, ledger, inventoryClassId, isMain) VALUES ('SALES-ICL', '销售测试类', '001', (SELECT id FROM T_InventoryClass WHERE code='SALES-IC'), '1');
INSERT INTO T_ProductLineInventoryClass (productLineId, inventoryClassLedgerId, ledger)
  VALUES ((SELECT id FROM T_ProductLine WHERE name='销售导入线CTI'), (SELECT id FROM T_InventoryClassLedger WHERE code='SALES-ICL'), '001');
INSERT INTO T_InventoryLedger (partNo, name, ledger, inventoryClassLedgerId) VALUES ('PN-SALES-RD', '导入测试料', '001', (SELECT id FROM T_InventoryClassLedger WHERE code='SALES-ICL'));
INSERT INTO IRdRecord (ledger, erpId, vouchType, rdType, createdAt, customer, currencyId, quantity)
  VALUES ('001', 900001, '01', '01', '2026-03-01 00:00:00', NULL, (SELECT id FROM T_Currency WHERE code='SALES-RMB'), 10);
INSERT INTO IRdRecords (ledger, erpId, inventoryCode, quantity, unitcost, sum, recordId, splitStatus)
  VALUES ('001', 900001, 'PN-SALES-RD', 10, 2.5, 25, (SELECT id FROM IRdRecord WHERE erpId=900001), '0');
INSERT INTO IRdRecord (ledger, erpId, vouchType, rdType, createdAt, customer, currencyId, quantity)
  VALUES ('001', 900002, '32', '01', '2026-03-05 00:00:00', 'SALES-C01', (SELECT id FROM T_Currency WHERE code='SALES-RMB'), 4);
INSERT INTO IRdRecords (ledger, erpId, inventoryCode, quantity, unitcost, sum, recordId, splitStatus, costSource)
  VALUES ('001', 900002, 'PN-SALES-RD', 4, 10, 40, (SELECT id FROM IRdRecord WHERE erpId=900002), '0',
          (SELECT CAST(id AS VARCHAR) || ',4' FROM IRdRecords WHERE erpId=900001));

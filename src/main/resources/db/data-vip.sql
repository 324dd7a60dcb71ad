-- Seed rows of area vip: a customer, its VIP portal user (log-in: cookies vipUserId = the user's id,
-- vipPassword = the stored MD5 of "vip123"), and the inquiries, quotations and orders the portal shows.
INSERT INTO T_Customer (customerCode, status, fullName, shortName, updateTime)
  VALUES ('VIPC001', 1, 'Vip Portal Trading Co.', 'VipTrading', GETDATE());
INSERT INTO T_VipUser (email, password, name, mobile, officePhone, companyName, licensecode, customerId, status,
  isDelete, isActive, loginTimes, registerDate)
  VALUES ('vip@customer.example', 'bada256fc800d8de50e51da5c1db2a3f', 'Vip Buyer', '13800000001', '0755-1000001',
  'Vip Portal Trading Co.', 'LIC-VIP-001', (SELECT id FROM T_Customer WHERE customerCode='VIPC001'), 2, 0, 1, 1,
  GETDATE());
-- a registered user not yet linked to a customer (status 1)
INSERT INTO T_VipUser (email, password, name, companyName, status, isDelete, isActive, loginTimes, registerDate)
  VALUES ('newvip@customer.example', 'bada256fc800d8de50e51da5c1db2a3f', 'New Vip', 'New Vip Co.', 1, 0, 1, 0,
  GETDATE());

INSERT INTO T_Inventory (partNo, cinvName) VALUES ('VIP-PART-1', 'Vip capacitor 10uF');
INSERT INTO T_Inventory (partNo, cinvName) VALUES ('VIP-PART-2', 'Vip resistor 1k');

INSERT INTO T_Inquiry (code, vipUserId, companyName, licensecode, count, status, replyStatus, createTime, updateTime,
  remarks)
  VALUES ('XVIP00001', (SELECT id FROM T_VipUser WHERE email='vip@customer.example'), 'Vip Portal Trading Co.',
  'LIC-VIP-001', 2, 0, 0, DATEADD('DAY', -3, GETDATE()), DATEADD('DAY', -3, GETDATE()), 'first inquiry');
INSERT INTO T_InquiryDetail (inquiryId, inventoryCode, quantity, expectDate)
  VALUES ((SELECT id FROM T_Inquiry WHERE code='XVIP00001'), 'VIP-PART-1', 1000, DATEADD('DAY', 30, GETDATE()));
INSERT INTO T_InquiryDetail (inquiryId, inventoryCode, quantity, expectDate)
  VALUES ((SELECT id FROM T_Inquiry WHERE code='XVIP00001'), 'VIP-PART-2', 500, DATEADD('DAY', 30, GETDATE()));
INSERT INTO T_Inquiry (code, vipUserId, companyName, licensecode, count, status, replyStatus, createTime, updateTime,
  remarks)
  VALUES ('XVIP00002', (SELECT id FROM T_VipUser WHERE email='vip@customer.example'), 'Vip Portal Trading Co.',
  'LIC-VIP-001', 1, 1, 0, DATEADD('DAY', -2, GETDATE()), DATEADD('DAY', -2, GETDATE()), 'withdrawn inquiry');
INSERT INTO T_InquiryDetail (inquiryId, inventoryCode, quantity, expectDate)
  VALUES ((SELECT id FROM T_Inquiry WHERE code='XVIP00002'), 'VIP-PART-2', 20, DATEADD('DAY', 20, GETDATE()));

-- a running quotation (valid, no order yet) and one already ordered
INSERT INTO T_Quotation (code, vipUserId, companyName, inquiryId, count, createTime, updateTime, validDate, isDelete,
  status, currency, shippingType, payType, remarks)
  VALUES ('BVIP00001', (SELECT id FROM T_VipUser WHERE email='vip@customer.example'), 'Vip Portal Trading Co.',
  (SELECT id FROM T_Inquiry WHERE code='XVIP00001'), 2, DATEADD('DAY', -1, GETDATE()), DATEADD('DAY', -1, GETDATE()),
  DATEADD('DAY', 30, GETDATE()), 0, 0, 'RMB', 'Express', 'Cash', 'running quotation');
INSERT INTO T_QuotationDetail (quotationId, rowNo, inventoryCode, inventoryName, quantity, unit, unitPrice, expectDate,
  validPartNo, privilegePartNo, validCustomerPartNo)
  VALUES ((SELECT id FROM T_Quotation WHERE code='BVIP00001'), 1, 'VIP-PART-1', 'Vip capacitor 10uF', 1000, 'PCS',
  0.12, DATEADD('DAY', 30, GETDATE()), 1, 0, 0);
INSERT INTO T_QuotationDetail (quotationId, rowNo, inventoryCode, inventoryName, quantity, unit, unitPrice, expectDate,
  validPartNo, privilegePartNo, validCustomerPartNo)
  VALUES ((SELECT id FROM T_Quotation WHERE code='BVIP00001'), 2, 'VIP-PART-2', 'Vip resistor 1k', 500, 'PCS',
  0.05, DATEADD('DAY', 30, GETDATE()), 1, 0, 0);
INSERT INTO T_Quotation (code, vipUserId, companyName, count, createTime, updateTime, validDate, isDelete, status,
  saleOrderNo, currency, remarks)
  VALUES ('BVIP00002', (SELECT id FROM T_VipUser WHERE email='vip@customer.example'), 'Vip Portal Trading Co.', 1,
  DATEADD('DAY', -10, GETDATE()), DATEADD('DAY', -10, GETDATE()), DATEADD('DAY', 20, GETDATE()), 0, 2, 'SOVIP0001',
  'RMB', 'ordered quotation');
INSERT INTO T_QuotationDetail (quotationId, rowNo, inventoryCode, inventoryName, quantity, unit, unitPrice, validPartNo,
  privilegePartNo, validCustomerPartNo)
  VALUES ((SELECT id FROM T_Quotation WHERE code='BVIP00002'), 1, 'VIP-PART-2', 'Vip resistor 1k', 200, 'PCS', 0.05, 1,
  0, 0);

-- the customer's sales order, already in ERP
INSERT INTO T_SalesOrder (salesOrderNo, purchaseOrderNo, ledger, customerCode, customerShortName, customerFullName,
  licensecode, currencyName, payType, shippingType, totalTaxSum, totalSum, status, isDelete, isErp, createTime,
  updateTime, [all])
  VALUES ('SOVIP0001', 'PO-VIP-0001', '001', 'VIPC001', 'VipTrading', 'Vip Portal Trading Co.', 'LIC-VIP-001', 'RMB',
  'Cash', 'Express', 11.70, 10.00, 'E', 0, 1, DATEADD('DAY', -9, GETDATE()), DATEADD('DAY', -9, GETDATE()), 1);
INSERT INTO T_SalesOrderDetail (salesOrderId, salesOrderNo, inventoryCode, inventoryName, quantity, taxUnitPrice,
  unitPrice, taxSum, sum, rowNo, isDelete)
  VALUES ((SELECT id FROM T_SalesOrder WHERE salesOrderNo='SOVIP0001'), 'SOVIP0001', 'VIP-PART-2', 'Vip resistor 1k',
  200, 0.0585, 0.05, 11.70, 10.00, 1, 0);

-- the portal copy of that order (T_Order), which showByVIp reads
INSERT INTO T_Order (licensecode, companyName, currency, shippingType, payType, saleOrderNo, cogoOrderNo, invoiceDate,
  verifyStatus, totalTaxSum, totalShipQuantity, totalQuantity, maker, vipUserId, quotationId, createTime, updateTime,
  [all])
  VALUES ('LIC-VIP-001', 'Vip Portal Trading Co.', 'RMB', 'Express', 'Cash', 'SOVIP0001', 'P6CA1',
  DATEADD('DAY', -9, GETDATE()), 0, 10.00, 0, 200, 'Vip Buyer',
  (SELECT id FROM T_VipUser WHERE email='vip@customer.example'), (SELECT id FROM T_Quotation WHERE code='BVIP00002'),
  DATEADD('DAY', -9, GETDATE()), DATEADD('DAY', -9, GETDATE()), 0);
INSERT INTO T_OrderDetail (orderId, partNo, quantity, unitPrice, taxUnitPrice, sum, tax, taxSum, partName, rowNo)
  VALUES ((SELECT id FROM T_Order WHERE saleOrderNo='SOVIP0001'), 'VIP-PART-2', 200, 0.05, 0.0585, 10.00, 1.70, 11.70,
  'Vip resistor 1k', 1);

-- a second linked user (status 3) whose portal the writing tests use, with its own running quotation
INSERT INTO T_VipUser (email, password, name, mobile, officePhone, companyName, licensecode, customerId, status,
  isDelete, isActive, loginTimes, registerDate)
  VALUES ('vip2@customer.example', 'bada256fc800d8de50e51da5c1db2a3f', 'Vip Buyer Two', '13800000002', '0755-1000002',
  'Vip Portal Trading Co.', 'LIC-VIP-001', (SELECT id FROM T_Customer WHERE customerCode='VIPC001'), 3, 0, 1, 1,
  GETDATE());
INSERT INTO T_Quotation (code, vipUserId, companyName, count, createTime, updateTime, validDate, isDelete, status,
  currency, remarks)
  VALUES ('BVIP00003', (SELECT id FROM T_VipUser WHERE email='vip2@customer.example'), 'Vip Portal Trading Co.', 1,
  DATEADD('DAY', -1, GETDATE()), DATEADD('DAY', -1, GETDATE()), DATEADD('DAY', 15, GETDATE()), 0, 0, 'RMB',
  'quotation to order');
INSERT INTO T_QuotationDetail (quotationId, rowNo, inventoryCode, inventoryName, quantity, unit, unitPrice, expectDate,
  validPartNo, privilegePartNo, validCustomerPartNo)
  VALUES ((SELECT id FROM T_Quotation WHERE code='BVIP00003'), 1, 'VIP-PART-1', 'Vip capacitor 10uF', 300, 'PCS',
  0.12, DATEADD('DAY', 15, GETDATE()), 1, 0, 0);
INSERT INTO T_Inquiry (code, vipUserId, companyName, licensecode, count, status, replyStatus, createTime, updateTime)
  VALUES ('XVIP00003', (SELECT id FROM T_VipUser WHERE email='vip2@customer.example'), 'Vip Portal Trading Co.',
  'LIC-VIP-001', 1, 0, 0, DATEADD('DAY', -1, GETDATE()), DATEADD('DAY', -1, GETDATE()));
INSERT INTO T_InquiryDetail (inquiryId, inventoryCode, quantity, expectDate)
  VALUES ((SELECT id FROM T_Inquiry WHERE code='XVIP00003'), 'VIP-PART-1', 50, DATEADD('DAY', 10, GETDATE()));

-- ERP dispatches of the customer: DL 9001 (two rows) and DL 9002 of ledger 001
INSERT INTO B2BMASTER.DispatchListVip (detailId, ledger, dispatchNo, [date], currency, orderNo, licensecode, customerCode,
  customerName, customerAddress, customerPerson, paymentManner, paymentTerms, shipmentTerms, shipCompany, shipAddress,
  shipPerson, shipPhone, inventoryCode, inventoryName, quantity, unitPrice, [sum])
  VALUES (9001, '001', 'DLVIP0001', DATEADD('DAY', -5, GETDATE()), 'RMB', 'SOVIP0001', 'LIC-VIP-001', 'VIPC001',
  'Vip Portal Trading Co.', '1 Harbour Road', 'Vip Buyer', 'T/T', '30 days', 'EXW', 'Fast Freight', '2 Dock Street',
  'Mr. Ship', '0755-2000001', 'VIP-PART-2', 'Vip resistor 1k', 120, 0.0585, 7.02);
INSERT INTO B2BMASTER.DispatchListVip (detailId, ledger, dispatchNo, [date], currency, orderNo, licensecode, customerCode,
  customerName, customerAddress, customerPerson, paymentManner, paymentTerms, shipmentTerms, shipCompany, shipAddress,
  shipPerson, shipPhone, inventoryCode, inventoryName, quantity, unitPrice, [sum])
  VALUES (9001, '001', 'DLVIP0001', DATEADD('DAY', -5, GETDATE()), 'RMB', 'SOVIP0001', 'LIC-VIP-001', 'VIPC001',
  'Vip Portal Trading Co.', '1 Harbour Road', 'Vip Buyer', 'T/T', '30 days', 'EXW', 'Fast Freight', '2 Dock Street',
  'Mr. Ship', '0755-2000001', 'VIP-PART-1', 'Vip capacitor 10uF', 80, 0.14, 11.20);
INSERT INTO B2BMASTER.DispatchListVip (detailId, ledger, dispatchNo, [date], currency, orderNo, licensecode, customerCode,
  customerName, customerAddress, customerPerson, paymentManner, paymentTerms, shipmentTerms, shipCompany, shipAddress,
  shipPerson, shipPhone, inventoryCode, inventoryName, quantity, unitPrice, [sum])
  VALUES (9002, '001', 'DLVIP0002', DATEADD('DAY', -1, GETDATE()), 'RMB', 'SOVIP0001', 'LIC-VIP-001', 'VIPC001',
  'Vip Portal Trading Co.', '1 Harbour Road', 'Vip Buyer', 'T/T', '30 days', 'EXW', 'Fast Freight', '2 Dock Street',
  'Mr. Ship', '0755-2000001', 'VIP-PART-2', 'Vip resistor 1k', 80, 0.0585, 4.68);

-- the customer's account pages: bank accounts, company details, VAT data, registration record
INSERT INTO T_CustomerBankInfo (customerId, bank, accountName, bankAccount, isDelete, createDate, updateTime)
  VALUES ((SELECT id FROM T_Customer WHERE customerCode='VIPC001'), 'Harbour Bank Shenzhen', 'Vip Portal Trading Co.',
  '6222000011112222', 0, GETDATE(), GETDATE());
INSERT INTO T_CustomerDetail (customerId, trade, businessLicenseNo, taxpayerNo, legalPerson, address, enName, credit,
  contactPerson, phone, email, createDate, updateTime)
  VALUES ((SELECT id FROM T_Customer WHERE customerCode='VIPC001'), 'Electronics', 'BL-VIP-001', 'TAX-VIP-001',
  'Mr. Legal', '1 Harbour Road', 'Vip Portal Trading Co.', 500000, 'Vip Buyer', '0755-1000001', 'vip@customer.example',
  GETDATE(), GETDATE());
INSERT INTO T_CustomerVat (customerId, name, adress, phone, taxpayerNo, bank, bankAccount)
  VALUES ((SELECT id FROM T_Customer WHERE customerCode='VIPC001'), 'Vip Portal Trading Co.', '1 Harbour Road',
  '0755-1000001', 'TAX-VIP-001', 'Harbour Bank Shenzhen', '6222000011112222');
INSERT INTO T_CustomerTemp (vipUserId, companyName, address, phone, fax, customerPosition, registerDate, status, isDelete)
  VALUES ((SELECT id FROM T_VipUser WHERE email='vip@customer.example'), 'Vip Portal Trading Co.', '1 Harbour Road',
  '0755-1000001', '0755-1000009', 'Buyer', GETDATE(), 1, 0);

-- VAT invoices, check sheets, portal dispatches and payments of the customer
INSERT INTO T_Vat (invoiceNo, invoiceDate, customerId, sum, tax, taxSum, remark, customerName)
  VALUES ('VATVIP0001', DATEADD('DAY', -4, GETDATE()), (SELECT id FROM T_Customer WHERE customerCode='VIPC001'), 10.00,
  1.70, 11.70, 'invoice of SOVIP0001', 'Vip Portal Trading Co.');
INSERT INTO T_CheckSheet (customerId, payDate, sum, remarks, createdAt, updateTime)
  VALUES ((SELECT id FROM T_Customer WHERE customerCode='VIPC001'), DATEADD('DAY', 20, GETDATE()), 18.22,
  'check sheet of the vip customer', GETDATE(), GETDATE());
INSERT INTO T_Currency (currencyName, code, isForeign, isDelete) SELECT '人民币', 'RMB', 0, 0 WHERE NOT EXISTS (SELECT 1 FROM T_Currency WHERE code='RMB');
INSERT INTO T_Dispatch (dispatchNumber, dispatchDate, quantity, sum, customerId, status, ledger, currencyId, currencyName, createdAt,
  updatedAt, [all], vipUserId, confirmStatus, remarks, inventoryCode, isCogobuy)
  VALUES ('DLVIP0001', DATEADD('DAY', -5, GETDATE()), 200, 18.22, (SELECT id FROM T_Customer WHERE customerCode='VIPC001'),
  0, '001', (SELECT MIN(id) FROM T_Currency WHERE code='RMB'), 'RMB', DATEADD('DAY', -5, GETDATE()), DATEADD('DAY', -5, GETDATE()), 0,
  (SELECT id FROM T_VipUser WHERE email='vip@customer.example'), 0, 'to be confirmed', 'VIP-PART-2', 1);
INSERT INTO T_DispatchDetail (dispatchId, orderNo, inventoryCode, inventoryName, quantity, unitPrice, taxUnitPrice, sum,
  taxSum, status, date)
  VALUES ((SELECT id FROM T_Dispatch WHERE dispatchNumber='DLVIP0001'), 'SOVIP0001', 'VIP-PART-2', 'Vip resistor 1k',
  200, 0.078, 0.0911, 15.57, 18.22, 0, DATEADD('DAY', -5, GETDATE()));
INSERT INTO VPayment (mid, vouchDate, exchangeRate, coVouchType, dispatchNo, coVouchNo, amountF, preAmountF,
  approachType, remarks, customerId)
  VALUES ('PAYVIP01', DATEADD('DAY', -3, GETDATE()), 1, 'RD', 'DLVIP0001', 'RVIP0001', 18.22, 0, 'T/T',
  'payment of DLVIP0001', (SELECT id FROM T_Customer WHERE customerCode='VIPC001'));
INSERT INTO T_VatDetail (vatId, name, model, unit, quantity, unitPrice, sum, taxRate, taxSum)
  VALUES ((SELECT id FROM T_Vat WHERE invoiceNo='VATVIP0001'), 'Vip resistor 1k', 'VIP-PART-2', 'PCS', 200, 0.05, 10.00,
  17, 1.70);
-- the check sheet's batch (same time stamp as the sheet) and its line on the dispatch detail
INSERT INTO T_CheckSheetBatch (customerId, createTime, updateTime)
  VALUES ((SELECT id FROM T_Customer WHERE customerCode='VIPC001'), '2026-01-15 10:00:00', '2026-01-15 10:00:00');
UPDATE T_CheckSheet SET createdAt = '2026-01-15 10:00:00',
  checkSheetBatchId = (SELECT MAX(id) FROM T_CheckSheetBatch WHERE customerId = T_CheckSheet.customerId)
  WHERE remarks = 'check sheet of the vip customer';
INSERT INTO T_CheckSheetDetail (checkSheetId, dispatchDetailId, taxSum, remarks, isDelete, updateTime)
  VALUES ((SELECT id FROM T_CheckSheet WHERE remarks='check sheet of the vip customer'),
  (SELECT d.id FROM T_DispatchDetail d JOIN T_Dispatch h ON h.id = d.dispatchId WHERE h.dispatchNumber='DLVIP0001'),
  18.22, 'DLVIP0001', 0, GETDATE());

-- another customer's (SALES-C01 of data-admin-sales.sql) bank account and ERP dispatch, which the VIP user must not reach
INSERT INTO T_CustomerBankInfo (customerId, bank, accountName, bankAccount, isDelete, createDate, updateTime)
  VALUES ((SELECT id FROM T_Customer WHERE customerCode='SALES-C01'), 'Other Bank', 'Other Customer Co.',
  '6222000033334444', 0, GETDATE(), GETDATE());
INSERT INTO B2BMASTER.DispatchListVip (detailId, ledger, dispatchNo, [date], currency, orderNo, licensecode, customerCode,
  customerName, customerAddress, customerPerson, paymentManner, paymentTerms, shipmentTerms, shipCompany, shipAddress,
  shipPerson, shipPhone, inventoryCode, inventoryName, quantity, unitPrice, [sum])
  VALUES (9101, '001', 'DLSALES0001', DATEADD('DAY', -2, GETDATE()), 'RMB', 'SOSALES0001', 'LIC-SALES-001', 'SALES-C01',
  'Other Customer Co.', '5 Other Road', 'Other Buyer', 'T/T', '30 days', 'EXW', 'Other Freight', '6 Other Street',
  'Mr. Other', '0755-3000001', 'VIP-PART-2', 'Vip resistor 1k', 50, 0.0585, 2.93);

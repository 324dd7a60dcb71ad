-- Seed rows of area erpsupport-webmaster: web site announcements and media reports, ERP support stand-in rows,
-- and the area's menus granted to the administrator role. The menus hang under the home system (首页) because
-- the core test asserts the administrator's home page shows exactly two systems.
INSERT INTO Announcement (subject, language, releaseTime, pdfSrc, isDelete) VALUES ('2026年春节放假通知', 'cn', '2026-01-20', 'ann20260120.pdf', 0);
INSERT INTO Announcement (subject, language, releaseTime, pdfSrc, isDelete) VALUES ('Annual report 2025', 'en', '2026-03-31', 'ann20260331.pdf', 0);
INSERT INTO Announcement (subject, language, releaseTime, pdfSrc, isDelete) VALUES ('已撤回的旧公告', 'cn', '2025-06-01', NULL, 1);
INSERT INTO MediaReport (reportSubject, reportSource, reportClass, reportTime, language, reportContent, isBraverelReport, isDelete)
  VALUES ('物联网供应链平台上线', '电子时报', '公司新闻', '2026-05-10', 'cn', '<p>平台上线</p>', 1, 0);
INSERT INTO MediaReport (reportSubject, reportSource, reportClass, reportTime, language, reportContent, isBraverelReport, isDelete)
  VALUES ('Braverel opens Shenzhen lab', 'EE Times', 'News', '2026-07-02', 'en', '<p>Lab opened</p>', 0, 0);

INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('ERPSUPPORT', 'ERP支持与网站', NULL, 'ONE', NULL, 11, (SELECT MIN(id) FROM T_System WHERE name='首页'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  SELECT m.code, m.name, m.url, 'TWO', (SELECT id FROM T_Function WHERE code='ERPSUPPORT'), m.sequence, (SELECT MIN(id) FROM T_System WHERE name='首页')
  FROM (VALUES ('ERPSUPPORT_ANN', '公告', '/webmaster/announcement_list', 1), ('ERPSUPPORT_MEDIA', '媒体报道', '/webmaster/mediaReport_list', 2),
    ('ERPSUPPORT_AR', '回款预测', '/erpsupport/custArForcast_find', 3), ('ERPSUPPORT_BADDEBT', '坏账维护', '/erpsupport/custArForcast_findBaddebt', 4),
    ('ERPSUPPORT_ARNOTE', '应收备注', '/erpsupport/custArForcast_findARNote', 5), ('ERPSUPPORT_OVERAR', '超期应收', '/erpsupport/custArForcast_findARList', 6),
    ('ERPSUPPORT_OVERARRESULT', '客户超期超额', '/erpsupport/custArForcast_findCustOverARResult', 7), ('ERPSUPPORT_ARCCMAIL', '应收抄送邮件', '/erpsupport/custArForcast_findARCCMail', 8),
    ('ERPSUPPORT_USERCHANGE', '业务员变更', '/erpsupport/custArForcast_findUserChange', 9), ('ERPSUPPORT_PRICE', '物料价格', '/erpsupport/materialprice_execute', 10),
    ('ERPSUPPORT_LOCK', '单据解锁', '/erpsupport/erpTool_findLockvouch', 11), ('ERPSUPPORT_COOP_DL', '发货单协同', '/erpsupport/cooperativeWork_execute', 12),
    ('ERPSUPPORT_COOP_TV', '调拨单协同', '/erpsupport/cooperativeTransVouch_execute', 13), ('ERPSUPPORT_COOP_RD', '其他入库单协同', '/erpsupport/cooperativeOtherRdRecord_execute', 14)) AS m(code, name, url, sequence);
INSERT INTO T_ReRoleFunction (roleId, functionId)
  SELECT (SELECT id FROM T_Role WHERE code='ADMIN'), id FROM T_Function WHERE code LIKE 'ERPSUPPORT%';

-- ERP customers, employees and the receivable (AR) tables the AR jobs read
INSERT INTO B2BMASTER.Customer (cCusCode, cCusName, cCusAbbName, u8ledger, cPersonCode) VALUES ('AR-C001', '深圳前海芯联电子有限公司', '芯联电子', '196', 'EP196-01');
INSERT INTO B2BMASTER.Customer (cCusCode, cCusName, cCusAbbName, u8ledger, cPersonCode) VALUES ('AR-C002', '苏州汇通半导体有限公司', '汇通半导体', '196', 'EP196-02');
INSERT INTO B2BMASTER.hr_employee (employeeNo, realBranch) VALUES ('E-AR-01', 'ICBU');
INSERT INTO B2BMASTER.BizADERPUser (ADUserid, ADUserName, U8ledger, ERPUserid, ERPUserName, ServiceFlag) VALUES ('zhangwei', '张伟', '196', 'EP196-01', '张伟', 1);
-- the salesperson of AR-C002 and the employee (branch ICBU) a new AR note of ICBU is kept for
INSERT INTO B2BMASTER.hr_employee (employeeNo, realBranch) VALUES ('E-AR-02', 'ICBU');
INSERT INTO B2BMASTER.BizADERPUser (ADUserid, ADUserName, U8ledger, ERPUserid, ERPUserName, ServiceFlag, NewPersonCode) VALUES ('lina', '李娜', '196', 'EP196-02', '李娜', 1, 'E-AR-02');
INSERT INTO EDP.CustList_DeadReceivable (ledger, custcode, maintdate, maintuser, docNo, docNoType, custName, isDelete)
  VALUES ('196', 'AR-C002', '2026-09-01 10:00:00', '管理员', 'SA-2025-0815', 1, '汇通半导体', 0);
INSERT INTO EDP.CustARCustomer (bu, custCode, custName, paymentType, realPayCond, adUserId, adUserName, currency)
  VALUES ('ICBU', 'AR-C001', '芯联电子', '月结60天', '月结60天', 'zhangwei', '张伟', 'RMB');
INSERT INTO EDP.CustARCustomer (bu, custCode, custName, paymentType, realPayCond, adUserId, adUserName, currency)
  VALUES ('ICBU', 'AR-C002', '汇通半导体', '月结30天', '月结45天', 'lina', '李娜', 'USD');
-- AR snapshot of 2026-11-01: AR-C001 has one invoice overdue since October and two due in November's first and
-- last weeks; AR-C002 one due in the second week of November
INSERT INTO EDP.CustARList (InputDate, U8ledger, Ftype, DocNO, Fdate, CusCode, CusName, SalesName, Currency, PaymentType, Isum, RemainAmt, DueDate)
  VALUES ('20261101', '196', 1, 'AR-SA-0901', '2026-08-15', 'AR-C001', '芯联电子', '张伟', 'RMB', '月结60天', 12000, 10000, '2026-10-14');
INSERT INTO EDP.CustARList (InputDate, U8ledger, Ftype, DocNO, Fdate, CusCode, CusName, SalesName, Currency, PaymentType, Isum, RemainAmt, DueDate, RecalculateDueDate)
  VALUES ('20261101', '196', 1, 'AR-SA-0902', '2026-09-01', 'AR-C001', '芯联电子', '张伟', 'RMB', '月结60天', 5000, 5000, '2026-10-31', '2026-11-01');
INSERT INTO EDP.CustARList (InputDate, U8ledger, Ftype, DocNO, Fdate, CusCode, CusName, SalesName, Currency, PaymentType, Isum, RemainAmt, DueDate)
  VALUES ('20261101', '196', 1, 'AR-SA-0930', '2026-09-30', 'AR-C001', '芯联电子', '张伟', 'RMB', '月结60天', 3000, 3000, '2026-11-29');
INSERT INTO EDP.CustARList (InputDate, U8ledger, Ftype, DocNO, Fdate, CusCode, CusName, SalesName, Currency, PaymentType, Isum, RemainAmt, DueDate)
  VALUES ('20261101', '196', 1, 'AR-SA-1005', '2026-10-05', 'AR-C002', '汇通半导体', '李娜', 'USD', '月结30天', 800, 800, '2026-11-04');
INSERT INTO EDP.CustARList (InputDate, U8ledger, Ftype, DocNO, Fdate, CusCode, CusName, SalesName, Currency, PaymentType, Isum, RemainAmt, DueDate)
  VALUES ('20261101', '196', 6, 'AR-PRE-1010', '2026-10-10', 'AR-C002', '汇通半导体', '李娜', 'USD', '月结30天', 200, 200, '2026-11-09');
INSERT INTO EDP.CustARReceipt (custCode, receiptDate, amount) VALUES ('AR-C001', '2026-11-03', 4000);
INSERT INTO EDP.CustARReceipt (custCode, receiptDate, amount) VALUES ('AR-C001', '2026-12-02', 1500);
INSERT INTO EDP.CustARNote (bu, custCode, custName, note, maintDate, maintUser, isDelete)
  VALUES ('ICBU', 'AR-C001', '芯联电子', '客户承诺十二月初付清十月账款', '2026-11-20 09:00:00', '管理员', 0);
INSERT INTO EDP.CustOverARResult (inputDate, bu, deptName, cusCode, cusName, salesADUserId, salesName, payCond, creditLimit, exchName, isum, overAmount, overMinDate, maintDate)
  VALUES ('20261130', 'ICBU', '华南销售部', 'AR-C001', '芯联电子', 'zhangwei', '张伟', '月结60天', 50000, 'RMB', 18000, 10000, '2026-10-14', '2026-11-30 06:00:00');
INSERT INTO EDP.CustARCCMail (bu, salesAdUserId, salesEmail, salesName, ccEmailList, addTime, addUser)
  VALUES ('ICBU', 'zhangwei', 'zhangwei@company.example', '张伟', 'finance@company.example', '2026-10-01 09:00:00', '管理员');
INSERT INTO B2BMASTER.BizADERPUserChange (bu, isDelete, ledger, personCode, personName, custCode, custName, ToADUserId, ToADUserName, MaintUser, MaintTime)
  VALUES ('ICBU', 0, '196', 'EP196-02', '李娜', 'AR-C002', '汇通半导体', 'zhangwei', '张伟', '管理员', '2026-11-01 09:00:00');

-- material prices: ledger 196 (local currency RMB, seeded by data-crm.sql with the USD rate) gets HKD too
INSERT INTO B2BMASTER.BizLedger (U8ledger, U8Type) VALUES ('196', 'DINGDAN');
INSERT INTO B2BMASTER.B_CurrencyLedger (ledger, code, name, isLocal, status) VALUES ('196', 'HKD', '港币', 0, 1);
INSERT INTO B2BMASTER.Exch_Main (cexch_code_base, cexch_code, iyear, iperiod, itype, nflat) VALUES ('RMB', 'HKD', CAST(YEAR(CURRENT_DATE) AS VARCHAR), 11, 2, 0.92);
INSERT INTO B2BMASTER.PriceRdRecords (ledger, cinvCode, cbatch, cwhCode, cwhName, cbusType, ddate, ioriCost, iunitCost, cexchName, quantity)
  VALUES ('196', 'STM32F103C8T6', 'B2611', '01', '深圳仓', '普通采购', '2026-11-12', 2.0, 14.2, 'USD', 5000);
INSERT INTO B2BMASTER.PriceRdRecords (ledger, cinvCode, cbatch, cwhCode, cwhName, cbusType, ddate, ioriCost, iunitCost, cexchName, quantity)
  VALUES ('196', 'STM32F103C8T6', 'B2609', '02', '香港仓', '普通采购', '2026-09-03', NULL, 13.5, NULL, 2000);
INSERT INTO B2BMASTER.PriceRdRecords (ledger, cinvCode, cbatch, cwhCode, cwhName, cbusType, ddate, ioriCost, iunitCost, cexchName, quantity)
  VALUES ('196', 'STM32F103C8T6', 'B2611', '02', '香港仓', '调拨入库', '2026-11-20', 2.0, 14.2, 'USD', 1000);
-- ERP document locks of ledger 196
INSERT INTO B2BMASTER.ErpLockvouch (ledger, ledgerYear, cvouchType, id, cauth, cuser, cworkStation) VALUES ('196', '2026', '采购入库单', 'RD0001201', 'ST010301', 'demo01', 'PC-WH-01');
INSERT INTO B2BMASTER.ErpLockvouch (ledger, ledgerYear, cvouchType, id, cauth, cuser, cworkStation) VALUES ('196', '2026', '销售发货单', 'DS0000877', 'SA010201', 'demo02', 'PC-SA-03');

-- cooperative jobs: ledger 196 sells to and transfers stock to ledger 198, which buys from it as vendor V196
INSERT INTO B2BMASTER.BizLedger (U8ledger, U8Type) VALUES ('198', 'DINGDAN');
INSERT INTO T_CompanyLedgerInfo (fromLedger, targetLedger, vendorCode, vendorName, addTime, venAbbName)
  VALUES ('196', '198', 'V196', '深圳布雷弗电子有限公司', '2026-01-05 09:00:00', '布雷弗深圳');
INSERT INTO B2BMASTER.warehouse (erpWhcode, erpWhname, InOutRule, u8ledger) VALUES ('11', '香港成品仓', '1', '198');
INSERT INTO B2BMASTER.warehouse (erpWhcode, erpWhname, InOutRule, u8ledger) VALUES ('12', '香港样品仓', '1', '198');
INSERT INTO B2BMASTER.BizADERPLogin (ADUserid, ADUserName, ADUserDisplayName, ERPLoginId, ERPLoginName, maintUser, maintTime)
  VALUES ('admin', 'admin', '管理员', 'demo', '演示账号', '管理员', '2026-01-05 09:00:00');
INSERT INTO B2BMASTER.ErpInventory (ledger, cinvCode) VALUES ('198', 'STM32F103C8T6');
INSERT INTO B2BMASTER.ErpDispatchList (id, ledger, cdlcode, cexchName, ddate, itaxRate, personName, department, ccusName, isum, ioriSum, cmaker, cmemo)
  VALUES (1001, '196', 'DL196-2611001', '人民币', '2026-11-10', 13, '张伟', '华南销售部', '布雷弗香港', 14200, 14200, '张伟', '内部销售');
INSERT INTO B2BMASTER.ErpDispatchList (id, ledger, cdlcode, cexchName, ddate, itaxRate, personName, department, ccusName, isum, ioriSum, cmaker, cmemo)
  VALUES (1002, '196', 'DL196-2611002', '人民币', '2026-11-18', 13, '张伟', '华南销售部', '布雷弗香港', 5200, 5200, '张伟', NULL);
INSERT INTO B2BMASTER.ErpDispatchLists (id, ledger, irowno, cinvCode, iquantity, cbatch) VALUES (1001, '196', 1, 'STM32F103C8T6', 1000, 'B2611');
INSERT INTO B2BMASTER.ErpDispatchLists (id, ledger, irowno, cinvCode, iquantity, cbatch) VALUES (1001, '196', 2, 'GD32F303RCT6', 500, 'B2610');
INSERT INTO B2BMASTER.ErpRdRecord (id, ledger, ccode, ddate, cbusType, cvouchType, cwhCode, cmemo) VALUES (2001, '196', 'QT196-2611001', '2026-11-12', '其他入库', '08', '01', '样品入库');
INSERT INTO B2BMASTER.ErpRdRecord (id, ledger, ccode, ddate, cbusType, cvouchType, cwhCode, cmemo) VALUES (2002, '196', 'CG196-2611001', '2026-11-13', '普通采购', '01', '01', NULL);
INSERT INTO B2BMASTER.ErpRdRecord (id, ledger, ccode, ddate, cbusType, cvouchType, cwhCode, cmemo) VALUES (3001, '198', 'RK198-2611001', '2026-11-11', '普通采购', '01', '11', '协同自DL196-2611001');
INSERT INTO B2BMASTER.ErpRdRecords (id, ledger, cinvCode, iquantity, cbatch) VALUES (2001, '196', 'STM32F103C8T6', 20, 'B2611');
INSERT INTO B2BMASTER.ErpRdRecords (id, ledger, cinvCode, iquantity, cbatch) VALUES (3001, '198', 'STM32F103C8T6', 1000, 'B2611');
INSERT INTO B2BMASTER.ErpTransVouch (id, ledger, ctvCode, ddate, cowhCode, ciwhCode) VALUES (4001, '196', 'TV196-2611001', '2026-11-15', '01', '02');
INSERT INTO B2BMASTER.ErpTransVouchs (id, ledger, irowno, cinvCode, itvquantity, ctvbatch) VALUES (4001, '196', 1, 'STM32F103C8T6', 300, 'B2611');
INSERT INTO B2BMASTER.ErpTransVouchs (id, ledger, irowno, cinvCode, itvquantity, ctvbatch) VALUES (4001, '196', 2, 'GD32F303RCT6', 100, 'B2610');
-- the dispatch DL196-2611001 was already carried to ledger 198 as in-stock record RK198-2611001
INSERT INTO T_CooperativeRecord (fromLedger, targetLedger, fromNo, fromId, targetId, targetNo, formType, operator, operatorEmail, isDelete)
  VALUES ('196', '198', 'DL196-2611001', '1001', '3001', 'RK198-2611001', 1, '管理员', 'admin@company.example', 0);
INSERT INTO T_CooperativeRecord (fromLedger, targetLedger, fromNo, fromId, targetId, targetNo, formType, operator, operatorEmail, isDelete)
  VALUES ('196', '198', 'TV196-2611001', '4001', '3001', 'RK198-2611001', 3, '管理员', 'admin@company.example', 0);
INSERT INTO EDP.Buinformation ([YEAR], U8ledger, TargetServerIP) VALUES (YEAR(CURRENT_DATE), '198', '127.0.0.1');
-- a December dispatch of ledger 196 whose item ledger 198 knows, not yet carried over
INSERT INTO B2BMASTER.ErpDispatchList (id, ledger, cdlcode, cexchName, ddate, itaxRate, personName, department, ccusName, isum, ioriSum, cmaker, cmemo)
  VALUES (1003, '196', 'DL196-2612001', '人民币', '2026-12-01', 13, '张伟', '华南销售部', '布雷弗香港', 2840, 2840, '张伟', NULL);
INSERT INTO B2BMASTER.ErpDispatchLists (id, ledger, irowno, cinvCode, iquantity, cbatch) VALUES (1003, '196', 1, 'STM32F103C8T6', 200, 'B2611');
-- a transfer voucher of ledger 196 with an item ledger 198 does not know
INSERT INTO B2BMASTER.ErpTransVouch (id, ledger, ctvCode, ddate, cowhCode, ciwhCode) VALUES (4002, '196', 'TV196-2612001', '2026-12-02', '01', '02');
INSERT INTO B2BMASTER.ErpTransVouchs (id, ledger, irowno, cinvCode, itvquantity, ctvbatch) VALUES (4002, '196', 1, 'GD32F303RCT6', 50, 'B2610');
-- a transfer voucher of ledger 196 whose item ledger 198 knows, not yet carried over
INSERT INTO B2BMASTER.ErpTransVouch (id, ledger, ctvCode, ddate, cowhCode, ciwhCode) VALUES (4003, '196', 'TV196-2612002', '2026-12-05', '01', '02');
INSERT INTO B2BMASTER.ErpTransVouchs (id, ledger, irowno, cinvCode, itvquantity, ctvbatch) VALUES (4003, '196', 1, 'STM32F103C8T6', 120, 'B2611');
-- purchase orders of ledger 196: one to a supplier with a spreadsheet template (WPI 世平), four to suppliers with Word templates
INSERT INTO B2BMASTER.ErpPurchaseOrder (ledger, cpoid, dpodate, cvenCode, cvenAbbName, cexchName, cexchCode, cpersonName, cmaker, cmemo, cdefine22, cdefine25)
  VALUES ('196', 'PO196-2611001', '2026-11-03', 'WPIIN1', 'WPI 世平', '美元', 'USD', '王芳', '王芳', '年底备货', '深圳仓收货', 'NORMAL'),
  ('196', 'PO196-2611002', '2026-11-05', 'GIGAD2', 'GIGADEVICE 芯技佳易', '美元', 'USD', '王芳', '王芳', NULL, '香港仓收货', 'NORMAL'),
  ('196', 'PO196-2611003', '2026-11-06', 'BJZY45', '北京兆易', '人民币', 'RMB', '王芳', '王芳', NULL, NULL, 'NORMAL'),
  ('196', 'PO196-2611004', '2026-11-07', 'HUAWE1', '华为终端', '人民币', 'RMB', '王芳', '王芳', NULL, NULL, 'NORMAL'),
  ('196', 'PO196-2611005', '2026-11-08', 'HUAWE2', 'HUAWEI 华为', '美元', 'USD', '王芳', '王芳', NULL, NULL, 'NORMAL'),
  ('196', 'PO196-2611006', '2026-11-09', 'NOTPL1', '无模板供应商', '美元', 'USD', '王芳', '王芳', NULL, NULL, 'NORMAL');
INSERT INTO B2BMASTER.ErpPurchaseOrders (ledger, cpoid, irowno, cinvcode, cinvName, iquantity, iunitPrice, inatUnitPrice, itaxPrice, isum, inatSum, darriveDate, cdefine33)
  VALUES ('196', 'PO196-2611001', 1, 'NUC123LD4AN0', 'MCU 新唐', 1000, 1.25, 8.6, 1.41, 1250, 8600, '2026-11-20', 'B2611'),
  ('196', 'PO196-2611001', 2, 'RTL8211F-CG', '以太网 PHY', 500, 0.8, 5.5, 0.9, 400, 2750, '2026-11-25', 'B2611'),
  ('196', 'PO196-2611002', 1, 'GD25Q64CSIG', 'SPI Flash', 3000, 0.42, 2.9, 0.47, 1260, 8694, '2026-11-22', NULL),
  ('196', 'PO196-2611002', 2, 'GD32F303RCT6', 'MCU', 800, 1.9, 13.1, 2.15, 1520, 10488, '2026-11-28', NULL),
  ('196', 'PO196-2611003', 1, 'GD25Q128ESIG', 'SPI Flash', 2000, 5.2, 5.2, 5.88, 10400, 10400, '2026-11-30', NULL),
  ('196', 'PO196-2611004', 1, 'HI3518EV300', '视频 SoC', 400, 18.5, 18.5, 20.9, 7400, 7400, '2026-12-01', NULL),
  ('196', 'PO196-2611004', 2, 'HI3861V100', 'Wi-Fi SoC', 1000, 6.3, 6.3, 7.12, 6300, 6300, '2026-12-01', NULL),
  ('196', 'PO196-2611005', 1, 'HI3516DV300', '视频 SoC', 200, 9.8, 67.6, 11.07, 1960, 13524, '2026-12-03', NULL),
  ('196', 'PO196-2611006', 1, 'X-PART-01', '杂项', 10, 1, 6.9, 1.13, 10, 69, '2026-12-03', NULL);
INSERT INTO EDP.VW_Customer_ForIOT (cCusCode, cCusName) VALUES ('IOT-C001', '深圳云联科技有限公司'), ('IOT-C002', '杭州智居电子有限公司');
INSERT INTO EDP.VW_Person_ForIOT (newpersoncode, ERPUserName) VALUES ('EP196-01', '张伟'), ('EP196-02', '李娜');
-- the administrator's user id at the CRM server (CrmAction reads the CRM daily reports by it)
UPDATE T_User SET uid = 'admin' WHERE userMail = 'admin@company.example';

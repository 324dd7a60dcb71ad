-- Seed rows of area approval-sales: sales orders, PRs, excess-shipping and vendor approvals in their
-- flows (FlowApprovalProcess: staff created them, approver@company.example is the current approver),
-- and 8D reports. Users come from data-0-core.sql / data-zz-approval-core.sql by subquery; the
-- rows that need the approver user live in data-zz-approval-sales.sql.

-- 8D reports: one open, one closed, both created by the administrator
INSERT INTO T8dReport (type, reportNo, issueDate, createUserName, createUserEmail, approvedUserName, approvedUserEmail, title, w5h1A, isDelete)
  VALUES ('1', 'R8D-SALES-001', '2026-03-01 09:00:00', 'admin', 'admin@company.example', '审批人', 'approver@company.example', '客户退货分析', '批次不良', 0);
INSERT INTO T8dReport (type, reportNo, issueDate, closeDate, createUserName, createUserEmail, approvedUserName, approvedUserEmail, title, isDelete)
  VALUES ('0', 'R8D-SALES-002', '2026-03-02 09:00:00', '2026-03-05 09:00:00', 'admin', 'admin@company.example', '审批人', 'approver@company.example', '来料检验异常', 0);
INSERT INTO T8dReportUser (reportId, email) SELECT id, 'staff@company.example' FROM T8dReport WHERE reportNo='R8D-SALES-001';

-- ERP customer C-AS-01 (licence LIC-AS-01) that staff serves in ledger 122, with its receivables
INSERT INTO B2BMASTER.Customer (U8ledger, cCusCode, cCusName, cCusAbbName, licensecode, cCusExch_name, CreditLimit, Status)
  VALUES ('122', 'C-AS-01', '深圳华星电子有限公司', '华星电子', 'LIC-AS-01', 'RMB', 50000, 'active');
INSERT INTO EDP.CustomerPaymentTerms (U8ledger, CusCode, LicenseCode, DefaultTerms, DefaultDays) VALUES ('122', 'C-AS-01', 'LIC-AS-01', '月结', 30);
INSERT INTO B2BMASTER.BizADERPUserDetail (ADUserid, U8ledger, ERPUserId, CustCode, isDelete) VALUES ('staff', '122', 'E-STAFF', 'C-AS-01', 0);
INSERT INTO B2BMASTER.inventory (u8ledger, cInvCode, cInvName, cInvCCode) VALUES ('122', 'INV-AS-01', 'MCU芯片', 'IC01');
INSERT INTO B2BMASTER.inventoryclass (u8ledger, ERPInvCCode, ERPInvCName) VALUES ('122', 'IC01', 'MCU');
INSERT INTO EDP.custOverARResult (InputDate, BU, DeptName, CusCode, CusName, SalesADUserId, SalesName, PayCond, CreditLimit, ExchName, isum, OverAmount, OverMinDate)
  VALUES ('20261210', 'IC', '销售一部', 'C-AS-01', '深圳华星电子有限公司', 'staff', '员工', '月结30天', 50000, 'RMB', 62000, 12000, '2026-02-01');
INSERT INTO EDP.CustARList (InputDate, U8ledger, Ftypename, DocNO, CDLCode, Fdate, CusCode, CusName, DeptName, SalesCode, SalesName, Currency,
    PaymentType, iCusCreDate, CreditLimit, RemainAmt, DueDate, RealPaymentType, RealCreDate, RealDueDate, cInvCode)
  VALUES ('2026-03-14', '122', '销售发票', 'INV-0301', 'DL-AS-01', '2026-01-02', 'C-AS-01', '深圳华星电子有限公司', '销售一部', 'E-STAFF', '员工', 'RMB',
    '月结', 30, 50000, 12000, '2026-02-01', '月结', 30, '2026-02-01', 'INV-AS-01');

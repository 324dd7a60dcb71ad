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

-- Seed rows of area approval-cost: cost, budget and budget-cost approvals waiting at the
-- administrator's step of their flows, air tickets, car uses, borrowings and cost limits.

-- The budget sums' native SQL reads the flow steps as T_ApprovalFlowProcess: a view on the mapped
-- table, made here because the data files run after every schema file.
CREATE VIEW IF NOT EXISTS T_ApprovalFlowProcess AS SELECT * FROM FlowApprovalProcess;

-- cost approval (daily) of the staff user, waiting for the administrator
INSERT INTO T_CostApproval (serialNo, category, createUserId, createUserName, buName, departmentName, currencyName, rate, totalSum, status, isDelete, createTime, updateTime)
  VALUES ('CA-SEED-001', 'daily', (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '电子事业部', '销售部', 'RMB', 1, 860.50, 'N', 0,
          '2026-03-05 09:00:00', '2026-03-05 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, approvalTime, isCurrent)
  VALUES ('T_CostApproval', (SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001'), 'COST', 'daily', 'start', '申请人提交', 'S', 1,
          (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, '2026-03-05 09:00:00', '2026-03-05 09:00:00', 0);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, isCurrent)
  VALUES ('T_CostApproval', (SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001'), 'COST', 'daily', 'manager', '部门经理', 'N', 2,
          (SELECT id FROM T_User WHERE userMail='admin@company.example'), 0, '2026-03-05 09:00:00', 1);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, createTime, isCurrent)
  VALUES ('T_CostApproval', (SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001'), 'COST', 'daily', 'done', '完成', 'E', 3, 0, '2026-03-05 09:00:00', 0);

-- budget plan of the staff user, waiting for the administrator
INSERT INTO T_BudgetApproval (budgetNo, name, type, typeName, submitPerson, submitPersonName, submitDate, chargePerson, regionName, currencyCode, currencyName, budgetSum, useSum, startDate, status, isDelete)
  VALUES ('BA-SEED-001', '华南展会预算', 1, '市场活动', (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-03-06 09:00:00', '员工', '华南',
          'RMB', '人民币', 5000, 1200, '2026-03-10 00:00:00', 'N', 0);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, approvalTime, isCurrent)
  VALUES ('T_BudgetApproval', (SELECT id FROM T_BudgetApproval WHERE budgetNo='BA-SEED-001'), 'BUDGETPLAN', 'def', 'start', '申请人提交', 'S', 1,
          (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, '2026-03-06 09:00:00', '2026-03-06 09:00:00', 0);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, isCurrent)
  VALUES ('T_BudgetApproval', (SELECT id FROM T_BudgetApproval WHERE budgetNo='BA-SEED-001'), 'BUDGETPLAN', 'def', 'manager', '部门经理', 'N', 2,
          (SELECT id FROM T_User WHERE userMail='admin@company.example'), 0, '2026-03-06 09:00:00', 1);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, createTime, isCurrent)
  VALUES ('T_BudgetApproval', (SELECT id FROM T_BudgetApproval WHERE budgetNo='BA-SEED-001'), 'BUDGETPLAN', 'def', 'done', '完成', 'E', 3, 0, '2026-03-06 09:00:00', 0);

-- expense claim against that budget, waiting for the administrator
INSERT INTO T_BudgetCostApproval (budgetNo, name, submitPerson, submitPersonName, submitDate, regionName, currencyCode, currencyName, budgetSum, useSum, useRateSum, payType, status, isDelete, updateTime)
  VALUES ('BA-SEED-001', '展位费报销', (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-03-12 09:00:00', '华南', 'RMB', '人民币',
          5000, 1200, 1200, 1, 'N', 0, '2026-03-12 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, approvalTime, isCurrent)
  VALUES ('T_BudgetCostApproval', (SELECT id FROM T_BudgetCostApproval WHERE name='展位费报销'), 'BUDGETCOST', 'def', 'start', '申请人提交', 'S', 1,
          (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, '2026-03-12 09:00:00', '2026-03-12 09:00:00', 0);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, isCurrent)
  VALUES ('T_BudgetCostApproval', (SELECT id FROM T_BudgetCostApproval WHERE name='展位费报销'), 'BUDGETCOST', 'def', 'manager', '部门经理', 'N', 2,
          (SELECT id FROM T_User WHERE userMail='admin@company.example'), 0, '2026-03-12 09:00:00', 1);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, createTime, isCurrent)
  VALUES ('T_BudgetCostApproval', (SELECT id FROM T_BudgetCostApproval WHERE name='展位费报销'), 'BUDGETCOST', 'def', 'done', '完成', 'E', 3, 0, '2026-03-12 09:00:00', 0);

-- air ticket and car use booked by the administrator
INSERT INTO T_CostAirPlane (serialNumber, ticketDate, deptName, userId, userName, companyName, flightDate, startTime, endTime, isDomestic, startPlace, endPlace, airPlaneNo, discount, money, isReturn, sum, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('AP-SEED-001', '2026-03-01 10:00:00', '销售部', (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', '东方航空', '2026-03-08 00:00:00', '08:00', '10:30', 1,
          '上海', '深圳', 'MU5331', '8折', 1280, 0, 1280, 0, (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', '2026-03-01 10:00:00', '2026-03-01 10:00:00');
INSERT INTO T_CostCar (serialNumber, applicationDate, deptName, userId, userName, companyName, pilot, passenger, place, reason, useStartTime, useEndTime, startKilometers, endKilometers, useKilometers, roadToll, parkingFees, sum, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('CC-SEED-001', '2026-03-02 09:00:00', '销售部', (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', '公司', '王师傅', '管理员', '机场', '接客户',
          '2026-03-03 08:00:00', '2026-03-03 12:00:00', 1000, 1085, 85, 30, 20, 50, 0, (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', '2026-03-02 09:00:00', '2026-03-02 09:00:00');

-- borrowing of the staff user
INSERT INTO T_BorrowMoney (date, userId, userName, borrow, repayment, balance, isDelete, createDate, createUser, updateDate)
  VALUES ('2026-02-20 00:00:00', (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', 1000, 200, 800, 0, '2026-02-20 09:00:00', '管理员', '2026-02-20 09:00:00');

-- the administrator's cost limit for the current year
INSERT INTO T_CostLimitUser (userId, userName, year, month, [limit], usable, level, createTime, createUser, isDelete)
  VALUES ((SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', YEAR(CURRENT_DATE), 3, 3000, 2100, 0, '2026-01-02 09:00:00', '管理员', 0);

-- menu: cost, budget and borrowing approvals, granted to the administrator role
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('APPROVALCOST', '费用审批', NULL, 'ONE', NULL, 7, (SELECT id FROM T_System WHERE name='系统管理'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  SELECT m.code, m.name, m.url, 'TWO', p.id, m.seq, p.systemId
  FROM (VALUES ('APPROVALCOST_PENDING', '待我审批的报销', '/approval/cost_index', 1),
               ('APPROVALCOST_ALL', '费用报销查询', '/approval/cost_allApproval', 2),
               ('APPROVALCOST_BUDGET', '项目预算', '/approval/budget_allApproval', 3),
               ('APPROVALCOST_BUDGETCOST', '项目预算报销', '/approval/budgetCost_index', 4),
               ('APPROVALCOST_AIR', '机票费用', '/approval/costAirPlane_index', 5),
               ('APPROVALCOST_CAR', '用车费用', '/approval/costCar_index', 6),
               ('APPROVALCOST_BORROW', '借款', '/approval/borrowMoney_index', 7),
               ('APPROVALCOST_LIMIT', '费用额度', '/approval/costLimit_index', 8)) AS m(code, name, url, seq),
       T_Function p
  WHERE p.code = 'APPROVALCOST';
INSERT INTO T_ReRoleFunction (roleId, functionId)
  SELECT r.id, f.id FROM T_Role r, T_Function f WHERE r.code = 'ADMIN' AND f.code LIKE 'APPROVALCOST%';

-- over-limit request of the staff user, waiting for the administrator
INSERT INTO T_OverCostApproval (serial, subCode, year, month, [limit], status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('OC-SEED-001', 'def', 2026, 3, 500, 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-03-07 09:00:00', '2026-03-07 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, approvalTime, isCurrent)
  VALUES ('T_OverCostApproval', (SELECT id FROM T_OverCostApproval WHERE serial='OC-SEED-001'), 'OVERCOST', 'def', 'start', '申请人提交', 'S', 1,
          (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, '2026-03-07 09:00:00', '2026-03-07 09:00:00', 0);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, isCurrent)
  VALUES ('T_OverCostApproval', (SELECT id FROM T_OverCostApproval WHERE serial='OC-SEED-001'), 'OVERCOST', 'def', 'manager', '部门经理', 'N', 2,
          (SELECT id FROM T_User WHERE userMail='admin@company.example'), 0, '2026-03-07 09:00:00', 1);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, createTime, isCurrent)
  VALUES ('T_OverCostApproval', (SELECT id FROM T_OverCostApproval WHERE serial='OC-SEED-001'), 'OVERCOST', 'def', 'done', '完成', 'E', 3, 0, '2026-03-07 09:00:00', 0);

-- payment notices: sort, bank and one unpaid notice
INSERT INTO T_PaymentSort (name, arEmail) VALUES ('货款', 'admin@company.example');
INSERT INTO T_PaymentBank (name) VALUES ('招商银行深圳分行');
INSERT INTO T_PaymentCheck (paymentCheckName, date, sortId, bankId, customer, amount, payPerson, salesId, salesName, payState, verifiState, completeState, isDelete, createUserId, createTime, updateTime)
  VALUES ('PC-SEED-001', '2026-03-09 00:00:00', (SELECT id FROM T_PaymentSort WHERE name='货款'), (SELECT id FROM T_PaymentBank WHERE name='招商银行深圳分行'), '深圳测试客户', 12000, '张三',
          (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', 0, 0, 0, 0, (SELECT id FROM T_User WHERE userMail='admin@company.example'), '2026-03-09 10:00:00', '2026-03-09 10:00:00');

-- payment request of the staff user, waiting for the administrator
INSERT INTO T_NewPaymentApproval (seriesNum, paymentName, paymentType, vendorCode, vendorName, bankName, bankAccount, bussinessUnit, ledger, payCompanyName, productName, quantity, unitprice, sumprice, currency, notes,
                                  createUserId, createUserName, status, isDelete, createTime, updateTime)
  VALUES ('NP-SEED-001', '电容采购预付款', 'N', 'V001', '深圳元件供应商', '中国银行', '6222000011112222', '电子事业部', 'L01', '布拉维尔深圳', '电容', 1000, 1.5, 1500, 'RMB', '预付30%',
          (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', 'N', 0, '2026-03-10 09:00:00', '2026-03-10 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, approvalTime, isCurrent)
  VALUES ('T_NewPaymentApproval', (SELECT id FROM T_NewPaymentApproval WHERE seriesNum='NP-SEED-001'), 'NEWPAYMENT', 'def', 'start', '申请人提交', 'S', 1,
          (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, '2026-03-10 09:00:00', '2026-03-10 09:00:00', 0);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, isCurrent)
  VALUES ('T_NewPaymentApproval', (SELECT id FROM T_NewPaymentApproval WHERE seriesNum='NP-SEED-001'), 'NEWPAYMENT', 'def', 'manager', '部门经理', 'N', 2,
          (SELECT id FROM T_User WHERE userMail='admin@company.example'), 0, '2026-03-10 09:00:00', 1);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, createTime, isCurrent)
  VALUES ('T_NewPaymentApproval', (SELECT id FROM T_NewPaymentApproval WHERE seriesNum='NP-SEED-001'), 'NEWPAYMENT', 'def', 'done', '完成', 'E', 3, 0, '2026-03-10 09:00:00', 0);

-- a saved draft (backup) of a daily claim of the administrator
INSERT INTO T_CostApprovalCopy (serialNo, category, createUserId, isDelete, createTime, updateTime)
  VALUES ('BK-SEED-001', 'daily', (SELECT id FROM T_User WHERE userMail='admin@company.example'), 0, '2026-03-11 09:00:00', '2026-03-11 09:00:00');

-- a budget plan whose flow has finished (its end step is current): open for expense claims
INSERT INTO T_BudgetApproval (budgetNo, name, type, typeName, submitPerson, submitPersonName, submitDate, chargePerson, regionName, currencyCode, currencyName, budgetSum, useSum, startDate, status, isDelete)
  VALUES ('BA-SEED-002', '华东客户拜访预算', 1, '市场活动', (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-02-06 09:00:00', '员工', '华东',
          'RMB', '人民币', 8000, 0, '2026-02-10 00:00:00', 'E', 0);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, approvalTime, isCurrent)
  VALUES ('T_BudgetApproval', (SELECT id FROM T_BudgetApproval WHERE budgetNo='BA-SEED-002'), 'BUDGETPLAN', 'def', 'start', '申请人提交', 'S', 1,
          (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, '2026-02-06 09:00:00', '2026-02-06 09:00:00', 0);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, approvalTime, isCurrent)
  VALUES ('T_BudgetApproval', (SELECT id FROM T_BudgetApproval WHERE budgetNo='BA-SEED-002'), 'BUDGETPLAN', 'def', 'manager', '部门经理', 'N', 2,
          (SELECT id FROM T_User WHERE userMail='admin@company.example'), 1, '2026-02-06 09:00:00', '2026-02-07 09:00:00', 0);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, createTime, isCurrent)
  VALUES ('T_BudgetApproval', (SELECT id FROM T_BudgetApproval WHERE budgetNo='BA-SEED-002'), 'BUDGETPLAN', 'def', 'done', '完成', 'E', 3, 1, '2026-02-06 09:00:00', 1);

-- an over-limit request of April, to be approved: the approver gives 200 of April's usable limit
INSERT INTO T_OverCostApproval (serial, subCode, year, month, [limit], status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('OC-SEED-002', 'def', 2030, 4, 200, 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-03-08 09:00:00', '2026-03-08 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, approvalTime, isCurrent)
  VALUES ('T_OverCostApproval', (SELECT id FROM T_OverCostApproval WHERE serial='OC-SEED-002'), 'OVERCOST', 'def', 'start', '申请人提交', 'S', 1,
          (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, '2026-03-08 09:00:00', '2026-03-08 09:00:00', 0);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, isCurrent)
  VALUES ('T_OverCostApproval', (SELECT id FROM T_OverCostApproval WHERE serial='OC-SEED-002'), 'OVERCOST', 'def', 'manager', '部门经理', 'N', 2,
          (SELECT id FROM T_User WHERE userMail='admin@company.example'), 0, '2026-03-08 09:00:00', 1);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, createTime, isCurrent)
  VALUES ('T_OverCostApproval', (SELECT id FROM T_OverCostApproval WHERE serial='OC-SEED-002'), 'OVERCOST', 'def', 'done', '完成', 'E', 3, 0, '2026-03-08 09:00:00', 0);
INSERT INTO T_CostLimitUser (userId, userName, year, month, [limit], usable, level, createTime, createUser, isDelete)
  VALUES ((SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', 2030, 4, 1000, 1000, 1, '2026-01-02 09:00:00', '管理员', 0);
INSERT INTO T_CostLimitUser (userId, userName, year, month, [limit], usable, level, createTime, createUser, isDelete)
  VALUES ((SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', 2030, 4, 0, 0, 1, '2026-01-02 09:00:00', '管理员', 0);

-- ---------------------------------------------------------------- cost claims, air and car tickets, limits, over-cost

-- what the claim forms offer: transports (travel / daily, with the car subsidy a km), daily and department cost types
INSERT INTO Transport (type, subsidy) VALUES ('travel', NULL), ('travel', NULL), ('daily', NULL), ('daily', 0.8);
INSERT INTO DailyCostType (type, code, name) VALUES ('daily', 'enter', '招待费'), ('daily', 'communication', '通讯费'), ('daily', 'gift', '礼品'),
  ('daily', 'traffic', '交通费'), ('daily', 'others', '其他'), ('dept', 'office', '办公费'), ('dept', 'training', '培训费'), ('dept', 'others', '其他');
INSERT INTO DepartmentCostType (name) VALUES ('团队活动'), ('部门培训');

-- the travel place and the daily travel limits by BU, role and place (-1: any BU / any other place); one place only:
-- copyTravel of a claim without a place looks the place up with no id (MasterDao.findTravelCity's uniqueResult)
INSERT INTO TravelCity (countryEn) VALUES ('China');
INSERT INTO TravelCostLimit (buId, travelCostTypeId, roleId, travelPlaceId, max)
  VALUES ((SELECT id FROM T_Bu WHERE name='审批测试事业部'), NULL, (SELECT id FROM T_Role WHERE code='ADMIN'), (SELECT id FROM TravelCity WHERE countryEn='China'), 1500);
INSERT INTO TravelCostLimit (buId, travelCostTypeId, roleId, travelPlaceId, max)
  VALUES (-1, NULL, (SELECT id FROM T_Role WHERE code='ADMIN'), -1, 600);

-- the staff user is product manager of 销售测试类 (E_PMDispatchSumMonth sums that class's dispatches)
INSERT INTO T_ReUserInventoryClass (userId, inventoryClassId)
  VALUES ((SELECT id FROM T_User WHERE userMail='staff@company.example'), (SELECT id FROM T_InventoryClass WHERE code='SALES-IC'));

-- settlement companies and ticket vendors of the air ticket and car use forms
INSERT INTO T_Centralized (name) VALUES ('布拉维尔深圳'), ('布拉维尔上海');
INSERT INTO T_TicketVendors (name) VALUES ('携程商旅'), ('国旅运通');

-- the lines of the seeded daily claim
INSERT INTO T_CostDailyDetail (date, dailyCostCode, dailyCostName, sum, description, costApprovalId)
  VALUES ('2026-03-03 00:00:00', 'enter', '招待费', 560.50, '客户晚餐', (SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001')),
         ('2026-03-04 00:00:00', 'communication', '通讯费', 300, '三月话费', (SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001'));
INSERT INTO T_CostDailyCollect (dailyCostCode, dailyCostName, sum, costApprovalId, rowNo)
  VALUES ('enter', '招待费', 560.50, (SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001'), 0),
         ('communication', '通讯费', 300, (SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001'), 1);

-- over-limit requests of the administrator go through flow overcost_def: request -> cost controller (role OVERCOST_CT,
-- data-zz-approval-cost.sql, after the roles whose ids the admin-users pages name) -> done
INSERT INTO ApprovalConfig (typeCode, subCode, approvalUserId, approvalUserName, isDelete)
  VALUES ('OVERCOST', 'overcost_def', (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', 0);
-- the same flow for the other administrators of 审批测试事业部 / 审批测试部 (by BU, department and role)
INSERT INTO ApprovalConfigBu (approvalConfigId, buId, buName, typeCode, subCode)
  VALUES ((SELECT id FROM ApprovalConfig WHERE subCode='overcost_def'), (SELECT id FROM T_Bu WHERE name='审批测试事业部'), '审批测试事业部', 'OVERCOST', 'overcost_def');
INSERT INTO ApprovalConfigDept (approvalConfigId, deptId, typeCode, subCode)
  VALUES ((SELECT id FROM ApprovalConfig WHERE subCode='overcost_def'), (SELECT id FROM T_Department WHERE departmentCode='APRDEPT'), 'OVERCOST', 'overcost_def');
INSERT INTO ApprovalConfigRole (approvalConfigId, roleId, roleName, typeCode, subCode)
  VALUES ((SELECT id FROM ApprovalConfig WHERE subCode='overcost_def'), (SELECT id FROM T_Role WHERE code='ADMIN'), '超级管理员', 'OVERCOST', 'overcost_def');
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId, isDelete)
  VALUES ('overcost_done', '完成', 'OVERCOST', 'overcost_def', 'E', NULL, NULL, 0);
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId, isDelete)
  VALUES ('overcost_ct', 'Controller审批', 'OVERCOST', 'overcost_def', 'N',
    (SELECT id FROM T_ApprovalStatus WHERE subCode='overcost_def' AND approvalStatus='overcost_done'), (SELECT id FROM T_Role WHERE code='OVERCOST_CT'), 0);
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId, isDelete)
  VALUES ('overcost_emp', '员工申请', 'OVERCOST', 'overcost_def', 'S',
    (SELECT id FROM T_ApprovalStatus WHERE subCode='overcost_def' AND approvalStatus='overcost_ct'), NULL, 0);
UPDATE T_ApprovalStatus SET prevStatusId = (SELECT s.id FROM T_ApprovalStatus s WHERE s.subCode='overcost_def' AND s.nextStatusId = T_ApprovalStatus.id)
  WHERE subCode='overcost_def';
-- budgets, budget claims, payment requests
-- budget types and their uses (budget_finduseByTypeId), the regions a budget is for
INSERT INTO BudgetTypeSet (name, status) VALUES ('市场活动', 1);
INSERT INTO BudgetTypeSet (name, status) VALUES ('客户拜访', 1);
INSERT INTO BudgetUse (typeId, name) SELECT id, '展会' FROM BudgetTypeSet WHERE name='市场活动';
INSERT INTO BudgetUse (typeId, name) SELECT id, '礼品' FROM BudgetTypeSet WHERE name='市场活动';
INSERT INTO BudgetUse (typeId, name) SELECT id, '差旅' FROM BudgetTypeSet WHERE name='客户拜访';
INSERT INTO Region (name, isCh) VALUES ('华南', 1);
INSERT INTO Region (name, isCh) VALUES ('华东', 1);
INSERT INTO Region (name, isCh) VALUES ('西南', 1);
INSERT INTO Region (name, isCh) VALUES ('海外', 0);
-- the seeded budgets' charge person (the staff user) and lines; the seeded claim's lines
UPDATE T_BudgetApproval SET chargePersonEmail='staff@company.example' WHERE budgetNo IN ('BA-SEED-001', 'BA-SEED-002');
INSERT INTO T_BudgetApprovalDetail (mainId, description, budget, useSum, type)
  SELECT id, '展位', 3000, 1200, '0' FROM T_BudgetApproval WHERE budgetNo='BA-SEED-001';
INSERT INTO T_BudgetApprovalDetail (mainId, description, budget, useSum, type)
  SELECT id, '宣传物料', 2000, 0, '0' FROM T_BudgetApproval WHERE budgetNo='BA-SEED-001';
INSERT INTO T_BudgetApprovalDetail (mainId, description, budget, useSum, type)
  SELECT id, '差旅', 5000, 0, '0' FROM T_BudgetApproval WHERE budgetNo='BA-SEED-002';
INSERT INTO T_BudgetApprovalDetail (mainId, description, budget, useSum, type)
  SELECT id, '客户餐费', 3000, 0, '0' FROM T_BudgetApproval WHERE budgetNo='BA-SEED-002';
INSERT INTO T_BudgetCostDetail (pid, mainId, detailId, memo, budget, useMoney)
  SELECT c.id, b.id, d.id, '展位费', d.budget, 1200 FROM T_BudgetCostApproval c, T_BudgetApproval b, T_BudgetApprovalDetail d
  WHERE c.name='展位费报销' AND b.budgetNo='BA-SEED-001' AND d.mainId=b.id AND d.description='展位';
-- budget flow (BUDGETPLAN) of budgets submitted by the administrator or the staff user, after the charge
-- person: the approver as department head, then the administrator as reviewer
INSERT INTO T_ApprovalNode (type, employee, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'BUDGETPLAN', e.nick, n.nodeUser, n.nodeCode, n.nodeName, n.nodeSort
  FROM (VALUES ('admin'), ('staff')) AS e(nick),
       (VALUES ('approver', 'depart_check', '部门审批', 1.0), ('admin', 'vp', '复核', 2.0)) AS n(nodeUser, nodeCode, nodeName, nodeSort);
-- budget claim flow (BUDGETCOST): the same steps
INSERT INTO T_ApprovalNode (type, employee, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'BUDGETCOST', e.nick, n.nodeUser, n.nodeCode, n.nodeName, n.nodeSort
  FROM (VALUES ('admin'), ('staff')) AS e(nick),
       (VALUES ('approver', 'depart_check', '部门审批', 1.0), ('admin', 'vp', '复核', 2.0)) AS n(nodeUser, nodeCode, nodeName, nodeSort);
-- payment flow (NEWPAYMENT) of BU 审批测试事业部, company or private accounts (condition1 N):
-- product line 审批产品线B goes to the approver, the payment controller (A/P, forecast date) and the
-- payment finance user (pays); product line 审批产品线A has the administrator at the first three steps
INSERT INTO T_ApprovalNode (type, bu, productLine, condition1, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'NEWPAYMENT', CAST(b.id AS VARCHAR), n.pl, 'N', n.nodeUser, n.nodeCode, n.nodeName, n.nodeSort
  FROM T_Bu b,
       (VALUES ('审批产品线B', 'approver', 'payment_def', '负责人审批', 1.0),
               ('审批产品线B', 'pmtcontroller', 'payment_ap', 'A/P审批', 2.0),
               ('审批产品线B', 'pmtfinance', 'payment_cw', '财务付款', 3.0),
               ('审批产品线A', 'admin', 'payment_def', '负责人审批', 1.0),
               ('审批产品线A', 'admin', 'payment_ap', 'A/P审批', 2.0),
               ('审批产品线A', 'admin', 'payment_sct', 'SCT审批', 3.0),
               ('审批产品线A', 'pmtfinance', 'payment_cw', '财务付款', 4.0)) AS n(pl, nodeUser, nodeCode, nodeName, nodeSort)
  WHERE b.name='审批测试事业部';
-- the seeded payment request's product line, receipt and payable stock line (from receipt RD-PMT-002)
INSERT INTO T_NewPaymentApprovalProductLine (paymentId, productLineId, productLine, approvaled)
  SELECT p.id, l.id, l.name, '0' FROM T_NewPaymentApproval p, T_ProductLine l WHERE p.seriesNum='NP-SEED-001' AND l.name='审批产品线A';
INSERT INTO NewPaymentApprovalPayRecord (paymentId, ledger, recordCode) SELECT id, 'PMT01', 'RD-PMT-002' FROM T_NewPaymentApproval WHERE seriesNum='NP-SEED-001';
INSERT INTO NewPaymentApprovalInventory (paymentId, stockNum, priceIn, sellNum, priceOut, paymentNum, paymentSum)
  SELECT id, 50000, 12500, 150000, 16000, 200000, 2500000 FROM T_NewPaymentApproval WHERE seriesNum='NP-SEED-001';

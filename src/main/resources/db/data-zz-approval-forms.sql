-- Seed rows of area approval-forms that refer to other areas' users: every user the README names
-- raises the forms as staff does (the same nodes, by nickName) and belongs to the forms' BU by default
-- (the project form's entry page reads the user's BU).
INSERT INTO T_ApprovalNode (type, employee, condition1, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT n.type, u.nickName, n.condition1, n.nodeUser, n.nodeCode, n.nodeName, n.nodeSort
  FROM T_ApprovalNode n, T_User u
  WHERE n.employee = 'staff'
    AND n.type IN ('STATIONERY', 'FILEACCESS', 'ITSUPPLIES', 'HrCard', 'ITEQUIPMENT', 'EDPPORTAL', 'ERPOPERATE', 'STAFFENROLLING',
                   'DIMISSION', 'FUN_TEST_RELEASE', 'PROJECT', 'ITPROJECT', 'EmpInfoChange')
    AND u.userMail IN ('forms@company.example', 'approver@company.example', 'pmtbuyer@company.example',
                       'pmtcontroller@company.example', 'pmtfinance@company.example');
INSERT INTO T_UserBu (buId, userId, def)
  SELECT (SELECT id FROM T_Bu WHERE name='表单事业部'), u.id, 1 FROM T_User u
  WHERE u.userMail IN ('admin@company.example', 'staff@company.example', 'approver@company.example', 'pmtbuyer@company.example',
                       'pmtcontroller@company.example', 'pmtfinance@company.example')
    AND NOT EXISTS (SELECT 1 FROM T_UserBu b WHERE b.userId = u.id);

-- Seed rows of area admin-users that refer to core's users, roles, systems and menus. Named to
-- sort after data-core.sql, whose rows use fixed ids: users, roles and menus inserted before it
-- would take those ids.
INSERT INTO T_User (userMail, userPass, nickName, name, enName, isDelete, userTypeId)
  VALUES ('ua.alice@company.example', 'x', 'alice', 'UA Alice', 'Alice', 0, 1);
INSERT INTO T_User (userMail, userPass, nickName, name, enName, isDelete, userTypeId, parentId, level)
  VALUES ('ua.bob@company.example', 'x', 'bob', 'UA Bob', 'Bob', 0, 1,
          (SELECT id FROM T_User WHERE userMail='ua.alice@company.example'), 2);

INSERT INTO T_Role (name, code, description, spUser, roleType, hasLowLevelRole) VALUES ('UA Sales', 'UASALES', 'sales staff', 0, '1', '1');
INSERT INTO T_Role (name, code, description, spUser, roleType, hasLowLevelRole) VALUES ('UA Sales Assistant', 'UAASSIST', 'assistants', 0, '1', '0');
INSERT INTO T_RoleLevel (roleId, parentRoleId)
  VALUES ((SELECT id FROM T_Role WHERE code='UAASSIST'), (SELECT id FROM T_Role WHERE code='UASALES'));
INSERT INTO T_ReUserRole (userId, roleId)
  VALUES ((SELECT id FROM T_User WHERE userMail='ua.alice@company.example'), (SELECT id FROM T_Role WHERE code='UASALES'));
INSERT INTO T_ReRoleFunction (roleId, functionId)
  VALUES ((SELECT id FROM T_Role WHERE code='UASALES'), (SELECT id FROM T_Function WHERE code='HOME_INDEX'));

INSERT INTO T_UserBu (buId, userId, def)
  VALUES ((SELECT id FROM T_Bu WHERE name='UA BU North'), (SELECT id FROM T_User WHERE userMail='ua.alice@company.example'), 1);
INSERT INTO T_UserBu (buId, userId, def)
  VALUES ((SELECT id FROM T_Bu WHERE name='UA BU South'), (SELECT id FROM T_User WHERE userMail='ua.alice@company.example'), 0);
INSERT INTO T_UserDepartment (userId, departmentId, def)
  VALUES ((SELECT id FROM T_User WHERE userMail='ua.alice@company.example'), (SELECT id FROM T_Department WHERE departmentCode='UAD01'), 1);
INSERT INTO T_UserDepartment (userId, departmentId, def)
  VALUES ((SELECT id FROM T_User WHERE userMail='ua.alice@company.example'), (SELECT id FROM T_Department WHERE departmentCode='UAD02'), 0);
INSERT INTO T_UserLedger (userId, ledger) VALUES ((SELECT id FROM T_User WHERE userMail='ua.alice@company.example'), 'UA01');
INSERT INTO T_UserProductLine (userId, productLineId)
  VALUES ((SELECT id FROM T_User WHERE userMail='ua.alice@company.example'), (SELECT id FROM T_ProductLine WHERE name='UA Line Memory'));
INSERT INTO T_UserOffice (userId, officeId)
  VALUES ((SELECT id FROM T_User WHERE userMail='ua.alice@company.example'), (SELECT id FROM T_Office WHERE name='UA Office East'));
INSERT INTO T_UserRegion (userId, regionId)
  VALUES ((SELECT id FROM T_User WHERE userMail='ua.alice@company.example'), (SELECT id FROM Region WHERE name='UA Region China'));
INSERT INTO T_UserPerson (userId, personId)
  VALUES ((SELECT id FROM T_User WHERE userMail='ua.alice@company.example'), (SELECT id FROM T_Person WHERE personCode='UAP01'));
INSERT INTO T_ReUserCustomer (customerId, userId)
  VALUES ((SELECT id FROM T_Customer WHERE customerCode='UAC01'), (SELECT id FROM T_User WHERE userMail='ua.alice@company.example'));
INSERT INTO T_ReUserInventoryClass (userId, inventoryClassId)
  VALUES ((SELECT id FROM T_User WHERE userMail='ua.alice@company.example'), (SELECT id FROM T_InventoryClass WHERE code='UAIC01'));
INSERT INTO UserRoleBu (userId, userName, roleId, roleName, buId, buName)
  VALUES ((SELECT id FROM T_User WHERE userMail='ua.alice@company.example'), 'UA Alice', (SELECT id FROM T_Role WHERE code='UASALES'), 'UA Sales',
          (SELECT id FROM T_Bu WHERE name='UA BU North'), 'UA BU North');
INSERT INTO UserRoleOffice (userId, userName, roleId, roleName, officeId, officeName)
  VALUES ((SELECT id FROM T_User WHERE userMail='ua.alice@company.example'), 'UA Alice', (SELECT id FROM T_Role WHERE code='UASALES'), 'UA Sales',
          (SELECT id FROM T_Office WHERE name='UA Office West'), 'UA Office West');
INSERT INTO UserRoleErpProductLine (userId, userName, roleId, roleName, plName)
  VALUES ((SELECT id FROM T_User WHERE userMail='ua.alice@company.example'), 'UA Alice', (SELECT id FROM T_Role WHERE code='UASALES'), 'UA Sales', 'UA ERP Line B');

-- menus of the area's other screens: the user tree under core's 用户权限 menu, and a 基础数据 menu
-- (code F001, the code RoleAction.roleSet lists as a top menu and FunctionAction.edit keeps from
-- editing) for ledgers, departments, persons and the product lines of inventory classes; all are
-- granted to the ADMIN role
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('USER_LEVEL', '用户层级', '/admin/userLevel_index', 'TWO', (SELECT id FROM T_Function WHERE code='RIGHTS'), 5, (SELECT id FROM T_System WHERE url='/admin/user_index'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('F001', '基础数据', NULL, 'ONE', NULL, 2, (SELECT id FROM T_System WHERE url='/admin/user_index'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('LEDGER', '账套', '/admin/ledger_index', 'TWO', (SELECT id FROM T_Function WHERE code='F001'), 1, (SELECT id FROM T_System WHERE url='/admin/user_index'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('DEPARTMENT', '部门', '/admin/department_index', 'TWO', (SELECT id FROM T_Function WHERE code='F001'), 2, (SELECT id FROM T_System WHERE url='/admin/user_index'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('PERSON', '人员', '/admin/person_index', 'TWO', (SELECT id FROM T_Function WHERE code='F001'), 3, (SELECT id FROM T_System WHERE url='/admin/user_index'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('PL_IC_LEDGER', '产品线物料大类账套', '/admin/productLineInventoryClassLedger_index', 'TWO', (SELECT id FROM T_Function WHERE code='F001'), 4, (SELECT id FROM T_System WHERE url='/admin/user_index'));
INSERT INTO T_ReRoleFunction (roleId, functionId)
  SELECT (SELECT id FROM T_Role WHERE code='ADMIN'), id FROM T_Function
  WHERE code IN ('USER_LEVEL', 'F001', 'LEDGER', 'DEPARTMENT', 'PERSON', 'PL_IC_LEDGER');
INSERT INTO T_ReRoleFunction (roleId, functionId)
  VALUES ((SELECT id FROM T_Role WHERE code='UASALES'), (SELECT id FROM T_Function WHERE code='LEDGER'));

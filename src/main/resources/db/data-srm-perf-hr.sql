-- Seed rows of area srm-perf-hr: SRM suppliers, contacts and visit reports; performance index sets,
-- task cards and checks; HR recruiting.
INSERT INTO Province (name, nationId) VALUES ('广东省', 1);
INSERT INTO Province (name, nationId) VALUES ('江苏省', 1);

INSERT INTO T_SRM_Supplier (name, realName, supplierType, province, city, contactName, contactPhone, supplierState, callStatus, isVip, followUser, source, registTime, createUserName, createTime)
  VALUES ('深圳华源电子', '深圳市华源电子有限公司', '代理商', '广东省', '深圳', '李明', '13800000001', 1, '已回访', 0, '管理员', '管理员', '2026-03-01 09:00:00', '管理员', '2026-03-01 09:00:00');
INSERT INTO T_SRM_Supplier (name, realName, supplierType, province, city, contactName, contactPhone, supplierState, callStatus, isVip, followUser, source, registTime, createUserName, createTime)
  VALUES ('苏州恒达元件', '苏州恒达元件有限公司', '原厂', '江苏省', '苏州', '王芳', '13900000002', 1, '未回访', 1, '员工', '员工', '2026-03-05 09:00:00', '员工', '2026-03-05 09:00:00');
INSERT INTO T_SRM_SupplierAccess (userId, parentId, createTime)
  VALUES ((SELECT id FROM T_User WHERE userMail='staff@company.example'), (SELECT id FROM T_SRM_Supplier WHERE name='苏州恒达元件'), '2026-03-05 09:00:00');

INSERT INTO T_SRM_Contact (sid, name, phone, email, weixin, position, createUser, createTime)
  VALUES ((SELECT id FROM T_SRM_Supplier WHERE name='深圳华源电子'), '李明', '13800000001', 'liming@huayuan.example', 'liming', '销售经理', '管理员', '2026-03-02 10:00:00');
INSERT INTO T_SRM_Contact (sid, name, phone, email, weixin, position, createUser, createTime)
  VALUES ((SELECT id FROM T_SRM_Supplier WHERE name='苏州恒达元件'), '王芳', '13900000002', 'wangfang@hengda.example', 'wangfang', '总经理', '员工', '2026-03-06 10:00:00');

INSERT INTO T_SRM_MesRecord (parent, phoneNum, content, sendUser, sendTime)
  VALUES ('Supplier', '13800000001', '您好，欢迎入驻', '管理员', '2026-03-03 11:00:00');

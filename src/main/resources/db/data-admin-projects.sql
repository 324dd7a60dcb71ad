-- Seed rows of area admin-projects that refer to no core rows (the rest are in data-zz-admin-projects.sql):
-- training videos and the WeChat QR codes of two employees.
INSERT INTO T_VideoCourse (name, type, path, isdelete, createTime)
  VALUES ('AP 新员工培训', 'AP 入职', '/video/ap-onboarding.mp4', 0, '2026-01-03 10:00:00');
INSERT INTO T_VideoCourse (name, type, path, isdelete, createTime)
  VALUES ('AP 实验室安全', 'AP 安全', '/video/ap-lab-safety.mp4', 0, '2026-01-04 10:00:00');
INSERT INTO T_VideoCourse (name, type, path, isdelete, createTime)
  VALUES ('AP 旧课程', 'AP 入职', '/video/ap-old.mp4', 1, '2025-01-04 10:00:00');
INSERT INTO Comment (parent, parentId, content, status, createTime)
  VALUES ('T_VIDEOCOURSE', (SELECT id FROM T_VideoCourse WHERE name='AP 实验室安全'), 'AP very useful', '1', '2026-01-05 10:00:00');

INSERT INTO WEIXIN.T_WeixinQRCode (empCode, sceneId, empCnName, empEnName, empEmail, cogocloudUrl, ingdanUrl, createTime)
  VALUES ('APE001', 9001, 'AP 张三', 'Ap Zhang', 'ap.zhang@company.example', 'http://weixin.qq.com/q/ap1', 'http://weixin.qq.com/q/ap1i', '2026-01-02 10:00:00');
INSERT INTO WEIXIN.T_WeixinQRCode (empCode, sceneId, empCnName, empEnName, empEmail, cogocloudUrl, ingdanUrl, createTime)
  VALUES ('APE002', 9002, 'AP 李四', 'Ap Li', 'ap.li@company.example', 'http://weixin.qq.com/q/ap2', NULL, '2026-01-02 11:00:00');

-- model consultations: two waiting, one already handled
INSERT INTO Consultative (manuModel, companyName, isApproval) VALUES ('AP-MODEL-100', 'AP Consult Co.', 0);
INSERT INTO Consultative (manuModel, companyName, isApproval) VALUES ('AP-MODEL-200', 'AP Consult Co.', 0);
INSERT INTO Consultative (manuModel, companyName, isApproval) VALUES ('AP-MODEL-300', 'AP Consult Co.', 1);



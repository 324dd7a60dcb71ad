-- background: the record of mails sent through core/mail (MailSender -> MailRecordTask)
CREATE TABLE IF NOT EXISTS T_MailRecord (
  id INT IDENTITY PRIMARY KEY,
  toMails VARCHAR(2000),
  ccMails VARCHAR(2000),
  bccMails VARCHAR(2000),
  title VARCHAR(500),
  mailHtml CLOB,
  sendDate DATETIME
);

-- ProjectNotice: the remarks of a project (also the admin-projects area's) and the users who get the project
-- reports (ProjectDao.projectReportUser), left out of the reminder mails
CREATE TABLE IF NOT EXISTS T_ProjectRemark (
  id INT IDENTITY PRIMARY KEY,
  projectId INT,
  userId INT,
  remark VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS T_ProjectReportUser (
  id INT IDENTITY PRIMARY KEY,
  userId INT,
  status INT
);

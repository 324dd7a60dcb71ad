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

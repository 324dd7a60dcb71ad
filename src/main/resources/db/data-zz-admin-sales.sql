-- Seed rows of area admin-sales that refer to core's seed rows (users, roles, systems): data files run
-- in alphabetical order, so this file is named to run after data-core.sql.
-- the administrator looks after the area's test customer (customer rights of the order, quotation and
-- invoice screens)
INSERT INTO T_ReUserCustomer (customerId, userId)
  VALUES ((SELECT id FROM T_Customer WHERE customerCode='SALES-C01'), (SELECT id FROM T_User WHERE userMail='admin@company.example'));

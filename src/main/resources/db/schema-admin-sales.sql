-- Tables of area admin-sales that schema-entities.sql does not hold.
-- the inventory master (part number, name, class) the inquiry and order queries join
CREATE TABLE IF NOT EXISTS T_Inventory (
  partNo VARCHAR(255) PRIMARY KEY,
  cinvName VARCHAR(255),
  inventoryClassId INT
);
-- the parts an inquiry asks for
CREATE TABLE IF NOT EXISTS T_InquiryDetail (
  id INT IDENTITY PRIMARY KEY,
  inquiryId INT,
  inventoryCode VARCHAR(255),
  quantity DOUBLE,
  expectDate DATETIME
);

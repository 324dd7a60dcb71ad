-- Tables of area vip (customer portal) that the mappings use and no other schema file holds.
CREATE TABLE IF NOT EXISTS T_Inventory (
  partNo VARCHAR(255) PRIMARY KEY,
  cinvName VARCHAR(255),
  inventoryClassId INT
);
CREATE TABLE IF NOT EXISTS T_InquiryDetail (
  id INT IDENTITY PRIMARY KEY,
  inquiryId INT,
  inventoryCode VARCHAR(255),
  quantity DOUBLE,
  expectDate DATETIME
);

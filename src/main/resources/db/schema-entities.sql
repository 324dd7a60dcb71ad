-- Tables of the other entities, one per Hibernate mapping, for the database stand-in.
-- Columns are named as the mapped properties; each area's schema file corrects what its SQL shows.
CREATE TABLE Announcement (
  id INT IDENTITY PRIMARY KEY,
  subject VARCHAR(255),
  language VARCHAR(255),
  releaseTime VARCHAR(255),
  pdfSrc VARCHAR(255),
  isDelete INT DEFAULT 0
);
CREATE TABLE Approval (
  id INT IDENTITY PRIMARY KEY,
  parent VARCHAR(255),
  parentId INT,
  apprIndex INT,
  approvalStatusId INT,
  statusKey VARCHAR(255),
  notes VARCHAR(255),
  flag VARCHAR(255),
  typeCode VARCHAR(255),
  subCode VARCHAR(255),
  userRoleId INT,
  approvalUserId INT,
  approvaled VARCHAR(255),
  approvalTime DATETIME,
  isCurrent VARCHAR(255),
  onlyView VARCHAR(255),
  status VARCHAR(255),
  createTime DATETIME
);
CREATE TABLE ApprovalConfig (
  id INT IDENTITY PRIMARY KEY,
  typeCode VARCHAR(255),
  subCode VARCHAR(255),
  buId INT,
  productLineId INT,
  region VARCHAR(255),
  approvalUserId INT,
  approvalUserName VARCHAR(255),
  minTotalMoney DECIMAL(18,6),
  maxTotalMoney DECIMAL(18,6),
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME
);
CREATE TABLE ApprovalConfigBizADERPUser (
  id INT IDENTITY PRIMARY KEY,
  approvalConfigId INT,
  ADUserid VARCHAR(255),
  ADUserName VARCHAR(255),
  typeCode VARCHAR(255),
  subCode VARCHAR(255)
);
CREATE TABLE ApprovalConfigBu (
  id INT IDENTITY PRIMARY KEY,
  approvalConfigId INT,
  buId INT,
  buName VARCHAR(255),
  typeCode VARCHAR(255),
  subCode VARCHAR(255)
);
CREATE TABLE ApprovalConfigDept (
  id INT IDENTITY PRIMARY KEY,
  approvalConfigId INT,
  deptId INT,
  typeCode VARCHAR(255),
  subCode VARCHAR(255)
);
CREATE TABLE ApprovalConfigProductLine (
  id INT IDENTITY PRIMARY KEY,
  approvalConfigId INT,
  productLineId INT,
  productLineName VARCHAR(255),
  typeCode VARCHAR(255),
  subCode VARCHAR(255)
);
CREATE TABLE ApprovalConfigRegion (
  id INT IDENTITY PRIMARY KEY,
  approvalConfigId INT,
  regionId INT,
  regionName VARCHAR(255),
  typeCode VARCHAR(255),
  subCode VARCHAR(255)
);
CREATE TABLE ApprovalConfigRole (
  id INT IDENTITY PRIMARY KEY,
  approvalConfigId INT,
  roleId INT,
  roleName VARCHAR(255),
  typeCode VARCHAR(255),
  subCode VARCHAR(255)
);
CREATE TABLE ApprovalCurrentStatus (
  id INT IDENTITY PRIMARY KEY,
  parent VARCHAR(255),
  parentId INT,
  statusId INT,
  approvalStatusId INT,
  nextStatusId INT,
  nextApprovalStatusId INT,
  createTime DATETIME,
  updateTime DATETIME
);
CREATE TABLE ApprovalFlowType (
  id INT IDENTITY PRIMARY KEY,
  typeCode VARCHAR(255),
  name VARCHAR(255),
  isDelete TINYINT
);
CREATE TABLE T_ApprovalPL (
  id INT IDENTITY PRIMARY KEY,
  paymentId INT,
  productLineId INT,
  productLine VARCHAR(255),
  approvaled VARCHAR(255)
);
CREATE TABLE ApprovalUserConfig (
  id INT IDENTITY PRIMARY KEY,
  userId INT,
  vendorId INT
);
CREATE TABLE T_CRM_Assign (
  id INT IDENTITY PRIMARY KEY,
  assignType VARCHAR(255),
  parentUserID INT,
  parentUserName VARCHAR(255),
  childUserID INT,
  childUserName VARCHAR(255),
  createDate DATETIME
);
CREATE TABLE Attachment (
  id INT IDENTITY PRIMARY KEY,
  fileName VARCHAR(255),
  path VARCHAR(255),
  type VARCHAR(255),
  status VARCHAR(255),
  parent VARCHAR(255),
  parentId INT,
  uploadUserId INT,
  createTime DATETIME,
  updateTime DATETIME
);
CREATE TABLE T_BudgetApproval (
  id INT IDENTITY PRIMARY KEY,
  budgetNo VARCHAR(255),
  name VARCHAR(255),
  type INT,
  typeName VARCHAR(255),
  submitPerson INT,
  submitPersonName VARCHAR(255),
  submitDate DATETIME,
  chargePerson VARCHAR(255),
  chargePersonEmail VARCHAR(255),
  buId INT,
  departmentId INT,
  regionName VARCHAR(255),
  currencyId INT,
  currencyCode VARCHAR(255),
  currencyName VARCHAR(255),
  budgetSum DECIMAL(18,6),
  useSum DECIMAL(18,6),
  startDate DATETIME,
  status VARCHAR(255),
  isDelete TINYINT,
  endDate DATETIME,
  approvalUserName VARCHAR(255),
  updateTime DATETIME,
  description VARCHAR(255),
  buName VARCHAR(255),
  departmentName VARCHAR(255)
);
CREATE TABLE T_BudgetApprovalDetail (
  id INT IDENTITY PRIMARY KEY,
  useSum DECIMAL(18,6),
  budget DECIMAL(18,6),
  type VARCHAR(255),
  description VARCHAR(255),
  mainId INT
);
CREATE TABLE T_BudgetCostApproval (
  id INT IDENTITY PRIMARY KEY,
  budgetNo VARCHAR(255),
  name VARCHAR(255),
  submitPerson INT,
  submitPersonName VARCHAR(255),
  submitDate DATETIME,
  buId INT,
  departmentId INT,
  regionName VARCHAR(255),
  currencyId INT,
  currencyCode VARCHAR(255),
  currencyName VARCHAR(255),
  budgetSum DECIMAL(18,6),
  useSum DECIMAL(18,6),
  useRateSum DECIMAL(18,6),
  payType INT,
  bankName VARCHAR(255),
  bankaccount VARCHAR(255),
  accountName VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  approvalUserName VARCHAR(255),
  buName VARCHAR(255),
  departmentName VARCHAR(255)
);
CREATE TABLE BudgetTypeSet (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  status TINYINT
);
CREATE TABLE BudgetUse (
  id INT IDENTITY PRIMARY KEY,
  typeId INT,
  name VARCHAR(255)
);
CREATE TABLE T_CRM_BusinessChance (
  id INT IDENTITY PRIMARY KEY,
  cid INT,
  chanceName VARCHAR(255),
  chanceDetail VARCHAR(255),
  description VARCHAR(255),
  haveChance VARCHAR(255)
);
CREATE TABLE T_Per_Check (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  firstDep VARCHAR(255),
  secondDep VARCHAR(255),
  thirdDep VARCHAR(255),
  role VARCHAR(255),
  year INT,
  assessPeriod VARCHAR(255),
  periodDetail VARCHAR(255),
  remark VARCHAR(255),
  suggest VARCHAR(255),
  selfSum INT,
  directSum INT,
  indirectSum INT,
  gmSum INT,
  status VARCHAR(255),
  isDelete TINYINT,
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  updateTime DATETIME,
  approvalUserName VARCHAR(255)
);
CREATE TABLE CheckDetail (
  id INT IDENTITY PRIMARY KEY,
  mainId INT,
  indexName VARCHAR(255),
  description VARCHAR(255),
  checkWay VARCHAR(255),
  weight INT,
  planMonth VARCHAR(255),
  createTime DATETIME,
  selfScore INT,
  directScore INT,
  indirectScore INT,
  gmScore INT
);
CREATE TABLE T_CRM_City (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  provinceId INT,
  province_id INT GENERATED ALWAYS AS (provinceId)
);
CREATE TABLE Comment (
  id INT IDENTITY PRIMARY KEY,
  parent VARCHAR(255),
  parentId INT,
  content VARCHAR(255),
  userId INT,
  status VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME
);
CREATE TABLE Consultative (
  id INT IDENTITY PRIMARY KEY,
  manuModel VARCHAR(255),
  companyName VARCHAR(255),
  isApproval INT
);
CREATE TABLE T_CostApproval (
  id INT IDENTITY PRIMARY KEY,
  serialNo VARCHAR(255),
  category VARCHAR(255),
  createUserId INT,
  createUserName VARCHAR(255),
  buId INT,
  buName VARCHAR(255),
  regionId INT,
  departmentId INT,
  departmentName VARCHAR(255),
  costBuId INT,
  costDepartmentId INT,
  currencyId INT,
  currencyName VARCHAR(255),
  rate DOUBLE,
  totalSum DECIMAL(18,6),
  debt DECIMAL(18,6),
  deduct DECIMAL(18,6),
  travelPurpose VARCHAR(255),
  travelPlaceId INT,
  travelPlaceName VARCHAR(255),
  departmentCostTypeId INT,
  departmentCostTypeName VARCHAR(255),
  prompt VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  statusCode VARCHAR(255),
  approvalUserName VARCHAR(255)
);
CREATE TABLE T_CostApprovalCopy (
  id INT IDENTITY PRIMARY KEY,
  serialNo VARCHAR(255),
  category VARCHAR(255),
  createUserId INT,
  travelPlaceId VARCHAR(255),
  dailyDetailString VARCHAR(255),
  dailyTrafficString VARCHAR(255),
  travelDetailString VARCHAR(255),
  travelCollectString VARCHAR(255),
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME
);
CREATE TABLE CrmCity (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  pid INT
);
CREATE TABLE T_CRM_Customer (
  id INT IDENTITY PRIMARY KEY,
  chName VARCHAR(255),
  enName VARCHAR(255),
  shortName VARCHAR(255),
  type VARCHAR(255),
  nature VARCHAR(255),
  classify VARCHAR(255),
  field VARCHAR(255),
  regional VARCHAR(255),
  province VARCHAR(255),
  address VARCHAR(255),
  website VARCHAR(255),
  discription VARCHAR(255),
  license VARCHAR(255),
  legalPerson VARCHAR(255),
  capital VARCHAR(255),
  currency VARCHAR(255),
  empNum VARCHAR(255),
  salesOfLast VARCHAR(255),
  salesOfNow VARCHAR(255),
  cusServiceOpportunity VARCHAR(255),
  registerProvince VARCHAR(255),
  registerCity VARCHAR(255),
  registerAddress VARCHAR(255),
  financing BIT,
  financingStage VARCHAR(255),
  financingSum VARCHAR(255),
  valuationNow VARCHAR(255),
  valuationCurrency VARCHAR(255),
  lastRoundValuation VARCHAR(255),
  lastRoungFinancing VARCHAR(255),
  followStatus INT,
  followedTime DATETIME,
  companyName VARCHAR(255),
  companyCode VARCHAR(255),
  createUserId INT,
  createUserName VARCHAR(255),
  endUpdateUserId INT,
  createTime DATETIME,
  updateTime DATETIME,
  condition VARCHAR(255),
  startDate VARCHAR(255),
  endDate VARCHAR(255),
  followStateTime VARCHAR(255),
  followEndTime VARCHAR(255)
);
CREATE TABLE CustomerAccountAddition (
  id INT IDENTITY PRIMARY KEY,
  companyTel VARCHAR(255),
  companyFax VARCHAR(255),
  companySite VARCHAR(255),
  companyAddress VARCHAR(255),
  foundedTime VARCHAR(255),
  employeeNum VARCHAR(255),
  registeredCapital VARCHAR(255),
  registration VARCHAR(255),
  totalAssets VARCHAR(255),
  totalLiabilities VARCHAR(255),
  fixedAssets VARCHAR(255),
  netWorth VARCHAR(255),
  personalGuarantees TINYINT,
  mainSupplier1 VARCHAR(255),
  mainSupplier2 VARCHAR(255),
  mainSupplier3 VARCHAR(255),
  customerAccountId INT
);
CREATE TABLE CustomerAccountAttachment (
  id INT IDENTITY PRIMARY KEY,
  businessLicense VARCHAR(255),
  blname VARCHAR(255),
  description VARCHAR(255),
  dpname VARCHAR(255),
  taxLicense VARCHAR(255),
  tlname VARCHAR(255),
  tycp VARCHAR(255),
  tycpname VARCHAR(255),
  auditorReport VARCHAR(255),
  arname VARCHAR(255),
  occ VARCHAR(255),
  occname VARCHAR(255),
  bankProof VARCHAR(255),
  bpname VARCHAR(255),
  cvc VARCHAR(255),
  cvcname VARCHAR(255),
  clientProof VARCHAR(255),
  cpname VARCHAR(255),
  brc VARCHAR(255),
  brcname VARCHAR(255),
  roc VARCHAR(255),
  rocname VARCHAR(255),
  customerAccountId INT
);
CREATE TABLE CustomerAccountBank (
  id INT IDENTITY PRIMARY KEY,
  customerAccountId INT,
  account VARCHAR(255),
  accountName VARCHAR(255),
  bankAddress VARCHAR(255),
  bankName VARCHAR(255),
  taxpayerIdentification VARCHAR(255),
  tel VARCHAR(255),
  vatNumber VARCHAR(255)
);
CREATE TABLE CustomerAccountCompanyEstate (
  id INT IDENTITY PRIMARY KEY,
  factoryBuilding SMALLINT,
  office SMALLINT,
  housing SMALLINT,
  land SMALLINT,
  [value] VARCHAR(255),
  customerAccountId INT
);
CREATE TABLE CustomerAccountCompanyProperty (
  id INT IDENTITY PRIMARY KEY,
  nationalized SMALLINT,
  private_ SMALLINT,
  stock SMALLINT,
  association SMALLINT,
  threeToFill SMALLINT,
  whollyForeignOwned SMALLINT,
  country VARCHAR(255),
  sinoForeignJoint SMALLINT,
  sinoForeignCooperative SMALLINT,
  investmentRatio VARCHAR(255),
  other SMALLINT,
  otherValue VARCHAR(255),
  customerAccountId INT
);
CREATE TABLE CustomerAccountCompanyType (
  id INT IDENTITY PRIMARY KEY,
  isListed SMALLINT,
  listedLocation VARCHAR(255),
  listedDate VARCHAR(255),
  parentCompany SMALLINT,
  parentCompanyValue VARCHAR(255),
  trading SMALLINT,
  factory SMALLINT,
  engineeringSupport SMALLINT,
  distributor SMALLINT,
  utilities SMALLINT,
  other SMALLINT,
  otherDetail VARCHAR(255),
  customerAccountId INT
);
CREATE TABLE CustomerAccountCredit (
  id INT IDENTITY PRIMARY KEY,
  credit VARCHAR(255),
  monthly SMALLINT,
  monthlyValue VARCHAR(255),
  net SMALLINT,
  netValue VARCHAR(255),
  cbd SMALLINT,
  cod SMALLINT,
  customerAccountId INT,
  notes VARCHAR(255)
);
CREATE TABLE CustomerAccountForecastSale (
  id INT IDENTITY PRIMARY KEY,
  customerAccountId INT,
  month VARCHAR(255),
  ammount VARCHAR(255)
);
CREATE TABLE CustomerAccountHistorySell (
  id INT IDENTITY PRIMARY KEY,
  customerAccountId INT,
  year VARCHAR(255),
  grossProfit VARCHAR(255),
  sales VARCHAR(255)
);
CREATE TABLE T_CustomerAccountInfo (
  id INT IDENTITY PRIMARY KEY,
  customerCode VARCHAR(255),
  fullNameCh VARCHAR(255),
  fullNameEn VARCHAR(255),
  simpleName VARCHAR(255),
  licenseNo VARCHAR(255),
  createdBy INT,
  createdAt DATETIME,
  updateTime DATETIME,
  status INT,
  salesman INT,
  personId INT,
  salesDepartment INT,
  deptId INT,
  provinceId INT,
  cityId INT,
  ledger VARCHAR(255),
  approvalStatus VARCHAR(255),
  subCode VARCHAR(255),
  serial VARCHAR(255),
  region VARCHAR(255),
  createUserId INT,
  startDate DATETIME,
  endDate DATETIME,
  personName VARCHAR(255),
  customerName VARCHAR(255)
);
CREATE TABLE CustomerAccountInvoiceIssued (
  id INT IDENTITY PRIMARY KEY,
  supplierId INT,
  customerAccountId INT
);
CREATE TABLE CustomerAccountPayment (
  id INT IDENTITY PRIMARY KEY,
  monthly SMALLINT,
  monthlyValue VARCHAR(255),
  expire SMALLINT,
  lizhang INT,
  customerAccountId INT,
  delivery SMALLINT,
  cargo SMALLINT,
  invoice SMALLINT,
  [order] SMALLINT,
  other SMALLINT,
  otherValue VARCHAR(255)
);
CREATE TABLE CustomerAccountPerson (
  id INT IDENTITY PRIMARY KEY,
  customerAccountId INT,
  personType INT,
  name VARCHAR(255),
  post VARCHAR(255),
  tel VARCHAR(255),
  mail VARCHAR(255)
);
CREATE TABLE CustomerAccountPoReceived (
  id INT IDENTITY PRIMARY KEY,
  supplierId INT,
  customerAccountId INT
);
CREATE TABLE CustomerAccountSupplier (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  poselect BIT,
  invoiceselect BIT
);
CREATE TABLE CustomerAccountTrading (
  id INT IDENTITY PRIMARY KEY,
  deliveryPlaceInternal SMALLINT,
  deliveryPlaceHk SMALLINT,
  deliveryTypeCf SMALLINT,
  deliveryTypeCif SMALLINT,
  deliveryTypeDdp SMALLINT,
  deliveryTypeDdu SMALLINT,
  deliveryTypeFob SMALLINT,
  deliveryTypeCi SMALLINT,
  deliveryCompanyCustomer SMALLINT,
  deliveryCompanyLogistics SMALLINT,
  deliveryCompanyEntrust SMALLINT,
  mainProductType VARCHAR(255),
  supplier VARCHAR(255),
  profit VARCHAR(255),
  payTypeLc SMALLINT,
  payTypeTt SMALLINT,
  payTypeBill SMALLINT,
  payTypeCheck SMALLINT,
  customerAccountId INT,
  settleCurrencyUsd SMALLINT,
  settleCurrencyRmb SMALLINT,
  settleCurrencyHkd SMALLINT,
  settleCurrencyJpy SMALLINT,
  settleCurrencyEur SMALLINT,
  needVat SMALLINT,
  vatRule VARCHAR(255)
);
CREATE TABLE T_CRM_CustomerIndex (
  id INT IDENTITY PRIMARY KEY,
  cid INT,
  customerName VARCHAR(255),
  indexName VARCHAR(255),
  isBlack CHAR(1),
  createTime DATETIME,
  updateTime DATETIME
);
CREATE TABLE CustomerReProductLine (
  id INT IDENTITY PRIMARY KEY,
  custCode VARCHAR(255),
  code VARCHAR(255)
);
CREATE TABLE CustomerReUser (
  id INT IDENTITY PRIMARY KEY,
  custProductLineCode VARCHAR(255),
  reUserType VARCHAR(255),
  ADUserid VARCHAR(255),
  email VARCHAR(255),
  ADUserName VARCHAR(255),
  weixinId VARCHAR(255),
  status VARCHAR(255),
  checkCode VARCHAR(255),
  checkTime VARCHAR(255),
  effectiveDate VARCHAR(255)
);
CREATE TABLE CustomerReportVo (
  id INT IDENTITY PRIMARY KEY,
  chName VARCHAR(255),
  enName VARCHAR(255),
  regional VARCHAR(255),
  followStatus INT,
  visitTime INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  followers VARCHAR(255)
);
CREATE TABLE DailyCostType (
  id INT IDENTITY PRIMARY KEY,
  type VARCHAR(255),
  code VARCHAR(255),
  name VARCHAR(255)
);
CREATE TABLE Department (
  id INT IDENTITY PRIMARY KEY,
  departmentName VARCHAR(255),
  buId INT
);
CREATE TABLE DepartmentCostType (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255)
);
CREATE TABLE Dept (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  level INT,
  parentId INT
);
CREATE TABLE T_DimissionApproval (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  cancelUofCrm VARCHAR(255),
  cancelUofCrmMoney DECIMAL(18,6),
  cancelUofErp VARCHAR(255),
  cancelUofErpMoney DECIMAL(18,6),
  cancelUofOa VARCHAR(255),
  cancelUofOaMoney DECIMAL(18,6),
  cancelUsername VARCHAR(255),
  cancelUsernameMoney DECIMAL(18,6),
  removableEquiv VARCHAR(255),
  removableEquivMoney DECIMAL(18,6),
  telephone VARCHAR(255),
  calculater VARCHAR(255),
  otherOfficeEquiv VARCHAR(255),
  keys VARCHAR(255),
  officePlace VARCHAR(255),
  fixedAssets VARCHAR(255),
  stamperOfAdmMoney DECIMAL(18,6),
  telephoneMoney DECIMAL(18,6),
  calculaterMoney DECIMAL(18,6),
  otherOfficeEquivMoney DECIMAL(18,6),
  keysMoney DECIMAL(18,6),
  officePlaceMoney DECIMAL(18,6),
  fixedAssetsMoney DECIMAL(18,6),
  stamperOfAdm VARCHAR(255),
  financialBorrowAmount VARCHAR(255),
  finacialReceiveAmount VARCHAR(255),
  finacialStorageAmonut VARCHAR(255),
  finacialSampleAmount VARCHAR(255),
  loanBack VARCHAR(255),
  loanBackMoney DECIMAL(18,6),
  receivables VARCHAR(255),
  storageOfFinacial VARCHAR(255),
  receivablesMoney DECIMAL(18,6),
  storageOfFinacialMoney DECIMAL(18,6),
  stampleBackOfFinacialMoney DECIMAL(18,6),
  stampleBackOfFinacial VARCHAR(255),
  borrowAndOthers VARCHAR(255),
  workDays VARCHAR(255),
  absenceLeaveMoney DECIMAL(18,6),
  sickLeaveMoney DECIMAL(18,6),
  dinnerAllowanceMoney DECIMAL(18,6),
  employeeCardMoney DECIMAL(18,6),
  employeeHandbookMoney DECIMAL(18,6),
  fileManaFeeMoney DECIMAL(18,6),
  trainingFee VARCHAR(255),
  individualIncome VARCHAR(255),
  medicalTreatment VARCHAR(255),
  announceFee VARCHAR(255),
  fineFee VARCHAR(255),
  prizeFee VARCHAR(255),
  assureLeaveDay VARCHAR(255),
  sickLeave VARCHAR(255),
  absenceLeave VARCHAR(255),
  employeeCard VARCHAR(255),
  employeeHandbook VARCHAR(255),
  fileManaFee VARCHAR(255),
  createUserId INT,
  createUserName VARCHAR(255),
  deptId INT,
  deptName VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  approvalUserName VARCHAR(255)
);
CREATE TABLE DirectPurchaseInvCode (
  id INT IDENTITY PRIMARY KEY,
  invCode VARCHAR(255),
  brand VARCHAR(255),
  price REAL,
  currency VARCHAR(255),
  stock REAL,
  mpq REAL,
  moq REAL,
  packing VARCHAR(255),
  icPackage VARCHAR(255),
  orderLeadWeek INT,
  expiryDate DATETIME,
  remark VARCHAR(255),
  isActive BIT,
  addTime DATETIME,
  updateTime DATETIME,
  updateTimeEnd DATETIME
);
CREATE TABLE DirectPurchaseOrder (
  id INT IDENTITY PRIMARY KEY,
  company VARCHAR(255),
  invCode VARCHAR(255),
  createTime DATETIME
);
CREATE TABLE T_EDPPortalApproval (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  title VARCHAR(255),
  productLine VARCHAR(255),
  ledger VARCHAR(255),
  location VARCHAR(255),
  roles VARCHAR(255),
  createUserId INT,
  createUserName VARCHAR(255),
  deptId INT,
  deptName VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  approvalUserName VARCHAR(255)
);
CREATE TABLE T_ERPOperateApproval (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  title VARCHAR(255),
  remark VARCHAR(255),
  erpNumber VARCHAR(255),
  createUserId INT,
  createUserName VARCHAR(255),
  deptId INT,
  deptName VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  approvalUserName VARCHAR(255)
);
CREATE TABLE T_HREMP_EmployeeApproval (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  iid INT,
  deptId INT,
  approvalDept VARCHAR(255),
  positionName VARCHAR(255),
  nature VARCHAR(255),
  level INT,
  approvalUserId INT,
  status VARCHAR(255),
  isDelete TINYINT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  updateTime DATETIME,
  approvalUserName VARCHAR(255)
);
CREATE TABLE T_EmployeeInfoChange (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  changeType VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  addTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  updateTime DATETIME,
  approvalUserName VARCHAR(255)
);
CREATE TABLE T_ExcessShippingApproval (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  personEmail VARCHAR(255),
  licensecode VARCHAR(255),
  ledger VARCHAR(255),
  customerShortName VARCHAR(255),
  personName VARCHAR(255),
  customerCode VARCHAR(255),
  remark VARCHAR(255),
  currencyCode VARCHAR(255),
  currencyName VARCHAR(255),
  personCode VARCHAR(255),
  createUserName VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  statusCode VARCHAR(255),
  approvalUserName VARCHAR(255)
);
CREATE TABLE ExcessShippingApprovalDetail (
  id INT IDENTITY PRIMARY KEY,
  isDelete TINYINT,
  inventoryCode VARCHAR(255),
  mainId INT
);
CREATE TABLE T_FileAccessApproval (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  title VARCHAR(255),
  remark VARCHAR(255),
  createUserId INT,
  createUserName VARCHAR(255),
  deptId INT,
  deptName VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  approvalUserName VARCHAR(255)
);
CREATE TABLE FlowApprovalProcess (
  id INT IDENTITY PRIMARY KEY,
  parent VARCHAR_IGNORECASE(255),
  parentId INT,
  typeCode VARCHAR(255),
  subCode VARCHAR(255),
  approvalStatus VARCHAR(255),
  notes VARCHAR(255),
  flag VARCHAR(255),
  approvalIndex INT,
  approvalUserId INT,
  approvalRoleId INT,
  isApproval TINYINT,
  createTime DATETIME,
  approvalTime DATETIME,
  preApprovalTime DATETIME,
  isCurrent TINYINT
);
CREATE TABLE FlowDefaultMails (
  id INT IDENTITY PRIMARY KEY,
  flowTypeCode VARCHAR(255),
  flowSubCode VARCHAR(255),
  flowNode VARCHAR(255),
  mail VARCHAR(255),
  nickName VARCHAR(255),
  isDefault TINYINT
);
CREATE TABLE T_FunctionTestReleaseApproval (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  title VARCHAR(255),
  remark VARCHAR(255),
  createUserId INT,
  createUserName VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  approvalUserName VARCHAR(255)
);
CREATE TABLE FunctionTestReleaseApprovalDetail (
  id INT IDENTITY PRIMARY KEY,
  mainId INT,
  functionName VARCHAR(255),
  modifyType VARCHAR(255),
  modifyContent VARCHAR(255),
  testScene VARCHAR(255),
  testProcess VARCHAR(255),
  testResult VARCHAR(255),
  riskAssessment VARCHAR(255),
  assessmentResult VARCHAR(255),
  testManagerAssResult VARCHAR(255),
  updateServerList VARCHAR(255),
  updatePath VARCHAR(255),
  updateFiles VARCHAR(255),
  updateDataBase VARCHAR(255),
  updateConfig VARCHAR(255)
);
CREATE TABLE T_HrCardApproval (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  createUserId INT,
  createUserName VARCHAR(255),
  deptId INT,
  deptName VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  approvalUserName VARCHAR(255)
);
CREATE TABLE HrDept (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  status INT
);
CREATE TABLE IRdRecord (
  id INT IDENTITY PRIMARY KEY,
  ledger VARCHAR(255),
  erpId INT,
  vouchType VARCHAR(255),
  busType VARCHAR(255),
  source VARCHAR(255),
  warehouse VARCHAR(255),
  createdAt DATETIME,
  department VARCHAR(255),
  person VARCHAR(255),
  customer VARCHAR(255),
  vendor VARCHAR(255),
  marker VARCHAR(255),
  memo VARCHAR(255),
  busCode VARCHAR(255),
  define1 VARCHAR(255),
  purchaseCode VARCHAR(255),
  invoiceNo VARCHAR(255),
  currency VARCHAR(255),
  currencyId INT,
  originalLedger VARCHAR(255),
  originalErpId INT,
  originalRecordId INT,
  matchStatus VARCHAR(255),
  stockStatus VARCHAR(255),
  errorContent VARCHAR(255),
  rdType VARCHAR(255),
  combinationStr VARCHAR(255),
  ignoreType VARCHAR(255),
  buId INT,
  departmentId INT,
  customerId INT,
  vendorId INT,
  personId INT,
  quantity BIGINT,
  originalRdRecordId INT
);
CREATE TABLE IRdRecords (
  id INT IDENTITY PRIMARY KEY,
  ledger VARCHAR(255),
  erpId INT,
  inventoryCode VARCHAR(255),
  quantity BIGINT,
  validQuantity BIGINT,
  unitcost DOUBLE,
  currencyId INT,
  sum DOUBLE,
  batch VARCHAR(255),
  taxRate DOUBLE,
  settleDate DATETIME,
  recordId INT,
  erpRecordId INT,
  splitStatus VARCHAR(255),
  ignoreType VARCHAR(255),
  costSource VARCHAR(255),
  storageDate DATETIME,
  storageLedger VARCHAR(255),
  storageUnitCost DOUBLE,
  storageCurrencyId INT,
  storagePrice DOUBLE,
  originalLedger VARCHAR(255),
  originalErpId INT,
  originalRecordsId INT
);
CREATE TABLE IStock (
  id INT IDENTITY PRIMARY KEY,
  batch VARCHAR(255),
  inventoryCode VARCHAR(255),
  ledger VARCHAR(255),
  warehouse VARCHAR(255),
  quantity BIGINT,
  storageDate DATETIME,
  unitCost DOUBLE,
  currencyId INT,
  personId INT,
  departmentId INT,
  buId INT,
  countDate DATETIME,
  recordsId INT,
  person VARCHAR(255),
  currency VARCHAR(255),
  vendorId INT
);
CREATE TABLE T_ITEquipmentApproval (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  title VARCHAR(255),
  type VARCHAR(255),
  sum DECIMAL(18,6),
  equipment VARCHAR(255),
  remark VARCHAR(255),
  place VARCHAR(255),
  createUserId INT,
  createUserName VARCHAR(255),
  deptId INT,
  deptName VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  approvalUserName VARCHAR(255)
);
CREATE TABLE ITEquipmentApprovalDetail (
  id INT IDENTITY PRIMARY KEY,
  supplier VARCHAR(255),
  remark VARCHAR(255),
  actualPrice DECIMAL(18,6),
  equipment VARCHAR(255),
  currency VARCHAR(255),
  mainId INT
);
CREATE TABLE T_ITProjectApproval (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  title VARCHAR(255),
  realSum DECIMAL(18,6),
  remark VARCHAR(255),
  createUserId INT,
  createUserName VARCHAR(255),
  deptId INT,
  deptName VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  approvalUserName VARCHAR(255)
);
CREATE TABLE ITProjectApprovalDetail (
  id INT IDENTITY PRIMARY KEY,
  realPrice DECIMAL(18,6),
  realSumPrice DECIMAL(18,6),
  mainId INT
);
CREATE TABLE T_ITSuppliesApproval (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  title VARCHAR(255),
  remark VARCHAR(255),
  place VARCHAR(255),
  createUserId INT,
  createUserName VARCHAR(255),
  deptId INT,
  deptName VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  approvalUserName VARCHAR(255)
);
CREATE TABLE IndexSet (
  id INT IDENTITY PRIMARY KEY,
  indexName VARCHAR(255),
  indexType VARCHAR(255),
  checkWay VARCHAR(255),
  firstDep VARCHAR(255),
  secondDep VARCHAR(255),
  thirdDep VARCHAR(255),
  role VARCHAR(255),
  userId INT,
  userName VARCHAR(255),
  isDelete INT,
  createUserName VARCHAR(255),
  createTime DATETIME
);
CREATE TABLE T_HrEmp_Interview (
  id INT IDENTITY PRIMARY KEY,
  recruitId INT,
  employmentId INT,
  name VARCHAR(255),
  sex VARCHAR(255),
  age INT,
  email VARCHAR(255),
  phone VARCHAR(255),
  school VARCHAR(255),
  major VARCHAR(255),
  education VARCHAR(255),
  profession VARCHAR(255),
  company VARCHAR(255),
  worklife VARCHAR(255),
  experience VARCHAR(255),
  needSalary VARCHAR(255),
  type VARCHAR(255),
  dept VARCHAR(255),
  positionName VARCHAR(255),
  interviewTime DATETIME,
  hrReUser VARCHAR(255),
  result VARCHAR(255),
  majorAssess VARCHAR(255),
  baseAssess VARCHAR(255),
  remark VARCHAR(255),
  reportTime DATETIME,
  reportStatus VARCHAR(255),
  reportRemark VARCHAR(255),
  fileName VARCHAR(255),
  fileSaveName VARCHAR(255),
  isPool INT,
  intoPoolTime DATETIME,
  createUserName VARCHAR(255),
  createTime DATETIME,
  startDate DATETIME,
  endDate DATETIME
);
CREATE TABLE T_CRM_Iot (
  id INT IDENTITY PRIMARY KEY,
  iotId VARCHAR(255),
  projectName VARCHAR(255),
  classify VARCHAR(255),
  state VARCHAR(255),
  cid INT,
  createTime DATETIME,
  createUserName VARCHAR(255),
  inActivity VARCHAR(255),
  isAlliance INT,
  link VARCHAR(255),
  discription VARCHAR(255),
  isDelete TINYINT,
  customerId INT,
  contactCount INT,
  area VARCHAR(255),
  customerName VARCHAR(255),
  customerEnName VARCHAR(255),
  mainConInfo VARCHAR(255),
  isIngdanFound INT,
  ingDanSaleSer VARCHAR(255),
  remark VARCHAR(255),
  market VARCHAR(255),
  saleType VARCHAR(255),
  incalidReason VARCHAR(255),
  progress VARCHAR(255),
  followUser VARCHAR(255),
  allotState INT,
  allotUserId INT,
  condition1 VARCHAR(255),
  buinessChance VARCHAR(255),
  startDate DATETIME,
  endDate DATETIME,
  videoLink VARCHAR(255),
  erpCusCode VARCHAR(255),
  erpCusName VARCHAR(255),
  erpUser VARCHAR(255),
  oldCid INT,
  serviceOpportunityName VARCHAR(255),
  sort INT
);
CREATE TABLE IotOrder (
  id INT IDENTITY PRIMARY KEY,
  orderNo VARCHAR(255),
  cid INT,
  customerName VARCHAR(255),
  iid INT,
  iotId VARCHAR(255),
  iotName VARCHAR(255),
  sid INT,
  labelName VARCHAR(255),
  labelEnName VARCHAR(255),
  contactName VARCHAR(255),
  currencyCode VARCHAR(255),
  currencyName VARCHAR(255),
  taxPriceSum DECIMAL(18,6),
  deptId INT,
  deptName VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  labelId INT,
  regionList VARCHAR(255),
  startTime DATETIME,
  endTime DATETIME
);
CREATE TABLE IotProjectReportVo (
  id INT IDENTITY PRIMARY KEY,
  projectName VARCHAR(255),
  cid INT,
  chName VARCHAR(255),
  enName VARCHAR(255),
  province VARCHAR(255),
  regional VARCHAR(255),
  classify VARCHAR(255),
  serviceOpportunity VARCHAR(255),
  createUserName VARCHAR(255),
  createTime DATETIME,
  followUser VARCHAR(255)
);
CREATE TABLE lab_project_member (
  id INT IDENTITY PRIMARY KEY,
  project_id INT,
  project_name VARCHAR(255),
  user_id INT,
  user_name VARCHAR(255),
  user_mail VARCHAR(255),
  user_en_name VARCHAR(255),
  member_type INT,
  create_by_id INT,
  create_by_name VARCHAR(255),
  create_time DATETIME
);
CREATE TABLE MaterialPrice (
  id INT IDENTITY PRIMARY KEY,
  cinvCode VARCHAR(255),
  cexchName VARCHAR(255),
  cbusType VARCHAR(255),
  ddate DATETIME,
  ddateStr VARCHAR(255),
  ioriCost DECIMAL(18,6),
  iunitCost DECIMAL(18,6),
  cbatch VARCHAR(255),
  cwhName VARCHAR(255),
  ledgerCexchName VARCHAR(255),
  quantity INT,
  ledger VARCHAR(255),
  rmbPrice DOUBLE,
  rmbExch DOUBLE,
  usdPrice DOUBLE,
  usdExch DOUBLE,
  hkdPrice DOUBLE,
  hkdExch DOUBLE,
  price DOUBLE
);
CREATE TABLE MediaReport (
  id INT IDENTITY PRIMARY KEY,
  reportSubject VARCHAR(255),
  reportSource VARCHAR(255),
  reportClass VARCHAR(255),
  reportTime VARCHAR(255),
  language VARCHAR(255),
  reportContent VARCHAR(255),
  isBraverelReport INT,
  isDelete INT DEFAULT 0
);
CREATE TABLE T_NewPaymentApproval (
  id INT IDENTITY PRIMARY KEY,
  seriesNum VARCHAR(255),
  paymentName VARCHAR(255),
  paymentType VARCHAR(255),
  vendorId INT,
  vendorCode VARCHAR(255),
  vendorName VARCHAR(255),
  vendorBankName VARCHAR(255),
  bankName VARCHAR(255),
  bankAccount VARCHAR(255),
  bussinessUnitId INT,
  bussinessUnit VARCHAR(255),
  inventoryClassId INT,
  inventoryClass VARCHAR(255),
  ledger VARCHAR(255),
  accountType VARCHAR(255),
  payCompanyName VARCHAR(255),
  supplyChainFinance VARCHAR(255),
  agentPurchasing VARCHAR(255),
  projectManagerId INT,
  productName VARCHAR(255),
  quantity INT,
  unitprice DECIMAL(18,6),
  sumprice DECIMAL(18,6),
  currency VARCHAR(255),
  notes VARCHAR(255),
  departMaster VARCHAR(255),
  approvalUsers VARCHAR(255),
  checkUsers VARCHAR(255),
  needBankBill VARCHAR(255),
  exported VARCHAR(255),
  exportedForAll VARCHAR(255),
  dateForecast DATETIME,
  paidTime DATETIME,
  createUserId INT,
  createUserName VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  stockNumTotal DOUBLE,
  priceInTotal DOUBLE,
  sellNumTotal DOUBLE,
  priceOutTotal DOUBLE,
  approvalUserName VARCHAR(255)
);
CREATE TABLE NewPaymentApprovalInventory (
  id INT IDENTITY PRIMARY KEY,
  paymentId INT,
  stockNum DOUBLE,
  priceIn DOUBLE,
  sellNum DOUBLE,
  priceOut DOUBLE,
  paymentNum DOUBLE,
  paymentSum DOUBLE,
  shipPlan VARCHAR(255)
);
CREATE TABLE NewPaymentApprovalPayRecord (
  id INT IDENTITY PRIMARY KEY,
  paymentId INT,
  ledger VARCHAR(255),
  recordCode VARCHAR(255)
);
CREATE TABLE T_NewPaymentApprovalProductLine (
  id INT IDENTITY PRIMARY KEY,
  paymentId INT,
  productLineId INT,
  productLine VARCHAR(255),
  approvaled VARCHAR(255)
);
CREATE TABLE T_NodeApprovalDetail (
  id INT IDENTITY PRIMARY KEY,
  mainId INT,
  type VARCHAR(255),
  employee VARCHAR(255),
  bu VARCHAR(255),
  dept VARCHAR(255),
  productLine VARCHAR(255),
  brand VARCHAR(255),
  area VARCHAR(255),
  condition1 VARCHAR(255),
  condition2 VARCHAR(255),
  condition3 VARCHAR(255),
  condition4 VARCHAR(255),
  condition5 VARCHAR(255),
  condition6 VARCHAR(255),
  condition7 VARCHAR(255),
  nodeUser VARCHAR(255),
  nodeCode VARCHAR(255),
  nodeName VARCHAR(255),
  nodeSort DOUBLE,
  remark VARCHAR(255),
  isDelete TINYINT
);
CREATE TABLE T_NodeName (
  id INT IDENTITY PRIMARY KEY,
  type VARCHAR(255),
  status INT
);
CREATE TABLE T_O2oMain (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  cusName VARCHAR(255),
  cusProject VARCHAR(255),
  [order] VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  queryStartDate DATETIME,
  queryEndDate DATETIME,
  approvalUserName VARCHAR(255)
);
CREATE TABLE O2oPM (
  id INT IDENTITY PRIMARY KEY
);
CREATE TABLE OAEDPFunction (
  id INT IDENTITY PRIMARY KEY,
  chsParent VARCHAR(255)
);
CREATE TABLE OAErpModule (
  id INT IDENTITY PRIMARY KEY,
  module VARCHAR(255),
  competence VARCHAR(255)
);
CREATE TABLE OALedger (
  id INT IDENTITY PRIMARY KEY,
  u8Ledger VARCHAR(255),
  abbName VARCHAR(255)
);
CREATE TABLE OfficeAdUser (
  id INT IDENTITY PRIMARY KEY,
  officeId INT,
  officeName VARCHAR(255),
  ADUserId VARCHAR(255),
  ADUserName VARCHAR(255)
);
CREATE TABLE T_OrderApproval (
  id INT IDENTITY PRIMARY KEY,
  buId INT,
  departmentId INT,
  userId INT,
  updateId INT,
  status VARCHAR(255),
  subCode VARCHAR(255),
  commentCount INT,
  createTime DATETIME,
  updateTime DATETIME
);
CREATE TABLE T_Payment (
  id INT IDENTITY PRIMARY KEY,
  seriesNum VARCHAR(255),
  paymentName VARCHAR(255),
  type VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  approvalType VARCHAR(255),
  subCode VARCHAR(255),
  vendorId INT,
  vendorName VARCHAR(255),
  vendorBankName VARCHAR(255),
  bankAccount VARCHAR(255),
  bankName VARCHAR(255),
  bussinessUnitId INT,
  bussinessUnit VARCHAR(255),
  inventoryClassId INT,
  inventoryClass VARCHAR(255),
  ledger VARCHAR(255),
  accountType VARCHAR(255),
  payCompanyName VARCHAR(255),
  paymentType VARCHAR(255),
  productName VARCHAR(255),
  quantity INT,
  unitprice DECIMAL(18,6),
  sumprice DECIMAL(18,6),
  currency VARCHAR(255),
  notes VARCHAR(255),
  departMaster VARCHAR(255),
  approvalUsers VARCHAR(255),
  checkUsers VARCHAR(255),
  needBankBill VARCHAR(255) DEFAULT '1',
  supplyChainFinance VARCHAR(255),
  exported VARCHAR(255),
  exportedForAll VARCHAR(255),
  commentCount INT,
  dateForecast DATETIME,
  paymentTime DATETIME,
  paidTime DATETIME,
  createTime DATETIME,
  updateTime DATETIME,
  createUser INT,
  userId INT,
  approvalStatusId INT,
  paymentSumTotal DOUBLE,
  stockNumTotal DOUBLE,
  priceInTotal DOUBLE,
  sellNumTotal DOUBLE,
  priceOutTotal DOUBLE
);
CREATE TABLE T_PaymentCheck (
  id INT IDENTITY PRIMARY KEY,
  paymentCheckName VARCHAR(255),
  date DATETIME,
  sortId INT,
  bankId INT,
  customer VARCHAR(255),
  amount DECIMAL(18,6),
  payPerson VARCHAR(255),
  dispatchNo VARCHAR(255),
  salesId INT,
  salesName VARCHAR(255),
  arId INT,
  arName VARCHAR(255),
  payState INT,
  verifiState INT,
  completeState INT,
  sendemailState INT,
  sendTime DATETIME,
  confirmTime DATETIME,
  isDelete TINYINT,
  createUserId INT,
  createTime DATETIME,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME
);
CREATE TABLE T_SRM_PhoneRemark (
  id INT IDENTITY PRIMARY KEY,
  telNum VARCHAR(255),
  content VARCHAR(255),
  userName VARCHAR(255),
  createTime DATETIME
);
CREATE TABLE T_HREMP_PositionApproval (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  deptId INT,
  dept VARCHAR(255),
  positionName VARCHAR(255),
  type VARCHAR(255),
  level INT,
  nature VARCHAR(255),
  quantity INT,
  needTime DATETIME,
  workPlace VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  updateTime DATETIME,
  approvalUserName VARCHAR(255)
);
CREATE TABLE PriceList (
  id INT IDENTITY PRIMARY KEY,
  inventoryCode VARCHAR(255),
  inventoryName VARCHAR(255),
  package_ VARCHAR(255),
  unitPrice DECIMAL(18,6),
  currency VARCHAR(255),
  supplierName VARCHAR(255),
  userId INT,
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME
);
CREATE TABLE T_CRM_Project (
  id INT IDENTITY PRIMARY KEY,
  cid INT,
  projectName VARCHAR(255),
  projectStage VARCHAR(255),
  competitor VARCHAR(255),
  discription VARCHAR(255),
  companyName VARCHAR(255),
  companyCode VARCHAR(255),
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  condition VARCHAR(255),
  startTime DATETIME,
  endTime DATETIME
);
CREATE TABLE T_ProjectApproval (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  systemName VARCHAR(255),
  type VARCHAR(255),
  nature VARCHAR(255),
  deptId INT,
  deptName VARCHAR(255),
  [value] VARCHAR(255),
  percentage VARCHAR(255),
  finalPriority VARCHAR(255),
  finalPro VARCHAR(255),
  finalvalue VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  approvalUserName VARCHAR(255)
);
CREATE TABLE T_CRM_ProjectContact (
  id INT IDENTITY PRIMARY KEY,
  pid INT,
  conid INT,
  createTime DATETIME
);
CREATE TABLE ProjectDetail (
  id INT IDENTITY PRIMARY KEY,
  pid INT,
  productLine VARCHAR(255),
  mode VARCHAR(255)
);
CREATE TABLE Province (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  nationId INT
);
CREATE TABLE PurchaseDetail (
  id INT IDENTITY PRIMARY KEY,
  inventoryCode VARCHAR(255),
  quantity DOUBLE,
  unitPrice DOUBLE,
  sum DOUBLE,
  taxSum DOUBLE,
  tax DOUBLE,
  natUnitPrice DOUBLE,
  natSum DOUBLE,
  natTax DOUBLE,
  natTaxSum DOUBLE,
  expectDate DATETIME,
  receivedQuantity DOUBLE,
  receivedMoney DOUBLE,
  invoiceQuantity DOUBLE,
  invoiceMoney DOUBLE,
  natInvoiceMoney DOUBLE,
  payedMoney DOUBLE,
  natPayedMoney DOUBLE,
  taxRate DOUBLE,
  purchaseId INT,
  taxUnitPrice DOUBLE,
  closer VARCHAR(255),
  closeTime DATETIME,
  rowNo INT,
  erpId INT
);
CREATE TABLE Recruit (
  id INT IDENTITY PRIMARY KEY,
  positionId INT,
  cogobuyNo VARCHAR(255),
  deptId INT,
  deptName VARCHAR(255),
  positionName VARCHAR(255),
  type VARCHAR(255),
  level INT,
  nature VARCHAR(255),
  quantity INT,
  needTime DATETIME,
  workPalce VARCHAR(255),
  approvalTime DATETIME,
  approvalUserId INT,
  approvalUserName VARCHAR(255),
  createTime DATETIME,
  startDate DATETIME,
  endDate DATETIME
);
CREATE TABLE T_ReturnPurchaseApproval (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  transactionType VARCHAR(255),
  bussinessUnitId INT,
  bussinessUnit VARCHAR(255),
  projectManager VARCHAR(255),
  customerId INT,
  inventoryClassId INT,
  ledger VARCHAR(255),
  subCode VARCHAR(255),
  status VARCHAR(255),
  userId INT,
  createTime DATETIME,
  updateTime DATETIME
);
CREATE TABLE ReturnPurchaseDetail (
  id INT IDENTITY PRIMARY KEY,
  parentId INT,
  inventoryCode VARCHAR(255),
  sumPrice DECIMAL(18,6),
  createTime DATETIME,
  updateTime DATETIME
);
CREATE TABLE RoleStatus (
  id INT IDENTITY PRIMARY KEY,
  roleId INT,
  statusId INT
);
CREATE TABLE T_SRM_VisitReport (
  id INT IDENTITY PRIMARY KEY,
  sid INT,
  visitDate DATETIME,
  visitWay VARCHAR(255),
  content VARCHAR(255),
  chance VARCHAR(255),
  contactName VARCHAR(255),
  contactEmail VARCHAR(255),
  contactOther VARCHAR(255),
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  condition VARCHAR(255),
  startTime DATETIME,
  endTime DATETIME
);
CREATE TABLE T_SRM_VisitReportContact (
  id INT IDENTITY PRIMARY KEY,
  vid INT,
  conid INT
);
CREATE TABLE T_SRM_VisitReportNextPlan (
  id INT IDENTITY PRIMARY KEY,
  vid INT
);
CREATE TABLE T_SalesInquiry (
  id INT IDENTITY PRIMARY KEY,
  code VARCHAR(255),
  customerId INT,
  vipUserId INT,
  status TINYINT,
  shippingTypeId INT,
  currencyId INT,
  quotationCode VARCHAR(255),
  quotationId INT,
  count INT,
  remarks VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  userId INT,
  replyStatus TINYINT,
  customerName VARCHAR(255),
  inventoryClassName VARCHAR(255),
  inventoryCode VARCHAR(255),
  createTimeEnd DATETIME
);
CREATE TABLE T_SalesOrder (
  id INT IDENTITY PRIMARY KEY,
  salesOrderNo VARCHAR(255),
  purchaseOrderNo VARCHAR(255),
  soType VARCHAR(255),
  ledger VARCHAR(255),
  customerCode VARCHAR(255),
  customerShortName VARCHAR(255),
  customerFullName VARCHAR(255),
  customerType VARCHAR(255),
  licensecode VARCHAR(255),
  currencyCode VARCHAR(255),
  currencyName VARCHAR(255),
  exchangeRate DOUBLE,
  taxRate DOUBLE,
  payTypeCode VARCHAR(255),
  payType VARCHAR(255),
  shippingTypeCode VARCHAR(255),
  shippingType VARCHAR(255),
  saleTypeCode VARCHAR(255),
  depCode VARCHAR(255),
  personCode VARCHAR(255),
  personName VARCHAR(255),
  personEmail VARCHAR(255),
  projectManagerId INT,
  businessAttribute VARCHAR(255),
  supplyChainFinance VARCHAR(255),
  agentPurchasing VARCHAR(255),
  followId INT,
  totalTaxSum DECIMAL(18,6),
  totalSum DECIMAL(18,6),
  status VARCHAR(255),
  isDelete TINYINT,
  isErp TINYINT,
  erpId INT,
  erpUserId INT,
  erpUserName VARCHAR(255),
  closed TINYINT,
  closeUserName VARCHAR(255),
  changeUserName VARCHAR(255),
  changeVerifyName VARCHAR(255),
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  statusCode VARCHAR(255),
  productLineName VARCHAR(255),
  inventoryCode VARCHAR(255),
  erpStatus TINYINT,
  [all] BIT,
  totalQuantity DOUBLE,
  approvalUserName VARCHAR(255)
);
CREATE TABLE SalesOrderCostprice (
  id INT IDENTITY PRIMARY KEY,
  ledger VARCHAR(255),
  customerCode VARCHAR(255),
  customerName VARCHAR(255),
  inventoryCode VARCHAR(255),
  price DOUBLE,
  currencyName VARCHAR(255),
  validDate DATETIME,
  createusermail VARCHAR(255),
  createusername VARCHAR(255),
  addTime DATETIME
);
CREATE TABLE T_SalesOrderDetail (
  id INT IDENTITY PRIMARY KEY,
  salesOrderId INT,
  salesOrderNo VARCHAR(255),
  inventoryCode VARCHAR(255),
  inventoryName VARCHAR(255),
  customerInventoryCode VARCHAR(255),
  cusInvName VARCHAR(255),
  euc VARCHAR(255),
  license VARCHAR(255),
  eccn VARCHAR(255),
  mpq VARCHAR(255),
  quantity DOUBLE,
  taxSum DECIMAL(18,6),
  taxUnitPrice DECIMAL(18,6),
  unitPrice DECIMAL(18,6),
  expectDate DATETIME,
  pmExpectDate DATETIME,
  sum DECIMAL(18,6),
  tax DECIMAL(18,6),
  shipQuantity DOUBLE,
  productLineId INT,
  productLineName VARCHAR(255),
  erpId INT,
  erpMid INT,
  rowNo INT,
  dispathInfo VARCHAR(255),
  cost DOUBLE,
  pmSubmitCost DOUBLE,
  validDate DATETIME,
  minMargin DOUBLE,
  margin DOUBLE,
  updateTime DATETIME,
  isDelete TINYINT,
  isPosProductLine INT,
  isGPControl INT,
  pmList VARCHAR(255),
  closed TINYINT,
  closeUserName VARCHAR(255),
  sub_index INT,
  item VARCHAR(255),
  socpId INT,
  newlow VARCHAR(255)
);
CREATE TABLE SalesQuotation (
  id INT IDENTITY PRIMARY KEY,
  code VARCHAR(255),
  userId INT,
  vipUserId INT,
  customerId INT,
  currencyId INT,
  shippingTypeId INT,
  supplierId INT,
  payType VARCHAR(255),
  ledger VARCHAR(255),
  remarks VARCHAR(255),
  saleOrderNo VARCHAR(255),
  orderId INT,
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME,
  validDay INT,
  validDate DATETIME,
  count INT,
  customerName VARCHAR(255),
  inquiryId INT,
  supplierInfoId INT
);
CREATE TABLE T_CRM_ServiceFollow (
  id INT IDENTITY PRIMARY KEY,
  serviceOpportunity INT,
  no INT,
  topic VARCHAR(255),
  description VARCHAR(255),
  status VARCHAR(255),
  priorityLevel VARCHAR(255),
  startTime DATETIME,
  endTime DATETIME,
  follwer INT,
  follwerName VARCHAR(255),
  personCharge INT,
  personChargeName VARCHAR(255),
  reportTo VARCHAR(255),
  remindCycle INT,
  remindCycleDay INT,
  createUser INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  regionList VARCHAR(255)
);
CREATE TABLE T_CRM_ServiceLabel (
  id INT IDENTITY PRIMARY KEY,
  no VARCHAR(255),
  name VARCHAR(255),
  enName VARCHAR(255),
  type VARCHAR(255),
  isDelete TINYINT,
  createUser INT,
  createTime DATETIME
);
CREATE TABLE T_CRM_ServiceOpportunity (
  id INT IDENTITY PRIMARY KEY,
  project INT,
  serviceLable INT,
  lableName VARCHAR(255),
  lableEnName VARCHAR(255),
  createUser INT,
  createTime DATETIME
);
CREATE TABLE T_StaffEnrollingApproval (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  name VARCHAR(255),
  deptId INT,
  deptName VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  approvalUserName VARCHAR(255)
);
CREATE TABLE T_StationeryApproval (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  title VARCHAR(255),
  place VARCHAR(255),
  deptId INT,
  deptName VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  approvalUserName VARCHAR(255)
);
CREATE TABLE stock (
  id INT IDENTITY PRIMARY KEY,
  warehouseId INT,
  inventoryCode VARCHAR(255),
  batchNo VARCHAR(255),
  quantity DOUBLE,
  outQuantity DOUBLE,
  inQuantity DOUBLE,
  transInQuantity DOUBLE,
  transOutQuantity DOUBLE,
  year INT,
  ledger VARCHAR(255),
  erpId INT
);
CREATE TABLE T_SRM_Supplier (
  id INT IDENTITY PRIMARY KEY,
  sourceId INT,
  name VARCHAR(255),
  realName VARCHAR(255),
  supplierType VARCHAR(255),
  realSupplierType VARCHAR(255),
  province VARCHAR(255),
  city VARCHAR(255),
  realProvince VARCHAR(255),
  realCity VARCHAR(255),
  address VARCHAR(255),
  website VARCHAR(255),
  contactName VARCHAR(255),
  contactPhone VARCHAR(255),
  contactEmail VARCHAR(255),
  tellNum VARCHAR(255),
  legalPerson VARCHAR(255),
  licenseCode VARCHAR(255),
  capital VARCHAR(255),
  setUpTime DATETIME,
  stuffNumber VARCHAR(255),
  targetMarket VARCHAR(255),
  advantage VARCHAR(255),
  supplierState INT,
  invalidResult VARCHAR(255),
  callStatus VARCHAR(255),
  finalState INT,
  isVip INT,
  hasCall INT,
  hasSendMes INT,
  followUser VARCHAR(255),
  source VARCHAR(255),
  referee VARCHAR(255),
  payType VARCHAR(255),
  recommendCount INT,
  registTime DATETIME,
  upgradeTime DATETIME,
  allotTime DATETIME,
  allotUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  phoneRemark VARCHAR(255),
  startDate DATETIME,
  endDate DATETIME
);
CREATE TABLE T_SRM_SupplierAccess (
  id INT IDENTITY PRIMARY KEY,
  userId INT,
  parentId INT,
  createTime DATETIME
);
CREATE TABLE T_SRM_SupplierSource (
  id INT IDENTITY PRIMARY KEY,
  ingdanId INT,
  supplierId INT,
  name VARCHAR(255),
  supplierType VARCHAR(255),
  province VARCHAR(255),
  city VARCHAR(255),
  address VARCHAR(255),
  website VARCHAR(255),
  contactName VARCHAR(255),
  contactPhone VARCHAR(255),
  contactEmail VARCHAR(255),
  channel VARCHAR(255),
  source VARCHAR(255),
  referee VARCHAR(255),
  payType VARCHAR(255),
  isVip INT,
  recommendCount INT,
  allotState INT,
  allotTime DATETIME,
  followUser VARCHAR(255),
  hasCall INT,
  hasSendMes INT,
  isDelete TINYINT,
  registTime DATETIME,
  upgradeTime DATETIME,
  createTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  startDate2 DATETIME,
  endDate2 DATETIME
);
CREATE TABLE SystemInfoChange (
  id INT IDENTITY PRIMARY KEY,
  changeType VARCHAR(255),
  sort INT,
  isDelete INT
);
CREATE TABLE T8dReport (
  id INT IDENTITY PRIMARY KEY,
  type VARCHAR(255),
  reportNo VARCHAR(255),
  issueDate DATETIME,
  createUserName VARCHAR(255),
  createUserEmail VARCHAR(255),
  closeDate DATETIME,
  approvedUserName VARCHAR(255),
  approvedUserEmail VARCHAR(255),
  title VARCHAR(255),
  w5h1A VARCHAR(255),
  w5h1B VARCHAR(255),
  w5h1C VARCHAR(255),
  fvAb VARCHAR(255),
  fvC VARCHAR(255),
  rtIc VARCHAR(255),
  isDelete TINYINT,
  startDate DATETIME,
  endDate DATETIME
);
CREATE TABLE T8dReportApr (
  id INT IDENTITY PRIMARY KEY,
  reportId INT
);
CREATE TABLE T8dReportCvp (
  id INT IDENTITY PRIMARY KEY,
  reportId INT
);
CREATE TABLE T8dReportDf (
  id INT IDENTITY PRIMARY KEY,
  item INT,
  opinion VARCHAR(255),
  responsible VARCHAR(255),
  attachment VARCHAR(255),
  fd VARCHAR(255),
  reportId INT
);
CREATE TABLE T8dReportIvi (
  id INT IDENTITY PRIMARY KEY,
  reportId INT
);
CREATE TABLE T8dReportIvp (
  id INT IDENTITY PRIMARY KEY,
  item INT,
  confirm VARCHAR(255),
  countermeasure VARCHAR(255),
  responsible VARCHAR(255),
  rd VARCHAR(255),
  result VARCHAR(255),
  verdict VARCHAR(255),
  reportId INT
);
CREATE TABLE T8dReportUser (
  id INT IDENTITY PRIMARY KEY,
  reportId INT,
  email VARCHAR(255)
);
CREATE TABLE T_AggregateBacklogGroup (
  id INT IDENTITY PRIMARY KEY,
  customerId INT,
  cusCode VARCHAR(255),
  partNo VARCHAR(255),
  orderDate DATETIME
);
CREATE TABLE T_AggregateEditRecord (
  id INT IDENTITY PRIMARY KEY,
  aggregateBacklogGroupId INT,
  quantity INT,
  scheduleDate DATETIME,
  mark VARCHAR(255)
);
CREATE TABLE T_ApplyInvoice (
  id INT IDENTITY PRIMARY KEY,
  dispatchNumber VARCHAR(255),
  dispatchDate DATETIME,
  erpLicensecode VARCHAR(255),
  erpCustomerCode VARCHAR(255),
  erpCustomerName VARCHAR(255),
  erpPersonCode VARCHAR(255),
  erpPersonName VARCHAR(255),
  erpSaleTypeCode VARCHAR(255),
  erpSaleTypeName VARCHAR(255),
  erpContactPerson VARCHAR(255),
  erpPhone VARCHAR(255),
  erpFax VARCHAR(255),
  inventoryCode VARCHAR(255),
  inventoryName VARCHAR(255),
  cogobuyInventoryName VARCHAR(255),
  customerInventoryCode VARCHAR(255),
  quantity INT,
  taxUnitPrice DOUBLE,
  taxSum DOUBLE,
  unitPrice DOUBLE,
  sum DOUBLE,
  tax DOUBLE,
  orderNo VARCHAR(255),
  orderPerson VARCHAR(255),
  remark VARCHAR(255),
  ledger VARCHAR(255),
  status TINYINT,
  applyDate DATETIME,
  taxRate DOUBLE,
  serial VARCHAR(255),
  proposer VARCHAR(255),
  operater VARCHAR(255),
  billsnumber VARCHAR(255),
  unit VARCHAR(255),
  accountSales TINYINT,
  invoice TINYINT,
  statementOfAccount TINYINT,
  soaCompanyId INT,
  reconciliation INT,
  soaDate DATETIME,
  customerName VARCHAR(255),
  startDate DATETIME,
  endDate DATETIME,
  personName VARCHAR(255),
  yetStatus INT,
  loginUserId INT,
  numSumByCus INT,
  taxSumByCus DOUBLE,
  sumByCus DOUBLE
);
CREATE TABLE T_ApplyPayCredit (
  id INT IDENTITY PRIMARY KEY,
  currencyId INT,
  vipUserId INT,
  customerId INT,
  userId INT,
  creditLimit BIGINT,
  applyDate DATETIME,
  creditPeriod INT,
  payConditionId INT,
  approveStatus INT,
  approvalDate DATETIME
);
CREATE TABLE T_ApplyReceipt (
  id INT IDENTITY PRIMARY KEY,
  dispatchNumber VARCHAR(255),
  dispatchDate DATETIME,
  erpLicensecode VARCHAR(255),
  erpCustomerCode VARCHAR(255),
  erpCustomerName VARCHAR(255),
  erpPersonCode VARCHAR(255),
  erpPersonName VARCHAR(255),
  erpSaleTypeCode VARCHAR(255),
  erpSaleTypeName VARCHAR(255),
  erpContactPerson VARCHAR(255),
  erpPhone VARCHAR(255),
  erpFax VARCHAR(255),
  erpDeptCode VARCHAR(255),
  erpDeptName VARCHAR(255),
  erpCurrencyName VARCHAR(255),
  inventoryCode VARCHAR(255),
  inventoryName VARCHAR(255),
  cogobuyInventoryName VARCHAR(255),
  customerInventoryCode VARCHAR(255),
  quantity INT,
  taxUnitPrice DOUBLE,
  taxSum DOUBLE,
  unitPrice DOUBLE,
  sum DOUBLE,
  tax DOUBLE,
  orderNo VARCHAR(255),
  orderPerson VARCHAR(255),
  remark VARCHAR(255),
  ledger VARCHAR(255),
  status TINYINT,
  applyDate DATETIME,
  taxRate DOUBLE,
  serial VARCHAR(255),
  proposer VARCHAR(255),
  operater VARCHAR(255),
  billsnumber VARCHAR(255),
  receipt TINYINT,
  statementOfAccount TINYINT,
  vat TINYINT,
  receiptType VARCHAR(255),
  soaCompanyId INT,
  reconciliation INT,
  soaDate DATETIME,
  customerName VARCHAR(255),
  startDate DATETIME,
  endDate DATETIME,
  personName VARCHAR(255),
  totalSumForSerial DOUBLE,
  yetStatus INT,
  loginUserId INT,
  taxSumByCus DOUBLE,
  sumByCus DOUBLE
);
CREATE TABLE T_ApprovalListCA (
  id INT IDENTITY PRIMARY KEY,
  sales VARCHAR(255),
  allCBD VARCHAR(255),
  mgr VARCHAR(255),
  mgrUserId INT,
  svp VARCHAR(255),
  svpUserId INT,
  gm VARCHAR(255),
  gmUserId INT,
  ct VARCHAR(255),
  ctUserId INT,
  ctvp VARCHAR(255),
  ctvpUserId INT,
  erp VARCHAR(255),
  erpUserId INT
);
CREATE TABLE T_ApprovalListCost (
  id INT IDENTITY PRIMARY KEY,
  cc VARCHAR(255),
  bu INT,
  emp VARCHAR(255),
  leader VARCHAR(255),
  leaderUserId INT,
  mgr VARCHAR(255),
  mgrUserId INT,
  asvp VARCHAR(255),
  asvpUserId INT,
  vp VARCHAR(255),
  vpUserId INT,
  asgm VARCHAR(255),
  asgmUserId INT,
  gm VARCHAR(255),
  gmUserId INT,
  ogm VARCHAR(255),
  ogmUserId INT,
  ot VARCHAR(255),
  otUserId INT,
  ar VARCHAR(255),
  arUserId INT
);
CREATE TABLE T_AttentionCustomer (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  isDelete TINYINT,
  createTime DATETIME
);
CREATE TABLE T_Backlog (
  id INT IDENTITY PRIMARY KEY,
  partNo VARCHAR(255),
  quantity INT,
  purchaseOrderNo VARCHAR(255),
  requestDate DATETIME,
  scheduleDate DATETIME,
  orderDate DATETIME,
  backlogDate DATETIME,
  requestDateStr VARCHAR(255),
  scheduleDateStr VARCHAR(255),
  orderDateStr VARCHAR(255),
  backlogDateStr VARCHAR(255),
  manuId INT,
  isLatest INT
);
CREATE TABLE T_BacklogForCustomer (
  id INT IDENTITY PRIMARY KEY,
  customerId INT,
  sellOrderNo VARCHAR(255),
  orderDate DATETIME,
  partNo VARCHAR(255),
  cusCode VARCHAR(255)
);
CREATE TABLE T_BorrowMoney (
  id INT IDENTITY PRIMARY KEY,
  date DATETIME,
  userId INT,
  userName VARCHAR(255),
  buId INT,
  buName VARCHAR(255),
  deptId INT,
  deptName VARCHAR(255),
  remark VARCHAR(255),
  borrow DECIMAL(18,6),
  repayment DECIMAL(18,6),
  balance DECIMAL(18,6),
  isDelete TINYINT,
  createDate DATETIME,
  createUser VARCHAR(255),
  updateDate DATETIME,
  startDate DATETIME,
  endDate DATETIME
);
CREATE TABLE T_BuLedger (
  id INT IDENTITY PRIMARY KEY,
  buId INT,
  ledger VARCHAR(255)
);
CREATE TABLE T_CaChangeCredit (
  id INT IDENTITY PRIMARY KEY,
  changeId INT,
  productLine VARCHAR(255),
  periodType VARCHAR(255),
  periodDays VARCHAR(255),
  [rowNum] INT,
  changePeriodType VARCHAR(255),
  changePeriodDays VARCHAR(255)
);
CREATE TABLE T_CaChangeInfo (
  id INT IDENTITY PRIMARY KEY,
  serial VARCHAR(255),
  companyName VARCHAR(255),
  customerCode VARCHAR(255),
  licenseNo VARCHAR(255),
  ledger VARCHAR(255),
  currencyName VARCHAR(255),
  credit VARCHAR(255),
  personName VARCHAR(255),
  payTypeName VARCHAR(255),
  payTypeDate INT,
  liZhang INT,
  cusCreateDate DATETIME,
  isChangeing VARCHAR(255),
  investor VARCHAR(255),
  fieldScale VARCHAR(255),
  annualSales VARCHAR(255),
  majorProduct VARCHAR(255),
  majorCus VARCHAR(255),
  industryPosition VARCHAR(255),
  chance VARCHAR(255),
  registerCapital VARCHAR(255),
  paidInCapital VARCHAR(255),
  cusSourceFunds VARCHAR(255),
  foundedTime DATETIME,
  employeeNum VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  approvalUserName VARCHAR(255),
  startDate DATETIME,
  endDate DATETIME
);
CREATE TABLE T_Caattachment (
  id INT IDENTITY PRIMARY KEY,
  brc VARCHAR(255),
  brcName VARCHAR(255),
  roc VARCHAR(255),
  rocName VARCHAR(255),
  cp VARCHAR(255),
  cpName VARCHAR(255),
  businessLicense VARCHAR(255),
  businessLicenseName VARCHAR(255),
  taxLicense VARCHAR(255),
  taxLicenseName VARCHAR(255),
  occ VARCHAR(255),
  occName VARCHAR(255),
  bankInfo VARCHAR(255),
  bankInfoName VARCHAR(255),
  proxy VARCHAR(255),
  proxyName VARCHAR(255),
  caid INT
);
CREATE TABLE T_Cacredit (
  id INT IDENTITY PRIMARY KEY,
  productLine VARCHAR(255),
  caid INT,
  businessCompany VARCHAR(255),
  periodType VARCHAR(255),
  periodDays VARCHAR(255),
  clearingCurrency VARCHAR(255),
  remark VARCHAR(255),
  changePeriodType VARCHAR(255),
  changePeriodDays VARCHAR(255),
  type VARCHAR(255),
  amsValue VARCHAR(255),
  netValue VARCHAR(255)
);
CREATE TABLE T_CacreditRecord (
  id INT IDENTITY PRIMARY KEY,
  caid INT,
  productLine VARCHAR(255),
  businessCompany VARCHAR(255),
  periodType VARCHAR(255),
  periodDays VARCHAR(255),
  clearingCurrency VARCHAR(255),
  remark VARCHAR(255),
  done INT,
  currencyName VARCHAR(255),
  credit VARCHAR(255),
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME
);
CREATE TABLE T_CaforecastSale (
  id INT IDENTITY PRIMARY KEY,
  caid INT
);
CREATE TABLE T_Cainfo (
  id INT IDENTITY PRIMARY KEY,
  serial VARCHAR(255),
  type VARCHAR(255),
  customerCode VARCHAR(255),
  ledger VARCHAR(255),
  cusTempId INT,
  companyType INT,
  companyName VARCHAR(255),
  companyEnName VARCHAR(255),
  licenseNo VARCHAR(255),
  licenseValidity VARCHAR(255),
  lastRhpj VARCHAR(255),
  registeredCapital VARCHAR(255),
  rcCurrencyCode VARCHAR(255),
  rcCurrencyName VARCHAR(255),
  paidUpCapital VARCHAR(255),
  registration VARCHAR(255),
  currencyCode VARCHAR(255),
  currencyName VARCHAR(255),
  credit VARCHAR(255),
  businessCompany VARCHAR(255),
  clearingCurrency VARCHAR(255),
  bondingCompanyName VARCHAR(255),
  bondingCompanyEnName VARCHAR(255),
  bcLicenseNo VARCHAR(255),
  bcLicenseValidity VARCHAR(255),
  bcLastRhpj VARCHAR(255),
  bcRegisteredCapital VARCHAR(255),
  bcRcCurrencyCode VARCHAR(255),
  bcRcCurrencyName VARCHAR(255),
  bcPaidUpCapital VARCHAR(255),
  customerPaymentTime VARCHAR(255),
  paymentForDay VARCHAR(255),
  customerLiZhang VARCHAR(255),
  paymentBegin VARCHAR(255),
  paymentMethod VARCHAR(255),
  needVat VARCHAR(255),
  bankName VARCHAR(255),
  bankAddress VARCHAR(255),
  bankAccountName VARCHAR(255),
  bankAccount VARCHAR(255),
  bankTin VARCHAR(255),
  bankVatNumber VARCHAR(255),
  bankTel VARCHAR(255),
  contactsName VARCHAR(255),
  contactsTel VARCHAR(255),
  provinceId INT,
  provinceName VARCHAR(255),
  cityId INT,
  cityName VARCHAR(255),
  companyAddress VARCHAR(255),
  foundedTime DATETIME,
  employeeNum VARCHAR(255),
  investor VARCHAR(255),
  fieldScale VARCHAR(255),
  annualSales VARCHAR(255),
  majorProduct VARCHAR(255),
  majorCus VARCHAR(255),
  industryPosition VARCHAR(255),
  chance VARCHAR(255),
  natureOfBusiness VARCHAR(255),
  nobCounry VARCHAR(255),
  nobRatio VARCHAR(255),
  nobOther VARCHAR(255),
  typeOfCompany VARCHAR(255),
  tocOther VARCHAR(255),
  tocPlace VARCHAR(255),
  tocMum VARCHAR(255),
  personId VARCHAR(255),
  personName VARCHAR(255),
  buId INT,
  buName VARCHAR(255),
  remark VARCHAR(255),
  supplyChainFinance VARCHAR(255),
  agentPurchasing VARCHAR(255),
  deliveryPoints VARCHAR(255),
  deliveryType VARCHAR(255),
  deliveryCompany VARCHAR(255),
  isOriginalReg INT,
  caStatus TINYINT,
  status VARCHAR(255),
  isDelete TINYINT,
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  approvalUserName VARCHAR(255),
  beginTime DATETIME,
  endTime DATETIME
);
CREATE TABLE T_Caledger (
  id INT IDENTITY PRIMARY KEY,
  ledger VARCHAR(255),
  caid INT
);
CREATE TABLE T_Caperson (
  id INT IDENTITY PRIMARY KEY,
  caid INT,
  weixinId VARCHAR(255)
);
CREATE TABLE T_CheckSheet (
  id INT IDENTITY PRIMARY KEY,
  customerId INT,
  currencyId INT,
  checkSheetBatchId INT,
  payDate DATETIME,
  sum DOUBLE,
  remarks VARCHAR(255),
  createdAt DATETIME,
  createdBy INT,
  updateTime DATETIME,
  updateUserId INT
);
CREATE TABLE T_CheckSheetBatch (
  id INT IDENTITY PRIMARY KEY,
  customerId INT,
  createTime DATETIME,
  updateTime DATETIME
);
CREATE TABLE T_CheckSheetDetail (
  id INT IDENTITY PRIMARY KEY,
  checkSheetId INT,
  dispatchDetailId INT,
  taxSum DOUBLE,
  remarks VARCHAR(255),
  isDelete TINYINT,
  updateTime DATETIME,
  updateUserId INT
);
CREATE TABLE T_CogoBuyLiZhangInfo (
  id INT IDENTITY PRIMARY KEY,
  lizhang INT,
  name VARCHAR(255)
);
CREATE TABLE T_CogoBuyPaymentBeginType (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255)
);
CREATE TABLE T_CogoBuyRealityPayment (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255)
);
CREATE TABLE T_Company (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  shortName VARCHAR(255),
  isCustoms TINYINT,
  isImport TINYINT
);
CREATE TABLE T_CompanyLedgerInfo (
  id INT IDENTITY PRIMARY KEY,
  fromLedger VARCHAR(255),
  targetLedger VARCHAR(255),
  vendorCode VARCHAR(255),
  vendorName VARCHAR(255),
  addTime DATETIME,
  venAbbName VARCHAR(255)
);
CREATE TABLE T_CooperativeRecord (
  id INT IDENTITY PRIMARY KEY,
  fromLedger VARCHAR(255),
  targetLedger VARCHAR(255),
  fromNo VARCHAR(255),
  fromId VARCHAR(255),
  targetId VARCHAR(255),
  targetNo VARCHAR(255),
  formType INT,
  operator VARCHAR(255),
  operatorEmail VARCHAR(255),
  isDelete INT
);
CREATE TABLE T_CostAirPlane (
  id INT IDENTITY PRIMARY KEY,
  serialNumber VARCHAR(255),
  ticketDate DATETIME,
  buId INT,
  deptId INT,
  deptName VARCHAR(255),
  userId INT,
  userName VARCHAR(255),
  companyName VARCHAR(255),
  flightDate DATETIME,
  startTime VARCHAR(255),
  endTime VARCHAR(255),
  isDomestic TINYINT,
  startPlace VARCHAR(255),
  endPlace VARCHAR(255),
  airPlaneNo VARCHAR(255),
  discount VARCHAR(255),
  money DOUBLE,
  isReturn TINYINT,
  returnCost DOUBLE,
  returnReason VARCHAR(255),
  sum DOUBLE,
  remarks VARCHAR(255),
  isDelete TINYINT,
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  flightS DATETIME,
  flightE DATETIME,
  ticketS DATETIME
);
CREATE TABLE T_CostCar (
  id INT IDENTITY PRIMARY KEY,
  serialNumber VARCHAR(255),
  applicationDate DATETIME,
  buId INT,
  deptId INT,
  deptName VARCHAR(255),
  userId INT,
  userName VARCHAR(255),
  companyName VARCHAR(255),
  pilot VARCHAR(255),
  passenger VARCHAR(255),
  tel VARCHAR(255),
  place VARCHAR(255),
  reason VARCHAR(255),
  useStartTime DATETIME,
  useEndTime DATETIME,
  startKilometers DOUBLE,
  endKilometers DOUBLE,
  useKilometers DOUBLE,
  roadToll DOUBLE,
  parkingFees DOUBLE,
  sum DOUBLE,
  isDelete TINYINT,
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME
);
CREATE TABLE T_CostLimitUser (
  id INT IDENTITY PRIMARY KEY,
  userId INT,
  userName VARCHAR(255),
  year INT,
  month INT,
  [limit] DECIMAL(18,6),
  usable DECIMAL(18,6),
  parentId INT,
  level INT,
  createTime DATETIME,
  createUser VARCHAR(255),
  isDelete TINYINT,
  updateTime DATETIME,
  updateName VARCHAR(255)
);
CREATE TABLE T_Currency (
  id INT IDENTITY PRIMARY KEY,
  currencyName VARCHAR(255),
  code VARCHAR(255),
  isForeign INT,
  updateTime VARCHAR(255),
  discountType TINYINT,
  rate DOUBLE,
  isDelete TINYINT
);
CREATE TABLE T_CurrencyLedger (
  id INT IDENTITY PRIMARY KEY,
  currencyId INT,
  code VARCHAR(255),
  name VARCHAR(255),
  ledger VARCHAR(255)
);
CREATE TABLE T_CurrentStock (
  id INT IDENTITY PRIMARY KEY,
  stockQuantity INT
);
CREATE TABLE T_CustomerApplyUpdate (
  id INT IDENTITY PRIMARY KEY,
  customerId INT,
  vipUserId INT,
  userId INT,
  field VARCHAR(255),
  fieldName VARCHAR(255),
  oldValue VARCHAR(255),
  newValue VARCHAR(255),
  applyDate DATETIME,
  approveStatus INT,
  approveDate DATETIME
);
CREATE TABLE T_CustomerBankInfo (
  id INT IDENTITY PRIMARY KEY,
  customerId INT,
  bank VARCHAR(255),
  accountName VARCHAR(255),
  bankAccount VARCHAR(255),
  isDelete TINYINT,
  createDate DATETIME,
  createUserId INT,
  updateTime DATETIME
);
CREATE TABLE T_CustomerBankInfoTemp (
  id INT IDENTITY PRIMARY KEY,
  bank VARCHAR(255),
  accountName VARCHAR(255),
  bankAccount VARCHAR(255)
);
CREATE TABLE T_CustomerComment (
  id INT IDENTITY PRIMARY KEY,
  customerId INT,
  userId INT,
  content VARCHAR(255),
  isDelete TINYINT
);
CREATE TABLE T_CustomerCompanyLedger (
  id INT IDENTITY PRIMARY KEY,
  licensecode VARCHAR(255),
  customerName VARCHAR(255),
  customerCode VARCHAR(255),
  ledger VARCHAR(255),
  isDo INT,
  inland INT,
  overseas INT,
  updateTime DATETIME,
  inlandTag TINYINT
);
CREATE TABLE T_CustomerContact (
  id INT IDENTITY PRIMARY KEY,
  code VARCHAR(255),
  customerId INT,
  name VARCHAR(255),
  department VARCHAR(255),
  position VARCHAR(255),
  email VARCHAR(255),
  phone VARCHAR(255),
  fax VARCHAR(255),
  mobile VARCHAR(255),
  zipcode VARCHAR(255),
  remark VARCHAR(255),
  isReceiver TINYINT,
  isDelete TINYINT
);
CREATE TABLE T_CustomerDetail (
  id INT IDENTITY PRIMARY KEY,
  customerId INT,
  trade VARCHAR(255),
  businessLicense VARCHAR(255),
  businessLicenseNo VARCHAR(255),
  taxLicense VARCHAR(255),
  organizationCode VARCHAR(255),
  taxpayerNo VARCHAR(255),
  legalPerson VARCHAR(255),
  webStie VARCHAR(255),
  address VARCHAR(255),
  enName VARCHAR(255),
  enAddress VARCHAR(255),
  registeredCapital BIGINT,
  paidInCapital BIGINT,
  capitalCurrencyId INT,
  credit BIGINT,
  isStock INT,
  isOverseas INT,
  createUserId INT,
  createDate DATETIME,
  contactPerson VARCHAR(255),
  phone VARCHAR(255),
  email VARCHAR(255),
  currencyId INT,
  payConditionId INT,
  zipcode VARCHAR(255),
  remark VARCHAR(255),
  fax VARCHAR(255),
  description VARCHAR(255),
  mobile VARCHAR(255),
  updateTime DATETIME
);
CREATE TABLE T_CustomerFile (
  id INT IDENTITY PRIMARY KEY,
  customerTempId INT,
  fileName VARCHAR(255),
  submitDate DATETIME
);
CREATE TABLE T_CustomerInventory (
  id INT IDENTITY PRIMARY KEY,
  customerId INT,
  ledger VARCHAR(255),
  inventoryCode VARCHAR(255),
  code VARCHAR(255)
);
CREATE TABLE T_CustomerLedger (
  id INT IDENTITY PRIMARY KEY,
  customerId INT,
  customerCode VARCHAR(255),
  ledger VARCHAR(255),
  payConditionId INT,
  currencyId INT,
  shippingTypeId INT,
  personId INT,
  credit BIGINT,
  isDelete TINYINT,
  createDate DATETIME,
  createUserId INT
);
CREATE TABLE T_CustomerShipAddress (
  id INT IDENTITY PRIMARY KEY,
  code VARCHAR(255),
  customerId INT,
  customerContactId INT,
  chineseAddress VARCHAR(255),
  englishAddress VARCHAR(255),
  unit VARCHAR(255),
  ledger VARCHAR(255),
  isDefault TINYINT,
  isDelete TINYINT,
  updateTime DATETIME
);
CREATE TABLE T_CustomerShipAddressLedger (
  id INT IDENTITY PRIMARY KEY,
  customerContactId INT,
  chineseAddress VARCHAR(255),
  englishAddress VARCHAR(255),
  unit VARCHAR(255),
  isDefault TINYINT,
  code VARCHAR(255),
  customerLedgerId INT,
  ledger VARCHAR(255),
  customerShipAddId INT
);
CREATE TABLE T_CustomerTemp (
  id INT IDENTITY PRIMARY KEY,
  vipUserId INT,
  vipId INT,
  companyName VARCHAR(255),
  address VARCHAR(255),
  phone VARCHAR(255),
  fax VARCHAR(255),
  customerPosition VARCHAR(255),
  registerDate DATETIME,
  status INT,
  isDelete TINYINT
);
CREATE TABLE T_CustomerType (
  id INT IDENTITY PRIMARY KEY,
  typeName VARCHAR(255)
);
CREATE TABLE T_CustomerVat (
  id INT IDENTITY PRIMARY KEY,
  customerId INT,
  name VARCHAR(255),
  adress VARCHAR(255),
  phone VARCHAR(255),
  taxpayerNo VARCHAR(255),
  bank VARCHAR(255),
  bankAccount VARCHAR(255)
);
CREATE TABLE T_CustomsApply (
  id INT IDENTITY PRIMARY KEY,
  serialNumber VARCHAR(255),
  ledger VARCHAR(255),
  transferNo VARCHAR(255),
  importCompanyId INT,
  exportCompanyId INT,
  importCompanyName VARCHAR(255),
  exportCompanyName VARCHAR(255),
  personName VARCHAR(255),
  personCode VARCHAR(255),
  warehouse VARCHAR(255),
  isStock TINYINT,
  isDelete TINYINT DEFAULT 0,
  createTime DATETIME,
  createUserId INT,
  createUserName VARCHAR(255)
);
CREATE TABLE T_CustomsApplyDetail (
  id INT IDENTITY PRIMARY KEY,
  ledger VARCHAR(255),
  importCompanyId INT,
  exportCompanyId INT,
  importCompanyName VARCHAR(255),
  exportCompanyName VARCHAR(255),
  inventoryCode VARCHAR(255),
  offcialcInvCode VARCHAR(255),
  crno VARCHAR(255),
  elno VARCHAR(255),
  eccn VARCHAR(255),
  personName VARCHAR(255),
  personCode VARCHAR(255),
  departmentName VARCHAR(255),
  quantity DECIMAL(18,6),
  packageNum DOUBLE,
  grossWeight DOUBLE,
  netWeight DECIMAL(18,6),
  remark VARCHAR(255),
  isControl TINYINT,
  isControlByInt INT,
  sourceArea VARCHAR(255),
  inventoryName VARCHAR(255),
  customsName VARCHAR(255),
  customsCode VARCHAR(255),
  customsProductLine VARCHAR(255),
  brand VARCHAR(255),
  customerName VARCHAR(255),
  cost DECIMAL(18,6),
  unitPrice DECIMAL(18,6),
  lastPrice DECIMAL(18,6),
  confirmPrice DECIMAL(18,6),
  productLine VARCHAR(255),
  amount DECIMAL(18,6),
  customsAmount DECIMAL(18,6),
  agencyFee DECIMAL(18,6),
  cess DECIMAL(18,6),
  reportRate DECIMAL(18,6),
  customsRate DECIMAL(18,6),
  addedTaxRate DECIMAL(18,6),
  tariffline VARCHAR(255),
  customsParams VARCHAR(255),
  impost DECIMAL(18,6),
  customsAmountRMB DECIMAL(18,6),
  addedTax DECIMAL(18,6),
  taxDuesTotal DECIMAL(18,6),
  customsTime DATETIME,
  customsApplyId INT,
  customsOrderId INT,
  isCustoms TINYINT,
  isStock TINYINT,
  isDelete TINYINT,
  createTime DATETIME,
  createEndTime DATETIME,
  updateTime DATETIME,
  createUserId INT,
  createUserName VARCHAR(255),
  customsNo VARCHAR(255),
  isPriceConfirm TINYINT,
  customsPriceId INT,
  productInfoId INT
);
CREATE TABLE T_CustomsBroker (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  enShortName VARCHAR(255),
  coefficient DECIMAL(18,6),
  rate DECIMAL(18,6)
);
CREATE TABLE T_CustomsCount (
  id INT IDENTITY PRIMARY KEY,
  companyId INT,
  companyName VARCHAR(255),
  brokerId INT,
  year INT,
  month INT,
  count INT
);
CREATE TABLE T_CustomsCountry (
  id INT IDENTITY PRIMARY KEY,
  custom VARCHAR(255),
  code VARCHAR(255),
  crno VARCHAR(255)
);
CREATE TABLE T_CustomsDescription (
  id INT IDENTITY PRIMARY KEY,
  invertoryCode VARCHAR(255),
  invertoryName VARCHAR(255),
  customsCode VARCHAR(255),
  customsName VARCHAR(255)
);
CREATE TABLE T_CustomsExchange (
  id INT IDENTITY PRIMARY KEY,
  exchange DECIMAL(18,6),
  exchangeDate DATETIME
);
CREATE TABLE T_CustomsImportExport (
  id INT IDENTITY PRIMARY KEY,
  ledger VARCHAR(255),
  importCompanyId INT,
  exportCompanyId INT
);
CREATE TABLE T_CustomsImpost (
  id INT IDENTITY PRIMARY KEY,
  invertoryCode VARCHAR(255),
  cess DECIMAL(18,6),
  tariffline VARCHAR(255)
);
CREATE TABLE T_CustomsOrder (
  id INT IDENTITY PRIMARY KEY,
  customsBrokerId INT,
  customsBrokerName VARCHAR(255),
  customsBrokerShortName VARCHAR(255),
  customsNo VARCHAR(255),
  createTime DATETIME,
  totalWeight DOUBLE,
  sum DECIMAL(18,6),
  agencyFee DECIMAL(18,6),
  createUserId INT,
  createUserName VARCHAR(255),
  ledger VARCHAR(255),
  companyName VARCHAR(255),
  exchange DECIMAL(18,6),
  yearCount INT,
  monthCount INT,
  count INT,
  collectDate VARCHAR(255)
);
CREATE TABLE T_CustomsPrice (
  id INT IDENTITY PRIMARY KEY,
  inventoryCode VARCHAR(255),
  invertoryName VARCHAR(255),
  productLine VARCHAR(255),
  unitPrice DECIMAL(18,6),
  createTime DATETIME,
  createUser VARCHAR(255),
  updateTime DATETIME,
  updateUser VARCHAR(255)
);
CREATE TABLE T_CustomsProductLine (
  id INT IDENTITY PRIMARY KEY,
  productLine VARCHAR(255),
  customsProductLine VARCHAR(255)
);
CREATE TABLE T_CustomsProductsInfo (
  id INT IDENTITY PRIMARY KEY,
  inventoryCode VARCHAR(255),
  inventoryName VARCHAR(255),
  productLine VARCHAR(255),
  reportRate DECIMAL(18,6),
  customsRate DECIMAL(18,6),
  addedTaxRate DECIMAL(18,6),
  tariffline VARCHAR(255),
  customsParams VARCHAR(255),
  addUser VARCHAR(255),
  updateUser VARCHAR(255),
  updateTime DATETIME
);
CREATE TABLE T_DepartmentLedger (
  id INT IDENTITY PRIMARY KEY,
  departmentId INT,
  code VARCHAR(255),
  name VARCHAR(255),
  isFinal TINYINT,
  level TINYINT,
  ledger VARCHAR(255)
);
CREATE TABLE T_Dispatch (
  id INT IDENTITY PRIMARY KEY,
  saleTypeId INT,
  personId INT,
  departmentId INT,
  dispatchNumber VARCHAR(255),
  dispatchDate DATETIME,
  quantity INT,
  sum DOUBLE,
  customerId INT,
  contact VARCHAR(255),
  exchangeRate REAL,
  taxRate REAL,
  shipAddress VARCHAR(255),
  paymentAggrementId INT,
  payTypeId INT,
  payment DOUBLE,
  status TINYINT,
  ledger VARCHAR(255),
  createdAt DATETIME,
  createdBy INT,
  updatedAt DATETIME,
  updatedBy INT,
  dispatchDateEnd DATETIME,
  supplierInfoId INT,
  currencyName VARCHAR(255),
  payType VARCHAR(255),
  customerShipAddressId INT,
  inventoryCode VARCHAR(255),
  inventoryClassName VARCHAR(255),
  [all] BIT,
  currencyId INT,
  shippingTypeId INT,
  payConditionId INT,
  confirmStatus TINYINT,
  vipUserId INT,
  remarks VARCHAR(255),
  isInvoice TINYINT,
  isCogobuy TINYINT
);
CREATE TABLE T_DispatchDetail (
  id INT IDENTITY PRIMARY KEY,
  dispatchId INT,
  orderId INT,
  orderNo VARCHAR(255),
  orderDetailId INT,
  inventoryId INT,
  inventoryCode VARCHAR(255),
  customerInventoryCode VARCHAR(255),
  taxRate DOUBLE,
  quantity INT,
  unitPrice DOUBLE,
  taxUnitPrice DOUBLE,
  sum DOUBLE,
  taxSum DOUBLE,
  payment DOUBLE,
  status TINYINT,
  date DATETIME,
  inventoryName VARCHAR(255),
  batchNo VARCHAR(255)
);
CREATE TABLE T_ExchangeRate (
  id INT IDENTITY PRIMARY KEY,
  currencyLedgerId INT,
  ledger VARCHAR(255),
  type INT,
  year INT,
  month INT,
  rate DOUBLE
);
CREATE TABLE T_ForwarderInfo (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  u8ledger VARCHAR(255),
  customerCode VARCHAR(255),
  customerName VARCHAR(255),
  customerAbbName VARCHAR(255),
  deliverUnit VARCHAR(255),
  deliverAdd VARCHAR(255),
  deliverEnAdd VARCHAR(255),
  contactName VARCHAR(255),
  officePhone VARCHAR(255),
  personMail VARCHAR(255),
  cp VARCHAR(255),
  cpName VARCHAR(255),
  flag VARCHAR(255),
  status VARCHAR(255),
  isDelete TINYINT,
  submitPerson INT,
  submitPersonName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  approvalUserName VARCHAR(255),
  startDate DATETIME,
  endDate DATETIME
);
CREATE TABLE T_Inquiry (
  id INT IDENTITY PRIMARY KEY,
  code VARCHAR(255),
  vipUserId INT,
  companyName VARCHAR(255),
  licensecode VARCHAR(255),
  count INT,
  status TINYINT,
  replyStatus TINYINT,
  createTime DATETIME,
  updateTime DATETIME,
  remarks VARCHAR(255),
  quotationCode VARCHAR(255),
  quotationId INT,
  currencyId INT,
  shippingTypeId INT,
  inventoryCode VARCHAR(255),
  inventoryClassName VARCHAR(255),
  startDate DATETIME,
  endDate DATETIME,
  mailContent CLOB,
  mailSubject VARCHAR(255)
);
CREATE TABLE T_InventoryClassLedger (
  id INT IDENTITY PRIMARY KEY,
  code VARCHAR(255),
  name VARCHAR(255),
  ledger VARCHAR(255),
  inventoryClassId INT,
  isMain VARCHAR(255)
);
CREATE TABLE T_InventoryLedger (
  id INT IDENTITY PRIMARY KEY,
  partNo VARCHAR(255),
  addcode VARCHAR(255),
  name VARCHAR(255),
  ledger VARCHAR(255),
  inventoryClassLedgerId INT,
  inventoryId INT
);
CREATE TABLE T_Ledger (
  id INT IDENTITY PRIMARY KEY,
  ledger VARCHAR(255)
);
CREATE TABLE T_LedgerTransferRelation (
  id INT IDENTITY PRIMARY KEY,
  outLedger VARCHAR(255),
  inLedger VARCHAR(255),
  customerCode VARCHAR(255),
  vendorCode VARCHAR(255)
);
CREATE TABLE T_ManufactoryInfo (
  id INT IDENTITY PRIMARY KEY,
  manuNameCh VARCHAR(255),
  manuNameEn VARCHAR(255),
  venCode VARCHAR(255)
);
CREATE TABLE T_Office (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255)
);
CREATE TABLE T_Order (
  id INT IDENTITY PRIMARY KEY,
  customerId INT,
  currencyId INT,
  saleTypeId INT,
  shippingTypeId INT,
  payConditionId INT,
  personId INT,
  departmentId INT,
  closer VARCHAR(255),
  licensecode VARCHAR(255),
  companyName VARCHAR(255),
  currency VARCHAR(255),
  shippingType VARCHAR(255),
  payType VARCHAR(255),
  ledger VARCHAR(255),
  saleOrderNo VARCHAR(255),
  cogoOrderNo VARCHAR(255),
  invoiceDate DATETIME,
  verifyStatus INT,
  totalTaxSum DOUBLE,
  totalShipQuantity DOUBLE,
  totalQuantity DOUBLE,
  maker VARCHAR(255),
  userId INT,
  vipUserId INT,
  quotationId INT,
  remarks VARCHAR(255),
  updateTime DATETIME,
  createTime DATETIME,
  invoiceDateEnd DATETIME,
  inventoryCode VARCHAR(255),
  [all] BIT,
  expectDate DATETIME,
  expectDateEnd DATETIME
);
CREATE TABLE T_OrderDetail (
  id INT IDENTITY PRIMARY KEY,
  orderId INT,
  partNo VARCHAR(255),
  expectDate DATETIME,
  quantity DOUBLE,
  unitPrice DOUBLE,
  taxUnitPrice DOUBLE,
  sum DOUBLE,
  tax DOUBLE,
  taxSum DOUBLE,
  remarks VARCHAR(255),
  partName VARCHAR(255),
  rowNo INT,
  customerPartNo VARCHAR(255),
  customerPartName VARCHAR(255),
  updateTime VARCHAR(255)
);
CREATE TABLE T_OverCostApproval (
  id INT IDENTITY PRIMARY KEY,
  serial VARCHAR(255),
  subCode VARCHAR(255),
  year INT,
  month INT,
  [limit] DECIMAL(18,6),
  buId INT,
  deptId INT,
  regionId INT,
  status VARCHAR(255),
  isDelete TINYINT,
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  endDate DATETIME,
  statusCode VARCHAR(255),
  approvalUserName VARCHAR(255)
);
CREATE TABLE T_PayCompany (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255)
);
CREATE TABLE T_PayCondition (
  id INT IDENTITY PRIMARY KEY,
  payCode VARCHAR(255),
  payName VARCHAR(255),
  creditPeriod SMALLINT,
  isCommon TINYINT,
  isDelete TINYINT
);
CREATE TABLE T_PayConditionLedger (
  id INT IDENTITY PRIMARY KEY,
  payConditionId INT,
  code VARCHAR(255),
  name VARCHAR(255),
  creditPeriod SMALLINT,
  ledger VARCHAR(255)
);
CREATE TABLE T_PayRecord (
  id INT IDENTITY PRIMARY KEY,
  paymentId INT,
  ledger VARCHAR(255),
  recordCode VARCHAR(255)
);
CREATE TABLE T_PayType (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255)
);
CREATE TABLE T_PaymentInventory (
  id INT IDENTITY PRIMARY KEY,
  paymentId INT,
  priceIn DOUBLE,
  priceOut DOUBLE,
  sellNum DOUBLE,
  stockNum DOUBLE,
  paymentNum DOUBLE,
  paymentSum DOUBLE,
  shipPlan VARCHAR(255)
);
CREATE TABLE T_Person (
  id INT IDENTITY PRIMARY KEY,
  personCode VARCHAR(255),
  personName VARCHAR(255),
  email VARCHAR(255),
  phone VARCHAR(255),
  departmentId INT,
  validDate DATETIME,
  inValidDate DATETIME,
  isDelete TINYINT
);
CREATE TABLE T_PersonLedger (
  id INT IDENTITY PRIMARY KEY,
  personId INT,
  code VARCHAR(255),
  name VARCHAR(255),
  departmentCode VARCHAR(255),
  departmentLedgerId INT,
  ledger VARCHAR(255)
);
CREATE TABLE T_PrApprovalDetail (
  id INT IDENTITY PRIMARY KEY,
  prId INT,
  inventoryCode VARCHAR(255),
  inventoryName VARCHAR(255),
  inventorySpecfName VARCHAR(255),
  quantity DOUBLE,
  taxUnitPrice DECIMAL(18,6),
  unitPrice DECIMAL(18,6),
  sum DECIMAL(18,6),
  customer VARCHAR(255),
  cusPono VARCHAR(255),
  expectDate DATETIME,
  rowNo INT,
  erpId INT,
  erpMid INT,
  item VARCHAR(255),
  productLineName VARCHAR(255),
  lack TINYINT,
  changeQuantity DOUBLE,
  sub_index INT,
  quote VARCHAR(255),
  fcMonth1 DOUBLE,
  fcMonth2 DOUBLE,
  fcMonth3 DOUBLE,
  fcMonth4 DOUBLE,
  ncnr TINYINT,
  stop TINYINT,
  ledger VARCHAR(255),
  erpVendorName VARCHAR(255),
  erpVendorCode VARCHAR(255),
  personCode VARCHAR(255),
  personName VARCHAR(255),
  shippingTypeCode VARCHAR(255),
  shippingTypeName VARCHAR(255),
  erpPoNo VARCHAR(255),
  cogobuyPoNo VARCHAR(255),
  remark VARCHAR(255),
  maker VARCHAR(255),
  procurementType VARCHAR(255),
  saleOrderNo VARCHAR(255),
  iorderdid INT,
  isosid INT,
  slCode VARCHAR(255),
  purchaseCus VARCHAR(255),
  cost VARCHAR(255),
  changeQuantityUpdate DOUBLE,
  unitPriceUpdate DECIMAL(18,6),
  taxUnitPriceUpdate DECIMAL(18,6),
  expectDateUpdate DATETIME,
  costUpdate VARCHAR(255)
);
CREATE TABLE T_PrApprovalMain (
  id INT IDENTITY PRIMARY KEY,
  prNo VARCHAR(255),
  prType VARCHAR(255),
  ledger VARCHAR(255),
  buId INT,
  productLineName VARCHAR(255),
  sample VARCHAR(255),
  byd VARCHAR(255),
  office VARCHAR(255),
  salesTag VARCHAR(255),
  supplyChainFinance VARCHAR(255),
  agentPurchasing VARCHAR(255),
  condition4 VARCHAR(255),
  projectManagerId INT,
  personEmail VARCHAR(255),
  vendor VARCHAR(255),
  saleOrderNo VARCHAR(255),
  ctSelect VARCHAR(255),
  currencyCode VARCHAR(255),
  currencyName VARCHAR(255),
  totalQuantity DOUBLE,
  totalChangeQuantity DOUBLE,
  totalSum DECIMAL(18,6),
  status VARCHAR(255),
  isDelete TINYINT,
  isErp TINYINT,
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  approvalUserName VARCHAR(255),
  startDate DATETIME,
  endDate DATETIME,
  inventory VARCHAR(255),
  statusCode VARCHAR(255)
);
CREATE TABLE T_ProductLine (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  buId INT,
  ledger VARCHAR(255),
  checked BIT
);
CREATE TABLE T_ProductLineInventoryClass (
  id INT IDENTITY PRIMARY KEY,
  productLineId INT,
  inventoryClassLedgerId INT,
  ledger VARCHAR(255)
);
CREATE TABLE T_Project (
  id INT IDENTITY PRIMARY KEY,
  projectNo VARCHAR(255),
  typeCode VARCHAR(255),
  projectTypeId INT,
  name VARCHAR(255),
  startTime DATETIME,
  endTime DATETIME,
  remindCycle INT,
  createUser INT,
  createTUserId INT,
  personCharge INT,
  personChargeTUserId INT,
  follower INT,
  followerTUserId INT,
  reportTo INT,
  affectLevel INT,
  status INT,
  addTime DATETIME DEFAULT GETDATE(),
  updateTime DATETIME,
  reUserID VARCHAR(255),
  reUserReportID VARCHAR(255),
  reUserFollowID VARCHAR(255),
  operatorId INT,
  noticeTime DATETIME,
  remindCycleDay INT,
  priorityLevel INT,
  progress INT,
  planStartTime DATETIME,
  planEndTime DATETIME,
  needFunds DOUBLE,
  keyword VARCHAR(255)
);
CREATE TABLE T_ProjectAttachment (
  id INT IDENTITY PRIMARY KEY,
  projectId INT,
  fileNameForShow VARCHAR(255),
  fileNameForSave VARCHAR(255),
  status INT,
  addTime DATETIME,
  uploaderId INT
);
CREATE TABLE T_ProjectReUser (
  id INT IDENTITY PRIMARY KEY,
  projectId INT,
  userId INT,
  reType VARCHAR(255)
);
CREATE TABLE T_ProjectType (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  typeCode VARCHAR(255)
);
CREATE TABLE T_Quotation (
  id INT IDENTITY PRIMARY KEY,
  code VARCHAR(255),
  vipUserId INT,
  companyName VARCHAR(255),
  userId INT,
  inquiryId INT,
  count INT,
  createTime DATETIME,
  updateTime DATETIME,
  validDate DATETIME,
  isDelete TINYINT,
  status TINYINT,
  saleOrderNo VARCHAR(255),
  orderId INT,
  currency VARCHAR(255),
  shippingType VARCHAR(255),
  payType VARCHAR(255),
  remarks VARCHAR(255),
  currencyId INT,
  shippingTypeId INT,
  createTimeEnd DATETIME,
  inventoryCode VARCHAR(255),
  inventoryClassName VARCHAR(255)
);
CREATE TABLE T_QuotationDetail (
  id INT IDENTITY PRIMARY KEY,
  quotationId INT,
  rowNo INT,
  inventoryCode VARCHAR(255),
  customerInventoryCode VARCHAR(255),
  inventoryName VARCHAR(255),
  quantity DOUBLE,
  unit VARCHAR(255),
  unitPrice DOUBLE,
  expectDate DATETIME,
  package_ INT,
  inquiryId INT,
  inquiryDetailId INT,
  dispatchDay INT,
  brand VARCHAR(255),
  packaging VARCHAR(255),
  validPartNo BIT,
  privilegePartNo BIT,
  validCustomerPartNo BIT
);
CREATE TABLE T_ReSupplierLedger (
  id INT IDENTITY PRIMARY KEY,
  supplierId INT,
  ledgerId INT,
  isDelete TINYINT
);
CREATE TABLE T_SaleType (
  id INT IDENTITY PRIMARY KEY,
  code VARCHAR(255),
  name VARCHAR(255),
  isDelete TINYINT
);
CREATE TABLE T_SaleTypeLedger (
  id INT IDENTITY PRIMARY KEY,
  saleTypeId INT,
  code VARCHAR(255),
  name VARCHAR(255),
  ledger VARCHAR(255)
);
CREATE TABLE T_Serial (
  id INT IDENTITY PRIMARY KEY,
  type VARCHAR(255),
  date VARCHAR(255),
  serial VARCHAR(255)
);
CREATE TABLE T_SettleTypeLedger (
  id INT IDENTITY PRIMARY KEY,
  code VARCHAR(255),
  name VARCHAR(255),
  ledger VARCHAR(255)
);
CREATE TABLE T_ShippingType (
  id INT IDENTITY PRIMARY KEY,
  shippingCode VARCHAR(255),
  shippingName VARCHAR(255),
  shippingEnName VARCHAR(255),
  isDelete TINYINT
);
CREATE TABLE T_ShippingTypeLedger (
  id INT IDENTITY PRIMARY KEY,
  shippingTypeId INT,
  code VARCHAR(255),
  name VARCHAR(255),
  ledger VARCHAR(255)
);
CREATE TABLE T_StockQuestion (
  id INT IDENTITY PRIMARY KEY,
  paymentId INT,
  vendorId INT,
  userId INT,
  content VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME
);
CREATE TABLE T_SunShine (
  id INT IDENTITY PRIMARY KEY,
  serialNo VARCHAR(255),
  title VARCHAR(255),
  content VARCHAR(255),
  name VARCHAR(255),
  typeCode VARCHAR(255),
  [value] VARCHAR(255),
  giftsManner VARCHAR(255),
  occurDate DATETIME,
  occurPlace VARCHAR(255),
  otherSideDept VARCHAR(255),
  otherSideName VARCHAR(255),
  otherSidePerson VARCHAR(255),
  participants VARCHAR(255),
  reUserReportID VARCHAR(255),
  createUserId INT,
  createUserName VARCHAR(255),
  addTime DATETIME,
  updateTime DATETIME,
  isDelete INT,
  startDate DATETIME,
  endDate DATETIME
);
CREATE TABLE T_SunShineReUser (
  id INT IDENTITY PRIMARY KEY,
  sunShineId INT,
  userId INT
);
CREATE TABLE T_SunShineType (
  id INT IDENTITY PRIMARY KEY,
  typeCode VARCHAR(255),
  name VARCHAR(255)
);
CREATE TABLE T_SupplierBankInfo (
  id INT IDENTITY PRIMARY KEY,
  supplierId INT,
  bank VARCHAR(255),
  accountName VARCHAR(255),
  bankAccount VARCHAR(255),
  accountType INT,
  isDelete TINYINT
);
CREATE TABLE T_SupplierInfo (
  id INT IDENTITY PRIMARY KEY,
  supplierCode VARCHAR(255),
  supplierType INT,
  status INT,
  source INT,
  parentSupplierId INT,
  fullName VARCHAR(255),
  shortName VARCHAR(255),
  logo VARCHAR(255)
);
CREATE TABLE T_UploadOrder (
  id INT IDENTITY PRIMARY KEY,
  fileId INT,
  matnr VARCHAR(255),
  bstnk VARCHAR(255),
  vbeln VARCHAR(255),
  opqty VARCHAR(255),
  netpr VARCHAR(255),
  currency VARCHAR(255),
  shqty VARCHAR(255),
  sstat VARCHAR(255),
  ddat VARCHAR(255),
  amount VARCHAR(255)
);
CREATE TABLE T_UploadOrderFile (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  path VARCHAR(255),
  vendor VARCHAR(255),
  date DATETIME,
  userId INT,
  userName VARCHAR(255)
);
CREATE TABLE T_UploadOrderNewShipment (
  id INT IDENTITY PRIMARY KEY,
  fileId INT,
  matnr VARCHAR(255),
  bstnk VARCHAR(255),
  vbeln VARCHAR(255),
  maintDate DATETIME
);
CREATE TABLE T_UserPerson (
  id INT IDENTITY PRIMARY KEY,
  userId INT,
  personId INT
);
CREATE TABLE T_UserRegion (
  id INT IDENTITY PRIMARY KEY,
  userId INT,
  regionId INT
);
CREATE TABLE T_Vat (
  id INT IDENTITY PRIMARY KEY,
  invoiceNo VARCHAR(255),
  invoiceDate DATETIME,
  customerId INT,
  supplierInfoId INT,
  sum DOUBLE,
  tax DOUBLE,
  taxSum DOUBLE,
  remark VARCHAR(255),
  customerName VARCHAR(255),
  beginDate DATETIME,
  endDate DATETIME
);
CREATE TABLE T_Vendor (
  id INT IDENTITY PRIMARY KEY,
  code VARCHAR(255),
  name VARCHAR(255)
);
CREATE TABLE T_VendorApprovalContact (
  id INT IDENTITY PRIMARY KEY,
  infoId INT,
  name VARCHAR(255),
  tel VARCHAR(255)
);
CREATE TABLE T_VendorApprovalHistorySell (
  id INT IDENTITY PRIMARY KEY,
  infoId INT,
  [value] VARCHAR(255)
);
CREATE TABLE T_VendorApprovalInfo (
  id INT IDENTITY PRIMARY KEY,
  serialNo VARCHAR(255),
  type VARCHAR(255),
  vendorTempId INT,
  enName VARCHAR(255),
  chName VARCHAR(255),
  webSite VARCHAR(255),
  zipCode VARCHAR(255),
  address VARCHAR(255),
  foundedTime VARCHAR(255),
  employeeNum VARCHAR(255),
  stockCode VARCHAR(255),
  parentName VARCHAR(255),
  product VARCHAR(255),
  customer VARCHAR(255),
  payTypeCode VARCHAR(255),
  payTypeName VARCHAR(255),
  credit VARCHAR(255),
  periodType VARCHAR(255),
  periodDays VARCHAR(255),
  currencyName VARCHAR(255),
  deliverTypeCode VARCHAR(255),
  deliverTypeName VARCHAR(255),
  buId INT,
  buName VARCHAR(255),
  grossMargin VARCHAR(255),
  supplyChainFinance VARCHAR(255),
  agentPurchasing VARCHAR(255),
  rmbBankChName VARCHAR(255),
  rmbBankbranchChName VARCHAR(255),
  rmbBankAddress VARCHAR(255),
  rmbAccountName VARCHAR(255),
  rmbAccount VARCHAR(255),
  rmbTinumber VARCHAR(255),
  rmbTaxNumber VARCHAR(255),
  bankCompanyName VARCHAR(255),
  bankName VARCHAR(255),
  bankBranchName VARCHAR(255),
  bankCode VARCHAR(255),
  bankBranchCode VARCHAR(255),
  bankAddress VARCHAR(255),
  bankCity VARCHAR(255),
  bankZipCode VARCHAR(255),
  bankNation VARCHAR(255),
  bankAccount VARCHAR(255),
  bankSsCode VARCHAR(255),
  businessLicense VARCHAR(255),
  taxLicense VARCHAR(255),
  ooc VARCHAR(255),
  businessRegistration VARCHAR(255),
  compact VARCHAR(255),
  other VARCHAR(255),
  infoStatus TINYINT,
  status VARCHAR(255),
  isDelete TINYINT,
  createdBy INT,
  createUserName VARCHAR(255),
  createdTime DATETIME,
  updateTime DATETIME,
  approvalUserName VARCHAR(255),
  beginTime DATETIME,
  endTime DATETIME
);
CREATE TABLE T_VendorBank (
  id INT IDENTITY PRIMARY KEY,
  vendorId INT,
  account VARCHAR(255),
  bank VARCHAR(255)
);
CREATE TABLE T_VendorLedger (
  id INT IDENTITY PRIMARY KEY,
  ledger VARCHAR(255),
  vendorCode VARCHAR(255),
  vendorName VARCHAR(255)
);
CREATE TABLE T_VendorTemp (
  id INT IDENTITY PRIMARY KEY,
  companyName VARCHAR(255),
  address VARCHAR(255),
  capital DOUBLE,
  status INT,
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME
);
CREATE TABLE T_VipUser (
  id INT IDENTITY PRIMARY KEY,
  email VARCHAR(255),
  password VARCHAR(255),
  name VARCHAR(255),
  mobile VARCHAR(255),
  officePhone VARCHAR(255),
  companyName VARCHAR(255),
  licensecode VARCHAR(255),
  customerId INT,
  status INT,
  isDelete INT,
  isActive TINYINT,
  authStr VARCHAR(255),
  openId VARCHAR(255),
  loginTimes INT,
  lastLoginDate DATETIME,
  lastLoginIp VARCHAR(255),
  registerDate DATETIME,
  registerIp VARCHAR(255),
  linkDate DATETIME,
  salesName VARCHAR(255),
  salesEmail VARCHAR(255),
  salesPhone VARCHAR(255)
);
CREATE TABLE T_Per_TaskCard (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  firstDep VARCHAR(255),
  secondDep VARCHAR(255),
  thirdDep VARCHAR(255),
  role VARCHAR(255),
  year INT,
  assessPeriod VARCHAR(255),
  periodDetail VARCHAR(255),
  remark VARCHAR(255),
  perforState INT,
  status VARCHAR(255),
  isDelete TINYINT,
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  startDate DATETIME,
  endDate DATETIME,
  approvalUserName VARCHAR(255)
);
CREATE TABLE TaskCardDetail (
  id INT IDENTITY PRIMARY KEY,
  mainId INT,
  indexName VARCHAR(255),
  description VARCHAR(255),
  checkWay VARCHAR(255),
  weight INT,
  planMonth VARCHAR(255),
  isDelete TINYINT
);
CREATE TABLE TelCno (
  id INT IDENTITY PRIMARY KEY,
  userId INT,
  cno INT
);
CREATE TABLE Transport (
  id INT IDENTITY PRIMARY KEY,
  type VARCHAR(255),
  subsidy DECIMAL(18,6)
);
CREATE TABLE TravelCity (
  id INT IDENTITY PRIMARY KEY,
  countryEn VARCHAR(255)
);
CREATE TABLE TravelCostLimit (
  id INT IDENTITY PRIMARY KEY,
  buId INT,
  travelCostTypeId INT,
  roleId INT,
  travelPlaceId INT,
  max DECIMAL(18,6)
);
CREATE TABLE UserRoleBu (
  id INT IDENTITY PRIMARY KEY,
  userId INT,
  userName VARCHAR(255),
  roleId INT,
  roleName VARCHAR(255),
  buId INT,
  buName VARCHAR(255)
);
CREATE TABLE UserRoleDepartment (
  id INT IDENTITY PRIMARY KEY,
  userId INT,
  userName VARCHAR(255),
  roleId INT,
  roleName VARCHAR(255),
  deptId INT,
  deptName VARCHAR(255)
);
CREATE TABLE UserRoleErpProductLine (
  id INT IDENTITY PRIMARY KEY,
  userId INT,
  userName VARCHAR(255),
  roleId INT,
  roleName VARCHAR(255),
  plName VARCHAR(255)
);
CREATE TABLE UserRoleOffice (
  id INT IDENTITY PRIMARY KEY,
  userId INT,
  userName VARCHAR(255),
  roleId INT,
  roleName VARCHAR(255),
  officeId INT,
  officeName VARCHAR(255)
);
CREATE TABLE VPayment (
  id INT IDENTITY PRIMARY KEY,
  mid VARCHAR(255),
  vouchDate DATETIME,
  currencyId INT,
  exchangeRate DOUBLE,
  coVouchType VARCHAR(255),
  dispatchNo VARCHAR(255),
  coVouchNo VARCHAR(255),
  amountF DOUBLE,
  preAmountF DOUBLE,
  approachType VARCHAR(255),
  remarks VARCHAR(255),
  customerId INT,
  dvouchDateEnd DATETIME
);
CREATE TABLE VendorLedgerBank (
  id INT IDENTITY PRIMARY KEY,
  vendorCode VARCHAR(255),
  vendorName VARCHAR(255),
  ledger VARCHAR(255),
  unit VARCHAR(255),
  bankName VARCHAR(255),
  bankAccount VARCHAR(255)
);
CREATE TABLE VendorPayee (
  id INT IDENTITY PRIMARY KEY,
  vendorId INT,
  payee VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME
);
CREATE TABLE T_VideoCourse (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  type VARCHAR(255),
  path VARCHAR(255),
  isdelete TINYINT,
  createTime DATETIME
);
CREATE TABLE VisitReport (
  id INT IDENTITY PRIMARY KEY,
  cid INT,
  pid INT,
  visitDate DATETIME,
  visitWay VARCHAR(255),
  content VARCHAR(255),
  chance VARCHAR(255),
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  condition VARCHAR(255),
  startTime DATETIME,
  endTime DATETIME
);
CREATE TABLE VisitReportContact (
  id INT IDENTITY PRIMARY KEY,
  vid INT,
  conid INT,
  createTime DATETIME
);
CREATE TABLE VisitReportNextPlan (
  id INT IDENTITY PRIMARY KEY,
  vid INT
);
CREATE TABLE WeixinApproval (
  id INT IDENTITY PRIMARY KEY,
  uuid VARCHAR(255),
  url VARCHAR(255),
  email VARCHAR(255),
  approvalUserId INT,
  parent VARCHAR(255),
  parentId INT,
  createUserName VARCHAR(255),
  totalSum DECIMAL(18,6),
  category VARCHAR(255),
  isSend INT,
  isDelete TINYINT,
  createTime DATETIME
);
CREATE TABLE T_WeixinBind (
  id INT IDENTITY PRIMARY KEY,
  weixinId VARCHAR(255),
  nickName VARCHAR(255),
  userName VARCHAR(255),
  bindMail VARCHAR(255),
  groupName VARCHAR(255),
  isSubscribe INT,
  isDelete INT
);
CREATE TABLE WeixinBook (
  id INT IDENTITY PRIMARY KEY
);
CREATE TABLE WeixinBu (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255)
);
CREATE TABLE T_WeixinQRCode (
  id INT IDENTITY PRIMARY KEY,
  empCode VARCHAR(255),
  sceneId INT,
  empCnName VARCHAR(255),
  empEnName VARCHAR(255),
  empEmail VARCHAR(255),
  cogocloudUrl VARCHAR(255),
  ingdanUrl VARCHAR(255),
  cogocloudQRCodePath VARCHAR(255),
  ingdanQRCodePath VARCHAR(255),
  createTime DATETIME
);
CREATE TABLE WeixinUserProgram (
  id INT IDENTITY PRIMARY KEY,
  weixinId VARCHAR(255),
  userName VARCHAR(255),
  programId VARCHAR(255)
);

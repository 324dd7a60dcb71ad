/*
 * Serves customer records by delegating queries to CustomerDao and writing customer, detail,
 * ledger, bank, contact and ship-address rows through it, with list and count queries gated on the
 * calling user's rights. It also manages uploaded files. Logo and license files are first stored
 * under temporary directories named by configuration keys. Later calls move them into a
 * per-customer directory named after the customer code, and any file they replace is moved into
 * that directory's "historyFile" subfolder. File arrays share one slot order: 0 logo, 1 business
 * license, 2 tax license, 3 organization code. Collaborators arrive through setters and are used
 * without null checks, so all must be injected before any call.
 */
package com.braverel.service.impl;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.db.dao.CustomerDao;
import com.braverel.db.dao.MasterDao;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerBankInfo;
import com.braverel.db.po.TCustomerContact;
import com.braverel.db.po.TCustomerDetail;
import com.braverel.db.po.TCustomerLedger;
import com.braverel.db.po.TCustomerShipAddress;
import com.braverel.db.po.TCustomerTemp;
import com.braverel.db.po.TPayCondition;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TVipUser;
import com.braverel.service.ICustomerDetailService;
import com.braverel.service.ICustomerService;
import com.braverel.service.ICustomerTempService;
import com.braverel.service.IVipUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.FileUtil;
import com.braverel.util.ObjectToXMLUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Unchecked warnings are suppressed because saveCustomer casts the objects decoded from XML to a
 * typed Map and typed lists.
 */
@SuppressWarnings("unchecked")
public class CustomerServiceImpl extends BaseServiceImpl implements
		ICustomerService {

	/**
	 * Handles all persistence in this class: saves, updates, batch saveOrUpdateList calls and
	 * explicit flushes.
	 */
	private CustomerDao customerDao;

	/**
	 * Used only by saveCustomer(TCustomer, ...) to look up a pay condition for a new customer's
	 * detail.
	 */
	private MasterDao masterDao;

	private IVipUserService vipUserService;

	/**
	 * Loads the stored detail row for a customer in updateCustomerBaseInfo and
	 * updateCustomerCreditInfo.
	 */
	private ICustomerDetailService customerDetailService;
	
	/**
	 * Lets saveCustomer(TCustomer, ...) update the temporary customer record it was created from.
	 */
	private ICustomerTempService customerTempService;

	public void setCustomerDetailService(
			ICustomerDetailService customerDetailService) {
		this.customerDetailService = customerDetailService;
	}

	public void setVipUserService(IVipUserService vipUserService) {
		this.vipUserService = vipUserService;
	}

	public void setCustomerDao(CustomerDao customerDao) {
		this.customerDao = customerDao;
	}

	/**
	 * Several customers may share a full name; the first row the DAO returns wins, and null means
	 * no match.
	 */
	@Override
	public TCustomer findByFullName(String fullName) throws Exception {
		List<TCustomer> customer_list = customerDao.findByFullName(fullName);
		if (customer_list != null && !customer_list.isEmpty()) {
			return customer_list.get(0);
		}
		return null;
	}

	@Override
	public List<TCustomer> findByName(String name) throws Exception {
		return customerDao.findByName(name);
	}

	/**
	 * Counting is allowed for super managers, or for users whose customer list is non-empty;
	 * anyone else gets 0 without a DAO query. The DAO's Long count is narrowed with intValue.
	 */
	@Override
	public int findCount(TUser user, String name, String customerCode)
			throws Exception {
		if (user.isSuperManager()
				|| (user != null && user.getCustomerList() != null && !user
						.getCustomerList().isEmpty())) {
		    return customerDao.findCount(user, name, customerCode).intValue();
		} 
		return 0;
	}

	/**
	 * Uses the same rights gate as findCount, but a refused user gets null rather than an empty
	 * list, so callers must handle null.
	 */
	@Override
	public List<TCustomer> find(TUser user, String name, String customerCode,
			int pageNo, int pageSize) throws Exception {
		if (user.isSuperManager()
				|| (user != null && user.getCustomerList() != null && !user
						.getCustomerList().isEmpty())) {
		    return customerDao.find(user, name, customerCode, pageNo, pageSize);
		} 
        return null;
	}

	@SuppressWarnings("unused")
	private List<Integer> findCustomerIdByEmail(List<Integer> customerIds,
			String email) throws Exception {
		List<TVipUser> vipUserList = vipUserService.findByEmail(email, -1, -1);
		List<Integer> customerIdList = new ArrayList<Integer>();

		for (int i = 0; i < vipUserList.size(); i++) {
		}
		return customerIdList;
	}

	/**
	 * Same gate and null result as the other find. The DAO overload takes the customer filter
	 * before the user.
	 */
	@Override
	public List<TCustomer> find(TUser user, TCustomer customer, String email,
			int pageNo, int pageSize) throws Exception {
		if (user.isSuperManager()
				|| (user != null && user.getCustomerList() != null && !user
						.getCustomerList().isEmpty())) {
		    return customerDao.find(customer, user, email, pageNo, pageSize);
		} 
        return null;
	}

	/**
	 * Count companion to the filter-based find, gated the same way and returning 0 when refused.
	 */
	@Override
	public int findCount(TUser user, TCustomer customer, String email)
			throws Exception {
		if (user.isSuperManager()
				|| (user != null && user.getCustomerList() != null && !user
						.getCustomerList().isEmpty())) {
		    return customerDao.findCount(customer, user, email).intValue();
		} 
		return 0;
	}

	@Override
	public TCustomer findById(Integer id) throws Exception {
		return customerDao.findById(id);
	}
	
	/**
	 * A null id is a no-op and a null time defaults to now. An id with no stored customer is
	 * silently ignored, so no row is created.
	 */
	@Override
	public void updateCustomerUpdateTime(Integer customerId, Date updateTime) throws Exception {
		if(customerId == null) { return;}
		TCustomer customer = findById(customerId);
		updateTime = updateTime != null ? updateTime : new Date();
		if(customer != null) {
			customer.setUpdateTime(updateTime);
			customerDao.update(customer);
		}
	}
	

	/**
	 * Delegates to the DAO's list-taking findById overload to load several customers in one call.
	 */
	@Override
	public List<TCustomer> findByIds(List<Integer> ids) throws Exception {
		return customerDao.findById(ids);
	}

	/**
	 * Stores uploads in temporary directories and returns their names relative to those
	 * directories, in the same slot positions as the input. Slot 0, the logo, goes under webRoot
	 * plus the CUSTOMER_TEMP_LOGO directory. Slots 1 and up go under the CUSTOMER_TEMP_FILE
	 * directory, which is not prefixed with webRoot. A slot that is null or fails fileTypeIsOk
	 * stays null in the result. The returned names are what the tempfiles-based updateCustomerInfo
	 * overloads expect.
	 */
	@Override
	public String[] saveCustomerTempFile(File[] files, String webRoot)
			throws Exception {
		String[] tempFileNames = new String[files.length];
		File file = null;
		// The logo branch is skipped when slot 0 is null, but the non-logo directory is still
		// created below.
		if (files[0] != null) {
			// logo
			String logoTempPath = PropertyConfigurer
					.getString("CUSTOMER_TEMP_LOGO");
			// The logo temp root sits under the web root so the logo can be reached from the web
			// application's tree.
			logoTempPath = new StringBuilder().append(webRoot).append("/")
					.append(logoTempPath).toString();
			file = new File(logoTempPath);
			if (!file.exists()) {
				file.mkdirs();
			}

			// A millisecond-timestamp subdirectory keeps one call's logo apart from others.
			String logoTempSavePath = new StringBuilder().append(
					System.currentTimeMillis()).append("/").toString();
			FileUtil.newDirectory(logoTempPath, new StringBuilder().append(
					System.currentTimeMillis()).toString());
			if (FileUtil.fileTypeIsOk(files[0])) {
				// The name kept is relative to the logo temp root: the timestamp directory, a
				// random number and the extension reported by getFileByFile, for example
				// "1234/567.png".
				tempFileNames[0] = new StringBuilder()
						.append(logoTempSavePath)
						.append(CommonUtil.getRandomNumber()).append(".")
						.append(FileUtil.getFileByFile(files[0])).toString();
				FileUtil.saveFile(files[0], new StringBuilder()
						.append(logoTempPath).append("/")
						.append(tempFileNames[0]).toString());
			}
		}
		// file
		String saveFileRootPath = PropertyConfigurer
				.getString("CUSTOMER_TEMP_FILE");
		// The non-logo temp root is created on demand, as the logo root is, before a per-call
		// subdirectory is made in it.
		file = new File(saveFileRootPath);
		if (!file.exists()) {
			file.mkdirs();
		}

		// One timestamp directory is shared by every non-logo file of this call, so all of them
		// can later be located from any one returned name.
		String dbSavePath = new StringBuilder().append(
				System.currentTimeMillis()).toString();
		FileUtil.newDirectory(saveFileRootPath, new StringBuilder().append(
				dbSavePath).toString());
		if (files != null) {
			// Starts at 1 because slot 0 is the logo, handled above.
			for (int i = 1; i < files.length; i++) {
				if (files[i] != null && FileUtil.fileTypeIsOk(files[i])) {
					// The stored name has the same "timestamp/random.ext" shape as the logo's,
					// here relative to CUSTOMER_TEMP_FILE.
					tempFileNames[i] = new StringBuilder().append(dbSavePath)
							.append("/").append(CommonUtil.getRandomNumber())
							.append(".")
							.append(FileUtil.getFileByFile(files[i])).toString();
					FileUtil.saveFile(files[i], new StringBuilder().append(
							saveFileRootPath).append("/").append(
							tempFileNames[i]).toString());
				}

			}
			// Both exits return the same array; unsaved slots are null.
			return tempFileNames;
		}
		return tempFileNames;
	}

	@Override
	public List<TCustomer> findCustomerList(TCustomer customer, Integer pageNo,
			Integer pageSize) throws Exception {
		// Plain delegation; paging is passed through unchanged to the DAO.
		return customerDao.findCustomerList(customer, pageNo, pageSize);
	}

	@Override
	public Integer findCustomerCount(TCustomer customer) throws Exception {
		// The DAO's Long count is narrowed to an int and then boxed back to Integer.
		return customerDao.findCustomerCount(customer).intValue();
	}

	/**
	 * 导入临时化：将xml文件临时存储导入，之后由用户使用之后进行相应的操作之后在进行入库的操作。
	 */
	@SuppressWarnings("rawtypes")
	@Override
	@Deprecated
	public boolean saveCustomer(String tempXmlFileName, String webRoot)
			throws Exception {
		// An empty name returns false without touching the database or the file system.
		if (!StringUtil.isEmpty(tempXmlFileName)) {
			String customerTempFilePath = PropertyConfigurer
					.getString("CUSTOMER_TEMP_FILE");

			String tempXmlFilePath = new StringBuilder()
					.append(customerTempFilePath).append("/").append(
							tempXmlFileName).toString();
			// The resolved XML path must lie inside the temp file directory, so a name such as
			// "../x.xml" is rejected and the method returns false. A null configured directory is
			// treated as the empty path.
			if (!isInsideDirectory(new File(customerTempFilePath == null ? ""
					: customerTempFilePath), new File(tempXmlFilePath))) {
				return false;
			}
			// The first decoded object is read as a map whose keys name the customer, its detail
			// and the related lists.
			List<Object> oList = ObjectToXMLUtil
					.objectXmlDecoder(tempXmlFilePath);
			if (oList != null && oList.size() > 0) {
				Map<String, Object> customerTempObj = (Map<String, Object>) oList
						.get(0);
				// 插入客户信息
				TCustomer customer = (TCustomer) customerTempObj
						.get("customer");

				// The detail is saved only after the customer, so the customer is persisted when
				// the detail is linked to it.
				TCustomerDetail customerDetail = (TCustomerDetail) customerTempObj
						.get("customerDetail");

				// 插入财务信息
				List<TCustomerLedger> customerLedgerList = (List) customerTempObj
						.get("customerLedgerList");

				// 插入银行信息
				List<TCustomerBankInfo> bankInfoList = (List) customerTempObj
						.get("bankInfoList");

				// 插入联系人表和出货地址表
				List<TCustomerShipAddress> shipAddresslist = (List) customerTempObj
						.get("shipAddresslist");
				// Contacts are later paired with ship addresses by list index.
				List<TCustomerContact> contactList = (List) customerTempObj
						.get("contactList");

				// 保存customer信息
				customerDao.save(customer);

				// 保存customer detail信息
				customerDetail.setTCustomer(customer);
				// Creation time is stamped here instead of being taken from the XML.
				customerDetail.setCreateDate(new Date());
				// By this point customer.save has run; the bank rows below read customer.getId(),
				// which depends on that save.
				customerDao.save(customerDetail);

				// 财务信息
				for (int i = 0; i < customerLedgerList.size(); i++) {
					customerLedgerList.get(i).setTCustomer(customer);
					customerLedgerList.get(i).setCreateDate(new Date());
					// Ledger rows take their creating user from the detail, not from any value of
					// their own.
					customerLedgerList.get(i).setCreateUserId(
							customerDetail.getCreateUserId());
				}
				customerDao.saveOrUpdateList(customerLedgerList);

				// 银行信息
				for (int i = 0; i < bankInfoList.size(); i++) {
					// Bank rows reference the customer by numeric id rather than by object, unlike
					// the other related rows.
					bankInfoList.get(i).setCustomerId(customer.getId());
					bankInfoList.get(i).setCreateDate(new Date());
					bankInfoList.get(i).setCreateUserId(
							customerDetail.getCreateUserId());
				}
				// Bank rows are written in one batch call, like the other related lists.
				customerDao.saveOrUpdateList(bankInfoList);

				// contact信息
				for (int i = 0; i < contactList.size(); i++) {
					contactList.get(i).setTCustomer(customer);
				}
				// Contacts are written before ship addresses, which point at them.
				customerDao.saveOrUpdateList(contactList);

				// ship address信息
				for (int i = 0; i < shipAddresslist.size(); i++) {
					shipAddresslist.get(i).setTCustomer(customer);
					// Address i is tied to contact i, so the contact list needs at least as many
					// entries as the address list.
					shipAddresslist.get(i).setTCustomerContact(
							contactList.get(i));
				}
				// Addresses are written after contacts because each one references a contact from
				// the earlier batch.
				customerDao.saveOrUpdateList(shipAddresslist);

				// 保存
				customerDao.flush();

				// 文件转移
				// logo
				String customerDir = customer.getCustomerCode();
				String newLogo = "";
				if (!StringUtil.isEmpty(customer.getLogo())) {
					String logoPath = PropertyConfigurer
							.getString("CUSTOMER_LOGO");
					String logoTempPath = PropertyConfigurer
							.getString("CUSTOMER_TEMP_LOGO");
					// With false, getFileNameOrPath keeps only the directory part of the stored
					// logo name, the timestamp directory, which is then copied whole.
					String tempDir = getFileNameOrPath(customer.getLogo(), "/",
							false);
					FileUtil.copyDirectiory(new StringBuilder().append(webRoot)
							.append("/").append(logoTempPath).append("/")
							.append(tempDir).toString(), new StringBuilder()
							.append(webRoot).append("/").append(logoPath)
							.append("/").append(customerDir).toString());
					// The logo path is rewritten to sit under the customer directory, keeping the
					// file's own name.
					newLogo = new StringBuilder()
							.append(customerDir)
							.append("/")
							.append(getFileNameOrPath(customer.getLogo(), "/",
									true)).toString();
				}

				// Files from one saveCustomerTempFile call share one timestamp directory, so the
				// first non-empty license path is enough to locate all of them.
				String licenseTempDir = "";

				// 取得一个license的现在文件位置
				if (!StringUtil.isEmpty(customerDetail.getBusinessLicense())) {
					licenseTempDir = customerDetail.getBusinessLicense();
				} else if (!StringUtil.isEmpty(customerDetail.getTaxLicense())) {
					licenseTempDir = customerDetail.getTaxLicense();
				} else if (!StringUtil.isEmpty(customerDetail
						.getOrganizationCode())) {
					licenseTempDir = customerDetail.getOrganizationCode();
				}

				// license
				if (!StringUtil.isEmpty(licenseTempDir)) {

					String customerFilePath = PropertyConfigurer
							.getString("CUSTOMER_FILE");
					// 全部拷贝
					String tempDir = getFileNameOrPath(licenseTempDir, "/",
							false);
					// The whole temp directory is copied into CUSTOMER_FILE plus the customer
					// directory, and each license path is then rebased onto the customer
					// directory.
					FileUtil.copyDirectiory(new StringBuilder().append(
							customerTempFilePath).append("/").append(tempDir)
							.toString(), new StringBuilder().append(
							customerFilePath).append("/").append(customerDir)
							.toString());

					// businessLicense
					if (!StringUtil.isEmpty(customerDetail.getBusinessLicense())) {
						customerDetail
								.setBusinessLicense(new StringBuilder()
										.append(customerDir)
										.append("/")
										.append(
												getFileNameOrPath(customerDetail
														.getBusinessLicense(),
														"/", true)).toString());
					}

					// taxLicense
					if (!StringUtil.isEmpty(customerDetail.getTaxLicense())) {
						customerDetail
								.setTaxLicense(new StringBuilder()
										.append(customerDir)
										.append("/")
										.append(
												getFileNameOrPath(customerDetail
														.getTaxLicense(), "/",
														true)).toString());
					}

					// organizationCode
					if (!StringUtil.isEmpty(customerDetail
							.getOrganizationCode())) {
						customerDetail.setOrganizationCode(new StringBuilder()
								.append(customerDir)
								.append("/")
								.append(
										getFileNameOrPath(customerDetail
												.getOrganizationCode(), "/",
												true)).toString());
					}
				}
				// logo
				if (!StringUtil.isEmpty(newLogo)) {
					customer.setLogo(newLogo);
					customerDao.update(customer);
				}
				customerDao.update(customerDetail);
				return true;
			}
		}
		// Reached for an empty name or for XML that decodes to no objects.
		return false;
	}

	/**
	 * Canonical paths resolve "." and ".." segments and symbolic links before comparing. A
	 * separator is appended to the base so a sibling directory sharing a prefix does not match:
	 * base "/data/tmp" becomes "/data/tmp/", which "/data/tmp2/x.xml" does not start with.
	 */
	private static boolean isInsideDirectory(File baseDir, File target)
			throws IOException {
		String basePath = baseDir.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return target.getCanonicalPath().startsWith(basePath);
	}

	/**
	 * 得到文件路径或者文件名
	 */
	public String getFileNameOrPath(String filePath, String spitStr,
			boolean nameOrPath) {
		// The name part keeps its leading separator: for "1234/567.png", true returns "/567.png"
		// and false returns "1234".
		if (nameOrPath) {
			return filePath.substring(filePath.lastIndexOf(spitStr));
		}
		// With no separator in the path, lastIndexOf returns -1, and both branches throw
		// StringIndexOutOfBoundsException.
		return filePath.substring(0, filePath.lastIndexOf(spitStr));
	}

	/**
	 * 更新客户信息
	 */
	@Override
	@Deprecated
	public void updateCustomerInfo(TCustomer customer,
			TCustomerDetail customerDetail, TCustomerLedger ctLedger,
			File[] files, String webRoot) throws Exception {
		// 前提
		String customerDir = customer.getCustomerCode();
		// 客户文件
		String customerFilePath = PropertyConfigurer
				.getString("CUSTOMER_FILE");
		// 客户文件 - 历史文件夹
		String historyFile = new StringBuilder().append(customerFilePath)
				.append("/").append(customerDir).append("/").append(
						"historyFile").toString();
		// 文件替换
		String logoPath = PropertyConfigurer.getString("CUSTOMER_LOGO");
		// 文件历史存储
		String[] oldFiles = new String[4];
		// Uploads are written straight to their final locations under random names. For each
		// replaced slot, the previous file's full path is kept in oldFiles so it can be moved to
		// history after the database updates.
		if (files != null) {

			if (files[0] != null) {
				String newLogo = new StringBuilder().append(customerDir)
						.append("/").append(CommonUtil.getRandomNumber())
						.append(".").append(FileUtil.getFileByFile(files[0]))
						.toString();
				// The logo lives under webRoot plus CUSTOMER_LOGO, while licenses use
				// CUSTOMER_FILE without the web root.
				FileUtil.saveFile(files[0], new StringBuilder().append(webRoot)
						.append("/").append(logoPath).append("/").append(
								newLogo).toString());
				if (!StringUtil.isEmpty(customer.getLogo())) {
					oldFiles[0] = new String(new StringBuilder().append(webRoot)
							.append("/").append(logoPath).append("/").append(
									customer.getLogo()).toString());
				}
				customer.setLogo(newLogo);
			}
			if (files[1] != null) {
				String businessLicense = new StringBuilder().append(
						customerDir).append("/").append(
						CommonUtil.getRandomNumber()).append(".").append(
						FileUtil.getFileByFile(files[1])).toString();
				FileUtil.saveFile(files[1], new StringBuilder().append(
						customerFilePath).append("/")
						.append(businessLicense).toString());
				if (!StringUtil.isEmpty(customerDetail.getBusinessLicense())) {
					oldFiles[1] = new String(new StringBuilder().append(
							customerFilePath).append("/").append(
							customerDetail.getBusinessLicense()).toString());
				}
				customerDetail.setBusinessLicense(businessLicense);
			}
			if (files[2] != null) {
				String taxLicense = new StringBuilder().append(customerDir)
						.append("/").append(CommonUtil.getRandomNumber())
						.append(".").append(FileUtil.getFileByFile(files[2]))
						.toString();
				FileUtil.saveFile(files[2], new StringBuilder().append(
						customerFilePath).append("/").append(taxLicense)
						.toString());
				if (!StringUtil.isEmpty(customerDetail.getTaxLicense())) {
					oldFiles[2] = new String(new StringBuilder().append(
							customerFilePath).append("/").append(
							customerDetail.getTaxLicense()).toString());
				}
				customerDetail.setTaxLicense(taxLicense);
			}
			if (files[3] != null) {
				String organizationCode = new StringBuilder().append(
						customerDir).append("/").append(
						CommonUtil.getRandomNumber()).append(".").append(
						FileUtil.getFileByFile(files[3])).toString();
				FileUtil.saveFile(files[3], new StringBuilder().append(
						customerFilePath).append("/").append(organizationCode)
						.toString());
				if (!StringUtil.isEmpty(customerDetail.getOrganizationCode())) {
					oldFiles[3] = new String(new StringBuilder().append(
							customerFilePath).append("/").append(
							customerDetail.getOrganizationCode()).toString());
				}
				customerDetail.setOrganizationCode(organizationCode);
			}

		}
		// 数据整理
		if (customer.getTCustomerType() == null
				|| customer.getTCustomerType().getId() == null) {
			customer.setTCustomerType(null);
		}
		// 图片处理
		if (StringUtil.isEmpty(customer.getLogo())) {
			customer.setLogo(null);
		}
		if (StringUtil.isEmpty(customerDetail.getBusinessLicense())) {
			customerDetail.setBusinessLicense(null);
		}
		if (StringUtil.isEmpty(customerDetail.getTaxLicense())) {
			customerDetail.setTaxLicense(null);
		}
		if (StringUtil.isEmpty(customerDetail.getOrganizationCode())) {
			customerDetail.setOrganizationCode(null);
		}
		// ledger
		if (StringUtil.isEmpty(ctLedger.getLedger())) {
			ctLedger.setLedger(null);
		}
		
		// Rows are updated before old files are moved, so history is written only after the
		// updates succeed. Slots with no replacement stay null in oldFiles and are passed to
		// fileDirMove as null.
		customerDao.update(customer);
		customerDao.update(customerDetail);
		customerDao.update(ctLedger);
		
		// historyFile
		for (int i = 0; i < oldFiles.length; i++) {
			FileUtil.fileDirMove(oldFiles[i], historyFile);
		}
	}
	
	/**
	 * Takes the relative names returned by saveCustomerTempFile rather than raw files. Each
	 * non-null name is moved from its temp root into the customer's directory, and the stored path
	 * becomes the customer code plus the file name, keeping the file name unchanged.
	 */
	@Override
	public void updateCustomerInfo(TCustomer customer,
			TCustomerDetail customerDetail, TCustomerLedger ctLedger,
			String[] tempfiles, String webRoot) throws Exception {
		// 前提
		String customerDir = customer.getCustomerCode();
		// 客户文件
		String customerFilePath = PropertyConfigurer
				.getString("CUSTOMER_FILE");
		// 客户文件 - 历史文件夹
		String historyFile = new StringBuilder().append(customerFilePath)
				.append("/").append(customerDir).append("/").append(
						"historyFile").toString();
		// 文件替换
		String logoPath = PropertyConfigurer.getString("CUSTOMER_LOGO");
		String logoTempPath = PropertyConfigurer.getString("CUSTOMER_TEMP_LOGO");
		String customerTempFilePath = PropertyConfigurer.getString("CUSTOMER_TEMP_FILE");
		// 文件历史存储
		String[] oldFiles = new String[4];
		if (tempfiles != null) {
			if (tempfiles[0] != null) {
				// The logo temp and final roots both sit under webRoot, matching where
				// saveCustomerTempFile put the logo.
				FileUtil.fileDirMove(new StringBuilder().append(webRoot).append("/").
						append(logoTempPath).append("/").append(tempfiles[0]).toString(),
						 new StringBuilder().append(webRoot).append("/").
							append(logoPath).append("/").append(customerDir).toString());
				if (!StringUtil.isEmpty(customer.getLogo())) {
					// The prior logo path is recorded only when one existed, so a first upload
					// produces no history move.
					oldFiles[0] = new String(new StringBuilder().append(webRoot)
							.append("/").append(logoPath).append("/").append(
									customer.getLogo()).toString());
				}
				customer.setLogo(new StringBuilder().append(customerDir)
						.append("/")
						.append(getFileNameOrPath(tempfiles[0], "/", true)).toString());
			}
			if (tempfiles[1] != null) {
				// License temp names resolve against CUSTOMER_TEMP_FILE without the web root, as
				// saveCustomerTempFile wrote them.
				FileUtil.fileDirMove(new StringBuilder().append(customerTempFilePath).
						append("/").append(tempfiles[1]).toString(), new StringBuilder().
						append(customerFilePath).append("/").append(customerDir).toString());
				if (!StringUtil.isEmpty(customerDetail.getBusinessLicense())) {
					oldFiles[1] = new String(new StringBuilder().append(
							customerFilePath).append("/").append(
							customerDetail.getBusinessLicense()).toString());
				}
				customerDetail.setBusinessLicense(new StringBuilder().append(customerDir)
						.append("/")
						.append(getFileNameOrPath(tempfiles[1], "/", true)).toString());
			}
			if (tempfiles[2] != null) {
				FileUtil.fileDirMove(new StringBuilder().append(customerTempFilePath).
						append("/").append(tempfiles[2]).toString(), new StringBuilder().
						append(customerFilePath).append("/").append(customerDir).toString());
				if (!StringUtil.isEmpty(customerDetail.getTaxLicense())) {
					oldFiles[2] = new String(new StringBuilder().append(
							customerFilePath).append("/").append(
							customerDetail.getTaxLicense()).toString());
				}
				customerDetail.setTaxLicense(new StringBuilder().append(customerDir)
						.append("/")
						.append(getFileNameOrPath(tempfiles[2], "/", true)).toString());
			}
			if (tempfiles[3] != null) {
				FileUtil.fileDirMove(new StringBuilder().append(customerTempFilePath).
						append("/").append(tempfiles[3]).toString(), new StringBuilder().
						append(customerFilePath).append("/").append(customerDir).toString());
				if (!StringUtil.isEmpty(customerDetail.getOrganizationCode())) {
					oldFiles[3] = new String(new StringBuilder().append(
							customerFilePath).append("/").append(
							customerDetail.getOrganizationCode()).toString());
				}
				customerDetail.setOrganizationCode(new StringBuilder().append(customerDir)
						.append("/")
						.append(getFileNameOrPath(tempfiles[3], "/", true)).toString());
			}
		}
		// 数据整理
		if (customer.getTCustomerType() == null
				|| customer.getTCustomerType().getId() == null) {
			// Same cleanup as the File-based overload: a type with no id is dropped and empty
			// paths become null.
			customer.setTCustomerType(null);
		}
		// 图片处理
		if (StringUtil.isEmpty(customer.getLogo())) {
			customer.setLogo(null);
		}
		if (StringUtil.isEmpty(customerDetail.getBusinessLicense())) {
			customerDetail.setBusinessLicense(null);
		}
		if (StringUtil.isEmpty(customerDetail.getTaxLicense())) {
			customerDetail.setTaxLicense(null);
		}
		if (StringUtil.isEmpty(customerDetail.getOrganizationCode())) {
			customerDetail.setOrganizationCode(null);
		}
		// ledger
		if (StringUtil.isEmpty(ctLedger.getLedger())) {
			ctLedger.setLedger(null);
		}
		
		// Unlike the File-based overload, this one stamps the detail's update time.
		customerDetail.setUpdateTime(new Date());
		
		customerDao.update(customer);
		customerDao.update(customerDetail);
		customerDao.update(ctLedger);
		
		// historyFile
		for (int i = 0; i < oldFiles.length; i++) {
			// Old files go to history only after all three rows are updated.
			FileUtil.fileDirMove(oldFiles[i], historyFile);
		}
	
	}

	@Override
	public List<TCustomerContact> findContactList(
			TCustomerContact customerContact, int pageNo, int pageSize) {
		// Plain delegation with paging passed through.
		return customerDao
				.findContactList(customerContact, pageNo, pageSize);
	}

	@Override
	public List<TCustomerShipAddress> findShipAddressList(
			TCustomerShipAddress customerShipAddress, int pageNo, int pageSize) {
		// Plain delegation with paging passed through.
		return customerDao.findShipAddressList(customerShipAddress,pageNo,pageSize);
	}

	
	/**
	 * Moves temp files exactly as the tempfiles overload does, then writes the customer, the
	 * detail and four related lists in one call. The ledger list must not be null because it is
	 * iterated. The other lists go straight to saveOrUpdateList, so new rows are inserted and
	 * existing ones updated.
	 */
	@Override
	public void updateCustomerInfo(TCustomer customer,
			TCustomerDetail customerDetail, List<TCustomerLedger> customerLedgerList, List<TCustomerBankInfo> bankInfoList,
			List<TCustomerShipAddress> shipAddresslist,List<TCustomerContact> contactList,String[] tempfiles, String webRoot) throws Exception {
		// 前提
		String customerDir = customer.getCustomerCode();
		// 客户文件
		String customerFilePath = PropertyConfigurer
				.getString("CUSTOMER_FILE");
		// 客户文件 - 历史文件夹
		String historyFile = new StringBuilder().append(customerFilePath)
				.append("/").append(customerDir).append("/").append(
						"historyFile").toString();
		// 文件替换
		String logoPath = PropertyConfigurer.getString("CUSTOMER_LOGO");
		String logoTempPath = PropertyConfigurer.getString("CUSTOMER_TEMP_LOGO");
		String customerTempFilePath = PropertyConfigurer.getString("CUSTOMER_TEMP_FILE");
		// 文件历史存储
		String[] oldFiles = new String[4];
		if (tempfiles != null) {
			if (tempfiles[0] != null) {
				// The logo is moved from the web-root temp directory into the customer's logo
				// directory.
				FileUtil.fileDirMove(new StringBuilder().append(webRoot).append("/").
						append(logoTempPath).append("/").append(tempfiles[0]).toString(),
						 new StringBuilder().append(webRoot).append("/").
							append(logoPath).append("/").append(customerDir).toString());
				if (!StringUtil.isEmpty(customer.getLogo())) {
					oldFiles[0] = new String(new StringBuilder().append(webRoot)
							.append("/").append(logoPath).append("/").append(
									customer.getLogo()).toString());
				}
				customer.setLogo(new StringBuilder().append(customerDir)
						.append("/")
						.append(getFileNameOrPath(tempfiles[0], "/", true)).toString());
			}
			if (tempfiles[1] != null) {
				FileUtil.fileDirMove(new StringBuilder().append(customerTempFilePath).
						append("/").append(tempfiles[1]).toString(), new StringBuilder().
						append(customerFilePath).append("/").append(customerDir).toString());
				if (!StringUtil.isEmpty(customerDetail.getBusinessLicense())) {
					oldFiles[1] = new String(new StringBuilder().append(
							customerFilePath).append("/").append(
							customerDetail.getBusinessLicense()).toString());
				}
				customerDetail.setBusinessLicense(new StringBuilder().append(customerDir)
						.append("/")
						.append(getFileNameOrPath(tempfiles[1], "/", true)).toString());
			}
			if (tempfiles[2] != null) {
				FileUtil.fileDirMove(new StringBuilder().append(customerTempFilePath).
						append("/").append(tempfiles[2]).toString(), new StringBuilder().
						append(customerFilePath).append("/").append(customerDir).toString());
				if (!StringUtil.isEmpty(customerDetail.getTaxLicense())) {
					oldFiles[2] = new String(new StringBuilder().append(
							customerFilePath).append("/").append(
							customerDetail.getTaxLicense()).toString());
				}
				customerDetail.setTaxLicense(new StringBuilder().append(customerDir)
						.append("/")
						.append(getFileNameOrPath(tempfiles[2], "/", true)).toString());
			}
			if (tempfiles[3] != null) {
				FileUtil.fileDirMove(new StringBuilder().append(customerTempFilePath).
						append("/").append(tempfiles[3]).toString(), new StringBuilder().
						append(customerFilePath).append("/").append(customerDir).toString());
				if (!StringUtil.isEmpty(customerDetail.getOrganizationCode())) {
					oldFiles[3] = new String(new StringBuilder().append(
							customerFilePath).append("/").append(
							customerDetail.getOrganizationCode()).toString());
				}
				customerDetail.setOrganizationCode(new StringBuilder().append(customerDir)
						.append("/")
						.append(getFileNameOrPath(tempfiles[3], "/", true)).toString());
			}
		}
		// 数据整理
		if (customer.getTCustomerType() == null
				|| customer.getTCustomerType().getId() == null) {
			customer.setTCustomerType(null);
		}
		// 图片处理
		if (StringUtil.isEmpty(customer.getLogo())) {
			customer.setLogo(null);
		}
		if (StringUtil.isEmpty(customerDetail.getBusinessLicense())) {
			customerDetail.setBusinessLicense(null);
		}
		if (StringUtil.isEmpty(customerDetail.getTaxLicense())) {
			customerDetail.setTaxLicense(null);
		}
		if (StringUtil.isEmpty(customerDetail.getOrganizationCode())) {
			customerDetail.setOrganizationCode(null);
		}
		// Each empty ledger string is stored as null, one row at a time.
		for (int i = 0; i < customerLedgerList.size(); i++) {
			if (StringUtil.isEmpty(customerLedgerList.get(i).getLedger())) {
				customerLedgerList.get(i).setLedger(null);
			}
		}
		
		// The detail's update time is stamped before the writes below.
		customerDetail.setUpdateTime(new Date());
		
		customerDao.update(customer);
		customerDao.update(customerDetail);
		// The four lists are written in this order: ledgers, bank rows, ship addresses, contacts.
		customerDao.saveOrUpdateList(customerLedgerList);
		customerDao.saveOrUpdateList(bankInfoList);
		customerDao.saveOrUpdateList(shipAddresslist);
		customerDao.saveOrUpdateList(contactList );
		
		// historyFile
		for (int i = 0; i < oldFiles.length; i++) {
			// Replaced files are moved to history only after every write has succeeded.
			FileUtil.fileDirMove(oldFiles[i], historyFile);
		}
	
	}
	
	/**
	 * Creates the customer and its detail with one shared update timestamp, then updates the
	 * temporary record they came from. The method returns true whenever it does not throw.
	 */
	@Override
	public boolean saveCustomer(TCustomer customer,
			TCustomerDetail customerDetail,
			TCustomerTemp customerTemp) throws Exception {
		
		Date updateDate = new Date();
		if(customer != null) {
			customer.setUpdateTime(updateDate);
		}
		
		// -------------------------------customer-----------------------------
		customerDao.save(customer);
		// -------------------------------detail-----------------------------
		customerDetail.setTCustomer(customer);
		
		TPayCondition payCondition = new TPayCondition();
		payCondition.setPayName("COD");
		payCondition.setId(24);
		// The DAO is queried with a probe condition. Its id is copied to the detail only when
		// exactly one row matches; otherwise the detail keeps its own pay condition.
		List<TPayCondition> pList = masterDao.findPayConditionList(payCondition , null);
		if(pList != null && pList.size() == 1) {
			customerDetail.setPayConditionId(pList.get(0).getId());
		}
		
		customerDetail.setUpdateTime(updateDate);
		// Saved after the customer, which the detail now references.
		customerDao.save(customerDetail);
		
		// The temp record is updated only when it has an id, so a new, unsaved temp object is
		// skipped.
		if(customerTemp != null && customerTemp.getId() != null) {
			customerTempService.updateCustomerTemp(customerTemp);
		}
		return true;
	}
	
	/**
	 * Reloads the stored customer and detail by id and copies selected fields onto them, so fields
	 * not listed stay as stored. Uploads are written straight to the customer's directories under
	 * random names. Replaced files are moved to history at the end.
	 */
	@Override
	public void updateCustomerBaseInfo(TCustomer customer,
			TCustomerDetail customerDetail, File[] files,
			String webRoot) throws Exception {
		Date updateDate = new Date();
		// 根据id进行查询
		TCustomer searchCustomer = new TCustomer();
		searchCustomer.setId(customer.getId());
		// get(0) throws when no customer has the given id, so the id must exist.
		TCustomer customerForUpdate = findCustomerList(searchCustomer, -1, -1).get(0);
		// The stored detail is loaded through the detail service. It is written to without a null
		// check when files replace licenses.
		TCustomerDetail customerDetailForUpdate = customerDetailService.findByCustomer(customerForUpdate);
		// 前提
		String customerDir = customer.getCustomerCode();
		// 客户文件
		String customerFilePath = PropertyConfigurer
				.getString("CUSTOMER_FILE");
		// 客户文件 - 历史文件夹
		String historyFile = new StringBuilder().append(customerFilePath)
				.append("/").append(customerDir).append("/").append(
						"historyFile").toString();
		// 文件替换
		String logoPath = new StringBuilder().append(webRoot).append("/").append(
				PropertyConfigurer.getString("CUSTOMER_LOGO")).toString();
		// 文件历史存储
		String[] oldFiles = new String[4];
		String[] tempFileNames = new String[4];
		// ------------------------------文件保存
		// logo
		if (files[0] != null) {
			// The customer's logo directory is created on demand before saving.
			File file = new File(new StringBuilder().append(logoPath).append("/").
					append(customerDir).toString());
			if (!file.exists()) {
				file.mkdirs();
			}
			if (FileUtil.fileTypeIsOk(files[0])) {
				// Names here are just "random.ext"; the customer directory is added when the path
				// is stored on the entity.
				tempFileNames[0] = new StringBuilder()
						.append(CommonUtil.getRandomNumber()).append(".")
						.append(FileUtil.getFileByFile(files[0]))
						.toString();
				FileUtil.saveFile(files[0], new StringBuilder()
						.append(logoPath).append("/")
						.append(customerDir).append("/")
						.append(tempFileNames[0]).toString());
			}
		}
		// file
		File file = new File(new StringBuilder().append(customerFilePath).append("/")
				.append(customerDir).toString());
    	// The license directory is created even when no license file is uploaded.
    	if (!file.exists()){
    		file.mkdirs();
    	}
		if (files != null) {
			// Slot 0 is the logo, so license slots start at 1. A slot that fails fileTypeIsOk
			// keeps a null name and changes nothing below.
			for (int i = 1; i < files.length; i++) { 
				if (files[i] != null && FileUtil.fileTypeIsOk(files[i])) {
					tempFileNames[i] = new StringBuilder().append(CommonUtil.getRandomNumber())
							.append(".")
							.append(FileUtil.getFileByFile(files[i]))
							.toString();
					FileUtil.saveFile(files[i], new StringBuilder()
							.append(customerFilePath).append("/")
							.append(customerDir).append("/")
							.append(tempFileNames[i]).toString());
				}
			}
		}

		// ------------------------------文件覆盖以及保存
		// logo
		if (files != null) {
			// A stored path is replaced only when its slot produced a saved file name.
			if (!StringUtil.isEmpty(tempFileNames[0])) {
				if (!StringUtil.isEmpty(customerForUpdate.getLogo())) {
					oldFiles[0] = new String(new StringBuilder()
							.append(logoPath).append("/")
							.append(customerForUpdate.getLogo()).toString());
				}
				customerForUpdate.setLogo(new StringBuilder().append(customerDir)
						.append("/").append(tempFileNames[0]).toString());
			}
			// businessLicense
			if (!StringUtil.isEmpty(tempFileNames[1])) {
				if (!StringUtil.isEmpty(customerDetailForUpdate.getBusinessLicense())) {
					oldFiles[1] = new String(new StringBuilder().append(customerFilePath)
							.append("/").append(customerDetailForUpdate.getBusinessLicense()).toString());
				}
				customerDetailForUpdate.setBusinessLicense(new StringBuilder().append(customerDir)
						.append("/").append(tempFileNames[1]).toString());
			}
			// taxLicense
			if (!StringUtil.isEmpty(tempFileNames[2])) {
				if (!StringUtil.isEmpty(customerDetailForUpdate.getTaxLicense())) {
					oldFiles[2] = new String(new StringBuilder().append(customerFilePath)
							.append("/").append(customerDetailForUpdate.getTaxLicense()).toString());
				}
				customerDetailForUpdate.setTaxLicense(new StringBuilder().append(customerDir)
						.append("/").append(tempFileNames[2]).toString());
			}
			// organizationCode
			if (!StringUtil.isEmpty(tempFileNames[3])) {
				if (!StringUtil.isEmpty(customerDetailForUpdate.getOrganizationCode())) {
					oldFiles[3] = new String(new StringBuilder().append(customerFilePath)
							.append("/").append(customerDetailForUpdate.getOrganizationCode()).toString());
				}
				customerDetailForUpdate.setOrganizationCode(new StringBuilder().append(customerDir)
						.append("/").append(tempFileNames[3]).toString());
			}
		}
		// -------------------------------内容保存
		// 客户基本信息
		customerForUpdate.setFullName(customer.getFullName());
		customerForUpdate.setShortName(customer.getShortName());
		// The type is overwritten only when a type with an id is supplied; otherwise the stored
		// type is kept.
		if (customer.getTCustomerType() != null
				&& customer.getTCustomerType().getId() != null) {
			customerForUpdate.setTCustomerType(customer.getTCustomerType());
		}
		// The parent customer id is copied as given, so a null clears it.
		customerForUpdate.setParentCustomerId(customer.getParentCustomerId());	
		// 客户详细信息
		if(customerDetail != null) {
			customerDetailForUpdate.setBusinessLicenseNo(customerDetail.getBusinessLicenseNo());
			customerDetailForUpdate.setDescription(customerDetail.getDescription());
			customerDetailForUpdate.setLegalPerson(customerDetail.getLegalPerson());
			customerDetailForUpdate.setPaidInCapital(customerDetail.getPaidInCapital());
			customerDetailForUpdate.setCapitalCurrencyId(customerDetail.getCapitalCurrencyId());
			customerDetailForUpdate.setRegisteredCapital(customerDetail.getRegisteredCapital());
			customerDetailForUpdate.setRemark(customerDetail.getRemark());
			customerDetailForUpdate.setTrade(customerDetail.getTrade());
			customerDetailForUpdate.setWebStie(customerDetail.getWebStie());
			customerDetailForUpdate.setEnName(customerDetail.getEnName());
			customerDetailForUpdate.setAddress(customerDetail.getAddress());
			customerDetailForUpdate.setEnAddress(customerDetail.getEnAddress());
			customerDetailForUpdate.setContactPerson(customerDetail.getContactPerson());
			customerDetailForUpdate.setEmail(customerDetail.getEmail());
			customerDetailForUpdate.setZipcode(customerDetail.getZipcode());
			customerDetailForUpdate.setMobile(customerDetail.getMobile());
			customerDetailForUpdate.setPhone(customerDetail.getPhone());
			customerDetailForUpdate.setFax(customerDetail.getFax());
			customerDetailForUpdate.setUpdateTime(updateDate);
			customerDao.update(customerDetailForUpdate);
		}
		// The customer row is always updated with the new timestamp, after the detail.
		customerForUpdate.setUpdateTime(updateDate);
		customerDao.update(customerForUpdate);
		// historyFile
		for (int i = 0; i < oldFiles.length; i++) {
			// Old files are moved into history only after both rows are updated.
			FileUtil.fileDirMove(oldFiles[i], historyFile);
		}
	}
	
	/**
	 * 更新客户联系方式信息
	 */
	@Override
	public void updateCustomerContactInfo(TCustomerDetail customerDetail, List<TCustomerShipAddress> shipAddresslist,
			List<TCustomerShipAddress> oldShipAddressList) throws Exception {
		// Each old address whose id is absent from the new list is marked deleted and appended to
		// it, so the batch write below soft-deletes it. For example, with old ids {5, 7} and new
		// ids {5, null}, address 7 is appended with isDelete set to 1.
		if(shipAddresslist != null && oldShipAddressList != null) {
			for(TCustomerShipAddress customerShipAddress : oldShipAddressList) {
				boolean flag = false;
				for(int i = 0; i < shipAddresslist.size(); i++) {
					// New entries without an id never match, so they are treated as new rows.
					if(shipAddresslist.get(i) != null && shipAddresslist.get(i).getId() != null && customerShipAddress.getId() != null 
							&& (customerShipAddress.getId().intValue() == shipAddresslist.get(i).getId().intValue())) {
						flag = true;
					}
				}
				if(!flag) {
					customerShipAddress.setIsDelete(new Byte((byte) 1));
					shipAddresslist.add(customerShipAddress);
				}
			}
		}
		
		List<TCustomerContact> contactList = new ArrayList<TCustomerContact>();
		if(shipAddresslist != null) {
			for (int i = 0; i < shipAddresslist.size(); i++) {
				// Every address, including the appended old ones, must carry a non-null contact,
				// which is re-linked to the detail's customer.
				shipAddresslist.get(i).setTCustomer(customerDetail.getTCustomer());
				shipAddresslist.get(i).getTCustomerContact().setTCustomer(customerDetail.getTCustomer());
				contactList.add(shipAddresslist.get(i).getTCustomerContact());
			}
		}
		// Contacts are saved and flushed first so the address rows written next can reference
		// them.
		customerDao.saveOrUpdateList(contactList);
		customerDao.flush();
		customerDao.saveOrUpdateList(shipAddresslist);
	}
	
	/**
	 * 更新客户信用信息
	 */
	@Override
	public void updateCustomerCreditInfo(TCustomerDetail customerDetail) throws Exception {
		Date updateDate = new Date();
		// Returns quietly when the detail, its customer or that customer's id is missing.
		if(customerDetail == null || customerDetail.getTCustomer() == null || customerDetail.getTCustomer().getId() == null) {
			return;
		}
		// Only currency, pay condition and credit are copied onto the stored detail; other fields
		// keep their stored values.
		TCustomerDetail customerDetailForUpdate = customerDetailService.findByCustomer(customerDetail.getTCustomer());
		if(customerDetailForUpdate == null) {
			return;
		} else {
			customerDetailForUpdate.setCurrencyId(customerDetail.getCurrencyId());
			customerDetailForUpdate.setPayConditionId(customerDetail.getPayConditionId());
			customerDetailForUpdate.setCredit(customerDetail.getCredit());
			customerDetailForUpdate.setUpdateTime(updateDate);
			customerDao.update(customerDetailForUpdate);
			
			// The customer's update time is set to the same timestamp as the detail's, and a
			// missing customer is skipped.
			TCustomer customer = findById(customerDetail.getTCustomer().getId());
			if(customer != null) {
				customer.setUpdateTime(updateDate);
				customerDao.update(customer);
			}
			return;
		}
	}
	
	public void setCustomerTempService(ICustomerTempService customerTempService) {
		this.customerTempService = customerTempService;
	}

	public void setMasterDao(MasterDao masterDao) {
		this.masterDao = masterDao;
	}

	@Override
	public TCustomerLedger findLedgerByCustomerId(Integer id) throws Exception {
		// A customer may have several ledger rows; only the first returned is used, and null means
		// none.
		List<TCustomerLedger> list = customerDao.findLedgerByCustomerId(id);
		if(list != null && !list.isEmpty()) {
			return list.get(0);
		}
		return null;
	}

	@Override
	public Long findCustomerCountForCompanyNull(String ledger) throws Exception {
		// Returns the DAO's Long unchanged, unlike the int-returning counts above.
		return customerDao.findCustomerCountForCompanyNull(ledger);
	}

	@Override
	public String findLicenseCode(Integer id) throws Exception {
		// Plain delegation to the DAO lookup for the given id.
		return customerDao.findLicenseCode(id);
	}
}

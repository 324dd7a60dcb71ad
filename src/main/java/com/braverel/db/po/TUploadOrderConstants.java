package com.braverel.db.po;

import com.appleframework.config.core.PropertyConfigurer;

/**
 * Constants of the vendor order upload.
 */
public class TUploadOrderConstants {

	// 保存文件名的前缀
	public static final String SAVE_FILE_FIRST_NAME = "uploadOrder_";

	// 储存保存文件的根目录, read from the settings on every call like payment.po.Constants
	public static String getFileRootDir() {
		// A change in the settings is seen by the next call, with no restart.
		return PropertyConfigurer.getString("upload.path.payment");
	}

	/**
	 * Vendors whose order files can be uploaded; the code is stored in TUploadOrderFile.vendor.
	 */
	public enum TUploadOrderVendors {
		/**
		 * Add one constant per vendor; the code string, not the constant name, is what gets
		 * stored.
		 */
		V_SANDISK("SANDISK");

		private final String code;

		TUploadOrderVendors(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}

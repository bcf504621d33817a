/*
 * Copies identifying fields from android.os.Build into a plain DeviceInfo holder; the context
 * argument is not read.
 */
package com.ixvotec.base.util;

import android.content.Context;
import android.os.Build;

public class DeviceInfoProvider {

	/**
	 * Each field holds the Build value as reported: strNid is Build.ID, strCodeName is the release
	 * codename, and sdk is the API level.
	 */
	public static class DeviceInfo {
		public String strModel;
		public int sdk;
		public String strBrand;
		public String strBoard;
		public String strNid;
		public String strCodeName;
		public String strDevice;
		public String strDisplay;
		public String strProduct;
	}

	public static DeviceInfo getDeviceInfo(Context context) {
		DeviceInfo info = new DeviceInfo();
		info.strModel = Build.MODEL;
		info.sdk = Build.VERSION.SDK_INT;
		info.strBrand = Build.BRAND;
		info.strBoard = Build.BOARD;
		info.strNid = Build.ID;
		info.strCodeName = Build.VERSION.CODENAME;
		info.strDevice = Build.DEVICE;
		info.strDisplay = Build.DISPLAY;
		info.strProduct = Build.PRODUCT;
		return info;
	}
}

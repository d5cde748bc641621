/*
 * Lazily created singleton that stores the location name and id in the "user_info" preferences
 * through SharedPreferencesUtil. The wrapper is built on the first getInstance call using that
 * call's context; contexts passed later are ignored. The getters return "" for unset keys.
 */
package com.bm.zebralife.utils;

import android.content.Context;

public class SharedPreferencesHelper {
	
	private static SharedPreferencesHelper instance;
	
	private static SharedPreferencesUtil spf;

	private SharedPreferencesHelper() {
	}
	
	public static SharedPreferencesHelper getInstance(Context context) {
		if (instance == null) {
			instance = new SharedPreferencesHelper();
		}
		if (spf == null) {
			spf = new SharedPreferencesUtil(context, "user_info");
		}
		return instance;
	}
	
	public void setLocation(String location) {
		spf.saveString("bm_location", location);
	}
	public String getLocation() {
		return spf.getStringByKey("bm_location");
	}
	
	public void setLocationId(String id) {
		spf.saveString("bm_location_id", id);
	}
	public String getLocationId() {
		return spf.getStringByKey("bm_location_id");
	}
}

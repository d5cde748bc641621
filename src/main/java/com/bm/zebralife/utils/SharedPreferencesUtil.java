/*
 * Wraps one private SharedPreferences file for string reads and writes. saveString reuses the
 * editor made in the constructor and commits synchronously, returning whether the write succeeded.
 * Reads fall back to "" when the key is missing or the read throws. clear and clearPersonaInfo
 * each open a fresh editor and commit.
 */
package com.bm.zebralife.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
	private SharedPreferences.Editor editor;
	private SharedPreferences sp;

	public SharedPreferencesUtil(Context context,String sharedName) {

		 sp =context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
				editor = sp.edit();
	}

	public boolean saveString(String key, String value) {
		try {
			editor.putString(key, value);
			return editor.commit();

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	public String getStringByKey(String key) {
		try {
			return sp.getString(key, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public void clear() {
		sp.edit().clear().commit();
	}
	
	public void clearPersonaInfo(String key) {
		sp.edit().remove(key).commit();
	}
}

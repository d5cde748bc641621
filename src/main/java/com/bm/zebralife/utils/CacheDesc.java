/*
 * Lazily created singleton that stores app data in ACache under fixed keys: "ImageUrl", "Cache",
 * "ProCache" and "member". Each method fetches the ACache for the context it is given, so callers
 * need no setup beyond passing a Context.
 */
package com.bm.zebralife.utils;

import android.content.Context;

import com.bm.zebralife.bean.MemberBean;

public class CacheDesc {
	private static CacheDesc instance;

	public static CacheDesc getInstance() {
		if (instance == null) {
			instance = new CacheDesc();// 单例模式
		}
		return instance;
	}

	private CacheDesc() {
	}

	// 存储imageUrl
	public void saveImageUrl(Context context, String ImageUrl) {
		ACache.get(context).put("ImageUrl", ImageUrl);
	}

	// 提取imageUrl
	public String getImageUrl(Context context,String ImageUrl) {
	
		// The ImageUrl argument is ignored; the value always comes from the "ImageUrl" key.
		return ACache.get(context).getAsString("ImageUrl");
	}


	// 清空
	public void clear(Context context) {
		ACache.get(context).clear();
	}
	
	public void clear(Context context,String key) {
		// Accepts any key, so it can drop a single entry such as "member" without clearing the
		// rest.
		ACache.get(context).remove(key);
	}
	
	// 存储搜索缓存
	public void saveSearchCache(Context context, String cacheString) {
		ACache.get(context).put("Cache", cacheString);
	}

	// 提取搜索缓存
	public String getSearchCache(Context context) {
		return ACache.get(context).getAsString("Cache");
	}
	
	// 存储搜索产品缓存
		public void saveProSearchCache(Context context, String cacheString) {
			ACache.get(context).put("ProCache", cacheString);
		}

		// 提取搜索产品缓存
		public String getProSearchCache(Context context) {
			return ACache.get(context).getAsString("ProCache");
		}
		
		//存储用户信息
		public void saveMemberBean(Context context,MemberBean bean) {
			ACache.get(context).put("member", bean);
		}
		
		//获取用户信息
		public MemberBean getMemberBean(Context context) {
			// The cast throws ClassCastException if something other than a MemberBean was stored
			// under "member"; a missing entry is returned as null.
			return (MemberBean) ACache.get(context).getAsObject("member");
		}

}

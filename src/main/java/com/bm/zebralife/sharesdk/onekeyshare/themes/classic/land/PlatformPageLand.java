/*
 * Landscape version of the platform list page: it asks for landscape orientation before the base
 * PlatformPage runs its own onCreate. When the base page needs an adapter for the share data, this
 * page hands it a PlatformPageAdapterLand.
 */
package com.bm.zebralife.sharesdk.onekeyshare.themes.classic.land;

import com.bm.zebralife.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.bm.zebralife.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.bm.zebralife.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 横屏平台列表页面
 */ 
public class PlatformPageLand extends PlatformPage {

	public PlatformPageLand(OnekeyShareThemeImpl themeImpl) {
		super(themeImpl);
	}

	public void onCreate() {
		requestLandscapeOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> shareData) {
		return new PlatformPageAdapterLand(this, shareData);
	}

}

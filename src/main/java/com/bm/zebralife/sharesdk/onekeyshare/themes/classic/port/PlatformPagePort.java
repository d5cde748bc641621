/*
 * Portrait version of the platform list page: it asks for portrait orientation before the base
 * PlatformPage runs its own onCreate. When the base page needs an adapter for the share data, this
 * page hands it a PlatformPageAdapterPort.
 */
package com.bm.zebralife.sharesdk.onekeyshare.themes.classic.port;

import com.bm.zebralife.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.bm.zebralife.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.bm.zebralife.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 竖屏平台列表页面
 */ 
public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl themeImpl) {
		super(themeImpl);
	}

	public void onCreate() {
		requestPortraitOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> shareData) {
		return new PlatformPageAdapterPort(this, shareData);
	}

}

/*
 * Fixes the landscape grid at six cells a row, so 13 entries take three rows, the last holding
 * one.
 */
package com.bm.zebralife.sharesdk.onekeyshare.themes.classic.land;

import com.bm.zebralife.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * The platform grid of the landscape page: 6 platforms a row.
 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

    public PlatformPageAdapterLand(PlatformPageLand page, ArrayList<Object> shareData) {
        super(page, shareData, 6);
    }
}

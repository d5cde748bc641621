/*
 * Fixes the portrait grid at four cells a row, so 13 entries take four rows, the last holding one.
 */
package com.bm.zebralife.sharesdk.onekeyshare.themes.classic.port;

import com.bm.zebralife.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * The platform grid of the portrait page: 4 platforms a row.
 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

    public PlatformPageAdapterPort(PlatformPagePort page, ArrayList<Object> shareData) {
        super(page, shareData, 4);
    }
}

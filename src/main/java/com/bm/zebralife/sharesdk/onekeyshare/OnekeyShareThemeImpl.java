/*
 * Holds the context and one mutable list of share entries that the share menu's pages read;
 * getShareData hands out the list itself, so entries a caller adds to it are what the platform
 * page later lays out.
 */
package com.bm.zebralife.sharesdk.onekeyshare;

import android.content.Context;

import java.util.ArrayList;

/**
 * A look of the share menu: holds what is to be shared (one entry per platform or custom logo)
 * and the context the menu's pages are shown in.
 */
public class OnekeyShareThemeImpl {

    private final Context context;
    private final ArrayList<Object> shareData = new ArrayList<>();

    public OnekeyShareThemeImpl(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Platform names and {@link CustomerLogo}s offered on the platform page.
     */
    public ArrayList<Object> getShareData() {
        return shareData;
    }
}

/*
 * Base of the orientation-specific platform pages: onCreate asks the subclass for an adapter over
 * the theme's shared list, getAdapter then returns it, and the orientation helpers act on the
 * theme's context.
 */
package com.bm.zebralife.sharesdk.onekeyshare.themes.classic;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.bm.zebralife.sharesdk.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;

/**
 * The classic theme's page listing the platforms to share to; the port and land subclasses
 * choose the orientation and the adapter laying out the grid.
 */
public abstract class PlatformPage {

    private final OnekeyShareThemeImpl impl;
    private PlatformPageAdapter adapter;

    public PlatformPage(OnekeyShareThemeImpl impl) {
        this.impl = impl;
    }

    /**
     * Builds the adapter over the theme's share data.
     */
    public void onCreate() {
        // Until this runs, getAdapter returns null; each call replaces the adapter with a new one
        // over the same list.
        adapter = newAdapter(impl.getShareData());
    }

    public PlatformPageAdapter getAdapter() {
        return adapter;
    }

    protected void requestPortraitOrientation() {
        requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void requestLandscapeOrientation() {
        requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void requestOrientation(int orientation) {
        Context context = impl.getContext();
        // With any other context the requested orientation is ignored.
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(orientation);
        }
    }

    protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> shareData);
}

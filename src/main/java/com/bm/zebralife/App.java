/*
 * Sets up process-wide state at start-up. onCreate stores the singleton, initialises both toast
 * helpers and the preferences helper, and points the API factory at the server root, so every
 * screen and API call after it depends on it having run. The memberId, city and nickName fields
 * are plain public fields that screens read and write directly. clearApkCache walks the internal
 * and external cache directories through the recursive deleteFiles.
 */
package com.bm.zebralife;

import android.app.Application;

import com.bm.zebralife.constant.Urls;
import com.corelibs.api.ApiFactory;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.ToastMgr;

import java.io.File;

/**
 * The application: sets up the helper libraries and the server address, and keeps the few
 * values the older screens share (member, city, nickname).
 */
public class App extends Application {

    private static App instance;

    /**
     * The logged-in member of the older screens, -1 when nobody is logged in.
     */
    public int memberId = -1;
    /**
     * The older screens' chosen city, "" until one is chosen (they read its length).
     */
    public String city = "";
    public String nickName;

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastMgr.init(this);
        // This ToastMgr is a separate class from the com.corelibs one above.
        // BaseActivity.showToast goes through this one, so both need initialising.
        com.bm.corelibs.utils.ToastMgr.init(this);
        PreferencesHelper.init(this);
        ApiFactory.getFactory().setBaseUrl(Urls.ROOT_URL);
    }

    /**
     * Payment screens skip the real gateways in debug mode; this build always pays for real.
     */
    public boolean getDebugModel() {
        return false;
    }

    /**
     * Deletes the cached files (downloads, images) of the app.
     */
    public void clearApkCache() {
        // Empties both cache directories but keeps the directories themselves.
        deleteFiles(getCacheDir());
        deleteFiles(getExternalCacheDir());
    }

    /**
     * Works depth first: a directory's contents go before the directory itself, because
     * File.delete fails on a non-empty directory. Failed deletes are ignored.
     */
    private void deleteFiles(File dir) {
        // getExternalCacheDir returns null when external storage is unavailable.
        if (dir == null || !dir.exists()) return;
        File[] files = dir.listFiles();
        // listFiles returns null on an I/O error.
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteFiles(file);
            file.delete();
        }
    }
}

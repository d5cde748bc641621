package com.bm.zebralife.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.views.LoadingDialog;

/**
 * Base of the older screens: each finds its views, initialises them and adds its listeners
 * through the three hooks, and may show the loading dialog.
 */
public abstract class BaseActivity extends FragmentActivity {

    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
    }

    public abstract void findViews();

    public abstract void init();

    public abstract void addListeners();

    public void showToast(String msg) {
        ToastMgr.show(msg);
    }
}

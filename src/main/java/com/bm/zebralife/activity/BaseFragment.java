/*
 * Base fragment that stores its host activity and builds a LoadingDialog for it in onCreate. Once
 * the view exists it runs a fixed setup order: findViews, then init, then addListeners. Subclasses
 * supply those three hooks. Because onCreate comes before onViewCreated in the fragment lifecycle,
 * mActivity and loadingDialog are already set when the hooks run.
 */
package com.bm.zebralife.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bm.corelibs.views.LoadingDialog;

public abstract class BaseFragment extends Fragment {
	protected Activity mActivity;
	protected LoadingDialog loadingDialog;
	protected Handler mhandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		loadingDialog = new LoadingDialog(mActivity);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are found first so that init and addListeners can use the fields that findViews
		// fills in.
		findViews(view);
		init();
		addListeners();
	}

	protected abstract void findViews(View view);

	protected abstract void init();

	protected abstract void addListeners();
}

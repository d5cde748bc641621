/*
 * The activity does no setup of its own and only waits for the presenter to call goMain or
 * goGuide. Each of these starts the next screen and then finishes this one, so the back key never
 * returns to the welcome page.
 */
package com.bm.zebralife.view.welcome;

import android.content.Intent;
import android.os.Bundle;

import com.bm.zebralife.R;
import com.bm.zebralife.activity.GuidancePagerActivity;
import com.bm.zebralife.interfaces.welcome.WelcomeActivityView;
import com.bm.zebralife.presenter.welcome.WelcomeActivityPresenter;
import com.bm.zebralife.view.main.MainActivity;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.PreferencesHelper;

/**
 * The launcher: shows the welcome page while the presenter logs in with the saved account, then
 * opens the guide pages on first use or the main screen.
 */
public class WelcomeActivity extends BaseActivity<WelcomeActivityView, WelcomeActivityPresenter>
        implements WelcomeActivityView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * Left empty on purpose, because the presenter from createPresenter does all the deciding.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected WelcomeActivityPresenter createPresenter() {
        return new WelcomeActivityPresenter();
    }

    @Override
    public void goMain() {
        startActivity(new Intent(getViewContext(), MainActivity.class));
        // Finishing here takes the welcome page off the back stack.
        finish();
    }

    @Override
    public void goGuide() {
        // The presenter treats every later start as not the first use once this is stored.
        PreferencesHelper.saveData("IS_FIRST_USE", "IS_FIRST_USE");
        startActivity(new Intent(getViewContext(), GuidancePagerActivity.class));
        // Finishing here keeps the welcome page off the back stack behind the guide.
        finish();
    }
}

/*
 * Hosts four tab fragments in one container and switches between them by hiding and showing, so
 * each fragment keeps its state once added. At start it reuses fragments the system recreated,
 * selects the first tab and asks the presenter for version info. A newer version brings up an
 * update dialog. When the update is mandatory, the dialog cannot be closed with back, and
 * cancelling finishes the screen.
 */
package com.bm.zebralife.view.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.main.MainActivityView;
import com.bm.zebralife.model.setting.VersionInfoBean;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.bm.zebralife.presenter.main.MainActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.widget.DialogUpdate;
import com.corelibs.base.BaseActivity;

/**
 * The main screen: a bottom bar of four tabs (featured, campaigns, interest friends, mine) over
 * the content of the selected one. It checks for a newer version when it opens.
 */
public class MainActivity extends BaseActivity<MainActivityView, MainActivityPresenter>
        implements MainActivityView {

    /**
     * The five tab arrays are parallel: index i in each belongs to tab i and to mFragments[i], so
     * they must keep the same length and order.
     */
    private static final int[] TAB_IDS = {R.id.ll_main_tab_1, R.id.ll_main_tab_2,
            R.id.ll_main_tab_3, R.id.ll_main_tab_4};
    private static final int[] TAB_ICON_IDS = {R.id.iv_main_tab_1, R.id.iv_main_tab_2,
            R.id.iv_main_tab_3, R.id.iv_main_tab_4};
    private static final int[] TAB_TEXT_IDS = {R.id.tv_main_tab_1, R.id.tv_main_tab_2,
            R.id.tv_main_tab_3, R.id.tv_main_tab_4};
    private static final int[] TAB_ICONS_SELECTED = {R.mipmap.main_tab_1_selected,
            R.mipmap.main_tab_2_selected, R.mipmap.main_tab_3_selected, R.mipmap.main_tab_4_selected};
    private static final int[] TAB_ICONS_NORMAL = {R.mipmap.main_tab_1_normal,
            R.mipmap.main_tab_2_normal, R.mipmap.main_tab_3_normal, R.mipmap.main_tab_4_normal};

    /**
     * One fragment per tab, in the same order as the tab arrays; entries may be swapped for
     * restored instances in init.
     */
    private Fragment[] mFragments;
    /**
     * -1 means no tab is selected yet, so the first changeTabeSelect has nothing to hide.
     */
    private int mCurrentPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mFragments = new Fragment[]{new MainFragment1(), new MainFragment2(), new MainFragment3(),
                new MainFragment4()};
        // After a recreation, the fragment manager already holds fragments added earlier under the
        // tags "main_tab_i". They replace the fresh instances and are hidden, so they are neither
        // added twice nor all shown at once.
        if (savedInstanceState != null) {
            FragmentTransaction restoreTransaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < mFragments.length; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
                if (restored != null) {
                    mFragments[i] = restored;
                    restoreTransaction.hide(restored);
                }
            }
            // commitAllowingStateLoss lets the commit run even after the state has been saved,
            // instead of throwing.
            restoreTransaction.commitAllowingStateLoss();
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Copied to a final local so each anonymous listener captures its own index.
            final int position = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeTabeSelect(position);
                }
            });
        }
        // The first tab is always selected, also after a recreation, since mCurrentPosition starts
        // at -1 again.
        changeTabeSelect(0);
        presenter.checkVersion();
    }

    @Override
    protected MainActivityPresenter createPresenter() {
        return new MainActivityPresenter();
    }

    @Override
    public void changeTabeSelect(int position) {
        // Tapping the tab that is already selected does nothing.
        if (position == mCurrentPosition) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentPosition >= 0) transaction.hide(mFragments[mCurrentPosition]);
        Fragment fragment = mFragments[position];
        // A fragment is added only once, tagged by position so a restore can find it, and only
        // shown afterwards; e.g. the first visit to tab 2 adds it under "main_tab_2", and later
        // visits show it.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main_content, fragment, "main_tab_" + position);
        }
        transaction.commitAllowingStateLoss();
        // Updated right after the commit, so the next call hides the right fragment.
        mCurrentPosition = position;
        // Every tab is reset: the selected one gets its selected icon and the main colour, the
        // rest get their normal icon and grey.
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((ImageView) findViewById(TAB_ICON_IDS[i])).setImageResource(
                    i == position ? TAB_ICONS_SELECTED[i] : TAB_ICONS_NORMAL[i]);
            ((TextView) findViewById(TAB_TEXT_IDS[i])).setTextColor(getResources().getColor(
                    i == position ? R.color.main : R.color.text_gray));
        }
    }

    @Override
    public void onVersionInfoGet(final VersionInfoBean bean) {
        // Only a strictly higher server version code shows the dialog, e.g. server 12 against
        // installed 12 shows nothing; a null bean also shows nothing.
        if (bean == null || bean.versionCode <= getVersionCode()) return;
        // Only isMustUpdate 1 makes the update mandatory; any other value leaves it optional.
        final boolean mustUpdate = bean.isMustUpdate == 1;
        DialogUpdate dialogUpdate = new DialogUpdate(getViewContext(), bean.title, bean.content,
                !mustUpdate, new DialogUpdate.OnActionListener() {
            @Override
            public void onSureListener() {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.versionUrl)));
            }

            @Override
            public void onCancelListener() {
                // Refusing a mandatory update closes this screen.
                if (mustUpdate) finish();
            }
        });
        // A mandatory dialog also ignores the back key, so its buttons are the only way out.
        dialogUpdate.setCancelable(!mustUpdate);
        dialogUpdate.show();
    }

    @Override
    public void onUserInfoGet(UserInfoBean bean) {
        UserHelper.saveUser(bean);
    }

    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the version counts as 0, so any server version above
            // 0 offers an update.
            return 0;
        }
    }
}

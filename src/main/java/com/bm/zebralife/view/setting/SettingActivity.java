/*
 * Runs the settings page. One shared click listener routes every row to onViewClicked. Password,
 * feedback and blacklist go through a login check first, while about-us, the version check and
 * cache clearing do not. The version check asks the presenter for the latest version.
 * onVersionInfoGet compares it with the installed versionCode and, if it is newer, offers an
 * update dialog. Accepting the dialog runs download, which streams the package on an IO thread and
 * reports percentages to a progress dialog on the main thread. Logging out clears the login state
 * and the saved user, broadcasts LOGIN_OUT on the RxBus and closes the page.
 */
package com.bm.zebralife.view.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bm.zebralife.App;
import com.bm.zebralife.R;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.setting.SettingActivityView;
import com.bm.zebralife.model.setting.VersionInfoBean;
import com.bm.zebralife.presenter.setting.SettingActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.common.AboutUsActivity;
import com.bm.zebralife.widget.DialogUpdate;
import com.bm.zebralife.widget.DialogUpdateProcess;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Settings: change password, feedback, the blacklist, about us, the version check with the update download,
 * clearing the cache, and logging out.
 */
public class SettingActivity extends BaseActivity<SettingActivityView, SettingActivityPresenter>
        implements SettingActivityView {

    private TextView tvLoginOut;
    /**
     * Created anew for each download and shared between download and its subscriber callbacks,
     * which update and dismiss it.
     */
    private DialogUpdateProcess mDialogUpdateProcess;

    public static Intent getLunchIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity_setting;
    }

    @Override
    protected SettingActivityPresenter createPresenter() {
        return new SettingActivityPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TitleBarSimple title = (TitleBarSimple) findViewById(R.id.tbs_setting_title);
        title.setTitle("设置");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        ((TextView) findViewById(R.id.tv_setting_version)).setText("当前版本 " + getVersionName());
        // Kept as a field because onLoginSuccess changes its visibility after init.
        tvLoginOut = (TextView) findViewById(R.id.tv_setting_login_out);

        // A single listener for all rows; the choice is made by view id in onViewClicked.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        findViewById(R.id.tv_setting_change_password).setOnClickListener(listener);
        findViewById(R.id.tv_setting_feedback).setOnClickListener(listener);
        findViewById(R.id.tv_setting_black_list).setOnClickListener(listener);
        findViewById(R.id.tv_setting_about_us).setOnClickListener(listener);
        findViewById(R.id.ll_setting_check_version).setOnClickListener(listener);
        findViewById(R.id.tv_setting_clear_cache).setOnClickListener(listener);
        tvLoginOut.setOnClickListener(listener);
        // Called directly here so the log-out button starts out hidden or shown to match the
        // current login state, not only after a later login.
        onLoginSuccess();
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_change_password:
                // checkAuthority gates the pages that need a logged-in user; when it returns false
                // nothing is started here.
                if (AuthorityContext.getContext().checkAuthority(getViewContext()))
                    startActivity(new Intent(getViewContext(), ChangePasswordActivity.class));
                break;
            case R.id.tv_setting_feedback:
                if (AuthorityContext.getContext().checkAuthority(getViewContext()))
                    startActivity(FeedBackActivity.getLunchIntent(getViewContext()));
                break;
            case R.id.tv_setting_black_list:
                if (AuthorityContext.getContext().checkAuthority(getViewContext()))
                    startActivity(new Intent(getViewContext(), BlackListActivity.class));
                break;
            case R.id.tv_setting_about_us:
                startActivity(AboutUsActivity.getLunchIntent(getViewContext(), "关于我们"));
                break;
            case R.id.ll_setting_check_version:
                // The answer arrives asynchronously in onVersionInfoGet.
                presenter.checkVersion();
                break;
            case R.id.tv_setting_clear_cache:
                // Empties the cache that download writes update.apk into, so a downloaded package
                // is removed as well.
                App.getInstance().clearApkCache();
                ToastMgr.show("缓存已清除");
                break;
            case R.id.tv_setting_login_out:
                loginOut();
                break;
        }
    }

    /**
     * Forgets the user, tells the tabs and closes the settings.
     */
    private void loginOut() {
        // The order matters: the login state and the saved user are cleared before the LOGIN_OUT
        // event goes out, so listeners reacting to it already see a logged-out user.
        AuthorityContext.getContext().loggedOut();
        UserHelper.removeSavedUser();
        RxBus.getDefault().send(new EventClass(), EventTag.LOGIN_OUT);
        ToastMgr.show("已退出登录");
        finish();
    }

    /**
     * Shows the log-out button only while a user is logged in.
     */
    @Override
    public void onLoginSuccess() {
        // checkAuthorityNoJumpLogin only tests the login state, unlike checkAuthority it does not
        // send the user to log in.
        tvLoginOut.setVisibility(AuthorityContext.getContext().checkAuthorityNoJumpLogin()
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onVersionInfoGet(final VersionInfoBean bean) {
        // An update is offered only when the server's code is strictly greater. For example,
        // server 13 against installed 12 shows the dialog, while 12 against 12 shows "already
        // latest". If getVersionCode fails it returns 0, so any positive server code counts as
        // newer.
        if (bean == null || bean.versionCode <= getVersionCode()) {
            ToastMgr.show("当前版本已为最新");
            return;
        }
        new DialogUpdate(getViewContext(), bean.title, bean.content, true, new DialogUpdate.OnActionListener() {
            @Override
            public void onSureListener() {
                // bean is final so the dialog's callback can still read versionUrl after this
                // method returns.
                download(bean.versionUrl);
            }

            @Override
            public void onCancelListener() {
            }
        }).show();
    }

    /**
     * Downloads the new version into the cache (which "clear cache" empties), showing the
     * progress.
     */
    private void download(final String url) {
        // A fresh dialog is created for each download and starts at 0 before any byte arrives.
        mDialogUpdateProcess = new DialogUpdateProcess(getViewContext());
        mDialogUpdateProcess.setProcess(0);
        mDialogUpdateProcess.show();
        // Each download writes to the same cache file, replacing an earlier one.
        final File target = new File(getCacheDir(), "update.apk");
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    // execute() blocks; this is allowed only because subscribeOn(Schedulers.io())
                    // runs this body off the main thread.
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    ResponseBody body = response.body();
                    // A failed status or a missing body becomes an IOException, which the catch
                    // turns into onError and the failure toast.
                    if (!response.isSuccessful() || body == null) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    // contentLength() is -1 when the server sends no length, and then no
                    // intermediate progress is emitted.
                    long total = body.contentLength();
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(target);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // The multiplication is done in long before the cast. For example, 4,096
                        // bytes done of 8,192 gives 409,600 / 8,192 = 50.
                        if (total > 0) subscriber.onNext((int) (done * 100 / total));
                    }
                    out.close();
                    in.close();
                    // Sending 100 at the end fills the bar even when the length was unknown and no
                    // percentage was sent during the loop.
                    subscriber.onNext(100);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onNext(Integer process) {
                        // observeOn(mainThread) delivers these percentages on the UI thread, so
                        // the dialog can be updated directly.
                        mDialogUpdateProcess.setProcess(process);
                    }

                    @Override
                    public void onCompleted() {
                        // The toast only reports completion; nothing here installs or opens the
                        // file.
                        mDialogUpdateProcess.dismiss();
                        ToastMgr.show("下载完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both failure paths end here: a bad response and an exception while
                        // writing.
                        mDialogUpdateProcess.dismiss();
                        ToastMgr.show("下载失败");
                    }
                });
    }

    /**
     * Returns 0 when the package lookup fails, which makes any offered update look newer.
     */
    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * An empty name leaves the label as "当前版本 " with nothing after it.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

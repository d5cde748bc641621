/*
 * Stand-in for the new-generation helper library's BaseActivity (com.corelibs, not served
 * anywhere): lays out the screen, binds its views, creates and attaches its presenter and keeps
 * the activity on the AppManager stack.
 */
package com.corelibs.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.corelibs.common.AppManager;
import com.corelibs.utils.ToastMgr;

import butterknife.ButterKnife;

/**
 * Base of every screen of the program. onCreate sets the layout from {@link #getLayoutId()},
 * binds the views, creates the presenter, attaches this screen to it, runs {@link #init(Bundle)}
 * and then the presenter's onStart.
 *
 * @param <V> the screen's view interface, implemented by the subclass
 * @param <P> the screen's presenter
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>>
        extends AppCompatActivity implements BaseView {

    /**
     * The screen's presenter; null when {@link #createPresenter()} returns null.
     */
    protected P presenter;

    private ProgressDialog loadingDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        ButterKnife.bind(this);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        init(savedInstanceState);
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * The layout resource of the screen.
     */
    protected abstract int getLayoutId();

    /**
     * Sets the screen up; the views are bound and the presenter attached by now.
     */
    protected abstract void init(Bundle savedInstanceState);

    /**
     * Creates the screen's presenter, or returns null for none.
     */
    protected abstract P createPresenter();

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String message) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message == null || message.length() == 0 ? "加载中..." : message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The window is already gone.
            }
        }
    }

    /**
     * Shows the screen's empty-list hint; screens with one override this.
     */
    public void showEmptyHint() {
    }

    /**
     * Hides the screen's empty-list hint; screens with one override this.
     */
    public void hideEmptyHint() {
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showToast(String message) {
        ToastMgr.show(message);
    }

    /**
     * The trimmed text of an input box ("" for none).
     */
    public String getText(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }

    /**
     * This activity.
     */
    public Activity getSimpleActivity() {
        return this;
    }
}

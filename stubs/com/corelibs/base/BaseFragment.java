/*
 * Stand-in for the new-generation helper library's BaseFragment (com.corelibs, not served
 * anywhere): the fragment counterpart of BaseActivity.
 */
package com.corelibs.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.corelibs.utils.ToastMgr;

import butterknife.ButterKnife;

/**
 * Base of the program's fragments. The view is inflated from {@link #getLayoutId()} and bound;
 * once it is created the presenter is created and attached, {@link #init(Bundle)} runs and then
 * the presenter's onStart. The presenter is detached when the view is destroyed.
 *
 * @param <V> the fragment's view interface, implemented by the subclass
 * @param <P> the fragment's presenter
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment
        implements BaseView {

    /**
     * The fragment's presenter; null when {@link #createPresenter()} returns null.
     */
    protected P presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * The layout resource of the fragment.
     */
    protected abstract int getLayoutId();

    /**
     * Sets the fragment up; the views are bound and the presenter attached by now.
     */
    protected abstract void init(Bundle savedInstanceState);

    /**
     * Creates the fragment's presenter, or returns null for none.
     */
    protected abstract P createPresenter();

    /**
     * Shows the host screen's loading indicator when the host is a BaseView.
     */
    @Override
    public void showLoading() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showLoading();
        }
    }

    @Override
    public void showLoading(String message) {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showLoading(message);
        } else {
            showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).hideLoading();
        }
    }

    /**
     * Shows the fragment's empty-list hint; fragments with one override this.
     */
    public void showEmptyHint() {
    }

    /**
     * Hides the fragment's empty-list hint; fragments with one override this.
     */
    public void hideEmptyHint() {
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void finishActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showToast(String message) {
        ToastMgr.show(message);
    }
}

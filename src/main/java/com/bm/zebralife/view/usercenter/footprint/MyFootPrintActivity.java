/*
 * Paged list of the user's footprints with pull-to-refresh and load-more. init wires the adapter
 * and the refresh callbacks, then asks the presenter for the first page. The presenter drives the
 * view through showLoading, clearList, onMyFootPrintListGet, onAllPageLoaded and the empty-hint
 * methods. The title bar's right action opens the QR scanner to add a footprint.
 */
package com.bm.zebralife.view.usercenter.footprint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.footprint.MyFootPrintAdapter;
import com.bm.zebralife.interfaces.usercenter.footprint.MyFootPrintActivityView;
import com.bm.zebralife.model.footprint.FootPrintBean;
import com.bm.zebralife.presenter.usercenter.footprint.MyFootPrintActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class MyFootPrintActivity extends BaseActivity<MyFootPrintActivityView, MyFootPrintActivityPresenter> implements
        MyFootPrintActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;
    @Bind(R.id.ll_null_layout)
    LinearLayout llNullLayout;

    /**
     * Holds the rows shown; this class only appends to it or clears it and never replaces it.
     */
    private MyFootPrintAdapter mMyFootPrintAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_footprint_activity_my_foot_print;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("我的足迹");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getViewContext(), AddFootPrintActivity.class));
            }
        }, 0, "添加足迹", 0);

        mMyFootPrintAdapter = new MyFootPrintAdapter(getViewContext(), R.layout.usercenter_footprint_activity_my_foot_print_item);
        // A mostly sideways drag does not start a pull, so horizontal gestures are not taken as
        // refreshes.
        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mMyFootPrintAdapter);
        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                // false asks for the next page, which is added after the rows already shown.
                presenter.getMyFootPrint(false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Load-more is switched back on here because onAllPageLoaded turns it off once the
                // last page arrives.
                ptr.enableLoading();
                // An automatic refresh, such as one the setRefreshing call in showLoading may
                // start, sends no request. Only a user pull reloads page one.
                if (!frame.isAutoRefresh()) {
                    presenter.getMyFootPrint(true);
                }
            }
        });

        presenter.getMyFootPrint(true);

    }

    @Override
    protected MyFootPrintActivityPresenter createPresenter() {
        return new MyFootPrintActivityPresenter();
    }

    @Override
    public void showLoading() {
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptr.complete();
    }

    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        ptr.disableLoading();
    }

    @Override
    public void onMyFootPrintListGet(List<FootPrintBean> footPrintBeen) {
        // Rows are appended, so a reload shows only the new page if clearList ran first.
        mMyFootPrintAdapter.addAll(footPrintBeen);
    }

    @Override
    public void clearList() {
        mMyFootPrintAdapter.clear();
    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        // The layout's own empty placeholder is shown in addition to whatever the base class
        // displays.
        llNullLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        super.hideEmptyHint();
        llNullLayout.setVisibility(View.GONE);
    }
}

/*
 * Shows the current user's footprint list in a pull-to-refresh list with automatic load-more, and
 * lets the user add a footprint through the QR-code scanner. init sets up the title bar, attaches
 * the adapter and wires refresh and load-more gestures to the presenter, then asks for the first
 * page. The presenter answers through the view callbacks below. clearList and onMyFootPrintListGet
 * change the adapter's contents, onLoadingCompleted and onAllPageLoaded change the list's loading
 * state, and the empty-hint callbacks toggle an empty-state layout. The boolean passed to
 * getMyFootPrint is true for a refresh and false for the next page.
 */
package com.bm.zebralife.view.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.footprint.MyFootPrintAdapter;
import com.bm.zebralife.interfaces.usercenter.MyFootPrintActivityView;
import com.bm.zebralife.model.footprint.FootPrintBean;
import com.bm.zebralife.presenter.usercenter.MyFootPrintActivityPresenter;
import com.bm.zebralife.view.common.ScanQRCodeActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class MyFootPrintActivity extends BaseActivity<MyFootPrintActivityView, MyFootPrintActivityPresenter> implements MyFootPrintActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;

    /**
     * Created in init; the data callbacks below use it, so they must not run before init.
     */
    private MyFootPrintAdapter mMyFootPrintAdapter;
    @Bind(R.id.ll_null_layout)
    LinearLayout llNullLayout;

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("我的足迹");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFootPrintActivity.this.finish();
            }
        }, R.mipmap.back_black, "", 0);
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner is started with mode 1.
                startActivity(ScanQRCodeActivity.getLunchIntent(MyFootPrintActivity.this.getViewContext(),1));
            }
        }, 0, "添加足迹", 0);

        mMyFootPrintAdapter = new MyFootPrintAdapter(getViewContext(), R.layout.usercenter_activity_my_foot_print_item);
        // Keeps sideways swipes from being taken as a pull-down refresh.
        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mMyFootPrintAdapter);
        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                presenter.getMyFootPrint(false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Turns load-more back on, since onAllPageLoaded may have disabled it on an
                // earlier pass.
                ptr.enableLoading();
                // Only a refresh that is not automatic requests page one again; the first page is
                // already requested at the end of init.
                if (!frame.isAutoRefresh()) {
                    presenter.getMyFootPrint(true);
                }
            }
        });
        // First load runs as soon as the views are set up, without waiting for a pull.
        presenter.getMyFootPrint(true);
    }

    @Override
    protected MyFootPrintActivityPresenter createPresenter() {
        return new MyFootPrintActivityPresenter();
    }

    @Override
    public void showLoading() {
        // Puts the list into its refreshing state while the presenter works.
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and load-more indicators, the same as onLoadingCompleted.
        ptr.complete();
    }

    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Called when there are no more pages, so further scrolling no longer triggers onLoading
        // until the next refresh.
        ptr.disableLoading();
    }

    @Override
    public void onMyFootPrintListGet(List<FootPrintBean> datas) {
        // Appends rather than replaces; a refresh depends on clearList having emptied the adapter
        // first.
        mMyFootPrintAdapter.addAll(datas);
    }

    @Override
    public void clearList() {
        mMyFootPrintAdapter.clear();
    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        // Shows this screen's own empty-state layout in addition to the base class behaviour.
        llNullLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        super.hideEmptyHint();
        llNullLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_activity_my_foot_print;
    }

}

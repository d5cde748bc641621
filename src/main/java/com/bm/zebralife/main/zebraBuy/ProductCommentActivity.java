/*
 * Lists the reviews of one product, chosen by the integer "productId" intent extra, in a
 * pull-to-refresh list that reacts to both pull directions. init checks the id and sends the first
 * getProductComment request; each gesture sets isRefresh and asks again. Answers come back in
 * callBackPresenter, which hands the list to refreshData or setData by isRefresh and shows the
 * empty-state layout when the adapter has no rows. Each gesture also schedules the indicator to
 * close a second later through mHandler.
 */
package com.bm.zebralife.main.zebraBuy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.ZebraGoProductDetailAdapter;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.ProductComentbean;
import com.bm.zebralife.views.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ProductCommentActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, PresenterCallBack {

    private TitleBar    navbar_activity_product_comment;
    private PullToRefreshListView list_product_comment;
    private ZebraGoProductDetailAdapter commentAdapter;
    private ZebraBuyPresenter presenter;
    /**
     * -1 when the extra is missing, in which case init finishes the screen.
     */
    private int         productId;
    /**
     * false for the first load and pull-up, true after a pull-down.
     */
    private boolean     isRefresh = false;
    /**
     * Empty-state layout, shown while the adapter has no rows.
     */
    private LinearLayout ll_ggods_comment_no_layout;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_comment);
        findViews();
        init();
        addListeners();
    }

    @Override
    public void findViews() {
        navbar_activity_product_comment = (TitleBar) findViewById(R.id.navbar_activity_product_comment);
        list_product_comment = (PullToRefreshListView) findViewById(R.id.list_product_comment);
        ll_ggods_comment_no_layout = (LinearLayout) findViewById(R.id.ll_ggods_comment_no_layout);
    }

    @Override
    public void init() {
        productId = getIntent().getIntExtra("productId", -1);
        if (productId == -1) {
            ToastMgr.show("加载失败");
            finish();
        } else {
            presenter = new ZebraBuyPresenter(this);
            navbar_activity_product_comment.setTitle("商品评价");
            navbar_activity_product_comment.setLeftClickListener(this);
            // BOTH enables pull-down and pull-up, handled by the two methods below.
            list_product_comment.setMode(PullToRefreshBase.Mode.BOTH);
            list_product_comment.setOnRefreshListener(this);
            commentAdapter = new ZebraGoProductDetailAdapter(this);
            list_product_comment.setAdapter(commentAdapter);
            // isRefresh is still false here, so the first answer goes to setData.
            presenter.getProductComment(this, productId + "", isRefresh);
        }
    }

    /**
     * Left empty: the only click target is wired in init.
     */
    @Override
    public void addListeners() {
    }

    @Override
    public void onClick( View v ) {
        switch (v.getId()) {
            case R.id.ll_title_left_btn:
                finish();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh( PullToRefreshBase<ListView> refreshView ) {
        // Closing is scheduled before the request and does not wait for its answer.
        refreshComplete();
        isRefresh = true;
        presenter.getProductComment(this, productId + "", isRefresh);
    }

    @Override
    public void onPullUpToRefresh( PullToRefreshBase<ListView> refreshView ) {
        refreshComplete();
        isRefresh = false;
        presenter.getProductComment(this, productId + "", isRefresh);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void callBackPresenter( PresenterData<T> data ) {

        T mData = data.data;

        // For the "product_comment" tag the payload is cast unchecked to a list of
        // ProductComentbean.
        if (mData != null && "product_comment".equals(data.tag)) {
            List<ProductComentbean> productEvaluates = (List<ProductComentbean>) mData;
            if (productEvaluates != null) {
                if (isRefresh) {
                    commentAdapter.refreshData(productEvaluates);
                } else {
                    commentAdapter.setData(productEvaluates);
                }
                // Decided from the adapter's count after the update, so it reflects the rows
                // shown, not only this answer.
                if (commentAdapter.getCount() == 0) {
                    ll_ggods_comment_no_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_ggods_comment_no_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void refreshComplete() {
        // Waits 1000 ms, then sends message 1000 so mHandler closes the indicator.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1000);
            }

        }, 1000);
    }

    /**
     * Bound to the Looper of the creating thread; message 1000 closes the refresh indicator.
     */
    private Handler mHandler = new Handler() {

                                 @Override
                                 public void handleMessage( Message msg ) {
                                     switch (msg.what) {
                                         case 1000:
                                             list_product_comment.onRefreshComplete();
                                             break;
                                     }
                                 }
                             };
}

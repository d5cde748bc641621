/*
 * Shows a searchable coupon list that can be filtered by category and sorted by price or sales,
 * asking the presenter for pages and showing them in a pull-to-refresh list that loads more on
 * scroll. Keyword, category id and sort code live in three fields, and every request sends all
 * three, with true to replace the list from the first page and false to append the next one. The
 * presenter answers through onCouponListGet, onCouponListRefreshNull, onAllPageLoaded and
 * onCouponTypesGet, and the category list fills a popup shown under the divider. init builds both
 * adapters before the first requests because those callbacks write into them.
 */
package com.bm.zebralife.view.coupon;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.CouponTypesAdapter;
import com.bm.zebralife.adapter.coupon.CouponsAdapter;
import com.bm.zebralife.interfaces.coupon.CouponListActivityView;
import com.bm.zebralife.model.coupon.CouponDetailsBean;
import com.bm.zebralife.model.coupon.CouponTypeBean;
import com.bm.zebralife.presenter.coupon.CouponListActivityPresenter;
import com.bm.zebralife.utils.Tools;
import com.bm.zebralife.widget.TitleBarSearch;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class CouponListActivity extends BaseActivity<CouponListActivityView, CouponListActivityPresenter> implements CouponListActivityView, TitleBarSearch.TitleBarSearchOperation {
    @Bind(R.id.title)
    TitleBarSearch title;
    @Bind(R.id.tv_coupon_list_type)
    TextView tvCouponListType;      //分型
    @Bind(R.id.iv_coupon_list_type)
    ImageView ivCouponListType;
    @Bind(R.id.iv_coupon_list_price_up)
    ImageView ivCouponListPriceUp;
    @Bind(R.id.iv_coupon_list_price_down)
    ImageView ivCouponListPriceDown;
    @Bind(R.id.iv_coupon_list_sales_up)
    ImageView ivCouponListSalesUp;
    @Bind(R.id.iv_coupon_list_sales_down)
    ImageView ivCouponListSalesDown;
    @Bind(R.id.v_divider)
    View vDivider;
    @Bind(R.id.ptr_coupon_list)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrCouponList;
    @Bind(R.id.ll_coupon_list_have_no_coupon)
    LinearLayout llCouponListHaveNoCoupon;


    private CouponsAdapter mCouponsAdapter;
    private CouponTypesAdapter mCouponTypesAdapter;
    /**
     * Inflated once in initCouponTypes and reused as the content of each new PopupWindow.
     */
    private View mPopupView;
    private ListView mPopupWindowLabelListView;
    /**
     * A new window is created on every showPopupWindow call, and the item and placeholder
     * listeners dismiss whichever window was created last.
     */
    private PopupWindow mPopupWindow;
    private RelativeLayout mPopupWindowPlaceHolder;

    /**
     * 排序规则
     * 1, 销量
     * 2, 价格升序（从低到高）
     * 3, 价格降序（从高到低）
     */
    private int mSort = 0;
    /**
     * Starts empty, is set from the search box on search and is cleared on cancel.
     */
    private String mKeyWord = "";
    /**
     * Selected category id as a string; it is empty when the entry with id 0 is chosen.
     */
    private String mCouponTypeId = "";


    @Override
    protected void init(Bundle savedInstanceState) {
        // The title bar, popup and list adapters are set up before the first requests, so results
        // arriving later always find an adapter to fill.
        initTitle();
        initCouponTypes();
        initLV();
        // The first load uses an empty keyword and the starting sort value 0, sent as "0", before
        // any sort has been tapped.
        presenter.getCouponList("", mCouponTypeId, mSort + "", true);
        presenter.getCouponTypes();
    }


    /**
     * 初始化分类
     */
    private void initCouponTypes() {
        mCouponTypesAdapter = new CouponTypesAdapter(getViewContext(), R.layout.coupon_activity_coupon_list_popuwindow_item);
        mPopupView = LayoutInflater.from(this).inflate(R.layout.coupon_activity_coupon_list_popuwindow, null);
        mPopupWindowLabelListView = (ListView) mPopupView.findViewById(R.id.lv_items);
        mPopupWindowPlaceHolder = (RelativeLayout) mPopupView.findViewById(R.id.rl_place_holder);
        mPopupWindowLabelListView.setAdapter(mCouponTypesAdapter);

        mPopupWindowLabelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Id 0 marks the "不限" entry that onCouponTypesGet puts first, and it maps to an
                // empty type id; any other id is sent as its digits, e.g. 7 becomes "7".
                if (mCouponTypesAdapter.getItem(position).couponTypeId == 0) {
                    mCouponTypeId = "";

                } else {
                    mCouponTypeId = mCouponTypesAdapter.getItem(position).couponTypeId + "";
                }

                // Flags the tapped bean as selected before the popup closes.
                mCouponTypesAdapter.getItem(position).isSelected = true;

                mPopupWindow.dismiss();

                // Reloads from the first page with the new category, keeping the current keyword
                // and sort.
                presenter.getCouponList(mKeyWord, mCouponTypeId, mSort + "", true);

            }
        });

        // The placeholder area around the list in the popup layout closes the popup when tapped.
        mPopupWindowPlaceHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initLV() {
        mCouponsAdapter = new CouponsAdapter(getViewContext(), R.layout.coupon_activity_coupon_list_item);
        ptrCouponList.disableWhenHorizontalMove(true);
        ptrCouponList.getPtrView().setAdapter(mCouponsAdapter);

        ptrCouponList.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the details screen for the coupon at the tapped position, using that
                // bean's couponId.
                startActivity(CouponDetailsActivity.getLunchIntent(getViewContext(), mCouponsAdapter.getItem(position).couponId));
            }
        });

        ptrCouponList.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                // Reaching the end of the list appends the next page with the current filters
                // (false means append).
                presenter.getCouponList(mKeyWord, mCouponTypeId, mSort + "", false);

            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // A refresh starts paging again, so loading more is re-enabled after
                // onAllPageLoaded may have turned it off.
                ptrCouponList.enableLoading();
                // Only a refresh the user starts by pulling sends a request here; an automatic
                // refresh skips it.
                if (!frame.isAutoRefresh()) {
                    presenter.getCouponList(mKeyWord, mCouponTypeId, mSort + "", true);

                }
            }
        });
    }

    private void initTitle() {
        title.setHint("请输入店铺/体验券名称");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen and hides the keyboard for the search box.
                finish();
                Tools.closeKeyboard(title);
            }
        }, R.mipmap.back_black, "");

        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is read from the box when the search button is tapped, and the list
                // reloads from the first page.
                mKeyWord = title.getSearchText();
                presenter.getCouponList(mKeyWord, mCouponTypeId, mSort + "", true);
                Tools.closeKeyboard(title);
            }
        }, 0, "搜索");

        title.setHintContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                title.onSearchHintClick();
            }
        });

        // Registers this activity for the title bar's cancel and keyboard-search callbacks.
        title.setTitleBarSearchOperation(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_activity_coupon_list;
    }

    @Override
    protected CouponListActivityPresenter createPresenter() {
        return new CouponListActivityPresenter();
    }

    @Override
    public void onLoadingCompleted() {
        ptrCouponList.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops the scroll-to-load trigger after the last page; the next refresh turns it back on.
        ptrCouponList.disableLoading();
    }

    @Override
    public void showLoading() {
        // Shows the refresh indicator; onLoadingCompleted and hideLoading both end it with
        // complete.
        ptrCouponList.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptrCouponList.complete();

    }


    @OnClick({R.id.tv_coupon_list_type, R.id.tv_coupon_list_price, R.id.tv_coupon_list_sales})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_coupon_list_type:
                showPopupWindow();

                break;
            case R.id.tv_coupon_list_price:
                // Tapping price always resets the sales arrow, since only one sort is shown as
                // active.
                ivCouponListSalesDown.setImageResource(R.mipmap.icon_drop_down_no_selected);

                // Price toggles between ascending and descending: from 0 or 1 it goes to 2
                // (ascending, up arrow lit), from 2 it goes to 3 (descending, down arrow lit), and
                // from 3 it goes back to 2.
                if (mSort == 2) {
                    mSort = 3;
                    ivCouponListPriceDown.setImageResource(R.mipmap.icon_drop_down_selected);
                    ivCouponListPriceUp.setImageResource(R.mipmap.icon_drop_up_no_selected);

                } else {
                    mSort = 2;
                    ivCouponListPriceDown.setImageResource(R.mipmap.icon_drop_down_no_selected);
                    ivCouponListPriceUp.setImageResource(R.mipmap.icon_drop_up_selected);

                }

                presenter.getCouponList(mKeyWord, mCouponTypeId, mSort + "", true);

                break;
            case R.id.tv_coupon_list_sales:
                // Tapping sales resets both price arrows and lights the sales arrow.
                ivCouponListPriceUp.setImageResource(R.mipmap.icon_drop_up_no_selected);
                ivCouponListPriceDown.setImageResource(R.mipmap.icon_drop_down_no_selected);
                ivCouponListSalesDown.setImageResource(R.mipmap.icon_drop_down_selected);

                // A request is sent only when the sort actually changes to 1, so tapping sales
                // again does not reload.
                if (mSort != 1) {
                    mSort = 1;
                    presenter.getCouponList(mKeyWord, mCouponTypeId, mSort + "", true);

                }

                break;
        }
    }


    public void showPopupWindow() {
        // A full-screen popup wraps the shared mPopupView, so the placeholder area covers the rest
        // of the screen.
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // With a background drawable set, the focusable popup can be dismissed by outside touches
        // and the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 获取屏幕的宽度
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The x offset is width * 0.25 / 2, so a 1080 px wide screen places the popup 135 px right
        // of the divider's left edge.
        int width = wm.getDefaultDisplay().getWidth();
        // 设置显示的位置
        mPopupWindow.showAsDropDown(vDivider, (int) (width * 0.25 / 2), 0);

        // 监听关闭
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });

    }

    @Override
    public void onCouponListGet(List<CouponDetailsBean> beanList, boolean isRefresh) {
        /**
         * 如果列表为空显示空显示的布局
         */
        if (beanList.size() == 0 && isRefresh) {
            // Only an empty first page swaps the list for the empty layout; any non-empty result
            // or appended page shows the list again.
            llCouponListHaveNoCoupon.setVisibility(View.VISIBLE);
            ptrCouponList.setVisibility(View.GONE);
        } else {
            llCouponListHaveNoCoupon.setVisibility(View.GONE);
            ptrCouponList.setVisibility(View.VISIBLE);
        }

        if (isRefresh) {
            // A refresh replaces the adapter contents, while a next-page result is appended to
            // them.
            mCouponsAdapter.replaceAll(beanList);
        } else {
            mCouponsAdapter.addAll(beanList);
        }

    }


    /**
     * Only the empty layout's visibility changes here; the list's own visibility is left as it
     * was.
     */
    @Override
    public void onCouponListRefreshNull(boolean isRefresh) {
        /**
         * 如果为刷新的情况下返回数据为空，LL显示
         */
        if (isRefresh) {
            llCouponListHaveNoCoupon.setVisibility(View.VISIBLE);
        } else {
            llCouponListHaveNoCoupon.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCouponTypesGet(List<CouponTypeBean> beanList) {
        // Prepends the "不限" entry with id 0 to the received list, which the item click reads as no
        // category filter.
        beanList.add(0, new CouponTypeBean("不限", 0));

        for (int i = 0; i < beanList.size(); i++) {
            // Every entry, including the one just added, starts unselected.
            beanList.get(i).isSelected = false;
        }

        // The entries are appended to the adapter; init asks for the types once.
        mCouponTypesAdapter.addAll(beanList);
    }

    @Override
    public void onTitleBarSearchCancelClick() {
        // Cancelling clears the keyword and reloads from the first page with the current category
        // and sort.
        mKeyWord = "";
        presenter.getCouponList(mKeyWord, mCouponTypeId, mSort + "", true);
        Tools.closeKeyboard(title);
    }

    @Override
    public void titleSearchGoSearch(String searchText) {
        // The keyword is read from the title bar, not from the searchText argument, and then the
        // list reloads from the first page.
        mKeyWord = title.getSearchText();
        presenter.getCouponList(mKeyWord, mCouponTypeId, mSort + "", true);
    }
}

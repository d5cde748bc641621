/*
 * Lists products for a category, for hot-sale items or for a search keyword, with pull-down
 * refresh, pull-up paging and three sort buttons. A single ZebraListCondition holds the filters
 * sent to ZebraBuyPresenter. isRefresh is set before each request and read when the reply arrives,
 * where it decides whether the adapter's rows are replaced or appended. When a productTypeName
 * extra is given, the second-level types are fetched first, and the list is requested only once
 * they arrive. An EventBus subscription, registered in findViews and released in onDestroy,
 * delivers search keywords that reset the filter and reload the list.
 */
package com.bm.zebralife.main.zebraBuy;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.CouponLabelAdapter;
import com.bm.zebralife.activity.adapter.ZebraGoCategoryListAdapter;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.ZebraListCondition;
import com.bm.zebralife.bean.ZebraMenuDataBean;
import com.bm.zebralife.views.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 功能 : 斑马直购分类列表
 */
public class CategoryListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, PresenterCallBack,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    private TitleBar navbar_activity_zebrago_category;
    private PullToRefreshListView list_activity_zebrago_category_list;

    private Context context;

    private ZebraBuyPresenter presenter;

    private RelativeLayout rl_condition_comprehensive, rl_condition_sale, rl_condition_price;
    private ZebraGoCategoryListAdapter lsAdapter;
    /**
     * Taken from the "condition" extra when present, otherwise created in init. It is never null
     * after init, so the click handlers write into it directly.
     */
    private ZebraListCondition condition = null;
    private Boolean isHotSale = false;

    /**
     * Shared by the request and its reply: true makes callBackPresenter replace the list, false
     * makes it append the next page.
     */
    private boolean isRefresh = false;
    /**
     * Each sort flag is sent first and then flipped, so taps alternate "0", "1", "0" for that sort
     * order.
     */
    private boolean buyCount = false;
    // 是否按综合指令传输
    private boolean multiple = false;
    //价格升降状态
    private boolean priceFlag = false;

    private ImageView iv_go_top_in_first_type;

    private PopupWindow popupwindow;

    //二级菜单的显示Id
    private TextView tv_secobd_types_choise;
    private ImageView iv_secobd_types_choise;
    private ListView labelListview;
    private CouponLabelAdapter labelAdapter;
    private View mPopupView;
    //判断是否从分类界面获取的数据
    private boolean isSecondTypeFilter = false;

    private LinearLayout ll_category_list_hava_no_category;
    private Button btn_go_to_look_category;

    /**
     * What 1000 means is defined only here: it ends the pull-to-refresh spinner.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                //通知刷新已经完成
                case 1000:
                    list_activity_zebrago_category_list.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zebrago_category);
        findViews();
        init();
        addListeners();
    }

    @Override
    public void findViews() {
        //试用EventBus传输数据,注册类
        EventBus.getDefault().register(this);
        navbar_activity_zebrago_category = (TitleBar) findViewById(R.id.navbar_activity_zebrago_category);
        isHotSale = getIntent().getBooleanExtra("HOT_SALE", false);
        // An explicit "Title" extra wins over the hot-sale title, and init may replace both with
        // productTypeName.
        if (getIntent().getStringExtra("Title") != null) {
            navbar_activity_zebrago_category.setTitle(getIntent().getStringExtra("Title"));
        } else if (isHotSale) {
            //热卖推介
            navbar_activity_zebrago_category.setTitle("热卖推介");
        }
        navbar_activity_zebrago_category.setLeftClickListener(this);
        navbar_activity_zebrago_category.setRightClickListener(this, R.drawable.img_coupon_search);
        list_activity_zebrago_category_list = (PullToRefreshListView) findViewById(R.id.list_activity_zebrago_category_list);
        rl_condition_comprehensive = (RelativeLayout) findViewById(R.id.rl_condition_comprehensive);
        rl_condition_sale = (RelativeLayout) findViewById(R.id.rl_condition_sale);
        rl_condition_price = (RelativeLayout) findViewById(R.id.rl_condition_price);

        iv_go_top_in_first_type = (ImageView) findViewById(R.id.iv_go_top_in_first_type);

        tv_secobd_types_choise = (TextView) findViewById(R.id.tv_secobd_types_choise);
        iv_secobd_types_choise = (ImageView) findViewById(R.id.iv_secobd_types_choise);

        // The popup content is inflated once and reused each time showPopuwindow builds a new
        // PopupWindow.
        mPopupView = LayoutInflater.from(this).inflate(R.layout.popupwindow, null);
        //暂无分类信息显示
        ll_category_list_hava_no_category = (LinearLayout) findViewById(R.id.ll_category_list_hava_no_category);
        btn_go_to_look_category = (Button) findViewById(R.id.btn_go_to_look_category);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void init() {
        context = this;
        condition = (ZebraListCondition) getIntent().getSerializableExtra("condition");
        presenter = new ZebraBuyPresenter(this);
        if (condition == null) {
            condition = new ZebraListCondition();
        }
        if (isHotSale) {
            //热卖推介
            condition.isSpecialSelling = "1";
        }
        //二级菜单的点击事件操作
        if (getIntent().getStringExtra("productTypeName") != null) {
            //从分类界面过来的数据
            isSecondTypeFilter = true;
            navbar_activity_zebrago_category.setTitle(getIntent().getStringExtra("productTypeName"));
            tv_secobd_types_choise.setText("分类");
            iv_secobd_types_choise.setImageResource(R.drawable.radio_button_cupon_cearch);
            //创建二级菜单
            presenter.getSecondTypes(this, getIntent().getStringExtra("productTypeId"));
        } else {
            // isRefresh is still false here, so the first page is appended into the empty adapter.
            presenter.getZebraCategoryList(this, isRefresh, condition);
        }


        labelAdapter = new CouponLabelAdapter(this);
        labelListview = (ListView) mPopupView.findViewById(R.id.popuwindow_listview);
        labelListview.setAdapter(labelAdapter);
        lsAdapter = new ZebraGoCategoryListAdapter(this);
        // BOTH enables pull-down, which reloads the list, and pull-up, which loads the next page.
        list_activity_zebrago_category_list.setMode(PullToRefreshBase.Mode.BOTH);
        list_activity_zebrago_category_list.setOnRefreshListener(this);
        list_activity_zebrago_category_list.setAdapter(lsAdapter);
        //显示进度圈
        loadingDialog.show();
        loadingDialog.setTitle("正在加载");
    }

    @Override
    public void addListeners() {
        rl_condition_comprehensive.setOnClickListener(this);
        rl_condition_sale.setOnClickListener(this);
        rl_condition_price.setOnClickListener(this);
        list_activity_zebrago_category_list.setOnItemClickListener(this);
        iv_go_top_in_first_type.setOnClickListener(this);

        list_activity_zebrago_category_list.setOnScrollListener(this);

        labelListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the "不限" entry inserted in callBackPresenter, so an empty second-type
                // id removes that filter. Every other row sends its own productTypeId.
                if (position == 0) {
                    //全部
                    condition.productSecondTypeId = "";
                } else {
                    condition.productSecondTypeId = ((ZebraMenuDataBean) ((CouponLabelAdapter) parent.getAdapter()).getItem(position)).productTypeId + "";
                }
                // The chosen type's name replaces the "分类" label, so the bar shows the active
                // filter.
                tv_secobd_types_choise.setText(((ZebraMenuDataBean) ((CouponLabelAdapter) parent.getAdapter()).getItem(position)).productTypeName);
                //刷新
                isRefresh = true;
                presenter.getZebraCategoryList(context, isRefresh, condition);
                if (popupwindow != null)
                    popupwindow.dismiss();
            }
        });
        btn_go_to_look_category.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent it = null;
        switch (v.getId()) {
            case R.id.rl_condition_comprehensive:
                //综合
                if (isSecondTypeFilter) {
                    //对二级菜单的处理
                    showPopuwindow(v);
                } else {
                    isRefresh = true;
                    condition.clear();
                    // The flag is sent before it flips. The first tap sends "0", the next "1", and
                    // so on. clear() runs first, and only this sort key is set after it.
                    condition.multiple = multiple ? "1" : "0";
                    loadingDialog.show();
                    presenter.getZebraCategoryList(this, isRefresh, condition);
                    if (multiple) {
                        multiple = false;
                    } else {
                        multiple = true;
                    }
                }
                break;
            case R.id.rl_condition_sale:
                //销量
                //刷新
                isRefresh = true;
                condition.clear();
                // Sales order toggles the same way, with buyCount sent first and then inverted.
                condition.buyCount = buyCount ? "1" : "0";
                loadingDialog.show();
                presenter.getZebraCategoryList(this, isRefresh, condition);
                if (buyCount) {
                    buyCount = false;
                } else {
                    buyCount = true;
                }
                break;
            case R.id.rl_condition_price:
                //价格
                //刷新
                isRefresh = true;
                condition.clear();
                // Price direction alternates on each tap: priceFlag false sends "0" and then
                // becomes true.
                condition.price = priceFlag ? "1" : "0";
                loadingDialog.show();
                presenter.getZebraCategoryList(this, isRefresh, condition);
                //切换点击
                if (priceFlag) {
                    priceFlag = false;
                } else {
                    priceFlag = true;
                }
                break;
            case R.id.btn_go_to_look_category:
                //去看分类
                finish();
                break;
            case R.id.iv_go_top_in_first_type:
                //返回顶部
                iv_go_top_in_first_type.setVisibility(View.GONE);
                // Hidden straight away. onScroll hides it anyway once the first visible row drops
                // back to index 4 or below.
                list_activity_zebrago_category_list.getRefreshableView().smoothScrollToPosition(0);
                break;
            case R.id.ll_title_left_btn:
                finish();
                break;
            case R.id.ll_title_right_btn:
                //搜索
                it = new Intent(this, CategorySearchActivity.class);
                break;
        }
        if (it != null) {
            startActivity(it);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = true;
        presenter.getZebraCategoryList(this, isRefresh, condition);
        // The spinner is closed after a fixed second, whether or not the reply has arrived.
        refreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = false;
        // isRefresh false makes the reply append, which is how the next page is added.
        presenter.getZebraCategoryList(this, isRefresh, condition);
        refreshComplete();
    }

    // 延时一秒后通知刷新完成
    private void refreshComplete() {
        // After 1000 ms the runnable sends message 1000, and the handler then calls
        // onRefreshComplete on the main thread.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(1000);
            }
        }, 1000);

    }

    // 列表的回调接口
    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {
        // A reply without data leaves the loading dialog showing.
        if (data == null || data.data == null) {
            return;
        }
        loadingDialog.dismiss();

        T t = data.data;
        if (t != null) {
            if ("zebra_shopping_list".equals(data.tag)) {
                if (isRefresh) {
                    lsAdapter.refreshData((List) t);
                } else {
                    lsAdapter.addData((List) t);
                }
                // The empty view follows the adapter's row count after each update, so a first
                // page of zero rows shows the "no category" panel.
                if (lsAdapter.getCount() == 0) {
                    ll_category_list_hava_no_category.setVisibility(View.VISIBLE);
                } else {
                    ll_category_list_hava_no_category.setVisibility(View.GONE);
                }
            }
            if ("geted_second_types_by_first_type_id".equals(data.tag)) {
                //创建二级菜单
                List<ZebraMenuDataBean> list = (List<ZebraMenuDataBean>) data.data;
                // The "不限" entry with id 0 is put at index 0, which lets the popup's position 0
                // mean "all second types".
                list.add(0, new ZebraMenuDataBean("不限", 0));
                labelAdapter.addData(list);
                //获取列表
                presenter.getZebraCategoryList(this, isRefresh, condition);
            }
        }
    }

    // 跳转
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = new Intent(this, ProductDetailsActivity.class);
        // position - 1 because the pull-to-refresh list counts one header row ahead of the
        // adapter's items: the first product arrives as position 1.
        it.putExtra("productId", lsAdapter.getItem(position - 1).productId);
        startActivity(it);
    }

    //接收到搜索传输过来的信息，进行刷新
    public void onEvent(EventBusBean bean) {
        if (bean == null) {
            return;
        }
        //接收搜索的关键词，其他的则不进行处理
        if ("search_product".equals(bean.tag)) {
            // A fresh condition holding only the keyword drops the hot-sale, sort and second-type
            // settings of the earlier search.
            condition = null;
            condition = new ZebraListCondition();
            //keyword不为null时进行搜索
            condition.keyWord = bean.text;
            //刷新列表
            lsAdapter.clear();
            isRefresh = true;
            presenter.getZebraCategoryList(this, isRefresh, condition);
        }

    }


    // 滚动事件的监听
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The back-to-top button appears once the first visible row index passes 4, that is from
        // the sixth row on.
        if (firstVisibleItem > 4) {
            iv_go_top_in_first_type.setVisibility(View.VISIBLE);
        } else {
            iv_go_top_in_first_type.setVisibility(View.GONE);
        }
    }

    // 二级目录
    public void showPopuwindow(View clickView) {

        // A new window is built on each call but reuses mPopupView.
        popupwindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        // The non-null background drawable, together with outside-touchable, lets a tap outside
        // close the popup.
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        // 按屏幕宽度计算弹窗的水平偏移
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The x offset is an eighth of the screen width: a 1080-pixel display gives left = 270,
        // and 270 / 2 = 135 pixels.
        double left = wm.getDefaultDisplay().getWidth() * 0.25;
        popupwindow.showAsDropDown(rl_condition_comprehensive, (int) (left / 2), 0);
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }

        });


    }
}

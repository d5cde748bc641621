/*
 * Shows the user's shopping cart in a pull-to-refresh list with swipe-to-delete rows, keeps a
 * running total and count of the checked items, and sends those items to settlement. init asks the
 * presenter for the cart, and every presenter reply comes back through callBackPresenter, which
 * picks its branch by the reply's tag. Cart lists go to the adapter, which reports selection
 * changes through infoChange; that method rebuilds hasChoosed, the total and the button label. A
 * successful settle reply opens OrderConfirmActivity, and any activity result then reloads the
 * cart with isRefresh set to true, so the list is replaced rather than appended to.
 */
package com.bm.zebralife.main.zebraBuy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.corelibs.AppManager;
import com.bm.corelibs.utils.DisplayUtil;
import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.views.LoadingSwipeMenuListView;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.ZebraGoShoppingCarAdapter;
import com.bm.zebralife.bean.AddressManagerBean;
import com.bm.zebralife.bean.BaseData;
import com.bm.zebralife.bean.BusinessesBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.ShoppingCarBean;
import com.bm.zebralife.main.MainActivity;
import com.bm.zebralife.utils.MyFormatter;
import com.bm.zebralife.views.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ShoppingTrolleyActivity.java
 * @Package com.bm.zebralife.main.zebraBuy.ShoppingTrolleyActivity
 * @Description:购物车
 */
public class ShoppingTrolleyActivity extends BaseActivity implements
        View.OnClickListener, PresenterCallBack, AdapterView.OnItemClickListener,ZebraGoShoppingCarAdapter.CarProductInfoChanged, PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>{
    private TitleBar navbar_activity_shopping;
    private LoadingSwipeMenuListView smls_shoppingCar;
    private ZebraGoShoppingCarAdapter adapter;
    private TextView tv_total_price;
    private CheckBox chk_choose_all;
    private Button btn_goto_pay;
    private ZebraBuyPresenter presenter;
    private List<ShoppingCarBean> shoppingCarData;
    /**
     * 接收地址
     */
    private AddressManagerBean receiveAddress;

    private RelativeLayout rl_shopping_car_had_shopping;
    private LinearLayout ll_shopping_car_have_no_shopping;
    private Button btn_go_to_look_shopping_car;
    private List<BusinessesBean> businesses;
    /**产品金额*/
    private double productPrice;
    /**总金额*/
    private double totalPrice1;
    /**配送金额*/
    private double businessFreight;

    /**
     * Message 1000 ends the list's refresh animation; refreshComplete sends it one second after a
     * reply arrives.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    smls_shoppingCar.onRefreshComplete();
                    break;

                default:
                    break;
            }
        }

        ;
    };
    /**
     * Rebuilt from the adapter's list on every infoChange call; the pay button reads only this
     * list, so it always matches the last change the adapter reported.
     */
    private List<ShoppingCarBean> hasChoosed = new ArrayList<>();
    /**
     * Shared switch read by setShoppingCar: true replaces the adapter data, false appends to it.
     * It is false for the first load and after a pull-up, and true after a pull-down or a return
     * from another screen.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bm.zebralife.R.layout.activity_zebra_shopping_car);
        findViews();
        init();
        addListeners();
    }

    @Override
    public void findViews() {
        navbar_activity_shopping = (TitleBar) findViewById(com.bm.zebralife.R.id.navbar_activity_shopping);
        smls_shoppingCar = (LoadingSwipeMenuListView) findViewById(com.bm.zebralife.R.id.smls_shoppingCar);
        tv_total_price = (TextView) findViewById(com.bm.zebralife.R.id.tv_total_price);
        chk_choose_all = (CheckBox) findViewById(com.bm.zebralife.R.id.chk_choose_all);
        btn_goto_pay = (Button) findViewById(com.bm.zebralife.R.id.btn_goto_pay);
        // The presenter must exist before init, which uses it for the first cart request.
        presenter = new ZebraBuyPresenter(this);
        rl_shopping_car_had_shopping = (RelativeLayout)findViewById(com.bm.zebralife.R.id.rl_shopping_car_had_shopping);
        ll_shopping_car_have_no_shopping = (LinearLayout)findViewById(com.bm.zebralife.R.id.ll_shopping_car_have_no_shopping);
        btn_go_to_look_shopping_car = (Button)findViewById(com.bm.zebralife.R.id.btn_go_to_look_shopping_car);
    }

    @Override
    public void init() {
        smls_shoppingCar.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        smls_shoppingCar.setOnRefreshListener(this);
        navbar_activity_shopping.setTitle("购物车");
        navbar_activity_shopping.setLeftClickListener(this);
        adapter = new ZebraGoShoppingCarAdapter(this);
        adapter.SetCarProductInfoChanged(this);
        smls_shoppingCar.setAdapter(adapter);
        setDeleteMenu(this);
        // Dismissed in callBackPresenter, but only for a reply whose data is non-null.
        loadingDialog.show();
        presenter.getZebraShoppingCar(this,isRefresh);
    }

    @Override
    public void addListeners() {
        chk_choose_all.setOnClickListener(this);
        btn_goto_pay.setOnClickListener(this);
        smls_shoppingCar.setOnItemClickListener(this);
        btn_go_to_look_shopping_car.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.bm.zebralife.R.id.chk_choose_all:
                // By the time the click arrives, isChecked already holds the new state, so
                // unchecking clears every row and checking selects every row.
                if (!chk_choose_all.isChecked()) {
                    adapter.clearAll();
                }else {
                    adapter.chooseAll();
                }
                break;
            case com.bm.zebralife.R.id.btn_goto_pay:
                StringBuilder sb = new StringBuilder(); //购物车ID
                StringBuilder sb1 = new StringBuilder();//购买数量

                Log.e("choiseed size","----------------"+hasChoosed.size());
                // Builds two parallel comma lists in the same order. For example, cart ids 12 and
                // 15 with counts 2 and 1 give "12," and "2,"; the trailing comma is cut below,
                // leaving "12,15" and "2,1".
                for (ShoppingCarBean item :hasChoosed
                     ) {
                    sb.append(item.shoppingCartId).append(",");
                    sb1.append(item.count).append(",");
                    Log.e("choiseed name","----------------"+item.productName);
                }
                // Both builders are empty only when nothing is chosen; in that case a toast asks
                // the user to pick goods.
                if (sb.length() > 0 && sb1.length() > 0) {
                    String ids = sb.substring(0, sb.length() - 1);
                    String counts = sb1.substring(0, sb1.length() - 1);
                    presenter.shoppingCarSettle(this,ids,counts);

                }else
                    ToastMgr.show("请选择商品");
                break;
            case com.bm.zebralife.R.id.btn_go_to_look_shopping_car:
                // close activities until the main screen is on top
                while (!(AppManager.getAppManager().currentActivity() instanceof MainActivity)) {
                    AppManager.getAppManager().finishActivity();
                }
                break;

            // This id belongs to the title bar's left button, whose listener init set to this
            // activity.
            case com.bm.zebralife.R.id.ll_title_left_btn:
                finish();
                break;

        }
    }

    /**
     * 设置删除按钮
     */
    private void setDeleteMenu(final Context context) {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(DisplayUtil.dip2px(context, 90));

                // set a icon
                deleteItem.setIcon(R.drawable.img_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        // set creator
        smls_shoppingCar.getRefreshableView().setMenuCreator(creator);
        // listener item click event
        smls_shoppingCar.getRefreshableView().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Reads all three ids before adapter.delete removes the row, because the positions
                // shift afterwards. The row is removed locally at once and does not wait for the
                // server reply.
                presenter.deleteShoppingCar(ShoppingTrolleyActivity.this,adapter.getItem(position).shoppingCartId+"",adapter.getItem(position).productId+"",adapter.getItem(position).specificationsId+"");
                adapter.delete(position);
                return false;
            }
        });
    }



    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {
        // A reply with null data is ignored entirely, so the loading dialog and the refresh
        // animation stay as they are.
        if (data != null && data.data != null) {
            loadingDialog.dismiss();
            refreshComplete();
            T result = data.data;
            if (result != null) {
                if ("zebra_shopping_car".equals(data.tag)) {
                    shoppingCarData = (List<ShoppingCarBean>) result;
                    if (shoppingCarData != null) {
                        setShoppingCar();
                    }
                    // After every cart load, every row is checked, so the total starts at the full
                    // cart.
                    adapter.chooseAll();
                }
                if ("completed".equals(data.tag)) {
                    int isCompelet = (Integer) result;
                    // A value of 0 means no further pages are available, so load-more is switched
                    // off.
                    if (isCompelet == 0) {
                        refreshComplete();
                        smls_shoppingCar.disableLoading();
                        smls_shoppingCar.OnLoadingFinished();
                    }
                }
                if ("ZebraBusinesSsettle".equals(data.tag)) {
                    BaseData bean = (BaseData) result;
                    if (bean != null) {
                        if (bean.status == 0) {
                            Intent it = new Intent(this, OrderConfirmActivity.class);
                            receiveAddress = bean.data.receiveAddress;
                            productPrice = bean.data.productPrice;
                            totalPrice1 = bean.data.totalPrice;
                            // The freight is taken from the first business entry; the full
                            // businesses list is passed along as well.
                            businessFreight = bean.data.businesses.get(0).businessFreight;
                            businesses = bean.data.businesses;
                            it.putExtra("receiveAddress", receiveAddress);
                            it.putExtra("productPrice", productPrice);
                            it.putExtra("totalPrice1", totalPrice1);
                            it.putExtra("businesses", (Serializable)businesses);
                            it.putExtra("businessFreight", businessFreight);
                            // Request code 100; onActivityResult does not check it and reloads the
                            // cart for any result.
                            startActivityForResult(it, 100);
                        }else {
                            ToastMgr.show("结算失败");
                        }
                    }

                }
            }

        }
    }

    /**
     * 填充数据并判断是否数据为空
     */
    private void setShoppingCar() {
        if (isRefresh){
            adapter.refreshData(shoppingCarData);
        }else {
            adapter.addData(shoppingCarData);
        }
        // Uses the adapter's count after replacing or appending, not the size of the latest reply,
        // to choose between the cart layout and the empty-cart layout.
        if (adapter.getCount() ==0){
            rl_shopping_car_had_shopping.setVisibility(View.GONE);
            ll_shopping_car_have_no_shopping.setVisibility(View.VISIBLE);
        }else {
            rl_shopping_car_had_shopping.setVisibility(View.VISIBLE);
            ll_shopping_car_have_no_shopping.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = new Intent(this,ProductDetailsActivity.class);
        // Looks the item up through the parent's adapter, because the list's position also counts
        // any header rows the list view adds.
        it.putExtra("productId",((ShoppingCarBean)parent.getAdapter().getItem(position)).productId);
        startActivity(it);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        isRefresh = true;
        presenter.getZebraShoppingCar(this,isRefresh);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        // Pull-up clears isRefresh, so the next reply is appended instead of replacing the list.
        isRefresh = false;
        presenter.getZebraShoppingCar(this,isRefresh);
    }
    private void refreshComplete() {
        // The one-second delay keeps the refresh indicator visible briefly before message 1000
        // closes it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1000);
            }
        }, 1000);
    }

    @Override
    public void infoChange(List<ShoppingCarBean> mdata) {
        // Recomputes everything from scratch on each call. For example, checked rows with count 2
        // at price 9.5 and count 1 at price 3 give 22.0 and a label of "去结算(2)".
        hasChoosed.clear();
        int num =0;
        double sumPrice = 0;
        for (ShoppingCarBean item :
                mdata) {
            if (item.isCheck) {
                sumPrice+=item.count*item.price;
                ++num;
                hasChoosed.add(item);
            }
        }
        // When every row is checked, select-all is ticked. An empty list also counts, since 0
        // equals 0.
        if (mdata.size() == num){
            chk_choose_all.setChecked(true);
        }else {
            chk_choose_all.setChecked(false);
        }
        tv_total_price.setText("￥"+ MyFormatter.moneyFormat(sumPrice));
        btn_goto_pay.setText("去结算("+num+")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads in replace mode so that items already ordered or changed on the other screen are
        // refreshed.
        isRefresh = true;
        presenter.getZebraShoppingCar(ShoppingTrolleyActivity.this,isRefresh);
        super.onActivityResult(requestCode, resultCode, data);
    }
}

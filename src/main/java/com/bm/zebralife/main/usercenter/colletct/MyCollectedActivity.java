/*
 * Hosts the "my collection" screen: a title bar and two tabs that switch one container between
 * collected products and collected coupons. onCreate runs findViews, init and addListeners in that
 * order. The FragmentController is created in findViews and the product fragment is added there,
 * so products show first. Each tab click recolours both labels, swaps the indicator lines and asks
 * the controller to add the matching fragment by its tag.
 */
package com.bm.zebralife.main.usercenter.colletct;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.FragmentController;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.views.TitleBar;

/**
 * 我的收藏 Activity
 */
public class MyCollectedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 我的收藏 标题
     */
    private TitleBar navbar_activity_my_collected;

    //Fragment控制器
    private FragmentController mFragmentController;

    /**
     * Fragment的TAG
     */
    private String[] fragmentTags = {"fragment_collected_pro", "fragment_collected_coupon"};

    /**
     * 标签1,标签2
     */
    private RelativeLayout rl_tab1, rl_tab2;

    /**
     * 两个标签上的TextView
     */
    private TextView tv_tab_pro, tv_tab_coupon;

    /**
     * 两个标签下的指示线
     */
    private View view_tab_pro, view_tab_coupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collected);
        findViews();
        init();
        addListeners();
    }

    @Override
    public void findViews() {
        /**
         * 我的收藏 标题
         */
        navbar_activity_my_collected = (TitleBar) findViewById(R.id.navbar_activity_my_collected);
        rl_tab1 = (RelativeLayout) findViewById(R.id.rl_tab1);
        rl_tab2 = (RelativeLayout) findViewById(R.id.rl_tab2);
        tv_tab_pro = (TextView) findViewById(R.id.tv_tab_pro);
        tv_tab_coupon = (TextView) findViewById(R.id.tv_tab_coupon);
        view_tab_pro = findViewById(R.id.view_tab_pro);
        view_tab_coupon = findViewById(R.id.view_tab_coupon);

        // The controller owns the R.id.ll_contain container and knows both tags. Index 0 is
        // products and index 1 is coupons, matching the adds below.
        mFragmentController = new FragmentController(getSupportFragmentManager(), R.id.ll_contain, fragmentTags);
        mFragmentController.add(CollectedProductFragment.class, fragmentTags[0], null);
    }

    @Override
    public void init() {
        navbar_activity_my_collected.setTitle("我的收藏");
        navbar_activity_my_collected.setLeftClickListener(this);
    }

    @Override
    public void addListeners() {
        rl_tab1.setOnClickListener(this);
        rl_tab2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Highlights the product label in the main colour, dims the coupon label, moves the
            // indicator and shows the product fragment under tag 0.
            case R.id.rl_tab1://  切换收藏商品界面
                tv_tab_pro.setTextColor(getResources().getColor(R.color.main));
                tv_tab_coupon.setTextColor(getResources().getColor(R.color.dark));
                view_tab_pro.setVisibility(View.VISIBLE);
                view_tab_coupon.setVisibility(View.GONE);
                mFragmentController.add(CollectedProductFragment.class, fragmentTags[0], null, 1);
                break;
            // The mirror of the first tab: highlights coupons, dims products and shows the coupon
            // fragment under tag 1.
            case R.id.rl_tab2://  切换收藏优惠券界面
                tv_tab_coupon.setTextColor(getResources().getColor(R.color.main));
                tv_tab_pro.setTextColor(getResources().getColor(R.color.dark));
                view_tab_coupon.setVisibility(View.VISIBLE);
                view_tab_pro.setVisibility(View.GONE);
                mFragmentController.add(CollectedCouponFragment.class, fragmentTags[1], null, 0);
                break;
            // init registers this activity as the title bar's left-click listener; this case
            // closes the screen.
            case R.id.ll_title_left_btn:
                finish();
                break;
        }
    }
}

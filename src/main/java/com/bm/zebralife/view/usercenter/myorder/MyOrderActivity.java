/*
 * Shows the user's orders across five tabs: a row of five labels sits above a ViewPager with one
 * page per order status, and an underline image slides beneath the chosen label. init wires the
 * label clicks, sizes the underline and its stop positions, builds the page list and only then
 * attaches the adapter. A label tap only moves the pager; the page-change listener then recolours
 * the labels and animates the underline, so taps and swipes share one path. currIndex is the
 * shared state telling that listener where the underline currently rests.
 */
package com.bm.zebralife.view.usercenter.myorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.MFragmentPagerAdapter;
import com.bm.zebralife.interfaces.usercenter.myorder.MyOrderActivityView;
import com.bm.zebralife.presenter.usercenter.myorder.MyOrderActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity<MyOrderActivityView, MyOrderActivityPresenter> implements MyOrderActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @Bind(R.id.tv_wait_sure)
    TextView tvWaitSure;
    @Bind(R.id.tv_finished)
    TextView tvFinished;
    @Bind(R.id.tv_refund)
    TextView tvRefund;
    @Bind(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @Bind(R.id.iv_tab_bottom_line)
    ImageView ivTabBottomLine;
    @Bind(R.id.vp_order_fragment_container)
    ViewPager vpOrderFragmentContainer;

    /**
     * 获取该 Activity 的入口
     */
    public static Intent getLunchIntent(Context context) {
        // Returns an explicit intent with no extras; the caller starts it.
        return new Intent(context, MyOrderActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_myorder_activity_my_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters. initAnim fills the position_* fields before any page change can read
        // them. initFragment must run before initViewPager, which hands fragmentManager and
        // fragmentArrayList to the adapter.
        initTitle();

        initListeners();
        initAnim();
        initFragment();
        // 设置 ViewPager
        initViewPager();
    }

    private void initTitle() {
        // The left button shows the back icon and closes this screen.
        title.setTitle("我的订单");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black,"",0);
    }

    @Override
    protected MyOrderActivityPresenter createPresenter() {
        return new MyOrderActivityPresenter();
    }

    // 初始化监听器
    private void initListeners() {
        // Each label's index must equal its page's position in fragmentArrayList and its case
        // number in onPageSelected, so reordering one of the three means reordering all of them.
        tvAll.setOnClickListener(new MyOnClickListener(0));
        tvWaitPay.setOnClickListener(new MyOnClickListener(1));
        tvWaitSure.setOnClickListener(new MyOnClickListener(2));
        tvFinished.setOnClickListener(new MyOnClickListener(3));
        tvRefund.setOnClickListener(new MyOnClickListener(4));
    }

    // 初始化动画
    private void initAnim() {
        // The underline is one fifth of the display width in pixels. Integer division drops any
        // remainder; for example, 1082 px gives bmpW 216, so the stops are 0, 216, 432, 648 and
        // 864.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        bmpW = dm.widthPixels / 5;
        setBmpW(ivTabBottomLine, bmpW);

        // offset is the x of the first tab's stop; it stays 0 so that tab starts at the left edge.
        offset = 0;

        position_one = bmpW;
        position_two = bmpW * 2;
        position_three = bmpW * 3;
        position_four = bmpW * 4;
    }

    private int bmpW;// 动画图片宽度
    /**
     * Starting x of the underline under the first tab, used as the from-x when leaving tab 0.
     */
    private int offset = 0;// 动画图片偏移量
    /**
     * Index of the tab the underline currently sits under. Only onPageSelected changes it, after
     * it has built the animation.
     */
    private int currIndex = 0;// 当前页卡编号

    /* 让下划线与页卡等宽 */
    private void setBmpW(ImageView iv, int bmpW) {
        // The width replaces WRAP_CONTENT with bmpW and the height fills the parent. Margins are
        // zeroed so the line starts flush at x 0, which every stop offset assumes.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.width = bmpW;
        params.setMargins(0, 0, 0, 0);
        iv.setLayoutParams(params);
    }

    /**
     * Each position_n equals n * bmpW, the distance from the first tab's stop to tab n.
     */
    private int position_one;// 页卡1 -> 页卡2 偏移量
    private int position_two;// 页卡1 -> 页卡3 偏移量
    private int position_three;// 页卡1 -> 页卡4 偏移量
    private int position_four;// 页卡1 -> 页卡5 偏移量

    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragmentArrayList;

    private void initFragment() {
        // Builds five pages in tab order. The first four are OrderStatusFragment created with
        // arguments 0 to 3, matching their positions; the fifth, for after-sales, is a separate
        // fragment type.
        fragmentArrayList = new ArrayList<>();
        // 全部 Fragment
        OrderStatusFragment allStatusFragment = OrderStatusFragment.newInstance(0);
        fragmentArrayList.add(allStatusFragment);

        // 待付款 Fragment
        OrderStatusFragment waitPayStatusFragment = OrderStatusFragment.newInstance(1);
        fragmentArrayList.add(waitPayStatusFragment);

        // 待确认 Fragment
        OrderStatusFragment waitHouseFragment = OrderStatusFragment.newInstance(2);
        fragmentArrayList.add(waitHouseFragment);

        // 已完成 Fragment
        OrderStatusFragment finishedStatusFragment = OrderStatusFragment.newInstance(3);
        fragmentArrayList.add(finishedStatusFragment);

        // 售后 Fragment
        OrderStatusPayBackFragment payBackFragment = new OrderStatusPayBackFragment();
        fragmentArrayList.add(payBackFragment);

        fragmentManager = getSupportFragmentManager();
    }

    private void initViewPager() {
        // The page list and fragment manager come from initFragment. The first page and the black
        // colour on the first label are set by hand here: the listener is only registered
        // afterwards, so setCurrentItem(0) does not reach onPageSelected.
        vpOrderFragmentContainer.setAdapter(new MFragmentPagerAdapter(fragmentManager, fragmentArrayList));
        vpOrderFragmentContainer.setOffscreenPageLimit(0);
        vpOrderFragmentContainer.setCurrentItem(0);
        resetTextViewTextColor();
        tvAll.setTextColor(getResources().getColor(R.color.text_black));
        vpOrderFragmentContainer.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    // 滑动监听
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Builds a TranslateAnimation from the old tab's stop, chosen by currIndex, to the new
         * tab's stop, chosen by position. It also greys every label and blackens the new one. For
         * example, with bmpW 216, moving from tab 1 to tab 3 animates x from 216 to 648 and turns
         * tvFinished black.
         */
        @Override
        public void onPageSelected(int position) {
            Animation animation = null;
            switch (position) {
                case 0:
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, 0, 0, 0);
                        resetTextViewTextColor();
                        tvAll.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, 0, 0, 0);
                        resetTextViewTextColor();
                        tvAll.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(position_three, 0, 0, 0);
                        resetTextViewTextColor();
                        tvAll.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 4) {
                        animation = new TranslateAnimation(position_four, 0, 0, 0);
                        resetTextViewTextColor();
                        tvAll.setTextColor(getResources().getColor(R.color.text_black));
                    }
                    break;
                case 1:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_one, 0, 0);
                        resetTextViewTextColor();
                        tvWaitPay.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, position_one, 0, 0);
                        resetTextViewTextColor();
                        tvWaitPay.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(position_three, position_one, 0, 0);
                        resetTextViewTextColor();
                        tvWaitPay.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 4) {
                        animation = new TranslateAnimation(position_four, position_one, 0, 0);
                        resetTextViewTextColor();
                        tvWaitPay.setTextColor(getResources().getColor(R.color.text_black));
                    }
                    break;
                case 2:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_two, 0, 0);
                        resetTextViewTextColor();
                        tvWaitSure.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, position_two, 0, 0);
                        resetTextViewTextColor();
                        tvWaitSure.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(position_three, position_two, 0, 0);
                        resetTextViewTextColor();
                        tvWaitSure.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 4) {
                        animation = new TranslateAnimation(position_four, position_two, 0, 0);
                        resetTextViewTextColor();
                        tvWaitSure.setTextColor(getResources().getColor(R.color.text_black));
                    }
                    break;
                case 3:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_three, 0, 0);
                        resetTextViewTextColor();
                        tvFinished.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, position_three, 0, 0);
                        resetTextViewTextColor();
                        tvFinished.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, position_three, 0, 0);
                        resetTextViewTextColor();
                        tvFinished.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 4) {
                        animation = new TranslateAnimation(position_four, position_three, 0, 0);
                        resetTextViewTextColor();
                        tvFinished.setTextColor(getResources().getColor(R.color.text_black));
                    }
                    break;
                case 4:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_four, 0, 0);
                        resetTextViewTextColor();
                        tvRefund.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, position_four, 0, 0);
                        resetTextViewTextColor();
                        tvRefund.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, position_four, 0, 0);
                        resetTextViewTextColor();
                        tvRefund.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(position_three, position_four, 0, 0);
                        resetTextViewTextColor();
                        tvRefund.setTextColor(getResources().getColor(R.color.text_black));
                    }
                    break;
            }
            // Updated only after the switch, because the switch needs the old index to pick the
            // from-x.
            currIndex = position;
            // With fillAfter, the line stays drawn at the end x after the 300 ms run, while its
            // layout position stays at 0. That is why every from-x and to-x is an absolute offset
            // from the first tab rather than a step relative to the last move.
            animation.setFillAfter(true);
            animation.setDuration(300);
            ivTabBottomLine.startAnimation(animation);
        }

    }

    /**
     * Turns all five labels grey; each caller then sets the one selected label black, so exactly
     * one label stands out.
     */
    private void resetTextViewTextColor() {
        tvAll.setTextColor(getResources().getColor(R.color.text_gray));
        tvWaitPay.setTextColor(getResources().getColor(R.color.text_gray));
        tvWaitSure.setTextColor(getResources().getColor(R.color.text_gray));
        tvFinished.setTextColor(getResources().getColor(R.color.text_gray));
        tvRefund.setTextColor(getResources().getColor(R.color.text_gray));
    }

    /**
     * Only moves the pager to its tab. The label colours and the underline move follow through
     * onPageSelected, the same path a swipe takes.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            // The index passed in is the page position, 0 to 4, fixed in initListeners.
            index = i;
        }

        @Override
        public void onClick(View v) {
            vpOrderFragmentContainer.setCurrentItem(index);
        }
    }

}

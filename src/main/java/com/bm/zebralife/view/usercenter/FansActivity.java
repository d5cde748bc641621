/*
 * Hosts two FansAndCaredMePeopleFragment pages, created with 1 and 2, in a ViewPager under two tab
 * labels and a sliding indicator. init runs in a fixed order: click listeners, indicator sizing
 * and first animation, the fragment list, then the pager, which needs the list and fragment
 * manager built just before it. Tapping a label sets the pager page. onPageSelected then slides
 * the indicator and turns the chosen label black and the other gray.
 */
package com.bm.zebralife.view.usercenter;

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
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.MFragmentPagerAdapter;
import com.bm.zebralife.interfaces.usercenter.FansActivityView;
import com.bm.zebralife.presenter.usercenter.FansActivityPresenter;
import com.corelibs.base.BaseActivity;

import java.util.ArrayList;

/**
 * 粉丝列表页面（关注我的和我的粉丝）
 */
public class FansActivity extends BaseActivity<FansActivityView, FansActivityPresenter> implements FansActivityView {
    @Bind(R.id.tv_fans)
    TextView tvFans;
    @Bind(R.id.tv_cared_me)
    TextView tvCaredMe;
    @Bind(R.id.iv_tab_bottom_line)
    ImageView ivTabBottomLine;
    @Bind(R.id.vp_fragment_container)
    ViewPager vpFragmentContainer;

    /**
     * Indicator width in pixels; every animation offset is derived from it.
     */
    private int bmpW;   // 动画图片宽度
    private ArrayList<Fragment> fragmentArrayList;
    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_activity_fans;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initListeners();
        initAnim();
        initFragment();
        initViewPager();
    }

    @Override
    protected FansActivityPresenter createPresenter() {
        return new FansActivityPresenter();
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        vpFragmentContainer.setAdapter(new MFragmentPagerAdapter(fragmentManager, fragmentArrayList));
        vpFragmentContainer.setOffscreenPageLimit(0);
        vpFragmentContainer.setCurrentItem(0);
        // Page 0 is highlighted by hand because the change listener is attached only afterwards,
        // so setCurrentItem(0) gives no onPageSelected call here.
        resetTextViewTextColor();
        tvFans.setTextColor(getResources().getColor(R.color.text_black));

        vpFragmentContainer.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    private void initListeners() {
        tvFans.setOnClickListener(new MyOnClickListener(0));
        tvCaredMe.setOnClickListener(new MyOnClickListener(1));
    }

    /**
     * 初始化动画效果
     */
    private void initAnim() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division of the screen width, e.g. 1080 px gives 270 and 1081 px also gives 270;
        // the indicator's rest offsets are then bmpW/2 = 135 for the first page and 2*bmpW +
        // bmpW/2 = 675 for the second.
        this.bmpW = displayMetrics.widthPixels / 4;  // 动画的图片宽度=分屏宽度 【此处分四屏】
        setBmpW(ivTabBottomLine, bmpW);              // 设定动画图片显示宽度

        // 设置默认第一屏动画:初始化移动一半
        TranslateAnimation animation = new TranslateAnimation(0, bmpW / 2, 0, 0);
        // The start animation moves from 0 to bmpW/2, the same end point that page 0 uses in
        // onPageSelected.
        animation.setFillAfter(true);
        animation.setDuration(300);
        ivTabBottomLine.startAnimation(animation);
    }

    /**
     * 生成Fragment
     */
    private void initFragment() {
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(FansAndCaredMePeopleFragment.newInstance(1));
        fragmentArrayList.add(FansAndCaredMePeopleFragment.newInstance(2));
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * viewpager改变监听事件
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Each case animates from the other page's rest offset to its own, e.g. with bmpW 270
            // page 1 runs from 135 to 675 and page 0 runs back from 675 to 135.
            Animation animation = null;
            switch (position) {
                case 0:
                    animation = new TranslateAnimation(bmpW * 2 + bmpW / 2, bmpW / 2, 0, 0);
                    resetTextViewTextColor();
                    tvFans.setTextColor(getResources().getColor(R.color.text_black));
                    break;
                case 1:
                    animation = new TranslateAnimation(bmpW / 2, bmpW * 2 + bmpW / 2, 0, 0);
                    resetTextViewTextColor();
                    tvCaredMe.setTextColor(getResources().getColor(R.color.text_black));
                    break;
                default:
                    break;
            }

            // A TranslateAnimation does not move the view's layout, so without fillAfter the
            // indicator would jump back to offset 0 when the animation ends.
            animation.setFillAfter(true);/* True:图片停在动画结束位置 */
            animation.setDuration(300);
            ivTabBottomLine.startAnimation(animation);

        }
    }

    public class MyOnClickListener implements View.OnClickListener {
        /**
         * Page the label switches to: 0 for tvFans, 1 for tvCaredMe.
         */
        private int index = 0;

        public MyOnClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Changing the page goes through onPageSelected, so clicks and swipes share the same
            // indicator and color update.
            vpFragmentContainer.setCurrentItem(index);
        }
    }

    @OnClick(R.id.ll_back_btn)
    public void onViewClicked() {
        finish();
    }

    private void setBmpW(ImageView ivTabBottomLine, int bmpW) {
        // Replaces the indicator's layout params with LinearLayout params whose width is bmpW and
        // whose height fills the parent, with all margins at zero.
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        para.width = bmpW;
        para.setMargins(0, 0, 0, 0);
        ivTabBottomLine.setLayoutParams(para);
    }

    private void resetTextViewTextColor() {
        // Both labels go gray first, and the caller then turns the selected one black.
        tvFans.setTextColor(getResources().getColor(R.color.text_gray));
        tvCaredMe.setTextColor(getResources().getColor(R.color.text_gray));
    }
}

/*
 * Shows the user's coupons in three swipeable pages, each a CouponStatusFragment, under a strip of
 * three labels with a sliding underline. init builds the title bar, sizes the underline to a third
 * of the screen, fills the ViewPager and highlights the first label. Tapping a label only moves
 * the pager through MyOnClickListener. MyOnPageChangeListener then recolors the labels and slides
 * the underline, using currIndex as shared state to know where the underline starts.
 */
package com.bm.zebralife.view.usercenter.mycoupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.MFragmentPagerAdapter;
import com.bm.zebralife.interfaces.usercenter.mycoupon.MyCouponActivityView;
import com.bm.zebralife.presenter.usercenter.mycoupon.MyCouponActivityPresenter;
import com.bm.zebralife.view.coupon.CouponListActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;

import java.util.ArrayList;

public class MyCouponActivity extends BaseActivity<MyCouponActivityView, MyCouponActivityPresenter>
    implements MyCouponActivityView {

  /**
   * Builds a plain explicit intent; this screen reads no extras.
   */
  public static Intent getLunchIntent(Context context) {
    return new Intent(context, MyCouponActivity.class);
  }
  @Bind(R.id.title)
  TitleBarSimple title;
  @Bind(R.id.tv_all)
  TextView tvAll;
  @Bind(R.id.tv_wait_use)
  TextView tvWaitUse;
  @Bind(R.id.tv_finished)
  TextView tvFinished;
  @Bind(R.id.iv_tab_bottom_line)
  ImageView ivTabBottomLine;
  @Bind(R.id.vp_fragment_container)
  ViewPager vpFragmentContainer;

  private int bmpW;// 动画图片宽度
  /**
   * Left offsets in pixels of each tab's underline, as multiples of bmpW set in init; a
   * 1080-px-wide screen gives 360 for tab one and 720 for tab two.
   */
  private int position_one;
  private int position_two;
  private int position_three;
  private int position_zero = 0;
  /**
   * onPageSelected reads this as the animation's starting tab before overwriting it with the new
   * page.
   */
  private int currIndex = 0;// 当前页卡编号

  /**
   * The list index is the pager page, so the order must line up with the labels' click indexes 0,
   * 1 and 2.
   */
  private ArrayList<Fragment> fragmentArrayList;
  private FragmentManager fragmentManager;

  @Override
  protected void init(Bundle savedInstanceState) {
    title.setTitle("我的卡券");
    title.setOnLeftClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    }, R.mipmap.back_black, "", 0);
    title.setOnRightClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The right-hand buy button opens CouponListActivity with a plain startActivity, so no
        // result comes back to this screen.
        startActivity(new Intent(getViewContext(), CouponListActivity.class));
      }
    }, 0, "购买", 0);

    tvAll.setOnClickListener(new MyOnClickListener(0));
    tvWaitUse.setOnClickListener(new MyOnClickListener(1));
    tvFinished.setOnClickListener(new MyOnClickListener(2));

    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    // Integer division: 1080 px gives 360 per tab, and a remainder such as 1081 → 360 leaves a
    // pixel uncovered at the right edge.
    bmpW = dm.widthPixels / 3;
    setBmpW(ivTabBottomLine, bmpW);

    position_one = bmpW;
    position_two = bmpW * 2;
    position_three = bmpW * 3;

    //向容器中添加 fragment
    fragmentArrayList = new ArrayList<>();
    // Pages 0, 1 and 2 get arguments 0, 2 and 3, so the argument is not the page index; reordering
    // tabs means moving these values with them.
    CouponStatusFragment couponStatusFragment0 = CouponStatusFragment.newInstance(0);
    CouponStatusFragment couponStatusFragment1 = CouponStatusFragment.newInstance(2);
    CouponStatusFragment couponStatusFragment2 = CouponStatusFragment.newInstance(3);
    fragmentArrayList.add(couponStatusFragment0);
    fragmentArrayList.add(couponStatusFragment1);
    fragmentArrayList.add(couponStatusFragment2);
    fragmentManager = getSupportFragmentManager();
    vpFragmentContainer.setAdapter(new MFragmentPagerAdapter(fragmentManager, fragmentArrayList));
    vpFragmentContainer.setOffscreenPageLimit(0);
    vpFragmentContainer.setCurrentItem(0);
    // The page-change listener is attached only afterwards, so the starting tab's black label is
    // set by hand here rather than through onPageSelected.
    resetTextViewTextColor();
    tvAll.setTextColor(getResources().getColor(R.color.text_black));
    vpFragmentContainer.setOnPageChangeListener(new MyOnPageChangeListener());
  }

  @Override
  protected MyCouponActivityPresenter createPresenter() {
    return new MyCouponActivityPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.usercenter_mycoupon_activity_my_coupon;
  }

  // 设置下划线（即动画滑动条）的宽度为屏幕的1/3
  private void setBmpW(ImageView imageView, int width) {
    // New params replace whatever the layout declared; the WRAP_CONTENT width is overwritten at
    // once, and the params assume the underline sits in a LinearLayout.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    params.width = width;
    params.setMargins(0, 0, 0, 0);
    imageView.setLayoutParams(params);
  }

  // 重置为灰色
  private void resetTextViewTextColor() {
    tvAll.setTextColor(getResources().getColor(R.color.text_gray));
    tvWaitUse.setTextColor(getResources().getColor(R.color.text_gray));
    tvFinished.setTextColor(getResources().getColor(R.color.text_gray));
  }

  /**
   * Each label gets its own instance holding its page index; it only changes the pager's page,
   * leaving label colors and the underline to onPageSelected.
   */
  public class MyOnClickListener implements View.OnClickListener {

    private int index = 0;

    public MyOnClickListener(int i) {
      index = i;
    }

    @Override
    public void onClick(View v) {
      vpFragmentContainer.setCurrentItem(index);
    }
  }

  public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Each branch animates from the previous tab's offset (currIndex) to the new tab's offset,
     * then greys all labels and blackens the selected one; going from tab 0 to tab 2 on a 1080-px
     * screen translates from 0 to 720 px.
     */
    @Override
    public void onPageSelected(int arg0) {

      Animation animation = null;
      switch (arg0) {
        case 0:
          if (currIndex == 1) {
            animation = new TranslateAnimation(position_one, 0, 0, 0);
            resetTextViewTextColor();
            tvAll.setTextColor(getResources().getColor(R.color.text_black));
          } else if (currIndex == 2) {
            animation = new TranslateAnimation(position_two, 0, 0, 0);
            resetTextViewTextColor();
            tvAll.setTextColor(getResources().getColor(R.color.text_black));
          }
          break;
        case 1:
          if (currIndex == 0) {
            animation = new TranslateAnimation(position_zero, position_one, 0, 0);
            resetTextViewTextColor();
            tvWaitUse.setTextColor(getResources().getColor(R.color.text_black));
          } else if (currIndex == 2) {
            animation = new TranslateAnimation(position_two, position_one, 0, 0);
            resetTextViewTextColor();
            tvWaitUse.setTextColor(getResources().getColor(R.color.text_black));
          }
          break;
        case 2:
          if (currIndex == 0) {
            animation = new TranslateAnimation(position_zero, position_two, 0, 0);
            resetTextViewTextColor();
            tvFinished.setTextColor(getResources().getColor(R.color.text_black));
          } else if (currIndex == 1) {
            animation = new TranslateAnimation(position_one, position_two, 0, 0);
            resetTextViewTextColor();
            tvFinished.setTextColor(getResources().getColor(R.color.text_black));
          }
          break;
      }

      // Updated only after the switch, because the branches read it as the starting tab.
      currIndex = arg0;
      // The underline's real layout position never changes; fillAfter keeps it drawn at the end
      // offset, which is why each animation starts from the previous tab's offset rather than from
      // zero.
      animation.setFillAfter(true);

      animation.setDuration(300);
      ivTabBottomLine.startAnimation(animation); // 启动动画效果
    }

  }

}

/*
 * Shows three task-status lists in a swipeable pager under a row of three tab labels, with an
 * underline image that slides to the chosen tab. init sizes the underline to a third of the screen
 * width, builds one TaskStatusFragment per status 0, 1 and 2, and makes a tap on each label switch
 * the pager page. Page changes reach MyOnPageChangeListener, which treats currIndex as the
 * previous page, picks the underline's start and end x, recolours the labels and then stores the
 * new page. The pixel positions and currIndex are shared state that init must set before any page
 * change arrives.
 */
package com.bm.zebralife.view.usercenter.mytask;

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
import com.bm.zebralife.presenter.usercenter.myorder.MyOrderActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;

import java.util.ArrayList;

public class MyTaskActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_received)
    TextView tvReceived;
    @Bind(R.id.tv_doing)
    TextView tvDoing;
    @Bind(R.id.tv_finished)
    TextView tvFinished;
    @Bind(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @Bind(R.id.iv_tab_bottom_line)
    ImageView ivTabBottomLine;
    @Bind(R.id.vp_task_fragment_container)
    ViewPager vpTaskFragmentContainer;
    private int offset = 0;                   //动画图片偏移量
    /**
     * Index of the page selected last; onPageSelected compares the new page against it to choose
     * the underline's start x, then overwrites it.
     */
    private int currIndex = 0;                 // 当前页卡编号
    private int bmpW;                         // 动画图片宽度
    /**
     * Multiples of bmpW: on a 1080 px wide screen bmpW is 360, so position_one is 360,
     * position_two 720 and position_three 1080; they serve as x offsets from the underline's
     * laid-out spot when animating.
     */
    private int position_one, position_two, position_three;    //底部线在各页卡的位置

    private ArrayList<Fragment> fragmentArrayList;   //预加载Fragment
    private FragmentManager fragmentManager;          //Fragment管理器

    /**
     * Builds the intent callers pass to startActivity to open this screen; it carries no extras.
     */
    public static Intent getLunchIntent(Context context) {
        return new Intent(context, MyTaskActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_mytask_activity_my_task;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("我的任务");
        // The title bar's left button only closes this screen.
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        // A tap on a label only moves the pager to that index; the underline and the colours then
        // change through onPageSelected, not in the click handler.
        tvReceived.setOnClickListener(new MyOnClickListener(0));
        tvDoing.setOnClickListener(new MyOnClickListener(1));
        tvFinished.setOnClickListener(new MyOnClickListener(2));
        //获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Integer division, so a 1080 px screen gives 360 px per tab and a 1081 px screen still
        // gives 360.
        bmpW = screenW / 3;
        //设置按钮底部线宽度
        setBmpW(ivTabBottomLine, bmpW);
        //设置按钮底部条的初始位置
        offset = 0;
        position_one = bmpW;
        position_two = position_one * 2;
        position_three = position_one * 3;
        //初始化fragmengArray
        fragmentArrayList = new ArrayList<>();
        // Each fragment's list position equals the status it is given, so page index, tab index
        // and status number are the same value.
        fragmentArrayList.add(TaskStatusFragment.newInstance(0));
        fragmentArrayList.add(TaskStatusFragment.newInstance(1));
        fragmentArrayList.add(TaskStatusFragment.newInstance(2));

        fragmentManager = getSupportFragmentManager();
        MFragmentPagerAdapter adapter = new MFragmentPagerAdapter(fragmentManager,
                fragmentArrayList);
        vpTaskFragmentContainer.setAdapter(adapter);
        vpTaskFragmentContainer.setOffscreenPageLimit(0);
        vpTaskFragmentContainer.setCurrentItem(0);
        // 把首页选项卡字体设为黑色
        resetTextViewTextColor();
        tvReceived.setTextColor(getResources().getColor(R.color.text_black));
        vpTaskFragmentContainer.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    protected MyOrderActivityPresenter createPresenter() {
        return new MyOrderActivityPresenter();
    }

    /**
     * Replaces the underline's layout params with new LinearLayout params of the given width and
     * full parent height; this params type fits a parent that is a LinearLayout.
     */
    private void setBmpW(ImageView v, int bmpW) {
        LinearLayout.LayoutParams para;
        para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        para.width = bmpW;
        para.setMargins(0, 0, 0, 0);
        v.setLayoutParams(para);
    }

    /**
     * 头标点击监听
     */
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * Page index this listener moves the pager to, fixed when the listener is built.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            vpTaskFragmentContainer.setCurrentItem(index);
        }

    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Start and end x are the old and new tab positions: moving from page 0 to page 2
            // translates from offset 0 to position_two, two tab widths to the right. All three
            // labels are reset to gray, then the label for the new page turns black.
            Animation animation = null;
            switch (arg0) {
                case 0:
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, 0, 0, 0);
                        resetTextViewTextColor();
                        tvReceived.setTextColor(getResources().getColor(R.color.text_black));

                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, 0, 0, 0);
                        resetTextViewTextColor();
                        tvReceived.setTextColor(getResources().getColor(R.color.text_black));

                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(position_three, 0, 0, 0);
                        resetTextViewTextColor();
                        tvReceived.setTextColor(getResources().getColor(R.color.text_black));

                    }
                    break;
                case 1:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_one, 0, 0);
                        resetTextViewTextColor();
                        tvDoing.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, position_one, 0, 0);
                        resetTextViewTextColor();
                        tvDoing.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(position_three, position_one, 0, 0);
                        resetTextViewTextColor();
                        tvDoing.setTextColor(getResources().getColor(R.color.text_black));
                    }
                    break;
                case 2:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_two, 0, 0);
                        resetTextViewTextColor();
                        tvFinished.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, position_two, 0, 0);
                        resetTextViewTextColor();
                        tvFinished.setTextColor(getResources().getColor(R.color.text_black));
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(position_three, position_two, 0, 0);
                        resetTextViewTextColor();
                        tvFinished.setTextColor(getResources().getColor(R.color.text_black));
                    }
                    break;
            }
            // Stored after the switch so each case above still sees the previous page.
            currIndex = arg0;
            // A view animation does not move the view's layout position, so fill-after is what
            // keeps the underline drawn at the end x. The next animation therefore starts from the
            // old tab's position rather than from 0.
            animation.setFillAfter(true);//True:图片停在动画结束位置
            animation.setDuration(300);
            ivTabBottomLine.startAnimation(animation);
        }
    }

    /**
     * 设置全部按钮字体颜色为灰色
     */
    private void resetTextViewTextColor() {
        // Called before each black highlight, so only the label set right after it ends up black.
        tvReceived.setTextColor(getResources().getColor(R.color.text_gray));
        tvDoing.setTextColor(getResources().getColor(R.color.text_gray));
        tvFinished.setTextColor(getResources().getColor(R.color.text_gray));

    }
}

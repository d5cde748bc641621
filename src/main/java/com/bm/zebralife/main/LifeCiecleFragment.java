/*
 * Hosts the life-circle screen: a four-page ViewPager (hot, topic, care and published forum lists)
 * under a row of four tab labels and a sliding underline image, plus a title bar whose left and
 * right buttons open search and publish screens. onCreateView caches the hosting activity,
 * findViews sizes the underline from the screen width and wires the tabs and pager, and init
 * attaches the title-bar buttons, so findViews needs onCreateView first and init needs findViews
 * first. Tab clicks only ask the pager to change page; the page-change listener then recolours the
 * tabs, slides the underline and updates currIndex, the one piece of shared selection state. Pages
 * 2 and 3 are gated by AuthorityContext's showPersonCenter check, both on click and on swipe.
 */
package com.bm.zebralife.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseFragment;
import com.bm.zebralife.activity.adapter.ForumFragmentPagerAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.main.circle.CareForumFragment;
import com.bm.zebralife.main.circle.ForumSearchActivity;
import com.bm.zebralife.main.circle.HotForumFragment;
import com.bm.zebralife.main.circle.PublishForumActivity;
import com.bm.zebralife.main.circle.PublishedForumFragment;
import com.bm.zebralife.main.circle.TopicForumFragment;
import com.bm.zebralife.views.TitleBar;

import java.util.ArrayList;

/**
 * Description : 生活圈
 */
public class LifeCiecleFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cached in onCreateView; InitWidth, the click handlers and the authority checks all read it,
     * so none of them may run before onCreateView.
     */
    private Activity mActivity;
    /**
     * The same object as mActivity cast to MainActivity, so this fragment must be hosted by
     * MainActivity or onCreateView throws ClassCastException; it supplies the support
     * FragmentManager for the pager adapter.
     */
    private MainActivity mainActivity;

    private TitleBar navbar_fragment_forum;

    private TextView tvTabActivity, tvTabGroups, tvTabFriends, tvTabChat;

    private ViewPager mPager;

    private ArrayList<Fragment> fragmentsList;

    private ImageView ivBottomLine;

    /**
     * Must always equal the page whose tab is coloured main, because onPageSelected darkens only
     * the tab at currIndex before highlighting the new one.
     */
    private int currIndex = 0;// 当前页卡编号
    /**
     * Read from the ImageView's layout params in InitWidth, so it is the width declared in the
     * layout rather than a measured width.
     */
    private int bottomLineWidth;// 底部横线图片宽度

    /**
     * position_one is a quarter of the screen width in pixels; position_two and position_three are
     * its double and triple, used as the underline's x deltas for tabs 1 to 3.
     */
    private int position_one;// 页卡1 ——>页卡2 偏移量
    private int position_two;// 页卡1 ——>页卡3 偏移量

    private int position_three;// 页卡1 ——>页卡4 偏移量

    /**
     * Left margin that centres the underline inside the first quarter-width tab; also the start x
     * of the slide when leaving tab 0.
     */
    private int offset = 0;

    private boolean isRefresh = false;//是否需要刷新

    private Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mActivity = getActivity();
        mainActivity = (MainActivity) mActivity;
        return inflater.inflate(R.layout.fragment_circle, container, false);
    }

    @Override
    protected void findViews(View view) {
        // Cached for the tab colour lookups in onPageSelected.
        resources = getResources();
        navbar_fragment_forum = (TitleBar) view.findViewById(R.id.navbar_fragment_forum);

        // InitWidth reads mActivity's window metrics, so onCreateView must already have run.
        InitWidth(view);
        InitTextView(view);
        InitViewPager(view);

    }

    @Override
    protected void init() {
        // onClick below expects these clicks to arrive with the ids ll_title_left_btn and
        // ll_title_right_btn.
        navbar_fragment_forum.setLeftClickListener(this, R.drawable.img_coupon_search);
        navbar_fragment_forum.setRightClickListener(this, R.drawable.img_forum_publish);
    }

    @Override
    protected void addListeners() {

    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_title_left_btn:  // 搜索
                intent = new Intent(mActivity, ForumSearchActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.ll_title_right_btn: // 发布
                // The publish screen opens only when showPersonCenter returns true; otherwise the
                // click does nothing here.
                if (AuthorityContext.getContext().showPersonCenter(mActivity)) {
                    intent = new Intent(mActivity, PublishForumActivity.class);
                    mActivity.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化动画
     */
    private void InitWidth(View view) {
        ivBottomLine = (ImageView) view.findViewById(R.id.iv_bottom_line);
        bottomLineWidth = ivBottomLine.getLayoutParams().width;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivBottomLine.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Example: screenW 1080 and bottomLineWidth 100 give (270 - 100) / 2 = 85, so the line
        // sits 85 px into the first 270 px tab, centred; the int cast drops any half pixel.
        offset = (int) ((screenW / 4.0 - bottomLineWidth) / 2);
        lp.leftMargin = offset;
        ivBottomLine.setLayoutParams(lp);
        // Dividing by 4.0 keeps the fraction until the cast; with screenW 1080 the three positions
        // are 270, 540 and 810.
        position_one = (int) (screenW / 4.0);
        position_two = position_one * 2;
        position_three = position_one * 3;
    }

    private void InitTextView(View view) {
        tvTabActivity = (TextView) view.findViewById(R.id.tv_tab_activity);
        tvTabGroups = (TextView) view.findViewById(R.id.tv_tab_groups);
        tvTabFriends = (TextView) view.findViewById(R.id.tv_tab_friends);
        tvTabChat = (TextView) view.findViewById(R.id.tv_tab_chat);

        // Tab indices 0 to 3 must match the order in which InitViewPager adds pages to
        // fragmentsList.
        tvTabActivity.setOnClickListener(new MyOnClickListener(0));
        tvTabGroups.setOnClickListener(new MyOnClickListener(1));
        tvTabFriends.setOnClickListener(new MyOnClickListener(2));
        tvTabChat.setOnClickListener(new MyOnClickListener(3));
    }

    private void InitViewPager(View view) {
        // The offscreen limit set next keeps all four page fragments alive (three neighbours would
        // already cover every page), so switching tabs does not rebuild them.
        mPager = (ViewPager) view.findViewById(R.id.vPager);
        // 设置缓存的页面数量
        mPager.setOffscreenPageLimit(4);

        fragmentsList = new ArrayList<Fragment>();
        Fragment hotForumFrament = new HotForumFragment();
        Fragment topicFragment = new TopicForumFragment();
        Fragment focusFragment = new CareForumFragment();
        Fragment publishFragment = new PublishedForumFragment();

        // List order fixes the page indices: hot 0, topic 1, care 2, published 3.
        fragmentsList.add(hotForumFrament);
        fragmentsList.add(topicFragment);
        fragmentsList.add(focusFragment);
        fragmentsList.add(publishFragment);

        mPager.setAdapter(new ForumFragmentPagerAdapter(mainActivity.getSupportFragmentManager(), fragmentsList));
        mPager.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so the initial selection fires no
        // onPageSelected; currIndex starts at 0 to match.
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Holds the tab index it was built with and only moves the pager; recolouring and the
     * underline are left to MyOnPageChangeListener.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Tabs 2 and 3 move only when showPersonCenter returns true; tabs 0 and 1 always move.
            if (index == 2 || index == 3) {
                if (AuthorityContext.getContext().showPersonCenter(mActivity)) {
                    mPager.setCurrentItem(index);
                }
            } else {
                mPager.setCurrentItem(index);
            }
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int pPosition) {
            Animation animation = null;
            // Each case darkens only the tab at currIndex, highlights the new tab and slides the
            // line from the old tab's position to the new one; x values are deltas from the line's
            // laid-out position.
            switch (pPosition) {
                case 0: // 热
                    // If currIndex is already 0, no branch matches, the animation stays null and
                    // only the highlight colour is applied again.
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, 0, 0, 0);
                        tvTabGroups.setTextColor(resources.getColor(R.color.dark));
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, 0, 0, 0);
                        tvTabFriends.setTextColor(resources.getColor(R.color.dark));
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(position_three, 0, 0, 0);
                        tvTabChat.setTextColor(resources.getColor(R.color.dark));
                    }
                    tvTabActivity.setTextColor(resources.getColor(R.color.main));
                    currIndex = 0;
                    break;
                case 1: // 主题
                    if (currIndex == 0) {
                        // Leaving tab 0 starts from offset rather than 0; with the figures above
                        // the line slides from 85 to 270.
                        animation = new TranslateAnimation(offset, position_one, 0, 0);
                        tvTabActivity.setTextColor(resources.getColor(R.color.dark));
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, position_one, 0, 0);
                        tvTabFriends.setTextColor(resources.getColor(R.color.dark));
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(position_three, position_one, 0, 0);
                        tvTabChat.setTextColor(resources.getColor(R.color.dark));
                    }
                    tvTabGroups.setTextColor(resources.getColor(R.color.main));
                    currIndex = 1;
                    break;
                case 2: // 关注
                    // A swipe reaches this page without going through the tab click check, so the
                    // check is repeated here.
                    if (AuthorityContext.getContext().showPersonCenter(mActivity)) {
                        if (currIndex == 0) {
                            animation = new TranslateAnimation(offset, position_two, 0, 0);
                            tvTabActivity.setTextColor(resources.getColor(R.color.dark));
                        } else if (currIndex == 1) {
                            animation = new TranslateAnimation(position_one, position_two, 0, 0);
                            tvTabGroups.setTextColor(resources.getColor(R.color.dark));
                        } else if (currIndex == 3) {
                            animation = new TranslateAnimation(position_three, position_two, 0, 0);
                            tvTabChat.setTextColor(resources.getColor(R.color.dark));
                        }
                        tvTabFriends.setTextColor(resources.getColor(R.color.main));
                        currIndex = 2;
                    } else {
                        // Moves the pager back to the previous page; when that page is reported as
                        // selected, pPosition equals currIndex, no branch matches, nothing slides
                        // and currIndex keeps its value. Example: on page 1, a refused swipe to 2
                        // calls setCurrentItem(1), which only recolours tab 1.
                        mPager.setCurrentItem(currIndex);
                    }
                    break;
                case 3: // 发布
                    if (AuthorityContext.getContext().showPersonCenter(mActivity)) {
                        if (currIndex == 0) {
                            animation = new TranslateAnimation(offset, position_three, 0, 0);
                            tvTabActivity.setTextColor(resources.getColor(R.color.dark));
                        } else if (currIndex == 1) {
                            animation = new TranslateAnimation(position_one, position_three, 0, 0);
                            tvTabGroups.setTextColor(resources.getColor(R.color.dark));
                        } else if (currIndex == 2) {
                            animation = new TranslateAnimation(position_two, position_three, 0, 0);
                            tvTabFriends.setTextColor(resources.getColor(R.color.dark));
                        }
                        tvTabChat.setTextColor(resources.getColor(R.color.main));
                        currIndex = 3;
                    } else {
                        mPager.setCurrentItem(currIndex);
                    }
                    break;
            }

            // Null whenever the selected page equals currIndex or a showPersonCenter check
            // returned false.
            if (animation != null) {
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(300);
                ivBottomLine.startAnimation(animation);
            }
        }

        /**
         * Only selection changes matter here; scroll progress and scroll state are ignored.
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }
}

/*
 * Main screen: a bottom bar of five menu items (home, coupon, forum, buy, mine) swaps the matching
 * fragment into R.id.realtabcontent through a FragmentController, recolours the bar, and handles a
 * double-press-to-exit back key. onCreate inflates the layout and then calls findViews, init and
 * addListeners in that order. findViews creates the presenter and controller, shows MainFragment
 * as the home tab and wires the five menu clicks. currentIndex is the shared selection state:
 * onClick ignores taps on the current item, derives the transition direction from the old and new
 * index, and posts an EventBus event when it enters the forum or buy tab.
 */
package com.bm.zebralife.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.corelibs.AppManager;
import com.bm.corelibs.utils.FragmentController;
import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.main.MainPresenter;
import com.ypy.eventbus.EventBus;

/**
 * Description : app的主界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
        PresenterCallBack {

    /**
     * Menu indices 0 to 4; they match the positions in fragmentTags, the values onClick stores in
     * currentIndex and the cases of setSelectedBackground.
     */
    public static final int LL_MENU_HOMEPAGE = 0;
    public static final int LL_MENU_COUPON = 1;
    public static final int LL_MENU_FORUM = 2;
    public static final int LL_MENU_BUY = 3;
    public static final int LL_MENU_MINE = 4;


    /**
     * onClick's flag_animation takes these values: 0 when moving to a higher index, 1 when moving
     * to a lower one.
     */
    public static final int ANIMATION_NEXT = 0;//下一个fragment动画
    public static final int ANIMATION_BACK = 1;//上一个fragment动画

    /**
     * Set in findViews to the same support FragmentManager that is passed to the
     * FragmentController.
     */
    public FragmentManager fragmentManager;
    private View view;

    /**
     * Created in findViews with this activity, which implements PresenterCallBack.
     */
    private MainPresenter Presenter;
    /**
     * Tag order follows the LL_MENU_ indices, so fragmentTags[i] pairs with menu item i in every
     * branch of onClick.
     */
    private String[] fragmentTags = {"fragment_home_page", "fragment_coupon", "fragment_forum", "fragment_zebra_go", "fragment_mine"};
    private FragmentController mFragmentController;
    private LinearLayout ll_menu_homepage, ll_menu_coupon, ll_menu_forum, ll_menu_buy, ll_menu_mine;
    private ImageView iv_menu_homepage, iv_menu_coupon, iv_menu_forum, iv_menu_buy, iv_menu_mine;
    private TextView tv_menu_homepage, tv_menu_coupon, tv_menu_forum, tv_menu_buy, tv_menu_mine;

    /**
     * 0 or 1, passed to FragmentController.add as the transition for the next fragment swap.
     */
    private int flag_animation = 0;//fragment动画标识
    /**
     * Starts at 0 because findViews shows the home fragment first; each branch of onClick updates
     * it before switching.
     */
    private int currentIndex = 0;//当前fragment的Index

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into a kept reference rather than passing the layout id, so the root view stays
        // reachable through the view field.
        view = getLayoutInflater().inflate(R.layout.activity_main, null);
        setContentView(view);
        // findViews must run first: it creates mFragmentController and the menu views that onClick
        // and setSelectedBackground use.
        findViews();
        init();
        addListeners();
    }

    @Override
    public void findViews() {
        Presenter = new MainPresenter(this);
        fragmentManager = getSupportFragmentManager();
        mFragmentController = new FragmentController(
                getSupportFragmentManager(), R.id.realtabcontent, fragmentTags);
        // The three-argument add, with no animation flag, shows MainFragment as the starting page,
        // matching currentIndex 0.
        mFragmentController.add(MainFragment.class, fragmentTags[0], null);

        ll_menu_homepage = (LinearLayout) findViewById(R.id.ll_menu_homepage);
        iv_menu_homepage = (ImageView) findViewById(R.id.iv_menu_homepage);
        tv_menu_homepage = (TextView) findViewById(R.id.tv_menu_homepage);
        // Each of the five items sends its click to onClick, which switches on the LinearLayout
        // id.
        ll_menu_homepage.setOnClickListener(this);

        ll_menu_coupon = (LinearLayout) findViewById(R.id.ll_menu_coupon);
        iv_menu_coupon = (ImageView) findViewById(R.id.iv_menu_coupon);
        tv_menu_coupon = (TextView) findViewById(R.id.tv_menu_coupon);
        ll_menu_coupon.setOnClickListener(this);

        ll_menu_forum = (LinearLayout) findViewById(R.id.ll_menu_forum);
        iv_menu_forum = (ImageView) findViewById(R.id.iv_menu_forum);
        tv_menu_forum = (TextView) findViewById(R.id.tv_menu_forum);
        ll_menu_forum.setOnClickListener(this);

        ll_menu_buy = (LinearLayout) findViewById(R.id.ll_menu_buy);
        iv_menu_buy = (ImageView) findViewById(R.id.iv_menu_buy);
        tv_menu_buy = (TextView) findViewById(R.id.tv_menu_buy);
        ll_menu_buy.setOnClickListener(this);

        ll_menu_mine = (LinearLayout) findViewById(R.id.ll_menu_mine);
        iv_menu_mine = (ImageView) findViewById(R.id.iv_menu_mine);
        tv_menu_mine = (TextView) findViewById(R.id.tv_menu_mine);
        ll_menu_mine.setOnClickListener(this);

    }

    @Override
    public void init() {

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_menu_homepage:
                // A tap on the item that is already selected does nothing, so the fragment is not
                // added again and no event is posted again.
                if (currentIndex != 0) {
                    // Inside this branch currentIndex is 1 to 4, so the flag is always 1, a back
                    // transition.
                    flag_animation = currentIndex > 0 ? 1 : 0;
                    currentIndex = 0;
                    mFragmentController.add(MainFragment.class, fragmentTags[0],
                            null, flag_animation);
                    setSelectedBackground(LL_MENU_HOMEPAGE);
                }
                break;
            case R.id.ll_menu_coupon:
                if (currentIndex != 1) {
                    // Example: from buy (3), 3 > 1 gives 1, a back transition; from home (0) it
                    // gives 0, a forward one.
                    flag_animation = currentIndex > 1 ? 1 : 0;
                    currentIndex = 1;
                    mFragmentController.add(CouponFragment.class, fragmentTags[1],
                            null, flag_animation);
                    setSelectedBackground(LL_MENU_COUPON);
                }
                break;
            case R.id.ll_menu_forum:
                if (currentIndex != 2) {
                    flag_animation = currentIndex > 2 ? 1 : 0;
                    currentIndex = 2;
                    mFragmentController.add(LifeCiecleFragment.class, fragmentTags[2],
                            null, flag_animation);
                    setSelectedBackground(LL_MENU_FORUM);
                    // Posted on the default EventBus after the forum fragment is added, keyed
                    // "hot_forum_adv" with an empty value, for whatever subscribers are
                    // registered.
                    EventBusBean bean = new EventBusBean("hot_forum_adv", "");
                    EventBus.getDefault().post(bean);

                }
                break;
            case R.id.ll_menu_buy:
                if (currentIndex != 3) {
                    flag_animation = currentIndex > 3 ? 1 : 0;
                    currentIndex = 3;
                    mFragmentController.add(ZebraBuyFragment.class, fragmentTags[3],
                            null, flag_animation);
                    setSelectedBackground(LL_MENU_BUY);
                    // The same pattern for the buy tab, keyed "zebra_buy_adv".
                    EventBusBean beanBuy = new EventBusBean("zebra_buy_adv", "");
                    EventBus.getDefault().post(beanBuy);
                }
                break;
            case R.id.ll_menu_mine:
                if (currentIndex != 4) {
                    // No index is above 4, so reaching mine is always a forward (0) transition.
                    flag_animation = currentIndex > 4 ? 1 : 0;
                    currentIndex = 4;
                    mFragmentController.add(UserCenterFragment.class, fragmentTags[4],
                            null, flag_animation);
                    setSelectedBackground(LL_MENU_MINE);
                }
                break;
        }
    }


    /**
     * 设置选中状态
     */
    private void setSelectedBackground(int index) {
        // Each case gives exactly one item its selected icon and the main colour and the other
        // four their unselected icons and dark, so adding a menu item means editing every case.
        switch (index) {
            case LL_MENU_HOMEPAGE:
                iv_menu_homepage.setImageResource(R.drawable.img_home);
                tv_menu_homepage.setTextColor(getResources().getColor(R.color.main));
                iv_menu_coupon.setImageResource(R.drawable.img_coupon_noselected);
                tv_menu_coupon.setTextColor(getResources().getColor(R.color.dark));
                iv_menu_forum.setImageResource(R.drawable.img_forum_noselected);
                tv_menu_forum.setTextColor(getResources().getColor(R.color.dark));
                iv_menu_buy.setImageResource(R.drawable.img_zebra_noselected);
                tv_menu_buy.setTextColor(getResources().getColor(R.color.dark));
                iv_menu_mine.setImageResource(R.drawable.img_mime_noselected);
                tv_menu_mine.setTextColor(getResources().getColor(R.color.dark));
                break;
            case LL_MENU_COUPON:
                iv_menu_coupon.setImageResource(R.drawable.img_coupon);
                tv_menu_coupon.setTextColor(getResources().getColor(R.color.main));
                iv_menu_homepage.setImageResource(R.drawable.img_home_noselected);
                tv_menu_homepage.setTextColor(getResources().getColor(R.color.dark));
                iv_menu_forum.setImageResource(R.drawable.img_forum_noselected);
                tv_menu_forum.setTextColor(getResources().getColor(R.color.dark));
                iv_menu_buy.setImageResource(R.drawable.img_zebra_noselected);
                tv_menu_buy.setTextColor(getResources().getColor(R.color.dark));
                iv_menu_mine.setImageResource(R.drawable.img_mime_noselected);
                tv_menu_mine.setTextColor(getResources().getColor(R.color.dark));
                break;
            case LL_MENU_FORUM:
                iv_menu_coupon.setImageResource(R.drawable.img_coupon_noselected);
                tv_menu_coupon.setTextColor(getResources().getColor(R.color.dark));
                iv_menu_homepage.setImageResource(R.drawable.img_home_noselected);
                tv_menu_homepage.setTextColor(getResources().getColor(R.color.dark));
                iv_menu_forum.setImageResource(R.drawable.img_forum);
                tv_menu_forum.setTextColor(getResources().getColor(R.color.main));
                iv_menu_buy.setImageResource(R.drawable.img_zebra_noselected);
                tv_menu_buy.setTextColor(getResources().getColor(R.color.dark));
                iv_menu_mine.setImageResource(R.drawable.img_mime_noselected);
                tv_menu_mine.setTextColor(getResources().getColor(R.color.dark));
                break;
            case LL_MENU_BUY:
                iv_menu_coupon.setImageResource(R.drawable.img_coupon_noselected);
                tv_menu_coupon.setTextColor(getResources().getColor(R.color.dark));
                iv_menu_homepage.setImageResource(R.drawable.img_home_noselected);
                tv_menu_homepage.setTextColor(getResources().getColor(R.color.dark));
                iv_menu_forum.setImageResource(R.drawable.img_forum_noselected);
                tv_menu_forum.setTextColor(getResources().getColor(R.color.dark));
                iv_menu_buy.setImageResource(R.drawable.img_zebra);
                tv_menu_buy.setTextColor(getResources().getColor(R.color.main));
                iv_menu_mine.setImageResource(R.drawable.img_mime_noselected);
                tv_menu_mine.setTextColor(getResources().getColor(R.color.dark));
                break;
            case LL_MENU_MINE:
                iv_menu_coupon.setImageResource(R.drawable.img_coupon_noselected);
                tv_menu_coupon.setTextColor(getResources().getColor(R.color.dark));
                iv_menu_homepage.setImageResource(R.drawable.img_home_noselected);
                tv_menu_homepage.setTextColor(getResources().getColor(R.color.dark));
                iv_menu_forum.setImageResource(R.drawable.img_forum_noselected);
                tv_menu_forum.setTextColor(getResources().getColor(R.color.dark));
                iv_menu_buy.setImageResource(R.drawable.img_zebra_noselected);
                tv_menu_buy.setTextColor(getResources().getColor(R.color.dark));
                iv_menu_mine.setImageResource(R.drawable.img_mime);
                tv_menu_mine.setTextColor(getResources().getColor(R.color.main));
                break;
        }
    }

    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {//返回键和menu键的监听
        // Back and menu are consumed here by returning true; every other key goes to the
        // superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
                // The back key never closes the screen directly; it always goes through the
                // double-press check.
                doublePressBackToast();
                break;
            case KeyEvent.KEYCODE_MENU://菜单键
                break;
            default:
                return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    /**
     * True for the two seconds after a back press that showed the exit prompt.
     */
    private boolean isBackPressed;

    private void doublePressBackToast() {
        // The first press arms the flag and shows the prompt; a second press while the flag is
        // still set exits the whole app through AppManager.
        if (!isBackPressed) {
            isBackPressed = true;
            ToastMgr.show("再次点击返回退出程序");
        } else {
            AppManager.getAppManager().appExit();
        }
        // Every call posts its own 2000 ms reset on a Handler tied to the calling thread's looper.
        // Example: a press at 0 s arms the flag and a press at 1.5 s exits; a press at 0 s then
        // one at 2.5 s finds the flag cleared at 2 s and only shows the prompt again.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                isBackPressed = false;
            }
        }, 2000);
    }
}

/*
 * Drives the home, coupon and forum screens under Robolectric against the backend held by
 * BackendRule. Each test launches its activity or fragment directly and checks both the views and
 * the rows the backend store keeps. setUp puts member 1, a default city and a logged-in authority
 * in place before any screen is built, so every screen built afterwards sees them. Loads finish
 * asynchronously, so results are awaited through the Screens helpers rather than asserted at once.
 * page, forumDetails, findView and choose handle hosting a fragment, loading a post, finding a
 * shown view and picking from a coupon filter popup, and Picked records EventBus events.
 */
package com.bm.zebralife;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.zebralife.activity.WebViewActivity;
import com.bm.zebralife.activity.adapter.ForumTopicDetailsAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.RecommendAd;
import com.bm.zebralife.fragment.RecommendAdFragment;
import com.bm.zebralife.main.CouponFragment;
import com.bm.zebralife.main.MainActivity;
import com.bm.zebralife.main.circle.CareForumFragment;
import com.bm.zebralife.main.circle.ForumDetailsActivity;
import com.bm.zebralife.main.circle.HotForumFragment;
import com.bm.zebralife.main.circle.PublishedForumFragment;
import com.bm.zebralife.main.circle.TopicForumFragment;
import com.bm.zebralife.main.circle.ForumSearchActivity;
import com.bm.zebralife.main.circle.TopicDetailsActivity;
import com.bm.zebralife.main.circle.PublishForumActivity;
import com.bm.zebralife.main.coupon.CouponDetailsAcitivity;
import com.bm.zebralife.main.coupon.CouponListAcitivity;
import com.bm.zebralife.main.coupon.CouponSearchAcitivity;
import com.bm.zebralife.main.main.ExciseCentreActivity;
import com.bm.zebralife.main.main.ExerciseDetailsActivity;
import com.bm.zebralife.main.main.SelectCityActivity;
import com.bm.zebralife.main.main.SelectCityActivityOnlyHot;
import com.bm.zebralife.pay.activity.OrderPayActivity;
import com.google.gson.JsonObject;
import com.ypy.eventbus.EventBus;

import backend.Json;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.bm.zebralife.Screens.idle;
import static com.bm.zebralife.Screens.waitFor;
import static com.bm.zebralife.Screens.waitForText;
import static com.bm.zebralife.Screens.waitForToast;
import static com.bm.zebralife.Screens.findText;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older version's home, coupon and forum tabs and the screens they open, launched directly
 * (the program does not link them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class OldHomeTest {

    /**
     * As a JUnit rule it wraps each test; the tests both seed and inspect its data through
     * server().store().
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Runs before each test, ahead of the activity building inside the test, so these values must
     * not be moved into the tests after a screen is created.
     */
    @Before
    public void setUp() {
        // Member 1 is the id the store lookups below filter on, as memberId "1".
        App.getInstance().memberId = 1;
        // The default city; aCityThatIsNotOpenIsSaidSo replaces it before building the main screen
        // in order to get the not-open dialog.
        App.getInstance().city = "上海市";
        // Sets the authority to logged in, so the screens run as a signed-in member.
        AuthorityContext.getContext().loggedIn();
    }

    @Test
    public void homeShowsTheCitysActivityAndTheBannerOpensItsLink() throws Exception {
        // The older main screen shares its layout with the program's, where its part stays hidden.
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the first activity slot's title is filled from the backend, then checks the
        // price label of that same slot.
        final TextView title = (TextView) home.findViewById(R.id.tv_activity_title_0);
        waitFor(() -> "城市夜跑".equals(title.getText().toString()));
        assertEquals("免费", ((TextView) home.findViewById(R.id.tv_activity_money_0)).getText().toString());

        // The banner fragment gets its own bare FragmentActivity, so the intents it starts are
        // read from that host's shadow.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new RecommendAdFragment(), "homepage").commitNow();
        final ViewPager banner = (ViewPager) host.findViewById(R.id.vp_ads);
        // The pager has children only once the ads have loaded, so the three dots are counted
        // after the wait.
        waitFor(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        assertEquals(3, ((ViewGroup) host.findViewById(R.id.ll_dots)).getChildCount());
        // Jumps two pages without animation, then idles the main looper so the pager lays out the
        // pages around the new position before they are scanned.
        banner.setCurrentItem(banner.getCurrentItem() + 2, false);
        idle();
        // Clicks every laid-out page whose RecommendAd tag has type 0; the assertions below expect
        // that click to open the web page with the ad's link.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (((RecommendAd) banner.getChildAt(i).getTag()).type == 0) {
                banner.getChildAt(i).performClick();
            }
        }
        // getNextStartedActivity pops the oldest recorded intent, so this is the first activity
        // the banner click started.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://203.0.113.10/banma/spread/summer.html", next.getStringExtra("LINK_URL"));
    }

    @Test
    public void aCityThatIsNotOpenIsSaidSo() throws Exception {
        // A city other than the setUp default, which the main screen is expected to refuse with a
        // dialog asking for a city.
        App.getInstance().city = "杭州市";
        Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog may appear only after the load, so the wait checks the latest dialog and
        // searches its decor view for the message text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前城市暂未开放，请选择城市") != null);
    }

    @Test
    public void choosingAHotCityReportsIt() throws Exception {
        final SelectCityActivityOnlyHot activity = Robolectric.buildActivity(SelectCityActivityOnlyHot.class).setup().get();
        final GridView cities = (GridView) activity.findViewById(R.id.gv_hot_cities);
        // The hot-city grid is filled asynchronously; exactly two hot cities are expected before
        // the first one is tapped.
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 2);
        // The listener is registered only around the click, so it records just the events posted
        // by this tap; the assertion after unregister relies on delivery during the click.
        Picked listener = new Picked();
        EventBus.getDefault().register(listener);
        cities.performItemClick(cities.getChildAt(0), 0, 0);
        EventBus.getDefault().unregister(listener);
        // Picked formats each event as tag:text, so this is the selected_city tag paired with the
        // first grid city.
        assertEquals("selected_city:武汉市", listener.picked.get(0));
        // Picking a city also finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCitySearchWithoutMatchLeavesNoCityToTap() throws Exception {
        final SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        final ListView list = (ListView) cities.findViewById(R.id.lv_cities);
        // A known city must show first, so that its later absence proves the search filtered the
        // list rather than the list never loading.
        waitFor(() -> findText(list, "杭州市") != null);
        EditText key = (EditText) cities.findViewById(R.id.et_search_city);
        key.setText("火星");
        // Calls the editor listener directly with IME_NULL and an Enter key-down event, which
        // imitates a hardware Enter rather than an IME action button.
        cities.onEditorAction(key, EditorInfo.IME_NULL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitForToast("暂无此城市");
        // After the no-match toast, the list is expected to be emptied of the known city too.
        waitFor(() -> findText(list, "杭州市") == null);
    }

    @Test
    public void activityCentreOpensADetailWhereAFreeSignUpCounts() throws Exception {
        final ExciseCentreActivity centre = Robolectric.buildActivity(ExciseCentreActivity.class).setup().get();
        // PullToRefreshListView wraps the real ListView, so clicks and child lookups go through
        // getRefreshableView.
        final ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                centre.findViewById(R.id.list_activity_centre)).getRefreshableView();
        waitForText(centre, "城市夜跑");
        // Passes the child at index 1 together with position 1; the expected activityId of 1 below
        // identifies the row this opens.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("activityId", -1));

        // The detail is built from the very intent the centre started, so it gets the same
        // activityId extra.
        final ExerciseDetailsActivity detail = Robolectric.buildActivity(ExerciseDetailsActivity.class, intent).setup().get();
        // The sign-up button turning visible marks that the detail has finished loading.
        waitFor(() -> detail.findViewById(R.id.btn_sign_up).getVisibility() == View.VISIBLE);
        assertEquals("免费", ((TextView) detail.findViewById(R.id.tv_excise_money)).getText().toString());
        final ViewPager pictures = (ViewPager) detail.findViewById(R.id.vp_ads);
        waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() > 0);
        // Sign-up opens a dialog. One tap on tv_add raises the count from 1 to 2, so confirming
        // enrols two people; the label text and the stored order's enrollNumber of 2 both check
        // this.
        detail.findViewById(R.id.btn_sign_up).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_add).performClick();
        dialog.findViewById(R.id.btn_sign_up).performClick();
        waitFor(() -> detail.findViewById(R.id.btn_already_sign_up).getVisibility() == View.VISIBLE);
        assertEquals("我已报名  2 人", ((TextView) detail.findViewById(R.id.tv_have_enroll)).getText().toString());
        JsonObject order = backend.server().store().find("activityOrders", "activityId", "1");
        // Status 1 with no payment step, since this activity is free.
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(2, order.get("enrollNumber").getAsInt());
    }

    @Test
    public void couponListFiltersByTypeAndPriceFromItsPopups() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponListAcitivity.class);
        // ConditionType Type with condition 5 opens the list already filtered; the second coupon
        // must be absent under this filter.
        intent.putExtra("ConditionType", "Type");
        intent.putExtra("CouponCondition", "5");
        final CouponListAcitivity activity = Robolectric.buildActivity(CouponListAcitivity.class, intent).setup().get();
        final View decor = activity.getWindow().getDecorView();
        waitFor(() -> findText(decor, "游泳体验卡") != null);
        assertNull(findText(decor, "牛肉面代金券"));

        // Picks row 0 from the first label's six-row popup, after which the previously absent
        // coupon appears, so that choice widens the filter.
        choose(activity, R.id.label1, 6, 0);
        waitFor(() -> findText(decor, "牛肉面代金券") != null);

        // From the second label's five rows picks the last, index 4. No coupon matches both
        // choices, so the empty-list view shows and the coupon first listed is gone.
        choose(activity, R.id.label2, 5, 4);
        waitFor(() -> activity.findViewById(R.id.ll_coupon_list_hava_no_coupon).isShown());
        assertNull(findText(decor, "游泳体验卡"));
    }

    @Test
    public void aSeedCouponOfTheListOpensItsDetails() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponListAcitivity.class);
        intent.putExtra("ConditionType", "Type");
        intent.putExtra("CouponCondition", "1");
        final CouponListAcitivity list = Robolectric.buildActivity(CouponListAcitivity.class, intent).setup().get();
        waitForText(list, "咖啡代金券");
        ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) list.findViewById(R.id.list_coupon_list))
                .getRefreshableView();
        // The row is found by its text, and its adapter position comes from getPositionForView, so
        // the click stays correct whatever header views the list has.
        View row = findText(rows, "咖啡代金券");
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("couponId", -1));

        // Details are built from the intent the list started, carrying couponId 1.
        final CouponDetailsAcitivity details = Robolectric.buildActivity(CouponDetailsAcitivity.class, open).setup().get();
        final TextView name = (TextView) details.findViewById(R.id.tv_coupon_name);
        waitFor(() -> "咖啡代金券".equals(name.getText().toString()));
        assertEquals("09:00至21:00", ((TextView) details.findViewById(R.id.tv_use_time)).getText().toString());
        assertEquals("星河咖啡", ((TextView) details.findViewById(R.id.tv_custom_name)).getText().toString());
    }

    @Test
    public void couponTabIgnoresATapOnItsLabelsAndOpensATappedCoupon() throws Exception {
        // Like the shop tab, the coupon tab reads its host as the older main screen.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Added with commitNow, so the fragment's view exists synchronously for getView on the
        // next line.
        CouponFragment tab = new CouponFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        final View page = tab.getView();
        waitFor(() -> findText(page, "咖啡代金券") != null);
        ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) page.findViewById(R.id.list_fragment_coupon))
                .getRefreshableView();
        // getHeaderViewsCount() - 1 is the last header's position; with two headers, for example,
        // that is position 1. A click there with no view must start nothing, as the null check
        // confirms.
        rows.performItemClick(null, rows.getHeaderViewsCount() - 1, 0);
        assertNull(shadowOf(home).getNextStartedActivity());
        View row = findText(rows, "咖啡代金券");
        // A real coupon row, clicked at its own position, starts the details for couponId 1.
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("couponId", -1));
    }

    @Test
    public void couponSearchFindsByBusinessName() throws Exception {
        final CouponSearchAcitivity activity = Robolectric.buildActivity(CouponSearchAcitivity.class).setup().get();
        final View decor = activity.getWindow().getDecorView();
        EditText key = (EditText) activity.findViewById(R.id.et_search_coupon);
        key.setText("斑马");
        // IME_ACTION_SEARCH with a null event triggers the search as the keyboard's search key
        // would.
        activity.onEditorAction(key, EditorInfo.IME_ACTION_SEARCH, null);
        // The key matches a business rather than a coupon name, so one coupon shows while another
        // stays absent.
        waitFor(() -> findText(decor, "游泳体验卡") != null && findText(decor, "牛肉面代金券") == null);
    }

    @Test
    public void aFreeCouponFromTheSearchIsTakenOnlyOnce() throws Exception {
        final CouponSearchAcitivity activity = Robolectric.buildActivity(CouponSearchAcitivity.class).setup().get();
        final View decor = activity.getWindow().getDecorView();
        EditText key = (EditText) activity.findViewById(R.id.et_search_coupon);
        key.setText("动力");
        activity.onEditorAction(key, EditorInfo.IME_ACTION_SEARCH, null);
        // The search narrows the list to the matching coupon, with another coupon absent.
        waitFor(() -> findText(decor, "健身体验课") != null && findText(decor, "咖啡代金券") == null);
        View row = findText(decor, "健身体验课");
        // Climbs from the matched text view to the row that is a direct child of the list, where
        // that row's buy button lives.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        View buy = row.findViewById(R.id.btn_buy);
        // The first tap takes the free coupon. Waiting for the stored order of member 1 and coupon
        // 2 makes sure the second tap comes after that order exists.
        buy.performClick();
        waitFor(() -> backend.server().store().find("couponOrders", "memberId", "1", "couponId", "2") != null);
        // A second tap on the same row is refused with the one-per-person toast.
        buy.performClick();
        waitForToast("每人限领一张");
    }

    @Test
    public void couponDetailIsCollectedAndUncollected() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDetailsAcitivity.class);
        // Coupon 4 is the one whose stock shows 100.
        intent.putExtra("couponId", 4);
        final CouponDetailsAcitivity activity = Robolectric.buildActivity(CouponDetailsAcitivity.class, intent).setup().get();
        final TextView name = (TextView) activity.findViewById(R.id.tv_coupon_name);
        waitFor(() -> "牛肉面代金券".equals(name.getText().toString()));
        assertEquals("库存： 100张", ((TextView) activity.findViewById(R.id.tv_coupon_stock)).getText().toString());

        // The same ll_collect_coupon view toggles. The first click adds a stores row for coupon 4
        // and member 1, the second removes it, and each is confirmed by its own toast first.
        activity.findViewById(R.id.ll_collect_coupon).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject kept = backend.server().store().find("stores", "couponId", "4", "memberId", "1");
        assertNotNull(kept);

        activity.findViewById(R.id.ll_collect_coupon).performClick();
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.server().store().find("stores", "couponId", "4", "memberId", "1"));
    }

    @Test
    public void buyingACouponOpensTheOlderPaymentAndLeavesTheOrderUnpaid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDetailsAcitivity.class);
        intent.putExtra("couponId", 5);
        final CouponDetailsAcitivity activity = Robolectric.buildActivity(CouponDetailsAcitivity.class, intent).setup().get();
        final TextView name = (TextView) activity.findViewById(R.id.tv_coupon_name);
        waitFor(() -> "游泳体验卡".equals(name.getText().toString()));
        activity.findViewById(R.id.btn_coupon_detail_buy).performClick();
        // peekNextStartedActivity waits without consuming the intent, so getNextStartedActivity
        // below still returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), next.getComponent().getClassName());

        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, next).setup().get();
        // Chooses the rl_ali payment row and pays. The payment ends in a cancel toast and the
        // coupon order keeps orderStatus 0.
        pay.findViewById(R.id.rl_ali).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.server().store().find("couponOrders", "couponId", "5").get("orderStatus").getAsInt());
    }

    @Test
    public void forumDetailIsPraisedFollowedCommentedAndReplied() throws Exception {
        // forumDetails returns only after post 2's header has loaded.
        final ForumDetailsActivity activity = forumDetails(2);
        final TextView likes = (TextView) activity.findViewById(R.id.tv_like_num);
        // The first like stores a praise row and raises the count to 1. The second is refused at
        // once with a toast, so it needs no wait.
        activity.findViewById(R.id.rl_forum_like).performClick();
        waitFor(() -> "1".equals(likes.getText().toString()));
        assertNotNull(backend.server().store().find("praises", "topicId", "2", "memberId", "1"));
        activity.findViewById(R.id.rl_forum_like).performClick();
        assertEquals("已经赞过了", ShadowToast.getTextOfLatestToast());

        // The follow button is read from the activity's private field by reflection rather than
        // looked up by id.
        final Button care = ReflectionHelpers.getField(activity, "btn_form_detail_care");
        assertEquals("关注", care.getText().toString());
        care.performClick();
        waitFor(() -> "取消关注".equals(care.getText().toString()));
        // Following stores a landlordCares row linking member 1 to landlord 2.
        assertNotNull(backend.server().store().find("landlordCares", "memberId", "1", "landlord", "2"));

        // Opens the comment box, types and sends a top-level comment.
        activity.findViewById(R.id.rl_forum_comment).performClick();
        ((EditText) activity.findViewById(R.id.word_input)).setText("我也想去");
        activity.findViewById(R.id.send_word).performClick();
        final View decor = activity.getWindow().getDecorView();
        // findView searches only shown views, so the reply link it finds belongs to the visible
        // comment list.
        waitFor(() -> findView(decor, R.id.tv_item_reply) != null);
        // Clicking reply on that comment makes the next send a reply to it.
        findView(decor, R.id.tv_item_reply).performClick();
        ((EditText) activity.findViewById(R.id.word_input)).setText("几点出发？");
        activity.findViewById(R.id.send_word).performClick();
        waitFor(() -> backend.server().store().find("topicComments", "content", "几点出发？") != null);
        // A top-level comment has parentId 0. The reply's parentId equals the first comment's
        // topicCommentReplyId, which links the two rows.
        JsonObject comment = backend.server().store().find("topicComments", "content", "我也想去");
        assertEquals(0, comment.get("parentId").getAsInt());
        assertEquals(comment.get("topicCommentReplyId").getAsInt(),
                backend.server().store().find("topicComments", "content", "几点出发？").get("parentId").getAsInt());
    }

    @Test
    public void forumDetailNamesBothSidesOfAReplyAndSendsATypedCommentToThePost() throws Exception {
        final ForumDetailsActivity activity = forumDetails(1);
        final View decor = activity.getWindow().getDecorView();
        // The seeded reply line must name both sides and end with the reply text after ": "; the
        // message argument prints the actual line if the check fails.
        waitFor(() -> findView(decor, R.id.replyContent) != null);
        String reply = ((TextView) findView(decor, R.id.replyContent)).getText().toString();
        assertTrue(reply, reply.contains("张小明") && reply.contains("Lily") && reply.endsWith(": 好的，不见不散"));
        EditText box = (EditText) activity.findViewById(R.id.word_input);
        // Focusing the box and typing, without tapping reply, sends a comment to the post itself,
        // stored with parentId 0.
        box.requestFocus();
        box.setText("我带水");
        activity.findViewById(R.id.send_word).performClick();
        waitFor(() -> backend.server().store().find("topicComments", "content", "我带水") != null);
        assertEquals(0, backend.server().store().find("topicComments", "content", "我带水").get("parentId").getAsInt());
    }

    @Test
    public void forumDetailRefusesAnEmptyCommentAndDeletesOnesOwnPost() throws Exception {
        final ForumDetailsActivity activity = forumDetails(1);
        activity.findViewById(R.id.rl_forum_comment).performClick();
        // Sending with the box empty shows a toast at once and stores nothing, so the comments
        // table keeps its 2 rows.
        activity.findViewById(R.id.send_word).performClick();
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.server().store().table("topicComments").size());

        // The delete icon shows on member 1's own post. Deleting finishes the activity and removes
        // the topics row.
        assertTrue(activity.findViewById(R.id.iv_forum_delete).isShown());
        activity.findViewById(R.id.iv_forum_delete).performClick();
        waitFor(activity::isFinishing);
        assertNull(backend.server().store().find("topics", "topicId", "1"));
    }

    @Test
    public void publishingAPostWithAPictureNeedsTitleAndText() throws Exception {
        final PublishForumActivity activity = Robolectric.buildActivity(PublishForumActivity.class).setup().get();
        // With nothing filled, publishing names the first missing field, the title; with a title
        // set, it names the content next.
        activity.findViewById(R.id.btn_publish).performClick();
        assertEquals("请选择：[标题]", ShadowToast.getTextOfLatestToast());

        // The topic-type list is a private field read by reflection; it must hold its 2 types
        // before one is picked.
        final ListView topics = ReflectionHelpers.getField(activity, "labelListview");
        waitFor(() -> topics.getAdapter().getCount() == 2);
        ((EditText) activity.findViewById(R.id.et_input_title)).setText("周末骑行");
        activity.findViewById(R.id.btn_publish).performClick();
        assertEquals("请选择：[内容]", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_content)).setText("环湖三十公里，欢迎同行。");
        // tv_show_title opens the type list and row 0 is picked, which the stored topicTypeId of 1
        // matches.
        activity.findViewById(R.id.tv_show_title).performClick();
        topics.performItemClick(null, 0, 0);
        // Writes a real 8x8 PNG to a temp file, so the activity gets an image path it can read.
        File picture = File.createTempFile("ride", ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Builds the selection result by hand: an Intent whose select_result list holds the one
        // picture path.
        Intent picked = new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(picture.getPath())));
        // Calls onActivityResult by reflection with request code 100 and RESULT_OK, the pair under
        // which the activity takes the selected pictures.
        ReflectionHelpers.callInstanceMethod(activity, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, 100),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, picked));
        activity.findViewById(R.id.btn_publish).performClick();
        // Publishing finishes the activity; the stored topic carries the description, type 1 and
        // one image.
        waitFor(activity::isFinishing);
        JsonObject post = backend.server().store().find("topics", "topicName", "周末骑行");
        assertEquals("环湖三十公里，欢迎同行。", post.get("description").getAsString());
        assertEquals(1, post.get("topicTypeId").getAsInt());
        assertEquals(1, post.getAsJsonArray("topicImgs").size());
    }

    @Test
    public void topicListsItsPostsAndSearchFindsByText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailsActivity.class);
        // TOPIC_ID is passed as a String extra, unlike the int ids given to other screens.
        intent.putExtra("TOPIC_ID", "1");
        intent.putExtra("TOPIC_NAME", "跑步交流");
        final TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class, intent).setup().get();
        waitForText(topic, "周末江边夜跑");
        assertNull(findText(topic.getWindow().getDecorView(), "巷子里的牛肉面"));

        final ForumSearchActivity search = Robolectric.buildActivity(ForumSearchActivity.class).setup().get();
        EditText key = (EditText) search.findViewById(R.id.et_search_coupon);
        // Searching with the key still empty is refused with a toast right away.
        search.onEditorAction(key, EditorInfo.IME_ACTION_SEARCH, null);
        assertEquals("请填写搜索内容", ShadowToast.getTextOfLatestToast());
        key.setText("牛肉");
        search.onEditorAction(key, EditorInfo.IME_ACTION_SEARCH, null);
        waitForText(search, "巷子里的牛肉面");
        assertNull(findText(search.getWindow().getDecorView(), "周末江边夜跑"));

        // With 16 matches, a pull-down shows the first page of 15 and a pull-up adds the 16th.
        JsonObject first = backend.server().store().find("topics", "topicId", "2");
        // Copies post 2 fifteen times, with ids 100 to 114 and distinct names that contain the
        // key, which brings the search to 16 matches.
        for (int i = 0; i < 15; i++) {
            JsonObject more = Json.copy(first);
            more.addProperty("topicId", 100 + i);
            more.addProperty("topicName", "牛肉店" + i);
            backend.server().store().insert("topics", more);
        }
        // The result adapter is a private field read by reflection so its rows can be counted.
        final ForumTopicDetailsAdapter found = ReflectionHelpers.getField(search, "adapter");
        // Passes null as the refresh view; the pull-down reloads from the first page.
        search.onPullDownToRefresh(null);
        waitFor(() -> found.getCount() == 15);
        search.onPullUpToRefresh(null);
        waitFor(() -> found.getCount() == 16);
    }

    @Test
    public void forumPagesListTopicsAndTheMembersPosts() throws Exception {
        // Each fragment gets its own bare host through page.
        final View types = page(new TopicForumFragment());
        waitFor(() -> findText(types, "跑步交流") != null);
        final View commented = page(new CareForumFragment());
        // Both pages show the same post, formatted as #type# followed by two spaces and the title.
        waitFor(() -> findText(commented, "#跑步交流#  周末江边夜跑") != null);
        final View own = page(new PublishedForumFragment());
        waitFor(() -> findText(own, "#跑步交流#  周末江边夜跑") != null);
        // The member's own page leaves out a post by someone else.
        assertNull(findText(own, "#美食分享#  巷子里的牛肉面"));

        // Switches to member 3 before building a fresh care page, which must then show its empty
        // view.
        App.getInstance().memberId = 3;
        final View none = page(new CareForumFragment());
        waitFor(() -> none.findViewById(R.id.ll_care_forum_no_care).isShown());
    }

    @Test
    public void hotForumIgnoresATapOnItsHeaderAndOpensATappedPost() throws Exception {
        // The hot page inflates its header through the older main screen, so that screen hosts it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Added with commitNow, so getView is available on the next line.
        HotForumFragment hot = new HotForumFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
        final View page = hot.getView();
        waitFor(() -> findText(page, "#美食分享#  巷子里的牛肉面") != null);
        ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) page.findViewById(R.id.list_fragment_hot_forum))
                .getRefreshableView();
        // The last header's position, clicked with no view, must start nothing.
        rows.performItemClick(null, rows.getHeaderViewsCount() - 1, 0);
        assertNull(shadowOf(home).getNextStartedActivity());
        View row = findText(rows, "#美食分享#  巷子里的牛肉面");
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        // The tapped post opens its detail with topicId 2.
        assertEquals(2, shadowOf(home).getNextStartedActivity().getIntExtra("topicId", -1));
    }

    /**
     * The decor view of a plain host showing the fragment.
     */
    private static View page(Fragment fragment) {
        // commitNow makes the fragment's view exist before the decor view is returned; only the
        // views are handed back, not the host.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host.getWindow().getDecorView();
    }

    /**
     * A post's detail, once its header has loaded.
     */
    private static ForumDetailsActivity forumDetails(int topicId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumDetailsActivity.class);
        intent.putExtra("topicId", topicId);
        final ForumDetailsActivity activity = Robolectric.buildActivity(ForumDetailsActivity.class, intent).setup().get();
        // The publish time is filled only when the post header loads, so a non-empty date is the
        // readiness signal.
        final TextView date = (TextView) activity.findViewById(R.id.tv_publish_time);
        waitFor(() -> date.getText().length() > 0);
        return activity;
    }

    /**
     * The first shown view with the id, or null.
     */
    private static View findView(View view, int id) {
        // Breadth-first over a list used as a queue. Views nearer the root come first, and a view
        // that is not shown is skipped together with its whole subtree.
        List<View> views = new ArrayList<>();
        views.add(view);
        while (!views.isEmpty()) {
            // remove(0) takes the oldest entry, which keeps the order first in, first out.
            View v = views.remove(0);
            if (!v.isShown()) continue;
            if (v.getId() == id) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        // Null when no shown view carries the id, which includes the case where the root itself is
        // not shown.
        return null;
    }

    /**
     * Opens a filter label's popup, waits for its rows and picks one.
     */
    private static void choose(CouponListAcitivity activity, int label, final int rows, int position) throws Exception {
        // The label click opens its popup, and mPopupView is read by reflection to reach that
        // popup's list.
        activity.findViewById(label).performClick();
        final ListView list = ((View) ReflectionHelpers.getField(activity, "mPopupView"))
                .findViewById(R.id.popuwindow_listview);
        // Waits for the expected row count, so the click never hits a popup that has not been
        // filled yet.
        waitFor(() -> list.getAdapter().getCount() == rows);
        // Clicks the position with no view, then idles so the filtered reload gets started.
        list.performItemClick(null, position, 0);
        idle();
    }

    /**
     * Keeps the older screens' events.
     */
    public static class Picked {
        /**
         * Events in the order they were delivered.
         */
        final List<String> picked = new ArrayList<>();

        /**
         * Receives each EventBusBean posted while this listener is registered and stores it as
         * tag:text; for example, tag selected_city with a city's name gives selected_city:<city>.
         */
        public void onEvent(EventBusBean bean) {
            picked.add(bean.tag + ":" + bean.text);
        }
    }


}

/*
 * Each test sets the login state, either through logIn or through AuthorityContext directly, then
 * builds its screens with Robolectric and polls with the Screens helpers until the backend's
 * answer shows or the store changes. The helpers chain together: openDetail waits for a detail's
 * text, signUp taps through the sign-up popup, waitForNext waits for a started screen and consumes
 * its intent, and payWithAlipay drives the payment screen to its result. store() reaches the live
 * tables of the server the rule started, so assertions see what requests wrote and a test can edit
 * rows before the app reads them. logIn must run before a screen is built, because screens read
 * the login state when they start.
 */
package com.bm.zebralife;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.campaign.CampaignDetailActivity;
import com.bm.zebralife.view.campaign.CampaignManagerActivity;
import com.bm.zebralife.view.coupon.CouponDetailsActivity;
import com.bm.zebralife.view.coupon.SubmitCouponOrderActivity;
import com.bm.zebralife.view.login.LoginActivity;
import com.bm.zebralife.view.main.MainActivity;
import com.bm.zebralife.view.main.MainFragment2;
import com.bm.zebralife.view.pay.PayResultActivity;
import com.bm.zebralife.view.pay.PayWayChoiceActivity;
import com.bm.zebralife.view.usercenter.mycampaign.MyCampaignActivity;
import com.bm.zebralife.view.vipcard.TimesCardActivity;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.google.gson.JsonObject;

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

import java.util.ArrayList;
import java.util.List;

import backend.Json;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.bm.zebralife.Screens.idle;
import static com.bm.zebralife.Screens.waitFor;
import static com.bm.zebralife.Screens.findText;
import static com.bm.zebralife.Screens.waitForText;
import static com.bm.zebralife.Screens.waitForToast;
import static org.robolectric.Shadows.shadowOf;

/**
 * Campaigns and the VIP times card: tab 1's campaigns by type, a campaign's detail and sign-up
 * (free, paid, with the card), the organiser's list of joined people, my campaigns and the card
 * screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CampaignsTest {

    /**
     * The rule resets the store before every test, so rows written by one test never reach the
     * next.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * ButterKnife's click listeners ignore clicks until a runnable posted by the previous click
     * has run; a test that ended right after a click leaves them off, so turn them back on.
     */
    @Before
    public void enableClicks() throws Exception {
        // The field is static, so setBoolean takes null as its target; every
        // DebouncingOnClickListener shares this one flag.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void campaignTabShowsOneTabPerTypeAndOpensADetail() throws Exception {
        // With the user logged out, the tab still loads its campaigns, so no login is needed for
        // this test.
        AuthorityContext.getContext().loggedOut();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait for a campaign text below shows that this tab's list has loaded its default
        // type.
        main.findViewById(R.id.ll_main_tab_2).performClick();
        waitForText(main, "城市夜跑");
        waitForText(main, "音乐").performClick();
        // Waiting for the first type's campaign to disappear ensures the list holds only the
        // picked type before position 0 is clicked.
        waitFor(() -> findText(main.getWindow().getDecorView(), "城市夜跑") == null);
        waitForText(main, "Guitar evening");

        // instanceof also skips any null entries in getFragments().
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment2) {
                // performItemClick with a null view calls the list's item listener directly at
                // position 0 with id 0, without any touch handling.
                listOf(f.getView()).performItemClick(null, 0, 0);
            }
        }
        // getNextStartedActivity removes the intent from the queue, so later checks on this
        // activity will not see it again.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("2", detail.getStringExtra("campaign_id"));
        Activity activity = Robolectric.buildActivity(CampaignDetailActivity.class, detail).setup().get();
        waitForText(activity, "北京 三里屯");
    }

    @Test
    public void aFreeCampaignSignsTheUserUp() throws Exception {
        // Member 3 first has no membership row; the waits below see it appear.
        logIn(3);
        Activity activity = openDetail("1", "上海 徐汇滨江");
        signUp(activity);
        // find matches on field and value pairs, and the loop polls until the server has written
        // the membership row for member 3 in campaign 1.
        waitFor(() -> store().find("activityMembers", "memberId", "3", "activityId", "1") != null);
        // nextIs only peeks at the queue, so polling never consumes the result screen's intent.
        waitFor(() -> nextIs(activity, PayResultActivity.class));
    }

    @Test
    public void campaignCardAndCouponOrdersGoToThePaymentAppAndStayUnpaid() throws Exception {
        logIn(3);
        Activity activity = openDetail("2", "北京 三里屯");
        signUp(activity);
        payWithAlipay(waitForNext(activity, PayWayChoiceActivity.class));
        // After the cancelled payment, the campaign order stays at status 0 and no membership row
        // is added.
        assertEquals(0, Json.num(store().find("activityOrders", "memberId", "3"), "status"));
        assertNull(store().find("activityMembers", "memberId", "3", "activityId", "2"));

        Activity card = Robolectric.buildActivity(TimesCardActivity.class).setup().get();
        waitForText(card, "十次畅玩卡");
        AdapterView<?> cards = (AdapterView<?>) card.findViewById(R.id.nsgv_times_cards);
        // Position 1 picks the second card on offer; the view passed is that card's child view.
        cards.performItemClick(cards.getChildAt(1), 1, 1);
        card.findViewById(R.id.tv_buy_times_card).performClick();
        payWithAlipay(waitForNext(card, PayWayChoiceActivity.class));
        assertEquals(0, Json.num(store().find("vipCardOrders", "memberId", "3"), "status"));

        Activity coupon = Robolectric.buildActivity(CouponDetailsActivity.class,
                CouponDetailsActivity.getLunchIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        waitForText(coupon, "咖啡代金券");
        coupon.findViewById(R.id.btn_coupon_detail_buy).performClick();
        // idle runs the work the buy click posted, before waiting for the started order form.
        idle();
        Activity submit = Robolectric.buildActivity(SubmitCouponOrderActivity.class,
                waitForNext(coupon, SubmitCouponOrderActivity.class)).setup().get();
        submit.findViewById(R.id.btn_submit_coupon_order).performClick();
        Intent pay = waitForNext(submit, PayWayChoiceActivity.class);
        payWithAlipay(pay);
        JsonObject order = store().find("couponOrders", "memberId", "3");
        assertEquals(0, Json.num(order, "orderStatus"));

        // A paid order and an unknown one are refused.
        order.addProperty("orderStatus", 1);
        // The same payment intent is used again for a fresh payment screen, after the order's
        // orderStatus has been set to 1.
        Activity again = Robolectric.buildActivity(PayWayChoiceActivity.class, pay).setup().get();
        // Selecting Alipay before paying is needed so the pay button has a way to use.
        again.findViewById(R.id.rl_ali_pay).performClick();
        idle();
        again.findViewById(R.id.btn_pay).performClick();
        waitForToast("订单已支付或已关闭");
        // With the row gone, the next pay attempt finds no order and shows the second refusal
        // toast.
        store().remove("couponOrders", order);
        idle();
        again.findViewById(R.id.btn_pay).performClick();
        waitForToast("订单不存在");
        // Neither refusal starts another screen.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void theTimesCardPaysForACampaignWithOneUse() throws Exception {
        logIn(2);
        Activity activity = openDetail("2", "北京 三里屯");
        signUp(activity);
        // The intent is consumed here and then built into a screen by hand, so the card checkbox
        // can be used instead of Alipay.
        Intent pay = waitForNext(activity, PayWayChoiceActivity.class);
        Activity payment = Robolectric.buildActivity(PayWayChoiceActivity.class, pay).setup().get();
        // The checkbox is clicked again until it reports checked; early clicks, made before the
        // payment screen has read the card, leave it unchecked.
        waitFor(() -> {
            payment.findViewById(R.id.cb_card).performClick();
            return ((android.widget.CheckBox) payment.findViewById(R.id.cb_card)).isChecked();
        });
        // idle runs what the check posted, so the pay click that follows is not dropped by the
        // debounce.
        idle();
        payment.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> nextIs(payment, PayResultActivity.class));
        assertNotNull(store().find("activityMembers", "memberId", "2", "activityId", "2"));
        // Paying with the card sets the order to status 1 right away and leaves 2 uses on member
        // 2's card.
        assertEquals(1, Json.num(store().find("activityOrders", "memberId", "2"), "status"));
        assertEquals(2, Json.num(store().find("memberVipCards", "memberId", "2"), "activityTimes"));
    }

    @Test
    public void withNoTimesLeftTheCardIsRefused() throws Exception {
        logIn(2);
        // Setting activityTimes to 0 before the detail opens means the payment screen reads a card
        // with no uses left.
        store().find("memberVipCards", "memberId", "2").addProperty("activityTimes", 0);
        Activity activity = openDetail("2", "北京 三里屯");
        signUp(activity);
        Activity payment = Robolectric.buildActivity(PayWayChoiceActivity.class,
                waitForNext(activity, PayWayChoiceActivity.class)).setup().get();
        idle();
        // A real sleep between two idles gives the payment screen's requests time to come back
        // before the checkbox is tapped.
        Thread.sleep(300);
        idle();
        payment.findViewById(R.id.cb_card).performClick();
        // The refusal toast is raised by the click itself, so it is read at once, with no polling.
        assertEquals("没有活动次卡此项不可选", ShadowToast.getTextOfLatestToast());
        assertNull(store().find("activityMembers", "memberId", "2", "activityId", "2"));
    }

    @Test
    public void signingUpLoggedOutAsksForLogin() throws Exception {
        AuthorityContext.getContext().loggedOut();
        Activity activity = openDetail("1", "上海 徐汇滨江");
        // The enroll button is tapped directly, not through signUp, because a logged-out tap
        // starts the login screen and opens no popup.
        activity.findViewById(R.id.btn_enroll).performClick();
        assertTrue(nextIs(activity, LoginActivity.class));
    }

    @Test
    public void theOrganiserConfirmsAJoinedPerson() throws Exception {
        logIn(1);
        // Campaign "1" is opened by member 1; member 3's test below opens the same campaign and is
        // refused.
        Activity activity = Robolectric.buildActivity(CampaignManagerActivity.class,
                CampaignManagerActivity.getLunchIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        waitForText(activity, "Lily");
        ((View) findText(activity.getWindow().getDecorView(), "确认").getParent()).performClick();
        // The shown dialogs are copied first, because clicking a button can dismiss a dialog and
        // change the live list during the loop.
        for (android.app.Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (dialog instanceof MaterialDialog) {
                ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
            }
        }
        // The wait ends once member 2's row in campaign 1 has isVerification set to 1.
        waitFor(() -> Json.num(store().find("activityMembers", "memberId", "2", "activityId", "1"), "isVerification") == 1);
    }

    @Test
    public void onlyTheOrganiserSeesTheJoinedPeople() throws Exception {
        logIn(3);
        // No activity is kept, because only the toast is checked.
        Robolectric.buildActivity(CampaignManagerActivity.class,
                CampaignManagerActivity.getLunchIntent(RuntimeEnvironment.getApplication(), "1")).setup();
        waitFor(() -> "您不是此活动的管理者".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myCampaignsListTheJoinedOnesAndOpenTheirDetail() throws Exception {
        logIn(1);
        Activity activity = Robolectric.buildActivity(MyCampaignActivity.class,
                MyCampaignActivity.getLunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        waitForText(activity, "Guitar evening");
        // A campaign member 1 has not joined does not appear in the list.
        assertNull(findText(activity.getWindow().getDecorView(), "城市夜跑"));
        // Position 0 is the first joined campaign, and its detail is opened with campaign_id "2".
        listOf(activity.getWindow().getDecorView()).performItemClick(null, 0, 0);
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("campaign_id"));
    }

    @Test
    public void timesCardShowsCardsAndTimesAndABuyStaysUnpaid() throws Exception {
        logIn(1);
        Activity activity = Robolectric.buildActivity(TimesCardActivity.class).setup().get();
        // This text appears only once the member's card data has loaded.
        waitForText(activity, "剩余活动次数 2 次");
        waitForText(activity, "十次畅玩卡");
        assertNotNull(findText(activity.getWindow().getDecorView(), "斑点健身"));
        AdapterView<?> cards = (AdapterView<?>) activity.findViewById(R.id.nsgv_times_cards);
        // Position 1 selects the second card, which is stored on the order as vipCardId "2".
        cards.performItemClick(cards.getChildAt(1), 1, 1);
        activity.findViewById(R.id.tv_buy_times_card).performClick();
        waitFor(() -> nextIs(activity, PayWayChoiceActivity.class));
        JsonObject order = store().find("vipCardOrders", "memberId", "1");
        assertEquals("2", Json.str(order, "vipCardId"));
        // The buy starts the payment screen and leaves the order unpaid at status 0.
        assertEquals(0, Json.num(order, "status"));
    }

    @Test
    public void timesCardLinkSwitchesTheMainScreenToCampaigns() throws Exception {
        logIn(1);
        // The main screen is built first so it exists when the card screen's link switches its
        // tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity activity = Robolectric.buildActivity(TimesCardActivity.class).setup().get();
        activity.findViewById(R.id.ll_scan_campaign_can_use_v_card).performClick();
        idle();
        // The link finishes the card screen; the idle before this check runs what the click
        // posted.
        assertTrue(activity.isFinishing());
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment2) {
                assertTrue(f.isVisible());
                // The test passes on the first MainFragment2 that is visible and fails when none
                // is found.
                return;
            }
        }
        throw new AssertionError("tab 1 not shown");
    }

    /**
     * Waiting for the detail's intro text shows the detail has loaded before any button is tapped.
     */
    private Activity openDetail(String id, String introduce) throws Exception {
        Activity activity = Robolectric.buildActivity(CampaignDetailActivity.class,
                CampaignDetailActivity.getLunchIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        waitForText(activity, introduce);
        return activity;
    }

    /**
     * Taps sign-up and, in the popup, signs up one person.
     */
    private static void signUp(Activity activity) throws Exception {
        activity.findViewById(R.id.btn_enroll).performClick();
        idle();
        // The popup is a private field filled in by the enroll click, so reflection is the only
        // way to reach its sign-up button.
        java.lang.reflect.Field field = CampaignDetailActivity.class.getDeclaredField("mSignUpPopupWindow");
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) field.get(activity);
        // The popup is used as it opens, so exactly one person is signed up.
        popup.getContentView().findViewById(R.id.btn_sign_up).performClick();
        // idle runs the posted sign-up work, letting callers go on to wait for the server or the
        // next screen.
        idle();
    }

    /**
     * Pays on the payment-way screen with Alipay, which answers cancelled: the result screen
     * says the payment failed.
     */
    private static void payWithAlipay(Intent intent) throws Exception {
        // A new payment screen is built on each call from the given intent.
        Activity payWay = Robolectric.buildActivity(PayWayChoiceActivity.class, intent).setup().get();
        payWay.findViewById(R.id.rl_ali_pay).performClick();
        idle();
        payWay.findViewById(R.id.btn_pay).performClick();
        Activity result = Robolectric.buildActivity(PayResultActivity.class,
                waitForNext(payWay, PayResultActivity.class)).setup().get();
        // A cancelled Alipay payment must end on a result screen showing the failure status text.
        assertEquals("非常抱歉支付失败了", ((TextView) result.findViewById(R.id.tv_pay_status)).getText().toString());
    }

    private static boolean nextIs(Activity activity, Class<?> type) {
        // peekNextStartedActivity leaves the intent in the queue, so nextIs can be polled many
        // times.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        // The intents checked here are expected to be explicit; one without a component would
        // throw NullPointerException on getComponent().
        return next != null && type.getName().equals(next.getComponent().getClassName());
    }

    private static Intent waitForNext(Activity activity, Class<?> type) throws Exception {
        waitFor(() -> nextIs(activity, type));
        // Once the wait has passed, the intent is consumed so the caller can build that screen
        // from it.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ListView listOf(View root) {
        // The list sits inside the pull-to-refresh layout with id ptr, and getPtrView returns the
        // inner list.
        return (ListView) ((PtrAutoLoadMoreLayout<?>) root.findViewById(R.id.ptr)).getPtrView();
    }

    private Store store() {
        return backend.server().store();
    }

    /**
     * Logs in locally, without any request: a user with only id and nickName set is saved, then
     * the context is marked logged in.
     */
    private static void logIn(int id) {
        UserInfoBean user = new UserInfoBean();
        user.id = id;
        user.nickName = "member" + id;
        UserHelper.saveUser(user);
        AuthorityContext.getContext().loggedIn();
    }



}

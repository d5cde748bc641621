/*
 * Each test starts logged in as a real account, because setUp clears any user left by a previous
 * test and goes through the login screen, waiting until both the authority check and the saved
 * user agree. Tests then build screens with Robolectric, feed in clicks or scanned results, and
 * poll with waitFor until the screen or the backend store shows the answer. submitOrderFor chains
 * the coupon detail to its order form, result builds fake scan results for
 * ScanQRCodeActivity.handleResult, and ptrList reaches lists inside pull-to-refresh layouts.
 * enableClicks resets the ButterKnife debounce at the start of each test and between click chains;
 * without it, clicks are silently dropped.
 */
package com.bm.zebralife;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.common.ScanQRCodeActivity;
import com.bm.zebralife.view.coupon.CouponDetailsActivity;
import com.bm.zebralife.view.coupon.CouponListActivity;
import com.bm.zebralife.view.coupon.SubmitCouponOrderActivity;
import com.bm.zebralife.view.login.LoginActivity;
import com.bm.zebralife.view.main.MainActivity;
import com.bm.zebralife.view.pay.PayWayChoiceActivity;
import com.bm.zebralife.view.usercenter.ShareToGetCouponActivity;
import com.bm.zebralife.view.usercenter.mycoupon.ApplyRefundActivity;
import com.bm.zebralife.view.usercenter.mycoupon.CouponCodeActivity;
import com.bm.zebralife.view.usercenter.mycoupon.CouponOrderDetailsActivity;
import com.bm.zebralife.view.usercenter.mycoupon.MyCouponActivity;
import com.bm.zebralife.view.usercenter.present.MyPresentActivity;
import com.bm.zebralife.view.usercenter.present.ScanHavePresentPeopleActivity;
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
import java.util.concurrent.Callable;

import me.dm7.barcodescanner.zbar.Result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.bm.zebralife.Screens.idle;
import static com.bm.zebralife.Screens.waitFor;
import static com.bm.zebralife.Screens.waitForText;
import static com.bm.zebralife.Screens.findText;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coupons, buying them, my coupon orders with their codes and refunds, scanning codes, presents
 * and sharing to get a coupon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CouponsTest {

    /**
     * Every test starts from the seed store; the share test, for example, sees exactly 2 coupon
     * orders.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // enableClicks comes first, so the login button click in login is not dropped by a flag
        // left off by an earlier test.
        enableClicks();
        AuthorityContext.getContext().loggedOut();
        // Clearing both the login state and the saved user means login's wait can only pass after
        // this login request succeeds.
        UserHelper.removeSavedUser();
        login("13800000001", "123456");
    }

    @Test
    public void couponListFiltersByTypeAndTheDetailShowsItsShops() throws Exception {
        // The list screen is started with a plain explicit intent and no extras.
        final CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponListActivity.class)).setup().get();
        final ListView coupons = ptrList(list, R.id.ptr_coupon_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait also requires that no popup window has been recorded yet, so the latest
                // popup read after the type tap is the one that tap opened.
                return coupons.getAdapter().getCount() == 5
                        && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null;
            }
        });
        list.findViewById(R.id.tv_coupon_list_type).performClick();
        // The popup's content view holds the type list lv_items, which fills in once the types
        // arrive.
        final ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_items);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return types.getAdapter().getCount() == 6;
            }
        });
        // Position 2 picks the third entry in the type list; the coupon list must then narrow to
        // the one matching coupon.
        types.performItemClick(null, 2, 2);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return coupons.getAdapter().getCount() == 1 && findText(list.getWindow().getDecorView(), "下午茶折扣券") != null;
            }
        });

        // The only row left is opened, and its detail must show that coupon's shop.
        coupons.performItemClick(null, 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        final CouponDetailsActivity details = Robolectric.buildActivity(CouponDetailsActivity.class, intent).setup().get();
        waitForText(details, "星河咖啡 徐汇店");
    }

    @Test
    public void buyingACouponMakesAnUnpaidOrderAndOpensThePayment() throws Exception {
        // Coupon 1 is a paid coupon, so submitting its order leads to the payment screen.
        final SubmitCouponOrderActivity submit = submitOrderFor(1);
        // The add button raises the count from 1 to 2, so the order holds 2 items and payPrice
        // 40.0, which is 20.0 per coupon.
        submit.findViewById(R.id.rl_coupon_num_add).performClick();
        // idle runs what the add click posted, so the submit click that follows is not dropped by
        // the debounce.
        idle();
        submit.findViewById(R.id.btn_submit_coupon_order).performClick();
        // A one-slot array lets the anonymous Callable hand out the intent, because it can only
        // capture final locals.
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll consumes the next intent; the loop stops on the first one that is not
                // null.
                started[0] = shadowOf(submit).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(PayWayChoiceActivity.class.getName(), started[0].getComponent().getClassName());
        // The store starts with 2 coupon orders, so the new one is the third row, at index 2.
        assertEquals(3, backend.server().store().table("couponOrders").size());
        JsonObject order = backend.server().store().table("couponOrders").get(2);
        assertEquals(0, order.get("orderStatus").getAsInt());
        // The 0.001 tolerance allows for floating-point rounding in the price.
        assertEquals(40.0, order.get("payPrice").getAsDouble(), 0.001);
        assertEquals(2, order.getAsJsonArray("items").size());
    }

    @Test
    public void aFreeCouponCompletesWithoutPaymentOncePerMember() throws Exception {
        // Coupon 2 is free, so submitting its order finishes the form with no payment screen.
        final SubmitCouponOrderActivity submit = submitOrderFor(2);
        submit.findViewById(R.id.btn_submit_coupon_order).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return submit.isFinishing();
            }
        });
        assertEquals("免费体验券领取成功", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(submit).getNextStartedActivity());
        // The free order is written straight away with orderStatus 1.
        assertEquals(1, backend.server().store().table("couponOrders").get(2).get("orderStatus").getAsInt());

        // A second claim by the same member is refused with a toast, and no order is added, so the
        // count stays 3.
        SubmitCouponOrderActivity again = submitOrderFor(2);
        again.findViewById(R.id.btn_submit_coupon_order).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "每人限领一张".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(3, backend.server().store().table("couponOrders").size());
    }

    @Test
    public void myCouponsShowTheOrdersTheirCodesAndARefund() throws Exception {
        final MyCouponActivity mine = Robolectric.buildActivity(MyCouponActivity.class,
                MyCouponActivity.getLunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both of the member's seeded orders must be listed by their order numbers.
                return findText(mine.getWindow().getDecorView(), "订单号：CO00000000000001") != null
                        && findText(mine.getWindow().getDecorView(), "订单号：CO00000000000002") != null;
            }
        });

        final CouponOrderDetailsActivity details = Robolectric.buildActivity(CouponOrderDetailsActivity.class,
                CouponOrderDetailsActivity.getLunchIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The details have loaded once the unused status label shows and both coupon codes
                // are in the list.
                return findText(details.getWindow().getDecorView(), "未使用") != null
                        && ((ListView) details.findViewById(R.id.nslv_coupon_code)).getAdapter().getCount() == 2;
            }
        });
        ((ListView) details.findViewById(R.id.nslv_coupon_code)).performItemClick(null, 0, 0);
        // The code screen is built from the intent that the row click started; it shows the code
        // split into groups of four digits.
        CouponCodeActivity code = Robolectric.buildActivity(CouponCodeActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        assertNotNull(findText(code.getWindow().getDecorView(), "0000 0001 0000 0001"));

        // The refund button starts the refund screen, which is built from the consumed intent.
        details.findViewById(R.id.tv_refund).performClick();
        final ApplyRefundActivity refund = Robolectric.buildActivity(ApplyRefundActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        final ListView codes = (ListView) refund.findViewById(R.id.nslv_coupon_apply_for_refund_coupon_code);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return codes.getAdapter().getCount() == 2;
            }
        });
        // After taps on both code rows, the refund is refused with a toast asking for codes to be
        // chosen.
        codes.performItemClick(null, 0, 0);
        codes.performItemClick(null, 1, 1);
        refund.findViewById(R.id.tv_refund).performClick();
        assertEquals("请选择将要退款的券码", ShadowToast.getTextOfLatestToast());
        // idle runs the posted work from the last click, so the next taps are not dropped by the
        // debounce.
        idle();

        // One more tap on row 1 lets the refund go through, and the refund screen then finishes.
        codes.performItemClick(null, 1, 1);
        refund.findViewById(R.id.tv_refund).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return refund.isFinishing();
            }
        });
        JsonObject order = backend.server().store().find("couponOrders", "id", "1");
        // Only item 1 changes to status 3; item 0 stays at 0, and the order's orderStatus is then
        // 1.
        assertEquals(0, order.getAsJsonArray("items").get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(3, order.getAsJsonArray("items").get(1).getAsJsonObject().get("status").getAsInt());
        assertEquals(1, order.get("orderStatus").getAsInt());
    }

    @Test
    public void aFinishedOrderIsDeletedAndAnOpenOneIsNot() throws Exception {
        // Order 2 is the finished one; the delete button shows only after its details have loaded.
        final CouponOrderDetailsActivity done = Robolectric.buildActivity(CouponOrderDetailsActivity.class,
                CouponOrderDetailsActivity.getLunchIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done.findViewById(R.id.tv_delete).isShown();
            }
        });
        // The delete tap opens a confirm dialog, and its positive button sends the delete request.
        done.findViewById(R.id.tv_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The row is gone from the store once the server has handled the delete.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.server().store().find("couponOrders", "id", "2") == null;
            }
        });

        // Order 1 is still open, so it shows refund and hides delete.
        final CouponOrderDetailsActivity open = Robolectric.buildActivity(CouponOrderDetailsActivity.class,
                CouponOrderDetailsActivity.getLunchIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        waitForText(open, "未使用");
        assertTrue(open.findViewById(R.id.tv_refund).isShown());
        assertFalse(open.findViewById(R.id.tv_delete).isShown());
    }

    @Test
    public void aScannedBusinessCodeAddsAFootprintAndAnUnknownOneIsRefused() throws Exception {
        // Mode 1 shows the add-footprint label, which is checked before scanning.
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class,
                ScanQRCodeActivity.getLunchIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        assertNotNull(findText(scan.getWindow().getDecorView(), "添加足迹"));
        // The count taken before the scan lets the assertions below check for exactly one added
        // footprint.
        int footprints = backend.server().store().table("footprints").size();
        // handleResult takes a Result built by hand, so no camera is used; the scanned link points
        // to business 1.
        scan.handleResult(result("http://203.0.113.10/banma/app/business?1"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The success dialog must be both the latest dialog and showing, with the success
                // text in its window.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "足迹添加成功") != null;
            }
        });
        assertEquals(footprints + 1, backend.server().store().table("footprints").size());

        final ScanQRCodeActivity unknown = Robolectric.buildActivity(ScanQRCodeActivity.class,
                ScanQRCodeActivity.getLunchIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        // Business 99 is unknown, so the screen shows a toast and finishes, and the footprint
        // count stays as it was.
        unknown.handleResult(result("http://203.0.113.10/banma/app/business?99"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return unknown.isFinishing();
            }
        });
        assertEquals("商家编号不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(footprints + 1, backend.server().store().table("footprints").size());
    }

    @Test
    public void presentsShowWhatISentAndAScannedPresentIsReceived() throws Exception {
        // The present list is opened with an empty id, and it shows both the sent gift line and a
        // receive notice.
        final MyPresentActivity presents = Robolectric.buildActivity(MyPresentActivity.class,
                MyPresentActivity.getLunchIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(presents.getWindow().getDecorView(), "电影票 x 2") != null
                        && findText(presents.getWindow().getDecorView(), "领取了你的电影票") != null;
            }
        });

        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class,
                ScanQRCodeActivity.getLunchIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        // Mode 2 reads a gift link and starts the present screen with present_id "1"; this happens
        // at once, so the intent is read without waiting.
        scan.handleResult(result("http://203.0.113.10/banma/app/gift?giftId=1"));
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("present_id"));
        final ScanHavePresentPeopleActivity people = Robolectric.buildActivity(ScanHavePresentPeopleActivity.class,
                intent).setup().get();
        waitForText(people, "领取礼物");
        findText(people.getWindow().getDecorView(), "领取礼物").performClick();
        // After the receive tap, the button text changes and the server sets member 2's surplusNum
        // to 0 while adding a second giftReceives row.
        waitForText(people, "已领取");
        assertEquals(0, backend.server().store().find("memberGifts", "memberId", "2").get("surplusNum").getAsInt());
        assertEquals(2, backend.server().store().table("giftReceives").size());

        GridView grid = (GridView) people.findViewById(R.id.gv_gift_people);
        View lily = findText(grid, "Lily");
        // getPositionForView turns Lily's view into her grid position, so the item click opens her
        // profile with user_id_others "2".
        grid.performItemClick(lily, grid.getPositionForView(lily), 0);
        assertEquals("2", shadowOf(people).getNextStartedActivity().getStringExtra("user_id_others"));
    }

    @Test
    public void anUnknownPresentIsRefused() throws Exception {
        // Present "99" is unknown, and the only sign of that is the refusal toast.
        Robolectric.buildActivity(ScanHavePresentPeopleActivity.class,
                ScanHavePresentPeopleActivity.getLunchIntent(RuntimeEnvironment.getApplication(), "99")).setup();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "礼物不存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void sharingForACouponIsCancelledAndGrantsNothing() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab 4 click shows the coupon banner list; idle lets the tab switch run before the
        // wait.
        main.findViewById(R.id.ll_main_tab_4).performClick();
        idle();
        final ListView banners = (ListView) main.findViewById(R.id.lv_main4_coupons);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banners.getAdapter().getCount() == 3;
            }
        });
        // The first banner starts the share screen for coupon "2".
        banners.performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("coupon_id"));
        ShareToGetCouponActivity share = Robolectric.buildActivity(ShareToGetCouponActivity.class, intent).setup().get();
        assertNotNull(findText(share.getWindow().getDecorView(), "分享有礼"));
        // Sharing to WeChat comes back cancelled with a toast, and no coupon order is added, so
        // the count stays 2.
        share.findViewById(R.id.ll_share_bg_wei_chat).performClick();
        idle();
        assertEquals("分享取消！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.server().store().table("couponOrders").size());
    }

    /**
     * Opens a coupon's detail and its buy button, as the coupon list does; returns the order form.
     */
    private SubmitCouponOrderActivity submitOrderFor(int couponId) throws Exception {
        // Waiting until the name view shows the store's couponName for this id proves the details
        // have loaded.
        final CouponDetailsActivity details = Robolectric.buildActivity(CouponDetailsActivity.class,
                CouponDetailsActivity.getLunchIntent(RuntimeEnvironment.getApplication(), couponId)).setup().get();
        // The layout shows a placeholder name until the details arrive.
        final String name = backend.server().store().find("coupons", "couponId", couponId + "").get("couponName").getAsString();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.equals(((TextView) details.findViewById(R.id.tv_coupon_details_name)).getText().toString());
            }
        });
        // Clicks made in earlier steps can leave the debounce flag off, so it is reset before the
        // buy tap.
        enableClicks();
        details.findViewById(R.id.btn_coupon_detail_buy).performClick();
        // The buy click starts the order form at once; that intent is consumed here and built into
        // the returned screen.
        Intent intent = shadowOf(details).getNextStartedActivity();
        return Robolectric.buildActivity(SubmitCouponOrderActivity.class, intent).setup().get();
    }

    /**
     * ButterKnife's click listeners ignore clicks until the main looper runs the runnable a click
     * posts (a click at the end of an earlier test, or on a closed screen, leaves it unrun).
     */
    private static void enableClicks() throws Exception {
        // The flag is static, so null is passed as the target and one reset covers every listener.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static Result result(String contents) {
        // Only contents is set on the Result; handleResult is given nothing else from the scan.
        Result result = new Result();
        result.setContents(contents);
        return result;
    }

    private static ListView ptrList(android.app.Activity activity, int id) {
        // The id names the pull-to-refresh layout, and getPtrView returns the list inside it.
        return (ListView) ((PtrAutoLoadMoreLayout<?>) activity.findViewById(id)).getPtrView();
    }

    /**
     * Logs in through the login screen.
     */
    private static void login(String account, String password) throws Exception {
        // Logging in this way runs the real login request against the backend, unlike setting the
        // user directly.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(account);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // The wait passes only once the login answer has both granted authority and saved the
        // user.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AuthorityContext.getContext().checkAuthorityNoJumpLogin() && UserHelper.getSavedUser() != null;
            }
        });
    }


}

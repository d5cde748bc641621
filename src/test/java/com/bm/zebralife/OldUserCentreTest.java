/*
 * Drives the older user-centre screens end to end under Robolectric, as member 1, against the
 * store held by the backend rule. Each test builds an activity, finds views by id or by shown
 * text, clicks them, and then waits until the store or the screen shows the result. Screens that
 * follow a click are built from the Intent the previous activity started, so data flows through
 * the same extras the app passes. The helpers at the end share that pattern: orders() and
 * addresses() return a list screen only after its rows are shown, rowOf climbs from a shown text
 * to its list row, and refundForm fills the refund form up to submission.
 */
package com.bm.zebralife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.main.UserCenterFragment;
import com.bm.zebralife.main.usercenter.BusinessCooperationActivity;
import com.bm.zebralife.main.main.SelectCityActivity;
import com.bm.zebralife.main.zebraBuy.ProductCommentActivity;
import com.bm.corelibs.views.LoadingSwipeMenuListView;
import com.bm.zebralife.bean.MemberBean;
import com.bm.zebralife.bean.OrderBean;
import com.bm.zebralife.bean.OrderDetailsBean;
import com.bm.zebralife.main.usercenter.UpdateAddressActivity;
import com.bm.zebralife.main.usercenter.myorder.ApplyPayBackActivity;
import com.bm.zebralife.main.usercenter.myorder.CommentProductsActivity;
import com.bm.zebralife.main.usercenter.myorder.CompleteOrderDetailsActivity;
import com.bm.zebralife.main.usercenter.myorder.OrderDetailsActivity;
import com.bm.zebralife.main.usercenter.AfterSailActivity;
import com.bm.zebralife.main.usercenter.MineAddressActivity;
import com.bm.zebralife.main.usercenter.myorder.MyOrderActivity;
import com.bm.zebralife.main.usercenter.MyCouponActivity;
import com.bm.zebralife.main.usercenter.colletct.MyCollectedActivity;
import com.bm.zebralife.main.usercenter.UserInfoChangeActivity;
import com.bm.zebralife.utils.CacheDesc;
import com.bm.zebralife.main.usercenter.message.MessageCentreActivity;
import com.bm.zebralife.main.usercenter.message.MessageDetailsActivity;
import com.google.gson.Gson;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.bm.zebralife.Screens.idle;
import static com.bm.zebralife.Screens.waitFor;
import static com.bm.zebralife.Screens.waitForText;
import static com.bm.zebralife.Screens.findText;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older user centre: orders (detail, cancel, receipt, delete, comments, refunds), after-sale
 * help, coupons, collections, addresses (add, edit, default, delete), messages, the profile, its
 * two-dimension code and business cooperation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class OldUserCentreTest {

    /**
     * Gives every test its own backend; store() is read after an action to check what the screen
     * sent, and written before a screen opens to set up a state the seed rows lack.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Runs before each test so every screen acts as member 1; businessCooperationIsStored checks
     * that this id reaches the stored row.
     */
    @Before
    public void setUp() {
        App.getInstance().memberId = 1;
    }

    /**
     * The code dialog opens only when the menu is clicked while logged in, and the image is
     * checked only after the main looper has been run forward.
     */
    @Test
    public void theUserCentreShowsTheTwoDimensionCode() throws Exception {
        // A bare FragmentActivity hosts the fragment, so the fragment's own views are the only
        // content found by id.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final UserCenterFragment centre = new UserCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, centre).commitNow();
        // The menu is clicked only after the fragment has loaded its member; the test reads the
        // private field by reflection to know when that has happened.
        waitFor(() -> ReflectionHelpers.getField(centre, "member") != null);
        GridView menu = (GridView) host.findViewById(R.id.nsgv_user_center_menu);
        // Login is set only around the click, and the finally block clears it so the authority
        // does not carry into later steps or tests.
        AuthorityContext.getContext().loggedIn();
        try {
            // Position 7 of the grid is clicked with no view; the dialog read next is the latest
            // one shown after this click.
            menu.performItemClick(null, 7, 0);
        } finally {
            AuthorityContext.getContext().setAuthority(null);
        }
        final ImageView code = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_show_er);
        // The image loader hands its results on after a delay, so the clock is moved on.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            return code.getDrawable() != null;
        });
    }

    /**
     * Row 0's first swipe-menu item deletes address 1; the test waits for the row to leave the
     * store, then runs the looper so the list can redraw without it.
     */
    @Test
    public void addressesListAndDeleteThroughTheRowMenu() throws Exception {
        final MineAddressActivity activity = Robolectric.buildActivity(MineAddressActivity.class).setup().get();
        waitForText(activity, "张小明 13800000001");
        SwipeMenuListView list = (SwipeMenuListView) activity.findViewById(R.id.smls_manager_addr);
        // clickMenuItem returns false when the row or menu item is missing, so the assertion also
        // proves the menu exists.
        assertTrue(list.clickMenuItem(0, 0));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.server().store().find("addresses", "receiveAddressId", "1") == null;
            }
        });
        // The store can change before the list reloads, so pending main-looper work is run before
        // the shown text is checked.
        idle();
        assertEquals(null, findText(activity.getWindow().getDecorView(), "张小明 13800000001"));
    }

    /**
     * Name, content and phone are filled and confirmed; the stored row must also carry memberId 1
     * from setUp, which the form does not ask for.
     */
    @Test
    public void businessCooperationIsStored() throws Exception {
        final BusinessCooperationActivity activity = Robolectric.buildActivity(BusinessCooperationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_input_business_name)).setText("小明咖啡");
        ((EditText) activity.findViewById(R.id.et_input_content)).setText("希望入驻");
        ((EditText) activity.findViewById(R.id.et_input_business_phone)).setText("13800000001");
        activity.findViewById(R.id.btn_confirm).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The success toast is the signal that the request finished, so the table is read
                // only after it appears.
                return "提交成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        List<JsonObject> rows = backend.server().store().table("businessCooperates");
        assertEquals(1, rows.size());
        assertEquals("小明咖啡", rows.get(0).get("businessName").getAsString());
        assertEquals(1, rows.get(0).get("memberId").getAsInt());
    }

    /**
     * Validation runs name first, then content, and stops at the first empty field, so each click
     * shows exactly one toast; the phone is never reached here.
     */
    @Test
    public void businessCooperationRefusesEmptyFields() {
        BusinessCooperationActivity activity = Robolectric.buildActivity(BusinessCooperationActivity.class).setup().get();
        activity.findViewById(R.id.btn_confirm).performClick();
        idle();
        // The latest toast's text is expected in the bracketed form shown.
        assertEquals("[请填写商户名]", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_input_business_name)).setText("小明咖啡");
        activity.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals("[请填写内容]", ShadowToast.getTextOfLatestToast());
        // Neither refused click sends anything, and the activity stays open.
        assertTrue(backend.server().store().table("businessCooperates").isEmpty());
        assertFalse(activity.isFinishing());
    }

    /**
     * Opening a message marks it read in the store, and the row swipe menu deletes a message.
     */
    @Test
    public void messagesListOpenMarksReadAndDelete() throws Exception {
        final MessageCentreActivity centre = Robolectric.buildActivity(MessageCentreActivity.class).setup().get();
        waitForText(centre, "城市夜跑即将开始。");
        SwipeMenuListView list = ((LoadingSwipeMenuListView) centre.findViewById(R.id.ptsw_list)).getRefreshableView();
        // The third row is clicked; its Intent must carry messageMemberId 2, and -1 as the default
        // tells a missing extra apart.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("messageMemberId", -1));

        // The details screen is built from that same Intent, so it loads message 2.
        final MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "城市夜跑即将开始。".equals(((TextView) details.findViewById(R.id.tv_message_content)).getText().toString());
            }
        });
        // Message 2's isRead is 1 once its details have loaded.
        assertEquals(1, backend.server().store().find("messages", "id", "2").get("isRead").getAsInt());

        // The list screen is still alive, so its row 0 menu can be used after the details screen;
        // the row at position 0 is message 5.
        assertTrue(list.clickMenuItem(0, 0));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.server().store().find("messages", "id", "5") == null;
            }
        });
    }

    @Test
    public void userInfoChangeSavesTheNicknameAndACityFromTheCityList() throws Exception {
        // The member is cached before the activity is built because the form fills itself from
        // this cache; the nickname check below depends on it.
        MemberBean member = new MemberBean();
        member.memberId = "1";
        member.nickName = "张小明";
        member.birthday = "1996-05-12";
        member.areaId = 310100;
        CacheDesc.getInstance().saveMemberBean(RuntimeEnvironment.getApplication(), member);
        final UserInfoChangeActivity activity = Robolectric.buildActivity(UserInfoChangeActivity.class).setup().get();
        assertEquals("张小明", ((EditText) activity.findViewById(R.id.et_nickname)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_nickname)).setText("");
        // An empty nickname is refused with a toast straight away, before anything else is
        // checked.
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("[请填写昵称]", ShadowToast.getTextOfLatestToast());

        // The city row opens SelectCityActivity; the test builds that screen itself from the
        // started Intent.
        activity.findViewById(R.id.rl_city).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), open.getComponent().getClassName());
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, open).setup().get();
        final ListView list = (ListView) cities.findViewById(R.id.lv_cities);
        waitFor(() -> findText(list, "杭州市") != null);
        View hangzhou = findText(list, "杭州市");
        // Picking Hangzhou closes the list and updates tv_city on the earlier screen, without the
        // test delivering any activity result.
        list.performItemClick(hangzhou, list.getPositionForView(hangzhou), 0);
        assertTrue(cities.isFinishing());
        assertEquals("杭州市", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_nickname)).setText("小明同学");
        // The second confirm sends both the new nickname and the new city; the stored areaId
        // changes from the cached 310100 to 330100.
        activity.findViewById(R.id.btn_confirm).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "更新信息成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("小明同学", backend.server().store().find("members", "id", "1").get("nickName").getAsString());
        assertEquals(330100, backend.server().store().find("members", "id", "1").get("areaId").getAsInt());
    }

    /**
     * Switching to the second tab replaces the list, so the wait asks for the second tab's coupon
     * to be shown and the first tab's coupon to be gone.
     */
    @Test
    public void myCouponsByStatusAndCollections() throws Exception {
        final MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        waitForText(coupons, "咖啡代金券");
        coupons.findViewById(R.id.rl_tab2).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(coupons.getWindow().getDecorView(), "下午茶折扣券") != null
                        && findText(coupons.getWindow().getDecorView(), "咖啡代金券") == null;
            }
        });

        // Collections use the same two-tab layout; the second tab is checked only for its own
        // item.
        final MyCollectedActivity collected = Robolectric.buildActivity(MyCollectedActivity.class).setup().get();
        waitForText(collected, "手冲咖啡豆");
        collected.findViewById(R.id.rl_tab2).performClick();
        waitForText(collected, "咖啡体验券");
    }

    @Test
    public void myOrdersByStatusAndTheAfterSaleHelp() throws Exception {
        // The order list fills in the background, so the test waits on the adapter count of 3
        // before reading items.
        final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        final ListView list = ((LoadingSwipeMenuListView) orders.findViewById(R.id.ptsw_list_myorder)).getRefreshableView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 3;
            }
        });
        // Item 0 of the first tab is SO10003.
        assertEquals("SO10003", ((OrderBean) list.getAdapter().getItem(0)).orderNumber);
        assertTrue(findText(orders.getWindow().getDecorView(), "斑马运动馆") != null);
        // The second tab filters the list to the single unpaid order, SO10001.
        orders.findViewById(R.id.rl_tab2).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 1
                        && "SO10001".equals(((OrderBean) list.getAdapter().getItem(0)).orderNumber);
            }
        });
        assertTrue(findText(orders.getWindow().getDecorView(), "待付款") != null);

        // The after-sale help screen only has to show its first question.
        final AfterSailActivity help = Robolectric.buildActivity(AfterSailActivity.class).setup().get();
        waitForText(help, "如何申请退款？");
    }

    @Test
    public void orderDetailOpensFromTheListAndCancelsTheOrder() throws Exception {
        // SO10001 is unpaid; its details button opens OrderDetailsActivity with the order in the
        // Intent.
        MyOrderActivity orders = orders();
        rowOf(orders, "SO10001").findViewById(R.id.btn_order_details).performClick();
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        final OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        waitFor(() -> "待付款".equals(((TextView) details.findViewById(R.id.tv_pay_status)).getText().toString()));
        assertEquals("￥65", ((TextView) details.findViewById(R.id.tv_pay_money)).getText().toString());
        assertTrue(findText(details.getWindow().getDecorView(), "跑步腰包") != null);
        // A delivery order shows where it goes.
        assertEquals("13800000001", ((TextView) details.findViewById(R.id.tv_order_detail_reveive_phone)).getText().toString());
        assertEquals("上海上海市徐汇区漕溪北路1号", ((TextView) details.findViewById(R.id.tv_reveive_addr)).getText().toString());
        // A tapped product opens its details.
        ListView items = (ListView) details.findViewById(R.id.nsls_product_list);
        items.performItemClick(items.getChildAt(0), 0, 0);
        // The product row click passes productId 1 on; -1 would mean the extra was missing.
        assertEquals(1, shadowOf(details).getNextStartedActivity().getIntExtra("productId", -1));

        // Cancel needs the dialog's confirm; the details screen then closes itself and the stored
        // payStatus becomes 5.
        details.findViewById(R.id.btn_order_cancle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(details::isFinishing);
        assertEquals(5, order("1").get("payStatus").getAsInt());
    }

    @Test
    public void confirmReceiptThenCommentOnTheProducts() throws Exception {
        final MyOrderActivity orders = orders();
        // SO10002's receive button asks for confirmation; once confirmed the order leaves the
        // current tab and its payStatus becomes 3.
        rowOf(orders, "SO10002").findViewById(R.id.btn_confirm_receive2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> findText(orders.getWindow().getDecorView(), "SO10002") == null);
        assertEquals(3, order("2").get("payStatus").getAsInt());

        // The fourth tab lists SO10002 again, now with the shared btn_remove_order showing the
        // comment label; the same button reads as delete for SO10003 in deleteAFinishedOrder.
        orders.findViewById(R.id.rl_tab4).performClick();
        waitForText(orders, "SO10002");
        Button comment = (Button) rowOf(orders, "SO10002").findViewById(R.id.btn_remove_order);
        assertEquals("评价订单", comment.getText().toString());
        comment.performClick();
        final CommentProductsActivity screen = Robolectric.buildActivity(CommentProductsActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        // The looper is run so the comment list has rows before row 0's text is set.
        idle();
        ListView list = (ListView) screen.findViewById(R.id.list_comment_data);
        ((EditText) list.getChildAt(0).findViewById(R.id.et_input_comment)).setText("做工扎实,很好用");
        screen.findViewById(R.id.btn_confirm).performClick();
        waitFor(screen::isFinishing);
        // The comment is typed with an ASCII comma but stored with a full-width one, so the
        // content is converted on its way to the store; level 5 is stored though the test never
        // sets it.
        JsonObject evaluation = backend.server().store().find("productEvaluates", "productId", "1");
        assertEquals("做工扎实，很好用", evaluation.get("content").getAsString());
        assertEquals(5, evaluation.get("level").getAsInt());
        // Commenting moves the order from payStatus 3 to 4.
        assertEquals(4, order("2").get("payStatus").getAsInt());
        // The finished order's detail offers no refund (the stand-in takes none now).
        final CompleteOrderDetailsActivity details = Robolectric.buildActivity(CompleteOrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompleteOrderDetailsActivity.class).putExtra("orderId", 2)).setup().get();
        waitFor(() -> "已完成".equals(((TextView) details.findViewById(R.id.tv_complete_order_detail_state)).getText().toString()));
        ListView products = (ListView) details.findViewById(R.id.nsls_product_list);
        assertEquals(View.INVISIBLE, products.getChildAt(0).findViewById(R.id.btn_pay_back).getVisibility());
        // its product row's 评价 opens the comment screen without the order, which closes
        View rowComment = products.getChildAt(0).findViewById(R.id.btn_order_comment);
        assertTrue(rowComment.isShown());
        rowComment.performClick();
        // Started without the order, the comment screen finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(CommentProductsActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get().isFinishing());
        products.performItemClick(products.getChildAt(0), 0, 0);
        assertEquals(1, shadowOf(details).getNextStartedActivity().getIntExtra("productId", -1));

        // The product's own comment list shows the new comment with the member's nickname.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductCommentActivity.class);
        intent.putExtra("productId", 1);
        final ProductCommentActivity comments = Robolectric.buildActivity(ProductCommentActivity.class, intent).setup().get();
        waitForText(comments, "做工扎实，很好用");
        assertTrue(findText(comments.getWindow().getDecorView(), "张小明") != null);
    }

    @Test
    public void deleteAFinishedOrder() throws Exception {
        // SO10003 is already finished, so its shared button reads delete; after confirming, the
        // order must leave both the store and the list.
        final MyOrderActivity orders = orders();
        Button delete = (Button) rowOf(orders, "SO10003").findViewById(R.id.btn_remove_order);
        assertEquals("删除订单", delete.getText().toString());
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> order("3") == null);
        waitFor(() -> findText(orders.getWindow().getDecorView(), "SO10003") == null);
    }

    @Test
    public void applyForARefundOnAReceivedOrder() throws Exception {
        // The store row is set to payStatus 3 before the list opens, so SO10002 shows as received
        // with the btn_order_details3 button.
        order("2").addProperty("payStatus", 3);
        MyOrderActivity orders = orders();
        rowOf(orders, "SO10002").findViewById(R.id.btn_order_details3).performClick();
        final CompleteOrderDetailsActivity details = Robolectric.buildActivity(CompleteOrderDetailsActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        waitFor(() -> "已收货".equals(((TextView) details.findViewById(R.id.tv_complete_order_detail_state)).getText().toString()));
        assertEquals("SO10002", ((TextView) details.findViewById(R.id.tv_order_num)).getText().toString());
        ListView products = (ListView) details.findViewById(R.id.nsls_product_list);
        // The first product's refund button opens the form; refundForm fills it.
        products.getChildAt(0).findViewById(R.id.btn_pay_back).performClick();

        ApplyPayBackActivity apply = refundForm(shadowOf(details).getNextStartedActivity());
        apply.findViewById(R.id.btn_confirm_apply).performClick();
        // Two returns already exist, so the new one is salesReturnId 3.
        waitFor(() -> backend.server().store().find("salesReturns", "salesReturnId", "3") != null);
        JsonObject refund = backend.server().store().find("salesReturns", "salesReturnId", "3");
        assertEquals("质量问题", refund.get("salesReturnReason").getAsString());
        // The count is 2, all of the first item's returnable quantity, which leaves
        // canSalesReturnCount at 0 below.
        assertEquals(2, refund.get("salesReturnCount").getAsInt());
        // The amount starts at the whole returnable amount, 2 x 59.
        assertEquals(118.0, refund.get("salesReturnPrice").getAsDouble(), 0.001);
        // A new return starts with salesReturnStatus 0.
        assertEquals(0, refund.get("salesReturnStatus").getAsInt());
        assertEquals(0, order("2").getAsJsonArray("orderItems").get(0).getAsJsonObject().get("canSalesReturnCount").getAsInt());
    }

    @Test
    public void cancelARefundWaitingForReview() throws Exception {
        // Return 1 is set to status 3 before the list loads, so the refund tab shows a finished
        // row next to the one waiting for review.
        backend.server().store().find("salesReturns", "salesReturnId", "1").addProperty("salesReturnStatus", 3);
        final MyOrderActivity orders = orders();
        orders.findViewById(R.id.rl_tab5).performClick();
        waitForText(orders, "待审核");
        ListView list = ((LoadingSwipeMenuListView) orders.findViewById(R.id.ptsw_list_myorder)).getRefreshableView();
        List<String> states = new ArrayList<>();
        // Only laid-out rows are walked; rows without a status view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View status = list.getChildAt(i).findViewById(R.id.tv_show_status);
            if (status != null) states.add(((TextView) status).getText().toString());
        }
        assertTrue(states.contains("已完成"));
        // The waiting row is return 2, whose cancel moves it to salesReturnStatus 4.
        Button cancel = (Button) rowOf(orders, "待审核").findViewById(R.id.btn_remove_order1);
        assertEquals("取消退款", cancel.getText().toString());
        cancel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "取消退款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, backend.server().store().find("salesReturns", "salesReturnId", "2").get("salesReturnStatus").getAsInt());
    }

    @Test
    public void addAnAddressWithTheOlderCityPicker() throws Exception {
        // The footer has no id, so it is taken from the private field and clicked to open an empty
        // form.
        final MineAddressActivity addresses = addresses();
        ((View) ReflectionHelpers.getField(addresses, "footer")).performClick();
        final UpdateAddressActivity add = Robolectric.buildActivity(UpdateAddressActivity.class,
                shadowOf(addresses).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_receive_person)).setText("李小红");
        ((EditText) add.findViewById(R.id.et_receive_phone)).setText("13800000021");
        ((EditText) add.findViewById(R.id.et_show_address_details)).setText("漕宝路88号");
        ((EditText) add.findViewById(R.id.et_post_code)).setText("200233");
        add.findViewById(R.id.rl_choose_city).performClick();
        // The picker is read from the activity's field after the click; tv_loading turning GONE
        // means its city data has arrived.
        final Dialog picker = ReflectionHelpers.getField(add, "cityPicker");
        waitFor(() -> picker.findViewById(R.id.tv_loading).getVisibility() == View.GONE);
        // OK accepts the picker's first selection, shown as Shanghai Xuhui and stored as areaId
        // 310104.
        picker.findViewById(R.id.btn_ok).performClick();
        assertEquals("上海徐汇区", ((TextView) add.findViewById(R.id.tv_text_city)).getText().toString());

        add.findViewById(R.id.btn_address_edit_sure).performClick();
        waitFor(add::isFinishing);
        JsonObject row = backend.server().store().find("addresses", "receiveName", "李小红");
        assertEquals(310104, row.get("areaId").getAsInt());
        // The postal code is stored as the string typed, so it is read back as a string.
        assertEquals("200233", row.get("postalcode").getAsString());
        waitForText(addresses, "李小红 13800000021");
    }

    @Test
    public void editAnAddress() throws Exception {
        MineAddressActivity addresses = addresses();
        // 张大明 is address 2; its change link opens the form filled from that row.
        rowOf(addresses, "张大明 13800000011").findViewById(R.id.tv_change).performClick();
        final UpdateAddressActivity edit = Robolectric.buildActivity(UpdateAddressActivity.class,
                shadowOf(addresses).getNextStartedActivity()).setup().get();
        EditText name = (EditText) edit.findViewById(R.id.et_receive_person);
        assertEquals("张大明", name.getText().toString());
        name.setText("张二明");
        edit.findViewById(R.id.btn_address_edit_sure).performClick();
        waitFor(edit::isFinishing);
        JsonObject row = backend.server().store().find("addresses", "receiveAddressId", "2");
        assertEquals("张二明", row.get("receiveName").getAsString());
        // Only the name changes; the areaId 310115 loaded with the row is sent back unchanged.
        assertEquals(310115, row.get("areaId").getAsInt());
    }

    @Test
    public void setTheDefaultAddress() throws Exception {
        final MineAddressActivity addresses = addresses();
        // Setting address 2 as default clears the flag on address 1, so one address is default
        // afterwards.
        rowOf(addresses, "张大明 13800000011").findViewById(R.id.tv_defaults_set).performClick();
        waitFor(() -> backend.server().store().find("addresses", "receiveAddressId", "2").get("isDefault").getAsInt() == 1);
        assertEquals(0, backend.server().store().find("addresses", "receiveAddressId", "1").get("isDefault").getAsInt());
        // The list redraws after the store changes, so the looper is run before the default label
        // is checked.
        idle();
        assertTrue(rowOf(addresses, "张大明 13800000011").findViewById(R.id.tv_defaults_text).isShown());
    }

    @Test
    public void anEmptyCommentAndARefundWithoutReasonAreRefused() throws Exception {
        // payStatus 3 is set before the bean is made, so the Intent holds the order as a received
        // one.
        order("2").addProperty("payStatus", 3);
        // The store row is turned into the same bean the list would pass, and its orderItems and
        // orderId are put in the Intent.
        OrderBean order = new Gson().fromJson(order("2"), OrderBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentProductsActivity.class)
                .putExtra("orderItems", (Serializable) order.orderItems).putExtra("orderId", order.orderId);
        CommentProductsActivity comment = Robolectric.buildActivity(CommentProductsActivity.class, intent).setup().get();
        // Nothing was typed, so the failure toast shows, the screen stays open and the two seed
        // evaluations are all that exist.
        comment.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "评价失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(comment.isFinishing());
        assertEquals(2, backend.server().store().table("productEvaluates").size());

        Intent refund = new Intent(RuntimeEnvironment.getApplication(), ApplyPayBackActivity.class)
                .putExtra("postion", 0).putExtra("order", new Gson().fromJson(order("2"), OrderDetailsBean.class));
        ApplyPayBackActivity apply = Robolectric.buildActivity(ApplyPayBackActivity.class, refund).setup().get();
        // Only ll_1's label is chosen, which does not set a reason, so the refusal is about the
        // missing reason.
        apply.findViewById(R.id.ll_1).performClick();
        ((ListView) ReflectionHelpers.getField(apply, "labelListview")).performItemClick(null, 0, 0);
        // A lone decimal point, as when starting to type ".5", is taken as typing, not a number.
        ((EditText) apply.findViewById(R.id.et_return_money)).setText(".");
        apply.findViewById(R.id.btn_confirm_apply).performClick();
        assertEquals("[请选择退货原因]", ShadowToast.getTextOfLatestToast());
        // The refused form sends nothing; the two seed returns remain.
        assertEquals(2, backend.server().store().table("salesReturns").size());
    }

    @Test
    public void addressFormRefusesEmptyFields() {
        // Built with no Intent, the form starts empty as for a new address.
        UpdateAddressActivity add = Robolectric.buildActivity(UpdateAddressActivity.class).setup().get();
        add.findViewById(R.id.btn_address_edit_sure).performClick();
        assertEquals("[请输入收件人姓名]", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_receive_person)).setText("李小红");
        ((EditText) add.findViewById(R.id.et_receive_phone)).setText("13800000021");
        ((EditText) add.findViewById(R.id.et_show_address_details)).setText("漕宝路88号");
        add.findViewById(R.id.btn_address_edit_sure).performClick();
        // With name, phone and street filled, the city is the next required field; the postal code
        // is not asked for first.
        assertEquals("[请选择城市]", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Neither refused click adds a row beyond the two seeded addresses.
        assertEquals(2, backend.server().store().table("addresses").size());
    }

    /** The older order list of member 1, once its three orders have arrived. */
    private static MyOrderActivity orders() throws Exception {
        final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        final ListView list = ((LoadingSwipeMenuListView) orders.findViewById(R.id.ptsw_list_myorder)).getRefreshableView();
        // The adapter can hold three orders before their rows are drawn, so the wait also needs
        // SO10001 on screen, which rowOf depends on.
        waitFor(() -> list.getAdapter().getCount() == 3 && findText(orders.getWindow().getDecorView(), "SO10001") != null);
        return orders;
    }

    /** The older address list of member 1, once its rows show. */
    private static MineAddressActivity addresses() throws Exception {
        final MineAddressActivity addresses = Robolectric.buildActivity(MineAddressActivity.class).setup().get();
        // The second address's row text is the signal that the list has been drawn.
        waitForText(addresses, "张大明 13800000011");
        return addresses;
    }

    /** The refund form for the first product, with a type, a reason, a note and a picture chosen. */
    private static ApplyPayBackActivity refundForm(Intent intent) throws Exception {
        // ll_1 and ll_2 reuse one label list, so each click of ll_1 or ll_2 must come before its
        // label pick; the first label after ll_2 gives the reason checked in
        // applyForARefundOnAReceivedOrder.
        ApplyPayBackActivity apply = Robolectric.buildActivity(ApplyPayBackActivity.class, intent).setup().get();
        ListView labels = ReflectionHelpers.getField(apply, "labelListview");
        apply.findViewById(R.id.ll_1).performClick();
        labels.performItemClick(null, 0, 0);
        apply.findViewById(R.id.ll_2).performClick();
        labels.performItemClick(null, 0, 0);
        ((EditText) apply.findViewById(R.id.et_input_content)).setText("拉链坏了");
        // A real 8x8 PNG is written to a temp file so the form is given a readable image path.
        File picture = File.createTempFile("refund", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(picture.getPath())));
        // The picker's result is delivered by reflection as request 100 with RESULT_OK, holding
        // the one path in select_result, in place of starting a picker.
        ReflectionHelpers.callInstanceMethod(apply, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, 100),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, picked));
        return apply;
    }

    /**
     * Returns the stored order row with that id, or null once it is deleted, which
     * deleteAFinishedOrder waits for.
     */
    private JsonObject order(String orderId) {
        return backend.server().store().find("orders", "orderId", orderId);
    }

    /** The list row (the child of the list) that shows the text. */
    private static View rowOf(Activity activity, String text) {
        // The text must be shown inside an AdapterView row: a missing text gives a null view, and
        // a view outside any list ends in a failed cast once its parents run out.
        View view = findText(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }


}

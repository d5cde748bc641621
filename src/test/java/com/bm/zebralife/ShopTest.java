/*
 * Drives the shop screens end to end under Robolectric. Each test builds an activity from its
 * launch intent, clicks views and waits for the asynchronous backend calls to settle. It then
 * follows the intent that screen started to the next screen, and checks both the UI text and the
 * rows in the backend's store. setUp clears the AppManager stack and logs in member 1 before every
 * test. The helpers share one pattern: click, then idle the main looper; next() follows a started
 * intent; confirmDialog() accepts the latest MaterialDialog; rowOf and fragmentView locate list
 * rows and pager tabs. The seeded orders SO10001 to SO10003 are opened by id, so a newly placed
 * order is expected to be SO10004.
 */
package com.bm.zebralife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.main.MainActivity;
import com.bm.zebralife.view.main.MainFragment4;
import com.bm.zebralife.view.pay.PayResultActivity;
import com.bm.zebralife.view.pay.PayWayChoiceActivity;
import com.bm.zebralife.view.shop.ChoiceSpecificationActivity;
import com.bm.zebralife.view.shop.ProductDetailsActivity;
import com.bm.zebralife.view.shop.SubmitOrderActivity;
import com.bm.zebralife.view.usercenter.address.AddOrUpdateAddressActivity;
import com.bm.zebralife.view.usercenter.address.AddressManagementActivity;
import com.bm.zebralife.view.usercenter.myorder.AddTransportInfoActivity;
import com.bm.zebralife.view.usercenter.myorder.ApplyRefundActivity;
import com.bm.zebralife.view.usercenter.myorder.MyOrderActivity;
import com.bm.zebralife.view.usercenter.myorder.OrderDetailActivity;
import com.bm.zebralife.view.usercenter.myorder.OrderStatusFragment;
import com.bm.zebralife.view.usercenter.myorder.OrderStatusPayBackFragment;
import com.corelibs.common.AppManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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
 * The shop: buying a product through to the payment result, my orders and refunds, and receive
 * addresses, as member 1 (张小明) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class ShopTest {

    /**
     * The rule supplies the server whose store() the assertions read and change. JUnit creates a
     * new ShopTest instance for every test, so each test gets its own rule object.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Activities from a previous test would otherwise stay in AppManager's stack, and the
        // currentActivity() assertions read that stack.
        AppManager.getAppManager().finishAllActivity();
        // Every test starts as member 1. buyingRulesAreKept calls login() again to switch to
        // member 2 and back.
        login(1);
    }

    // ---- product, specification, order, payment way, result ----

    @Test
    public void buyingAProductLeavesTheOrderUnpaid() throws Exception {
        // setup() runs the create, start and resume steps, so the product "1" request is already
        // under way when it returns.
        ProductDetailsActivity detail = Robolectric.buildActivity(ProductDetailsActivity.class,
                ProductDetailsActivity.getLunchIntent(context(), "1")).setup().get();
        // The title only appears once the asynchronous detail load has filled the view, so this
        // wait comes before any assertion on that content.
        waitForText(detail, "跑步腰包");
        assertNotNull(findText(root(detail), "斑马运动馆"));
        // The buy button only starts the specification screen. next() then waits for that intent
        // rather than assuming it is already there.
        click(detail.findViewById(R.id.btn_product_details_go_to_buy));

        ChoiceSpecificationActivity choice = next(detail, ChoiceSpecificationActivity.class);
        ViewGroup tags = (ViewGroup) choice.findViewById(R.id.ft_specifications);
        // Child 1 of the tag layout is the second specification, store index 1. That is the same
        // entry buyingRulesAreKept later sells out.
        click(tags.getChildAt(1));
        assertEquals("库存10件", text(choice, R.id.tv_product_store_count));
        click(choice.findViewById(R.id.tv_buy_right_now));

        // The receiver shown comes from member 1's default address, and the price 65.00 carries
        // over from the chosen specification.
        SubmitOrderActivity submit = next(choice, SubmitOrderActivity.class);
        assertEquals("收货人：张小明", text(submit, R.id.tv_receive_name));
        assertEquals("￥65.00", text(submit, R.id.tv_pay_money));
        click(submit.findViewById(R.id.tv_confirm_order));

        // Confirming the order already creates SO10004 in the store, and it is created unpaid
        // (payStatus 0) before any payment way is picked.
        PayWayChoiceActivity payWay = next(submit, PayWayChoiceActivity.class);
        JsonObject order = store().find("orders", "orderNumber", "SO10004");
        assertEquals(0, order.get("payStatus").getAsInt());
        assertEquals("￥65.00", text(payWay, R.id.tv_pay_money));
        // With no payment way selected, pay only raises the choose-a-way toast and starts nothing.
        // The next step therefore selects Alipay first.
        click(payWay.findViewById(R.id.btn_pay));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(payWay.findViewById(R.id.rl_ali_pay));
        click(payWay.findViewById(R.id.btn_pay));

        // The Alipay attempt ends on the failure result screen, and the order's payStatus stays at
        // 0.
        PayResultActivity result = next(payWay, PayResultActivity.class);
        assertEquals("非常抱歉支付失败了", text(result, R.id.tv_pay_status));
        assertEquals(0, store().find("orders", "orderNumber", "SO10004").get("payStatus").getAsInt());
    }

    @Test
    public void weChatPaymentFindsNoWeChatAndPaysNothing() throws Exception {
        // Built straight from a hand-made OrderInfoBean for SO10001 at 65, so no order screen
        // comes before it.
        PayWayChoiceActivity payWay = Robolectric.buildActivity(PayWayChoiceActivity.class,
                PayWayChoiceActivity.getLunchIntent(context(), PayWayChoiceActivity.PAY_TYPE_PRODUCT,
                        payInfo("SO10001", 65))).setup().get();
        assertEquals("商品支付", text(payWay, R.id.tv_title));
        click(payWay.findViewById(R.id.rl_wei_xin_pay));
        click(payWay.findViewById(R.id.btn_pay));
        // No started activity is expected, so there is nothing to poll for. Instead the loop gives
        // background work about 400 ms (20 × 20 ms) while draining the looper, and only then
        // asserts that nothing was started.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNull(shadowOf(payWay).getNextStartedActivity());
        assertEquals(0, store().find("orders", "orderId", "1").get("payStatus").getAsInt());
    }

    @Test
    public void aResultPaidOutsideTheProductPageGoesBackToTheMainScreen() throws Exception {
        // MainActivity is built first so that it sits under the result screen in the AppManager
        // stack.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class,
                PayResultActivity.getLunchIntent(main, 0, PayWayChoiceActivity.PAY_TYPE_PRODUCT)).setup().get();
        // The back button finishes the result screen, and with no product page between them, main
        // is on top again.
        click(result.findViewById(R.id.rl_left_btn));
        assertTrue(result.isFinishing());
        assertEquals(main, AppManager.getAppManager().currentActivity());
    }

    @Test
    public void aPaidResultUnwindsToTheMineTabAndOpensMyOrders() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Unlike the previous test, a product detail screen sits between main and the result. The
        // my-orders button must unwind past it back to main.
        Robolectric.buildActivity(ProductDetailsActivity.class,
                ProductDetailsActivity.getLunchIntent(main, "1")).setup();
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class,
                PayResultActivity.getLunchIntent(main, 0, PayWayChoiceActivity.PAY_TYPE_PRODUCT)).setup().get();
        assertEquals("支付成功", text(result, R.id.tv_pay_status));
        assertEquals("我的订单", text(result, R.id.btn_scan_order));

        // The idle after the click lets the finish and the switch to the mine tab complete before
        // the stack and fragment visibility are checked.
        click(result.findViewById(R.id.btn_scan_order));
        idle();
        assertTrue(result.isFinishing());
        assertEquals(main, AppManager.getAppManager().currentActivity());
        assertTrue(visible(main, MainFragment4.class));
        // MyOrderActivity is started from the result screen itself, and main is left showing
        // MainFragment4 underneath it.
        assertEquals(MyOrderActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyingRulesAreKept() throws Exception {
        // the sold-out specification is passed over; one sold out meanwhile is refused by the server
        ProductDetailsActivity detail = Robolectric.buildActivity(ProductDetailsActivity.class,
                ProductDetailsActivity.getLunchIntent(context(), "1")).setup().get();
        waitForText(detail, "跑步腰包");
        click(detail.findViewById(R.id.btn_product_details_go_to_buy));
        ChoiceSpecificationActivity choice = next(detail, ChoiceSpecificationActivity.class);
        assertEquals("库存10件", text(choice, R.id.tv_product_store_count));
        // Without any tap, the count already reads 10, which is specification index 1. Zeroing its
        // supplyCount after the screen has loaded is what makes the buy request end in the stock
        // toast with no next screen.
        JsonObject black = store().find("products", "productId", "1").getAsJsonArray("specifications").get(1).getAsJsonObject();
        black.addProperty("supplyCount", 0);
        click(choice.findViewById(R.id.tv_buy_right_now));
        waitForToast("库存不足");
        assertNull(shadowOf(choice).getNextStartedActivity());
        // The stock is restored because this same choice screen is reused further down to place a
        // real order.
        black.addProperty("supplyCount", 10);

        // a product that does not load offers no specification to choose
        ProductDetailsActivity gone = Robolectric.buildActivity(ProductDetailsActivity.class,
                ProductDetailsActivity.getLunchIntent(context(), "99")).setup().get();
        waitForToast("商品不存在");
        click(gone.findViewById(R.id.btn_product_details_go_to_buy));
        assertNull(shadowOf(gone).getNextStartedActivity());

        // a member without an address must choose one, and the chosen one is used
        login(2);
        ViewGroup tags = (ViewGroup) choice.findViewById(R.id.ft_specifications);
        click(tags.getChildAt(1));
        click(choice.findViewById(R.id.tv_buy_right_now));
        SubmitOrderActivity submit = next(choice, SubmitOrderActivity.class);
        assertEquals(View.VISIBLE, submit.findViewById(R.id.ll_no_address_layout).getVisibility());
        click(submit.findViewById(R.id.tv_confirm_order));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // Member 1 is restored so that the address list opened from the submit screen shows member
        // 1's addresses.
        login(1);
        click(submit.findViewById(R.id.ll_no_address_layout));
        AddressManagementActivity addresses = next(submit, AddressManagementActivity.class);
        waitForText(addresses, "张大明  13800000011");
        ListView list = (ListView) addresses.findViewById(R.id.lv_my_express_address_list);
        // Row 1 is the second address. Picking it finishes the list, and after the idle the submit
        // screen shows that receiver.
        click(list.getChildAt(1).findViewById(R.id.ll_item_layout));
        idle();
        assertTrue(addresses.isFinishing());
        assertEquals("收货人：张大明", text(submit, R.id.tv_receive_name));
        click(submit.findViewById(R.id.tv_confirm_order));
        next(submit, PayWayChoiceActivity.class);
        // The new order, again SO10004, stores the receiver chosen from the list rather than the
        // member's default.
        assertEquals("张大明", store().find("orders", "orderNumber", "SO10004").get("receiveName").getAsString());
    }

    // ---- my orders and refunds ----

    @Test
    public void myOrdersListByStatusAndOpenTheDetail() throws Exception {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                MyOrderActivity.getLunchIntent(context())).setup().get();
        // Tab 0 is the all-orders status. Its view is captured once and then polled, because the
        // list fills asynchronously.
        final View all = fragmentView(orders, OrderStatusFragment.class, 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(all, "订单号：SO10001") != null;
            }
        });
        assertNotNull(findText(all, "订单号：SO10002"));
        assertNotNull(findText(all, "待确认"));

        // After the tab switch and idle, the status-1 fragment exists. Only unpaid SO10001 appears
        // there, not SO10002.
        click(orders.findViewById(R.id.tv_wait_pay));
        idle();
        final View waitPay = fragmentView(orders, OrderStatusFragment.class, 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(waitPay, "订单号：SO10001") != null;
            }
        });
        assertNull(findText(waitPay, "订单号：SO10002"));
        // The pay button inside the SO10001 row opens the payment way screen with that order's
        // 65.00.
        click(rowOf(waitPay, "订单号：SO10001").findViewById(R.id.tv_go_pay));
        PayWayChoiceActivity payWay = next(orders, PayWayChoiceActivity.class);
        assertEquals("￥65.00", text(payWay, R.id.tv_pay_money));

        // The first row of the all tab opens SO10003, which is completed, so that tab lists it
        // above SO10001 and SO10002.
        ListView list = firstListView(all);
        list.performItemClick(list.getChildAt(0), 0, 0);
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        waitForText(detail, "订单号：SO10003");
        assertEquals("已完成", text(detail, R.id.tv_pay_status));
    }

    @Test
    public void anUnpaidOrdersDetailGoesToPayAndTheOrderStaysUnpaid() throws Exception {
        // Order 1 is SO10001, which is unpaid. Paying from its detail screen follows the same
        // Alipay path as buying, and it also ends on the failure screen.
        OrderDetailActivity unpaid = openOrder(1);
        click(unpaid.findViewById(R.id.tv_go_pay));
        PayWayChoiceActivity payWay = next(unpaid, PayWayChoiceActivity.class);
        assertEquals("￥65.00", text(payWay, R.id.tv_pay_money));
        click(payWay.findViewById(R.id.rl_ali_pay));
        click(payWay.findViewById(R.id.btn_pay));
        PayResultActivity result = next(payWay, PayResultActivity.class);
        assertEquals("非常抱歉支付失败了", text(result, R.id.tv_pay_status));
        assertEquals(0, store().find("orders", "orderId", "1").get("payStatus").getAsInt());
    }

    @Test
    public void anOrderIsCancelledReceivedAndDeleted() throws Exception {
        OrderDetailActivity unpaid = openOrder(1);
        // Cancel, receive and delete each ask for confirmation, so confirmDialog() accepts the
        // latest MaterialDialog before the result is awaited.
        click(unpaid.findViewById(R.id.tv_cancel_order));
        confirmDialog();
        waitForText(unpaid, "已取消");
        // Cancelling sets payStatus to 5, and the detail still lists its single product.
        assertEquals(5, store().find("orders", "orderId", "1").get("payStatus").getAsInt());
        assertEquals(1, ((ListView) unpaid.findViewById(R.id.nsls_product_list)).getAdapter().getCount());

        OrderDetailActivity shipped = openOrder(2);
        click(shipped.findViewById(R.id.tv_sure));
        confirmDialog();
        waitForText(shipped, "已收货");
        // Confirming receipt of order 2 sets payStatus to 3.
        assertEquals(3, store().find("orders", "orderId", "2").get("payStatus").getAsInt());

        final OrderDetailActivity finished = openOrder(3);
        click(finished.findViewById(R.id.tv_delete_order));
        confirmDialog();
        // Deleting order 3 finishes its detail screen. The poll waits for that before checking
        // that the store row is gone.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return finished.isFinishing();
            }
        });
        assertNull(store().find("orders", "orderId", "3"));
    }

    @Test
    public void aRefundNeedsAnInstructionAndIsThenApplied() throws Exception {
        OrderDetailActivity shipped = openOrder(2);
        ListView products = (ListView) shipped.findViewById(R.id.nsls_product_list);
        // The refund starts from the product row of shipped order 2, not from an order-level
        // button.
        click(products.getChildAt(0).findViewById(R.id.tv_pay_back));
        ApplyRefundActivity apply = next(shipped, ApplyRefundActivity.class);
        // The idle lets the apply screen finish loading before the empty submit.
        idle();
        click(apply.findViewById(R.id.btn_confirm_apply));
        assertEquals("请填写退货说明", ShadowToast.getTextOfLatestToast());
        // The empty submit only toasts. The store still has its two seeded refunds.
        assertEquals(2, store().table("salesReturns").size());

        ((EditText) apply.findViewById(R.id.et_input_content)).setText("尺码不合适");
        click(apply.findViewById(R.id.btn_confirm_apply));
        waitForToast("成功提交申请");
        assertTrue(apply.isFinishing());
        // The new refund gets id 3. No reason was picked, so the stored reason is whatever the
        // screen preselects.
        JsonObject refund = store().find("salesReturns", "salesReturnId", "3");
        assertEquals("SO10002", refund.get("orderNumber").getAsString());
        assertEquals("质量问题", refund.get("salesReturnReason").getAsString());
        assertEquals("尺码不合适", refund.get("salesReturnInstruction").getAsString());
        assertEquals(0, refund.get("salesReturnStatus").getAsInt());
    }

    @Test
    public void refundsGetTransportInfoAndAreCancelledAndDeleted() throws Exception {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                MyOrderActivity.getLunchIntent(context())).setup().get();
        click(orders.findViewById(R.id.tv_refund));
        idle();
        // A tab of -1 makes fragmentView take the first OrderStatusPayBackFragment without reading
        // its status argument.
        final View refunds = fragmentView(orders, OrderStatusPayBackFragment.class, -1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the number and the status text are required, so the row is fully bound
                // before its buttons are clicked.
                return findText(refunds, "退款单号：TK10001") != null && findText(refunds, "待审核") != null;
            }
        });

        // transport info for the reviewed refund TK10001; both fields are required
        click(rowOf(refunds, "退款单号：TK10001").findViewById(R.id.btn_add_transpotr_info));
        AddTransportInfoActivity transport = next(orders, AddTransportInfoActivity.class);
        click(transport.findViewById(R.id.btn_submit));
        // The empty submit stops at the company name check, so both fields are filled before the
        // second submit.
        assertEquals("请输入快递公司名称", ShadowToast.getTextOfLatestToast());
        ((EditText) transport.findViewById(R.id.et_company_name)).setText("顺丰速运");
        ((EditText) transport.findViewById(R.id.et_transport_num)).setText("SF1234567");
        click(transport.findViewById(R.id.btn_submit));
        waitForToast("物流信息填写成功");
        JsonObject first = store().find("salesReturns", "salesReturnId", "1");
        assertEquals("顺丰速运", first.get("gogisticsCompany").getAsString());
        assertEquals("SF1234567", first.get("gogisticsNumber").getAsString());

        // After the submit the list is shown again. Waiting for both rows, and for TK10001's
        // add-transport button to be hidden, ensures the later rowOf lookups see the refreshed
        // rows.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(refunds, "退款单号：TK10002") != null && findText(refunds, "退款单号：TK10001") != null
                        && !rowOf(refunds, "退款单号：TK10001").findViewById(R.id.btn_add_transpotr_info).isShown();
            }
        });

        // TK10002 waits for review: cancel it, then delete it
        click(rowOf(refunds, "退款单号：TK10002").findViewById(R.id.btn_cancle_refund));
        confirmDialog();
        waitForToast("取消成功");
        // Cancelling sets salesReturnStatus to 4.
        assertEquals(4, store().find("salesReturns", "salesReturnId", "2").get("salesReturnStatus").getAsInt());
        // The wait lets the cancelled state reach the list before rowOf looks up TK10002 again for
        // its delete button.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(refunds, "已取消") != null;
            }
        });
        click(rowOf(refunds, "退款单号：TK10002").findViewById(R.id.btn_delete_refund_order));
        confirmDialog();
        waitForToast("退款订单删除成功");
        assertNull(store().find("salesReturns", "salesReturnId", "2"));
    }

    // ---- addresses ----

    @Test
    public void anAddressIsAddedAfterItsRequiredFields() throws Exception {
        // The list is awaited before the add button is used, so the later return to it can be
        // checked against fresh text.
        AddressManagementActivity addresses = Robolectric.buildActivity(AddressManagementActivity.class,
                AddressManagementActivity.getLunchIntent(context(), 0)).setup().get();
        // Rows show the name and the phone separated by two spaces, and every lookup here uses
        // that exact format.
        waitForText(addresses, "张小明  13800000001");
        click(addresses.findViewById(R.id.rl_right_btn));
        AddOrUpdateAddressActivity add = next(addresses, AddOrUpdateAddressActivity.class);
        // The required checks run in a fixed order: name, phone, detail address, then city. Each
        // submit stops at the first field that is missing.
        click(add.findViewById(R.id.btn_submit));
        assertEquals("请输入收件人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "王小红");
        click(add.findViewById(R.id.btn_submit));
        assertEquals("请输入收件人电话", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone, "13900000002");
        click(add.findViewById(R.id.btn_submit));
        assertEquals("请输入收件人详细地址", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_detail_address, "天目山路5号");
        click(add.findViewById(R.id.btn_submit));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.ll_choice_city_area));
        // The city picker is the latest dialog. Pressing its OK without scrolling takes the
        // default selection, a Shanghai Xuhui district, which is then checked.
        Dialog picker = ShadowDialog.getLatestDialog();
        click(findText(picker.getWindow().getDecorView(), add.getString(android.R.string.ok)));
        assertEquals("上海 上海市 徐汇区", text(add, R.id.tv_province_city_area));
        type(add, R.id.edt_post_code, "310000");
        click(add.findViewById(R.id.btn_submit));
        waitForToast("新增成功");
        JsonObject saved = store().find("addresses", "receiveName", "王小红");
        // The area is stored under the key areaNmae. A newly added address is not the default
        // (isDefault 0).
        assertEquals("徐汇区", saved.get("areaNmae").getAsString());
        assertEquals(0, saved.get("isDefault").getAsInt());
        waitForText(addresses, "王小红  13900000002");
    }

    @Test
    public void anAddressIsEditedMadeDefaultAndDeleted() throws Exception {
        AddressManagementActivity addresses = Robolectric.buildActivity(AddressManagementActivity.class,
                AddressManagementActivity.getLunchIntent(context(), 0)).setup().get();
        waitForText(addresses, "张大明  13800000011");

        // The edit button belongs to the row found by its name and phone, and the edit form is
        // expected to be prefilled from it.
        click(rowOf(root(addresses), "张大明  13800000011").findViewById(R.id.tv_address_edit));
        AddOrUpdateAddressActivity edit = next(addresses, AddOrUpdateAddressActivity.class);
        assertEquals("世纪大道100号", text(edit, R.id.et_detail_address));
        type(edit, R.id.et_name, "张二明");
        click(edit.findViewById(R.id.btn_submit));
        waitForToast("修改成功");
        assertEquals("张二明", store().find("addresses", "receiveAddressId", "2").get("receiveName").getAsString());
        waitForText(addresses, "张二明  13800000011");

        // Checking the default box on address 2 makes it the default and clears address 1. The
        // store is polled because the change is saved asynchronously.
        click(rowOf(root(addresses), "张二明  13800000011").findViewById(R.id.cb_default_address));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return store().find("addresses", "receiveAddressId", "2").get("isDefault").getAsInt() == 1;
            }
        });
        assertEquals(0, store().find("addresses", "receiveAddressId", "1").get("isDefault").getAsInt());

        // Address 1 is deleted after it stopped being the default, and the wait is for its row to
        // leave the list.
        click(rowOf(root(addresses), "张小明  13800000001").findViewById(R.id.tv_address_delete));
        confirmDialog();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(root(addresses), "张小明  13800000001") == null;
            }
        });
        assertNull(store().find("addresses", "receiveAddressId", "1"));
    }

    // ---- helpers ----

    private static android.content.Context context() {
        // The application context is enough for the launch intents that are not started from an
        // activity.
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /**
     * Only the id is set on the saved user. Calling this again mid-test switches member for the
     * screens opened afterwards.
     */
    private void login(int memberId) {
        UserInfoBean user = new UserInfoBean();
        user.id = memberId;
        UserHelper.saveUser(user);
        AuthorityContext.getContext().loggedIn();
    }

    private Store store() {
        return backend.server().store();
    }

    /**
     * Builds a minimal bean for PayWayChoiceActivity holding just the order numbers and the total
     * price.
     */
    private static com.bm.zebralife.model.OrderInfoBean payInfo(String orderNumbers, double price) {
        com.bm.zebralife.model.OrderInfoBean bean = new com.bm.zebralife.model.OrderInfoBean();
        bean.orderNumbers = orderNumbers;
        bean.payTotalPrice = price;
        return bean;
    }

    /**
     * The expected number "SO1000" + id only matches ids 1 to 9. Waiting for it ensures the detail
     * has loaded before it is returned.
     */
    private OrderDetailActivity openOrder(int orderId) throws Exception {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                OrderDetailActivity.getLunchIntent(context(), orderId)).setup().get();
        waitForText(detail, "订单号：SO1000" + orderId);
        return detail;
    }

    /**
     * Waits for the activity that the given one starts, checks its class and starts it.
     */
    private static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        // The array lets the anonymous Callable store the intent it polled, so it can be read
        // after the wait.
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        // The class is checked first. The activity is then built from the same intent, so its
        // extras reach the new screen.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    private static void confirmDialog() {
        // The latest dialog must be a MaterialDialog, or the cast fails. The idle lets the
        // positive action's work start.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(dialog.getActionButton(DialogAction.POSITIVE));
        idle();
    }

    /**
     * Clicks and lets the main looper run, which also lets the binders' debouncing take the next
     * click.
     */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Sets the text without idling, because the values are only read when the next click submits.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The decor view also covers the title bar, so findText finds texts outside the content view.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * The view of the pager's fragment of that class (and, for order tabs, that status tab).
     */
    private static View fragmentView(MyOrderActivity activity, Class<?> type, int tab) {
        // A negative tab matches any instance of the class. Otherwise the fragment's arguments
        // must carry MY_ORDER_STATUS, and a tab that the pager has not created yet ends in the
        // AssertionError.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && (tab < 0 || f.getArguments().getInt("MY_ORDER_STATUS") == tab)) {
                return f.getView();
            }
        }
        throw new AssertionError("no fragment " + type.getSimpleName() + " " + tab);
    }

    /**
     * A depth-first search that returns the first ListView in pre-order, or null if there is none.
     */
    private static ListView firstListView(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = firstListView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The list row that holds the text.
     */
    private static View rowOf(View root, String text) {
        // The text must lie inside a ListView. The walk climbs from the found text view until its
        // parent is the list, and returns the row view directly under it.
        View v = findText(root, text);
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static boolean visible(MainActivity activity, Class<?> fragmentClass) {
        // Looks only at the first fragment of that class. It returns false if none has been added
        // yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(f)) return f.isVisible();
        }
        return false;
    }


}

/*
 * Runs Robolectric UI tests of the older shop screens against the backend held by the BackendRule
 * field, whose store each test seeds or inspects directly. Each test builds an activity from the
 * intent its caller would build and acts through views, listeners or dialogs. It waits for
 * asynchronous answers with the Screens helpers, then checks both the screen and the rows now in
 * the store. setUp makes member 1 the logged-in user before every test, and tearDown clears the
 * authority, so a test that logs out does not affect the next one. The private helpers product,
 * openSizes, completePicker and row wrap the loading and picker steps that several tests share.
 */
package com.bm.zebralife;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.corelibs.views.LoadingSwipeMenuListView;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.authority.LoggedOut;
import com.bm.zebralife.bean.OrderPayInfo;
import com.bm.zebralife.bean.ZebraListCondition;
import com.bm.zebralife.main.MainActivity;
import com.bm.zebralife.main.ZebraBuyFragment;
import com.bm.zebralife.main.zebraBuy.CategoryListActivity;
import com.bm.zebralife.main.zebraBuy.CategorySearchActivity;
import com.bm.zebralife.main.zebraBuy.CommercialListActivity;
import com.bm.zebralife.main.zebraBuy.MerchantDetailsActivity;
import com.bm.zebralife.main.zebraBuy.OrderConfirmActivity;
import com.bm.zebralife.main.zebraBuy.ProductCommentActivity;
import com.bm.zebralife.main.zebraBuy.ProductDetailsActivity;
import com.bm.zebralife.main.zebraBuy.ShoppingTrolleyActivity;
import com.bm.zebralife.main.usercenter.MineAddressActivity;
import com.bm.zebralife.pay.activity.OrderPayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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
 * The older shop: its tab, categories, search and merchants; a product, its comments and the
 * shopping cart; settling, confirming and paying an order, which stays unpaid. The screens are
 * launched directly with the intents their callers build (the program does not link them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class OldShopTest {

    /**
     * JUnit builds a new test instance, and so a new rule, for every test method; tests reach the
     * store through backend.server().store().
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Member 1 owns the cart rows and addresses that later store lookups filter on with
        // "memberId" "1"; a test that needs another member overwrites this after setUp.
        App.getInstance().memberId = 1;
        // Set before any screen is built, because the shopping tab test expects only this city's
        // merchants and asserts two others absent.
        App.getInstance().city = "上海市";
        // Logged in before any screen exists, so add-to-cart and buy go through; the one test that
        // needs the logged-out path swaps the authority itself.
        AuthorityContext.getContext().loggedIn();
    }

    /**
     * Forgets the older screens' login state.
     */
    @After
    public void tearDown() throws Exception {
        AuthorityContext.getContext().setAuthority(null);
    }

    @Test
    public void shoppingTabShowsTheCitysRecommendedMerchantsAndOpensTilesMenuAndMerchants() throws Exception {
        // The tab reads its host as the older main screen, whose own container stays hidden.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ZebraBuyFragment tab = new ZebraBuyFragment();
        // commitNow attaches the fragment synchronously, so getView on the next line already
        // returns its page.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        final View page = tab.getView();
        waitFor(() -> findText(page, "斑马运动馆") != null);
        assertNull(findText(page, "西湖茶馆"));
        assertNull(findText(page, "星河咖啡"));

        // The tile's tag is only waited for, not read; clicking after it is set means the tile
        // already holds the first type, which the intent then carries as name and id "1".
        final View tile = page.findViewById(R.id.iv_three_first_type1_fragment_zebra_buy_header);
        waitFor(() -> tile.getTag() != null);
        tile.performClick();
        // getNextStartedActivity removes the intent it returns, so each later check sees only
        // activities started after this point.
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals("运动装备", category.getStringExtra("productTypeName"));
        assertEquals("1", category.getStringExtra("productTypeId"));

        // The left title button opens a dialog menu; its first list picks the first-level type,
        // and its second list then holds two entries, of which index 1 opens the category list for
        // that second type.
        page.findViewById(R.id.ll_title_left_btn).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ((ListView) menu.findViewById(R.id.list_cate_main)).performItemClick(null, 0, 0);
        ListView second = (ListView) menu.findViewById(R.id.list_cate_child);
        assertEquals(2, second.getAdapter().getCount());
        second.performItemClick(null, 1, 0);
        Intent chosen = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryListActivity.class.getName(), chosen.getComponent().getClassName());
        assertEquals("器材", chosen.getStringExtra("Title"));

        ListView merchants = ((PullToRefreshListView) page.findViewById(R.id.ptrlv_fragment_merchant_list)).getRefreshableView();
        // Position getHeaderViewsCount() - 1 is the last header, which starts nothing; position
        // getHeaderViewsCount() is the first merchant row and opens merchant 1.
        merchants.performItemClick(null, merchants.getHeaderViewsCount() - 1, 0);
        assertNull(shadowOf(home).getNextStartedActivity());
        merchants.performItemClick(null, merchants.getHeaderViewsCount(), 0);
        assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("businessId", -1));
    }

    @Test
    public void categoryListsItsTypesProductsAndFiltersBySecondType() throws Exception {
        // These extras match what the tab's tile sends (checked at the top of the previous test),
        // plus a list condition limited to first type 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryListActivity.class);
        ZebraListCondition condition = new ZebraListCondition();
        condition.productFirstTypeId = "1";
        intent.putExtra("condition", condition);
        intent.putExtra("productTypeName", "运动装备");
        intent.putExtra("productTypeId", "1");
        final CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
        final View decor = activity.getWindow().getDecorView();
        waitFor(() -> findText(decor, "速干T恤") != null && findText(decor, "瑜伽垫") != null);
        assertNull(findText(decor, "手冲咖啡豆"));

        activity.findViewById(R.id.rl_condition_comprehensive).performClick();
        // The type popup is read through the private mPopupView field. Its list has three entries,
        // and item 2 narrows the list so that 速干T恤 disappears and 瑜伽垫 stays.
        ListView types = ((View) ReflectionHelpers.getField(activity, "mPopupView")).findViewById(R.id.popuwindow_listview);
        assertEquals(3, types.getAdapter().getCount());
        types.performItemClick(null, 2, 0);
        waitFor(() -> findText(decor, "速干T恤") == null);
        assertNotNull(findText(decor, "瑜伽垫"));
    }

    @Test
    public void searchFindsProductsByNameAndNeedsAWord() throws Exception {
        final CategorySearchActivity activity = Robolectric.buildActivity(CategorySearchActivity.class).setup().get();
        EditText key = (EditText) activity.findViewById(R.id.et_search_coupon);
        // onEditorAction is called directly with IME_ACTION_SEARCH in place of typing Enter; with
        // an empty key the screen only shows a toast.
        activity.onEditorAction(key, EditorInfo.IME_ACTION_SEARCH, null);
        assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
        key.setText("咖啡");
        activity.onEditorAction(key, EditorInfo.IME_ACTION_SEARCH, null);
        final View decor = activity.getWindow().getDecorView();
        waitFor(() -> findText(decor, "手冲咖啡豆") != null);
        assertNull(findText(decor, "速干T恤"));
    }

    @Test
    public void merchantsAreSearchedAndAMerchantShowsItsCouponsAndProducts() throws Exception {
        final CommercialListActivity list = Robolectric.buildActivity(CommercialListActivity.class).setup().get();
        final View decor = list.getWindow().getDecorView();
        // Two merchants are listed and the third is absent before any search; searching 咖啡 then
        // leaves only the coffee merchant.
        waitFor(() -> findText(decor, "斑马运动馆") != null && findText(decor, "星河咖啡") != null);
        assertNull(findText(decor, "西湖茶馆"));
        EditText key = (EditText) list.findViewById(R.id.et_search_commercial);
        key.setText("咖啡");
        list.onEditorAction(key, EditorInfo.IME_ACTION_SEARCH, null);
        waitFor(() -> findText(decor, "斑马运动馆") == null && findText(decor, "星河咖啡") != null);

        // The merchant detail is launched on its own with businessId 1, the same extra the tab's
        // merchant row sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantDetailsActivity.class);
        intent.putExtra("businessId", 1);
        final MerchantDetailsActivity merchant = Robolectric.buildActivity(MerchantDetailsActivity.class, intent).setup().get();
        final View page = merchant.getWindow().getDecorView();
        waitFor(() -> findText(page, "游泳体验卡") != null && findText(page, "速干T恤") != null);
        assertNotNull(findText(page, "斑马运动馆"));
        // The introduction text is matched whole, including the label and the newline before it.
        assertNotNull(findText(page, "商户介绍:\n运动装备与课程"));
        assertNotNull(findText(page, "瑜伽垫"));
        // 跑步腰包 must not appear among merchant 1's products, while 速干T恤 and 瑜伽垫 do.
        assertNull(findText(page, "跑步腰包"));
    }

    @Test
    public void productShowsItsCommentsAndAChosenSizeAndCountGoIntoTheCart() throws Exception {
        final ProductDetailsActivity detail = product(2);
        // Product 2's comment count shows before the comments screen is opened; that screen is
        // then built from the intent the comment row starts.
        assertEquals("2人评价", ((TextView) detail.findViewById(R.id.tv_eva)).getText().toString());
        // The product's pictures reach the carousel on its page.
        final ViewPager pictures = (ViewPager) detail.findViewById(R.id.vp_ads);
        waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() > 0);
        detail.findViewById(R.id.rl_comment_product).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        final ProductCommentActivity comments = Robolectric.buildActivity(ProductCommentActivity.class, intent).setup().get();
        waitForText(comments, "穿着很舒服");
        assertNotNull(findText(comments.getWindow().getDecorView(), "尺码偏小"));

        // Size index 1 has a stock of 5. The count starts at 1 and two plus clicks raise it to 3,
        // which is the count stored on member 1's cart row for specification 22.
        Dialog sizes = openSizes(detail, R.id.btn_product_detail_add_to_shoppingcar);
        ((AdapterView<?>) sizes.findViewById(R.id.gv_product_cate)).performItemClick(null, 1, 0);
        assertEquals("库存5件", ((TextView) sizes.findViewById(R.id.tv_supplyCount)).getText().toString());
        sizes.findViewById(R.id.ll_shopping_plus).performClick();
        sizes.findViewById(R.id.ll_shopping_plus).performClick();
        sizes.findViewById(R.id.btn_add_to_shopping_car).performClick();
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject row = backend.server().store().find("shoppingCarts", "memberId", "1", "specificationsId", "22");
        assertEquals(3, row.get("count").getAsInt());
    }

    @Test
    public void aProductWithoutPicturesOpensWithoutAFailingCarousel() throws Exception {
        // Product 3's images are replaced with an empty array before its page loads, so the
        // carousel receives no pictures.
        backend.server().store().find("products", "productId", "3").add("imageUrls", new JsonArray());
        ProductDetailsActivity detail = product(3);
        assertEquals("瑜伽垫", ((TextView) detail.findViewById(R.id.tv_product_name)).getText().toString());
        // EventBus catches what the carousel's handler of the pictures throws and logs it
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Event")) {
            // Each log item under the tag "Event" must carry no throwable; its message is used as
            // the failure text.
            assertNull(item.msg, item.throwable);
        }
    }

    @Test
    public void addingToTheCartIsRefusedAboveTheStockAndAsksForTheOlderLoginWhenLoggedOut() throws Exception {
        ProductDetailsActivity detail = product(3);
        Dialog sizes = openSizes(detail, R.id.btn_product_detail_add_to_shoppingcar);
        // Seven plus clicks are accepted; the eighth hits the picker's limit and shows the stock
        // toast instead of raising the count.
        for (int i = 0; i < 7; i++) {
            sizes.findViewById(R.id.ll_shopping_plus).performClick();
        }
        sizes.findViewById(R.id.ll_shopping_plus).performClick();
        assertEquals("不能大于库存数量", ShadowToast.getTextOfLatestToast());
        // The backend still refuses the addition with 库存不足, and cart row 2 keeps its count of 2.
        sizes.findViewById(R.id.btn_add_to_shopping_car).performClick();
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, backend.server().store().find("shoppingCarts", "shoppingCartId", "2").get("count").getAsInt());

        // With the LoggedOut authority, adding to the cart opens the older LoginActivity instead
        // of sending a request.
        AuthorityContext.getContext().setAuthority(new LoggedOut());
        sizes = openSizes(detail, R.id.btn_product_detail_add_to_shoppingcar);
        sizes.findViewById(R.id.btn_add_to_shopping_car).performClick();
        assertEquals(com.bm.zebralife.login.LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServiceIsBoughtForAChosenShopAndTimeWithoutAnAddress() throws Exception {
        // Product 5 is a service: it has no add-to-cart button, and its picker asks for a shop and
        // a time in place of an address.
        final ProductDetailsActivity detail = product(5);
        assertFalse(detail.findViewById(R.id.btn_product_detail_add_to_shoppingcar).isShown());
        Dialog sizes = openSizes(detail, R.id.btn_product_detail_go_to_buy);
        TextView time = (TextView) sizes.findViewById(R.id.tv_size_pick_dialog_choise_time);
        time.performClick();
        // A time cannot be picked before a shop; the toast asks for the shop first.
        assertEquals("请先选择门店", ShadowToast.getTextOfLatestToast());
        TextView shop = (TextView) sizes.findViewById(R.id.tv_size_pick_dialog_choise_adress);
        shop.performClick();
        completePicker();
        assertEquals("徐汇店", shop.getText().toString());
        time.performClick();
        completePicker();
        // The first time slot's text ends with two spaces and 09:00-12:00, after whatever date
        // part precedes it.
        assertTrue(time.getText().toString().endsWith("  09:00-12:00"));
        // In the buy flow the picker's confirm button reuses the add-to-cart id and starts the
        // order confirmation.
        sizes.findViewById(R.id.btn_add_to_shopping_car).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);

        final OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The chosen shop replaces the delivery address on the confirmation screen.
        assertEquals("徐汇店", ((TextView) confirm.findViewById(R.id.tv_serve_address)).getText().toString());
        confirm.findViewById(R.id.btn_confirm_order).performClick();
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // Confirming creates order SO10004, which stays unpaid (payStatus 0) with a pay price of
        // 199.
        JsonObject order = backend.server().store().find("orders", "orderNumber", "SO10004");
        assertEquals(0, order.get("payStatus").getAsInt());
        assertEquals(199, order.get("payPrice").getAsInt());
    }

    @Test
    public void anotherShopWithoutTimesOffersNoneOfTheFirstShopsTimes() throws Exception {
        // A second shop, id 3, is added to merchant 1 with an empty list of service times, and
        // product 5 is offered at shops 1 and 3.
        JsonObject jingan = new JsonObject();
        jingan.addProperty("businessShopId", 3);
        jingan.addProperty("businessShopName", "静安店");
        jingan.add("serviceTimes", new JsonArray());
        backend.server().store().find("merchants", "businessId", "1").getAsJsonArray("shops").add(jingan);
        backend.server().store().find("products", "productId", "5").addProperty("shopId", "1,3");
        Dialog sizes = openSizes(product(5), R.id.btn_product_detail_go_to_buy);
        TextView shop = (TextView) sizes.findViewById(R.id.tv_size_pick_dialog_choise_adress);
        TextView time = (TextView) sizes.findViewById(R.id.tv_size_pick_dialog_choise_time);
        shop.performClick();
        completePicker();
        time.performClick();
        completePicker();
        assertTrue(time.getText().toString().endsWith("  09:00-12:00"));

        shop.performClick();
        View wheel = ShadowDialog.getLatestDialog().findViewById(R.id.second_picker);
        // The tap lands 36 dp, scaled by the display density, below the wheel's vertical centre;
        // with a touch down and up 50 ms apart it selects the entry after the first, 静安店.
        float below = wheel.getHeight() / 2f + 36 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, below, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, below, 0));
        completePicker();
        assertEquals("静安店", shop.getText().toString());
        time.performClick();
        // After the shop changes, completing the empty time picker is refused and the time text
        // returns to its placeholder, so the first shop's slot does not carry over.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).performClick();
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        assertEquals("请选择预约时间", time.getText().toString());
    }

    @Test
    public void aProductOffTheShelfCannotBeBought() throws Exception {
        // Product 1 is off the shelf: its off-shelf button shows and the pay bar stays hidden.
        ProductDetailsActivity detail = product(1);
        assertTrue(detail.findViewById(R.id.btn_already_undercarriage).isShown());
        assertFalse(detail.findViewById(R.id.ll_pay).isShown());
    }

    @Test
    public void cartCountsAreChangedAndSettledIntoAnUnpaidOrder() throws Exception {
        final ShoppingTrolleyActivity cart = Robolectric.buildActivity(ShoppingTrolleyActivity.class).setup().get();
        final TextView settle = (TextView) cart.findViewById(R.id.btn_goto_pay);
        // Two rows are loaded, both checked, and together they come to ￥247.
        waitFor(() -> "去结算(2)".equals(settle.getText().toString()));
        TextView total = (TextView) cart.findViewById(R.id.tv_total_price);
        assertEquals("￥247", total.getText().toString());
        // One plus click on the T-shirt row raises the total by 69, from ￥247 to ￥316.
        row(cart, "速干T恤").findViewById(R.id.ll_shopping_plus).performClick();
        assertEquals("￥316", total.getText().toString());

        CheckBox all = (CheckBox) cart.findViewById(R.id.chk_choose_all);
        // Unchecking all brings the settle count to 0 and settling is refused with a toast; the
        // second click re-checks both rows.
        all.performClick();
        assertEquals("去结算(0)", settle.getText().toString());
        settle.performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        all.performClick();

        settle.performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent intent = shadowOf(cart).getNextStartedActivity();
        // Once the settle request has gone through, cart row 1 holds a count of 2.
        assertEquals(2, backend.server().store().find("shoppingCarts", "shoppingCartId", "1").get("count").getAsInt());
        final OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        assertEquals("张小明", ((TextView) confirm.findViewById(R.id.tv_reveive_name)).getText().toString());
        // ￥324 is what the confirmation screen shows for the settled rows, and it is checked as
        // shown.
        assertEquals("￥324", ((TextView) confirm.findViewById(R.id.tv_pay_money)).getText().toString());
        confirm.findViewById(R.id.btn_confirm_order).performClick();
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // The confirmed order, id 4, is unpaid with receivingWay 1, and member 1's cart rows are
        // gone from the store.
        JsonObject order = backend.server().store().find("orders", "orderId", "4");
        assertEquals(0, order.get("payStatus").getAsInt());
        assertEquals(1, order.get("receivingWay").getAsInt());
        assertTrue(backend.server().store().findAll("shoppingCarts", "memberId", "1").isEmpty());

        final OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        assertEquals("订单号:SO10004", ((TextView) pay.findViewById(R.id.tv_order_num)).getText().toString());
        // Choosing Alipay and paying ends with the cancel toast, and the order's payStatus is
        // checked to still be 0.
        pay.findViewById(R.id.rl_ali).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, order.get("payStatus").getAsInt());
    }

    @Test
    public void cartRowsAreDeletedAndSettlingIsRefusedAboveTheStock() throws Exception {
        // Row 2's count is raised to 9 before the cart loads, so settling both rows is refused
        // with 结算失败.
        backend.server().store().find("shoppingCarts", "shoppingCartId", "2").addProperty("count", 9);
        final ShoppingTrolleyActivity cart = Robolectric.buildActivity(ShoppingTrolleyActivity.class).setup().get();
        final TextView settle = (TextView) cart.findViewById(R.id.btn_goto_pay);
        waitFor(() -> "去结算(2)".equals(settle.getText().toString()));
        settle.performClick();
        waitFor(() -> "结算失败".equals(ShadowToast.getTextOfLatestToast()));

        ListView rows = ((LoadingSwipeMenuListView) cart.findViewById(R.id.smls_shoppingCar)).getRefreshableView();
        // The long-click listener is called directly on the first data row, which deletes cart row
        // 1 and leaves one row to settle.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, rows.getHeaderViewsCount(), 0);
        waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.server().store().find("shoppingCarts", "shoppingCartId", "1"));
        assertEquals("去结算(1)", settle.getText().toString());
    }

    @Test
    public void anEmptyCartShowsSoAndAnOrderNeedsAnAddress() throws Exception {
        // Member 3 has no cart rows at first, so the empty-cart view shows.
        App.getInstance().memberId = 3;
        ShoppingTrolleyActivity empty = Robolectric.buildActivity(ShoppingTrolleyActivity.class).setup().get();
        final View none = empty.findViewById(R.id.ll_shopping_car_have_no_shopping);
        waitFor(none::isShown);

        // This row gives member 3 one item, product 4 in specification 41, so the cart can settle
        // while the member still has no address.
        JsonObject row = new JsonObject();
        row.addProperty("shoppingCartId", 3);
        row.addProperty("memberId", 3);
        row.addProperty("productId", 4);
        row.addProperty("specificationsId", 41);
        row.addProperty("count", 1);
        backend.server().store().insert("shoppingCarts", row);
        final ShoppingTrolleyActivity cart = Robolectric.buildActivity(ShoppingTrolleyActivity.class).setup().get();
        final TextView settle = (TextView) cart.findViewById(R.id.btn_goto_pay);
        waitFor(() -> "去结算(1)".equals(settle.getText().toString()));
        settle.performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
        assertEquals("请选择收货地址", ((TextView) confirm.findViewById(R.id.tv_reveive_addr)).getText().toString());
        confirm.findViewById(R.id.btn_confirm_order).performClick();
        // The refusal toast text includes the square brackets.
        assertEquals("[请选择收货地址]", ShadowToast.getTextOfLatestToast());
        // The orders table still has three rows, so no order was created.
        assertEquals(3, backend.server().store().table("orders").size());
    }

    @Test
    public void deletingTheChosenAddressLeavesABoughtProductWithoutOne() throws Exception {
        final ProductDetailsActivity detail = product(2);
        // Buy is used rather than add to cart, and the picker is confirmed with its default
        // choices.
        openSizes(detail, R.id.btn_product_detail_go_to_buy).findViewById(R.id.btn_add_to_shopping_car).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("张小明", ((TextView) confirm.findViewById(R.id.tv_reveive_name)).getText().toString());

        confirm.findViewById(R.id.rl_goto_address).performClick();
        MineAddressActivity addresses = Robolectric.buildActivity(MineAddressActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        waitForText(addresses, "张大明 13800000011");
        SwipeMenuListView rows = (SwipeMenuListView) addresses.findViewById(R.id.smls_manager_addr);
        // Each click on menu item 0 of row 0 deletes the address at the top; the second click
        // removes the one that moved up, leaving member 1 with none.
        assertTrue(rows.clickMenuItem(0, 0));
        assertTrue(rows.clickMenuItem(0, 0));
        waitFor(() -> backend.server().store().findAll("addresses", "memberId", "1").isEmpty());
        // The confirmation screen built earlier loses its address, and confirming is refused
        // without adding an order.
        assertEquals("请选择收货地址", ((TextView) confirm.findViewById(R.id.tv_reveive_addr)).getText().toString());
        confirm.findViewById(R.id.btn_confirm_order).performClick();
        assertEquals("[请选择收货地址]", ShadowToast.getTextOfLatestToast());
        assertEquals(3, backend.server().store().table("orders").size());
    }

    @Test
    public void alipayPaymentIsCancelledNotPaid() throws Exception {
        final OrderPayActivity activity = payScreen();
        activity.findViewById(R.id.rl_ali).performClick();
        activity.findViewById(R.id.btn_pay).performClick();
        // Alipay ends in the cancel toast rather than a payment, and the screen stays open.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "支付取消".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wechatPaymentNeedsTheWechatAppAndAPayWayMustBeChosen() throws Exception {
        OrderPayActivity activity = payScreen();
        // Paying with no method checked is refused; checking the WeChat box leads to the toast
        // asking to install WeChat, and the screen stays open.
        activity.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        ((CheckBox) activity.findViewById(R.id.chk_choose_weixin)).setChecked(true);
        activity.findViewById(R.id.btn_pay).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请先安装微信".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(activity.isFinishing());
    }

    @Test
    public void givingUpACouponsPaymentCancelsItsUnpaidOrder() throws Exception {
        // An unpaid coupon order for two of coupon 1 is seeded, and the pay screen opens for it
        // with intoType 1.
        JsonObject order = new JsonObject();
        order.addProperty("orderNumber", "CO00000000000003");
        order.addProperty("couponId", 1);
        order.addProperty("count", 2);
        order.addProperty("orderStatus", 0);
        backend.server().store().insert("couponOrders", order);
        OrderPayInfo info = new OrderPayInfo();
        info.orderNumbers = "CO00000000000003";
        info.payTotalPrice = 40;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class);
        intent.putExtra("orderPayInfo", info);
        intent.putExtra("intoType", 1);
        final OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        // The back button opens a dialog, and confirming it with 确定 finishes the screen and
        // deletes the coupon order.
        pay.findViewById(R.id.ll_title_left_btn).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(pay::isFinishing);
        assertNull(backend.server().store().find("couponOrders", "orderNumber", "CO00000000000003"));
        // 52 is coupon 1's supply once the order's count of 2 has been returned to it.
        assertEquals(52, backend.server().store().find("coupons", "couponId", "1").get("supplyCount").getAsInt());
    }

    /**
     * Opens the pay screen for order SO10001 at 65 with no intoType extra.
     */
    private static OrderPayActivity payScreen() {
        OrderPayInfo info = new OrderPayInfo();
        info.orderNumbers = "SO10001";
        info.payTotalPrice = 65;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class);
        intent.putExtra("orderPayInfo", info);
        return Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
    }

    /**
     * A product's detail, once it has loaded.
     */
    private static ProductDetailsActivity product(int productId) throws Exception {
        // Waits until the product's name text is non-empty, which marks the detail as loaded
        // before callers read its views.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        intent.putExtra("productId", productId);
        final ProductDetailsActivity detail = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.tv_product_name);
        waitFor(() -> name.getText().length() > 0);
        return detail;
    }

    /**
     * Opens the size picker from "add to cart" or "buy", once its shops have been asked for.
     */
    private static Dialog openSizes(ProductDetailsActivity detail, int button) throws Exception {
        // Five rounds of 20 ms sleeps with idle calls, about 100 ms in all, let the answers
        // requested when the picker opens be handled before the dialog is returned.
        detail.findViewById(button).performClick();
        Dialog sizes = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            idle();
        }
        return sizes;
    }

    /**
     * Completes the shop or time picker just opened with its first entry, and lets the next answer
     * arrive.
     */
    private static void completePicker() throws Exception {
        // Twenty-five rounds, about 500 ms in all, give the next request, such as the times that
        // follow a chosen shop, time to be answered before the test goes on.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).performClick();
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * The cart's row showing the product.
     */
    private static View row(ShoppingTrolleyActivity cart, String name) {
        // Climbs from the view showing the name to the ancestor whose parent is the ListView,
        // which is the row itself; the name must be shown inside a row of a ListView.
        View text = findText(cart.getWindow().getDecorView(), name);
        while (!(text.getParent() instanceof ListView)) {
            text = (View) text.getParent();
        }
        return text;
    }


}

package com.bm.zebralife;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.zebralife.main.usercenter.BusinessCooperationActivity;
import com.bm.corelibs.views.LoadingSwipeMenuListView;
import com.bm.zebralife.bean.MemberBean;
import com.bm.zebralife.bean.OrderBean;
import com.bm.zebralife.main.usercenter.AfterSailActivity;
import com.bm.zebralife.main.usercenter.MineAddressActivity;
import com.bm.zebralife.main.usercenter.myorder.MyOrderActivity;
import com.bm.zebralife.main.usercenter.MyCouponActivity;
import com.bm.zebralife.main.usercenter.colletct.MyCollectedActivity;
import com.bm.zebralife.main.usercenter.UserInfoChangeActivity;
import com.bm.zebralife.utils.CacheDesc;
import com.bm.zebralife.main.usercenter.message.MessageCentreActivity;
import com.bm.zebralife.main.usercenter.message.MessageDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older user centre: orders, after-sale help, coupons, collections, addresses, messages, the
 * profile and business cooperation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class OldUserCentreTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        App.getInstance().memberId = 1;
    }

    @Test
    public void addressesListAndDeleteThroughTheRowMenu() throws Exception {
        final MineAddressActivity activity = Robolectric.buildActivity(MineAddressActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(activity.getWindow().getDecorView(), "张小明 13800000001") != null;
            }
        });
        SwipeMenuListView list = (SwipeMenuListView) activity.findViewById(R.id.smls_manager_addr);
        assertTrue(list.clickMenuItem(0, 0));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.server().store().find("addresses", "receiveAddressId", "1") == null;
            }
        });
        idle();
        assertEquals(null, findText(activity.getWindow().getDecorView(), "张小明 13800000001"));
    }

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
                return "提交成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        List<JsonObject> rows = backend.server().store().table("businessCooperates");
        assertEquals(1, rows.size());
        assertEquals("小明咖啡", rows.get(0).get("businessName").getAsString());
        assertEquals(1, rows.get(0).get("memberId").getAsInt());
    }

    @Test
    public void businessCooperationRefusesEmptyFields() {
        BusinessCooperationActivity activity = Robolectric.buildActivity(BusinessCooperationActivity.class).setup().get();
        activity.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals("[请填写商户名]", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_input_business_name)).setText("小明咖啡");
        activity.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals("[请填写内容]", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server().store().table("businessCooperates").isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void messagesListOpenMarksReadAndDelete() throws Exception {
        final MessageCentreActivity centre = Robolectric.buildActivity(MessageCentreActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(centre.getWindow().getDecorView(), "城市夜跑即将开始。") != null;
            }
        });
        SwipeMenuListView list = ((LoadingSwipeMenuListView) centre.findViewById(R.id.ptsw_list)).getRefreshableView();
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("messageMemberId", -1));

        final MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "城市夜跑即将开始。".equals(((TextView) details.findViewById(R.id.tv_message_content)).getText().toString());
            }
        });
        assertEquals(1, backend.server().store().find("messages", "id", "2").get("isRead").getAsInt());

        assertTrue(list.clickMenuItem(0, 0));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.server().store().find("messages", "id", "5") == null;
            }
        });
    }

    @Test
    public void userInfoChangeSavesTheNickname() throws Exception {
        MemberBean member = new MemberBean();
        member.memberId = "1";
        member.nickName = "张小明";
        member.birthday = "1996-05-12";
        member.areaId = 310100;
        CacheDesc.getInstance().saveMemberBean(RuntimeEnvironment.getApplication(), member);
        final UserInfoChangeActivity activity = Robolectric.buildActivity(UserInfoChangeActivity.class).setup().get();
        assertEquals("张小明", ((EditText) activity.findViewById(R.id.et_nickname)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_nickname)).setText("");
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("[请填写昵称]", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_nickname)).setText("小明同学");
        activity.findViewById(R.id.btn_confirm).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "更新信息成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("小明同学", backend.server().store().find("members", "id", "1").get("nickName").getAsString());
    }

    @Test
    public void myCouponsByStatusAndCollections() throws Exception {
        final MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(coupons.getWindow().getDecorView(), "咖啡代金券") != null;
            }
        });
        coupons.findViewById(R.id.rl_tab2).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(coupons.getWindow().getDecorView(), "下午茶折扣券") != null
                        && findText(coupons.getWindow().getDecorView(), "咖啡代金券") == null;
            }
        });

        final MyCollectedActivity collected = Robolectric.buildActivity(MyCollectedActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(collected.getWindow().getDecorView(), "手冲咖啡豆") != null;
            }
        });
        collected.findViewById(R.id.rl_tab2).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(collected.getWindow().getDecorView(), "咖啡体验券") != null;
            }
        });
    }

    @Test
    public void myOrdersByStatusAndTheAfterSaleHelp() throws Exception {
        final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        final ListView list = ((LoadingSwipeMenuListView) orders.findViewById(R.id.ptsw_list_myorder)).getRefreshableView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 3;
            }
        });
        assertEquals("SO10003", ((OrderBean) list.getAdapter().getItem(0)).orderNumber);
        assertTrue(findText(orders.getWindow().getDecorView(), "斑马运动馆") != null);
        orders.findViewById(R.id.rl_tab2).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 1
                        && "SO10001".equals(((OrderBean) list.getAdapter().getItem(0)).orderNumber);
            }
        });
        assertTrue(findText(orders.getWindow().getDecorView(), "待付款") != null);

        final AfterSailActivity help = Robolectric.buildActivity(AfterSailActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(help.getWindow().getDecorView(), "如何申请退款？") != null;
            }
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            idle();
        }
    }

    private static TextView findText(View view, String text) {
        List<View> views = new ArrayList<>();
        views.add(view);
        while (!views.isEmpty()) {
            View v = views.remove(0);
            if (!v.isShown()) continue;
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return (TextView) v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }
}

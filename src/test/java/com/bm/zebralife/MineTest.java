/*
 * Drives the user-centre screens under Robolectric against the backend supplied by BackendRule,
 * logging in through the real login screen and then clicking views and reading back text, toasts,
 * dialogs or rows in the backend store. Each test builds its activities with
 * Robolectric.buildActivity(...).setup() and acts through performClick or EditText input. It then
 * waits on a condition about the view tree, the latest toast or dialog, or a stored row before
 * asserting. Screens a click starts are checked through the shadow's next started intent, and some
 * of those intents are fed back into buildActivity to carry the flow on. Login state lives in
 * AuthorityContext and UserHelper, and setUp clears both so every test begins logged out.
 */
package com.bm.zebralife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.model._MessagesBean;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.common.AboutUsActivity;
import com.bm.zebralife.view.common.ImagePreviewActivity;
import com.bm.zebralife.view.common.WebActivity;
import com.bm.zebralife.view.login.LoginActivity;
import com.bm.zebralife.view.main.MainActivity;
import com.bm.zebralife.view.setting.ChangePasswordActivity;
import com.bm.zebralife.view.setting.FeedBackActivity;
import com.bm.zebralife.view.setting.SettingActivity;
import com.bm.zebralife.view.usercenter.AlbumActivity;
import com.bm.zebralife.view.usercenter.MessageCenterActivity;
import com.bm.zebralife.view.usercenter.MessageDetailsActivity;
import com.bm.zebralife.view.usercenter.address.AddressManagementActivity;
import com.bm.zebralife.view.usercenter.info.InfoActivity;
import com.bm.zebralife.view.usercenter.mycampaign.MyCampaignActivity;
import com.bm.zebralife.view.usercenter.mycoupon.MyCouponActivity;
import com.bm.zebralife.view.usercenter.myorder.MyOrderActivity;
import com.bm.zebralife.view.usercenter.present.MyPresentActivity;
import com.bm.zebralife.view.user.UserSearchActivity;
import com.bm.zebralife.view.vipcard.TimesCardActivity;
import com.bm.zebralife.view.usercenter.talentmanager.UserTalentActivity;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.bm.zebralife.Screens.idle;
import static com.bm.zebralife.Screens.waitFor;
import static com.bm.zebralife.Screens.waitForText;
import static com.bm.zebralife.Screens.findText;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab, the settings, the message centre and the common web and picture screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class MineTest {

    /**
     * The tests read and edit this backend's store directly, for example by raising a version row
     * before a check or by reading a member's password after a change.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Runs before every test to reset state that outlives one test: the static click flag, the
     * authority flag and the saved user.
     */
    @Before
    public void setUp() throws Exception {
        // ButterKnife's click listeners ignore clicks until the main looper runs the runnable a
        // click posts; a click at the end of an earlier test leaves that runnable unrun.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // setAccessible lets reflection write the field whatever its declared access is.
        enabled.setAccessible(true);
        // The null target works only because the field is static; setting it to true lets this
        // test's first click through.
        enabled.setBoolean(null, true);
        // Both parts of the login state are cleared because login() waits for the authority flag
        // and a saved user together, so a user left over from an earlier test would end that wait
        // before the new login had happened.
        AuthorityContext.getContext().loggedOut();
        UserHelper.removeSavedUser();
    }

    @Test
    public void mineTabShowsTheUserAndItsEntriesOpenTheirScreens() throws Exception {
        // This account sees the talent-management entry, while the second seeded account does not
        // (see talentManagementIsHiddenFromOtherMembers).
        login("13800000001", "123456");
        final MainActivity main = mineTab();
        // The name, the unread label and the coupon list are all filled from backend answers, so
        // the clicks below start only once all three are present, that is, after the tab has
        // applied the loaded member.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(main.getWindow().getDecorView(), "张小明") != null
                        && findText(main.getWindow().getDecorView(), "未读消息 2") != null
                        && ((ListView) main.findViewById(R.id.lv_main4_coupons)).getAdapter().getCount() > 0;
            }
        });
        // entries and screens are parallel: a click on entries[i] must start screens.get(i), so
        // both keep the same order and the same length of 21.
        int[] entries = {R.id.tv_main4_info, R.id.tv_main4_album, R.id.tv_main4_message, R.id.tv_main4_coupon,
                R.id.tv_main4_order, R.id.tv_main4_campaign, R.id.tv_main4_talent_manage, R.id.tv_main4_address,
                R.id.tv_main4_present, R.id.tv_main4_setting, R.id.tv_main4_task, R.id.tv_main4_footprint,
                R.id.tv_main4_score, R.id.tv_main4_talent, R.id.tv_main4_talent_show, R.id.tv_main4_talent_tag,
                R.id.tv_main4_fans, R.id.tv_main4_cared_me, R.id.tv_main4_cares, R.id.tv_main4_identification,
                R.id.tv_main4_task_line};
        // Two different TalentIdentificationActivity classes appear, one per package, so they are
        // written with full names. The talent-management entry is paired with UserSearchActivity,
        // not with a talent screen.
        List<Class<?>> screens = Arrays.<Class<?>>asList(InfoActivity.class, AlbumActivity.class,
                MessageCenterActivity.class, MyCouponActivity.class, MyOrderActivity.class, MyCampaignActivity.class,
                UserSearchActivity.class, AddressManagementActivity.class, MyPresentActivity.class, SettingActivity.class,
                com.bm.zebralife.view.usercenter.mytask.MyTaskActivity.class,
                com.bm.zebralife.view.usercenter.footprint.MyFootPrintActivity.class,
                com.bm.zebralife.view.usercenter.scoredetail.ScoreDetailActivity.class,
                com.bm.zebralife.view.talent.MyTalentActivity.class,
                com.bm.zebralife.view.talentshow.MyTalentShowActivity.class,
                com.bm.zebralife.view.usercenter.talent.TalentIdentificationActivity.class,
                com.bm.zebralife.view.usercenter.FansActivity.class, com.bm.zebralife.view.usercenter.CaredMeActivity.class,
                com.bm.zebralife.view.usercenter.MyCarePeopleListActivity.class,
                com.bm.zebralife.view.talent.TalentIdentificationActivity.class,
                com.bm.zebralife.view.task.RecommendTaskLineActivity.class);
        // getNextStartedActivity removes the intent it returns, so each click is compared only
        // with the intent that click started, and no intent can match twice.
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // Only the class name is compared; the extras each entry puts on its intent are not
            // checked here.
            assertEquals(screens.get(i).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // 积分明细 shows the member's points
        Activity score = Robolectric.buildActivity(com.bm.zebralife.view.usercenter.scoredetail.ScoreDetailActivity.class).setup().get();
        // No wait comes before this read, so the score text has to be set by the time setup()
        // returns; the expected value is the logged-in member's seeded points.
        assertEquals("120", ((TextView) score.findViewById(R.id.tv_score_num)).getText().toString());
    }

    @Test
    public void aTalentManagerSearchesAMemberAndOpensTheirTalents() throws Exception {
        login("13800000001", "123456");
        final MainActivity main = mineTab();
        final View manage = main.findViewById(R.id.tv_main4_talent_manage);
        // isShown is true only when the view and all of its ancestors are visible, so the click
        // below waits until the entry is actually on screen for this member.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return manage.isShown();
            }
        });
        manage.performClick();
        // The intent popped from main is passed in, so the search screen starts with whatever
        // extras the entry put on it.
        final Activity search = Robolectric.buildActivity(UserSearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitForText(search, "Emma Chen");
        View row = findText(search.getWindow().getDecorView(), "Emma Chen");
        // findText returns the text view itself. The loop climbs to the row's root, the view whose
        // click opens the member, and it stops only at that id, so the name must sit inside such a
        // row.
        while (row.getId() != R.id.ll_root_view) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The row click has to start UserTalentActivity. The heading that screen then shows
        // includes the chosen member's name, which proves the intent carried the selection.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(UserTalentActivity.class.getName(), next.getComponent().getClassName());
        final UserTalentActivity talents = Robolectric.buildActivity(UserTalentActivity.class, next).setup().get();
        waitForText(talents, "达人开通 To Emma Chen");
    }

    @Test
    public void talentManagementIsHiddenFromOtherMembers() throws Exception {
        login("13800000002", "123456");
        final MainActivity main = mineTab();
        // Waiting for the member's name first makes sure the tab has applied the loaded member;
        // otherwise the entry could be hidden only because nothing had loaded yet.
        waitForText(main, "Lily");
        assertFalse(main.findViewById(R.id.tv_main4_talent_manage).isShown());
    }

    @Test
    public void loggedOutEntriesOpenTheLoginScreen() throws Exception {
        // No login happens here, so the state cleared in setUp holds and the tab shows the
        // login/register prompt.
        MainActivity main = mineTab();
        assertNotNull(findText(main.getWindow().getDecorView(), "登录/注册"));
        // The coupon entry needs a login and sends a logged-out user to LoginActivity, while
        // settings open either way.
        main.findViewById(R.id.tv_main4_coupon).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_main4_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionIsDownloadedWithItsProgress() throws Exception {
        // The first row of the versions table is edited in place. Raising its versionCode above
        // the unchanged row that theSameVersionIsTheLatest relies on makes the check report a
        // newer version with this title.
        JsonObject version = backend.server().store().table("versions").get(0);
        version.addProperty("versionCode", 2);
        version.addProperty("title", "版本 2.0");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_setting_check_version).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogText("版本 2.0") != null;
            }
        });
        // tv_sure is looked up from the root of the title's view, that is, inside the same dialog,
        // so this dialog's confirm button is the one clicked.
        dialogText("版本 2.0").getRootView().findViewById(R.id.tv_sure).performClick();
        // Captured right after the confirm, so this is the dialog the download shows, and the wait
        // below watches it close.
        final Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !progress.isShowing();
            }
        });
        // The closed dialog still holds its last percent text, which must have reached 100% before
        // the completion toast.
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_percent)).getText().toString());
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSameVersionIsTheLatest() throws Exception {
        // Nothing is edited, so the server's version row is the one the app already has, and the
        // only outcome is the up-to-date toast.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_setting_check_version).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "当前版本已为最新".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void loggingOutShowsTheLoggedOutMineTab() throws Exception {
        login("13800000001", "123456");
        // The mine tab is built and filled before the logout, so the checks below show that an
        // already open tab reacts to the logout rather than a newly built one.
        final MainActivity main = mineTab();
        waitForText(main, "张小明");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_setting_login_out).performClick();
        // Lets the queued main-thread work from the logout click run, so its effects reach the
        // open tab before the checks.
        idle();
        assertTrue(setting.isFinishing());
        assertFalse(AuthorityContext.getContext().checkAuthorityNoJumpLogin());
        assertNull(UserHelper.getSavedUser());
        assertNotNull(findText(main.getWindow().getDecorView(), "登录/注册"));
        assertNotNull(findText(main.getWindow().getDecorView(), "未登录"));
    }

    @Test
    public void changedPasswordWorksAtTheNextLogin() throws Exception {
        login("13800000001", "123456");
        final ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The new password is stored on the server only if the old one matches, and the screen
        // finishes on success.
        changePassword(activity, "123456", "654321");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // The store is checked first, and then the new password is proven by a real login.
        assertEquals("654321", backend.server().store().find("members", "id", "1").get("password").getAsString());
        // Only the authority flag is cleared, and the saved user from the first login stays. The
        // condition in login() therefore turns true only after the new login succeeds.
        AuthorityContext.getContext().loggedOut();
        login("13800000001", "654321");
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        login("13800000001", "123456");
        final ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The wrong old password must leave both the screen and the stored password unchanged.
        changePassword(activity, "111111", "654321");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "原密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The screen staying open and the unchanged stored password together show that the refused
        // change had no side effect.
        assertFalse(activity.isFinishing());
        assertEquals("123456", backend.server().store().find("members", "id", "1").get("password").getAsString());
    }

    @Test
    public void feedbackIsStoredAndAnEmptyOneIsNotSent() throws Exception {
        login("13800000001", "123456");
        final FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.findViewById(R.id.tv_feed_back_submit).performClick();
        // The empty box is refused before anything is sent, so the toast is read at once without
        // waiting.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_feed_back_content)).setText("希望多些活动");
        activity.findViewById(R.id.tv_feed_back_submit).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        List<JsonObject> rows = backend.server().store().table("feedbacks");
        // Exactly one row proves that the first, empty attempt sent nothing.
        assertEquals(1, rows.size());
        assertEquals("希望多些活动", rows.get(0).get("content").getAsString());
    }

    @Test
    public void aboutUsShowsTheBrochureOfItsTitle() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // About us is reached through the settings screen, and the popped intent is used so that
        // AboutUsActivity gets the extras settings gives it.
        setting.findViewById(R.id.tv_setting_about_us).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        final AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the start of the text is compared, so the rest of the fetched content can
                // vary.
                return ((TextView) about.findViewById(R.id.tv_about_us_content)).getText().toString()
                        .startsWith("本平台：城市生活服务平台");
            }
        });
        assertNotNull(findText(about.getWindow().getDecorView(), "关于我们"));
    }

    @Test
    public void openingMessagesMarksThemReadAndTheUnreadCountDrops() throws Exception {
        login("13800000001", "123456");
        final MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both message previews come from the backend, and the rows can be clicked
                // meaningfully only after both are shown.
                return findText(center.getWindow().getDecorView(), "欢迎加入。") != null
                        && findText(center.getWindow().getDecorView(), "城市夜跑即将开始。") != null;
            }
        });
        // The system-message row opens MessageDetailsActivity for that message type.
        center.findViewById(R.id.rl_message_center_system_message).performClick();
        Intent intent = shadowOf(center).getNextStartedActivity();
        final MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait also needs message 1 to be marked read in the store, which shows that
                // opening the list marks its messages read on the server.
                return findText(details.getWindow().getDecorView(), "新增消息中心。") != null
                        && backend.server().store().find("messages", "id", "1").get("isRead").getAsInt() == 1;
            }
        });
        assertNotNull(findText(details.getWindow().getDecorView(), "系统消息"));
        // The ListView sits inside the pull-to-refresh layout and is reached through getPtrView.
        // Item 0 must be the welcome message, which fixes the order the list shows.
        ListView list = (ListView) ((PtrAutoLoadMoreLayout<?>) details.findViewById(R.id.ptr_message_details)).getPtrView();
        assertEquals("欢迎加入。", ((_MessagesBean) list.getAdapter().getItem(0)).content);

        // A new mine tab reloads the unread count. It was 2 in the first test, and after one
        // message is read here it must read 1.
        final MainActivity main = mineTab();
        waitForText(main, "未读消息 1");
    }

    @Test
    public void anEmptyMessageTypeShowsTheEmptyHint() throws Exception {
        login("13800000002", "123456");
        // Type 2 is passed straight into the launch intent. The second member has no messages of
        // that type, so the empty layout must appear, while the title for that type is still
        // shown.
        final MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class,
                MessageDetailsActivity.GetLunchIntent(org.robolectric.RuntimeEnvironment.getApplication(), 2))
                .setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return details.findViewById(R.id.ll_null_layout).isShown();
            }
        });
        assertNotNull(findText(details.getWindow().getDecorView(), "优惠促销"));
    }

    @Test
    public void theTimesCardOfAMemberWithNoCardMerchantsLoadsWithoutAnError() throws Exception {
        login("13800000002", "123456");
        // Clearing the merchants table makes the server answer with an empty list, which is the
        // case under test.
        backend.server().store().table("vipBusinesses").clear();
        Robolectric.buildActivity(TimesCardActivity.class).setup();
        // the merchants' answer hides the loading dialog that opening the screen shows
        final Dialog loading = ShadowDialog.getLatestDialog();
        // Even an empty answer must close the loading dialog without producing the network-error
        // toast.
        waitFor(() -> !loading.isShowing());
        assertNotEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPageShowsItsTitleAndAddress() {
        String url = "http://203.0.113.10/banma/app/h5/task.html";
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                WebActivity.getLaunchIntent(org.robolectric.RuntimeEnvironment.getApplication(), "详情介绍", url, "", false))
                .setup().get();
        assertNotNull(findText(web.getWindow().getDecorView(), "详情介绍"));
        // getLastLoadedUrl comes from the WebView shadow, which records the address passed to the
        // WebView, so the check is that the exact given address was loaded.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void picturePreviewStartsAtTheChosenPicture() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://203.0.113.10/banma/resources/upload/a1.png",
                "http://203.0.113.10/banma/resources/upload/a2.png", "http://203.0.113.10/banma/resources/upload/a3.png"));
        // Index 1 is the second of three pictures. The pager starts on item 1, while the counters
        // show the 1-based position "2" out of "3".
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                ImagePreviewActivity.getLunchIntent(org.robolectric.RuntimeEnvironment.getApplication(), 1, urls))
                .setup().get();
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.vp_imagepreview)).getCurrentItem());
        assertEquals("2", ((TextView) preview.findViewById(R.id.tx_imagepreview_changtxt)).getText().toString());
        assertEquals("3", ((TextView) preview.findViewById(R.id.tx_imagepreview_allcount)).getText().toString());
    }

    /**
     * Logs in through the login screen.
     */
    private static void login(String account, String password) throws Exception {
        // The login goes through the real screen and its request, and the method returns only once
        // both the authority flag and the saved user are set, so callers can open member-only
        // screens right away.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(account);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AuthorityContext.getContext().checkAuthorityNoJumpLogin() && UserHelper.getSavedUser() != null;
            }
        });
    }

    private static MainActivity mineTab() {
        // Every call builds a new MainActivity, which is why a later call sees freshly loaded data
        // such as the lowered unread count.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_tab_4).performClick();
        // Runs the click's queued work so the mine tab is showing when the activity is returned.
        idle();
        return main;
    }

    private static void changePassword(Activity activity, String oldPassword, String newPassword) {
        ((EditText) activity.findViewById(R.id.et_password1)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.et_password2)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.et_password3)).setText(newPassword);
        // The new password goes into both the second and the third box, so any check that those
        // two match passes, and the outcome depends only on the old password.
        activity.findViewById(R.id.tv_sure_btn).performClick();
    }

    private static TextView dialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null while no dialog is showing, so a condition built on it stays false until
        // the dialog appears and turns false again once it closes.
        return dialog == null || !dialog.isShowing() ? null : findText(dialog.getWindow().getDecorView(), text);
    }


}

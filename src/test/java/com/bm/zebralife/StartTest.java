/*
 * Drives the launch path under Robolectric. startWelcome builds WelcomeActivity, advances the main
 * looper past its delay and captures the intent it starts. The tests check that target and the
 * resulting login state against the saved first-use flag and the saved account. Each test starts
 * logged out. Other tests cover MainActivity's tab switching, by click and by RxBus event, and its
 * version-check dialog after the store's version row has been edited.
 */
package com.bm.zebralife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.zebralife.activity.GuidancePagerActivity;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.main.MainActivity;
import com.bm.zebralife.view.main.MainFragment1;
import com.bm.zebralife.view.main.MainFragment2;
import com.bm.zebralife.view.main.MainFragment4;
import com.bm.zebralife.view.welcome.WelcomeActivity;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.rxbus.RxBus;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.bm.zebralife.Screens.idle;
import static com.bm.zebralife.Screens.waitFor;
import static com.bm.zebralife.Screens.waitForText;
import static com.bm.zebralife.Screens.findText;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: welcome, guide pages, auto-login, the main screen's tabs and its version check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class StartTest {

    /**
     * Provides the server whose store the login and version tests edit before starting screens.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Starting logged out means any logged-in state asserted later can only come from the
        // auto-login run by the welcome screen.
        AuthorityContext.getContext().loggedOut();
    }

    @Test
    public void firstUseGoesThroughTheGuideToTheMainScreen() throws Exception {
        Intent next = startWelcome();
        assertEquals(GuidancePagerActivity.class.getName(), next.getComponent().getClassName());
        // On first use the flag is saved with its key as its value, which is the same value the
        // later tests save to skip the guide.
        assertEquals("IS_FIRST_USE", PreferencesHelper.getData("IS_FIRST_USE"));

        GuidancePagerActivity guide = Robolectric.buildActivity(GuidancePagerActivity.class, next).setup().get();
        ((ViewPager) guide.findViewById(R.id.whatsnew_viewpager)).setCurrentItem(2);
        idle();
        guide.getWindow().getDecorView().findViewById(R.id.iv_page3).performClick();
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The main screen's content only appears after its asynchronous load, so the text is
        // awaited.
        waitForText(activity, "周末街拍");
    }

    @Test
    public void laterStartGoesStraightToTheMainScreen() throws Exception {
        // Saving the flag skips the guide. With no saved account, the app opens main without
        // logging in.
        PreferencesHelper.saveData("IS_FIRST_USE", "IS_FIRST_USE");
        Intent next = startWelcome();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AuthorityContext.getContext().checkAuthorityNoJumpLogin());
    }

    @Test
    public void savedAccountLogsInAndTheMineTabShowsTheUser() throws Exception {
        PreferencesHelper.saveData("IS_FIRST_USE", "IS_FIRST_USE");
        // With a saved account and password, the welcome screen logs in, and the saved user's
        // nickname comes from the backend's member 1.
        UserHelper.saveUserAccount("13800000001");
        UserHelper.saveUserPwd("123456");
        Intent next = startWelcome();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AuthorityContext.getContext().checkAuthorityNoJumpLogin());
        assertEquals("张小明", UserHelper.getSavedUser().nickName);

        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        activity.findViewById(R.id.ll_main_tab_4).performClick();
        idle();
        waitForText(activity, "张小明");
        assertTrue(visible(activity, MainFragment4.class));
    }

    @Test
    public void savedAccountWhoseChatTokenIsRefusedStillOpensTheMainScreen() throws Exception {
        PreferencesHelper.saveData("IS_FIRST_USE", "IS_FIRST_USE");
        // Member 1's chat token is changed in the store. The test shows that the login still holds
        // and main still opens.
        backend.server().store().find("members", "id", "1").addProperty("chatToken", "old-chat-token");
        UserHelper.saveUserAccount("13800000001");
        UserHelper.saveUserPwd("123456");
        Intent next = startWelcome();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AuthorityContext.getContext().checkAuthorityNoJumpLogin());
    }

    @Test
    public void savedWrongPasswordIsRefusedAndTheAppStillOpens() throws Exception {
        PreferencesHelper.saveData("IS_FIRST_USE", "IS_FIRST_USE");
        UserHelper.saveUserAccount("13800000001");
        // A wrong saved password leaves the user logged out and shows the password toast. The mine
        // tab then offers login or registration.
        UserHelper.saveUserPwd("wrong-password");
        Intent next = startWelcome();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AuthorityContext.getContext().checkAuthorityNoJumpLogin());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        activity.findViewById(R.id.ll_main_tab_4).performClick();
        idle();
        assertNotNull(findText(activity.getWindow().getDecorView(), "登录/注册"));
    }

    @Test
    public void tabsSwitchByTappingAndByTheEvent() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainFragment1 is the visible tab when main opens.
        assertTrue(visible(activity, MainFragment1.class));

        activity.findViewById(R.id.ll_main_tab_4).performClick();
        idle();
        assertTrue(visible(activity, MainFragment4.class));
        assertFalse(visible(activity, MainFragment1.class));

        // Position 1 of the CHANGE_MAIN_ACTIVITY_FRAGMENT event selects MainFragment2, and the
        // idle lets the event be delivered.
        EventClass ec = new EventClass();
        ec.fragmentPosition = 1;
        RxBus.getDefault().send(ec, EventTag.CHANGE_MAIN_ACTIVITY_FRAGMENT);
        idle();
        assertTrue(visible(activity, MainFragment2.class));
        assertFalse(visible(activity, MainFragment4.class));
    }

    @Test
    public void aNewerVersionOffersTheUpdate() throws Exception {
        // Raising the first versions row to code 2 makes MainActivity's check find a newer version
        // and show the dialog with this title.
        JsonObject version = backend.server().store().table("versions").get(0);
        version.addProperty("versionCode", 2);
        version.addProperty("title", "版本 2.0");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "版本 2.0") != null;
            }
        });
    }

    @Test
    public void theSameVersionOffersNoUpdate() throws Exception {
        // The check must not offer the seeded version: either no dialog appears, or the dialog
        // does not show that version's note.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(activity, "周末街拍");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || findText(dialog.getWindow().getDecorView(), "首个版本。") == null);
    }

    /**
     * Starts the launcher and lets its presenter decide where to go; returns the intent it started.
     */
    private Intent startWelcome() throws Exception {
        final Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        // Advancing the looper clock by 1600 ms passes the welcome delay. The poll then covers a
        // login that completes later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(welcome).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /**
     * The same first-match lookup as ShopTest's helper, returning false when no fragment of that
     * class has been added.
     */
    private static boolean visible(MainActivity activity, Class<?> fragmentClass) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(f)) return f.isVisible();
        }
        return false;
    }
}

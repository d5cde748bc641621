/*
 * Robolectric tests that drive the people screens against an in-process backend. They cover
 * interest-label friends, search and filters, a person's page, care and fan lists, profile
 * editors, the album and chat entry points. Each test builds real activities, clicks their views
 * and then waits with Screens.waitFor until the asynchronous answers have reached the screen. It
 * then checks either the visible texts or the rows the backend's store now holds. Many tests build
 * the next activity from the intent the previous one only recorded, because Robolectric does not
 * start it. setUp signs in member 1 before every test, and some tests switch to another seed
 * member before building anything.
 */
package com.bm.zebralife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.interestfriend.InterestFriendActivity;
import com.bm.zebralife.view.main.MainActivity;
import com.bm.zebralife.view.main.MainFragment1;
import com.bm.zebralife.view.main.MainFragment3;
import com.bm.zebralife.view.rong.ConversationActivity;
import com.bm.zebralife.view.rong.ConversationListActivtiy;
import com.bm.zebralife.view.setting.BlackListActivity;
import com.bm.zebralife.view.user.AccusationActivity;
import com.bm.zebralife.view.user.UserSearchActivity;
import com.bm.zebralife.view.user.UsersActivity;
import com.bm.zebralife.view.user.UsersFilterActivity;
import com.bm.zebralife.view.usercenter.AlbumActivity;
import com.bm.zebralife.view.usercenter.CaredMeActivity;
import com.bm.zebralife.view.usercenter.FansActivity;
import com.bm.zebralife.view.usercenter.FansAndCareListActivity;
import com.bm.zebralife.view.usercenter.InterestLabelSelectActivity;
import com.bm.zebralife.view.usercenter.MyCarePeopleListActivity;
import com.bm.zebralife.view.usercenter.info.HateChoiceActivity;
import com.bm.zebralife.view.usercenter.info.InfoActivity;
import com.bm.zebralife.view.usercenter.info.InfoBasicActivity;
import com.bm.zebralife.view.usercenter.info.InfoDetailActivity;
import com.bm.zebralife.view.usercenter.info.InfoMakeFriendActivity;
import com.bm.zebralife.view.usercenter.info.ProfessionChoiceActivity;
import com.bm.zebralife.widget.tag_choice.FlowTagLayout;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.rxbus.RxBus;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;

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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.bm.zebralife.Screens.idle;
import static com.bm.zebralife.Screens.waitFor;
import static com.bm.zebralife.Screens.findText;
import static org.robolectric.Shadows.shadowOf;

/**
 * Interest friends, people search and filter, a person's page (care, unlock, report, blacklist),
 * the care and fans lists, one's own profile editors and the chat screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class PeopleTest {

    /**
     * Gives each test access to the backend's store through backend.server().store(). Tests seed
     * extra rows into it before opening screens and read it afterwards to check what the app sent.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Stores the IS_FIRST_USE preference before any activity is built, so every test starts
        // from the same preference state.
        PreferencesHelper.saveData("IS_FIRST_USE", "IS_FIRST_USE");
        // Member 1 is the default signed-in user; tests that need another seed member call login
        // again before building their first activity.
        login(1);
    }

    /**
     * Lets ButterKnife's click debouncing (one flag for all views) re-enable clicks before the
     * next test.
     */
    // ------------------------------------------------------------------ interest labels

    @Test
    public void anInterestLabelOfTab2OpensThePeopleWhoShareIt() throws Exception {
        // setup() runs the activity through create, start and resume, so its views exist and its
        // first loads have been sent.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_tab_3).performClick();
        idle();
        final View tab = fragment(main, MainFragment3.class).getView();
        // The label list fills asynchronously, so the test waits until two known labels are on
        // screen before clicking the first row.
        waitFor(() -> findText(tab, "跑步") != null && findText(tab, "街拍") != null);
        AdapterView<?> labels = (AdapterView<?>) ((PtrAutoLoadMoreLayout<?>) tab.findViewById(R.id.ptr)).getPtrView();
        // Clicks the adapter row at position 0 with a null view; only the position matters to the
        // click handling this reaches.
        labels.performItemClick(null, 0, 0);
        // Robolectric records the started activity instead of launching it; the recorded intent is
        // reused below to build the friends screen with the same extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InterestFriendActivity.class.getName(), next.getComponent().getClassName());

        final Activity friends = Robolectric.buildActivity(InterestFriendActivity.class, next).setup().get();
        waitFor(() -> findText(decor(friends), "李华") != null);
        // findText matches the whole text exactly, so a missing "Lily" shows that member is
        // filtered out of this label's people.
        assertNull(findText(decor(friends), "Lily"));
    }

    @Test
    public void interestFriendsComePageByPage() throws Exception {
        // Seeds 11 members, ids 100 to 110 and names 风光0 to 风光10, all tagged with hobby tag 6, the
        // label the screen is opened for.
        for (int i = 0; i < 11; i++) {
            JsonObject member = new JsonObject();
            member.addProperty("id", 100 + i);
            member.addProperty("nickName", "风光" + i);
            member.addProperty("age", 20 + i);
            backend.server().store().insert("members", member);
            JsonObject tag = new JsonObject();
            tag.addProperty("memberId", 100 + i);
            tag.addProperty("hobbyTagId", 6);
            backend.server().store().insert("memberHobbyTags", tag);
        }
        final Activity friends = Robolectric.buildActivity(InterestFriendActivity.class,
                InterestFriendActivity.getLunchIntent(RuntimeEnvironment.getApplication(), "6", "风光")).setup().get();
        final AdapterView<?> grid = (AdapterView<?>) ((PtrAutoLoadMoreLayout<?>) friends.findViewById(R.id.ptr)).getPtrView();
        // The adapter must reach exactly 11 rows, one per seeded member; a count that stops short
        // would time out here.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 11);
        // 风光10 comes from i = 10, the last member seeded, so seeing it shows the list reached the
        // end of the seeded rows.
        assertNotNull(findText(decor(friends), "风光10"));
    }

    // ------------------------------------------------------------------ search and filter

    @Test
    public void searchFindsPeopleByAWord() throws Exception {
        final Activity search = Robolectric.buildActivity(UserSearchActivity.class,
                UserSearchActivity.getLunchIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        // Waits for the initial list first, so the filtered check below cannot pass on a screen
        // that has not loaded yet.
        waitFor(() -> findText(decor(search), "Emma Chen") != null);
        ((EditText) search.findViewById(R.id.et_search_content)).setText("Li");
        search.findViewById(R.id.ll_right_btn).performClick();
        // Both conditions sit in one wait, so it only ends once the list has been replaced by the
        // search answer, not merely extended.
        waitFor(() -> findText(decor(search), "Lily") != null && findText(decor(search), "Emma Chen") == null);
    }

    @Test
    public void theSavedFilterIsAppliedToInterestFriends() throws Exception {
        // The filter screen saves its choice locally when confirmed; the checks that follow read
        // it back through UserHelper.
        Activity filter = Robolectric.buildActivity(UsersFilterActivity.class).setup().get();
        filter.findViewById(R.id.ll_sex_man).performClick();
        filter.findViewById(R.id.rl_right_btn).performClick();
        // The save is synchronous: the activity is already finishing and the condition already
        // stored, with no wait needed.
        assertTrue(filter.isFinishing());
        assertEquals("0", UserHelper.getUserFilterCondition().sex);

        final Activity friends = Robolectric.buildActivity(InterestFriendActivity.class,
                InterestFriendActivity.getLunchIntent(filter, "2", "瑜伽")).setup().get();
        // The empty-state layout shows once the saved sex filter has removed everyone in label 2.
        waitFor(() -> friends.findViewById(R.id.ll_null_layout).isShown());
        assertNull(findText(decor(friends), "Lily"));
    }

    @Test
    public void aSavedIncomeRangeIsShownWhenTheFilterOpensAgain() throws Exception {
        // Runs as member 2, so the income range dragged here is saved for that member's filter.
        login(2);
        final Activity filter = Robolectric.buildActivity(UsersFilterActivity.class).setup().get();
        final View income = filter.findViewById(R.id.rb_income);
        // Touch coordinates are only meaningful after layout, hence the wait for a positive width
        // and a shown view.
        waitFor(() -> income.isShown() && income.getWidth() > 0);
        // drags the right thumb (its 64 px image ends the bar) to a quarter of the bar
        float y = income.getHeight() / 2f;
        // width - 32 is the centre of the 64 px right thumb, so the DOWN event lands on it.
        income.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, income.getWidth() - 32, y, 0));
        income.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, income.getWidth() / 4f, y, 0));
        income.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, income.getWidth() / 4f, y, 0));
        // Both labels are read before saving; the age maximum is kept only to check that reopening
        // leaves it as it was.
        String incomeMax = text(filter, R.id.tv_income_max);
        String ageMax = text(filter, R.id.tv_age_max);
        // Ensures the drag really changed the shown maximum; otherwise the reopen check below
        // would pass without any saved change.
        assertNotEquals("100", incomeMax);
        filter.findViewById(R.id.rl_right_btn).performClick();
        assertTrue(filter.isFinishing());

        // A fresh filter activity has to restore both values from the saved condition to match the
        // texts read before saving.
        Activity again = Robolectric.buildActivity(UsersFilterActivity.class).setup().get();
        assertEquals(incomeMax, text(again, R.id.tv_income_max));
        assertEquals(ageMax, text(again, R.id.tv_age_max));
    }

    @Test
    public void theTalentOnlyFilterOfTheDialogHidesOtherPeople() throws Exception {
        final Activity friends = Robolectric.buildActivity(InterestFriendActivity.class,
                InterestFriendActivity.getLunchIntent(RuntimeEnvironment.getApplication(), "1", "跑步")).setup().get();
        waitFor(() -> findText(decor(friends), "李华") != null);
        // The right button of this screen opens a filter dialog, which latestDialog picks up as
        // the most recent one shown.
        friends.findViewById(R.id.rl_right_btn).performClick();
        Dialog filter = latestDialog();
        filter.findViewById(R.id.ll_talent_yes).performClick();
        filter.findViewById(R.id.tv_sure).performClick();
        // The list empties once the talent-only filter is applied, since the label's member shown
        // before is not listed any more.
        waitFor(() -> friends.findViewById(R.id.ll_null_layout).isShown());
        assertNull(findText(decor(friends), "李华"));
        // The dialog also stores the condition, with ifOnlyScanTalent set to 1, for later screens.
        assertEquals(1, UserHelper.getUserFilterCondition().ifOnlyScanTalent);
    }

    // ------------------------------------------------------------------ a person's page

    @Test
    public void aPersonsPageShowsTheirInfoAndCaringToggles() throws Exception {
        final Activity page = openPerson("2", "Lily");
        // The seed data has member 1 caring for member 2, so the page starts with the cared state.
        waitFor(() -> findText(decor(page), "已关注") != null);
        assertNotNull(findText(decor(page), "北京"));
        page.findViewById(R.id.ll_care_container).performClick();
        // Exact matching keeps "关注" from matching "已关注", so this wait ends only when the toggle
        // has flipped.
        waitFor(() -> findText(decor(page), "关注") != null);
        assertNull(backend.server().store().find("cares", "memberId", "1", "toMemberId", "2"));
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));

        // Runs the queued main-looper work from the first click before the same container is
        // clicked again.
        idle();
        page.findViewById(R.id.ll_care_container).performClick();
        waitFor(() -> findText(decor(page), "已关注") != null);
        // The second click re-creates the cares row that the first click removed.
        assertNotNull(backend.server().store().find("cares", "memberId", "1", "toMemberId", "2"));

        idle();
        page.findViewById(R.id.rl_user_circle).performClick();
        // The circle view lists one seeded entry and must not show the other, so the test checks
        // both texts.
        waitFor(() -> findText(decor(page), "Morning yoga") != null);
        assertNull(findText(decor(page), "周末街拍"));
    }

    @Test
    public void unlockingPaysPointsAndShowsTheLockedPart() throws Exception {
        final Activity page = openPerson("2", "Lily");
        waitFor(() -> findText(decor(page), "北京") != null);
        // Clicking the locked image asks for confirmation first; tv_sure accepts, and the unlock
        // costs member 1 points.
        page.findViewById(R.id.iv_user_image).performClick();
        latestDialog().findViewById(R.id.tv_sure).performClick();
        // The grade is polled in the store because the deduction happens in the backend answer,
        // not on screen.
        waitFor(() -> Members.find(backend.server().store(), "1").get("grade").getAsInt() == 90);
        page.findViewById(R.id.ll_unlock_hate_info).performClick();
        latestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> findText(decor(page), "吸烟") != null);
        // The second unlock takes the grade from 90 to 70, a cost of 20, which matches the amount
        // named in the refusal test.
        assertEquals(70, Members.find(backend.server().store(), "1").get("grade").getAsInt());

        // With the images unlocked, the same click now starts the preview with all three images
        // instead of the unlock dialog.
        page.findViewById(R.id.iv_user_image).performClick();
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(3, preview.getStringArrayListExtra("image_list").size());
    }

    @Test
    public void unlockingWithoutEnoughPointsIsRefused() throws Exception {
        // Member 3 has too few points, so the unlock is refused and no row is written.
        login(3);
        final Activity page = openPerson("2", "Lily");
        waitFor(() -> findText(decor(page), "北京") != null);
        page.findViewById(R.id.ll_unlock_hate_info).performClick();
        latestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "积分不足，解锁需要20积分".equals(ShadowToast.getTextOfLatestToast()));
        // Checks the unlocks table directly: the refusal must leave no record behind.
        assertTrue(backend.server().store().table("unlocks").isEmpty());
    }

    @Test
    public void reportingAPersonKeepsTheReason() throws Exception {
        final Activity report = Robolectric.buildActivity(AccusationActivity.class,
                AccusationActivity.getLunchIntent(RuntimeEnvironment.getApplication(), "2")).setup().get();
        // Opens the reason picker; the positive action confirms whatever reason is preselected,
        // which must not be empty.
        report.findViewById(R.id.tv_accusation).performClick();
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // Only one accusation is expected, so row 0 is the one just sent.
        JsonObject row = backend.server().store().table("accusations").get(0);
        assertEquals("2", row.get("toMemberId").getAsString());
        assertTrue(row.get("reason").getAsString().length() > 0);
    }

    @Test
    public void reportingOneselfIsRefused() throws Exception {
        // Member 1 reports id "1", which is itself, so the refusal toast and an empty accusations
        // table are expected.
        final Activity report = Robolectric.buildActivity(AccusationActivity.class,
                AccusationActivity.getLunchIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        report.findViewById(R.id.tv_accusation).performClick();
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "不能举报自己".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.server().store().table("accusations").isEmpty());
    }

    @Test
    public void blacklistingFromAPersonsPageAndRemovingFromTheList() throws Exception {
        // Seeds an earlier blacklist entry, 1 to 4, so the list page has a second row to delete.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("memberId", 1);
        earlier.addProperty("toMemberId", 4);
        backend.server().store().insert("blacklist", earlier);
        final Activity page = openPerson("2", "Lily");
        waitFor(() -> findText(decor(page), "已关注") != null);
        page.findViewById(R.id.rl_right_btn).performClick();
        // The right button opens a PopupWindow rather than a dialog, so it is fetched from the
        // application shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_blacklist).performClick();
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the blacklist closes the person's page once the answer arrives.
        waitFor(page::isFinishing);
        assertNotNull(backend.server().store().find("blacklist", "memberId", "1", "toMemberId", "2"));

        Activity setting = Robolectric.buildActivity(com.bm.zebralife.view.setting.SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_setting_black_list).performClick();
        // The settings screen only records the intent; the black list is built from that recorded
        // intent.
        final Activity list = Robolectric.buildActivity(BlackListActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        waitFor(() -> findText(decor(list), "Lily") != null && findText(decor(list), "Emma Chen") != null);
        // The delete button sits in the same parent as the name text, so the row is reached
        // through one getParent step.
        View emmaRow = (View) findText(decor(list), "Emma Chen").getParent();
        emmaRow.findViewById(R.id.ll_delete).performClick();
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> findText(decor(list), "Emma Chen") == null);
        // Only the 1 to 4 entry is deleted; the 1 to 2 entry added above stays.
        assertNull(backend.server().store().find("blacklist", "memberId", "1", "toMemberId", "4"));
    }

    // ------------------------------------------------------------------ care and fans lists

    @Test
    public void peopleWhoCaredAboutMeAndMyCares() throws Exception {
        final Activity caredMe = Robolectric.buildActivity(CaredMeActivity.class).setup().get();
        // Both seeded members who care about member 1 appear on this screen.
        waitFor(() -> findText(decor(caredMe), "Lily") != null && findText(decor(caredMe), "李华") != null);

        final Activity cares = Robolectric.buildActivity(FansAndCareListActivity.class,
                FansAndCareListActivity.getLunchIntent(caredMe, FansAndCareListActivity.GET_LIST_TYPE_CARE)).setup().get();
        waitFor(() -> findText(decor(cares), "Lily") != null);
        // The care list shows only the people member 1 cares about, so 李华, who cares about member
        // 1, must be missing.
        assertNull(findText(decor(cares), "李华"));

        final Activity myCares = Robolectric.buildActivity(MyCarePeopleListActivity.class).setup().get();
        waitFor(() -> findText(decor(myCares), "Lily") != null);
    }

    @Test
    public void myFansAndThePeopleInterestedInMeAreTwoPages() throws Exception {
        final FansActivity fans = Robolectric.buildActivity(FansActivity.class).setup().get();
        waitFor(() -> findText(decor(fans), "Lily") != null && findText(decor(fans), "李华") != null);
        fans.findViewById(R.id.tv_cared_me).performClick();
        // The tab click moves the pager; idle lets the page change run before the index is read.
        idle();
        // Index 1 is the second page of the pager, the list of people who cared about the user.
        assertEquals(1, ((android.support.v4.view.ViewPager) fans.findViewById(R.id.vp_fragment_container)).getCurrentItem());
    }

    @Test
    public void anEmptyFansListShowsTheHint() throws Exception {
        // Member 4 has no fans in the seed data, so the list shows its empty hint.
        login(4);
        final Activity fans = Robolectric.buildActivity(FansAndCareListActivity.class,
                FansAndCareListActivity.getLunchIntent(RuntimeEnvironment.getApplication(),
                        FansAndCareListActivity.GET_LIST_TYPE_FANS)).setup().get();
        waitFor(() -> fans.findViewById(R.id.ll_null_layout).isShown());
    }

    // ------------------------------------------------------------------ my profile

    @Test
    public void makeFriendConditionsAreSavedAndShownAgain() throws Exception {
        final Activity editor = Robolectric.buildActivity(InfoMakeFriendActivity.class).setup().get();
        // For a member without saved intentions the editor loads the widest defaults and says so
        // in a toast, which marks the end of loading.
        waitFor(() -> "默认显示为最宽松条件，但您仍未完善，如无需修改，请点击保存".equals(ShadowToast.getTextOfLatestToast()));
        editor.findViewById(R.id.switch_if_have_house).performClick();
        editor.findViewById(R.id.rl_right_btn).performClick();
        waitFor(editor::isFinishing);
        JsonObject saved = backend.server().store().find("memberIntentions", "memberId", "1");
        // house becomes 1 from the toggle, while ageMax stays 60, the untouched default, and is
        // still saved.
        assertEquals(1, saved.get("house").getAsInt());
        assertEquals(60, saved.get("ageMax").getAsInt());

        final Activity again = Robolectric.buildActivity(InfoMakeFriendActivity.class).setup().get();
        // A fresh editor reads the saved row back and shows the house switch as on.
        waitFor(() -> "是".equals(((TextView) again.findViewById(R.id.tv_if_have_house)).getText().toString()));
    }

    @Test
    public void aChosenProfessionAndDislikeAreSavedWithTheDetails() throws Exception {
        login(2);
        final Activity details = Robolectric.buildActivity(InfoDetailActivity.class).setup().get();
        // Member 2's saved profession is shown once the details have loaded.
        waitFor(() -> findText(decor(details), "教师") != null);
        // The choice screens are built on their own; their confirmed choice reaches the already
        // open details screen once queued work runs.
        final Activity professions = Robolectric.buildActivity(ProfessionChoiceActivity.class).setup().get();
        waitFor(() -> findText(decor(professions), "程序员") != null);
        // tag climbs from the text to the FlowTagLayout child, since the click listener sits on
        // the tag view and not on its inner text.
        tag(findText(decor(professions), "程序员")).performClick();
        professions.findViewById(R.id.rl_right_btn).performClick();
        idle();
        assertNotNull(findText(decor(details), "程序员"));
        final Activity hates = Robolectric.buildActivity(HateChoiceActivity.class).setup().get();
        waitFor(() -> findText(decor(hates), "说谎") != null);
        tag(findText(decor(hates), "说谎")).performClick();
        hates.findViewById(R.id.rl_right_btn).performClick();
        idle();
        assertNotNull(findText(decor(details), "说谎"));
        // Choosing dislikes replaces the loaded set, so the dislike that was loaded before
        // disappears from the details.
        assertNull(findText(decor(details), "吸烟"));

        details.findViewById(R.id.rl_right_btn).performClick();
        waitFor(details::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = backend.server().store().find("memberDetails", "memberId", "2");
        // Profession ids are saved as a comma-terminated list; one chosen profession, id 1, gives
        // "1,".
        assertEquals("1,", saved.get("professionIds").getAsString());
        assertEquals("说谎", saved.get("hates").getAsString());
        final Activity again = Robolectric.buildActivity(InfoDetailActivity.class).setup().get();
        waitFor(() -> findText(decor(again), "程序员") != null);
    }

    @Test
    public void savingANewSloganKeepsTheLoadedDislikes() throws Exception {
        login(2);
        final Activity details = Robolectric.buildActivity(InfoDetailActivity.class).setup().get();
        // The loaded dislikes must be on screen before editing, or the save could send an empty
        // set.
        waitFor(() -> findText(decor(details), "迟到") != null);
        details.findViewById(R.id.ll_make_friend_slogan).performClick();
        View input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) input.findViewById(R.id.et_name)).setText("周末一起爬山");
        // The popup's finish button copies the text into the details; idle lets that run before
        // saving.
        input.findViewById(R.id.tv_finish).performClick();
        idle();
        details.findViewById(R.id.rl_right_btn).performClick();
        waitFor(details::isFinishing);
        JsonObject saved = backend.server().store().find("memberDetails", "memberId", "2");
        assertEquals("周末一起爬山", saved.get("signature").getAsString());
        // Only the slogan was edited, yet the save must send the two loaded dislikes back
        // unchanged, joined by a comma.
        assertEquals("吸烟,迟到", saved.get("hates").getAsString());
    }

    @Test
    public void theProfileOverviewRefreshesWhenTheProfileChanges() throws Exception {
        final Activity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        final TextView details = (TextView) info.findViewById(R.id.tv_detail_info);
        // Member 1 has no details row at first, so the entry shows the fill-in text.
        waitFor(() -> "填写".equals(details.getText().toString()));
        JsonObject row = new JsonObject();
        row.addProperty("memberId", 1);
        row.addProperty("birthplaceAreaId", 310100);
        backend.server().store().insert("memberDetails", row);
        // The overview reloads only when this event arrives on RxBus; inserting the row alone
        // would not change the text.
        RxBus.getDefault().send(new EventClass(), EventTag.USER_INFO_CHANGED);
        waitFor(() -> "修改".equals(details.getText().toString()));
    }

    @Test
    public void aNewNicknameIsSavedAndTheMineTabRefreshes() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_tab_4).performClick();
        // The mine tab shows the current nickname once its data has loaded.
        waitFor(() -> findText(decor(main), "张小明") != null);

        final Activity basic = Robolectric.buildActivity(InfoBasicActivity.class,
                InfoBasicActivity.getLunchIntent(main, true)).setup().get();
        waitFor(() -> findText(decor(basic), "张小明") != null && findText(decor(basic), "街拍") != null);
        basic.findViewById(R.id.ll_nick_name).performClick();
        View input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) input.findViewById(R.id.et_name)).setText("小明同学");
        input.findViewById(R.id.tv_finish).performClick();
        idle();
        basic.findViewById(R.id.tv_save).performClick();
        // Saving closes the editor only after the backend has accepted the new nickname.
        waitFor(basic::isFinishing);
        assertEquals("小明同学", Members.find(backend.server().store(), "1").get("nickName").getAsString());
        // The main activity stays open and must show the new name without being rebuilt.
        waitFor(() -> findText(decor(main), "小明同学") != null);
    }

    @Test
    public void chosenInterestLabelsAreSavedWithTheBasicInfo() throws Exception {
        final Activity basic = Robolectric.buildActivity(InfoBasicActivity.class,
                InfoBasicActivity.getLunchIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        waitFor(() -> findText(decor(basic), "街拍") != null);
        final Activity labels = Robolectric.buildActivity(InterestLabelSelectActivity.class).setup().get();
        final ViewGroup chosen = (ViewGroup) labels.findViewById(R.id.ft_hobbies_selected);
        // Waits for both the full label list and the two preselected labels, so the selection
        // starts from the saved state.
        waitFor(() -> findText(decor(labels), "吉他") != null && chosen.getChildCount() == 2);
        tag(findText(decor(labels), "吉他")).performClick();
        labels.findViewById(R.id.rl_right_btn).performClick();
        // Confirming labels finishes the screen at once; the basic editor picks up the choice
        // asynchronously.
        assertTrue(labels.isFinishing());
        waitFor(() -> findText(decor(basic), "吉他") != null);

        basic.findViewById(R.id.tv_save).performClick();
        waitFor(basic::isFinishing);
        assertNotNull(backend.server().store().find("memberHobbyTags", "memberId", "1", "hobbyTagId", "3"));
        // Two loaded labels plus the chosen one give three rows for member 1, with the new one
        // being hobby tag 3.
        assertEquals(3, backend.server().store().findAll("memberHobbyTags", "memberId", "1").size());
    }

    @Test
    public void savingBasicInfoWithoutInterestLabelsIsRefused() throws Exception {
        login(3);
        // Clears every member's labels, so member 3 has none when the editor loads.
        backend.server().store().table("memberHobbyTags").clear();
        final Activity basic = Robolectric.buildActivity(InfoBasicActivity.class,
                InfoBasicActivity.getLunchIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        waitFor(() -> findText(decor(basic), "李华") != null);
        basic.findViewById(R.id.tv_save).performClick();
        // The minimum of 3 labels is checked locally: the toast is there right after the click,
        // with no wait, and the editor stays open.
        assertEquals("请至少选择3个兴趣标签", ShadowToast.getTextOfLatestToast());
        assertFalse(basic.isFinishing());
    }

    @Test
    public void aPictureIsDeletedFromTheAlbum() throws Exception {
        final Activity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        final AdapterView<?> grid = (AdapterView<?>) album.findViewById(R.id.gv_pictures);
        // Five grid items are expected from member 1's album data.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);
        // A click on position 1 opens the image menu as a PopupWindow.
        grid.performItemClick(null, 1, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_delete).performClick();
        // The grid shrinks to four once the delete answer arrives, and the store's row with id 5
        // is gone.
        waitFor(() -> grid.getAdapter().getCount() == 4);
        assertNull(backend.server().store().find("memberImgs", "id", "5"));
    }

    @Test
    public void aPictureAddedAfterClosingAnImagesMenuIsANewOne() throws Exception {
        final Activity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        final AdapterView<?> grid = (AdapterView<?>) album.findViewById(R.id.gv_pictures);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);
        // Opens and cancels the image menu first; the upload afterwards must not be tied to that
        // image.
        grid.performItemClick(null, 1, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_cancel).performClick();
        // Position 4 is the last of the five grid items; clicking it starts picking a picture.
        grid.performItemClick(null, 4, 0);
        File picture = new File(album.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real 40 by 30 PNG into the cache, so the picked file exists and can be
            // copied and uploaded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RxGalleryFinal.pick(picture);
        // Picking starts a UCrop activity; its intent names where the cropped file is expected.
        Intent crop = shadowOf(album).getNextStartedActivity();
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop activity never runs in the test, so the picture is copied to the output path it
        // would have written.
        Files.copy(picture.toPath(), new File(cropped.getPath()).toPath());
        // Hands the album the crop result as if UCrop had returned it.
        shadowOf(album).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        waitFor(() -> backend.server().store().findAll("memberImgs", "memberId", "1").size() == 5);
        // The new upload takes row id 5, whose url ends in album5.png, so it is a new row, not a
        // replacement of the image whose menu was cancelled.
        assertTrue(backend.server().store().find("memberImgs", "id", "5").get("url").getAsString().endsWith("album5.png"));
        waitFor(() -> grid.getAdapter().getCount() == 6);
    }

    // ------------------------------------------------------------------ chat

    @Test
    public void theMessageIconFetchesTheTokenAndOpensTheConversationList() throws Exception {
        login(3);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The message icon sits in MainFragment1's view, so the fragment is found first.
        fragment(main, MainFragment1.class).getView().findViewById(R.id.rl_right_btn).performClick();
        // A one-element array lets the lambda keep the intent it polls for.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        // The token is fetched and stored for member 3 before the list opens.
        assertEquals("im-token-3", Members.find(backend.server().store(), "3").get("chatToken").getAsString());
        // The intent is resolved through the manifest, since the class is checked through the
        // resolved entry rather than a component set on the intent.
        assertEquals(ConversationListActivtiy.class.getName(), resolve(next[0]));

        Activity list = Robolectric.buildActivity(ConversationListActivtiy.class, next[0]).setup().get();
        assertNotNull(findText(decor(list), "聊天列表"));
    }

    @Test
    public void aPersonsPageOpensAPrivateConversation() throws Exception {
        final Activity page = openPerson("3", "李华");
        waitFor(() -> findText(decor(page), "关注") != null);
        page.findViewById(R.id.ll_send_message).performClick();
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(ConversationActivity.class.getName(), resolve(next[0]));
        // The chat target is passed as the targetId query parameter of the intent's data URI, here
        // member 3.
        assertEquals("3", next[0].getData().getQueryParameter("targetId"));

        Activity chat = Robolectric.buildActivity(ConversationActivity.class, next[0]).setup().get();
        assertNotNull(findText(decor(chat), "李华"));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The tag view of a FlowTagLayout that holds the text.
     */
    private static View tag(View text) {
        View v = text;
        // Climbs until the parent is a FlowTagLayout, so the given text must sit somewhere inside
        // one.
        while (!(v.getParent() instanceof FlowTagLayout)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Signs the seed member in, as the app does after a login.
     */
    private void login(int id) {
        // Seed members are looked up by id as a string.
        JsonObject member = Members.find(backend.server().store(), "" + id);
        // Builds the signed-in user from the seed member as the backend would answer it, converted
        // into UserInfoBean by Gson.
        UserHelper.saveUser(new Gson().fromJson(Members.userInfo(backend.server().store(), member), UserInfoBean.class));
        // Marks the authority context as logged in, so screens that check it treat the user as
        // signed in.
        AuthorityContext.getContext().loggedIn();
    }

    private Activity openPerson(String id, String name) {
        // Opens a person's page for the given id and name with the same launch intent the app
        // builds.
        return Robolectric.buildActivity(UsersActivity.class,
                UsersActivity.getLunchIntent(RuntimeEnvironment.getApplication(), id, name)).setup().get();
    }

    /**
     * The class of the activity the manifest gives an intent.
     */
    private static String resolve(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("nothing in the manifest answers " + intent, info);
        // An activity alias resolves to an entry whose targetActivity names the real class;
        // otherwise the entry's own name is that class.
        return info.activityInfo.targetActivity != null ? info.activityInfo.targetActivity : info.activityInfo.name;
    }

    private static Fragment fragment(MainActivity activity, Class<?> fragmentClass) {
        // Returns the first attached fragment of the given class, or throws an AssertionError
        // naming the class when none is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(f)) return f;
        }
        throw new AssertionError("no " + fragmentClass.getSimpleName());
    }

    private static Dialog latestDialog() {
        // Fails at once if no dialog has been shown, instead of giving a null to the caller.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    private static String text(Activity activity, int id) {
        // Reads a TextView's current text as a String, so it can be compared with equals.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View decor(Activity activity) {
        // The decor view is the window root, so findText searches the whole screen, title bar
        // included.
        return activity.getWindow().getDecorView();
    }


}

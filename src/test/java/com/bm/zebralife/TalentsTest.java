/*
 * Drives the talent screens under Robolectric and checks what they show, which screens they start
 * and what they write to the backend's store. Before every test, `setUp` turns ButterKnife's click
 * listeners back on and logs in member 1; tests that need another member log in again. Each test
 * starts an activity, clicks views, and waits for asynchronous loads with `waitFor`/`waitForText`.
 * It then inspects toasts, reads intents taken from the shadow activity, and looks up store
 * records keyed by `memberId` and `tagsId`. Started intents are never run on their own, so a test
 * passes each one to `start` to open the next screen.
 */
package com.bm.zebralife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;

import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.single.UploadCredentialActivity;
import com.bm.zebralife.view.talent.NoIdentifyTalentListActivity;
import com.bm.zebralife.view.talent.TalentActivity;
import com.bm.zebralife.view.talent.TalentEnrollH5Activity;
import com.bm.zebralife.view.talent.TalentIdentificationActivity;
import com.bm.zebralife.view.talent.TalentIdentificationSearchActivity;
import com.bm.zebralife.view.talent.TalentIdentificationWayChoiceActivity;
import com.bm.zebralife.view.talent.TalentListActivity;
import com.bm.zebralife.view.usercenter.talent.UploadTalentInfoActivity;
import com.bm.zebralife.view.usercenter.talent.UploadTalentInfoWayChoiceActivity;
import com.bm.zebralife.view.usercenter.talentmanager.UserTalentActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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
 * Talents: the talent list and its subscriptions, the enrolment page, identification by friends,
 * uploading certificates, the user centre's talents and talent management.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class TalentsTest {

    /**
     * The rule gives access to `backend.server().store()`, the records the screens' requests read
     * and change; assertions look up rows there after UI actions.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // ButterKnife's click listeners ignore clicks until a posted runnable runs; a test that
        // ends before its looper ran it would leave them off for the next one.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is read through reflection, so `setAccessible` is needed to write it whatever
        // its declared visibility.
        enabled.setAccessible(true);
        // The target is null because the field is static: one flag is shared by every debouncing
        // listener in the process.
        enabled.setBoolean(null, true);
        // Member 1 is the default user; `logIn` replaces the saved user, so a later `logIn(2)` in
        // a test switches member for the rest of that test.
        logIn(1);
    }

    /**
     * Member 1's subscriptions decide the rows: the yoga and photography tags are listed and the
     * guitar tag is not.
     */
    @Test
    public void talentListShowsSubscribedTalentsAndOpensOneWithItsPeople() throws Exception {
        final TalentListActivity list = start(TalentListActivity.class, null);
        // The list loads asynchronously; once one tag's text appears, the same load has filled the
        // other rows, so plain `findText` checks follow.
        waitForText(list, "瑜伽达人");
        assertNotNull(findText(list.getWindow().getDecorView(), "摄影达人"));
        assertNull(findText(list.getWindow().getDecorView(), "吉他达人"));

        // Starts at the photography label and climbs parents until the ancestor holds an
        // `ll_look_more` button, so the click lands in that tag's own row and not another row.
        View row = findText(list.getWindow().getDecorView(), "摄影达人");
        while (row.findViewById(R.id.ll_look_more) == null) row = (View) row.getParent();
        click(row.findViewById(R.id.ll_look_more));
        // `getNextStartedActivity` only records the intent; the activity is built from it below so
        // its extras reach `TalentActivity`.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TalentActivity.class.getName(), next.getComponent().getClassName());

        TalentActivity talent = start(TalentActivity.class, next);
        waitForText(talent, "张小明");
        assertNotNull(findText(talent.getWindow().getDecorView(), "Lily"));
    }

    /**
     * Member 1 starts subscribed to yoga and photography. Toggling guitar on and photography off
     * leaves yoga and guitar, which is why two `talentTagAttentions` rows remain and photography
     * leaves the list.
     */
    @Test
    public void subscribingChangesTheTalentTagsOfTheList() throws Exception {
        final TalentListActivity list = start(TalentListActivity.class, null);
        waitForText(list, "瑜伽达人");
        click(list.findViewById(R.id.tv_order_talent));
        // A one-slot array lets the anonymous `Callable` hand the popup it found back to the test,
        // because captured locals must be effectively final.
        final View[] popup = new View[1];
        // The tag popup fills after its own load, so the wait is for a popup that already shows
        // the guitar tag, not just for any popup.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                popup[0] = latestPopup();
                return popup[0] != null && findText(popup[0], "吉他达人") != null;
            }
        });
        clickItem(popup[0], "吉他达人");
        clickItem(popup[0], "摄影达人");
        click(popup[0].findViewById(R.id.tv_finish_choice));
        waitForToast("达人标签订阅成功");
        waitForText(list, "吉他达人");
        assertEquals(2, backend.server().store().findAll("talentTagAttentions", "memberId", "1").size());
        assertNotNull(backend.server().store().find("talentTagAttentions", "memberId", "1", "tagsId", "3"));
        assertNull(findText(list.getWindow().getDecorView(), "摄影达人"));

        // Second round: unticking guitar and yoga leaves no tag selected, so the screen refuses
        // before any request is sent.
        click(list.findViewById(R.id.tv_order_talent));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                popup[0] = latestPopup();
                return popup[0] != null && findText(popup[0], "吉他达人") != null;
            }
        });
        clickItem(popup[0], "吉他达人");
        clickItem(popup[0], "瑜伽达人");
        click(popup[0].findViewById(R.id.tv_finish_choice));
        // Read at once, without waiting, because the refusal toast is shown synchronously on the
        // click.
        assertEquals("至少订阅一个达人标签", ShadowToast.getTextOfLatestToast());
        // Still two rows, showing the refused selection wrote nothing.
        assertEquals(2, backend.server().store().findAll("talentTagAttentions", "memberId", "1").size());
    }

    @Test
    public void enrolmentPageLoadsAndLeadsToTheTagsNotYetIdentified() throws Exception {
        // The title and page address go in through the launch intent; the last two arguments are
        // passed as they stand.
        Intent intent = TalentEnrollH5Activity.getLaunchIntent(context(), "达人招募",
                "http://www.app-host.example/talent/recruit/recruit.html?btn_hide=1", "", false);
        TalentEnrollH5Activity enrol = start(TalentEnrollH5Activity.class, intent);
        assertNotNull(findText(enrol.getWindow().getDecorView(), "达人招募"));
        // The WebView's last loaded URL equals the one passed in, so the page is loaded without
        // being rewritten.
        assertEquals("http://www.app-host.example/talent/recruit/recruit.html?btn_hide=1",
                shadowOf((WebView) enrol.findViewById(R.id.web)).getLastLoadedUrl());
        click(enrol.findViewById(R.id.tv_talent_enroll));
        Intent next = shadowOf(enrol).getNextStartedActivity();
        assertEquals(NoIdentifyTalentListActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Tag 4 (running) is one member 1 has not applied for, so inviting friends creates a fresh
     * `memberTalentTags` row.
     */
    @Test
    public void applyingForATagByInvitingFriends() throws Exception {
        NoIdentifyTalentListActivity tags = start(NoIdentifyTalentListActivity.class, null);
        waitForText(tags, "跑步达人");
        clickItem(tags.getWindow().getDecorView(), "跑步达人");
        Intent next = shadowOf(tags).getNextStartedActivity();
        assertEquals(TalentIdentificationWayChoiceActivity.class.getName(), next.getComponent().getClassName());

        TalentIdentificationWayChoiceActivity way = start(TalentIdentificationWayChoiceActivity.class, next);
        // The description text appears only when the tag's details have loaded, so the invite
        // button acts on a loaded tag.
        waitForText(way, "每周跑量超过二十公里。");
        click(way.findViewById(R.id.tv_invite));
        // The record is waited for first, then the toast in a separate wait, because the toast may
        // appear after the store has already changed.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.server().store().find("memberTalentTags", "memberId", "1", "tagsId", "4") != null;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "申请成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Status 1 marks the application as made and waiting.
        assertEquals(1, backend.server().store().find("memberTalentTags", "memberId", "1", "tagsId", "4")
                .get("status").getAsInt());

        // A second invite for the same tag is refused with a toast and creates no new application.
        click(way.findViewById(R.id.tv_invite));
        waitForToast("您已申请过该达人徽章");
    }

    /**
     * The photography tag is already held, so clicking it only shows a toast. The guitar tag (id
     * 3) is awaiting identification, so clicking it opens a popup that leads to uploading
     * credentials.
     */
    @Test
    public void tagsAlreadyHeldOrWaitingOfferNoNewApplication() throws Exception {
        NoIdentifyTalentListActivity tags = start(NoIdentifyTalentListActivity.class, null);
        waitForText(tags, "吉他达人");
        clickItem(tags.getWindow().getDecorView(), "摄影达人");
        assertEquals("该达人已经认证成功，您可在\n我的达人 -> 我的达人经验值\n查看对应的达人经验", ShadowToast.getTextOfLatestToast());
        clickItem(tags.getWindow().getDecorView(), "吉他达人");
        click(latestPopup().findViewById(R.id.tv_upload_identification_info));
        Intent next = shadowOf(tags).getNextStartedActivity();
        // This is the `view.talent` upload form, not the imported `usercenter.talent` one with the
        // same simple name.
        assertEquals(com.bm.zebralife.view.talent.UploadTalentInfoActivity.class.getName(), next.getComponent().getClassName());
        // The form receives the tag id 3 as the `talent_id` extra; 0 would mean the extra was
        // missing.
        assertEquals(3, next.getIntExtra("talent_id", 0));
    }

    @Test
    public void tagsWaitingForIdentificationShowTheirHelpersAndCanBeWithdrawn() throws Exception {
        TalentIdentificationActivity waiting = start(TalentIdentificationActivity.class, null);
        waitForText(waiting, "吉他达人");
        // Member 1's pending guitar tag has one friend certification, shown as the helper count.
        assertNotNull(findText(waiting.getWindow().getDecorView(), "已有1位好友帮我认证"));

        // Withdrawing needs the confirm dialog's sure button; the first click only opens the
        // dialog.
        click(waiting.findViewById(R.id.tv_cancel_identify));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_sure));
        waitForText(waiting, "暂无认证中的达人徽章");
        // Withdrawal deletes both the pending tag row and every certification friends gave member
        // 1, after which the list shows its empty message.
        assertNull(backend.server().store().find("memberTalentTags", "memberId", "1", "tagsId", "3"));
        assertTrue(backend.server().store().findAll("talentCertifications", "toMemberId", "1").isEmpty());
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void identifyingAFriendsTagFoundByNickname() throws Exception {
        TalentIdentificationActivity waiting = start(TalentIdentificationActivity.class, null);
        click(waiting.findViewById(R.id.tv_search));
        // An empty nickname is rejected on the spot with a toast, and no search screen is started.
        assertEquals("搜索昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) waiting.findViewById(R.id.et_search_name)).setText("Emma");
        click(waiting.findViewById(R.id.tv_search));
        Intent next = shadowOf(waiting).getNextStartedActivity();
        assertEquals(TalentIdentificationSearchActivity.class.getName(), next.getComponent().getClassName());

        // The started intent carries the nickname, so the search screen looks up "Emma" and finds
        // the member named `Emma Chen`.
        TalentIdentificationSearchActivity search = start(TalentIdentificationSearchActivity.class, next);
        waitForText(search, "Emma Chen");
        click(search.findViewById(R.id.tv_identify_for_her));
        // After certifying, the button area turns into the already-certified message, so waiting
        // for that text means the request completed.
        waitForText(search, "您以为他认证该达人标签，无需再次认证");
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // The certification goes from member 1 to member 4 for tag 3, and member 4's own tag row
        // is at status 1 afterwards.
        JsonObject certification = backend.server().store().find("talentCertifications", "memberId", "1", "toMemberId", "4");
        assertEquals(3, certification.get("tagsId").getAsInt());
        assertEquals(1, backend.server().store().find("memberTalentTags", "memberId", "4", "tagsId", "3")
                .get("status").getAsInt());
    }

    @Test
    public void searchingAnUnknownNicknameShowsNoOne() throws Exception {
        TalentIdentificationSearchActivity search = start(TalentIdentificationSearchActivity.class,
                TalentIdentificationSearchActivity.getLunchIntent(context(), "nobody"));
        // An unknown nickname gives a toast and makes the empty-result layout visible instead of a
        // user card.
        waitForToast("没有搜索到相关达人认证信息，请确认昵称是否正确");
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_user_null).getVisibility());
    }

    @Test
    public void uploadingACertificatePhotoAppliesForTheTag() throws Exception {
        // Uses the `usercenter.talent` way-choice screen; the heading is built from the tag name
        // passed here, and tag id 4 goes in with it.
        UploadTalentInfoWayChoiceActivity way = start(UploadTalentInfoWayChoiceActivity.class,
                UploadTalentInfoWayChoiceActivity.getLunchIntent(context(), "跑步达人", 4));
        assertNotNull(findText(way.getWindow().getDecorView(), "点亮跑步达人徽章"));
        click(way.findViewById(R.id.tv_upload_identification_info));
        Intent next = shadowOf(way).getNextStartedActivity();
        assertEquals(UploadTalentInfoActivity.class.getName(), next.getComponent().getClassName());

        final UploadTalentInfoActivity upload = start(UploadTalentInfoActivity.class, next);
        ((EditText) upload.findViewById(R.id.et_name)).setText("张明");
        ((EditText) upload.findViewById(R.id.et_credential_name)).setText("马拉松完赛证书");
        // Both text fields are filled, so the missing picture is the only thing the form can
        // refuse.
        click(upload.findViewById(R.id.btn_submit));
        assertEquals("证书图片不能为空", ShadowToast.getTextOfLatestToast());

        // The picture popup's first choice starts the camera activity.
        click(upload.findViewById(R.id.iv_pic));
        click(latestPopup().findViewById(R.id.tv_choice1));
        Intent camera = shadowOf(upload).getNextStartedActivity();
        // Returning RESULT_OK with no data is enough for the form to go on to the crop screen that
        // `cropAndSubmit` reads next.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        cropAndSubmit(upload, picture(upload));
        JsonObject applied = backend.server().store().find("memberTalentTags", "memberId", "1", "tagsId", "4");
        assertEquals(1, applied.get("status").getAsInt());
        assertEquals("张明", applied.get("realName").getAsString());
        assertEquals("马拉松完赛证书", applied.get("certificateName").getAsString());
        // The stored certificate is the server's upload address for the file, not the local cache
        // path, which shows the picture was uploaded.
        assertTrue(applied.get("certificate").getAsString().startsWith("http://203.0.113.10/banma/resources/upload/"));
    }

    @Test
    public void recruitCredentialsWithAGalleryPictureAreStored() throws Exception {
        NoIdentifyTalentListActivity tags = start(NoIdentifyTalentListActivity.class, null);
        waitForText(tags, "吉他达人");
        clickItem(tags.getWindow().getDecorView(), "吉他达人");
        click(latestPopup().findViewById(R.id.tv_upload_identification_info));
        final com.bm.zebralife.view.talent.UploadTalentInfoActivity upload = start(
                com.bm.zebralife.view.talent.UploadTalentInfoActivity.class, shadowOf(tags).getNextStartedActivity());
        ((EditText) upload.findViewById(R.id.et_name)).setText("张明");
        ((EditText) upload.findViewById(R.id.et_credential_name)).setText("吉他十级");
        click(upload.findViewById(R.id.iv_pic));
        // The second popup choice takes the gallery path instead of the camera.
        click(latestPopup().findViewById(R.id.tv_choice2));
        File picture = picture(upload);
        // Hands the file to `RxGalleryFinal` as the gallery's pick; after that the form has
        // started the crop screen that `cropAndSubmit` plays.
        RxGalleryFinal.pick(picture);
        cropAndSubmit(upload, picture);
        JsonObject applied = backend.server().store().find("memberTalentTags", "memberId", "1", "tagsId", "3");
        assertEquals("张明", applied.get("realName").getAsString());
        assertEquals("吉他十级", applied.get("certificateName").getAsString());
        assertTrue(applied.get("certificate").getAsString().startsWith("http://203.0.113.10/banma/resources/upload/"));
    }

    /**
     * A small picture file in the screen's cache.
     */
    private static File picture(Activity activity) throws Exception {
        // The fixed name means a second call in the same test writes over the same cache file.
        File picture = new File(activity.getCacheDir(), "certificate.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40×30 ARGB bitmap gives a small but valid PNG; PNG is lossless, so the quality
            // value 100 has no effect.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /**
     * Plays the uCrop screen the upload form opened (the crop is the picture), submits the form
     * and waits for it to close with its success toast.
     */
    private static void cropAndSubmit(final Activity upload, File picture) throws Exception {
        // The crop screen's intent carries the output URI the form chose; the cropped image must
        // be written there.
        Intent crop = shadowOf(upload).getNextStartedActivity();
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Copying the picture to that path makes the crop equal the picture. `Files.copy` throws
        // if the target already exists, so the output path must be unused.
        Files.copy(picture.toPath(), new File(output.getPath()).toPath());
        // The result returns the output URI the same way uCrop does, which is where the form reads
        // the cropped file from.
        shadowOf(upload).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        click(upload.findViewById(R.id.btn_submit));
        // The upload runs asynchronously and the form finishes only after it succeeds, so
        // finishing is the signal to check the toast.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return upload.isFinishing();
            }
        });
        assertEquals("证书上传成功，请耐心等待审核", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Validation goes in order (real name, then certificate name, then picture); each submit shows
     * the toast for the first empty field.
     */
    @Test
    public void uploadFormsRefuseMissingFieldsAndTheCredentialPageOpens() throws Exception {
        com.bm.zebralife.view.talent.UploadTalentInfoActivity upload = start(
                com.bm.zebralife.view.talent.UploadTalentInfoActivity.class,
                com.bm.zebralife.view.talent.UploadTalentInfoActivity.getLunchIntent(context(), "吉他达人", 3));
        assertNotNull(findText(upload.getWindow().getDecorView(), "吉他达人"));
        click(upload.findViewById(R.id.btn_submit));
        assertEquals("您的真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.et_name)).setText("张明");
        click(upload.findViewById(R.id.btn_submit));
        assertEquals("请输入证书名称", ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.et_credential_name)).setText("吉他十级");
        click(upload.findViewById(R.id.btn_submit));
        assertEquals("证书图片不能为空", ShadowToast.getTextOfLatestToast());
        // Member 1's pending tag 3 row exists but still has no certificate, showing the refused
        // submits uploaded nothing.
        assertNull(backend.server().store().find("memberTalentTags", "memberId", "1", "tagsId", "3").get("certificate"));

        // The credential page opens with no intent and shows its upload heading.
        UploadCredentialActivity credential = start(UploadCredentialActivity.class, null);
        assertNotNull(findText(credential.getWindow().getDecorView(), "上传证书"));
    }

    @Test
    public void userCentreShowsHadAndNotHadTagsAndOpensTheWayToLightOne() throws Exception {
        // Replaces member 1 from `setUp` with member 2, whose held and missing tags this screen
        // lists.
        logIn(2);
        com.bm.zebralife.view.usercenter.talent.TalentIdentificationActivity mine = start(
                com.bm.zebralife.view.usercenter.talent.TalentIdentificationActivity.class, null);
        waitForText(mine, "吉他达人");
        // The count matches the two held tags listed in the had-talent grid.
        assertEquals("2", ((TextView) mine.findViewById(R.id.tv_my_talent_num)).getText().toString());
        assertNotNull(findText(mine.findViewById(R.id.nsgv_had_talent), "摄影达人"));
        assertNotNull(findText(mine.findViewById(R.id.nsgv_had_talent), "瑜伽达人"));
        assertNotNull(findText(mine.findViewById(R.id.nsgv_no_have_talent), "跑步达人"));

        // Clicking a tag the member lacks leads to the way-choice screen for that tag, with id 4
        // passed as `talent_id`.
        clickItem(mine.findViewById(R.id.nsgv_no_have_talent), "跑步达人");
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(UploadTalentInfoWayChoiceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("talent_id", 0));
    }

    /**
     * Member 1 is logged in by `setUp`, and this member may open talents for others.
     */
    @Test
    public void talentManagerOpensATalentForAUser() throws Exception {
        UserTalentActivity manager = start(UserTalentActivity.class,
                UserTalentActivity.getLunchIntent(context(), "Emma Chen", 4));
        waitForText(manager, "跑步达人");
        assertNotNull(findText(manager.getWindow().getDecorView(), "达人开通 To Emma Chen"));
        View row = findText(manager.getWindow().getDecorView(), "跑步达人");
        // The identify button sits in the label's parent, i.e. the same row as the running tag.
        click(((View) row.getParent()).findViewById(R.id.tv_identify_for_her));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                JsonObject opened = backend.server().store().find("memberTalentTags", "memberId", "4", "tagsId", "4");
                // Status 2 marks an opened tag, unlike status 1 for a pending application.
                return opened != null && opened.get("status").getAsInt() == 2;
            }
        });
        // Opening also writes 2000 as the tag's experience.
        assertEquals(2000, backend.server().store().find("memberTalentTags", "memberId", "4", "tagsId", "4")
                .get("experience").getAsInt());
    }

    @Test
    public void onlyATalentManagerMayOpenATalent() throws Exception {
        // Member 2 may not open talents, so the same clicks end in a refusal toast and write no
        // row for member 4.
        logIn(2);
        UserTalentActivity manager = start(UserTalentActivity.class,
                UserTalentActivity.getLunchIntent(context(), "Emma Chen", 4));
        waitForText(manager, "跑步达人");
        View row = findText(manager.getWindow().getDecorView(), "跑步达人");
        click(((View) row.getParent()).findViewById(R.id.tv_identify_for_her));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitForToast("您不是达人管理员");
        assertNull(backend.server().store().find("memberTalentTags", "memberId", "4", "tagsId", "4"));
    }

    @Test
    public void myTalentCountsHeldTagsAndShowsTheirExperience() throws Exception {
        com.bm.zebralife.view.talent.MyTalentActivity mine = start(
                com.bm.zebralife.view.talent.MyTalentActivity.class, new Intent());
        // The held-tag count fills asynchronously, so its text is polled until it reads 1.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(((TextView) mine.findViewById(R.id.tv_my_talent_num)).getText().toString());
            }
        });
        click(mine.findViewById(R.id.tv_my_talent_experience));
        Intent next = shadowOf(mine).getNextStartedActivity();
        com.bm.zebralife.view.talent.MyTalentExperienceActivity experience = start(
                com.bm.zebralife.view.talent.MyTalentExperienceActivity.class, next);
        // The experience line shows current against required experience, here 1200 of 3000, for
        // the photography tag.
        waitForText(experience, "达人经验：1200/3000");
        assertNotNull(findText(experience.getWindow().getDecorView(), "摄影达人"));
        // The upload-achievement button opens the talent-show publishing screen.
        click(experience.findViewById(R.id.tv_upload_acqierement));
        assertEquals(com.bm.zebralife.view.talentshow.PublishTalentShowActivity.class.getName(),
                shadowOf(experience).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Clicks a view and runs what the click posted.
     */
    private static void click(View view) {
        view.performClick();
        // Running posted work here also runs ButterKnife's re-enabling runnable, so the next click
        // in the same test is not ignored.
        idle();
    }

    private static void logIn(int memberId) {
        // The saved user has only an id; every other field keeps its default. Saving replaces the
        // previous user.
        UserHelper.saveUser(new Gson().fromJson("{\"id\":" + memberId + "}", UserInfoBean.class));
        AuthorityContext.getContext().loggedIn();
    }

    private static android.content.Context context() {
        // The application context is what the static launch-intent builders take.
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /**
     * The content of the popup window shown last, or null.
     */
    private static View latestPopup() {
        // Popups are tracked through the application's shadow, so this works whichever activity
        // opened one.
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null until a popup has been shown, which is why the waiting callers check for null
        // before searching inside it.
        return popup == null ? null : popup.getContentView();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // `setup()` takes the activity through create, start and resume, so its views exist and
        // its first loads have begun.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Clicks the item of the list or grid (under root) that shows the text.
     */
    private static void clickItem(View root, String text) {
        View view = findText(root, text);
        // The text is the assertion message, so a failure names the item that was not found.
        assertNotNull(text, view);
        while (!(view.getParent() instanceof AbsListView)) view = (View) view.getParent();
        AbsListView list = (AbsListView) view.getParent();
        // The position comes from the list itself, so header rows are counted the way the
        // item-click listener expects.
        int position = list.getPositionForView(view);
        // `performItemClick` calls the list's item-click listener with the same arguments as a
        // real tap; the posted work is then run.
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        idle();
    }




}

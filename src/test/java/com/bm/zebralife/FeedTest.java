/*
 * Robolectric UI tests that drive the feed, detail, search, publish, video, sign-in and talent
 * screens against the in-process backend held by BackendRule. Each test builds an activity, taps
 * its views through click, waits on the main looper with the Screens helpers, and then checks both
 * widget text and the backend store's tables (circles, circleLikes, signIns, members, cares).
 * Screen-to-screen flows are replayed by taking each started intent from the shadow and building
 * the next activity from it by hand. The logged-in user is shared state: setUp clears it, and
 * login must run before building any screen that reads it.
 */
package com.bm.zebralife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.circle.PublishCircleActivity;
import com.bm.zebralife.view.main.MainActivity;
import com.bm.zebralife.view.main.homepage.SignInActivity;
import com.bm.zebralife.view.main.homepage.TalentInterestListActivity;
import com.bm.zebralife.view.talentshow.CaredPeoplePublishedCircleActivity;
import com.bm.zebralife.view.talentshow.MediaCutActivity;
import com.bm.zebralife.view.talentshow.MediaToLongActivity;
import com.bm.zebralife.view.talentshow.MyTalentShowActivity;
import com.bm.zebralife.view.talentshow.PublishTalentShowActivity;
import com.bm.zebralife.view.talentshow.TalentShowActivity;
import com.bm.zebralife.view.talentshow.TalentShowDetailActivity;
import com.bm.zebralife.view.talentshow.TalentShowSearchActivity;
import com.bm.zebralife.view.talentshow.VideoDisplayActivity;
import com.bm.zebralife.view.talentshow.VideoDubActivity;
import com.bm.zebralife.view.talentshow.VideoEditActivity;
import com.bm.zebralife.view.talentshow.VideoRecordActivity;
import com.bm.zebralife.view.usercenter.scoredetail.ScoreDetailActivity;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.google.gson.JsonObject;
import com.hai.mediapicker.entity.Photo;
import com.hai.mediapicker.util.GalleryFinal;

import backend.BackendServer;
import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import backend.Json;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * The featured feed: the talent shows of tab 0, likes, details, search, publishing, the video
 * screens, the cared people's shows, daily sign-in and the talents of an interest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class FeedTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Every test starts anonymous, so a screen built before any login call sees no member;
        // tests that need a member call login first.
        AuthorityContext.getContext().loggedOut();
    }

    // ------------------------------------------------------------------ the feed

    @Test
    public void feedListsTwoColumnsAndLoadsTheNextPage() throws Exception {
        // Shows are added before the activity is built so the first load already sees them; with
        // the three seeded shows the feed holds 15 in all, and the first page shows 10 of them.
        addShows(12);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = feedList(activity);
        // The last added show is awaited because the feed lists the newest first, so it lands on
        // the first page.
        waitForText(activity, "Show 12");
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        // feedCount leaves out the header row, so this is the first page size.
        assertEquals(10, feedCount(list));

        // Scrolling to the last row is what makes the auto-load layout fetch the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scrolls again on every poll because the adapter grows when a page arrives; the
                // end of the list moves and has to be reached again. It stops at 15, that is 12
                // added plus 3 seeded.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return feedCount(list) == 15;
            }
        });
    }

    @Test
    public void pullToRefreshShowsANewTalentShow() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for a seeded show first, so the first load has finished before the new show is
        // stored; otherwise the new show could come in with that load and the refresh would prove
        // nothing.
        waitForText(activity, "周末街拍");
        addShows(1);
        pull(activity.findViewById(R.id.ptr));
        waitForText(activity, "Show 1");
        // 3 seeded shows plus the one just added give 4.
        assertEquals(4, feedCount(feedList(activity)));
    }

    @Test
    public void emptyFeedShowsNoTalentShows() throws Exception {
        // The circles table is emptied before the activity is built, so even the first load
        // returns nothing.
        backend.server().store().table("circles").clear();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An empty feed has no title to wait for, so the test waits for the header's
                // sign-in entry, which is drawn whether or not the feed has rows.
                return backend.server().store().table("circles").isEmpty() && findText(activity.getWindow().getDecorView(), "每日一签") != null;
            }
        });
        // Gives the feed request time to answer, then idle runs the posted result. A count of 0
        // holds before the load too, so the pause lets the assertion see the state after the load.
        Thread.sleep(300);
        idle();
        assertEquals(0, feedCount(feedList(activity)));
    }

    // ------------------------------------------------------------------ like, delete

    @Test
    public void likingAShowCountsOnTheStandIn() throws Exception {
        // Member 4 has not yet liked the show whose id is 2, so the like is accepted and its count
        // goes from 1 to 2.
        login(4);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(activity, "Morning yoga");
        // itemOf takes the title's parent as the row, so the like button is looked up inside that
        // show's own row.
        click(itemOf(activity, "Morning yoga").findViewById(R.id.ll_add_good));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The store row for member 4 and circle 2 is proof that the request reached the
                // backend, whatever the screen shows.
                return backend.server().store().find("circleLikes", "memberId", "4", "circleId", "2") != null;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row is looked up again on every poll because the adapter may rebind or
                // replace rows after the like.
                return "2".equals(((TextView) itemOf(activity, "Morning yoga").findViewById(R.id.tv_liked_num))
                        .getText().toString());
            }
        });
    }

    @Test
    public void aSecondLikeIsRefused() throws Exception {
        // The test relies on member 1 having already liked circle 2 in the seeded data, so the
        // backend refuses this like.
        login(1);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(activity, "Morning yoga");
        click(itemOf(activity, "Morning yoga").findViewById(R.id.ll_add_good));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已经赞过了".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the refusal there is still one like for circle 2, so nothing new was stored.
        assertEquals(1, backend.server().store().findAll("circleLikes", "circleId", "2").size());
    }

    @Test
    public void deletingOnesOwnShowTakesItOffTheFeed() throws Exception {
        // Member 1 is the owner of the guitar show (circle 3), so the detail screen offers the
        // delete action.
        login(1);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(main, "吉他弹唱");
        final TalentShowDetailActivity detail = openDetail(main, "吉他弹唱");
        click(detail.findViewById(R.id.ll_delete));
        // The confirmation dialog is shown through the looper, so idle must run before
        // getLatestDialog can return it.
        idle();
        // Only the positive button of the dialog sends the delete request.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(main.getWindow().getDecorView(), "吉他弹唱") == null;
            }
        });
        // The circle with id 3 is gone from the store, and the feed shows 3 − 1 = 2 shows.
        assertNull(backend.server().store().find("circles", "id", "3"));
        assertEquals(2, feedCount(feedList(main)));
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void detailShowsTheTalentShowAndLikesIt() throws Exception {
        // Member 4 has not liked circle 1, so the like on the detail screen is accepted.
        login(4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(main, "周末街拍");
        final TalentShowDetailActivity detail = openDetail(main, "周末街拍");
        assertNotNull(findText(detail.getWindow().getDecorView(), "摄影达人"));
        // The seeded like count for this show is 2; after the like, it is expected to read 3.
        assertNotNull(findText(detail.getWindow().getDecorView(), "点赞：2"));
        click(detail.findViewById(R.id.ll_add_good));
        waitForText(detail, "点赞：3");
        // The like is stored under member 4 and circle 1, the show that was opened.
        assertNotNull(backend.server().store().find("circleLikes", "memberId", "4", "circleId", "1"));
    }

    // ------------------------------------------------------------------ search

    @Test
    public void searchFindsShowsByAWordAndNoMatchShowsNothing() throws Exception {
        login(1);
        // The search screen first lists every show (3 of them) before any word is entered.
        final TalentShowSearchActivity activity = Robolectric.buildActivity(TalentShowSearchActivity.class).setup().get();
        // This list has no header row, so raw adapter counts are compared here and feedCount is
        // not used.
        final RecyclerView list = ((PtrAutoLoadMoreLayout<RecyclerView>) activity.findViewById(R.id.ptr)).getPtrView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 3;
            }
        });
        // search opens the input field, types the word, submits it and idles; the list count then
        // drops to the single match.
        search(activity, "yoga");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        assertNotNull(findText(activity.getWindow().getDecorView(), "Morning yoga"));

        // A word that matches nothing must empty the list rather than keep the previous results.
        search(activity, "没有这个词");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 0;
            }
        });
    }

    @Test
    public void talentShowsFilterByTheFollowedTags() throws Exception {
        login(1);
        // The right button of the "my talent shows" screen starts the tag-filtered talent show
        // list.
        MyTalentShowActivity mine = Robolectric.buildActivity(MyTalentShowActivity.class).setup().get();
        click(mine.findViewById(R.id.rl_right_btn));
        // getNextStartedActivity takes the intent off the shadow's queue, so it is read only once
        // and then passed to buildActivity.
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(TalentShowActivity.class.getName(), intent.getComponent().getClassName());
        final TalentShowActivity activity = Robolectric.buildActivity(TalentShowActivity.class, intent).setup().get();
        final RecyclerView list = ((PtrAutoLoadMoreLayout<RecyclerView>) activity.findViewById(R.id.ptr)).getPtrView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 3;
            }
        });
        // The test expects only the tags member 1 follows, so the guitar tag must not be offered.
        assertNull(findText(activity.getWindow().getDecorView(), "吉他"));
        // Tapping a followed tag narrows the list from 3 shows to the one with that tag.
        click(waitForText(activity, "瑜伽达人"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        waitForText(activity, "Morning yoga");
    }

    // ------------------------------------------------------------------ publish

    @Test
    public void publishingPicturesPutsTheShowInMyShowsAndFirstInTheFeed() throws Exception {
        login(1);
        final MyTalentShowActivity mine = Robolectric.buildActivity(MyTalentShowActivity.class).setup().get();
        waitForText(mine, "吉他弹唱");
        // openPublish also waits until the tag grid holds its one tag, so fillIn can choose it.
        PublishTalentShowActivity publish = openPublish(mine);
        pickFromAlbum(publish, photo("a.png"), photo("b.png"));
        GridView images = (GridView) publish.findViewById(R.id.nsgv_images);
        // Two picked pictures plus the grid's add cell give 3 entries.
        assertEquals(3, images.getAdapter().getCount());
        // fillIn chooses the first tag, which is stored as hobbyTagId 1 below.
        fillIn(publish, "第一次发布", "两张照片");
        click(publish.findViewById(R.id.btn_publish));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.server().store().find("circles", "title", "第一次发布") != null;
            }
        });
        JsonObject show = backend.server().store().find("circles", "title", "第一次发布");
        assertEquals(1, show.get("memberId").getAsInt());
        assertEquals(1, show.get("hobbyTagId").getAsInt());
        // Each picked picture is uploaded and its URL stored, so there are 2 URLs.
        assertEquals(2, show.getAsJsonArray("urls").size());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "发布成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The publish screen finishes after the success toast, taking the user back to the list
        // that is checked next.
        assertTrue(publish.isFinishing());
        waitForText(mine, "第一次发布");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(main, "第一次发布");
        RecyclerView list = feedList(main);
        // Child 0 of the feed is the header, so child 1 is the first show; the new one must come
        // first.
        assertEquals("第一次发布", ((TextView) list.getChildAt(1).findViewById(R.id.tv_circle_title)).getText().toString());
    }

    @Test
    public void recordingWithoutACameraAndPublishingWithoutTextOrPictureAreRefused() throws Exception {
        login(1);
        MyTalentShowActivity mine = Robolectric.buildActivity(MyTalentShowActivity.class).setup().get();
        PublishTalentShowActivity publish = openPublish(mine);
        // A new recording screen is built from its own launch intent, since the one started by the
        // publish screen was taken in openPublish.
        VideoRecordActivity record = Robolectric.buildActivity(VideoRecordActivity.class,
                VideoRecordActivity.getLunchIntent(publish)).setup().get();
        // Robolectric offers no camera, so the record button is refused with a toast.
        click(record.findViewById(R.id.tv_record));
        assertEquals("没有可用的摄像头，请拍照或从相册选择", ShadowToast.getTextOfLatestToast());
        // A tag is chosen first so that the next refusal is the one about the title.
        chooseFirstTag(publish);
        // Each refusal is checked at once, with no wait, because the check runs synchronously on
        // the tap and no request is sent.
        click(publish.findViewById(R.id.btn_publish));
        assertEquals("请输入达人秀标题", ShadowToast.getTextOfLatestToast());

        fillIn(publish, "没有图片", "只有文字");
        click(publish.findViewById(R.id.btn_publish));
        // With a title and text but no picture or video, publishing is refused again.
        assertEquals("有图有真相的才叫秀~", ShadowToast.getTextOfLatestToast());
        // idle flushes any posted work, so a missing store row shows that nothing was sent.
        idle();
        assertNull(backend.server().store().find("circles", "title", "没有图片"));
    }

    // ------------------------------------------------------------------ video

    @Test
    public void aLongVideoGoesThroughTooLongAndCutToTheEditor() throws Exception {
        login(1);
        MyTalentShowActivity mine = Robolectric.buildActivity(MyTalentShowActivity.class).setup().get();
        PublishTalentShowActivity publish = openPublish(mine);
        // 90 seconds is over the 20-second limit, so the publish flow sends the pick to the
        // too-long screen rather than the editor.
        String video = video("long.mp4", 90000);
        pickFromAlbum(publish, videoPhoto(video));
        Intent intent = shadowOf(publish).getNextStartedActivity();
        assertEquals(MediaToLongActivity.class.getName(), intent.getComponent().getClassName());

        MediaToLongActivity tooLong = Robolectric.buildActivity(MediaToLongActivity.class, intent).setup().get();
        assertNotNull(((ImageView) tooLong.findViewById(R.id.iv_edit_video_hint)).getDrawable());
        click(tooLong.findViewById(R.id.tv_edit));
        intent = shadowOf(tooLong).getNextStartedActivity();
        assertEquals(MediaCutActivity.class.getName(), intent.getComponent().getClassName());

        MediaCutActivity cut = Robolectric.buildActivity(MediaCutActivity.class, intent).setup().get();
        // Lets the cut screen load its frame strip before the confirm button is tapped.
        idle();
        click(cut.findViewById(R.id.title).findViewById(R.id.rl_right_btn));
        // By default the chosen range is the whole 90 seconds, so confirming is refused and no
        // screen is started.
        assertEquals("裁剪时长选择错误：时间过长 最长20秒", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cut).getNextStartedActivity());

        // drags the right handle to about a sixth of the strip: 16 of the 90 seconds
        View right = cut.findViewById(R.id.handler_right);
        View strip = cut.findViewById(R.id.video_frame_list);
        // Touch coordinates are relative to the handle, so the target point on the strip is
        // shifted by the handle's own x.
        float x = strip.getX() + strip.getWidth() / 6f - right.getX();
        long t = SystemClock.uptimeMillis();
        right.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        right.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 10, 0));
        // Runs the looper for the 100 ms between the move and the up event, so the drag is handled
        // as a timed move before the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        right.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 0, 10, 0));
        idle();
        // The range now runs from the start to about a sixth of 90 s, shown as 00:16, which is
        // under the 20-second limit.
        assertEquals("剪裁时长: 00:16", ((TextView) cut.findViewById(R.id.tv_length)).getText().toString());
        click(cut.findViewById(R.id.title).findViewById(R.id.rl_right_btn));
        intent = shadowOf(cut).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), intent.getComponent().getClassName());
        // The editor receives the original file path; the cut range is not written into the path.
        assertEquals(video, intent.getStringExtra("video_path"));
    }

    @Test
    public void aShortVideoIsDubbedEditedAndPublished() throws Exception {
        login(1);
        MyTalentShowActivity mine = Robolectric.buildActivity(MyTalentShowActivity.class).setup().get();
        PublishTalentShowActivity publish = openPublish(mine);
        // 15 seconds is within the limit, so the pick goes straight to the editor.
        String video = video("short.mp4", 15000);
        pickFromAlbum(publish, videoPhoto(video));
        Intent intent = shadowOf(publish).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), intent.getComponent().getClassName());

        VideoEditActivity edit = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        click(edit.findViewById(R.id.ib_audio_dub_button));
        Intent dubIntent = shadowOf(edit).getNextStartedActivity();
        assertEquals(VideoDubActivity.class.getName(), dubIntent.getComponent().getClassName());
        VideoDubActivity dub = Robolectric.buildActivity(VideoDubActivity.class, dubIntent).setup().get();
        click(dub.findViewById(R.id.title).findViewById(R.id.rl_right_btn));
        assertTrue(dub.isFinishing());
        // Hands the dub screen's result back to the editor as the platform would; the editor then
        // finishes and starts a new editor for the same file.
        shadowOf(edit).receiveResult(dubIntent, shadowOf(dub).getResultCode(), shadowOf(dub).getResultIntent());
        assertTrue(edit.isFinishing());
        intent = shadowOf(edit).getNextStartedActivity();
        assertEquals(video, intent.getStringExtra("video_path"));

        VideoEditActivity edited = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        // Confirming on the second editor ends the video flow and returns the video to the publish
        // screen.
        click(edited.findViewById(R.id.title).findViewById(R.id.rl_right_btn));
        assertTrue(edited.isFinishing());
        assertTrue(publish.findViewById(R.id.rl_vv_container).isShown());
        // The duration shown comes from the 15000 ms set for the file's metadata.
        assertEquals("时长：15.00秒", ((TextView) publish.findViewById(R.id.tv_media_duration)).getText().toString());

        fillIn(publish, "我的视频", "十五秒");
        click(publish.findViewById(R.id.btn_publish));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.server().store().find("circles", "title", "我的视频") != null;
            }
        });
        JsonObject show = backend.server().store().find("circles", "title", "我的视频");
        // The video is uploaded as an .mp4, and a .jpg cover taken from its first frame is stored
        // as img.
        assertTrue(show.get("video").getAsString().endsWith(".mp4"));
        assertTrue(show.get("img").getAsString().endsWith(".jpg"));

        VideoDisplayActivity display = Robolectric.buildActivity(VideoDisplayActivity.class,
                VideoDisplayActivity.getLunchIntent(mine, video)).setup().get();
        // Only checks that the player view exists; the placeholder bytes are never played.
        assertNotNull(display.findViewById(R.id.pl_vv));
    }

    // ------------------------------------------------------------------ cared people

    @Test
    public void caredPeoplesShowsListOnlyThemAndNoneShowsTheEmptyState() throws Exception {
        login(1);
        final Activity activity = Robolectric.buildActivity(CaredPeoplePublishedCircleActivity.class).setup().get();
        // Member 1 cares for the author of the yoga show, so it is listed and a show by someone
        // else is not.
        waitForText(activity, "Morning yoga");
        assertNull(findText(activity.getWindow().getDecorView(), "周末街拍"));

        // The user is read when the screen is built, so the login must come before the second
        // activity.
        login(4);
        final Activity none = Robolectric.buildActivity(CaredPeoplePublishedCircleActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Member 4 cares for no one, so the empty-state layout is shown instead of rows.
                return none.findViewById(R.id.ll_null_layout).isShown();
            }
        });
    }

    @Test
    public void publishingACirclePostUploadsItsPictures() throws Exception {
        login(1);
        // The screen is given tag id "5" and its name; the stored post must carry hobbyTagId 5.
        PublishCircleActivity activity = Robolectric.buildActivity(PublishCircleActivity.class,
                PublishCircleActivity.getLunchIntent(RuntimeEnvironment.getApplication(), "5", "街拍")).setup().get();
        GridView images = (GridView) activity.findViewById(R.id.nsgv_images);
        // Cell 0 of the picture grid is the add cell while no picture has been chosen.
        click(images.getChildAt(0).findViewById(R.id.ll_add));
        // The source chooser is a private popup, reached through reflection because the screen
        // offers no getter for it.
        PopupWindow sources = (PopupWindow) field(activity, "avatarWindow");
        click(sources.getContentView().findViewById(R.id.tv_choice2));
        // Answers the gallery picker with the file, as if the user had picked it.
        RxGalleryFinal.pick(new File(photo("c.png").getPath()));
        idle();
        // One picture plus the add cell give 2 entries.
        assertEquals(2, images.getAdapter().getCount());

        click(activity.findViewById(R.id.btn_publish));
        // Without a title the screen refuses, before any upload.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_cirlce_title)).setText("外滩晨跑");
        ((EditText) activity.findViewById(R.id.et_circle_content)).setText("六点出发");
        click(activity.findViewById(R.id.btn_publish));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.server().store().find("circles", "title", "外滩晨跑") != null;
            }
        });
        JsonObject post = backend.server().store().find("circles", "title", "外滩晨跑");
        assertEquals(5, post.get("hobbyTagId").getAsInt());
        assertEquals(1, post.getAsJsonArray("urls").size());
        // The cover is the uploaded picture, so its URL begins with the backend's upload address.
        assertTrue(post.get("img").getAsString().startsWith(BackendServer.UPLOAD_URL));
    }

    // ------------------------------------------------------------------ sign-in

    @Test
    public void signingInAddsTheDayAndTheScoreOnce() throws Exception {
        login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click listener is on the text's parent, so the parent is tapped.
        click((View) waitForText(main, "每日一签").getParent());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());

        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        // Member 1 starts with 120 points, and signing in adds 3.
        waitForText(activity, "我的积分 120");
        assertEquals("签 到", ((TextView) activity.findViewById(R.id.tv_sign_in)).getText().toString());
        click(activity.findViewById(R.id.tv_sign_in));
        waitForText(activity, "我的积分 123");
        assertEquals("已签到", ((TextView) activity.findViewById(R.id.tv_sign_in)).getText().toString());
        // The day count becomes 1 after the first sign-in.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_sign_day_count)).getText().toString());
        assertEquals(1, backend.server().store().findAll("signIns", "memberId", "1").size());

        // A second tap the same day is refused by the backend with a toast.
        click(activity.findViewById(R.id.tv_sign_in));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(1, backend.server().store().findAll("signIns", "memberId", "1").size());
        // The member's grade in the store stays at 123, so the points were added only once.
        assertEquals(123, backend.server().store().find("members", "id", "1").get("grade").getAsInt());

        // 积分明细's income list shows the day's points
        Activity score = Robolectric.buildActivity(ScoreDetailActivity.class).setup().get();
        // The "+3" row's parent must also hold the daily sign-in label, so the points come from
        // that entry.
        assertNotNull(findText((View) waitForText(score, "+3").getParent(), "每日签到"));
    }

    // ------------------------------------------------------------------ talents, city button

    @Test
    public void cityButtonSaysOtherCitiesAreNotOpenYet() throws Exception {
        // Runs without login; the city dialog doesn't depend on a member.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.title).findViewById(R.id.rl_left_btn));
        // The dialog is shown through the looper, so idle must run before it is read.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), "其他城市暂未开放，敬请期待"));
    }

    @Test
    public void interestTalentsListTheTopThreeAndCareForOne() throws Exception {
        login(4);
        // Members 3 and 4 are marked as talents in the store before the screen is built, so they
        // can appear in its ranking.
        backend.server().store().find("members", "id", "3").addProperty("isTalent", 1);
        backend.server().store().find("members", "id", "4").addProperty("isTalent", 1);
        final TalentInterestListActivity activity = Robolectric.buildActivity(TalentInterestListActivity.class).setup().get();
        waitForText(activity, "Emma Chen");
        // The three top places are filled in ranked order; the test expects member 1 first.
        assertEquals("张小明", ((TextView) activity.findViewById(R.id.tv_user_name_level_1)).getText().toString());
        assertEquals("Lily", ((TextView) activity.findViewById(R.id.tv_user_name_level_2)).getText().toString());
        assertEquals("李华", ((TextView) activity.findViewById(R.id.tv_user_name_level_3)).getText().toString());
        assertNotNull(findText(activity.getWindow().getDecorView(), "全部"));
        assertNotNull(findText(activity.getWindow().getDecorView(), "吉他"));

        // Member 4 cares for the first-ranked talent, stored as a care from 4 to member 1.
        click(activity.findViewById(R.id.ll_care_layout_level1));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已关注".equals(((TextView) activity.findViewById(R.id.tv_care_layout_level1)).getText().toString());
            }
        });
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(backend.server().store().find("cares", "memberId", "4", "toMemberId", "1"));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Saves the member as the logged-in user, as the login does.
     */
    private static void login(int memberId) {
        // Builds only the fields the screens read: the id and the talent flag.
        UserInfoBean user = new UserInfoBean();
        user.id = memberId;
        // The member is looked up by a string id, and its isTalent value is read with Json.num.
        user.isTalent = Json.num(BackendServer.get().store().find("members", "id", "" + memberId), "isTalent");
        UserHelper.saveUser(user);
        // Marks the session as logged in after the user is saved, so screens built later see both.
        AuthorityContext.getContext().loggedIn();
    }

    /**
     * Taps the publish button of "my talent shows" and starts the publish screen, which opens the
     * recording screen over itself.
     */
    private static PublishTalentShowActivity openPublish(MyTalentShowActivity mine) throws Exception {
        // Taps the publish icon of "my talent shows" to start the publish screen.
        click(mine.findViewById(R.id.iv_publish_forum));
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(PublishTalentShowActivity.class.getName(), intent.getComponent().getClassName());
        PublishTalentShowActivity publish = Robolectric.buildActivity(PublishTalentShowActivity.class, intent).setup().get();
        // The publish screen starts recording as soon as it is built; taking that intent here
        // means later calls see only the intents that come after it.
        Intent record = shadowOf(publish).getNextStartedActivity();
        assertEquals(VideoRecordActivity.class.getName(), record.getComponent().getClassName());
        final GridView tags = (GridView) publish.findViewById(R.id.nsgv_talent_tags);
        // Waits for the tag list to load, since chooseFirstTag needs item 0 to exist.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tags.getAdapter().getCount() == 1;
            }
        });
        return publish;
    }

    /**
     * On the recording screen (the one openPublish saw started), chooses the album and answers the
     * picker with the files.
     */
    private static VideoRecordActivity pickFromAlbum(PublishTalentShowActivity publish, Photo... files) {
        // Builds a fresh recording screen from its launch intent, because the one the publish
        // screen started was already taken.
        VideoRecordActivity record = Robolectric.buildActivity(VideoRecordActivity.class,
                VideoRecordActivity.getLunchIntent(publish)).setup().get();
        // The album tap is what sets GalleryFinal's listener, so it must come before the listener
        // is called.
        click(record.findViewById(R.id.tv_album));
        idle();
        ArrayList<Photo> picked = new ArrayList<>();
        Collections.addAll(picked, files);
        // Calls the picker's static listener straight away with the chosen files, as the picker
        // would on selection.
        GalleryFinal.mOnSelectMediaListener.onSelected(picked);
        idle();
        // The recording screen finishes once it has passed the pick on to the publish screen.
        assertTrue(record.isFinishing());
        return record;
    }

    /**
     * A video file of the given length: its bytes are a stand-in, its length and first frame are
     * what the platform's metadata reader tells about it.
     */
    private static String video(String name, int durationMs) throws Exception {
        // The file only has to exist; its length, size and frames come from the metadata
        // registered below.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        String path = file.getPath();
        // The shadow retriever answers by path, so the same path string is returned and handed to
        // the app.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durationMs);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        Bitmap frame = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        // Frames are added at times 0 and 1 so that frame requests for the cover and the cut strip
        // get a bitmap.
        ShadowMediaMetadataRetriever.addFrame(path, 0, frame);
        ShadowMediaMetadataRetriever.addFrame(path, 1, frame);
        return path;
    }

    private static Photo videoPhoto(String path) {
        Photo photo = new Photo();
        photo.setPath(path);
        // The video mime type makes the publish flow treat the pick as a video; a photo uses the
        // image type.
        photo.setMimetype("video/mp4");
        return photo;
    }

    /**
     * A private field of the screen (a popup it keeps).
     */
    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void chooseFirstTag(PublishTalentShowActivity publish) {
        GridView tags = (GridView) publish.findViewById(R.id.nsgv_talent_tags);
        // Clicks item 0 with no view and id 0, which runs the grid's item click listener and
        // selects that tag.
        tags.performItemClick(null, 0, 0);
    }

    private static void fillIn(PublishTalentShowActivity publish, String title, String content) {
        // The tag is chosen before the text is filled in.
        chooseFirstTag(publish);
        ((EditText) publish.findViewById(R.id.et_cirlce_title)).setText(title);
        ((EditText) publish.findViewById(R.id.et_circle_content)).setText(content);
    }

    /**
     * A small PNG file made for the picker to hand back.
     */
    private static Photo photo(String name) throws Exception {
        // The file is written to the app's cache dir so the screens can open it from its path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40×30 PNG is written so that decoding and uploading it work; PNG ignores the
            // quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Photo photo = new Photo();
        photo.setPath(file.getPath());
        photo.setMimetype("image/png");
        return photo;
    }

    /**
     * Adds shows "Show 1".."Show n" (newest last) to the stand-in, by member 2.
     */
    private void addShows(int n) {
        // The list returned by table is changed in place; the added entries become shows the
        // backend serves.
        List<JsonObject> circles = backend.server().store().table("circles");
        for (int i = 1; i <= n; i++) {
            // Each copy is taken from the second seeded circle (index 1), so author and fields
            // match that show; only id and title change.
            JsonObject show = Json.copy(circles.get(1));
            // Ids 101 to 100+n stay clear of the seeded ids.
            show.addProperty("id", 100 + i);
            show.addProperty("title", "Show " + i);
            circles.add(show);
        }
    }

    private static RecyclerView feedList(Activity activity) {
        // The ptr view is a pull-to-refresh layout that wraps the RecyclerView.
        return ((PtrAutoLoadMoreLayout<RecyclerView>) activity.findViewById(R.id.ptr)).getPtrView();
    }

    /**
     * The number of talent shows in the feed (the list's rows without its header).
     */
    private static int feedCount(RecyclerView list) {
        // Subtracts the header row: a list with only the header gives 0.
        return list.getAdapter().getItemCount() - 1;
    }

    /**
     * The row of the feed whose title is the given one.
     */
    private static View itemOf(Activity activity, String title) {
        // The title's direct parent is taken as the row; a missing title makes findText return
        // null, and this throws.
        return (View) findText(activity.getWindow().getDecorView(), title).getParent();
    }

    /**
     * Taps the show's title in the feed and starts the detail screen it asks for.
     */
    private static TalentShowDetailActivity openDetail(MainActivity main, String title) throws Exception {
        // Tapping the title starts the detail screen; its intent is taken from the main screen's
        // shadow.
        click(findText(main.getWindow().getDecorView(), title));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TalentShowDetailActivity.class.getName(), intent.getComponent().getClassName());
        TalentShowDetailActivity detail = Robolectric.buildActivity(TalentShowDetailActivity.class, intent).setup().get();
        // Waits for the title so the detail has loaded before the caller checks it.
        waitForText(detail, title);
        return detail;
    }

    private static void search(TalentShowSearchActivity activity, String word) {
        // The hint must be tapped first to show the input field, and the right button then submits
        // the word.
        click(activity.findViewById(R.id.ll_search_hint_content));
        ((EditText) activity.findViewById(R.id.et_search_content)).setText(word);
        click(activity.findViewById(R.id.ll_right_btn));
        idle();
    }

    /**
     * Drags down over the view from its top, far enough to start a refresh.
     */
    private static void pull(View view) {
        // One clock time is shared so that the events' times increase by 50 ms steps.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Drags from y 10 down to 900 in two moves, far past the refresh threshold; a single large
        // jump might not count as a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 900, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 900, 0));
        idle();
    }

    /**
     * Taps the view and lets the main looper run (a tap is ignored until the previous one's
     * looper turn has passed).
     */
    private static void click(View view) {
        // performClick runs the listener at once; idle then runs what it posted, so the next tap
        // isn't ignored.
        view.performClick();
        idle();
    }


}

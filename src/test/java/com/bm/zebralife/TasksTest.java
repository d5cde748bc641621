/*
 * Exercises the task, footprint and score screens under Robolectric, with each test logging in the
 * member whose seeded data it needs. A test starts a screen, clicks or types, and waits until the
 * backend's store or the visible text reflects the action; `Json.num` reads numeric fields from
 * store rows. Each screen a click starts is picked up by `next`, which polls for the intent,
 * checks its class and builds that activity. Task tabs are found by the status argument of their
 * fragments through `page`, and row buttons by climbing from a label through `row`. The store is
 * shared across the screens of one test, so later steps see rows earlier steps wrote.
 */
package com.bm.zebralife;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.campaign.CampaignDetailActivity;
import com.bm.zebralife.view.circle.PublishCircleActivity;
import com.bm.zebralife.view.common.ScanQRCodeActivity;
import com.bm.zebralife.view.main.MainActivity;
import com.bm.zebralife.view.pay.PayWayChoiceActivity;
import com.bm.zebralife.view.shop.ChoiceSpecificationActivity;
import com.bm.zebralife.view.shop.ProductDetailsActivity;
import com.bm.zebralife.view.shop.SubmitOrderActivity;
import com.bm.zebralife.view.task.NewHandTaskActivity;
import com.bm.zebralife.view.task.NewHandTaskDetailActivity;
import com.bm.zebralife.view.task.RecommendTaskLineActivity;
import com.bm.zebralife.view.task.TalentTaskActivity;
import com.bm.zebralife.view.task.TalentTaskListActivity;
import com.bm.zebralife.view.task.TaskNodeActivity;
import com.bm.zebralife.view.user.UsersActivity;
import com.bm.zebralife.view.usercenter.AlbumActivity;
import com.bm.zebralife.view.usercenter.footprint.AddFootPrintActivity;
import com.bm.zebralife.view.usercenter.footprint.InputNumActivity;
import com.bm.zebralife.view.usercenter.footprint.MyFootPrintActivity;
import com.bm.zebralife.view.usercenter.info.InfoActivity;
import com.bm.zebralife.view.usercenter.info.InfoBasicActivity;
import com.bm.zebralife.view.usercenter.mytask.MyTaskActivity;
import com.bm.zebralife.view.usercenter.mytask.TaskStatusFragment;
import com.bm.zebralife.view.usercenter.scoredetail.ScoreDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import me.dm7.barcodescanner.zbar.Result;

import java.util.ArrayList;
import java.util.List;

import backend.Json;
import backend.Store;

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
 * Tasks, footprints and scores: new-member tasks, talent tasks, task routes and nodes, footprints
 * and the score history, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class TasksTest {

    /**
     * Gives each test the server whose `store()` the helpers below read and change.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * ButterKnife's click listeners ignore clicks until a runnable posted by the previous click
     * has run; a test that ended right after a click leaves them off, so turn them back on.
     */
    @Before
    public void enableClicks() throws Exception {
        // The field is static, hence the null target in `setBoolean`; `setAccessible` lets
        // reflection write it whatever its visibility.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void aNewMemberDoesEachNewHandStepAndCollectsItsScoreOnce() throws Exception {
        // Member 4 starts with the new-member steps undone.
        logIn(4);
        Activity activity = launch(NewHandTaskActivity.class, new Intent());
        waitForText(activity, "上传相册");
        // Clicks the first "not done" status, which opens that step's detail screen.
        findText(activity.getWindow().getDecorView(), "未完成").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        Activity detailActivity = Robolectric.buildActivity(NewHandTaskDetailActivity.class, detail).setup().get();
        assertNotNull(findText(detailActivity.getWindow().getDecorView(), "填写你的基本资料。"));
        // The strategy button only starts `InfoActivity`; the basic-info screen is then opened
        // directly with its own launch intent.
        detailActivity.findViewById(R.id.btn_task_strategy).performClick();
        assertEquals(InfoActivity.class.getName(), shadowOf(detailActivity).getNextStartedActivity().getComponent().getClassName());

        Activity basic = launch(InfoBasicActivity.class, InfoBasicActivity.getLunchIntent(detailActivity, false));
        // Both the nickname and the hobby must have loaded before saving; otherwise the save would
        // send an empty profile.
        waitForText(basic, "Emma Chen");
        waitForText(basic, "吉他");
        basic.findViewById(R.id.tv_save).performClick();
        waitFor(basic::isFinishing);
        AlbumActivity album = (AlbumActivity) launch(AlbumActivity.class, new Intent());
        android.widget.GridView grid = album.findViewById(R.id.gv_pictures);
        // The album grid holds one cell before the upload and two after, so the counts mark the
        // start and the end of adding a picture.
        waitFor(() -> grid.getAdapter().getCount() == 1);
        // A null view with position 0 is enough to fire the item listener for the first cell,
        // which starts picking a picture.
        grid.performItemClick(null, 0, 0);
        java.io.File picture = new java.io.File(album.getCacheDir(), "album.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        cn.finalteam.rxgalleryfinal.RxGalleryFinal.pick(picture);
        // As in the certificate uploads, the crop is played by copying the picture to uCrop's
        // output URI and returning it as the result.
        Intent crop = shadowOf(album).getNextStartedActivity();
        android.net.Uri cropped = crop.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
        java.nio.file.Files.copy(picture.toPath(), new java.io.File(cropped.getPath()).toPath());
        shadowOf(album).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, cropped));
        waitFor(() -> grid.getAdapter().getCount() == 2);
        assertNotNull(store().find("memberImgs", "memberId", "4"));
        // The step list on the first screen updates by itself; no "not done" label left means
        // every step counts as complete.
        waitFor(() -> findText(activity.getWindow().getDecorView(), "未完成") == null);

        // The main screen must exist before collecting, because it reloads the saved user whose
        // grade is awaited below.
        Robolectric.buildActivity(MainActivity.class).setup();
        activity.findViewById(R.id.tv_get_score).performClick();
        // Matched by prefix since the toast carries more text after the points.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已领取50分"));
        // After the 50-point collect, the member's grade reads 70, and exactly one score-detail
        // row is written.
        assertEquals(70, Json.num(member(4), "grade"));
        assertEquals(1, store().findAll("scoreDetails", "memberId", "4").size());
        // 积分明细 shows the points the main screen reloaded on the collect
        waitFor(() -> UserHelper.getSavedUser().grade == 70);
        Activity score = launch(ScoreDetailActivity.class, new Intent());
        assertEquals("70", ((TextView) score.findViewById(R.id.tv_score_num)).getText().toString());

        // A second collect is refused with a toast and leaves the grade at 70.
        activity.findViewById(R.id.tv_get_score).performClick();
        waitFor(() -> "新手任务积分已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(70, Json.num(member(4), "grade"));
    }

    @Test
    public void newHandStepsThreeAndFourAreDoneByPublishingACircleAndUnlockingAMember() throws Exception {
        // Member 2 has the first steps done and still lacks the circle-publishing and unlocking
        // steps.
        logIn(2);
        Activity activity = launch(NewHandTaskActivity.class, new Intent());
        waitForText(activity, "发布圈子");
        View list = activity.getWindow().getDecorView();
        // `row` picks the status button in the circle-publishing step's own row.
        row(list, "发布圈子", R.id.tv_node_status).performClick();
        Activity detail = next(activity, NewHandTaskDetailActivity.class);
        detail.findViewById(R.id.btn_task_strategy).performClick();
        Activity publish = next(detail, PublishCircleActivity.class);
        // The hobby grid has no view id to look up, so the private field is read by reflection.
        android.widget.GridView tags = ReflectionHelpers.getField(publish, "nsgvAllHobbyLabels");
        // Tags load asynchronously; clicking before any exist would select nothing.
        waitFor(() -> tags.getAdapter().getCount() > 0);
        publish.findViewById(R.id.ll_cirlce_type).performClick();
        // The type area is opened first, then the first hobby tag is chosen as the circle's type.
        tags.performItemClick(null, 0, 0);
        ((EditText) publish.findViewById(R.id.et_cirlce_title)).setText("晨练打卡");
        ((EditText) publish.findViewById(R.id.et_circle_content)).setText("七点公园见");
        // Runs work posted by the clicks and the text changes before publishing, so the form sees
        // the chosen tag and the filled fields.
        idle();
        publish.findViewById(R.id.btn_publish).performClick();
        // `list` is still the first screen's decor view, so the same row is re-read until its
        // status turns to done.
        waitFor(() -> "已完成".equals(((TextView) row(list, "发布圈子", R.id.tv_node_status)).getText().toString()));
        assertNotNull(store().find("memberNewHandNodes", "memberId", "2", "nodeId", "3"));

        // 解锁资料 closes the list; unlocking a member's data does the step.
        row(list, "解锁资料", R.id.tv_node_status).performClick();
        Activity unlock = next(activity, NewHandTaskDetailActivity.class);
        unlock.findViewById(R.id.btn_task_strategy).performClick();
        // Runs the posted work so that both the detail screen and the list have finished before
        // the check.
        idle();
        assertTrue(unlock.isFinishing() && activity.isFinishing());
        // Opens member 1's page; unlocking that member's data is what completes step 4.
        Activity page = launch(UsersActivity.class, UsersActivity.getLunchIntent(activity, "1", "张小明"));
        waitForText(page, "上海");
        page.findViewById(R.id.ll_unlock_hate_info).performClick();
        // Unlocking asks for confirmation, so the dialog's sure button sends the request.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> store().find("memberNewHandNodes", "memberId", "2", "nodeId", "4") != null);
    }

    @Test
    public void newHandScoreWaitsForEveryTask() throws Exception {
        logIn(2);
        Activity activity = launch(NewHandTaskActivity.class, new Intent());
        waitForText(activity, "未完成");
        activity.findViewById(R.id.tv_get_score).performClick();
        // The refusal comes from a posted toast, so posted work must run before it is read.
        idle();
        assertEquals("新手任务还未全部完成，完成后才可领取积分", ShadowToast.getTextOfLatestToast());
        // No `newHandTaskScores` row means the refused collect wrote nothing.
        assertNull(store().find("newHandTaskScores", "memberId", "2"));
    }

    @Test
    public void talentTaskOpensItsNodeWhoseTasksAreReceived() throws Exception {
        logIn(1);
        Activity activity = launch(TalentTaskActivity.class, new Intent());
        waitForText(activity, "吉他达人");
        // The route's top image leads to its talent task list.
        activity.findViewById(R.id.iv_route_top_image).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TalentTaskListActivity.class.getName(), next.getComponent().getClassName());

        Activity node = launch(TalentTaskListActivity.class, next);
        waitForText(node, "发布弹唱");
        // Receiving the task writes both a node row (node 3) and a detail row (task detail 3) for
        // member 1.
        node.findViewById(R.id.tv_receive_task).performClick();
        waitForText(node, "任务进行中");
        assertNotNull(store().find("memberTaskNodes", "memberId", "1", "taskNodeId", "3"));
        assertNotNull(store().find("memberTaskDetails", "memberId", "1", "taskDetailId", "3"));
    }

    @Test
    public void aTakenRouteIsFinishedByItsTasksAndItsScoreCollected() throws Exception {
        // Member 3 has no route yet; taking route 1 also creates the member's node rows, such as
        // node 2 checked here.
        logIn(3);
        Activity activity = launch(RecommendTaskLineActivity.class, new Intent());
        waitForText(activity, "Music route");
        findText(activity.getWindow().getDecorView(), "接任务路线").performClick();
        waitFor(() -> store().find("memberTaskPaths", "memberId", "3", "taskPathId", "1") != null);
        assertNotNull(store().find("memberTaskNodes", "memberId", "3", "taskNodeId", "2"));

        // 晨跑打卡: a punch card at its shop
        Activity input = launch(InputNumActivity.class, new Intent());
        ((EditText) input.findViewById(R.id.et_coupon_num)).setText("1");
        // Merchant number 1 is the shop of the punch-card task, so punching there sets node 1's
        // status to 1.
        input.findViewById(R.id.tv_sure_btn).performClick();
        waitFor(() -> Json.num(store().find("memberTaskNodes", "memberId", "3", "taskNodeId", "1"), "status") == 1);

        // 参加城市夜跑: 去完成 opens the campaign, where the member signs up
        MyTaskActivity tasks = (MyTaskActivity) launch(MyTaskActivity.class, MyTaskActivity.getLunchIntent(activity));
        // The open tab, status 0, now lists the night-run task and no longer the finished punch
        // card.
        waitFor(() -> page(tasks, 0) != null && findText(page(tasks, 0), "参加城市夜跑") != null);
        assertNull(findText(page(tasks, 0), "晨跑打卡"));
        row(page(tasks, 0), "参加城市夜跑", R.id.btn_go_finish).performClick();
        Activity campaign = next(tasks, CampaignDetailActivity.class);
        waitForText(campaign, "上海 徐汇滨江");
        campaign.findViewById(R.id.btn_enroll).performClick();
        idle();
        // The sign-up popup is a private field of the campaign screen, read by reflection to reach
        // its sign-up button.
        java.lang.reflect.Field popup = CampaignDetailActivity.class.getDeclaredField("mSignUpPopupWindow");
        popup.setAccessible(true);
        ((android.widget.PopupWindow) popup.get(campaign)).getContentView().findViewById(R.id.btn_sign_up).performClick();
        // Signing up for the campaign completes node 2.
        waitFor(() -> Json.num(store().find("memberTaskNodes", "memberId", "3", "taskNodeId", "2"), "status") == 1);

        Activity again = launch(RecommendTaskLineActivity.class, new Intent());
        // With both nodes done, a fresh route screen shows the collect button and the done label.
        waitForText(again, "领取100积分");
        assertNotNull(findText(again.getWindow().getDecorView(), "已完成"));
        findText(again.getWindow().getDecorView(), "领取100积分").performClick();
        // Collecting sets member 3's grade to 100 and marks the route as finished with status 1.
        waitFor(() -> Json.num(member(3), "grade") == 100);
        assertEquals(1, Json.num(store().find("memberTaskPaths", "memberId", "3", "taskPathId", "1"), "status"));

        MyTaskActivity done = (MyTaskActivity) launch(MyTaskActivity.class, MyTaskActivity.getLunchIntent(activity));
        // The finished tab has status 2 and is created only after its label is clicked, hence the
        // null checks in the wait.
        done.findViewById(R.id.tv_finished).performClick();
        waitFor(() -> page(done, 2) != null && findText(page(done, 2), "晨跑打卡") != null
                && findText(page(done, 2), "参加城市夜跑") != null);
    }

    @Test
    public void recommendedNodeShowsItsTasksAndReceivesThem() throws Exception {
        logIn(1);
        Activity activity = launch(RecommendTaskLineActivity.class, new Intent());
        waitForText(activity, "City walk");
        ((View) findText(activity.getWindow().getDecorView(), "City walk").getParent()).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskNodeActivity.class.getName(), next.getComponent().getClassName());

        Activity node = launch(TaskNodeActivity.class, next);
        waitForText(node, "参加城市夜跑");
        // Receiving writes member 1's row for node 2 and switches the button text to in progress.
        node.findViewById(R.id.tv_receive_task).performClick();
        waitForText(node, "任务进行中");
        assertNotNull(store().find("memberTaskNodes", "memberId", "1", "taskNodeId", "2"));
    }

    @Test
    public void aShoppingTaskOpensItsProductWhoseOrderReachesThePaymentWay() throws Exception {
        logIn(1);
        MyTaskActivity tasks = (MyTaskActivity) launch(MyTaskActivity.class, MyTaskActivity.getLunchIntent(
                org.robolectric.RuntimeEnvironment.getApplication()));
        waitFor(() -> page(tasks, 0) != null && findText(page(tasks, 0), "购买跑步腰包") != null);
        row(page(tasks, 0), "购买跑步腰包", R.id.btn_go_finish).performClick();
        Activity product = next(tasks, ProductDetailsActivity.class);
        waitForText(product, "斑马运动馆");
        product.findViewById(R.id.btn_product_details_go_to_buy).performClick();
        idle();
        Activity choice = next(product, ChoiceSpecificationActivity.class);
        ((ViewGroup) choice.findViewById(R.id.ft_specifications)).getChildAt(1).performClick();
        idle();
        choice.findViewById(R.id.tv_buy_right_now).performClick();
        idle();
        Activity submit = next(choice, SubmitOrderActivity.class);
        waitForText(submit, "收货人：张小明");
        submit.findViewById(R.id.tv_confirm_order).performClick();
        idle();
        next(submit, PayWayChoiceActivity.class);
        // Confirming the order creates order `SO10004` unpaid and only reaches the payment choice,
        // so the shopping task detail stays at status 0.
        assertEquals(0, Json.num(store().find("orders", "orderNumber", "SO10004"), "payStatus"));
        assertEquals(0, Json.num(store().find("memberTaskDetails", "memberTaskDetailId", "2"), "status"));
    }

    @Test
    public void footprintsListAndANumberOrAScanAddsOne() throws Exception {
        logIn(1);
        Activity list = launch(MyFootPrintActivity.class, new Intent());
        // Member 1 starts with one footprint, at the shop whose name is awaited here.
        waitForText(list, "江边跑步驿站");

        Activity input = launch(InputNumActivity.class, new Intent());
        ((EditText) input.findViewById(R.id.et_coupon_num)).setText("2");
        // Merchant number 2 adds a footprint at business 2, shown by a newly started list.
        input.findViewById(R.id.tv_sure_btn).performClick();
        waitFor(() -> store().find("footprints", "memberId", "1", "businessId", "2") != null);
        waitForText(launch(MyFootPrintActivity.class, new Intent()), "Corner Coffee");

        AddFootPrintActivity scan = (AddFootPrintActivity) launch(AddFootPrintActivity.class, new Intent());
        // Calls the scanner callback directly with a punch code; member 1 then has three
        // footprints (1 seeded, 1 by number, 1 by scan).
        scan.onScanQRCodeSuccess("http://203.0.113.10/banma/punch?1");
        waitFor(() -> store().findAll("footprints", "memberId", "1").size() == 3);
    }

    @Test
    public void aReceivedPunchCardTaskIsFinishedByScanningTheBusinessCode() throws Exception {
        logIn(1);
        // Resets member 1's task detail 1 to status 0 in the store so the task shows as received
        // with a go-finish button.
        store().find("memberTaskDetails", "memberTaskDetailId", "1").addProperty("status", 0);
        MyTaskActivity tasks = (MyTaskActivity) launch(MyTaskActivity.class, MyTaskActivity.getLunchIntent(
                org.robolectric.RuntimeEnvironment.getApplication()));
        waitFor(() -> page(tasks, 0) != null && findText(page(tasks, 0), "晨跑打卡") != null);
        row(page(tasks, 0), "晨跑打卡", R.id.btn_go_finish).performClick();
        ScanQRCodeActivity scan = (ScanQRCodeActivity) next(tasks, ScanQRCodeActivity.class);
        Result code = new Result();
        code.setContents("http://203.0.113.10/banma/app/business?1");
        // The scan result is handed straight to the scanner screen; the business code finishes the
        // task (status 2) and adds a second footprint.
        scan.handleResult(code);
        waitFor(() -> Json.num(store().find("memberTaskDetails", "memberTaskDetailId", "1"), "status") == 2);
        assertEquals(2, store().findAll("footprints", "memberId", "1").size());
    }

    @Test
    public void aWrongMerchantNumberIsRefused() throws Exception {
        logIn(1);
        Activity input = launch(InputNumActivity.class, new Intent());
        ((EditText) input.findViewById(R.id.et_coupon_num)).setText("99");
        // Number 99 names no business, so a toast refuses it and the footprint count stays at 1.
        input.findViewById(R.id.tv_sure_btn).performClick();
        waitFor(() -> "商家编号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, store().findAll("footprints", "memberId", "1").size());
    }

    @Test
    public void scoreHistoryShowsIncomeAndExpensePageByPage() throws Exception {
        logIn(1);
        // Twelve income rows, each worth its own index in points, fill more than the first page.
        for (int i = 1; i <= 12; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("memberId", 1);
            row.addProperty("integral", i);
            row.addProperty("descriptions", "分享 " + i);
            row.addProperty("type", 1);
            row.addProperty("createTime", "2017-07-01 08:00:00");
            store().insert("scoreDetails", row);
        }
        Activity activity = launch(ScoreDetailActivity.class, new Intent());
        // The newest row, "分享 12", is on the first page.
        waitForText(activity, "分享 12");
        // The oldest income is on the second page, loaded when the list reaches its end.
        final android.widget.ListView list = (android.widget.ListView)
                ((com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout<?>) activity.findViewById(R.id.ptr)).getPtrView();
        waitFor(() -> {
            // Each poll scrolls to the current last row, which triggers the next page until the
            // seeded sign-in income appears.
            list.setSelection(list.getCount() - 1);
            return findText(activity.getWindow().getDecorView(), "每日签到") != null;
        });
        // Switching to expenses shows the exchange row and hides income rows such as the daily
        // sign-in.
        activity.findViewById(R.id.tv_score_pay).performClick();
        waitForText(activity, "兑换体验券");
        assertNull(findText(activity.getWindow().getDecorView(), "每日签到"));
    }

    @Test
    public void myTasksListByStatusAndAFinishedOneIsDeleted() throws Exception {
        logIn(1);
        // Adds a finished (status 2) detail row for task detail 2 for member 1, so the night-run
        // task appears on the finished tab.
        JsonObject row = new JsonObject();
        row.addProperty("memberTaskDetailId", 3);
        row.addProperty("memberId", 1);
        row.addProperty("taskDetailId", 2);
        row.addProperty("status", 2);
        store().insert("memberTaskDetails", row);
        MyTaskActivity activity = (MyTaskActivity) launch(MyTaskActivity.class, MyTaskActivity.getLunchIntent(
                org.robolectric.RuntimeEnvironment.getApplication()));
        activity.findViewById(R.id.tv_finished).performClick();
        waitFor(() -> page(activity, 2) != null && findText(page(activity, 2), "参加城市夜跑") != null);
        // The punch card, still open, is on tab 1 and not on the finished tab.
        waitFor(() -> findText(page(activity, 1), "晨跑打卡") != null);
        assertNull(findText(page(activity, 2), "晨跑打卡"));

        row(page(activity, 2), "参加城市夜跑", R.id.btn_delete).performClick();
        idle();
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        waitFor(() -> findText(page(activity, 2), "参加城市夜跑") == null);
        assertNull(store().find("memberTaskDetails", "memberTaskDetailId", "3"));
    }

    /**
     * The view of the task tab with the given status, or null before it is created.
     */
    private static View page(MyTaskActivity activity, int status) {
        // Scans every fragment; null entries fail the `instanceof` test, so they are skipped.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The tab's status is taken from its `MY_TASK_STATUS` argument, not from its position.
            if (f instanceof TaskStatusFragment && f.getArguments().getInt("MY_TASK_STATUS") == status) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * The button with that id in the list row that shows the text.
     */
    private static View row(View page, String text, int button) {
        View item = findText(page, text);
        while (item.findViewById(button) == null) item = (View) item.getParent();
        return item.findViewById(button);
    }

    /**
     * The activity of that type that the given one started, once it is started.
     */
    private static Activity next(Activity from, Class<? extends Activity> type) throws Exception {
        // A one-slot array lets the lambda keep the intent it polled.
        Intent[] started = new Intent[1];
        // `getNextStartedActivity` removes the intent it returns, so the loop keeps the first
        // non-null one.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    private Store store() {
        return backend.server().store();
    }

    private JsonObject member(int id) {
        // `find` takes its values as strings, so the id is turned into text.
        return store().find("members", "id", "" + id);
    }

    private static void logIn(int id) {
        UserInfoBean user = new UserInfoBean();
        user.id = id;
        // Unlike the talent tests' login, a nickname is set too, as `member` followed by the id.
        user.nickName = "member" + id;
        UserHelper.saveUser(user);
        AuthorityContext.getContext().loggedIn();
    }

    private static Activity launch(Class<? extends Activity> type, Intent intent) {
        // Sets the component on the given intent, so a bare `new Intent()` targets `type` and the
        // passed intent itself is changed.
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }



}

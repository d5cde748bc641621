/*
 * Resolves the app's own launcher activity through the package manager, then follows a chain of
 * screens. In each step, run advances the main looper, the next intent is taken from the current
 * activity's shadow, and startActivity builds that screen. The guide pager is tapped through only
 * when a step started nothing and the pager is on screen. After a last settle, the decor view is
 * drawn into a bitmap and written out, and texts walks the view tree to print every visible label
 * in layout order.
 */
package com.bm.zebralife;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app as its host does, under Robolectric, against the
 * backend stand-in. It starts the launcher that the manifest names, follows each screen the app
 * opens (tapping through the guide pages on first use) until the main screen, lets the main
 * screen load, saves target/start.png and prints the texts on screen. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
public class AppStart {

    /**
     * JUnit runs this rule's before ahead of start, so the server is listening and reset before
     * the first screen sends a request.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        // setPackage limits the query to this app, so get(0) picks its own launcher entry; an
        // empty result would throw IndexOutOfBoundsException here.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        // Giving the intent an explicit component is what lets startActivity read the class name
        // from getComponent(); without it that call would return null.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);

        // The loop follows at most five started screens, so a chain of screens that keeps starting
        // new ones still ends.
        Activity activity = startActivity(launcher);
        for (int step = 0; step < 5; step++) {
            // Two seconds of app clock let delayed posts, such as a timed move off the first
            // screen, fire before the next intent is checked.
            run(2000);
            Intent next = shadowOf(activity).getNextStartedActivity();
            ViewPager guide = (ViewPager) activity.findViewById(R.id.whatsnew_viewpager);
            // The pager is used only when nothing was started in this step; a screen that both
            // shows the pager and starts another simply moves on.
            if (next == null && guide != null) {
                // the guide pages go on with a tap on their last page
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                // Half a second lets the pager settle on its last page, so iv_page3 is attached
                // before it is tapped.
                run(500);
                activity.findViewById(R.id.iv_page3).performClick();
                next = shadowOf(activity).getNextStartedActivity();
            }
            // With no new intent, the current screen is treated as the final one and kept for the
            // screenshot.
            if (next == null) break;
            activity = startActivity(next);
        }
        // A longer settle lets the final screen's own requests come back and lay out before
        // drawing.
        run(3000);

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size under the w360dp-h1280dp qualifiers; a decor
        // with zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The screenshot.dir system property picks the folder; without it, the file goes to
        // "target" relative to the working directory.
        File png = new File(System.getProperty("screenshot.dir", "target"), "start.png");
        // mkdirs returns false when the folder already exists, and that result is not checked.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName() + ", saved as " + png);
        for (String text : texts(decor)) System.out.println("  " + text);
    }

    @SuppressWarnings("unchecked")
    private static Activity startActivity(Intent intent) throws Exception {
        // Class.forName loads the activity named by the intent's component; setup() then drives it
        // through create, start, resume and becoming visible before get() returns it.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper for the given time of the app's clock, letting the backend's answers in.
     */
    private static void run(long millis) throws Exception {
        // The time is split into 100 ms slices; for example, run(2000) makes 20 slices, each
        // moving the paused looper's clock forward and running whatever became due.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // idleFor moves only the looper's clock; the short real sleep gives background threads
            // time to post their network answers between slices.
            Thread.sleep(30);
        }
    }

    /**
     * Collects texts depth first, in pre-order, so a parent's text comes before its children's.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree adds
        // nothing.
        if (!view.isShown()) return texts;
        // Empty TextViews are skipped so the printout holds only visible labels.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}

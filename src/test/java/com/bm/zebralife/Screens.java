/*
 * Helpers that let tests wait for asynchronous results and find text on screen. waitFor repeatedly
 * sleeps and runs the main looper until a condition holds, and it fails after 10 seconds with the
 * latest toast in the message. findText searches a view tree breadth-first for a shown TextView
 * with exactly the given text. The other waits are built on these two.
 */
package com.bm.zebralife;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Waiting for the stand-in's answers and finding texts on screen, for all the test classes.
 */
final class Screens {

    private Screens() {
    }

    /**
     * Runs what the main looper has queued.
     */
    static void idle() {
        // Runs every task already queued on the main looper; work posted from other threads only
        // runs when this is called again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds; answers arrive on other threads, so each
     * wait allows 10 s.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is tested before the first sleep, so a condition that already holds
        // returns without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; latest toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Sleeps 20 ms per round so that background answers can post to the looper before the
            // next idle.
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Waits until the activity shows the text, and answers its view.
     */
    static TextView waitForText(final Activity activity, final String text) throws Exception {
        final TextView[] found = new TextView[1];
        // The one-element array lets the lambda keep the view it found, which is returned once the
        // wait ends.
        waitFor(() -> (found[0] = findText(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /**
     * Waits until the latest toast says the text.
     */
    static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The shown TextView whose text is the given one, or null.
     */
    static TextView findText(View view, String text) {
        List<View> views = new ArrayList<>();
        views.add(view);
        while (!views.isEmpty()) {
            View v = views.remove(0);
            // A view that is not shown is skipped together with its children, so hidden screens
            // never match.
            if (!v.isShown()) continue;
            // Only an exact, whole-text match counts; for example "关注" does not match "已关注".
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

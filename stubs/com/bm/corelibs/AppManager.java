/*
 * Stand-in for the old helper library's AppManager (com.bm.corelibs): the stack of the older
 * screens (each adds itself in onCreate and leaves in onDestroy).
 */
package com.bm.corelibs;

import android.app.Activity;

import java.util.Stack;

/**
 * The open activities, newest last.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final Stack<Activity> mActivities = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * @return the newest activity, or null
     */
    public Activity currentActivity() {
        return mActivities.isEmpty() ? null : mActivities.lastElement();
    }

    /** Finishes the newest activity. */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            mActivities.remove(activity);
            activity.finish();
        }
    }

    /** Finishes every activity on the stack. */
    public void appExit() {
        while (!mActivities.isEmpty()) {
            mActivities.pop().finish();
        }
    }
}

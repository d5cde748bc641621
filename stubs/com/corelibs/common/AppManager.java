/*
 * Stand-in for the new-generation helper library's AppManager (com.corelibs, not served
 * anywhere): the stack of open activities; BaseActivity pushes and removes itself.
 */
package com.corelibs.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities, the newest on top.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    /**
     * The single instance.
     */
    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /**
     * Pushes an activity (moving it to the top when it is already on the stack).
     */
    public synchronized void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        activities.add(activity);
    }

    /**
     * Removes an activity from the stack; harmless when it is not there.
     */
    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The top activity, or null when the stack is empty.
     */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes the top activity and removes it from the stack.
     */
    public synchronized void finishActivity() {
        if (activities.isEmpty()) {
            return;
        }
        Activity activity = activities.remove(activities.size() - 1);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity on the stack and empties it.
     */
    public synchronized void finishAllActivity() {
        List<Activity> all = new ArrayList<>(activities);
        activities.clear();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (!all.get(i).isFinishing()) {
                all.get(i).finish();
            }
        }
    }
}

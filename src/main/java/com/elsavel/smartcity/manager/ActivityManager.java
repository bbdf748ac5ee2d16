/*
 * Holds one process-wide instance, made on the first getAppManager call, whose stack each activity
 * joins with addActivity and leaves with removeActivity; AppExit finishes every tracked activity
 * and empties the stack.
 */
package com.elsavel.smartcity.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the open activities so the app can close them all at once.
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityManager getAppManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void AppExit(Context context) {
        // Loops over a copy, so an activity removing itself during the loop does not disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}

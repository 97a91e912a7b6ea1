/*
 * Keeps a process-wide stack of Activity references so that other code can reach the top one or
 * finish some or all of them. Callers push each activity through pushActivity, and the getter and
 * finish methods then work on that same Stack; exitApp finishes everything and then ends the
 * process. The stack is created lazily by ensureStack, which only pushActivity and
 * finishAllActivities call, so the other methods need one of those two to have run first.
 */
package com.selroNex.sdk.analytics;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ActivityStack {
    private static ActivityStack instance = null;
    private Stack<Activity> activityStack;

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    private void ensureStack() {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
    }

    public void pushActivity(Activity activity) {
        ensureStack();
        activityStack.add(activity);
    }

    /**
     * 返回栈顶的activity
     */
    public Activity getTopActivity() {
        // Vector.lastElement throws NoSuchElementException when the stack is empty.
        return activityStack.lastElement();
    }

    /**
     * 结束activity
     */
    public void finishActivity(Activity a) {
        if (a != null) {
            // Removes only the first matching reference, then finishes the activity; a null
            // argument does nothing.
            activityStack.remove(a);
            a.finish();
        }
    }

    /**
     * 结束栈顶的activity
     */
    public void finishTopActivity() {
        Activity a = activityStack.lastElement();
        finishActivity(a);
    }

    /**
     * 结束某个class的activity
     */
    public void finishActivitiesOfClass(Class<?> cls) {
        // Matching uses exact class equality, so instances of subclasses of cls are left alone.
        List<Activity> tobeFinished = new ArrayList<Activity>();
        for (Activity a : activityStack) {
            if (a.getClass().equals(cls)) {
                tobeFinished.add(a);
            }
        }
        // Matches are collected first and removed afterwards, because removing while iterating the
        // stack would throw ConcurrentModificationException.
        activityStack.removeAll(tobeFinished);

        for (Activity a : tobeFinished) {
            // The remove inside finishActivity now finds nothing, so this call only finishes the
            // activity.
            finishActivity(a);
        }
    }

    /**
     * 结束所有activity
     */
    public void finishAllActivities() {
        ensureStack();
        // Size is read once; finish() does not remove entries here, so every index stays valid
        // until the single clear() at the end.
        final int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                Activity activity = activityStack.get(i);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
        activityStack.clear();
    }

    /**
     * 结束所有activity,并且退出应用程序
     */
    public void exitApp() {
        try {
            finishAllActivities();
            // The process ends as soon as finish() has been requested on each activity; an
            // exception from either step is ignored.
            System.exit(0);
        } catch (Exception e) {
        }
    }
}

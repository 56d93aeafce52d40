/*
 * Keeps one process-wide list of activities. Activities are registered with addActivity, and
 * exit() finishes every registered activity that is not already finishing, then empties the list.
 */
package com.dranorio.jiangxiplay.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Remembers the open activities so that {@link #exit()} can close them all.
 */
public class ExitActivityUtil {

    /**
     * Created eagerly when the class loads, so getInstance() always returns this one instance.
     */
    private static final ExitActivityUtil INSTANCE = new ExitActivityUtil();
    private final List<Activity> activities = new ArrayList<>();

    private ExitActivityUtil() {
    }

    public static ExitActivityUtil getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Before each add, entries already finishing are pruned; Iterator.remove avoids the
        // ConcurrentModificationException a for-each removal would cause.
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isFinishing()) {
                iterator.remove();
            }
        }
        // There is no duplicate check, so adding the same activity twice stores it twice.
        activities.add(activity);
    }

    public void exit() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied after the loop, so a later exit() only sees activities added after this one.
        activities.clear();
    }
}

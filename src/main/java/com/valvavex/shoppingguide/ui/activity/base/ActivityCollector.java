/*
 * Keeps a static list of live activities so they can be closed together. BaseActivity and
 * BaseIndexActivity each add themselves in onCreate and remove themselves in onDestroy. finishAll
 * asks every listed activity that is not already finishing to finish, except any IndexActivity.
 */
package com.valvavex.shoppingguide.ui.activity.base;

import android.app.Activity;

import com.valvavex.shoppingguide.ui.activity.IndexActivity;
import com.valvavex.shoppingguide.util.log.AppLog;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
        AppLog.logWithTag("ActivityCollector_ADD_AC", activity + "");
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
        AppLog.logWithTag("ActivityCollector_RE_AC", activity + "");
    }

    public static void finishAll() {
        // finish() only requests closing, so the list is not changed inside this loop; the entry
        // is removed later, when that activity's onDestroy runs.
        for (Activity activity : activities
                ) {
            if (!activity.isFinishing()) {
                AppLog.logWithTag("ActivityCollector_FI_ALL_AC", activity + "");
                // the index page is kept open
                if (!(activity instanceof IndexActivity)) {
                    activity.finish();
                }
            }
        }
    }
}

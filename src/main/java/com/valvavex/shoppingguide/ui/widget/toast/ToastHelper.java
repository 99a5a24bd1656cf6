package com.valvavex.shoppingguide.ui.widget.toast;

import android.app.Activity;
import android.widget.Toast;

import com.valvavex.shoppingguide.ui.activity.base.ActivityCollector;

/**
 * Short toasts on the newest live activity; nothing is shown when there is none.
 */
public class ToastHelper {

    public static void show(String text) {
        for (int i = ActivityCollector.activities.size() - 1; i >= 0; i--) {
            Activity activity = ActivityCollector.activities.get(i);
            if (!activity.isFinishing()) {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}

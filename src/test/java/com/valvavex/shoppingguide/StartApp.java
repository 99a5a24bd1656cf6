/*
 * Resolves the app's own launcher activity through the package manager, starts it with the MAIN
 * intent, then taps each home tab in turn and saves a screen per tab, indexed by the tab's
 * position in TABS.
 */
package com.valvavex.shoppingguide;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.dataoke.shoppingguide.app795588.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Activity;

/**
 * The start command (README): launches the manifest's launcher activity against the server
 * stand-in and saves target/screens/tab_N.png for each home tab.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {
    /**
     * Tab ids in the order they are tapped; each index becomes the tab_N suffix of the saved
     * screen.
     */
    private static final int[] TABS = {R.id.tv_index_tab_today, R.id.tv_index_tab_ddq,
            R.id.tv_index_tab_nine, R.id.tv_index_tab_editor, R.id.tv_index_tab_personal};

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Limiting the query to this package keeps launcher activities of other packages out of
        // the result.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is taken; an empty result throws here.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        // The class comes from the resolved manifest entry, so the test follows whichever activity
        // the manifest marks as launcher.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        for (int i = 0; i < TABS.length; i++) {
            activity.findViewById(TABS[i]).performClick();
            // Idling runs the work each tab switch posts before its screen is saved.
            idle();
            View screen = activity.getWindow().getDecorView();
            saveScreen(screen, "tab_" + i);
        }
    }
}

/*
 * Launches the app as a home screen would: it looks up the activity the manifest registers for
 * MAIN and LAUNCHER in this package, starts it with AppTest's start, and expects the next started
 * intent to name GuideActivity.
 */
package com.lorbevia.merchant;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorbevia.merchant.activity.GuideActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's launcher, the version check and the routing after it. */
public class StartTest extends AppTest {

    @Test
    public void launcherChecksTheVersionThenShowsTheGuideOnFirstRun() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity matching the launcher intent; with no launcher in the manifest,
        // get(0) throws before anything starts.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        start(new Intent().setClassName(RuntimeEnvironment.getApplication(), launcher));
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

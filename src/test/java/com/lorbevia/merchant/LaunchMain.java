package com.lorbevia.merchant;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * "Start the program": the stand-in server is up (AppTest), the launcher activity is resolved
 * from the manifest and started under Robolectric, and each screen it reaches is printed with its
 * visible texts. Not matched by surefire's default includes; run with:
 * mvn -q test -Dtest=LaunchMain -Dsurefire.failIfNoSpecifiedTests=false
 * (-Dlaunch=an activity class starts that one instead, e.g. the older version's Welcome.Weicome)
 */
public class LaunchMain extends AppTest {
    @Test
    public void launch() {
        System.out.println("=== stand-in server at " + server.url() + " ===");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> ri = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Intent next = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                System.getProperty("launch", ri.get(0).activityInfo.name));
        for (int screen = 0; screen < 3 && next != null; screen++) {
            Activity a = start(next);
            System.out.println("=== " + a.getClass().getName() + " ===");
            long end = System.currentTimeMillis() + 5000;
            next = null;
            while (next == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            for (String t : texts(a.findViewById(android.R.id.content))) {
                System.out.println("  " + t);
            }
        }
    }
}

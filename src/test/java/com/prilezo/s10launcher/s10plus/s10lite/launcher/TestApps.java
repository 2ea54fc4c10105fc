/*
 * Helpers shared by the launcher tests. install registers a package with a launchable main
 * activity in Robolectric's package manager. startLauncher or startLauncherFirstRun builds and
 * sets up the Launcher, and waitForLoader blocks until the loader thread has caught up and the
 * main looper has drained. Tests call install before starting the launcher, and call waitForLoader
 * again after any change that queues loader work.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Declares launchable apps to Robolectric's package manager and starts the real Launcher on them. */
public final class TestApps {
    private TestApps() {
    }

    /**
     * Registers the package with the label as its application label, then a MainActivity in it
     * with the same label and a MAIN/LAUNCHER filter, so a query for launchable apps finds it.
     * addActivityIfNotPresent reuses an activity already registered under that name. The returned
     * component is what tests compare against started intents and icon tags.
     */
    public static ComponentName install(Context context, String packageName, String label) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo pi = new PackageInfo();
        pi.packageName = packageName;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = packageName;
        pi.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(pi);
        ComponentName cn = new ComponentName(packageName, packageName + ".MainActivity");
        ActivityInfo ai = pm.addActivityIfNotPresent(cn);
        ai.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            pm.addIntentFilterForActivity(cn, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return cn;
    }

    /** Starts the Launcher as a returning user would, past the first-run terms. */
    public static ActivityController<Launcher> startLauncher() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(Launcher.TERMS_ACCEPTED_KEY, true).commit();
        return startLauncherFirstRun();
    }

    /**
     * Leaves TERMS_ACCEPTED_KEY as stored. setup runs the activity through its start-up lifecycle,
     * and waitForLoader makes the first load finish before the controller is returned.
     */
    public static ActivityController<Launcher> startLauncherFirstRun() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        waitForLoader();
        return controller;
    }

    /** Waits until the loader thread has run what is queued, then runs what it posted to the main thread. */
    public static void waitForLoader() {
        final CountDownLatch latch = new CountDownLatch(1);
        LauncherApplication.postToLoader(new Runnable() {
            @Override
            public void run() {
                latch.countDown();
            }
        });
        try {
            // The latch reaches zero only when the loader runs the runnable above. If 20 seconds
            // pass without that, the test fails. Afterwards the main looper is idled, so results
            // the loader posted back run too.
            if (!latch.await(20, TimeUnit.SECONDS)) {
                throw new AssertionError("loader did not finish");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

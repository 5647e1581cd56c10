package com.obnelor.union.eclassunionsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: plays the phone's part under Robolectric. The host has made the application named in
 * the manifest; this opens the package's launcher activity, then the activity the splash starts.
 * Run it with `mvn test -Dtest=AppLauncher -Drobolectric.logging=stdout`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        launch();
    }

    /** Opens the app as the launcher does and returns the controller of the splash's next activity. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // This gives null when the manifest has no launcher activity, and open then fails.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launcher).get();
        // The splash must start its next activity during setup; otherwise this intent is null.
        ActivityController<? extends Activity> main = open(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        // The intent needs an explicit component; one without it fails here.
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, post-create, resume and visible, as a real launch does.
        return Robolectric.buildActivity(activity, intent).setup();
    }
}

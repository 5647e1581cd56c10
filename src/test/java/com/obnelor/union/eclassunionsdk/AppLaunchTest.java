/*
 * Launches the app through AppLauncher and checks that the manifest's application is GameApp. It
 * also checks that the splash opened GameMainActivity, which keeps itself in a static field, and
 * that the start-up sign-in logged the guest user.
 */
package com.obnelor.union.eclassunionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @Test
    public void launcherOpensSplashThenMainActivityWhichLogsIn() throws Exception {
        Activity main = AppLauncher.launch().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        assertTrue(main instanceof GameMainActivity);
        assertEquals(main, GameMainActivity.mGameMainActivity);
        assertTrue(ShadowLog.getLogsForTag("GameMainActivity").stream()
                .anyMatch(item -> item.msg.equals("UserInfo{userId=guest, userName=Guest}")));
    }
}

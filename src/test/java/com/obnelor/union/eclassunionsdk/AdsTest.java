/*
 * Launches the app through AppLauncher, drives the ads through the SmJsbHelper calls the game's
 * scripts use, and checks only the Robolectric log. ECAd writes each unit call as TYPE[slot]
 * call(args), CocosJavascriptJavaBridge writes each script the game would get, and
 * GameMainActivity writes its ad callbacks. Setup zeroes two static video timestamps before each
 * launch. The video tests move ShadowSystemClock four seconds to get past the three-second wait
 * between shows.
 */
package com.obnelor.union.eclassunionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zalnolor.tangping.SmJsbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The ads, reached as the game's scripts reach them, seen in what the SDK and the script bridge get. */
@RunWith(RobolectricTestRunner.class)
// Instrumented, so that its System.currentTimeMillis() follows Robolectric's clock.
@Config(instrumentedPackages = "com.obnelor.union.eclassunionsdk.GameMainActivity")
public class AdsTest {

    private Activity main;

    @Before
    public void launch() throws Exception {
        // A new process starts with no video shown yet; the sandbox keeps statics between tests.
        for (String window : new String[] {"mRewardVideoTime", "mFullVideoTime"}) {
            // getDeclaredField throws NoSuchFieldException if either field is renamed, so setup
            // fails for every test here.
            java.lang.reflect.Field field = GameMainActivity.class.getDeclaredField(window);
            field.setAccessible(true);
            field.setLong(null, 0L);
        }
        // Runs the splash and GameMainActivity through setup, so start-up ad calls are already
        // logged when a test begins.
        main = AppLauncher.launch().get();
    }

    private static List<String> logs(String tag) {
        // Idles the main looper first, because work the game passes to CocosHelper.runOnGameThread
        // is posted there and would only log after the read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static void clearLogs() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
    }

    private static long count(String tag, String msg) {
        return logs(tag).stream().filter(msg::equals).count();
    }

    @Test
    public void splashShowsItsSlotAndOpensTheEntryActivity() {
        assertTrue(logs("ECSplashMgr").containsAll(Arrays.asList(
                "setSplashEntryClsNm(" + GameMainActivity.class.getName() + ")",
                "showSplash(" + AdConstant.SPLASH_ID + ")")));
        // ECSplashMgr.showSplash fires ready, show and dismissed before it starts the entry
        // activity, so this line is logged by the time launch returns.
        assertTrue(logs("GameSplashActivity").contains("splash onAdDismissed"));
        assertTrue(main instanceof GameMainActivity);
    }

    @Test
    public void startMakesEightUnitsLoadsVideosAndKeepsFeedsHidden() {
        // Each ECAd constructor logs TYPE[null] ECAd(activity), since no load or show has set a
        // slot yet; matching on the bracket and name counts the eight units made at start.
        assertEquals(8, logs("ECAd").stream().filter(msg -> msg.contains("] ECAd(")).count());
        assertEquals(1, count("ECAd", "REWARDVIDEO[1000001831] loadAd(1000001831)"));
        assertEquals(1, count("ECAd", "FULLVIDEO[1000001826] loadAd(1000001826)"));
        for (String feed : new String[] {AdConstant.FEED_ID0, AdConstant.FEED_ID1, AdConstant.FEED_ID2}) {
            assertEquals(1, count("ECAd", "FEED[" + feed + "] showAd(" + feed + ")"));
            assertEquals(1, count("ECAd", "FEED[" + feed + "] setVisibility(false)"));
        }
        // ECAd fires onAdShow for a feed only while it is visible, and a feed starts visible. No
        // onAdShow at start therefore means each feed was hidden before its showAd.
        assertTrue(logs("GameMainActivity").stream().noneMatch(msg -> msg.endsWith("onAdShow")));
    }

    @Test
    public void bannerShowsOnEveryCallAndHides() {
        SmJsbHelper.showBannerAd();
        SmJsbHelper.showBannerAd();
        assertEquals(2, count("ECAd", "BANNER[1000001828] showAd(1000001828)"));
        assertEquals(2, count("GameMainActivity", "banner onAdShow"));

        SmJsbHelper.hideBannerAd();
        assertEquals("BANNER[1000001828] setVisibility(false)", last(logs("ECAd")));
    }

    @Test
    public void rewardVideoReportsOneResultThenClose() {
        // The reward unit loaded at start is ready, and ECAd.showAd fires show, reward, then
        // dismissed, which the game turns into success then close in that order.
        clearLogs();
        SmJsbHelper.rewardVideoAd();
        assertEquals(1, count("ECAd", "REWARDVIDEO[1000001831] showAd(1000001831)"));
        assertEquals(Arrays.asList("apk.bridge.videoSuccess();", "apk.bridge.videoClose();"),
                logs("CocosJavascriptJavaBridge"));
    }

    @Test
    public void rewardVideoFailsWithinThreeSecondsAndWhenNotReady() {
        SmJsbHelper.rewardVideoAd();
        clearLogs();
        // The first call used the unit up. This one comes within three seconds and gets
        // videoFailed without any unit call, so the ECAd log stays empty.
        SmJsbHelper.rewardVideoAd();
        assertEquals(Arrays.asList("apk.bridge.videoFailed();"), logs("CocosJavascriptJavaBridge"));
        assertTrue(logs("ECAd").isEmpty());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        clearLogs();
        // Past the window but still not ready, the unit is loaded instead of shown, and the call
        // still fails.
        SmJsbHelper.rewardVideoAd();
        assertEquals(Arrays.asList("REWARDVIDEO[1000001831] loadAd(1000001831)"), logs("ECAd"));
        assertEquals(Arrays.asList("apk.bridge.videoFailed();"), logs("CocosJavascriptJavaBridge"));

        // ECAd.loadAd sets ready and fires onAdReady, so the next call after the window succeeds.
        GameMainActivity.loadRewardVideoAd();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        clearLogs();
        SmJsbHelper.rewardVideoAd();
        assertEquals(1, count("CocosJavascriptJavaBridge", "apk.bridge.videoSuccess();"));
    }

    @Test
    public void fullScreenVideoShowsThenWaitsThreeSecondsAndReloadsWhenNotReady() {
        clearLogs();
        SmJsbHelper.showFullScreenVideo();
        assertEquals(1, count("ECAd", "FULLVIDEO[1000001826] showAd(1000001826)"));
        assertEquals(1, count("GameMainActivity", "fullVideo onAdDismissed"));

        clearLogs();
        SmJsbHelper.showFullScreenVideo();
        // Within three seconds of the show, no unit call is made at all.
        assertTrue(logs("ECAd").isEmpty());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        // No clear is needed because the call above logged nothing, so this line is the used-up
        // unit being loaded instead of shown.
        SmJsbHelper.showFullScreenVideo();
        assertEquals(Arrays.asList("FULLVIDEO[1000001826] loadAd(1000001826)"), logs("ECAd"));

        clearLogs();
        GameMainActivity.loadFullVideoAd();
        assertEquals(Arrays.asList("FULLVIDEO[1000001826] loadAd(1000001826)"), logs("ECAd"));
    }

    @Test
    public void eachInterstitialShowsItsOwnSlot() {
        SmJsbHelper.showInterstitialAd0();
        SmJsbHelper.showInterstitialAd1();
        assertEquals(1, count("ECAd", "INTERSTITIAL[1000001832] showAd(1000001832)"));
        assertEquals(1, count("ECAd", "INTERSTITIAL[1000001851] showAd(1000001851)"));
        assertEquals(1, count("GameMainActivity", "interstitial0 onAdShow"));
        assertEquals(1, count("GameMainActivity", "interstitial1 onAdShow"));
    }

    @Test
    public void feedsShowAgainOnEveryFifthVisibleRequestAndHide() {
        Runnable[] shows = {SmJsbHelper::showFeedAd0, SmJsbHelper::showFeedAd1, SmJsbHelper::showFeedAd2};
        String[] slots = {AdConstant.FEED_ID0, AdConstant.FEED_ID1, AdConstant.FEED_ID2};
        clearLogs();
        for (int feed = 0; feed < 3; feed++) {
            for (int request = 1; request <= 11; request++) {
                shows[feed].run();
            }
            // Every request makes the feed visible, but only three of the eleven reach showAd.
            assertEquals(3, count("ECAd", "FEED[" + slots[feed] + "] showAd(" + slots[feed] + ")"));
            assertEquals(11, count("ECAd", "FEED[" + slots[feed] + "] setVisibility(true)"));
        }
        // Three feeds times three shows, each made while the feed is visible, so ECAd fires
        // onAdShow every time.
        assertEquals(9, logs("GameMainActivity").stream().filter(msg -> msg.endsWith("onAdShow")).count());

        SmJsbHelper.hideFeedAd1();
        assertEquals("FEED[1000001827] setVisibility(false)", last(logs("ECAd")));
        SmJsbHelper.hideFeedAd2();
        assertEquals("FEED[1000001852] setVisibility(false)", last(logs("ECAd")));
    }

    /**
     * Throws IndexOutOfBoundsException, failing the test, when the list is empty.
     */
    private static String last(List<String> items) {
        return items.get(items.size() - 1);
    }
}

/*
 * Launches the app through AppLauncher before each test, keeps the controller for lifecycle steps,
 * and clears the log so only each test's own calls are seen. Tests call SmJsbHelper or
 * GameMainActivity statics. They read what ECUnionSDK logs (the method name plus
 * Arrays.deepToString of its arguments), the scripts CocosJavascriptJavaBridge logs, and what
 * GameMainActivity logs from the answers.
 */
package com.obnelor.union.eclassunionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.zalnolor.tangping.SmJsbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/** The SDK services, reached as the game's scripts and Android reach them. */
@RunWith(RobolectricTestRunner.class)
public class SdkServicesTest {

    private ActivityController<? extends Activity> controller;
    private GameMainActivity main;

    @Before
    public void launch() throws Exception {
        controller = AppLauncher.launch();
        main = (GameMainActivity) controller.get();
        // Clearing here lets tests read the ECUnionSDK log from index zero.
        ShadowLog.clear();
    }

    private static List<String> logs(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void customConfigReachesTheGameEscaped() {
        // The literal sets the property to {"a":'b\c'}. The expected script escapes each single
        // quote as \' and doubles the backslash while leaving double quotes alone, so the value
        // fits in a single-quoted script string.
        System.setProperty("ec.custom.data", "{\"a\":'b\\c'}");
        try {
            SmJsbHelper.getEcCustomValue();
        } finally {
            // Cleared in finally because ECUnionSDK.requestCustomData fails only while the
            // property is unset, as other tests expect.
            System.clearProperty("ec.custom.data");
        }
        assertEquals(List.of("apk.bridge.onCustomEvent('{\"a\":\\'b\\\\c\\'}');"), logs("CocosJavascriptJavaBridge"));
    }

    @Test
    public void missingCustomConfigIsLoggedAndNotSent() {
        SmJsbHelper.getEcCustomValue();
        assertTrue(logs("ec-customevent").stream().anyMatch(msg -> msg.startsWith("RequestCustomData Failed: ")));
        assertTrue(logs("CocosJavascriptJavaBridge").isEmpty());
    }

    @Test
    public void ratingOpensTheStorePage() {
        SmJsbHelper.jumpToComment();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // jumpToComment builds the market URI from the activity's package name, which here is
        // com.ks.wdssjb.
        assertEquals("market://details?id=com.ks.wdssjb", store.getDataString());
    }

    @Test
    public void backKeyDownOpensQuitDialogAndCancelKeepsTheGame() {
        // True means the back press was consumed: the game called ECUnionSDK.quit, which shows
        // this dialog.
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(quit.isShowing());
        // The negative button calls onCancel, which leaves the activity running.
        quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(quit.isShowing());
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // Neither a back release nor another key's press calls quit, so exactly one quit line
        // remains.
        assertEquals(1, logs("ECUnionSDK").stream().filter(msg -> msg.startsWith("quit[")).count());
        assertFalse(main.isFinishing());
    }

    @Test
    public void payIsSentWithTestCodeAndUnpaidAnswerLogged() {
        GameMainActivity.pay();
        String sent = logs("ECUnionSDK").get(0);
        // The cpOrderId is 22 digits, and the game logs the SDK's unpaid message after errMsg=.
        assertTrue(sent, sent.matches("pay\\[.*, PayInfo\\{cpOrderId=\\d{22}, payCode=test1\\}\\]"));
        assertTrue(logs("GameMainActivity").stream().anyMatch(msg -> msg.startsWith("pay onFailure errMsg=unpaid")));
    }

    @Test
    public void orderIdIsSeventeenDigitsOfTimeThenFivePaddedRandomDigits() {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        for (int i = 0; i < 50; i++) {
            String id = GameMainActivity.getOrderIdByTime();
            // Eight date digits and fourteen more give the 22 digits pay sends; fifty runs give
            // the random part room to come out short.
            assertTrue(id, id.matches(today + "\\d{14}"));
        }
    }

    @Test
    public void missingOrdersAnswerIsLogged() {
        GameMainActivity.checkMissingOrders();
        assertTrue(logs("GameMainActivity").stream()
                .anyMatch(msg -> msg.startsWith("checkMissingOrders onFailure errMsg=no missing orders")));
    }

    @Test
    public void subscriptionQueriesTakeTheEmptyList() {
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        List<String> sdk = logs("ECUnionSDK");
        assertTrue(sdk.get(0).startsWith("querySubscriptionStatus["));
        assertTrue(sdk.get(1).startsWith("querySubscriptionRecords["));
        // Both answers are empty lists, for which the game logs nothing.
        assertTrue(logs("GameMainActivity").isEmpty());
    }

    @Test
    public void loginLogsTheUser() {
        GameMainActivity.login();
        assertEquals(List.of("login onSuccess ", "UserInfo{userId=guest, userName=Guest}"), logs("GameMainActivity"));
    }

    @Test
    public void specialAreaAndAnalyticsReachTheSdk() {
        GameMainActivity.jumpSpecialArea();
        GameMainActivity.reportUserGameInfoData();
        GameMainActivity.onEvent("level_start");
        GameMainActivity.onEventObject("level_end");
        GameMainActivity.onEventValue("coins", 25);
        List<String> sdk = logs("ECUnionSDK");
        assertEquals("jumpSpecialArea[" + main + "]", sdk.get(0));
        assertTrue(sdk.get(1), sdk.get(1).startsWith("reportUserGameInfoData[" + main + ", {"));
        for (String field : new String[] {"roleId", "roleName", "roleLevel", "areaId", "areaName", "chapter",
                "combatValue", "pointValue"}) {
            // All eight keys are sent with empty values. A map prints each as key= followed by a
            // comma, or by a brace for the last one, and the test does not rely on key order.
            assertTrue(field, sdk.get(1).contains(field + "=,") || sdk.get(1).contains(field + "=}"));
        }
        assertEquals("onEvent[" + main + ", level_start]", sdk.get(2));
        // onEventObject sends a fixed map {ss=1}, while onEventValue sends an empty map.
        assertEquals("onEventObject[" + main + ", level_end, {ss=1}]", sdk.get(3));
        assertEquals("onEventValue[" + main + ", coins, {}, 25]", sdk.get(4));
    }

    @Test
    public void lifecycleReachesTheSdkAndEveryAdUnit() {
        Application app = RuntimeEnvironment.getApplication();
        app.onConfigurationChanged(new Configuration());
        app.onLowMemory();
        app.onTerminate();
        Configuration landscape = new Configuration(main.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // With logs cleared after launch, this chain plus the final pause, stop and destroy
        // reaches onPause and onStop twice and every other call once.
        controller.pause().stop().restart().resume().newIntent(new Intent())
                .saveInstanceState(new Bundle()).configurationChange(landscape);
        main.onActivityResult(1, Activity.RESULT_OK, null);
        main.onRequestPermissionsResult(2, new String[] {"android.permission.CAMERA"}, new int[] {0});
        controller.pause().stop().destroy();

        List<String> sdk = logs("ECUnionSDK");
        for (String call : new String[] {"onApplicationConfigurationChanged", "onApplicationLowMemory",
                "onApplicationTerminate", "onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onNewIntent", "onConfigurationChanged", "onActivityResult", "onRequestPermissionsResult"}) {
            assertTrue(call, sdk.stream().anyMatch(msg -> msg.startsWith(call + "[")));
        }
        List<String> ads = logs("ECAd");
        for (String call : new String[] {"onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onNewIntent", "onSaveInstanceState", "onConfigurationChanged"}) {
            int times = call.equals("onPause") || call.equals("onStop") ? 2 : 1;
            // Eight units get each call, giving 8 or 16 lines. Having only 8 onDestroy lines means
            // the landscape change reached onConfigurationChanged without recreating the activity.
            assertEquals(call, 8 * times, ads.stream().filter(msg -> msg.contains("] " + call + "(")).count());
        }
    }

    @Test
    public void metaDataIsReadAsTextWithDefaults() {
        // With no meta-data at all, the result is empty, not the default.
        assertEquals("", GameMainActivity.getMetaDataFromApplication(main, "channel", "d"));
        Bundle metaData = new Bundle();
        metaData.putInt("channel", 42);
        metaData.putString("empty", "");
        // Editing the shadow package manager's package info gives the application this meta-data.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo("com.ks.wdssjb").applicationInfo.metaData =
                metaData;
        // An int comes back as text, and a missing key or an empty value gives the default. A null
        // context or an empty key gives an empty string.
        assertEquals("42", GameMainActivity.getMetaDataFromApplication(main, "channel", "d"));
        assertEquals("d", GameMainActivity.getMetaDataFromApplication(main, "missing", "d"));
        assertEquals("d", GameMainActivity.getMetaDataFromApplication(main, "empty", "d"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(null, "channel", "d"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(main, "", "d"));
    }
}

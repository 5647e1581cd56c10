/*
 * Launch screen built on the ad SDK's splash activity: on creation it registers a listener with
 * the shared ECSplashMgr, names GameMainActivity as the entry activity, then asks the manager to
 * show the splash slot from AdConstant. The listener only logs each ad event, so what follows the
 * splash is left to the manager and the entry class it was given.
 */
package com.obnelor.union.eclassunionsdk;

import android.os.Bundle;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECSplashActivity;
import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

/**
 * 广告启动页
 */
public class GameSplashActivity extends ECSplashActivity {
    /**
     * Log tag shared by every listener callback, so all splash events can be filtered together.
     */
    private static final String TAG = GameSplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

// 回调处理
        ECSplashMgr.getInstance().createSplash(new IECAdListener() {

            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override
            public void onAdFailed(ECAdError error) {
                Log.i(TAG, "splash onAdFailed: " + error.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "splash onAdReward");
            }
        });

// 设置入口activity
        ECSplashMgr.getInstance().setSplashEntryClsNm(GameMainActivity.class.getName());

        // Called last so the listener and entry class are already set on the manager when the
        // splash is requested.
        showSplash();
    }

    private void showSplash() {
        ECSplashMgr.getInstance().showSplash(AdConstant.SPLASH_ID);
    }
}

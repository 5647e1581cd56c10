// Stand-in for the EC Union ad SDK's splash manager: no ad is fetched; showing the splash reports
// ready, shown and dismissed, then opens the entry activity and closes the splash.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECSplashMgr {
    private static final String TAG = ECSplashMgr.class.getSimpleName();
    private static final ECSplashMgr INSTANCE = new ECSplashMgr();

    Activity splashActivity;
    private IECAdListener listener;
    private String entryClassName;

    public static ECSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IECAdListener listener) {
        Log.i(TAG, "createSplash(" + listener + ")");
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String name) {
        Log.i(TAG, "setSplashEntryClsNm(" + name + ")");
        entryClassName = name;
    }

    public void showSplash(String slot) {
        Log.i(TAG, "showSplash(" + slot + ")");
        listener.onAdReady();
        listener.onAdShow();
        listener.onAdDismissed();
        splashActivity.startActivity(new Intent().setClassName(splashActivity, entryClassName));
        splashActivity.finish();
    }
}

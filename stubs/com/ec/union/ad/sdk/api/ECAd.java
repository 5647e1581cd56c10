// Stand-in for the EC Union ad SDK's ad unit: no ad network is reached. Loading makes the unit
// ready; showing plays it through its callbacks. Banners and feeds stay up and report a show only
// while visible; the others are used up by a show and must be loaded again.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECAd {
    private static final String TAG = ECAd.class.getSimpleName();

    private final IECAdListener listener;
    private final ECAdType type;
    private String slot;
    private boolean ready;
    private boolean visible = true;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        this.listener = listener;
        this.type = type;
        log("ECAd(" + activity + ")");
    }

    private void log(String call) {
        Log.i(TAG, type + "[" + slot + "] " + call);
    }

    public void loadAd(String slot) {
        this.slot = slot;
        log("loadAd(" + slot + ")");
        ready = true;
        listener.onAdReady();
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String slot) {
        this.slot = slot;
        log("showAd(" + slot + ")");
        if (!ready) {
            loadAd(slot);
        }
        if (type == ECAdType.BANNER || type == ECAdType.FEED) {
            if (visible) {
                listener.onAdShow();
            }
            return;
        }
        listener.onAdShow();
        if (type == ECAdType.REWARDVIDEO) {
            listener.onAdReward();
        }
        ready = false;
        listener.onAdDismissed();
    }

    public void setVisibility(boolean visible) {
        log("setVisibility(" + visible + ")");
        this.visible = visible;
    }

    public void onStart() {
        log("onStart()");
    }

    public void onRestart() {
        log("onRestart()");
    }

    public void onResume() {
        log("onResume()");
    }

    public void onPause() {
        log("onPause()");
    }

    public void onStop() {
        log("onStop()");
    }

    public void onDestroy() {
        log("onDestroy()");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent(" + intent + ")");
    }

    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState(" + outState + ")");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged(" + newConfig + ")");
    }
}

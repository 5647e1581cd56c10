// Stand-in for the EC Union ad SDK's splash activity: a plain Activity base that hands itself to
// ECSplashMgr, which starts the entry activity from it.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public class ECSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ECSplashMgr.getInstance().splashActivity = this;
    }
}

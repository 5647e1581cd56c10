// Stand-in for the Cocos engine's game activity: the engine is not rebuilt here, so this is a plain
// Activity base that lets GameMainActivity run.
package com.cocos.game;

import android.app.Activity;

public class AppActivity extends Activity {
}

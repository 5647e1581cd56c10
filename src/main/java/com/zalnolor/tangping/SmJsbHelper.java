/*
 * Static bridge methods called from the Cocos JavaScript side that forward ad, rating and exit
 * requests to GameMainActivity or ECUnionSDK, plus callbacks that report results back by
 * evaluating apk.bridge calls on the game thread. A rewarded-video round starts with
 * rewardVideoAd, which clears the shared rewarded flag; the first of onVideoSuccess or
 * onVideoFailed sets it and notifies JavaScript, and later results are dropped until the next
 * round.
 */
package com.zalnolor.tangping;

import android.util.Log;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.ec.union.ad.sdk.platform.IECCustomListener;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.obnelor.union.eclassunionsdk.GameMainActivity;

public class SmJsbHelper {


    /**
     * True once a success or failure has been sent for the current rewarded video; cleared only by
     * rewardVideoAd.
     */
    private static boolean rewarded = false;

    /**
     * 退出应用
     */
    public static void exitGame() {
        // Ends the process directly with status 0 instead of finishing activities.
        System.exit(0);
    }

    /**
     * 显示底部Banner
     */
    public static void showBannerAd() {
        GameMainActivity.showBannerAdForVisibility(true);
    }

    /**
     * 隐藏底部Banner
     */
    public static void hideBannerAd() {
        GameMainActivity.showBannerAdForVisibility(false);
    }

    /**
     * 广告代码，展示一个激励视频广告。
     */
    public static void rewardVideoAd() {

        // Reset before showing so this round's first result is reported even if the previous round
        // already sent one.
        rewarded = false;
        Log.i("ec-video", "rewardVideoAd, 开始调用广告");
        GameMainActivity.showRewardVideoAd();
    }
    /**
     * 激励视频成功，通知js（每次只通知一次结果）
     */
    public static void onVideoSuccess() {

        // Once any result is out, for example a failure already reported, a later success is
        // ignored until rewardVideoAd runs again.
        if (rewarded) {
            return;
        }


        rewarded = true;
        // The JavaScript call is posted to the game thread through runOnGameThread rather than run
        // on the calling thread.
        CocosHelper.runOnGameThread(()->{
            String invokeJS = "apk.bridge.videoSuccess();";
            Log.i("ec-video", "成功调用js代码:"+ invokeJS);
            CocosJavascriptJavaBridge.evalString(invokeJS);
        });
    }
    /**
     * 激励视频失败，通知js（每次只通知一次结果）
     */
    public static void onVideoFailed() {

        if (rewarded) {
            return;
        }


        rewarded = true;
        CocosHelper.runOnGameThread(()->{
            String invokeJS = "apk.bridge.videoFailed();";
            Log.i("ec-video", "成功调用js代码:"+ invokeJS);
            CocosJavascriptJavaBridge.evalString(invokeJS);
        });
    }
    /**
     * 激励视频关闭，通知js
     */
    public static void onVideoClose() {

        // Not gated by rewarded, so every close is reported, even after a success or failure.
        CocosHelper.runOnGameThread(()->{
            String invokeJS = "apk.bridge.videoClose();";
            Log.i("ec-video", "成功调用js代码:"+ invokeJS);
            CocosJavascriptJavaBridge.evalString(invokeJS);
        });
    }

    /**
     * 获取自定义配置
     */
    public static void getEcCustomValue() {

        Log.i("ec-customevent", "开始拉取配置");
        // Runs asynchronously through the SDK listener; on success the raw string goes to
        // setEcCustomValue, on failure it is only logged and JavaScript gets nothing.
        ECUnionSDK.requestCustomData(GameMainActivity.mGameMainActivity, new IECCustomListener() {
            @Override
            public void onSuccess(String value) {
                Log.i("ec-customevent", "收到配置源串:" + value);
                setEcCustomValue(value);

            }

            @Override
            public void onFail(String error) {
                Log.e("ec-customevent", "RequestCustomData Failed: " + error);
            }
        });

    }

    /**
     * 设置自定义配置
     */
    public static void setEcCustomValue(String value) {

        CocosHelper.runOnGameThread(()->{
            // 转义反斜杠、单引号和换行符，保证配置串在js字符串字面量中原样传递
            String evalStringStr = value.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r")
                    .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
            // The value sits inside single quotes, which is why the escaping above is needed: a
            // value like it's becomes it\'s and stays one string argument.
            String invokeJS = "apk.bridge.onCustomEvent('" + evalStringStr + "');";
            Log.i("ec-customevent", "成功调用js代码:"+ invokeJS);
            CocosJavascriptJavaBridge.evalString(invokeJS);
        });
    }

    /**
     * 跳转到评分界面
     */
    public static void jumpToComment() {
        ECUnionSDK.jumpToComment(GameMainActivity.mGameMainActivity);
    }

    /**
     * 全屏视频广告
     */
    public static void showFullScreenVideo() {
        GameMainActivity.showFullVideoAd();
    }

    /**
     * 插屏广告
     */
    public static void showInterstitialAd0() {
        GameMainActivity.showInterstitialAd0();
    }

    /**
     * 插屏广告
     */
    public static void showInterstitialAd1() {
        GameMainActivity.showInterstitialAd1();
    }

    /**
     * 信息流广告
     */
    public static void showFeedAd0() {
        GameMainActivity.showFeedAdForVisibility0(true);
    }

    /**
     * 信息流广告
     */
    public static void showFeedAd1() {
        GameMainActivity.showFeedAdForVisibility1(true);
    }

    public static void hideFeedAd1() {
        GameMainActivity.showFeedAdForVisibility1(false);
    }

    /**
     * 信息流广告
     */
    public static void showFeedAd2() {
        GameMainActivity.showFeedAdForVisibility2(true);
    }

    public static void hideFeedAd2() {
        GameMainActivity.showFeedAdForVisibility2(false);
    }



}

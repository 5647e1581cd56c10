/*
 * Hosts the game screen and acts as the single bridge between game-side static calls and the union
 * SDK: ads, login, payment, analytics, subscriptions and the quit dialog. onCreate stores the live
 * instance in a static field, builds eight ad slots and starts login; every static entry point
 * reaches the slots through that field, so none may run before onCreate. Show flags for the banner
 * and the three feed slots are stored first and reapplied by each slot's onAdReady, so a slot that
 * finishes loading late still matches what the game last asked for. Video shows are throttled by
 * static timestamps, and every lifecycle callback is forwarded to the SDK and each non-null slot.
 */
package com.obnelor.union.eclassunionsdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.cocos.game.AppActivity;
import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuerySubsResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.EPSubscriptionInfo;
import com.ec.union.ecu.spg.model.PayInfo;
import com.ec.union.ecu.spg.model.PaymentResultInfo;
import com.ec.union.ecu.spg.model.UserInfo;
import com.zalnolor.tangping.SmJsbHelper;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//游戏主Activity，继承 com.cocos.game.AppActivity
public class GameMainActivity extends AppActivity {
    /**
     * Current activity instance, assigned in onCreate; every static method dereferences it without
     * a null check, so calling one before onCreate throws NullPointerException.
     */
    public static GameMainActivity mGameMainActivity;
    private static final String TAG = "GameMainActivity";
    /**
     * Wall-clock millis of the last accepted rewarded-video request; 0 means none yet and lets the
     * first request through the 3-second gate.
     */
    private static long mRewardVideoTime;
    /**
     * Same role as mRewardVideoTime for the full-screen video gate; static, so it persists across
     * activity instances in the same process.
     */
    private static long mFullVideoTime;

    /**
     * Banner slot; created in initAd but not loaded there, so nothing appears until showBanner
     * requests it.
     */
    private ECAd bannerAd;

    private ECAd feedAd1;

    private ECAd feedAd2;

    private ECAd feedAd0;

    private ECAd interstitialAd0;

    private ECAd interstitialAd1;

    private ECAd rewardVideoAd;

    private ECAd fullVideoAd;

    /**
     * Counts banner show requests; incremented on each visible request in
     * showBannerAdForVisibility.
     */
    private long mBannerShowNum = 0;
    /**
     * Counts visible requests for feed slot 1; a value divisible by 5 triggers a fresh showAd, so
     * 0, 5, 10 reload and the rest only toggle visibility.
     */
    private long mFeedShowNum1 = 0;
    /**
     * Request counter for feed slot 2, same every-fifth refresh rule as mFeedShowNum1.
     */
    private long mFeedShowNum2 = 0;
    /**
     * Request counter for feed slot 0, same every-fifth refresh rule.
     */
    private long mFeedShowNum0 = 0;

    //横幅是否展示
    private boolean mBannerIsShow;
    //300*250feed是否展示
    private boolean mFeedIsShow1;
    //视频的feed是否展示
    private boolean mFeedIsShow2;
    //贴片feed是否展示
    private boolean mFeedIsShow0;

    /**
     * The static instance must be assigned before initAd and login, because ad callbacks and login
     * reach the activity through mGameMainActivity rather than this.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGameMainActivity = this;
        ECUnionSDK.onMainActivityCreate(this);
        //初始化广告和登录
        initAd();
        // Login starts right after the slots are built; its result is only logged, so nothing in
        // this class waits on it.
        login();
    }

    /**
     * 插屏广告： interstitial
     * 激励视频广告： reward
     * 全屏视频广告： fullVideo
     * 横幅广告： banner
     * 300*250广告： feed
     */
    public void initAd() {
        //横幅广告
        //正式版广告位ID：1000001828
        if (bannerAd == null) {
            // Each slot gets its own listener; for the banner only onAdReady changes state, the
            // rest just log.
            bannerAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    //精细化广告展示回调
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    //精细化广告失败回调
                    Log.i(TAG, "banner onAdFailed: " + error.toString());

                }

                @Override
                public void onAdReady() {
                    //精细化广告准备完成回调
                    Log.i(TAG, "banner onAdReady");
                    // Reapplies the last requested banner visibility, so a banner the game hid
                    // before loading finished stays hidden once ready.
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    //精细化广告被点击广告回调
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    //精细化广告关闭回调
                    Log.i(TAG, "banner onAdDismissed");

                }

                @Override
                public void onAdReward() {
                    //精细化广告奖励回调
                    Log.i(TAG, "banner onAdReward");
                }
            }, ECAdType.BANNER);
        }

        //插屏广告
        if (interstitialAd0 == null) {
            // First interstitial slot; not preloaded here, showInterstitialAd0 calls showAd
            // directly.
            interstitialAd0 = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    //精细化广告展示回调
                    Log.i(TAG, "interstitial0 onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    //精细化广告失败回调
                    Log.i(TAG, "interstitial0 onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    //精细化广告准备完成回调
                    Log.i(TAG, "interstitial0 onAdReady");
                }

                @Override
                public void onAdClick() {
                    //精细化广告被点击广告回调
                    Log.i(TAG, "interstitial0 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    //精细化广告关闭回调
                    Log.i(TAG, "interstitial0 onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    //精细化广告奖励回调
                    Log.i(TAG, "interstitial0 onAdReward");
                }
            }, ECAdType.INTERSTITIAL);
        }
        if (interstitialAd1 == null) {
            // Second interstitial slot with its own placement ID; like slot 0 it is not preloaded.
            interstitialAd1 = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    //精细化广告展示回调
                    Log.i(TAG, "interstitial1 onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    //精细化广告失败回调
                    Log.i(TAG, "interstitial1 onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    //精细化广告准备完成回调
                    Log.i(TAG, "interstitial1 onAdReady");
                }

                @Override
                public void onAdClick() {
                    //精细化广告被点击广告回调
                    Log.i(TAG, "interstitial1 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    //精细化广告关闭回调
                    Log.i(TAG, "interstitial1 onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    //精细化广告奖励回调
                    Log.i(TAG, "interstitial1 onAdReward");
                }
            }, ECAdType.INTERSTITIAL);
        }

        //创建激励视频广告,加载广告
        if (rewardVideoAd == null) {
            //激励广告,正式
            rewardVideoAd = new ECAd(this, new IECAdListener() {
                // Only this slot and the full-screen video are loaded eagerly at creation, so a
                // rewarded video may already be ready on the first request.
                @Override
                public void onAdShow() {
                    //精细化广告展示回调
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                // Load or show failures are reported to the engine through
                // SmJsbHelper.onVideoFailed, the same call made when the throttle rejects a
                // request.
                @Override
                public void onAdFailed(ECAdError error) {
                    //精细化广告失败回调
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                    //引擎加载类方法
                    SmJsbHelper.onVideoFailed();
                }

                @Override
                public void onAdReady() {
                    //精细化广告准备完成回调
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    //精细化广告被点击广告回调
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    //精细化广告关闭回调
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    //引擎加载类方法
                    SmJsbHelper.onVideoFailed();
                    // Every dismissal sends onVideoFailed and then onVideoClose in that order,
                    // with no check of whether onAdReward ran first; engine code handling these
                    // must allow both.
                    SmJsbHelper.onVideoClose();
                }

                @Override
                public void onAdReward() {
                    //精细化广告奖励回调
                    Log.i(TAG, "rewardVideo onAdReward");
                    //引擎加载类方法
                    SmJsbHelper.onVideoSuccess();
                }
            }, ECAdType.REWARDVIDEO);
            //正式版广告位ID：1000001831
            rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
        }

        //创建全屏视频,加载广告
        if (fullVideoAd == null) {
            // Full-screen video slot, loaded at creation; its listener only logs, so no outcome
            // reaches the engine.
            fullVideoAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    //精细化广告展示回调
                    Log.i(TAG, "fullVideo onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    //精细化广告失败回调
                    Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    //精细化广告准备完成回调
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    //精细化广告被点击广告回调
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    //精细化广告关闭回调
                    Log.i(TAG, "fullVideo onAdDismissed");

                }

                @Override
                public void onAdReward() {
                    //精细化广告奖励回调
                    Log.i(TAG, "fullVideo onAdReward");
                }
            }, ECAdType.FULLVIDEO);
            //正式版广告位ID：1000001826
            fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
        }

        //300*250
        if (feedAd1 == null) {
            // Feed slot 1 is requested immediately, while mFeedIsShow1 is still false, so when it
            // becomes ready onAdReady hides it until the game asks to show it.
            feedAd1 = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    //精细化广告展示回调
                    Log.i(TAG, "feed1 onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    //精细化广告失败回调
                    Log.i(TAG, "feed1 onAdFailed: " + error.toString());
                    // Clearing the flag on failure means a later onAdReady will keep this slot
                    // hidden until the game requests it again.
                    mFeedIsShow1 = false;
                }

                @Override
                public void onAdReady() {
                    //精细化广告准备完成回调
                    Log.i(TAG, "feed1 onAdReady");
                    // Applies the stored flag rather than forcing visible, so readiness never
                    // overrides the game's last request.
                    setFeedShow1(mFeedIsShow1);
                }

                @Override
                public void onAdClick() {
                    //精细化广告被点击广告回调
                    Log.i(TAG, "feed1 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed1 onAdDismissed");
                    // Clearing the flag after the user dismisses the feed keeps a later reload
                    // from popping it back into view.
                    mFeedIsShow1 = false;
                }

                @Override
                public void onAdReward() {
                    //精细化广告奖励回调
                    Log.i(TAG, "feed1 onAdReward");

                }
            }, ECAdType.FEED);
            //正式版广告位ID：1000001827
            feedAd1.showAd(AdConstant.FEED_ID1);
        }

        //视频的feed
        if (feedAd2 == null) {
            // Feed slot 2 follows the same scheme as slot 1: requested at once, hidden until the
            // game sets its flag.
            feedAd2 = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    //精细化广告展示回调
                    Log.i(TAG, "feed2 onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    //精细化广告失败回调
                    Log.i(TAG, "feed2 onAdFailed: " + error.toString());
                    // Failure resets the show flag so a later ready event keeps the slot hidden.
                    mFeedIsShow2 = false;
                }

                @Override
                public void onAdReady() {
                    //精细化广告准备完成回调
                    Log.i(TAG, "feed2 onAdReady");
                    // Reapplies the stored request for slot 2 once its content is ready.
                    setFeedShow2(mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                    //精细化广告被点击广告回调
                    Log.i(TAG, "feed2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed2 onAdDismissed");
                    // Dismissal resets the flag so slot 2 stays hidden after a reload.
                    mFeedIsShow2 = false;
                }

                @Override
                public void onAdReward() {
                    //精细化广告奖励回调
                    Log.i(TAG, "feed2 onAdReward");

                }
            }, ECAdType.FEED);
            //正式版广告位ID：1000001852
            feedAd2.showAd(AdConstant.FEED_ID2);
        }


        //贴片的feed
        if (feedAd0 == null) {
            // Feed slot 0 uses the same create-show-then-gate pattern as slots 1 and 2.
            feedAd0 = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    //精细化广告展示回调
                    Log.i(TAG, "feedAd0 onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    //精细化广告失败回调
                    Log.i(TAG, "feedAd0 onAdFailed: " + error.toString());
                    // Failure resets slot 0's flag so it will not appear on a later ready event.
                    mFeedIsShow0 = false;
                }

                @Override
                public void onAdReady() {
                    //精细化广告准备完成回调
                    Log.i(TAG, "feedAd0 onAdReady");
                    // Reapplies slot 0's stored request once loading completes.
                    setFeedShow0(mFeedIsShow0);
                }

                @Override
                public void onAdClick() {
                    //精细化广告被点击广告回调
                    Log.i(TAG, "feedAd0 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feedAd0 onAdDismissed");
                    // Dismissal resets slot 0's flag so a reload does not show it again.
                    mFeedIsShow0 = false;
                }

                @Override
                public void onAdReward() {
                    //精细化广告奖励回调
                    Log.i(TAG, "feedAd0 onAdReward");

                }
            }, ECAdType.FEED);
            //正式版广告位ID：1000001850
            feedAd0.showAd(AdConstant.FEED_ID0);
        }

    }

    /**
     * 重新设置各feed广告的显示状态
     */
    private void reopenFeedAd(){
        // Pushes each stored flag back into its slot, in slot order 0, 1, 2, without reloading any
        // content.
        setFeedShow0(mFeedIsShow0);
        setFeedShow1(mFeedIsShow1);
        setFeedShow2(mFeedIsShow2);
    }

    /**
     * body页面提示展示300*250广告的接口
     */
    public static void showFeedAdForVisibility1(boolean isShow) {
        // Visibility is set before any reload, so a hide request always takes effect even though
        // it never touches the counter.
        setFeedShow1(isShow);
        //每5次请求刷新一次广告
        if (isShow) {
            // Refresh on every fifth visible request: counter 0 reloads on the first call, calls 2
            // through 5 only show the existing content, and the sixth (counter 5) reloads again.
            if (((mGameMainActivity.mFeedShowNum1 % 5) == 0)) {
                showFeedAd1();
            }
            // Incremented after the check, so the reload happens on the request that finds the
            // count at a multiple of 5, not the one after.
            mGameMainActivity.mFeedShowNum1++;
        }
    }

    /**
     * body页面提示展示视频生成feed的接口
     */
    public static void showFeedAdForVisibility2(boolean isShow) {
        // Same hide-first, refresh-every-fifth flow as showFeedAdForVisibility1, but for feed slot
        // 2 and its own counter.
        setFeedShow2(isShow);
        //每5次请求刷新一次广告
        if (isShow) {
            // With counter values 0..9, reloads happen only at 0 and 5.
            if (((mGameMainActivity.mFeedShowNum2 % 5) == 0)) {
                showFeedAd2();
            }
            mGameMainActivity.mFeedShowNum2++;
        }
    }

    //300*250广告
    public static void showFeedAd1() {
        Log.i(TAG, "展示feed广告1---->");
        // Skips silently when the slot does not exist; the show flag is untouched, so visibility
        // still follows setFeedShow1.
        if (mGameMainActivity.feedAd1 != null) {
             //正式版广告位ID：1000001827
            mGameMainActivity.feedAd1.showAd(AdConstant.FEED_ID1);//广告id和开发者后台对应
        }
    }

    //视频生成feed广告
    public static void showFeedAd2() {
        Log.i(TAG, "展示feed广告2---->");
        // Silent no-op for a missing slot, like showFeedAd1.
        if (mGameMainActivity.feedAd2 != null) {
             //正式版广告位ID：1000001852
            mGameMainActivity.feedAd2.showAd(AdConstant.FEED_ID2);//广告id和开发者后台对应
        }
    }

    //控制300*250广告是否展示
    public static void setFeedShow1(boolean isShow) {
        // The flag is stored even when the slot is null, so the request survives until onAdReady
        // applies it.
        mGameMainActivity.mFeedIsShow1 = isShow;
        if (mGameMainActivity.feedAd1 != null) {
            Log.i(TAG, "设置feed广告Visibility1：" + isShow);
            mGameMainActivity.feedAd1.setVisibility(isShow);
        }
    }

    //控制视频生成feed广告是否展示
    public static void setFeedShow2(boolean isShow) {
        // Stores slot 2's requested visibility first so a later onAdReady can reapply it.
        mGameMainActivity.mFeedIsShow2 = isShow;
        if (mGameMainActivity.feedAd2 != null) {
            Log.i(TAG, "设置feed广告Visibility2：" + isShow);
            mGameMainActivity.feedAd2.setVisibility(isShow);
        }
    }

    //加载全屏视频广告
    public static void loadFullVideoAd() {
        // Explicit reload of the full-screen video; unlike showFullVideoAd it is not throttled.
        if (mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);                    //跟平台配置的ID一致
        }
    }

    //展示全屏视频广告
    public static void showFullVideoAd() {
        // Gate state is process-wide because mFullVideoTime is static.
        long curSystemTime = System.currentTimeMillis();
        // The delta is forced to 0 on the first call so the 0 timestamp is never subtracted from
        // the current time.
        long realDeltaTime = (0 == mFullVideoTime) ? 0 : (curSystemTime - mFullVideoTime);
        boolean canShow = false;

        //首次调用或距上次展示超过3秒才展示
        if (0 == mFullVideoTime || realDeltaTime > 3000) {
            canShow = true;
        }
        if (!canShow) {
            // Rejected requests return without any callback, unlike the rewarded-video path.
            return;
        }
        // The timestamp is recorded before readiness is checked, so a request that only triggers a
        // reload still blocks retries for 3 seconds; e.g. accepted at t=10000, a retry at t=12000
        // is dropped, one at t=13001 passes.
        mFullVideoTime = curSystemTime;

        //正式版广告位ID：1000001826
        if (mGameMainActivity.fullVideoAd != null) {
            // Shows only preloaded content; otherwise it requests a load, and the video is shown
            // only on a later request once ready.
            if (mGameMainActivity.fullVideoAd.isReady()) {
                Log.i(TAG, "展示全屏视频广告...");
                //广告id跟后台保持配置
                mGameMainActivity.fullVideoAd.showAd(AdConstant.FULLVIDEO_ID);

            } else {
                Log.i(TAG, "full video ad is not ready");
                //没有准备好，也可能没有load，所以重新加载一次
                mGameMainActivity.fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
            }
        }
    }

    //加载激励广告
    public static void loadRewardVideoAd() {
        // Manual reload of the rewarded video; like loadFullVideoAd it bypasses the time gate.
        if (mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
        }
    }

    //展示激励视频广告
    public static void showRewardVideoAd() {
        // Every outcome other than an actual showAd call reports SmJsbHelper.onVideoFailed, so the
        // engine always gets a callback for a request.
        Log.i(TAG, "开始展示视频");
        long curSystemTime = System.currentTimeMillis();
        // First call yields delta 0, avoiding subtraction of the unset timestamp.
        long realDeltaTime = (0 == mRewardVideoTime) ? 0 : (curSystemTime - mRewardVideoTime);
        boolean canShow = false;

        //首次调用或距上次展示超过3秒才展示
        if (0 == mRewardVideoTime || realDeltaTime > 3000) {
            canShow = true;
        }
        if (!canShow) {
            Log.i(TAG, "视频未load...");
            //引擎加载类方法
            SmJsbHelper.onVideoFailed();
            return;
        }
        // Recorded before the readiness check, so a not-ready request also opens a new 3-second
        // window.
        mRewardVideoTime = curSystemTime;

        // If the slot is null no engine callback is sent, even though the timestamp was already
        // updated.
        if (mGameMainActivity.rewardVideoAd != null) {
            //正式版广告位ID：1000001831
            if (mGameMainActivity.rewardVideoAd.isReady()) {
                Log.i(TAG, "展示激励视频广告...");
                //广告id跟后台保持配置
                mGameMainActivity.rewardVideoAd.showAd(AdConstant.REWARDVIDEO_ID);

            } else {
                // A not-ready video triggers both a reload and an immediate onVideoFailed; the
                // reloaded video is not shown until the next accepted request.
                Log.i(TAG, "reward video ad is not ready");
                //没有准备好，也可能没有load，所以重新加载一次
                mGameMainActivity.rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
                //引擎加载类方法
                SmJsbHelper.onVideoFailed();
            }
        }
    }

    //展示插屏广告
    public static void showInterstitialAd0() {
        // Interstitials are shown on demand with no throttle or readiness check.
        if (mGameMainActivity.interstitialAd0 != null) {
            Log.i(TAG, "展示插屏0---->");
             //正式版广告位ID：1000001832
            mGameMainActivity.interstitialAd0.showAd(AdConstant.INTERSTITIAL_ID0);//广告id和开发者后台对应
        }
    }

    /**
     * Second interstitial slot, shown the same way as slot 0 with its own placement ID.
     */
    public static void showInterstitialAd1() {
        if (mGameMainActivity.interstitialAd1 != null) {
            Log.i(TAG, "展示插屏1---->");
             //正式版广告位ID：1000001851
            mGameMainActivity.interstitialAd1.showAd(AdConstant.INTERSTITIAL_ID1);//广告id和开发者后台对应
        }
    }

    //body页面提示展示banner的接口
    public static void showBannerAdForVisibility(boolean isShow) {
        // Visibility is applied first; a hide request stops here without a reload.
        setBannerShow(isShow);
        if (isShow) {
            // Unlike the feed slots, every visible banner request calls showAd, not just every
            // fifth.
            showBanner();
            mGameMainActivity.mBannerShowNum = mGameMainActivity.mBannerShowNum + 1;
        }
    }

    public static void showBanner() {
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            //正式版广告位ID：1000001828
            mGameMainActivity.bannerAd.showAd(AdConstant.BANNER_ID);
        }
    }

    public static void setBannerShow(boolean isShow) {
        // Stored even without a slot so the banner's onAdReady can apply it later.
        mGameMainActivity.mBannerIsShow = isShow;
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            mGameMainActivity.bannerAd.setVisibility(isShow);
        }
    }

    //body页面提示展示贴片feed广告的接口
    public static void showFeedAdForVisibility0(boolean isShow) {
        // Same hide-first, refresh-every-fifth flow as the other feed entry points, for slot 0.
        setFeedShow0(isShow);
        //每5次请求刷新一次广告
        if (isShow) {
            // Counter 0 reloads on the first visible request; the next reload happens when the
            // counter reaches 5.
            if (((mGameMainActivity.mFeedShowNum0 % 5) == 0)) {
                showFeedAd0();
            }
            mGameMainActivity.mFeedShowNum0 = mGameMainActivity.mFeedShowNum0 + 1;
        }
    }

    //展示贴片feed广告
    public static void showFeedAd0() {
        // No-op when slot 0 is missing.
        if (mGameMainActivity.feedAd0 != null) {
            Log.i(TAG, "展示贴片广告---->");
            //正式版广告位ID：1000001850
            mGameMainActivity.feedAd0.showAd(AdConstant.FEED_ID0);//广告id和开发者后台对应
        }
    }

    //控制贴片feed广告是否展示
    public static void setFeedShow0(boolean isShow) {
        // Stores slot 0's requested visibility so onAdReady can reapply it.
        mGameMainActivity.mFeedIsShow0 = isShow;
        if (mGameMainActivity.feedAd0 != null) {
            Log.i(TAG, "设置feed广告Visibility0：" + isShow);
            mGameMainActivity.feedAd0.setVisibility(isShow);
        }
    }

    /**
     * 使用SDK支付
     */
    public static void pay() {
        // Builds the order with a fresh time-based ID per call and a fixed pay code; success and
        // failure are only logged and cancel is ignored, so no result reaches the game.
        PayInfo payInfo = new PayInfo();
        //CP订单号
        payInfo.setCpOrderId(getOrderIdByTime());
        //计费码
        payInfo.setPayCode("test1");
        ECUnionSDK.pay(mGameMainActivity, payInfo, new IECEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "pay onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String s) {
                Log.i(TAG, "pay onFailure errMsg=" + s);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Digit width of the random suffix in order IDs; also the zero-padding width in the format
     * string.
     */
    private static final int MAX_DECIMAL_PLACES = 5;

    /**
     * 使用时间戳+随机数
     * yyyyMMddhhmmssSSS + 5位随机数
     */
    public static String getOrderIdByTime() {
        // A new formatter per call, so concurrent callers never share a SimpleDateFormat instance.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmmssSSS");//设置日期格式
        SecureRandom r = new SecureRandom();
        // Java's remainder keeps the dividend's sign, so this yields -99999..99999; e.g. nextInt()
        // of -1234567 gives -34567.
        int random = r.nextInt() % 100000;
        if (random < 0) {
            // Negating maps the range to 0..99999; no overflow is possible because the remainder
            // is at most 99999 in magnitude.
            random = -random;
        }
        // Builds the format "%s%05d", so the suffix is always five digits: random 42 becomes
        // "00042", and -34567 after negation becomes "34567".
        return String.format("%s%0" + MAX_DECIMAL_PLACES + "d", df.format(new Date()), random);
    }

    /**
     * 主动查询对账接口，调用后检查缺失订单
     */
    public static void checkMissingOrders() {
        // Asks the SDK to reconcile orders; recovered results and errors are only logged.
        ECUnionSDK.checkMissingOrders(mGameMainActivity,new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String s) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + s);
            }
        });
    }


    /**
     * 调用SDK的登录
     *
     */
    public static void login() {
        // Login runs through the static instance, which onCreate has already set.
        ECUnionSDK.login(mGameMainActivity, new IECELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                // A null user is tolerated; only a non-null user is logged and inspected.
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        String userIdText = userInfo.getUserId();
                    }
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        String userNameText = userInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                Log.i(TAG, "login onFailure errMsg=" + s);
            }
        });
    }

    //跳转特殊区域
    public static void jumpSpecialArea() {
        // Hands control to the SDK with the current activity; nothing is returned.
        ECUnionSDK.jumpSpecialArea(mGameMainActivity);
    }


    /**
     * 提交玩家信息，数据收集
     */
    public static void reportUserGameInfoData() {
        // Every field is sent with a blank value; callers cannot pass role or progress data
        // through this method.
        Map<String, String> reportData = new HashMap<String, String>();
        //角色ID
        reportData.put("roleId", "");
        //角色名称
        reportData.put("roleName", "");
        //角色等级
        reportData.put("roleLevel", "");
        //游戏区ID
        reportData.put("areaId", "");
        //游戏区名称
        reportData.put("areaName", "");
        //当前游戏到达的章节标记
        reportData.put("chapter", "");
        //角色战斗力
        reportData.put("combatValue", "");
        //以积分为单位的游戏币
        reportData.put("pointValue", "");
        // Sent synchronously with no result callback.
        ECUnionSDK.reportUserGameInfoData(mGameMainActivity, reportData);
    }

    /**
     * 统计事件的上报
     *
     * @param eventId 事件ID
     */
    public static void onEvent(String eventId) {
        // Plain event with no attributes.
        ECUnionSDK.onEvent(mGameMainActivity, eventId);
    }

    /**
     * 统计事件的上报，附带属性"ss"为"1"
     *
     * @param eventId 事件ID
     */
    public static void onEventObject(String eventId) {
        // Every event reported here carries the same single attribute, so callers cannot vary it.
        Map<String, String> map = new HashMap<>();
        map.put("ss", "1");
        ECUnionSDK.onEventObject(mGameMainActivity, eventId,map);
    }

    /**
     * 统计事件的上报
     *
     * @param eventId 事件ID
     * @param value   数值
     */
    public static void onEventValue(String eventId, int value) {
        // The attribute map passed along is always empty; only the event ID and the numeric value
        // vary.
        HashMap<String, String> map = new HashMap<String, String>();
        ECUnionSDK.onEventValue(mGameMainActivity, eventId,map,value);

    }

    /**
     * 获取当前用户的有效的订阅信息
     *
     */
    public static void querySubscriptionStatus() {
        // Results are read per entry into locals and not forwarded; failures are only logged.
        ECUnionSDK.querySubscriptionStatus(mGameMainActivity, new IECQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> list) {
                // A null list is treated like an empty one and skipped.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        EPSubscriptionInfo info = list.get(i);
                        //计费点
                        String payCode = info.getPayCode();
                        //订阅是否有效
                        boolean isValid = info.isSubsValid();
                        //订阅的购买时间
                        String purchaseTime = info.getPurchaseTime();
                        //订阅的过期时间
                        String expirationDate = info.getExpirationDate();
                    }
                }

            }

            @Override
            public void onFailure(String s) {
                Log.i(TAG, s);
            }
        });
    }

    /**
     * 查询当前用户的订阅的所有购买记录
     *
     */
    public static void querySubscriptionRecords() {
        // Same handling as querySubscriptionStatus, but over all purchase records rather than
        // active subscriptions.
        ECUnionSDK.querySubscriptionRecords(mGameMainActivity, new IECQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> list) {
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        EPSubscriptionInfo info = list.get(i);
                        //计费点
                        String payCode = info.getPayCode();
                        //订阅的购买时间
                        String purchaseTime = info.getPurchaseTime();
                        //订阅的过期时间
                        String expirationDate = info.getExpirationDate();

                    }
                }

            }

            @Override
            public void onFailure(String s) {
                Log.i(TAG, s);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down event is intercepted; all other keys and actions go to the
        // default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.i(TAG, "调用退出接口---->");
            // The SDK decides whether to exit; the activity itself never finishes on back unless
            // onQuit fires.
            ECUnionSDK.quit(this, new IECQuitResultListener() {
                @Override
                public void onQuit() {
                    // Finishing, then killing the process, then System.exit ends the app outright
                    // instead of leaving the process cached.
                    GameMainActivity.this.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }

                @Override
                public void onCancel() {
                    //什么都不用处理
                }
            });
            // Consuming the event keeps the default back handling from closing the activity while
            // the quit dialog is up or after it is cancelled.
            return true;
        }
        // Everything that is not a back key press takes the normal path.
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onStart() {
        // Super runs first, then the SDK, then each ad slot; the slots are null-checked in case
        // initAd did not create them.
        super.onStart();
        ECUnionSDK.onStart(this);

        //广告相关
        if (bannerAd != null) {
            bannerAd.onStart();
        }
        if (interstitialAd0 != null) {
            interstitialAd0.onStart();
        }
        if (interstitialAd1 != null) {
            interstitialAd1.onStart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStart();
        }
        if (feedAd1 != null) {
            feedAd1.onStart();
        }
        if (feedAd2 != null) {
            feedAd2.onStart();
        }
        if (feedAd0 != null) {
            feedAd0.onStart();
        }
    }

    /**
     * Same order as onStart: framework, SDK, then every existing slot.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        ECUnionSDK.onRestart(this);

        //广告相关
        if (bannerAd != null) {
            bannerAd.onRestart();
        }
        if (interstitialAd0 != null) {
            interstitialAd0.onRestart();
        }
        if (interstitialAd1 != null) {
            interstitialAd1.onRestart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onRestart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onRestart();
        }
        if (feedAd1 != null) {
            feedAd1.onRestart();
        }
        if (feedAd2 != null) {
            feedAd2.onRestart();
        }
        if (feedAd0 != null) {
            feedAd0.onRestart();
        }
    }

    /**
     * Resume is forwarded in the same order to the SDK and all eight slots.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ECUnionSDK.onResume(this);

        //广告相关
        if (bannerAd != null) {
            bannerAd.onResume();
        }
        if (interstitialAd0 != null) {
            interstitialAd0.onResume();
        }
        if (interstitialAd1 != null) {
            interstitialAd1.onResume();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onResume();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onResume();
        }
        if (feedAd1 != null) {
            feedAd1.onResume();
        }
        if (feedAd2 != null) {
            feedAd2.onResume();
        }
        if (feedAd0 != null) {
            feedAd0.onResume();
        }
    }

    /**
     * Pause is forwarded after super to the SDK and every existing slot.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ECUnionSDK.onPause(this);

        //广告相关
        if (bannerAd != null) {
            bannerAd.onPause();
        }
        if (interstitialAd0 != null) {
            interstitialAd0.onPause();
        }
        if (interstitialAd1 != null) {
            interstitialAd1.onPause();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onPause();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onPause();
        }
        if (feedAd1 != null) {
            feedAd1.onPause();
        }
        if (feedAd2 != null) {
            feedAd2.onPause();
        }
        if (feedAd0 != null) {
            feedAd0.onPause();
        }
    }

    /**
     * Stop is forwarded after super to the SDK and every existing slot.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ECUnionSDK.onStop(this);

        //广告相关
        if (bannerAd != null) {
            bannerAd.onStop();
        }
        if (interstitialAd0 != null) {
            interstitialAd0.onStop();
        }
        if (interstitialAd1 != null) {
            interstitialAd1.onStop();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStop();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStop();
        }
        if (feedAd1 != null) {
            feedAd1.onStop();
        }
        if (feedAd2 != null) {
            feedAd2.onStop();
        }
        if (feedAd0 != null) {
            feedAd0.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Unlike the other callbacks, the SDK and slots are torn down before super.onDestroy,
        // while the activity is still intact.
        ECUnionSDK.onDestroy(this);

        //广告相关
        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
        if (interstitialAd0 != null) {
            interstitialAd0.onDestroy();
        }
        if (interstitialAd1 != null) {
            interstitialAd1.onDestroy();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onDestroy();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
        }
        if (feedAd1 != null) {
            feedAd1.onDestroy();
        }
        if (feedAd2 != null) {
            feedAd2.onDestroy();
        }
        if (feedAd0 != null) {
            feedAd0.onDestroy();
        }
        // Called last, after every slot has been destroyed.
        super.onDestroy();
    }

    /**
     * The new intent is passed to the SDK and to each slot after the framework handles it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ECUnionSDK.onNewIntent(this, intent);

        //广告相关
        if (bannerAd != null) {
            bannerAd.onNewIntent(intent);
        }
        if (interstitialAd0 != null) {
            interstitialAd0.onNewIntent(intent);
        }
        if (interstitialAd1 != null) {
            interstitialAd1.onNewIntent(intent);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onNewIntent(intent);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onNewIntent(intent);
        }
        if (feedAd1 != null) {
            feedAd1.onNewIntent(intent);
        }
        if (feedAd2 != null) {
            feedAd2.onNewIntent(intent);
        }
        if (feedAd0 != null) {
            feedAd0.onNewIntent(intent);
        }
    }

    /**
     * Only the ad slots receive the save call here; the SDK is not notified.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //广告相关
        if (bannerAd != null) {
            bannerAd.onSaveInstanceState(outState);
        }
        if (interstitialAd0 != null) {
            interstitialAd0.onSaveInstanceState(outState);
        }
        if (interstitialAd1 != null) {
            interstitialAd1.onSaveInstanceState(outState);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onSaveInstanceState(outState);
        }
        if (feedAd1 != null) {
            feedAd1.onSaveInstanceState(outState);
        }
        if (feedAd2 != null) {
            feedAd2.onSaveInstanceState(outState);
        }
        if (feedAd0 != null) {
            feedAd0.onSaveInstanceState(outState);
        }
    }

    /**
     * Configuration changes go to the SDK and to every existing slot.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ECUnionSDK.onConfigurationChanged(this, newConfig);

        //广告相关
        if (bannerAd != null) {
            bannerAd.onConfigurationChanged(newConfig);
        }
        if (interstitialAd0 != null) {
            interstitialAd0.onConfigurationChanged(newConfig);
        }
        if (interstitialAd1 != null) {
            interstitialAd1.onConfigurationChanged(newConfig);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }
        if (feedAd1 != null) {
            feedAd1.onConfigurationChanged(newConfig);
        }
        if (feedAd2 != null) {
            feedAd2.onConfigurationChanged(newConfig);
        }
        if (feedAd0 != null) {
            feedAd0.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Results are forwarded only to the SDK, not to the ad slots.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ECUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Permission results go only to the SDK, after the framework's own handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ECUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 从Application 配置文件中获取信息
     */
    public static String getMetaDataFromApplication(final Context context,
                                                    final String name, final String defaultValue) {
        // Result stays at this initial empty value when the context is null, the name is empty,
        // the metadata bundle is absent or the lookup throws.
        String resultData = "";
        // Both guards must pass before the package manager is queried; otherwise defaultValue is
        // not used.
        if (context != null && !TextUtils.isEmpty(name)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null) {
                        if (applicationInfo.metaData != null) {
                            Object metaObj = applicationInfo.metaData.get(name);
                            // Falls back to defaultValue when the key is missing or holds an empty
                            // String; non-String values are converted, e.g. an Integer 3 becomes
                            // "3".
                            if (metaObj != null && (!(metaObj instanceof String) || !((String) metaObj).isEmpty())) {
                                resultData = String.valueOf(metaObj);
                            } else {
                                //不存在或为空就使用默认的
                                resultData = defaultValue;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, such as the package not being found, is only logged, and the result
                // stays at its initial value.
                e.printStackTrace();
            }

        }
        // The defaultValue is returned only when the metadata bundle exists but lacks a usable
        // entry for the name.
        return resultData;
    }
}

package com.obnelor.union.eclassunionsdk;

/**
 * Ad slot IDs passed to the ad SDK; any change must match the slots configured on the ad
 * platform.
 */
public class AdConstant {
    public static final String FULLVIDEO_ID = "1000001826";
    public static final String SPLASH_ID = "1000001829";
    public static final String FEED_ID1 = "1000001827";


    public static final String REWARDVIDEO_ID = "1000001831";
    public static final String BANNER_ID = "1000001828";
    public static final String INTERSTITIAL_ID0 = "1000001832";
    public static final String FEED_ID0 = "1000001850";
    public static final String INTERSTITIAL_ID1 = "1000001851";
    public static final String FEED_ID2 = "1000001852";



}

/*
 * Ad modes stored as the ad choice; REMOVE_ADS makes isAdFree return true.
 */
package app.ui;

public enum AdType {
    BANNER,
    INTERSTITIAL,
    INTERSTITIAL_WITH_AUDIO,
    REWARDED_VIDEO,
    REWARDED_VIDEO_ALWAYS_SHOW,
    REMOVE_ADS,
}

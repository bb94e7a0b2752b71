// Stands in for AdMob's legacy RewardedVideoAd: a plain stand-in; nothing ever loads, so it never shows
// and never calls its listener (only a test calls a screen's listener).
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    public void loadAd(String adUnitId, AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

// Stands in for AdMob's legacy RewardItem: a plain stand-in (the code reads nothing from it).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}

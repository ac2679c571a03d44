/* Stand-in for the Google Mobile Ads SDK's reward (the ad service is not rebuilt here). */
package com.google.android.gms.ads.reward;

public class RewardItem {
}

// Stand-in for the HB ad SDK's listener of an ad's events.
package com.hbsdk.ad;

public interface IHbAdListener {
    void onAdFailed(HbAdError error);

    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}

// Stand-in for the HB ad SDK's ad: no ad service here. A load fills the slot at once (or fails
// while noFill is set); a shown interstitial closes at once, a shown video plays to its end and
// closes; a banner, in-feed or feed ad stays and can be shown or hidden. Each step is logged.
package com.hb.api;

import android.app.Activity;
import android.util.Log;

import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

public class HbAd {
    /** Makes every load fail; only tests set it. */
    public static boolean noFill;

    private final IHbAdListener listener;
    private final HbAdType type;
    private String code = "";
    private boolean ready;

    public HbAd(Activity activity, IHbAdListener listener, HbAdType type) {
        this.listener = listener;
        this.type = type;
    }

    private void log(String event) {
        Log.i("HbAd", type + " " + code + " " + event);
    }

    public void loadAd(String code) {
        this.code = code;
        log("load");
        if (noFill) {
            listener.onAdFailed(new HbAdError(-1, "no fill for " + code));
            return;
        }
        ready = true;
        listener.onAdReady();
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String code) {
        if (!ready) {
            loadAd(code);
            if (!ready) {
                return;
            }
        }
        this.code = code;
        log("show");
        listener.onAdShow();
        if (type == HbAdType.INTERSTIAL || type == HbAdType.VIDEO) {
            ready = false;
            if (type == HbAdType.VIDEO) {
                log("reward");
                listener.onAdReward();
            }
            log("dismiss");
            listener.onAdDismissed();
        }
    }

    public void setVisibility(boolean visible) {
        log(visible ? "visible" : "hidden");
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestory() {
        log("onDestory");
    }
}

// Stand-in for Google Mobile Ads' com.google.android.gms.ads.InterstitialAd. A load completes 1000 ms
// later on the main looper; show() of a loaded ad reports opened then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String adUnitId;
    public AdListener listener;
    public boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the request and never calls onAdFailedToLoad, whereas the SDK's load can fail.
     */
    public void loadAd(AdRequest request) {
        handler.postDelayed(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }, 1000);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdListener shown = listener;
        handler.post(() -> {
            if (shown != null) {
                shown.onAdOpened();
                shown.onAdClosed();
            }
        });
    }
}

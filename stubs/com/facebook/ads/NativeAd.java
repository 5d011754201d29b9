// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.NativeAd: a load completes 1000 ms
// later on the main looper; the ad's texts are placeholders.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    public final Context context;
    public final String placementId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public NativeAdListener listener;
    public boolean loaded;
    public String advertiserName = "Sample Advertiser";
    public String bodyText = "Sample ad text.";
    public String socialContext = "Sample social context";
    public String callToAction = "Install Now";
    public String sponsoredTranslation = "Sponsored";
    public View registeredView;
    public List<View> clickableViews;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never calls onError, unlike the SDK, whose load can fail.
     */
    public void loadAd() {
        handler.postDelayed(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        }, 1000);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void unregisterView() {
        registeredView = null;
        clickableViews = null;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdBodyText() {
        return bodyText;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public boolean hasCallToAction() {
        return callToAction != null;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public String getSponsoredTranslation() {
        return sponsoredTranslation;
    }

    /**
     * Only stores the views; the SDK also attaches click handling and impression logging to them,
     * so onAdClicked and onLoggingImpression never fire here.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        this.registeredView = view;
        this.clickableViews = clickableViews;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        unregisterView();
    }
}

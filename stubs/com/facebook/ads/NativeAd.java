// Stand-in for the Facebook Audience Network SDK, which no registry serves here: no ad service is reached.
// loadAd answers no fill through onError, unless a test's own call has set testAd to an ad's texts
// (advertiser name, body, social context, sponsored label, call to action): then onAdLoaded.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    public static String[] testAd;

    private final String[] texts = testAd;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public class LoadAdConfig {
        public LoadAdConfig withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    /**
     * Answers synchronously; the SDK loads over the network and reports later.
     */
    public void loadAd(LoadAdConfig config) {
        if (texts == null) {
            listener.onError(this, new AdError());
        } else {
            listener.onAdLoaded(this);
        }
    }

    /** Drops the listener: a destroyed ad reports nothing more. */
    public void destroy() {
        listener = null;
    }

    @Override
    public boolean isAdInvalidated() {
        return false;
    }

    public String getAdvertiserName() { return texts[0]; }

    public String getAdBodyText() { return texts[1]; }

    public String getAdSocialContext() { return texts[2]; }

    public String getSponsoredTranslation() { return texts[3]; }

    public String getAdCallToAction() { return texts[4]; }

    public boolean hasCallToAction() { return texts[4] != null && !texts[4].isEmpty(); }

    /** Each clickable view reports its taps through onAdClicked. */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        // Only click listeners here; the SDK also logs impressions.
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAd.this);
                }
            });
        }
    }
}

// Stand-in for the Facebook Audience Network SDK, which no registry serves here: no ad service is reached.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }

    public void setIconColor(int color) {
        setBackgroundColor(color);
    }
}

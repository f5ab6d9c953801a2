// Stand-in for the Facebook Audience Network SDK, which no registry serves here: no ad service is reached.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        // A plain text label here; the SDK's view shows the AdChoices icon.
        setText("Ad");
        setBackgroundColor(0xFF757575);
    }

    public void setIconColor(int color) {
        setTextColor(color);
    }
}

/*
 * Copies the ad settings and the promo icon and link lists from resources into static fields, then
 * starts the watch screen and finishes itself. MixBannerAdsCall reads those statics, so they hold
 * values only after this onCreate has run in the process. Before that, CheckAds is null, the
 * contains check fails, and the banner call returns at once.
 */
package com.torranix.kawaivideostatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.torranix.WatchVideos.Watch_Videos_Activity;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class SplashLaunchActivity extends Activity {

    public static String CheckAds, AdMob_NativeAdvance, FB_Native;
    public static boolean CheckFBAdMobNative;
    public static List<String> AppIconList, AppLinkList, WebAppIconList, WebAppLinkList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources res = getResources();
        CheckAds = res.getString(R.string.check_ads);
        CheckFBAdMobNative = res.getBoolean(R.bool.check_fb_admob_native);
        AdMob_NativeAdvance = res.getString(R.string.admob_native_advance);
        FB_Native = res.getString(R.string.fb_native);
        AppIconList = Arrays.asList(res.getStringArray(R.array.app_icon_list));
        AppLinkList = Arrays.asList(res.getStringArray(R.array.app_link_list));
        WebAppIconList = Arrays.asList(res.getStringArray(R.array.web_app_icon_list));
        WebAppLinkList = Arrays.asList(res.getStringArray(R.array.web_app_link_list));
        startActivity(new Intent(this, Watch_Videos_Activity.class));
        // Finishing right after starting the watch screen means Back from the watch screen does
        // not return here.
        finish();
    }

    /**
     * Shows a house banner: a random promo icon by the same settings, lists and index range as the
     * adapter's ad rows; a tap opens its link.
     */
    public static void MixBannerAdsCall(final Context context, RelativeLayout btm, RelativeLayout ads2, ImageView bannerads) {
        if (!Arrays.asList("admob", "fb", "web").contains(CheckAds)) {
            return;
        }
        // Web promos are used only when the mode is "web" and both native ad ids are null or
        // empty. The modes "admob" and "fb", and "web" with an id set, all use the store app
        // lists.
        final boolean web = CheckAds.equals("web") && TextUtils.isEmpty(AdMob_NativeAdvance) && TextUtils.isEmpty(FB_Native);
        // Gives an index from 5 to 9, so each list needs at least ten entries. The listener
        // captures the same index, so a tap opens the link paired with the icon shown.
        final int random = new Random().nextInt(5) + 5;
        Glide.with(context).load("http://promo.example/images/subcategory/" + (web ? WebAppIconList : AppIconList).get(random)).into(bannerads);
        btm.setVisibility(View.VISIBLE);
        ads2.setVisibility(View.VISIBLE);
        bannerads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(web ? WebAppLinkList.get(random)
                        : "https://play.google.com/store/apps/details?id=" + AppLinkList.get(random))));
            }
        });
    }
}

/*
 * Launches the app through its splash screen, then checks what the ad row at position 2 and a
 * video row's banner show in each ad mode. Modes are switched by setting CheckAds after launch,
 * because the splash onCreate reloads it from resources. NativeAd.testAd decides whether the
 * Facebook native ad loads, and it is cleared after each test so later tests see no fill.
 */
package com.torranix.WatchVideos;

import static com.torranix.WatchVideos.WatchVideosTest.launch;
import static com.torranix.WatchVideos.WatchVideosTest.list;
import static com.torranix.WatchVideos.WatchVideosTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.torranix.WatchVideos.Watch_Videos_Adapter.CustomViewHolder;
import com.torranix.kawaivideostatus.R;
import com.torranix.kawaivideostatus.SplashLaunchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AdRowsTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=com.example.app";

    @After
    public void noAd() {
        NativeAd.testAd = null;
    }

    /** The image shows a promo icon of entry 5 to 9 of a list, and a tap opens the same entry's link. */
    static void assertPromo(Watch_Videos_Activity screen, ImageView image, String icon, String link) {
        assertEquals(View.VISIBLE, image.getVisibility());
        // Finds the file name in the string form of the request Glide stored on the view: with
        // icon "app", a name ending in "app7.png" gives entry 7.
        Matcher request = Pattern.compile("/" + icon + "(\\d+)\\.png").matcher(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString());
        assertTrue(request.find());
        int entry = Integer.parseInt(request.group(1));
        assertTrue(entry >= 6 && entry <= 10);
        image.performClick();
        // The link must end in the same number, which shows the icon and the link came from one
        // draw.
        assertEquals(link + entry, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    static void assertPromoRow(Watch_Videos_Activity screen, CustomViewHolder ad, String icon, String link) {
        assertPromo(screen, ad.image, icon, link);
        assertEquals(View.GONE, ad.shimmerFrameLayout.getVisibility());
        assertEquals(View.GONE, ad.NativeAdContainer.getVisibility());
    }

    @Test
    public void admobShowsAStorePromo() {
        Watch_Videos_Activity screen = launch();
        // The resources set the "admob" mode, which gives the store app promo.
        assertPromoRow(screen, row(screen, 2), "app", STORE);
    }

    @Test
    public void webWithoutIdsShowsAWebPromo() {
        Watch_Videos_Activity screen = launch();
        SplashLaunchActivity.CheckAds = "web";
        // Expects the web lists, which MixBannerAdsCall picks only when both native ad ids are
        // empty.
        assertPromoRow(screen, row(screen, 2), "web", "https://promo.example/web");
    }

    @Test
    public void facebookWithNoFillFallsBackToTheStorePromo() {
        Watch_Videos_Activity screen = launch();
        SplashLaunchActivity.CheckAds = "fb";
        // With testAd null, loadAd reports an error and the row falls back to the store promo.
        assertPromoRow(screen, row(screen, 2), "app", STORE);
    }

    @Test
    public void facebookAdShowsItsTexts() {
        Watch_Videos_Activity screen = launch();
        SplashLaunchActivity.CheckAds = "fb";
        // This is set before the row is bound, because NativeAd copies testAd when it is
        // constructed. The texts are, in order, advertiser name, body, social context, sponsored
        // label and call to action.
        NativeAd.testAd = new String[]{"Title", "Body", "Social", "Sponsored", "Install now"};
        CustomViewHolder ad = row(screen, 2);
        assertEquals(View.VISIBLE, ad.adLayout.getVisibility());
        assertEquals("Title Body Social Sponsored Install now", ad.tvAdTitle.getText() + " " + ad.tvAdBody.getText() + " "
                + ad.tvAdSocialContext.getText() + " " + ad.tvAdSponsoredLabel.getText() + " " + ad.btnAdCallToAction.getText());
        // Checks that the ad choices view is added and that registerViewForInteraction gave each
        // clickable view a listener.
        assertTrue(ad.adChoicesContainer.getChildAt(0) instanceof AdOptionsView);
        assertTrue(ad.ivAdIcon.hasOnClickListeners() && ad.mvAdMedia.hasOnClickListeners() && ad.btnAdCallToAction.hasOnClickListeners());
    }

    @Test
    public void adRowShowsOnTheHolderBeingBound() {
        Watch_Videos_Activity screen = launch();
        Watch_Videos_Adapter adapter = (Watch_Videos_Adapter) list(screen).getAdapter();
        // Builds two holders of the ad view type and binds only the first, so the promo must land
        // on it while the second image stays hidden.
        CustomViewHolder first = adapter.createViewHolder(list(screen), 2);
        CustomViewHolder second = adapter.createViewHolder(list(screen), 2);
        adapter.bindViewHolder(first, 2);
        assertPromoRow(screen, first, "app", STORE);
        assertEquals(View.GONE, second.image.getVisibility());
    }

    @Test
    public void videoRowShowsABannerPromo() {
        Watch_Videos_Activity screen = launch();
        View video = row(screen, 0).itemView;
        // These ids match the views MixBannerAdsCall makes visible and loads the icon into.
        assertEquals(View.VISIBLE, video.findViewById(R.id.btm10).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.ads2).getVisibility());
        assertPromo(screen, video.findViewById(R.id.bannerads), "app", STORE);
    }
}

/*
 * Exercises the watch screen as the app launches it. launch follows the launcher intent through
 * the splash screen, and list finds the RecyclerView that is the screen's only content. row
 * scrolls to a position and lets the main looper run so that row's holder is laid out and bound.
 * AdRowsTest shares these helpers. The tests cover the bundled data, playback, sharing, likes and
 * favourites.
 */
package com.torranix.WatchVideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.favorite.DatabaseHandler;
import com.example.favorite.Pojo;
import com.example.item.ItemLatest;
import com.torranix.WatchVideos.Watch_Videos_Adapter.CustomViewHolder;
import com.torranix.kawaivideostatus.R;
import com.torranix.kawaivideostatus.SplashLaunchActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WatchVideosTest {

    /** Starts the app from its launcher intent and follows it to the watch screen. */
    static Watch_Videos_Activity launch() {
        // Resolves the launcher activity the manifest declares for the package, which must be the
        // splash screen.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.torranix.kawaivideostatus");
        assertEquals(SplashLaunchActivity.class.getName(), launcher.getComponent().getClassName());
        SplashLaunchActivity splash = Robolectric.buildActivity(SplashLaunchActivity.class, launcher).setup().get();
        // The splash must have finished and started the watch screen, and that started intent is
        // the one the watch screen is built with.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Watch_Videos_Activity.class.getName(), next.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so the list is set and
        // laid out.
        return Robolectric.buildActivity(Watch_Videos_Activity.class, next).setup().get();
    }

    static RecyclerView list(Watch_Videos_Activity screen) {
        return (RecyclerView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The holder the screen's RecyclerView binds for a position, scrolled into view. */
    static CustomViewHolder row(Watch_Videos_Activity screen, int position) {
        list(screen).scrollToPosition(position);
        // Runs pending main-thread work so the scroll lays out and binds the holder.
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return (CustomViewHolder) list(screen).findViewHolderForAdapterPosition(position);
    }

    static int drawable(ImageView view) {
        // Gives the resource id the drawable was created from, so icons can be compared against
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launchLoadsTheSettingsAndShowsTheBundledVideos() {
        Watch_Videos_Activity screen = launch();
        assertEquals("admob", SplashLaunchActivity.CheckAds);
        // Ten entries cover the highest promo index, 9.
        assertEquals(10, SplashLaunchActivity.AppIconList.size());
        assertEquals(10, SplashLaunchActivity.WebAppLinkList.size());
        assertEquals(5, list(screen).getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            CustomViewHolder row = row(screen, i);
            // A row with a null desc_txt is printed as the ad row.
            System.out.println(i + ": " + (row.desc_txt == null ? "ad row" : row.desc_txt.getText() + ", " + row.like_txt.getText() + " likes"));
        }
        // Position 2 is the ad row, of view type 2.
        assertEquals(2, list(screen).getAdapter().getItemViewType(2));
    }

    @Test
    public void videoRowShowsNameLikesAndStoredFavourite() {
        Watch_Videos_Activity screen = launch();
        CustomViewHolder first = row(screen, 0);
        assertEquals("Sunset dance", first.desc_txt.getText().toString());
        assertEquals("41", first.like_txt.getText().toString());
        assertEquals(R.drawable.fav_off, drawable(first.fav_image));
        // The favourite is stored after row 0 is bound and before row 1 is bound, so the filled
        // icon on row 1 shows the database is read at bind time.
        new DatabaseHandler(screen).AddtoFavorite(new Pojo("2", "", "", "", "", "", "", "2", "", "", "", ""));
        assertEquals(R.drawable.fav_on, drawable(row(screen, 1).fav_image));
    }

    @Test
    public void rowTapPlaysItsVideoInItsPlayerView() {
        Watch_Videos_Activity screen = launch();
        CustomViewHolder first = row(screen, 0);
        first.itemView.performClick();
        // A tap on the whole row is neither share nor like, so the activity moves the shared
        // player into that row's PlayerView.
        assertSame(screen.player, first.playerview.getPlayer());
        assertEquals("https://videos.example/1.mp4", screen.player.getCurrentMediaItem().localConfiguration.uri.toString());
        row(screen, 1).itemView.performClick();
        // Moving the player to the second row clears it from the first row's view.
        assertNull(first.playerview.getPlayer());
        assertEquals("https://videos.example/2.mp4", screen.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void shareOpensAChooserWithTheVideoUrl() {
        Watch_Videos_Activity screen = launch();
        row(screen, 0).shared_layout.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent, which carries the video link as its text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://videos.example/1.mp4", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void likeTellsTheListenerDisablesTheButtonAndCountsOneMore() throws Exception {
        Watch_Videos_Activity screen = launch();
        ArrayList<View> told = new ArrayList<>();
        // A fresh adapter with two items, and a listener that records each clicked view, replaces
        // the screen's adapter.
        Watch_Videos_Adapter adapter = new Watch_Videos_Adapter(screen, new ArrayList<>(Arrays.asList(
                new ItemLatest(new JSONObject("{\"id\": \"1\", \"likes\": \"41\"}")),
                new ItemLatest(new JSONObject("{\"id\": \"2\", \"likes\": \"7\"}")))),
                (position, item, view) -> told.add(view));
        list(screen).setAdapter(adapter);
        CustomViewHolder first = row(screen, 0);
        first.like_layout.performClick();
        assertEquals(Arrays.asList((View) first.like_layout), told);
        assertFalse(first.like_layout.isEnabled());
        // The tapped row shows 41 + 1 = 42 and disables its like button.
        assertEquals("42", first.like_txt.getText().toString());
        // Rebinding the same holder to the other item re-enables the button and shows that item's
        // 7, so a row's like state does not carry over to the next item.
        adapter.bindViewHolder(first, 1);
        assertTrue(first.like_layout.isEnabled());
        assertEquals("7", first.like_txt.getText().toString());
    }

    @Test
    public void favouriteTapAddsThenRemoves() {
        Watch_Videos_Activity screen = launch();
        CustomViewHolder first = row(screen, 0);
        DatabaseHandler db = new DatabaseHandler(screen);
        first.fav_layout.performClick();
        assertTrue(db.isFav("1"));
        // The first tap stores row 0 under id "1", shows a toast and fills the icon, and the
        // second tap undoes all three.
        assertEquals(screen.getString(R.string.add_favorite_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav_on, drawable(first.fav_image));
        first.fav_layout.performClick();
        assertFalse(db.isFav("1"));
        assertEquals(screen.getString(R.string.remove_favorite_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav_off, drawable(first.fav_image));
    }
}

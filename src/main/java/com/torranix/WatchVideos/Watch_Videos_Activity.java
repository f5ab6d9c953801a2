/*
 * Loads the bundled video list from a raw JSON resource and shows it in a RecyclerView that fills
 * the screen. Row taps are routed by view id: share sends the video link through a chooser, a like
 * tap does nothing here, and any other tap plays that row's video. One ExoPlayer is built in
 * onCreate and shared by all rows, and it is moved between their PlayerViews. The playerView field
 * remembers which view holds the player, and onDestroy releases it.
 */
package com.torranix.WatchVideos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.item.ItemLatest;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.torranix.kawaivideostatus.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Scanner;

/** The watch screen: the bundled videos, one a screen, played in the tapped row. */
public class Watch_Videos_Activity extends Activity {

    ExoPlayer player;
    PlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ItemLatest> dataList = new ArrayList<>();
        try {
            // The "\\A" delimiter matches only the start of input, so next() returns the whole
            // resource as one string.
            JSONArray videos = new JSONArray(new Scanner(getResources().openRawResource(R.raw.videos)).useDelimiter("\\A").next());
            for (int i = 0; i < videos.length(); i++) {
                dataList.add(new ItemLatest(videos.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // A parse failure keeps the entries added so far, and the list stays empty if the
            // array itself is malformed.
            e.printStackTrace();
        }
        player = new ExoPlayer.Builder(this).build();
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new Watch_Videos_Adapter(this, dataList, new Watch_Videos_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ItemLatest item, View view) {
                if (view.getId() == R.id.shared_layout) {
                    Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, item.getVideoUrl());
                    startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
                } else if (view.getId() != R.id.like_layout) {
                    PlayerView tapped = view.findViewById(R.id.playerview);
                    // Detaches the player from the previously tapped view, which is null on the
                    // first tap, and attaches it to this row's view.
                    PlayerView.switchTargetView(player, playerView, tapped);
                    playerView = tapped;
                    player.setMediaItem(MediaItem.fromUri(item.getVideoUrl()));
                    player.prepare();
                    player.play();
                }
            }
        }));
        setContentView(recyclerView);
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}

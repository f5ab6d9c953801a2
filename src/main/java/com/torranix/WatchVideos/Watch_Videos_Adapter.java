/*
 * Shows a vertical list that mixes video entries with native ad slots, each row sized to fill the
 * RecyclerView. getItemViewType reads isAd() on each ItemLatest to choose the row layout, and
 * onBindViewHolder either fills a video row or picks an ad source from static flags on
 * SplashLaunchActivity. Video rows send taps to the caller's OnItemClickListener, keep favourites
 * in a local DatabaseHandler, and post a like to a server on a background AsyncTask. Ad rows load
 * a native ad from the ad SDK, or show a randomly chosen promo image that opens a store or web
 * link.
 */
package com.torranix.WatchVideos;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.favorite.DatabaseHandler;
import com.example.favorite.Pojo;
import com.example.item.ItemLatest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.torranix.kawaivideostatus.R;
import com.torranix.kawaivideostatus.SplashLaunchActivity;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Watch_Videos_Adapter extends RecyclerView.Adapter<Watch_Videos_Adapter.CustomViewHolder> {

    public Context context;
    private ArrayList<ItemLatest> dataList;
    private OnItemClickListener listener;
    private View globalView;
    /**
     * Favourites store shared by every row; onBindViewHolder reads it to pick the heart icon, and
     * the holder's toggle writes to it.
     */
    public DatabaseHandler db;
    private String id;
    /**
     * Scratch fields that addToFav overwrites just before each insert, so they always hold the
     * most recently favourited item.
     */
    public String videoname,videoduration,videoimageurl,videocatname,videotype,videoview,video_pid,likes,videourl,filename,imagename;
    private int counter = 0;

    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeBannerAdContainer;
    private LinearLayout adView;


    /**
     * The list is held by reference, not copied, so the caller must call the notify methods after
     * changing it.
     */
    public Watch_Videos_Adapter(Context context, ArrayList<ItemLatest> datalist, OnItemClickListener listener) {
        this.context = context;
        this.dataList = datalist;
        this.listener = listener;
        db = new DatabaseHandler(context);
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, ItemLatest item, View view);
    }

    /**
     * The view type comes from getItemViewType: 1 inflates the video layout, and any other value
     * inflates the ad layout. Both use MATCH_PARENT in each direction, so every row takes the
     * RecyclerView's full size.
     */
    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int i)
    {
        if(i==1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_layout, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            return new CustomViewHolder(view,1);
        }
        else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_unit2, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            return new CustomViewHolder(view,2);
        }

    }
    @Override
    public int getItemViewType(int position) {
        // Ad entries live in the same list as videos and are marked by isAd(), so adapter
        // positions map straight to list indexes with no offset.
        return (dataList.get(position).isAd()) ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        return (null != dataList ? dataList.size() : 0);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        // Video rows call bind with type 1, which wires the like, favourite and share buttons. The
        // holder's ad-only fields are null here, so the two branches must not be swapped.
        if(getItemViewType(position)==1) {

            final ItemLatest data = dataList.get(position);


            // Any exception is printed and dropped, so a failure partway through leaves the row
            // only partly filled.
            try {
                holder.bind(position, data, listener,1);
                holder.desc_txt.setText(data.getVideoName());

                // The heart icon is reset on every bind because recycled holders keep the drawable
                // from their previous item.
                if (db.isFav(data.getId())) {
                    holder.fav_image.setImageDrawable(context.getResources().getDrawable(R.drawable.fav_on));
                } else {
                    holder.fav_image.setImageDrawable(context.getResources().getDrawable(R.drawable.fav_off));
                }

                holder.like_txt.setText(data.getLikeCount());

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else{
            try {

                // Ad source comes from CheckAds. "fb" uses the promo image path when
                // CheckFBAdMobNative is set, and the native SDK otherwise. "admob" always uses the
                // promo path. "web" prefers a non-empty AdMob id, then a non-empty FB id, then the
                // web promo list. Any other value leaves the row unbound, so a recycled holder
                // keeps its old content.
                if (SplashLaunchActivity.CheckAds.equals("fb")) {
                    if (SplashLaunchActivity.CheckFBAdMobNative) {
                        CallAdMobNativeAds(holder);

                    } else {
                        CallFbNativeAds(holder,position);
                    }
                } else if(SplashLaunchActivity.CheckAds.equals("admob")){

                    CallAdMobNativeAds(holder);

                }else if(SplashLaunchActivity.CheckAds.equals("web")){

                    if(!TextUtils.isEmpty(SplashLaunchActivity.AdMob_NativeAdvance)){
                        CallAdMobNativeAds(holder);

                    }else if(!TextUtils.isEmpty(SplashLaunchActivity.FB_Native)){

                        CallFbNativeAds(holder,position);

                    }else {
                        CallWebNativeAds(holder);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Loads a promo icon in place of the native ad container and stops the shimmer placeholder.
     * The same random index is used for the image and for the click link, so the link always
     * matches the picture shown.
     */
    private void CallAdMobNativeAds(CustomViewHolder holder) {

        try {
            Random rand = new Random();
            // nextInt(5) returns 0 to 4, so the index is 5 to 9. For example, a draw of 2 picks
            // entry 7 of both AppIconList and AppLinkList. Both lists therefore need at least ten
            // entries.
            int random = rand.nextInt(5) + 5;

            Glide.with(context).load("http://promo.example/images/subcategory/" + SplashLaunchActivity.AppIconList.get(random)).into(holder.image);
            holder.NativeAdContainer.setVisibility(View.GONE);
            holder.shimmerFrameLayout.stopShimmerAnimation();
            holder.shimmerFrameLayout.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=" + SplashLaunchActivity.AppLinkList.get(random)));
                    context.startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Works like CallAdMobNativeAds but reads WebAppIconList and WebAppLinkList. Here the link
     * entry is used as a complete URI, not as a store id.
     */
    private void CallWebNativeAds(CustomViewHolder holder) {
        try {

            Random rand = new Random();
            int random = rand.nextInt(5) + 5;

            // The random index is again 5 to 9, so both web lists need at least ten entries.
            Glide.with(context).load("http://promo.example/images/subcategory/" + SplashLaunchActivity.WebAppIconList.get(random)).into(holder.image);
            holder.NativeAdContainer.setVisibility(View.GONE);
            holder.shimmerFrameLayout.stopShimmerAnimation();
            holder.shimmerFrameLayout.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(SplashLaunchActivity.WebAppLinkList.get(random)));
                    context.startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Requests a native ad for this holder and fills the ad views when it arrives. If the request
     * fails, the row falls back to the promo image.
     */
    private void CallFbNativeAds(CustomViewHolder holder,int position) {

        // A recycled holder may still own an ad from an earlier position. That ad is destroyed
        // before the holder takes a new one.
        if (holder.nativeAd != null) {
            holder.nativeAd.destroy();
        }
        NativeAd nativeAd = new NativeAd(context, "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID");
        holder.nativeAd = nativeAd;


        holder.bind(position, dataList.get(position), listener,2);

        // The ad layout stays hidden until onAdLoaded fills it, so a blank template is never
        // shown.
        holder.adLayout.setVisibility(View.GONE);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // The failure fallback repeats the promo image path from CallAdMobNativeAds, using
                // an index from 5 to 9 into AppIconList and AppLinkList.
                try {

                    Random rand = new Random();
                    int random = rand.nextInt(5) + 5;

                    Glide.with(context).load("http://promo.example/images/subcategory/" + SplashLaunchActivity.AppIconList.get(random)).into(holder.image);
                    holder.NativeAdContainer.setVisibility(View.GONE);
                    holder.shimmerFrameLayout.stopShimmerAnimation();
                    holder.shimmerFrameLayout.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + SplashLaunchActivity.AppLinkList.get(random)));
                            context.startActivity(intent);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                System.out.println("RODEBUG fb onadloaded");

                // The SDK can hand back an ad that is already invalidated, and such an ad is not
                // shown.
                if (ad == null || ad.isAdInvalidated()) {
                    return;
                }

                holder.adLayout.setVisibility(View.VISIBLE);

                // Setting the Text
                NativeAd nativeAds = (NativeAd) ad;
                holder.tvAdTitle.setText(nativeAds.getAdvertiserName());
                holder.tvAdBody.setText(nativeAds.getAdBodyText());
                holder.tvAdSocialContext.setText(nativeAds.getAdSocialContext());
                holder.tvAdSponsoredLabel.setText(nativeAds.getSponsoredTranslation());
                holder.btnAdCallToAction.setText(nativeAds.getAdCallToAction());
                // The button is set INVISIBLE rather than GONE, so it still takes up its space and
                // the layout does not shift when the ad has no call to action.
                holder.btnAdCallToAction.setVisibility(nativeAds.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                // Create a AdOptionsView

                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAds, holder.adLayout);
                adOptionsView.setIconColor(Color.WHITE);
                // The container is cleared before the options view goes in at index 0, so a
                // recycled holder never stacks a second options icon.
                holder.adChoicesContainer.removeAllViews();
                holder.adChoicesContainer.addView(adOptionsView, 0);

                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(holder.ivAdIcon);
                clickableViews.add(holder.mvAdMedia);
                clickableViews.add(holder.btnAdCallToAction);

                // Clicks are registered only on the icon, the media view and the call-to-action
                // button. Taps on the text fields are not sent to the ad.
                nativeAds.registerViewForInteraction(
                        holder.adLayout,
                        holder.mvAdMedia,
                        holder.ivAdIcon,
                        clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());


    }
    /**
     * Checks whether <external storage>/<app_name>/<id>.mp4 exists, which is the path a downloaded
     * copy of the item would use.
     */
    private boolean videoAlreadyDownloaded(ItemLatest data) {
        Boolean localvideo;
        String outputFilesName = context.getString(R.string.app_name);
        String videoFileRoot = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + outputFilesName + "/";

        String localThumbName= data.getId()+".mp4";
        String localThumbFile = videoFileRoot + localThumbName;
        File localthumbFile = new File(localThumbFile);
        localvideo=localthumbFile.exists();
        if(localvideo){
            return true;
        }else {
            return false;
        }
    }



    /**
     * One holder class serves both row types. The constructor fills only the view fields for its
     * type and leaves the others null.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        PlayerView playerview;
        LinearLayout like_layout,shared_layout,fav_layout,download_layout;
        ImageView like_image,fav_image;
        TextView like_txt,desc_txt;
        TextView native_ad_title;

        LinearLayout adContainer;
        NativeAdLayout adLayout;
        MediaView mvAdMedia;
        TextView tvAdTitle;
        TextView tvAdBody;
        TextView tvAdSocialContext;
        TextView tvAdSponsoredLabel;
        Button btnAdCallToAction;

        MediaView ivAdIcon;
        LinearLayout adChoicesContainer;

        RelativeLayout NativeAdContainer;
        RelativeLayout NativeAdsStartApp;
        FrameLayout frameLayout;
        ImageView image;
        ShimmerFrameLayout shimmerFrameLayout;
        NativeAd nativeAd;


        public CustomViewHolder(View view, int i) {

            super(view);
            // globalView is an adapter-level field, so it ends up pointing at whichever holder was
            // created last, not at a given row.
            globalView = view;
            if(i==1){
                playerview = view.findViewById(R.id.playerview);

                like_layout = view.findViewById(R.id.like_layout);
                like_image = view.findViewById(R.id.like_image);
                fav_image = view.findViewById(R.id.fav_image);
                like_txt = view.findViewById(R.id.like_txt);
                desc_txt = view.findViewById(R.id.desc_txt);
                shared_layout = view.findViewById(R.id.shared_layout);
                fav_layout = view.findViewById(R.id.fav_layout);
                RelativeLayout btm = view.findViewById(R.id.btm10);
                RelativeLayout ads2 = view.findViewById(R.id.ads2);
                ImageView bannerads = view.findViewById(R.id.bannerads);

                // Each video row gets its own banner set up by
                // SplashLaunchActivity.MixBannerAdsCall, using the row's bottom bar, its ad
                // container and its banner image view.
                SplashLaunchActivity.MixBannerAdsCall(context, btm, ads2, bannerads);


            }else {
                adLayout = view.findViewById(R.id.native_ad_layout);
                mvAdMedia = view.findViewById(R.id.native_ad_media);
                tvAdTitle = view.findViewById(R.id.native_ad_title);
                tvAdBody = view.findViewById(R.id.native_ad_body);
                tvAdSocialContext = view.findViewById(R.id.native_ad_social_context);
                tvAdSponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);
                btnAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);
                ivAdIcon = view.findViewById(R.id.native_ad_icon);
                adChoicesContainer = view.findViewById(R.id.ad_choices_container);

                shimmerFrameLayout = view.findViewById(R.id.shimmer_300);
                frameLayout = view.findViewById(R.id.fl_adplaceholder);
                image = view.findViewById(R.id.banner_image);
                NativeAdContainer = view.findViewById(R.id.nativeAds);
                NativeAdsStartApp = view.findViewById(R.id.sNativeAds);

            }
        }

        /**
         * Only type 1 sets up listeners. Each listener captures this bind's position and item, so
         * a recycled holder takes on the new item when bind runs again.
         */
        public void bind(final int position, final ItemLatest data, final OnItemClickListener listener, final int i) {
            if(i==1) {

                // Re-enabled on each bind, because a recycled holder may still have the like
                // button disabled from an earlier tap.
                like_layout.setEnabled(true);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the row body, the like button or the share button all call the
                        // same callback. The caller can tell them apart from the View it receives.
                        listener.onItemClick(position, data, v);
                    }
                });
                like_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(position, data, v);
                        // The like is posted in the background, and the button is then disabled so
                        // further taps on this bound row do nothing.
                        ThumbUpTask task = new ThumbUpTask(data);
                        task.execute();
                        like_layout.setEnabled(false);
                        // Only the label changes: a like count of "12" shows as "13", but the
                        // item's own count stays the same, so a later rebind shows "12" again. The
                        // count has to be a plain integer string for Integer.parseInt.
                        like_txt.setText(Integer.toString(Integer.parseInt(data.getLikeCount()) + 1));
                    }
                });
                fav_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // removefavorite data
                        if(db.getFavRow(data.getId()).size() > 0)

                        {
                            removeFav(data);
                        }
                        // addfavorite data
                        else {
                            addToFav(data);
                        }

                    }
                });
                shared_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(position, data, v);
                    }
                });

            }

        }

        /**
         * Copies the item's fields into adapter-level fields, then stores them as a Pojo. The id
         * is passed twice, as both the id and the pid argument.
         */
        public void addToFav(final ItemLatest data) {
            id = data.getId();
            videoname=data.getVideoName();
            videoimageurl=data.getImageUrl();
            videoduration=data.getDuration();
            videocatname=data.getCategoryName();
            videotype=data.getType();
            videoview=data.getViewC();
            video_pid=data.getId();
            likes=data.getLikeCount();
            videourl=data.getVideoUrl();
            filename=data.getVideoFileName();
            imagename=data.getVideoImageName();



            db.AddtoFavorite(new Pojo(id, videoname, videoimageurl, videoduration, videocatname, videotype, videoview, video_pid, likes,videourl,filename,imagename));
            Toast.makeText(context, context.getString(R.string.add_favorite_msg), Toast.LENGTH_SHORT).show();
            // The icon is updated in place, with no call to notifyItemChanged.
            fav_image.setImageDrawable(context.getResources().getDrawable(R.drawable.fav_on));
        }

        /**
         * Deletes the favourite by id, shows a confirmation toast and turns the icon off.
         */
        public void removeFav(ItemLatest data) {

            db.RemoveFav(data.getId());
            Toast.makeText(context, context.getString(R.string.remove_favorite_msg), Toast.LENGTH_SHORT).show();
            fav_image.setImageDrawable(context.getResources().getDrawable(R.drawable.fav_off));
        }
    }



    /**
     * Sends one thumbs-up GET request for a single item off the main thread. The uri arguments to
     * execute are ignored.
     */
    private class ThumbUpTask extends AsyncTask<String,Void,String>{
        private  ItemLatest item;
        public ThumbUpTask(ItemLatest item){
            this.item=item;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... uri) {
            HttpClient httpclient = new DefaultHttpClient();
            try {
                // The item id is appended as the thumbup query parameter.
                httpclient.execute(new HttpGet("https://api.example/tiktok/api5.php?thumbup="+item.getId()));
            } catch (IOException e) {
            } finally {
                // The connection manager is shut down in finally, so the client is released
                // whether or not the request succeeds.
                httpclient.getConnectionManager().shutdown();
            }
            // Always returns "ok", and onPostExecute does nothing with the result, so the caller
            // gets no success or failure signal.
            return "ok";
        }



        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

        }



    }



}

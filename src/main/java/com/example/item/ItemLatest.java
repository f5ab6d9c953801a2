/*
 * Wraps one JSON object of the video list and reads each field from it on every call, so later
 * changes to that object show through.
 */
package com.example.item;

import org.json.JSONObject;

/** One entry of the video list: a video, or an ad slot ({"ad": true}). */
public class ItemLatest {

    private final JSONObject json;

    public ItemLatest(JSONObject json) {
        this.json = json;
    }

    /**
     * A missing "ad" key reads as false, so plain video entries count as videos.
     */
    public boolean isAd() { return json.optBoolean("ad"); }

    /**
     * Each getter reads one key and returns an empty string when that key is missing. Keys can
     * differ from getter names: getViewC reads "views" and getVideoFileName reads "file".
     */
    public String getId() { return json.optString("id"); }

    public String getVideoName() { return json.optString("name"); }

    public String getImageUrl() { return json.optString("image"); }

    public String getDuration() { return json.optString("duration"); }

    public String getCategoryName() { return json.optString("category"); }

    public String getType() { return json.optString("type"); }

    public String getViewC() { return json.optString("views"); }

    public String getLikeCount() { return json.optString("likes"); }

    public String getVideoUrl() { return json.optString("url"); }

    public String getVideoFileName() { return json.optString("file"); }

    public String getVideoImageName() { return json.optString("image_name"); }
}

/*
 * Turns one page of a list response into a ListVideo that holds the continuation token and the
 * parsed items. Text that is not a JSON object gives null, and a missing key leaves its field
 * null.
 */
package com.bramezo.hotmassagevideos.model;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListVideo {

    public String nextPageToken;
    public ArrayList<Video> videos;

    public static ListVideo getListVideoFromJson(String json) {
        ListVideo listVideo = new ListVideo();

        try {
            JSONObject object = new JSONObject(json);
            if (object.has("nextPageToken")) listVideo.nextPageToken = object.getString("nextPageToken");
            if (object.has("items")) listVideo.videos = Video.getListVideoFromJson(object.getString("items"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return listVideo;
    }
}

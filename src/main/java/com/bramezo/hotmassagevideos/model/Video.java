/*
 * Parses video resources from API JSON, either one object or a whole items array, and fills id,
 * snippet, contentDetails and statistics when their keys are present. Each nested part is passed
 * on as JSON text and parsed by its own factory. The shown Snippet and Statistics factories turn a
 * bad part into null without failing the video.
 */
package com.bramezo.hotmassagevideos.model;

import com.bramezo.hotmassagevideos.model.video.ContentDetails;
import com.bramezo.hotmassagevideos.model.video.Snippet;
import com.bramezo.hotmassagevideos.model.video.Statistics;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Video implements Serializable{

    public String id;
    public Snippet snippet;
    public ContentDetails contentDetails;
    public Statistics statistics;

    public static Video getVideoFromJson(String json) {
        Video object = new Video();

        try {
            // Only text that is not a JSON object makes the whole video null. Absent keys just
            // leave their fields null.
            JSONObject json_object = new JSONObject(json);
            if (json_object.has("id")) object.id = json_object.getString("id");
            if (json_object.has("snippet")) object.snippet = Snippet.getSnippetFromJson(json_object.getString("snippet"));
            if (json_object.has("contentDetails")) object.contentDetails = ContentDetails.getContentDetailsFromJson(json_object.getString("contentDetails"));
            if (json_object.has("statistics")) object.statistics = Statistics.getStatisticsFromJson(json_object.getString("statistics"));

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return object;
    }

    public static ArrayList<Video> getListVideoFromJson(String json) {
        ArrayList<Video> ls = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // A malformed element is skipped, so three items with one bad one give a list of
                // two. If the text is not an array, the list comes back empty.
                Video report = Video.getVideoFromJson(array.getString(i));
                if (report != null) ls.add(report);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ls;
    }
}

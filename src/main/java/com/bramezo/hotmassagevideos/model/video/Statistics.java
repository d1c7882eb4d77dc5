/*
 * Reads the view count from a statistics object and keeps it as the text the response gives, not
 * as a number. An absent key leaves it null, and malformed JSON gives null.
 */
package com.bramezo.hotmassagevideos.model.video;

import java.io.Serializable;

import org.json.JSONObject;

public class Statistics implements Serializable{

    public String viewCount;

    public static Statistics getStatisticsFromJson(String json) {
        Statistics object = new Statistics();

        try {
            JSONObject json_object = new JSONObject(json);
            if (json_object.has("viewCount")) object.viewCount = json_object.getString("viewCount");

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return object;
    }

}

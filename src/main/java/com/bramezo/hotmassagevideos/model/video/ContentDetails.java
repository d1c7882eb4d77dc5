/*
 * Parses a JSON object's duration into a Serializable holder, and a missing key leaves duration
 * null.
 */
package com.bramezo.hotmassagevideos.model.video;

import java.io.Serializable;

import org.json.JSONObject;

public class ContentDetails implements Serializable{

    public String duration;

    public static ContentDetails getContentDetailsFromJson(String json) {
        ContentDetails object = new ContentDetails();

        try {
            JSONObject json_object = new JSONObject(json);
            if (json_object.has("duration")) object.duration = json_object.getString("duration");

        } catch (Exception e) {
            e.printStackTrace();
            // Invalid JSON gives null rather than an empty object, so callers must check for it.
            return null;
        }

        return object;
    }
}

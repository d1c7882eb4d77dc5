/*
 * Reads the videoId from a JSON resource reference. The field stays null when the key is absent,
 * and text that is not a JSON object gives null.
 */
package com.bramezo.hotmassagevideos.model.video;

import java.io.Serializable;

import org.json.JSONObject;

public class ResourceId implements Serializable{

    public String videoId;

    public static ResourceId getResourceIdFromJson(String json) {
        ResourceId object = new ResourceId();

        try {
            JSONObject json_object = new JSONObject(json);
            if (json_object.has("videoId")) object.videoId = json_object.getString("videoId");

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return object;
    }
}

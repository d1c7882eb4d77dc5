/*
 * Parses a snippet object into its title, thumbnails and resource reference. Nested objects go as
 * JSON text to the Thumbnails and ResourceId factories, which return null on their own parse
 * errors. So only a malformed outer object makes this result null.
 */
package com.bramezo.hotmassagevideos.model.video;

import java.io.Serializable;

import org.json.JSONObject;

public class Snippet implements Serializable {

    public String title;
    public Thumbnails thumbnails;
    public ResourceId resourceId;

    public static Snippet getSnippetFromJson(String json) {
        Snippet object = new Snippet();

        try {
            JSONObject json_object = new JSONObject(json);
            if (json_object.has("title")) object.title = json_object.getString("title");
            if (json_object.has("thumbnails")) object.thumbnails = Thumbnails.getThumbnailsFromJson(json_object.getString("thumbnails"));
            if (json_object.has("resourceId")) object.resourceId = ResourceId.getResourceIdFromJson(json_object.getString("resourceId"));

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return object;
    }
}

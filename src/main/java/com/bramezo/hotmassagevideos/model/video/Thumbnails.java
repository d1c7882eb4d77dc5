/*
 * Keeps only the medium-size image from a thumbnails object and ignores other sizes. mediumImage
 * stays null when that entry is absent or ImageVideo fails to parse it.
 */
package com.bramezo.hotmassagevideos.model.video;

import java.io.Serializable;

import org.json.JSONObject;

public class Thumbnails implements Serializable{

    public ImageVideo mediumImage;

    public static Thumbnails getThumbnailsFromJson(String json) {
        Thumbnails object = new Thumbnails();

        try {
            JSONObject json_object = new JSONObject(json);
            if (json_object.has("medium")) object.mediumImage = ImageVideo.getImageVideoFromJson(json_object.getString("medium"));

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return object;
    }
}

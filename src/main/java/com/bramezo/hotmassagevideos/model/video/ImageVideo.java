/*
 * Holds one thumbnail image, with its URL and pixel size read from a JSON object. A missing width
 * or height stays 0. A value that getInt cannot turn into a number makes the whole result null.
 */
package com.bramezo.hotmassagevideos.model.video;

import java.io.Serializable;

import org.json.JSONObject;

public class ImageVideo implements Serializable{

    public String url;
    public int width;
    public int height;

    public static ImageVideo getImageVideoFromJson(String json) {
        ImageVideo object = new ImageVideo();

        try {
            JSONObject json_object = new JSONObject(json);
            if (json_object.has("url")) object.url = json_object.getString("url");
            if (json_object.has("width")) object.width = json_object.getInt("width");
            if (json_object.has("height")) object.height = json_object.getInt("height");

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return object;
    }
}

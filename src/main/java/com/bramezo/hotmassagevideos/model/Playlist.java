/*
 * Builds a tree of playlists from JSON. Each node has a name, a thumbnail, a playlist id and
 * optional child playlists under "content". The two factories call each other, so nesting goes as
 * deep as the input does. A child that fails to parse is dropped and does not fail its parent.
 */
package com.bramezo.hotmassagevideos.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Playlist implements Serializable{

    public String name;
    public String thumbnail;
    public String playlistId;
    public ArrayList<Playlist> content;

    public static Playlist  getPlaylistFromJson(String json) {
        Playlist ls = new Playlist();

        try {
            JSONObject object = new JSONObject(json);
            if (object.has("name")) ls.name = object.getString("name");
            if (object.has("thumbnail")) ls.thumbnail = object.getString("thumbnail");
            if (object.has("playlistId")) ls.playlistId = object.getString("playlistId");
            // A "content" value that is not an array gives an empty list here, not null.
            if (object.has("content")) ls.content = Playlist.getListFromJson(object.getString("content"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return ls;
    }

    public static ArrayList<Playlist> getListFromJson(String json) {
        ArrayList<Playlist> ls = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // Example: in [{"name":"a"},"x"], "x" is not an object, so it parses to null and
                // is skipped, leaving one entry.
                Playlist report = Playlist.getPlaylistFromJson(array.getString(i));
                if (report != null) ls.add(report);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ls;
    }
}

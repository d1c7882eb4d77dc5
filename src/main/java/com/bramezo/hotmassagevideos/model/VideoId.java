/*
 * Stores a video id together with the playlist id it belongs to, as a Realm object. The
 * no-argument constructor lets Realm create instances. The realmGet$ and realmSet$ accessors read
 * and write the two public fields directly.
 */
package com.bramezo.hotmassagevideos.model;

import io.realm.RealmObject;
import io.realm.VideoIdRealmProxyInterface;

import java.io.Serializable;

public class VideoId extends RealmObject implements Serializable, VideoIdRealmProxyInterface{

    public String videoId;
    public String playlistId;

    public VideoId(){

    }

    public VideoId(String videoId, String playlistId){
        this.videoId = videoId;
        this.playlistId = playlistId;
    }

    @Override
    public String realmGet$playlistId() {
        return playlistId;
    }

    @Override
    public String realmGet$videoId() {
        return videoId;
    }

    @Override
    public void realmSet$playlistId(String playlistId) {
        this.playlistId = playlistId;
    }

    @Override
    public void realmSet$videoId(String videoId) {
        this.videoId = videoId;
    }

}

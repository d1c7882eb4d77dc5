package com.bramezo.hotmassagevideos.common;

public class Constants {

    public static final String APP_PREFERENCES = "APP_PREFERENCES";

    // Base URL of the YouTube Data API; a setting, so that a run here can point it at a local server
    public static String API_URL = "https://www.googleapis.com/youtube/v3/";

    /**
     * Key names; each value equals its constant's name, and both ends of a hand-off must use the
     * same constant.
     */
    public static final String kVideoId = "kVideoId";
    public static final String kPlaylistId = "kPlaylistId";
    public static final String kPlaylist = "kPlaylist";
    public static final String kListVideo = "kListVideo";
    public static final String kReload = "kReload";
    public static final String kPosition = "kPosition";
}

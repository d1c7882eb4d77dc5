package com.bramezo.hotmassagevideos.common;

public class Constants {

    public static final String APP_PREFERENCES = "APP_PREFERENCES";

    public static final String kVideoId = "kVideoId";
    public static final String kPlaylistId = "kPlaylistId";
    public static final String kPlaylist = "kPlaylist";
    public static final String kListVideo = "kListVideo";
    public static final String kReload = "kReload";
    public static final String kPosition = "kPosition";
}

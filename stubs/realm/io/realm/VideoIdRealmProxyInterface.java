/* Stand-in for the interface that Realm's annotation processor generates for VideoId (see Realm.java). */
package io.realm;

public interface VideoIdRealmProxyInterface {
    String realmGet$videoId();
    void realmSet$videoId(String videoId);
    String realmGet$playlistId();
    void realmSet$playlistId(String playlistId);
}

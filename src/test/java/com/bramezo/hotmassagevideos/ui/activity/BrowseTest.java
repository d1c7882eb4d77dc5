/*
 * Walks the browsing screens against YouTubeServer: from the home list through a topic and its
 * child topic down to a playlist, paging that playlist on scrolling and opening a video, and a
 * playlist load that fails.
 */
package com.bramezo.hotmassagevideos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bramezo.hotmassagevideos.AppHost;
import com.bramezo.hotmassagevideos.R;
import com.bramezo.hotmassagevideos.model.Playlist;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BrowseTest extends AppHost {

    @Test
    public void topicsLeadDownToAPlaylist() throws Exception {
        // The third home entry is a topic, its first entry a child topic, and that one's second
        // entry a playlist; each screen takes its title from its entry's name.
        Activity topic = open(launch().get(), R.id.lvMain, 2);
        assertEquals(TopicActivity.class, topic.getClass());
        assertEquals("Massage Around the World", topic.getTitle());
        Activity topicChild = open(topic, R.id.lvList, 0);
        assertEquals(TopicChildActivity.class, topicChild.getClass());
        assertEquals("Asian Massage", topicChild.getTitle());
        Activity playlist = open(topicChild, R.id.lvList, 1);
        assertEquals(PlaylistActivity.class, playlist.getClass());
        assertEquals("Balinese Massage", playlist.getTitle());
    }

    @Test
    public void playlistPagesOnScrollingAndOpensItsVideos() throws Exception {
        Activity playlist = open(launch().get(), R.id.lvMain, 0);
        RecyclerView lvList = (RecyclerView) playlist.findViewById(R.id.lvList);
        // The first page holds 15 videos.
        waitFor(() -> lvList.getAdapter().getItemCount() == 15);
        assertEquals("Full Body Relaxing Massage", text(row(lvList, 0), R.id.tvFavoriteTitle));
        lvList.scrollBy(0, 100000);
        // Moves off and back onto the last row while the second page may still be loading; a count
        // of 17 shows that page was added once.
        lvList.scrollBy(0, -1);
        lvList.scrollBy(0, 1);
        waitFor(AppHost::loaded);
        assertEquals(17, lvList.getAdapter().getItemCount());
        row(lvList, 16).performClick();
        Intent detail = shadowOf(playlist).getNextStartedActivity();
        assertEquals(DetailVideoActivity.class.getName(), detail.getComponent().getClassName());
        // The 17th row is the second page's last video, and the playlist id comes from the opened
        // playlist.
        assertEquals("LhuVtcqcYez", detail.getStringExtra("kVideoId"));
        assertEquals("PLhmvBasicsOfMassage", detail.getStringExtra("kPlaylistId"));
    }

    @Test
    public void unknownPlaylistEndsInAnOkDialog() throws Exception {
        Playlist playlist = new Playlist();
        playlist.playlistId = "PLhmvGone";
        // A Playlist without a name, whose id YouTubeServer answers with a failure.
        Robolectric.buildActivity(PlaylistActivity.class, new Intent().putExtra("kPlaylist", playlist)).setup();
        waitFor(AppHost::loaded);
        assertFailedWith("Have a problem from server");
    }
}

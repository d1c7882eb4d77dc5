/*
 * Checks that the JSON parsers of Playlist, ListVideo and Video keep nested entries and drop
 * entries that are not objects, and that input they cannot read gives null.
 */
package com.bramezo.hotmassagevideos.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ModelTest {

    @Test
    public void playlistContentNestsAndBadEntriesAreLeftOut() {
        Playlist root = Playlist.getPlaylistFromJson("{\"content\":[{\"name\":\"Topic\",\"content\":"
                + "[{\"name\":\"Thai\",\"playlistId\":\"PL1\"}, 5]}, \"not an object\", {\"playlistId\":\"PL2\"}]}");
        // The number 5 and the string are dropped, leaving two of the three top-level entries and
        // one of the topic's two.
        assertEquals(2, root.content.size());
        assertEquals(1, root.content.get(0).content.size());
        assertEquals("PL1", root.content.get(0).content.get(0).playlistId);
        assertNull(Playlist.getPlaylistFromJson("[]"));
    }

    @Test
    public void videoPagesParseAndBadItemsAreLeftOut() {
        ListVideo page = ListVideo.getListVideoFromJson("{\"nextPageToken\":\"15\",\"items\":"
                + "[{\"snippet\":{\"resourceId\":{\"videoId\":\"v1\"}}}, 7, {\"contentDetails\":{\"duration\":\"PT1M\"}}]}");
        assertEquals("15", page.nextPageToken);
        assertEquals(2, page.videos.size());
        assertEquals("v1", page.videos.get(0).snippet.resourceId.videoId);
        assertEquals("PT1M", page.videos.get(1).contentDetails.duration);
        // Truncated JSON gives null rather than throwing.
        assertNull(Video.getVideoFromJson("{\"id\":"));
    }
}

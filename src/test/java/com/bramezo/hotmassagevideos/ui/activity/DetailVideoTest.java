/*
 * Tests DetailVideoActivity: its fields and the play button's intent, and a favorite that appears
 * under Favorite on MainActivity until removed. It also covers InformationActivity's text and the
 * OK dialog shown when there is no network.
 */
package com.bramezo.hotmassagevideos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.bramezo.hotmassagevideos.AppHost;
import com.bramezo.hotmassagevideos.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class DetailVideoTest extends AppHost {

    /**
     * Opens the detail screen directly, with the same kVideoId and kPlaylistId extras a playlist
     * row sends.
     */
    private static Activity detail() {
        Intent intent = new Intent().putExtra("kVideoId", "GcFRl1SPnXN").putExtra("kPlaylistId", "PLhmvBasicsOfMassage");
        return Robolectric.buildActivity(DetailVideoActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheVideoAndPlaysIt() throws Exception {
        Activity detail = detail();
        // The title arrives only after the HTTP call, so the test waits for it to be non-empty.
        waitFor(() -> text(detail, R.id.tvFavoriteTitle).length() > 0);
        assertEquals("Neck and Shoulder Massage", text(detail, R.id.tvFavoriteTitle));
        assertEquals("PT5M47S", text(detail, R.id.tvFavoriteDuration));
        assertEquals("3,321,533 views", text(detail, R.id.tvFavoriteViewCount));
        detail.findViewById(R.id.btnDetailPlay).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://www.youtube.com/watch?v=GcFRl1SPnXN", play.getDataString());
    }

    @Test
    public void savedVideoIsFoundUnderFavoriteUntilRemoved() throws Exception {
        ActivityController<MainActivity> main = launch();
        Activity playlist = open(main.get(), R.id.lvMain, 0);
        waitFor(() -> ((RecyclerView) playlist.findViewById(R.id.lvList)).getAdapter().getItemCount() == 15);
        // The detail is opened from the playlist's third row, as a user would reach it.
        Button favorite = (Button) open(playlist, R.id.lvList, 2).findViewById(R.id.btnDetailFavorite);
        assertEquals("Add to favorites", favorite.getText().toString());
        favorite.performClick();
        assertEquals("Remove from favorites", favorite.getText().toString());

        // MainActivity is paused and resumed as on returning to it, while the detail screen and
        // its button stay usable below.
        main.pause().resume();
        waitFor(AppHost::loaded);
        select(main.get(), R.id.navFavorite);
        RecyclerView lvMain = (RecyclerView) main.get().findViewById(R.id.lvMain);
        waitFor(() -> lvMain.getAdapter().getItemCount() == 1);
        assertEquals("Neck and Shoulder Massage", text(row(lvMain, 0), R.id.tvFavoriteTitle));

        // The same button, pressed again, removes the favorite, and the next resume leaves the
        // list empty.
        favorite.performClick();
        main.pause().resume();
        waitFor(AppHost::loaded);
        assertEquals(0, lvMain.getAdapter().getItemCount());
    }

    @Test
    public void aboutShowsItsText() {
        Activity about = Robolectric.buildActivity(InformationActivity.class).setup().get();
        assertEquals(about.getString(R.string.about_text), text(about, R.id.tvInformationText));
    }

    @Test
    public void withoutNetworkTheDetailEndsInAnOkDialog() {
        // The failure is shown at once, so no wait comes before the check.
        dropNetwork();
        detail();
        assertFailedWith("No Network connection, please check again");
    }
}

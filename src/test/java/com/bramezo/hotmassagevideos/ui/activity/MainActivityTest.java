/*
 * Tests MainActivity against YouTubeServer: the splash ending on the home list, each kind of home
 * entry opening its screen, and the drawer and its items. It also covers the favorites list, with
 * its order, paging and reload on resume, and the no-network failure. Favorites are written
 * straight into Realm by saveFavorite, and kReload is set by hand where a test needs a reload.
 */
package com.bramezo.hotmassagevideos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bramezo.hotmassagevideos.AppHost;
import com.bramezo.hotmassagevideos.R;
import com.bramezo.hotmassagevideos.common.CommonUtils;
import com.bramezo.hotmassagevideos.model.Playlist;
import com.bramezo.hotmassagevideos.model.VideoId;
import com.facebook.FacebookSdk;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class MainActivityTest extends AppHost {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView lvMain;

    private void launchMain() {
        controller = launch();
        activity = controller.get();
        lvMain = (RecyclerView) activity.findViewById(R.id.lvMain);
    }

    /**
     * Saves one VideoId in its own transaction, so favorites saved one after another are stored in
     * that order.
     */
    private static void saveFavorite(String videoId) {
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(RuntimeEnvironment.getApplication()).deleteRealmIfMigrationNeeded().build());
        realm.beginTransaction();
        realm.copyToRealm(new VideoId(videoId, "PLhmvBasicsOfMassage"));
        realm.commitTransaction();
    }

    /**
     * Counts log lines under the tag Ads that begin "Failed to load ad".
     */
    private static long adFailures() {
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith("Failed to load ad")).count();
    }

    @Test
    public void splashEndsOnTheHomeListOnce() throws Exception {
        // kReload is set beforehand so the test can check that the start clears it.
        CommonUtils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("kReload", true).commit();
        launchMain();
        assertEquals(View.GONE, activity.findViewById(R.id.layoutSplash).getVisibility());
        assertEquals("Home", text(activity, R.id.tvMainTitleBar));
        // Three entries, in the order eachKindOfEntryOpensItsScreen relies on: a playlist, a child
        // topic, then a topic.
        assertEquals(3, lvMain.getAdapter().getItemCount());
        assertEquals("Basics of Massage", text(row(lvMain, 0), R.id.tvPlaylist));
        assertEquals("Massage Around the World", text(row(lvMain, 2), R.id.tvPlaylist));
        assertTrue(FacebookSdk.isInitialized());
        // Launching logs the key hash under the tag "KeyHash:" and initializes the Facebook SDK.
        assertFalse(ShadowLog.getLogsForTag("KeyHash:").isEmpty());
        assertFalse(CommonUtils.getSharedPreferences(activity).getBoolean("kReload", true));
        // The ad fails for the second time after the splash has ended: the list stays where the user is
        select(activity, R.id.navFavorite);
        // Idles at most 60 times 5 s, 300 s of looper time, until a second ad failure is logged.
        for (int i = 0; i < 60 && adFailures() < 2; i++) {
            idle(5000);
            Thread.sleep(50);
        }
        assertEquals(2, adFailures());
        assertEquals("Favorite", text(activity, R.id.tvMainTitleBar));
    }

    @Test
    public void eachKindOfEntryOpensItsScreen() {
        launchMain();
        Class<?>[] screens = {PlaylistActivity.class, TopicChildActivity.class, TopicActivity.class};
        // Row i must open screens[i] with its entry as kPlaylist, so the name in the intent equals
        // the row's text.
        for (int i = 0; i < 3; i++) {
            row(lvMain, i).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(text(row(lvMain, i), R.id.tvPlaylist), ((Playlist) intent.getSerializableExtra("kPlaylist")).name);
        }
    }

    @Test
    public void menuIconOpensAndClosesTheDrawer() {
        launchMain();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.activityMain);
        ImageView menu = (ImageView) activity.findViewById(R.id.imgMainMenu);
        for (boolean open : new boolean[] {true, false}) {
            menu.performClick();
            // Forty steps of 16 ms, about 640 ms of looper time, with computeScroll driving the
            // drawer's slide, let it finish before the check.
            for (int i = 0; i < 40; i++) {
                drawer.computeScroll();
                idle(16);
            }
            assertEquals(open, drawer.isDrawerOpen(activity.findViewById(R.id.navViewMain)));
            // The icon is ic_back while the drawer is open and ic_menu once it is closed.
            assertEquals(open ? R.drawable.ic_back : R.drawable.ic_menu, shadowOf(menu.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void drawerItemsDoTheirJobs() {
        launchMain();
        select(activity, R.id.navFavorite);
        assertEquals("Favorite", text(activity, R.id.tvMainTitleBar));
        select(activity, R.id.navHome);
        assertEquals("Home", text(activity, R.id.tvMainTitleBar));
        assertEquals(3, lvMain.getAdapter().getItemCount());
        select(activity, R.id.navFanpage);
        Intent fanpage = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fanpage.getAction());
        assertEquals("https://www.facebook.com/ExampleVideoPage", fanpage.getDataString());
        select(activity, R.id.navRate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(activity.getString(R.string.app_link), rate.getDataString());
        select(activity, R.id.navAbout);
        assertEquals(InformationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favoritesShowNewestFirstAndPageOnScrolling() throws Exception {
        // Stored order is ids[0], goneFromYouTube, then ids[1] to ids[16], eighteen entries in
        // all.
        String[] ids = ("pTyGJMuHbEL 31IeL2HPcHy GcFRl1SPnXN YvMIHa_2o76 umfXfKm_r5k JP1VrT-1FJo rs_6ILi8IHn 5kxsC7tVO_H bkQfyy_KV5z "
                + "jR3j1twdTKW TddB-XhkAS1 voQG6yyzyN9 zHYIa4UOrGN ATMuDJawTgs u8PO-799nKS Nrh9UCauSDm LhuVtcqcYez").split(" ");
        saveFavorite(ids[0]);
        saveFavorite("goneFromYouTube"); // a favorite whose video YouTube no longer has
        for (int i = 1; i < ids.length; i++) {
            saveFavorite(ids[i]);
        }
        launchMain();
        select(activity, R.id.navFavorite);
        // Newest first, the first 15 entries are ids[16] down to ids[2]. The next page holds
        // ids[1], the missing video and ids[0], which gives two rows, for 17 in all, with ids[0]
        // at row 16.
        waitFor(() -> lvMain.getAdapter().getItemCount() == 15);
        View newest = row(lvMain, 0);
        assertEquals("Balinese Massage Session", text(newest, R.id.tvFavoriteTitle));
        assertEquals("PT25M", text(newest, R.id.tvFavoriteDuration));
        assertEquals("2,940,431 views", text(newest, R.id.tvFavoriteViewCount));
        // Scrolls to the end so the last row is fully shown and the next page is asked for.
        lvMain.scrollBy(0, 100000);
        // More scrolling at the end before the page arrives asks for it once
        lvMain.scrollBy(0, -1);
        lvMain.scrollBy(0, 1);
        waitFor(AppHost::loaded);
        assertEquals(17, lvMain.getAdapter().getItemCount());
        row(lvMain, 16).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailVideoActivity.class.getName(), detail.getComponent().getClassName());
        // The detail of the oldest favorite gets the playlist id saved with it.
        assertEquals(ids[0], detail.getStringExtra("kVideoId"));
        assertEquals("PLhmvBasicsOfMassage", detail.getStringExtra("kPlaylistId"));
    }

    @Test
    public void reloadOnResumeShowsTheSavedFavorites() throws Exception {
        launchMain();
        select(activity, R.id.navFavorite);
        // Saved after Favorite is already shown, so only the reload on resume can bring it in.
        saveFavorite("YvMIHa_2o76");
        CommonUtils.getSharedPreferences(activity).edit().putBoolean("kReload", true).commit();
        controller.pause().resume();
        waitFor(() -> lvMain.getAdapter().getItemCount() == 1);
        assertEquals("Deep Tissue Back Massage", text(row(lvMain, 0), R.id.tvFavoriteTitle));
        // The reload consumes the flag.
        assertFalse(CommonUtils.getSharedPreferences(activity).getBoolean("kReload", true));
    }

    @Test
    public void withoutNetworkFavoriteEndsInAnOkDialogAndLoadsOnceBack() throws Exception {
        saveFavorite("YvMIHa_2o76");
        launchMain();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the network can be restored after dropNetwork.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        dropNetwork();
        select(activity, R.id.navFavorite);
        assertFailedWith("No Network connection, please check again");
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Leaving Favorite and coming back asks for the favorites again, now with the network
        // back.
        select(activity, R.id.navHome);
        select(activity, R.id.navFavorite);
        waitFor(() -> lvMain.getAdapter().getItemCount() == 1);
    }
}

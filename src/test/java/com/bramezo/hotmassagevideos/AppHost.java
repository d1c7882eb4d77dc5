package com.bramezo.hotmassagevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bramezo.hotmassagevideos.common.Constants;
import com.bramezo.hotmassagevideos.ui.activity.MainActivity;
import com.bramezo.hotmassagevideos.util.ManagerForLoadingDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import youtube.YouTubeServer;

// The app in Robolectric: the device's part, the YouTube stand-in, and the waits that the app's looper needs
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    private YouTubeServer server;

    // A signing certificate and a device without Google Play services, as on a phone; the API points at the stand-in
    @Before
    public void startHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the app one signing certificate, for code that reads its package signatures.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("30820122")};
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        server = new YouTubeServer();
        // Set before any activity is built, so every request in a test goes to this server.
        Constants.API_URL = server.url();
    }

    // Lets the app's calls finish before the stand-in stops
    @After
    public void stopHost() throws InterruptedException {
        // The server stops only after all loading dialogs close and posted callbacks run, so no
        // request is cut off.
        waitFor(AppHost::loaded);
        idle(100);
        server.stop();
    }

    // Starts MainActivity and lets its splash run out
    protected static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // 6500 ms of looper time lets the splash end before the test looks at the home screen.
        idle(6500);
        return controller;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Runs the looper until the condition holds, while the HTTP calls answer on their threads
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds: about 5 s of looper time and 5 s of real time, since HTTP replies
        // arrive on other threads in real time.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle(20);
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void dropNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    // The row at a position of a list, laid out
    protected static View row(RecyclerView list, int position) {
        // Scrolling first lays the row out; a row off screen has no view holder, and the lookup
        // gives null.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void select(Activity activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.navViewMain)).getMenu().performIdentifierAction(itemId, 0);
        idle(500);
    }

    // Taps a row of a list and starts the screen that the tap asks for, as the system would
    protected static Activity open(Activity activity, int listId, int position) throws Exception {
        row((RecyclerView) activity.findViewById(listId), position).performClick();
        // getNextStartedActivity takes the intent off the queue. A tap that starts nothing gives
        // null and fails here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    // No loading dialog is showing
    protected static boolean loaded() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only loading dialogs count; an OK dialog left open still counts as loaded.
            if (dialog instanceof ManagerForLoadingDialog && dialog.isShowing()) return false;
        }
        return true;
    }

    // The loading dialog is closed and an OK dialog says why
    protected static void assertFailedWith(String message) {
        assertTrue(loaded());
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}

/*
 * Static helpers that the screens share: a connectivity check, a one-button alert and the app's
 * private preferences file, in which DetailVideoActivity sets a reload flag.
 */
package com.bramezo.hotmassagevideos.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonUtils {

    public static boolean checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // False when no network is active at all (getActiveNetworkInfo gives null) and also when
        // one exists but is not yet connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The dialog is shown at once, and a null listener still lets OK close it.
     */
    public static void showOkDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", listener)
                .show();
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
    }
}

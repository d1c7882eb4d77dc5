/*
 * A ProgressDialog with a factory that builds, configures and shows it in one call and returns it
 * so the caller can dismiss it.
 */
package com.bramezo.hotmassagevideos.util;

import android.app.ProgressDialog;
import android.content.Context;

public class ManagerForLoadingDialog extends ProgressDialog {

    public ManagerForLoadingDialog(Context context) {
        super(context);
    }

    public static ManagerForLoadingDialog show(Context context, String title, String message) {
        ManagerForLoadingDialog dialog = new ManagerForLoadingDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // Back can't close it, so the caller must dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}

package com.brirorio.dailyindianews.allindia.Other;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Small static helpers for toasts, dialogs and the network check shared by the screens.
 */
public class AndyUtils {

    /**
     * The one progress dialog currently shown, or null when none is.
     */
    private static ProgressDialog progressDialog;

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same three checks the activities use; no active network counts as offline.
     */
    public static boolean checkInternetConnection(Context context) {
        // Reading the active network needs the ACCESS_NETWORK_STATE permission.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that is available but still connecting counts as offline.
        return info != null && info.isAvailable() && info.isConnected();
    }

    /**
     * Shows a dialog whose only button closes it; the activity itself is left open.
     */
    public static void showOkDialog(String title, String message, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Any dialog still showing is dismissed first, so at most one is ever on screen and the
     * field always refers to the latest one.
     */
    public static void showCustomProgressDialog(Context context, String message, boolean cancelable) {
        removeCustomProgressDialog();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        // Taps outside follow the same flag, so a non-cancelable dialog can only be closed from
        // code.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        // Stored only once show() has returned, so if showing throws, the field stays null from
        // the removal above.
        progressDialog = dialog;
    }

    public static void removeCustomProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // The owning activity's window is already gone; nothing left to dismiss.
        }
        // Cleared even when dismiss threw, so a dialog whose window is gone is never dismissed a
        // second time.
        progressDialog = null;
    }
}

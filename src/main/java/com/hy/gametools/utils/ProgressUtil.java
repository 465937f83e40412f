/*
 * Shows and hides ProgressDialog spinners.
 */
package com.hy.gametools.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {

    /**
     * Shows a cancelable spinner; cancelListener runs when the player cancels it.
     */
    public static ProgressDialog showByString(Context context, String title, String message,
                                              DialogInterface.OnCancelListener cancelListener) {
        // The dialog is indeterminate and cancelable, so the back key cancels it and fires
        // cancelListener.
        return ProgressDialog.show(context, title, message, true, true, cancelListener);
    }

    public static void dismiss(ProgressDialog dialog) {
        // Accepts null or an already-dismissed dialog, so it can be called more than once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

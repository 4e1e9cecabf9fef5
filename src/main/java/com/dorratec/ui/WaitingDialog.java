package com.dorratec.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * The app's one "please wait" dialog. Showing it again while it is up does nothing; hiding it
 * closes it wherever it was shown. Call from the main thread.
 */
public class WaitingDialog {

    private static Dialog dialog;

    public static void show(Activity activity) {
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            return;
        }
        dismiss();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Dialog waiting = new Dialog(activity);
        waiting.requestWindowFeature(Window.FEATURE_NO_TITLE);
        waiting.setContentView(R.layout.zyui_dialog_waiting);
        waiting.setCancelable(false);
        waiting.setCanceledOnTouchOutside(false);
        waiting.setOwnerActivity(activity);
        if (waiting.getWindow() != null) {
            waiting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        waiting.show();
        dialog = waiting;
    }

    public static void showDialog(Activity activity) {
        show(activity);
    }

    public static void showLoading(Activity activity) {
        show(activity);
    }

    public static void showWaiting(Activity activity) {
        show(activity);
    }

    public static void dismiss() {
        Dialog current = dialog;
        dialog = null;
        if (current == null || !current.isShowing()) {
            return;
        }
        Activity owner = current.getOwnerActivity();
        // A dialog whose window is gone with its activity can no longer be dismissed.
        if (owner == null || !owner.isDestroyed()) {
            current.dismiss();
        }
    }

    public static void dismissDialog() {
        dismiss();
    }

    public static void hide() {
        dismiss();
    }

    public static void hideLoading() {
        dismiss();
    }

    public static void hideWaiting() {
        dismiss();
    }
}

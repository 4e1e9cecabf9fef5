/*
 * Shows or hides the soft keyboard for a view through the activity's input method service, and
 * reads whether it is visible from the root window insets.
 */
package com.dorratec.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Shows, hides and asks about the soft keyboard.
 */
public class KeyboardUtil {

    public static boolean isSoftInputShown(Activity activity) {
        // Insets are null while the decor view isn't attached, and then the keyboard counts as
        // hidden.
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    public static void showSoftInput(Activity activity, View view) {
        // Focus comes first because the keyboard is shown for the focused view.
        view.requestFocus();
        imm(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Activity activity, View view) {
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager imm(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}

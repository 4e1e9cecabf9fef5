/*
 * Full-width dialog pinned to the bottom edge with a slide-in animation; the fixed BOTTOM gravity
 * overrides windowGravity, and the full width makes the base class hide the status bar.
 */
package com.dorratec.camplus.ui.camera.main.dialog.base;

import android.view.Gravity;
import android.view.WindowManager;

import com.dorratec.camplus.R;

public abstract class BaseCameraBottomDialog extends BaseCameraDialog {

    @Override
    public int getDialogAnimation() {
        return R.style.DialogAnimSlideInBottom;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}

/*
 * Full-screen camera dialog that wants and consumes every key command; SHOT_VIDEO is swallowed
 * instead of closing the dialog as in the base class, and every other command uses the base
 * dispatch to the focused view.
 */
package com.dorratec.camplus.ui.camera.main.dialog.base;

import android.view.ViewGroup;

import com.dorratec.camplus.ui.camera.model.KeyCommand;

public abstract class BaseCameraScreenDialog extends BaseCameraDialog {

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean wantsKeyCommand(KeyCommand keyCommand) {
        return true;
    }

    @Override
    public void handleKeyCommand(KeyCommand keyCommand) {
        switch (keyCommand) {
            case SHOT_VIDEO:
                break;
            default:
                super.handleKeyCommand(keyCommand);
                break;
        }
    }


    @Override
    public boolean canConsumeKeyCommand(KeyCommand keyCommand) {
        return true;
    }
}

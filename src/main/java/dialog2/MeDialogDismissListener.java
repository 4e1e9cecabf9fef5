/*
 * Adapts a dialog callback so that a click from the dialog is passed, together with that dialog,
 * to a static handler on the stored MeFragment action handler.
 */
package dialog2;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.dorratec.camplus.ui.camera.set.MeFragment;

import callback.DialogCallback;

/**
 * 对话框关闭时通知MeFragment的回调.
 */
public final class MeDialogDismissListener implements DialogCallback {

    @NonNull
    public final MeFragment.MeActionHandler host;

    public MeDialogDismissListener(@NonNull MeFragment.MeActionHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(@NonNull DialogFragment dialog) {
        MeFragment.MeActionHandler.onWechatDialogDismissed(host, dialog);
    }

}

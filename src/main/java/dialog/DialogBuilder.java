package dialog;

import android.content.Context;

import com.dorratec.ui.ConfirmDialog;

/**
 * Starts a ConfirmDialog for a message. dark gives the dark look of the account screens shown
 * over the camera.
 */
public class DialogBuilder {

    public static ConfirmDialog.ConfirmDialogBuilder create(Context context) {
        return new ConfirmDialog.ConfirmDialogBuilder(context);
    }

    public static ConfirmDialog.ConfirmDialogBuilder create(Context context, boolean dark) {
        return create(context).setDark(dark);
    }

    /**
     * Confirm and cancel buttons.
     */
    public static ConfirmDialog.ConfirmDialogBuilder createConfirm(Context context) {
        return create(context);
    }

    /**
     * A notice with the confirm button only.
     */
    public static ConfirmDialog.ConfirmDialogBuilder createAlert(Context context, boolean dark) {
        return create(context, dark).setSingleButton();
    }
}

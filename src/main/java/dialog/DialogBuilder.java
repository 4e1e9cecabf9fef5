package dialog;

import android.content.Context;

import com.dorratec.ui.ConfirmDialog;

/**
 * Starts a ConfirmDialog for a message.
 */
public class DialogBuilder {

    public static ConfirmDialog.ConfirmDialogBuilder create(Context context) {
        return new ConfirmDialog.ConfirmDialogBuilder(context);
    }

    /**
     * singleButton true shows only the confirm button (a notice or an error).
     */
    public static ConfirmDialog.ConfirmDialogBuilder create(Context context, boolean singleButton) {
        return create(context).setSingleButton(singleButton);
    }
}

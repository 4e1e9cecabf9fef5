package callback;

import androidx.fragment.app.DialogFragment;

/**
 * Told when a dialog's button is pressed, with the dialog.
 */
public interface DialogCallback {
    void onClick(DialogFragment dialog);
}

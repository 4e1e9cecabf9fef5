package listener;

import androidx.fragment.app.DialogFragment;

/**
 * Told when a dialog's button is pressed, with the dialog.
 */
public interface DialogClickListener {
    void onClick(DialogFragment dialog);
}

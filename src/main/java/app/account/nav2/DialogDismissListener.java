/*
 * Implements DialogCallback with an onClick that ignores the fragment; the class has no fields, so
 * every instance behaves alike.
 */
package app.account.nav2;

import androidx.fragment.app.DialogFragment;

import callback.DialogCallback;

/** Dialog callback that does nothing. */
public final class DialogDismissListener implements DialogCallback {

  @Override
  public void onClick(final DialogFragment fragment) {
  }
}

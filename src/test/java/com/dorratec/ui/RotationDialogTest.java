/*
 * Shows a RotationDialog in a landscape activity and sets DeviceViewModel's orientation by hand.
 * The dialog must turn its view and swap the window's width and height to match.
 */
package com.dorratec.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dorratec.stacam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A rotation dialog turns its view with the device, as DeviceViewModel reports it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class RotationDialogTest {

    /**
     * Supplies the layout the dialog needs; the class is public and static so the fragment manager
     * can create it again.
     */
    public static class Dialog extends RotationDialog {
        @Override
        public int getLayoutId() {
            return R.layout.dialog_connection_waiting;
        }
    }

    @Test
    public void viewTurnsWithTheDevice() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Dialog dialog = new Dialog();
        // Observing is turned on before show so the dialog follows the orientation value from the
        // start.
        dialog.enableObserving();
        dialog.show(activity.getSupportFragmentManager(), "rotation");
        // Idling runs the fragment transaction that show queued, so getView and getDialog exist
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.deviceViewModel.orientation.setValue(3); // turned a quarter clockwise
        shadowOf(Looper.getMainLooper()).idle();
        // Orientation value 3 turns the view by 90 degrees.
        assertEquals(90f, dialog.getView().getRotation(), 0f);
        // The window swaps the view's sides.
        assertEquals(dialog.height, dialog.getDialog().getWindow().getAttributes().width);
        assertEquals(dialog.width, dialog.getDialog().getWindow().getAttributes().height);

        dialog.deviceViewModel.orientation.setValue(0);
        // No idle comes before this check, so the dialog must apply value 0 during setValue
        // itself.
        assertEquals(0f, dialog.getView().getRotation(), 0f);
    }
}

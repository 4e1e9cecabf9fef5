/*
 * Builds a layout with two buttons in a plain activity and drives KeyCommandDispatcher's focus,
 * navigation and command entry points with wheel and OK commands.
 */
package navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorratec.camplus.ui.camera.model.KeyCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The gimbal's wheel moves between a dialog's buttons and OK presses the focused one. */
@RunWith(RobolectricTestRunner.class)
public class KeyCommandDispatcherTest {

    @Test
    public void wheelMovesFocusAndOkClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        List<String> clicks = new ArrayList<>();
        Button cancel = new Button(activity);
        Button confirm = new Button(activity);
        cancel.setOnClickListener(v -> clicks.add("cancel"));
        confirm.setOnClickListener(v -> clicks.add("confirm"));
        layout.addView(cancel);
        layout.addView(confirm);
        activity.setContentView(layout);
        // Focus starts on cancel, the first button.
        cancel.requestFocus();

        // A clockwise turn moves focus one button forward, from cancel to confirm.
        KeyCommandDispatcher.dispatchFocus(KeyCommand.DPAD_TURN_CLOCKWISE, cancel);
        assertTrue(confirm.isFocused());
        KeyCommandDispatcher.dispatchNavigation(KeyCommand.DPAD_OK, confirm);
        // findFocus searches the layout for the focused view, which is confirm after the turn.
        KeyCommandDispatcher.dispatchCommand(KeyCommand.DPAD_OK, layout.findFocus(), null);
        // Of the two OK dispatches, exactly one click reaches a listener, and it is confirm's.
        assertEquals(List.of("confirm"), clicks);
    }
}

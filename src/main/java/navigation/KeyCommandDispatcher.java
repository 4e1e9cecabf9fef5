package navigation;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dorratec.camplus.ui.camera.model.KeyCommand;

import java.util.List;
import java.util.function.Function;

import command.KeyCommandData;

/**
 * Turns the gimbal's key commands into actions on the focused view of a screen. Each method acts
 * only on the commands it knows and ignores the rest, so a screen can pass every command to all
 * of them.
 */
public class KeyCommandDispatcher {

    /** OK clicks the focused view; BACK closes the screen. */
    public static void dispatchCommand(KeyCommand command, View focused, Fragment host) {
        if (command == KeyCommand.DPAD_OK) {
            if (focused != null) {
                focused.performClick();
            }
        } else if (command == KeyCommand.BACK) {
            if (host instanceof DialogFragment) {
                ((DialogFragment) host).dismissAllowingStateLoss();
            } else if (host != null && host.getActivity() != null) {
                host.getActivity().getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }

    /** The four directions move the focus to the nearest view that way. */
    public static void dispatchNavigation(KeyCommand command, View focused) {
        switch (command) {
            case DPAD_UP:
                moveFocus(focused, View.FOCUS_UP);
                break;
            case DPAD_DOWN:
                moveFocus(focused, View.FOCUS_DOWN);
                break;
            case DPAD_LEFT:
                moveFocus(focused, View.FOCUS_LEFT);
                break;
            case DPAD_RIGHT:
                moveFocus(focused, View.FOCUS_RIGHT);
                break;
            default:
                break;
        }
    }

    /** The wheel and the menu keys step the focus through the views in order. */
    public static void dispatchFocus(KeyCommand command, View focused) {
        switch (command) {
            case DPAD_TURN_CLOCKWISE:
            case MENU_ITEM_NEXT:
                moveFocus(focused, View.FOCUS_FORWARD);
                break;
            case DPAD_TURN_ANTICLOCKWISE:
            case MENU_ITEM_LAST:
                moveFocus(focused, View.FOCUS_BACKWARD);
                break;
            default:
                break;
        }
    }

    /** Whether one of the dispatchers above acts on the command. */
    public static boolean canHandle(KeyCommand command) {
        switch (command) {
            case DPAD_OK:
            case BACK:
            case DPAD_UP:
            case DPAD_DOWN:
            case DPAD_LEFT:
            case DPAD_RIGHT:
            case DPAD_TURN_CLOCKWISE:
            case DPAD_TURN_ANTICLOCKWISE:
            case MENU_ITEM_NEXT:
            case MENU_ITEM_LAST:
                return true;
            default:
                return false;
        }
    }

    /** Hands each command of the list to the handler, in order. */
    public static void dispatch(List<KeyCommandData> commands, Function<KeyCommandData, Boolean> handler) {
        if (commands == null) {
            return;
        }
        for (KeyCommandData command : commands) {
            handler.apply(command);
        }
    }

    private static void moveFocus(View focused, int direction) {
        if (focused == null) {
            return;
        }
        View next = focused.focusSearch(direction);
        if (next != null) {
            next.requestFocus(direction);
        }
    }
}

/*
 * Routes key events to listener and task fields set from outside. handleModel is the entry point:
 * it picks a path by Model, then dispatchGroup chooses one of three keyCode tables by group. Each
 * table hands KeyListener fields to runAction and KeyAction fields to runTask. Several codes in
 * different groups reach the same field, such as key6Listener from first-table codes 6 and 12. A
 * null field makes its events do nothing, and lastMode and lastSubMode carry state from one
 * handleModel call to the next.
 */
package app.device;

import com.dorratec.protocol.constants.Model;

import keyevent.KeyEvent2;
import listener.KeyAction;
import listener.KeyListener;

public final class EffectDispatcher {
    /**
     * Shared instance whose lastMode and lastSubMode persist between handleModel calls.
     */
    public static final EffectDispatcher INSTANCE = new EffectDispatcher();

    public KeyListener key1Listener;
    public KeyListener key2Listener;
    public KeyListener key3Listener;
    public KeyListener key4Listener;
    public KeyListener key5Listener;
    public KeyListener key6Listener;
    public KeyListener key7Listener;
    public KeyListener key8Listener;
    public KeyAction key9Task;
    public KeyAction key10Task;
    public KeyListener key11Listener;
    public KeyListener key13Listener;
    public KeyListener key0Listener;
    public KeyListener secondKey1Listener;
    public KeyListener secondKey6Listener;
    public KeyListener secondKey7Listener;
    public KeyListener key15Listener;
    public KeyAction secondKey11Task;
    public KeyAction secondKey12Task;
    public KeyAction secondKey13Task;
    public KeyAction secondKey14Task;
    public KeyAction thirdKey12Task;
    public KeyAction thirdKey13Task;

    /**
     * eventType of the last stored SMOOTH4 event; it starts at 0, which runAction maps to no
     * callback.
     */
    public int lastMode = 0;
    /**
     * keyValue of the last stored SMOOTH4 event, replayed as the keyCode when an event 2 arrives.
     */
    public int lastSubMode = 0;

    /**
     * Maps eventType 1 to 7 onto the seven callbacks, e.g. 6 calls onLongPress; 0, negatives and
     * values above 7 do nothing, as does a null listener.
     */
    public final void runAction(int eventType, KeyListener action) {
        if (action == null) return;
        switch (eventType) {
            case 1: action.onPress(); break;
            case 2: action.onRelease(); break;
            case 3: action.onClick(); break;
            case 4: action.onDoubleClick(); break;
            case 5: action.onTripleClick(); break;
            case 6: action.onLongPress(); break;
            case 7: action.onLongPressRelease(); break;
        }
    }

    /**
     * Tasks ignore the event type, so a table entry that calls runTask runs it once for every
     * eventType it receives, including 0.
     */
    public final void runTask(KeyAction task) {
        if (task == null) return;
        task.run();
    }

    /**
     * Codes 1 to 8, 11, 13 and 15 reach their own listeners, 9 and 10 run tasks, 12 reuses
     * key6Listener, and 0, 14 and any other code do nothing.
     */
    public final void dispatchFirst(int eventType, int keyCode) {
        switch (keyCode) {
            case 1: runAction(eventType, key1Listener); break;
            case 2: runAction(eventType, key2Listener); break;
            case 3: runAction(eventType, key3Listener); break;
            case 4: runAction(eventType, key4Listener); break;
            case 5: runAction(eventType, key5Listener); break;
            case 6: runAction(eventType, key6Listener); break;
            case 7: runAction(eventType, key7Listener); break;
            case 8: runAction(eventType, key8Listener); break;
            case 9: runTask(key9Task); break;
            case 10: runTask(key10Task); break;
            case 11: runAction(eventType, key11Listener); break;
            case 12: runAction(eventType, key6Listener); break;
            case 13: runAction(eventType, key13Listener); break;
            case 15: runAction(eventType, key15Listener); break;
        }
    }

    /**
     * Codes 2, 3, 8 and 10 reach key1Listener, key2Listener, key13Listener and key6Listener, while
     * 1, 6 and 7 use the second-group listeners; 9 and codes above 14 do nothing.
     */
    public final void dispatchSecond(int eventType, int keyCode) {
        switch (keyCode) {
            case 0: runAction(eventType, key0Listener); break;
            case 1: runAction(eventType, secondKey1Listener); break;
            case 2: runAction(eventType, key1Listener); break;
            case 3: runAction(eventType, key2Listener); break;
            case 4: runAction(eventType, key4Listener); break;
            case 5: runAction(eventType, key5Listener); break;
            case 6: runAction(eventType, secondKey6Listener); break;
            case 7: runAction(eventType, secondKey7Listener); break;
            case 8: runAction(eventType, key13Listener); break;
            case 10: runAction(eventType, key6Listener); break;
            case 11: runTask(secondKey11Task); break;
            case 12: runTask(secondKey12Task); break;
            case 13: runTask(secondKey13Task); break;
            case 14: runTask(secondKey14Task); break;
        }
    }

    /**
     * Most codes shift down one listener, e.g. 3 reaches key4Listener and 5 key7Listener; codes 8
     * to 11 run the second group's four tasks, and key3Listener and key13Listener are not
     * reachable from this table.
     */
    public final void dispatchThird(int eventType, int keyCode) {
        switch (keyCode) {
            case 0: runAction(eventType, key0Listener); break;
            case 1: runAction(eventType, key1Listener); break;
            case 2: runAction(eventType, key2Listener); break;
            case 3: runAction(eventType, key4Listener); break;
            case 4: runAction(eventType, key5Listener); break;
            case 5: runAction(eventType, key7Listener); break;
            case 6: runAction(eventType, key8Listener); break;
            case 7: runAction(eventType, key6Listener); break;
            case 8: runTask(secondKey11Task); break;
            case 9: runTask(secondKey12Task); break;
            case 10: runTask(secondKey13Task); break;
            case 11: runTask(secondKey14Task); break;
            case 12: runTask(thirdKey12Task); break;
            case 13: runTask(thirdKey13Task); break;
        }
    }

    // Groups 1 and 3 have no handlers; any group other than 1 to 4 uses the first table.
    public final void dispatchGroup(int group, int eventType, int keyCode) {
        if (group == 1) return;
        if (group == 2) dispatchSecond(eventType, keyCode);
        else if (group == 4) dispatchThird(eventType, keyCode);
        else if (group != 3) dispatchFirst(eventType, keyCode);
    }

    /**
     * Key values 11 to 14 return false, so handleModel passes them straight through even on
     * SMOOTH4.
     */
    public final boolean isNotExcluded(KeyEvent2 event) {
        switch (event.keyValue) {
            case 11: return false;
            case 12: return false;
            case 13: return false;
            case 14: return false;
            default: return true;
        }
    }

    public void handleModel(Model model, KeyEvent2 event) {
        // On SMOOTH4, event 2 replays the last remembered event; event 1 is dispatched at once.
        if (model == Model.SMOOTH4 && isNotExcluded(event)) {
            // Replays with the current event's group but the stored eventType and keyValue: after
            // a stored long press (6, 5) this fires onLongPress for code 5 again, and before
            // anything is stored it dispatches (0, 0), which no table acts on.
            if (2 == event.keyEvent) {
                dispatchGroup(event.keyGroup, lastMode, lastSubMode);
            } else {
                // Every non-2 event is stored, including clicks (3) and long presses (6), and a
                // newer one overwrites the older; only event 1 is dispatched at once, the rest
                // fire only when a later event 2 replays them.
                lastMode = event.keyEvent;
                lastSubMode = event.keyValue;

                if (1 == event.keyEvent) {
                    dispatchGroup(event.keyGroup, 1, event.keyValue);
                }
            }
        } else {
            // Other models, and key values 11 to 14 on SMOOTH4, pass eventType and keyValue
            // through unchanged.
            dispatchGroup(event.keyGroup, event.keyEvent, event.keyValue);
        }
    }

    /**
     * Takes the same (eventType, keyCode) pair as the dispatch tables but acts on neither, as does
     * dispatchEmpty below.
     */
    public final void dispatchNone(int eventType, int keyCode) {}

    public final void dispatchEmpty(int eventType, int keyCode) {}
}

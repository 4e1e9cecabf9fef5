package ble;

import java.util.ArrayDeque;
import java.util.List;

import command.KeyCommandData;
import transport.CommandSender;

/**
 * Key commands built from the gimbal's function events. Events put their command here and the
 * view model takes it back; the commands to run go, as the screen's own key commands do, through
 * CommandSender to the screens.
 */
public class CommandQueue {
    private final ArrayDeque<KeyCommandData> pending = new ArrayDeque<>();

    public void put(KeyCommandData command) {
        pending.add(command);
    }

    /** The oldest command put, or null when none is left. */
    public KeyCommandData take() {
        return pending.poll();
    }

    public void send(List<KeyCommandData> list) {
        CommandSender.getInstance().send(list);
    }

    public void clear() {
        pending.clear();
    }
}

package ble;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import command.KeyCommandData;

/**
 * Key commands built from the gimbal's function events. Events put their command here and the
 * view model takes it back; the commands to run are published through commands.
 */
public class CommandQueue {
    private final ArrayDeque<KeyCommandData> pending = new ArrayDeque<>();
    public final MutableLiveData<List<KeyCommandData>> commands = new MutableLiveData<>();

    public void put(KeyCommandData command) {
        pending.add(command);
    }

    /** The oldest command put, or null when none is left. */
    public KeyCommandData take() {
        return pending.poll();
    }

    public void send(List<KeyCommandData> list) {
        commands.setValue(new ArrayList<>(list));
    }

    public LiveData<List<KeyCommandData>> getCommands() {
        return commands;
    }

    public void clear() {
        pending.clear();
        commands.setValue(null);
    }
}

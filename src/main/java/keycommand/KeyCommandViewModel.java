package keycommand;

import androidx.lifecycle.ViewModel;

import app.observe.GatedNotifier;
import command.KeyCommandData;

/**
 * The gimbal's key commands for one screen. Every screen listens to SOURCE; a command goes to the
 * screens in turn, newest first, and the first filter that rejects it closes it for the rest.
 */
public class KeyCommandViewModel extends ViewModel {
    public static final GatedNotifier<KeyCommandData> SOURCE = new GatedNotifier<>();

    public final KeyCommandStore keyCommands = new KeyCommandStore(SOURCE);

    @Override
    protected void onCleared() {
        keyCommands.release();
    }
}

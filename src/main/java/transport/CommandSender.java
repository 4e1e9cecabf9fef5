package transport;

import java.util.List;

import command.KeyCommandData;
import keycommand.KeyCommandViewModel;

/**
 * Sends key commands made on screen into the same flow as the gimbal's keys.
 */
public class CommandSender {
    private static final CommandSender INSTANCE = new CommandSender();

    public static CommandSender getInstance() {
        return INSTANCE;
    }

    public void send(List<KeyCommandData> commands) {
        for (KeyCommandData command : commands) {
            KeyCommandViewModel.SOURCE.publish(command);
        }
    }
}

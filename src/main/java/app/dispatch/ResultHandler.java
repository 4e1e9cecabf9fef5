package app.dispatch;

import android.content.Context;

/**
 * Controller side of the remote link: the same exchange as {@link StateHandler}, on
 * {@link PortConfig#PORT_CLIENT}.
 */
public class ResultHandler extends StateHandler {

    public ResultHandler(Context context) {
        super(context, PortConfig.PORT_CLIENT);
    }
}

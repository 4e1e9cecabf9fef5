package message;

import android.content.Context;

import com.dorratec.accountcore.data.MessageInfo;
import com.dorratec.net.NetCallback;

/**
 * The app's network callback (a {@link NetCallback} under the name most callers use), and the
 * formatter that turns a MessageInfo into the text shown to the user.
 */
public abstract class MessageFormatter<T> extends NetCallback<T> {

    /** The MessageInfo's string resource when it names one, else the message text it carries. */
    public static String format(Context context, MessageInfo info) {
        if (info == null) return "";
        if (info.getResId() != 0 && context != null) return context.getString(info.getResId());
        return info.getMessage() == null ? "" : info.getMessage();
    }
}

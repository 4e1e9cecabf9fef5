package message;

import android.content.Context;

import com.dorratec.accountcore.data.MessageInfo;

/**
 * Turns a MessageInfo into the text shown to the user: its string resource when it names one,
 * else the message text it carries.
 */
public class MessageFormatter {

    public static String format(Context context, MessageInfo info) {
        if (info == null) return "";
        if (info.getResId() != 0 && context != null) return context.getString(info.getResId());
        return info.getMessage() == null ? "" : info.getMessage();
    }
}

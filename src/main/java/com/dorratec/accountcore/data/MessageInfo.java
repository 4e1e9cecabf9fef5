package com.dorratec.accountcore.data;

import androidx.annotation.StringRes;
import androidx.lifecycle.MutableLiveData;

/**
 * A message for the user: the server's code and text, or string resources (shown joined). The
 * setters post, so that request callbacks may call them from any thread.
 */
public class MessageInfo {
    private int code;
    private String message;
    private int[] resIds = new int[0];

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The first string resource, 0 when the message is text. */
    public int getResId() {
        return resIds.length == 0 ? 0 : resIds[0];
    }

    public static MessageInfo getMessageInfo(String message) {
        MessageInfo info = new MessageInfo();
        info.message = message;
        return info;
    }

    public static MessageInfo getMessageInfo(@StringRes int... resIds) {
        MessageInfo info = new MessageInfo();
        info.resIds = resIds;
        return info;
    }

    public static void setMessage(MutableLiveData<MessageInfo> live, int code, String message) {
        MessageInfo info = getMessageInfo(message);
        info.code = code;
        live.postValue(info);
    }

    public static void setMessage(MutableLiveData<MessageInfo> live, @StringRes int... resIds) {
        live.postValue(getMessageInfo(resIds));
    }
}

/*
 * Holds only the nested IntentSenderCallback type, so interfaces that extend it can name that
 * callback directly.
 */
package app.album2;

import android.content.IntentSender;

public interface MediaIntentHost {
    /** 仅定义宿主的“启动请求Intent Sender”能力 */
    @FunctionalInterface
    interface IntentSenderCallback {
        void launch(IntentSender sender);
    }
}

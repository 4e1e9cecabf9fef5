/*
 * Holds a value for one-time handling: the first getContentIfNotHandled call marks the event
 * handled and returns the content, later calls return null, and peekContent returns the content
 * regardless.
 */
package app.util.ui;

import androidx.annotation.Nullable;

public class Event<T> {

    public final T content;
    public boolean handled = false;

    public Event(T content) {
        this.content = content;
    }

    public static <T> Event<T> of(T content) {
        return new Event<>(content);
    }

    //获取内容 如果内容没有被处理，则返回内容
    @Nullable
    public T getContentIfNotHandled() {
        if (handled) {
            return null;
        } else {
            handled = true;
            return content;
        }
    }

    // 判断事件是否被处理
    public boolean isHandled() {
        return handled;
    }

    // 获取事件的内容，无论事件是否已经被处理过
    @Nullable
    public T peekContent() {
        return content;
    }
}

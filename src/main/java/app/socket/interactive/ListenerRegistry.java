/*
 * Keeps two lists of SocketListeners, thread-safe ones and plain ones, and fans events out to
 * them. Every broadcast visits the thread-safe list first and then the plain list. Message
 * dispatch works differently: a thread-safe listener may consume a packet, and the plain listeners
 * get the packet only when none does. Each static helper forwards one call to the listener it is
 * given.
 */
package app.socket.interactive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratec.zysocket.util.ErrorDispatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import packet.RawPacket;
import app.advert.StreamUtils;

public class ListenerRegistry {
    /**
     * Plain listeners, held in a copy-on-write list so dispatch may run while others change it.
     */
    public final List<SocketListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * These listeners are asked first during dispatch; any of them can keep a packet from the
     * plain listeners by returning true.
     */
    public final CopyOnWriteArrayList<SocketListener> concurrentListeners = new CopyOnWriteArrayList<>();

    /**
     * Each static helper calls one method on the given listener and, where it returns boolean,
     * passes that result back unchanged.
     */
    public static boolean interceptsMessage(RawPacket message, SocketListener observer) {
        return observer.onInterceptMessage(message);
    }

    public static void notifyMessage(RawPacket message, SocketListener observer) {
        observer.onInterceptMessage(message);
    }

    public static void logListenerError(String str, Throwable th, int i, SocketListener observer) {
        ErrorDispatcher.dispatch(str, th, i, observer);
    }

    public static void notifyMessageWorker(RawPacket message, SocketListener observer) {
        observer.onInterceptMessageWorker(message);
    }

    public static void reportListenerError(String str, Throwable th, int i, SocketListener observer) {
        ErrorDispatcher.dispatch(str, th, i, observer);
    }

    public static boolean interceptsMessageWorker(RawPacket message, SocketListener observer) {
        return observer.onInterceptMessageWorker(message);
    }

    public static void dispatchListenerError(String str, Throwable th, int i, SocketListener observer) {
        ErrorDispatcher.dispatch(str, th, i, observer);
    }

    public static void forwardListenerError(String str, Throwable th, int i, SocketListener observer) {
        ErrorDispatcher.dispatch(str, th, i, observer);
    }

    public static boolean interceptsMessageNow(RawPacket message, SocketListener observer) {
        return observer.onInterceptMessage(message);
    }

    public static void notifyMessageNow(RawPacket message, SocketListener observer) {
        observer.onInterceptMessage(message);
    }

    public static boolean interceptsMessageWorkerNow(RawPacket message, SocketListener observer) {
        return observer.onInterceptMessageWorker(message);
    }

    public static void notifyMessageWorkerNow(RawPacket message, SocketListener observer) {
        observer.onInterceptMessageWorker(message);
    }

    /**
     * Null is ignored; a listener added twice is held twice and is notified twice for each event.
     */
    public void addListener(@Nullable SocketListener observer) {
        if (observer == null){
            return;
        }
        listeners.add(observer);
    }

    public void addThreadSafeListener(@Nullable SocketListener observer) {
        if (observer == null){
            return;
        }
        concurrentListeners.add(observer);
    }

    /**
     * Clears only the plain list; the thread-safe list has its own clear method.
     */
    public void clearListeners() {
        listeners.clear();
    }

    public void clearThreadSafeListeners() {
        concurrentListeners.clear();
    }

    public void dispatchMessage(RawPacket message) {
        // anyMatch asks the thread-safe listeners in list order and stops at the first that
        // returns true, so later ones never see that packet. With A then B, where A returns true,
        // B is skipped and no plain listener is called. If none returns true, or the list is
        // empty, each plain listener gets the packet and its return value is ignored.
        if (!ListStreams.streamOf(concurrentListeners).anyMatch(new MessagePredicate(message))) {
            StreamUtils.toStream(listeners).forEach(new MessageConsumer(message));
        }
    }

    public void dispatchMessageWorker(@NonNull RawPacket message) {
        // Follows the same consume-or-broadcast rule as dispatchMessage, but through
        // onInterceptMessageWorker.
        if (!ListStreams.streamOf(concurrentListeners).anyMatch(new WorkerMessagePredicate(message))) {
            StreamUtils.toStream(listeners).forEach(new WorkerMessageConsumer(message));
        }
    }

    public void logErrors(@Nullable String message, @Nullable Throwable throwable, int code) {
        // Errors reach every listener, thread-safe ones first, with no consumption check.
        ListStreams.streamOf(concurrentListeners).forEach(observer -> logListenerError(message, throwable, code, (SocketListener) observer));
        StreamUtils.toStream(listeners).forEach(observer -> logListenerError(message, throwable, code, (SocketListener) observer));
    }

    public void notifyFinished() {
        ListStreams.streamOf(concurrentListeners).forEach(observer -> ((SocketListener) observer).onFinish());
        StreamUtils.toStream(listeners).forEach(observer -> ((SocketListener) observer).onFinish());
    }

    public void notifyIdle() {
        // notifyIdle reaches listeners as onDisconnected.
        ListStreams.streamOf(concurrentListeners).forEach(observer -> ((SocketListener) observer).onDisconnected());
        StreamUtils.toStream(listeners).forEach(observer -> ((SocketListener) observer).onDisconnected());
    }

    public void notifyReady() {
        ListStreams.streamOf(concurrentListeners).forEach(observer -> ((SocketListener) observer).onConnected());
        StreamUtils.toStream(listeners).forEach(observer -> ((SocketListener) observer).onConnected());
    }

    public void notifyStart() {
        ListStreams.streamOf(concurrentListeners).forEach(observer -> ((SocketListener) observer).onStart());
        StreamUtils.toStream(listeners).forEach(observer -> ((SocketListener) observer).onStart());

    }

    /**
     * Removes only from the plain list; null is ignored, and a listener added twice needs two
     * removals because List.remove drops one occurrence.
     */
    public void removeListener(@Nullable SocketListener observer) {
        if (observer == null){
            return;
        }
        listeners.remove(observer);
    }

    public void removeThreadSafeListener(@Nullable SocketListener observer) {
        if (observer == null){
            return;
        }
        concurrentListeners.remove(observer);
    }
}

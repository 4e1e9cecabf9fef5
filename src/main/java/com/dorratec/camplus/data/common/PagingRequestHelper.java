package com.dorratec.camplus.data.common;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Runs the page requests of a paged list, at most one of each type at a time, and reports their
 * state. A failed request is kept so that {@link #retryAllFailed()} can run it again.
 */
public class PagingRequestHelper {

    public enum Status {
        RUNNING,
        SUCCESS,
        FAILED
    }

    /**
     * INITIAL loads the first page, AFTER the page after the last loaded item.
     */
    public enum RequestType {
        INITIAL,
        AFTER
    }

    /**
     * The state of a load; requestType is null where it doesn't matter (a detail load).
     */
    public static class NetworkState {
        public final Status status;
        public final RequestType requestType;
        public final Throwable error;

        public NetworkState(Status status) {
            this(status, null, null);
        }

        public NetworkState(Status status, RequestType requestType, Throwable error) {
            this.status = status;
            this.requestType = requestType;
            this.error = error;
        }
    }

    public interface Request {
        void run(Callback callback);
    }

    /**
     * Each request reports exactly once, from any thread.
     */
    public interface Callback {
        void recordSuccess();

        void recordFailure(@NonNull Throwable error);
    }

    private final Set<RequestType> running = EnumSet.noneOf(RequestType.class);
    private final Map<RequestType, Request> failed = new EnumMap<>(RequestType.class);
    private final MutableLiveData<NetworkState> networkState = new MutableLiveData<>();

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    /**
     * Runs request unless one of its type is running; returns whether it ran.
     */
    public boolean runIfNotRunning(RequestType type, Request request) {
        synchronized (running) {
            if (!running.add(type)) {
                return false;
            }
            failed.remove(type);
        }
        networkState.postValue(new NetworkState(Status.RUNNING, type, null));
        request.run(new Callback() {
            @Override
            public void recordSuccess() {
                synchronized (running) {
                    running.remove(type);
                }
                networkState.postValue(new NetworkState(Status.SUCCESS, type, null));
            }

            @Override
            public void recordFailure(@NonNull Throwable error) {
                synchronized (running) {
                    running.remove(type);
                    failed.put(type, request);
                }
                networkState.postValue(new NetworkState(Status.FAILED, type, error));
            }
        });
        return true;
    }

    /**
     * Runs every failed request again; returns whether there was any.
     */
    public boolean retryAllFailed() {
        Map<RequestType, Request> toRetry;
        synchronized (running) {
            toRetry = new EnumMap<>(failed);
            failed.clear();
        }
        for (Map.Entry<RequestType, Request> entry : toRetry.entrySet()) {
            runIfNotRunning(entry.getKey(), entry.getValue());
        }
        return !toRetry.isEmpty();
    }
}

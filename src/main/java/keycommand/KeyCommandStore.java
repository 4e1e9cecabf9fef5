/*
 * Bridges a GatedNotifier of key commands to LiveData. setFilter subscribes a FilterObserver that
 * passes accept and reject to the given filter and publishes each delivered command as a
 * one-element list. At most one observer is subscribed at a time, because setFilter first
 * unsubscribes the previous one. release unsubscribes the current observer, so the notifier no
 * longer holds it.
 */
package keycommand;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.List;
import java.util.Observable;

import app.observe.FilterObserver;
import app.observe.GatedNotifier;
import app.observe.ObserverFilter;
import command.KeyCommandData;

/**
 * Takes the commands of a notifier that pass the filter and shows them as live data. Nothing is
 * taken until a filter is set.
 */
public class KeyCommandStore {
    private final GatedNotifier<KeyCommandData> source;
    private final MutableLiveData<List<KeyCommandData>> liveData = new MutableLiveData<>();
    /**
     * Null before setFilter and after release.
     */
    private FilterObserver<KeyCommandData> observer;

    public KeyCommandStore(GatedNotifier<KeyCommandData> source) {
        this.source = source;
    }

    public LiveData<List<KeyCommandData>> getLiveData() {
        return liveData;
    }

    /** Replaces the filter set before, if any. */
    public void setFilter(ObserverFilter<KeyCommandData> filter) {
        // Removes any earlier observer so two filters never feed the same live data.
        release();
        observer = new FilterObserver<KeyCommandData>() {
            @Override
            public boolean accept(Observable o, KeyCommandData arg) {
                return filter.accept(o, arg);
            }

            @Override
            public boolean reject(Observable o, KeyCommandData arg) {
                return filter.reject(o, arg);
            }

            @Override
            public void onUpdate(Observable o, KeyCommandData arg) {
                // Each update replaces the value with a list holding only that command; earlier
                // commands are not kept.
                List<KeyCommandData> list = Collections.singletonList(arg);
                // setValue may only be called on the main thread, so other threads use postValue,
                // which hands the value to the main thread; if several posts arrive before it
                // runs, only the last one is delivered.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    liveData.setValue(list);
                } else {
                    liveData.postValue(list);
                }
            }
        };
        source.subscribeFiltered(observer);
    }

    public void release() {
        if (observer != null) {
            source.deleteObserver(observer);
            observer = null;
        }
    }
}

package app.codec;

import android.view.Surface;

import codeccallback.CodecCallback;

/**
 * The chained set-up and run calls every codec takes; each returns T.
 */
public interface CodecConfig<T extends CodecConfig<T, X>, X extends CodecCallback> {
    T setCallback(X callback);

    T setSurface(Surface surface);

    T prepare();

    T start();

    T stop();

    T reset();

    void release();
}

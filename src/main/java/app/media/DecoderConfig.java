/*
 * Fluent configuration for decoders. Each setter returns the self type T so calls can be chained.
 * It adds source selection, a clip window, seeking and playback rate to CodecConfig.
 */
package app.media;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import codeccallback.CodecCallback;
import app.codec.CodecConfig;

public interface DecoderConfig<T extends DecoderConfig<T, X>, X extends CodecCallback> extends CodecConfig<T, X> {
    T setClipEnd(long when);

    T setClipStart(long start);

    T setRateControlled(boolean enabled);

    T setAssetSource(AssetFileDescriptor asset);

    T setPath(String path);

    T seekTo(long when);

    T setPlaybackRate(double playbackRate);

    T setUri(Uri stream);
}

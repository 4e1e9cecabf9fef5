package encoderapi;

import androidx.annotation.NonNull;

/** An audio encoder's settings and its 16-bit PCM input. */
public interface IAudioEncoder<T> {
    T setBitRate(int bitRate);

    T setChannelCount(int channelCount);

    T setSampleRate(int sampleRate);

    T putAudioData(@NonNull byte[] data);
}

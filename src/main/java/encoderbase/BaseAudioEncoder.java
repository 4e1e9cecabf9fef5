package encoderbase;

/** An audio encoder; the subclass builds its format and feeds PCM. */
public abstract class BaseAudioEncoder<T extends BaseAudioEncoder<T, C>, C extends EncoderCallback> extends BaseEncoder<T, C> {
}

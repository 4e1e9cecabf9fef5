package control;

/**
 * Tells listeners of a camera parameter's changes.
 */
public interface ParamNotifier {

    interface Listener<T> {
        /** seqId numbers the changes of one parameter. */
        void onChanged(T value, int seqId);
    }
}

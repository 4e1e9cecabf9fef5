/*
 * Stand-in for androidx.databinding.ObservableInt (databinding-runtime, not served here).
 */
package androidx.databinding;

/**
 * Not Parcelable or Serializable, unlike the library's.
 */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}

/*
 * Binds a status layout that holds an empty message, an error message, an error button and a
 * loading indicator inside a frame. Two observable drawable fields are stored through setters that
 * register them for change events and mark a dirty bit. executeBindings later clears the bits
 * under a lock and sets each field's current drawable as the top drawable of its text view. A
 * change reported by either field goes through onFieldChange and marks the same bit as its setter,
 * so only the matching text view is refreshed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorratec.stacam.R;

public class ErrorLayoutBinding extends ViewStatusBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views with these ids take binding slots 3 to 5; slots 0 to 2 hold the root frame and the
        // two message text views.
        sViewsWithIds.put(R.id.ll_error, 3);
        sViewsWithIds.put(R.id.bt_error, 4);
        sViewsWithIds.put(com.dorratec.ui.R.id.pb_loading, 5);
    }

    public long mDirtyFlags = -1L;

    public ErrorLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the total number of slots, 0 to 5, that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ErrorLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields match the observable registration slots 0 and 1 used by the two
        // drawable setters.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[4]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ProgressBar) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );

        this.flStatus.setTag(null);
        this.tvEmpty.setTag(null);
        this.tvError.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and cleared under the lock so bits set during the update stay
        // pending for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> emptyImage = this.emptyDrawable;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> errorImage = this.errorDrawable;
        android.graphics.drawable.Drawable emptyImageGet = null;
        android.graphics.drawable.Drawable errorImageGet = null;

        // 0x5 means the empty drawable or a full invalidation, 0x6 the error drawable or a full
        // invalidation. Example: after only setErrorDrawable, dirtyFlags is 0x2, so only tvError
        // is updated and tvEmpty keeps its drawable.
        if ((dirtyFlags & 0x5L) != 0) {

            // A null field leaves the drawable null, which removes the text view's top drawable.
            if (emptyImage != null) {
                // read emptyImage.get()
                emptyImageGet = emptyImage.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            if (errorImage != null) {
                // read errorImage.get()
                errorImageGet = errorImage.get();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvEmpty, emptyImageGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvError, errorImageGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false and change nothing; each id matches the property id its setter
        // notifies.
        if (19 == variableId) {
            setEmptyDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) variable);
        } else if (20 == variableId) {
            setErrorDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmptyDrawable(@Nullable androidx.databinding.ObservableField<android.graphics.drawable.Drawable> EmptyImage) {
        // Registration slot 0 routes this field's change events to onFieldChange with localFieldId
        // 0.
        updateRegistration(0, EmptyImage);
        this.emptyDrawable = EmptyImage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setErrorDrawable(@Nullable androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ErrorImage) {
        updateRegistration(1, ErrorImage);
        this.errorDrawable = ErrorImage;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone selects both update blocks because it appears in both masks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks which bit to mark; any other slot returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0:
                return onEmptyImageChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1:
                return onErrorImageChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }

    public final boolean onEmptyImageChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> object, int fieldId) {
        // Only field id 0 marks the bit; other ids return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onErrorImageChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): emptyImage
        flag 1 (0x2L): errorImage
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}

/*
 * Concrete StatusViewBinding that finds its six views through an id-to-slot table and tracks
 * pending work in a bit mask. Each of the four setters stores its field, sets its own bit and
 * requests a rebind; invalidateAll sets a separate bit, and executeBindings swaps the mask for
 * zero. The bits are 0x1 error image, 0x2 empty image, 0x4 clickable, 0x8 show button and 0x10
 * full invalidation.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.dorratec.stacam.R;
import d4.StatusViewBinding;

/**
 * Binding for base_status_view: maps the state views; StatusView shows and hides them.
 */
public class BaseStatusViewBinding extends StatusViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the constructor: status_layout goes to slot 1 and
        // is passed as a LinearLayout, error_text to slot 3 as a TextView.
        sViewsWithIds.put(R.id.status_layout, 1);
        sViewsWithIds.put(R.id.error_layout, 2);
        sViewsWithIds.put(R.id.error_text, 3);
        sViewsWithIds.put(R.id.retry_button, 4);
        sViewsWithIds.put(R.id.empty_text, 5);
        sViewsWithIds.put(R.id.loading_layout, 6);
    }

    public long mDirtyFlags = -1;

    public BaseStatusViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public BaseStatusViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // After the root's layout tag is cleared, setRootTag records this binding on the root so
        // it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending setter bits are replaced by the
            // full-invalidation bit; e.g. 0x3 becomes 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setErrorImage(@Nullable ObservableField<Drawable> errorImage) {
        this.mErrorImage = errorImage;
        synchronized(this) {
            // ORed under the lock so concurrent setters keep each other's bits, e.g. setting both
            // images gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setEmptyImage(@Nullable ObservableField<Drawable> emptyImage) {
        this.mEmptyImage = emptyImage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewClickable(@Nullable ObservableField<Boolean> viewClickable) {
        this.mViewClickable = viewClickable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setShowButtonIfError(@Nullable ObservableField<Boolean> showButtonIfError) {
        this.mShowButtonIfError = showButtonIfError;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the field count passed up is 0), so no change is
        // handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one synchronized block means a setter that runs during the
            // pass sets its bit on the fresh zero and leaves work pending for the next rebind.
            mDirtyFlags = 0;
        }
    }
}

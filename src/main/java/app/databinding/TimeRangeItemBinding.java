/*
 * Maps the time range row layout onto its superclass fields, with no variables or observables.
 * Three views are found by id into slots 1 to 3 and the root is found by tag into slot 0. Dirty
 * flags only let hasPendingBindings report the first pass until executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public class TimeRangeItemBinding extends SimpleLineViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdIndex;
    static {
        // The slot numbers here must match the indexes cast in the constructor.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.tv_start, 1);
        viewIdIndex.put(R.id.tv_end, 2);
        viewIdIndex.put(R.id.iv_end, 3);
    }

    public long mDirtyFlags = -1;

    @NonNull
    public final ConstraintLayout rootLayout;

    public TimeRangeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root plus the three indexed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdIndex));
    }

    public TimeRangeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the image, end text and start text in that order, so the indexes
        // run 3, 2, 1.
        super(bindingComponent, root, 0
      , (ImageView)bindings[3]
      , (TextView)bindings[2]
      , (TextView)bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the initial pending pass; nothing else sets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist; the value is ignored and true is returned for any id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending bit; no view is updated.
            mDirtyFlags = 0;
        }
    }
}

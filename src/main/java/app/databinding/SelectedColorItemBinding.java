/*
 * Highlights one item of a selectable list when an observed selection index equals this item's own
 * position. Two inputs, an ObservableInt for the selection and an Integer for the position, each
 * set a dirty bit. The ObservableInt is also registered so later changes to its value set the same
 * bit through onFieldChange. executeBindings compares the two and, in one branch, shows or hides
 * the indicator view and picks the text color.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import com.dorratec.stacam.R;

public class SelectedColorItemBinding extends ItemLutTypeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdIndex;
    static {
        // No index is needed: all three views are found by their layout tags.
        viewIdIndex = null;
    }

    public long mDirtyFlags = -1;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View indicatorView;

    public SelectedColorItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root, 1 the text, 2 the indicator.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdIndex));
    }

    public SelectedColorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives one observable slot, used by the ObservableInt in slot 0.
        super(bindingComponent, root, 1
      , (TextView)bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.indicatorView = (View) bindings[2];
        this.indicatorView.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in the 0x7 mask, so the first pass computes the selection even before any
                // setter runs.
                mDirtyFlags = 0x4L;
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
        if (60 == variableId) {
            setTypeIndexObservable((ObservableInt) variable);
        }
        else if (55 == variableId) {
            setTypeIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTypeIndexObservable(@Nullable ObservableInt selectionPosition) {
        // Registering before storing moves the change listener off the previous ObservableInt, so
        // only the current one can mark the item dirty.
        updateRegistration(0, selectionPosition);
        this.mTypeIndexObservable = selectionPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setTypeIndex(@Nullable Integer position) {
        // The plain Integer is not observed; a new position only takes effect through this
        // setter's 0x2 bit.
        this.mTypeIndex = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSelectionPositionChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets 0x1, the same bit the setter uses, so a value change and a new
     * observable are treated alike.
     */
    public final boolean onSelectionPositionChanged(ObservableInt selectionPosition, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt typeIndexObservable = mTypeIndexObservable;
        Integer typeIndex = mTypeIndex;
        boolean selected = false;
        int textColor;

        // 0x7 covers the observable 0x1, the position 0x2 and the full-rebind 0x4, so any input
        // change reruns the comparison.
        if ((dirtyFlags & 0x7L) != 0) {
            // the item is highlighted when the observed selection equals its own position
            if (((typeIndexObservable != null) ? typeIndexObservable.get() : 0) == ViewDataBinding.safeUnbox(typeIndex)) {
                selected = true;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            textColor = ViewDataBinding.getColorFromResource(this.contentText,
                    selected ? R.color.camera_focus_yellow : R.color.com_color_white);
        } else {
            textColor = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The indicator and the text color always change together because both are driven by
            // the same flag.
            BindingAdapters.setVisible(this.indicatorView, selected);
            this.contentText.setTextColor(textColor);
        }
    }
}

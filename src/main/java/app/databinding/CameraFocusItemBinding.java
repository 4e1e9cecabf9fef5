/*
 * Binds one camera option item, showing the option's icon and label and marking both selected when
 * the observed current value is the same object as this item's option. Four dirty bits drive
 * updates: 1 for the selected LiveData, 2 for the data source LiveData, 4 for the config option
 * and 8 for a full refresh. Setters record a bit and request a rebind, and LiveData changes reach
 * onFieldChange through the observers registered under local ids 0 and 1. executeBindings takes
 * and clears the bits under the lock, then redraws only the views tied to the bits that were set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraUiHelper;
import adapter.TextBindingAdapter;

public class CameraFocusItemBinding extends CameraLineTabBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public long mDirtyFlags = -1L;

    public CameraFocusItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * mapBindings yields three views: index 0 the container, 1 the icon and 2 the label; the 2
     * passed up is the number of LiveData slots this binding observes.
     */
    public CameraFocusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                ImageView.class.cast(bindings[1]),
                ConstraintLayout.class.cast(bindings[0]),
                TextView.class.cast(bindings[2]));
        this.icon.setTag(null);
        this.itemContainer.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone makes every mask in executeBindings match, so the next pass redraws all
            // three views.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onShowFocusChanged((LiveData) object, fieldId);
            case 1:
                return onCurDataChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Runs when the LiveData set through setSelected emits; only field id 0 marks bit 1 and
     * returns true, and any other id leaves the flags alone.
     */
    public final boolean onShowFocusChanged(LiveData<Boolean> mShowFocusLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onCurDataChanged(LiveData mCurDataLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setConfig(@Nullable CameraConfig.CameraOption value) {
        this.config = value;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setDataSource(@Nullable LiveData mCurDataLiveData) {
        // Re-registers local field 1 so the binding observes the new LiveData instead of the
        // previous one, then marks bit 2.
        updateLiveDataRegistration(1, mCurDataLiveData);
        this.dataSource = mCurDataLiveData;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable LiveData<Boolean> mShowFocusLiveData) {
        updateLiveDataRegistration(0, mShowFocusLiveData);
        this.selected = mShowFocusLiveData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes the binding variable ids 71, 46 and 38 to their setters and returns false for any
        // other id so the caller knows it was not handled.
        if (71 == variableId) {
            setConfig((CameraConfig.CameraOption) variable);
        } else if (46 == variableId) {
            setSelected((LiveData) variable);
        } else if (38 != variableId) {
            return false;
        } else {
            setDataSource((LiveData) variable);
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String text;
        Drawable drawable;
        Drawable background;
        boolean isSelected = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CameraConfig.CameraOption cameraOption = this.config;
        LiveData<Boolean> showFocusLiveData = this.selected;
        LiveData curDataLiveData = this.dataSource;
        // Mask 14 covers config, data source and full refresh. Example: after setConfig alone the
        // flags are 4, so icon, label and selected state are redone, but the background mask 9
        // does not match and the container is left untouched.
        if ((dirtyFlags & 14) != 0) {
            if ((dirtyFlags & 12) != 0) {
                if (cameraOption != null) {
                    drawable = cameraOption.getDrawable(getRoot().getContext());
                    text = cameraOption.getString(getRoot().getContext());
                } else {
                    text = null;
                    drawable = null;
                }
            } else {
                text = null;
                drawable = null;
            }
            // Compares by reference, not equals; when both the current value and the config are
            // null the item still counts as selected.
            if ((curDataLiveData != null ? curDataLiveData.getValue() : null) == cameraOption) {
                isSelected = true;
            }
        } else {
            text = null;
            drawable = null;
        }
        if ((dirtyFlags & 9) != 0) {
            // Mask 9 is the selected LiveData or a full refresh; a null LiveData passes null to
            // the helper for its drawable choice.
            background = CameraUiHelper.getFocusBoxDrawable(getRoot().getContext(), showFocusLiveData != null ? showFocusLiveData.getValue() : null);
        } else {
            background = null;
        }
        if ((12 & dirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, drawable);
            TextBindingAdapter.setText(this.label, text, null, null);
        }
        if ((dirtyFlags & 14) != 0) {
            this.icon.setSelected(isSelected);
            this.label.setSelected(isSelected);
        }
        if ((dirtyFlags & 9) != 0) {
            ViewBindingAdapter.setBackground(this.itemContainer, background);
        }
    }
}

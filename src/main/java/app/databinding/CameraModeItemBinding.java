/*
 * Binds one camera-mode row: it observes a LiveData of CameraConfig.CameraConfigEvent and shows
 * that event's mode icon and mode text. Changes are tracked in the dirtyFlags bitmask, where bit
 * 0x1 means the mode source or its value changed and bit 0x2 means a full invalidation. setMode
 * and the LiveData callback set these bits and request a rebind. executeBindings later consumes
 * the bits under the object's lock and writes both views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraUiHelper;
import com.dorratec.stacam.R;

import adapter.TextBindingAdapter;

public class CameraModeItemBinding
        extends CameraSwitchModeDialogBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewIdMap;

    /**
     * Starts as all ones, so the first executeBindings treats every binding as stale.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final FrameLayout rootLayout;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Only views with ids are found through this map. The container goes to index 3 of the
        // bindings array, after the root at 0, the icon at 1 and the label at 2.
        viewIdMap.put(R.id.item_contain, 3);
    }

    public CameraModeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped, matching the indices the next constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    public CameraModeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[3],
                (TextView) bindings[2]);
        // The tags that mapBindings used to locate views are cleared, and setRootTag then tags the
        // root with this binding.
        icon.setTag(null);

        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);

        label.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Snapshots and clears the flags in one locked step. A change that arrives while the views
        // are being written sets fresh bits and causes another pass, so it is not lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        LiveData<CameraConfig.CameraConfigEvent> mode = this.mMode;

        int modeValueDrawableRes = 0;
        int modeValueStringRes;
        Drawable modeValueDrawable;

        if ((dirty & (0x3L)) != 0) {
            CameraConfig.CameraConfigEvent modeValue = null;
            if (mode != null) {
                modeValue = mode.getValue();
            }
            // With no source or no current value, both resource ids stay 0. The drawable is still
            // resolved from id 0, and the label gets string resource 0.
            if (modeValue != null) {
                modeValueStringRes = modeValue.getModeStringRes();
                modeValueDrawableRes = modeValue.getModeDrawableRes();
            } else {
                modeValueStringRes = 0;
            }

            modeValueDrawable = CameraUiHelper.resolveDrawable(getRoot().getContext(), modeValueDrawableRes);
        } else {
            modeValueStringRes = 0;
            modeValueDrawable = null;
        }

        if ((dirty & (0x3L)) != 0) {
            ImageViewBindingAdapter.setImageDrawable(icon, modeValueDrawable);
            TextBindingAdapter.setTextRes(label, modeValueStringRes, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them. 0x2 lies inside the 0x3 mask, so the next
            // pass rewrites both views.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setMode(@Nullable LiveData<CameraConfig.CameraConfigEvent> value) {
        // Registers an observer in local field slot 0, which onFieldChange routes to
        // onValueChanged.
        updateLiveDataRegistration(0, value);
        this.mMode = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Uses the same variable id, 71, that setVariable accepts.
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = false;
        if (71 == variableId) {
            setMode((LiveData<CameraConfig.CameraConfigEvent>) value);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onValueChanged((LiveData<CameraConfig.CameraConfigEvent>) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is a change of the whole value: it marks bit 0x1 and returns true, so a rebind is
     * requested. Any other field id is ignored.
     */
    public final boolean onValueChanged(LiveData<CameraConfig.CameraConfigEvent> value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L << 0;
                }
                return true;
            }
        }
        return false;
    }
}

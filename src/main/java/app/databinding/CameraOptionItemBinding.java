/*
 * Binds one camera option row: an icon, a title, a container and two marker views. The inputs are
 * three LiveData slots (selected, visible, label) and three plain values (checked, the setting
 * pair and the click listener). Each setter sets a bit in mDirtyFlags and requests a rebind, and a
 * LiveData change arriving through onFieldChange sets the same bit. executeBindings then takes and
 * clears the bits and updates only the views whose masks match. The setting pair supplies the
 * icon, title and an optional enabled flag, the label data decides selection, and a container
 * click hands the current setting to the item listener.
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
import androidx.core.util.Pair;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.camera.adapter.BaseBindingAdapter;
import app.binding.BindingAdapters;
import listener.ViewClickListener;
import callback.ClickCallback;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraUiHelper;
import adapter.TextBindingAdapter;

public class CameraOptionItemBinding extends CameraBottomItemBinding implements ClickCallback.Listener {

    /**
     * Both sIncludes and sViewsWithIds stay null and are handed to mapBindings by the first
     * constructor.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final View viewBottom;
    @NonNull
    public final View viewTop;
    /**
     * Holds the ClickCallback built in the constructor with source id 1. It is attached to the
     * container whenever bit 0x40 is dirty, and it routes clicks to _internalCallbackOnClick.
     */
    @Nullable
    public final binding.Callback mboundView0;

    /**
     * Maps the tagged views of root into an array of five, with indexes 0 to 4, which the second
     * constructor reads.
     */
    public CameraOptionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Array order is 0 container, 1 icon, 2 title, 3 viewTop, 4 viewBottom. The 3 passed to super
     * is the number of LiveData slots (0 selected, 1 visible, 2 label) that the setters register.
     */
    public CameraOptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.container.setTag(null);
        this.viewBottom = (View) bindings[4];
        this.viewBottom.setTag(null);
        this.viewTop = (View) bindings[3];
        this.viewTop.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // The callback must exist before invalidateAll, because the first pass (bit 0x40) attaches
        // it to the container.
        mboundView0 = new ClickCallback(this, 1);
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x40. Every view update in executeBindings is guarded by a mask that
     * contains 0x40, either directly or through bit 0x80, which the pass derives under 0x51. So
     * the next pass recomputes and rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // The ids are the same ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing. A known id with a value of another type fails with
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (41 == variableId) {
            setSelected((LiveData<Boolean>) variable);
        }
        else if (46 == variableId) {
            setVisible((LiveData<Boolean>) variable);
        }
        else if (45 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (71 == variableId) {
            setSetting((Pair<CameraConfig.CameraOption, Boolean>) variable);
        }
        else if (12 == variableId) {
            setItem((BaseBindingAdapter.ItemClickListener) variable);
        }
        else if (38 == variableId) {
            setLabel((LiveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The slot-0 observer moves to the new LiveData before the field is stored, so later value
     * changes reach onEnableChanged and set bit 0x1 again. setVisible uses slot 1 with bit 0x2,
     * and setLabel uses slot 2 with bit 0x4.
     */
    @Override
    public void setSelected(@Nullable LiveData<Boolean> MEnableLiveData) {
        updateLiveDataRegistration(0, MEnableLiveData);
        this.selected = MEnableLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable LiveData<Boolean> MShowFocusLiveData) {
        updateLiveDataRegistration(1, MShowFocusLiveData);
        this.visible = MShowFocusLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Plain values (checked 0x8, setting 0x10, item 0x20) have no observer slot, so they are
     * marked dirty only by a new call to their setter.
     */
    @Override
    public void setChecked(@Nullable Boolean MShowDivide) {
        this.checked = MShowDivide;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setSetting(@Nullable Pair<CameraConfig.CameraOption, Boolean> Value) {
        this.setting = Value;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable BaseBindingAdapter.ItemClickListener ClickProxy) {
        // The listener is bound to no view. _internalCallbackOnClick reads it from the field when
        // a click arrives.
        this.item = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable LiveData MCurDataLiveData) {
        updateLiveDataRegistration(2, MCurDataLiveData);
        this.label = MCurDataLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration. Each handler sets its
     * bit and returns true only for fieldId 0, and any other fieldId or slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEnableChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onShowFocusChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onCurDataChanged((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 handler: field id 0 sets bit 0x1 and returns true, and any other id returns false
     * with no bit set.
     */
    public final boolean onEnableChanged(LiveData<Boolean> MEnableLiveData, int fieldId) {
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
    /**
     * Slot 1 handler, the same pattern for bit 0x2.
     */
    public final boolean onShowFocusChanged(LiveData<Boolean> MShowFocusLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 handler, the same pattern for bit 0x4.
     */
    public final boolean onCurDataChanged(LiveData MCurDataLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a change landing during the pass sets fresh
     * bits for another pass instead of being lost. Bits: 0x1 selected, 0x2 visible, 0x4 label, 0x8
     * checked, 0x10 setting, 0x20 item, 0x40 full rebind. 0x80 and 0x100 are only added inside the
     * pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveData<Boolean> selectedLive = selected;
        LiveData<Boolean> visibleLive = visible;
        Boolean isCheckedValue = this.checked;
        Pair<CameraConfig.CameraOption, Boolean> settingValue = setting;
        LiveData labelLive = label;
        Drawable containerBackground;
        // Mask 0x42 means visible data changed or a full rebind. The focus-box drawable is built
        // from the visible value, which is null when no LiveData is set.
        if ((dirtyFlags & 0x42L) != 0L) {
            Boolean visibleValue = visibleLive != null ? visibleLive.getValue() : null;
            containerBackground = CameraUiHelper.getFocusBoxDrawable(getRoot().getContext(), visibleValue);
        } else {
            containerBackground = null;
        }
        // The 0 default is never applied, since viewBottom is updated only under the same 0x48
        // mask.
        int viewBottomVisibility = (dirtyFlags & 0x48L) != 0L ? BindingAdapters.toVisibility(isCheckedValue) : 0;
        boolean selectedBooleanValue = true;
        Boolean settingSecondValue;
        boolean settingBoolean;
        CameraConfig.CameraOption settingFirstValue;
        String settingFirstString;
        Drawable settingFirstDrawable;
        // Mask 0x55 covers selected, label, setting and full rebind, which are the inputs to
        // enabled state and selection.
        if ((dirtyFlags & 0x55L) != 0L) {
            long settingSecondFlags = dirtyFlags & 0x51L;
            if (settingSecondFlags != 0L) {
                if (settingValue != null) {
                    settingSecondValue = settingValue.second;
                } else {
                    settingSecondValue = null;
                }
                // Records which source decides enabled: 0x100 when the pair carries its own
                // Boolean, 0x80 when it does not. Only 0x80 lets the selected LiveData be read
                // below. Example: setting (opt, null) with selected value true adds 0x80, so
                // selectedValue is true and enabled is true.
                settingBoolean = settingSecondValue != null;
                if (settingSecondFlags != 0L) {
                    if (settingBoolean) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                settingSecondValue = null;
                settingBoolean = false;
            }
            // Mask 0x54 covers label or setting. The option is needed for selection even when only
            // the label changed, but its string and drawable are looked up only under 0x50 (a
            // setting change or full rebind).
            if ((dirtyFlags & 0x54L) != 0L) {
                if (settingValue != null) {
                    settingFirstValue = settingValue.first;
                } else {
                    settingFirstValue = null;
                }
                if ((dirtyFlags & 0x50L) != 0L && settingFirstValue != null) {
                    settingFirstString = settingFirstValue.getString(getRoot().getContext());
                    settingFirstDrawable = settingFirstValue.getDrawable(getRoot().getContext());
                } else {
                    settingFirstDrawable = null;
                    settingFirstString = null;
                }
            } else {
                settingFirstValue = null;
                settingFirstDrawable = null;
                settingFirstString = null;
            }
        } else {
            settingFirstValue = null;
            settingFirstDrawable = null;
            settingFirstString = null;
            settingSecondValue = null;
            settingBoolean = false;
        }
        // The label value and the option are compared with !=, that is by reference. If both are
        // null, they count as equal and the row is selected.
        long selectionFlags = dirtyFlags & 0x54L;
        int viewTopVisibility;
        if (selectionFlags != 0L) {
            // the item is selected when it is the current entry of the label data
            if ((labelLive != null ? labelLive.getValue() : null) != settingFirstValue) {
                selectedBooleanValue = false;
            }
            viewTopVisibility = BindingAdapters.toVisibility(selectedBooleanValue);
        } else {
            viewTopVisibility = 0;
            selectedBooleanValue = false;
        }
        // selectedValue is read only when bit 0x80 was added above, meaning the pair's Boolean is
        // null; otherwise it stays null.
        Boolean selectedValue = (dirtyFlags & 0x80L) != 0L && selectedLive != null ? selectedLive.getValue() : null;
        // safeUnbox turns null into false, so with neither a pair Boolean nor a selected value the
        // row is disabled. Example: setting (opt, false) disables icon, container and title even
        // when the selected data is true.
        long enabledFlags = dirtyFlags & 0x51L;
        // the setting's own flag takes precedence over the enable data
        boolean enabled = enabledFlags != 0L
                ? ViewDataBinding.safeUnbox(settingBoolean ? settingSecondValue : selectedValue) : false;

        if (enabledFlags != 0L) {
            this.icon.setEnabled(enabled);
            this.container.setEnabled(enabled);
            this.title.setEnabled(enabled);
        }
        // Icon and title content follow only a setting change or a full rebind. A null option
        // clears both to null.
        if ((dirtyFlags & 0x50L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, settingFirstDrawable);
            TextBindingAdapter.setText(this.title, settingFirstString, null, null);
        }
        // One selection result drives the selected state of icon and title and the visibility of
        // viewTop.
        if (selectionFlags != 0L) {
            this.icon.setSelected(selectedBooleanValue);
            this.viewTop.setVisibility(viewTopVisibility);
            this.title.setSelected(selectedBooleanValue);
        }
        if ((dirtyFlags & 0x42L) != 0L) {
            ViewBindingAdapter.setBackground(this.container, containerBackground);
        }
        // The click callback is attached only on a full rebind, which the constructor's
        // invalidateAll triggers.
        if ((dirtyFlags & 0x40L) != 0L) {
            BindingAdapters.setClickCallback(this.container, mboundView0);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            this.viewBottom.setVisibility(viewBottomVisibility);
        }
    }

    /**
     * Uses the item and setting held at click time, and sourceId is ignored because the
     * constructor creates one callback. With no listener the click is dropped, and a null setting
     * is passed on as is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        Pair<CameraConfig.CameraOption, Boolean> setting = this.setting;
        BaseBindingAdapter.ItemClickListener item = this.item;
        if (item != null) {
            item.onItemClick(callbackArg_0, setting);
        }
    }
    // bits of the bindings that still have to be evaluated
    public long mDirtyFlags = 0xffffffffffffffffL;
}

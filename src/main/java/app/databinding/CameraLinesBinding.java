/*
 * Binds a dialog layout whose container includes three camera_line_tab layouts, and feeds two
 * LiveData variables into those tab bindings. Setters and change callbacks set bits in mDirtyFlags
 * and request a rebind. executeBindings later copies and clears those bits, then hands the
 * line-type LiveData to every tab through setDataSource and the prime LiveData through
 * setSelected. On a full invalidation it also gives each tab its fixed LineType. Lifecycle owner,
 * invalidation and pending-binding checks are forwarded to all three child bindings, so the tabs
 * refresh in the same pass as this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.stacam.R;

public class CameraLinesBinding extends CameraLineDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are eight binding slots: 0 is the outer ConstraintLayout, 1 the container holding
        // the includes, 2 to 4 the included tabs, and 5 to 7 the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The three arrays line up by position, so tab slots 2, 3 and 4 are all filled from
        // R.layout.camera_line_tab included inside slot 1.
        sIncludes.setIncludes(1, 
            new String[] {"camera_line_tab", "camera_line_tab", "camera_line_tab"},
            new int[] {2, 3, 4},
            new int[] {R.layout.camera_line_tab,
                R.layout.camera_line_tab,
                R.layout.camera_line_tab});
        // Views that only need an id, with no binding expression, get slots 5 to 7 so the
        // constructor can hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 5);
        sViewsWithIds.put(R.id.rv, 6);
        sViewsWithIds.put(R.id.iv_prime, 7);
    }
    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Walks the inflated view tree once to fill the eight-slot array, then delegates to the array
     * constructor.
     */
    public CameraLinesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public CameraLinesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields, ids 0 to 4 as dispatched in onFieldChange.
        // Slots are passed in the order the superclass constructor takes them, so the tab slots
        // appear as 3, 4, 2 rather than in sequence.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[7]
            , (CameraLineTabBinding) bindings[3]
            , (CameraLineTabBinding) bindings[4]
            , (CameraLineTabBinding) bindings[2]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[6]
            );
        // Each included tab is registered as a contained binding of this one.
        setContainedBinding(this.lineBox);
        setContainedBinding(this.lineSafeBox);
        setContainedBinding(this.lineScaleBox);
        this.containerLayout = (ConstraintLayout) bindings[0];
        // The tags used to locate views during mapBindings are cleared once the views are
        // captured.
        this.containerLayout.setTag(null);
        this.radioGroup.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation so the first executeBindings applies every value,
        // including the fixed tab configs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidation bit. It is the only bit that makes executeBindings
                // call setConfig, and it also satisfies the line-type mask 0x24 and the prime mask
                // 0x30.
                mDirtyFlags = 0x20L;
        }
        lineScaleBox.invalidateAll();
        lineBox.invalidateAll();
        lineSafeBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first under the lock; the children are asked only
        // when nothing here is dirty, in scale, line, safe order.
        if (lineScaleBox.hasPendingBindings()) {
            return true;
        }
        if (lineBox.hasPendingBindings()) {
            return true;
        }
        if (lineSafeBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 and 46 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, so the caller learns that this layout has no such variable.
        if (43 == variableId) {
            setLineType((LiveData<CameraConfig.LineType>) variable);
        }
        else if (46 == variableId) {
            setPrime((LiveData<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLineType(@Nullable LiveData<CameraConfig.LineType> MSelectValueLiveData) {
        // Observes the new LiveData as local field 2, so later value changes arrive in
        // onFieldChange case 2 and set the same 0x4 bit as this setter.
        updateLiveDataRegistration(2, MSelectValueLiveData);
        this.mLineType = MSelectValueLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setPrime(@Nullable LiveData<Boolean> MShowFocusLiveData) {
        // Uses local field 4 and bit 0x10, the same pair as onChangePrime, so a new LiveData and a
        // changed value take the same rebind path.
        updateLiveDataRegistration(4, MShowFocusLiveData);
        this.mPrime = MShowFocusLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each observed local field id to its handler: 0, 1 and 3 are the tab bindings, 2
        // the line-type LiveData and 4 the prime LiveData. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLineScaleBox((CameraLineTabBinding) object, fieldId);
            case 1 :
                return onChangeLineBox((CameraLineTabBinding) object, fieldId);
            case 2 :
                return onChangeLineType((LiveData<CameraConfig.LineType>) object, fieldId);
            case 3 :
                return onChangeLineSafeBox((CameraLineTabBinding) object, fieldId);
            case 4 :
                return onChangePrime((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLineBox(CameraLineTabBinding LineBox, int fieldId) {
        // Only field id 0, a change to the whole object, sets a bit; any other field id returns
        // false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLineScaleBox(CameraLineTabBinding LineScaleBox, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLineType(LiveData<CameraConfig.LineType> MSelectValueLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLineSafeBox(CameraLineTabBinding LineSafeBox, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePrime(LiveData<Boolean> MShowFocusLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to each tab so the LiveData they observe follows the same lifecycle as
        // this binding.
        lineScaleBox.setLifecycleOwner(lifecycleOwner);
        lineBox.setLifecycleOwner(lifecycleOwner);
        lineSafeBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that changes arriving while bindings run
            // set fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<CameraConfig.LineType> selectValueLiveData = mLineType;
        CameraConfig.LineType selectValueLiveDataGetValue = null;
        LiveData<Boolean> showFocusLiveData = mPrime;
        Boolean showFocusLiveDataGetValue = null;

        // 0x24 is the line-type bit 0x4 plus full invalidation 0x20.
        if ((dirtyFlags & 0x24L) != 0) {
                if (selectValueLiveData != null) {
                    // read selectValueLiveData.value
                    selectValueLiveDataGetValue = selectValueLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {
                if (showFocusLiveData != null) {
                    // read showFocusLiveData.value
                    showFocusLiveDataGetValue = showFocusLiveData.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x24L) != 0) {
            // Each tab receives the LiveData object itself, not the value read above.
            this.lineBox.setDataSource(selectValueLiveData);
            this.lineSafeBox.setDataSource(selectValueLiveData);
            this.lineScaleBox.setDataSource(selectValueLiveData);
        }
        // Example: setPrime alone leaves 0x10. 0x10 & 0x24 is 0, so data sources are untouched;
        // 0x10 & 0x30 is nonzero, so setSelected runs; 0x10 & 0x20 is 0, so the configs are not
        // reapplied.
        if ((dirtyFlags & 0x30L) != 0) {
            this.lineBox.setSelected(showFocusLiveData);
            this.lineSafeBox.setSelected(showFocusLiveData);
            this.lineScaleBox.setSelected(showFocusLiveData);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // These configs depend on no variable, so they are set only when the full-invalidation
            // bit is present.
            this.lineBox.setConfig(CameraConfig.LineType.LINE);
            this.lineSafeBox.setConfig(CameraConfig.LineType.SAFE);
            this.lineScaleBox.setConfig(CameraConfig.LineType.SCALE);
        }
        // Runs the tabs' own pending bindings in this same pass, so the values handed over above
        // take effect now.
        executeBindingsOn(lineScaleBox);
        executeBindingsOn(lineBox);
        executeBindingsOn(lineSafeBox);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the LUT dialog layout; it drives view visibility from a CameraViewModel's
 * LUT use case and routes two clicks to a LutDialog.ActionHandler. Setting either variable marks a
 * dirty bit and requests a rebind. executeBindings then reads the selected-LUT and loading-status
 * LiveData from the model's lutModel. It registers both LiveData as observed fields 0 and 1, so
 * later emissions come back through onFieldChange and set further dirty bits. Each dirty bit gates
 * one group of view updates. Click listeners are attached only on a full invalidation, and the
 * handler is read when the click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapters;
import callback.BindingClickListener;
import app.camera.binding.CameraViewModel;
import app.camera.settings.LutUseCase;

import com.dorratec.camplus.data.resource.Status;
import com.dorratec.camplus.ui.camera.main.dialog.lut.LutDialog;
import com.dorratec.camplus.ui.camera.model.LutParam;
import com.dorratec.stacam.R;

public class LutDialogBinding2 extends LutDialogBinding
    implements BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // These three views have IDs but no binding expressions; mapBindings stores them at
        // indexes 8 to 10, after the eight tagged views at 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_lut_name, 8);
        sViewsWithIds.put(R.id.rv_type, 9);
        sViewsWithIds.put(R.id.rv_content, 10);
    }
    /**
     * Bits: 0x1 selected-LUT LiveData changed, 0x2 loading status changed, 0x4 lutCategory set,
     * 0x8 lutItem set, 0x10 full invalidation. The initial all-ones value is replaced by 0x10 in
     * the constructor.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView7;
    @Nullable
    public final View.OnClickListener mCallback8;
    @Nullable
    public final View.OnClickListener mCallback9;

    public LutDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 must cover the highest index used, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public LutDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, matching registration slots 0 and 1 used in
        // executeBindings.
        super(bindingComponent, root, 2
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (AppCompatSeekBar) bindings[3]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[8]
            );
        // Clearing the tags used for the lookup keeps them from being found again as binding tags.
        this.lutSwitchView.setTag(null);
        this.reloadView.setTag(null);
        this.lutSeekBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.loadingBar.setTag(null);
        this.progressText.setTag(null);
        setRootTag(root);
        // The numbers are source IDs handed back to onClick: 2 for reloadView's listener and 1 for
        // rootLayout's.
        mCallback8 = new BindingClickListener(this, 2);
        mCallback9 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Source 1 (root layout) closes and source 2 (reload view) resets. Any other ID, or a null
        // handler, does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                LutDialog.ActionHandler lutItem = this.lutItem;
                if (lutItem != null) {
                    lutItem.onReset();
                }
            }
        } else {
            LutDialog.ActionHandler lutItem = this.lutItem;
            if (lutItem != null) {
                lutItem.onClose();
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings (0x17, 0x15, 0x16), so this one
                // bit reapplies all view state and reattaches the listeners.
                mDirtyFlags = 0x10L;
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
        // 70 and 11 are the IDs this binding knows; any other ID returns false so the caller can
        // tell the variable was not taken.
        if (70 == variableId) {
            setLutCategory((CameraViewModel) variable);
        }
        else if (11 == variableId) {
            setLutItem((LutDialog.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLutCategory(@Nullable CameraViewModel UiViewModel) {
        this.lutCategory = UiViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of property 70 before scheduling the rebind that reads the new model.
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setLutItem(@Nullable LutDialog.ActionHandler Click) {
        // Setting the handler marks 0x8, which no view update checks. This works because onClick
        // reads this.lutItem at click time.
        this.lutItem = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the slot numbers given to updateLiveDataRegistration: 0 for the
        // selected LUT data, 1 for the loading status.
        switch (localFieldId) {
            case 0 :
                return onLutParamsChanged((LiveData<LutParam>) object, fieldId);
            case 1 :
                return onLoadingStatusChanged((LiveData<Status>) object, fieldId);
        }
        return false;
    }
    public final boolean onLutParamsChanged(LiveData<LutParam> UiViewModelMLutUseCaseCurrentSelectedParams, int fieldId) {
        // Only fieldId 0 is treated as a change; returning true tells the base class a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoadingStatusChanged(LiveData<Status> UiViewModelMLutUseCaseLoadingStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are snapshot and cleared under the lock, so a change arriving mid-pass sets
            // new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraViewModel lutCategory = this.lutCategory;
        boolean lutEmpty = false;
        boolean lutNotEmpty;
        boolean loading;
        boolean loadError;
        if ((dirtyFlags & 0x17L) != 0) {
            Status loadingStatusValue = null;
            LutUseCase lutCategoryLutModel;
            // A null view model gives a null lutModel. Both LiveData are then null, and
            // registering null drops any earlier observation.
            if (lutCategory != null) {
                lutCategoryLutModel = lutCategory.lutModel;
            }
            else {
                lutCategoryLutModel = null;
            }
            boolean lutCategoryLutModelIsLutEmpty;
            if ((dirtyFlags & 0x15L) != 0) {
                LiveData<LutParam> lutCategoryLutModelSelectedLutData;
                if (lutCategoryLutModel != null) {
                    lutCategoryLutModelSelectedLutData = lutCategoryLutModel.getSelectedLutData();
                }
                else {
                    lutCategoryLutModelSelectedLutData = null;
                }
                // Registering here, on each dirty pass, moves observation to whatever LiveData the
                // current model returns.
                updateLiveDataRegistration(0, lutCategoryLutModelSelectedLutData);
                if (lutCategoryLutModel != null) {
                    lutCategoryLutModelIsLutEmpty = lutCategoryLutModel.isLutEmpty(lutCategoryLutModelSelectedLutData);
                }
                else {
                    // With no model, "empty" is false and lutNotEmpty becomes true. For example,
                    // after setLutCategory(null), mboundView1 gets setInvisible(true) while the
                    // switch, seek bar and progress text get false.
                    lutCategoryLutModelIsLutEmpty = false;
                }
                lutNotEmpty = !lutCategoryLutModelIsLutEmpty;
            }
            else {
                lutCategoryLutModelIsLutEmpty = false;
                lutNotEmpty = false;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                LiveData<Status> loadingStatus;
                if (lutCategoryLutModel != null) {
                    loadingStatus = lutCategoryLutModel.getStatusData();
                }
                else {
                    loadingStatus = null;
                }
                updateLiveDataRegistration(1, loadingStatus);
                // A null LiveData or an unset value leaves the status null, so both loading and
                // loadError come out false.
                if (loadingStatus != null) {
                    loadingStatusValue = loadingStatus.getValue();
                }
                loading = loadingStatusValue == Status.LOADING;
                loadError = loadingStatusValue == Status.ERROR;
            }
            else {
                loadError = false;
                loading = false;
            }
            // lutEmpty keeps its false initializer when neither the model nor the two LiveData
            // flags are dirty; the defaults below are never applied because the same masks gate
            // the updates.
            lutEmpty = lutCategoryLutModelIsLutEmpty;
        }
        else {
            loadError = false;
            loading = false;
            lutNotEmpty = false;
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The switch, seek bar and progress text take lutEmpty, while mboundView1 takes its
            // inverse, so one side is hidden at a time.
            BindingAdapters.setInvisible(this.lutSwitchView, lutEmpty);
            BindingAdapters.setInvisible(this.lutSeekBar, lutEmpty);
            BindingAdapters.setInvisible(this.mboundView1, lutNotEmpty);
            BindingAdapters.setInvisible(this.progressText, lutEmpty);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Example: status ERROR gives loadError true and loading false, so the reload view and
            // mboundView7 get setVisible(true) and the loading bar gets false.
            BindingAdapters.setVisible(this.reloadView, loadError);
            BindingAdapters.setVisible(this.mboundView7, loadError);
            BindingAdapters.setVisible(this.loadingBar, loading);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only a full invalidation (0x10) attaches the listeners; later rebinds leave them in
            // place.
            this.reloadView.setOnClickListener(mCallback8);
            this.rootLayout.setOnClickListener(mCallback9);
        }
    }
}

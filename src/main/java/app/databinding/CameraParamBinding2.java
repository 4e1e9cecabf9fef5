/*
 * Binds a camera parameter panel of four included items to a CameraViewModel and a
 * CameraFragment.MenuClickHandler, pushing LiveData, enabled state, alpha, visibility and click
 * handlers into the nested bindings. Setting either variable, or any observed LiveData emitting,
 * ORs one bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the object lock and refreshes only the views whose own bit, the view-model bit or the
 * full-rebind bit is set. LiveData observers are keyed by local field ids 0 to 20, and
 * onFieldChange maps each id back to the bit at that position. invalidateAll, hasPendingBindings
 * and setLifecycleOwner forward to the four nested bindings, and executeBindings ends by running
 * their bindings so they see values set in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.main.CameraFragment;
import com.dorratec.camplus.ui.camera.model.AutoMode;
import com.dorratec.stacam.R;

import app.camera.binding.CameraViewModel;
import app.binding.BindingAdapters;
import camera.control.AutoModeParam;
import listener.ViewClickListener;

public class CameraParamBinding2 extends CameraParamBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: index 0 is the root and 1 to 4 are the included items. Index 4 is the only
        // camera_param_item_2 include, which is why the constructor casts bindings[4] to
        // CameraParamItemBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The three arrays are parallel, one entry per include slot; slots 1 to 3 reuse
        // camera_param_item_1 and are cast to ParamValueView in the constructor.
        sIncludes.setIncludes(0,
                new String[]{"camera_param_item_1", "camera_param_item_1", "camera_param_item_1", "camera_param_item_2"},
                new int[]{1, 2, 3, 4},
                new int[]{R.layout.camera_param_item_1, R.layout.camera_param_item_1, R.layout.camera_param_item_1,
                R.layout.camera_param_item_2});
        // With no id map, mapBindings fills only the root and the four include slots of the
        // five-entry array.
        sViewsWithIds = null;
    }

    // one bit per observed field and variable; 0x800000 requests a full rebind
    public long mDirtyFlags = -1L;
    /**
     * Click handler instances are created lazily in executeBindings and kept, so later passes
     * rebind the same objects to a new uiState instead of allocating again.
     */
    public IsoClickHandler isoClickListener;
    public FpsClickHandler fpsClickListener;
    public SecClickHandler secClickListener;
    public WbClickHandler wbClickListener;
    /**
     * mapBindings walks the root and returns a five-entry array laid out as sIncludes describes;
     * the other constructor picks the entries by index.
     */
    public CameraParamBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CameraParamBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // 21 is the count of local field ids, matching cases 0 to 20 in onFieldChange and the ids
        // passed to updateLiveDataRegistration.
        super(bindingComponent, root, 21
            , (ConstraintLayout) bindings[0], (CameraParamItemBinding) bindings[4], (ParamValueView) bindings[2]
            , (ParamValueView) bindings[1], (ParamValueView) bindings[3]
        );
        this.clParams.setTag(null);
        // Each include becomes a contained binding of this one, so its rebind requests go through
        // this parent.
        this.setContainedBinding(this.lFps);
        this.setContainedBinding(this.lIso);
        this.setContainedBinding(this.lSec);
        this.setContainedBinding(this.lWb);
        setRootTag(root);
        // Called last so every field, the includes among them, is assigned before the first full
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, yet every mask in executeBindings contains
                // 0x800000, so this single bit makes the next pass refresh every view and
                // re-register every LiveData.
                mDirtyFlags = 0x800000L;
        }
        // Children are invalidated too, so their next pass rebinds all their own views, not just
        // what the parent sets on them.
        lSec.invalidateAll();
        lIso.invalidateAll();
        lWb.invalidateAll();
        lFps.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's flags are read under the lock; the children are asked
            // afterwards, outside it, and the first one with pending work ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lSec.hasPendingBindings()) {
            return true;
        }
        if (lIso.hasPendingBindings()) {
            return true;
        }
        if (lWb.hasPendingBindings()) {
            return true;
        }
        if (lFps.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets each nested binding observe its own LiveData under the same
        // lifecycle as this panel.
        super.setLifecycleOwner(lifecycleOwner);
        lSec.setLifecycleOwner(lifecycleOwner);
        lIso.setLifecycleOwner(lifecycleOwner);
        lWb.setLifecycleOwner(lifecycleOwner);
        lFps.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the two ids this layout declares, 37 for uiState and 47 for
        // paramsState; any other id is left to the caller. A value of the wrong type fails at the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (37 == variableId) {
            setUiState((CameraFragment.MenuClickHandler) variable);
        }
        else if (47 == variableId) {
            setParamsState((CameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiState(@Nullable CameraFragment.MenuClickHandler MClickProxy) {
        this.uiState = MClickProxy;
        synchronized(this) {
            // Bit 0x200000 feeds clickDirtyFlags (mask 0xa00000), so a new handler rebinds all
            // four click listeners on the next pass but leaves LiveData registrations alone.
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setParamsState(@Nullable CameraViewModel MUiVM) {
        this.paramsState = MUiVM;
        synchronized(this) {
            // Bit 0x400000 is part of every LiveData mask, so a new view model is re-read, all its
            // LiveData re-registered and it is passed to lFps; click listeners are untouched
            // because 0xa00000 lacks this bit.
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration, and each handler sets bit 1
        // << localFieldId; for example a change on id 5 (notCapturing) sets 0x20. A true result
        // marks the change as needing a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onWbUseCaseValueChanged((LiveData) object, fieldId);
            case 1 :
                return onShowIsoDialogChanged((LiveData) object, fieldId);
            case 2 :
                return onIsoUseCaseValueChanged((LiveData) object, fieldId);
            case 3 :
                return onFpsEnableChanged((LiveData) object, fieldId);
            case 4 :
                return onSecEnableChanged((LiveData) object, fieldId);
            case 5 :
                return onNotCapturingChanged((LiveData) object, fieldId);
            case 6 :
                return onWbUseCaseSupportChanged((LiveData) object, fieldId);
            case 7 :
                return onIsoChanged((ParamValueView) object, fieldId);
            case 8 :
                return onSecUseCaseValueChanged((LiveData) object, fieldId);
            case 9 :
                return onIsoEnableChanged((LiveData) object, fieldId);
            case 10 :
                return onShowSecDialogChanged((LiveData) object, fieldId);
            case 11 :
                return onWbChanged((ParamValueView) object, fieldId);
            case 12 :
                return onWbEnableChanged((LiveData) object, fieldId);
            case 13 :
                return onShowWbDialogChanged((LiveData) object, fieldId);
            case 14 :
                return onWbUseCaseAutoModeChanged((LiveData) object, fieldId);
            case 15 :
                return onIsoUseCaseAutoModeChanged((LiveData) object, fieldId);
            case 16 :
                return onSecUseCaseAutoModeChanged((LiveData) object, fieldId);
            case 17 :
                return onIsoUseCaseSupportChanged((LiveData) object, fieldId);
            case 18 :
                return onFpsChanged((CameraParamItemBinding) object, fieldId);
            case 19 :
                return onSecUseCaseSupportChanged((LiveData) object, fieldId);
            case 20 :
                return onSecChanged((ParamValueView) object, fieldId);
        }
        return false;
    }
    public final boolean onShowIsoDialogChanged(LiveData<Boolean> MUiVMMShowIsoDialogLiveData, int fieldId) {
        // fieldId 0 means the observed object as a whole changed; any other fieldId returns false
        // and marks nothing. The same rule holds for every handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFpsEnableChanged(LiveData<Boolean> MUiVMMFpsButtonEnableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 drives both the enabled state and the alpha of the fps item through
                    // mask 0xc00008.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIsoUseCaseValueChanged(LiveData<CameraConfig.ISO> MUiVMMIsoUseCaseValueLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 only re-forwards the ISO value LiveData to lIso.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNotCapturingChanged(LiveData<Boolean> MUiVMMNotCapturingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 toggles click sounds on the ISO, SEC and WB items together.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIsoChanged(ParamValueView LIso, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x80 appears in no view mask of executeBindings, so on its own it leads
                    // only to the nested executeBindingsOn calls.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIsoEnableChanged(LiveData<Boolean> MUiVMMIsoEnableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x200 drives enabled state and alpha of the ISO item through mask
                    // 0xc00200.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onWbChanged(ParamValueView LWb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Like 0x80, bit 0x800 is outside every view mask of executeBindings.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowWbDialogChanged(LiveData<Boolean> MUiVMMShowWbDialogLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowSecDialogChanged(LiveData<Boolean> MUiVMMShowSecDialogLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSecEnableChanged(LiveData<Boolean> MUiVMMSecEnableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onWbEnableChanged(LiveData<Boolean> MUiVMMWbEnableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSecUseCaseValueChanged(LiveData<CameraConfig.SEC> MUiVMMSecUseCaseValueLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onWbUseCaseAutoModeChanged(LiveData<AutoMode> MUiVMMWbUseCaseAutoModeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIsoUseCaseAutoModeChanged(LiveData<AutoMode> MUiVMMIsoUseCaseAutoModeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onWbUseCaseSupportChanged(LiveData<Boolean> MUiVMMWbUseCaseSupportFunctionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 recomputes the WB item's visibility from its supported LiveData.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSecUseCaseAutoModeChanged(LiveData<AutoMode> MUiVMMSecUseCaseAutoModeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIsoUseCaseSupportChanged(LiveData<Boolean> MUiVMMIsoUseCaseSupportFunctionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFpsChanged(CameraParamItemBinding LFps, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40000 is outside every view mask, like the other include callbacks.
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onWbUseCaseValueChanged(LiveData<Integer> MUiVMMWbUseCaseValueLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 re-forwards the WB value LiveData to lWb.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSecUseCaseSupportChanged(LiveData<Boolean> MUiVMMSecUseCaseSupportFunctionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSecChanged(ParamValueView LSec, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step, so a change arriving while views are
        // being written sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals so the whole pass works on one consistent pair
        // even if a setter runs meanwhile.
        CameraFragment.MenuClickHandler uiState = this.uiState;
        CameraViewModel paramsState = this.paramsState;
        // 0xa00000 is the full-rebind bit plus the uiState bit; replacing paramsState alone never
        // touches click listeners.
        long clickDirtyFlags = dirtyFlags & 0xa00000L;
        SecClickHandler secClickHandler = null;
        IsoClickHandler isoClickHandler = null;
        FpsClickHandler fpsClickHandler = null;
        WbClickHandler wbClickHandler = null;
        // Each local below is assigned under the same mask that later guards its view write, so a
        // default value only stays when its view is not written in this pass.
        LiveData<Boolean> showIsoDialogLive = null;
        LiveData isoUseCaseValueLive = null;
        LiveData isoUseCaseAutoModeLive = null;
        int isoUseCaseSupportVisibility = 0;
        boolean fpsEnable = false;
        float fpsEnableAlpha = 0.0f;
        boolean secEnable = false;
        float secEnableAlpha = 0.0f;
        boolean notCapturing = false;
        LiveData wbUseCaseValueLive = null;
        int wbUseCaseSupportVisibility = 0;
        LiveData wbUseCaseAutoModeLive = null;
        boolean isoEnable = false;
        float isoEnableAlpha = 0.0f;
        LiveData<Boolean> showSecDialogLive = null;
        boolean wbEnable = false;
        float wbEnableAlpha = 0.0f;
        LiveData<Boolean> showWbDialogLive = null;
        LiveData secUseCaseValueLive = null;
        LiveData secUseCaseAutoModeLive = null;
        int secUseCaseSupportVisibility = 0;

        // Handlers are bound only for a non-null uiState; with a null uiState all four stay null
        // and the listener block further down clears the click listeners.
        if (clickDirtyFlags != 0 && uiState != null) {
            if (secClickListener == null) {
                secClickListener = new SecClickHandler();
            }
            // bind returns this for a non-null listener, so the same instance is both kept in the
            // field and installed on the view.
            secClickHandler = secClickListener.bind(uiState);

            if (isoClickListener == null) {
                isoClickListener = new IsoClickHandler();
            }
            isoClickHandler = isoClickListener.bind(uiState);

            if (fpsClickListener == null) {
                fpsClickListener = new FpsClickHandler();
            }
            fpsClickHandler = fpsClickListener.bind(uiState);

            if (wbClickListener == null) {
                wbClickListener = new WbClickHandler();
            }
            wbClickHandler = wbClickListener.bind(uiState);
        }

        // 0xcbf77f is the union of all LiveData bits with 0xc00000; the include bits 0x80, 0x800,
        // 0x40000, 0x100000 and the uiState bit 0x200000 are absent, so on their own they skip
        // every read here.
        if ((dirtyFlags & 0xcbf77fL) != 0) {
            // Each block pairs one LiveData bit with 0xc00000: 0xc00002 runs when the ISO dialog
            // LiveData emits, when paramsState is replaced, or on a full rebind.
            if ((dirtyFlags & 0xc00002L) != 0) {
                if (paramsState != null) {
                    showIsoDialogLive = paramsState.isoLive;
                }
                // Registering under id 1 moves the observer to the current LiveData, or drops it
                // when null, so a replaced view model stops feeding this binding.
                updateLiveDataRegistration(1, showIsoDialogLive);
                if (showIsoDialogLive != null) {
                    showIsoDialogLive.getValue();
                }
            }
            // 0xc28004 joins the ISO bits 0x4, 0x8000 and 0x20000, so isoModel is fetched once if
            // any of its three LiveData changed, and each sub-block then tests its own bit.
            if ((dirtyFlags & 0xc28004L) != 0) {
                AutoModeParam isoUseCase = null;
                if (paramsState != null) {
                    isoUseCase = paramsState.isoModel;
                }
                if ((dirtyFlags & 0xc00004L) != 0) {
                    if (isoUseCase != null) {
                        isoUseCaseValueLive = isoUseCase.uiValueLiveData;
                    }
                    updateLiveDataRegistration(2, isoUseCaseValueLive);
                    if (isoUseCaseValueLive != null) {
                        isoUseCaseValueLive.getValue();
                    }
                }
                if ((dirtyFlags & 0xc08000L) != 0) {
                    if (isoUseCase != null) {
                        isoUseCaseAutoModeLive = isoUseCase.autoModeLiveData;
                    }
                    updateLiveDataRegistration(15, isoUseCaseAutoModeLive);
                    if (isoUseCaseAutoModeLive != null) {
                        isoUseCaseAutoModeLive.getValue();
                    }
                }
                if ((dirtyFlags & 0xc20000L) != 0) {
                    LiveData isoUseCaseSupportLive = null;
                    if (isoUseCase != null) {
                        isoUseCaseSupportLive = isoUseCase.supportedLiveData;
                    }
                    updateLiveDataRegistration(17, isoUseCaseSupportLive);
                    // A null LiveData or null value reaches toVisibility as null, so that adapter
                    // alone decides the visibility for a missing or unset model.
                    isoUseCaseSupportVisibility = BindingAdapters.toVisibility(
                            isoUseCaseSupportLive != null ? (Boolean) isoUseCaseSupportLive.getValue() : null);
                }
            }
            if ((dirtyFlags & 0xc00008L) != 0) {
                LiveData<Boolean> fpsEnableLive = null;
                if (paramsState != null) {
                    fpsEnableLive = paramsState.fpsAllowedLive;
                }
                updateLiveDataRegistration(3, fpsEnableLive);
                // safeUnbox turns a null into false, so a missing view model or an unset LiveData
                // disables the fps item and gives it enabledAlpha(false).
                fpsEnable = ViewDataBinding.safeUnbox(fpsEnableLive != null ? fpsEnableLive.getValue() : null);
                fpsEnableAlpha = BindingAdapters.enabledAlpha(fpsEnable);
            }
            if ((dirtyFlags & 0xc00010L) != 0) {
                LiveData<Boolean> secEnableLive = null;
                if (paramsState != null) {
                    secEnableLive = paramsState.secAutoLive;
                }
                updateLiveDataRegistration(4, secEnableLive);
                // secAutoLive sets the SEC item's enabled flag and alpha, not the value it shows.
                secEnable = ViewDataBinding.safeUnbox(secEnableLive != null ? secEnableLive.getValue() : null);
                secEnableAlpha = BindingAdapters.enabledAlpha(secEnable);
            }
            if ((dirtyFlags & 0xc00020L) != 0) {
                LiveData<Boolean> notCapturingLive = null;
                if (paramsState != null) {
                    notCapturingLive = paramsState.notCapturingLive;
                }
                updateLiveDataRegistration(5, notCapturingLive);
                // With no value, notCapturing is false and the three items play no click sound.
                notCapturing = ViewDataBinding.safeUnbox(notCapturingLive != null ? notCapturingLive.getValue() : null);
            }
            // 0xc04041 joins the WB bits 0x1, 0x40 and 0x4000 with 0xc00000, the same way as the
            // ISO group.
            if ((dirtyFlags & 0xc04041L) != 0) {
                AutoModeParam wbUseCase = null;
                if (paramsState != null) {
                    wbUseCase = paramsState.whiteBalanceModel;
                }
                if ((dirtyFlags & 0xc00001L) != 0) {
                    if (wbUseCase != null) {
                        wbUseCaseValueLive = wbUseCase.uiValueLiveData;
                    }
                    updateLiveDataRegistration(0, wbUseCaseValueLive);
                    if (wbUseCaseValueLive != null) {
                        wbUseCaseValueLive.getValue();
                    }
                }
                if ((dirtyFlags & 0xc00040L) != 0) {
                    LiveData wbUseCaseSupportLive = null;
                    if (wbUseCase != null) {
                        wbUseCaseSupportLive = wbUseCase.supportedLiveData;
                    }
                    updateLiveDataRegistration(6, wbUseCaseSupportLive);
                    wbUseCaseSupportVisibility = BindingAdapters.toVisibility(
                            wbUseCaseSupportLive != null ? (Boolean) wbUseCaseSupportLive.getValue() : null);
                }
                if ((dirtyFlags & 0xc04000L) != 0) {
                    if (wbUseCase != null) {
                        wbUseCaseAutoModeLive = wbUseCase.autoModeLiveData;
                    }
                    updateLiveDataRegistration(14, wbUseCaseAutoModeLive);
                    if (wbUseCaseAutoModeLive != null) {
                        wbUseCaseAutoModeLive.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0xc00200L) != 0) {
                LiveData<Boolean> isoEnableLive = null;
                if (paramsState != null) {
                    isoEnableLive = paramsState.isoAutoLive;
                }
                updateLiveDataRegistration(9, isoEnableLive);
                // isoAutoLive sets the ISO item's enabled flag and alpha through bit 0x200.
                isoEnable = ViewDataBinding.safeUnbox(isoEnableLive != null ? isoEnableLive.getValue() : null);
                isoEnableAlpha = BindingAdapters.enabledAlpha(isoEnable);
            }
            if ((dirtyFlags & 0xc00400L) != 0) {
                if (paramsState != null) {
                    showSecDialogLive = paramsState.secLive;
                }
                updateLiveDataRegistration(10, showSecDialogLive);
                if (showSecDialogLive != null) {
                    showSecDialogLive.getValue();
                }
            }
            if ((dirtyFlags & 0xc01000L) != 0) {
                LiveData<Boolean> wbEnableLive = null;
                if (paramsState != null) {
                    wbEnableLive = paramsState.wbAutoLive;
                }
                updateLiveDataRegistration(12, wbEnableLive);
                // wbAutoLive sets the WB item's enabled flag and alpha through bit 0x1000.
                wbEnable = ViewDataBinding.safeUnbox(wbEnableLive != null ? wbEnableLive.getValue() : null);
                wbEnableAlpha = BindingAdapters.enabledAlpha(wbEnable);
            }
            if ((dirtyFlags & 0xc02000L) != 0) {
                if (paramsState != null) {
                    showWbDialogLive = paramsState.wbLive;
                }
                updateLiveDataRegistration(13, showWbDialogLive);
                if (showWbDialogLive != null) {
                    showWbDialogLive.getValue();
                }
            }
            // 0xc90100 joins the shutter bits 0x100, 0x10000 and 0x80000 with 0xc00000, so
            // shutterModel is fetched only when one of them is set.
            if ((dirtyFlags & 0xc90100L) != 0) {
                AutoModeParam secUseCase = null;
                if (paramsState != null) {
                    secUseCase = paramsState.shutterModel;
                }
                if ((dirtyFlags & 0xc00100L) != 0) {
                    if (secUseCase != null) {
                        secUseCaseValueLive = secUseCase.uiValueLiveData;
                    }
                    updateLiveDataRegistration(8, secUseCaseValueLive);
                    if (secUseCaseValueLive != null) {
                        secUseCaseValueLive.getValue();
                    }
                }
                if ((dirtyFlags & 0xc10000L) != 0) {
                    if (secUseCase != null) {
                        secUseCaseAutoModeLive = secUseCase.autoModeLiveData;
                    }
                    updateLiveDataRegistration(16, secUseCaseAutoModeLive);
                    if (secUseCaseAutoModeLive != null) {
                        secUseCaseAutoModeLive.getValue();
                    }
                }
                if ((dirtyFlags & 0xc80000L) != 0) {
                    LiveData secUseCaseSupportLive = null;
                    if (secUseCase != null) {
                        secUseCaseSupportLive = secUseCase.supportedLiveData;
                    }
                    updateLiveDataRegistration(19, secUseCaseSupportLive);
                    secUseCaseSupportVisibility = BindingAdapters.toVisibility(
                            secUseCaseSupportLive != null ? (Boolean) secUseCaseSupportLive.getValue() : null);
                }
            }
        }
        // View writes use the same masks as the reads above, so a view is written only in a pass
        // where its value was just computed.
        if ((dirtyFlags & 0xc00008L) != 0) {
                // View.setAlpha exists from API 11, so older builds get only the enabled state.
                if (getBuildSdkInt() >= 11) {
                    lFps.getRoot().setAlpha(fpsEnableAlpha);
                }
                lFps.getRoot().setEnabled(fpsEnable);
        }
        // Runs on uiState changes and full rebinds; with null handlers this removes any earlier
        // listeners from the four items.
        if (clickDirtyFlags != 0) {
                this.lFps.getRoot().setOnClickListener(fpsClickHandler);
                this.lIso.getRoot().setOnClickListener(isoClickHandler);
                this.lSec.getRoot().setOnClickListener(secClickHandler);
                this.lWb.getRoot().setOnClickListener(wbClickHandler);
        }
        if ((dirtyFlags & 0xc00000L) != 0) {
                // lFps receives the whole view model rather than single LiveData, so it is updated
                // only when paramsState is replaced or on a full rebind.
                this.lFps.setParam(paramsState);
        }
        if ((dirtyFlags & 0xc00200L) != 0) {
                if (getBuildSdkInt() >= 11) {
                    lIso.getRoot().setAlpha(isoEnableAlpha);
                }
                lIso.getRoot().setEnabled(isoEnable);
        }
        if ((dirtyFlags & 0xc20000L) != 0) {
                lIso.getRoot().setVisibility(isoUseCaseSupportVisibility);
        }
        if ((dirtyFlags & 0xc08000L) != 0) {
                lIso.setAutoModeLive(isoUseCaseAutoModeLive);
        }
        if ((dirtyFlags & 0xc00002L) != 0) {
                lIso.setShowDialogLive(showIsoDialogLive);
        }
        if ((dirtyFlags & 0x800000L) != 0) {
                // The titles are constants, so they are set only on a full rebind; lFps gets no
                // title here.
                lIso.setTitle("ISO");
                lSec.setTitle("SEC");
                lWb.setTitle("WB");
        }
        if ((dirtyFlags & 0xc00004L) != 0) {
                lIso.setValueLive(isoUseCaseValueLive);
        }
        if ((dirtyFlags & 0xc00020L) != 0) {
                // The fps item is left out of this sound toggle.
                lIso.getRoot().setSoundEffectsEnabled(notCapturing);
                lSec.getRoot().setSoundEffectsEnabled(notCapturing);
                lWb.getRoot().setSoundEffectsEnabled(notCapturing);
        }
        if ((dirtyFlags & 0xc00010L) != 0) {
                if (getBuildSdkInt() >= 11) {
                    lSec.getRoot().setAlpha(secEnableAlpha);
                }
                lSec.getRoot().setEnabled(secEnable);
        }
        if ((dirtyFlags & 0xc80000L) != 0) {
                lSec.getRoot().setVisibility(secUseCaseSupportVisibility);
        }
        if ((dirtyFlags & 0xc10000L) != 0) {
                lSec.setAutoModeLive(secUseCaseAutoModeLive);
        }
        if ((dirtyFlags & 0xc00400L) != 0) {
                lSec.setShowDialogLive(showSecDialogLive);
        }
        if ((dirtyFlags & 0xc00100L) != 0) {
                lSec.setValueLive(secUseCaseValueLive);
        }
        if ((dirtyFlags & 0xc01000L) != 0) {
                if (getBuildSdkInt() >= 11) {
                    lWb.getRoot().setAlpha(wbEnableAlpha);
                }
                lWb.getRoot().setEnabled(wbEnable);
        }
        if ((dirtyFlags & 0xc00040L) != 0) {
                lWb.getRoot().setVisibility(wbUseCaseSupportVisibility);
        }
        if ((dirtyFlags & 0xc04000L) != 0) {
                lWb.setAutoModeLive(wbUseCaseAutoModeLive);
        }
        if ((dirtyFlags & 0xc02000L) != 0) {
                lWb.setShowDialogLive(showWbDialogLive);
        }
        if ((dirtyFlags & 0xc00001L) != 0) {
                lWb.setValueLive(wbUseCaseValueLive);
        }
        // Nested bindings run after their variables were set above, so they bind this pass's
        // values within the same pass.
        executeBindingsOn(lSec);
        executeBindingsOn(lIso);
        executeBindingsOn(lWb);
        executeBindingsOn(lFps);
    }
    /**
     * Forwards a view click to MenuClickHandler.onSecClicked; executeBindings installs an instance
     * only after binding it to a non-null uiState, so clickProxy is set when a click arrives.
     */
    public static class SecClickHandler implements ViewClickListener{
        public CameraFragment.MenuClickHandler clickProxy;

        public SecClickHandler bind(CameraFragment.MenuClickHandler listener) {
            this.clickProxy = listener;
            // A null listener yields null, so the result can be installed directly and then clears
            // the view's listener.
            return listener == null ? null : this;
        }

        @Override
        public void onViewClick(View v) {
            this.clickProxy.onSecClicked(v);
        }
    }
    /**
     * Same pattern as SecClickHandler, forwarding to onIsoClicked for the ISO item.
     */
    public static class IsoClickHandler implements ViewClickListener{
        public CameraFragment.MenuClickHandler clickProxy;

        public IsoClickHandler bind(CameraFragment.MenuClickHandler listener) {
            this.clickProxy = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onViewClick(View v) {
            this.clickProxy.onIsoClicked(v);
        }
    }
    /**
     * Same pattern, forwarding to onFpsClicked for the fps item.
     */
    public static class FpsClickHandler implements ViewClickListener{
        public CameraFragment.MenuClickHandler clickProxy;

        public FpsClickHandler bind(CameraFragment.MenuClickHandler listener) {
            this.clickProxy = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onViewClick(View v) {
            this.clickProxy.onFpsClicked(v);
        }
    }
    /**
     * Same pattern, forwarding to onWbClicked for the WB item.
     */
    public static class WbClickHandler implements ViewClickListener{
        public CameraFragment.MenuClickHandler clickProxy;

        public WbClickHandler bind(CameraFragment.MenuClickHandler listener) {
            this.clickProxy = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onViewClick(View v) {
            this.clickProxy.onWbClicked(v);
        }
    }
}

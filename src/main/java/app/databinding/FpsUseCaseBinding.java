/*
 * Binds a camera parameter row of three texts (fps, resolution, slow time) and a divider to one
 * CameraViewModel. setParam only sets bit 0x40. executeBindings then reaches the view model's
 * deviceModel and registers its slow-times, capture-mode, capture-fps, output-fps and resolution
 * LiveData, plus the view model's zoomScaling, in slots 0 to 5. It turns their values into text
 * and visibility. Later changes to those LiveData come back through onFieldChange, which sets a
 * bit per slot, so the next pass recomputes only the views that depend on it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.BindingAdapters;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraUiHelper;
import app.camera.settings2.CameraSettingsDelegate;
import adapter.TextBindingAdapter;
import app.camera.binding.CameraViewModel;

public class FpsUseCaseBinding extends CameraParamItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final View dividerView;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Maps the tagged views of root into an array of five, with indexes 0 to 4.
     */
    public FpsUseCaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Array order is 0 rootLayout, 1 fps, 2 resolution, 3 dividerView, 4 slowTime. The 6 passed to
     * super is the number of LiveData slots that executeBindings registers.
     */
    public FpsUseCaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[3];
        this.dividerView.setTag(null);
        this.fps.setTag(null);
        this.resolution.setTag(null);
        this.slowTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x80 marks a full rebind. Every mask in executeBindings contains 0x80, so all six
     * LiveData are registered again and every view is updated.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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

    /**
     * Only id 47 is accepted, and any other id returns false. A value that is not a
     * CameraViewModel fails with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (47 == variableId) {
            setParam((CameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers no observer itself. Bit 0x40 is in every mask of executeBindings, so the next pass
     * reads deviceModel and zoomScaling from the new view model and moves all six slots to its
     * LiveData.
     */
    @Override
    public void setParam(@Nullable CameraViewModel MUiVM) {
        this.param = MUiVM;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 slow times, 1
     * capture mode, 2 capture fps, 3 param.zoomScaling, 4 output fps, 5 resolution. For field id 0
     * the handlers set 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20 in that order.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSlowTimesChanged((LiveData<CameraConfig.SlowTimes>) object, fieldId);
            case 1 :
                return onCaptureModeChanged((LiveData<CameraConfig.CaptureMode>) object, fieldId);
            case 2 :
                return onInputFpsChanged((LiveData<Double>) object, fieldId);
            case 3 :
                return onShowFpsDialogChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onOutputFpsChanged((LiveData<Integer>) object, fieldId);
            case 5 :
                return onResolutionChanged((LiveData<CameraConfig.Resolution>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true, and any other id returns false with no bit set.
     * The handlers below follow the same pattern.
     */
    public final boolean onSlowTimesChanged(LiveData<CameraConfig.SlowTimes> SlowTimes, int fieldId) {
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
    public final boolean onCaptureModeChanged(LiveData<CameraConfig.CaptureMode> CaptureMode, int fieldId) {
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
    public final boolean onInputFpsChanged(LiveData<Double> InputFps, int fieldId) {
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
     * Handles slot 3, which executeBindings fills with param.zoomScaling. Its bit 0x8 drives the
     * visibility of all four views.
     */
    public final boolean onShowFpsDialogChanged(MutableLiveData<Boolean> ShowFpsDialog, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onOutputFpsChanged(LiveData<Integer> OutputFps, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onResolutionChanged(LiveData<CameraConfig.Resolution> Resolution, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, as the other bindings do. Bits 0x1 to 0x20 are
     * the slots, 0x40 is param and 0x80 is a full rebind.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CameraViewModel param = this.param;
        String slowTimesText;
        int captureModeSLOW_MOTIONViewGONEViewVISIBLE;
        String captureRateText;
        String resolutionText;
        Boolean zoomScalingValue;

        if ((dirtyFlags & 0xffL) != 0L) {
            // Mask 0xf7 leaves out only 0x8. Every input except zoomScaling is reached through
            // deviceModel, so a change to zoomScaling alone skips the deviceModel lookups.
            if ((dirtyFlags & 0xf7L) != 0L) {
                CameraSettingsDelegate deviceModel;
                if (param != null) {
                    deviceModel = param.deviceModel;
                } else {
                    deviceModel = null;
                }
                // Mask 0xc1 means slow times, param or full rebind. The slot is registered before
                // the value is read, so it follows the current deviceModel, and a missing LiveData
                // or value gives null text.
                if ((dirtyFlags & 0xc1L) != 0L) {
                    LiveData<CameraConfig.SlowTimes> slowTimesLive;
                    if (deviceModel != null) {
                        slowTimesLive = deviceModel.slowTimesLive();
                    } else {
                        slowTimesLive = null;
                    }
                    updateLiveDataRegistration(0, slowTimesLive);
                    CameraConfig.SlowTimes slowTimes;
                    if (slowTimesLive != null) {
                        slowTimes = slowTimesLive.getValue();
                    } else {
                        slowTimes = null;
                    }
                    if (slowTimes != null) {
                        slowTimesText = slowTimes.getString(getRoot().getContext());
                    } else {
                        slowTimesText = null;
                    }
                } else {
                    slowTimesText = null;
                }
                // Mask 0xd6 covers capture mode, capture fps, output fps, param and full rebind.
                // All three LiveData are registered and read together because the rate text
                // depends on each of them.
                if ((dirtyFlags & 0xd6L) != 0L) {
                    LiveData<CameraConfig.CaptureMode> captureModeLive;
                    LiveData<Double> captureFpsLive;
                    LiveData<Integer> outputFpsLive;
                    if (deviceModel != null) {
                        captureModeLive = deviceModel.captureModeLive();
                        captureFpsLive = deviceModel.captureFpsLive();
                        outputFpsLive = deviceModel.outFpsLive();
                    } else {
                        captureFpsLive = null;
                        outputFpsLive = null;
                        captureModeLive = null;
                    }
                    updateLiveDataRegistration(1, captureModeLive);
                    updateLiveDataRegistration(2, captureFpsLive);
                    updateLiveDataRegistration(4, outputFpsLive);
                    CameraConfig.CaptureMode captureMode;
                    if (captureModeLive != null) {
                        captureMode = captureModeLive.getValue();
                    } else {
                        captureMode = null;
                    }
                    Double captureFps = captureFpsLive != null ? captureFpsLive.getValue() : null;
                    Integer outputFps = outputFpsLive != null ? outputFpsLive.getValue() : null;
                    // Slow-motion visibility depends on capture mode alone (0xc2). A change only
                    // to capture fps or output fps recomputes the rate text but leaves this at the
                    // 0 default, which is not applied since those views are updated only under
                    // 0xc2.
                    if ((dirtyFlags & 0xc2L) != 0L) {
                        captureModeSLOW_MOTIONViewGONEViewVISIBLE =
                                BindingAdapters.toVisibility(captureMode == CameraConfig.CaptureMode.SLOW_MOTION);
                    } else {
                        captureModeSLOW_MOTIONViewGONEViewVISIBLE = 0;
                    }
                    // Any of the three arguments may be null when deviceModel, a LiveData or its
                    // value is missing.
                    captureRateText = CameraUiHelper.getCaptureRateText(captureMode, captureFps, outputFps);
                } else {
                    captureRateText = null;
                    captureModeSLOW_MOTIONViewGONEViewVISIBLE = 0;
                }
                // Mask 0xe0 means resolution, param or full rebind. A missing LiveData or value
                // gives null text.
                if ((dirtyFlags & 0xe0L) != 0L) {
                    LiveData<CameraConfig.Resolution> resolutionLive;
                    if (deviceModel != null) {
                        resolutionLive = deviceModel.resolutionLive();
                    } else {
                        resolutionLive = null;
                    }
                    updateLiveDataRegistration(5, resolutionLive);
                    CameraConfig.Resolution resolutionValue;
                    if (resolutionLive != null) {
                        resolutionValue = resolutionLive.getValue();
                    } else {
                        resolutionValue = null;
                    }
                    if (resolutionValue != null) {
                        resolutionText = resolutionValue.getString(getRoot().getContext());
                    } else {
                        resolutionText = null;
                    }
                } else {
                    resolutionText = null;
                }
            } else {
                resolutionText = null;
                captureRateText = null;
                slowTimesText = null;
                captureModeSLOW_MOTIONViewGONEViewVISIBLE = 0;
            }
            // zoomScaling comes from param itself, not from deviceModel, so it sits outside the
            // 0xf7 block. Its value is cast to Boolean, which throws ClassCastException for any
            // other non-null type.
            if ((dirtyFlags & 0xc8L) != 0L) {
                LiveData zoomScaling;
                if (param != null) {
                    zoomScaling = param.zoomScaling;
                } else {
                    zoomScaling = null;
                }
                updateLiveDataRegistration(3, zoomScaling);
                if (zoomScaling != null) {
                    zoomScalingValue = (Boolean) zoomScaling.getValue();
                } else {
                    zoomScalingValue = null;
                }
            } else {
                zoomScalingValue = null;
            }
        } else {
            zoomScalingValue = null;
            resolutionText = null;
            captureRateText = null;
            slowTimesText = null;
            captureModeSLOW_MOTIONViewGONEViewVISIBLE = 0;
        }

        // All four views first take their visibility from zoomScaling, and the block below
        // overrides dividerView and slowTime when 0xc2 is also set. Example: on a full rebind with
        // zoomScaling true and a mode other than SLOW_MOTION, the divider and slow time end with
        // toVisibility(false), while fps and resolution keep the zoomScaling result. When only 0x8
        // is dirty, the zoomScaling result stands for all four.
        if ((dirtyFlags & 0xc8L) != 0L) {
            BindingAdapters.setVisibility(this.dividerView, zoomScalingValue);
            BindingAdapters.setVisibility(this.fps, zoomScalingValue);
            BindingAdapters.setVisibility(this.resolution, zoomScalingValue);
            BindingAdapters.setVisibility(this.slowTime, zoomScalingValue);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            this.dividerView.setVisibility(captureModeSLOW_MOTIONViewGONEViewVISIBLE);
            this.slowTime.setVisibility(captureModeSLOW_MOTIONViewGONEViewVISIBLE);
        }
        // The rate text is rewritten when any of its three inputs or param changes.
        if ((dirtyFlags & 0xd6L) != 0L) {
            TextBindingAdapter.setText(this.fps, captureRateText, null, null);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            TextBindingAdapter.setText(this.resolution, resolutionText, null, null);
        }
        // Mask 0xc1 matches the one under which slowTimesText was computed, so a stale null is
        // never written.
        if ((dirtyFlags & 0xc1L) != 0L) {
            TextBindingAdapter.setText(this.slowTime, slowTimesText, null, null);
        }
    }
    // bits of the bindings that still have to be evaluated
    public long mDirtyFlags = 0xffffffffffffffffL;
}

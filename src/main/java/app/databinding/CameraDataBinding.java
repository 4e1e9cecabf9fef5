/*
 * Connects the camera data settings screen's views to two LiveData flags and a tip handler, and
 * turns taps on two info icons into calls on that handler. Setters and LiveData change callbacks
 * record what changed as bits in mDirtyFlags under the object's lock, then ask for a rebind.
 * executeBindings later takes and clears those bits in one step and pushes the recording flag into
 * the focus-related properties of the setting rows. Bit 0x8, set by invalidateAll, is the only
 * case in which the icon click listeners are attached. For that reason the constructor ends by
 * calling invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import callback.BindingClickListener;
import com.dorratec.camplus.ui.camera.set.CameraDataFragment;
import com.dorratec.camplus.ui.widget.DimensionAdjustGrayView;
import com.dorratec.camplus.ui.widget.DimensionAdjustView;
import com.dorratec.stacam.R;

/**
 * Receives onClick calls with source id 1 or 2, the same ids the constructor gives its two
 * BindingClickListener instances.
 */
public class CameraDataBinding extends CameraDataFragmentBinding implements BindingClickListener.ClickCallback {
    /**
     * Null means the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    /**
     * Gives each listed id a fixed slot from 16 to 42 in the array that mapBindings fills, so the
     * constructor can pick those views by index.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ScrollView rootScrollView;
    @NonNull
    public final ImageView firstIconView;
    @Nullable
    public final View.OnClickListener firstIconClickListener;
    @NonNull
    public final ImageView secondIconView;
    @Nullable
    public final View.OnClickListener secondIconClickListener;
    /**
     * Pending work as bits: 0x1 recording state, 0x2 a change in the LiveData in local slot 1, 0x4
     * the tip handler, and 0x8 a full refresh. It starts as all ones, but the constructor's
     * invalidateAll replaces that with 0x8.
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.cl_content, 16 );
        sViewsWithIds.put( R.id.tv_video, 17 );
        sViewsWithIds.put( R.id.tv_color_space, 18 );
        sViewsWithIds.put( R.id.cl_bit_rate, 19 );
        sViewsWithIds.put( R.id.tv_bit_rate, 20 );
        sViewsWithIds.put( R.id.tv_bit_rate_describe, 21 );
        sViewsWithIds.put( R.id.tv_ecode, 22 );
        sViewsWithIds.put( R.id.tv_ecode_describe, 23 );
        sViewsWithIds.put( R.id.cl_lut, 24 );
        sViewsWithIds.put( R.id.tv_lut, 25 );
        sViewsWithIds.put( R.id.tv_lut_describe, 26 );
        sViewsWithIds.put( R.id.cl_selfie_mirror, 27 );
        sViewsWithIds.put( R.id.tv_selfie_mirror, 28 );
        sViewsWithIds.put( R.id.cl_anti_shake, 29 );
        sViewsWithIds.put( R.id.tv_anti_shake, 30 );
        sViewsWithIds.put( R.id.tv_anti_shake_describe, 31 );
        sViewsWithIds.put( R.id.tv_audio, 32 );
        sViewsWithIds.put( R.id.cl_mic, 33 );
        sViewsWithIds.put( R.id.tv_mic, 34 );
        sViewsWithIds.put( R.id.cl_volume, 35 );
        sViewsWithIds.put( R.id.tv_volume, 36 );
        sViewsWithIds.put( R.id.cl_gain, 37 );
        sViewsWithIds.put( R.id.tv_gain, 38 );
        sViewsWithIds.put( R.id.cl_audio_format, 39 );
        sViewsWithIds.put( R.id.tv_audio_format, 40 );
        sViewsWithIds.put( R.id.cl_sample, 41 );
        sViewsWithIds.put( R.id.tv_sample, 42 );
    }

    /**
     * Finds all 43 views in one pass over root, then hands the array to the other constructor.
     */
    public CameraDataBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View root ) {
        this( bindingComponent, root, mapBindings( bindingComponent, root, 43, sIncludes,
            sViewsWithIds ) );
    }

    public CameraDataBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // The 2 reserves observer slots 0 and 1 for the LiveData fields handled in onFieldChange.
        // Each cast expects the view type that sits at that index in this layout.
        super( bindingComponent, root, 2 , (CheckBox) bindings[13], (CheckBox) bindings[7],
            (ConstraintLayout) bindings[29], (ConstraintLayout) bindings[39], (ConstraintLayout) bindings[19],
            (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[5],
            (ConstraintLayout) bindings[37], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[33],
            (ConstraintLayout) bindings[41], (ConstraintLayout) bindings[27], (ConstraintLayout) bindings[35],
            (DimensionAdjustView) bindings[10], (DimensionAdjustView) bindings[14], (DimensionAdjustView) bindings[4],
            (DimensionAdjustView) bindings[2], (DimensionAdjustView) bindings[6], (DimensionAdjustGrayView) bindings[11],
            (DimensionAdjustView) bindings[15], (CheckBox) bindings[8], (DimensionAdjustView) bindings[12],
            (TextView) bindings[30], (TextView) bindings[31], (TextView) bindings[32],
            (TextView) bindings[40], (TextView) bindings[20], (TextView) bindings[21],
            (TextView) bindings[18], (TextView) bindings[22], (TextView) bindings[23],
            (TextView) bindings[38], (TextView) bindings[25], (TextView) bindings[26],
            (TextView) bindings[34], (TextView) bindings[42], (TextView) bindings[28],
            (TextView) bindings[17], (TextView) bindings[36] );
        // mapBindings has already used the layout's tags to locate the views, so those tags are
        // cleared here.
        this.cbGain.setTag( null );
        this.cbLut.setTag( null );
        this.clColorSpace.setTag( null );
        this.clEcode.setTag( null );
        this.davAntiShake.setTag( null );
        this.davAudioFormat.setTag( null );
        this.davBitRate.setTag( null );
        this.davColorSpace.setTag( null );
        this.davEcode.setTag( null );
        this.davMic.setTag( null );
        this.davSample.setTag( null );
        this.davSelfieMirror.setTag( null );
        this.davVolume.setTag( null );
        // Initialize Views
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag( null );
        this.firstIconView = (ImageView) bindings[3];
        this.firstIconView.setTag( null );
        this.secondIconView = (ImageView) bindings[9];
        this.secondIconView.setTag( null );
        // Links this binding to the root view, so a later lookup of the binding from that view can
        // find it.
        setRootTag( root );
        // Listeners
        this.firstIconClickListener = new BindingClickListener( this, 1 );
        this.secondIconClickListener = new BindingClickListener( this, 2 );
        // Schedules the first pass with the full-refresh bit, which is what attaches the two
        // listeners above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so bits set earlier are dropped. 0x8 alone still runs every
        // update in executeBindings, because both of its masks, 0x9 and 0x8, include that bit.
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending; executeBindings resets the field to 0.
        synchronized (this) {
            if ( mDirtyFlags != 0 ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable( int variableId, @Nullable Object variable )  {
        boolean variableSet = true;
        if ( 65 == variableId ) {
            setRecordingState( (LiveData<Boolean>) variable );
        }
        else if ( 31 == variableId ) {
            setFlashState( (LiveData<Boolean>) variable );
        }
        else if ( 12 == variableId ) {
            setCameraData( (CameraDataFragment.TipDialogHandler) variable );
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecordingState(@Nullable LiveData<Boolean> showFocus) {
        // Moves the observer in local slot 0 to the new LiveData, so its later value changes reach
        // onFieldChange with localFieldId 0.
        updateLiveDataRegistration( 0, showFocus );
        this.mRecordingState = showFocus;
        synchronized (this) {
            // Bit 0x1 makes the next executeBindings read the value again, even if the LiveData
            // object itself is the same one as before.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged( 65 );
        super.requestRebind();
    }
    @Override
    public void setFlashState(@Nullable LiveData<Boolean> isPrime) {
        this.mFlashState = isPrime;
    }
    @Override
    public void setCameraData(@Nullable CameraDataFragment.TipDialogHandler clickProxy) {
        // onClick reads this field at tap time, so a new handler applies from the next tap without
        // waiting for executeBindings.
        this.mCameraData = clickProxy;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged( 12 );
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
        // localFieldId is the slot number given to updateLiveDataRegistration. A true result tells
        // the base class that something changed and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onShowFocusChanged( (LiveData<Boolean>) object, fieldId );
            case 1 :
                return onIsPrimeChanged( (LiveData<Boolean>) object, fieldId );
        }
        return false;
    }

    public final boolean onShowFocusChanged( LiveData<Boolean> ShowFocus, int fieldId ) {
        // Only fieldId 0 is handled; any other id returns false and leaves the flags untouched.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Marks bit 0x2 for a change in the LiveData observed in slot 1.
     */
    public final boolean onIsPrimeChanged( LiveData<Boolean> IsPrime, int fieldId ) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        boolean hasClickProxy;
        // Source 1, the first icon, shows the bit rate tip, and source 2, the second icon, shows
        // the anti-shake tip. With no handler set a tap does nothing, and other ids are ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                CameraDataFragment.TipDialogHandler clickProxy = mCameraData;
                // Reading the field once means the null check and the call use the same handler,
                // even if setCameraData runs in between.
                hasClickProxy = (clickProxy) != (null);
                if (hasClickProxy) {
                    clickProxy.showBitRateTip();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                CameraDataFragment.TipDialogHandler clickProxy = mCameraData;
                hasClickProxy = (clickProxy) != (null);
                if (hasClickProxy) {
                    clickProxy.showAntiShakeTip();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets new bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        boolean valueShowFocus = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read once, so both blocks below use the same LiveData even if the setter runs during the
        // pass.
        LiveData<Boolean> showFocus = mRecordingState;

        // Runs on bit 0x1 or 0x8. For example, flags 0x1 from a LiveData change give 0x1 & 0x9 =
        // 0x1, so the value is read, while flags 0x4 from setCameraData alone give 0, so nothing
        // here runs. safeUnbox turns a null LiveData or a null value into false.
        if ((dirtyFlags & 0x9) != 0) {
            // Get data from LiveData<>
            valueShowFocus = safeUnbox( showFocus != null ? showFocus.getValue() : null );
        }

        // Uses the same mask as above, so the views always get the value that was just read. For
        // the two container rows, the flag drives setAddStatesFromChildren instead of focus.
        if ((dirtyFlags & 0x9) != 0) {
            this.cbGain.setFocusableInTouchMode( valueShowFocus );
            this.cbLut.setFocusableInTouchMode( valueShowFocus );
            this.clColorSpace.setAddStatesFromChildren( valueShowFocus );
            this.clEcode.setAddStatesFromChildren( valueShowFocus );
            this.davAntiShake.setFocusableInTouchMode( valueShowFocus );
            this.davAntiShake.setShowFocus( valueShowFocus );
            this.davAudioFormat.setFocusableInTouchMode( valueShowFocus );
            this.davAudioFormat.setShowFocus( valueShowFocus );
            this.davBitRate.setFocusableInTouchMode( valueShowFocus );
            this.davBitRate.setShowFocus( valueShowFocus );
            this.davColorSpace.setFocusableInTouchMode( valueShowFocus );
            this.davColorSpace.setShowFocus( valueShowFocus );
            this.davEcode.setFocusableInTouchMode( valueShowFocus );
            this.davEcode.setShowFocus( valueShowFocus );
            this.davMic.setFocusableInTouchMode( valueShowFocus );
            this.davMic.setShowFocus( valueShowFocus );
            this.davSample.setFocusableInTouchMode( valueShowFocus );
            this.davSample.setShowFocus( valueShowFocus );
            this.davSelfieMirror.setFocusableInTouchMode( valueShowFocus );
            this.davVolume.setFocusableInTouchMode( valueShowFocus );
            this.davVolume.setShowFocus( valueShowFocus );
        }
        // Only a full refresh attaches the listeners. With flags 0x1, 0x1 & 0x8 = 0, and the
        // listeners set on the first pass stay in place.
        if ((dirtyFlags & 0x8) != 0) {
            this.firstIconView.setOnClickListener( firstIconClickListener );
            this.secondIconView.setOnClickListener( secondIconClickListener );
        }
    }
}

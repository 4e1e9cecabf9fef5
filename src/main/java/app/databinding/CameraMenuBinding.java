/*
 * Wires ten views of the camera menu layout to a single CameraActivity.KeyEventHandler, so a tap
 * on each view calls one handler method. setCameraMode stores the handler, sets dirty bit 1 and
 * requests a rebind; invalidateAll uses bit 2. executeBindings then reuses or lazily creates one
 * listener object per view, points each at the current handler and attaches it, or attaches null
 * to all of them when the handler is null. No fields are observed, so onFieldChange never
 * schedules work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.camera.main.CameraActivity;
import com.dorratec.stacam.R;

public class CameraMenuBinding extends KeyBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        // Flow has no binding expression, so its position is fixed here: mapBindings places it at
        // index 11 of the 12-slot array.
        sViewsWithIds.put(R.id.flow, 11);
    }

    /**
     * Listener objects are kept across rebinds so a new handler only swaps their model field
     * instead of allocating fresh listeners.
     */
    public PreviewClickListener mPreviewListener;
    public ShutterClickListener mShutterListener;
    public FlashClickListener mFlashListener;
    public SwitchClickListener mSwitchListener;
    public ModeClickListener mModeListener;
    public TimerClickListener mTimerListener;
    public GridClickListener mGridListener;
    public SettingsClickListener mSettingsListener;
    public LevelClickListener mLevelListener;
    public MoreClickListener mMoreListener;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with 2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView tvTip;

    public CameraMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root,
                mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public CameraMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives ten mapped views and zero observed fields; the root LinearLayout
        // at index 0 and tvTip at index 10 are held in this class.
        super(bindingComponent, root, 0,
                TextView.class.cast(bindings[7]),
                TextView.class.cast(bindings[6]),
                TextView.class.cast(bindings[2]),
                TextView.class.cast(bindings[8]),
                TextView.class.cast(bindings[9]),
                Flow.class.cast(bindings[11]),
                TextView.class.cast(bindings[4]),
                TextView.class.cast(bindings[3]),
                TextView.class.cast(bindings[5]),
                TextView.class.cast(bindings[1]));
        // Clearing each tag drops the marker that mapBindings used to locate the view.
        this.ccw.setTag(null);
        this.cw.setTag(null);
        this.down.setTag(null);
        this.f1.setTag(null);
        this.f2.setTag(null);
        this.left.setTag(null);
        this.mboundView0 = LinearLayout.class.cast(bindings[0]);
        this.mboundView0.setTag(null);
        this.tvTip = TextView.class.cast(bindings[10]);
        this.tvTip.setTag(null);
        this.ok.setTag(null);
        this.right.setTag(null);
        this.up.setTag(null);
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
            // Bit 2 alone satisfies the mask 3 checked in executeBindings, so the next pass
            // reattaches every listener.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public void setCameraMode(@Nullable CameraActivity.KeyEventHandler keyProxy) {
        this.mCameraMode = keyProxy;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 33 is known; its value must be a KeyEventHandler or null, and other ids
        // return false.
        if (33 != variableId) {
            return false;
        }
        setCameraMode((CameraActivity.KeyEventHandler) variable);
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        PreviewClickListener previewClickListener;
        ShutterClickListener shutterClickListener;
        FlashClickListener flashClickListener;
        SwitchClickListener switchClickListener;
        ModeClickListener modeClickListener;
        TimerClickListener timerClickListener;
        GridClickListener gridClickListener;
        SettingsClickListener settingsClickListener;
        LevelClickListener levelClickListener;
        MoreClickListener moreClickListener;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a setter that runs during this pass
            // sets a bit for the next rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CameraActivity.KeyEventHandler keyEventHandler = this.mCameraMode;
        // Example: setCameraMode(null) sets bit 1, this branch runs and all ten views get a null
        // listener, so no handler method is called on taps; with a non-null handler the else
        // branch fills in every listener.
        if ((dirtyFlags & 3) == 0 || keyEventHandler == null) {
            previewClickListener = null;
            shutterClickListener = null;
            flashClickListener = null;
            switchClickListener = null;
            modeClickListener = null;
            timerClickListener = null;
            gridClickListener = null;
            settingsClickListener = null;
            levelClickListener = null;
            moreClickListener = null;
        } else {
            // The first pass creates the listener; later passes reuse the one stored in the field.
            if (this.mPreviewListener == null) {
                previewClickListener = new PreviewClickListener();
                this.mPreviewListener = previewClickListener;
            } else {
                previewClickListener = this.mPreviewListener;
            }
            // setModel returns the listener itself for a non-null handler, and the handler is
            // non-null in this branch, so each local ends up holding its listener.
            previewClickListener = previewClickListener.setModel(keyEventHandler);
            if (this.mShutterListener == null) {
                shutterClickListener = new ShutterClickListener();
                this.mShutterListener = shutterClickListener;
            } else {
                shutterClickListener = this.mShutterListener;
            }
            shutterClickListener = shutterClickListener.setModel(keyEventHandler);
            if (this.mFlashListener == null) {
                flashClickListener = new FlashClickListener();
                this.mFlashListener = flashClickListener;
            } else {
                flashClickListener = this.mFlashListener;
            }
            flashClickListener = flashClickListener.setModel(keyEventHandler);
            if (this.mSwitchListener == null) {
                switchClickListener = new SwitchClickListener();
                this.mSwitchListener = switchClickListener;
            } else {
                switchClickListener = this.mSwitchListener;
            }
            switchClickListener = switchClickListener.setModel(keyEventHandler);
            if (this.mModeListener == null) {
                modeClickListener = new ModeClickListener();
                this.mModeListener = modeClickListener;
            } else {
                modeClickListener = this.mModeListener;
            }
            modeClickListener = modeClickListener.setModel(keyEventHandler);
            if (this.mTimerListener == null) {
                timerClickListener = new TimerClickListener();
                this.mTimerListener = timerClickListener;
            } else {
                timerClickListener = this.mTimerListener;
            }
            timerClickListener = timerClickListener.setModel(keyEventHandler);
            if (this.mGridListener == null) {
                gridClickListener = new GridClickListener();
                this.mGridListener = gridClickListener;
            } else {
                gridClickListener = this.mGridListener;
            }
            gridClickListener = gridClickListener.setModel(keyEventHandler);
            if (this.mSettingsListener == null) {
                settingsClickListener = new SettingsClickListener();
                this.mSettingsListener = settingsClickListener;
            } else {
                settingsClickListener = this.mSettingsListener;
            }
            settingsClickListener = settingsClickListener.setModel(keyEventHandler);
            if (this.mLevelListener == null) {
                levelClickListener = new LevelClickListener();
                this.mLevelListener = levelClickListener;
            } else {
                levelClickListener = this.mLevelListener;
            }
            levelClickListener = levelClickListener.setModel(keyEventHandler);
            if (this.mMoreListener == null) {
                moreClickListener = new MoreClickListener();
                this.mMoreListener = moreClickListener;
            } else {
                moreClickListener = this.mMoreListener;
            }
            moreClickListener = moreClickListener.setModel(keyEventHandler);
        }
        // Mapping applied here: ccw calls onMenuLastClick, cw onMenuNextClick, down
        // onDpadDownClick, f1 onBackClick, f2 onEmptyClick, left onDpadLeftClick, tvTip
        // onPlayPauseClick, ok onDpadOkClick, right onDpadRightClick and up onDpadUpClick.
        if ((dirtyFlags & 3) != 0) {
            this.ccw.setOnClickListener(gridClickListener);
            this.cw.setOnClickListener(previewClickListener);
            this.down.setOnClickListener(settingsClickListener);
            this.f1.setOnClickListener(modeClickListener);
            this.f2.setOnClickListener(levelClickListener);
            this.left.setOnClickListener(moreClickListener);
            this.tvTip.setOnClickListener(timerClickListener);
            this.ok.setOnClickListener(flashClickListener);
            this.right.setOnClickListener(shutterClickListener);
            this.up.setOnClickListener(switchClickListener);
        }
    }

    /**
     * Attached to the ok view; each tap goes to the handler's onDpadOkClick. setModel returns null
     * instead of this for a null handler, and onClick uses the model stored there.
     */
    public static class FlashClickListener implements View.OnClickListener {
        public CameraActivity.KeyEventHandler model;

        public FlashClickListener setModel(CameraActivity.KeyEventHandler value) {
            this.model = value;

            return value != null ? this : null;
        }

        @Override
        public void onClick(View view) {
            this.model.onDpadOkClick(view);
        }
    }
    /**
     * Attached to ccw; a tap calls onMenuLastClick on the stored handler, and setModel yields null
     * when given a null handler.
     */
    public static class GridClickListener implements View.OnClickListener {
        public CameraActivity.KeyEventHandler model;

        public GridClickListener setModel(CameraActivity.KeyEventHandler value) {
            this.model = value;

            return value != null ? this : null;
        }

        @Override
        public void onClick(View view) {
            this.model.onMenuLastClick(view);
        }
    }

    /**
     * Attached to f2; a tap calls onEmptyClick on the stored handler, with the same null rule in
     * setModel.
     */
    public static class LevelClickListener implements View.OnClickListener {
        public CameraActivity.KeyEventHandler model;

        public LevelClickListener setModel(CameraActivity.KeyEventHandler value) {
            this.model = value;

            return value != null ? this : null;
        }

        @Override
        public void onClick(View view) {
            this.model.onEmptyClick(view);
        }
    }

    /**
     * Attached to f1; a tap calls onBackClick on the stored handler, with the same null rule in
     * setModel.
     */
    public static class ModeClickListener implements View.OnClickListener {
        public CameraActivity.KeyEventHandler model;

        public ModeClickListener setModel(CameraActivity.KeyEventHandler value) {
            this.model = value;

            return value != null ? this : null;
        }

        @Override
        public void onClick(View view) {
            this.model.onBackClick(view);
        }
    }

    /**
     * Attached to left; a tap calls onDpadLeftClick on the stored handler, with the same null rule
     * in setModel.
     */
    public static class MoreClickListener implements View.OnClickListener {
        public CameraActivity.KeyEventHandler model;

        public MoreClickListener setModel(CameraActivity.KeyEventHandler value) {
            this.model = value;

            return value != null ? this : null;
        }

        @Override
        public void onClick(View view) {
            this.model.onDpadLeftClick(view);
        }
    }

    /**
     * Attached to cw; a tap calls onMenuNextClick on the stored handler, with the same null rule
     * in setModel.
     */
    public static class PreviewClickListener implements View.OnClickListener {
        public CameraActivity.KeyEventHandler model;

        public PreviewClickListener setModel(CameraActivity.KeyEventHandler value) {
            this.model = value;

            return value != null ? this : null;
        }

        @Override
        public void onClick(View view) {
            this.model.onMenuNextClick(view);
        }
    }

    /**
     * Attached to down; a tap calls onDpadDownClick on the stored handler, with the same null rule
     * in setModel.
     */
    public static class SettingsClickListener implements View.OnClickListener {
        public CameraActivity.KeyEventHandler model;

        public SettingsClickListener setModel(CameraActivity.KeyEventHandler value) {
            this.model = value;

            return value != null ? this : null;
        }

        @Override
        public void onClick(View view) {
            this.model.onDpadDownClick(view);
        }
    }

    /**
     * Attached to right; a tap calls onDpadRightClick on the stored handler, with the same null
     * rule in setModel.
     */
    public static class ShutterClickListener implements View.OnClickListener {
        public CameraActivity.KeyEventHandler model;

        public ShutterClickListener setModel(CameraActivity.KeyEventHandler value) {
            this.model = value;

            return value != null ? this : null;
        }

        @Override
        public void onClick(View view) {
            this.model.onDpadRightClick(view);
        }
    }

    /**
     * Attached to up; a tap calls onDpadUpClick on the stored handler, with the same null rule in
     * setModel.
     */
    public static class SwitchClickListener implements View.OnClickListener {
        public CameraActivity.KeyEventHandler model;

        public SwitchClickListener setModel(CameraActivity.KeyEventHandler value) {
            this.model = value;

            return value != null ? this : null;
        }

        @Override
        public void onClick(View view) {
            this.model.onDpadUpClick(view);
        }
    }

    /**
     * Attached to tvTip; a tap calls onPlayPauseClick on the stored handler, with the same null
     * rule in setModel.
     */
    public static class TimerClickListener implements View.OnClickListener {
        public CameraActivity.KeyEventHandler model;

        public TimerClickListener setModel(CameraActivity.KeyEventHandler value) {
            this.model = value;

            return value != null ? this : null;
        }

        @Override
        public void onClick(View view) {
            this.model.onPlayPauseClick(view);
        }
    }
}

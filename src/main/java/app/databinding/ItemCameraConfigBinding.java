/*
 * Binds one camera option row, a container and its text, to a selection pair of option and enabled
 * flag, an item click listener and two LiveData inputs. Each setter stores its value in the
 * parent's field, sets one dirty bit and requests a rebind. The two LiveData inputs are also
 * registered in observer slots 0 and 1, so a change in their value comes back through
 * onFieldChange and sets the same bit. executeBindings takes and clears the bits under the lock
 * and updates only the view properties whose inputs changed, and container clicks reach
 * _internalCallbackOnClick.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.camera.adapter.BaseBindingAdapter;
import app.binding.BindingAdapters;
import binding.Callback;
import callback.ClickCallback;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraUiHelper;
import adapter.TextBindingAdapter;

/**
 * Implements the callback handler so clicks on the item container come back through
 * _internalCallbackOnClick.
 */
public class ItemCameraConfigBinding extends CameraFpsItemBinding implements ClickCallback.Listener {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Null because both views are found through their binding tags, so no id lookup is needed.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @Nullable
  public final Callback mboundView1;

  public long mDirtyFlags = -1L;

  public ItemCameraConfigBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public ItemCameraConfigBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 2 as the local field count so the base class has observer slots for the two LiveData
    // inputs; index 0 is the container and index 1 the text.
    super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
    this.itemContainer.setTag(null);
    this.fpsText.setTag(null);
    setRootTag(root);
    mboundView1 = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Sets only bit 0x10; every mask in executeBindings includes it, so a full pass
            // recomputes and reapplies everything, including the click callback.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (71 == variableId) {
      setFpsSelection((Pair<CameraConfig.CameraOption, Boolean>) variable);
    }
    else if (12 == variableId) {
      setFpsOption((BaseBindingAdapter.ItemClickListener) variable);
    }
    else if (46 == variableId) {
      setEnabledLive((LiveData<Boolean>) variable);
    }
    else if (38 == variableId) {
      setTextLive((LiveData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFpsSelection(
      @Nullable Pair<CameraConfig.CameraOption, Boolean> Value) {
    super.mFpsSelection = Value;
    synchronized(this) {
            mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(71);
    super.requestRebind();
  }

  @Override
  public void setFpsOption(@Nullable BaseBindingAdapter.ItemClickListener ClickProxy) {
    super.mFpsOption = ClickProxy;
    synchronized(this) {
            mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setEnabledLive(@Nullable LiveData<Boolean> MShowFocusLiveData) {
    // Registering first moves observer slot 0 to the new LiveData and drops the old one, so only
    // value changes of the new object set bit 0x1.
    updateLiveDataRegistration(0, MShowFocusLiveData);
    super.mEnabledLive = MShowFocusLiveData;
    synchronized(this) {
            mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  public void setTextLive(@Nullable LiveData MCurDataLiveData) {
    updateLiveDataRegistration(1, MCurDataLiveData);
    super.mTextLive = MCurDataLiveData;
    synchronized(this) {
            mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeEnabledLive((LiveData<Boolean>) object, fieldId);
      }
      case 1: {
        return onChangeTextLive((LiveData) object, fieldId);
      }
    }
    return false;
  }

  public final boolean onChangeEnabledLive(LiveData<Boolean> MShowFocusLiveData, int fieldId) {
    // fieldId 0 is what a LiveData registration reports for a new value; returning true tells the
    // base class a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeTextLive(LiveData MCurDataLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  // dirty bits: 0x1 enabledLive, 0x2 textLive, 0x4 fpsSelection, 0x8 fpsOption, 0x10 full rebind
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
    }
    Pair<CameraConfig.CameraOption, Boolean> fpsSelection = super.mFpsSelection;
    LiveData<Boolean> enabledLive = super.mEnabledLive;
    LiveData textLive = super.mTextLive;
    float selectedAlpha = 0.0f;
    String optionText = null;
    boolean isCurrentOption = false;
    boolean optionEnabled = false;
    Drawable background = null;

    // 0x16 means textLive, fpsSelection or a full rebind. For example, a new textLive value (0x2)
    // recomputes isCurrentOption but skips the alpha and text work guarded by 0x14, which needs a
    // selection change or a full rebind.
    if ((dirtyFlags & 0x16L) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                optionEnabled = ViewDataBinding.safeUnbox(fpsSelection != null ? fpsSelection.second : null);
                selectedAlpha = BindingAdapters.enabledAlpha(optionEnabled);
            }
            CameraConfig.CameraOption option = null;
            if (fpsSelection != null) {
                option = fpsSelection.first;
            }
            Object currentValue = textLive != null ? textLive.getValue() : null;
            if ((dirtyFlags & 0x14L) != 0 && option != null) {
                optionText = option.getString(getRoot().getContext());
            }
            // Reference comparison: the row counts as current only when the LiveData holds this
            // very option object; with no selection and a null value, both sides are null and the
            // row is marked current.
            isCurrentOption = currentValue == option;
    }
    if ((dirtyFlags & 0x11L) != 0) {
            Boolean enabledLiveGetValue = enabledLive != null ? enabledLive.getValue() : null;
            // A null LiveData or a null value is still passed on, so CameraUiHelper chooses the
            // drawable for that case.
            background = CameraUiHelper.getFocusRectDrawable(getRoot().getContext(), enabledLiveGetValue);
    }
    if ((dirtyFlags & 0x14L) != 0) {
            // setAlpha needs API 11, so on older builds only the enabled state and the text
            // change.
            if (getBuildSdkInt() >= 11) {
                this.itemContainer.setAlpha(selectedAlpha);
            }
            this.itemContainer.setEnabled(optionEnabled);
            TextBindingAdapter.setText(this.fpsText, optionText, null, null);
    }
    if ((dirtyFlags & 0x11L) != 0) {
            ViewBindingAdapter.setBackground(this.itemContainer, background);
    }
    if ((dirtyFlags & 0x10L) != 0) {
            // Attached once per full rebind; the callback reads the fields at click time, so a new
            // listener or selection needs no re-attach.
            BindingAdapters.setClickCallback(this.itemContainer, mboundView1);
    }
    if ((dirtyFlags & 0x16L) != 0) {
            this.itemContainer.setSelected(isCurrentOption);
            this.fpsText.setSelected(isCurrentOption);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Both values are read at click time, so the listener receives the selection that is current
    // now; with no listener the click is ignored.
    Pair<CameraConfig.CameraOption, Boolean> fpsSelection = super.mFpsSelection;
    BaseBindingAdapter.ItemClickListener fpsOption = super.mFpsOption;
    if (fpsOption != null) {
        fpsOption.onItemClick(callbackArg_0, fpsSelection);
    }
  }
}

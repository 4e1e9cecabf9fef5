package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraUiHelper;
import com.dorratec.stacam.R;

import app.binding.BindingAdapters;
import app.binding.Callback;
import callback.ClickCallback;
import app.camera.adapter.BaseBindingAdapter;

import java.util.List;

/**
 * Dirty bits: 0x1 enabled, 0x2 lineBoxes, 0x4 titleLive, 0x8 selected, 0x10 item, 0x20 lineState,
 * 0x40 full invalidation. A mask such as 0x56 means lineBoxes, titleLive, item or a full
 * invalidation.
 */
public class CameraFocusBinding extends CameraLineItemBinding implements ClickCallback.Listener {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These ids fill slots 4 to 6 of the seven-slot bindings array. Slots 0 to 3 are the tagged
    // views passed to the constructor, and their tags are cleared below.
    sViewsWithIds.put(R.id.tv_1, 4);
    sViewsWithIds.put(R.id.tv_2, 5);
    sViewsWithIds.put(R.id.tv_center, 6);
  }

  // views
  @NonNull
  public final View divider;

  @Nullable
  public final Callback callback;

  /**
   * Starts with every bit set. The constructor's invalidateAll then narrows it to the single
   * full-invalidation bit 0x40.
   */
  public long dirtyFlags = -1;

  public CameraFocusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public CameraFocusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observed LiveData slots. Slots 0, 1 and 2 are registered by
    // setEnabled, setLineBoxes and setTitleLive and are dispatched in onFieldChange.
    super(bindingComponent, root, 3
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.container.setTag(null);
    this.selectedIcon.setTag(null);
    this.switchIcon.setTag(null);
    this.divider = (android.view.View) bindings[3];
    this.divider.setTag(null);
    setRootTag(root);
    // listeners
    callback = new ClickCallback(this, 1);
    // The full-invalidation bit is the only thing that attaches the click callback, so the first
    // pass must see it.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 64;
    }
    requestRebind();
  }

  /**
   * Each id here must equal the id the matching setter passes to notifyPropertyChanged. An unknown
   * id returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (46 == variableId) {
      setEnabled((LiveData<Boolean>) variable);
    }
    else if (39 == variableId) {
      setLineBoxes((LiveData<List<Pair<CameraConfig.LineBox, Boolean>>>) variable);
    }
    else if (45 == variableId) {
      setSelected((Boolean) variable);
    }
    else if (71 == variableId) {
      setItem((Object) variable);
    }
    else if (12 == variableId) {
      setLineState((BaseBindingAdapter.ItemClickListener) variable);
    }
    else if (38 == variableId) {
      setTitleLive((LiveData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEnabled(@Nullable LiveData<Boolean> MShowFocusLiveData) {
    // Registering in slot 0 routes later value changes to onFieldChange case 0, which sets the
    // same 0x1 bit as this setter.
    updateLiveDataRegistration(0, (LiveData<?>) MShowFocusLiveData);
    this.enabled = MShowFocusLiveData;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }
  @Override
  public void setLineBoxes(@Nullable LiveData<List<Pair<CameraConfig.LineBox, Boolean>>> MCurDatasLiveData) {
    updateLiveDataRegistration(1, (LiveData<?>) MCurDatasLiveData);
    this.lineBoxes = MCurDatasLiveData;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }
  @Override
  public void setSelected(@Nullable Boolean MShowDivide) {
    this.selected = MShowDivide;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }
  @Override
  public void setItem(@Nullable Object Value) {
    this.item = Value;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(71);
    super.requestRebind();
  }
  @Override
  public void setLineState(@Nullable BaseBindingAdapter.ItemClickListener ClickProxy) {
    // The 0x20 bit drives no view update, because the click handler reads lineState when the click
    // happens.
    this.lineState = ClickProxy;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setTitleLive(@Nullable LiveData MCurDataLiveData) {
    updateLiveDataRegistration(2, (LiveData<?>) MCurDataLiveData);
    this.titleLive = MCurDataLiveData;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onShowFocusChange((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onCurDatasChange((LiveData<List<Pair<CameraConfig.LineBox, Boolean>>>) object, fieldId);
      case 2 :
        return onCurDataChange((LiveData) object, fieldId);
    }
    return false;
  }
  public final boolean onShowFocusChange(LiveData<Boolean> MShowFocusLiveData, int fieldId) {
    // Only fieldId 0 marks the binding dirty; any other field id returns false.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    return true;
  }
  public final boolean onCurDatasChange(LiveData<List<Pair<CameraConfig.LineBox, Boolean>>> MCurDatasLiveData, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    return true;
  }
  public final boolean onCurDataChange(LiveData MCurDataLiveData, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    return true;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared under the lock. A change that arrives during this pass sets
    // fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LiveData<Boolean> enabled = this.enabled;
    LiveData<List<Pair<CameraConfig.LineBox, Boolean>>> lineBoxes = this.lineBoxes;
    Boolean selected = this.selected;
    Object item = this.item;
    LiveData titleLive = this.titleLive;

    // This stays null when titleLive is null. The identity test below then treats a null item as
    // the current one.
    Object titleLiveValue = null;
    Drawable containerBackground;
    if ((dirtyFlags & 0x41L) != 0) {
        Boolean enabledValue = enabled != null ? enabled.getValue() : null;
        containerBackground = CameraUiHelper.getFocusBoxDrawable(getRoot().getContext(), enabledValue);
    }
    else {
        containerBackground = null;
    }
    int dividerVisibility = 0;
    boolean switchIconSelected;
    int selectedIconVisibility;
    if ((dirtyFlags & 0x56L) != 0) {
        List lineBoxesValue = lineBoxes != null ? lineBoxes.getValue() : null;
        if (titleLive != null) {
          titleLiveValue = titleLive.getValue();
        }
        // When only lineBoxes changed (flags 0x02), 0x56 matches but 0x54 does not.
        // selectedIconVisibility is then 0 but is never applied, because the guard below also uses
        // 0x54.
        switchIconSelected = CameraUiHelper.isValueChecked(item, titleLiveValue, lineBoxesValue);
        // the selected icon shows only for the item that is the current data
        selectedIconVisibility = (dirtyFlags & 0x54L) != 0 ? BindingAdapters.toVisibility(Boolean.valueOf(titleLiveValue == item)) : 0;
    }
    else {
        switchIconSelected = false;
        selectedIconVisibility = 0;
    }
    if ((dirtyFlags & 0x48L) != 0) {
        dividerVisibility = BindingAdapters.toVisibility(selected);
    }
    if ((dirtyFlags & 0x41L) != 0) {
        ViewBindingAdapter.setBackground(this.container, containerBackground);
    }
    // The callback object never changes, so it is attached only on a full invalidation.
    if ((dirtyFlags & 0x40L) != 0) {
        BindingAdapters.bindCallback(this.container, this.callback);
    }
    if ((dirtyFlags & 0x54L) != 0) {
        this.selectedIcon.setVisibility(selectedIconVisibility);
    }
    if ((dirtyFlags & 0x56L) != 0) {
        this.switchIcon.setSelected(switchIconSelected);
    }
    if ((dirtyFlags & 0x48L) != 0) {
        this.divider.setVisibility(dividerVisibility);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // The listener and item are read at click time, so the latest values apply without a rebind.
    // With a null listener the click is dropped.
    BaseBindingAdapter.ItemClickListener lineState = this.lineState;
    // lineState != null
    boolean lineStateJavaLangObjectNull = false;
    java.lang.Object item = this.item;

    lineStateJavaLangObjectNull = (lineState) != (null);
    if (lineStateJavaLangObjectNull) {
        lineState.onItemClick(callbackArg_0, item);
    }
  }
}

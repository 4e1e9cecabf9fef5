/*
 * Binds a params list item, made of a root layout, a text view and an image marker, to an
 * ObservableInt, an ObservableBoolean and an Integer. The two observables are registered in slots
 * 0 and 1, so their set calls reach onFieldChange and mark bits 0x1 and 0x2; the setters mark 0x1,
 * 0x2 or 0x4 and request a rebind. executeBindings then shows the marker when the Integer equals
 * the observable int, and sets the root's focusable-in-touch-mode flag from the boolean.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;
import app.binding.BindingAdapters;

public class ParamsItemBinding extends ItemCameraParamsGrayBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_params, 2);
  }

  @NonNull
  public final ImageView mboundView1;

  public ParamsItemBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ParamsItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 2 local fields to the base so each of the two observables can hold an observer slot.
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        );
    this.itemLayout.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 is part of both masks in executeBindings, so a full pass sets both the focus
        // flag and the marker visibility.
        mDirtyFlags = 0x8L;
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
    if (59 == variableId) {
      setDirection((ObservableInt) variable);
    }
    else if (65 == variableId) {
      setSelected((ObservableBoolean) variable);
    }
    else if (55 == variableId) {
      setTintColor((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDirection(@Nullable ObservableInt SelectedPosition) {
    // Re-registering slot 0 replaces any earlier ObservableInt, so only the latest object's
    // changes mark bit 0x1.
    updateRegistration(0, SelectedPosition);
    super.mDirection = SelectedPosition;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(59);
    super.requestRebind();
  }

  @Override
  public void setSelected(@Nullable ObservableBoolean ShowFocus) {
    updateRegistration(1, ShowFocus);
    super.mSelected = ShowFocus;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  public void setTintColor(@Nullable Integer Position) {
    super.mTintColor = Position;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onSelectedPositionChange((ObservableInt) object, fieldId);
      case 1 :
        return onShowFocusChange((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  public final boolean onSelectedPositionChange(ObservableInt SelectedPosition, int fieldId) {
    switch (fieldId) {
      // 0 is the field id an observable sends on a plain set, so only that notification marks the
      // item dirty.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  public final boolean onShowFocusChange(ObservableBoolean ShowFocus, int fieldId) {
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

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Bits are taken and cleared under the instance lock, so a change that arrives during this
    // pass sets fresh bits and is applied on the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ObservableInt setDirection = super.mDirection;
    ObservableBoolean setSelected = super.mSelected;
    Integer setTintColor = super.mTintColor;
    boolean isCurrentPosition = false;
    boolean setSelectedGet = false;

    // 0xd means the int, the Integer or a full rebind. A null Integer unboxes to 0 and a null
    // observable leaves localDirection at 0, so with both missing the marker shows; with Integer 2
    // and value 3 it hides.
    if ((dirtyFlags & 0xdL) != 0) {
        int localDirection = 0;
        if (setDirection != null) {
            localDirection = setDirection.get();
        }
        // the marker shows when this item's position equals the selected one
        isCurrentPosition = (ViewDataBinding.safeUnbox(setTintColor)) == (localDirection);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // A null ObservableBoolean leaves the value false, so the root is not focusable in touch
        // mode.
        if (setSelected != null) {
            setSelectedGet = setSelected.get();
        }
    }
    if ((dirtyFlags & 0xaL) != 0) {
        this.itemLayout.setFocusableInTouchMode(setSelectedGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        BindingAdapters.setVisible(this.mboundView1, isCurrentPosition);
    }
  }

  /* flag mapping
      flag 0 (0x1L): setDirection
      flag 1 (0x2L): setSelected
      flag 2 (0x4L): setTintColor
      flag 3 (0x8L): null
    flag mapping end*/
  public long mDirtyFlags = 0xffffffffffffffffL;
}

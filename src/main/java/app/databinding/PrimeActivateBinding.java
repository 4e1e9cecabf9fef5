/*
 * Binds the prime activation dialog, which has a close icon, a focusable toCami text and a button
 * container, driven by an ActionHandler and a LiveData<Boolean>. The handler is read at click time
 * through two BindingClickListener instances whose flags select onCancel or onConfirm. The
 * LiveData is observed in slot 0, and a new value or a new LiveData sets a dirty bit.
 * executeBindings then copies the value into the focusability of toCami. Dirty bits are taken and
 * cleared under the lock before any view is touched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.ui.member.PrimeActivateDialog;
import com.dorratec.ui.R;
import callback.BindingClickListener;
import app.binding.BindingAdapters;

public class PrimeActivateBinding extends DialogPrimeActivateBinding implements BindingClickListener.ClickCallback {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The title and the horizontal scroll view get fixed slots 4 and 5 by id rather than by tag,
    // and the two ids come from different R classes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(com.dorratec.stacam.R.id.hsv_functions, 5);
  }

  // views
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FrameLayout buttonContainer;

  // listeners
  @Nullable
  public final View.OnClickListener secondaryClickListener;


  @Nullable
  public final View.OnClickListener primaryClickListener;

  // Callbacks
  @Override
  public final void onClick(int flag, View arg0) {
    switch(flag) {
      case 1: {
        PrimeActivateDialog.ActionHandler activateDialog = this.mActivateDialog;
        boolean activateDialogJavaLangObjectNull = (activateDialog) != (null);
        if (activateDialogJavaLangObjectNull) {
          // Flag 1 belongs to primaryClickListener, which is attached to the close icon, so
          // tapping it cancels.
          activateDialog.onCancel();
        }
        break;
      }
      case 2: {
        PrimeActivateDialog.ActionHandler activateDialog = this.mActivateDialog;
        boolean activateDialogJavaLangObjectNull = (activateDialog) != (null);
        if (activateDialogJavaLangObjectNull) {
          // Flag 2 belongs to secondaryClickListener on toCami, so tapping it confirms. With a
          // null handler, either click is ignored.
          activateDialog.onConfirm();
        }
        break;
      }
    }
  }

  // dirty flag
  public  long dirtyFlags = -1;
  public PrimeActivateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: 0 the root, 1 the close icon, 2 the button container, and 4 and 5 the id-mapped
    // title and scroll view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public PrimeActivateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (HorizontalScrollView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]
        );
    this.buttonContainer = (FrameLayout) bindings[2];
    this.buttonContainer.setTag(null);
    this.closeIcon = (ImageView) bindings[1];
    this.closeIcon.setTag(null);
    this.toCami.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    secondaryClickListener = new BindingClickListener(this, 2);
    primaryClickListener = new BindingClickListener(this, 1);
    // Sets only bit 0x4, which the 0x5 checks also include, so the first pass attaches the
    // listeners and applies focusability.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bits: 0x1 prime status or its value changed, 0x2 handler set, 0x4 full rebind. 0x2 is set
      // by setActivateDialog, yet no block tests it, since the handler is read only when clicked.
      dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false, and a LiveData of another element type is not caught by the
    // unchecked cast.
    if (12 == variableId) {
      setActivateDialog((PrimeActivateDialog.ActionHandler) variable);
    }
    else if (65 == variableId) {
      setPrimeStatus((LiveData<Boolean>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivateDialog(@Nullable PrimeActivateDialog.ActionHandler ClickProxy) {
    this.mActivateDialog = ClickProxy;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setPrimeStatus(@Nullable LiveData<Boolean> ShowFocus) {
    // Registering before storing moves the observer from any previous LiveData to this one, so
    // only the current status triggers onChangeShowFocus.
    updateLiveDataRegistration(0, ShowFocus);
    this.mPrimeStatus = ShowFocus;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeShowFocus((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeShowFocus(LiveData<Boolean> ShowFocus, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // Value changes and replacement of the LiveData share bit 0x1, because both require
          // re-reading getValue.
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean primeStatusGetValue = null;
    LiveData<Boolean> primeStatus = this.mPrimeStatus;
    boolean showFocus = false;

    // 0x5 is 0x1 or 0x4. A null LiveData or a null value unboxes to false, so toCami is made
    // non-focusable, while true makes it focusable in both modes.
    if ((dirtyFlags & 0x5L) != 0) {



        if (primeStatus != null) {
            // read primeStatus.getValue()
            primeStatusGetValue = primeStatus.getValue();
        }
        showFocus = ViewDataBinding.safeUnbox(primeStatusGetValue);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.closeIcon.setOnClickListener(primaryClickListener);
      // Passes false for the button container on every full rebind, independent of the handler or
      // the status.
      BindingAdapters.setVisible(this.buttonContainer, false);
      this.toCami.setOnClickListener(secondaryClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.toCami.setFocusable(showFocus);
      this.toCami.setFocusableInTouchMode(showFocus);
    }
  }
}

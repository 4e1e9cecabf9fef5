/*
 * Concrete binding for the help screen, built on ActivityHelpUsingBinding. It maps a five-slot
 * view array, gives the parent the back icon, a PDFView and the title views, and wires one click
 * listener on ivLeft. setModel stores the ClickHandler and sets bit 0x1, while executeBindings
 * installs the listener only on the full-rebind bit 0x2. A click calls onBack on the handler
 * stored at that moment, or does nothing when none is stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorratec.stacam.R;
import callback.BindingClickListener;

public class HelpUsingBinding extends ActivityHelpUsingBinding implements BindingClickListener.ClickCallback {
  @Nullable
  public static final IncludedLayouts includedLayouts = null;

  /**
   * Slots 2 to 4 come from ids, one of them from a resource class in another package. Slots 0 and
   * 1, the root and ivLeft, are found through layout tags.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.view_title, 2);
    viewIdMap.put(com.dorratec.ui.R.id.tv_title, 3);
    viewIdMap.put(R.id.pdfView, 4);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // listeners
  @Nullable
  public final android.view.View.OnClickListener clickListener;

  public HelpUsingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, 0 to 4, cover the highest mapped index, 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }
  public HelpUsingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable slots: nothing here is observed, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (com.github.barteksc.pdfviewer.PDFView) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (android.view.View) bindings[2]
      );
    this.ivLeft.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new BindingClickListener(this, 1);
    // Runs after clickListener is created, so the first pass installs a non-null listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones starting value with only the full-rebind bit, the one bit
        // executeBindings tests.
        mDirtyFlags = 0x2L;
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
    // 11 is the only variable id; any other id returns false.
    if (11 == variableId) {
      setModel((com.dorratec.camplus.ui.help.HelpUsingActivity.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dorratec.camplus.ui.help.HelpUsingActivity.ClickHandler Click) {
    this.mModel = Click;
    synchronized(this) {
        // No test in executeBindings reads 0x1. onClick reads mClick on every click, so a new
        // handler applies at once.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // After setModel alone, dirtyFlags is 0x1 and 0x1 & 0x2 = 0, so nothing is redone. After
    // invalidateAll it is 0x2 and the listener is set.
    if ((dirtyFlags & 0x2L) != 0) {

        this.ivLeft.setOnClickListener(clickListener);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    boolean callbackArg_01 = false;
    com.dorratec.camplus.ui.help.HelpUsingActivity.ClickHandler androidDatabindingViewDataBindingSafeUnboxModel = this.mModel;

    // click != null
    callbackArg_01 = (androidDatabindingViewDataBindingSafeUnboxModel != null);
    if (callbackArg_01) {
      // click.onBack()
      androidDatabindingViewDataBindingSafeUnboxModel.onBack();
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): click
      flag 1 (0x2L): null
    flag mapping end*/
}

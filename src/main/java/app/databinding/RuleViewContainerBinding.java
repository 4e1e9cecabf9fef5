/*
 * Binds a layout whose only content is a RuleView inside a FrameLayout root, with no variables or
 * expressions. The RuleView is found by its id into slot 1 and passed to the base class. The
 * dirty-flag methods only satisfy the base contract: invalidateAll sets a flag and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorratec.camplus.ui.widget.RuleView;
import com.dorratec.stacam.R;

public class RuleViewContainerBinding extends CameraRuleViewDialogBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv, 1);
  }

  // views
  @NonNull
  public final FrameLayout rootLayout;

  // dirty flag
  public  long dirtyFlags = -1;
  public RuleViewContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public RuleViewContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, since nothing here is observed.
    super(bindingComponent, root, 0
        , (RuleView) bindings[1]
        );
    rootLayout = (FrameLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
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
    // No variables are declared, so nothing is stored and true is returned for any id.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // There is nothing to apply, so clearing the flag is the whole pass, and hasPendingBindings
    // then reports false.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}

/*
 * Binds a layout with a back icon, a title and a fragment container under a ConstraintLayout root,
 * all looked up by id into slots 1 to 3 and handed to the base class. There are no variables or
 * observed values, so the pending-binding bookkeeping reduces to one flag, set by invalidateAll
 * and cleared by executeBindings.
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
import androidx.fragment.app.FragmentContainerView;

import com.dorratec.stacam.R;

public class TitleBarContainerBinding extends ActivitySetupBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    // The title id comes from the ui library's R class, while the other two come from the app's R
    // class.
    sViewsWithIds.put(com.dorratec.ui.R.id.tv_title, 2);
    sViewsWithIds.put(R.id.fragment_container_view, 3);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // dirty flag
  public  long dirtyFlags = -1;
  public TitleBarContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public TitleBarContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base class takes container, back icon, title, which differs from the slot order 3, 1, 2.
    super(bindingComponent, root, 0
        , (FragmentContainerView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]
        );
    rootLayout = (ConstraintLayout) bindings[0];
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
    // Any variable id is reported as set, though nothing is stored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is all this pass does, and the views keep whatever state the layout gave
      // them.
      this.dirtyFlags = 0;
    }
  }
}

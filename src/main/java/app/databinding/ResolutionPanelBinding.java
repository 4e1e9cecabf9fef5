/*
 * Implements the resolution-panel binding on top of CameraFpsDialogBinding. It maps nine views, a
 * FrameLayout root plus eight views found by id, and passes the eight to the superclass. It has no
 * variables and observes no fields, so executeBindings only clears the flag that invalidateAll
 * sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.stacam.R;

public class ResolutionPanelBinding extends CameraFpsDialogBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to its slot in the bindings array. Slot 0 is the root, read separately below,
    // which is why mapBindings is given a count of 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_resolution, 1);
    sViewsWithIds.put(R.id.title_capture_mode, 2);
    sViewsWithIds.put(R.id.title_param, 3);
    sViewsWithIds.put(com.airbnb.lottie.R.id.spacer, 4);
    sViewsWithIds.put(R.id.iv_delay, 5);
    sViewsWithIds.put(R.id.rv_resolution, 6);
    sViewsWithIds.put(R.id.rv_capture_mode, 7);
    sViewsWithIds.put(R.id.rv_params, 8);
  }

  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final FrameLayout rootLayout;

  public ResolutionPanelBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ResolutionPanelBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observed local fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (RecyclerView) bindings[7]
        , (RecyclerView) bindings[8]
        , (RecyclerView) bindings[6]
        , (Space) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because a full rebind is the only source of change.
        // hasPendingBindings reports true from here until the next executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // No data reaches the views, so resetting the flag under the lock is all a bind does here.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

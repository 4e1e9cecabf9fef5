/*
 * Binds a parameters dialog layout that has no variables and no observed LiveData, passing its
 * recycler, title and divider views to the DialogCameraParamsGrayBinding base and keeping the root
 * ConstraintLayout itself. Its only work is one pass: invalidateAll sets bit 0x1, and
 * executeBindings clears that bit and, on API 21 or later, makes the root clip to its outline.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.ui.R;

public class CameraParamsBinding extends DialogCameraParamsGrayBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // tv_title resolves from com.dorratec.ui.R, while the other two IDs come from
    // com.dorratec.stacam.R. Each value is a slot in the bindings array.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(com.dorratec.stacam.R.id.view_divider, 2);
    sViewsWithIds.put(com.dorratec.stacam.R.id.rv_params, 3);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // accessors
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // With no variables declared, any id is accepted and true is returned without storing
    // anything.
    boolean variableSet = true;
      return variableSet;
  }

  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;

  // constructor
  public CameraParamsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is the root, and slots 1–3 come from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public CameraParamsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no LiveData or observable fields are watched, which is why onFieldChange has no
    // cases.
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
      , (TextView) bindings[1]
      , (android.view.View) bindings[2]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's layout tag once it is mapped.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }

    if ((dirtyFlags & 0x1L) != 0) {

      // setClipToOutline exists only from API 21, so older devices skip it and keep the default
      // clipping.
      if (getBuildSdkInt() >= 21) {

                this.rootLayout.setClipToOutline(true);
      }
    }
  }
}

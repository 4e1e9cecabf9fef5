/*
 * Concrete binding behind CameraPortBinding: it collects the layout's views into an array and
 * hands each one, cast to its view type, to the parent constructor. It holds no variables and
 * observes no fields, so its rebind cycle only tracks a dirty flag. invalidateAll marks the flag
 * and calls requestRebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.Placeholder;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dorratec.stacam.R;

public class CameraMainBinding extends CameraPortBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array filled by mapBindings; slot 0 is kept for the root,
   * so the 25 ids fill slots 1 through 25.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.gl_top_center, 1);
    sViewsWithIds.put(R.id.gl_second_top_center, 2);
    sViewsWithIds.put(R.id.gl_left_center, 3);
    sViewsWithIds.put(R.id.gl_right_center, 4);
    sViewsWithIds.put(R.id.gl_bottom_center, 5);
    sViewsWithIds.put(R.id.lens, 6);
    sViewsWithIds.put(R.id.bluetooth, 7);
    sViewsWithIds.put(R.id.action, 8);
    sViewsWithIds.put(R.id.beautify, 9);
    sViewsWithIds.put(R.id.ablum, 10);
    sViewsWithIds.put(R.id.capturing_time, 11);
    sViewsWithIds.put(R.id.set, 12);
    sViewsWithIds.put(R.id.store, 13);
    sViewsWithIds.put(R.id.phone_power, 14);
    sViewsWithIds.put(R.id.stb_power, 15);
    sViewsWithIds.put(R.id.stb_mode, 16);
    sViewsWithIds.put(R.id.clean, 17);
    sViewsWithIds.put(R.id.lut, 18);
    sViewsWithIds.put(R.id.frame_effect, 19);
    sViewsWithIds.put(R.id.auxiliary_line, 20);
    sViewsWithIds.put(R.id.camera_oss_layout, 21);
    sViewsWithIds.put(R.id.cam_rg_histogram, 22);
    sViewsWithIds.put(R.id.camera_params_layout, 23);
    sViewsWithIds.put(R.id.hint_layout_place_holder, 24);
    sViewsWithIds.put(R.id.tracking_guide_holder, 25);
  }

  /**
   * Starts at -1 so every bit is set before the first pass; invalidateAll narrows it to 1. It is
   * read and written under this object's lock.
   */
  public long mDirtyFlags = -1L;

  public CameraMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 slots: the root at index 0 plus the 25 ids above. For example R.id.ablum maps to slot 10,
    // and bindings[10] becomes the first ImageButton passed to CameraPortBinding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  public CameraMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because nothing is observed; the argument order follows the
    // parent constructor's parameter list, not slot order, so reordering either side means
    // reordering the casts.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[10]
        , (LottieAnimationView) bindings[8]
        , (ImageButton) bindings[20]
        , (ImageButton) bindings[9]
        , (ImageButton) bindings[7]
        , (View) bindings[22]
        , (View) bindings[21]
        , (View) bindings[23]
        , (TextView) bindings[11]
        , (ConstraintLayout) bindings[0]
        , (ImageButton) bindings[17]
        , (ImageButton) bindings[19]
        , (Guideline) bindings[5]
        , (Guideline) bindings[3]
        , (Guideline) bindings[4]
        , (Guideline) bindings[2]
        , (Guideline) bindings[1]
        , (Placeholder) bindings[24]
        , (ImageButton) bindings[6]
        , (ImageButton) bindings[18]
        , (ImageView) bindings[14]
        , (ImageButton) bindings[12]
        , (ImageView) bindings[16]
        , (ImageView) bindings[15]
        , (ImageView) bindings[13]
        , (Placeholder) bindings[25]
        );
    this.touchLayout.setTag(null);
    // Stores this binding on the root view so the data binding library can find it again from that
    // view.
    setRootTag(root);
    // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Nothing is stored; the method returns true for every id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false: with a local field count of 0 no observable is registered here.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the flag; no view is updated in this pass.
      mDirtyFlags = 0;
    }
  }
}

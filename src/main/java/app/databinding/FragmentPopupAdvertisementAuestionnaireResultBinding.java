/*
 * Binds the fragment_popup_advertisement_auestionnaire_result layout: the constructor taking only
 * a root view asks ViewDataBinding.mapBindings to collect the root and four child views into a
 * five-slot array, placing each child by its id through viewIdIndex. The array constructor casts
 * those slots into the typed fields, stores this binding on the root and marks it dirty. There are
 * no variables or observed fields, so a rebind only clears mDirtyFlags, which invalidateAll,
 * hasPendingBindings and executeBindings share under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public class FragmentPopupAdvertisementAuestionnaireResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView wechatImage;

  @NonNull
  public final TextView describeText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView titleText;

  public FragmentPopupAdvertisementAuestionnaireResultBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView ivWechat, TextView tvDescribe, TextView tvSave,
      TextView tvTitle) {
    // The local field count comes in as 0 from the array constructor, so no observable slots are
    // set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.wechatImage = ivWechat;
    this.describeText = tvDescribe;
    this.saveText = tvSave;
    this.titleText = tvTitle;
    // Slot 0 of the mapped views is the root itself.
    this.rootLayout = (ConstraintLayout) _root;
  }

  @NonNull
  public static FragmentPopupAdvertisementAuestionnaireResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPopupAdvertisementAuestionnaireResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPopupAdvertisementAuestionnaireResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupAdvertisementAuestionnaireResultBinding>inflateInternal(inflater, R.layout.fragment_popup_advertisement_auestionnaire_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPopupAdvertisementAuestionnaireResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupAdvertisementAuestionnaireResultBinding>inflateInternal(inflater, R.layout.fragment_popup_advertisement_auestionnaire_result, null, false, component);
  }

  public static FragmentPopupAdvertisementAuestionnaireResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupAdvertisementAuestionnaireResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPopupAdvertisementAuestionnaireResultBinding)bind(component, view, R.layout.fragment_popup_advertisement_auestionnaire_result);
  }


    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdIndex;
    static {
        // Each value is an index into the array mapBindings returns; slot 0 is the root, so five
        // slots are needed in all. The title id is taken from the com.dorratec.ui R class, unlike
        // the other three.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(com.dorratec.ui.R.id.tv_title, 1);
        viewIdIndex.put(com.dorratec.stacam.R.id.tv_describe, 2);
        viewIdIndex.put(com.dorratec.stacam.R.id.iv_wechat, 3);
        viewIdIndex.put(com.dorratec.stacam.R.id.tv_save, 4);
    }

    /**
     * Starts at -1, every bit set, so the binding reads as pending until executeBindings clears
     * it.
     */
    public long mDirtyFlags = -1;

    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentPopupAdvertisementAuestionnaireResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Here 5 is the slot count: the root plus the four ids in viewIdIndex.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdIndex));
    }

    public FragmentPopupAdvertisementAuestionnaireResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by the numbers in viewIdIndex (3 image, 2 describe text, 4 save text, 1
        // title); changing an index there needs the matching change here, or the cast fails or
        // picks the wrong view.
        this(bindingComponent, root, 0
      , (ImageView)bindings[3]
      , (TextView)bindings[2]
      , (TextView)bindings[4]
      , (TextView)bindings[1]
        );
        // Clears the tag inflation left on the root, then setRootTag stores this binding on it so
        // the root can later be mapped back to its binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once the views
        // are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used; with no variables it stands for the whole
                // binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no change can arrive
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view properties are set, so executing bindings only resets the dirty flag, under
            // the same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
}

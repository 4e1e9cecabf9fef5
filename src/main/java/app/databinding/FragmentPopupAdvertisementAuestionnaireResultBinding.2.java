package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables. It only maps the root and the four id-mapped views.
 */
public class FragmentPopupAdvertisementAuestionnaireResultBinding extends FragmentPopupAdvertisementAuestionnaireResultBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdIndex;
    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(com.dorratec.ui.R.id.tv_title, 1);
        viewIdIndex.put(com.dorratec.stacam.R.id.tv_describe, 2);
        viewIdIndex.put(com.dorratec.stacam.R.id.iv_wechat, 3);
        viewIdIndex.put(com.dorratec.stacam.R.id.tv_save, 4);
    }

    public long mDirtyFlags = -1;

    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentPopupAdvertisementAuestionnaireResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root at slot 0 and the four ids above at slots 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdIndex));
    }

    public FragmentPopupAdvertisementAuestionnaireResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are reserved. Arguments follow the parent's parameter order,
        // so the slot numbers are not sequential.
        super(bindingComponent, root, 0
      , (ImageView)bindings[3]
      , (TextView)bindings[2]
      , (TextView)bindings[4]
      , (TextView)bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        return false;
    }

    /**
     * There are no expressions to evaluate. A pass only clears the bit set by invalidateAll, so
     * hasPendingBindings turns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

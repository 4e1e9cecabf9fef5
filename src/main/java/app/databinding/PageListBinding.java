/*
 * Binds the base list page, where the only expression-driven settings are the status view's error
 * image and error text. The superclass receives the views found by id (title bar parts, refresh
 * layout and list) and the tagged container and status view. No variable or observable exists, so
 * only invalidateAll sets bit 0x1. The error resources are therefore applied on the first bind and
 * again only after another invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public class PageListBinding extends BaseListFragBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_title_bar, 2);
        sViewsWithIds.put(R.id.iv_title_bar_left, 3);
        sViewsWithIds.put(R.id.tv_title_bar_center, 4);
        sViewsWithIds.put(R.id.srl_list, 5);
        // Slots 2 to 6 are filled by id; slot 0 (the container) and slot 1 (the status view) are
        // the tagged views.
        sViewsWithIds.put(R.id.rv_list, 6);
    }

    public PageListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public PageListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (com.dorratec.camplus.ui.common.view.StatusView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.listContainer.setTag(null);
        this.status.setTag(null);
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
        // No variables exist, yet every id is reported as accepted.
        return variableSet;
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
        if ((dirtyFlags & 0x1L) != 0) {
            // Both resources are resolved against the status view's own context, so they follow
            // that context's theme and configuration.
            this.status.setErrorImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.status.getContext(), R.drawable.image_empty_page_wifi));
            this.status.setErrorText(this.status.getContext().getString(R.string.net_exception_please_connect_and_retry));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

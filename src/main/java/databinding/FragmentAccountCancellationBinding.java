/*
 * Concrete AccountCancellationBinding for a layout whose only mapped view is the web view, which
 * is passed up to the base constructor. It has no variables: a single dirty bit is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import binding.AccountCancellationBinding;
import com.dorratec.component.widget.JSWebView;
import com.dorratec.stacam.R;

/**
 * Binding for fragment_account_cancellation: maps the web view the fragment loads.
 */
public class FragmentAccountCancellationBinding extends AccountCancellationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The web view goes to slot 1, matching the JSWebView cast in the constructor; mapBindings
        // is asked for two slots, the root and this view.
        sViewsWithIds.put(R.id.web_view, 1);
    }

    public long mDirtyFlags = -1;

    public FragmentAccountCancellationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FragmentAccountCancellationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (JSWebView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Clears the root's layout tag, records the binding on the root, then sets the dirty bit
        // so the first pass is scheduled.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

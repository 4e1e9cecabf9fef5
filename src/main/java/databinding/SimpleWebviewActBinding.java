/*
 * Binds the web view activity's root layout, which has no views bound by id and no observed
 * fields. The back listener and dark mode setters store their values and set bits 0x1 and 0x2, and
 * invalidateAll sets 0x4. executeBindings only takes and clears these flags under the object lock
 * and touches no view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dorratec.accountcoreui.SimpleWebViewActivity;

/**
 * Binding for simple_webview_act. It keeps the back listener and the dark mode; the activity builds the page.
 */
public class SimpleWebviewActBinding extends BaseSimpleWebViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No views with ids, so mapBindings is asked for one slot, the root.
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1;

    public SimpleWebviewActBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public SimpleWebviewActBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        // No id is accepted through the generic path; only the typed setters change state.
        return false;
    }

    @Override
    public void setBackListener(@Nullable SimpleWebViewActivity.WebViewBackListener backListener) {
        this.mBackListener = backListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setDarkMode(@Nullable Boolean darkMode) {
        this.mDarkMode = darkMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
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
            // After this the flags are zero, so hasPendingBindings returns false until a setter or
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}

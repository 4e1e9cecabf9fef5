/*
 * Binds the feedback add screen's layout and sends a tap on the left title bar icon to the
 * handler's goBack. One BindingClickListener is created in the constructor and attached on the
 * first executeBindings after the constructor's invalidateAll. setDetail only stores the handler
 * and marks bit 0x1, since onClick fetches the handler on each tap.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.camplus.ui.setup.feedback.FeedbackDetailAddFragment;
import com.dorratec.stacam.R;

import callback.BindingClickListener;

public class FeedbackDetailAddBinding2 extends FeedbackDetailAddBinding implements BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // fl_title_bar, tv_title_bar_center and rv_list fill slots 2 to 4; slot 0 is the root
        // container and slot 1 the tagged left icon.
        sViewsWithIds.put(R.id.fl_title_bar, 2);
        sViewsWithIds.put(R.id.tv_title_bar_center, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
    }

    @Nullable
    public final android.view.View.OnClickListener clickCallback;
    public long dirtyFlags = -1L;

    public FeedbackDetailAddBinding2(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FeedbackDetailAddBinding2(DataBindingComponent bindingComponent,
                                     View root,
                                     Object[] bindings) {
        // Local field count 0: there are no observables, so onFieldChange returns false for any
        // change.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (ImageView) bindings[1], (LinearLayout) bindings[0], (RecyclerView) bindings[4], (TextView) bindings[3]);
        this.ivTitleBarLeft.setTag(null);
        this.llListContainer.setTag(null);
        this.setRootTag(root);
        // listeners
        this.clickCallback = new BindingClickListener(this, 1);
        // clickCallback exists before invalidateAll queues the pass that attaches it.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the invalidation bit 0x2 attaches the listener; setting a handler alone leaves the
        // icon's listener as it is.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivTitleBarLeft.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 11 maps to the detail handler; any other id returns false.
        if (11 == variableId) {
            this.setDetail((FeedbackDetailAddFragment.AddFeedbackClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDetail(@Nullable FeedbackDetailAddFragment.AddFeedbackClickHandler click) {
        this.detail = click;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The tapped view is passed through to goBack; a null handler makes the tap a no-op.
        FeedbackDetailAddFragment.AddFeedbackClickHandler detail = this.detail;
        // detail != null

        boolean detailJavaLangObjectNull = (detail) != (null);
        if (detailJavaLangObjectNull) {
            detail.goBack(callbackArg_0);
        }
    }
}

/*
 * Binds the service-terms-changed dialog to a click proxy so that its agree and cancel texts
 * forward taps. setTerms stores the proxy, sets bit 0x1 and requests a rebind; invalidateAll sets
 * bit 0x2. executeBindings snapshots and clears the bits. If either bit is set, it wraps the proxy
 * in two cached listeners and attaches them, or attaches null to both views when no proxy is set.
 * The two listener classes differ only in the proxy method they call.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorratec.ui.R;

public class TermsBinding extends DialogServiceTermsChangedBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        // The title id comes from a different R class than the two content ids; all three views
        // lack expressions and are found by id into slots 3 to 5.
        sViewsWithIds.put(com.dorratec.stacam.R.id.tv_content, 4);
        sViewsWithIds.put(com.dorratec.stacam.R.id.tv_content_link, 5);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Cached between rebinds: the field named for reject holds the cancel listener, and the field
     * named for agree holds the confirm listener.
     */
    public app.databinding.TermsBinding.CancelClickListener mRejectAndroidViewViewOnClickListener;
    public app.databinding.TermsBinding.ConfirmClickListener mAgreeAndroidViewViewOnClickListener;

    public TermsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public TermsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAgree.setTag(null);
        this.tvCancel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask in executeBindings, so a full invalidate
                // re-attaches both listeners.
                mDirtyFlags = 0x2L;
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
        // 11 is the id of the click proxy variable
        if (11 == variableId) {
            setTerms((com.dorratec.camplus.ui.splash.terms.ServiceTermsChangedDialog.TermsClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTerms(@Nullable com.dorratec.camplus.ui.splash.terms.ServiceTermsChangedDialog.TermsClickProxy Terms) {
        this.mTerms = Terms;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        com.dorratec.camplus.ui.splash.terms.ServiceTermsChangedDialog.TermsClickProxy terms = mTerms;
        app.databinding.TermsBinding.ConfirmClickListener termsOnAgreeAndroidViewViewOnClickListener = null;
        app.databinding.TermsBinding.CancelClickListener termsOnCancelAndroidViewViewOnClickListener = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both a new proxy (0x1) and a full invalidate (0x2), and either one
        // re-attaches both listeners.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null proxy leaves both locals null, so the views lose their listeners below.
                if (terms != null) {
                    // read terms::onAgree
                    termsOnAgreeAndroidViewViewOnClickListener = (((mAgreeAndroidViewViewOnClickListener == null) ? (mAgreeAndroidViewViewOnClickListener = new app.databinding.TermsBinding.ConfirmClickListener()) : mAgreeAndroidViewViewOnClickListener).setValue(terms));
                    // read terms::onCancel
                    termsOnCancelAndroidViewViewOnClickListener = (((mRejectAndroidViewViewOnClickListener == null) ? (mRejectAndroidViewViewOnClickListener = new app.databinding.TermsBinding.CancelClickListener()) : mRejectAndroidViewViewOnClickListener).setValue(terms));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvAgree.setOnClickListener(termsOnAgreeAndroidViewViewOnClickListener);
            this.tvCancel.setOnClickListener(termsOnCancelAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ConfirmClickListener implements View.OnClickListener {
        public com.dorratec.camplus.ui.splash.terms.ServiceTermsChangedDialog.TermsClickProxy value;
        public ConfirmClickListener setValue(com.dorratec.camplus.ui.splash.terms.ServiceTermsChangedDialog.TermsClickProxy value) {
            this.value = value;
            // Returning null for a null proxy keeps the listener off the view, so onClick is never
            // reached with a null value; CancelClickListener follows the same rule.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAgreeClick(arg0); 
        }
    }
    public static class CancelClickListener implements View.OnClickListener {
        public com.dorratec.camplus.ui.splash.terms.ServiceTermsChangedDialog.TermsClickProxy value;
        public CancelClickListener setValue(com.dorratec.camplus.ui.splash.terms.ServiceTermsChangedDialog.TermsClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelClick(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

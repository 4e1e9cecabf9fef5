/*
 * Concrete binding for the agreement dialog layout. It maps four views from the inflated root,
 * keeps one variable, an AgreeClickHandler, and turns it into click listeners on the agree and
 * cancel text views. Setting the handler ORs bit 0x1 into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock, and when bit 0x1 or the
 * full-invalidate bit 0x2 is set, it installs or clears both listeners. The two nested listener
 * classes are cached in fields and reused across rebinds, each forwarding clicks to one handler
 * method.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.splash.dialog.AgreePrivateDialog;
import com.dorratec.stacam.R;

public class AgreePrivateDialogBinding extends DialogAgreePrivateBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_content, 3);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public FirstClickListener mAgreeDialogOnAgreeClickAndroidViewViewOnClickListener;
    public SecondClickListener mAgreeDialogOnBackClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set; the invalidateAll call in the constructor then replaces it with
     * 0x2.
     */
    public long mDirtyFlags = -1L;

    public AgreePrivateDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 4-entry array, indexes 0 to 3, which the second constructor casts
        // to the widget types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    public AgreePrivateDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 3 go to the parent's TextView fields; slot 0, the root LinearLayout, is
        // kept here as mboundView0.
        super(bindingComponent, root, 0, (android.widget.TextView)bindings[2], (android.widget.TextView)bindings[1], (android.widget.TextView)bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout)bindings[0];
        // Clearing these tags removes the markers the layout used so the views could be found
        // during mapping.
        this.mboundView0.setTag(null);
        this.tvAgree.setTag(null);
        this.tvCancel.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the listeners even if no
        // handler is ever supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x2 is the full-invalidate bit, and the 0x3 mask in
            // executeBindings covers it as well as 0x1.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and true again after
            // any setter call.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is handled. Any other id returns false and leaves the binding
        // untouched, and a value of the wrong type makes the cast throw ClassCastException.
        if (11 == variableId) {
            setAgreeDialog((AgreePrivateDialog.AgreeClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAgreeDialog(@Nullable AgreePrivateDialog.AgreeClickHandler Click) {
        // The field is written before the dirty bit is set under the lock, so a pass that sees the
        // bit also reads the new handler.
        this.agreeDialog = Click;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so no field
        // change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AgreePrivateDialog.AgreeClickHandler agreeDialog = this.agreeDialog;
        android.view.View.OnClickListener agreeDialogOnAgreeClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener agreeDialogOnBackClickAndroidViewViewOnClickListener = null;

        // Example: after setAgreeDialog(h) the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // listeners are rebuilt around h. With a null handler both locals stay null, so the
        // setOnClickListener calls below remove any listeners.
        if ((dirtyFlags & 0x3L) != 0) {
                if (agreeDialog != null) {
                    // read agreeDialog::onAgreeClick
                    agreeDialogOnAgreeClickAndroidViewViewOnClickListener = (((mAgreeDialogOnAgreeClickAndroidViewViewOnClickListener == null) ? (mAgreeDialogOnAgreeClickAndroidViewViewOnClickListener = new FirstClickListener()) : mAgreeDialogOnAgreeClickAndroidViewViewOnClickListener).setValue(agreeDialog));
                    // read agreeDialog::onBackClick
                    agreeDialogOnBackClickAndroidViewViewOnClickListener = (((mAgreeDialogOnBackClickAndroidViewViewOnClickListener == null) ? (mAgreeDialogOnBackClickAndroidViewViewOnClickListener = new SecondClickListener()) : mAgreeDialogOnBackClickAndroidViewViewOnClickListener).setValue(agreeDialog));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvAgree.setOnClickListener(agreeDialogOnAgreeClickAndroidViewViewOnClickListener);
            this.tvCancel.setOnClickListener(agreeDialogOnBackClickAndroidViewViewOnClickListener);
        }
    }

    public static class FirstClickListener implements android.view.View.OnClickListener{
        public AgreePrivateDialog.AgreeClickHandler value;
        /**
         * Returning null for a null handler lets the caller pass the result straight to the view,
         * clearing its listener instead of installing one that would dereference null in onClick.
         */
        public FirstClickListener setValue(AgreePrivateDialog.AgreeClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue returns null
            // for a null handler.
            this.value.onAgreeClick(arg0); 
        }
    }
    public static class SecondClickListener implements android.view.View.OnClickListener{
        public AgreePrivateDialog.AgreeClickHandler value;
        public SecondClickListener setValue(AgreePrivateDialog.AgreeClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern as FirstClickListener, but forwards clicks to onBackClick.
            this.value.onBackClick(arg0); 
        }
    }
    }

/*
 * Binds the update dialog: the notice text from a VersionInfo, cancel and confirm buttons that
 * call an UpdateDialogClickProxy, and a check box whose visibility depends on the noMoreDevelop
 * flag. Dirty bits are 1 for versionInfo, 2 for noMoreDevelop, 4 for clickProxy and 8 for a full
 * refresh. executeBindings takes and clears those bits under the lock, adds higher bits to its
 * local copy to record branch results, and updates only the views tied to the bits that were set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.data.api.entity.VersionInfo;
import com.dorratec.camplus.ui.setup.update.UpdateDialog;
import com.dorratec.ui.R;
import adapter.TextBindingAdapter;

public class UpdateDialogBinding2 extends UpdateDialogBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        // tv_title has no binding expression, so it is placed by id at index 6 of the 7-slot
        // array.
        sViewsWithIds.put(R.id.tv_title, 6);
    }

    public CancelClickListener mCancelListener;
    public ConfirmClickListener mConfirmListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 8.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView tvNotice;

    public UpdateDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public UpdateDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets the two buttons, the check box, the title and the divider; the root
        // at index 0 and tvNotice at index 1 are kept here, and no fields are observed.
        super(bindingComponent, root, 0,
                Button.class.cast(bindings[3]),
                Button.class.cast(bindings[5]),
                CheckBox.class.cast(bindings[2]),
                TextView.class.cast(bindings[6]),
                View.class.cast(bindings[4]));
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.noMoreDevelopCheckBox.setTag(null);
        this.mboundView0 = LinearLayout.class.cast(bindings[0]);
        this.mboundView0.setTag(null);
        this.tvNotice = TextView.class.cast(bindings[1]);
        this.tvNotice.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickProxy(@Nullable UpdateDialog.UpdateDialogClickProxy click) {
        // Each setter stores the value, marks its bit, notifies listeners of the property id and
        // requests a rebind; the view work is deferred to executeBindings.
        this.clickProxy = click;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setNoMoreDevelop(boolean develop) {
        this.noMoreDevelop = develop;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setVersionInfo(@Nullable VersionInfo version) {
        this.versionInfo = version;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (73 == variableId) {
            setVersionInfo((VersionInfo) variable);
        } else if (16 == variableId) {
            // The Boolean is unboxed for the primitive setter, so the variable for id 16 must be
            // non-null.
            setNoMoreDevelop((Boolean) variable);
        } else if (11 != variableId) {
            return false;
        } else {
            setClickProxy((UpdateDialog.UpdateDialogClickProxy) variable);
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String noticeLine;
        int visibility;
        boolean showNoMoreDevelop;
        CancelClickListener cancelClickListener;
        ConfirmClickListener confirmClickListener;
        CancelClickListener cancelClickListener2;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VersionInfo versionInfo = this.versionInfo;
        boolean noMoreDevelop = this.noMoreDevelop;
        UpdateDialog.UpdateDialogClickProxy updateDialogClickProxy = this.clickProxy;
        boolean forceUpdate = false;
        // Mask 9 is versionInfo or a full refresh. A forced update yields visibility 8 (GONE) for
        // the cancel button and divider, otherwise 0 (VISIBLE); a null VersionInfo counts as not
        // forced and passes null as the notice text.
        if ((dirtyFlags & 9) != 0) {
            if (versionInfo != null) {
                forceUpdate = versionInfo.isForceUpdate();
                noticeLine = versionInfo.getNoticeLine();
            } else {
                noticeLine = null;
            }
            if ((dirtyFlags & 9) != 0) {
                dirtyFlags |= forceUpdate ? 128 : 64;
            }
            visibility = forceUpdate ? 8 : 0;
        } else {
            noticeLine = null;
            visibility = 0;
        }
        if ((dirtyFlags & 11) != 0) {
            // Bit 32 records that noMoreDevelop is true, and the check box step reads it next; bit
            // 16 marks false.
            dirtyFlags = noMoreDevelop ? dirtyFlags | 32 : dirtyFlags | 16;
        }
        // Listeners are built only when clickProxy or a full refresh is dirty and the proxy is
        // non-null; otherwise both stay null, which detaches them when mask 12 applies.
        if ((12 & dirtyFlags) == 0 || updateDialogClickProxy == null) {
            cancelClickListener = null;
            confirmClickListener = null;
        } else {
            if (this.mConfirmListener == null) {
                confirmClickListener = new ConfirmClickListener();
                this.mConfirmListener = confirmClickListener;
            } else {
                confirmClickListener = this.mConfirmListener;
            }
            confirmClickListener = confirmClickListener.setModel(updateDialogClickProxy);
            if (this.mCancelListener == null) {
                cancelClickListener2 = new CancelClickListener();
                this.mCancelListener = cancelClickListener2;
            } else {
                cancelClickListener2 = this.mCancelListener;
            }
            cancelClickListener2 = cancelClickListener2.setModel(updateDialogClickProxy);
            cancelClickListener = cancelClickListener2;
        }
        // The check box is shown only when noMoreDevelop is set and the update is not forced
        if ((dirtyFlags & 32) != 0) {
            if (versionInfo != null) {
                // Needed when only noMoreDevelop changed: the versionInfo block above was skipped,
                // so forceUpdate would still be false. Example: flags 2, noMoreDevelop true and a
                // forced VersionInfo give bit 32, forceUpdate true and a hidden check box, while
                // the cancel button and notice are left as they were.
                forceUpdate = versionInfo.isForceUpdate();
            }
            if ((dirtyFlags & 9) != 0) {
                dirtyFlags |= forceUpdate ? 128 : 64;
            }
            showNoMoreDevelop = !forceUpdate;
        } else {
            showNoMoreDevelop = false;
        }
        if ((11 & dirtyFlags) != 0) {
            if (!noMoreDevelop) {
                showNoMoreDevelop = false;
            }
            if ((dirtyFlags & 11) != 0) {
                dirtyFlags |= showNoMoreDevelop ? 512 : 256;
            }
        }
        if ((12 & dirtyFlags) != 0) {
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.confirmButton.setOnClickListener(confirmClickListener);
        }
        if ((dirtyFlags & 9) != 0) {
            this.cancelButton.setVisibility(visibility);
            TextBindingAdapter.setText(this.tvNotice, noticeLine, null, null);
            this.divider.setVisibility(visibility);
        }
        if ((11 & dirtyFlags) != 0) {
            // Visibility is 0 (VISIBLE) only when showNoMoreDevelop survived both checks, and 8
            // (GONE) otherwise.
            this.noMoreDevelopCheckBox.setVisibility(showNoMoreDevelop ? 0 : 8);
        }
    }

    /**
     * Attached to the cancel button; a tap calls onCancelClick on the proxy, and setModel returns
     * null for a null proxy.
     */
    public static class CancelClickListener implements View.OnClickListener {
        public UpdateDialog.UpdateDialogClickProxy model;

        public CancelClickListener setModel(UpdateDialog.UpdateDialogClickProxy value) {
            this.model = value;

            return value != null ? this : null;
        }

        @Override
        public void onClick(View view) {
            this.model.onCancelClick(view);
        }
    }

    /**
     * Attached to the confirm button; a tap calls onUpdateClick on the proxy, with the same null
     * rule in setModel.
     */
    public static class ConfirmClickListener implements View.OnClickListener {
        public UpdateDialog.UpdateDialogClickProxy model;

        public ConfirmClickListener setModel(UpdateDialog.UpdateDialogClickProxy value) {
            this.model = value;

            return value != null ? this : null;
        }

        @Override
        public void onClick(View view) {
            this.model.onUpdateClick(view);
        }
    }
}

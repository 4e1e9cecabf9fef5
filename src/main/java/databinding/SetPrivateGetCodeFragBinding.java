/*
 * Binds the code-verification screen. The click handler drives the back icon and the submit
 * button, and the view model's codeRequested LiveData, observed in slot 0, decides whether submit
 * is enabled. Setters and the LiveData callback set bits in mDirtyFlags (0x1 handler, 0x2 view
 * model, 0x4 dark mode, 0x8 lite mode, 0x10 full rebind, 0x20 codeRequested) and request a rebind.
 * executeBindings takes and clears the bits under the object lock and updates only what the set
 * bits touch.
 */
package databinding;

import account.viewmodel.AccountSecurityViewModel;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import bindings.PrivateGetCodeBinding;
import com.dorratec.accountcoreui.widget.MeGetCodeView;
import com.dorratec.accountcoreui.widget.MeNameView;
import com.dorratec.accountui.set.privacy.getcode.PrivateGetCodeFragment;
import com.dorratec.stacam.R;

/**
 * Binding for set_private_get_code_frag. The handler serves back and submit (check the code).
 */
public class SetPrivateGetCodeFragBinding extends PrivateGetCodeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.account_input, 3);
        sViewsWithIds.put(R.id.code_input, 4);
        sViewsWithIds.put(R.id.get_code_button, 5);
        sViewsWithIds.put(R.id.submit_button, 6);
    }

    public long mDirtyFlags = -1;

    public SetPrivateGetCodeFragBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SetPrivateGetCodeFragBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0, the codeRequested LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (MeNameView) bindings[3]
            , (MeGetCodeView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is in both masks of executeBindings, so a full rebind sets both the listeners
            // and the enabled state.
            mDirtyFlags = 0x10L;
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
    public void setClickHandler(@Nullable PrivateGetCodeFragment.GetCodeClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AccountSecurityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setDarkMode(@Nullable Boolean darkMode) {
        // The dark and lite setters set 0x4 and 0x8, which neither mask in executeBindings
        // includes. They still make hasPendingBindings true until the next pass.
        this.mDarkMode = darkMode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setLiteMode(@Nullable Boolean liteMode) {
        this.mLiteMode = liteMode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Its change sets 0x20, which the 0x32 mask picks up.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change made during this pass is kept for the next
            // one.
            mDirtyFlags = 0;
        }
        // 0x11 means handler or full rebind. A null handler clears both listeners.
        if ((dirtyFlags & 0x11L) != 0) {
            final PrivateGetCodeFragment.GetCodeClickHandler clickHandler = mClickHandler;
            this.ivBack.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onBackClick(v));
            this.submitButton.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onSubmitClick(v));
        }
        // 0x32 = 0x20 | 0x10 | 0x02: a codeRequested change, a full rebind or a new view model.
        // Re-registering slot 0 moves observation to the new view model's field, or drops it when
        // the view model is null.
        if ((dirtyFlags & 0x32L) != 0) {
            final LiveData<Boolean> enabled = mViewModel == null ? null : mViewModel.codeRequested;
            updateLiveDataRegistration(0, enabled);
            // Enabled only for a true value, since safeUnbox gives false for null. With no view
            // model, or no value yet, submit stays disabled.
            this.submitButton.setEnabled(enabled != null && safeUnbox(enabled.getValue()));
        }
    }
}

/*
 * Connects the inflated login layout to a LoginFragment.LoginClickHandler and records which bound
 * values changed since the last pass. The second constructor receives the views that mapBindings
 * gathered into the slots listed in sViewsWithIds, passes them to LoginBinding, tags the root and
 * calls invalidateAll. Every setter stores its value, raises one bit in mDirtyFlags and requests a
 * rebind. executeBindings then reads and zeroes the bits under the object's lock, and reattaches
 * the three button listeners only when the handler bit or the full-rebind bit is up.
 */
package databinding;

import account.viewmodel.AccountViewModel;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dorratec.accountcoreui.widget.MeNameView;
import com.dorratec.accountcoreui.widget.MePassView;
import com.dorratec.accountui.account.LoginFragment;
import com.dorratec.stacam.R;

/**
 * Binding for me_account_login_frag. The handler serves the login, register and forgot-password buttons; the fragment fills the other views.
 */
public class MeAccountLoginFragBinding extends LoginBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the view's slot in the mapBindings array and must match the cast at that
        // index in the second constructor; slot 0 is always the root.
        sViewsWithIds.put(R.id.agreement_check, 1);
        sViewsWithIds.put(R.id.code_switch, 2);
        sViewsWithIds.put(R.id.forget_pass_button, 3);
        sViewsWithIds.put(R.id.login_button, 4);
        sViewsWithIds.put(R.id.name_input, 5);
        sViewsWithIds.put(R.id.pass_input, 6);
        sViewsWithIds.put(R.id.register_button, 7);
        sViewsWithIds.put(R.id.title_text, 8);
    }

    /**
     * Bits: 0x1 handler, 0x2 viewModel, 0x4 darkTheme, 0x8 full rebind.
     */
    public long mDirtyFlags = -1;

    public MeAccountLoginFragBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public MeAccountLoginFragBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (CompoundButton) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (MeNameView) bindings[5]
            , (MePassView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
        // Returns false for every id, so nothing can be set through the generic variable path;
        // only the typed setters change state.
        return false;
    }

    @Override
    public void setHandler(@Nullable LoginFragment.LoginClickHandler handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AccountViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setDarkTheme(@Nullable Boolean darkTheme) {
        this.mDarkTheme = darkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
            mDirtyFlags = 0;
        }
        // 0x9 is the handler bit plus the full-rebind bit, so setHandler or invalidateAll passes,
        // while setViewModel (0x2) or setDarkTheme (0x4) alone leaves the listeners as they are.
        if ((dirtyFlags & 0x9L) != 0) {
            final LoginFragment.LoginClickHandler handler = mHandler;
            // A null handler installs a null listener, so clearing the handler detaches all three
            // buttons.
            this.loginButton.setOnClickListener(handler == null ? null : v -> handler.onLoginClick(v));
            this.registerButton.setOnClickListener(handler == null ? null : v -> handler.onRegisterClick(v));
            this.forgetPassButton.setOnClickListener(handler == null ? null : v -> handler.onForgetPassClick(v));
        }
    }
}

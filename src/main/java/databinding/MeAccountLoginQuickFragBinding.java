/*
 * Connects the quick-login layout to a LoginQuickFragment.ClickHandler and tracks which of its
 * three variables changed. The views collected by mapBindings at the slots in sViewsWithIds are
 * cast in the same order and handed to LoginQuickBinding. The constructor then tags the root and
 * marks everything dirty. The setters for the handler, config and view model each raise their own
 * bit and request a rebind. executeBindings takes and clears the bits under the lock before
 * deciding whether to reattach the register, get-code and password-login listeners.
 */
package databinding;

import account.viewmodel.AccountViewModel;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountcoreui.widget.MeGetCodeView;
import com.dorratec.accountcoreui.widget.MeNameView;
import com.dorratec.accountui.account.LoginQuickFragment;
import com.dorratec.stacam.R;

/**
 * Binding for me_account_login_quick_frag. The handler serves the register, get-code (captcha, then the code is sent) and password-login texts; the fragment fills the other views.
 */
public class MeAccountLoginQuickFragBinding extends LoginQuickBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow the cast order in the second constructor; changing one without the
        // other hands a view to the wrong field or fails the cast.
        sViewsWithIds.put(R.id.agreement_check, 1);
        sViewsWithIds.put(R.id.code_input, 2);
        sViewsWithIds.put(R.id.name_input, 3);
        sViewsWithIds.put(R.id.tv_get_code, 4);
        sViewsWithIds.put(R.id.tv_hint, 5);
        sViewsWithIds.put(R.id.tv_next, 6);
        sViewsWithIds.put(R.id.tv_pass_login, 7);
        sViewsWithIds.put(R.id.tv_register, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
    }

    /**
     * Bits: 0x1 clickHandler, 0x2 config, 0x4 viewModel, 0x8 full rebind.
     */
    public long mDirtyFlags = -1;

    public MeAccountLoginQuickFragBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public MeAccountLoginQuickFragBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (MeGetCodeView) bindings[2]
            , (MeNameView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first pass attach listeners even before setClickHandler is
        // called.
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
        // Rejects every variable id; callers must use the typed setters.
        return false;
    }

    @Override
    public void setClickHandler(@Nullable LoginQuickFragment.ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setConfig(@Nullable AccountConfig config) {
        this.mConfig = config;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AccountViewModel viewModel) {
        this.mViewModel = viewModel;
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
        // Only 0x1 (handler) or 0x8 (full rebind) reach this block; a new config (0x2) or view
        // model (0x4) by itself sets no listener.
        if ((dirtyFlags & 0x9L) != 0) {
            final LoginQuickFragment.ClickHandler clickHandler = mClickHandler;
            // The handler is read once into a local, so all three lambdas use the same instance
            // even if setClickHandler runs again before a click.
            this.tvRegister.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onRegisterClick(v));
            this.tvGetCode.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onLoginClick(v));
            this.tvPassLogin.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onPassLoginClick(v));
        }
    }
}

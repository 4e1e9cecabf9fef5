/*
 * Concrete GetCodeBinding that maps twelve views into slots 1 to 12 and tracks pending work in a
 * bit mask: 0x1 handler, 0x2 view model, 0x4 dark theme, 0x8 full invalidation. Each setter stores
 * its variable, ORs its bit and requests a rebind. executeBindings takes and zeroes the mask, then
 * rewires the back, next and login clicks only when the handler bit or the invalidation bit is
 * set. The view model and dark theme setters schedule a pass, but no view here reads them.
 */
package databinding;

import account.viewmodel.AccountViewModel;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import binding.GetCodeBinding;
import com.dorratec.accountcoreui.widget.MeGetCodeView;
import com.dorratec.accountcoreui.widget.MeNameView;
import com.dorratec.accountui.account.getcode.GetCodeFragment;
import com.dorratec.stacam.R;

/**
 * Binding for me_account_get_code_frag. The handler serves back, next (check the code) and login; the fragment fills the other views.
 */
public class MeAccountGetCodeFragBinding extends GetCodeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the cast order in the constructor, e.g. cb_show_code is slot 3
        // and is passed as a CheckBox, code_input is slot 5 and is passed as a MeGetCodeView.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.cb_show_code, 3);
        sViewsWithIds.put(R.id.name_input, 4);
        sViewsWithIds.put(R.id.code_input, 5);
        sViewsWithIds.put(R.id.agreement_check, 6);
        sViewsWithIds.put(R.id.tv_agreement, 7);
        sViewsWithIds.put(R.id.subscribe_check, 8);
        sViewsWithIds.put(R.id.tv_subscribe, 9);
        sViewsWithIds.put(R.id.tv_next, 10);
        sViewsWithIds.put(R.id.tv_login, 11);
        sViewsWithIds.put(R.id.tv_register, 12);
    }

    public long mDirtyFlags = -1;

    public MeAccountGetCodeFragBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: slot 0 is the root and slots 1 to 12 are the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public MeAccountGetCodeFragBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (CheckBox) bindings[3]
            , (MeNameView) bindings[4]
            , (MeGetCodeView) bindings[5]
            , (CheckBox) bindings[6]
            , (TextView) bindings[7]
            , (CheckBox) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with the invalidation bit, so the constructor's call leads
            // to a first pass that attaches the click listeners.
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
        return false;
    }

    @Override
    public void setHandler(@Nullable GetCodeFragment.ClickHandler handler) {
        this.mHandler = handler;
        synchronized(this) {
            // ORed under the lock so bits from other setters survive until the next pass.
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
        // 0x9 combines the handler bit and the invalidation bit; e.g. after only setViewModel the
        // mask is 0x2, 0x2 & 0x9 is 0, and the listeners stay as they were.
        if ((dirtyFlags & 0x9L) != 0) {
            final GetCodeFragment.ClickHandler handler = mHandler;
            // The lambdas capture the handler read at the start of the pass, so a later setHandler
            // affects clicks only after the next rebind; a null handler removes all three
            // listeners.
            this.ivBack.setOnClickListener(handler == null ? null : v -> handler.onBackClick(v));
            this.tvNext.setOnClickListener(handler == null ? null : v -> handler.onSubmitClick(v));
            this.tvLogin.setOnClickListener(handler == null ? null : v -> handler.onLoginClick(v));
        }
    }
}

/*
 * Connects the set-password layout to a SetPassFragment.SetPassClickHandler and tracks changes to
 * the handler, config and view model. The second constructor casts the eight mapped views in the
 * order SetPassBinding's constructor expects, tags the root and requests a full rebind. Each
 * setter stores its value in the base class's field, raises a bit and requests a rebind.
 * executeBindings clears the bits under the lock; when the handler or full-rebind bit is among
 * them, it wires tvNext to onSubmitClick and tvLogin to onSkipClick.
 */
package databinding;

import account.viewmodel.AccountViewModel;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountcoreui.widget.MePassView;
import com.dorratec.accountui.account.SetPassFragment;
import com.dorratec.stacam.R;

/**
 * Binding for me_acoount_set_pass_frag. The handler serves next (submit the password) and login (skip); the fragment drives the other views.
 */
public class MeAcoountSetPassFragBinding extends SetPassBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agreement_check, 1);
        sViewsWithIds.put(R.id.confirm_pass_input, 2);
        sViewsWithIds.put(R.id.pass_input, 3);
        // root_layout is an inner ConstraintLayout at slot 4; the inflated root itself is always
        // slot 0.
        sViewsWithIds.put(R.id.root_layout, 4);
        sViewsWithIds.put(R.id.subscribe_check, 5);
        sViewsWithIds.put(R.id.tv_login, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_next, 8);
    }

    /**
     * Bits: 0x1 clickHandler, 0x2 config, 0x4 viewModel, 0x8 full rebind; the -1 lasts only until
     * invalidateAll runs in the constructor.
     */
    public long mDirtyFlags = -1;

    public MeAcoountSetPassFragBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public MeAcoountSetPassFragBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (MePassView) bindings[2]
            , (MePassView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (CheckBox) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Ensures the first pass attaches the click listeners, as null ones if no handler has been
        // set yet.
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
        // Returns false for all ids, so only the typed setters can change the bound values.
        return false;
    }

    @Override
    public void setClickHandler(@Nullable SetPassFragment.SetPassClickHandler clickHandler) {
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
        // 0x9 admits the handler and full-rebind bits only, so setConfig or setViewModel alone
        // leaves the listeners unchanged.
        if ((dirtyFlags & 0x9L) != 0) {
            final SetPassFragment.SetPassClickHandler clickHandler = mClickHandler;
            // Each lambda captures the local handler, so a later setClickHandler takes effect only
            // after the next pass replaces the listeners.
            this.tvNext.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onSubmitClick(v));
            this.tvLogin.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onSkipClick(v));
        }
    }
}

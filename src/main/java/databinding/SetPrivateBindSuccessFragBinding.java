/*
 * Binds the bind-success screen: click listeners come from a
 * BindSuccessFragment.BindSuccessClickHandler, and four texts come from LiveData on an
 * AccountSecurityViewModel. The constructor gives the base class four views by id, keeps four more
 * bound TextViews of its own and reserves four observed local fields. Setters raise the variable
 * bits, and onFieldChange raises one bit per LiveData change. executeBindings takes and clears all
 * bits under the lock, then reattaches listeners on a handler change or full rebind. It refreshes
 * each text through showValue only when its own LiveData, the view model or a full rebind calls
 * for it.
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
import bindings.BindSuccessBinding;
import com.dorratec.accountui.set.privacy.BindSuccessFragment;
import com.dorratec.stacam.R;

/**
 * Binding for set_private_bind_success_frag. The handler serves back, the phone entry (confirm) and the mail entry (skip).
 */
public class SetPrivateBindSuccessFragBinding extends BindSuccessBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_phone, 3);
        sViewsWithIds.put(R.id.tv_email, 4);
    }

    /** The phone row's number and action, then the mail row's. */
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    /**
     * 0x1 clickHandler, 0x2 viewModel, 0x4 isPhone, 0x8 full rebind, 0x10 boundMobile, 0x20 boundMail,
     * 0x40 mobileActionRes, 0x80 mailActionRes changed.
     */
    public long mDirtyFlags = -1;

    public SetPrivateBindSuccessFragBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the four ids above, and the four bound TextViews at slots 5 to 8,
        // which mapBindings finds by the tags the layout gives bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public SetPrivateBindSuccessFragBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed local fields: boundMobile (0), boundMail (1), mobileActionRes (2), mailActionRes (3).
        super(bindingComponent, root, 4
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Starts with bit 0x8, so the first pass both attaches listeners and fills all four texts,
        // with empty text while the view model is null.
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
        return false;
    }

    @Override
    public void setClickHandler(@Nullable BindSuccessFragment.BindSuccessClickHandler clickHandler) {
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
    public void setIsPhone(@Nullable Boolean isPhone) {
        this.mIsPhone = isPhone;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 are the four LiveData registered by showValue; id n maps to bit
        // 0x10 << n, so boundMail (1) raises 0x20. Returning true makes the base class request a
        // rebind.
        if (localFieldId < 4) {
            synchronized(this) {
                mDirtyFlags |= 0x10L << localFieldId;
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
            mDirtyFlags = 0;
        }
        // 0x9 admits the handler bit 0x1 and the full-rebind bit 0x8; the viewModel, isPhone and
        // LiveData bits never reach this block.
        if ((dirtyFlags & 0x9L) != 0) {
            final BindSuccessFragment.BindSuccessClickHandler clickHandler = mClickHandler;
            this.ivBack.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onBackClick(v));
            this.tvPhone.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onConfirmClick(v));
            this.tvEmail.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onSkipClick(v));
            // the row beside the label (its value and action word) answers as the label does
            ((View) this.tvPhone.getParent()).setOnClickListener(clickHandler == null ? null : v -> clickHandler.onConfirmClick(v));
            ((View) this.tvEmail.getParent()).setOnClickListener(clickHandler == null ? null : v -> clickHandler.onSkipClick(v));
        }
        final AccountSecurityViewModel viewModel = mViewModel;
        // Each mask joins the field's own LiveData bit with the viewModel bit 0x2 and the
        // full-rebind bit 0x8, e.g. 0x1a = 0x10|0x8|0x2. A boundMail change (0x20) passes only the
        // 0x2a test and refreshes only mboundView7, while setViewModel refreshes all four.
        if ((dirtyFlags & 0x1aL) != 0) {
            showValue(0, viewModel != null ? viewModel.boundMobile : null, mboundView5);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            showValue(1, viewModel != null ? viewModel.boundMail : null, mboundView7);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            showValue(2, viewModel != null ? viewModel.mobileActionRes : null, mboundView6);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            showValue(3, viewModel != null ? viewModel.mailActionRes : null, mboundView8);
        }
    }

    /** Observes the value and shows it: a text as it is, a string resource by its word. */
    private void showValue(int localFieldId, LiveData<?> data, TextView view) {
        // Replaces any earlier registration under this id, so a swapped view model stops notifying
        // from its old LiveData; changes reach onFieldChange only once a lifecycle owner is set on
        // the binding.
        updateLiveDataRegistration(localFieldId, data);
        Object value = data != null ? data.getValue() : null;
        // An Integer is looked up as a string resource id; a null value or null LiveData gives
        // empty text; anything else is cast to CharSequence and throws ClassCastException if it is
        // not text.
        view.setText(value instanceof Integer ? view.getResources().getString((Integer) value) : (CharSequence) value);
    }
}

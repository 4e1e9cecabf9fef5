/*
 * Binds the password-change method screen, where the click handler becomes listeners on the back
 * icon and the phone and email rows, and no LiveData is observed. Setters set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears the bits under the object lock and sets
 * the listeners when the handler bit 0x1 or the full-rebind bit 0x4 is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import bindings.MessageBody;
import com.dorratec.accountui.set.privacy.ChooseModifyPassFragment;
import com.dorratec.stacam.R;

/**
 * Binding for set_private_choose_modify_pass. The handler serves back and the two ways.
 */
public class SetPrivateChooseModifyPassBinding extends MessageBody {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // These are slots 1 to 4 of the five-slot bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_phone, 3);
        sViewsWithIds.put(R.id.tv_email, 4);
    }

    public long mDirtyFlags = -1;

    public SetPrivateChooseModifyPassBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SetPrivateChooseModifyPassBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 marks a full rebind. Together with the handler bit it forms the 0x5 mask in
            // executeBindings.
            mDirtyFlags = 0x4L;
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
    public void setClickHandler(@Nullable ChooseModifyPassFragment.ChooseModifyPassClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setIsPhone(@Nullable Boolean isPhone) {
        this.mIsPhone = isPhone;
        synchronized(this) {
            // Bit 0x2 records the change, and hasPendingBindings reports it until the next pass
            // clears it.
            mDirtyFlags |= 0x2L;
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
            // Clearing under the lock keeps a setter racing this pass from losing its bit.
            mDirtyFlags = 0;
        }
        // A null handler sets all three listeners to null, so taps do nothing.
        if ((dirtyFlags & 0x5L) != 0) {
            final ChooseModifyPassFragment.ChooseModifyPassClickHandler clickHandler = mClickHandler;
            this.ivBack.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onBackClick(v));
            this.tvPhone.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onPhoneClick(v));
            this.tvEmail.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onEmailClick(v));
        }
    }
}

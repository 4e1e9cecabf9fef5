/*
 * Connects the account main screen's layout to an AccountMainFragment.AccountMainClickHandler,
 * with the handler as its only variable. The constructor casts the mapped views into
 * AccountMainBinding, tags the root and marks a full rebind. setHandler raises bit 0x1 and asks
 * for a rebind, and executeBindings attaches or clears the login and register listeners whenever
 * either bit was set.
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
import com.dorratec.accountui.account.AccountMainFragment;
import com.dorratec.stacam.R;
import com.dorratec.zyplayer.ExoVideoView;

/**
 * Binding for me_account_main_frag. The login and register buttons open their pages through the handler; the fragment fills the other views.
 */
public class MeAccountMainFragBinding extends AccountMainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 must match the casts in the second constructor; mapBindings is asked for
        // six slots so the root can take slot 0.
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.login_button, 2);
        sViewsWithIds.put(R.id.register_button, 3);
        sViewsWithIds.put(R.id.third_title, 4);
        sViewsWithIds.put(R.id.video_view, 5);
    }

    public long mDirtyFlags = -1;

    public MeAccountMainFragBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public MeAccountMainFragBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ExoVideoView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With one variable, the full-rebind bit is 0x2 here, not 0x8 as in the bindings with
            // three variables.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // setHandler.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false: the handler can be set only through setHandler.
        return false;
    }

    @Override
    public void setHandler(@Nullable AccountMainFragment.AccountMainClickHandler handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // 0x3 covers both the handler bit and the full-rebind bit, so every pending pass
        // reattaches the two listeners, as null listeners when the handler is null.
        if ((dirtyFlags & 0x3L) != 0) {
            final AccountMainFragment.AccountMainClickHandler handler = mHandler;
            this.loginButton.setOnClickListener(handler == null ? null : v -> handler.onLoginClick(v));
            this.registerButton.setOnClickListener(handler == null ? null : v -> handler.onRegisterClick(v));
        }
    }
}

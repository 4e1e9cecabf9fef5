/*
 * Binds the reset password layout to an AccountViewModel and a click handler. The view model's
 * setPassCommitEnable LiveData is registered in slot 0 and decides whether tvConfirm is enabled.
 * The handler's onConfirmClick and onBackClick are reached through two reusable listener objects
 * attached to tvConfirm and iconView. The LiveData callback, setViewModel and setHandler set bits
 * 0x1, 0x2 and 0x4, invalidateAll sets 0x8, and executeBindings updates only the views whose masks
 * include a set bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.accountcoreui.widget.MePassView;
import com.dorratec.camplus.ui.account.AccountResetPasswordFragment;
import com.dorratec.ui.R;

import account.viewmodel.AccountViewModel;

public class ResetPasswordBinding extends ResetPasswordFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tv_title comes from the ui module's R class and the two password views from the stacam R
        // class; they fill slots 3 to 5 of the six-slot array.
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(com.dorratec.stacam.R.id.mpv_pass_first, 4);
        sViewsWithIds.put(com.dorratec.stacam.R.id.mpv_pass_second, 5);
    }

    @NonNull
    public final ImageView iconView;
    public PassClickListener firstClick;
    public BackClickListener secondClick;
    public long dirtyFlags = -1L;

    public ResetPasswordBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ResetPasswordBinding(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        // Local field count 1 matches the single LiveData registration under id 0.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (MePassView) bindings[4], (MePassView) bindings[5], (TextView) bindings[2], (TextView) bindings[3]);
        this.clRoot.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.tvConfirm.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean commitEnableValue = false;
        PassClickListener handlerFirstClickAndroidViewViewOnClickListener = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MutableLiveData<Boolean> observeCommitEnable = null;
        Boolean commitEnableBoxedValue = null;
        AccountViewModel viewModel = this.mViewModel;
        AccountResetPasswordFragment.ResetClickHandler handler = this.mHandler;
        // 0xb covers invalidation, a new view model and a LiveData change. With no view model or a
        // null value, safeUnbox yields false and tvConfirm is disabled.
        long dirtyFlagsCor = dirtyFlags & 0xbL;
        if (dirtyFlagsCor != 0) {
            // read viewModel.setPassCommitEnable
            observeCommitEnable = viewModel != null ? viewModel.setPassCommitEnable : null;
            // Registering under id 0 replaces any earlier view model's LiveData; its updates reach
            // onCommitEnableChanged only once a lifecycle owner is set on this binding.
            this.updateLiveDataRegistration(0, observeCommitEnable);


            // read viewModel.setPassCommitEnable.getValue()
            commitEnableBoxedValue = observeCommitEnable != null ? observeCommitEnable.getValue() : null;
            commitEnableValue = ViewDataBinding.safeUnbox(commitEnableBoxedValue);
        }
        BackClickListener handlerSecondClick = null;
        // 0xc covers invalidation and a new handler. Each listener object is created once and
        // reused across passes; with a null handler both locals stay null and both views get a
        // null listener.
        if ((dirtyFlags & 0xcL) != 0) {
            if (handler != null) {
                // read (handler::onConfirmClick)
                if (this.firstClick == null) {
                    this.firstClick = new PassClickListener();
                }
                handlerFirstClickAndroidViewViewOnClickListener = this.firstClick.setClick(handler);
                // read (handler::onBackClick)
                if (this.secondClick == null) {
                    this.secondClick = new BackClickListener();
                }
                handlerSecondClick = this.secondClick.setClick(handler);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The back listener goes on iconView and the confirm listener on tvConfirm.
            this.iconView.setOnClickListener(handlerSecondClick);
            this.tvConfirm.setOnClickListener(handlerFirstClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.tvConfirm.setEnabled(commitEnableValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only registration 0 exists; its change sets 0x1, which reruns the enable update.
        switch (localFieldId) {
            case 0:
                return onCommitEnableChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 49 is the view model and 11 the handler; other ids return false.
        if (49 == variableId) {
            this.setViewModel((AccountViewModel) variable);
        } else if (11 == variableId) {
            this.setHandler((AccountResetPasswordFragment.ResetClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountViewModel model) {
        this.mViewModel = model;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable AccountResetPasswordFragment.ResetClickHandler click) {
        this.mHandler = click;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Field id 0 signals a new LiveData value; returning true requests a rebind.
     */
    public final boolean onCommitEnableChanged(MutableLiveData<Boolean> modelSetPassCommitEnable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    // Listener Stub Implementations
    public static class PassClickListener implements android.view.View.OnClickListener {
        public AccountResetPasswordFragment.ResetClickHandler click;

        /**
         * Stores the handler and returns this listener only for a non-null handler, so
         * executeBindings can pass the result straight to setOnClickListener.
         */
        public PassClickListener setClick(AccountResetPasswordFragment.ResetClickHandler value) {
            this.click = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tap to onConfirmClick of the handler stored by the last setClick.
            this.click.onConfirmClick(arg0);
        }
    }

    public static class BackClickListener implements android.view.View.OnClickListener {
        public AccountResetPasswordFragment.ResetClickHandler click;

        /**
         * Same contract as PassClickListener.setClick, but taps reach onBackClick.
         */
        public BackClickListener setClick(AccountResetPasswordFragment.ResetClickHandler value) {
            this.click = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.click.onBackClick(arg0);
        }
    }
}

/*
 * Binds the set-password layout to three variables: an account view model, a click handler and a
 * login view model. Each setter stores its value, raises its dirty bit, notifies the property and
 * requests a rebind. The two observed LiveData values, commit-enable and protocol switch, raise
 * their own bits through onFieldChange. executeBindings takes a snapshot of the bits and clears
 * them, then recomputes only the groups whose masks hit. Those groups register LiveData, build the
 * shared click listeners, and set the checkbox, the click targets, the agreement text and the
 * enabled state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.camplus.ui.account.AccountSetPasswordFragment;
import com.dorratec.stacam.R;
import account.viewmodel.AccountViewModel;
import agreement.AgreementText;
import login.LoginViewModel;

public class SetPasswordBinding extends AccountSetPasswordFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 6, 7 and 8 are located by id here. mapBindings fills the rest of the 9 slots
        // from the layout itself.
        sViewsWithIds.put(R.id.tv_register_title, 6);
        sViewsWithIds.put(R.id.mpv_pass_first, 7);
        sViewsWithIds.put(R.id.mpv_pass_second, 8);
    }
    // views
    @NonNull
    public final ImageView setRoot;
    // listeners
    public ShowPasswordClickListener mModelHandlerShowPasswordCli;
    public BackClickListener mModelHandlerBackClickListener;
    public CommitClickListener mModelHandlerCommitClickListener;

    public SetPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 9 slots, indices 0 to 8, which the constructor below casts to their
        // view types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public SetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 watches accountModel.setPassCommitEnable and slot 1 watches
        // loginModel's protocol switch, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dorratec.accountcoreui.widget.MePassView) bindings[7]
            , (com.dorratec.accountcoreui.widget.MePassView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.agreeCheckBox.setTag(null);
        this.rootLayout.setTag(null);
        // setRoot is slot 1, an ImageView, and executeBindings gives it the CommitClickListener.
        this.setRoot = (android.widget.ImageView) bindings[1];
        this.setRoot.setTag(null);
        this.agreeText.setTag(null);
        this.loginTitle.setTag(null);
        this.registerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit. Every mask tested in executeBindings includes it
                // (0x25, 0x32, 0x28, 0x20), so each group runs after invalidateAll.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the numeric variable id to the matching setter. Any other id returns false
        // and changes nothing.
        if (49 == variableId) {
            setAccountModel((AccountViewModel) variable);
        }
        else if (11 == variableId) {
            setPasswordFragment((AccountSetPasswordFragment.SetPasswordClickHandler) variable);
        }
        else if (75 == variableId) {
            setLoginModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountModel(@Nullable AccountViewModel Model) {
        this.accountModel = Model;
        synchronized(this) {
            // Bit 0x4 is part of mask 0x25, so the next pass re-reads setPassCommitEnable from the
            // new model and re-registers it in slot 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        // notifyPropertyChanged tells observers of this binding about the change. requestRebind
        // then schedules executeBindings so the views catch up.
        super.requestRebind();
    }
    @Override
    public void setPasswordFragment(@Nullable AccountSetPasswordFragment.SetPasswordClickHandler Click) {
        this.passwordFragment = Click;
        synchronized(this) {
            // Bit 0x8 falls only in mask 0x28, so a new handler rebuilds the click listeners and
            // leaves the LiveData groups untouched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setLoginModel(@Nullable LoginViewModel ViewModel) {
        this.loginModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 falls in mask 0x32, which re-reads the protocol switch and updates
            // agreeCheckBox.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is commit-enable and 1 is the protocol switch.
        // Returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onCommitEnableChange((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onProtocolSwitchChange((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole LiveData value, sets bit 0x1. Any other id reports no
     * change.
     */
    public final boolean onCommitEnableChange(MutableLiveData<Boolean> ModelSetPassCommitEnable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Works like onCommitEnableChange but sets bit 0x2, which falls in mask 0x32 and drives
     * agreeCheckBox.
     */
    public final boolean onProtocolSwitchChange(LiveData<Boolean> ViewModelProtocolSwitch, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> ldCommitEnable = null;
        AccountViewModel accountModel = this.accountModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxLdCommitEnabl = false;
        AccountSetPasswordFragment.SetPasswordClickHandler passwordFragment = this.passwordFragment;
        LoginViewModel loginModel = this.loginModel;
        CommitClickListener commitClickListener = null;
        BackClickListener backClickListener = null;
        ShowPasswordClickListener showPasswordClickListener = null;

        // Mask 0x25 is bits 0, 2 and 5: the commit-enable value changed, accountModel was
        // replaced, or a full rebind was requested.
        if ((dirtyFlags & 0x25L) != 0) {


                if (accountModel != null) {
                    // read accountModel.setPassCommitEnable
                    ldCommitEnable = accountModel.setPassCommitEnable;
                }
                // Re-registering slot 0 moves observation to the current LiveData. A null argument
                // drops the previous observation, so an old model stops driving this binding.
                updateLiveDataRegistration(0, ldCommitEnable);


                // safeUnbox turns a null value into false, so with no model registerText ends up
                // disabled.
                if (ldCommitEnable != null) {
                    // read accountModel.setPassCommitEnable.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxLdCommitEnabl = androidx.databinding.ViewDataBinding.safeUnbox(ldCommitEnable.getValue());
                }
        }
        LiveData<Boolean> ldProtocolSwitchLoginModel = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxLdProtocolSwit = false;
        boolean loginModelIsChecked = false;
        // Mask 0x32 is bits 1, 4 and 5: the switch value changed, loginModel was replaced, or a
        // full rebind was requested.
        if ((dirtyFlags & 0x32L) != 0) {

                if (loginModel != null) {
                    // read loginModel.getProtocolSwitch()
                    ldProtocolSwitchLoginModel = loginModel.getProtocolSwitch();
                }
                // If loginModel is null, slot 1 is registered with null, and loginModelIsChecked
                // stays false.
                updateLiveDataRegistration(1, ldProtocolSwitchLoginModel);


                if (ldProtocolSwitchLoginModel != null) {
                    // read loginModel.getProtocolSwitch().getValue()
                    androidxDatabindingViewDataBindingSafeUnboxLdProtocolSwit = androidx.databinding.ViewDataBinding.safeUnbox(ldProtocolSwitchLoginModel.getValue());
                }


                loginModelIsChecked = androidxDatabindingViewDataBindingSafeUnboxLdProtocolSwit;
        }
        // Mask 0x28 is bits 3 and 5: a new click handler or a full rebind.
        if ((dirtyFlags & 0x28L) != 0) {

            // With no handler, the three listener locals stay null, and the click targets below
            // are given null listeners.
            if (passwordFragment != null) {
                if (mModelHandlerCommitClickListener == null) {
                    mModelHandlerCommitClickListener = new CommitClickListener();
                }
                // setValue stores the handler in the cached listener and returns that same
                // listener because the handler is non-null here.
                commitClickListener = mModelHandlerCommitClickListener.setValue(passwordFragment);
                if (mModelHandlerBackClickListener == null) {
                    mModelHandlerBackClickListener = new BackClickListener();
                }
                backClickListener = mModelHandlerBackClickListener.setValue(passwordFragment);
                if (mModelHandlerShowPasswordCli == null) {
                    mModelHandlerShowPasswordCli = new ShowPasswordClickListener();
                }
                showPasswordClickListener = mModelHandlerShowPasswordCli.setValue(passwordFragment);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // With no login model or a null switch value, the checkbox is set unchecked.
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, loginModelIsChecked);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Per the listener classes below, a click on setRoot calls handler.onBackClick,
            // loginTitle calls onAgreementClick, and registerText calls onSubmitClick.
            this.setRoot.setOnClickListener(commitClickListener);
            this.loginTitle.setOnClickListener(showPasswordClickListener);
            this.registerText.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on a full rebind (0x20), so setting a variable never rebuilds the
            // agreement text.
            this.agreeText.setText(AgreementText.create(getRoot().getContext()));
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Runs under the same 0x25 mask that computed the value, so the enabled state follows
            // commit-enable and is false without a model.
            this.registerText.setEnabled(androidxDatabindingViewDataBindingSafeUnboxLdCommitEnabl);
        }
    }
    // Listener Stub Implementations
    public static class CommitClickListener implements android.view.View.OnClickListener{
        /**
         * The handler that onClick forwards to. It is replaced on each rebind through setValue.
         */
        public AccountSetPasswordFragment.SetPasswordClickHandler value;
        public CommitClickListener setValue(AccountSetPasswordFragment.SetPasswordClickHandler value) {
            this.value = value;
            // Returns null for a null handler, so a view never gets a listener that would call
            // through a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and its view to the handler's onBackClick.
            this.value.onBackClick(arg0);
        }
    }
    public static class BackClickListener implements android.view.View.OnClickListener{
        /**
         * The handler used by onClick, set through setValue like in the other listener classes.
         */
        public AccountSetPasswordFragment.SetPasswordClickHandler value;
        public BackClickListener setValue(AccountSetPasswordFragment.SetPasswordClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the handler's onSubmitClick.
            this.value.onSubmitClick(arg0);
        }
    }
    public static class ShowPasswordClickListener implements android.view.View.OnClickListener{
        /**
         * The handler used by onClick. A null handler makes setValue return null.
         */
        public AccountSetPasswordFragment.SetPasswordClickHandler value;
        public ShowPasswordClickListener setValue(AccountSetPasswordFragment.SetPasswordClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the handler's onAgreementClick.
            this.value.onAgreementClick(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountModel.setPassCommitEnable
        flag 1 (0x2L): loginModel.protocolSwitch
        flag 2 (0x4L): accountModel
        flag 3 (0x8L): passwordFragment
        flag 4 (0x10L): loginModel
        flag 5 (0x20L): full rebind
    flag mapping end*/
}

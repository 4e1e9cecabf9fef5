/*
 * Concrete binding for the account login layout, tying three variables to its views. An
 * AccountViewModel supplies LiveData for the login button's enabled state and a string resource id
 * for the phoneSwitch text. A LoginViewModel's protocol switch LiveData drives the agree checkbox,
 * and a LoginActions handler's four callbacks become click listeners. Setters and LiveData changes
 * only OR bits into mDirtyFlags; executeBindings later swaps the flags to zero under the lock and
 * recomputes only the groups whose mask bits are set. LiveData slots 0 to 2 are re-registered on
 * each recompute, so observation follows the current variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.account.AccountLoginFragment;
import com.dorratec.stacam.R;

import account.viewmodel.AccountViewModel;
import adapter.TextBindingAdapter;
import login.LoginViewModel;

public class LoginBinding extends AccountLoginBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_login_title, 7);
        viewsWithIds.put(R.id.tv_zy_tip, 8);
        viewsWithIds.put(R.id.mnv_name, 9);
        viewsWithIds.put(R.id.mpv_pass, 10);
        viewsWithIds.put(R.id.tv_agree_dorratec, 11);
    }
    @NonNull
    public final android.widget.ImageView mboundView1;
    public LoginForgotClickListener mClickProxyOnForgotClickAndroidViewViewOnClickListener;
    public LoginPrimaryClickListener mClickProxyOnLoginClickAndroidViewViewOnClickListener;
    public LoginAgreeClickListener mClickProxyOnAgreeClickAndroidViewViewOnClickListener;
    public LoginRegisterClickListener mClickProxyOnRegisterClickAndroidViewViewOnClickListener;
    /**
     * Bit layout: 0x1 loginCommitEnable changed, 0x2 protocol switch changed, 0x4 loginByString
     * changed, 0x8 userInfo set, 0x10 clickProxy set, 0x20 viewModel set, 0x40 full invalidate.
     * invalidateAll in the constructor replaces the initial all-ones value.
     */
    public long mDirtyFlags = -1L;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 reserves the three LiveData slots used by updateLiveDataRegistration
        // and onFieldChange. The order of views in this call has to match the parent constructor's
        // parameters.
        super(bindingComponent, root, 3, (android.widget.CheckBox)bindings[6], (android.widget.CheckBox)bindings[4], (androidx.constraintlayout.widget.ConstraintLayout)bindings[0], (com.dorratec.accountcoreui.widget.MeNameView)bindings[9], (com.dorratec.accountcoreui.widget.MePassView)bindings[10], (android.widget.TextView)bindings[11], (android.widget.TextView)bindings[5], (android.widget.TextView)bindings[3], (android.widget.TextView)bindings[7], (android.widget.TextView)bindings[2], (android.widget.TextView)bindings[8]);
        this.agreeCheck.setTag(null);
        this.phoneSwitch.setTag(null);
        this.contentLayout.setTag(null);
        // mboundView1 is not one of the parent's fields, so this subclass keeps it itself.
        this.mboundView1 = (android.widget.ImageView)bindings[1];
        this.mboundView1.setTag(null);
        this.forgetPassText.setTag(null);
        this.loginText.setTag(null);
        this.registerText.setTag(null);
        setRootTag(root);
        // Forces one full pass so every view gets its initial state even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is part of all four masks used in executeBindings (0x49, 0x50, 0x4c and 0x62),
            // so this one bit recomputes every group.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 49, 11 and 75 select userInfo, clickProxy and viewModel. An unmatched id returns
        // false without changing state, and a value of the wrong type throws ClassCastException in
        // the cast.
        if (49 == variableId) {
            setUserInfo((AccountViewModel) variable);
        }
        else if (11 == variableId) {
            setClickProxy((AccountLoginFragment.LoginActions) variable);
        }
        else if (75 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable AccountViewModel Model) {
        this.userInfo = Model;
        synchronized(this) {
            // Bit 0x8 is in masks 0x49 and 0x4c, so a new AccountViewModel refreshes both the
            // login button state and the phoneSwitch text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setClickProxy(@Nullable AccountLoginFragment.LoginActions Click) {
        this.clickProxy = Click;
        synchronized(this) {
            // Bit 0x10 appears only in mask 0x50, so a new handler rebuilds just the four click
            // listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 appears only in mask 0x62, the agree checkbox group.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is loginCommitEnable, 1
        // is the protocol switch and 2 is loginByString. Returning true tells the base class that
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfoLoginCommitEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSwitch((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeUserInfoLoginByString((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeUserInfoLoginCommitEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelLoginCommitEnable, int fieldId) {
        // fieldId 0 is the whole-value change that LiveData observation reports; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                // Example: the login-enable LiveData emits and arrives as slot 0, so bit 0x1 is
                // set. Since 0x1 & 0x49 is nonzero, only the enabled state of loginText is
                // recomputed.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSwitch(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProtocolSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x2 matches only mask 0x62, so a protocol switch update re-reads the
                // checkbox value alone.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserInfoLoginByString(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelLoginByString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x4 matches only mask 0x4c, which refreshes the phoneSwitch text.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means changes that arrive during
            // this pass set fresh bits and request another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied to locals once, so the whole pass works from one snapshot even
        // if a setter runs meanwhile.
        AccountViewModel userInfo = this.userInfo;
        AccountLoginFragment.LoginActions clickProxy = this.clickProxy;
        int userInfoLoginByString = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSwitch = null;
        LoginViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> userInfoLoginCommitEnable = null;
        boolean userInfoLoginCommitEnableGetValue = false;
        java.lang.Boolean userInfoLoginCommitEnableGetValue1 = null;
        LoginPrimaryClickListener clickProxyOnLoginClickAndroidViewViewOnClickListener = null;
        LoginForgotClickListener clickProxyOnForgotClickAndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> userInfoLoginByString1 = null;
        LoginAgreeClickListener clickProxyOnAgreeClickAndroidViewViewOnClickListener = null;
        boolean viewModelSwitchGetValue = false;
        java.lang.Boolean viewModelSwitchGetValue1 = null;
        LoginRegisterClickListener clickProxyOnRegisterClickAndroidViewViewOnClickListener = null;
        Integer userInfoLoginByStringGetValue1 = null;

        // 0x49 is the full invalidate 0x40, plus userInfo set 0x8, plus loginCommitEnable changed
        // 0x1.
        if ((dirtyFlags & 0x49L) != 0) {
                if (userInfo != null) {
                    // read userInfo.loginCommitEnable
                    userInfoLoginCommitEnable = userInfo.loginCommitEnable;
                }
                // This runs even when userInfoLoginCommitEnable is null, so slot 0 follows the current
                // userInfo and drops the old LiveData when userInfo is replaced.
                updateLiveDataRegistration(0, userInfoLoginCommitEnable);

                if (userInfoLoginCommitEnable != null) {
                    // read userInfo.loginCommitEnable.getValue()
                    userInfoLoginCommitEnableGetValue1 = userInfoLoginCommitEnable.getValue();
                }

                // safeUnbox turns a null Boolean into false, whether userInfo, the LiveData or its
                // value is missing, so loginText is disabled in that case.
                userInfoLoginCommitEnableGetValue = ViewDataBinding.safeUnbox(userInfoLoginCommitEnableGetValue1);
        }
        // 0x50 is 0x40 plus clickProxy set 0x10. With a null clickProxy all four listener locals
        // stay null, and the views lose their listeners below.
        if ((dirtyFlags & 0x50L) != 0) {

                if (clickProxy != null) {
                    // read clickProxy::onLoginClick
                    clickProxyOnLoginClickAndroidViewViewOnClickListener = (((mClickProxyOnLoginClickAndroidViewViewOnClickListener == null) ? (mClickProxyOnLoginClickAndroidViewViewOnClickListener = new LoginPrimaryClickListener()) : mClickProxyOnLoginClickAndroidViewViewOnClickListener).setValue(clickProxy));
                    // read clickProxy::onForgotClick
                    clickProxyOnForgotClickAndroidViewViewOnClickListener = (((mClickProxyOnForgotClickAndroidViewViewOnClickListener == null) ? (mClickProxyOnForgotClickAndroidViewViewOnClickListener = new LoginForgotClickListener()) : mClickProxyOnForgotClickAndroidViewViewOnClickListener).setValue(clickProxy));
                    // read clickProxy::onAgreeClick
                    clickProxyOnAgreeClickAndroidViewViewOnClickListener = (((mClickProxyOnAgreeClickAndroidViewViewOnClickListener == null) ? (mClickProxyOnAgreeClickAndroidViewViewOnClickListener = new LoginAgreeClickListener()) : mClickProxyOnAgreeClickAndroidViewViewOnClickListener).setValue(clickProxy));
                    // read clickProxy::onRegisterClick
                    clickProxyOnRegisterClickAndroidViewViewOnClickListener = (((mClickProxyOnRegisterClickAndroidViewViewOnClickListener == null) ? (mClickProxyOnRegisterClickAndroidViewViewOnClickListener = new LoginRegisterClickListener()) : mClickProxyOnRegisterClickAndroidViewViewOnClickListener).setValue(clickProxy));
                }
        }
        // 0x4c is 0x40, plus userInfo set 0x8, plus loginByString changed 0x4.
        if ((dirtyFlags & 0x4cL) != 0) {
                if (userInfo != null) {
                    // read userInfo.loginByString
                    userInfoLoginByString1 = userInfo.loginByString;
                }
                // Registered even when null, which keeps slot 2 tied to the current userInfo.
                updateLiveDataRegistration(2, userInfoLoginByString1);

                // A missing Integer becomes 0 after safeUnbox, and that 0 is the resource id
                // setTextRes then receives.
                if (userInfoLoginByString1 != null) {
                    // read userInfo.loginByString.getValue()
                    userInfoLoginByStringGetValue1 = userInfoLoginByString1.getValue();
                }

                // read ViewDataBinding.safeUnbox(userInfo.loginByString.getValue())
                userInfoLoginByString = ViewDataBinding.safeUnbox(userInfoLoginByStringGetValue1);
        }
        // 0x62 is 0x40, plus viewModel set 0x20, plus protocol switch changed 0x2; the same mask
        // gates the setChecked call below.
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getProtocolSwitch()
                    viewModelSwitch = viewModel.getProtocolSwitch();
                }
                // Re-registered on every pass in this group, so a replaced LoginViewModel stops
                // driving the checkbox.
                updateLiveDataRegistration(1, viewModelSwitch);

                if (viewModelSwitch != null) {
                    // read viewModel.getProtocolSwitch().getValue()
                    viewModelSwitchGetValue1 = viewModelSwitch.getValue();
                }

                // A null switch or value unboxes to false, which leaves the checkbox unchecked.
                viewModelSwitchGetValue = ViewDataBinding.safeUnbox(viewModelSwitchGetValue1);
        }
        // All view writes come after all reads, each under the same mask as its read block, so a
        // view is only touched when its inputs may have changed.
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreeCheck, viewModelSwitchGetValue);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            TextBindingAdapter.setTextRes(this.phoneSwitch, userInfoLoginByString, null, null);
        }
        // Example: after setClickProxy(p) the flags are 0x10, and 0x10 & 0x50 is nonzero, so all
        // four views get listeners wrapping p.
        if ((dirtyFlags & 0x50L) != 0) {
            // The ImageView mboundView1 is the back button.
            this.mboundView1.setOnClickListener(clickProxyOnAgreeClickAndroidViewViewOnClickListener);
            this.forgetPassText.setOnClickListener(clickProxyOnForgotClickAndroidViewViewOnClickListener);
            this.loginText.setOnClickListener(clickProxyOnLoginClickAndroidViewViewOnClickListener);
            this.registerText.setOnClickListener(clickProxyOnRegisterClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.loginText.setEnabled(userInfoLoginCommitEnableGetValue);
        }
    }

    /**
     * Each of the four listener classes wraps the current LoginActions and forwards to one
     * callback. Instances are cached in the m-prefixed fields and reused through setValue on later
     * passes.
     */
    public static class LoginForgotClickListener implements android.view.View.OnClickListener{
        public AccountLoginFragment.LoginActions value;
        public LoginForgotClickListener setValue(AccountLoginFragment.LoginActions value) {
            this.value = value;
            // Null in, null out: a missing handler clears the view's listener instead of
            // installing one that would fail in onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onForgetPasswordClick(arg0); 
        }
    }
    public static class LoginPrimaryClickListener implements android.view.View.OnClickListener{
        public AccountLoginFragment.LoginActions value;
        public LoginPrimaryClickListener setValue(AccountLoginFragment.LoginActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLoginClick(arg0); 
        }
    }
    public static class LoginAgreeClickListener implements android.view.View.OnClickListener{
        public AccountLoginFragment.LoginActions value;
        public LoginAgreeClickListener setValue(AccountLoginFragment.LoginActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This listener is installed on mboundView1, so clicks on that view reach onBackClick.
            this.value.onBackClick(arg0); 
        }
    }
    public static class LoginRegisterClickListener implements android.view.View.OnClickListener{
        public AccountLoginFragment.LoginActions value;
        public LoginRegisterClickListener setValue(AccountLoginFragment.LoginActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Dispatches to onRegisterClick; this is the listener set on registerText.
            this.value.onRegisterClick(arg0); 
        }
    }
    }

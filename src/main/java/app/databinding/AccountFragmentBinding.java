/*
 * Connects the account screen's views to two variables, a click proxy and a login view model, and
 * keeps them in step through a bit set of dirty flags. Each setter records its bit under the
 * object lock and asks for a rebind. executeBindings later takes and clears the bits, then updates
 * only the views that those bits cover. The view model's agree-state LiveData is observed as local
 * field 0, so its changes arrive through onFieldChange and set bit 0x1. Clicks on the image in
 * slot 1 go through ClickCallback to _internalCallbackOnClick, while the login and register texts
 * get handler objects that call the proxy directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import callback.ClickCallback;
import com.dorratec.camplus.ui.account.AccountMainFragment;
import login.LoginViewModel;

/**
 * Binds the account screen to its click proxy and view model. It implements
 * ClickCallback.Listener so that mCallback8 reports its clicks back to _internalCallbackOnClick.
 */
public class AccountFragmentBinding extends AccountMainBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get a fixed slot in the bindings array:
        // the agree text goes to slot 6 and the title to slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorratec.stacam.R.id.tv_agree_dorratec, 6);
        sViewsWithIds.put(com.dorratec.ui.R.id.tv_title, 5);
    }
    /**
     * Both handlers are created the first time executeBindings needs them and are reused on later
     * passes; setValue only changes which proxy they call.
     */
    public RegisterClickHandler mRegisterClickHandler;
    public LoginClickHandler mLoginClickHandler;
    // 0x1: viewModel agree state, 0x2: clickProxy, 0x4: viewModel, 0x8: full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final ImageView mboundView1;
    @Nullable
    public final View.OnClickListener mCallback8;

    public AccountFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array: slot 0 is the root, slots 1 to 4 are the views whose
        // tags are cleared below, and slots 5 and 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public AccountFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field in the base class, the agree-state LiveData at local
        // id 0.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views.
        this.agreeCheck.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvLogin.setTag(null);
        this.tvRegister.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 falls inside the masks 0xa, 0xd and 0x8, so one
                // full rebind refreshes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 and 75 are the binding ids of clickProxy and viewModel; any other id returns false
        // and changes nothing.
        if (11 == variableId) {
            setClickProxy((AccountMainFragment.MainActions) variable);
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
    public void setClickProxy(@Nullable AccountMainFragment.MainActions ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x2 falls in mask 0xa, so the next pass rebuilds the login and register
            // listeners from the new proxy.
            mDirtyFlags |= 0x2L;
        }
        // Tells property observers of this binding about the new value; super.requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in mask 0xd, so the next pass re-reads agreeState from the new model
            // and moves the LiveData observation to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id returns false, which means no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onLiveDataChanged(
        LiveData<Boolean> viewModelAgreeState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Setting the bit and returning true asks for a rebind, which reads the
                        // new value into cbAgreeDorratec.
                        mDirtyFlags |= 0x1L;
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
            // Reading and clearing under the lock means a setter that runs during this pass sets
            // new bits and gets its own pass, rather than having its change erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelAgreeStateGetValue = false;
        LiveData<Boolean> viewModelAgreeState = null;
        AccountMainFragment.MainActions clickProxy = mClickProxy;
        LoginViewModel viewModel = mViewModel;
        RegisterClickHandler registerClickHandler = null;
        LoginClickHandler loginClickHandler = null;

        // Mask 0xa is clickProxy (0x2) or full rebind (0x8). With a null proxy both handlers stay
        // null, and the setOnClickListener calls below then remove the listeners.
        if ((dirtyFlags & 0xaL) != 0) {
            if (clickProxy != null) {
                // read clickProxy::onRegisterClick
                registerClickHandler = (((mRegisterClickHandler == null) ? (mRegisterClickHandler = new RegisterClickHandler()) : mRegisterClickHandler).setValue(clickProxy));
                // read clickProxy::onLoginClick
                loginClickHandler = (((mLoginClickHandler == null) ? (mLoginClickHandler = new LoginClickHandler()) : mLoginClickHandler).setValue(clickProxy));
            }
        }
        // Mask 0xd is agree state (0x1), viewModel (0x4) or full rebind (0x8). Example: a LiveData
        // change alone sets 0x1. 0x1 & 0xd is nonzero, so the checkbox updates. 0x1 & 0xa and 0x1
        // & 0x8 are zero, so no listener is touched.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.agreeState
                viewModelAgreeState = viewModel.getAgreeState();
            }
            // Also runs with null, which drops the observer on the previous LiveData so a replaced
            // or cleared model stops driving the checkbox.
            updateLiveDataRegistration(0, viewModelAgreeState);

            // read viewModel.agreeState.getValue()
            viewModelAgreeStateGetValue = ViewDataBinding.safeUnbox(viewModelAgreeState != null ? viewModelAgreeState.getValue() : null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.agreeCheck, viewModelAgreeStateGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only on a full rebind, since mCallback8 never changes.
            this.mboundView1.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.tvLogin.setOnClickListener(loginClickHandler);
            this.tvRegister.setOnClickListener(registerClickHandler);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is not checked because mCallback8 (id 1) is the only callback here. A null
        // proxy at click time makes the click do nothing.
        AccountMainFragment.MainActions clickProxy = mClickProxy;
        boolean clickProxyJavaLangObjectNull = false;

        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {
            clickProxy.onBackClick();
        }
    }

    /**
     * Calls onRegisterClick with the clicked view. setValue returns this for a non-null proxy and
     * null otherwise, so a null proxy leads to no listener at all.
     */
    public static class RegisterClickHandler implements View.OnClickListener{
        public AccountMainFragment.MainActions value;

        public RegisterClickHandler setValue(AccountMainFragment.MainActions value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onRegisterClick(arg0); 
        }
    }
    /**
     * Same shape as RegisterClickHandler, but calls onLoginClick.
     */
    public static class LoginClickHandler implements View.OnClickListener{
        public AccountMainFragment.MainActions value;

        public LoginClickHandler setValue(AccountMainFragment.MainActions value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onLoginClick(arg0); 
        }
    }
}

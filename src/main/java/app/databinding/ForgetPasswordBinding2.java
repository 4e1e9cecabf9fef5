/*
 * Binds a forget-password layout to an AccountViewModel and to a ForgetPasswordActions handler.
 * executeBindings reads two LiveData fields from the view model, the code-commit flag and a code
 * value, and observes each one as a local field so that later changes flip bits 0x1 and 0x2. It
 * also wraps the handler in two reusable click stubs that forward to onIconClick and onNextClick.
 * Each view update is guarded by the same bit mask that recomputed its value, so a pass triggered
 * by one source leaves the other views untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapter.TextBindingAdapter;
import com.dorratec.ui.R;

public class ForgetPasswordBinding2 extends ForgetPasswordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(com.dorratec.stacam.R.id.mnv_name, 5);
        sViewsWithIds.put(com.dorratec.stacam.R.id.mpv_get_code, 6);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivIcon;
    // bindings
    public app.databinding.ForgetPasswordBinding2.FirstClickListener firstClickListener;
    public app.databinding.ForgetPasswordBinding2.SecondClickListener secondClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x10.
     */
    public long dirtyFlags = -1;
    public ForgetPasswordBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ForgetPasswordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: id 0 is the code-commit LiveData and id 1 is the code
        // LiveData, as registered in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dorratec.accountcoreui.widget.MeNameView) bindings[5]
            , (com.dorratec.accountcoreui.widget.MeGetCodeView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.phoneSwitch.setTag(null);
        this.contentLayout.setTag(null);
        this.ivIcon = (android.widget.ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.nextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask executeBindings tests (0x15, 0x16, 0x17, 0x18), so a
                // full invalidation recomputes and rewrites everything.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Known variable ids go to their setters; any other id returns false.
        if (49 == variableId) {
            setViewModel((account.viewmodel.AccountViewModel) variable);
        }
        else if (11 == variableId) {
            setClickHandler((com.dorratec.camplus.ui.account.AccountForgetPasswordFragment.ForgetPasswordActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable account.viewmodel.AccountViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            // Both 0x15 and 0x16 include 0x4, so a new view model re-reads both LiveData fields
            // and moves the observations to them.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.dorratec.camplus.ui.account.AccountForgetPasswordFragment.ForgetPasswordActions Click) {
        this.clickHandler = Click;
        synchronized(this) {
            // Only the 0x18 masks include 0x8, so a new handler rebuilds and reattaches just the
            // two click listeners.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the indexes passed to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onEnableLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onCodeLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onEnableLiveDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelGetCodeCommitEnable, int fieldId) {
        switch (fieldId) {
            // A change with field id 0 marks the code-commit bit; other field ids are ignored.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onCodeLiveDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelGetCodeByString, int fieldId) {
        switch (fieldId) {
            // A change with field id 0 marks the code bit; other field ids are ignored.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelEnableLiveData = null;
        androidx.lifecycle.LiveData viewModelCodeLiveData = null;
        com.dorratec.camplus.ui.account.AccountForgetPasswordFragment.ForgetPasswordActions clickHandler = this.clickHandler;
        account.viewmodel.AccountViewModel viewModel = this.viewModel;
        app.databinding.ForgetPasswordBinding2.FirstClickListener clickHandlerTChangeN1AndroidViewViewOnClickListenerOnIconClickAndroidViewView = null;
        int codeValue = 0;
        boolean enableBoolean = false;
        java.lang.Integer codeLiveData = null;
        java.lang.Boolean enableLiveData = null;
        app.databinding.ForgetPasswordBinding2.SecondClickListener clickHandlerTChangeN2AndroidViewViewOnClickListenerOnNextClickAndroidViewView = null;

        // 0x17 covers every bit except the handler's 0x8, so a change to the handler alone skips
        // both LiveData reads.
        if ((dirtyFlags & 0x17L) != 0) {



                if ((dirtyFlags & 0x15L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getCodeCommitEnable
                            viewModelEnableLiveData = viewModel.getCodeCommitEnable;
                        }
                        // With a null view model this registers null, dropping any earlier
                        // observation of local field 0.
                        updateLiveDataRegistration(0, viewModelEnableLiveData);


                        if (viewModelEnableLiveData != null) {
                            // read viewModel.getCodeCommitEnable.getValue()
                            enableLiveData = (java.lang.Boolean) viewModelEnableLiveData.getValue();
                        }
                    // read safeUnbox(viewModel.getCodeCommitEnable.getValue())
                    enableBoolean = androidx.databinding.ViewDataBinding.safeUnbox(enableLiveData);
                }
                if ((dirtyFlags & 0x16L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getCodeByString
                            viewModelCodeLiveData = viewModel.getCodeByString;
                        }
                        // Moves the observation of local field 1 to the current LiveData, or drops
                        // it when the view model is null.
                        updateLiveDataRegistration(1, viewModelCodeLiveData);


                        if (viewModelCodeLiveData != null) {
                            // read viewModel.getCodeByString.getValue()
                            codeLiveData = (java.lang.Integer) viewModelCodeLiveData.getValue();
                        }
                    // read safeUnbox(viewModel.getCodeByString.getValue())
                    codeValue = androidx.databinding.ViewDataBinding.safeUnbox(codeLiveData);
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {


                if (clickHandler != null) {
                    // read clickHandler::onIconClick
                    clickHandlerTChangeN1AndroidViewViewOnClickListenerOnIconClickAndroidViewView = (((firstClickListener == null) ? (firstClickListener = new app.databinding.ForgetPasswordBinding2.FirstClickListener()) : firstClickListener).setValue(clickHandler));
                    // read clickHandler::onNextClick
                    clickHandlerTChangeN2AndroidViewViewOnClickListenerOnNextClickAndroidViewView = (((secondClickListener == null) ? (secondClickListener = new app.databinding.ForgetPasswordBinding2.SecondClickListener()) : secondClickListener).setValue(clickHandler));
                }
        }
        // Runs only when codeValue was recomputed in this pass. For example, flags 0x2 give 0x2 &
        // 0x16 != 0, while 0x2 & 0x15 = 0, so the enabled state of nextView stays as it was.
        if ((dirtyFlags & 0x16L) != 0) {

            TextBindingAdapter.setTextRes(this.phoneSwitch, codeValue, null, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.ivIcon.setOnClickListener(clickHandlerTChangeN1AndroidViewViewOnClickListenerOnIconClickAndroidViewView);
            this.nextView.setOnClickListener(clickHandlerTChangeN2AndroidViewViewOnClickListenerOnNextClickAndroidViewView);
        }
        // Guarded by the same mask that computed enableBoolean, so its default of false is never
        // applied on a pass that did not read it.
        if ((dirtyFlags & 0x15L) != 0) {

            this.nextView.setEnabled(enableBoolean);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        public com.dorratec.camplus.ui.account.AccountForgetPasswordFragment.ForgetPasswordActions value;
        public FirstClickListener setValue(com.dorratec.camplus.ui.account.AccountForgetPasswordFragment.ForgetPasswordActions value) {
            this.value = value;
            // A null handler yields a null listener, so the view ends up with no click listener
            // instead of a stub holding nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onIconClick(arg0);
        }
    }
    /**
     * Same pattern as FirstClickListener, forwarding clicks on nextView to onNextClick.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        public com.dorratec.camplus.ui.account.AccountForgetPasswordFragment.ForgetPasswordActions value;
        public SecondClickListener setValue(com.dorratec.camplus.ui.account.AccountForgetPasswordFragment.ForgetPasswordActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNextClick(arg0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.getCodeCommitEnable
        flag 1 (0x2L): viewModel.getCodeByString
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): clickHandler
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Binds the account registration layout to an AccountViewModel, a LoginViewModel presenter and a
 * RegisterClickHandler. Each setter stores its object, sets a bit in dirtyFlags and requests a
 * rebind, and LiveData changes reach onFieldChange and set their own bits the same way.
 * executeBindings takes and clears the bit set, then recomputes only the updates whose mask meets
 * a set bit: the agreeCheckBox state, the text of changeCheckBox, the enabled state of nextText,
 * and the click listeners on logo, loginText and nextText. Bit 0x40, set by invalidateAll, is in
 * every mask and so forces a full pass.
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
import androidx.lifecycle.MutableLiveData;

import account.viewmodel.AccountViewModel;
import login.LoginViewModel;
import adapter.TextBindingAdapter;
import com.dorratec.accountcoreui.widget.MeGetCodeView;
import com.dorratec.accountcoreui.widget.MeNameView;
import com.dorratec.camplus.ui.account.AccountRegisterFragment;
import com.dorratec.stacam.R;

public class AccountRegisterBinding2 extends AccountRegisterBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_register_title, 6);
    sViewsWithIds.put(R.id.mnv_name, 7);
    sViewsWithIds.put(R.id.mpv_get_code, 8);
    sViewsWithIds.put(R.id.tv_agree_dorratec, 9);
  }
  // views
  @NonNull
  public final ImageView logo;
  // listeners
  public AccountRegisterBinding2.CodeClickListener codeClickListener;
  /**
   * These listener objects are created lazily in executeBindings and then reused; each forwards
   * clicks to the handler its last setClick call stored.
   */
  public AccountRegisterBinding2.AgreeClickListener agreeClickListener;
  public AccountRegisterBinding2.RegisterClickListener registerClickListener;

  // accessors
  @Override
  public void setClickProxy(@Nullable AccountRegisterFragment.RegisterClickHandler clickProxy) {
    this.mClickProxy = clickProxy;
    synchronized(this) {
        // Bit 0x10 marks clickProxy; only the listener block (mask 0x50) reads it, so a new
        // handler re-wires the three click listeners on the next pass.
        dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable AccountViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        // Bit 0x8 marks viewModel; it is in both masks 0x49 and 0x4c, so replacing the model
        // re-reads registerByString and canCommit and moves their observers.
        dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Dispatches on the same variable ids the setters pass to notifyPropertyChanged; an unknown id
    // changes nothing and returns false.
    boolean variableSet = true;
    if (49 == variableId) {
      setViewModel((AccountViewModel) variable);
    }
    else if (11 == variableId) {
      setClickProxy((AccountRegisterFragment.RegisterClickHandler) variable);
    }
    else if (75 == variableId) {
      setPresenter((LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPresenter(@Nullable LoginViewModel presenter) {
    this.mPresenter = presenter;
    synchronized(this) {
        // Bit 0x20 marks presenter and feeds mask 0x62, which re-reads protocolSwitch and
        // re-applies the agreeCheckBox state.
        dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(75);
    super.requestRebind();
  }

  public static class CodeClickListener implements android.view.View.OnClickListener{
    public AccountRegisterFragment.RegisterClickHandler click;
    public CodeClickListener setClick(AccountRegisterFragment.RegisterClickHandler uiClick) {
      this.click = uiClick;
      // Returns this only when a handler is set, so the caller gets null rather than a listener
      // holding a null click.
      return uiClick == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Attached to nextText and forwards to onGetCodeClick; executeBindings attaches it only
      // after setClick stored a non-null handler.
      this.click.onGetCodeClick(arg0);
    }
  }
  public static class AgreeClickListener implements android.view.View.OnClickListener{
    public AccountRegisterFragment.RegisterClickHandler click;
    public AgreeClickListener setClick(AccountRegisterFragment.RegisterClickHandler uiClick) {
      this.click = uiClick;
      return uiClick == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Attached to loginText and forwards to onNavigateClick.
      this.click.onNavigateClick(arg0);
    }
  }
  public static class RegisterClickListener implements android.view.View.OnClickListener{
    public AccountRegisterFragment.RegisterClickHandler click;
    public RegisterClickListener setClick(AccountRegisterFragment.RegisterClickHandler uiClick) {
      this.click = uiClick;
      return uiClick == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Attached to logo and forwards to onBackClick.
      this.click.onBackClick(arg0);
    }
  }
  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): viewModel.registerByString
      flag 1 (0x2L): presenter.protocolSwitch
      flag 2 (0x4L): viewModel.canCommit
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): clickProxy
      flag 5 (0x20L): presenter
      flag 6 (0x40L): null
    flag mapping end*/

  // constructor
  public AccountRegisterBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Builds a ten-slot array from the inflated root: tagged views are placed by tag, the rest by
    // id through sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public AccountRegisterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the count of observed LiveData fields, matching local ids 0–2 used by
    // updateLiveDataRegistration and onFieldChange; slot 1 (logo) is kept by this class rather
    // than passed to the base.
    super(bindingComponent, root, 3
      , (CheckBox) bindings[5]
      , (CheckBox) bindings[4]
      , (ConstraintLayout) bindings[0]
      , (MeNameView) bindings[7]
      , (MeGetCodeView) bindings[8]
      , (TextView) bindings[9]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (TextView) bindings[6]
      );
    // Slots 0–5 were located by layout tags, which are cleared once the views are mapped.
    this.agreeCheckBox.setTag(null);
    this.changeCheckBox.setTag(null);
    this.rootLayout.setTag(null);
    this.logo = (ImageView) bindings[1];
    this.logo.setTag(null);
    this.loginText.setTag(null);
    this.nextText.setTag(null);
    setRootTag(root);
    // Replaces the all-ones field initializer with 0x40 and schedules the first full pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 overlaps every mask in executeBindings (0x4d, 0x49, 0x4c, 0x50, 0x62), so a single
        // pass rewrites every bound view.
        dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including one from a LiveData change, means a pass is still due.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids follow the updateLiveDataRegistration calls: 0 is registerByString, 1 is
    // protocolSwitch, 2 is canCommit; any other id reports no change.
    switch (localFieldId) {
        case 0 :
            return onCodeChanged((MutableLiveData<Integer>) object, fieldId);
        case 1 :
            return onCheckedChanged((LiveData<Boolean>) object, fieldId);
        case 2 :
            return onCommitEnableChanged((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onCodeChanged(MutableLiveData<Integer> ViewModelRegisterByString, int fieldId) {
    // fieldId 0 means the LiveData value itself changed; the matching bit is set, and returning
    // true makes the framework request a rebind.
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }
  public final boolean onCheckedChanged(LiveData<Boolean> PresenterChecked, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
    }
    return false;
  }
  public final boolean onCommitEnableChanged(MutableLiveData<Boolean> ViewModelCanCommit, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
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
        // Copies and clears the bits under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
      AccountViewModel viewModel = this.mViewModel;
      AccountRegisterFragment.RegisterClickHandler clickProxy = this.mClickProxy;
      LoginViewModel presenter = this.mPresenter;
        int registerByStringViewModelGetValue = 0;
        boolean agreeCheckBoxIsChecked = false;
        boolean viewModelCanCommitEnabled = false;
        LiveData<Integer> viewModelRegisterByString = null;
        LiveData<Boolean> viewModelCanCommit = null;
        Integer registerByStringJavaLangObjectNull = null;
        LiveData<Boolean> presenterChecked = null;
        Boolean viewModelCanCommitGetValue = null;
        Boolean presenterCheckedGetValue = null;

        // 0x4d is the union of the two view-model masks below, so this block is skipped when only
        // presenter or clickProxy bits are set.
        if ((dirtyFlags & 0x4dL) != 0) {


                if ((dirtyFlags & 0x49L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.registerByString
                            viewModelRegisterByString = viewModel.registerByString;
                        }
                        // Re-registering on each pass moves the observer to the new LiveData when
                        // viewModel changes, and drops it when viewModel is null.
                        updateLiveDataRegistration(0, viewModelRegisterByString);


                        if (viewModelRegisterByString != null) {
                            // read viewModel.registerByString.getValue()
                            registerByStringJavaLangObjectNull = viewModelRegisterByString.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.registerByString.getValue())
                        registerByStringViewModelGetValue = ViewDataBinding.safeUnbox(registerByStringJavaLangObjectNull);
                }
                // Example: a canCommit change sets only 0x4; 0x4 & 0x49 is 0, so registerByString
                // is not re-read, while 0x4 & 0x4c is 0x4 and this block runs.
                if ((dirtyFlags & 0x4cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.canCommit
                            viewModelCanCommit = viewModel.canCommit;
                        }
                        updateLiveDataRegistration(2, viewModelCanCommit);


                        if (viewModelCanCommit != null) {
                            // read viewModel.canCommit.getValue()
                            viewModelCanCommitGetValue = viewModelCanCommit.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.canCommit.getValue())
                        viewModelCanCommitEnabled = ViewDataBinding.safeUnbox(viewModelCanCommitGetValue);
                }
        }
        AccountRegisterBinding2.RegisterClickListener clickProxy10Flag = null;
        AccountRegisterBinding2.AgreeClickListener clickProxy5Flag = null;
        AccountRegisterBinding2.CodeClickListener clickProxy2Flag = null;
        // With a null clickProxy the three local listener variables stay null, so the block
        // further down clears all three click listeners.
        if ((dirtyFlags & 0x50L) != 0 && clickProxy != null) {
                    // listeners are created once and reused
                    if (agreeClickListener == null) {
                        agreeClickListener = new AgreeClickListener();
                    }
                    clickProxy5Flag = agreeClickListener.setClick(clickProxy);

                    if (codeClickListener == null) {
                        codeClickListener = new CodeClickListener();
                    }
                    clickProxy2Flag = codeClickListener.setClick(clickProxy);

                    if (registerClickListener == null) {
                        registerClickListener = new RegisterClickListener();
                    }
                    clickProxy10Flag = registerClickListener.setClick(clickProxy);
        }
        if ((dirtyFlags & 0x62L) != 0) {


                // read presenter.protocolSwitch
                presenterChecked = presenter != null ? presenter.getProtocolSwitch() : null;
                // Registers under local id 1 so that protocolSwitch updates arrive in
                // onCheckedChanged and set bit 0x2.
                updateLiveDataRegistration(1, presenterChecked);


                // read presenter.protocolSwitch.getValue()
                presenterCheckedGetValue = presenterChecked != null ? presenterChecked.getValue() : null;


                // read ViewDataBinding.safeUnbox(presenter.protocolSwitch.getValue())
                agreeCheckBoxIsChecked = ViewDataBinding.safeUnbox(presenterCheckedGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, agreeCheckBoxIsChecked);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // The unboxed id is passed to TextBindingAdapter.setTextRes together with two null
            // arguments.
            TextBindingAdapter.setTextRes(this.changeCheckBox, registerByStringViewModelGetValue, null, null);
        }
        if ((dirtyFlags & 0x50L) != 0) {
                    // logo triggers onBackClick, loginText onNavigateClick and nextText
                    // onGetCodeClick through the reused listeners.
                    this.logo.setOnClickListener(clickProxy10Flag);
                    this.loginText.setOnClickListener(clickProxy5Flag);
                    this.nextText.setOnClickListener(clickProxy2Flag);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            this.nextText.setEnabled(viewModelCanCommitEnabled);
        }
  }
  // dirty flag values
  /* flag mapping
      flag 0 (0x1L): viewModel.registerByString
      flag 1 (0x2L): presenter.protocolSwitch
      flag 2 (0x4L): viewModel.canCommit
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): clickProxy
      flag 5 (0x20L): presenter
      flag 6 (0x40L): null
    flag mapping end*/
}

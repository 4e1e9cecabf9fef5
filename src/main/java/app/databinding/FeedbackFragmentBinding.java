/*
 * Drives the feedback screen by keeping a bitmask of pending changes and applying them to the
 * views in executeBindings. Setting the click handler or the view model, or a change in the view
 * model's hasFeedbacks LiveData, sets a bit and requests a rebind. executeBindings then takes and
 * clears the mask under the lock and updates only the affected views. Clicks on the four type
 * options and the back icon go through BindingClickListener objects that call onClick with a
 * numeric flag, which forwards to the current handler with the matching FeedbackSet.Type. The
 * my-feedback button instead uses CallbackClickListener, which is rebound whenever the handler
 * changes.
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

import com.dorratec.camplus.ui.setup.feedback.FeedbackFragment;
import com.dorratec.camplus.ui.setup.feedback.FeedbackSet;
import com.dorratec.camplus.ui.setup.feedback.FeedbackViewModel;
import callback.BindingClickListener;

public class FeedbackFragmentBinding extends FragmentFeedbackBinding implements BindingClickListener.ClickCallback {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // No view needs an id-only slot, so mapBindings finds all seven views through the layout's
    // binding tags.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView firmwareOption;

  @NonNull
  public final TextView softwareOption;

  @NonNull
  public final TextView adviceOption;

  @NonNull
  public final TextView otherOption;

  @NonNull
  public final TextView myFeedbackButton;

  // variables
  public CallbackClickListener feedbackListeneronListClickAndroidViewViewAndroidViewViewClickCallback0;

  // listeners
  @Nullable
  public final View.OnClickListener backClickListener;


  @Nullable
  public final View.OnClickListener firmwareClickListener;


  @Nullable
  public final View.OnClickListener adviceClickListener;


  @Nullable
  public final View.OnClickListener otherClickListener;


  @Nullable
  public final View.OnClickListener softwareClickListener;

  // Callbacks
  @Override
  public final void onClick(int flag, View arg0) {
    // Flag values match those given to BindingClickListener in the constructor: 1 back, 2
    // firmware, 3 software, 4 advice, 5 other. The handler is read once into a local and
    // null-checked, so a click before setListener, or after the handler is cleared, does nothing.
    switch(flag) {
      case 1: {
        FeedbackFragment.FeedbackClickHandler feedbackListener = this.mListener;
        boolean feedbackListenerJavaLangObjectNull = (feedbackListener) != (null);
        if (feedbackListenerJavaLangObjectNull) {
          feedbackListener.onBackClick(arg0);
        }
        break;
      }
      case 2: {
        FeedbackFragment.FeedbackClickHandler feedbackListener = this.mListener;
        boolean feedbackListenerJavaLangObjectNull = (feedbackListener) != (null);
        if (feedbackListenerJavaLangObjectNull) {
          feedbackListener.onTypeSelected(arg0, FeedbackSet.Type.FIRMWARE);
        }
        break;
      }
      case 3: {
        FeedbackFragment.FeedbackClickHandler feedbackListener = this.mListener;
        boolean feedbackListenerJavaLangObjectNull = (feedbackListener) != (null);
        if (feedbackListenerJavaLangObjectNull) {
          feedbackListener.onTypeSelected(arg0, FeedbackSet.Type.SOFTWARE);
        }
        break;
      }
      case 4: {
        FeedbackFragment.FeedbackClickHandler feedbackListener = this.mListener;
        boolean feedbackListenerJavaLangObjectNull = (feedbackListener) != (null);
        if (feedbackListenerJavaLangObjectNull) {
          feedbackListener.onTypeSelected(arg0, FeedbackSet.Type.ADVICE);
        }
        break;
      }
      case 5: {
        FeedbackFragment.FeedbackClickHandler feedbackListener = this.mListener;
        boolean feedbackListenerJavaLangObjectNull = (feedbackListener) != (null);
        if (feedbackListenerJavaLangObjectNull) {
          feedbackListener.onTypeSelected(arg0, FeedbackSet.Type.OTHER);
        }
        break;
      }
    }
  }

  // dirty flag
  public  long dirtyFlags = -1;
  public FeedbackFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, indices 0 to 6: the root, the back icon, then the firmware, software, advice,
    // other and my-feedback views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public FeedbackFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base class receives one observable slot, used for the hasFeedbacks LiveData, and the
    // back icon from bindings[1], which it exposes as ivTitleLeft.
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        );
    // Each bound view's tag is reset to null once the view has been picked up.
    ivTitleLeft.setTag(null);
    this.myFeedbackButton = (TextView) bindings[6];
    this.myFeedbackButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.softwareOption = (TextView) bindings[3];
    this.softwareOption.setTag(null);
    this.adviceOption = (TextView) bindings[4];
    this.adviceOption.setTag(null);
    this.firmwareOption = (TextView) bindings[2];
    this.firmwareOption.setTag(null);
    this.otherOption = (TextView) bindings[5];
    this.otherOption.setTag(null);
    setRootTag(root);
    // listeners
    backClickListener = new BindingClickListener(this, 1);
    firmwareClickListener = new BindingClickListener(this, 2);
    adviceClickListener = new BindingClickListener(this, 4);
    otherClickListener = new BindingClickListener(this, 5);
    softwareClickListener = new BindingClickListener(this, 3);
    // Replaces the initial -1 with bit 0x8 only, which every block of executeBindings also checks,
    // so the first pass sets visibility and all click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit layout: 0x1 hasFeedbacks changed, 0x2 handler set, 0x4 view model set, 0x8 full
      // rebind.
      dirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any remaining bit means executeBindings still has work to do.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids the binding does not use leave variableSet false, so the caller can tell the variable
    // was rejected. The casts throw if a value of the wrong type is passed for a known id.
    if (11 == variableId) {
      setListener((FeedbackFragment.FeedbackClickHandler) variable);
    }
    else if (75 == variableId) {
      setFeedbackState((FeedbackViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable FeedbackFragment.FeedbackClickHandler Click) {
    this.mListener = Click;
    synchronized(this) {
      // The 0x2 bit causes the my-feedback listener to be rebuilt around the new handler. The
      // option listeners read mListener at click time and need no rebind.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setFeedbackState(@Nullable FeedbackViewModel ViewModel) {
    this.mFeedbackState = ViewModel;
    synchronized(this) {
      // The 0x4 bit makes executeBindings read the new model's LiveData and re-register slot 0 on
      // it.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(75);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed object, and it is registered in executeBindings.
        return onChangeViewModelShowMyFeedbackBtn((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelShowMyFeedbackBtn(MutableLiveData<Boolean> ViewModelShowMyFeedbackBtn, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // A new LiveData value only sets bit 0x1, and returning true tells the base class a
          // rebind is needed.
          dirtyFlags |= 0x1L;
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
      // Copying and zeroing under the lock means a change arriving during this pass sets fresh
      // bits and triggers another pass rather than being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    FeedbackFragment.FeedbackClickHandler feedbackListener = this.mListener;
    FeedbackViewModel feedbackState = this.mFeedbackState;
    Boolean viewModelShowMyFeedbackBtnGetValue = null;
    MutableLiveData<Boolean> viewModelShowMyFeedbackBtn = null;
    int viewModelShowMyFeedbackBtnInt8Visible = 0;
    boolean viewModelShowMyFeedbackBtnGetValueJavaLangBooleanFalse = false;
    CallbackClickListener feedbackListenerOnListClickAndroidViewViewAndroidViewViewClickCallback0 = null;

    // 0xd combines 0x1, 0x4 and 0x8, so visibility is recomputed when the LiveData value changes,
    // the view model changes or everything is invalidated.
    if ((dirtyFlags & 0xdL) != 0) {



        if (feedbackState != null) {
            // read feedbackState.showMyFeedbackBtn
            viewModelShowMyFeedbackBtn = feedbackState.hasFeedbacks;
        }
        // Registration runs on every such pass, so swapping view models moves the observation to
        // the new model's LiveData. With a null model, null is passed.
        updateLiveDataRegistration(0, viewModelShowMyFeedbackBtn);


        if (viewModelShowMyFeedbackBtn != null) {
            // read feedbackState.showMyFeedbackBtn.getValue()
            viewModelShowMyFeedbackBtnGetValue = viewModelShowMyFeedbackBtn.getValue();
        }


        // read feedbackState.showMyFeedbackBtn.getValue() == false
        viewModelShowMyFeedbackBtnGetValueJavaLangBooleanFalse = ViewDataBinding.safeUnbox(viewModelShowMyFeedbackBtnGetValue) == false;
        if((dirtyFlags & 0xdL) != 0) {
            if(viewModelShowMyFeedbackBtnGetValueJavaLangBooleanFalse) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // read feedbackState.showMyFeedbackBtn.getValue() == false ? View.GONE : View.VISIBLE
        viewModelShowMyFeedbackBtnInt8Visible = ((viewModelShowMyFeedbackBtnGetValueJavaLangBooleanFalse) ? (View.GONE) : (View.VISIBLE));
    }
    // 0xa combines 0x2 and 0x8, so the listener is rebuilt when the handler changes or on a full
    // rebind.
    if ((dirtyFlags & 0xaL) != 0) {



        // With a null handler the local stays null, so the button's click listener is cleared
        // below. The single CallbackClickListener is created lazily and reused, and only its
        // callback is replaced.
        if (feedbackListener != null) {
            // reuse or create the list click listener bound to feedbackListener
            feedbackListenerOnListClickAndroidViewViewAndroidViewViewClickCallback0 = (((feedbackListeneronListClickAndroidViewViewAndroidViewViewClickCallback0 == null) ? (feedbackListeneronListClickAndroidViewViewAndroidViewViewClickCallback0 = new CallbackClickListener()) : feedbackListeneronListClickAndroidViewViewAndroidViewViewClickCallback0).withCallback(feedbackListener));
        }
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.myFeedbackButton.setOnClickListener(feedbackListenerOnListClickAndroidViewViewAndroidViewViewClickCallback0);
    }
    // The option and back listeners never change, so they are attached only on a full rebind.
    if ((dirtyFlags & 0x8L) != 0) {
      this.firmwareOption.setOnClickListener(firmwareClickListener);
      this.softwareOption.setOnClickListener(softwareClickListener);
      this.adviceOption.setOnClickListener(adviceClickListener);
      this.otherOption.setOnClickListener(otherClickListener);
      this.ivTitleLeft.setOnClickListener(backClickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // For example, a null model, a null LiveData or a null value unboxes to false and hides the
      // button with View.GONE, while a value of true shows it with View.VISIBLE.
      this.myFeedbackButton.setVisibility(viewModelShowMyFeedbackBtnInt8Visible);
    }
  }
  // Listener Stub Implementations
  public static class CallbackClickListener implements android.view.View.OnClickListener {
    public FeedbackFragment.FeedbackClickHandler callback;

    @Override
    public void onClick(View arg0) {
      // This listener is attached only when withCallback returned it, which happens only for a
      // non-null callback.
      callback.onListClick(arg0);
    }

    public CallbackClickListener withCallback(FeedbackFragment.FeedbackClickHandler callback) {
      this.callback = callback;
      // Returning null for a null callback lets the caller pass the result straight to
      // setOnClickListener and so clear the listener.
      return callback == null ? null : this;
    }
  }
}

/*
 * Binds a scrolling screen of account and settings rows: login state, a prime label, a cache-size
 * text and nine clickable views. Setters and three LiveData registrations set bits in mDirtyFlags;
 * executeBindings clears them under the lock and updates only the views whose inputs changed. Each
 * clickable view gets a BindingClickListener carrying a source id from 1 to 9, and onClick maps
 * that id to one method of the current listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.TextBindingAdapter;
import binding.ViewBindings;
import callback.BindingClickListener;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.stacam.R;

/**
 * Bit layout of mDirtyFlags: 0x1 the logged-in LiveData, 0x2 the cache-size LiveData, 0x4 the
 * prime LiveData, 0x8 device view model, 0x10 listener, 0x20 user view model, 0x40 everything;
 * 0x80 and 0x100 are set only on the local copy inside executeBindings.
 */
public class MeFragmentBinding extends FragmentMeBinding implements BindingClickListener.ClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids of views with no binding expression; each value is that view's slot in the bindings
    // array, 14 to 26.
    sViewsWithIds.put(R.id.cl_content, 14);
    sViewsWithIds.put(R.id.iv_avatar, 15);
    sViewsWithIds.put(R.id.iv_gender, 16);
    sViewsWithIds.put(R.id.tv_nickname, 17);
    sViewsWithIds.put(R.id.tv_prime_state_describe, 18);
    sViewsWithIds.put(R.id.group_login_user_prime_state, 19);
    sViewsWithIds.put(R.id.ll_banner_indicator, 20);
    sViewsWithIds.put(R.id.group_ad_banner, 21);
    sViewsWithIds.put(R.id.cl_get_develop_version, 22);
    sViewsWithIds.put(R.id.tv_portrait_shooting, 23);
    sViewsWithIds.put(R.id.cl_terms_update, 24);
    sViewsWithIds.put(R.id.tv_terms_update, 25);
    sViewsWithIds.put(R.id.group_login_state, 26);
  }
  // bit set of bindings still to refresh; 0x40 refreshes all of them
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final android.widget.ScrollView mboundView0;
  /**
   * Nine listeners built once in the constructor; the number in each name is the source id that
   * onClick switches on.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback3;
  @Nullable
  public final android.view.View.OnClickListener mCallback8;
  @Nullable
  public final android.view.View.OnClickListener mCallback2;
  @Nullable
  public final android.view.View.OnClickListener mCallback7;
  @Nullable
  public final android.view.View.OnClickListener mCallback4;
  @Nullable
  public final android.view.View.OnClickListener mCallback9;
  @Nullable
  public final android.view.View.OnClickListener mCallback5;
  @Nullable
  public final android.view.View.OnClickListener mCallback1;
  @Nullable
  public final android.view.View.OnClickListener mCallback6;

  public MeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 27 slots: 14 to 26 come through sViewsWithIds and the rest are located
    // through the layout's binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  public MeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of LiveData registration slots, matching local field ids 0 to 2 in
    // onFieldChange.
    super(bindingComponent, root, 3
        , (android.widget.CheckBox) bindings[8]
        , (android.widget.CheckBox) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[21]
        , (androidx.constraintlayout.widget.Group) bindings[26]
        , (androidx.constraintlayout.widget.Group) bindings[19]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
    this.checkGetDevelopVersion.setTag(null);
    this.checkTermsUpdate.setTag(null);
    this.userInfoLayout.setTag(null);
    this.primeLogo.setTag(null);
    // Slot 0 holds the root ScrollView, kept as a field here and untagged like the other bound
    // views.
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.aboutApp.setTag(null);
    this.accountExit.setTag(null);
    this.accountSecurity.setTag(null);
    this.cacheCount.setTag(null);
    this.clearCache.setTag(null);
    this.feedback.setTag(null);
    this.useHelp.setTag(null);
    this.wechat.setTag(null);
    this.bannerPager.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new BindingClickListener(this, 3);
    mCallback8 = new BindingClickListener(this, 8);
    mCallback2 = new BindingClickListener(this, 2);
    mCallback7 = new BindingClickListener(this, 7);
    mCallback4 = new BindingClickListener(this, 4);
    mCallback9 = new BindingClickListener(this, 9);
    mCallback5 = new BindingClickListener(this, 5);
    mCallback1 = new BindingClickListener(this, 1);
    mCallback6 = new BindingClickListener(this, 6);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is part of every mask in executeBindings, so a full pass re-reads all inputs and
        // reattaches the listeners.
        mDirtyFlags = 0x40L;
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
    if (56 == variableId) {
      setDeviceViewModel((prime.PrimeViewModel) variable);
    }
    else if (65 == variableId) {
      setLoggedIn((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
    }
    else if (12 == variableId) {
      setListener((com.dorratec.camplus.ui.camera.set.MeFragment.MeActionHandler) variable);
    }
    else if (61 == variableId) {
      setUserViewModel((app.storage.CacheViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDeviceViewModel(@Nullable prime.PrimeViewModel PrimeViewModel) {
    this.mDeviceViewModel = PrimeViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }
  @Override
  public void setLoggedIn(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> ShowFocus) {
    // Observes the new LiveData in slot 0; value changes return through onShowFocusChanged as bit
    // 0x1, which drives the focusable-in-touch-mode state of nine rows.
    updateLiveDataRegistration(0, ShowFocus);
    this.mLoggedIn = ShowFocus;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }
  @Override
  public void setListener(@Nullable com.dorratec.camplus.ui.camera.set.MeFragment.MeActionHandler ClickProxy) {
    this.mListener = ClickProxy;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setUserViewModel(@Nullable app.storage.CacheViewModel SetVM) {
    this.mUserViewModel = SetVM;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onShowFocusChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onSetVMAllCacheChanged((androidx.lifecycle.MediatorLiveData<androidx.core.util.Pair<java.lang.Long, java.lang.String>>) object, fieldId);
      case 2 :
        return onIsPrimeChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onShowFocusChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ShowFocus, int fieldId) {
    // LiveData updates arrive with field id 0, which marks the bit; any other id is ignored.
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
  public final boolean onSetVMAllCacheChanged(androidx.lifecycle.MediatorLiveData<androidx.core.util.Pair<java.lang.Long, java.lang.String>> SetVMAllCache, int fieldId) {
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
  public final boolean onIsPrimeChanged(androidx.lifecycle.LiveData<java.lang.Boolean> PrimeViewModelIsPrime, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes the pending bits and resets them in one step so changes posted during this pass
    // schedule another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    prime.PrimeViewModel primeViewModel = mDeviceViewModel;
    androidx.lifecycle.LiveData<java.lang.Boolean> showFocus = mLoggedIn;
    java.lang.String setVMAllCachePairSecond = null;
    app.storage.CacheViewModel setViewModel = mUserViewModel;
    androidx.core.util.Pair<java.lang.Long, java.lang.String> setVMAllCachePair = null;
    android.graphics.drawable.Drawable primeLogoAndroidxAppcompatContentResAppCompatResourcesGetDrawablePrimeLogoContextIconPrimePlusLabelPrimeLogoContextIconPrimePlusLabelGreyPrimeLogoContextIconBooleanGetValuePrimeViewModelIsPrime = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> primeViewModelIsPrime = null;
    androidx.lifecycle.MediatorLiveData<androidx.core.util.Pair<java.lang.Long, java.lang.String>> setVMAllCache = null;
    boolean showFocusGetValue = false;
    boolean primeViewModelIsPrimeGetValue = false;
    java.lang.Boolean showFocusGetValueJavaLangObjectNull = null;
    java.lang.Boolean primeViewModelIsPrimeGetValueJavaLangObjectNull = null;
    android.content.Context primeLogoContext = null;

    // Example: a model whose isPrimeLive() holds true selects the colored label; a null model,
    // null LiveData or null value unboxes to false and selects the grey one.
    if ((dirtyFlags & 0x4cL) != 0) {

        if (primeViewModel != null) {
            // read primeViewModel.isPrime
            primeViewModelIsPrime = primeViewModel.isPrimeLive();
        }
        // Re-pointed on each model change so slot 2 observes the current model's LiveData; null
        // stops observing.
        updateLiveDataRegistration(2, primeViewModelIsPrime);

        if (primeViewModelIsPrime != null) {
            // read primeViewModel.isPrime.getValue()
            primeViewModelIsPrimeGetValueJavaLangObjectNull = primeViewModelIsPrime.getValue();
        }

        primeViewModelIsPrimeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(primeViewModelIsPrimeGetValueJavaLangObjectNull);
        if((dirtyFlags & 0x4cL) != 0) {
            if(primeViewModelIsPrimeGetValue) {
                    // Records the branch in the local flag copy, 0x100 for true and 0x80 for
                    // false.
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if (primeViewModelIsPrimeGetValue) {
                primeLogoContext = this.primeLogo.getContext();
        }
        else {
                primeLogoContext = this.primeLogo.getContext();
        }

        if(primeViewModelIsPrimeGetValue) {
            // read androidx.appcompat.content.res.AppCompatResources.getDrawable(primeLogo.getContext(), R.drawable.icon_prime_plus_label)
            primeLogoAndroidxAppcompatContentResAppCompatResourcesGetDrawablePrimeLogoContextIconPrimePlusLabelPrimeLogoContextIconPrimePlusLabelGreyPrimeLogoContextIconBooleanGetValuePrimeViewModelIsPrime = androidx.appcompat.content.res.AppCompatResources.getDrawable(primeLogoContext, R.drawable.icon_prime_plus_label);
        }
        else {
            // read androidx.appcompat.content.res.AppCompatResources.getDrawable(primeLogo.getContext(), R.drawable.icon_prime_plus_label_grey)
            primeLogoAndroidxAppcompatContentResAppCompatResourcesGetDrawablePrimeLogoContextIconPrimePlusLabelPrimeLogoContextIconPrimePlusLabelGreyPrimeLogoContextIconBooleanGetValuePrimeViewModelIsPrime = androidx.appcompat.content.res.AppCompatResources.getDrawable(primeLogoContext, R.drawable.icon_prime_plus_label_grey);
        }
    }
    // Login state defaults to false when the LiveData or its value is null.
    if ((dirtyFlags & 0x41L) != 0) {

        if (showFocus != null) {
            // read showFocus.getValue()
            showFocusGetValueJavaLangObjectNull = showFocus.getValue();
        }

        showFocusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(showFocusGetValueJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        // totalSize is read as a field of the model; the second element of its Pair becomes the
        // cache text, null when the model, LiveData, value or element is null.
        if (setViewModel != null) {
            // read setViewModel.allCache
            setVMAllCache = setViewModel.totalSize;
        }
        // Keeps slot 1 on the current model's LiveData so each new cache size sets bit 0x2.
        updateLiveDataRegistration(1, setVMAllCache);

        if (setVMAllCache != null) {
            // read setViewModel.allCache.getValue()
            setVMAllCachePair = setVMAllCache.getValue();
        }

        if (setVMAllCachePair != null) {
            // read setViewModel.allCache.getValue().second
            setVMAllCachePairSecond = setVMAllCachePair.second;
        }
    }
    if ((dirtyFlags & 0x41L) != 0) {

        // These nine views become focusable in touch mode only when logged in; accountExit and
        // cacheCount are not touched here.
        this.checkGetDevelopVersion.setFocusableInTouchMode(showFocusGetValue);
        this.checkTermsUpdate.setFocusableInTouchMode(showFocusGetValue);
        this.userInfoLayout.setFocusableInTouchMode(showFocusGetValue);
        this.aboutApp.setFocusableInTouchMode(showFocusGetValue);
        this.accountSecurity.setFocusableInTouchMode(showFocusGetValue);
        this.clearCache.setFocusableInTouchMode(showFocusGetValue);
        this.feedback.setFocusableInTouchMode(showFocusGetValue);
        this.useHelp.setFocusableInTouchMode(showFocusGetValue);
        this.wechat.setFocusableInTouchMode(showFocusGetValue);
    }
    if ((dirtyFlags & 0x40L) != 0) {

        // Source id to view: 1 userInfoLayout, 2 accountSecurity, 3 clearCache, 4 cacheCount, 5
        // useHelp, 6 feedback, 7 wechat, 8 aboutApp, 9 accountExit.
        this.userInfoLayout.setOnClickListener(mCallback1);
        this.aboutApp.setOnClickListener(mCallback8);
        this.accountExit.setOnClickListener(mCallback9);
        this.accountSecurity.setOnClickListener(mCallback2);
        this.cacheCount.setOnClickListener(mCallback4);
        this.clearCache.setOnClickListener(mCallback3);
        this.feedback.setOnClickListener(mCallback6);
        this.useHelp.setOnClickListener(mCallback5);
        this.wechat.setOnClickListener(mCallback7);
        // The lower-cased literal is zh_cn and equals is case-sensitive, so the row shows only for
        // that exact locale name; it runs only on a full pass, so the result holds until the next
        // invalidateAll.
        ViewBindings.setVisibleOrGone(this.wechat, "zh_CN".toLowerCase().equals(LocaleUtil.getLocaleName()));
        // clipToOutline exists from API 21; on older devices the banner is not clipped.
        if(getBuildSdkInt() >= 21) {

            this.bannerPager.setClipToOutline(true);
        }
    }
    if ((dirtyFlags & 0x4cL) != 0) {

        // Receives the colored or grey label chosen above.
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.primeLogo, primeLogoAndroidxAppcompatContentResAppCompatResourcesGetDrawablePrimeLogoContextIconPrimePlusLabelPrimeLogoContextIconPrimePlusLabelGreyPrimeLogoContextIconBooleanGetValuePrimeViewModelIsPrime);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        // Cache text, null when any link of the chain was null.
        TextBindingAdapter.setText(this.cacheCount, setVMAllCachePairSecond, null, null);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
        case 1:
        {
            // localize variables for thread safety
            // clickProxy
            com.dorratec.camplus.ui.camera.set.MeFragment.MeActionHandler clickProxy = mListener;
            // clickProxy != null
            boolean clickProxyJavaLangObjectNull = false;

            clickProxyJavaLangObjectNull = (clickProxy) != (null);
            if (clickProxyJavaLangObjectNull) {

                clickProxy.openProfile();
            }
        }
        break;
        case 2:
        {
            // localize variables for thread safety
            // clickProxy
            com.dorratec.camplus.ui.camera.set.MeFragment.MeActionHandler clickProxy = mListener;
            // clickProxy != null
            boolean clickProxyJavaLangObjectNull = false;

            clickProxyJavaLangObjectNull = (clickProxy) != (null);
            if (clickProxyJavaLangObjectNull) {

                clickProxy.openAccountManager();
            }
        }
        break;
        case 3:
        {
            // localize variables for thread safety
            // clickProxy
            com.dorratec.camplus.ui.camera.set.MeFragment.MeActionHandler clickProxy = mListener;
            // clickProxy != null
            boolean clickProxyJavaLangObjectNull = false;

            clickProxyJavaLangObjectNull = (clickProxy) != (null);
            if (clickProxyJavaLangObjectNull) {

                clickProxy.onCacheClicked();
            }
        }
        break;
        case 4:
        {
            // localize variables for thread safety
            // clickProxy
            com.dorratec.camplus.ui.camera.set.MeFragment.MeActionHandler clickProxy = mListener;
            // clickProxy != null
            boolean clickProxyJavaLangObjectNull = false;

            clickProxyJavaLangObjectNull = (clickProxy) != (null);
            if (clickProxyJavaLangObjectNull) {

                clickProxy.onCacheClicked();
            }
        }
        break;
        case 5:
        {
            // localize variables for thread safety
            // clickProxy
            com.dorratec.camplus.ui.camera.set.MeFragment.MeActionHandler clickProxy = mListener;
            // clickProxy != null
            boolean clickProxyJavaLangObjectNull = false;

            clickProxyJavaLangObjectNull = (clickProxy) != (null);
            if (clickProxyJavaLangObjectNull) {

                clickProxy.openHelp();
            }
        }
        break;
        case 6:
        {
            // localize variables for thread safety
            // clickProxy
            com.dorratec.camplus.ui.camera.set.MeFragment.MeActionHandler clickProxy = mListener;
            // clickProxy != null
            boolean clickProxyJavaLangObjectNull = false;

            clickProxyJavaLangObjectNull = (clickProxy) != (null);
            if (clickProxyJavaLangObjectNull) {

                clickProxy.openFeedback();
            }
        }
        break;
        case 7:
        {
            // localize variables for thread safety
            // clickProxy
            com.dorratec.camplus.ui.camera.set.MeFragment.MeActionHandler clickProxy = mListener;
            // clickProxy != null
            boolean clickProxyJavaLangObjectNull = false;

            clickProxyJavaLangObjectNull = (clickProxy) != (null);
            if (clickProxyJavaLangObjectNull) {

                clickProxy.copyWechatId();
            }
        }
        break;
        case 8:
        {
            // localize variables for thread safety
            // clickProxy
            com.dorratec.camplus.ui.camera.set.MeFragment.MeActionHandler clickProxy = mListener;
            // clickProxy != null
            boolean clickProxyJavaLangObjectNull = false;

            clickProxyJavaLangObjectNull = (clickProxy) != (null);
            if (clickProxyJavaLangObjectNull) {

                // Source id 8 belongs to aboutApp, whose click calls openSetup.
                clickProxy.openSetup();
            }
        }
        break;
        case 9:
        {
            // localize variables for thread safety
            // clickProxy
            com.dorratec.camplus.ui.camera.set.MeFragment.MeActionHandler clickProxy = mListener;
            // clickProxy != null
            boolean clickProxyJavaLangObjectNull = false;

            clickProxyJavaLangObjectNull = (clickProxy) != (null);
            if (clickProxyJavaLangObjectNull) {

                // Source id 9 belongs to accountExit; the logout dialog opens only through the
                // listener.
                clickProxy.showLogoutDialog();
            }
        }
        break;
    }
  }
}

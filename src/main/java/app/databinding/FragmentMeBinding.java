/*
 * Exposes typed references to the views of the fragment_me layout plus four bindable values: an
 * action handler from MeFragment, a PrimeViewModel, a CacheViewModel and a LiveData login flag.
 * The views are check boxes, constraint layouts, Group widgets, image views, a banner indicator,
 * text views and a ViewPager2 banner, and the constructor stores them in the order its arguments
 * arrive. Instances come from the bindView and inflateView factories, which end in
 * ViewDataBinding's bind or inflateInternal, using the default component when none is given. The
 * bindable values change only through abstract setters implemented by a concrete subclass, and
 * each getter returns its stored field as is.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.storage.CacheViewModel;
import com.dorratec.camplus.ui.camera.set.MeFragment;
import com.dorratec.stacam.R;
import prime.PrimeViewModel;

public abstract class FragmentMeBinding extends ViewDataBinding {
  /**
   * Receives the layout's action calls. It is null until setListener is called.
   */
  @Bindable
  public MeFragment.MeActionHandler mListener;

  /**
   * Named mDeviceViewModel but typed PrimeViewModel; the setter and getter use the same
   * deviceViewModel name.
   */
  @Bindable
  public PrimeViewModel mDeviceViewModel;

  @Bindable
  public CacheViewModel mUserViewModel;

  /**
   * Login state held as LiveData, so a lifecycle owner must be set on the binding for its changes
   * to reach the views.
   */
  @Bindable
  public LiveData<Boolean> mLoggedIn;

  @NonNull
  public final CheckBox checkGetDevelopVersion;

  @NonNull
  public final CheckBox checkTermsUpdate;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout getDevelopVersionLayout;

  @NonNull
  public final ConstraintLayout termsUpdateLayout;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  /**
   * Each Group sets the visibility of all the views it references at once, so one value can show
   * or hide the ad banner, login state or prime state section.
   */
  @NonNull
  public final Group adBannerGroup;

  @NonNull
  public final Group loginStateGroup;

  @NonNull
  public final Group loginUserPrimeStateGroup;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final ImageView primeLogo;

  @NonNull
  public final LinearLayout bannerIndicator;

  @NonNull
  public final TextView aboutApp;

  @NonNull
  public final TextView accountExit;

  @NonNull
  public final TextView accountSecurity;

  @NonNull
  public final TextView cacheCount;

  @NonNull
  public final TextView clearCache;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView portraitShooting;

  @NonNull
  public final TextView primeStateDescribe;

  @NonNull
  public final TextView termsUpdate;

  @NonNull
  public final TextView useHelp;

  @NonNull
  public final TextView wechat;

  @NonNull
  public final ViewPager2 bannerPager;

  /**
   * Arguments arrive under their layout id names (cb, cl, group, iv, ll, tv and vp prefixes) and
   * are stored under shorter field names. Swapping two arguments of the same type would still
   * compile but would bind the wrong view.
   */
  public FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbGetDevelopVersion, CheckBox cbTermsUpdate, ConstraintLayout clContent,
      ConstraintLayout clGetDevelopVersion, ConstraintLayout clTermsUpdate,
      ConstraintLayout clUserInfo, Group groupAdBanner, Group groupLoginState,
      Group groupLoginUserPrimeState, ImageView ivAvatar, ImageView ivGender, ImageView ivPrimeLogo,
      LinearLayout llBannerIndicator, TextView tvAboutApp, TextView tvAccountExit,
      TextView tvAccountSecurity, TextView tvCacheCount, TextView tvClearCache, TextView tvFeedback,
      TextView tvNickname, TextView tvPortraitShooting, TextView tvPrimeStateDescribe,
      TextView tvTermsUpdate, TextView tvUseHelp, TextView tvWechat, ViewPager2 vpBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkGetDevelopVersion = cbGetDevelopVersion;
    this.checkTermsUpdate = cbTermsUpdate;
    this.content = clContent;
    this.getDevelopVersionLayout = clGetDevelopVersion;
    this.termsUpdateLayout = clTermsUpdate;
    this.userInfoLayout = clUserInfo;
    this.adBannerGroup = groupAdBanner;
    this.loginStateGroup = groupLoginState;
    this.loginUserPrimeStateGroup = groupLoginUserPrimeState;
    this.avatar = ivAvatar;
    this.gender = ivGender;
    this.primeLogo = ivPrimeLogo;
    this.bannerIndicator = llBannerIndicator;
    this.aboutApp = tvAboutApp;
    this.accountExit = tvAccountExit;
    this.accountSecurity = tvAccountSecurity;
    this.cacheCount = tvCacheCount;
    this.clearCache = tvClearCache;
    this.feedback = tvFeedback;
    this.nickname = tvNickname;
    this.portraitShooting = tvPortraitShooting;
    this.primeStateDescribe = tvPrimeStateDescribe;
    this.termsUpdate = tvTermsUpdate;
    this.useHelp = tvUseHelp;
    this.wechat = tvWechat;
    this.bannerPager = vpBanner;
  }

  @Deprecated
  public static FragmentMeBinding bindView(@NonNull View root, @Nullable Object component) {
    // Attaches to an existing root inflated from fragment_me rather than inflating a new one.
    return FragmentMeBinding.<FragmentMeBinding>bind(component, root, R.layout.fragment_me);
  }

  public static FragmentMeBinding bindView(@NonNull View root) {
    return bindView(root, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflateView(@NonNull LayoutInflater inflater, Object component) {
    // Inflates with a null parent and attachToParent false, so no parent layout parameters apply
    // and the caller must attach the root.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentMeBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes DataBindingUtil's default component to the deprecated four-argument overload, so both
    // inflate paths end in inflateInternal.
    return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract, so the concrete binding controls how a new handler reaches the views; getListener
   * only reads mListener.
   */
  public abstract void setListener(@Nullable MeFragment.MeActionHandler listener);

  @Nullable
  public MeFragment.MeActionHandler getListener() {
    return mListener;
  }

  public abstract void setDeviceViewModel(@Nullable PrimeViewModel deviceViewModel);

  @Nullable
  public PrimeViewModel getDeviceViewModel() {
    return mDeviceViewModel;
  }

  public abstract void setUserViewModel(@Nullable CacheViewModel userViewModel);

  @Nullable
  public CacheViewModel getUserViewModel() {
    return mUserViewModel;
  }

  /**
   * The concrete binding decides how this LiveData is observed; getLoggedIn returns whatever was
   * last stored in mLoggedIn, or null.
   */
  public abstract void setLoggedIn(@Nullable LiveData<Boolean> loggedIn);

  @Nullable
  public LiveData<Boolean> getLoggedIn() {
    return mLoggedIn;
  }
}

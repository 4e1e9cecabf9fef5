/*
 * Declares the binding for the fragment_profile layout. It exposes sixteen non-null views and one
 * bindable ProfileFragment.ClickHandler named profile, whose setter a concrete subclass provides.
 * The constructor only stores the views it is handed, and the static inflate and bind overloads
 * create or wrap a layout instance through ViewDataBinding, using the default component when none
 * is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.profile.ProfileFragment;
import com.dorratec.stacam.R;

public abstract class ProfileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etIntroduction;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivChangeAvatar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryTitle;

  /**
   * Declared between tvCountryTitle and tvIntroductionTitle, but it is the last constructor
   * parameter.
   */
  @NonNull
  public final TextView tvIntroductionHint;

  @NonNull
  public final TextView tvIntroductionTitle;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameTitle;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSexTitle;

  /**
   * Null until set; getProfile returns it unchanged.
   */
  @Bindable
  public ProfileFragment.ClickHandler profile;

  /**
   * The arguments follow the field order except tvIntroductionHint, which comes last. Eleven of
   * the sixteen are TextViews, so a subclass that passes them in another order would still compile
   * but store views under the wrong fields.
   */
  public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, EditText etIntroduction, EditText etNickname, ImageView ivAvatar,
      ImageView ivBack, TextView ivChangeAvatar, TextView tvConfirm, TextView tvCountry,
      TextView tvCountryTitle, TextView tvIntroductionTitle, TextView tvLimit, TextView tvNickname,
      TextView tvNicknameTitle, TextView tvSex, TextView tvSexTitle, TextView tvIntroductionHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.etIntroduction = etIntroduction;
    this.etNickname = etNickname;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivChangeAvatar = ivChangeAvatar;
    this.tvConfirm = tvConfirm;
    this.tvCountry = tvCountry;
    this.tvCountryTitle = tvCountryTitle;
    this.tvIntroductionTitle = tvIntroductionTitle;
    this.tvLimit = tvLimit;
    this.tvNickname = tvNickname;
    this.tvNicknameTitle = tvNicknameTitle;
    this.tvSex = tvSex;
    this.tvSexTitle = tvSexTitle;
    this.tvIntroductionHint = tvIntroductionHint;
  }

  public abstract void setProfile(@Nullable ProfileFragment.ClickHandler profile);

  @Nullable
  public ProfileFragment.ClickHandler getProfile() {
    return profile;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the returned root is not attached to any parent.
    return ViewDataBinding.<ProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static ProfileBinding bind(@NonNull View view) {
    // Wraps an existing fragment_profile view through bind(View, Object) and the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}

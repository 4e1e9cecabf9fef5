/*
 * Exposes the activity_splash layout, whose only bound view is a fragment container. Static
 * inflate and bind factories create or attach the binding through ViewDataBinding, and the
 * overloads without a component fill in the default one from DataBindingUtil. No variables are
 * declared, so fragmentContainer is the only part of the layout that callers reach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dorratec.stacam.R;

public abstract class SplashBinding2 extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Only one view is stored; the local field count goes straight to ViewDataBinding.
   */
  public SplashBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static SplashBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Ends in a detached inflate with a null parent, so the caller attaches the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SplashBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // When attachToParent is true, the root is added to parent.
    return ViewDataBinding.<SplashBinding2>inflateInternal(inflater, R.layout.activity_splash, parent, attachToParent, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static SplashBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<SplashBinding2>inflateInternal(inflater, R.layout.activity_splash, null, false, _bindingComponent);
  }

  public static SplashBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashBinding2 bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast relies on the view having been inflated from activity_splash.
    return (SplashBinding2)bind(_bindingComponent, view, R.layout.activity_splash);
  }
}

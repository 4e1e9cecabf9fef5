/*
 * Provides a binding for the dialog_account_navigation layout with no view fields or variables of
 * its own, only the factory methods that bind an inflated view or inflate the layout and return
 * this type. The overloads without a component pass DataBindingUtil's default component and lead
 * into the deprecated variants, which call the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public abstract class DialogAccountNavigationBinding extends ViewDataBinding {
  public DialogAccountNavigationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Passes the arguments through unchanged; this type adds no state of its own to initialise.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DialogAccountNavigationBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogAccountNavigationBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for this layout is of another
    // type.
    return (DialogAccountNavigationBinding)bind(component, view, R.layout.dialog_account_navigation);
  }

  @NonNull
  public static DialogAccountNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAccountNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogAccountNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments go unchanged to inflateInternal, which decides whether
    // the new views join that parent.
    return (DialogAccountNavigationBinding)inflateInternal(inflater, R.layout.dialog_account_navigation, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogAccountNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a view hierarchy.
    return (DialogAccountNavigationBinding)inflateInternal(inflater, R.layout.dialog_account_navigation, null, false, component);
  }
}

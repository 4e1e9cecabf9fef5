/*
 * Declares a binding for the camera_oratation_rule_min_item layout that adds no views or variables
 * of its own beyond what ViewDataBinding provides. Each inflate and bind overload funnels into
 * inflateInternal or bind with that layout id, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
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

public abstract class CameraOrientationRuleItemBinding extends ViewDataBinding {
  public CameraOrientationRuleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CameraOrientationRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads share one name; this three-argument form calls the four-argument one below,
    // not itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraOrientationRuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument overload with an Object component, the only two-argument
    // inflate declared here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraOrientationRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraOrientationRuleItemBinding>inflateInternal(inflater, R.layout.camera_oratation_rule_min_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CameraOrientationRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CameraOrientationRuleItemBinding>inflateInternal(inflater, R.layout.camera_oratation_rule_min_item, null, false, component);
  }

  public static CameraOrientationRuleItemBinding bind(@NonNull View view) {
    // Calls bind(View, Object) below, which calls ViewDataBinding's three-argument bind and casts
    // the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraOrientationRuleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CameraOrientationRuleItemBinding)bind(component, view, R.layout.camera_oratation_rule_min_item);
  }
}

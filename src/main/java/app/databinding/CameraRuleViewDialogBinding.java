/*
 * Holds the view reference for the camera_rule_view_dialog layout, which exposes only its RuleView
 * and declares no variables. The overloads with no component argument fall back to
 * DataBindingUtil's default component. Every inflate and bind path resolves the same layout
 * resource, so the object returned is of this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.widget.RuleView;
import com.dorratec.stacam.R;

public abstract class CameraRuleViewDialogBinding extends ViewDataBinding {
  @NonNull
  public final RuleView ruleView;

  public CameraRuleViewDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RuleView ruleView) {
    // _localFieldCount is the number of observable fields that the concrete binding registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.ruleView = ruleView;
  }

  @NonNull
  public static CameraRuleViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraRuleViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false the tree is inflated detached, so the caller has
    // to add the root view itself.
    return ViewDataBinding.<CameraRuleViewDialogBinding>inflateInternal(inflater, R.layout.camera_rule_view_dialog, null, false, bindingComponent);
  }

  @NonNull
  public static CameraRuleViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraRuleViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<CameraRuleViewDialogBinding>inflateInternal(inflater, R.layout.camera_rule_view_dialog, root, attachToRoot, bindingComponent);
  }

  public static CameraRuleViewDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraRuleViewDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from camera_rule_view_dialog.
    return (CameraRuleViewDialogBinding)bind(bindingComponent, view, R.layout.camera_rule_view_dialog);
  }
}

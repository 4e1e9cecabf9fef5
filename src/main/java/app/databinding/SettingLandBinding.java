/*
 * Holds the views of the fragment_setting_land layout: root, close button, a navigation host view,
 * a radio group with four radio buttons, and a line view. It declares no bindable variables. It
 * only offers view references plus inflate and bind overloads. Each overload resolves to that one
 * layout resource, with the default binding component unless another is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public abstract class SettingLandBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView closeButton;
    /**
     * Typed only as View, so callers that need the container's real type have to cast it
     * themselves.
     */
    @NonNull
    public final View navHostFragment;
    @NonNull
    public final RadioButton cameraDataRadio;
    @NonNull
    public final RadioButton cameraSettingRadio;
    @NonNull
    public final RadioButton deviceSettingRadio;
    @NonNull
    public final RadioButton userCenterRadio;
    @NonNull
    public final RadioGroup navigationGroup;
    @NonNull
    public final View lineView;

    /**
     * Each view goes into a final field. The subclass passes them in the order of this signature,
     * so reordering the parameters means changing that caller as well.
     */
    public SettingLandBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout,
            ImageView closeButton, View navHostFragment, RadioButton cameraDataRadio, RadioButton cameraSettingRadio,
            RadioButton deviceSettingRadio, RadioButton userCenterRadio, RadioGroup navigationGroup,
            View lineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.navHostFragment = navHostFragment;
        this.cameraDataRadio = cameraDataRadio;
        this.cameraSettingRadio = cameraSettingRadio;
        this.deviceSettingRadio = deviceSettingRadio;
        this.userCenterRadio = userCenterRadio;
        this.navigationGroup = navigationGroup;
        this.lineView = lineView;
    }

    @NonNull
    public static SettingLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Routes through the deprecated four-argument form with the default component, where the
        // layout resource is named.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (SettingLandBinding) ViewDataBinding.<SettingLandBinding>inflateInternal(inflater, R.layout.fragment_setting_land, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SettingLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SettingLandBinding) ViewDataBinding.<SettingLandBinding>inflateInternal(inflater, R.layout.fragment_setting_land, null, false, component);
    }

    public static SettingLandBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from fragment_setting_land instead of inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingLandBinding bind(@NonNull View view, @Nullable Object component) {
        return (SettingLandBinding)bind(component, view, R.layout.fragment_setting_land);
    }
}

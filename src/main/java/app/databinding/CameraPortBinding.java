/*
 * Abstract binding for the fragment_camera_port layout: it holds one final reference to each of
 * the layout's buttons, images, guidelines, placeholders and plain views, and offers static
 * factories that inflate or bind that layout. The constructor receives views already found and
 * stores them once. Each inflate variant reaches inflateInternal with the fragment_camera_port id,
 * and the overloads without a component use DataBindingUtil's default component. A subclass
 * supplies executeBindings and the other abstract ViewDataBinding methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.Placeholder;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dorratec.stacam.R;

public abstract class CameraPortBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton albumButton;
    @NonNull
    public final LottieAnimationView actionAnimation;
    @NonNull
    public final ImageButton auxiliaryLineButton;
    @NonNull
    public final ImageButton beautifyButton;
    @NonNull
    public final ImageButton bluetoothButton;
    /**
     * histogramView, ossLayout and paramsLayout are typed only as View, so code needing a specific
     * widget type must cast them.
     */
    @NonNull
    public final View histogramView;
    @NonNull
    public final View ossLayout;
    @NonNull
    public final View paramsLayout;
    @NonNull
    public final TextView capturingTimeText;
    @NonNull
    public final ConstraintLayout touchLayout;
    @NonNull
    public final ImageButton cleanButton;
    @NonNull
    public final ImageButton frameEffectButton;
    /**
     * Guidelines and placeholders are ConstraintLayout helpers that position other views and draw
     * nothing themselves.
     */
    @NonNull
    public final Guideline bottomCenterGuideline;
    @NonNull
    public final Guideline leftCenterGuideline;
    @NonNull
    public final Guideline rightCenterGuideline;
    @NonNull
    public final Guideline secondTopCenterGuideline;
    @NonNull
    public final Guideline topCenterGuideline;
    @NonNull
    public final Placeholder hintLayoutPlaceholder;
    @NonNull
    public final ImageButton lensButton;
    @NonNull
    public final ImageButton lutButton;
    @NonNull
    public final ImageView phonePowerImage;
    @NonNull
    public final ImageButton setButton;
    @NonNull
    public final ImageView stbModeImage;
    @NonNull
    public final ImageView stbPowerImage;
    @NonNull
    public final ImageView storeImage;
    @NonNull
    public final Placeholder trackingGuidePlaceholder;

    /**
     * Parameter names differ from the field names, for example ablum is stored in albumButton and
     * clTouch in touchLayout; a subclass must pass the views in exactly this parameter order.
     */
    public CameraPortBinding(Object _bindingComponent, View _root,
                             int _localFieldCount, ImageButton ablum,
                             LottieAnimationView action, ImageButton auxiliaryLine,
                             ImageButton beautify, ImageButton bluetooth,
                             View camRgHistogram, View cameraOssLayout, View cameraParamsLayout,
                             TextView capturingTime, ConstraintLayout clTouch,
                             ImageButton clean, ImageButton frameEffect,
                             Guideline glBottomCenter, Guideline glLeftCenter,
                             Guideline glRightCenter, Guideline glSecondTopCenter,
                             Guideline glTopCenter, Placeholder hintLayoutPlaceHolder,
                             ImageButton lens, ImageButton lut,
                             ImageView phonePower, ImageButton set,
                             ImageView stbMode, ImageView stbPower,
                             ImageView store, Placeholder trackingGuideHolder) {
        // _localFieldCount sets how many observable registration slots the subclass may use.
        super(_bindingComponent, _root, _localFieldCount);
        this.albumButton = ablum;
        this.actionAnimation = action;
        this.auxiliaryLineButton = auxiliaryLine;
        this.beautifyButton = beautify;
        this.bluetoothButton = bluetooth;
        this.histogramView = camRgHistogram;
        this.ossLayout = cameraOssLayout;
        this.paramsLayout = cameraParamsLayout;
        this.capturingTimeText = capturingTime;
        this.touchLayout = clTouch;
        this.cleanButton = clean;
        this.frameEffectButton = frameEffect;
        this.bottomCenterGuideline = glBottomCenter;
        this.leftCenterGuideline = glLeftCenter;
        this.rightCenterGuideline = glRightCenter;
        this.secondTopCenterGuideline = glSecondTopCenter;
        this.topCenterGuideline = glTopCenter;
        this.hintLayoutPlaceholder = hintLayoutPlaceHolder;
        this.lensButton = lens;
        this.lutButton = lut;
        this.phonePowerImage = phonePower;
        this.setButton = set;
        this.stbModeImage = stbMode;
        this.stbPowerImage = stbPower;
        this.storeImage = store;
        this.trackingGuidePlaceholder = trackingGuideHolder;
    }

    @NonNull
    public static CameraPortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CameraPortBinding inflateWithRoot(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // Uses the default component; with attachToRoot true the inflated view is added to root.
        return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CameraPortBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable Object component) {
        // The deprecated overloads take an explicit component; the generic inflateInternal call
        // returns the binding already typed as CameraPortBinding.
        return ViewDataBinding.<CameraPortBinding>inflateInternal(inflater, R.layout.fragment_camera_port, null, false, component);
    }

    @Deprecated
    @NonNull
    public static CameraPortBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root,
                                                                boolean attachToRoot,
                                                                @Nullable Object component) {
        return ViewDataBinding.<CameraPortBinding>inflateInternal(inflater, R.layout.fragment_camera_port, root, attachToRoot, component);
    }

    /**
     * Binds an already inflated view of this layout using the default component.
     */
    public static CameraPortBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CameraPortBinding bind(@NonNull View view,
                                         @Nullable Object component) {
        // Hands the view and the fragment_camera_port id to ViewDataBinding.bind and casts the
        // result, so the view must come from that layout.
        return (CameraPortBinding) ViewDataBinding.bind(component, view, R.layout.fragment_camera_port);
    }
}

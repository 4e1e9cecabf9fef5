/*
 * Wraps the splash screen layout, which holds ad image and video views, a mask image, a guide
 * pager with its indicator and two skip labels, and carries a click handler and a splash view
 * model as bindable variables. The inflate overloads create the tree from the splash layout
 * resource, while bind reuses an existing tree; both defer to the data binding base class. The
 * setters are abstract, so a concrete subclass implements them, and the getters return the stored
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.splash.SplashViewModel;
import com.dorratec.camplus.ui.splash.SplashFragment;
import com.dorratec.stacam.R;

public abstract class SplashBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView adImage;
    @NonNull
    public final ImageView maskImage;
    @NonNull
    public final LinearLayout guideIndicator;
    @NonNull
    public final TextView adSkipText;
    @NonNull
    public final TextView guideSkipText;
    @NonNull
    public final VideoView adVideo;
    @NonNull
    public final ViewPager guidePager;
    @Bindable
    public SplashFragment.SplashClickHandler mClickProxy;
    @Bindable
    public SplashViewModel mViewModel;

    /**
     * The parameter names differ from the field names; each field is assigned from the parameter
     * in the same position, for example ivAd becomes adImage and vpGuidePage becomes guidePager.
     */
    public SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline guidelineSeparator, ImageView ivAd, ImageView ivMask,
        LinearLayout rlGuideIndicator, TextView tvAdSkip, TextView tvGuideSkip, VideoView videoAd,
        ViewPager vpGuidePage) {
        // Passes the component, root and observable field count to the base class before the view
        // references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guidelineSeparator;
        this.adImage = ivAd;
        this.maskImage = ivMask;
        this.guideIndicator = rlGuideIndicator;
        this.adSkipText = tvAdSkip;
        this.guideSkipText = tvGuideSkip;
        this.adVideo = videoAd;
        this.guidePager = vpGuidePage;
    }

    public abstract void setClickProxy(@Nullable SplashFragment.SplashClickHandler clickProxy);

    /**
     * Returns the stored handler, which is null until one is set.
     */
    @Nullable
    public SplashFragment.SplashClickHandler getClickProxy() {
        return mClickProxy;
    }

    public abstract void setViewModel(@Nullable SplashViewModel viewModel);

    /**
     * Returns the stored view model, which is null until one is set.
     */
    @Nullable
    public SplashViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with the default component. The new tree is added to root only when attachToRoot
     * is true.
     */
    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Always inflates fragment_splash, the layout these view fields come from.
        return ViewDataBinding.<SplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so root-level layout parameters are not
     * applied here.
     */
    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SplashBinding>inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
    }

    /**
     * Uses the default component to bind a view that was already inflated from fragment_splash.
     */
    public static SplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SplashBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when the view was inflated from fragment_splash.
        return (SplashBinding)bind(component, view, R.layout.fragment_splash);
    }
}

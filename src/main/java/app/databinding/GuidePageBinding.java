/*
 * Binds one view_guide_page layout: a separator guideline, a picture, two text views and one
 * bindable GuideData item. The inflate and bind overloads all end in ViewDataBinding calls with
 * that layout resource, passing the default binding component unless one is given. getGuidePage
 * only reads mGuidePage, so it returns null until the subclass's setGuidePage writes that field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.guide2.GuidePagerAdapter;

import com.dorratec.stacam.R;

public abstract class GuidePageBinding extends ViewDataBinding {

    @Bindable
    public GuidePagerAdapter.GuideData mGuidePage;
    @NonNull
    public final Guideline separatorGuideline;
    @NonNull
    public final ImageView pictureImage;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView titleText;

    /**
     * Stores the views found by the subclass in final fields, so they cannot be swapped after
     * construction.
     */
    public GuidePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline separatorGuideline, ImageView pictureImage, TextView messageText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separatorGuideline = separatorGuideline;
        this.pictureImage = pictureImage;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public abstract void setGuidePage(@Nullable GuidePagerAdapter.GuideData guidePage);

    @Nullable
    public GuidePagerAdapter.GuideData getGuidePage() {
        return mGuidePage;
    }

    @NonNull
    public static GuidePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuidePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GuidePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (GuidePageBinding) ViewDataBinding.<GuidePageBinding>inflateInternal(inflater, R.layout.view_guide_page, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static GuidePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root with attachToRoot false, so the page view is inflated without parent
        // layout parameters and left detached for the caller to add.
        return (GuidePageBinding) ViewDataBinding.<GuidePageBinding>inflateInternal(inflater, R.layout.view_guide_page, null, false, component);
    }

    public static GuidePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuidePageBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the generic result; the view has to come from view_guide_page for the binding to
        // match.
        return (GuidePageBinding)bind(component, view, R.layout.view_guide_page);
    }
}

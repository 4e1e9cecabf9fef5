/*
 * Holds the six views of the me_feedback_edit_add_frag layout and one bindable action handler. The
 * views are an editable description, a title bar frame with a back icon and title text, an image
 * list and a commit text. Static bind and inflate overloads fall back to the default binding
 * component and resolve the layout by its resource ID. setHandler is abstract, so a concrete
 * subclass stores the handler and decides how it reaches the views; getHandler returns the last
 * stored value.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.setup.feedback.FeedbackEditAddFragment;
import com.dorratec.camplus.ui.setup.feedback.view.AddImageRecyclerView;
import com.dorratec.camplus.ui.setup.feedback.view.ScrollEditText;
import com.dorratec.stacam.R;

public abstract class FeedbackEditAddFragBinding extends ViewDataBinding {
    @NonNull
    public final ScrollEditText descriptionEdit;
    @NonNull
    public final FrameLayout titleBar;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final AddImageRecyclerView imagesView;
    @NonNull
    public final TextView commitText;
    @NonNull
    public final TextView titleText;
    /**
     * Starts null and is only assigned through the subclass's setHandler.
     */
    @Bindable
    public FeedbackEditAddFragment.EditActionHandler mHandler;

    public FeedbackEditAddFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ScrollEditText etDes, FrameLayout flTitleBar, ImageView ivTitleBarLeft,
            AddImageRecyclerView rvImages, TextView tvCommit, TextView tvTitleBarCenter) {
        // Parameter names differ from field names (etDes becomes descriptionEdit, ivTitleBarLeft
        // becomes backIcon, tvTitleBarCenter becomes titleText). The argument order must match the
        // order in which callers pass the views.
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionEdit = etDes;
        this.titleBar = flTitleBar;
        this.backIcon = ivTitleBarLeft;
        this.imagesView = rvImages;
        this.commitText = tvCommit;
        this.titleText = tvTitleBarCenter;
    }

    public static FeedbackEditAddFragBinding bind(@NonNull View view) {
        // getDefaultComponent may yield null when no default component is registered; the
        // two-argument overload accepts that.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedbackEditAddFragBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of an inflated me_feedback_edit_add_frag layout; the base
        // lookup's result is cast to this type.
        return (FeedbackEditAddFragBinding) bind(component, view, R.layout.me_feedback_edit_add_frag);
    }

    @NonNull
    public static FeedbackEditAddFragBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates with no parent and attaches
        // nothing.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackEditAddFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, root only supplies layout parameters when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedbackEditAddFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FeedbackEditAddFragBinding) ViewDataBinding.<FeedbackEditAddFragBinding>inflateInternal(inflater, R.layout.me_feedback_edit_add_frag, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FeedbackEditAddFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FeedbackEditAddFragBinding) ViewDataBinding.<FeedbackEditAddFragBinding>inflateInternal(inflater, R.layout.me_feedback_edit_add_frag, null, false, component);
    }

    public abstract void setHandler(@Nullable FeedbackEditAddFragment.EditActionHandler handler);

    @Nullable
    public FeedbackEditAddFragment.EditActionHandler getHandler() {
        return mHandler;
    }
}

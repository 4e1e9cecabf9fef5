/*
 * Base binding for the add-feedback detail layout: a title bar frame with a left icon and a
 * centred title, and a container holding a RecyclerView. One bindable variable holds the click
 * handler for that screen; a subclass sets it and getDetail returns it. The static methods inflate
 * me_feedback_detail_add_frag or bind a view already inflated from it, filling in the default
 * binding component when none is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.camplus.ui.setup.feedback.FeedbackDetailAddFragment;
import com.dorratec.stacam.R;

public abstract class FeedbackDetailAddBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flTitleBar;
    @NonNull
    public final ImageView ivTitleBarLeft;
    @NonNull
    public final LinearLayout llListContainer;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvTitleBarCenter;
    /**
     * Named detail but typed as the fragment's click handler. It may be null.
     */
    @Bindable
    public FeedbackDetailAddFragment.AddFeedbackClickHandler detail;

    /**
     * The subclass passes in all views after mapping, and the final fields keep them for the
     * binding's lifetime.
     */
    public FeedbackDetailAddBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flTitleBar, ImageView ivTitleBarLeft, LinearLayout llListContainer, RecyclerView rvList, TextView tvTitleBarCenter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTitleBar = flTitleBar;
        this.ivTitleBarLeft = ivTitleBarLeft;
        this.llListContainer = llListContainer;
        this.rvList = rvList;
        this.tvTitleBarCenter = tvTitleBarCenter;
    }

    @NonNull
    public static FeedbackDetailAddBinding inflateFeedbackDetailAdd(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateFeedbackDetailAdd(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackDetailAddBinding inflateFeedbackDetailAdd(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller places the returned root itself.
        return inflateFeedbackDetailAdd(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedbackDetailAddBinding inflateFeedbackDetailAdd(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.me_feedback_detail_add_frag, null, false, component);
    }

    @NonNull
    @Deprecated
    public static FeedbackDetailAddBinding inflateFeedbackDetailAdd(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root. With false, root only supplies
        // layout parameters.
        return ViewDataBinding.<FeedbackDetailAddBinding>inflateInternal(inflater, R.layout.me_feedback_detail_add_frag, root, attachToRoot, component);
    }

    public static FeedbackDetailAddBinding bindFeedbackDetailAdd(@NonNull View view) {
        return bindFeedbackDetailAdd(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedbackDetailAddBinding bindFeedbackDetailAdd(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from me_feedback_detail_add_frag.
        return bind(component, view, R.layout.me_feedback_detail_add_frag);
    }

    @Nullable
    public FeedbackDetailAddFragment.AddFeedbackClickHandler getDetail() {
        return this.detail;
    }

    /**
     * The subclass decides how the handler reaches the views. The getter only returns the stored
     * field.
     */
    public abstract void setDetail(@Nullable FeedbackDetailAddFragment.AddFeedbackClickHandler detail);
}

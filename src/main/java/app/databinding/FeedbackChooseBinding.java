/*
 * Wraps the feedback choice popup layout and exposes its title bar, radio group, height-limited
 * scroll view and title text as typed fields, together with one bindable title string. The inflate
 * overloads build the tree from the popup layout resource, and bind attaches to a tree that
 * already exists; both go through the data binding base class. setTitle is abstract, so a concrete
 * subclass decides how the string reaches the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.setup.feedback.view.MaxHeightScrollView;
import com.dorratec.stacam.R;

public abstract class FeedbackChooseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final RadioGroup chooseGroup;
    @NonNull
    public final MaxHeightScrollView chooseScrollView;
    @NonNull
    public final TextView titleText;
    @Bindable
    public String mTitle;

    /**
     * The base constructor keeps the component and root. The four view references are then fixed
     * for the life of the binding.
     */
    public FeedbackChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout titleLayout, RadioGroup chooseGroup, MaxHeightScrollView chooseScrollView,
        TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.chooseGroup = chooseGroup;
        this.chooseScrollView = chooseScrollView;
        this.titleText = titleText;
    }

    public abstract void setTitle(@Nullable String title);

    /**
     * Returns mTitle as stored, which is null before any title is set.
     */
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * Delegates with the library's default component. root only supplies layout parameters unless
     * attachToRoot is true.
     */
    @NonNull
    public static FeedbackChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedbackChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Always inflates me_feedback_choose_pop, which is the layout the view fields above belong
        // to.
        return ViewDataBinding.<FeedbackChooseBinding>inflateInternal(inflater, R.layout.me_feedback_choose_pop, root, attachToRoot, component);
    }

    /**
     * Passes a null parent and no attach, so the popup's root view has no parent layout parameters
     * until a container adds it.
     */
    @NonNull
    public static FeedbackChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedbackChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FeedbackChooseBinding>inflateInternal(inflater, R.layout.me_feedback_choose_pop, null, false, component);
    }

    public static FeedbackChooseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedbackChooseBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from the popup layout named here.
        return (FeedbackChooseBinding)bind(component, view, R.layout.me_feedback_choose_pop);
    }
}

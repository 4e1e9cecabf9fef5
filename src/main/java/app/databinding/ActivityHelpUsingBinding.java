/*
 * Declares the abstract binding for the activity_help_using layout. It holds references to the
 * title text, the back icon, the title strip and a PDF viewer, plus a bindable click-handler model
 * that a concrete subclass applies through setModel. Callers get an instance from one of the
 * inflate overloads, which all end in ViewDataBinding.inflateInternal with this layout id, or from
 * bind on a view that is already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.dorratec.camplus.ui.help.HelpUsingActivity;
import com.dorratec.stacam.R;

public abstract class ActivityHelpUsingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTitle;

  /**
   * Returned by getModel. Because setModel is abstract, the subclass is responsible for assigning
   * this field and scheduling the rebind.
   */
  @Bindable
  public HelpUsingActivity.ClickHandler mModel;

  public ActivityHelpUsingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, PDFView pdfView, TextView tvTitle, View viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.pdfView = pdfView;
    this.tvTitle = tvTitle;
    this.viewTitle = viewTitle;
  }

  public abstract void setModel(@Nullable HelpUsingActivity.ClickHandler model);

  @Nullable
  public HelpUsingActivity.ClickHandler getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityHelpUsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHelpUsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpUsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so the layout id must resolve to a subclass of it;
    // otherwise the cast throws ClassCastException.
    return (ActivityHelpUsingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_help_using, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHelpUsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return (ActivityHelpUsingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_help_using, null, false, component);
  }

  public static ActivityHelpUsingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpUsingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that already exists instead of inflating a new one. The view must come
    // from activity_help_using for the cast to succeed.
    return (ActivityHelpUsingBinding)bind(component, view, R.layout.activity_help_using);
  }
}

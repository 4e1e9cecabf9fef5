/*
 * Holds the views of the simple_common_dialog layout plus two bindable values, a
 * ButtonClickHandler callback from SimpleCommonDialog and a DialogViewModel. The views are a
 * ConstraintLayout, a CardView, a NoFocusScrollerView, title and content text, two
 * AppCompatTextView buttons and two divider views. Callers get an instance through bindView or
 * inflateView, whose short overloads supply DataBindingUtil's default component to the deprecated
 * ones. The callback and view model change only through abstract setters implemented by a concrete
 * subclass, while the getters return the stored fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.camplus.ui.widget.NoFocusScrollerView;
import com.dorratec.stacam.R;
import dialog.DialogViewModel;

public abstract class SimpleCommonDialogBinding extends ViewDataBinding {
  /**
   * Null until setCallback is called; getCallback returns it unchanged.
   */
  @Bindable
  public SimpleCommonDialog.ButtonClickHandler mCallback;

  @Bindable
  public DialogViewModel mViewModel;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView card;

  @NonNull
  public final NoFocusScrollerView scrollView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerLine;

  /**
   * Arguments are stored under different names, for example clRootView becomes card and view
   * becomes divider. Keep that pairing when the layout changes, because two View or two
   * AppCompatTextView arguments could be swapped without a compile error.
   */
  public SimpleCommonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, CardView clRootView, NoFocusScrollerView scrollView,
      AppCompatTextView tvCancel, AppCompatTextView tvConfirm, TextView tvContent, TextView tvTitle,
      View view, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = clRoot;
    this.card = clRootView;
    this.scrollView = scrollView;
    this.cancelButton = tvCancel;
    this.confirmButton = tvConfirm;
    this.content = tvContent;
    this.title = tvTitle;
    this.divider = view;
    this.dividerLine = viewLine;
  }

  @Deprecated
  public static SimpleCommonDialogBinding bindView(@NonNull View root, @Nullable Object component) {
    // Creates the binding for a root already inflated from simple_common_dialog.
    return SimpleCommonDialogBinding.<SimpleCommonDialogBinding>bind(component, root, R.layout.simple_common_dialog);
  }

  public static SimpleCommonDialogBinding bindView(@NonNull View root) {
    return bindView(root, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleCommonDialogBinding inflateView(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates detached from any parent, so the caller must place the returned root itself.
    return ViewDataBinding.<SimpleCommonDialogBinding>inflateInternal(inflater, R.layout.simple_common_dialog, null, false, component);
  }

  @NonNull
  @Deprecated
  public static SimpleCommonDialogBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    // With a parent and attachToParent false, the root gets that parent's layout parameters but
    // stays detached until the caller adds it.
    return ViewDataBinding.<SimpleCommonDialogBinding>inflateInternal(inflater, R.layout.simple_common_dialog, parent, attachToParent, component);
  }

  @NonNull
  public static SimpleCommonDialogBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SimpleCommonDialogBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setCallback(@Nullable SimpleCommonDialog.ButtonClickHandler callback);

  @Nullable
  public SimpleCommonDialog.ButtonClickHandler getCallback() {
    return mCallback;
  }

  /**
   * Abstract, so the concrete binding controls how a new view model reaches the views;
   * getViewModel only reads mViewModel.
   */
  public abstract void setViewModel(@Nullable DialogViewModel viewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    return mViewModel;
  }
}

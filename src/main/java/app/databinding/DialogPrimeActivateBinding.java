/*
 * Declares the views and bindable variables of the prime activation dialog layout: a horizontal
 * scroll of functions, a title and a toCami text, together with a prime-status LiveData and an
 * action handler. The setters are abstract, so a concrete subclass must store each value and
 * schedule a rebind; the getters here only return the stored fields. The static inflate and bind
 * methods resolve the dialog_prime_activate layout and fall back to the default binding component
 * when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.ui.member.PrimeActivateDialog;
import com.dorratec.stacam.R;

public abstract class DialogPrimeActivateBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView functionsScroll;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toCami;

  @Bindable
  public LiveData<Boolean> mPrimeStatus;

  @Bindable
  public PrimeActivateDialog.ActionHandler mActivateDialog;

  public DialogPrimeActivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollView functionsScroll, TextView title, TextView toCami) {
    super(_bindingComponent, _root, _localFieldCount);
    this.functionsScroll = functionsScroll;
    this.title = title;
    this.toCami = toCami;
  }

  public abstract void setPrimeStatus(@Nullable LiveData<Boolean> primeStatus);

  @Nullable
  public LiveData<Boolean> getPrimeStatus() {
    return mPrimeStatus;
  }

  public abstract void setActivateDialog(@Nullable PrimeActivateDialog.ActionHandler activateDialog);

  @Nullable
  public PrimeActivateDialog.ActionHandler getActivateDialog() {
    return mActivateDialog;
  }

  @NonNull
  public static DialogPrimeActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPrimeActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the caller has to attach the root view.
    return ViewDataBinding.<DialogPrimeActivateBinding>inflateInternal(inflater, R.layout.dialog_prime_activate, null, false, bindingComponent);
  }

  @NonNull
  public static DialogPrimeActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPrimeActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogPrimeActivateBinding>inflateInternal(inflater, R.layout.dialog_prime_activate, root, attachToRoot, bindingComponent);
  }

  public static DialogPrimeActivateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrimeActivateBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view whose layout is dialog_prime_activate.
    return (DialogPrimeActivateBinding)bind(bindingComponent, view, R.layout.dialog_prime_activate);
  }
}

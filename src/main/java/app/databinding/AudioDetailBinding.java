/*
 * Declares the binding type for the layout_audio_detail layout, with one bindable MediaItem whose
 * setter a concrete subclass supplies. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id; the overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

import app.album.model.MediaItem;

public abstract class AudioDetailBinding extends ViewDataBinding {
  /**
   * getAudioDetail returns this field unchanged; it stays null until a value is assigned.
   */
  @Bindable
  public MediaItem audioDetail;

  public AudioDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAudioDetail(@Nullable MediaItem audioDetail);

  @Nullable
  public MediaItem getAudioDetail() {
    return audioDetail;
  }

  /**
   * attachToRoot follows LayoutInflater: when true the inflated view is added to root, and root
   * may be null.
   */
  @NonNull
  public static AudioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AudioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudioDetailBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AudioDetailBinding>inflateInternal(inflater, R.layout.layout_audio_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AudioDetailBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated view is not attached to any parent.
    return ViewDataBinding.<AudioDetailBinding>inflateInternal(inflater, R.layout.layout_audio_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static AudioDetailBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudioDetailBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    return (AudioDetailBinding)bind(component, view, R.layout.layout_audio_detail);
  }
}

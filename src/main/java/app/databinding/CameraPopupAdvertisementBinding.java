/*
 * Abstract binding for the fragment_camera_popup_advertisement layout, holding only an
 * advertisement image view and a close image view, with no bindable variables. The inflate
 * overloads inflate the layout through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap an already inflated view. The forms without a component use DataBindingUtil's default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public abstract class CameraPopupAdvertisementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adImage;

  @NonNull
  public final ImageView closeButton;

  /**
   * The constructor parameters are stored under other names: ivAdvertisement becomes adImage and
   * ivClose becomes closeButton.
   */
  public CameraPopupAdvertisementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAdvertisement, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adImage = ivAdvertisement;
    this.closeButton = ivClose;
  }

  @NonNull
  public static CameraPopupAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraPopupAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CameraPopupAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraPopupAdvertisementBinding>inflateInternal(inflater, R.layout.fragment_camera_popup_advertisement, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CameraPopupAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CameraPopupAdvertisementBinding>inflateInternal(inflater, R.layout.fragment_camera_popup_advertisement, null, false, component);
  }

  public static CameraPopupAdvertisementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraPopupAdvertisementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view rather than inflating one, and casts the result to this class.
    return (CameraPopupAdvertisementBinding)bind(component, view, R.layout.fragment_camera_popup_advertisement);
  }
}

/*
 * Holds typed references to the album detail screen's views, including two nested bindings for the
 * audio and video sections. It also declares three bindable variables: a back listener, a LiveData
 * of the shown media item and the detail view model. The setters for these variables are abstract,
 * so a concrete subclass stores each value and schedules the rebind, while the getters only return
 * the fields. Instances come from the static inflate and bind overloads, which all resolve to the
 * fragment_album_detail layout and fall back to DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.ui.album.detail.AlbumDetailFragment;
import com.dorratec.stacam.R;
import app.album.model.MediaItem;
import viewmodel.DetailViewModel;

public abstract class FragmentAlbumDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivVideoPreview;

  /**
   * Nested binding for the included audio section; its views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final AudioDetailBinding layoutAudio;

  @NonNull
  public final VideoDetailBinding layoutVideo;

  @NonNull
  public final RadioButton rbAudio;

  @NonNull
  public final RadioButton rbVideo;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TextView tvBitRate;

  @NonNull
  public final TextView tvBitRateValue;

  @NonNull
  public final TextView tvDynamicFrameRate;

  @NonNull
  public final TextView tvDynamicFrameRateValue;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileSizeValue;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvPictureValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewTitle;

  /**
   * Null until setClickProxy has run, because the getter only returns this field.
   */
  @Bindable
  public AlbumDetailFragment.BackListener mClickProxy;

  /**
   * Holds the LiveData object itself, not its current value; reading the item needs getValue,
   * which can be null before any value is set.
   */
  @Bindable
  public LiveData<MediaItem> mAlbumState;

  @Bindable
  public DetailViewModel mViewModel;

  /**
   * Receives every view already located in the inflated layout and keeps each in a final field;
   * _localFieldCount sizes the base class's table of observed variables.
   */
  public FragmentAlbumDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView ivLeft, ImageView ivVideoPreview,
      AudioDetailBinding layoutAudio, VideoDetailBinding layoutVideo, RadioButton rbAudio,
      RadioButton rbVideo, RadioGroup rgType, TextView tvBitRate, TextView tvBitRateValue,
      TextView tvDynamicFrameRate, TextView tvDynamicFrameRateValue, TextView tvFileSize,
      TextView tvFileSizeValue, TextView tvPicture, TextView tvPictureValue, TextView tvTitle,
      TextView tvVideoDuration, TextView tvVideoTime, View viewDivider, View viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivLeft = ivLeft;
    this.ivVideoPreview = ivVideoPreview;
    this.layoutAudio = layoutAudio;
    this.layoutVideo = layoutVideo;
    this.rbAudio = rbAudio;
    this.rbVideo = rbVideo;
    this.rgType = rgType;
    this.tvBitRate = tvBitRate;
    this.tvBitRateValue = tvBitRateValue;
    this.tvDynamicFrameRate = tvDynamicFrameRate;
    this.tvDynamicFrameRateValue = tvDynamicFrameRateValue;
    this.tvFileSize = tvFileSize;
    this.tvFileSizeValue = tvFileSizeValue;
    this.tvPicture = tvPicture;
    this.tvPictureValue = tvPictureValue;
    this.tvTitle = tvTitle;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoTime = tvVideoTime;
    this.viewDivider = viewDivider;
    this.viewTitle = viewTitle;
  }

  /**
   * Abstract so the concrete binding can store the listener and mark itself dirty; writing
   * mClickProxy directly would skip any rebind request.
   */
  public abstract void setClickProxy(@Nullable AlbumDetailFragment.BackListener clickProxy);

  @Nullable
  public AlbumDetailFragment.BackListener getClickProxy() {
    return mClickProxy;
  }

  public abstract void setAlbumState(@Nullable LiveData<MediaItem> albumState);

  @Nullable
  public LiveData<MediaItem> getAlbumState() {
    return mAlbumState;
  }

  public abstract void setViewModel(@Nullable DetailViewModel viewModel);

  @Nullable
  public DetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the root take its layout params from that container, and attachToRoot
    // true also adds the root to it right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAlbumDetailBinding>inflateInternal(inflater, R.layout.fragment_album_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAlbumDetailBinding>inflateInternal(inflater, R.layout.fragment_album_detail, null, false, component);
  }

  public static FragmentAlbumDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from fragment_album_detail; the cast assumes the binding found
   * matches this layout.
   */
  @Deprecated
  public static FragmentAlbumDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAlbumDetailBinding)bind(component, view, R.layout.fragment_album_detail);
  }
}

/*
 * Holds typed references to the views of the fragment_album_detail_land layout and provides static
 * ways to obtain them. The constructor only stores the views handed in by the data binding
 * library. Each inflate or bind entry point routes through one of three component-taking methods,
 * which call inflateInternal or bind with that layout id. Two members, audioLayout and
 * videoLayout, are themselves bindings for nested layouts, so their views are reached through
 * those objects rather than through this class. The class is abstract, so a concrete subclass
 * performs the actual binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public abstract class AlbumDetailLandBinding extends ViewDataBinding {
  @NonNull
  public final TextView bitRateLabel;

  @NonNull
  public final TextView bitRateValue;

  @NonNull
  public final RadioButton audioRadio;

  @NonNull
  public final TextView dynamicFrameRateLabel;

  @NonNull
  public final TextView dynamicFrameRateValue;

  @NonNull
  public final TextView fileSizeLabel;

  @NonNull
  public final TextView fileSizeValue;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView pictureLabel;

  @NonNull
  public final TextView pictureValue;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View titleBar;

  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final TextView videoDurationView;

  @NonNull
  public final TextView videoTimeView;

  @NonNull
  public final RadioButton videoRadio;

  @NonNull
  public final ImageView videoPreview;

  @NonNull
  public final AudioDetailBinding audioLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final VideoDetailBinding videoLayout;

  /**
   * Parameter names follow the layout's view ids while the fields use other names, so tvBitRate
   * ends up in bitRateLabel and clRoot in rootLayout. The argument order is not the field order,
   * so a new view must be wired consistently in both places. _localFieldCount tells the base class
   * how many observable slots to reserve.
   */
  public AlbumDetailLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView ivLeft, ImageView ivVideoPreview,
      AudioDetailBinding layoutAudio, VideoDetailBinding layoutVideo, RadioButton rbAudio,
      RadioButton rbVideo, RadioGroup rgType, TextView tvBitRate, TextView tvBitRateValue,
      TextView tvDynamicFrameRate, TextView tvDynamicFrameRateValue, TextView tvFileSize,
      TextView tvFileSizeValue, TextView tvPicture, TextView tvPictureValue, TextView tvTitle,
      TextView tvVideoDuration, TextView tvVideoTime, View viewDivider, View viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bitRateLabel = tvBitRate;
    this.bitRateValue = tvBitRateValue;
    this.audioRadio = rbAudio;
    this.dynamicFrameRateLabel = tvDynamicFrameRate;
    this.dynamicFrameRateValue = tvDynamicFrameRateValue;
    this.fileSizeLabel = tvFileSize;
    this.fileSizeValue = tvFileSizeValue;
    this.leftIcon = ivLeft;
    this.pictureLabel = tvPicture;
    this.pictureValue = tvPictureValue;
    this.rootLayout = clRoot;
    this.titleView = tvTitle;
    this.titleBar = viewTitle;
    this.typeGroup = rgType;
    this.videoDurationView = tvVideoDuration;
    this.videoTimeView = tvVideoTime;
    this.videoRadio = rbVideo;
    this.videoPreview = ivVideoPreview;
    this.audioLayout = layoutAudio;
    this.divider = viewDivider;
    this.videoLayout = layoutVideo;
  }

  @NonNull
  public static AlbumDetailLandBinding inflateView(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component and returns a root that is not attached to any
    // parent.
    return inflateViewComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlbumDetailLandBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root, as LayoutInflater does.
    return inflateViewAttachComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AlbumDetailLandBinding bindView(@NonNull View view) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlbumDetailLandBinding inflateViewComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (AlbumDetailLandBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_album_detail_land, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AlbumDetailLandBinding inflateViewAttachComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (AlbumDetailLandBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_album_detail_land, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static AlbumDetailLandBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result of bind is cast, so a view whose binding is of another class makes this throw
    // ClassCastException.
    return (AlbumDetailLandBinding)bind(bindingComponent, view, R.layout.fragment_album_detail_land);
  }
}

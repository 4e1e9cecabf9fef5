/*
 * Binds one item of the item_lut_params layout: a thumbnail, a name, check and prime icons, a
 * background view and a RingProgressBar, all under a ConstraintLayout. Six bindable values feed
 * the item's expressions: a click handler from LutDialog, the LutParam shown, its Integer
 * position, and observable selected, downloading and progress state. Because three of the values
 * are Observable types, a caller can flip selection or advance progress by changing the
 * ObservableBoolean or ObservableInt itself, without calling the setters again, once the concrete
 * binding observes them. The factories follow the usual paths to bind or inflateInternal with the
 * layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.camera.main.dialog.lut.LutDialog;
import com.dorratec.camplus.ui.camera.model.LutParam;
import com.dorratec.camplus.ui.widget.RingProgressBar;
import com.dorratec.stacam.R;

public abstract class ItemLutParamsBinding extends ViewDataBinding {
  @Bindable
  public LutDialog.LutItemClickHandler mItemListener;

  @Bindable
  public ObservableBoolean mSelected;

  @Bindable
  public LutParam mLutParam;

  /**
   * Held as a boxed Integer, so the position may be null before setPosition runs.
   */
  @Bindable
  public Integer mPosition;

  /**
   * Download progress held as an ObservableInt; changing its value notifies observers without a
   * new setProgress call.
   */
  @Bindable
  public ObservableInt mProgress;

  @Bindable
  public ObservableBoolean mDownloading;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView primeIcon;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView name;

  @NonNull
  public final View background;

  @NonNull
  public final RingProgressBar downloadProgress;

  /**
   * Stores the seven view references after the base class takes the component, the root and the
   * count of observed fields.
   */
  public ItemLutParamsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView ivCheck, ImageView ivPrime, ImageView ivThumb,
      TextView tvName, View viewBg, RingProgressBar viewDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = clRoot;
    this.checkIcon = ivCheck;
    this.primeIcon = ivPrime;
    this.thumbnail = ivThumb;
    this.name = tvName;
    this.background = viewBg;
    this.downloadProgress = viewDownload;
  }

  @Deprecated
  public static ItemLutParamsBinding bindView(@NonNull View root, @Nullable Object component) {
    return ItemLutParamsBinding.<ItemLutParamsBinding>bind(component, root, R.layout.item_lut_params);
  }

  public static ItemLutParamsBinding bindView(@NonNull View root) {
    return bindView(root, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLutParamsBinding inflateView(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemLutParamsBinding>inflateInternal(inflater, R.layout.item_lut_params, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemLutParamsBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    // Passing a parent with attachToParent false gives the root that parent's layout parameters
    // without adding it to the parent, which list items need.
    return ViewDataBinding.<ItemLutParamsBinding>inflateInternal(inflater, R.layout.item_lut_params, parent, attachToParent, component);
  }

  @NonNull
  public static ItemLutParamsBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLutParamsBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setItemListener(@Nullable LutDialog.LutItemClickHandler listener);

  @Nullable
  public LutDialog.LutItemClickHandler getItemListener() {
    return mItemListener;
  }

  /**
   * Takes the ObservableBoolean itself rather than a plain boolean, so one shared instance can
   * drive the check state as it changes.
   */
  public abstract void setSelected(@Nullable ObservableBoolean selected);

  @Nullable
  public ObservableBoolean getSelected() {
    return mSelected;
  }

  public abstract void setLutParam(@Nullable LutParam lutParam);

  @Nullable
  public LutParam getLutParam() {
    return mLutParam;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setProgress(@Nullable ObservableInt progress);

  @Nullable
  public ObservableInt getProgress() {
    return mProgress;
  }

  /**
   * Like selected, downloading is an ObservableBoolean, so toggling it later needs no second
   * setter call.
   */
  public abstract void setDownloading(@Nullable ObservableBoolean downloading);

  @Nullable
  public ObservableBoolean getDownloading() {
    return mDownloading;
  }
}

/*
 * Holds typed references to the views of the fragment_album_play layout together with three layout
 * variables: a view model, an action handler and a data item. The setters are abstract, so the
 * concrete subclass decides how a new value reaches the views, while the getters here just return
 * the stored fields. Inflate and bind overloads create or wrap the views and fill the final fields
 * through the constructor.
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
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import album.AlbumViewModel2;
import com.dorratec.camplus.ui.album.main.AlbumViewModel;
import com.dorratec.camplus.ui.album.player.AlbumPlayFragment;
import com.dorratec.camplus.ui.album.widget.TouchConstraintLayout;
import com.dorratec.stacam.R;

public abstract class FragmentAlbumPlayBinding extends ViewDataBinding {
  @NonNull
  public final TouchConstraintLayout touchRootLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View guideView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View touchView;

  /**
   * The layout variables start null; they are public, but assigning one directly bypasses whatever
   * the implementing setter does, so change them through the setters.
   */
  @Bindable
  public AlbumViewModel mViewModel;

  @Bindable
  public AlbumPlayFragment.AlbumActions mPlayHandler;

  @Bindable
  public AlbumViewModel2 mDataItem;

  /**
   * Only the view fields are set here; the three variables stay null until their setters run.
   */
  public FragmentAlbumPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchConstraintLayout clRoot, ConstraintLayout clTitle, ImageView ivDelete, ImageView ivLeft,
      ImageView ivLike, ImageView ivRight, ImageView ivShare, TextView tvTitle, View viewGuide,
      ViewPager2 viewPager, View viewTouch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.touchRootLayout = clRoot;
    this.titleLayout = clTitle;
    this.deleteImage = ivDelete;
    this.leftImage = ivLeft;
    this.likeImage = ivLike;
    this.rightImage = ivRight;
    this.shareImage = ivShare;
    this.titleText = tvTitle;
    this.guideView = viewGuide;
    this.viewPager = viewPager;
    this.touchView = viewTouch;
  }

  public abstract void setViewModel(@Nullable AlbumViewModel viewModel);

  @Nullable
  public AlbumViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  public abstract void setPlayHandler(@Nullable AlbumPlayFragment.AlbumActions playHandler);

  @Nullable
  public AlbumPlayFragment.AlbumActions getPlayHandler() {
    // Returns null until a handler has been set.
    return mPlayHandler;
  }

  public abstract void setDataItem(@Nullable AlbumViewModel2 dataItem);

  @Nullable
  public AlbumViewModel2 getDataItem() {
    return mDataItem;
  }

  @NonNull
  public static FragmentAlbumPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent, leaving the caller to place the
    // returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAlbumPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlbumPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches inflateInternal with the fragment_album_play layout id.
    return ViewDataBinding.<FragmentAlbumPlayBinding>inflateInternal(inflater, R.layout.fragment_album_play, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAlbumPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAlbumPlayBinding>inflateInternal(inflater, R.layout.fragment_album_play, null, false, component);
  }

  public static FragmentAlbumPlayBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_album_play, for example the one a fragment
    // receives in onViewCreated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlbumPlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAlbumPlayBinding)bind(component, view, R.layout.fragment_album_play);
  }
}

/*
 * Exposes the views of the item_album_player layout: a cover image, an ExoVideoView, a seek bar,
 * played and total time labels, a play icon and a guide view. It also holds two bindable
 * variables: the MediaItem shown and an ObservableBoolean for the playing state. The constructor
 * only stores view references. The bind and inflate factories resolve the concrete subclass
 * through ViewDataBinding with the one layout id, using the default component unless one is
 * passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.album.model.MediaItem;

import com.dorratec.stacam.R;
import com.dorratec.zyplayer.ExoVideoView;

public abstract class AlbumPlayerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView playedTimeText;

  @NonNull
  public final ExoVideoView videoView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final View guideView;

  @Bindable
  public MediaItem playerModel;

  /**
   * An ObservableBoolean rather than a plain boolean, so one holder can be shared and its value
   * changed in place; the setter's annotation allows null.
   */
  @Bindable
  public ObservableBoolean playingState;

  /**
   * Parameters arrive in a different order from the field declarations (clRoot before
   * ivAlbumCover), and every name except seekBar differs from its field, e.g. videoPlayIcon
   * becomes playButton; only the assignments pair them.
   */
  public AlbumPlayerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView ivAlbumCover, TextView playedTime,
      ExoVideoView playerView, AppCompatSeekBar seekBar, TextView totalTime, ImageView videoPlayIcon,
      View viewGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = clRoot;
    this.coverImage = ivAlbumCover;
    this.playedTimeText = playedTime;
    this.videoView = playerView;
    this.seekBar = seekBar;
    this.totalTimeText = totalTime;
    this.playButton = videoPlayIcon;
    this.guideView = viewGuide;
  }

  /**
   * No body here: the concrete subclass defines how a new MediaItem reaches the views, and writing
   * playerModel directly bypasses it.
   */
  public abstract void setPlayerModel(@Nullable MediaItem playerModel);

  @Nullable
  public MediaItem getPlayerModel() {
    return playerModel;
  }

  public abstract void setPlayingState(@Nullable ObservableBoolean playingState);

  @Nullable
  public ObservableBoolean getPlayingState() {
    return playingState;
  }

  public static AlbumPlayerItemBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlbumPlayerItemBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_album_player, so the library hands back
    // this binding type.
    return (AlbumPlayerItemBinding)ViewDataBinding.bind(component, view, R.layout.item_album_player);
  }

  @NonNull
  public static AlbumPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlbumPlayerItemBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlbumPlayerItemBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AlbumPlayerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_album_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AlbumPlayerItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false: the caller must add getRoot() to a container itself.
    return (AlbumPlayerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_album_player, null, false, component);
  }
}

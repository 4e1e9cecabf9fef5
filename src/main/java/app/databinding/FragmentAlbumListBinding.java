/*
 * Abstract data-binding holder for the fragment_album_list screen. It groups the title bar, the
 * three action containers, the radio group with its all and favorite buttons, the album
 * RecyclerView, the empty-state icon and text, and a focus view. Four @Bindable variables exist:
 * two view models, a click handler and a LiveData<Boolean> for the empty state. They are set only
 * through abstract setters that a concrete subclass supplies, and the getters read the stored
 * field. Instances come from the inflate or bind factories, which hand
 * R.layout.fragment_album_list and a binding component to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import androidx.recyclerview.widget.RecyclerView;

import app.album.AlbumViewModel2;

import com.dorratec.camplus.ui.album.main.AlbumListFragment;
import com.dorratec.camplus.ui.album.main.AlbumViewModel;
import com.dorratec.stacam.R;

/**
 * Views are final and fixed at construction, while the bindable fields start null and change only
 * when the subclass setters assign them.
 */
public abstract class FragmentAlbumListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final FrameLayout deleteContainer;

  @NonNull
  public final FrameLayout likeContainer;

  @NonNull
  public final FrameLayout shareContainer;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final RadioButton allRadio;

  @NonNull
  public final RadioButton favoriteRadio;

  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View focusView;

  /**
   * Two view model types are held side by side, this one in mViewModel and AlbumViewModel2 in
   * mSelection, each set through its own setter.
   */
  @Bindable
  public AlbumViewModel mViewModel;

  @Bindable
  public AlbumListFragment.ClickHandler mHandler;

  @Bindable
  public AlbumViewModel2 mSelection;

  @Bindable
  public LiveData<Boolean> mEmptyVisible;

  /**
   * Parameters must arrive in exactly this order; swapping two of the same type, such as the three
   * FrameLayouts or the three TextViews, would still compile but attach the wrong views.
   */
  public FragmentAlbumListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout titleBar, FrameLayout deleteContainer, FrameLayout likeContainer,
      FrameLayout shareContainer, ImageView emptyIcon, ImageView leftIcon, RadioButton allRadio,
      RadioButton favoriteRadio, RecyclerView albumList, RadioGroup typeGroup, TextView emptyText,
      TextView rightText, TextView titleText, View focusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.deleteContainer = deleteContainer;
    this.likeContainer = likeContainer;
    this.shareContainer = shareContainer;
    this.emptyIcon = emptyIcon;
    this.leftIcon = leftIcon;
    this.allRadio = allRadio;
    this.favoriteRadio = favoriteRadio;
    this.albumList = albumList;
    this.typeGroup = typeGroup;
    this.emptyText = emptyText;
    this.rightText = rightText;
    this.titleText = titleText;
    this.focusView = focusView;
  }

  public abstract void setViewModel(@Nullable AlbumViewModel viewModel);

  @Nullable
  public AlbumViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable AlbumListFragment.ClickHandler handler);

  @Nullable
  public AlbumListFragment.ClickHandler getHandler() {
    return mHandler;
  }

  public abstract void setSelection(@Nullable AlbumViewModel2 selection);

  @Nullable
  public AlbumViewModel2 getSelection() {
    return mSelection;
  }

  public abstract void setEmptyVisible(@Nullable LiveData<Boolean> emptyVisible);

  @Nullable
  public LiveData<Boolean> getEmptyVisible() {
    return mEmptyVisible;
  }

  @NonNull
  public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same chain as the other overloads: default component, then inflateInternal with
    // fragment_album_list and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated hierarchy is added to root at
    // once; otherwise root, if given, only supplies layout parameters.
    return (FragmentAlbumListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_album_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentAlbumListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_album_list, null, false, component);
  }

  public static FragmentAlbumListBinding bind(@NonNull View view) {
    // For a view hierarchy already inflated from fragment_album_list, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlbumListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding registered for fragment_album_list is a subclass of this type.
    return (FragmentAlbumListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_album_list);
  }
}

/*
 * Base binding for the album item layout: it holds the layout's checkbox image, container,
 * thumbnail and duration text, plus four bindable variables whose setters a subclass supplies. The
 * static inflate and bind methods all pass through to the data binding library with the item_album
 * layout. They fill in the default binding component when none is given.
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
import androidx.databinding.ViewDataBinding;

import app.album.model.MediaItem;
import com.dorratec.stacam.R;

public abstract class AlbumItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkBox;
    @NonNull
    public final ConstraintLayout ctlAlbum;
    @NonNull
    public final ImageView ivAlbum;
    @NonNull
    public final TextView tvVideoDuration;
    @Bindable
    public MediaItem albumModel;
    @Bindable
    public ObservableBoolean selected;
    @Bindable
    public ObservableBoolean checked;
    @Bindable
    public ObservableBoolean videoMode;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks, passed straight to
     * the parent.
     */
    public AlbumItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView checkBox, ConstraintLayout ctlAlbum, ImageView ivAlbum, TextView tvVideoDuration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.ctlAlbum = ctlAlbum;
        this.ivAlbum = ivAlbum;
        this.tvVideoDuration = tvVideoDuration;
    }

    @NonNull
    public static AlbumItemBinding inflateAlbumItem(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateAlbumItem(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlbumItemBinding inflateAlbumItem(@NonNull LayoutInflater inflater) {
        return inflateAlbumItem(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AlbumItemBinding inflateAlbumItem(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_album, null, false, component);
    }

    @NonNull
    @Deprecated
    public static AlbumItemBinding inflateAlbumItem(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new layout is added to root. With false, root only supplies
        // layout parameters.
        return ViewDataBinding.<AlbumItemBinding>inflateInternal(inflater, R.layout.item_album, root, attachToRoot, component);
    }

    public static AlbumItemBinding bindAlbumItem(@NonNull View view) {
        return bindAlbumItem(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AlbumItemBinding bindAlbumItem(@NonNull View view, @Nullable Object component) {
        // Expects a view already inflated from item_album and returns its binding.
        return bind(component, view, R.layout.item_album);
    }

    @Nullable
    public MediaItem getAlbumModel() {
        return this.albumModel;
    }

    /**
     * Each abstract setter is left to the subclass, and the matching getter only returns the field
     * as last stored.
     */
    public abstract void setAlbumModel(@Nullable MediaItem albumModel);

    @Nullable
    public ObservableBoolean getSelected() {
        return this.selected;
    }

    public abstract void setSelected(@Nullable ObservableBoolean selected);

    @Nullable
    public ObservableBoolean getChecked() {
        return this.checked;
    }

    public abstract void setChecked(@Nullable ObservableBoolean checked);

    @Nullable
    public ObservableBoolean getVideoMode() {
        return this.videoMode;
    }

    public abstract void setVideoMode(@Nullable ObservableBoolean videoMode);
}

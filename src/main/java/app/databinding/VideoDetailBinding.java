/*
 * Binding base for the layout_video_detail layout, with no view fields and one bindable MediaItem.
 * Callers get an instance from inflate or bind, which all hand that layout resource to
 * ViewDataBinding, using the default component unless another is supplied. They then set the item
 * through setVideoDetail, which the subclass implements.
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

import app.album.model.MediaItem;

import com.dorratec.stacam.R;

public abstract class VideoDetailBinding extends ViewDataBinding {

    @Bindable
    public MediaItem mVideoDetail;

    /**
     * Passes only the component, root and local field count up; no view references are kept here.
     */
    public VideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVideoDetail(@Nullable MediaItem videoDetail);

    @Nullable
    public MediaItem getVideoDetail() {
        // Returns whatever the subclass's setter last stored, or null before any call.
        return mVideoDetail;
    }

    @NonNull
    public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (VideoDetailBinding) ViewDataBinding.<VideoDetailBinding>inflateInternal(inflater, R.layout.layout_video_detail, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the new view detached for the caller to add.
        return (VideoDetailBinding) ViewDataBinding.<VideoDetailBinding>inflateInternal(inflater, R.layout.layout_video_detail, null, false, component);
    }

    public static VideoDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (VideoDetailBinding)bind(component, view, R.layout.layout_video_detail);
    }
}

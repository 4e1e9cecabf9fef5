/*
 * Abstract data-binding class for one camera parameter row: the constructor keeps the three views
 * a concrete subclass passes in, and the four @Bindable fields hold what the layout reads. The
 * four abstract setters are where that subclass takes each binding variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.camera.model.AutoMode;

/**
 * Binding base for camera_param_item_1, one manual camera parameter (ISO, shutter, white
 * balance): its title, its current value, an auto-mode icon, and whether its dialog is open.
 */
public abstract class ParamValueView extends ViewDataBinding {
    @NonNull
    public final ImageView ivAutoMode;
    @NonNull
    public final TextView tvValue;
    @NonNull
    public final TextView tvTitle;
    /**
     * A raw LiveData, so the value's type is not fixed by this class and any parameter's value
     * type can be bound.
     */
    @Bindable
    public LiveData valueLiveData;
    @Bindable
    public String titleStr;
    @Bindable
    public LiveData<AutoMode> autoModeLiveData;
    @Bindable
    public LiveData<Boolean> showDialogLiveData;

    /**
     * _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observed
     * fields.
     */
    public ParamValueView(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivAutoMode, TextView tvValue, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAutoMode = ivAutoMode;
        this.tvValue = tvValue;
        this.tvTitle = tvTitle;
    }

    public abstract void setValueLive(@Nullable LiveData value);

    public abstract void setTitle(@Nullable String title);

    public abstract void setAutoModeLive(@Nullable LiveData<AutoMode> autoMode);

    public abstract void setShowDialogLive(@Nullable LiveData<Boolean> showDialog);
}

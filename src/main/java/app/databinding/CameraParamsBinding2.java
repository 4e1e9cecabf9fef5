/*
 * Holds the list and title views as final fields, assigned once by the constructor from views a
 * subclass has already looked up. It declares no variables, so a subclass only maps views and has
 * nothing of its own to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base for dialog_camera_params: a title over the list of camera parameters.
 */
public abstract class CameraParamsBinding2 extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView title;

    public CameraParamsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.title = title;
    }
}

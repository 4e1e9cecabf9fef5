/*
 * Binds the connection help dialog layout and routes a tap on the confirm text to the close
 * handler. The constructor finds eight views, creates one BindingClickListener and invalidates;
 * the first executeBindings then attaches that listener and turns on outline clipping.
 * setEventHandler only stores the handler, because onClick reads it at tap time, so replacing the
 * handler needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.connection.ConnectionHelpDialog;
import com.dorratec.stacam.R;

import callback.BindingClickListener;

public class ConnectionHelpBinding extends ConnectionHelpDialogBinding implements BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tv_tile through view_divider take slots 3 to 7 of the eight-slot array; slots 0 to 2
        // hold the tagged root, clRoot and the confirm text.
        sViewsWithIds.put(R.id.tv_tile, 3);
        sViewsWithIds.put(R.id.sv_content, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.view_divider, 7);
    }

    @NonNull
    public final FrameLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener clickCallback;
    public long dirtyFlags = -1L;

    public ConnectionHelpBinding(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ConnectionHelpBinding(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // Local field count 0: nothing here is observable, so onFieldChange always returns false.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (LinearLayout) bindings[5], (ScrollView) bindings[4], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[3], (View) bindings[7]);
        this.clRoot.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvConfirm.setTag(null);
        this.setRootTag(root);
        // listeners
        this.clickCallback = new BindingClickListener(this, 1);
        // clickCallback is already set when invalidateAll queues the first pass that attaches it.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only 0x2, set by invalidateAll, reaches this block; the handler bit 0x1 does not, since
        // onClick looks the handler up per tap.
        if ((dirtyFlags & 0x2L) != 0) {
            // setClipToOutline exists only from API 21, so older builds skip it.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.clRoot.setClipToOutline(true);
            }
            this.tvConfirm.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 12 is the only one this layout accepts; other ids return false.
        if (12 == variableId) {
            this.setEventHandler((ConnectionHelpDialog.CloseHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable ConnectionHelpDialog.CloseHandler clickProxy) {
        this.mEventHandler = clickProxy;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Reads the handler current at tap time; with none set the tap does nothing. sourceId is
        // not checked because this binding creates only one listener.
        ConnectionHelpDialog.CloseHandler eventHandler = this.mEventHandler;
        boolean eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {
            eventHandler.onCloseClick();
        }
    }
}

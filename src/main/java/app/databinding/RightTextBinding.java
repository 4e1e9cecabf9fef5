/*
 * Binds a title bar made of a root container, a left image, a title text and a right text label.
 * Its variable setters store values, and those tied to views also set a dirty bit, notify
 * observers of the change and request a rebind. executeBindings takes and clears the bits under a
 * lock, then applies each stored value only where its bit or the full-rebind bit 0x40 is set. The
 * two text values go through a shared text adapter, and the two click listeners are set directly
 * on the left image and the right label.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RightTextBinding extends TitleBarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public RightTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, one per tagged view; no view here is found by plain id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public RightTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no variable is an observable that needs
        // registration, which is also why onFieldChange always returns false.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        rootLayout.setTag(null);
        leftImage.setTag(null);
        rightLabel.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x40, which is part of every mask in executeBindings, so
            // a full rebind applies both texts and both listeners.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each variable id selects one setter; an id not listed here returns false, meaning this
        // layout does not hold it.
        if (57 == variableId) {
            setLeftIcon(((Drawable) variable));
        } else if (58 == variableId) {
            setRightText(((String) variable));
        } else if (68 == variableId) {
            setTitleText(((String) variable));
        } else if (66 == variableId) {
            setRightVisible(((Boolean) variable));
        } else if (52 == variableId) {
            setLeftClickListener(((android.view.View.OnClickListener) variable));
        } else if (53 == variableId) {
            setRightClickListener(((android.view.View.OnClickListener) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLeftIcon(@Nullable Drawable rightDrawable) {
        // Only stores the drawable; this method sets no dirty bit and requests no rebind.
        this.leftIcon = rightDrawable;
    }

    @Override
    public void setRightText(@Nullable String rightText) {
        this.rightText = rightText;
        synchronized (this) {
            // Bit 0x2 is checked together with 0x40 through mask 0x42 when the right label text is
            // applied.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setTitleText(@Nullable String title) {
        this.titleText = title;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setRightVisible(@Nullable Boolean showImage) {
        this.rightVisible = showImage;
    }

    @Override
    public void setLeftClickListener(@Nullable android.view.View.OnClickListener onLeftClick) {
        this.leftClickListener = onLeftClick;
        synchronized (this) {
            // Bits 0x10 and 0x20 drive the left and right listeners independently, so changing one
            // does not reassign the other.
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setRightClickListener(@Nullable android.view.View.OnClickListener onRightClick) {
        this.rightClickListener = onRightClick;
        synchronized (this) {
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because nothing is registered for observation, so no observable
        // change can schedule a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String rightText = this.rightText;
        String titleText = this.titleText;
        View.OnClickListener leftClickListener = this.leftClickListener;
        View.OnClickListener rightClickListener = this.rightClickListener;

        // dirty bits: 0x2 right text, 0x4 title, 0x10 left click, 0x20 right click, 0x40 full rebind
        if ((dirtyFlags & 0x50L) != 0) {
            // Example: after only setLeftClickListener the bits are 0x10, so 0x10 & 0x50 is
            // non-zero and the left image gets the listener, while 0x10 & 0x60 is zero, so the
            // right label is left alone.
            this.leftImage.setOnClickListener(leftClickListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.rightLabel.setOnClickListener(rightClickListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Both texts pass null for the two trailing arguments, and a null string from an unset
            // variable goes straight to the adapter.
            adapter.TextBindingAdapter.setText(this.rightLabel, rightText, null, null);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            adapter.TextBindingAdapter.setText(this.titleView, titleText, null, null);
        }
    }
}

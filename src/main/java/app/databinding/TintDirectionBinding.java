/*
 * Binds a four-arrow popup in which two Integer variables set the arrow views: one picks which
 * arrow is visible, the other tints all four. Each setter marks its own dirty bit and requests a
 * rebind, and invalidateAll marks a third bit that covers both. executeBindings computes
 * visibility from the direction only when the direction or full bit is set. It computes the tint
 * only when the color or full bit is set, and applies the tint only on API 21 and above. No field
 * is observed, so changes arrive only through the two setters.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public class TintDirectionBinding extends CameraPopDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // fl_container has an ID but no expression; mapBindings stores it at index 5 after the
        // five tagged views at 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 5);
    }

    /**
     * Bits: 0x1 secondaryValue set, 0x2 primaryValue set, 0x4 full invalidation. Higher bits are
     * set only inside executeBindings to record which branch a value took.
     */
    public long mDirtyFlags = -1L;

    public TintDirectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public TintDirectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange is never expected to report a change.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[5]
            , (View) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (View) bindings[1]
            );
        this.clRootView.setTag(null);
        this.downView.setTag(null);
        this.leftView.setTag(null);
        this.rightView.setTag(null);
        this.upView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 67 and 18 are the IDs handled; any other ID returns false.
        if (67 == variableId) {
            setSecondaryValue((java.lang.Integer) variable);
        }
        else if (18 == variableId) {
            setPrimaryValue((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSecondaryValue(@Nullable java.lang.Integer TintColor) {
        // The parameter names (TintColor, Direction) do not match the property names; 0x1 drives
        // the tint path and 0x2 the direction path.
        this.secondaryValue = TintColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setPrimaryValue(@Nullable java.lang.Integer Direction) {
        this.primaryValue = Direction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer secondaryValue = this.secondaryValue;
        java.lang.Integer primaryValue = this.primaryValue;
        // 0x5 is set when the color or the full bit is dirty.
        long tintDirty = dirtyFlags & 0x5L;
        int tintColor;
        boolean noTint;
        if (tintDirty != 0) {
            // safeUnbox turns a null Integer into 0, so a null color is applied as color 0, not
            // treated as untinted.
            tintColor = ViewDataBinding.safeUnbox(secondaryValue);
            // a tint color of -1 leaves the views untinted
            noTint = tintColor == -1;
            if (tintDirty != 0) {
                if (noTint) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    // Only 0x20 (tint active) is read again below; 0x40 marks the untinted branch.
                    dirtyFlags |= 0x20L;
                }
            }
        }
        else {
            tintColor = 0;
            noTint = false;
        }
        long directionDirty = dirtyFlags & 0x6L;
        int upVisibility;
        int leftVisibility;
        int rightVisibility;
        int downVisibility;
        if (directionDirty != 0) {
            // A null direction unboxes to 0, which shows the up arrow.
            int direction = ViewDataBinding.safeUnbox(primaryValue);
            boolean isOne = direction == 1;
            boolean isZero = direction == 0;
            boolean isThree = direction == 3;
            boolean isTwo = direction == 2;
            if (directionDirty != 0) {
                // These bits record each comparison's outcome; none of them is read later in this
                // method.
                dirtyFlags |= isOne ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= isZero ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= isThree ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= isTwo ? 0x400L : 0x200L;
            }
            // Mapping: 0 up, 1 right, 2 down, 3 left. Any other value, e.g. 5, hides all four
            // arrows.
            upVisibility = isZero ? View.VISIBLE : View.GONE;
            leftVisibility = isThree ? View.VISIBLE : View.GONE;
            rightVisibility = isOne ? View.VISIBLE : View.GONE;
            downVisibility = isTwo ? View.VISIBLE : View.GONE;
        }
        else {
            // These zeros are placeholders; they are never applied because the visibility update
            // uses the same 0x6 gate.
            upVisibility = 0;
            downVisibility = 0;
            rightVisibility = 0;
            leftVisibility = 0;
        }
        ColorStateList backgroundTint = null;
        // Example: color 0xFFFF0000 sets 0x20 and yields a single-color list; color -1 leaves 0x20
        // clear, so colorTint stays null.
        ColorStateList colorTint = (dirtyFlags & 0x20L) != 0 ? ColorStateList.valueOf(tintColor) : null;
        long tintApplyDirty = dirtyFlags & 0x5L;
        // On an untinted pass, backgroundTint stays null and the calls below clear any earlier
        // tint.
        if (tintApplyDirty != 0 && !noTint) {
            backgroundTint = colorTint;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.downView.setVisibility(downVisibility);
            this.leftView.setVisibility(leftVisibility);
            this.rightView.setVisibility(rightVisibility);
            this.upView.setVisibility(upVisibility);
        }
        // setBackgroundTintList exists on View only from API 21, so older builds skip tinting
        // entirely.
        if (tintApplyDirty != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.downView.setBackgroundTintList(backgroundTint);
            this.leftView.setBackgroundTintList(backgroundTint);
            this.rightView.setBackgroundTintList(backgroundTint);
            this.upView.setBackgroundTintList(backgroundTint);
        }
    }
}

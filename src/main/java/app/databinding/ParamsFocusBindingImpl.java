/*
 * Binds one list row: it shows or hides a focus image depending on whether a fixed row index
 * equals an observable selected index, and it copies an observable enabled flag into the row
 * layout's touch-mode focusability. Each setter and each observable change callback sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits under the
 * object's lock, then updates only the views whose inputs changed. invalidateAll sets a separate
 * bit that forces both updates, and the constructor calls it so that the first bind sets every
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import com.dorratec.stacam.R;

public class ParamsFocusBindingImpl extends CameraParamsItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only tv_params is mapped by id, to slot 2; slots 0 and 1 hold the root layout and the
        // image, as the second constructor's casts show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_params, 2);
    }
    @NonNull
    public final android.widget.ImageView focusImage;

    /* flag mapping
        flag 0 (0x1L): paramIndexObservable
        flag 1 (0x2L): paramEnabled
        flag 2 (0x4L): paramIndex
        flag 3 (0x8L): null
    flag mapping end*/
    public long mDirtyFlags = -1;
    public ParamsFocusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the bindings array that the second constructor indexes from 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ParamsFocusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observable slots used by updateRegistration ids 0 and 1 in the
        // setters.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.itemLayout.setTag(null);
        this.focusImage = (android.widget.ImageView) bindings[1];
        this.focusImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No setter uses bit 0x8, but both masks 0xd and 0xa in executeBindings include
                // it, so a full invalidate runs every view update.
                mDirtyFlags = 0x8L;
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
        // These ids match the ones passed to notifyPropertyChanged. An unknown id returns false,
        // and a value of the wrong type fails the cast with ClassCastException.
        if (59 == variableId) {
            setParamIndexObservable((androidx.databinding.ObservableInt) variable);
        }
        else if (65 == variableId) {
            setParamEnabled((androidx.databinding.ObservableBoolean) variable);
        }
        else if (55 == variableId) {
            setParamIndex((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParamIndexObservable(@Nullable androidx.databinding.ObservableInt SelectedPosition) {
        // Registering in slot 0 routes later value changes through onFieldChange case 0, which
        // sets the same 0x1 bit.
        updateRegistration(0, SelectedPosition);
        this.mParamIndexObservable = SelectedPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setParamEnabled(@Nullable androidx.databinding.ObservableBoolean ShowFocus) {
        updateRegistration(1, ShowFocus);
        this.mParamEnabled = ShowFocus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setParamIndex(@Nullable java.lang.Integer Position) {
        // A plain Integer cannot be observed, so only this setter marks bit 0x4.
        this.mParamIndex = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSelectedPositionChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onShowFocusChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onSelectedPositionChanged(androidx.databinding.ObservableInt SelectedPosition, int fieldId) {
        switch (fieldId) {
            // Only field id 0 dirties the binding; any other id returns false, so no rebind
            // follows.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onShowFocusChanged(androidx.databinding.ObservableBoolean ShowFocus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt paramIndexObservable = this.mParamIndexObservable;
        androidx.databinding.ObservableBoolean paramEnabled = this.mParamEnabled;
        java.lang.Integer paramIndex = this.mParamIndex;
        boolean javaLangObjectParamIndexParamIndex = false;
        int androidxDatabindingViewDataBindingSafeUnboxParamIndexParamIndexInt0 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxParamIndexInt0 = 0;
        boolean paramEnabledGet = false;

        // Mask 0xd covers the observable index, the plain index and a full invalidate. Null values
        // become 0, so a null index and a null observable compare equal and show the image. For
        // example, index 3 against an observable holding 3 gives true, and against one holding 5
        // gives false.
        if ((dirtyFlags & 0xdL) != 0) {

                    // read paramIndexObservable.get()
                    androidxDatabindingViewDataBindingSafeUnboxParamIndexInt0 = (paramIndexObservable != null) ? paramIndexObservable.get() : androidxDatabindingViewDataBindingSafeUnboxParamIndexInt0;

                    // read ViewDataBinding.safeUnbox(paramIndex)
                    androidxDatabindingViewDataBindingSafeUnboxParamIndexParamIndexInt0 = ViewDataBinding.safeUnbox(paramIndex);

                // read (ViewDataBinding.safeUnbox(paramIndex)) == (paramIndexObservable.get())
                javaLangObjectParamIndexParamIndex = (androidxDatabindingViewDataBindingSafeUnboxParamIndexParamIndexInt0) == (androidxDatabindingViewDataBindingSafeUnboxParamIndexInt0);
            }
        // Mask 0xa covers the enabled flag and a full invalidate. A null paramEnabled leaves
        // false, so the layout is not focusable in touch mode.
        if ((dirtyFlags & 0xaL) != 0) {

                if (paramEnabled != null) {
                    // read paramEnabled.get()
                    paramEnabledGet = paramEnabled.get();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.itemLayout.setFocusableInTouchMode(paramEnabledGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setVisible(this.focusImage, javaLangObjectParamIndexParamIndex);
        }
    }
}

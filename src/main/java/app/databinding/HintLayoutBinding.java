/*
 * Binds a hint row in which a click text and a close image both report to one callback object. The
 * constructor builds two click listeners tagged with source ids 1 and 2, and executeBindings
 * attaches them only on a full rebind. The clickProxy and hintItem setters only mark bits that no
 * binding expression reads. At click time, onClick reads the current clickProxy and hintItem and
 * forwards to onClickAction or onCloseAction, so later setter calls take effect without
 * reattaching the listeners.
 */
package app.databinding;

import android.view.View;

import com.dorratec.ui.R;

import callback.BindingClickListener;

public class HintLayoutBinding extends HintItemBinding implements BindingClickListener.ClickCallback {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title view is located by id, at slot 3. Slots 0 to 2 (root, click text, close
        // image) are mapped without this table.
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;
    // listeners
    @androidx.annotation.Nullable
    public final android.view.View.OnClickListener mCallback2;
    @androidx.annotation.Nullable
    public final android.view.View.OnClickListener mCallback1;

    public HintLayoutBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots, indices 0 through 3, cover every view handed to the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public HintLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.closeImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        // Each listener gets this binding as its callback and a source id that onClick switches
        // on. executeBindings attaches id 1 to the click text and id 2 to the close image.
        mCallback1 = new BindingClickListener(this, 1);
        // Sets 0x4, the only bit executeBindings tests, so the first pass attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the clickProxy and hintItem bits that
        // executeBindings never acts on.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 11 and 25 are the ids the clickProxy and hintItem setters notify; any other id is
        // reported as not set.
        if (11 == variableId) {
            setClickProxy((com.dorratec.camplus.ui.widget.HintLayout.HintActionHandler) variable);
        }
        else if (25 == variableId) {
            setHintItem((com.dorratec.camplus.ui.widget.HintLayout.Hint) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@androidx.annotation.Nullable com.dorratec.camplus.ui.widget.HintLayout.HintActionHandler ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x1 is marked, but executeBindings only checks 0x4, so this alone changes no
            // view. The new proxy is picked up when the next click reads mClickProxy.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setHintItem(@androidx.annotation.Nullable com.dorratec.camplus.ui.widget.HintLayout.Hint HintItem) {
        this.mHintItem = HintItem;
        synchronized(this) {
            // As with clickProxy, this bit is never tested by executeBindings; the item is read
            // fresh on each click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable exists that could report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: invalidateAll leaves 0x4, the test passes and both listeners are attached; a
        // later setHintItem leaves only 0x2, and this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.closeImage.setOnClickListener(mCallback2);
            this.clickText.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from the click text's listener and 2 from the close image's; any other
        // id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickProxy
                com.dorratec.camplus.ui.widget.HintLayout.HintActionHandler clickProxy = mClickProxy;
                // hintItem
                com.dorratec.camplus.ui.widget.HintLayout.Hint hintItem = mHintItem;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                // The fields were copied to locals, so the null check and the call see the same
                // proxy even if a setter runs in between. A null proxy makes the click a no-op,
                // while a null hintItem is still passed on.
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                            clickProxy.onClickAction(hintItem, callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickProxy
                com.dorratec.camplus.ui.widget.HintLayout.HintActionHandler clickProxy = mClickProxy;
                // hintItem
                com.dorratec.camplus.ui.widget.HintLayout.Hint hintItem = mHintItem;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                // Same steps as the click-text case, but routed to onCloseAction.
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    clickProxy.onCloseAction(hintItem, callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickProxy
        flag 1 (0x2L): hintItem
        flag 2 (0x4L): null
    flag mapping end*/
}

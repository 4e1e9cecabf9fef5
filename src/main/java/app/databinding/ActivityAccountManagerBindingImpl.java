/*
 * Implements the account manager screen binding by attaching click listeners to four views and
 * sending each click to the current actions object. The constructor maps nine view slots, clears
 * binding tags, creates one BindingClickListener per source id and calls invalidateAll, so the
 * first executeBindings installs the listeners. After that, onClick reads the click field on every
 * tap, which is why replacing the actions object needs no listener rebinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.account.AccountManagerActivity;
import com.dorratec.stacam.R;

public class ActivityAccountManagerBindingImpl extends ActivityAccountManagerBinding implements callback.BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are located by id into slots 5 to 8; the root and the
        // tagged views fill slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_title, 5);
        sViewsWithIds.put(com.dorratec.ui.R.id.tv_title, 6);
        sViewsWithIds.put(R.id.view_divider, 7);
        sViewsWithIds.put(R.id.view_divider_1, 8);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mboundView3;
    @Nullable
    public final android.view.View.OnClickListener mboundView4;
    @Nullable
    public final android.view.View.OnClickListener mboundView1;
    @Nullable
    public final android.view.View.OnClickListener mboundView2;

    public ActivityAccountManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the slot count, indexes 0 to 8, matching the highest index read in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityAccountManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields: this layout watches no LiveData or observables, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[5]
            );
        this.clvBindAccount.setTag(null);
        this.clvModifyPassword.setTag(null);
        this.ivLeft.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCloseAccount.setTag(null);
        setRootTag(root);
        // Source ids 1 to 4 are the values onClick switches on; as executeBindings assigns them,
        // mboundView1 goes to ivLeft, 2 to clvModifyPassword, 3 to clvBindAccount and 4 to
        // tvCloseAccount.
        mboundView3 = new callback.BindingClickListener(this, 3);
        mboundView4 = new callback.BindingClickListener(this, 4);
        mboundView1 = new callback.BindingClickListener(this, 1);
        mboundView2 = new callback.BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 alone selects the listener block in executeBindings; it replaces the
                // all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x2L;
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
        if (11 == variableId) {
            setClick((AccountManagerActivity.ManagerActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable AccountManagerActivity.ManagerActions Click) {
        this.click = Click;
        synchronized(this) {
            // Flag 0x1 is not tested in executeBindings, so this only makes hasPendingBindings
            // report true until the next pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock so a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll; for example, a setClick call alone yields dirty flags 0x1
        // and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.clvBindAccount.setOnClickListener(mboundView3);
            this.clvModifyPassword.setOnClickListener(mboundView2);
            this.ivLeft.setOnClickListener(mboundView1);
            this.tvCloseAccount.setOnClickListener(mboundView4);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        AccountManagerActivity.ManagerActions click = this.click;
        // A null actions object makes every click a no-op rather than throwing.
        boolean clickJavaLangObjectNull = (click) != (null);

        switch(sourceId) {
            case 3: {
                if (clickJavaLangObjectNull) {
                    click.bindAccount();
                }
                break;
            }
            case 4: {
                if (clickJavaLangObjectNull) {
                    click.closeAccount();
                }
                break;
            }
            case 1: {
                if (clickJavaLangObjectNull) {
                    click.back();
                }
                break;
            }
            case 2: {
                if (clickJavaLangObjectNull) {
                    click.modifyPassword();
                }
                break;
            }
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}

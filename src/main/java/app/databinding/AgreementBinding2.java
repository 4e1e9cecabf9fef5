/*
 * Binds the terms-agreement screen: it maps eight view slots, shows or hides the agree and reject
 * texts from a Boolean, and wires three click targets to a click handler. setAgreed and
 * setViewModel store a value, set a dirty bit and request a rebind. executeBindings later takes
 * and clears the bits under the lock and updates only the views whose bits are set. Bit 0x1 is the
 * agreed flag, 0x2 is the handler and 0x4 is a full refresh, so masks 0x5 and 0x6 select the
 * visibility work and the listener work. Three cached listener objects forward clicks to the
 * handler's close, agree and cancel methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.splash.terms.AgreementActivity;
import com.dorratec.stacam.R;

public class AgreementBinding2 extends AgreementBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 7 are found by id. Slots 0 to 3 have no entry here and are located by
        // mapBindings through their tags, which is why those views have their tags cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 4);
        sViewsWithIds.put(com.dorratec.ui.R.id.tv_title, 5);
        sViewsWithIds.put(R.id.web, 6);
        sViewsWithIds.put(R.id.guideline_vertical, 7);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    // dirty flag
    public long dirtyFlags = -1;
    /**
     * Listener objects created on first use in executeBindings and reused on later passes, each
     * with its handler replaced.
     */
    public SecondLinkClickListener secondLinkListener;
    public FirstLinkClickListener firstLinkListener;
    public ThirdLinkClickListener thirdLinkListener;

    public AgreementBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public AgreementBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (com.dorratec.camplus.ui.splash.terms.ScrollWebView) bindings[6]
        );
        this.backIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.agreeText.setTag(null);
        this.rejectText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 alone falls in both masks 0x5 and 0x6, so the next pass
            // redoes both the visibility and the listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 9 and 11 route to the two setters. Any other id returns false, so the caller knows
        // the variable is not part of this layout. A value of the wrong type throws
        // ClassCastException.
        if (9 == variableId) {
            setAgreed((Boolean) variable);
        } else if (11 == variableId) {
            setViewModel((AgreementActivity.ActivityClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAgreed(@Nullable Boolean BottomVisible) {
        this.mAgreed = BottomVisible;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of property 9 are told before the rebind is requested. The views themselves
        // change only when executeBindings runs.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AgreementActivity.ActivityClickHandler Click) {
        this.mViewModel = Click;
        synchronized (this) {
            // Only the listener bit is set, so the next pass leaves visibility alone unless
            // another bit is also set.
            dirtyFlags |= 0x2L;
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean Agreed = this.mAgreed;
        int agreeedViewVISIBLE = 0;
        com.dorratec.camplus.ui.splash.terms.AgreementActivity.ActivityClickHandler Click = this.mViewModel;

        if ((dirtyFlags & 0x5L) != 0) {

            // Null unboxes to false, so an unset agreed value hides both texts. Example:
            // setAgreed(true) sets 0x1. 0x1 & 0x5 is nonzero, so the texts become VISIBLE, while
            // 0x1 & 0x6 is zero, so the listeners are not touched.
            boolean agreedBoolean = ViewDataBinding.safeUnbox(Agreed);
            if ((dirtyFlags & 0x5L) != 0) {
                if (agreedBoolean) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            agreeedViewVISIBLE = agreedBoolean ? View.VISIBLE : View.GONE;
        }
        android.view.View.OnClickListener callBacksecondLinkviewModelOnClickAndroidViewViewOnClickListener = null;
        com.dorratec.camplus.ui.splash.terms.AgreementActivity.ActivityClickHandler AgreementClickHandlerviewModel = null;
        android.view.View.OnClickListener callBackfirstLinkviewModelOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener callBackthirdLinkviewModelOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {


            // With a null handler all three listener variables stay null, so the calls below
            // remove any click listeners set on an earlier pass.
            if (Click != null) {
                AgreementClickHandlerviewModel = Click;
                FirstLinkClickListener callBackfirstLinkviewModelOnClickAndroidViewViewOnClickListenerTemp = (firstLinkListener == null) ? (firstLinkListener = new FirstLinkClickListener()) : firstLinkListener;
                callBackfirstLinkviewModelOnClickAndroidViewViewOnClickListener = callBackfirstLinkviewModelOnClickAndroidViewViewOnClickListenerTemp.setValue(AgreementClickHandlerviewModel);

                SecondLinkClickListener callBacksecondLinkviewModelOnClickAndroidViewViewOnClickListenerTemp = (secondLinkListener == null) ? (secondLinkListener = new SecondLinkClickListener()) : secondLinkListener;
                callBacksecondLinkviewModelOnClickAndroidViewViewOnClickListener = callBacksecondLinkviewModelOnClickAndroidViewViewOnClickListenerTemp.setValue(AgreementClickHandlerviewModel);

                ThirdLinkClickListener callBackthirdLinkviewModelOnClickAndroidViewViewOnClickListenerTemp = (thirdLinkListener == null) ? (thirdLinkListener = new ThirdLinkClickListener()) : thirdLinkListener;
                callBackthirdLinkviewModelOnClickAndroidViewViewOnClickListener = callBackthirdLinkviewModelOnClickAndroidViewViewOnClickListenerTemp.setValue(AgreementClickHandlerviewModel);

            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The back icon goes to onCloseClick, the agree text to onAgreeClick and the reject
            // text to onCancelClick.
            this.backIcon.setOnClickListener(callBacksecondLinkviewModelOnClickAndroidViewViewOnClickListener);
            this.agreeText.setOnClickListener(callBackfirstLinkviewModelOnClickAndroidViewViewOnClickListener);
            this.rejectText.setOnClickListener(callBackthirdLinkviewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both texts share one visibility value, so they are always shown or hidden together.
            this.agreeText.setVisibility(agreeedViewVISIBLE);
            this.rejectText.setVisibility(agreeedViewVISIBLE);
        }
    }

    // Listener Stub Implementations
    public static class SecondLinkClickListener implements android.view.View.OnClickListener {
        public AgreementActivity.ActivityClickHandler value;

        /**
         * Returns null for a null handler, letting the caller pass the result straight to
         * setOnClickListener to clear the listener.
         */
        public SecondLinkClickListener setValue(AgreementActivity.ActivityClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClick(arg0);
        }
    }

    public static class FirstLinkClickListener implements android.view.View.OnClickListener {
        public AgreementActivity.ActivityClickHandler value;

        public FirstLinkClickListener setValue(AgreementActivity.ActivityClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAgreeClick(arg0);
        }
    }

    public static class ThirdLinkClickListener implements android.view.View.OnClickListener {
        public AgreementActivity.ActivityClickHandler value;

        public ThirdLinkClickListener setValue(AgreementActivity.ActivityClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelClick(arg0);
        }
    }
}

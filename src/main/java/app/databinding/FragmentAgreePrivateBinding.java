/*
 * Binds the agree-private layout to a single click-handler variable. setAgreeProxy stores the
 * handler and marks bit 0x1, invalidateAll marks 0x2, and executeBindings turns either bit into
 * click listeners on agreeText and rejectText. Two nested listener classes forward clicks to the
 * handler: ClickProxyTwo to onAgreeClick and ClickProxyOne to onBackClick. No LiveData or
 * observable fields are registered, so field changes never lead to a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listener.ViewClickListener;

import com.dorratec.camplus.ui.splash.terms.AgreePrivateFragment;
import com.dorratec.ui.R;

public class FragmentAgreePrivateBinding extends AgreePrivateBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(com.dorratec.stacam.R.id.iv_permission_camera, 6);
        viewIdMap.put(com.dorratec.stacam.R.id.iv_permission_device, 18);
        viewIdMap.put(com.dorratec.stacam.R.id.iv_permission_location, 15);
        viewIdMap.put(com.dorratec.stacam.R.id.iv_permission_microphone, 9);
        viewIdMap.put(com.dorratec.stacam.R.id.iv_permission_storage, 12);
        viewIdMap.put(com.dorratec.stacam.R.id.sv_content, 4);
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(com.dorratec.stacam.R.id.tv_permission_camera, 7);
        viewIdMap.put(com.dorratec.stacam.R.id.tv_permission_camera_desc, 8);
        viewIdMap.put(com.dorratec.stacam.R.id.tv_permission_device, 19);
        viewIdMap.put(com.dorratec.stacam.R.id.tv_permission_device_desc, 20);
        viewIdMap.put(com.dorratec.stacam.R.id.tv_permission_location, 16);
        viewIdMap.put(com.dorratec.stacam.R.id.tv_permission_location_desc, 17);
        viewIdMap.put(com.dorratec.stacam.R.id.tv_permission_microphone, 10);
        viewIdMap.put(com.dorratec.stacam.R.id.tv_permission_microphone_desc, 11);
        viewIdMap.put(com.dorratec.stacam.R.id.tv_permission_storage, 13);
        viewIdMap.put(com.dorratec.stacam.R.id.tv_permission_storage_desc, 14);
        viewIdMap.put(com.dorratec.stacam.R.id.tv_terms_desc, 21);
        viewIdMap.put(com.dorratec.stacam.R.id.tv_terms_introduce, 5);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Both proxies are created lazily on the first pass with a non-null handler and are then
     * mutated in place on later passes.
     */
    public ClickProxyOne clickProxyB;
    public ClickProxyTwo clickProxyA;

    /**
     * Holds all ones only until the constructor's invalidateAll sets it to 2. Bit 0x1 means the
     * handler changed; 0x2 means full invalidation.
     */
    public long dirtyFlags = -1L;

    public FragmentAgreePrivateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includedLayouts, viewIdMap));
    }

    public FragmentAgreePrivateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (ImageView) bindings[18], (ImageView) bindings[15],
                (ImageView) bindings[9], (ImageView) bindings[12], (ScrollView) bindings[4], (TextView) bindings[2],
                (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[19], (TextView) bindings[20],
                (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[10], (TextView) bindings[11],
                (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[1], (TextView) bindings[21],
                (TextView) bindings[5], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.agreeText.setTag(null);
        this.rejectText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value falls inside the 0x3 mask, so the first pass always wires or
                // clears both listeners.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted; any other id returns false.
        if (11 == variableId) {
            setAgreeProxy((AgreePrivateFragment.AgreeFragmentClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAgreeProxy(@Nullable AgreePrivateFragment.AgreeFragmentClickHandler AgreeProxy) {
        this.mAgreeProxy = AgreeProxy;
        synchronized(this) {
            // 0x1 alone is enough to rewire both listeners on the next executeBindings.
            dirtyFlags |= 0x1L;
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AgreePrivateFragment.AgreeFragmentClickHandler agreeProxy = this.mAgreeProxy;
        long proxyFlags = dirtyFlags & 0x3L;
        ClickProxyOne clickProxyB;
        ClickProxyTwo clickProxyA;

        // Both bits lead here. A null handler falls to the else branch, which detaches both
        // listeners by passing null below.
        if (proxyFlags != 0 && agreeProxy != null) {
            // listener instances are cached and reused across rebinds
            ClickProxyOne cachedProxyOne = this.clickProxyB;
            if (cachedProxyOne == null) {
                cachedProxyOne = new ClickProxyOne();
                this.clickProxyB = cachedProxyOne;
            }
            // For a non-null handler, setValue returns the proxy itself. Because that same
            // instance may already be attached to a view, updating its value redirects clicks even
            // before the listener is set again below.
            clickProxyB = cachedProxyOne.setValue(agreeProxy);
            ClickProxyTwo cachedProxyTwo = this.clickProxyA;
            if (cachedProxyTwo == null) {
                cachedProxyTwo = new ClickProxyTwo();
                this.clickProxyA = cachedProxyTwo;
            }
            clickProxyA = cachedProxyTwo.setValue(agreeProxy);
        } else {
            clickProxyB = null;
            clickProxyA = null;
        }
        if (proxyFlags != 0) {
            // agreeText gets ClickProxyTwo, which calls onAgreeClick; rejectText gets
            // ClickProxyOne, which calls onBackClick.
            this.agreeText.setOnClickListener(clickProxyA);
            this.rejectText.setOnClickListener(clickProxyB);
        }
    }

    public static class ClickProxyOne implements ViewClickListener {
        public AgreePrivateFragment.AgreeFragmentClickHandler value;

        public ClickProxyOne setValue(AgreePrivateFragment.AgreeFragmentClickHandler value) {
            this.value = value;
            // Returns null for a null handler, so the result can be handed straight to a listener
            // setter to detach it.
            return value == null ? null : this;
        }
        @Override
        public void onViewClick(View arg0) {
            // Has no null check; executeBindings attaches the proxy only after a setValue call
            // with a non-null handler.
            value.onBackClick(arg0);
        }
    }
    public static class ClickProxyTwo implements ViewClickListener {
        public AgreePrivateFragment.AgreeFragmentClickHandler value;

        public ClickProxyTwo setValue(AgreePrivateFragment.AgreeFragmentClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onViewClick(View arg0) {
            // Follows the same contract as ClickProxyOne.onViewClick, but routes the click to
            // onAgreeClick.
            value.onAgreeClick(arg0);
        }
    }
}

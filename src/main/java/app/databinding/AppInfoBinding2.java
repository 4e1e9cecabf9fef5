/*
 * Binds the app information screen's views to two variables. One is a CacheViewModel whose
 * getChineseLocale() LiveData decides whether the icp view is shown. The other is an
 * AppInfoFragment.AppInfoClickProxy whose four methods become the click handlers of four views.
 * Setters and LiveData changes only set bits in mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits under the object lock and updates just the views whose inputs
 * changed. Bit 0x1 marks a LiveData value change, 0x2 a new version, 0x4 a new info and 0x8 a full
 * invalidation, so mask 0xb selects the visibility work and mask 0xc the click-listener work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import binding.ViewBindings;

import com.dorratec.camplus.ui.setup.AppInfoFragment;
import com.dorratec.stacam.R;

import app.storage.CacheViewModel;

public class AppInfoBinding2 extends FragmentAppInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps six layout view IDs to fixed slots 5 to 10 of the bindings array, which is why the
     * constructor asks mapBindings for 11 slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_logo, 5);
        sViewsWithIds.put(R.id.tv_app_name, 6);
        sViewsWithIds.put(R.id.tv_app_version, 7);
        sViewsWithIds.put(R.id.view_divider, 8);
        sViewsWithIds.put(R.id.ll_service_terms, 9);
        sViewsWithIds.put(R.id.tv_copyright, 10);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    /**
     * These four adapters are created on first use and then reused, so a later rebind only swaps
     * the proxy they forward to.
     */
    public OpenUserAgreementListener mInfoTitleTextViewAndroidViewViewOnClickListener;
    public OpenPrivacyPolicyListener mInfoVersionTextViewAndroidViewViewOnClickListener;
    public DisagreeListener mInfoUpdateCheckAndroidViewViewOnClickListener;
    public OpenIcpPageListener mInfoIcpAndroidViewViewOnClickListener;

    public AppInfoBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into an 11-slot array and hands it to the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public AppInfoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field, slot 0, used for the vmShowICP LiveData;
        // bindings[4] and bindings[1] are passed as the sixth and seventh view arguments of the
        // superclass.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[3];
        this.mboundView2.setTag(null);
        this.icp.setTag(null);
        this.updateCheck.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing them, which also overwrites the
                // all-ones field initializer; 0x8 lies in both 0xb and 0xc, so the next
                // executeBindings redoes visibility and every listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, and again after any
            // setter call or LiveData change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 76 and 11 are the same ids that setVersion and setInfo pass to notifyPropertyChanged;
        // any other id changes nothing and reports false.
        if (76 == variableId) {
            setVersion((CacheViewModel) variable);
        }
        else if (11 == variableId) {
            setInfo((AppInfoFragment.AppInfoClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVersion(@Nullable CacheViewModel Version) {
        this.mVersion = Version;
        synchronized(this) {
            // 0x2 lies only in 0xb, so the next pass re-reads and re-registers the LiveData while
            // the click listeners stay as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setInfo(@Nullable AppInfoFragment.AppInfoClickProxy Info) {
        this.mInfo = Info;
        synchronized(this) {
            // 0x4 lies only in 0xc: a new proxy rewires the four click listeners but leaves icp
            // visibility untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; callbacks for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowICP((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVmShowICP(LiveData<java.lang.Boolean> VmShowICP, int fieldId) {
        // fieldId 0 is a change of the LiveData's value; it sets 0x1, which is in 0xb, so only
        // visibility is recomputed, and returning true makes the caller request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so a setter that runs during this
        // pass sets bits that survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmShowICPGetValue = null;
        LiveData<java.lang.Boolean> vmShowICP = null;
        CacheViewModel version = mVersion;
        OpenUserAgreementListener infoOpenUserAgreementListener = null;
        boolean showIcp = false;
        OpenPrivacyPolicyListener infoOpenPrivacyPolicyListener = null;
        DisagreeListener infoOnDisagreeListener = null;
        AppInfoFragment.AppInfoClickProxy info = mInfo;
        OpenIcpPageListener infoOpenIcpPageListener = null;

        if ((dirtyFlags & 0xbL) != 0) {

                // When version is null, vmShowICP stays null, so the registration below drops any
                // LiveData observed before and showIcp ends up false.
                if (version != null) {
                    // read version.vmShowICP
                    vmShowICP = version.getChineseLocale();
                }
                // Registering in slot 0 lets later value changes of this LiveData reach
                // onFieldChange and set 0x1.
                updateLiveDataRegistration(0, vmShowICP);

                if (vmShowICP != null) {
                    // read version.vmShowICP.getValue()
                    vmShowICPGetValue = vmShowICP.getValue();
                }

                // safeUnbox turns a null Boolean from a missing version, LiveData or value into
                // false; a LiveData holding Boolean.TRUE gives true.
                showIcp = ViewDataBinding.safeUnbox(vmShowICPGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // When info is null, the cached adapters are not touched and all four locals stay
                // null.
                if (info != null) {
                    // read info::openUserAgreement
                    infoOpenUserAgreementListener = (((mInfoTitleTextViewAndroidViewViewOnClickListener == null) ? (mInfoTitleTextViewAndroidViewViewOnClickListener = new OpenUserAgreementListener()) : mInfoTitleTextViewAndroidViewViewOnClickListener).setValue(info));
                    // read info::openPrivacyPolicy
                    infoOpenPrivacyPolicyListener = (((mInfoVersionTextViewAndroidViewViewOnClickListener == null) ? (mInfoVersionTextViewAndroidViewViewOnClickListener = new OpenPrivacyPolicyListener()) : mInfoVersionTextViewAndroidViewViewOnClickListener).setValue(info));
                    // read info::onDisagree
                    infoOnDisagreeListener = (((mInfoUpdateCheckAndroidViewViewOnClickListener == null) ? (mInfoUpdateCheckAndroidViewViewOnClickListener = new DisagreeListener()) : mInfoUpdateCheckAndroidViewViewOnClickListener).setValue(info));
                    // read info::openIcpPage
                    infoOpenIcpPageListener = (((mInfoIcpAndroidViewViewOnClickListener == null) ? (mInfoIcpAndroidViewViewOnClickListener = new OpenIcpPageListener()) : mInfoIcpAndroidViewViewOnClickListener).setValue(info));
                }
        }
        // Null listeners here clear earlier click handlers, for example after setInfo(null)
        // followed by a rebind.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView1.setOnClickListener(infoOpenUserAgreementListener);
            this.mboundView2.setOnClickListener(infoOpenPrivacyPolicyListener);
            this.icp.setOnClickListener(infoOpenIcpPageListener);
            this.updateCheck.setOnClickListener(infoOnDisagreeListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Runs on a version change, a LiveData change or a full invalidation, never on a
            // setInfo call alone.
            ViewBindings.setVisibleOrGone(this.icp, showIcp);
        }
    }
    /**
     * Each adapter forwards a click to one proxy method; setValue stores the proxy and returns
     * null when it is null, so no listener is installed that would dereference null on click.
     */
    public static class OpenUserAgreementListener implements android.view.View.OnClickListener{
        public AppInfoFragment.AppInfoClickProxy value;
        public OpenUserAgreementListener setValue(AppInfoFragment.AppInfoClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.openUserAgreement(arg0); 
        }
    }
    public static class OpenPrivacyPolicyListener implements android.view.View.OnClickListener{
        public AppInfoFragment.AppInfoClickProxy value;
        public OpenPrivacyPolicyListener setValue(AppInfoFragment.AppInfoClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.openPrivacyPolicy(arg0); 
        }
    }
    public static class DisagreeListener implements android.view.View.OnClickListener{
        public AppInfoFragment.AppInfoClickProxy value;
        public DisagreeListener setValue(AppInfoFragment.AppInfoClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onDisagree(arg0); 
        }
    }
    public static class OpenIcpPageListener implements android.view.View.OnClickListener{
        public AppInfoFragment.AppInfoClickProxy value;
        public OpenIcpPageListener setValue(AppInfoFragment.AppInfoClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.openIcpPage(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the app information screen to a click proxy and a cache view model. Setting either
 * variable marks its dirty bit and requests a rebind. A change in the view model's locale LiveData
 * marks bit 0x1 through onFieldChange. executeBindings snapshots the bits and clears them. On the
 * version-related bits it re-registers the LiveData observer and shows or hides the ICP text; on
 * the proxy-related bits it builds four cached click listeners that forward to the proxy. Bit 0x8
 * is set only by invalidateAll and forces both groups.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

import app.storage.CacheViewModel;
import binding.ViewBindings;

public class AppInfoBinding extends FragmentAppInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_app_name, 5);
        // Name and version texts carry no expressions, so they are found by id into slots 5 and 6
        // of the seven-slot array; the other slots come from layout tags.
        sViewsWithIds.put(R.id.tv_app_version, 6);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView licenseText;
    @NonNull
    public final android.widget.TextView protocolText;
    /**
     * These four listeners are created lazily in executeBindings and reused across rebinds; only
     * their target proxy is replaced.
     */
    public app.databinding.AppInfoBinding.UserAgreementClickListener mInfoOpenUserAgreementAndroidViewViewOnClickListener;
    public app.databinding.AppInfoBinding.PrivacyPolicyClickListener mInfoOpenPrivacyPolicyAndroidViewViewOnClickListener;
    public app.databinding.AppInfoBinding.DisagreeClickListener mInfoOnDisagreeAndroidViewViewOnClickListener;
    public app.databinding.AppInfoBinding.IcpPageClickListener mInfoOpenIcpPageAndroidViewViewOnClickListener;

    public AppInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public AppInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single LiveData registered as
        // field 0 in executeBindings; null is passed for superclass slots this layout leaves
        // unset.
        super(bindingComponent, root, 1
            , null
            , null
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , null
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , null
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.licenseText = (android.widget.TextView) bindings[2];
        this.licenseText.setTag(null);
        this.protocolText = (android.widget.TextView) bindings[3];
        this.protocolText.setTag(null);
        this.icp.setTag(null);
        this.updateCheck.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 is enough, because both masks in executeBindings (0xb and 0xc)
                // include it, so every binding is redone.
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
        // 11 is the id of the click proxy variable, 76 the id of the view model
        if (11 == variableId) {
            setInfo((com.dorratec.camplus.ui.setup.AppInfoFragment.AppInfoClickProxy) variable);
        }
        else if (76 == variableId) {
            setVersion((CacheViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.dorratec.camplus.ui.setup.AppInfoFragment.AppInfoClickProxy Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x4 falls only in the 0xc mask, so a new proxy refreshes the click listeners and
            // leaves the ICP visibility alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setVersion(@Nullable CacheViewModel Version) {
        this.mVersion = Version;
        synchronized(this) {
            // Bit 0x2 falls in the 0xb mask, so a new view model moves the LiveData observer and
            // recomputes the ICP visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings; every other index
                // reports no change.
                return onChangeVersionShowICPChineseLocale((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVersionShowICPChineseLocale(androidx.lifecycle.LiveData<java.lang.Boolean> ShowICPVersionChineseLocale, int fieldId) {
        // Only a change of the whole value (field id 0) marks bit 0x1, and returning true tells
        // the base class that a rebind is needed.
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
        CacheViewModel version = mVersion;
        com.dorratec.camplus.ui.setup.AppInfoFragment.AppInfoClickProxy info = mInfo;
        boolean showICPVersionChineseLocaleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> versionShowICPChineseLocale = null;
        app.databinding.AppInfoBinding.UserAgreementClickListener infoOpenUserAgreementAndroidViewViewOnClickListener = null;
        app.databinding.AppInfoBinding.PrivacyPolicyClickListener infoOpenPrivacyPolicyAndroidViewViewOnClickListener = null;
        java.lang.Boolean showICPVersionChineseLocaleGetValueJavaLangBoolean = null;
        app.databinding.AppInfoBinding.DisagreeClickListener infoOnDisagreeAndroidViewViewOnClickListener = null;
        app.databinding.AppInfoBinding.IcpPageClickListener infoOpenIcpPageAndroidViewViewOnClickListener = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xb = 0x1 | 0x2 | 0x8: the LiveData's value changed, the view model changed, or
        // everything was invalidated.
        if ((dirtyFlags & 0xbL) != 0) {
                if (version != null) {
                    // read version.showICP
                    versionShowICPChineseLocale = version.getChineseLocale();
                }
            // This is called even when the view model is null, so field 0 then observes no
            // LiveData instead of staying attached to an earlier view model's.
            updateLiveDataRegistration(0, versionShowICPChineseLocale);

                if (versionShowICPChineseLocale != null) {
                    // read version.showICP.getValue()
                    showICPVersionChineseLocaleGetValueJavaLangBoolean = versionShowICPChineseLocale.getValue();
                }

                // safeUnbox turns a missing view model, a missing LiveData or a null value into
                // false, so in each of those cases the ICP view gets false.
                showICPVersionChineseLocaleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(showICPVersionChineseLocaleGetValueJavaLangBoolean);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // With a null proxy, all four locals stay null and the views below receive null
                // listeners, which replaces any earlier ones.
                if (info != null) {
                    // read info::openUserAgreement
                    infoOpenUserAgreementAndroidViewViewOnClickListener = (((mInfoOpenUserAgreementAndroidViewViewOnClickListener == null) ? (mInfoOpenUserAgreementAndroidViewViewOnClickListener = new app.databinding.AppInfoBinding.UserAgreementClickListener()) : mInfoOpenUserAgreementAndroidViewViewOnClickListener).setValue(info));
                    // read info::openPrivacyPolicy
                    infoOpenPrivacyPolicyAndroidViewViewOnClickListener = (((mInfoOpenPrivacyPolicyAndroidViewViewOnClickListener == null) ? (mInfoOpenPrivacyPolicyAndroidViewViewOnClickListener = new app.databinding.AppInfoBinding.PrivacyPolicyClickListener()) : mInfoOpenPrivacyPolicyAndroidViewViewOnClickListener).setValue(info));
                    // read info::onDisagree
                    infoOnDisagreeAndroidViewViewOnClickListener = (((mInfoOnDisagreeAndroidViewViewOnClickListener == null) ? (mInfoOnDisagreeAndroidViewViewOnClickListener = new app.databinding.AppInfoBinding.DisagreeClickListener()) : mInfoOnDisagreeAndroidViewViewOnClickListener).setValue(info));
                    // read info::openIcpPage
                    infoOpenIcpPageAndroidViewViewOnClickListener = (((mInfoOpenIcpPageAndroidViewViewOnClickListener == null) ? (mInfoOpenIcpPageAndroidViewViewOnClickListener = new app.databinding.AppInfoBinding.IcpPageClickListener()) : mInfoOpenIcpPageAndroidViewViewOnClickListener).setValue(info));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.licenseText.setOnClickListener(infoOpenUserAgreementAndroidViewViewOnClickListener);
            this.protocolText.setOnClickListener(infoOpenPrivacyPolicyAndroidViewViewOnClickListener);
            this.icp.setOnClickListener(infoOpenIcpPageAndroidViewViewOnClickListener);
            // The update-check view is wired to the proxy's onDisagree handler.
            this.updateCheck.setOnClickListener(infoOnDisagreeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindings.setVisibleOrGone(this.icp, showICPVersionChineseLocaleGetValue);
        }
    }
    // Listener Stub Implementations
    public static class UserAgreementClickListener implements View.OnClickListener {
        public com.dorratec.camplus.ui.setup.AppInfoFragment.AppInfoClickProxy value;
        /**
         * Returns null for a null proxy, so the caller attaches no listener and onClick is never
         * reached with a null value; the same rule holds for the three listener classes below.
         */
        public UserAgreementClickListener setValue(com.dorratec.camplus.ui.setup.AppInfoFragment.AppInfoClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openUserAgreement(arg0); 
        }
    }
    public static class PrivacyPolicyClickListener implements View.OnClickListener {
        public com.dorratec.camplus.ui.setup.AppInfoFragment.AppInfoClickProxy value;
        public PrivacyPolicyClickListener setValue(com.dorratec.camplus.ui.setup.AppInfoFragment.AppInfoClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openPrivacyPolicy(arg0); 
        }
    }
    public static class DisagreeClickListener implements View.OnClickListener {
        public com.dorratec.camplus.ui.setup.AppInfoFragment.AppInfoClickProxy value;
        public DisagreeClickListener setValue(com.dorratec.camplus.ui.setup.AppInfoFragment.AppInfoClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDisagree(arg0); 
        }
    }
    public static class IcpPageClickListener implements View.OnClickListener {
        public com.dorratec.camplus.ui.setup.AppInfoFragment.AppInfoClickProxy value;
        public IcpPageClickListener setValue(com.dorratec.camplus.ui.setup.AppInfoFragment.AppInfoClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openIcpPage(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L)=version.showICP
        flag 1 (0x2L)=version
        flag 2 (0x4L)=info
        flag 3 (0x8L)=null
    flag mapping end*/
}

/*
 * Binds a profile-editing layout to a ProfileFragment.ClickHandler, giving its views click
 * listeners that forward to the handler. Five lazily created stubs, C to G, each forward clicks to
 * one handler method, and executeBindings swaps the handler in them whenever the profile bit or
 * the initial bit is set. The back view instead gets a proxy built once in the constructor, which
 * calls onBackClick through onClick after reading the handler at click time. Nothing is observed,
 * so only setProfile and invalidateAll trigger rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public class ProfileBinding2 extends ProfileBinding implements callback.BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.cl_title, 8);
        viewsWithIds.put(R.id.tv_nickname_title, 9);
        viewsWithIds.put(R.id.et_nickname, 10);
        viewsWithIds.put(R.id.tv_country_title, 11);
        viewsWithIds.put(R.id.tv_sex_title, 12);
        viewsWithIds.put(R.id.tv_introduction_title, 13);
        viewsWithIds.put(R.id.et_introduction, 14);
        viewsWithIds.put(R.id.tv_limit, 15);
        viewsWithIds.put(R.id.tv_introduction_hint, 16);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener selectAvatarListener;
    /**
     * Each stub is created on the first pass with a non-null handler and reused afterwards; only
     * the handler it holds changes.
     */
    public ProfileActionListenerC listenerC;
    public app.databinding.ProfileBinding2.ProfileActionListenerD listenerD;
    public app.databinding.ProfileBinding2.ProfileActionListenerE listenerE;
    public app.databinding.ProfileBinding2.ProfileActionListenerF listenerF;
    public app.databinding.ProfileBinding2.ProfileActionListenerG listenerG;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    public long dirtyFlags = -1;
    public ProfileBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
    }
    public ProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange never runs any update.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            );
        this.ivAvatar.setTag(null);
        this.ivBack.setTag(null);
        this.ivChangeAvatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvCountry.setTag(null);
        this.tvNickname.setTag(null);
        this.tvSex.setTag(null);
        setRootTag(root);
        // listeners
        selectAvatarListener = new callback.BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dorratec.camplus.ui.profile.ProfileFragment.ClickHandler profile = this.profile;
        app.databinding.ProfileBinding2.ProfileActionListenerC profileClickHandlerTChangeAvatarAndroidViewViewOnClickListenerOnAvatarClickAndroidViewView = null;
        app.databinding.ProfileBinding2.ProfileActionListenerG profileClickHandlerTChangeEditNicknameAndroidViewViewOnClickListenerOnEditNicknameClickAndroidViewView = null;
        app.databinding.ProfileBinding2.ProfileActionListenerD profileClickHandlerTChangeCountryAndroidViewViewOnClickListenerOnCountryClickAndroidViewView = null;
        app.databinding.ProfileBinding2.ProfileActionListenerE profileClickHandlerTChangeSexAndroidViewViewOnClickListenerOnSexClickAndroidViewView = null;
        app.databinding.ProfileBinding2.ProfileActionListenerF profileClickHandlerTChangeSaveAndroidViewViewOnClickListenerOnSaveClickAndroidViewView = null;

        // 0x3 combines the profile bit (0x1) with the initial bit (0x2). A null profile leaves all
        // five locals null, and the six views below lose their click listeners.
        if ((dirtyFlags & 0x3L) != 0) {



                if (profile != null) {
                    // read profile::onSaveClick
                    profileClickHandlerTChangeSaveAndroidViewViewOnClickListenerOnSaveClickAndroidViewView = (((listenerF == null) ? (listenerF = new app.databinding.ProfileBinding2.ProfileActionListenerF()) : listenerF).setValue(profile));
                    // read profile::onSexClick
                    profileClickHandlerTChangeSexAndroidViewViewOnClickListenerOnSexClickAndroidViewView = (((listenerE == null) ? (listenerE = new app.databinding.ProfileBinding2.ProfileActionListenerE()) : listenerE).setValue(profile));
                    // read profile::onCountryClick
                    profileClickHandlerTChangeCountryAndroidViewViewOnClickListenerOnCountryClickAndroidViewView = (((listenerD == null) ? (listenerD = new app.databinding.ProfileBinding2.ProfileActionListenerD()) : listenerD).setValue(profile));
                    // read profile::onEditNicknameClick
                    profileClickHandlerTChangeEditNicknameAndroidViewViewOnClickListenerOnEditNicknameClickAndroidViewView = (((listenerG == null) ? (listenerG = new app.databinding.ProfileBinding2.ProfileActionListenerG()) : listenerG).setValue(profile));
                    // read profile::onAvatarClick
                    profileClickHandlerTChangeAvatarAndroidViewViewOnClickListenerOnAvatarClickAndroidViewView = (((listenerC == null) ? (listenerC = new app.databinding.ProfileBinding2.ProfileActionListenerC()) : listenerC).setValue(profile));
                }
        }
        // ivAvatar and ivChangeAvatar get the same ProfileActionListenerC, so both call
        // onAvatarClick.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivAvatar.setOnClickListener(profileClickHandlerTChangeAvatarAndroidViewViewOnClickListenerOnAvatarClickAndroidViewView);
            this.ivChangeAvatar.setOnClickListener(profileClickHandlerTChangeAvatarAndroidViewViewOnClickListenerOnAvatarClickAndroidViewView);
            this.tvConfirm.setOnClickListener(profileClickHandlerTChangeSaveAndroidViewViewOnClickListenerOnSaveClickAndroidViewView);
            this.tvCountry.setOnClickListener(profileClickHandlerTChangeCountryAndroidViewViewOnClickListenerOnCountryClickAndroidViewView);
            this.tvNickname.setOnClickListener(profileClickHandlerTChangeEditNicknameAndroidViewViewOnClickListenerOnEditNicknameClickAndroidViewView);
            this.tvSex.setOnClickListener(profileClickHandlerTChangeSexAndroidViewViewOnClickListenerOnSexClickAndroidViewView);
        }
        // Only the initial bit reattaches the back proxy, because onClick reads the handler when
        // the click happens. For example, setProfile alone gives flags 0x1, and 0x1 & 0x2 = 0, so
        // this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivBack.setOnClickListener(this.selectAvatarListener);
        }
    }
    // callback impl
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dorratec.camplus.ui.profile.ProfileFragment.ClickHandler profile = this.profile;
        boolean profileJavaLangObjectNull = false;



        // profile != null
        profileJavaLangObjectNull = (profile) != (null);
        if (profileJavaLangObjectNull) {


            profile.onBackClick(callbackArg_0);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The single known variable id goes to setProfile; any other id returns false.
        if (11 == variableId) {
            setProfile((com.dorratec.camplus.ui.profile.ProfileFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable com.dorratec.camplus.ui.profile.ProfileFragment.ClickHandler Click) {
        this.profile = Click;
        synchronized(this) {
            // Marks the profile bit; the next pass rebinds the six stub listeners but not the back
            // proxy.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is part of both masks tested in executeBindings, so
                // every listener is attached.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never a change to handle.
        return false;
    }

    // Listener Stub Implementations
    public static class ProfileActionListenerC implements android.view.View.OnClickListener{
        public com.dorratec.camplus.ui.profile.ProfileFragment.ClickHandler value;
        public ProfileActionListenerC setValue(com.dorratec.camplus.ui.profile.ProfileFragment.ClickHandler value) {
            this.value = value;
            // A null handler yields a null listener rather than a stub holding nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAvatarClick(arg0);
        }
    }
    /**
     * Forwards clicks on tvCountry to onCountryClick.
     */
    public static class ProfileActionListenerD implements android.view.View.OnClickListener{
        public com.dorratec.camplus.ui.profile.ProfileFragment.ClickHandler value;
        public ProfileActionListenerD setValue(com.dorratec.camplus.ui.profile.ProfileFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCountryClick(arg0);
        }
    }
    /**
     * Forwards clicks on tvSex to onSexClick.
     */
    public static class ProfileActionListenerE implements android.view.View.OnClickListener{
        public com.dorratec.camplus.ui.profile.ProfileFragment.ClickHandler value;
        public ProfileActionListenerE setValue(com.dorratec.camplus.ui.profile.ProfileFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSexClick(arg0);
        }
    }
    /**
     * Forwards clicks on tvConfirm to onSaveClick.
     */
    public static class ProfileActionListenerF implements android.view.View.OnClickListener{
        public com.dorratec.camplus.ui.profile.ProfileFragment.ClickHandler value;
        public ProfileActionListenerF setValue(com.dorratec.camplus.ui.profile.ProfileFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSaveClick(arg0);
        }
    }
    /**
     * Forwards clicks on tvNickname to onEditNicknameClick.
     */
    public static class ProfileActionListenerG implements android.view.View.OnClickListener{
        public com.dorratec.camplus.ui.profile.ProfileFragment.ClickHandler value;
        public ProfileActionListenerG setValue(com.dorratec.camplus.ui.profile.ProfileFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEditNicknameClick(arg0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
    flag mapping end*/
}

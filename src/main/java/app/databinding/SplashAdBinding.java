/*
 * Binds the splash screen's views to a SplashViewModel and a click proxy. The view model's five
 * LiveData values are registered as local fields 0 to 4. A change to one makes onFieldChange set
 * its dirty bit, and the two variable setters set theirs, each followed by a rebind request.
 * executeBindings takes and clears the bits under the lock, re-reads only the values whose masks
 * match, and derives visibilities for the ad and guide views. It then writes the listeners,
 * visibilities and skip text. The ad-video flag is read only while the ad is shown, and the
 * permission flag feeds the guide skip and indicator only while the terms flag is true.
 */
package app.databinding;

import android.view.View;

import com.dorratec.stacam.R;

import adapter.TextBindingAdapter;
import app.splash.SplashViewModel;

public class SplashAdBinding extends SplashBinding  {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the mask image and the separator guideline are mapped by id, at slots 8 and 9; the
        // other eight slots are mapped without this table.
        sViewsWithIds.put(R.id.iv_mask, 8);
        sViewsWithIds.put(R.id.guideline_separator, 9);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvAdSkip;
    // listeners
    public app.databinding.SplashAdBinding.ClickHandler1 clickHandler1;
    /**
     * Together with clickHandler1, these start null. executeBindings creates each one on the first
     * pass that has a non-null click proxy, then points it at every later proxy instead of making
     * a new one.
     */
    public app.databinding.SplashAdBinding.ClickHandler2 clickHandler2;
    public app.databinding.SplashAdBinding.ClickHandler3 clickHandler3;

    public SplashAdBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public SplashAdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 gives the five LiveData slots, 0 to 4, that
        // updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.VideoView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.adImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAdSkip = (android.widget.TextView) bindings[3];
        this.tvAdSkip.setTag(null);
        this.guideIndicator.setTag(null);
        this.adSkipText.setTag(null);
        this.guideSkipText.setTag(null);
        this.adVideo.setTag(null);
        this.guidePager.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with only the full-rebind bit 0x80. Every mask in
        // executeBindings includes that bit, so the first pass evaluates everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 11 and 75 are the ids the clickProxy and viewModel setters notify; other ids return
        // false.
        if (11 == variableId) {
            setClickProxy((com.dorratec.camplus.ui.splash.SplashFragment.SplashClickHandler) variable);
        }
        else if (75 == variableId) {
            setViewModel((SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@androidx.annotation.Nullable com.dorratec.camplus.ui.splash.SplashFragment.SplashClickHandler ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // 0x20 is tested only by mask 0xa0, so a new proxy rewires the listeners without
            // re-reading any view-model data.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@androidx.annotation.Nullable SplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every view-model mask (0xc1, 0xc2, 0xc4, 0xc9, 0xd0, 0xd4). A new view
            // model therefore re-reads all five LiveData values and replaces each slot's
            // registration with the new model's data.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 isAdShow, 1 adSkipText,
        // 2 the getPermissionVisible data, 3 isAdVideo, 4 the getTermsVisible data. The matching
        // handler sets bit 1 << slot, and a true result makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onIsAdShowChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onAdSkipTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onGuideGoShowChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onIsAdVideoChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onGuideShowChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onIsAdShowChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAdShow, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored and returns false. The
        // four handlers below follow the same rule for their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onAdSkipTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAdSkipText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onGuideGoShowChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGuideGoShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIsAdVideoChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAdVideo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onGuideShowChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGuideShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits that an observer or setter sets during this pass survive for the next pass.
            // From here on, dirtyFlags is a local copy that the pass extends with derived bits
            // above 0x80.
            mDirtyFlags = 0;
        }
        com.dorratec.camplus.ui.splash.SplashFragment.SplashClickHandler clickProxy = mClickProxy;
        SplashViewModel viewModel = mViewModel;
        app.databinding.SplashAdBinding.ClickHandler1 clickProxyLastPageClick = null;
        app.databinding.SplashAdBinding.ClickHandler2 clickProxySplashAdClick = null;
        app.databinding.SplashAdBinding.ClickHandler3 clickProxySkipClick = null;
        boolean isAdShow = false;
        int isAdShowVisibility = 0;
        java.lang.String adSkipTextValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGuideGoShow = null;
        java.lang.Boolean guideGoShowValue = null;
        int guideGoShowVisibility = 0;
        boolean guideShow = false;
        int guideShowVisibility = 0;

        // Mask 0xa0 is the proxy bit or the full-rebind bit. With a null proxy, the three listener
        // locals stay null, so the views later get null listeners and clicks are no longer
        // forwarded.
        if ((dirtyFlags & 0xa0L) != 0 && clickProxy != null) {
            // handlers are created once and then pointed at the current click proxy
            if (clickHandler1 == null) {
                clickHandler1 = new app.databinding.SplashAdBinding.ClickHandler1();
            }
            // setClick returns the handler itself for a non-null proxy, so the local and the field
            // refer to the same object.
            clickProxyLastPageClick = clickHandler1.setClick(clickProxy);
            if (clickHandler2 == null) {
                clickHandler2 = new app.databinding.SplashAdBinding.ClickHandler2();
            }
            clickProxySplashAdClick = clickHandler2.setClick(clickProxy);
            if (clickHandler3 == null) {
                clickHandler3 = new app.databinding.SplashAdBinding.ClickHandler3();
            }
            clickProxySkipClick = clickHandler3.setClick(clickProxy);
        }
        // 0xdf is every input bit except the proxy bit 0x20, so a proxy-only change skips all
        // view-model reads.
        if ((dirtyFlags & 0xdfL) != 0) {


            // Mask 0xc9 includes isAdVideo's bit 0x8 because the video decision depends on
            // isAdShow. That flag is therefore re-read and re-registered even when only the video
            // flag changed.
            if ((dirtyFlags & 0xc9L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAdShow = null;

                    if (viewModel != null) {
                        // read ViewModel.isAdShow
                        viewModelIsAdShow = viewModel.isAdShow;
                    }
                    // With no view model, a null LiveData is registered, which drops any earlier
                    // observer in slot 0, and safeUnbox turns the null value into false.
                    updateLiveDataRegistration(0, viewModelIsAdShow);


                    // read Android.databinding.ViewDataBindingSafeUnbox(ViewModel.isAdShow.getValue())
                    isAdShow = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAdShow != null ? viewModelIsAdShow.getValue() : null);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(isAdShow) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xc9L) != 0) {
                    if(isAdShow) {
                            // Bit 0x80000 records isAdShow as true for this pass and gates the
                            // isAdVideo read below. If isAdShow is false, 0x40000 is set instead,
                            // the video flag is never read, and the video view ends up GONE.
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0xc1L) != 0) {
                    // read Android.databinding.ViewDataBindingSafeUnbox(ViewModel.isAdShow.getValue()) ? View.VISIBLE : View.GONE
                    isAdShowVisibility = ((isAdShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelAdSkipText = null;

                    if (viewModel != null) {
                        // read ViewModel.adSkipText
                        viewModelAdSkipText = viewModel.adSkipText;
                    }
                    updateLiveDataRegistration(1, viewModelAdSkipText);


                    if (viewModelAdSkipText != null) {
                        // read ViewModel.adSkipText.getValue()
                        adSkipTextValue = viewModelAdSkipText.getValue();
                    }
            }
            // Mask 0xc4: the permission flag drives tvAdSkip directly here, and is read again
            // further down for the guide views.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.permissionVisible
                        viewModelGuideGoShow = viewModel.getPermissionVisible();
                    }
                    // Slot 2 holds the LiveData from getPermissionVisible; onGuideGoShowChanged
                    // handles its changes.
                    updateLiveDataRegistration(2, viewModelGuideGoShow);


                    if (viewModelGuideGoShow != null) {
                        // read ViewModel.guideGoShow.getValue()
                        guideGoShowValue = viewModelGuideGoShow.getValue();
                    }


                    // read Android.databinding.ViewDataBindingSafeUnbox(ViewModel.guideGoShow.getValue())
                    boolean guideGoShow = androidx.databinding.ViewDataBinding.safeUnbox(guideGoShowValue);
                // tvAdSkip uses INVISIBLE rather than GONE, so it keeps its space in the layout
                // while hidden.
                if((dirtyFlags & 0xc4L) != 0) {
                    if(guideGoShow) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read Android.databinding.ViewDataBindingSafeUnbox(ViewModel.guideGoShow.getValue()) ? View.VISIBLE : View.INVISIBLE
                    guideGoShowVisibility = ((guideGoShow) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Mask 0xd4 includes the permission bit 0x4 because the guide skip and indicator
            // depend on both flags; a permission-only change therefore re-reads the terms flag
            // too.
            if ((dirtyFlags & 0xd4L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGuideShow = null;

                    if (viewModel != null) {
                        // read ViewModel.termsVisible
                        viewModelGuideShow = viewModel.getTermsVisible();
                    }
                    // Slot 4 holds the LiveData from getTermsVisible, handled by
                    // onGuideShowChanged.
                    updateLiveDataRegistration(4, viewModelGuideShow);


                    // read Android.databinding.ViewDataBindingSafeUnbox(ViewModel.guideShow.getValue())
                    guideShow = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGuideShow != null ? viewModelGuideShow.getValue() : null);
                if((dirtyFlags & 0xd4L) != 0) {
                    if(guideShow) {
                            // 0x200 marks the terms flag as true for this pass and gates the
                            // second permission read below.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(guideShow) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // The guide pager hides with GONE and is refreshed only for the terms bit, a new
                // view model or a full rebind (mask 0xd0).
                if((dirtyFlags & 0xd0L) != 0) {
                    // read Android.databinding.ViewDataBindingSafeUnbox(ViewModel.guideShow.getValue()) ? View.VISIBLE : View.GONE
                    guideShowVisibility = ((guideShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        // guideGoShow is only read here while guideShow is true
        boolean guideGoHidden = false;
        // Runs only when the terms flag was true this pass. It re-reads the permission flag,
        // re-registers slot 2 and sets guideGoHidden to the opposite of that flag.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.permissionVisible
                    viewModelGuideGoShow = viewModel.getPermissionVisible();
                }
                updateLiveDataRegistration(2, viewModelGuideGoShow);


                boolean guideGoShow = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGuideGoShow != null ? viewModelGuideGoShow.getValue() : guideGoShowValue);
            if((dirtyFlags & 0xc4L) != 0) {
                if(guideGoShow) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
                guideGoHidden = !guideGoShow;
        }
        // isAdVideo is only read here while isAdShow is true
        boolean isAdVideo = false;
        // Reached only when isAdShow was true this pass; otherwise slot 3 is left as it was and
        // isAdVideo stays false.
        if ((dirtyFlags & 0x80000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAdVideo = null;

                if (viewModel != null) {
                    // read ViewModel.isAdVideo
                    viewModelIsAdVideo = viewModel.isAdVideo;
                }
                updateLiveDataRegistration(3, viewModelIsAdVideo);


                isAdVideo = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAdVideo != null ? viewModelIsAdVideo.getValue() : null);
        }
        int guideSkipVisibility = 0;
        int guideIndicatorVisibility = 0;
        if ((dirtyFlags & 0xd4L) != 0) {
                // guideShow && !guideGoShow
                if (!guideShow) {
                    guideGoHidden = false;
                }
            // Example: terms true and permission false give guideGoHidden true, so the guide skip
            // text and indicator are VISIBLE. With terms false, the skip becomes GONE and the
            // indicator INVISIBLE, whatever the permission flag is.
            if(guideGoHidden) {
                    dirtyFlags |= 0x800L | 0x8000L;
            }
            else {
                    dirtyFlags |= 0x400L | 0x4000L;
            }
                guideSkipVisibility = ((guideGoHidden) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                guideIndicatorVisibility = ((guideGoHidden) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        int adVideoVisibility = 0;
        if ((dirtyFlags & 0xc9L) != 0) {
                // isAdShow && isAdVideo
                if (!isAdShow) {
                    isAdVideo = false;
                }
            // Example: isAdShow true and isAdVideo true make the video VISIBLE. If isAdShow is
            // false, isAdVideo was forced false just above and the video is GONE.
            if(isAdVideo) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
                adVideoVisibility = ((isAdVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // One handler backs both tvAdSkip and the guide skip text, so both call onLastPageClick;
        // the ad image calls onSplashAdClick and the ad skip text calls onSkipClick.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.adImage.setOnClickListener(clickProxySplashAdClick);
            this.tvAdSkip.setOnClickListener(clickProxyLastPageClick);
            this.adSkipText.setOnClickListener(clickProxySkipClick);
            this.guideSkipText.setOnClickListener(clickProxyLastPageClick);
        }
        // Each block below writes only the views whose inputs were dirty. For example, a change to
        // the ad-skip text alone (0x2) reaches only the setText call under mask 0xc2.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.adImage.setVisibility(isAdShowVisibility);
            this.adSkipText.setVisibility(isAdShowVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.tvAdSkip.setVisibility(guideGoShowVisibility);
        }
        if ((dirtyFlags & 0xd4L) != 0) {

            this.guideIndicator.setVisibility(guideIndicatorVisibility);
            this.guideSkipText.setVisibility(guideSkipVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // A missing LiveData or value passes null text to TextBindingAdapter.setText.
            TextBindingAdapter.setText(this.adSkipText, adSkipTextValue, null, null);
        }
        if ((dirtyFlags & 0xc9L) != 0) {

            this.adVideo.setVisibility(adVideoVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.guidePager.setVisibility(guideShowVisibility);
        }
    }
    // callback impls
    public static class ClickHandler1 implements android.view.View.OnClickListener{
        public com.dorratec.camplus.ui.splash.SplashFragment.SplashClickHandler value;

        public ClickHandler1 setClick(com.dorratec.camplus.ui.splash.SplashFragment.SplashClickHandler value) {

            // Returns this handler, or null when the proxy is null, so the result can go straight
            // to setOnClickListener.
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {

            // Forwards to the proxy stored by the last setClick; the handler is attached only on
            // passes where that proxy was non-null.
            this.value.onLastPageClick(arg0);
        }
    }
    /**
     * Same pattern as ClickHandler1; it backs the ad image and forwards to onSplashAdClick.
     */
    public static class ClickHandler2 implements android.view.View.OnClickListener{
        public com.dorratec.camplus.ui.splash.SplashFragment.SplashClickHandler value;

        public ClickHandler2 setClick(com.dorratec.camplus.ui.splash.SplashFragment.SplashClickHandler value) {

            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {

            this.value.onSplashAdClick(arg0);
        }
    }
    /**
     * Same pattern; it backs the ad skip text and forwards to onSkipClick.
     */
    public static class ClickHandler3 implements android.view.View.OnClickListener{
        public com.dorratec.camplus.ui.splash.SplashFragment.SplashClickHandler value;

        public ClickHandler3 setClick(com.dorratec.camplus.ui.splash.SplashFragment.SplashClickHandler value) {

            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {

            this.value.onSkipClick(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isAdShow
        flag 1 (0x2L): viewModel.adSkipText
        flag 2 (0x4L): viewModel.guideGoShow
        flag 3 (0x8L): viewModel.isAdVideo
        flag 4 (0x10L): viewModel.guideShow
        flag 5 (0x20L): clickProxy
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.guideShow is false
        flag 9 (0x200L): viewModel.guideShow is true
        flag 10 (0x400L): guideShow && !guideGoShow ? View.VISIBLE : View.GONE
        flag 11 (0x800L): guideShow && !guideGoShow ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.isAdShow ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.isAdShow ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): guideShow && !guideGoShow ? View.VISIBLE : View.INVISIBLE
        flag 15 (0x8000L): guideShow && !guideGoShow ? View.VISIBLE : View.INVISIBLE
        flag 16 (0x10000L): viewModel.guideShow ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.guideShow ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.isAdShow is false
        flag 19 (0x80000L): viewModel.isAdShow is true
        flag 20 (0x100000L): viewModel.guideGoShow ? View.VISIBLE : View.INVISIBLE
        flag 21 (0x200000L): viewModel.guideGoShow ? View.VISIBLE : View.INVISIBLE
        flag 22 (0x400000L): isAdShow && isAdVideo ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): isAdShow && isAdVideo ? View.VISIBLE : View.GONE
    flag mapping end*/
}

/*
 * Binds a web page screen to an AppStateViewModel. It observes four LiveData values (a home flag,
 * a status, a dark-mode flag and a hide-back flag). From them it sets the back button's icon and
 * visibility, the status view's background and status, and whether the web view is visible. Each
 * source has a bit in dirtyFlags: home 0x1, status 0x2, dark mode 0x4, hide back 0x8, plus 0x10
 * for the presenter, 0x20 for the view model and 0x40 for a full invalidation. Setters and
 * LiveData callbacks set bits and request a rebind, and executeBindings clears the bits and
 * recomputes only the views whose masks they hit. Clicks on the back button and on the status
 * view's error action come back through onClick and go to the presenter.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.camplus.ui.common.view.StatusView;
import com.dorratec.camplus.ui.web.BaseWebViewFragment;
import com.dorratec.component.widget.JSWebView;
import com.dorratec.stacam.R;

import ui.state.AppStateViewModel;
import callback.BindingClickListener;

public class WebViewPageBinding
        extends WebViewFragmentBinding
        implements BindingClickListener.ClickCallback {

    @Nullable
    public static final IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewIdMap;

    /**
     * All ones at construction, so the first pass runs every block, including the one-time setup
     * guarded by 0x40.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public final View.OnClickListener errorClickListener;

    @Nullable
    public final View.OnClickListener backClickListener;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The frame layout is the one mapped id. It lands at index 4, with the root at 0, the web
        // view at 1, the status view at 2 and the back button at 3.
        viewIdMap.put(R.id.frame_layout, 4);
    }

    public WebViewPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    public WebViewPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four LiveData registration slots that
        // executeBindings uses.
        super(bindingComponent, root, 4,
                (ImageView) bindings[3],
                (FrameLayout) bindings[4],
                (StatusView) bindings[2],
                (JSWebView) bindings[1]);
        backButton.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        statusView.setTag(null);

        webView.setTag(null);

        setRootTag(root);

        // The ids 1 and 2 are the callback ids that onClick switches on: 1 for the error action
        // and 2 for the back button.
        errorClickListener = new BindingClickListener(this, 1);
        backClickListener = new BindingClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        AppStateViewModel viewModel = this.mViewModel;

        boolean home;
        LiveData<StatusView.Status> webViewState;
        StatusView.Status webViewStateValue;
        int webViewVisibility;
        int labelColor;
        Drawable backButtonCompatDrawableDark;
        // 0x6f holds every source bit except the presenter's 0x10, so a pass with only a presenter
        // change skips all value computation below.
        if ((dirty & 0x6fL) != 0) {
            // 0x6b covers home, status, hide back, the view model and invalidation, which are the
            // inputs to the back button's visibility.
            if ((dirty & 0x6bL) != 0) {
                LiveData<Boolean> isHomeCheck = null;
                if (viewModel != null) {
                    isHomeCheck = viewModel.getHome();
                }

                updateLiveDataRegistration(0, isHomeCheck);
                // A missing view model, source or value unboxes to false. When home is false, bit
                // 0x8000 tells a later block to check the status.
                home = ViewDataBinding.safeUnbox(isHomeCheck != null ? isHomeCheck.getValue() : null);
                if (home) {
                    dirty |= 0x10000L;
                } else {
                    dirty |= 0x8000L;
                }
            } else {
                home = false;
            }

            if ((dirty & 0x62L) != 0) {
                webViewState = null;
                if (viewModel != null) {
                    webViewState = viewModel.getStatus();
                }
                updateLiveDataRegistration(1, webViewState);
                if (webViewState != null) {
                    webViewStateValue = webViewState.getValue();
                } else {
                    webViewStateValue = null;
                }
                // A null status value is not STATUS_NONE, so with no view model the web view ends
                // up GONE (8).
                boolean isStatusNone = (webViewStateValue == StatusView.Status.STATUS_NONE);

                if (isStatusNone) {
                    dirty |= 0x100L;
                } else {
                    dirty |= 0x80L;
                }

                // the web view is only shown while the status view shows nothing
                if (isStatusNone) {
                    webViewVisibility = 0;
                } else {
                    webViewVisibility = 8;
                }
            } else {
                webViewState = null;
                webViewStateValue = null;
                webViewVisibility = 0;
            }

            if ((dirty & 0x64L) != 0) {
                LiveData<Boolean> darkModeCheck = null;
                if (viewModel != null) {
                    darkModeCheck = viewModel.getDarkMode();
                }

                updateLiveDataRegistration(2, darkModeCheck);
                // In dark mode the status view gets the black colour and the back button gets the
                // white back icon; otherwise the status view gets the white colour and the button
                // gets the black home icon.
                boolean darkModeSafeUn = ViewDataBinding.safeUnbox(darkModeCheck != null ? darkModeCheck.getValue() : null);
                if (darkModeSafeUn) {
                    dirty |= 0x400L;
                    dirty |= 0x4000L;
                } else {
                    dirty |= 0x200L;
                    dirty |= 0x2000L;
                }

                labelColor = ViewDataBinding.getColorFromResource(statusView,
                        darkModeSafeUn ? R.color.com_color_black : R.color.com_color_white);

                if (darkModeSafeUn) {
                    backButtonCompatDrawableDark = AppCompatResources.getDrawable(backButton.getContext(), R.drawable.ic_zf_xj_back_white);
                } else {
                    backButtonCompatDrawableDark = AppCompatResources.getDrawable(backButton.getContext(), R.drawable.ic_zf_sq_home_black_fanhui);
                }
            } else {
                backButtonCompatDrawableDark = null;
                labelColor = 0;
            }
        } else {
            webViewState = null;
            webViewStateValue = null;
            backButtonCompatDrawableDark = null;
            webViewVisibility = 0;
            home = false;
            labelColor = 0;
        }

        boolean backHiddenByState;
        // Bit 0x8000 is added when home is false, and it is already set on the first pass because
        // dirtyFlags starts as all ones. Any status other than STATUS_ERROR, null included, marks
        // the button as hidden by state.
        if ((dirty & 0x8000L) != 0) {
            if (viewModel != null) {
                webViewState = viewModel.getStatus();
            }
            updateLiveDataRegistration(1, webViewState);

            if (webViewState != null) {
                webViewStateValue = webViewState.getValue();
            }
            backHiddenByState = (webViewStateValue != StatusView.Status.STATUS_ERROR);
        } else {
            backHiddenByState = false;
        }

        // Home hides the button whatever the status. Bit 0x800 is added when nothing has hidden
        // the button yet, which tells the next block to read hideBack.
        if ((dirty & 0x6bL) != 0) {
            if (home) {
                backHiddenByState = true;
            }
            if (backHiddenByState) {
                dirty |= 0x1000L;
            } else {
                dirty |= 0x800L;
            }
        } else {
            backHiddenByState = false;
        }

        boolean getHideBackSafeUn;
        // Runs when 0x800 is set: either the button is not yet hidden, or this is the first pass
        // with all bits set. A null hideBack counts as false.
        if ((dirty & 0x800L) != 0) {
            LiveData<Boolean> hideBackCheck = null;
            if (viewModel != null) {
                hideBackCheck = viewModel.getHideBack();
            }

            updateLiveDataRegistration(3, hideBackCheck);
            getHideBackSafeUn = ViewDataBinding.safeUnbox(hideBackCheck != null ? hideBackCheck.getValue() : null);
        } else {
            getHideBackSafeUn = false;
        }

        int backButtonVisibility;
        if ((dirty & 0x6bL) != 0) {
            // Worked case: with home false, status STATUS_ERROR and hideBack false,
            // backHiddenByState is false and hideBack reads false, so the visibility is 0
            // (VISIBLE). With home true it is 8 (GONE) whatever the other values hold.
            boolean backButtonHidden = backHiddenByState ? true : getHideBackSafeUn;

            if (backButtonHidden) {
                dirty |= 0x40000L;
            } else {
                dirty |= 0x20000L;
            }

            backButtonVisibility = backButtonHidden ? 8 : 0;
        } else {
            backButtonVisibility = 0;
        }

        // Bit 0x40 comes only from the initial all-ones value and from invalidateAll. The
        // listeners, error text and error image are therefore installed only on those passes.
        if ((dirty & 0x40L) != 0) {
            // View.OnClickListener for BackButton.onClick
            backButton.setOnClickListener(backClickListener);

            statusView.setErrorText(statusView.getResources().getString(R.string.net_exception_please_connect_and_retry));

            Drawable statusViewErrorDrawableImageEmptyPageWifi = AppCompatResources.getDrawable(statusView.getContext(), R.drawable.image_empty_page_wifi);
            statusView.setErrorImage(statusViewErrorDrawableImageEmptyPageWifi);

            // View.OnClickListener for StatusView.onClick
            statusView.setOnClickErrorListener(errorClickListener);
        }

        if ((dirty & 0x64L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(backButton, backButtonCompatDrawableDark);

            statusView.setBackgroundColor(labelColor);
        }

        if ((dirty & 0x6bL) != 0) {
            backButton.setVisibility(backButtonVisibility);
        }

        // One status value drives both views here, so the status view and the web view switch
        // together.
        if ((dirty & 0x62L) != 0) {
            statusView.setStatus(webViewStateValue);
            webView.setVisibility(webViewVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x40 alone; 0x40 is in every mask above, so the next pass
            // recomputes every view.
            dirtyFlags = 0x1L << 6;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(@Nullable BaseWebViewFragment.ClickProxy clickProxy) {
        this.mPresenter = clickProxy;
        synchronized (this) {
            // Bit 0x10 is in no mask in executeBindings. Clicks read mPresenter at the moment they
            // happen, so a new presenter takes effect without any view update.
            dirtyFlags |= 0x1L << 4;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AppStateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 is in the 0x6f, 0x6b, 0x62 and 0x64 masks, so a new view model makes the
            // next pass re-read and re-register all four LiveData sources.
            dirtyFlags |= 0x1L << 5;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for any id other than 12 (presenter) and 75 (view model), the same ids the
        // setters pass to notifyPropertyChanged.
        boolean variableSet = true;
        if (12 == variableId) {
            setPresenter((BaseWebViewFragment.ClickProxy) value);
        } else if (75 == variableId) {
            setViewModel((AppStateViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids are the slots given to updateLiveDataRegistration: 0 home, 1 status,
        // 2 dark mode, 3 hide back.
        switch (localFieldId) {
            case 2:
                return onDarkModeChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onWebViewStateChanged((MutableLiveData<StatusView.Status>) object, fieldId);
            case 3:
                return onHideBackChanged((MutableLiveData<Boolean>) object, fieldId);
            case 0:
                return onIsHomeChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Each of these handlers reacts only to field id 0, a change of the whole value. It marks its
     * source's bit and returns true so a rebind is requested, and returns false for any other
     * field id.
     */
    public final boolean onDarkModeChanged(MutableLiveData<Boolean> viewModelDarkMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L << 2;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onWebViewStateChanged(MutableLiveData<StatusView.Status> viewModelWebViewState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L << 1;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onHideBackChanged(MutableLiveData<Boolean> viewModelHideBack, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L << 3;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onIsHomeChanged(MutableLiveData<Boolean> viewModelIsHome, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L << 0;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int callbackId, View callbackArg) {
        // With a null presenter, either click does nothing.
        switch (callbackId) {
            case 1: {
                // localize variables for thread safety
                BaseWebViewFragment.ClickProxy Presenter = this.mPresenter;
                // presenter != null
                boolean PresencePresenter = Presenter != null;

                if (PresencePresenter) {

                    Presenter.retry();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                BaseWebViewFragment.ClickProxy Presenter = this.mPresenter;
                // presenter != null
                boolean PresencePresenter = Presenter != null;

                if (PresencePresenter) {

                    Presenter.back();
                }
                break;
            }
        }
    }
}

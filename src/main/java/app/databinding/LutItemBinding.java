/*
 * Binds one list item built from a lutParam to its views: a name label, a prime badge, a check
 * icon, a download ring and a focus foreground on the content layout. Setters store values and OR
 * bits into mDirtyFlags, and observables registered through updateRegistration report back via
 * onFieldChange, which sets the matching bit. executeBindings takes and clears the flags under the
 * lock, then recomputes and pushes only the view properties whose inputs changed. A click on the
 * content layout reaches _internalCallbackOnClick, which forwards the current position to the item
 * listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.TextBindingAdapter;
import app.binding.BindingAdapters;
import binding.ViewBindings;
import callback.ClickCallback;
import com.dorratec.stacam.R;
import listener.ViewClickListener;

/**
 * Bit layout of mDirtyFlags: 0x1 local slot 0, 0x2 the progress observable, 0x4 lutParam's
 * download flag, 0x8 lutParam's download progress, 0x10 the downloading observable, 0x20 position,
 * 0x40 lutParam, 0x80 item listener, 0x100 everything; 0x200 and 0x400 are set only on the local
 * copy inside executeBindings.
 */
public class LutItemBinding extends ItemLutParamsBinding implements ClickCallback.Listener {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with no binding expression are found by id; each number is that view's slot in the
    // bindings array, 5 for the background view and 6 for the thumbnail.
    sViewsWithIds.put(R.id.view_bg, 5);
    sViewsWithIds.put(R.id.iv_thumb, 6);
  }
  // bit set of bindings still to refresh; 0x100 refreshes all of them
  public long mDirtyFlags = -1L;
  @Nullable
  public final ViewClickListener focusCallback;

  /**
   * mapBindings fills a 7-slot array: slots 5 and 6 come through sViewsWithIds, and the remaining
   * views are located through the layout's binding tags.
   */
  public LutItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public LutItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is the count of observable registration slots, matching the local field ids 0 to 4
    // handled in onFieldChange.
    super(bindingComponent, root, 5
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[5]
        , (com.dorratec.camplus.ui.widget.RingProgressBar) bindings[4]
        );
    // Resets the tags that were used to locate these views, leaving them free for other use.
    this.content.setTag(null);
    this.checkIcon.setTag(null);
    this.primeIcon.setTag(null);
    this.name.setTag(null);
    this.downloadProgress.setTag(null);
    setRootTag(root);
    // listeners
    focusCallback = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR: 0x100 is part of every mask in executeBindings, so any
        // partial bits are covered.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from any setter, observed change or invalidateAll until the next executeBindings zeroes
    // the flags.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Each known variable id goes to its typed setter; an unknown id returns false so the caller
    // learns this layout has no such variable, and a value of the wrong type fails at the cast.
    boolean variableSet = true;
    if (55 == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (31 == variableId) {
      setSelected((androidx.databinding.ObservableBoolean) variable);
    }
    else if (59 == variableId) {
      setProgress((androidx.databinding.ObservableInt) variable);
    }
    else if (35 == variableId) {
      setLutParam((com.dorratec.camplus.ui.camera.model.LutParam) variable);
    }
    else if (12 == variableId) {
      setItemListener((com.dorratec.camplus.ui.camera.main.dialog.lut.LutDialog.LutItemClickHandler) variable);
    }
    else if (65 == variableId) {
      setDownloading((androidx.databinding.ObservableBoolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(@Nullable java.lang.Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }
  @Override
  public void setSelected(@Nullable androidx.databinding.ObservableBoolean IsPrime) {
    this.mSelected = IsPrime;
  }
  @Override
  public void setProgress(@Nullable androidx.databinding.ObservableInt SelectedPosition) {
    // Moves the slot 1 listener onto the new observable, or drops it for null, so later set calls
    // arrive as onSelectedPositionChanged and mark 0x2.
    updateRegistration(1, SelectedPosition);
    this.mProgress = SelectedPosition;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(59);
    super.requestRebind();
  }
  @Override
  public void setLutParam(@Nullable com.dorratec.camplus.ui.camera.model.LutParam LutParam) {
    this.mLutParam = LutParam;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }
  @Override
  public void setItemListener(@Nullable com.dorratec.camplus.ui.camera.main.dialog.lut.LutDialog.LutItemClickHandler ClickProxy) {
    this.mItemListener = ClickProxy;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setDownloading(@Nullable androidx.databinding.ObservableBoolean ShowFocus) {
    // Observes the new value in slot 4; its changes come back through onShowFocusChanged as bit
    // 0x10, the bit that drives the content foreground.
    updateRegistration(4, ShowFocus);
    this.mDownloading = ShowFocus;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onIsPrimeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onSelectedPositionChanged((androidx.databinding.ObservableInt) object, fieldId);
      case 2 :
        return onDownloadChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 3 :
        return onDownloadProgressChanged((androidx.databinding.ObservableInt) object, fieldId);
      case 4 :
        return onShowFocusChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  public final boolean onShowFocusChanged(androidx.databinding.ObservableBoolean ShowFocus, int fieldId) {
    // Only field id 0, the id an ObservableBoolean or ObservableInt reports when its value is set,
    // marks the bit; any other id returns false.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  public final boolean onIsPrimeChanged(androidx.databinding.ObservableBoolean IsPrime, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  public final boolean onSelectedPositionChanged(androidx.databinding.ObservableInt SelectedPosition, int fieldId) {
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
  public final boolean onDownloadChanged(androidx.databinding.ObservableBoolean LutParamDownload, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  public final boolean onDownloadProgressChanged(androidx.databinding.ObservableInt LutParamDownloadProgress, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Copying and zeroing inside one lock means a setter running during this pass sets bits for
    // the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fields are copied to locals once so the whole pass works from one consistent set of inputs.
    java.lang.Integer position = mPosition;
    androidx.databinding.ObservableInt selectedPosition = mProgress;
    com.dorratec.camplus.ui.camera.model.LutParam lutParam = mLutParam;
    androidx.databinding.ObservableBoolean showFocus = mDownloading;
    int positionValue = 0;
    boolean showFocusGet = false;
    boolean isSelected = false;
    java.lang.String lutParamName = null;
    android.graphics.drawable.Drawable contentAndroidxAppcompatContentResAppCompatResourcesGetDrawableContentContextRDrawableSelectorWhiteToTranslateFocusLutContentContextRDrawableSelectorWhiteToTranslateFocus = null;
    boolean lutParamIsPrime = false;
    int progressGet = 0;
    boolean lutParamDownloadGet = false;
    java.lang.Boolean lutParamDownloadGetJavaLangObjectNull = null;
    androidx.databinding.ObservableInt lutParamDownloadProgress = null;
    androidx.databinding.ObservableBoolean lutParamDownload = null;
    java.lang.Boolean showFocusGetJavaLangObjectNull = null;
    java.lang.Integer progressInt1 = null;

    // Example: position 3 with progress holding 3 gives isSelected true; a null position and a
    // null progress both become 0, so isSelected is also true.
    if ((dirtyFlags & 0x122L) != 0) {

        // read position.intValue(), 0 when null
        positionValue = androidx.databinding.ViewDataBinding.safeUnbox(position);
        // read position == selectedPosition.get()
        isSelected = positionValue == (selectedPosition != null ? selectedPosition.get() : 0);
    }
    if ((dirtyFlags & 0x140L) != 0) {

            if(lutParam != null) {
                // read lutParam.getName()
                lutParamName = lutParam.getName();
                // read lutParam.isPrime()
                lutParamIsPrime = lutParam.isPrime();
            }
    }
    // Registration runs on every lutParam change so slot 2 follows the current param's observable;
    // a null param or observable stops observing.
    if ((dirtyFlags & 0x144L) != 0) {

        if (lutParam != null) {
            // read lutParam.isDownload()
            lutParamDownload = lutParam.isDownload();
        }
        updateRegistration(2, lutParamDownload);

        if (lutParamDownload != null) {
            // read lutParam.isDownload().get()
            lutParamDownloadGetJavaLangObjectNull = lutParamDownload.get();
        }

        // Null unboxes to false and is then negated, so the ring is visible whenever the download
        // flag is false or missing.
        lutParamDownloadGet = androidx.databinding.ViewDataBinding.safeUnbox(lutParamDownloadGetJavaLangObjectNull);
        // read !lutParam.isDownload().get()
        lutParamDownloadGet = !lutParamDownloadGet;
    }
    // Same pattern in slot 3: the progress value stays 0 when lutParam, its progress observable or
    // the boxed value is null.
    if ((dirtyFlags & 0x148L) != 0) {

        if (lutParam != null) {
            // read lutParam.getDownloadProgress()
            lutParamDownloadProgress = lutParam.getDownloadProgress();
        }
        updateRegistration(3, lutParamDownloadProgress);

        if (lutParamDownloadProgress != null) {
            // read lutParam.getDownloadProgress().get()
            progressInt1 = lutParamDownloadProgress.get();
        }

        if (progressInt1 != null) {
            // read lutParam.getDownloadProgress().get().intValue()
            progressGet = progressInt1.intValue();
        }
    }
    // The focus selector drawable is loaded only when the downloading value is true; otherwise the
    // drawable stays null.
    if ((dirtyFlags & 0x110L) != 0) {

        if (showFocus != null) {
            // read showFocus.get()
            showFocusGetJavaLangObjectNull = showFocus.get();
        }

        showFocusGet = androidx.databinding.ViewDataBinding.safeUnbox(showFocusGetJavaLangObjectNull);
        if((dirtyFlags & 0x110L) != 0) {
            if(showFocusGet) {
                    // Records the branch in the local flag copy, 0x400 for true and 0x200 for
                    // false.
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }

        if(showFocusGet) {
            // read androidx.appcompat.content.res.AppCompatResources.getDrawable(content.getContext(), R.drawable.selector_white_to_translate_focus_lut)
            contentAndroidxAppcompatContentResAppCompatResourcesGetDrawableContentContextRDrawableSelectorWhiteToTranslateFocusLutContentContextRDrawableSelectorWhiteToTranslateFocus = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.content.getContext(), R.drawable.selector_white_to_translate_focus_lut);
        }
    }
    if ((dirtyFlags & 0x110L) != 0) {

            // View.setForeground exists from API 23, so older devices get no foreground; on newer
            // ones a null drawable removes the previous one.
            if (getBuildSdkInt() >= 23) {

                this.content.setForeground(contentAndroidxAppcompatContentResAppCompatResourcesGetDrawableContentContextRDrawableSelectorWhiteToTranslateFocusLutContentContextRDrawableSelectorWhiteToTranslateFocus);
            }
    }
    if ((dirtyFlags & 0x100L) != 0) {

            // Attached only on a full pass, since focusCallback never changes after construction.
            ViewBindings.setPreventFastClickListener(this.content, this.focusCallback);
    }
    if ((dirtyFlags & 0x122L) != 0) {

            // Check icon follows the isSelected value computed from position and progress.
            BindingAdapters.setVisible(this.checkIcon, isSelected);
    }
    if ((dirtyFlags & 0x140L) != 0) {

            // Badge and text come from the same lutParam read; a null lutParam passes false and
            // null text.
            BindingAdapters.setVisible(this.primeIcon, lutParamIsPrime);
            TextBindingAdapter.setText(this.name, lutParamName, null, null);
    }
    if ((dirtyFlags & 0x144L) != 0) {

            BindingAdapters.setVisible(this.downloadProgress, lutParamDownloadGet);
    }
    if ((dirtyFlags & 0x148L) != 0) {

            // Receives the progress read above, 0 when any link of the chain was null.
            this.downloadProgress.setSelectedPosition(progressGet);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // position
    java.lang.Integer position = mPosition;
    // clickProxy
    com.dorratec.camplus.ui.camera.main.dialog.lut.LutDialog.LutItemClickHandler clickProxy = mItemListener;
    // clickProxy != null
    boolean clickProxyJavaLangObjectNull = false;

    clickProxyJavaLangObjectNull = (clickProxy) != (null);
    if (clickProxyJavaLangObjectNull) {

        clickProxy.onItemClick(position);
    }
  }
}

/*
 * Gives typed access to the views of the dialog_screen_monitoring layout and declares its two
 * bindable variables. The views fall into four option sections, named for focus peaking, highlight
 * clipping, zebra crossing and monochrome display, plus a title bar, a close icon and a root
 * container. Each section combines radio buttons, seek bars, labels and a guideline. The
 * constructor stores each view argument into its field by position. The static inflate and bind
 * factories resolve the layout through ViewDataBinding. The getters return the stored variables,
 * while the abstract setters leave the storing and rebinding to an implementing subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.ui.camera.set.dialog.ScreenMonitoringDialog;
import com.dorratec.stacam.R;

public abstract class ScreenMonitoringDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout focusPeakingLayout;

  @NonNull
  public final ConstraintLayout highlightClippingLayout;

  @NonNull
  public final ConstraintLayout monochromeDisplayLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout zebraCrossingLayout;

  /**
   * The close icon stands on its own, outside the three radio groups and seek bars declared below.
   */
  @NonNull
  public final ImageView closeImage;

  /**
   * Eleven radio buttons follow: four focus colours, three line densities and four monochrome
   * tints.
   */
  @NonNull
  public final RadioButton focusColorBlueButton;

  @NonNull
  public final RadioButton focusColorGreenButton;

  @NonNull
  public final RadioButton focusColorOrangeButton;

  @NonNull
  public final RadioButton focusColorWhiteButton;

  @NonNull
  public final RadioButton lineDenseButton;

  @NonNull
  public final RadioButton lineModerateButton;

  @NonNull
  public final RadioButton lineSparseButton;

  @NonNull
  public final RadioButton monochromeBlueButton;

  @NonNull
  public final RadioButton monochromeGrayButton;

  @NonNull
  public final RadioButton monochromeGreenButton;

  @NonNull
  public final RadioButton monochromeOrangeButton;

  /**
   * There are three radio groups, one each for focus colour, zebra line and monochrome display.
   */
  @NonNull
  public final RadioGroup focusColorGroup;

  @NonNull
  public final RadioGroup monochromeDisplayGroup;

  @NonNull
  public final RadioGroup zebraLineGroup;

  /**
   * Three seek bars set the levels for focus peaking, highlight clipping and zebra crossing.
   */
  @NonNull
  public final AppCompatSeekBar focusLevelSeekBar;

  @NonNull
  public final AppCompatSeekBar highlightClippingLevelSeekBar;

  @NonNull
  public final AppCompatSeekBar zebraCrossingLevelSeekBar;

  @NonNull
  public final TextView monochromeDisplayText;

  @NonNull
  public final TextView monochromeDisplayLevelText;

  @NonNull
  public final TextView focusLevelValueText;

  @NonNull
  public final TextView focusPeakingText;

  @NonNull
  public final TextView focusPeakingColorText;

  @NonNull
  public final TextView focusPeakingLevelText;

  @NonNull
  public final TextView highlightClippingText;

  @NonNull
  public final TextView highlightClippingLevelText;

  @NonNull
  public final TextView highlightClippingValueText;

  @NonNull
  public final TextView zebraCrossingText;

  @NonNull
  public final TextView zebraCrossingLevelText;

  @NonNull
  public final TextView zebraCrossingLineText;

  @NonNull
  public final TextView zebraCrossingValueText;

  /**
   * The guidelines are kept as fields only; nothing in this class reads them.
   */
  @NonNull
  public final Guideline focusPeakingGuide;

  @NonNull
  public final Guideline highlightClippingGuide;

  @NonNull
  public final Guideline zebraCrossingGuide;

  @NonNull
  public final View titleBackground;

  /**
   * Held here for the layout's expressions, and readable through getVisibleLiveData.
   */
  @Bindable
  public LiveData<Boolean> visibleLiveData;

  /**
   * Typed as the dialog's DismissHandler, even though the field is named viewModel.
   */
  @Bindable
  public ScreenMonitoringDialog.DismissHandler viewModel;

  /**
   * The parameter names differ from the field names they fill; for example, clTitle is stored in
   * titleText and ivClose in closeImage.
   */
  public ScreenMonitoringDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clFocusPeaking, ConstraintLayout clHighlightClipping,
      ConstraintLayout clMonochromeDisplay, ConstraintLayout clRoot, TextView clTitle,
      ConstraintLayout clZebraCrossing, ImageView ivClose, RadioButton rbFocusColorBlue,
      RadioButton rbFocusColorGreen, RadioButton rbFocusColorOrange, RadioButton rbFocusColorWhite,
      RadioButton rbLineDense, RadioButton rbLineModerate, RadioButton rbLineSparse,
      RadioButton rbMonochromeDisplayBlue, RadioButton rbMonochromeDisplayGray,
      RadioButton rbMonochromeDisplayGreen, RadioButton rbMonochromeDisplayOrange,
      RadioGroup rgFocusColor, RadioGroup rgMonochromeDisplay, RadioGroup rgZebraLine,
      AppCompatSeekBar seekBarFocusLevel, AppCompatSeekBar seekHighlightClippingLevel,
      AppCompatSeekBar seekZebraCrossingLevel, TextView tvClMonochromeDisplay,
      TextView tvClMonochromeDisplayLevel, TextView tvFocusLevelValue, TextView tvFocusPeaking,
      TextView tvFocusPeakingColor, TextView tvFocusPeakingLevel, TextView tvHighlightClipping,
      TextView tvHighlightClippingLevel, TextView tvHighlightClippingValue, TextView tvZebraCrossing,
      TextView tvZebraCrossingLevel, TextView tvZebraCrossingLine, TextView tvZebraCrossingValue,
      Guideline viewGuideFocusPeaking, Guideline viewGuideHighlightClipping,
      Guideline viewGuideZebraCrossing, View viewTitleBg) {
    // The local field count is passed straight to ViewDataBinding, which sizes its observed-field
    // slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.focusPeakingLayout = clFocusPeaking;
    this.highlightClippingLayout = clHighlightClipping;
    this.monochromeDisplayLayout = clMonochromeDisplay;
    this.rootLayout = clRoot;
    this.titleText = clTitle;
    this.zebraCrossingLayout = clZebraCrossing;
    this.closeImage = ivClose;
    this.focusColorBlueButton = rbFocusColorBlue;
    this.focusColorGreenButton = rbFocusColorGreen;
    this.focusColorOrangeButton = rbFocusColorOrange;
    this.focusColorWhiteButton = rbFocusColorWhite;
    this.lineDenseButton = rbLineDense;
    this.lineModerateButton = rbLineModerate;
    this.lineSparseButton = rbLineSparse;
    this.monochromeBlueButton = rbMonochromeDisplayBlue;
    this.monochromeGrayButton = rbMonochromeDisplayGray;
    this.monochromeGreenButton = rbMonochromeDisplayGreen;
    this.monochromeOrangeButton = rbMonochromeDisplayOrange;
    this.focusColorGroup = rgFocusColor;
    this.monochromeDisplayGroup = rgMonochromeDisplay;
    this.zebraLineGroup = rgZebraLine;
    this.focusLevelSeekBar = seekBarFocusLevel;
    this.highlightClippingLevelSeekBar = seekHighlightClippingLevel;
    this.zebraCrossingLevelSeekBar = seekZebraCrossingLevel;
    this.monochromeDisplayText = tvClMonochromeDisplay;
    this.monochromeDisplayLevelText = tvClMonochromeDisplayLevel;
    this.focusLevelValueText = tvFocusLevelValue;
    this.focusPeakingText = tvFocusPeaking;
    this.focusPeakingColorText = tvFocusPeakingColor;
    this.focusPeakingLevelText = tvFocusPeakingLevel;
    this.highlightClippingText = tvHighlightClipping;
    this.highlightClippingLevelText = tvHighlightClippingLevel;
    this.highlightClippingValueText = tvHighlightClippingValue;
    this.zebraCrossingText = tvZebraCrossing;
    this.zebraCrossingLevelText = tvZebraCrossingLevel;
    this.zebraCrossingLineText = tvZebraCrossingLine;
    this.zebraCrossingValueText = tvZebraCrossingValue;
    this.focusPeakingGuide = viewGuideFocusPeaking;
    this.highlightClippingGuide = viewGuideHighlightClipping;
    this.zebraCrossingGuide = viewGuideZebraCrossing;
    this.titleBackground = viewTitleBg;
  }

  @NonNull
  public static ScreenMonitoringDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and reaches the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScreenMonitoringDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the component overload, but with the default component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScreenMonitoringDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // When attachToParent is true, the new root is added to parent.
    return ViewDataBinding.<ScreenMonitoringDialogBinding>inflateInternal(inflater, R.layout.dialog_screen_monitoring, parent, attachToParent, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ScreenMonitoringDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // The layout is built detached, so the caller must add binding.getRoot() to a hierarchy
    // itself.
    return ViewDataBinding.<ScreenMonitoringDialogBinding>inflateInternal(inflater, R.layout.dialog_screen_monitoring, null, false, _bindingComponent);
  }

  public static ScreenMonitoringDialogBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScreenMonitoringDialogBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast relies on the view having been inflated from dialog_screen_monitoring.
    return (ScreenMonitoringDialogBinding)bind(_bindingComponent, view, R.layout.dialog_screen_monitoring);
  }

  @Nullable
  public LiveData<Boolean> getVisibleLiveData() {
    // Returns whatever the subclass setter last stored, or null before any call.
    return visibleLiveData;
  }

  /**
   * Implementations decide how a new LiveData is observed and applied.
   */
  public abstract void setVisibleLiveData(@Nullable LiveData<Boolean> visibleLiveData);

  @Nullable
  public ScreenMonitoringDialog.DismissHandler getViewModel() {
    // Returns the handler last stored by the subclass setter, or null.
    return viewModel;
  }

  /**
   * Implementations store the handler and refresh the bindings that use it.
   */
  public abstract void setViewModel(@Nullable ScreenMonitoringDialog.DismissHandler viewModel);
}

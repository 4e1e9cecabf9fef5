/*
 * Gives typed, final references to the views of the dialog_screen_monitoring_land layout, so code
 * driving the dialog reaches its containers, radio buttons, seek bars, texts and guidelines
 * without findViewById. The static inflate overloads create the views through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap views already inflated from that
 * layout; both paths end in the constructor, which fills every field once. The class declares no
 * bindable variables, so it only exposes views and leaves listeners and value updates to whoever
 * holds the binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public abstract class DialogScreenMonitoringLandBinding extends ViewDataBinding {
  /**
   * Containers for the focus peaking, highlight clipping, monochrome display and zebra crossing
   * sections, plus rootLayout; changing a container's visibility affects the whole section at once
   * instead of each child separately.
   */
  @NonNull
  public final ConstraintLayout focusPeakingLayout;

  @NonNull
  public final ConstraintLayout highlightClippingLayout;

  @NonNull
  public final ConstraintLayout monochromeDisplayLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout zebraCrossingLayout;

  @NonNull
  public final ImageView closeImage;

  /**
   * The buttons are exposed one by one as well as through the RadioGroup fields below, so a caller
   * can check a given option directly or react to a group's checked id.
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
  public final RadioButton monochromeDisplayBlueButton;

  @NonNull
  public final RadioButton monochromeDisplayGrayButton;

  @NonNull
  public final RadioButton monochromeDisplayGreenButton;

  @NonNull
  public final RadioButton monochromeDisplayOrangeButton;

  @NonNull
  public final RadioGroup focusColorGroup;

  @NonNull
  public final RadioGroup monochromeDisplayGroup;

  @NonNull
  public final RadioGroup zebraLineGroup;

  /**
   * The three level sliders have value text views with matching names below, but nothing in this
   * class links them; copying progress into text is left to the holder of the binding.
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
  public final TextView titleText;

  @NonNull
  public final TextView zebraCrossingText;

  @NonNull
  public final TextView zebraCrossingLevelText;

  @NonNull
  public final TextView zebraCrossingLineText;

  @NonNull
  public final TextView zebraCrossingValueText;

  /**
   * Guidelines are invisible ConstraintLayout anchors; keeping references lets code reposition a
   * section at runtime, for example through setGuidelinePercent.
   */
  @NonNull
  public final Guideline focusPeakingGuideline;

  @NonNull
  public final Guideline highlightClippingGuideline;

  @NonNull
  public final Guideline zebraCrossingGuideline;

  /**
   * Typed as plain View, so the layout may use any view class for the title background without
   * this field changing.
   */
  @NonNull
  public final View titleBackgroundView;

  /**
   * Parameters arrive in a fixed order grouped by view type, and the inflating code must follow it
   * exactly: two same-typed views passed in swapped positions would still compile and silently
   * wire the wrong widget to a field.
   */
  public DialogScreenMonitoringLandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clFocusPeaking, ConstraintLayout clHighlightClipping,
      ConstraintLayout clMonochromeDisplay, ConstraintLayout clRoot,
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
      TextView tvHighlightClippingLevel, TextView tvHighlightClippingValue, TextView tvTitle,
      TextView tvZebraCrossing, TextView tvZebraCrossingLevel, TextView tvZebraCrossingLine,
      TextView tvZebraCrossingValue, Guideline viewGuideFocusPeaking,
      Guideline viewGuideHighlightClipping, Guideline viewGuideZebraCrossing, View viewTitleBg) {
    // The superclass is set up first; it records the binding component, the root view and how many
    // observable local fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.focusPeakingLayout = clFocusPeaking;
    this.highlightClippingLayout = clHighlightClipping;
    this.monochromeDisplayLayout = clMonochromeDisplay;
    this.rootLayout = clRoot;
    this.zebraCrossingLayout = clZebraCrossing;
    this.closeImage = ivClose;
    this.focusColorBlueButton = rbFocusColorBlue;
    this.focusColorGreenButton = rbFocusColorGreen;
    this.focusColorOrangeButton = rbFocusColorOrange;
    this.focusColorWhiteButton = rbFocusColorWhite;
    this.lineDenseButton = rbLineDense;
    this.lineModerateButton = rbLineModerate;
    this.lineSparseButton = rbLineSparse;
    this.monochromeDisplayBlueButton = rbMonochromeDisplayBlue;
    this.monochromeDisplayGrayButton = rbMonochromeDisplayGray;
    this.monochromeDisplayGreenButton = rbMonochromeDisplayGreen;
    this.monochromeDisplayOrangeButton = rbMonochromeDisplayOrange;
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
    this.titleText = tvTitle;
    this.zebraCrossingText = tvZebraCrossing;
    this.zebraCrossingLevelText = tvZebraCrossingLevel;
    this.zebraCrossingLineText = tvZebraCrossingLine;
    this.zebraCrossingValueText = tvZebraCrossingValue;
    this.focusPeakingGuideline = viewGuideFocusPeaking;
    this.highlightClippingGuideline = viewGuideHighlightClipping;
    this.zebraCrossingGuideline = viewGuideZebraCrossing;
    this.titleBackgroundView = viewTitleBg;
  }

  @NonNull
  public static DialogScreenMonitoringLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the two-argument overload, inflates with no parent,
    // so the root's XML layout parameters are not resolved against a container and the caller must
    // add the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogScreenMonitoringLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root the inflater builds layout params for that parent; attachToRoot decides
    // whether the new view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogScreenMonitoringLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here; inflateInternal inflates the layout resource and returns the
    // binding created for it, passing component through even when it is null.
    return ViewDataBinding.<DialogScreenMonitoringLandBinding>inflateInternal(inflater, R.layout.dialog_screen_monitoring_land, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogScreenMonitoringLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogScreenMonitoringLandBinding>inflateInternal(inflater, R.layout.dialog_screen_monitoring_land, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from dialog_screen_monitoring_land, since
   * the cast below expects a binding for that layout.
   */
  public static DialogScreenMonitoringLandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogScreenMonitoringLandBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is narrowed to this class.
    return (DialogScreenMonitoringLandBinding)bind(component, view, R.layout.dialog_screen_monitoring_land);
  }
}

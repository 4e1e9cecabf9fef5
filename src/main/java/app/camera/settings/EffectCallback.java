/*
 * Callback through which the settings view model reports effect changes, one method per kind: edge
 * color, threshold, zebra, highlight color, LUT, and the default or disabled states.
 */
package app.camera.settings;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

import com.dorratec.renderengine.business.display.param.ZebraLineType;

import java.io.File;

public interface EffectCallback {
  /**
   * color is a packed ARGB int as marked by ColorInt; edgeStrength travels with it in the same
   * call.
   */
  void onEdgeColorChanged(@ColorInt int color, float edgeStrength);
  void onThresholdChanged(@FloatRange(from = 0, to = 1) float threshold);
  void onDefaultSelected();
  void onDisabled();
  void onZebraChanged(@FloatRange(from = 0, to = 1) float threshold, @FloatRange(from = 0, to = 1) float maxWhiteRate, ZebraLineType lineType);
  void onHighlightColorChanged(@ColorInt int color);
  void onLutDisabled();
  /**
   * A LUT change carries both the file to load and its blend opacity in one call.
   */
  void onLutChanged(File lutFile, @FloatRange(from = 0, to = 1) float opacity);
}

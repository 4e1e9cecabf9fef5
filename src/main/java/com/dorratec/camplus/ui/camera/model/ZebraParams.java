/*
 * Mutable zebra-stripe settings: an on/off flag, a threshold and a line style. The line style
 * supplies a float density through getLineQuadDimension, which readers use instead of the style
 * itself.
 */
package com.dorratec.camplus.ui.camera.model;

import java.util.Arrays;

public class ZebraParams {

    /**
     * Stripe densities, each mapped to a fixed float: sparse 0.3f, moderate 0.5f and dense 0.8f.
     */
    public enum LineStyle {
        /**
         * 稀疏
         */
        LINE_STYLE_SPARSE(0.3f),
        /**
         * 适中
         */
        LINE_STYLE_MODERATE(0.5f),
        /**
         * 密集
         */
        LINE_STYLE_DENSE(0.8f);

        float quadDimension;

        LineStyle(float quadDimension) {
            this.quadDimension = quadDimension;
        }

        public static LineStyle[] getAll() {
            return new LineStyle[]{
                    LINE_STYLE_SPARSE,
                    LINE_STYLE_MODERATE,
                    LINE_STYLE_DENSE
            };
        }

        /**
         * Uses exact float equality, so only the stored constants match.
         */
        public static boolean matchesQuadDimension(float quadDimension, LineStyle lineStyle) {
            return lineStyle.quadDimension == quadDimension;
        }

        /**
         * Returns the style whose float equals the argument exactly. For example, 0.5f gives
         * LINE_STYLE_MODERATE, while a computed value slightly off 0.5f, or any other number,
         * gives null.
         */
        public static LineStyle getLineStyleByValue(float quadDimension) {
            return Arrays.stream(LineStyle.values())
                    .filter(lineStyle -> matchesQuadDimension(quadDimension, lineStyle))
                    .findAny()
                    .orElse(null);
        }

        public float getQuadDimension() {
            return quadDimension;
        }
    }

    public boolean enabled = false;
    public float threshold = 0.6f;
    /**
     * The default style is sparse, so the default density is 0.3f.
     */
    public LineStyle lineStyle = LineStyle.LINE_STYLE_SPARSE;


    /**
     * Dereferences lineStyle, so it throws if setLineStyle was given null.
     */
    public float getLineQuadDimension() {
        return this.lineStyle.getQuadDimension();
    }

    public LineStyle getLineStyle() {
        return lineStyle;
    }

    public float getThreshold() {
        return threshold;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLineStyle(LineStyle lineStyle) {
        this.lineStyle = lineStyle;
    }

    public void setEnabled(boolean open) {
        this.enabled = open;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }
}

package com.dorratec.android.beauty.parameter;

import control.ControlBase;

/**
 * The face-retouch filter the renderer runs (its id); the strengths are the beauty settings.
 */
public class BeautyFilter extends ControlBase<Integer> {
}

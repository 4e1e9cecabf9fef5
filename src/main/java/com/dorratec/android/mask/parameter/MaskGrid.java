package com.dorratec.android.mask.parameter;

import control.ControlBase;

/**
 * The grid drawn over the preview: which one, 0 for none.
 */
public class MaskGrid extends ControlBase<Integer> {
}

package com.dorratec.android;

import com.dorratec.android.mask.parameter.MaskAeAf;

/**
 * The preview's mask layer: the parameters drawn over the picture (the AE/AF point and its lock).
 */
public interface MaskProvider {

    MaskAeAf getMaskAeAf();
}

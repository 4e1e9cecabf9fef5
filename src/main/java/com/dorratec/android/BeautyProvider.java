/*
 * Declares accessors through which a camera or beauty pipeline reads its beauty settings. There is
 * one getter per adjustment (cheek, eyes, light, LUT, mirror, skin, teeth, whitening and others),
 * each returning its own settings type. An implementer supplies all of them, and callers read
 * whichever adjustment they need.
 */
package com.dorratec.android;

import com.dorratec.android.beauty.parameter.BeautyFilter;

import settings.CheekSetting;
import settings.EyeSetting;
import settings.EyeBlackSetting;
import settings.EyeBrightSetting;
import settings.LightSetting;
import settings.LutSetting;
import settings.FrameRateSetting;
import settings.ToggleSetting;
import settings.RosySetting;
import settings.SkinSetting;
import settings.SwitchSetting;
import settings.ToothSetting;
import settings.WhiteSetting;

public interface BeautyProvider {
    public CheekSetting getBeautyCheek();

    public EyeSetting getBeautyEye();

    public EyeBlackSetting getBeautyEyeBlack();

    public EyeBrightSetting getBeautyEyeBright();

    public LightSetting getBeautyLight();

    public LutSetting getBeautyLut();

    public FrameRateSetting getBeautyLutLimit();

    public ToggleSetting getBeautyMirror();

    public RosySetting getBeautyRosy();

    public SkinSetting getBeautySkin();

    public ToothSetting getBeautyTooth();

    public SwitchSetting getBeautySwitch();

    public WhiteSetting getBeautyWhite();

    /**
     * Unlike the other getters, this returns a type from the beauty.parameter package rather than
     * the settings package.
     */
    public BeautyFilter getBeautyFilter();
}

/*
 * Static helpers that turn camera and gimbal state into drawables, colors and display strings for
 * the camera screen. Many inputs are boxed and nullable. Boolean flags go through
 * BooleanParser.unboxOrDefault with a false default, and the resolve helpers treat a null or 0
 * resource id as absent. Icon arrays are read by position, so their order is part of the contract.
 * Battery lookups use indexes 11 and 12 for charging, getMonochromeDrawable maps models to 0
 * through 4, and getLevelDrawable picks the first threshold a value does not exceed.
 */
package com.dorratec.camplus.ui.camera;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import app.util.math.BooleanParser;
import logging.Logger2;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.model.AutoMode;
import com.dorratec.camplus.ui.camera.model.MonochromeModel;
import com.dorratec.camplus.ui.camera.model.MonochromeParams;
import com.dorratec.common.util.EnumValueUtils;
import com.dorratec.protocol.constants.WorkingMode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Optional;

/**
 * 相机页面UI处理辅助类
 */
public class CameraUiHelper {

    @ColorInt
    public static final int OVERLAY_COLOR = 1276976678;

    @ColorInt
    public static final int OVERLAY_COLOR_DARK = 1711341312;

    @Nullable
    @Size(3)
    public static final int[] WARNING_COLORS = {-710372, -11668630, -15641345};

    /**
     * 单白颜色
     */
    @Nullable
    @Size(1)
    public static final int[] SINGLE_WHITE_COLOR = {-1};

    /**
     * 手机电池图标
     */
    @DrawableRes
    public static final int[] PHONE_BATTERY_ICONS = {
            R.drawable.icon_camera_phonebattery_empty,
            R.drawable.icon_camera_phonebattery_10,
            R.drawable.icon_camera_phonebattery_20,
            R.drawable.icon_camera_phonebattery_30,
            R.drawable.icon_camera_phonebattery_40,
            R.drawable.icon_camera_phonebattery_50,
            R.drawable.icon_camera_phonebattery_60,
            R.drawable.icon_camera_phonebattery_70,
            R.drawable.icon_camera_phonebattery_80,
            R.drawable.icon_camera_phonebattery_90,
            R.drawable.icon_camera_phonebattery_100,
            // charging
            R.drawable.icon_camera_phonebattery_charging,
            R.drawable.icon_camera_phonebattery_green
    };

    /**
     * 云台电池图标
     */
    @DrawableRes
    public static final int[] PTZ_BATTERY_ICONS = {
            R.drawable.icon_camera_ptzbattery_empty,
            R.drawable.icon_camera_ptzbattery_10,
            R.drawable.icon_camera_ptzbattery_20,
            R.drawable.icon_camera_ptzbattery_30,
            R.drawable.icon_camera_ptzbattery_40,
            R.drawable.icon_camera_ptzbattery_50,
            R.drawable.icon_camera_ptzbattery_60,
            R.drawable.icon_camera_ptzbattery_70,
            R.drawable.icon_camera_ptzbattery_80,
            R.drawable.icon_camera_ptzbattery_90,
            R.drawable.icon_camera_ptzbattery_100,
            // charging
            R.drawable.icon_camera_ptzbattery_charging,
            R.drawable.icon_camera_ptzbattery_green
    };

    /**
     * 存储空间图标
     */
    @DrawableRes
    public static final int[] STORAGE_ICONS = {
            R.drawable.icon_camera_storage_10,
            R.drawable.icon_camera_storage_20,
            R.drawable.icon_camera_storage_30,
            R.drawable.icon_camera_storage_40,
            R.drawable.icon_camera_storage_50,
            R.drawable.icon_camera_storage_60,
            R.drawable.icon_camera_storage_70,
            R.drawable.icon_camera_storage_80,
            R.drawable.icon_camera_storage_90,
            R.drawable.icon_camera_storage_95,
            R.drawable.icon_camera_storage_100
    };

    /**
     * 镜头选择菜单
     */
    @DrawableRes
    public static final int[] LENS_MENU_ICONS = {
            R.drawable.camera_lens_menu_ultra_wide_angle_normal,
            R.drawable.camera_lens_menu_wide_angle_normal,
            R.drawable.camera_lens_menu_telephoto_normal,
            R.drawable.camera_lens_menu_auto_normal,
            R.drawable.camera_lens_menu_selfie_normal,
    };

    /**
     * 镜头图标
     */
    @DrawableRes
    public static final int[] LENS_ICONS = {
            R.drawable.camera_lens_ultra_wide_angle_normal,
            R.drawable.camera_lens_wide_angle_normal,
            R.drawable.camera_lens_telephoto_normal,
            R.drawable.icon_camera_lens_auto_normal,
            R.drawable.icon_camera_lens_selfie_normal
    };

    /**
     * 美颜图标
     */
    @DrawableRes
    public static final int[] BEAUTY_ICONS = {
            //开
            R.drawable.icon_switch_small_yellow_on,
            //关
            R.drawable.icon_switch_small_dark_off,
            //瘦脸
            R.drawable.icon_camera_facelift_normal,
            //磨皮
            R.drawable.icon_camera_microdermabrasion_normal,
            //美白
            R.drawable.icon_camera_whitening_normal,
            //大眼
            R.drawable.icon_camera_bigeyes_normal,
            //提亮
            R.drawable.icon_camera_illumination_normal,
            //红润
            R.drawable.icon_camera_rosy_normal,
    };

    /**
     * 闪光灯图标
     */
    @DrawableRes
    public static final int[] FLASH_ICONS = {
            R.drawable.icon_camera_bolt_on,
            R.drawable.icon_camera_bolt_auto,
            R.drawable.icon_camera_bolt_off
    };

    /**
     * 取景辅助
     */
    @DrawableRes
    public static final int[] COMPOSITION_ICONS = {
            R.drawable.icon_camera_composition_proportion_normal,
            R.drawable.icon_camera_composition_grid_normal,
            R.drawable.icon_camera_composition_safearea_normal
    };

    /**
     * 单色显示
     */
    @DrawableRes
    public static final int[] MONOCHROME_ICONS = {
            R.drawable.icon_camera_monochromedisplay_default,
            R.drawable.icon_camera_monochromedisplay_red,
            R.drawable.icon_camera_monochromedisplay_green,
            R.drawable.icon_camera_monochromedisplay_blue,
            R.drawable.icon_camera_monochromedisplay_gray
    };

    /**
     * 云台模式图标
     */
    @DrawableRes
    public static final int[] PTZ_MODE_ICONS = {
            R.drawable.icon_camera_ptzmode_go,
            R.drawable.icon_camera_ptzmode_heading,
            R.drawable.icon_camera_ptzmode_lock,
            R.drawable.icon_camera_ptzmode_navfollow,
            R.drawable.icon_camera_ptzmode_pov,
            R.drawable.icon_camera_ptzmode_v,
    };

    /**
     * 获取云台模式图标
     *
     * @param context      上下文
     * @param workingMode  云台工作模式
     */
    @Nullable
    public static Drawable getWorkingModeDrawable(Context context, @Nullable WorkingMode workingMode) {
        // A missing mode gives no icon rather than a default.
        if (workingMode == null) {
            return null;
        }
        // 0 marks "no match". Modes without a case keep it, and resolveDrawable then returns null.
        int ptzModeIcon = 0;
        switch (workingMode) {
            case PF:
                ptzModeIcon = R.drawable.icon_camera_ptzmode_heading;
                break;
            case L:
                ptzModeIcon = R.drawable.icon_camera_ptzmode_lock;
                break;
            case F:
                ptzModeIcon = R.drawable.icon_camera_ptzmode_navfollow;
                break;
            case POV:
                ptzModeIcon = R.drawable.icon_camera_ptzmode_pov;
                break;
            case GO:
                ptzModeIcon = R.drawable.icon_camera_ptzmode_go;
                break;
            case THREE_DIMENSION:
                ptzModeIcon = R.drawable.icon_camera_ptzmode_v;
                break;
            default:
                break;
        }
        return resolveDrawable(context, ptzModeIcon != 0 ? ptzModeIcon : null);
    }

    /**
     * 格式化为两位数字，不足两位时补0
     *
     * @param minutes  数值
     * @return "08"
     */
    public static String formatTwoDigits(int minutes) {
        // Example: 8 becomes "08", 0 becomes "00", 42 stays "42", and 100 stays "100" because
        // nothing is truncated.
        return minutes == 0 ? "00" : (minutes < 10 ? "0" : "") + minutes;
    }

    /**
     * 获取锁文字
     * @param context         上下文
     * @param enable          bool
     * @param expLocked       bool
     * @param focusLocked     bool
     */
    public static String getAfAeLockText(Context context,
                                         Boolean enable,
                                         Boolean expLocked,
                                         Boolean focusLocked) {
        // Null lock flags count as unlocked. The enable check below still wins: a disabled state
        // returns an empty string even when both locks are set.
        expLocked = BooleanParser.unboxOrDefault(expLocked, false);
        focusLocked = BooleanParser.unboxOrDefault(focusLocked, false);
        String lockValue = "";
        if (!BooleanParser.unboxOrDefault(enable, false)) {
            return lockValue;
        }
        // The label passed into camera_af_ae_lock is "AF/AE" when both locks are set, "AE" or "AF"
        // when one is, and the empty string stays when neither is.
        if (expLocked && focusLocked) {
            lockValue = getFormattedString(context, R.string.camera_af_ae_lock, "AF/AE");
        } else if (expLocked) {
            lockValue = getFormattedString(context, R.string.camera_af_ae_lock, "AE");
        } else if (focusLocked) {
            lockValue = getFormattedString(context, R.string.camera_af_ae_lock, "AF");
        }

        return lockValue;
    }

    /**
     * 解析颜色
     * @param context         上下文
     * @param res             资源 id
     * @return 颜色值
     */
    @ColorInt
    public static int resolveColor(Context context,
                                   @ColorRes Integer res) {
        // A null or 0 id gives Color.TRANSPARENT instead of a resource lookup.
        return res == null || res == 0 ? Color.TRANSPARENT : ContextCompat.getColor(context, res);
    }

    public static Drawable resolveDrawable(Context context, @DrawableRes Integer res) {
        // A null or 0 id gives null instead of a resource lookup.
        return res == null || res == 0 ? null : ContextCompat.getDrawable(context, res);
    }

    public static String formatMinutes(int min)  {
        // Example: 5 becomes "5 min".
        return min + " min";
    }

    public static Drawable getFocusRectDrawable(Context context,
                                                Boolean enable) {
        // Enabled gives the white rounded rectangle selector; disabled or null gives null through
        // resolveDrawable.
        return resolveDrawable(context, BooleanParser.unboxOrDefault(enable, false)
                ? R.drawable.selector_shape_rectangle_white_1_corner_4_stroke : null);
    }

    /**
     * Options render themselves. Any other value gets a "K" suffix, so 5600 becomes "5600K", and
     * null becomes the empty string.
     */
    public static String getValueString(Context c, Object value) {
        if (value instanceof CameraConfig.CameraOption) {
            return ((CameraConfig.CameraOption) value).getString(c);
        } else {
            return value == null ? "" : (value.toString() + "K");
        }
    }

    /**
     * Time-lapse mode shows fps. Every other mode truncates zoomProgress toward zero, so 29.97
     * becomes "29FPS", and a null progress gives the empty string.
     */
    public static String getCaptureRateText(CameraConfig.CaptureMode tabString, Double zoomProgress, Integer fps) {
        if (tabString == CameraConfig.CaptureMode.TIME_LAPSE) {
            return fps + "FPS";
        }
        return zoomProgress != null
                ? (((int) (double) zoomProgress)) + "FPS"
                : "";
    }

    public static Drawable getFocusBoxDrawable(Context c, Boolean haveFocused) {
        // Both branches pass a nonzero id: the focus selector when focused, otherwise a
        // transparent shape.
        return resolveDrawable(c, BooleanParser.unboxOrDefault(haveFocused, false)
                ? R.drawable.selector_cam_focus_drawable
                : R.drawable.shape_transparent_no_size);
    }

    public static boolean isValueChecked(Object value,
                                          Object curValue,
                                          List<Pair<CameraConfig.LineBox, Boolean>> curValues) {
        // A match is either the same reference as curValue, or a pair in curValues, found by
        // EnumValueUtils.findPair, whose Boolean is true. A missing pair or a null Boolean maps to
        // an empty Optional and counts as unchecked.
        return curValue == value
                || (boolean) Optional.ofNullable(EnumValueUtils.findPair(value, curValues))
                .map(CameraUiHelper::getPairSecond)
                .orElse(false);
    }

    public static String getAutoValueText(AutoMode mode, Float value, Boolean isLight) {
        // "A" is shown in auto mode or whenever isLight is false or null. Otherwise the value goes
        // through formatFloat, and a null value gives the empty string.
        return mode == AutoMode.AUTO_MODE || !BooleanParser.unboxOrDefault(isLight, false)
                ? "A"
                : Optional.ofNullable(value)
                .map(CameraUiHelper::formatFloat)
                .orElse("");
    }

    public static Drawable getMonochromeDrawable(Context context, MonochromeParams data) {
        int type;
        // The type is an index into MONOCHROME_ICONS: 0 default, 1 red, 2 green, 3 blue, 4 gray.
        // Disabled, null data or a null model fall back to 0.
        if (data == null || !data.isEnabled()) {
            // 关闭时使用默认图标
            type = 0;
        } else {
            MonochromeModel monochromeModel = data.getMonochromeModel();
            if (monochromeModel == null) {
                type = 0;
            } else {
                switch (monochromeModel) {
                    case RED:
                        type = 1;
                        break;
                    case GREEN:
                        type = 2;
                        break;
                    case BLUE:
                        type = 3;
                        break;
                    case GRAY:
                        type = 4;
                        break;
                    default:
                        type = 0;
                        break;
                }
            }
        }
        return resolveDrawable(context, MONOCHROME_ICONS[type]);
    }

    /**
     * 格式化录制时长，未在录制时为0
     * @param isRecording       是否在录制
     * @param curRecordTime     录制时长（毫秒）
     * @return 时:分:秒
     */
    public static String formatRecordTime(Boolean isRecording,
                                          Long curRecordTime) {
        // When not recording, the time is forced to 0, giving "00:00:00". Example: 3,725,000 ms is
        // 3725 s, which is 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, giving
        // "01:02:05". Hours are not wrapped, so 100 or more show three digits.
        curRecordTime = BooleanParser.unboxOrDefault(isRecording, false)
                ? curRecordTime
                : 0L;
        final int hour = (int) (curRecordTime / 1000 / 60 / 60);
        final int minute = (int) (curRecordTime / 1000 / 60 % 60);
        final int second = (int) (curRecordTime / 1000 % 60 % 60);
        return formatTwoDigits(hour) + ":" + formatTwoDigits(minute) + ":" + formatTwoDigits(second);
    }

    /**
     * 获取字符串
     */
    public static String getStringOrNull(Context context, @StringRes Integer res) {
        // A null or 0 id gives null instead of calling getString.
        return res == null || res == 0 ? null : context.getString(res);
    }

    /**
     * 获取字符串
     *
     * @param res    资源
     * @param formatArgs 字符串参数
     */
    public static String getFormattedString(Context context,
                                            @StringRes Integer res,
                                            Object ... formatArgs) {
        // Like getStringOrNull, but the arguments are substituted into the resource's format
        // string.
        return res == null || res == 0 ? null : context.getString(res, formatArgs);
    }

    /**
     * 获取开关字符串
     *
     * @param context   上下文
     * @param open      开关
     */
    public static String getOpenCloseText(Context context, Boolean open) {
        // Null counts as closed.
        return BooleanParser.unboxOrDefault(open, false)
                ? getStringOrNull(context, R.string.open)
                : getStringOrNull(context, R.string.close);
    }

    public static String getZoomText(Double zoom) {
        Logger2.debug("getZoomString, zoom: %s", zoom);

        // new BigDecimal(double) keeps the exact binary value before rounding half-up to one
        // decimal. So 1.04 becomes "1.0X" and 2.45, stored slightly above 2.45, becomes "2.5X".
        // Every call is logged at debug level.
        return zoom == null ? "" : (new BigDecimal(zoom.doubleValue()).setScale(1, RoundingMode.HALF_UP).floatValue() + "X");
    }

    public static Boolean getPairSecond(Pair<?, Boolean> input) {
        // Expects a non-null pair. isValueChecked calls it only through Optional.map, which never
        // passes null.
        return input.second;
    }

    public static String formatFloat(Float value) {
        // The value goes through Float.toString, so the decimal digits shown for the float are
        // what gets truncated. 1.239f becomes "1.23" and -1.239f becomes "-1.23", because DOWN
        // rounds toward zero. A null value is not handled here.
        return BigDecimal.valueOf(Double.parseDouble(value.toString())).setScale(2, RoundingMode.DOWN).toString();
    }

    /**
     * 获取存储空间图标
     *
     * @param context 上下文
     * @param free    剩余
     */
    @Nullable
    public static Drawable getStorageDrawable(Context context,
                                              @Nullable Integer free) {
        // Eleven thresholds for the eleven storage icons. Example: 37 first fits under 40 at index
        // 3, giving storage_40. Anything above 100 uses the last icon.
        return getLevelDrawable(context, free, STORAGE_ICONS, 10, 20, 30, 40, 50, 60, 70, 80, 90, 95, 100);
    }

    /**
     * 获取电池图标
     */
    @Nullable
    public static Drawable getBatteryDrawable(Context context,
                                              @Nullable Pair<Boolean, Integer> battery,
                                              @DrawableRes int[] levelIcons) {
        if (battery == null) {
            return null;
        }
        // A null charging flag counts as not charging, and a null level counts as 0 for the
        // charging choice only.
        final boolean charging = Optional.ofNullable(battery.first).orElse(false);
        final int chargingLevel = Optional.ofNullable(battery.second).orElse(0);
        // Charging picks index 12 at 100 or more, otherwise index 11, so levelIcons needs at least
        // 13 entries. When not charging, the raw battery.second is passed on, so a null level
        // gives null. Thresholds 4 through 100 map to indexes 0 to 10: 3 gives the empty icon and
        // 15 gives the 20 icon.
        return charging ? ContextCompat.getDrawable(context, levelIcons[chargingLevel >= 100 ? 12 : 11])
                : getLevelDrawable(context, battery.second, levelIcons, 4, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100);
    }

    /**
     * 获取图标
     * @param context 上下文
     * @param value   值
     * @param levelList 列表
     */
    @Nullable
    public static Drawable getLevelDrawable(Context context, @Nullable Integer value, @DrawableRes int[] drawables, int ... levelList) {
        if (value == null) {
            return null;
        }
        // Starts at the last index, so a value above every threshold uses the drawable matching
        // the final threshold. The thresholds are scanned in ascending order, and drawables needs
        // at least as many entries as levelList.
        int level = levelList.length - 1;
        for (int i = 0; i < levelList.length; i++) {
            if (value <= levelList[i]) {
                level = i;
                break;
            }
        }
        return ContextCompat.getDrawable(context, drawables[level]);
    }

    /**
     * 获取手机电池图标
     *
     * @param context     上下文
     * @param batteryInfo 电池状态
     */
    @Nullable
    public static Drawable getPhoneBatteryDrawable(Context context, @Nullable Pair<Boolean, Integer> batteryInfo) {
        // Phone battery icons in PHONE_BATTERY_ICONS order, with the charging icons at 11 and 12.
        return getBatteryDrawable(context, batteryInfo, PHONE_BATTERY_ICONS);
    }

    /**
     * 获取云台电池图标
     *
     * @param context     上下文
     * @param batteryInfo 电池状态
     */
    @Nullable
    public static Drawable getPtzBatteryDrawable(Context context, @Nullable Pair<Boolean, Integer> batteryInfo) {
        // Gimbal battery icons in PTZ_BATTERY_ICONS order, with the charging icons at 11 and 12.
        return getBatteryDrawable(context, batteryInfo, PTZ_BATTERY_ICONS);
    }
}

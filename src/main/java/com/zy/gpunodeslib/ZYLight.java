/*
 * An abstract sticker that stands for a light in the native renderer rather than a drawn view.
 * Calls for position, visibility, timeline and animation go to ZYNativeLib light functions, using
 * the native handle from getNode(). View-hierarchy and appearance calls do nothing. Positions
 * arrive in view pixels and are mapped into a light coordinate system held natively as origin x,
 * origin y, width and height; setLightCoordinateSystem writes it and the position methods read it
 * back. Subclasses provide the native node through createLightNode, which createViewNodeWithRect
 * forwards to.
 */
package com.zy.gpunodeslib;

import android.graphics.RectF;
import android.util.SizeF;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ZYLight extends ZYSticker {

    public ZYLight(RectF rect) {
        super(rect);
        // Re-applies the center that the base constructor stored in _center.
        setCenter(_center.x, _center.y);
    }

    /**
     * Turns the RectF edges into origin plus width and height. This is the same four-value layout
     * that lightGetCoordinateSystem later fills in for viewNodeSetCenter and the frame methods.
     * The setting is static, so every light is mapped through it.
     */
    public static void setLightCoordinateSystem(RectF rect) {
        ZYNativeLib.lightSetCoordinateSystem(rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);
    }

    /**
     * SOURCE retention means these annotations exist only as named int constants; the fields below
     * are declared as plain int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LightType {
        int LightTypeUndefined = -1;
        int LightTypeAmbientLight = 0;
        int LightTypeDirectLight = 1;
        int LightTypePointLight = 2;
        int LightTypeSpotLight = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LightMode {
        int LightModeNight = 0;
        int LightModeDay = 1;
    }

    /**
     * Public fields holding LightType and LightMode values. lightType stays -1 (undefined) until
     * someone assigns it. No method in this class reads any of these fields.
     */
    public int lightType = LightType.LightTypeUndefined;
    public int lightMode = LightMode.LightModeDay;
    public int lightID = 0;
    public ColorF lightColor = new ColorF(1f);

    public float lightStrength = 1f;

    @Override
    public void uiInit() {
        super.uiInit();
        // Set after super.uiInit() so that this value replaces whatever the base initialisation
        // assigned to _type.
        _type = 4;
    }

    @Override
    public boolean isVisible() {
        // Visible by default. When the timeline is enabled, the light is hidden if _hidden is set
        // or the current time lies outside [_startTime, _endTime], with both ends inclusive. For
        // start 2 and end 5, time 5 is visible and 5.1 is not. With the timeline disabled, _hidden
        // is not consulted.
        boolean ret = true;
        if (ZYUIUtils.isTimelineEnable()) {
            float time = ZYUIUtils.timelineCurrentTime();
            if (time < _startTime || time > _endTime || _hidden) {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public void setNeedDisplay() {
        ZYUIUtils.updateSticker(this);
    }

    @Override
    public void needDisplay() {
        ZYUIUtils.updateSticker(this);
    }

    public abstract long createLightNode(RectF rect);

    @Override
    public long createViewNodeWithRect(RectF rect) {
        return createLightNode(rect);
    }

    @Override
    public void viewNodeInvalidateFrame(RectF rect) {
        float posx = rect.left;
        float posy = rect.top;
        float width = rect.right - posx;
        float height = rect.bottom - posy;
        SizeF size = ZYUIUtils.getBoundSize();
        float[] coordinates = new float[4];
        ZYNativeLib.lightGetCoordinateSystem(coordinates);
        // Only the frame's center is kept, rescaled from view pixels into light coordinates. For a
        // rect from (100,50) to (300,250) in 1000x500 bounds with coordinates {-1,-1,2,2}, the
        // center (200,150) maps to x = 200/1000*2-1 = -0.6 and y = 150/500*2-1 = -0.4.
        float x_central = (posx + width / 2.f) / size.getWidth() * coordinates[2] + coordinates[0];
        float y_central = (posy + height / 2.f) / size.getHeight() * coordinates[3] + coordinates[1];
        ZYNativeLib.lightSetCenter(getNode(), x_central, y_central);
    }

    /**
     * Angle and scale are ignored; the native light only receives a center.
     */
    @Override
    public void viewNodeSetAngle(float angle) {
    }

    @Override
    public void viewNodeSetScale(float scale) {
    }

    @Override
    public void viewNodeSetCenter(float x, float y) {
        SizeF size = ZYUIUtils.getBoundSize();
        float[] coordinates = new float[4];
        ZYNativeLib.lightGetCoordinateSystem(coordinates);
        // Same pixel-to-light mapping as the frame methods, applied to a point that is already a
        // center.
        x = x / size.getWidth() * coordinates[2] + coordinates[0];
        y = y / size.getHeight() * coordinates[3] + coordinates[1];
        ZYNativeLib.lightSetCenter(getNode(), x, y);
    }

    @Override
    public void viewNodeSetHidden(boolean hidden) {
        ZYNativeLib.lightSetHidden(getNode(), hidden);
    }

    @Override
    public void viewNodeRemoveFromSuperView() {
        // The native light is removed first, then ZYUIUtils is asked to refresh this sticker.
        ZYNativeLib.lightRemove(getNode());
        ZYUIUtils.updateSticker(this);
    }

    @Override
    public void viewNodeUIUpdate() {
        ZYUIUtils.updateSticker(this);
    }

    /**
     * From here through insertSubviewBelowView, appearance and child-view calls are no-ops, since
     * the light is driven only through the ZYNativeLib light functions.
     */
    @Override
    public void setAlpha(float alpha) {
    }

    @Override
    public void setBackgroundColor(float r, float g, float b, float a) {
    }

    @Override
    public void setClipToBounds(boolean enable) {
    }

    @Override
    public void removeAllSubviews() {
    }

    @Override
    public void addSubview(ZYSticker sticker) {
    }

    @Override
    public void removeSubview(ZYSticker sticker) {
    }

    @Override
    public void insertSubviewAtIndex(ZYSticker sticker, int index) {
    }

    @Override
    public void bringToFront() {
    }

    @Override
    public void bringSubviewToFront(ZYSticker sticker) {
    }

    @Override
    public void insertSubviewAboveView(ZYSticker sticker1, ZYSticker sticker2) {
    }

    @Override
    public void insertSubviewBelowView(ZYSticker sticker1, ZYSticker sticker2) {
    }

    /**
     * Does the same center mapping as viewNodeInvalidateFrame, then asks for a sticker refresh.
     */
    @Override
    public void viewNodeSetFrame(RectF rect) {
        float posx = rect.left;
        float posy = rect.top;
        float width = rect.right - posx;
        float height = rect.bottom - posy;
        SizeF size = ZYUIUtils.getBoundSize();
        float[] coordinates = new float[4];
        ZYNativeLib.lightGetCoordinateSystem(coordinates);
        float x_central = (posx + width / 2.f) / size.getWidth() * coordinates[2] + coordinates[0];
        float y_central = (posy + height / 2.f) / size.getHeight() * coordinates[3] + coordinates[1];
        ZYNativeLib.lightSetCenter(getNode(), x_central, y_central);
        ZYUIUtils.updateSticker(this);
    }

    @Override
    public void viewNodeSetTimeline(float startTime, float endTime) {
        ZYNativeLib.lightSetTimeline(getNode(), startTime, endTime);
    }

    /**
     * Per-frame time updates are ignored here. Timed visibility comes from isVisible and from the
     * native timeline set in viewNodeSetTimeline.
     */
    @Override
    public void viewNodeUpdateTime(float time) {
    }

    @Override
    public void viewNodeUpdateAnimationTime(float time) {
        ZYNativeLib.lightAnimationUpdateTime(getNode(), time);
    }

    @Override
    public void viewNodeSetAnimation(long animation) {
        ZYNativeLib.lightSetAnimation(getNode(), animation);
    }

    @Override
    public void viewNodeApplyAnimation() {
        ZYUIUtils.applyUpdateAnimation(this);
    }

    @Override
    public void viewNodeStartAnimation() {
        ZYNativeLib.lightStartAnimation(getNode());
    }

    @Override
    public void viewNodeEndAnimation() {
        ZYNativeLib.lightEndAnimation(getNode());
    }

    @Override
    public void viewNodeRestoreState() {
        // Restoring state ends the native animation, exactly as viewNodeEndAnimation does.
        ZYNativeLib.lightEndAnimation(getNode());
    }

    @Override
    public boolean viewNodeIsAnimationEndAtTime(float time) {
        return ZYNativeLib.lightIsAnimationEndedAtTime(getNode(), time);
    }
}

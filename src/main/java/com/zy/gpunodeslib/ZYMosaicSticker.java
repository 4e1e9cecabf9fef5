/*
 * Wraps a native mosaic node as a sticker: a rectangle whose content is pixellated or blurred.
 * Each setter first updates the Java geometry fields and matrix, then sends the same value to the
 * native node through ZYNativeLib, and most then call ZYUIUtils.reflushMosaic so the change is
 * redrawn. Rotation, scaling, background, clipping, subview and animation playback hooks are
 * empty. The sticker therefore keeps angle 0 and scale 1 and only moves, resizes, hides, fades or
 * changes its mosaic shape, style and strength.
 */
package com.zy.gpunodeslib;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ZYMosaicSticker extends ZYSticker {
    /**
     * Shape of the mosaic region, sent to the native node by setRectType; the annotation is
     * source-only and just checks int arguments at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MosaicRectType.MosaicRect, MosaicRectType.MosaicCircle})
    public @interface MosaicRectType {
        int MosaicRect = 0;
        int MosaicCircle = 1;
    }

    /**
     * Blur style sent to setBlurType; the values 0 to 2 go straight to the native node.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MosaicBlurType.MosaicBlurPixellate, MosaicBlurType.MosaicBlurGlassblur, MosaicBlurType.MosaicBlurGreatblur})
    public @interface MosaicBlurType {
        int MosaicBlurPixellate = 0;
        int MosaicBlurGlassblur = 1;
        int MosaicBlurGreatblur = 2;
    }
    /**
     * Java copies of the native mosaic settings, starting as rectangle, pixellate and strength
     * 1.0; the setters compare against them to skip redundant native calls, and writing these
     * public fields directly does not reach the native node.
     */
    public int rectType;
    public int blurType;
    public float strength;

    /**
     * Builds the sticker from a frame in screen coordinates. For rc = (10, 20, 110, 70) the bounds
     * become (0, 0, 100, 50), center and translation both (60, 45), and the matrix translates by
     * (10, 20); the native mosaic is created with left 10, top 20, width 100, height 50.
     */
    public ZYMosaicSticker(RectF rc){
        super();

        // Type 3 marks this sticker as a mosaic.
        this._type = 3;
        this._angle = 0;
        this._scale = 1.0f;

        float width = rc.right - rc.left;
        float height = rc.bottom - rc.top;

        this._bounds = new RectF(0,0, width, height);

        float centerX = rc.left + (rc.right - rc.left) / 2;
        float centerY = rc.top + (rc.bottom - rc.top) / 2;
        this._center = new PointF(centerX, centerY);

        this._translation = new PointF(_center.x, _center.y);

        this.tag = 0;

        this.matrix.postTranslate(rc.left, rc.top);

        this._startTime = 0;
        // With no end time the time-range check in isVisible passes for any current time of 0 or
        // more.
        this._endTime = Float.MAX_VALUE;

        // The native node is created and attached before anything else uses getNode(), since every
        // later setter addresses it.
        long mosaicID = ZYNativeLib.createZYMosaic(rc.left, rc.top, rc.right - rc.left, rc.bottom - rc.top);
        setNode(mosaicID);

        rectType = 0;
        blurType = 0;
        strength = 1.0f;
    }

    @Override
    public void uiInit() {
        super.uiInit();

        // Set after super.uiInit so the mosaic type is the value that remains.
        this._type = 3;
    }

    /**
     * Replaces the geometry wholesale: angle and scale are reset and the matrix is rebuilt from
     * the frame's top-left, discarding earlier moves. Only bounds.right and bounds.bottom are
     * written, which gives the right width and height because the constructor sets left and top to
     * 0.
     */
    @Override
    public void setFrame(RectF frame) {
        float centx = frame.left;
        float centy = frame.top;

        float width = frame.right - frame.left;
        float height = frame.bottom - frame.top;

        _bounds.right = width;
        _bounds.bottom = height;

        _center.x = centx + width / 2;
        _center.y = centy + height / 2;

        _translation.x = _center.x - 0;
        _translation.y = _center.y - 0;

        _angle = 0;
        _scale = 1.0f;

        matrix.reset();
        matrix.postTranslate(frame.left, frame.top);

        // The native side takes left, top, width and height rather than right and bottom.
        ZYNativeLib.mosaicSetRect(getNode(), frame.left - 0 , frame.top - 0, frame.right - frame.left, frame.bottom - frame.top);

        ZYUIUtils.reflushMosaic();
    }

    @Override
    public void setTimeline(float startTime, float endTime) {
        _startTime = startTime;
        _endTime = endTime;

        ZYNativeLib.mosaicSetTimeline(getNode(), startTime, endTime);

        ZYUIUtils.reflushMosaic();
    }

    /**
     * Rotation and scaling are ignored, so _angle stays 0 and _scale stays 1 for a mosaic.
     */
    @Override
    public void setAngle(float angle) {
    }

    @Override
    public void setScale(float scale){
    }

    @Override
    public void setHidden(boolean hidden){
        _hidden = hidden;

        ZYNativeLib.mosaicSetHidden(getNode(), hidden);

        ZYUIUtils.reflushMosaic();
    }

    @Override
    public void setAlpha(float alpha) {
        _alpha = alpha;

        ZYNativeLib.mosaicSetAlpha(getNode(), alpha);

        ZYUIUtils.reflushMosaic();
    }

    @Override
    public void setNeedDisplay() {
        ZYUIUtils.reflushMosaic();
    }

    @Override
    public void setBackgroundColor(float red, float green, float blue, float alpha){
    }

    @Override
    public void setClipToBounds(boolean clipToBounds){
    }

    /**
     * Moves by the difference between the new and old center, so center, translation and matrix
     * shift together; going from center (60, 45) to (80, 45) moves all three 20 to the right.
     */
    @Override
    public void setCenter(float centx, float centy){
        float x = centx - _center.x;
        float y = centy - _center.y;

        _center.x = centx;
        _center.y = centy;

        _translation.x += x;
        _translation.y += y;


        matrix.postTranslate(x, y);

        ZYNativeLib.mosaicSetCenter(getNode(), centx, centy);

        ZYUIUtils.reflushMosaic();
    }

    /**
     * Undoes the old translation on the matrix and applies the new one; the translation is also
     * used as the center, since for a mosaic both fields name the same point.
     */
    @Override
    public void setTranslation(float x, float y){

        matrix.postTranslate(-_translation.x, -_translation.y);

        _translation.x = x;
        _translation.y = y;

        _center.x = x;
        _center.y = y;

        matrix.postTranslate(_translation.x, _translation.y);

        ZYNativeLib.mosaicSetCenter(getNode(), _center.x, _center.y);

        ZYUIUtils.reflushMosaic();
    }


    /**
     * Same update as setCenter but without reflushMosaic, so the caller has to trigger a redraw
     * itself.
     */
    @Override
    public void assignCenter(float centx, float centy){
        float x = centx - _center.x;
        float y = centy - _center.y;

        _center.x = centx;
        _center.y = centy;

        _translation.x += x;
        _translation.y += y;

        matrix.postTranslate(x, y);

        ZYNativeLib.mosaicSetCenter(getNode(), centx, centy);
    }

    @Override
    public void startAnimation(){

    }

    public void resetAnimation(){

    }

    public void cancelRunningState(){
        //Do nothing!!
    }

    @Override
    public void endAnimation(){

    }

    @Override
    public boolean isContainAnimation(){
        return _animation != null;
    }

    /**
     * Releases any animation before removing the native mosaic, then sets the node handle to 0.
     */
    @Override
    public void recycleNode(){

        // 释放 Animation
        endAnimation();
        if (_animation != null) {
            _animation.release();
            _animation = null;
        }
        ZYUIUtils.removeMosaic(getNode());
        setNode(0);
    }

    /**
     * The time range, hidden flag and alpha below 0.01 only count while the timeline is enabled;
     * otherwise the mosaic reports visible regardless. With a range of 2 to 5, a current time of
     * 5.5 returns false.
     */
    @Override
    public boolean isVisible(){
        if(ZYUIUtils.isTimelineEnable()){
            float currentTime = ZYUIUtils.timelineCurrentTime();
            if (currentTime < _startTime || currentTime > _endTime) {
                return false;
            }
            if (_hidden) {
                return false;
            }
            if (_alpha < 0.01f) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shifts center, translation and matrix by the same delta and updates the native center; move
     * does exactly the same.
     */
    @Override
    public void translation(float dx, float dy){
        _center.x += dx;
        _center.y += dy;

        _translation.x += dx;
        _translation.y += dy;

        matrix.postTranslate(dx, dy);

        ZYNativeLib.mosaicSetCenter(getNode(), _center.x, _center.y);

        ZYUIUtils.reflushMosaic();
    }

    @Override
    public void move(float dx, float dy){

        _center.x += dx;
        _center.y += dy;

        _translation.x += dx;
        _translation.y += dy;

        matrix.postTranslate(dx, dy);

        ZYNativeLib.mosaicSetCenter(getNode(), _center.x, _center.y);

        ZYUIUtils.reflushMosaic();
    }

    @Override
    public void rotateAngle(float rotateAngle){

    }


    @Override
    public void setTag(int tag){
        this.tag = tag;

        // Set the tag for native
        ZYNativeLib.ZYSetTag(getNode(), tag);
    }

    /**
     * Width and height come from the Java bounds kept in step by the constructor and setFrame, not
     * from the native node.
     */
    @Override
    public float getWidth(){
        return _bounds.right - _bounds.left;
    }

    @Override
    public float getHeight(){
        return _bounds.bottom - _bounds.top;
    }
    @Override
    public void scale(float scale){

    }

    @Override
    public void bringToFront(){

    }

    @Override
    public void addSubview(ZYSticker sticker){

    }
    @Override
    public void insertSubviewAtIndex(ZYSticker sticker, int index){

    }
    @Override
    public void insertSubviewAboveView(ZYSticker above, ZYSticker sticker){

    }
    @Override
    public void insertSubviewBelowView(ZYSticker below, ZYSticker sticker){

    }
    @Override
    public void bringSubviewToFront(ZYSticker sticker){

    }
    @Override
    public void removeSubview(ZYSticker sticker){

    }
    /**
     * Removal goes through ZYUIUtils, since the subview methods here are empty and no parent
     * hierarchy is kept.
     */
    @Override
    public void removeFromSuperView(){
        ZYUIUtils.removeMosaicSticker(this);
    }
    /**
     * The previous animation is released only when a different one replaces it, so setting the
     * same object twice keeps it alive; null clears the native side by passing a 0 handle.
     */
    @Override
    public void setAnimation(ZYUIAnimation animation){
        if(_animation != null && _animation != animation){
            _animation.release();
            _animation = null;
        }
        _animation = animation;
        if (_animation != null) {
            ZYNativeLib.mosaicSetAnimation(getNode(), _animation.getAnimation());
        } else {
            ZYNativeLib.mosaicSetAnimation(getNode(), 0L);
        }
    }

    @Override
    public void needDisplay(){
        ZYUIUtils.reflushMosaic();
    }

    private void update(float time){

    }




    /**
     * Each of these setters returns early when the value is unchanged, skipping the native call
     * and the redraw; strength uses exact float equality.
     */
    public void setRectType(@MosaicRectType int rectType) {
        if(this.rectType == rectType) {
            return;
        }
        this.rectType = rectType;
        ZYNativeLib.mosaicSetRectType(getNode(), rectType);
        ZYUIUtils.reflushMosaic();
    }

    public void setBlurType(@MosaicBlurType int blurType) {
        if(this.blurType == blurType) {
            return;
        }
        this.blurType = blurType;
        ZYNativeLib.mosaicSetBlurType(getNode(), blurType);
        ZYUIUtils.reflushMosaic();
    }

    public void setStrength(float strength) {
        if(this.strength == strength) {
            return;
        }
        this.strength = strength;
        ZYNativeLib.mosaicSetStrength(getNode(), strength);
        ZYUIUtils.reflushMosaic();
    }
}

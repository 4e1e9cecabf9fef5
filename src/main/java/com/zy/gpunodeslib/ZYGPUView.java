/*
 * Wraps one ZYVideoEditor that it creates itself and passes nearly every clip, sticker, filter and
 * GPU-event call straight to it, so callers can use the view alone. open() hands the view to
 * ZYUIUtils, start() and stop() keep the view's and the editor's starting flags equal, and
 * onDestroy() undoes both before destroying the editor. The GPU calls reach the editor's render
 * core, whose queue runs events in order on its own thread.
 */
package com.zy.gpunodeslib;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A view that shows a video editor's projection (made for display, not export) and gives the
 * editor's clip and sticker calls, so that ZYUIUtils can drive either. It is the editor's display
 * once open() registers it; start() and stop() mark it running.
 */
public class ZYGPUView extends View {
    /**
     * Set and cleared only together with editor.starting, in start() and stop().
     */
    public boolean starting = false;
    /** How clips join in a transition, as in ZYVideoEditor. */
    public int transitionConnectMode = 0;

    /**
     * Created in the constructor and never replaced, so each view has exactly one editor for its
     * whole life.
     */
    private final ZYVideoEditor editor;

    public ZYGPUView(Context context) {
        this(context, null);
    }

    public ZYGPUView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editor = new ZYVideoEditor(context, false);
    }

    public ZYVideoEditor getEditor() {
        return editor;
    }

    /** Makes this the view ZYUIUtils draws into. */
    public void open() {
        ZYUIUtils.open(this);
    }

    public void start() {
        starting = true;
        // The editor is marked running before the render request below, so that request is made
        // with both flags already set.
        editor.starting = true;
        editor.requestRender();
    }

    public void stop() {
        starting = false;
        editor.starting = false;
    }

    public void onDestroy() {
        // Clears both starting flags first, so the view is no longer running when the editor is
        // destroyed.
        stop();
        // Closes ZYUIUtils only while it still shows this view; a view that was replaced by
        // another leaves the newer one open.
        if (ZYUIUtils.displayView == this) ZYUIUtils.close();
        // Last, after ZYUIUtils no longer points at this view.
        editor.onDestroy();
    }

    /** The view's frame in its parent, in pixels. */
    public Rect getRect() {
        // Uses the layout position in the parent; before the first layout all four values are 0,
        // which gives an empty Rect.
        return new Rect(getLeft(), getTop(), getRight(), getBottom());
    }

    public long getProjection() {
        return editor.getProjection();
    }

    public void addGPUEvent(Runnable runnable) {
        editor.addGPUEvent(runnable);
    }

    public void waitGPUEvent(Runnable runnable) {
        editor.waitGPUEvent(runnable);
    }

    /** Returns once the GPU events queued so far have run. */
    public void waitGLPendingEvents() {
        // Without a render core there is nothing queued, and the method returns at once.
        ZYGPUCore render = editor.getRender();
        // Queues an empty event behind the ones already waiting and blocks until it has run;
        // events added later are not waited for.
        if (render != null) render.waitPendingEvents();
    }

    /** Asks for a redraw of the projection and of this view. */
    public void setNeedDisplay() {
        // Redraws the projection through the editor's GPU queue; postInvalidate then redraws the
        // view itself and may be called from any thread.
        editor.requestRender();
        postInvalidate();
    }

    public boolean containSticker(ZYSticker sticker) {
        return editor.containSticker(sticker);
    }

    public void bringStickerToFront(ZYSticker sticker) {
        editor.bringStickerToFront(sticker);
    }

    public void dropSticker(ZYSticker sticker) {
        editor.dropSticker(sticker);
    }

    public void lockSticker(ZYSticker sticker) {
        editor.lockSticker(sticker);
    }

    public void removeMosaicSticker(ZYMosaicSticker sticker) {
        editor.removeMosaicSticker(sticker);
    }

    public boolean isTimelineEnable() {
        return editor.isTimelineEnable();
    }

    public List<ZYVideo> currentVideos() {
        return editor.currentVideos();
    }

    public boolean isVideoCurrent(ZYVideo video) {
        return editor.isVideoCurrent(video);
    }

    public List<ZYVideo> videosForTime(float time) {
        return editor.videosForTime(time);
    }

    public void prepareInputAtTime(float time) {
        editor.prepareInputAtTime(time);
    }

    public void reflushVideo() {
        editor.reflushVideo();
    }

    public void seekVideoAtTime(ZYVideo video, float time) {
        editor.seekVideoAtTime(video, time);
    }

    public void removeVideo(ZYVideo video) {
        editor.removeVideo(video);
    }

    public void resetVideoTime(ZYVideo video, float startTime, float endTime) {
        editor.resetVideoTime(video, startTime, endTime);
    }

    public float getVideoBaseTime(ZYVideo video) {
        return editor.getVideoBaseTime(video);
    }

    public float getVideoNativeBaseTime(ZYVideo video) {
        return editor.getVideoNativeBaseTime(video);
    }

    public void setVideoTransition(ZYVideo video, String in, String out) {
        editor.setVideoTransition(video, in, out);
    }

    public void setVideoTransitionDuration(ZYVideo video, float duration) {
        editor.setVideoTransitionDuration(video, duration);
    }

    public void setVideoCropRect(ZYVideo video, float x, float y, float width, float height) {
        editor.setVideoCropRect(video, x, y, width, height);
    }

    public void setVideoExposureTone(ZYVideo video, float exposure, float highTone, float midTone, float shadowTone, float temperature) {
        editor.setVideoExposureTone(video, exposure, highTone, midTone, shadowTone, temperature);
    }

    public void setVideoFilterWithEffectName(ZYVideo video, int type, String effectName) {
        editor.setVideoFilterWithEffectName(video, type, effectName);
    }

    public void setVideoFilterWithEffectGroupDescription(ZYVideo video, int groupType, String groupString) {
        editor.setVideoFilterWithEffectGroupDescription(video, groupType, groupString);
    }

    public void setVideoFilterParam(ZYVideo video, String param, ZYValue value) {
        editor.setVideoFilterParam(video, param, value);
    }

    public void setVideoFilterParamForEffect(ZYVideo video, String effectName, String paramName, ZYValue value) {
        editor.setVideoFilterParamForEffect(video, effectName, paramName, value);
    }

    public void removeVideoFilter(ZYVideo video) {
        editor.removeVideoFilter(video);
    }

    public void setVideoLut(ZYVideo video, int type, String lut, int blend, float strength) {
        editor.setVideoLut(video, type, lut, blend, strength);
    }

    public void setVideoLutStrength(ZYVideo video, float strength) {
        editor.setVideoLutStrength(video, strength);
    }
}

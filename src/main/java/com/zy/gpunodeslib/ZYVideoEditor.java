/*
 * Keeps the editor's Java-side state (stickers, clips, current clips, sizes) and mirrors each
 * change to the native projection. Most changes go as a GPU event through addGPUEvent; where the
 * caller needs a native result at once, such as a clip's node, they go through waitGPUEvent. Most
 * clip setters first update the ZYVideo fields or nothing, then queue their native call, then call
 * reflushVideo. reflushVideo queues a projection reflush behind that call and asks for a render.
 * The lists are copy-on-write, so loops over them walk a snapshot while other threads add or
 * remove. Once onDestroy clears _render, later events are logged and dropped instead of run.
 */
package com.zy.gpunodeslib;

import android.content.Context;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The renderer's video editor: a native projection on the shared GPU thread that composes video
 * clips on a timeline with stickers (views) over them, drawn into the display it is given or, when
 * made for export, into its data output. It registers itself with ZYUIUtils, which the stickers
 * reach it through. The Java side keeps the clips, the stickers and the listener; each change goes
 * to the native projection as a GPU event.
 */
public class ZYVideoEditor implements ZYProjection {
    /**
     * Only reported through isStarting; no method here sets it.
     */
    public boolean starting = false;
    /** How clips join in a transition: 2 runs the out transition past the clip's end. */
    public int transitionConnectMode = 0;

    /**
     * Fixed at construction: it picks the kind of native projection made and is what
     * isAllowDataOutput reports.
     */
    private final boolean isExport;
    /**
     * Null after onDestroy; addGPUEvent, waitGPUEvent, requestRender and the pause and resume
     * calls test it to tell a destroyed editor.
     */
    private ZYGPUCore _render;
    /**
     * Written only on the GPU thread: set in the constructor's event and reset to 0 in onDestroy's
     * event.
     */
    private long _nodeProjection;
    private boolean _destroyFlag;
    private boolean timelineEnable = true;
    private ZYGPUDisplay mDisplay;
    private ZYGPUViewListener listener;
    /**
     * A display size of 0 means none has been given yet; the render size takes the first display
     * size given unless it was set before.
     */
    private int renderWidth, renderHeight, displayWidth, displayHeight;
    /**
     * Sticker stacking order: bringStickerToFront moves a sticker to the end, so the last entry is
     * the one brought forward most recently.
     */
    private final List<ZYSticker> views = new CopyOnWriteArrayList<>();
    private final List<ZYVideo> videos = new CopyOnWriteArrayList<>();
    /**
     * Refilled by prepareInputAtTime; removeVideo also drops a removed clip from it.
     */
    private final List<ZYVideo> currentVideos = new CopyOnWriteArrayList<>();

    /**
     * @param context  the application context
     * @param isExport true to render into the data output (export) instead of a display
     */
    public ZYVideoEditor(Context context, boolean isExport) {
        this.isExport = isExport;
        // The GPU environment, resource access and native context are set up before the shared
        // core is taken from ZYUtils on the following line.
        ZYUIUtils.CreateGPUEnviroment();
        ResourcesUtils.InitResourcesUtils(context);
        ZYNativeLib.ZYSetNativeContext(context, context.getAssets());
        _render = ZYUtils.gpuCore;
        // Blocks so that the projection exists before the constructor returns.
        _render.waitGPUEvent(new Runnable() {
            @Override
            public void run() {
                _nodeProjection = ZYNativeLib.createVideoEditorProjection(isExport);
            }
        });
        // Registration comes after the wait above, so _nodeProjection is already set when
        // ZYUIUtils gets the editor.
        ZYUIUtils.openVideoEditor(this);
    }

    public void setGPUViewListener(ZYGPUViewListener listener) {
        this.listener = listener;
    }

    public ZYGPUViewListener getListener() {
        return listener;
    }

    // ---- stickers ----

    public void addSticker(final ZYSticker sticker) {
        // A null sticker or one already in the list is ignored, so the native view is added once
        // per stay in the list.
        if (sticker == null || views.contains(sticker)) return;
        views.add(sticker);
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                // The sticker's node and type are read when the event runs on the GPU thread, not
                // when addSticker is called.
                ZYNativeLib.nodeProjectionAddView(_nodeProjection, sticker.getNode(), sticker._type);
            }
        });
        requestRender();
    }

    /** Takes the sticker out of the editor and frees its node. */
    public void removeView(ZYSticker sticker) {
        // A sticker not in the editor is left alone; recycleNode frees its node, and the listener
        // hears of it only after it is out of the list.
        if (!views.remove(sticker)) return;
        sticker.recycleNode();
        if (listener != null) listener.stickerOnRemoved(sticker);
        requestRender();
    }

    public List<ZYSticker> getViews() {
        // Returns a copy, so callers can change it without touching the editor's list.
        return new ArrayList<>(views);
    }

    public boolean containSticker(ZYSticker sticker) {
        return views.contains(sticker);
    }

    public void bringStickerToFront(final ZYSticker sticker) {
        // Removing and re-adding moves the sticker to the end of the list, matching its native
        // move to the front; a sticker not in the editor is left alone.
        if (!views.remove(sticker)) return;
        views.add(sticker);
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.nodeProjectionBringViewToFront(_nodeProjection, sticker.getNode());
            }
        });
        requestRender();
    }

    /** Lets go of the sticker without freeing it: its node leaves the projection. */
    public void dropSticker(ZYSticker sticker) {
        if (views.remove(sticker)) {
            // Goes through ZYUIUtils on the calling thread rather than a queued event, and does
            // not recycle the node, so the sticker stays usable elsewhere.
            ZYUIUtils.nativeRemoveSticker(sticker.getNode(), sticker._type);
            requestRender();
        }
    }

    public void lockSticker(ZYSticker sticker) {
        // Only stickers in this editor are locked.
        if (views.contains(sticker)) sticker.lock();
    }

    /** Puts every sticker back in its state before its animation. */
    public void restoreStates() {
        // Iterates a snapshot of the copy-on-write list, so stickers added or removed meanwhile do
        // not break the loop.
        for (ZYSticker sticker : views) sticker.restoreState();
        requestRender();
    }

    public void removeMosaicSticker(final ZYMosaicSticker sticker) {
        // Unlike removeView, the mosaic's node is not recycled here; the projection is told to
        // drop it as a mosaic.
        if (views.remove(sticker)) {
            addGPUEvent(new Runnable() {
                @Override
                public void run() {
                    ZYNativeLib.nodeProjectionRemoveMosaic(_nodeProjection, sticker.getNode());
                }
            });
            requestRender();
        }
    }

    // ---- timeline and clips ----

    public void setEnableTimeline(boolean enable) {
        timelineEnable = enable;
    }

    public boolean isTimelineEnable() {
        return timelineEnable;
    }

    public void addVideo(final ZYVideo video) {
        // No duplicate check: adding the same clip twice lists it twice. Waiting on the GPU thread
        // means video.node is set when this returns.
        videos.add(video);
        waitGPUEvent(new Runnable() {
            @Override
            public void run() {
                // Path and span are read when the event runs, so changes to them made before then
                // are the ones the projection gets.
                video.node = ZYNativeLib.nodeProjectionAddVideo(_nodeProjection, video.path, video.startTime, video.endTime);
            }
        });
    }

    public void removeVideo(final ZYVideo video) {
        // A clip that was never added, or is already removed, is ignored.
        if (!videos.remove(video)) return;
        currentVideos.remove(video);
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.nodeProjectionRemoveVideo(_nodeProjection, video.node);
            }
        });
        // The listener gets the removed clip with ZYUIUtils' current timeline time; the native
        // removal may still be queued at that point.
        if (listener != null) listener.videoRemoved(video, ZYUIUtils.timelineCurrentTime());
    }

    /** The clips that cover the time on the timeline, in the order they were added. */
    public List<ZYVideo> videosForTime(float time) {
        // Both ends are included: for clips spanning 0–5 s and 5–10 s, time 5 returns both, in the
        // order they were added.
        List<ZYVideo> list = new ArrayList<>();
        for (ZYVideo video : videos) {
            if (video.containsTime(time)) list.add(video);
        }
        return list;
    }

    /** The clips of the last time prepared. */
    public List<ZYVideo> currentVideos() {
        return new ArrayList<>(currentVideos);
    }

    public boolean isVideoCurrent(ZYVideo video) {
        return currentVideos.contains(video);
    }

    /** Makes the clips at the time current and has the projection fetch their frames. */
    public void prepareInputAtTime(final float time) {
        // Between clear and addAll, another thread reading currentVideos sees no clips at all.
        currentVideos.clear();
        currentVideos.addAll(videosForTime(time));
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                // The clips picked here are from the Java spans; the projection chooses its inputs
                // from the time on its own side.
                ZYNativeLib.nodeProjectionPrepareInputAtTime(_nodeProjection, time);
            }
        });
    }

    public void seekVideoAtTime(final ZYVideo video, final float time) {
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.videoSeekAtTime(video.node, time);
            }
        });
        // The seek is queued before the reflush, so the reflush sees the clip's new position.
        reflushVideo();
    }

    public void reflushVideo() {
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.nodeProjectionVideoReflush(_nodeProjection);
            }
        });
        requestRender();
    }

    public void resetVideoTime(final ZYVideo video, final float startTime, final float endTime) {
        // The Java span changes at once, so videosForTime uses it before the native clip gets the
        // new times.
        video.startTime = startTime;
        video.endTime = endTime;
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.videoSetTime(video.node, startTime, endTime);
            }
        });
        reflushVideo();
    }

    /** Where the clip's own time 0 lies on the timeline. */
    public float getVideoBaseTime(ZYVideo video) {
        return video.startTime;
    }

    /** The clip's base time as the projection holds it. */
    public float getVideoNativeBaseTime(ZYVideo video) {
        // Read straight from the native clip on the calling thread, not through a GPU event, so it
        // can lag a resetVideoTime whose event has not run yet.
        return ZYNativeLib.videoGetBaseTime(video.node);
    }

    public void setVideoTransition(final ZYVideo video, final String in, final String out) {
        video.inTransitionName = in;
        video.outTransitionName = out;
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.videoSetTransition(video.node, in, out);
            }
        });
        reflushVideo();
    }

    public void setVideoTransitionDuration(final ZYVideo video, final float duration) {
        video.transitionDuration = duration;
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.videoSetTransitionDuration(video.node, duration);
            }
        });
        reflushVideo();
    }

    public void setVideoCropRect(final ZYVideo video, final float x, final float y, final float width, final float height) {
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.videoSetCropRect(video.node, x, y, width, height);
            }
        });
        reflushVideo();
    }

    public void setVideoExposureTone(final ZYVideo video, final float exposure, final float highTone, final float midTone,
                                     final float shadowTone, final float temperature) {
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.videoSetExposureTone(video.node, exposure, highTone, midTone, shadowTone, temperature);
            }
        });
        reflushVideo();
    }

    // ---- clip filters ----

    public void setVideoFilter(final ZYVideo video, final ZYFilter filter) {
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                // A null filter passes node 0, the same call removeVideoFilter makes.
                ZYNativeLib.videoSetFilter(video.node, filter != null ? filter.getNode() : 0L);
            }
        });
        reflushVideo();
    }

    public void setVideoFilterWithEffectName(final ZYVideo video, final int type, final String effectName) {
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.videoSetFilterWithEffectName(video.node, type, effectName);
            }
        });
        reflushVideo();
    }

    public void setVideoFilterWithEffectGroupDescription(final ZYVideo video, final int groupType, final String groupString) {
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.videoSetFilterWithEffectGroup(video.node, groupType, groupString);
            }
        });
        reflushVideo();
    }

    public void setVideoFilterParam(final ZYVideo video, final String param, final ZYValue value) {
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                // Passes no effect name, where setVideoFilterParamForEffect names one; the value's
                // node is read when the event runs.
                ZYNativeLib.videoSetFilterParam(video.node, null, param, value.getNode());
            }
        });
        reflushVideo();
    }

    public void setVideoFilterParamForEffect(final ZYVideo video, final String effectName, final String paramName, final ZYValue value) {
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.videoSetFilterParam(video.node, effectName, paramName, value.getNode());
            }
        });
        reflushVideo();
    }

    public void removeVideoFilter(final ZYVideo video) {
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.videoSetFilter(video.node, 0L);
            }
        });
        reflushVideo();
    }

    public void setVideoLut(final ZYVideo video, final int type, final String lut, final int blend, final float strength) {
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.videoSetLut(video.node, type, lut, blend, strength);
            }
        });
        reflushVideo();
    }

    public void setVideoLutStrength(final ZYVideo video, final float strength) {
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.videoSetLutStrength(video.node, strength);
            }
        });
        reflushVideo();
    }

    // ---- ZYProjection ----

    @Override
    public long getProjection() {
        return _nodeProjection;
    }

    @Override
    public ZYGPUCore getRender() {
        return _render;
    }

    @Override
    public void addGPUEvent(Runnable runnable) {
        // After onDestroy the runnable is logged as an error and never run.
        if (_render != null) {
            _render.addGPUEvent(runnable);
        } else {
            ResourcesUtils.pprintln("ZYVideoEditor", "===error:video editor has been destroyed.");
        }
    }

    @Override
    public void waitGPUEvent(Runnable runnable) {
        if (_render != null) {
            _render.waitGPUEvent(runnable);
        } else {
            ResourcesUtils.pprintln("ZYVideoEditor", "===error:video editor has been destroyed.");
        }
    }

    @Override
    public void makeCurrent() {
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.nodeProjectionMakeCurrent(_nodeProjection);
            }
        });
    }

    @Override
    public void requestRender() {
        // Read once into a local, so an onDestroy that clears _render between the check and the
        // call cannot cause a null dereference.
        ZYGPUCore render = _render;
        if (render != null) render.requestRender();
    }

    @Override
    public ZYGPUDisplay getDisplay() {
        return mDisplay;
    }

    @Override
    public void setDisplay(ZYGPUDisplay view) {
        // The display is kept even after destroy, so getDisplay and getDisplaySize still use it;
        // only the GPU work is skipped.
        mDisplay = view;
        if (_render == null) return;
        _render.setDisplayView(view);
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                // The projection is handed this editor each time a display is set, including when
                // the display is null.
                ZYNativeLib.nodeProjectionSetEditor(_nodeProjection, ZYVideoEditor.this);
            }
        });
        if (view == null) return;
        Size size = view.getSurfaceSize();
        // A display whose surface has no size yet leaves the stored sizes as they are.
        if (size != null) setDisplaySize(size.getWidth(), size.getHeight());
    }

    /** The attached display's surface, else the size given, else the render size. */
    @Override
    public Size getDisplaySize() {
        // Example: with no display, setDisplaySize(720, 1280) makes this 720x1280; with neither
        // given, it falls back to the render size, 0x0 before any.
        if (mDisplay != null) return mDisplay.getSurfaceSize();
        if (displayWidth != 0 && displayHeight != 0) return new Size(displayWidth, displayHeight);
        return new Size(renderWidth, renderHeight);
    }

    @Override
    public void setDisplaySize(int width, int height) {
        displayWidth = width;
        displayHeight = height;
        // Example: on a fresh editor, setDisplaySize(720, 1280) also sets the render size to
        // 720x1280; a later setDisplaySize(1080, 1920) changes only the display size.
        if (renderWidth == 0 || renderHeight == 0) {
            renderWidth = width;
            renderHeight = height;
        }
    }

    /** The stickers take their frames again at the new display size. */
    @Override
    public void displayViewOnResize(int width, int height) {
        setDisplaySize(width, height);
        // Each sticker's own frame is applied again so its node is laid out against the new
        // display size.
        for (ZYSticker sticker : views) sticker.viewNodeInvalidateFrame(sticker.getFrame());
        requestRender();
    }

    /** The size the stickers are laid out in: the display size last given (0 x 0 before any). */
    @Override
    public Size getNativeFrameSize() {
        return new Size(displayWidth, displayHeight);
    }

    @Override
    public Size getRenderSize() {
        return new Size(renderWidth, renderHeight);
    }

    @Override
    public void setRenderSize(final int width, final int height) {
        renderWidth = width;
        renderHeight = height;
        addGPUEvent(new Runnable() {
            @Override
            public void run() {
                // The output resolution is set with a null first argument, not tied to this
                // projection's handle.
                ZYNativeLib.ZYSetOutputResolution(null, width, height);
            }
        });
        requestRender();
    }

    @Override
    public boolean renderSizeShouldChanged() {
        // Always false: the render size changes only through setRenderSize and the first
        // setDisplaySize.
        return false;
    }

    @Override
    public boolean isStarting() {
        return starting;
    }

    @Override
    public boolean isDestroyed() {
        return _destroyFlag;
    }

    @Override
    public boolean isAllowDataOutput() {
        return isExport;
    }

    @Override
    public void uiInvalidate() {
        ZYGPUDisplay display = mDisplay;
        if (display != null) display.invalidateView();
    }

    @Override
    public void reflush() {
        reflushVideo();
    }

    @Override
    public void onPause() {
        if (_render != null) _render.onPause();
    }

    @Override
    public void onResume() {
        if (_render != null) _render.onResume();
        // The reflush is queued after the core resumes, so clips redraw with the current state.
        reflush();
    }

    /** Idempotent: frees the stickers and the projection, and leaves ZYUIUtils. */
    @Override
    public void onDestroy() {
        // A second call, or a call after the core is gone, does nothing, which keeps destruction
        // to one pass.
        if (_destroyFlag || _render == null) return;
        // Stickers are recycled and all lists cleared before the projection goes, so later lookups
        // find nothing to reach.
        for (ZYSticker sticker : views) sticker.recycleNode();
        views.clear();
        videos.clear();
        currentVideos.clear();
        // Runs after the events queued so far, which reach this editor through ZYUIUtils.
        waitGPUEvent(new Runnable() {
            @Override
            public void run() {
                // Zeroed on the GPU thread so any later native call sees handle 0 rather than the
                // freed projection.
                ZYNativeLib.nodeProjectionDestroy(_nodeProjection);
                _nodeProjection = 0;
            }
        });
        // Unregistered only after the wait, then _render is cleared so any later event is logged
        // and dropped; the listener is told last.
        ZYUIUtils.closeVideoEditor(this);
        _render = null;
        _destroyFlag = true;
        if (listener != null) listener.gpuviewDestroyDone();
    }
}

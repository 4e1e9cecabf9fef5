/*
 * A static hub that sends sticker, video, filter, transition and GPU-event calls to whichever
 * render target is registered: a ZYGPUView set through open, or a ZYVideoEditor set through
 * openVideoEditor. Most methods check displayView first, so when both are set the view wins and
 * the editor is not consulted. With neither set, most calls do nothing or return null, false, zero
 * or a 2x2 size. Work on the native projection is mostly wrapped in a Runnable and handed to the
 * target's GPU event queue. The class also registers saved images and videos with MediaStore and
 * derives transition windows from a video's start, end, transition duration and speed.
 */
package com.zy.gpunodeslib;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Size;
import android.util.SizeF;
import android.view.View;

import java.io.File;
import java.util.List;

public class ZYUIUtils {
    /**
     * Shared render target set by open and cleared by close; when non-null it takes precedence
     * over videoEditor in every dispatching method.
     */
    public static ZYGPUView displayView;
    /**
     * Fallback target used only while displayView is null; set by openVideoEditor, cleared by
     * closeVideoEditor or DestroyGPUEnviroment.
     */
    public static ZYVideoEditor videoEditor;
    public static boolean inBackground = true;
    public static ZYSticker.ZYStickerTimer animationTimer;

    static public void CreateGPUEnviroment() {
        ZYUtils.CreateGPUEnviroment();
    }

    /**
     * The editor is destroyed and cleared before the shared GPU environment is torn down;
     * displayView is not touched here and stays registered until close is called.
     */
    static public void DestroyGPUEnviroment() {
        if (videoEditor != null) {
            videoEditor.onDestroy();
            videoEditor = null;
        }
        ZYUtils.DestroyGPUEnviroment();
    }

    /**
     * Stickers not held by the active target are ignored; type 3 stickers request a native video
     * reflush, every other type requests an animation update. The view path hands the Runnable to
     * waitGPUEvent, the editor path to addGPUEvent.
     */
    static public void applyUpdateAnimation(final ZYSticker sticker) {
        if (displayView != null) {
            if (!displayView.containSticker(sticker))
                return;
            if (sticker._type == 3) {
                displayView.waitGPUEvent(new Runnable() {
                    @Override
                    public void run() {
                        ZYNativeLib.nodeProjectionVideoReflush(displayView.getProjection());
                    }
                });
            } else {
                displayView.waitGPUEvent(new Runnable() {
                    @Override
                    public void run() {
                        ZYNativeLib.nodeProjectionAnimationUpdate(displayView.getProjection());
                    }
                });
            }
        } else if (videoEditor != null) {
            if (!videoEditor.containSticker(sticker))
                return;
            if (videoEditor.containSticker(sticker)) {
                if (sticker._type == 3) {
                    videoEditor.addGPUEvent(new Runnable() {
                        @Override
                        public void run() {
                            ZYNativeLib.nodeProjectionVideoReflush(videoEditor.getProjection());
                        }
                    });
                } else {
                    videoEditor.addGPUEvent(new Runnable() {
                        @Override
                        public void run() {
                            ZYNativeLib.nodeProjectionAnimationUpdate(videoEditor.getProjection());
                        }
                    });
                }
            }
        }
    }

    static public void bringViewToFront(final ZYSticker sticker) {
        if (displayView != null) {
            displayView.bringStickerToFront(sticker);
        } else if (videoEditor != null) {
            videoEditor.bringStickerToFront(sticker);
        }
    }

    // Returns whether the file exists, logging when it is missing
    static private boolean checkFile(String path) {
        boolean exists = new File(path).exists();
        if (!exists) {
            ResourcesUtils.pprintln("ZYUIUtils", "\u6587\u4ef6\u4e0d\u5b58\u5728 path = " + path);
        }
        return exists;
    }

    /**
     * Case-insensitive substring test on the whole path, e.g. "/sdcard/DCIM/a.jpg" and
     * "/x/CameraRoll/b.mp4" both give true.
     */
    static private boolean isSystemDcim(String path) {
        if (path.toLowerCase().contains("dcim") || path.toLowerCase().contains("camera"))
            return true;
        return false;
    }

    /**
     * Broadcasts a media-scanner intent carrying a file Uri; nothing is sent when the file is
     * missing.
     */
    static private void scanFile(Context context, String path) {
        if (!checkFile(path)) return;
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(path);
        Uri contentUri = Uri.fromFile(file);
        scanIntent.setData(contentUri);
        context.sendBroadcast(scanIntent);
    }

    /**
     * Builds the columns shared by images and videos from the file on disk: name for title and
     * display name, absolute path, current length, and added/modified times in seconds.
     */
    private static ContentValues initCommonContentValues(String filePath, long dateTaken) {
        ContentValues values = new ContentValues();
        File file = new File(filePath);

        // dateTaken is in milliseconds and MediaStore stores added/modified times in seconds, e.g.
        // 5000 ms becomes 5; a non-positive value is first replaced by the current time.
        long date = getTimeWrap(dateTaken) / 1000;

        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, date);
        values.put(MediaStore.MediaColumns.DATE_ADDED, date);
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        return values;
    }

    /**
     * Matches only the lowercased suffix, with no dot required, e.g. "A.PNG" gives image/png; any
     * unrecognised ending falls back to image/jpeg.
     */
    private static String getPhotoMimeType(String path) {
        String newPath = path.toLowerCase();
        if (newPath.endsWith("jpg") || newPath.endsWith("jpeg"))
            return "image/jpeg";
        if (newPath.endsWith("png")) return "image/png";
        if (newPath.endsWith("gif")) return "image/gif";
        return "image/jpeg";
    }

    /**
     * Same suffix rule as for photos, e.g. "clip.3GP" gives video/3gp, while "clip.mov" falls back
     * to video/mp4.
     */
    private static String getVideoMimeType(String path) {
        String newPath = path.toLowerCase();
        if (newPath.endsWith("mp4") || newPath.endsWith("mpeg4"))
            return "video/mp4";
        if (newPath.endsWith("3gp")) return "video/3gp";
        return "video/mp4";
    }

    // Non-positive times fall back to the current time
    private static long getTimeWrap(long time) {
        return time <= 0 ? System.currentTimeMillis() : time;
    }

    /**
     * Returns without inserting when the file is missing.
     */
    public static void insertImageToMediaStore(Context context, String imagePath, long dateTaken,
                                               int widthInPixel, int heightInPixel) {
        if (!checkFile(imagePath)) return;
        // The date is resolved once, so DATE_TAKEN (milliseconds) and the added/modified columns
        // (seconds) describe the same instant.
        long date = getTimeWrap(dateTaken);
        ContentValues values = initCommonContentValues(imagePath, date);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, date);
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);

        // Width and height are written only when positive, so a zero or negative size leaves those
        // columns unset.
        if (widthInPixel > 0 ) values.put(MediaStore.Images.ImageColumns.WIDTH, widthInPixel);
        if (heightInPixel > 0 ) values.put(MediaStore.Images.ImageColumns.HEIGHT, heightInPixel);
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, getPhotoMimeType(imagePath));
        // The insert goes through the application context's resolver.
        ContentResolver cr = context.getApplicationContext().getContentResolver();
        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static void insertVideoToMediaStore(Context context, String videoPath, long dateTaken,
                                               int widthInPixel, int heightInPixel, long durationInMs) {
        checkFile(videoPath);
        long date = getTimeWrap(dateTaken);
        ContentValues values = initCommonContentValues(videoPath, date);
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, date);

        // Duration, width and height are each written only when positive.
        if (durationInMs > 0) values.put(MediaStore.Video.VideoColumns.DURATION, durationInMs);
        if (widthInPixel > 0) values.put(MediaStore.Video.VideoColumns.WIDTH, widthInPixel);
        if (heightInPixel > 0) values.put(MediaStore.Video.VideoColumns.HEIGHT, heightInPixel);
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, getVideoMimeType(videoPath));
        ContentResolver cr = context.getContentResolver();
        cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    static public void close() {
        displayView = null;
    }

    static public void open(ZYGPUView view1) {
        displayView = view1;
    }

    /**
     * Falls back to a 2x2 size when no target is set or the target reports a non-positive size, so
     * callers never receive zero dimensions; e.g. a view rect of (0,0,0,100) has width 0 and
     * yields 2x2. A registered view with an empty rect does not fall through to the editor.
     */
    static public SizeF getBoundSize() {
        if (displayView != null) {
            Rect rect = displayView.getRect();
            int width = rect.right - rect.left;
            int height = rect.bottom - rect.top;
            if (width > 0 && height > 0) {
                return new SizeF(width, height);
            }
        } else if (videoEditor != null) {
            Size size = videoEditor.getDisplaySize();
            if (size != null && size.getWidth() > 0 && size.getHeight() > 0) {
                return new SizeF(size.getWidth(), size.getHeight());
            }
        }
        return new SizeF(2, 2);
    }

    /**
     * Only requests a redraw; unlike flushToDisplayView it does not queue the native need-display
     * flag.
     */
    static public void updateUI() {
        if (displayView != null) {
            displayView.setNeedDisplay();
        } else if (videoEditor != null) {
            videoEditor.requestRender();
        }
    }

    /**
     * Queues the native need-display flag on the GPU queue first, then requests a redraw of the
     * active target.
     */
    static public void flushToDisplayView() {
        if (displayView != null) {
            displayView.addGPUEvent(new Runnable() {
                @Override
                public void run() {
                    ZYNativeLib.nodeProjectionSetNeedDisplay(displayView.getProjection());
                }
            });
            displayView.setNeedDisplay();
        } else if (videoEditor != null) {
            videoEditor.addGPUEvent(new Runnable() {
                @Override
                public void run() {
                    ZYNativeLib.nodeProjectionSetNeedDisplay(videoEditor.getProjection());
                }
            });
            videoEditor.requestRender();
        }
    }

    static public void gpuViewInvalidate() {
        // ZYGPUView is assigned to a View here, so the plain Android invalidate is used for the
        // view path.
        View view = displayView;
        if (view != null) {
            view.invalidate();
        } else if (videoEditor != null) {
            videoEditor.uiInvalidate();
        }
    }

    /**
     * Reports the active target's starting flag; false when nothing is registered.
     */
    static public boolean isRunning() {
        if (displayView != null) {
            return displayView.starting;
        } else if (videoEditor != null) {
            return videoEditor.starting;
        }

        return false;
    }

    /**
     * A projection handle of 0 means the native side is not ready; true only when a target is
     * registered and its projection is non-zero.
     */
    static public boolean isNativeLibInitialized() {
        if (displayView != null) {
            if (displayView.getProjection() == 0)
                return false;
        } else if (videoEditor != null) {
            if (videoEditor.getProjection() == 0)
                return false;
        } else {
            return false;
        }

        return true;
    }

    static public void openVideoEditor(ZYVideoEditor video) {
        videoEditor = video;
    }

    /**
     * A null argument clears unconditionally; passing an editor other than the registered one
     * leaves the registration in place, so closing an older editor cannot unregister a newer one.
     */
    static public void closeVideoEditor(ZYVideoEditor video) {
        if (video == null || video == videoEditor)
            videoEditor = null;
    }

    static public boolean isEditorOpen() {
        return videoEditor != null;
    }

    static public void dropSticker(ZYSticker sticker) {
        if (displayView != null) {
            displayView.dropSticker(sticker);
        } else if (videoEditor != null) {
            videoEditor.dropSticker(sticker);
        }
    }

    static public void lockSticker(ZYSticker sticker) {
        if (displayView != null) {
            displayView.lockSticker(sticker);
        } else if (videoEditor != null) {
            videoEditor.lockSticker(sticker);
        }
    }

    /**
     * Only the editor has states to restore here; a registered view is ignored.
     */
    static public void restoreStickerStates() {
        if (videoEditor != null) {
            videoEditor.restoreStates();
        }
    }

    static public boolean containSticker(final ZYSticker sticker) {
        if (displayView != null) {
            return displayView.containSticker(sticker);
        } else if (videoEditor != null) {
            return videoEditor.containSticker(sticker);
        }
        return false;
    }

    /**
     * Type 3 is removed as a mosaic and type 4 as a light from the active projection; other types
     * are detached from their parent node. On the editor path, and when no target is set, their
     * children are also removed. With no target, types 3 and 4 are skipped because there is no
     * projection to remove them from.
     */
    static public void nativeRemoveSticker(final long p, final int type) {
        if (displayView != null) {
            if (type == 3) {
                ZYNativeLib.nodeProjectionRemoveMosaic(displayView.getProjection(), p);
            } else if (type == 4) {
                ZYNativeLib.nodeProjectionRemoveLight(displayView.getProjection(), p);
            } else {
                ZYNativeLib.viewRemoveFromSuperview(p);
            }
        } else if (videoEditor != null) {
            if (type == 3) {
                ZYNativeLib.nodeProjectionRemoveMosaic(videoEditor.getProjection(), p);
            } else if (type == 4) {
                ZYNativeLib.nodeProjectionRemoveLight(videoEditor.getProjection(), p);
            } else {
                ZYNativeLib.viewRemoveFromSuperview(p);
                ZYNativeLib.viewRemoveAllSubviews(p);
            }
        } else {
            if (type != 3 && type != 4) {
                ZYNativeLib.viewRemoveFromSuperview(p);
                ZYNativeLib.viewRemoveAllSubviews(p);
            }
        }

    }

    /**
     * Tries the view, then the editor, then ZYUtils.gpuCore; with none available the Runnable runs
     * at once on the caller's thread and an error is logged.
     */
    static public void queueGLEvent(Runnable runnable) {
        if (displayView != null) {
            displayView.addGPUEvent(runnable);
        } else if (videoEditor != null) {
            videoEditor.addGPUEvent(runnable);
        } else if (ZYUtils.gpuCore != null) {
            ZYUtils.gpuCore.addGPUEvent(runnable);
        } else {
            if (runnable != null) {
                runnable.run();
            }
            ResourcesUtils.pprintln("ZYUIUtils", "=============ERROR: displayView not init!");
        }
    }

    /**
     * Same fallback chain as queueGLEvent, but through each target's waitGPUEvent; with no target
     * the Runnable runs inline and an error is logged.
     */
    static public void waitGLEvent(Runnable runnable) {
        if (displayView != null) {
            displayView.waitGPUEvent(runnable);
        } else if (videoEditor != null) {
            videoEditor.waitGPUEvent(runnable);
        } else if (ZYUtils.gpuCore != null) {
            ZYUtils.gpuCore.waitGPUEvent(runnable);
        } else {
            if (runnable != null) {
                runnable.run();
            }
            ResourcesUtils.pprintln("ZYUIUtils", "=============ERROR: displayView not init!");
        }
    }

    /**
     * The editor path has no dedicated pending-events call here, so it passes a Runnable that only
     * logs to waitGPUEvent; with no target nothing runs and only an error is logged.
     */
    static public void waitGLPendingEvents() {
        if (displayView != null) {
            displayView.waitGLPendingEvents();
        } else if (videoEditor != null) {
            videoEditor.waitGPUEvent(new Runnable() {
                @Override
                public void run() {
                    ResourcesUtils.pprintln("ZYVideoEidtor", "-----wait pending events.");
                }
            });
        } else if (ZYUtils.gpuCore != null) {
            ZYUtils.gpuCore.waitPendingEvents();
        } else {
            ResourcesUtils.pprintln("ZYUIUtils", "=============ERROR: displayView not init!");
        }
    }

    /**
     * The recycle runs as a GPU event instead of immediately; with no target registered the bitmap
     * is not recycled by this method.
     */
    static public void recycleBitmap(final Bitmap bitmap) {
        if (displayView != null) {
            displayView.addGPUEvent(new Runnable() {
                @Override
                public void run() {
                    bitmap.recycle();
                }
            });
        } else if (videoEditor != null) {
            videoEditor.addGPUEvent(new Runnable() {
                @Override
                public void run() {
                    bitmap.recycle();
                }
            });
        }
    }

    /**
     * Stickers the active target does not hold are ignored; otherwise only the native need-display
     * flag is queued, without a redraw request.
     */
    static public void updateSticker(final ZYSticker sticker) {
        if (displayView != null) {
            if (!displayView.containSticker(sticker))
                return;
            displayView.addGPUEvent(new Runnable() {
                @Override
                public void run() {
                    ZYNativeLib.nodeProjectionSetNeedDisplay(displayView.getProjection());
                }
            });
        } else if (videoEditor != null) {
            if (!videoEditor.containSticker(sticker))
                return;
            videoEditor.addGPUEvent(new Runnable() {
                @Override
                public void run() {
                    ZYNativeLib.nodeProjectionSetNeedDisplay(videoEditor.getProjection());
                }
            });
        }
    }

    /**
     * Returns null, not an empty list, when no target is registered, so callers must check for
     * null.
     */
    static public List<ZYVideo> currentVideos() {
        if (displayView != null)
            return displayView.currentVideos();
        else if (videoEditor != null)
            return videoEditor.currentVideos();
        return null;
    }

    static public boolean isVideoCurrent(ZYVideo video) {
        if (displayView != null)
            return displayView.isVideoCurrent(video);
        else if (videoEditor != null)
            return videoEditor.isVideoCurrent(video);
        return false;
    }

    /**
     * Returns 0 when the timeline is disabled or no target is registered; the time itself is read
     * from the native projection.
     */
    static public float timelineCurrentTime() {
        if (displayView != null) {
            if (displayView.isTimelineEnable()) {
                return ZYNativeLib.nodeProjectionGetTimelineCurrentTime(displayView.getProjection());
            }
        } else if (videoEditor != null && videoEditor.isTimelineEnable()) {
            return ZYNativeLib.nodeProjectionGetTimelineCurrentTime(videoEditor.getProjection());
        }
        return 0.0f;
    }

    static public boolean isTimelineEnable() {
        if (displayView != null) {
            return displayView.isTimelineEnable();
        } else if (videoEditor != null) {
            return videoEditor.isTimelineEnable();
        }
        return false;
    }

    /**
     * Returns null when no target is registered, after logging an error.
     */
    static public ZYVideoSurface getVideoSurface(ZYVideo video) {
        ZYVideoSurface surface = null;
        if (displayView != null)
            surface = new ZYVideoSurface(displayView, video);
        else if (videoEditor != null) {
            surface = new ZYVideoSurface(videoEditor, video);
        } else {
            ResourcesUtils.pprintln("ZYUIUtils", "=============ERROR: displayView not init!");
        }
        return surface;
    }

    /**
     * Returns null when no target is registered.
     */
    static public List<ZYVideo> videosForTime(float time) {
        if (displayView != null) {
            return displayView.videosForTime(time);
        } else if (videoEditor != null) {
            return videoEditor.videosForTime(time);
        }
        return null;
    }

    static public void reflushVideo() {
        if (displayView != null) {
            displayView.reflushVideo();
        } else if (videoEditor != null) {
            videoEditor.reflushVideo();
        }
    }

    /**
     * Queues the same native video reflush as the type 3 branch of applyUpdateAnimation, but with
     * no sticker check and through addGPUEvent.
     */
    static public void reflushMosaic() {
        if (displayView != null) {
            displayView.addGPUEvent(new Runnable() {
                @Override
                public void run() {
                    ZYNativeLib.nodeProjectionVideoReflush(displayView.getProjection());
                }
            });
        } else if (videoEditor != null) {
            videoEditor.addGPUEvent(new Runnable() {
                @Override
                public void run() {
                    ZYNativeLib.nodeProjectionVideoReflush(videoEditor.getProjection());
                }
            });
        }
    }

    static public void seekVideoAtTime(ZYVideo video, float time) {
        if (displayView != null)
            displayView.seekVideoAtTime(video, time);
        else if (videoEditor != null)
            videoEditor.seekVideoAtTime(video, time);
    }

    static public void removeVideo(ZYVideo video) {
        if (displayView != null) {
            displayView.removeVideo(video);
        } else if (videoEditor != null) {
            videoEditor.removeVideo(video);
        }
    }

    static public void setVideoFilterParam(ZYVideo video, String param, ZYValue value) {
        if (displayView != null)
            displayView.setVideoFilterParam(video, param, value);
        else if (videoEditor != null)
            videoEditor.setVideoFilterParam(video, param, value);
    }

    static public void setVideoFilterWithEffectName(ZYVideo video, int type, String effectName) {
        if (displayView != null) {
            displayView.setVideoFilterWithEffectName(video, type, effectName);
        } else if (videoEditor != null) {
            videoEditor.setVideoFilterWithEffectName(video, type, effectName);
        }
    }

    static public void removeVideoFilter(ZYVideo video) {
        if (displayView != null) {
            displayView.removeVideoFilter(video);
        } else if (videoEditor != null) {
            videoEditor.removeVideoFilter(video);
        }
    }

    static public void setVideoFilterWithEffectGroupDescription(ZYVideo video, int groupType, String groupString) {
        if (displayView != null) {
            displayView.setVideoFilterWithEffectGroupDescription(video, groupType, groupString);
        } else if (videoEditor != null) {
            videoEditor.setVideoFilterWithEffectGroupDescription(video, groupType, groupString);
        }
    }

    static public void setVideoFilterParamForEffect(ZYVideo video, String effectName, String paramName, ZYValue value) {
        if (displayView != null) {
            displayView.setVideoFilterParamForEffect(video, effectName, paramName, value);
        } else if (videoEditor != null) {
            videoEditor.setVideoFilterParamForEffect(video, effectName, paramName, value);
        }
    }

    /**
     * Only the editor accepts a ZYFilter object; with a registered view this call does nothing.
     */
    static public void setVideoFilter(ZYVideo video, ZYFilter filter) {
        if (videoEditor != null) {
            videoEditor.setVideoFilter(video, filter);
        }
    }

    static public void setVideoLut(ZYVideo video, int type, String lut, int blend, float strength) {
        if (displayView != null) {
            displayView.setVideoLut(video, type, lut, blend, strength);
        } else if (videoEditor != null) {
            videoEditor.setVideoLut(video, type, lut, blend, strength);
        }
    }

    static public void setVideoLutStrength(ZYVideo video, float strength) {
        if (displayView != null) {
            displayView.setVideoLutStrength(video, strength);
        } else if (videoEditor != null) {
            videoEditor.setVideoLutStrength(video, strength);
        }
    }

    /**
     * The transition window length is transitionDuration * speed. In connect mode 2 the out window
     * lies after endTime, (endTime, endTime + d]; otherwise it lies before it, (endTime - d,
     * endTime]. The in window has no lower bound, so any time up to startTime + d counts. Example:
     * start 0, end 10, duration 1, speed 2 gives d = 2; mode 2 makes time 11 true, other modes
     * make time 9 true, and time 1.5 is true in either.
     */
    static public boolean isVideoTransitionAtTime(ZYVideo video, float time) {
        // Mode 0 is used when no target is registered, so the out window then falls inside the
        // clip.
        int transitionConnectMode = 0;
        if (displayView != null)
            transitionConnectMode = displayView.transitionConnectMode;
        else if (videoEditor != null) {
            transitionConnectMode = videoEditor.transitionConnectMode;
        }
        if (transitionConnectMode == 2) {
            if (video.outTransitionName != null && time > video.endTime && time <= (video.endTime + video.transitionDuration * video.speed)) {
                return true;
            }

            if (video.inTransitionName != null && time <= (video.startTime + video.transitionDuration * video.speed)) {
                return true;
            }
        } else {
            if (video.outTransitionName != null && time <= video.endTime && time > (video.endTime - video.transitionDuration * video.speed)) {
                return true;
            }

            if (video.inTransitionName != null && time <= (video.startTime + video.transitionDuration * video.speed)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both branches return startTime, so the in transition always starts at the clip start.
     */
    static public float videoInTransitionStartTime(ZYVideo video) {
        if (video.inTransitionName != null) {
            return video.startTime;
        }
        return video.startTime;
    }

    /**
     * With an in transition the window ends d after the start, e.g. start 4, duration 0.5, speed 2
     * gives 5; without one it collapses to startTime.
     */
    static public float videoInTransitionEndTime(ZYVideo video) {
        if (video.inTransitionName != null) {
            return video.startTime + video.transitionDuration * video.speed;
        }
        return video.startTime;
    }

    /**
     * In connect mode 2 the out transition starts at endTime; otherwise it starts d earlier, e.g.
     * end 10, duration 1, speed 2 gives 8. Without an out transition it is endTime.
     */
    static public float videoOutTransitionStartTime(ZYVideo video) {
        if (video.outTransitionName != null) {
            int transitionConnectMode = 0;
            if (displayView != null)
                transitionConnectMode = displayView.transitionConnectMode;
            else if (videoEditor != null) {
                transitionConnectMode = videoEditor.transitionConnectMode;
            }
            if (transitionConnectMode == 2) {
                return video.endTime;
            }
            return video.endTime - video.transitionDuration * video.speed;
        }
        return video.endTime;
    }

    /**
     * In connect mode 2 the out transition ends d past endTime, e.g. end 10, duration 1, speed 2
     * gives 12; in other modes, or without an out transition, it ends at endTime.
     */
    static public float videoOutTransitionEndTime(ZYVideo video) {
        if (video.outTransitionName != null) {
            int transitionConnectMode = 0;
            if (displayView != null)
                transitionConnectMode = displayView.transitionConnectMode;
            else if (videoEditor != null) {
                transitionConnectMode = videoEditor.transitionConnectMode;
            }
            if (transitionConnectMode == 2) {
                return video.endTime + video.transitionDuration * video.speed;
            }
            return video.endTime;
        }
        return video.endTime;
    }

    static public void gpuviewPrepareInputAtTime(float time) {
        if (displayView != null)
            displayView.prepareInputAtTime(time);
        else if (videoEditor != null)
            videoEditor.prepareInputAtTime(time);
    }

    static public boolean validateGif(String path) {
        return ZYUIGifAnimation.validateGif(path);
    }

    /**
     * Image and LUT-image validation run the same existence check.
     */
    public static boolean validateImage(String path) {
        return ResourcesUtils.isImageExist(path);
    }

    public static boolean validateLutImage(String path) {
        return ResourcesUtils.isImageExist(path);
    }

    public static boolean validateFont(String name) {
        return ZYLabel.validateFontName(name);
    }

    public static boolean validateLut(String path) {
        return ResourcesUtils.isLutValidWithFileName(path);
    }

    /**
     * The false flag is passed through to ResourcesUtils.isFileExist unchanged.
     */
    public static boolean validateFile(String path) {
        return ResourcesUtils.isFileExist(path, false);
    }

    public static void setVideoTransition(ZYVideo video, String in, String out) {
        if (displayView != null)
            displayView.setVideoTransition(video, in, out);
        else if (videoEditor != null)
            videoEditor.setVideoTransition(video, in, out);
    }

    public static void setVideoTransitionDuration(ZYVideo video, float duration) {
        if (displayView != null)
            displayView.setVideoTransitionDuration(video, duration);
        else if (videoEditor != null)
            videoEditor.setVideoTransitionDuration(video, duration);
    }

    public static void setVideoExposureTone(ZYVideo video, float exposure, float highTone, float midTone, float shadowTone, float temperature) {
        if (displayView != null)
            displayView.setVideoExposureTone(video, exposure, highTone, midTone, shadowTone, temperature);
        else if (videoEditor != null)
            videoEditor.setVideoExposureTone(video, exposure, highTone, midTone, shadowTone, temperature);
    }

    /**
     * Returns 0 when no target is registered, as does getVideoNativeBaseTime.
     */
    public static float getVideoBaseTime(ZYVideo video) {
        if (displayView != null) {
            return displayView.getVideoBaseTime(video);
        } else if (videoEditor != null) {
            return videoEditor.getVideoBaseTime(video);
        }
        return 0.0f;
    }

    public static float getVideoNativeBaseTime(ZYVideo video) {
        if (displayView != null) {
            return displayView.getVideoNativeBaseTime(video);
        } else if (videoEditor != null) {
            return videoEditor.getVideoNativeBaseTime(video);
        }
        return 0.0f;
    }

    public static void setVideoCropRect(ZYVideo video, float x, float y, float width, float height) {
        if (displayView != null)
            displayView.setVideoCropRect(video, x, y, width, height);
        else if (videoEditor != null)
            videoEditor.setVideoCropRect(video, x, y, width, height);
    }

    public static void resetVideoTime(ZYVideo video, float startTime, float endTime) {
        if (displayView != null) {
            displayView.resetVideoTime(video, startTime, endTime);
        } else if (videoEditor != null) {
            videoEditor.resetVideoTime(video, startTime, endTime);
        }
    }

    /**
     * Calls the native removal directly on the caller's thread rather than through the GPU event
     * queue, unlike reflushMosaic; with no target nothing is removed.
     */
    public static void removeMosaic(final long mosaic) {
        if (displayView != null) {
            ZYNativeLib.nodeProjectionRemoveMosaic(displayView.getProjection(), mosaic);
        } else if (videoEditor != null) {
            ZYNativeLib.nodeProjectionRemoveMosaic(videoEditor.getProjection(), mosaic);
        }
    }

    /**
     * Delegates to the active target's own mosaic-sticker removal; with no target the call does
     * nothing.
     */
    public static void removeMosaicSticker(ZYMosaicSticker mosaicSticker) {
        if (displayView != null) {
            displayView.removeMosaicSticker(mosaicSticker);
        } else if (videoEditor != null) {
            videoEditor.removeMosaicSticker(mosaicSticker);
        }
    }
}

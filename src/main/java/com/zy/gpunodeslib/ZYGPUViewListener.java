/*
 * Declares every callback the GPU view or editor makes to its owner, with no default methods, so
 * an implementation must supply all of them. Most are one-way notices that return nothing. Five
 * hand something back: the touch-down, move and up hooks answer a boolean,
 * requireOutputPixelBuffer supplies a ByteBuffer for output, and requirePixelsFrameAtTime supplies
 * a frame's bytes. releaseRequirePixelsFrame matches that last one by taking a video, a byte array
 * and a time.
 */
package com.zy.gpunodeslib;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.nio.ByteBuffer;

/**
 * What a GPU view or video editor tells its owner: the videos' timeline (start, end, transitions),
 * filter results, touches on stickers and on the view, its life cycle, and the frames it outputs or
 * needs.
 */
public interface ZYGPUViewListener {
    /**
     * The timeline hooks each get the video and a float time. videoRemoved alone names its time
     * time rather than clipTime, and projectionWillEnding gets a time with no video.
     */
    void videoEnded(ZYVideo video, float clipTime);
    void videoEndedInTransition(ZYVideo video, float clipTime);
    void videoEndedOutTransition(ZYVideo video, float clipTime);
    void videoStarted(ZYVideo video, float clipTime);
    void videoStartedInTransition(ZYVideo video, float clipTime);
    void videoStartedOutTransition(ZYVideo video, float clipTime);
    void videoRemoved(ZYVideo video, float time);
    void videoWillStartInTransition(ZYVideo video, float clipTime);
    void videoWillStartOutTransition(ZYVideo video, float clipTime);
    void projectionWillEnding(float time);
    void applyFilterDone(int trackIndex, ZYVideo video);
    void applyCustomFilterDone(int trackIndex, Bitmap frame);
    void stickerOnClicked(ZYSticker sticker);
    void stickerOnDoubleClicked(ZYSticker sticker);
    void stickerOnLongPress(ZYSticker sticker);
    void stickerOnLongPressMove(ZYSticker sticker, MotionEvent event);
    void stickerOnLongPressEnded(ZYSticker sticker);
    void stickerOnMoving(ZYSticker sticker, PointF center);
    void stickerOnScaling(ZYSticker sticker, PointF center, float scale, float angle);
    void stickerOnRemoved(ZYSticker sticker);
    void stickerOnTouchDown(ZYSticker sticker);
    void stickerOnTouchUp(ZYSticker sticker);
    void viewOnClicked(MotionEvent event);
    void viewOnDoubleClicked(MotionEvent event);
    void viewOnLongPress(MotionEvent event);
    void viewOnLongPressMove(MotionEvent event);
    void viewOnLongPressEnd(MotionEvent event);
    void viewOnBlankClicked(MotionEvent event);
    void viewOnBlankDoubleClicked(MotionEvent event);
    void viewOnBlankLongPress(MotionEvent event);
    void viewOnBlankLongPressMove(MotionEvent event);
    void viewOnBlankLongPressEnded(MotionEvent event);
    void viewOnBlankTouchDown(MotionEvent event);
    void viewOnBlankTouchMove(MotionEvent event);
    void viewOnBlankTouchUp(MotionEvent event);
    /**
     * These three alone receive a sticker, its handler and an int state besides the event; the
     * event-only hooks above cover the view and its blank area.
     */
    boolean viewOnTouchDown(MotionEvent event, int state, ZYSticker sticker, ZYStickerHandler handler);
    boolean viewOnTouchMove(MotionEvent event, int state, ZYSticker sticker, ZYStickerHandler handler);
    boolean viewOnTouchUp(MotionEvent event, int state, ZYSticker sticker, ZYStickerHandler handler);
    void GPUViewInitializedDone();
    void gpuviewDestroyDone();
    /**
     * Carries the frame's width, height, bytes per row, an int type and its time, plus the
     * isPreview flag.
     */
    void outputData(ByteBuffer data, int width, int height, int bytesPerRow, int type, float time, boolean isPreview);
    void outputDidEnded(int state);
    ByteBuffer requireOutputPixelBuffer(int width, int height, int bytesPerRow, int stride);
    byte[] requirePixelsFrameAtTime(ZYVideo video, int[] sizes, float cur_time);
    void releaseRequirePixelsFrame(ZYVideo video, byte[] pixels, float time);
    void outputProgress(float progress, float filesize);
}

/*
 * A display view that shows one locked 3D map sticker on a black background, optionally as a half
 * map. Each constructor creates its own ZYVideoEditor and registers a listener whose callbacks
 * mostly log. It then installs the editor as this view's projection and adds the map sticker.
 * onLayout keeps the render size and the sticker's center and map size matched to the view bounds.
 * setSphereMap builds the sticker if the reference has been cleared and then loads the bitmap.
 * onDestroy clears the sticker reference and destroys the editor.
 */
package com.zy.gpunodeslib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.nio.ByteBuffer;

public class ZYMapScenes extends ZYGPUDisplayView {

    /**
     * Log tag for most messages here, although a few listener callbacks log under "Main".
     */
    private static final String TAG = "ZYSphereScenes";

    /**
     * Owned by this view: created in initProjection, destroyed and cleared in onDestroy.
     */
    ZYVideoEditor mVideoEditor = null;

    /**
     * Cleared in onDestroy; setSphereMap rebuilds it when it is null.
     */
    ZY3DSticker mMapSticker = null;

    /**
     * Kept separately from the sticker so that a sticker built later by setSphereMap gets the same
     * half-map setting.
     */
    public boolean mHalfMap = false;

    public ZYMapScenes(Context context) {
        super(context);
        initProjection(context);
    }

    public ZYMapScenes(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProjection(context);
    }

    public ZYMapScenes(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProjection(context);
    }

    public ZYMapScenes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initProjection(context);
    }

    /**
     * Runs from every constructor. The editor and its listener are ready before setProjection
     * hands the editor to this view, and the map sticker is added only after that.
     */
    private void initProjection(Context context){
        // 1. init ZYVideoEditor
        mVideoEditor = new ZYVideoEditor(context, false);
        // 2. set view listener for gain callback from engine
        mVideoEditor.setGPUViewListener(new ZYGPUViewListener() {
            // This callback and a few others log under "Main" rather than TAG.
            @Override
            public void videoEnded(ZYVideo video, float clipTime) {
                Log.d("Main","===video ended===");
            }
            @Override
            public void videoEndedInTransition(ZYVideo video, float clipTime) {
                Log.d(TAG,"===video ended in transition===");
            }
            @Override
            public void videoEndedOutTransition(ZYVideo video, float clipTime) {
                Log.d(TAG,"===video ended out transition===");
            }
            @Override
            public void videoStarted(ZYVideo video, float clipTime) {
                Log.d(TAG,"===video started===");
            }
            @Override
            public void videoStartedInTransition(ZYVideo video, float clipTime) {
                Log.d(TAG,"===video started in transition===");
            }
            @Override
            public void videoStartedOutTransition(ZYVideo video, float clipTime) {
                Log.d(TAG,"===video started out transition===");
            }
            @Override
            public void videoRemoved(ZYVideo video, float time){
                Log.d(TAG,"===video removed===");
            }
            @Override
            public void videoWillStartInTransition(ZYVideo video, float clipTime) {
                Log.d(TAG,"===video will start in transition===");
            }
            @Override
            public void videoWillStartOutTransition(ZYVideo video, float clipTime) {
                Log.d(TAG,"===video will start out transition===");
            }

            @Override
            public void projectionWillEnding(float time) {
                Log.d(TAG,"===projection will ending===");
            }

            @Override
            public void applyFilterDone(int trackIndex, ZYVideo video){
            }

            @Override
            public void applyCustomFilterDone(int trackIndex, Bitmap frame){
            }

            @Override
            public void stickerOnClicked(ZYSticker sticker) {
            }

            @Override
            public void stickerOnDoubleClicked(ZYSticker sticker) {
                Log.d(TAG,"double click on sticker");
            }

            @Override
            public void stickerOnLongPress(ZYSticker sticker) {
                Log.d(TAG,"long press on sticker");
                // While a sticker is long-pressed, the editor's timeline is switched off.
                // stickerOnLongPressEnded switches it back on, so the two calls must stay paired.
                mVideoEditor.setEnableTimeline(false);
            }

            @Override
            public void stickerOnLongPressMove(ZYSticker sticker, MotionEvent event) {
            }

            @Override
            public void stickerOnLongPressEnded(ZYSticker sticker) {
                Log.d(TAG,"long press on sticker ended");
                mVideoEditor.setEnableTimeline(true);
            }

            @Override
            public void stickerOnMoving(ZYSticker sticker, PointF center) {
            }

            @Override
            public void stickerOnScaling(ZYSticker sticker, PointF center, float scale, float angle) {
            }

            @Override
            public void stickerOnRemoved(ZYSticker sticker) {
                Log.d(TAG,"sticker be removed");
            }

            @Override
            public void stickerOnTouchDown(ZYSticker sticker) {
            }

            @Override
            public void stickerOnTouchUp(ZYSticker sticker) {
            }

            @Override
            public void viewOnClicked(MotionEvent event) {
                Log.d("Main","---view on click");
            }

            @Override
            public void viewOnDoubleClicked(MotionEvent event) {
            }

            @Override
            public void viewOnLongPress(MotionEvent event) {
            }

            @Override
            public void viewOnLongPressMove(MotionEvent event) {
            }

            @Override
            public void viewOnLongPressEnd(MotionEvent event) {
                ZYMapScenes.this.isLockTouch();
            }

            @Override
            public void viewOnBlankClicked(MotionEvent event) {
                Log.d("Main","click on blank");
            }

            @Override
            public void viewOnBlankDoubleClicked(MotionEvent event) {
                Log.d(TAG,"double click on blank");
            }

            @Override
            public void viewOnBlankLongPress(MotionEvent event) {
                Log.d(TAG,"long press on blank");
            }

            @Override
            public void viewOnBlankLongPressMove(MotionEvent event) {
            }

            @Override
            public void viewOnBlankLongPressEnded(MotionEvent event) {
                Log.d(TAG,"long press on blank ended");
            }

            @Override
            public void viewOnBlankTouchDown(MotionEvent event) {
            }

            @Override
            public void viewOnBlankTouchMove(MotionEvent event) {
            }

            @Override
            public void viewOnBlankTouchUp(MotionEvent event) {
            }

            // All three touch hooks return true for every event, state and sticker.
            @Override
            public boolean viewOnTouchDown(MotionEvent event, int state, ZYSticker sticker, ZYStickerHandler handler) {
                return true;
            }

            @Override
            public boolean viewOnTouchMove(MotionEvent event, int state, ZYSticker sticker, ZYStickerHandler handler) {
                return true;
            }

            @Override
            public boolean viewOnTouchUp(MotionEvent event, int state, ZYSticker sticker, ZYStickerHandler handler) {
                return true;
            }

            @Override
            public void GPUViewInitializedDone() {
                Log.d(TAG,"----- init Done -----");
            }

            @Override
            public void gpuviewDestroyDone() {
                Log.d(TAG,"----- destroy done");
            }

            @Override
            public void outputData(ByteBuffer data, int width, int height, int bytesPerRow, int type, float time, boolean isPreview) {
            }

            @Override
            public void outputDidEnded(int state) {
                Log.d(TAG,"output done flag="+state);
            }

            // No output buffer or source frame is supplied; both hooks return null.
            @Override
            public ByteBuffer requireOutputPixelBuffer(int width, int height, int bytesPerRow, int stride) {
                return null;
            }

            @Override
            public byte[] requirePixelsFrameAtTime(ZYVideo video, int[] sizes, float cur_time) {
                return null;
            }

            @Override
            public void releaseRequirePixelsFrame(ZYVideo video, byte[] pixels, float time) {

            }

            @Override
            public void outputProgress(float progress, float filesize) {
            }
        });

        setProjection(mVideoEditor);
        setBackgroundColor(Color.BLACK);
        hiddenHandlers();
        setDynamicSelect(false);

        // The zero-size rect is only a placeholder. onLayout sets the real center and map size
        // once the view has bounds. The map starts with a null bitmap until setSphereMap loads
        // one.
        mMapSticker = new ZY3DSticker(new RectF(0, 0, 0, 0));
        mMapSticker.setMap(null, 0);
        mMapSticker.lock();

        mVideoEditor.addSticker(mMapSticker);
        selectFrontSticker(mMapSticker);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // If onDestroy already ran, its null check on mVideoEditor prevents the editor from being
        // destroyed a second time here.
        onDestroy();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if (mVideoEditor != null) {
            // The sticker reference is dropped before the editor is destroyed, and both end up
            // null.
            mMapSticker = null;

            mVideoEditor.onDestroy();
            mVideoEditor = null;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom){
        super.onLayout(changed,left,top,right,bottom);

        if (mVideoEditor != null){
            // 3. set the size for render preview
            mVideoEditor.setRenderSize(right -left, bottom-top);
        }

        if (mMapSticker != null){
            int w = right -left;
            int h = bottom-top;

            // For a 1000x600 layout, the center is (500,300). The map size is min(1000,600) = 600,
            // times 0.8 gives 480, halved gives 240.
            mMapSticker.setCenter(w/2.0f, h/2.0f);

            float sizex = Math.min(w,h);

            sizex = sizex*0.8f;
            sizex = sizex/2.0f;

            mMapSticker.setMapSize(sizex);
        }
    }

    public void setHalfMap(boolean half){
        // The flag is stored even when there is no sticker, so a sticker created later by
        // setSphereMap picks it up.
        mHalfMap = half;
        if (mMapSticker != null){
            mMapSticker.setHalfMap(half);
        }
    }

    public void setSphereMap(Bitmap bitmap){
        if (mMapSticker == null){
            int w = this.getWidth();
            int h = this.getHeight();
            int sz = Math.min(w,h);
            // The creation rect is a square centered in the view, 10 pixels smaller than the
            // shorter side and clamped at 0. For 1000x600, sz = 590, giving the rect
            // (205,5)-(795,595). The map size is 240, the same value onLayout would compute.
            sz -= 10;

            if(sz < 0){
                sz = 0;
            }

            float sizex = Math.min(w,h);
            sizex = sizex * 0.8f;
            sizex = sizex/2.0f;

            mMapSticker = new ZY3DSticker(new RectF((w-sz)/2.0f,(h-sz)/2.0f,(w+sz)/2.0f,(h+sz)/2.0f));
            mMapSticker.setMap(null, 0);
            mMapSticker.setMapSize(sizex);
            mMapSticker.lock();

            mVideoEditor.addSticker(mMapSticker);
            selectFrontSticker(mMapSticker);

            // A new sticker only gets setHalfMap when the stored flag is true.
            if(mHalfMap){
                mMapSticker.setHalfMap(mHalfMap);
            }
        }

        // Runs whether or not the sticker was just created, always with the same second argument 0
        // used when the sticker was set up.
        mMapSticker.setMap(bitmap,0);
    }
}

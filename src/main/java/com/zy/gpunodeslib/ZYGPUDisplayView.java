/*
 * Hosts a GPU rendering surface with a touch layer over it, on which stickers drawn into the
 * rendered video can be selected, dragged, pinch-scaled and operated through corner handler icons.
 * The outer layout keeps the projection handed in from outside (m_projection) and the render size,
 * and forwards most calls to the inner ZYTouchView, which owns the ZYGPUTextureView whose surface
 * callbacks attach the active projection as its display. Touch input runs from onTouchEvent
 * through selfHandleTouchDown/Move/Up into onTouchDown, handlecurrentActionMode and onTouchUp, and
 * results are reported to a ZYGPUViewListener. Click, double-click and long-press detection relies
 * on one-shot TouchEventThread timers that post back to a Handler on the view's thread. The
 * sticker list is read from the projection cast to ZYVideoEditor.
 */
package com.zy.gpunodeslib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Size;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ZYGPUDisplayView extends RelativeLayout implements ZYGPUDisplay {

    static {
        // Runs once, when the class is first initialized, so the native library is loaded before
        // any constructor calls into ZYNativeLib.
        System.loadLibrary ("gpunodes_native");
    }

    /**
     * Projection set from outside through setProjection. The touch view's mProjection is the one
     * actually used, and surface callbacks copy this value into it only while not pausing; onPause
     * clears the active copy but keeps this one so that onResume can restore it.
     */
    private ZYProjection m_projection = null;
    /**
     * Stored by setRenderSize before validation, so getRenderSize returns whatever was last passed
     * in, including rejected non-positive sizes.
     */
    private int _renderWidth = 0;
    private int _renderHeight = 0;
    /**
     * Created by every constructor and set to null by onDestroy; each wrapper method below reads
     * it into a local and checks for null, so calls made after destruction do nothing or return
     * defaults.
     */
    public ZYTouchView mTouchView;

    /**
     * Inner layout that holds the texture view, draws sticker outlines and handler icons over it
     * after its children in dispatchDraw, and runs all gesture handling for stickers.
     */
    public class ZYTouchView extends RelativeLayout {
        /**
         * Built by configureHandlers with two handlers created with 0 and 3, and extended or
         * updated by setTool; drawHandlers positions each icon on a sticker corner chosen by
         * getPosition.
         */
        public List<ZYStickerHandler> handlers = null;
        /**
         * Left, top, width and height of this view's local visible rect, refreshed in onLayout and
         * onSizeChanged; width and height also serve as the fallback surface size and as the old
         * size when rescaling sticker centers.
         */
        public int[] frame = new int[4];
        public int renderWidth = 0;
        public int renderHeight = 0;

        /**
         * Size last applied through setRect; in the code shown it is only written there and logged
         * in onSizeChanged.
         */
        public int displayWidth = 0;
        public int displayHeight = 0;

        /**
         * Position of the first pointer at ACTION_DOWN; drag offsets, touch-slop checks, handler
         * hit testing and sticker hit testing are all measured from it.
         */
        private float downX = 0f;
        private float downY = 0f;

        // 0: none, 1: drag, 2: two-finger zoom, 3: handler, 4: click
        private int currentActionMode = 0;
        /**
         * Selected sticker that drags, pinches and handler actions act on; null means the gesture
         * started on blank space, which routes listener calls to the viewOnBlank callbacks.
         */
        public ZYSticker handlingSticker = null;
        private ZYStickerHandler currentHandler = null;

        /**
         * Last sticker touched or selected as front. Unlike handlingSticker it survives a touch on
         * blank space, which is what lets a visible type-6 sticker be transformed in 3D by
         * dragging on empty area.
         */
        public ZYSticker currentFrontSticker = null;
        /**
         * When true, each touch down chooses handlingSticker by hit testing; when false the
         * selection only changes through selectSticker, addZYView and the removal paths.
         */
        public boolean dynamicSelect = true;
        public boolean showHandler = true;

        /**
         * highestLevelTouchLocked makes onTouchEvent hand every event to the superclass untouched.
         * touchLocked clears the selection on each event and skips sticker logic, yet the general
         * listener callbacks still fire.
         */
        public boolean highestLevelTouchLocked = false;
        public boolean touchLocked = false;
        /**
         * handlerLocked hides the selected outline and icons and blocks sticker changes from
         * drags, pinches and handlers, while listener callbacks such as stickerOnMoving and
         * stickerOnScaling still report the proposed values.
         */
        public boolean handlerLocked = false;
        private boolean showAllBorders = false;

        /**
         * Reference distance and angle captured at the start of a pinch or handler drag; later
         * moves scale by current/old distance and rotate by current minus old angle relative to
         * the snapshot below.
         */
        private float oldDistance = 0f;
        private float oldRotation = 0f;

        /**
         * Scale, angle, center and translation of the selected sticker captured when the gesture
         * starts, so each move computes from the starting state instead of compounding frame by
         * frame.
         */
        private float currentStickerScale = 1.0F;
        private float currentStickerAngle = 0.0F;

        private PointF currentStickerSize = new PointF(0, 0);
        private PointF currentStickerCenter = new PointF(0, 0);
        private PointF currentStickerTranslation = new PointF(0, 0);

        private final Paint handlerPaint = new Paint();
        private final Paint dashPaint = new Paint();
        /**
         * Reused buffer of four corner points as x,y pairs, filled by getStickerPoints on every
         * draw to avoid allocating per frame.
         */
        private final float[] stickerPoints = new float[8];

        private Handler invalidateHandler = null;

        /**
         * Replaced in init by the system's scaled touch slop; a pointer must move more than this
         * many pixels from the down point to count as moving.
         */
        private int touchSlop = 1;

        /**
         * Set once the pointer leaves the slop area or a second finger lifts; while set, ACTION_UP
         * does not count a tap.
         */
        private boolean touchMoving = false;
        private boolean touchScaling = false;

        /**
         * Taps collected while the click timer is pending; when it fires, 1 produces a click and 2
         * a double click, any other count produces neither, and the count is reset.
         */
        private int clickCount = 0;

        private Handler touchEventHandler = null;
        private TouchEventThread clickThread = null;
        private TouchEventThread longPressThread = null;

        /**
         * onClickThread stays true while the click timer is pending so the next ACTION_DOWN keeps
         * clickCount; onLongPressThread becomes true when the long-press timer fires and stays so
         * until the gesture ends.
         */
        private boolean onClickThread = false;
        private boolean onLongPressThread = false;

        /**
         * Copy taken with MotionEvent.obtain at each ACTION_DOWN; click and long-press callbacks
         * fire from timers after the original event has been handed back, so they receive this
         * copy instead.
         */
        private MotionEvent currentEvent = null;

        private long clickDuration = 200L;          // 双击事件间隔
        private long longPressDuration = 500L;      // 长按响应时间

        private int allVideosPaddingMode = -1;
        private int allVideosRotationMode = -1;

        /**
         * SurfaceView variant of the render target. Its callbacks promote the stored projection
         * while not pausing, attach this display to the active projection and keep the surface
         * size current for getSurfaceSize.
         */
        public class ZYGPUSurfaceView extends SurfaceView implements SurfaceHolder.Callback2 {
            private boolean firstTimeCreated = false;
            public int surfaceWidth = 0;
            public int surfaceHeight = 0;

            public ZYGPUSurfaceView (Context context) {
                super (context);
                init ();
            }

            public ZYGPUSurfaceView (Context context, AttributeSet attrSet) {
                super (context, attrSet);
                init ();
            }

            private void init () {
                ResourcesUtils.pprintln ("ZYGPUSurface", "---init created");
                getHolder ().addCallback (this);
                // Before the first layout these sizes are normally 0; surfaceCreated and
                // surfaceChanged overwrite them with the real surface size.
                surfaceWidth = getWidth ();
                surfaceHeight = getHeight ();
            }

            @Override
            public void finalize () {
            }

            @Override
            public void	onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                ResourcesUtils.pprintln ("ZYGPUSurfaceView", "onLayout.");
            }

            @Override
            public void surfaceRedrawNeeded(SurfaceHolder surfaceHolder) {
                ResourcesUtils.pprintln ("ZYGPUSurfaceView", "surface redraw needed.");
            }

            @Override
            public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable drawingFinished) {
                // Runs the completion callback at once, so the system does not wait for a frame to
                // be drawn before continuing.
                ResourcesUtils.pprintln ("ZYGPUSurfaceView", "surfaceRedrawNeededAsync");
                if (drawingFinished != null) {
                    drawingFinished.run ();
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                ResourcesUtils.pprintln ("ZYSurfaceView", "surface created.");
                // The stored projection is promoted only when not pausing; a paused view still
                // reattaches whatever projection is already active.
                if (m_projection != null && !pausing) {
                    mProjection = m_projection;
                }
                if (mProjection != null) {
                    mProjection.setDisplay (ZYGPUDisplayView.this);
                }

                // The size comes from the holder's surface frame, because the view's own size may
                // not yet match the surface.
                Rect rect = holder.getSurfaceFrame ();
                surfaceWidth = rect.right - rect.left;
                surfaceHeight = rect.bottom - rect.top;
            }

            @Override
            public void surfaceChanged (SurfaceHolder surfaceHolder, int i, int width, int height) {
                // Sizes are stored before the projection is told, so any getSurfaceSize call made
                // during setDisplaySize sees the new values.
                surfaceWidth = width;
                surfaceHeight = height;
                ResourcesUtils.pprintln ("ZYSurfaceView", "surface changed, width=" + width + " height=" + height);
                if (m_projection != null && !pausing) {
                    mProjection = m_projection;
                }
                if (mProjection != null) {
                    mProjection.setDisplay (ZYGPUDisplayView.this);
                    mProjection.setDisplaySize (width, height);
                }
            }

            @Override
            public void surfaceDestroyed (SurfaceHolder surfaceHolder) {
                ResourcesUtils.pprintln ("ZYSurfaceView", "surface destroyed.");
                // Detaches this display so the projection stops targeting a surface that is going
                // away; surfaceCreated attaches it again.
                if (mProjection != null) {
                    mProjection.setDisplay (null);
                }
            }
        }

        /**
         * TextureView variant of the render target; this is the one init adds, and its listener
         * mirrors the SurfaceView callbacks.
         */
        public class ZYGPUTextureView extends TextureView {
            private int surfaceWidth = 0;
            private int surfaceHeight = 0;

            public ZYGPUTextureView(@NonNull Context context) {
                super(context);
                init ();
            }

            public ZYGPUTextureView(@NonNull Context context, @Nullable AttributeSet attrs) {
                super(context, attrs);
                init ();
            }

            public ZYGPUTextureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
                init ();
            }

            public ZYGPUTextureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
                super(context, attrs, defStyleAttr, defStyleRes);
                init ();
            }

            private void init () {
                // Marks the view as non-opaque so transparent pixels in the rendered content let
                // the black touch-view background show through.
                setOpaque (false);

                // The GPU environment is set up each time a texture view is constructed, before
                // the listener below is installed.
                ZYUtils.CreateGPUEnviroment ();

                super.setSurfaceTextureListener (new SurfaceTextureListener () {
                    @Override
                    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                        ResourcesUtils.pprintln ("ZYGPUTextureView", "SurfaceTexture created.");
                        if (m_projection != null && !pausing) {
                            mProjection = m_projection;
                        }
                        if (mProjection != null) {
                            mProjection.setDisplay (ZYGPUDisplayView.this);
                        }
                        surfaceWidth = width;
                        surfaceHeight = height;
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                        surfaceWidth = width;
                        surfaceHeight = height;
                        ResourcesUtils.pprintln ("ZYSurfaceView", "surface changed, width=" + width + " height=" + height);
                        if (m_projection != null && !pausing) {
                            mProjection = m_projection;
                        }
                        if (mProjection != null) {
                            mProjection.setDisplay (ZYGPUDisplayView.this);
                            mProjection.setDisplaySize (surfaceWidth, surfaceHeight);
                        }
                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                        ResourcesUtils.pprintln ("ZYSurfaceView", "surface destroyed.");
                        if (mProjection != null) {
                            mProjection.setDisplay (null);
                        }
                        // Returning true lets TextureView release the SurfaceTexture itself once
                        // this callback returns.
                        return true;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
                    }
                });
            }
        }

        /**
         * One-shot timer: sleeps for sleepTime, then, unless end() was called, posts a message
         * whose what is eventType (0 click, 1 long press) and whose obj is the thread itself, so
         * the receiver can check ended again.
         */
        public class TouchEventThread extends Thread {
            private Handler handler = null;
            private long sleepTime = 0L;
            private int eventType = 0;
            /**
             * Written by end() on the UI thread and read on the timer thread, hence volatile.
             */
            private volatile boolean ended = false;

            public TouchEventThread(Handler _handler, int _eventType, long _sleepTime) {
                handler = _handler;
                eventType = _eventType;
                sleepTime = _sleepTime;
            }

            public void end() {
                this.ended = true;
            }

            @Override
            public void run() {
                try {
                    // An interrupt only cuts the wait short; the message is still sent unless
                    // end() was called.
                    Thread.sleep(sleepTime);
                }
                catch (InterruptedException e) {
                    e.printStackTrace ();
                }

                if (!ended) {
                    Message message = new Message ();
                    message.what = eventType;
                    message.obj = this;

                    handler.sendMessage (message);
                }
            }
        }

        public ZYGPUSurfaceView mSurfaceView = null;
        public ZYGPUTextureView mTextureView = null;

        public int mSurfaceWidth = 0;
        public int mSurfaceHeight = 0;
        /**
         * Width-to-height ratio of the view, set in onLayout from frame and in setViewRatio from
         * the request; compared against new requests to skip needless re-layout.
         */
        public float mRatio = 0f;

        /**
         * Set by the outer start() and cleared by stop(); while set, touch downs clear the
         * selection and are otherwise ignored.
         */
        private boolean starting = false;
        public ZYProjection mProjection = null;
        private ZYGPUViewListener mGPUViewListener = null;

        /**
         * Starts true so surface callbacks do not promote m_projection until window focus is
         * gained or onResume runs.
         */
        public boolean pausing = true;

        private Handler timerHandler = new Handler ();

        private boolean hitInSticker = false;

        /**
         * Distance between pointers 0 and 1, or 0 when fewer than two pointers are down or the
         * event is null.
         */
        public float calculateDistance(@Nullable MotionEvent event) {
            if (event != null && event.getPointerCount() >= 2) {
                float x = event.getX(0);
                float y = event.getY(0);
                float x2 = event.getX(1);
                float y2 = event.getY(1);
                return calculateDistance(x, y, x2, y2);
            } else {
                return 0.0F;
            }
        }

        /**
         * Angle in degrees between pointers 0 and 1, using the same two-pointer rule as
         * calculateDistance.
         */
        public float calculateRotation(@Nullable MotionEvent event) {
            if (event != null && event.getPointerCount() >= 2) {
                float x = event.getX(0);
                float y = event.getY(0);
                float x2 = event.getX(1);
                float y2 = event.getY(1);
                return calculateRotation(x, y, x2, y2);
            } else {
                return 0.0F;
            }
        }

        @NonNull
        public float[] getStickerPoints(@Nullable ZYSticker sticker) {
            float[] dst = new float[8];
            getStickerPoints(sticker, dst);
            return dst;
        }

        public void getStickerPoints(@Nullable ZYSticker sticker, @NonNull float[] dst) {
            if (sticker == null) {
                Arrays.fill(dst, 0.0F);
            } else {
                // The sticker's bound points are fetched into a temporary array and then mapped by
                // the sticker into dst, so dst receives corners in view coordinates.
                float[] bounds = new float[8];
                sticker.getBoundPoints(bounds);
                sticker.getMappedPoints(dst, bounds);
            }
        }

        /**
         * Euclidean distance; for example (3, 4) and (0, 0) give 5.
         */
        public float calculateDistance(float x1, float y1, float x2, float y2) {
            double x = (double)(x1 - x2);
            double y = (double)(y1 - y2);
            return (float)Math.sqrt(x * x + y * y);
        }

        /**
         * Angle in degrees of the vector from (x2, y2) to (x1, y1), in the range -180 to 180 from
         * atan2; for example (1, 1) against (0, 0) gives 45.
         */
        public float calculateRotation(float x1, float y1, float x2, float y2) {
            double x = (double)(x1 - x2);
            double y = (double)(y1 - y2);
            return (float)Math.toDegrees(Math.atan2(y, x));
        }

        public ZYTouchView (Context context) {
            super (context);
            init (context, null);
        }

        public ZYTouchView (Context context, AttributeSet attrSet) {
            super (context, attrSet);
            init (context, attrSet);
        }

        public ZYTouchView (Context context, AttributeSet attrSet, int defStyleAttr) {
            super (context, attrSet, defStyleAttr);
            init (context, attrSet);
        }

        public ZYTouchView (Context context, AttributeSet attrSet, int defStyleAttr, int defStyleRes) {
            super (context, attrSet, defStyleAttr, defStyleRes);
            init (context, attrSet);
        }

        /**
         * Builds the default handlers only when the list is null, so after deleteHandlers empties
         * it the defaults are not recreated; setTool is then the way to add icons back.
         */
        private void configureHandlers() {
            if (handlers == null) {
                int size = 4;
                handlers = new ArrayList<ZYStickerHandler>(size);
                ZYStickerHandler deleteHandler = new ZYStickerHandler((Drawable)null, 0);
                ZYStickerHandler zoomAndRotateHandler = new ZYStickerHandler((Drawable)null, 3);
                handlers.clear();
                handlers.add(deleteHandler);
                handlers.add(zoomAndRotateHandler);
            }
        }

        /**
         * Adds the texture view as the first child so sticker outlines and icons, drawn after the
         * children in dispatchDraw, appear over the video.
         */
        private void init (Context context, AttributeSet attrSet) {
            ResourcesUtils.pprintln ("ZYGPUDisplayView", "-----create display view.");

            mTextureView = new ZYGPUTextureView (context, attrSet);
            addView (mTextureView);

            setBackgroundColor (Color.BLACK);

            handlerPaint.setStyle (Paint.Style.STROKE);
            handlerPaint.setAntiAlias (true);
            handlerPaint.setStrokeWidth (2);
            handlerPaint.setColor (Color.parseColor("#e6e6e6"));

            dashPaint.setStyle (Paint.Style.STROKE);
            dashPaint.setAntiAlias (true);
            dashPaint.setStrokeWidth (2);
            dashPaint.setColor (Color.parseColor("#e6e6e6"));
            // Both paints are 2-pixel strokes of the same color; the dash paint draws 6 pixels on
            // and 4 off.
            dashPaint.setPathEffect (new DashPathEffect(new float[]{6, 4}, 0));

            ViewConfiguration configuration = ViewConfiguration.get (context);
            // The system touch slop replaces the default of 1 so tap and drag detection match
            // platform behavior at this density.
            touchSlop = configuration.getScaledTouchSlop();

            configureHandlers ();

            // Created on the constructing thread's looper, which for a view is the UI thread, so
            // timer threads post here and all listener callbacks run on that thread.
            touchEventHandler = new Handler () {
                public void handleMessage(Message msg) {
                    // A timer ended after its message was already posted still delivers it, so
                    // ended is checked again here and the message dropped.
                    if (msg.obj instanceof TouchEventThread && ((TouchEventThread) msg.obj).ended) {
                        return;
                    }
                    // Click timer: after clickDuration, one counted tap is a click and two a
                    // double click. The sticker callback fires only with a selection and no touch
                    // lock, otherwise the blank-space callback, and the general view callback
                    // fires in both cases.
                    if (msg.what == 0) {
                        // click event
                        if (clickCount == 1) {
                            // 单击事件
                            if (mGPUViewListener != null) {
                                if (handlingSticker != null && !touchLocked) {
                                    mGPUViewListener.stickerOnClicked (handlingSticker);
                                } else {
                                    mGPUViewListener.viewOnBlankClicked (currentEvent);
                                }
                                mGPUViewListener.viewOnClicked (currentEvent);
                            }
                        } else
                        if (clickCount == 2) {
                            // 双击事件
                            if (mGPUViewListener != null) {
                                if (handlingSticker != null && !touchLocked) {
                                    mGPUViewListener.stickerOnDoubleClicked (handlingSticker);
                                } else {
                                    mGPUViewListener.viewOnBlankDoubleClicked (currentEvent);
                                }
                                mGPUViewListener.viewOnDoubleClicked (currentEvent);
                            }
                        }
                        // Resets click state so the next ACTION_UP starts a fresh timer.
                        clickThread = null;
                        onClickThread = false;
                        clickCount = 0;
                    } else
                    if (msg.what == 1) {
                        // long press event
                        onLongPressThread = true;
                        if (mGPUViewListener != null) {
                            if (handlingSticker != null && !touchLocked) {
                                handlingSticker.endAnimation ();
                                mGPUViewListener.stickerOnLongPress (handlingSticker);
                            } else {
                                mGPUViewListener.viewOnBlankLongPress (currentEvent);
                            }
                            mGPUViewListener.viewOnLongPress (currentEvent);
                        }
                    }
                }
            };
        }

        /**
         * Rotates the icon about its own center, then translates so that center lands on (dstX,
         * dstY). Width and height are halved in integer arithmetic, so a 45-pixel icon uses 22 as
         * its half size.
         */
        public void configIconMatrix(@NonNull ZYStickerHandler handler, float dstX, float dstY, float rotation) {
            handler.setCenterX(dstX);
            handler.setCenterY(dstY);
            handler.getMatrix().reset();
            handler.getMatrix().postRotate(rotation, (float)(handler.getWidth() / 2), (float)(handler.getHeight() / 2));
            handler.getMatrix().postTranslate(dstX - (float)(handler.getWidth() / 2), dstY - (float)(handler.getHeight() / 2));
        }

        /**
         * Empties the handler list and forgets the active one, so no icons are drawn or hit tested
         * until setTool adds some.
         */
        public void deleteHandlers() {
            currentHandler = null;
            handlers.clear();
        }

        @Override
        public void dispatchDraw(Canvas canvas) {
            // Children are drawn first so the outlines and icons from drawHandlers sit on top of
            // the rendered content.
            super.dispatchDraw(canvas);
            drawHandlers(canvas);
        }

        public void drawHandlers(Canvas canvas) {
            float x;
            // With showAllBorders set, every sticker except the selected one gets an outline:
            // dashed when visible, solid when hidden.
            if (showAllBorders) {
                Iterator<ZYSticker> iterator = stickers().iterator();
                while (iterator.hasNext()) {
                    ZYSticker sticker = (ZYSticker)iterator.next();
                    if (sticker != handlingSticker) {
                        getStickerPoints(sticker, stickerPoints);
                        x = stickerPoints[0];
                        float y = stickerPoints[1];
                        float x2 = stickerPoints[2];
                        float y2 = stickerPoints[3];
                        float x3 = stickerPoints[4];
                        float y3 = stickerPoints[5];
                        float x4 = stickerPoints[6];
                        float y4 = stickerPoints[7];
                        // Corners are joined in the order 0, 1, 3, 2 and back to 0; the
                        // selected-sticker path below uses the same order.
                        Path path = new Path ();
                        path.moveTo (x, y);
                        path.lineTo (x2, y2);
                        path.lineTo (x4, y4);
                        path.lineTo (x3, y3);
                        path.lineTo (x, y);
                        if (sticker.isVisible ()) {
                            canvas.drawPath (path, dashPaint);
                        } else {
                            canvas.drawPath (path, handlerPaint);
                        }
                    }
                }
            }

            // The selected outline and icons appear only while a sticker is selected, handlers are
            // shown and handlerLocked is off.
            if (handlingSticker != null && showHandler && !handlerLocked) {
                getStickerPoints (handlingSticker, stickerPoints);

                x = stickerPoints[0];
                float y = stickerPoints[1];
                float x3 = stickerPoints[2];
                float y3 = stickerPoints[3];
                float x4 = stickerPoints[4];
                float y4 = stickerPoints[5];
                float x5 = stickerPoints[6];
                float y5 = stickerPoints[7];

                Path path = new Path ();
                path.moveTo (x, y);
                path.lineTo (x3, y3);
                path.lineTo (x5, y5);
                path.lineTo (x4, y4);
                path.lineTo (x, y);
                canvas.drawPath (path, dashPaint);

                // Icons take the angle of the edge from corner 2 to corner 3, so they turn with
                // the sticker.
                float rotation = calculateRotation (x5, y5, x4, y4);
                for (int i = 0; i < handlers.size (); i++) {
                    ZYStickerHandler handler = (ZYStickerHandler)handlers.get (i);
                    int position = handler.getPosition ();
                    // getPosition picks the corner for the icon's center; a position outside 0 to
                    // 3 leaves the icon matrix as it was but the icon is still drawn.
                    switch (position) {
                        case 0:
                            configIconMatrix (handler, x, y, rotation);
                            break;

                        case 1:
                            configIconMatrix (handler, x3, y3, rotation);
                            break;

                        case 2:
                            configIconMatrix (handler, x4, y4, rotation);
                            break;

                        case 3:
                            configIconMatrix (handler, x5, y5, rotation);
                    }

                    handler.draw (canvas, handlerPaint);
                }
            }
        }

        @Nullable
        public ZYStickerHandler findCurrentHandlerTouched() {
            // No icon can be hit while handlers are locked or nothing is selected, which matches
            // when drawHandlers shows them.
            if (handlerLocked) {
                return null;
            } else if (handlingSticker == null) {
                return null;
            } else {
                Iterator<ZYStickerHandler> iterator = handlers.iterator();

                ZYStickerHandler handler;
                float radius;
                double toucheRadius;
                do {
                    if (!iterator.hasNext()) {
                        return null;
                    }

                    handler = (ZYStickerHandler)iterator.next();
                    float tmpX = handler.getCenterX() - downX;
                    float tmpY = handler.getCenterY() - downY;
                    float tmpRadius = handler.getIconRadius();
                    toucheRadius = Math.pow((double)(tmpRadius + handler.getIconRadius()), 2.0);
                    radius = tmpX * tmpX + tmpY * tmpY;
                } while(!(radius <= toucheRadius));

                return handler;
            }
        }

        @Nullable
        public ZYSticker findHandlingSticker(float x, float y) {
            for(int i = stickers().size() - 1; i >= 0; --i) {
                ZYSticker sticker = (ZYSticker)stickers().get(i);
                if (!sticker.isLock() && sticker.isVisible() && sticker.contains(x, y)) {
                    return sticker;
                }
            }
            return null;
        }

        /**
         * Converts frame's left, top, width and height into a Rect with right and bottom edges.
         */
        public Rect getRect () {
            Rect rect = new Rect ();

            rect.left = frame[0];
            rect.top = frame[1];
            rect.right = rect.left + frame[2];
            rect.bottom = rect.top + frame[3];

            return rect;
        }

        /**
         * Texture-view sizes override surface-view sizes when both views exist; if either
         * dimension is still 0, the laid-out frame size is used instead.
         */
        public Size getSurfaceSize () {
            int width = 0;
            int height = 0;
            if (mSurfaceView != null) {
                width = mSurfaceView.surfaceWidth;
                height = mSurfaceView.surfaceHeight;
            }

            if (mTextureView != null) {
                width = mTextureView.surfaceWidth;
                height = mTextureView.surfaceHeight;
            }

            if (!(width != 0 && height != 0)) {
                width = frame[2];
                height = frame[3];
            }

            return new Size (width, height);
        }

        /**
         * Applies one move event according to currentActionMode: 1 drags the selected sticker, 2
         * pinch-scales and rotates it, 3 runs the touched handler. In mode 1 with no selection, a
         * visible type-6 front sticker gets a 3D transform instead.
         */
        public boolean handlecurrentActionMode(@NonNull MotionEvent event) {
            if (currentActionMode != 1) {
                if (currentActionMode == 2) {

                    if (handlingSticker != null) {
                        float distance = calculateDistance(event);
                        float rotation = calculateRotation(event);
                        // Example: starting scale 1.0 with fingers 100 pixels apart now 150 apart
                        // gives 1.5; starting angle 30 with old rotation 10 and current 25 gives
                        // 45.
                        float scale = currentStickerScale * distance / oldDistance;
                        float newAngle = currentStickerAngle + rotation - oldRotation;
                        // The listener hears the proposed scale and angle before the lock check,
                        // so it is informed even when handlerLocked keeps the sticker unchanged.
                        if (mGPUViewListener != null) {
                            mGPUViewListener.stickerOnScaling (handlingSticker, handlingSticker._center, scale, newAngle);
                        }
                        if (!handlerLocked) {
                            touchScaling = true;
                            // Type-3 stickers are resized through their frame instead of setScale:
                            // a 200×100 snapshot at scale 1.5 becomes a 300×150 frame centered on
                            // the current center.
                            if (handlingSticker._type != 3) {
                                handlingSticker.endAnimation ();
                                handlingSticker.setScale(scale);
                                handlingSticker.setAngle(newAngle);
                                handlingSticker.needDisplay();
                            } else {
                                float newWidth = currentStickerSize.x * scale;
                                float newHeight = currentStickerSize.y * scale;
                                float left = handlingSticker._center.x - newWidth / 2.0F;
                                float top = handlingSticker._center.y - newHeight / 2.0F;
                                RectF newFrame = new RectF(left, top, left + newWidth, top + newHeight);
                                handlingSticker.setFrame(newFrame);
                            }
                        }
                    }
                } else
                if (currentActionMode == 3 && handlingSticker != null && currentHandler != null) {
                    handlingSticker.endAnimation ();
                    onHandlerActionMove(currentHandler, event);
                }
            } else if (handlingSticker != null) {
                // New center is the touch-down center plus the finger's offset, clamped to the
                // view bounds; from (100, 100) with the finger moved +50 and -150, the result is
                // (150, 0) after clamping y.
                float newX = currentStickerCenter.x + (event.getX() - downX);
                float newY = currentStickerCenter.y + (event.getY() - downY);

                if (newX < 0) {
                    newX = 0.0f;
                } else
                if (newX > getWidth()) {
                    newX = getWidth ();
                }

                if (newY < 0) {
                    newY = 0.0f;
                } else
                if (newY > getHeight()) {
                    newY = getHeight ();
                }

                if (mGPUViewListener != null) {
                    mGPUViewListener.stickerOnMoving (handlingSticker, new PointF (newX, newY));
                    if (onLongPressThread) {
                        mGPUViewListener.stickerOnLongPressMove (handlingSticker, event);
                    }
                }
                if (!handlerLocked) {
                    handlingSticker.setCenter (newX, newY);
                    handlingSticker.needDisplay();
                }
            } else if (currentFrontSticker != null && currentFrontSticker._type == 6 && currentFrontSticker.isVisible()) {
                if (!handlerLocked) {
                    ZY3DSticker sticker3D = (ZY3DSticker)currentFrontSticker;
                    // Half of the frame width is passed with the finger position to the 3D
                    // transform.
                    float width = frame[2] / 2.0F;
                    sticker3D.transform3DAtPoint(event.getX(), event.getY(), width);
                }
            }

            return true;
        }

        public void hiddenHandlers() {
            // Only hides the icons and outline; gesture handling is unaffected and showHandlers
            // brings them back.
            showHandler = false;
            invalidate();
        }

        public void lockHandlerAndMoving() {
            // Clearing currentHandler also ends any handler gesture already in progress.
            handlerLocked = true;
            currentHandler = null;
            invalidate();
        }

        public void lockTouch() {
            touchLocked = true;
            invalidate();
        }

        public void onDestroy () {
            // Drops the inner view's references; the outer onDestroy detaches the projection first
            // and then discards this view.
            handlingSticker = null;
            currentHandler = null;
            frame = null;
            currentStickerSize = null;
            currentStickerCenter = null;
            currentStickerTranslation = null;
            invalidateHandler = null;
            touchEventHandler = null;
            clickThread = null;
            longPressThread = null;
            currentEvent = null;

            handlers.clear ();
            mSurfaceView = null;
            mTextureView = null;

            if (mProjection != null) {
                mProjection.setDisplay (null);
                mProjection = null;
            }

            if (mGPUViewListener != null) {
                mGPUViewListener = null;
            }
            ResourcesUtils.pprintln ("ZYGPUDisplayView", "====== onDestroy done");
        }

        public void onHandlerActionDown (ZYStickerHandler handler, MotionEvent event) {
            int handlerPosition = handler.getPosition ();
        }

        /**
         * Only position 3 reacts to moves, scaling and rotating against the oldDistance and
         * oldRotation measured from the sticker center in onTouchDown.
         */
        public void onHandlerActionMove (ZYStickerHandler handler, MotionEvent event) {
            int handlerPosition = handler.getPosition ();
            if (handlerPosition == 3) {
                // Zoom and rotation handler
                zoomAndRotateCurrentSticker (event);
            }
        }

        public void onHandlerActionUp (ZYStickerHandler handler, MotionEvent event) {
            int handlerPosition = handler.getPosition ();
            // Position 0 removes the selected sticker when the finger lifts, not when it lands,
            // and then clears the selection.
            if (handlerPosition == 0) {
                // Delete Handler
                if (handlingSticker != null) {
                    removeSticker (handlingSticker);
                    handlingSticker = null;
                    // Relayout View
                    invalidate ();
                }
            }
        }

        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);

            Rect rect = new Rect ();
            getLocalVisibleRect(rect);

            frame[0] = rect.left;
            frame[1] = rect.top;
            frame[2] = rect.right - frame[0];
            frame[3] = rect.bottom - frame[1];
            mRatio = (float)frame[2] / (float)frame[3];

            // Prefers the projection's renderer and falls back to the global ZYUtils.gpuCore when
            // there is no projection or it has no renderer.
            ZYGPUCore gpuCore = null;
            if (mProjection != null) {
                gpuCore = mProjection.getRender ();
            } else {
                gpuCore = ZYUtils.gpuCore;
            }
            if (gpuCore == null) {
                gpuCore = ZYUtils.gpuCore;
            }
            // The surface is handed over only when that core's display is this view, so another
            // display's binding is left alone.
            if (gpuCore != null && gpuCore.getGPUDisplay () == ZYGPUDisplayView.this) {
                gpuCore.setSurface (getSurface ());
            }

            if (mProjection != null) {
                mProjection.setDisplaySize (frame[2], frame[3]);
                mProjection.displayViewOnResize (frame[2], frame[3]);
            }

            ResourcesUtils.pprintln ("ZYTouchView",
                    "onLayout changed=" + changed + " left=" + left + " top=" + top + " right=" + right + " bottom=" + bottom);
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);

            int oldWidth = frame[2];
            int oldHeight = frame[3];

            if (mProjection != null) {
                Size oldFrameSize = mProjection.getNativeFrameSize ();
                oldWidth = oldFrameSize.getWidth ();
                oldHeight = oldFrameSize.getHeight ();
            }

            Rect rect = new Rect ();
            getLocalVisibleRect(rect);
            frame[0] = rect.left;
            frame[1] = rect.top;
            frame[2] = rect.right - frame[0];
            frame[3] = rect.bottom - frame[1];

            ResourcesUtils.pprintln ("ZYGPUDisplayView", "=== onSizeChanged. oldWidth=" + oldWidth + " oldHeight=" + oldHeight
                    + " newWidth=" + frame[2] + " newHeight=" + frame[3] + " displayWidth=" + displayWidth + " displayHeight=" + displayHeight);

            // Rescaling is skipped when there are no stickers, the size did not change or either
            // old or new size is not positive, which avoids dividing by zero.
            if (mProjection != null && stickers ().size () > 0 &&
                    (oldWidth != frame[2] || oldHeight != frame[3]) && oldWidth > 0 && oldHeight > 0 && frame[2] > 0 && frame[3] > 0) {
                // stickers reset
                ResourcesUtils.pprintln ("ZYGPUDisplayView", "re-fix stickers position");
                for (ZYSticker sticker : stickers ()) {
                    float newCenterX = sticker._center.x / (float)oldWidth * (float)frame[2];
                    float newCenterY = sticker._center.y / (float)oldHeight * (float)frame[3];

                    sticker.assignCenter (newCenterX, newCenterY);
                }
            }
        }

        public boolean onTouchDown(@NonNull MotionEvent event) {
            // While the outer start() is in effect, any selection is dropped and the touch is not
            // processed.
            if (starting) {
                if (handlingSticker != null || currentHandler != null) {
                    handlingSticker = null;
                    currentHandler = null;
                    invalidate ();
                }

                return false;
            } else {
                // Mode defaults to 1 (drag); a handler hit switches it to 3, and a second finger
                // later may switch to 2.
                currentActionMode = 1;
                touchScaling = false;

                if (showHandler) {
                    currentHandler = findCurrentHandlerTouched ();
                    if (currentHandler != null) {
                        currentActionMode = 3;
                        onHandlerActionDown (currentHandler, event);
                        // handlingSticker is non-null here because findCurrentHandlerTouched
                        // returns null when nothing is selected; the references are measured from
                        // the sticker center to the touch point.
                        oldDistance = calculateDistance (handlingSticker._center.x, handlingSticker._center.y, downX, downY);
                        oldRotation = calculateRotation(handlingSticker._center.x, handlingSticker._center.y, downX, downY);
                    } else if (dynamicSelect) {
                        handlingSticker = findHandlingSticker (downX, downY);
                    }
                } else if (dynamicSelect) {
                    handlingSticker = findHandlingSticker(downX, downY);
                }

                // A hit stops running sticker animations, raises the sticker to the front and
                // snapshots its transform so moves compute from these starting values.
                if (handlingSticker != null) {
                    hitInSticker = true;

                    currentFrontSticker = handlingSticker;
                    ZYSticker.endCurrentStickersAnimation ();
                    handlingSticker.endAnimation ();
                    handlingSticker.bringToFront();
                    currentStickerAngle = handlingSticker._angle;
                    currentStickerScale = handlingSticker._scale;
                    currentStickerCenter.x = handlingSticker._center.x;
                    currentStickerCenter.y = handlingSticker._center.y;
                    currentStickerTranslation.x = handlingSticker._translation.x;
                    currentStickerTranslation.y = handlingSticker._translation.y;
                    if (mGPUViewListener != null) {
                        mGPUViewListener.stickerOnTouchDown (handlingSticker);
                    }
                } else {
                    hitInSticker = false;

                    if (mGPUViewListener != null) {
                        mGPUViewListener.viewOnBlankTouchDown (event);
                    }

                    // Forgets the front sticker if it is no longer in the projection's list, so a
                    // removed 3D sticker is not transformed.
                    if (!stickers ().contains (currentFrontSticker)) {
                        currentFrontSticker = null;
                    }
                    if (currentFrontSticker != null && currentFrontSticker._type == 6 && currentFrontSticker.isVisible()) {
                        ZY3DSticker sticker3D = (ZY3DSticker)currentFrontSticker;
                        sticker3D.startTransform3DAtPoint(downX, downY);
                    }
                }

                invalidate();
                return true;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (highestLevelTouchLocked) {
                return super.onTouchEvent (event);
            }

            if (ZYUIUtils.inBackground) {
                return super.onTouchEvent (event);
            }

            if (touchLocked) {
                // With touch locked, selection and mode are cleared on every event, so sticker
                // callbacks below see no selection.
                currentActionMode = 0;
                handlingSticker = null;
                currentHandler = null;
            }

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchMoving = false;

                    currentEvent = MotionEvent.obtain (event);
                    downX = event.getX ();
                    downY = event.getY ();

                    // A down arriving while the click timer is pending keeps the count, so the
                    // next up raises it to 2 for a double click.
                    if (!onClickThread) {
                        clickCount = 0;
                    }

                    if (longPressThread != null) {
                        longPressThread.end ();
                        longPressThread = null;
                    }
                    onLongPressThread = false;
                    // Every down starts a new long-press timer; it is ended on up, cancel, a
                    // second finger or a move past the slop before it fires.
                    longPressThread = new TouchEventThread (touchEventHandler, 1, longPressDuration);
                    longPressThread.start();

                    selfHandleTouchDown (event);
                    break;

                case MotionEvent.ACTION_UP:
                {
                    // A tap counts only if the pointer stayed within slop and no long press fired;
                    // the first tap starts the click timer, later taps in the window only raise
                    // the count.
                    if (!touchMoving) {
                        // process click event.
                        if (!onLongPressThread) {
                            clickCount ++;
                            if (clickThread == null) {
                                onClickThread = true;
                                clickThread = new TouchEventThread(touchEventHandler, 0, clickDuration);
                                clickThread.start();
                            }
                        }
                    }

                    // Runs before the long-press flag is cleared so selfHandleTouchUp can still
                    // report a long press ending.
                    selfHandleTouchUp (event);

                    if (longPressThread != null) {
                        longPressThread.end ();
                        longPressThread = null;
                    }
                    onLongPressThread = false;
                }
                break;

                case MotionEvent.ACTION_POINTER_DOWN:
                {
                    // A second finger cancels click and long-press detection.
                    touchMoving = false;
                    if (clickThread != null) {
                        clickThread.end ();
                        clickThread = null;
                    }
                    onClickThread = false;
                    clickCount = 0;

                    if (longPressThread != null) {
                        longPressThread.end ();
                        longPressThread = null;
                    }
                    onLongPressThread = false;

                    if (!touchLocked) {
                        // Reference distance and angle are taken between the first two pointers;
                        // pinch mode starts only if the new finger lands inside the selected
                        // sticker, otherwise mode 0 stops any drag.
                        oldDistance = calculateDistance (event);
                        oldRotation = calculateRotation (event);
                        // The action index gives the position of the pointer that just went down,
                        // not the first one.
                        if (handlingSticker != null && handlingSticker.contains (event.getX (event.getActionIndex ()), event.getY (event.getActionIndex ()))) {
                            currentStickerScale = handlingSticker._scale;
                            currentStickerAngle = handlingSticker._angle;
                            currentStickerSize.x = handlingSticker.getWidth ();
                            currentStickerSize.y = handlingSticker.getHeight ();
                            currentActionMode = 2;
                            if (mGPUViewListener != null) {
                                mGPUViewListener.stickerOnTouchDown (handlingSticker);
                            }
                        } else {
                            currentActionMode = 0;
                        }
                    }
                    if (mGPUViewListener != null) {
                        // No handler applies to a two-finger touch, so null is passed for it.
                        mGPUViewListener.viewOnTouchDown (event, currentActionMode, handlingSticker, null);
                    }
                }
                break;

                case MotionEvent.ACTION_POINTER_UP:
                {
                    // Marks the gesture as moving so lifting the last finger is not taken as a
                    // tap, and mode 0 keeps the remaining finger from dragging the sticker.
                    touchMoving = true;
                    if (!touchLocked) {
                        currentActionMode = 0;
                    }
                }
                break;

                case MotionEvent.ACTION_CANCEL:
                    if (longPressThread != null) {
                        longPressThread.end ();
                        longPressThread = null;
                    }
                    onLongPressThread = false;
                    currentActionMode = 0;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Once the pointer leaves the slop area, click detection is cancelled; the
                    // long-press timer is ended if it has not fired, and if it has fired the
                    // listener hears a long-press move.
                    if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                        touchMoving = true;

                        if (clickThread != null) {
                            clickThread.end();
                            clickThread = null;
                        }
                        onClickThread = false;
                        clickCount = 0;

                        if (!onLongPressThread) {
                            if (longPressThread != null) {
                                longPressThread.end ();
                                longPressThread = null;
                            }
                            onLongPressThread = false;
                        } else {
                            if (longPressThread != null) {
                                if (mGPUViewListener != null) {
                                    mGPUViewListener.viewOnLongPressMove(event);
                                }
                            }
                        }
                    }

                    // Every move, including small ones within slop, still reaches the mode handler
                    // and the listener.
                    selfHandleTouchMove (event);
                    break;
            }

            return true;
        }

        /**
         * Finishes a gesture: a handler gesture runs the handler's up action, a drag that stayed
         * within slop on a sticker briefly becomes mode 4, and a sticker that was scaled gets
         * didEndScale; the mode then returns to 0.
         */
        public boolean onTouchUp(@NonNull MotionEvent event) {
            if (currentActionMode == 3 && currentHandler != null && handlingSticker != null) {
                onHandlerActionUp(currentHandler, event);
            }
            if (currentActionMode == 1 && Math.abs(event.getX() - downX) < (float)touchSlop && Math.abs(event.getY() - downY) < (float)touchSlop && handlingSticker != null) {
                currentActionMode = 4;
            }
            // The outer test is true whenever a sticker is selected, so didEndScale runs exactly
            // when a sticker is selected and touchScaling was set during this gesture.
            if (handlingSticker != null || !(Math.abs(event.getX() - downX) < (float)touchSlop) || !(Math.abs(event.getY() - downY) < (float)touchSlop)) {
                if (handlingSticker != null && touchScaling) {
                    handlingSticker.didEndScale ();
                }
            }

            currentActionMode = 0;
            invalidate();

            return true;
        }

        @Override
        public void onWindowFocusChanged (boolean hasFocus) {
            super.onWindowFocusChanged (hasFocus);
            ResourcesUtils.pprintln ("ZYTouchView", "onWindowFocusChanged() hasFocus=" + hasFocus);
            resumeIfHasFocus (hasFocus);
        }

        /**
         * Gaining focus resumes the projection, clears the shared background flag that makes
         * onTouchEvent pass events to the superclass, and clears pausing; losing focus sets both
         * flags and pauses the projection.
         */
        private void resumeIfHasFocus (boolean hasFocus) {
            if (hasFocus) {
                if (mProjection != null) {
                    mProjection.onResume ();
                }
                ZYUIUtils.inBackground = false;
                pausing = false;
            } else {
                pausing = true;
                ZYUIUtils.inBackground = true;
                if (mProjection != null) {
                    mProjection.onPause ();
                }
            }
        }

        /**
         * Removal goes through the projection as a ZYVideoEditor; with no projection the sticker
         * is left in place and a message is logged.
         */
        private void removeSticker(ZYSticker sticker) {
            if (mProjection == null) {
                ResourcesUtils.pprintln ("ZYGPUDisplayView", "remove sticker failed! projection had been removed.");
                return;
            }

            ((ZYVideoEditor)mProjection).removeView (sticker);
        }

        /**
         * viewOnTouchDown reaches the listener even when touch is locked, carrying the mode and
         * selection as they stand after onTouchDown.
         */
        private void selfHandleTouchDown (MotionEvent event) {
            if (!touchLocked) {
                onTouchDown (event);
            }
            if (mGPUViewListener != null) {
                mGPUViewListener.viewOnTouchDown (event, currentActionMode, handlingSticker, currentHandler);
            }
        }

        private void selfHandleTouchMove (MotionEvent event) {
            if (!touchLocked) {
                // A move with no selection is reported as a blank-space move, plus a blank
                // long-press move once the long press has fired.
                if (handlingSticker == null && mGPUViewListener != null) {
                    mGPUViewListener.viewOnBlankTouchMove (event);
                    if (onLongPressThread) {
                        mGPUViewListener.viewOnBlankLongPressMove (event);
                    }
                }
                handlecurrentActionMode (event);
                invalidate ();
            }
            if (mGPUViewListener != null) {
                mGPUViewListener.viewOnTouchMove (event, currentActionMode, handlingSticker, currentHandler);
            }
        }

        private void selfHandleTouchUp (MotionEvent event) {
            // the listener gets the action mode that was active before the touch ended
            int actionMode = currentActionMode;
            // Long-press end and touch-up callbacks are chosen by whether a sticker is selected,
            // before onTouchUp may remove it through the delete handler.
            if (!touchLocked) {
                if (onLongPressThread && mGPUViewListener != null) {
                    if (handlingSticker != null) {
                        mGPUViewListener.stickerOnLongPressEnded (handlingSticker);
                    } else {
                        mGPUViewListener.viewOnBlankLongPressEnded (event);
                    }
                }
                if (handlingSticker == null) {
                    if (mGPUViewListener != null) {
                        mGPUViewListener.viewOnBlankTouchUp (event);
                    }
                } else {
                    if (mGPUViewListener != null) {
                        mGPUViewListener.stickerOnTouchUp (handlingSticker);
                    }
                }
                onTouchUp (event);
            }
            if (mGPUViewListener != null) {
                if (onLongPressThread) {
                    mGPUViewListener.viewOnLongPressEnd (event);
                }
                // handlingSticker may already be null here if the delete handler removed the
                // sticker in onTouchUp.
                mGPUViewListener.viewOnTouchUp (event, actionMode, handlingSticker, currentHandler);
            }
        }

        /**
         * Sets and raises the front sticker and snapshots its transform without changing
         * handlingSticker, so no handlers appear for it.
         */
        public boolean selectFrontSticker(ZYSticker sticker) {
            currentFrontSticker = sticker;
            if (currentFrontSticker != null) {
                currentFrontSticker.bringToFront();
                currentStickerAngle = currentFrontSticker._angle;
                currentStickerScale = currentFrontSticker._scale;
                currentStickerCenter.x = currentFrontSticker._center.x;
                currentStickerCenter.y = currentFrontSticker._center.y;
                currentStickerTranslation.x = currentFrontSticker._translation.x;
                currentStickerTranslation.y = currentFrontSticker._translation.y;
            }

            invalidate();
            return true;
        }

        public boolean selectSticker(ZYSticker sticker) {
            if (sticker != null) {
                sticker.isVisible();
            }

            // Sets the selection in code and snapshots its transform like a touch would; passing
            // null deselects.
            handlingSticker = sticker;
            if (handlingSticker != null) {
                handlingSticker.bringToFront();
                currentStickerAngle = handlingSticker._angle;
                currentStickerScale = handlingSticker._scale;
                currentStickerCenter.x = handlingSticker._center.x;
                currentStickerCenter.y = handlingSticker._center.y;
                currentStickerTranslation.x = handlingSticker._translation.x;
                currentStickerTranslation.y = handlingSticker._translation.y;
            }

            invalidate();
            return true;
        }

        public void setGPUViewListener(ZYGPUViewListener listener) {
            mGPUViewListener = listener;
        }

        public void setProjection (ZYProjection projection) {
            mProjection = projection;
            // Clearing the projection also drops the selection, since the sticker list then reads
            // as empty.
            if (projection == null) {
                handlingSticker = null;
                currentHandler = null;
                invalidate ();
            }
        }

        /**
         * Detaches the render surface from the core that displays this view, then resizes through
         * layout parameters; onLayout binds the surface again after the requested layout.
         */
        public void setRect (Rect rect) {
            int left = rect.left;
            int top = rect.top;
            int width = rect.right - rect.left;
            int height = rect.bottom - rect.top;

            if (mProjection != null) {
                ZYGPUCore render = mProjection.getRender ();
                if (render == null) {
                    render = ZYUtils.gpuCore;
                }
                if (render != null && render.getGPUDisplay () == ZYGPUDisplayView.this) {
                    render.setSurface (null);
                }
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams ();
            // Equal left/right and top/bottom margins center the view; a rect at (0, 656) sized
            // 1080×607 sets top and bottom margins of 656.
            params.leftMargin = left;
            params.rightMargin = left;
            params.topMargin =  top;
            params.bottomMargin = top;
            params.width = width;
            params.height = height;
            setLayoutParams (params);

            requestLayout();

            displayWidth = width;
            displayHeight = height;
            ResourcesUtils.pprintln ("ZYTouchView", "-----setLayoutParams [" + left + ", " + top + ", " + width + ", " + height + "]");
        }

        /**
         * Updates the render size and refits the view to its aspect ratio; the outer setRenderSize
         * only calls this with positive sizes.
         */
        public void setRenderSize (int width, int height) {
            renderWidth = width;
            renderHeight = height;
            setViewRatio ((float)renderWidth / (float)renderHeight);
        }

        /**
         * Replaces the drawable of the first handler whose toolType matches, or appends a new
         * handler for that type.
         */
        public void setTool(Drawable drawable, int toolType) {
            ZYStickerHandler includeHandler = null;
            Iterator<ZYStickerHandler> iterator = handlers.iterator();
            while (iterator.hasNext()) {
                ZYStickerHandler handler = (ZYStickerHandler)iterator.next();
                if (handler.toolType == toolType) {
                    includeHandler = handler;
                    break;
                }
            }

            if (includeHandler != null) {
                includeHandler.setDrawable(drawable);
            } else {
                includeHandler = new ZYStickerHandler(drawable, toolType);
                handlers.add(includeHandler);
            }
        }

        /**
         * Fits a rectangle of the requested ratio inside the parent's padded area and centers it
         * through setRect.
         */
        public void setViewRatio (float ratio) {
            ResourcesUtils.pprintln ("ZYTouchView", "-----setViewRatio ratio=" + ratio + " old=" + mRatio);
            // Skips the change when it alters the width implied at renderHeight by fewer than 3
            // pixels: with height 1080, ratios 1.7778 and 1.7770 give 1920 and 1919, so nothing
            // happens.
            if ((renderWidth > 0 && renderHeight > 0 && Math.abs((int)(mRatio * renderHeight) - (int)(ratio * renderHeight)) < 3) ||
                mRatio == ratio) {
                // not changed
                return;
            }
            mRatio = ratio;

            int mParentWidth = 0;
            int mParentHeight = 0;
            // getParent returns a ViewParent, so it is cast to reach its size and padding.
            View v = (ViewGroup)getParent ();

            mParentWidth = (v).getWidth() - (v.getPaddingLeft() + v.getPaddingRight());
            mParentHeight = ((View)v).getHeight() - (v.getPaddingTop() + v.getPaddingBottom());

            int parentWidth = mParentWidth;
            int parentHeight = mParentHeight;
            int oldWidth = getWidth ();
            int oldHeight = getHeight ();

            if (ratio > 0) {
                int Curheight;
                int Curwith;

                // A ratio wider than the parent fills the width, else the height. For a 1080×1920
                // parent and ratio 1.7778, width is 1080 and height round(1080 / 1.7778) = 607.
                if (ratio > ((float)mParentWidth / (float)mParentHeight)) {
                    Curwith = parentWidth;
                    Curheight = Math.round(((float)Curwith / ratio));
                }
                else {
                    Curheight = parentHeight;
                    Curwith = Math.round(((float)Curheight * ratio));
                }

                parentWidth = Curwith;
                parentHeight = Curheight;
            }

            // The clamp keeps rounding from producing a size larger than the parent.
            if (parentWidth > mParentWidth) {
                parentWidth = mParentWidth;
            }
            if (parentHeight > mParentHeight) {
                parentHeight = mParentHeight;
            }

            Rect rect = new Rect ();
            // Centers the fitted rect; with the numbers above the top offset is (1920 - 607) / 2 =
            // 656.
            rect.left = (mParentWidth - parentWidth) / 2;
            rect.top = (mParentHeight - parentHeight) / 2;
            rect.right = rect.left + parentWidth;
            rect.bottom = rect.top + parentHeight;

            setRect (rect);
        }

        public void showCurrentStateBorders() {
            showAllBorders = true;
            invalidate();
        }

        public void showHandlers() {
            showHandler = true;
            invalidate();
        }

        public void unlockHandlerAndMoving() {
            handlerLocked = false;
            invalidate();
        }

        public void unlockTouch() {
            touchLocked = false;
            invalidate();
        }

        /**
         * Does nothing while handlers are locked; otherwise applies the handler drag to the
         * selected sticker.
         */
        public void zoomAndRotateCurrentSticker(@NonNull MotionEvent event) {
            if (handlerLocked) {
                return;
            } else {
                zoomAndRotateSticker(handlingSticker, event);
            }
        }

        /**
         * Scales and rotates the sticker from its center toward the finger, relative to the
         * oldDistance and oldRotation taken at touch down, and marks touchScaling so onTouchUp
         * calls didEndScale.
         */
        public void zoomAndRotateSticker(@Nullable ZYSticker sticker, @NonNull MotionEvent event) {
            if (sticker != null) {
                float distance = calculateDistance(sticker._center.x, sticker._center.y, event.getX(), event.getY());
                float rotation = calculateRotation(sticker._center.x, sticker._center.y, event.getX(), event.getY());
                touchScaling = true;
                float newScale = currentStickerScale * distance / oldDistance;
                float newAngle = currentStickerAngle + (rotation - oldRotation);
                if (sticker._type != 3) {
                    sticker.setScale(newScale);
                    sticker.setAngle(newAngle);
                    sticker.needDisplay();
                    if (mGPUViewListener != null) {
                        mGPUViewListener.stickerOnScaling (sticker, sticker._center, newScale, newAngle);
                    }
                } else {
                    // Type-3 stickers get a frame twice the finger's offset from the center,
                    // mirrored on each negative axis: center (200, 200) with the finger at (150,
                    // 260) gives a 100×120 frame flipped horizontally.
                    float offsetX = event.getX() - sticker._center.x;
                    float offsetY = event.getY() - sticker._center.y;
                    float newWidth = Math.abs(offsetX) * 2.0F;
                    float newHeight = Math.abs(offsetY) * 2.0F;
                    float posX = sticker._center.x - newWidth / 2.0F;
                    float posY = sticker._center.y - newHeight / 2;
                    RectF scaleRect = new RectF(posX, posY, posX + newWidth, posY + newHeight);
                    sticker.setFrame(scaleRect);
                    sticker.getMatrix().postScale(offsetX < 0.0F ? -1.0F : 1.0F, offsetY < 0.0F ? -1.0F : 1.0F, scaleRect.centerX(), scaleRect.centerY());
                }
            }
        }

        //-----TOOL FUNCTIONS-------------------------------------------

        private List<ZYSticker> stickers() {
            // Returns a fresh empty list when there is no projection, so callers can iterate
            // without null checks.
            if (mProjection == null) {
                return new ArrayList<ZYSticker>();
            } else {
                return ((ZYVideoEditor)mProjection).getViews ();
            }
        }

        public void cancelCurrentStateBorders() {
            showAllBorders = false;
            invalidate();
        }

        /**
         * Uses the same no-change test as setViewRatio, so callers can find out whether a ratio
         * would trigger a re-layout.
         */
        public boolean checkRatio (float ratio) {
            if (renderWidth > 0 && renderHeight > 0 &&
                    Math.abs ((int)(mRatio * renderHeight) - (int)(ratio * renderHeight)) < 3) {
                return true;
            } else if (mRatio == ratio) {
                return true;
            }

            return false;
        }
    }

    /**
     * A newly added sticker becomes both the selection and the front sticker, so its handlers show
     * at once.
     */
    public void addZYView(ZYSticker sticker) {
        ZYTouchView touchView = mTouchView;
        if (touchView == null) {
            return;
        }

        touchView.handlingSticker = sticker;
        touchView.currentFrontSticker = sticker;
        touchView.invalidate ();
    }

    public void cancelCurrentStateBorders() {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            touchView.cancelCurrentStateBorders();
        }
    }

    public ZYSticker currentSelectedZYView() {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            return touchView.handlingSticker;
        } else {
            return null;
        }
    }

    public void deleteHandlers() {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            touchView.deleteHandlers();
        }
    }

    @NonNull
    @Override
    public Size getHolderSize () {
        // Content size inside the padding; despite their names, the first local holds the width
        // and the second the height.
        int paddingBottom = this.getWidth() - getPaddingLeft() - getPaddingRight();
        int paddingRight = this.getHeight() - getPaddingTop() - getPaddingBottom();

        return new Size(paddingBottom, paddingRight);
    }

    @Override
    public ZYProjection getProjection () {
        return m_projection;
    }

    public Rect getRect() {
        ZYTouchView touchView = mTouchView;
        return touchView != null ? touchView.getRect() : new Rect(0, 0, this.getWidth(), this.getHeight());
    }

    @Override
    public Size getRenderSize () {
        return new Size (_renderWidth, _renderHeight);
    }

    /**
     * Hands the renderer either the SurfaceView's holder or the TextureView's SurfaceTexture; the
     * latter is null until the texture becomes available.
     */
    @Override
    public Object getSurface () {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            if (touchView.mSurfaceView != null) {
                return touchView.mSurfaceView.getHolder();
            } else
            if (touchView.mTextureView != null) {
                return touchView.mTextureView.getSurfaceTexture ();
            }
        } else {
            ResourcesUtils.pprintln ("ZYGPUDisplayView", "ERROR: getSurface failed!");
        }

        return null;
    }

    @Override
    public Size getSurfaceSize () {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            return touchView.getSurfaceSize ();
        }

        ResourcesUtils.pprintln ("ZYGPUDisplayView", "ERROR: getSufaceSize failed! touchView be destroyed.");
        return new Size (0, 0);
    }

    @Override
    public Context getViewContext () {
        return getContext ();
    }

    public void hiddenHandlers() {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            touchView.hiddenHandlers();
        }
    }

    @Override
    public void invalidateView() {
        if (mTouchView != null) {
            mTouchView.invalidate ();
        }
    }

    public boolean isHandlerLock() {
        ZYTouchView touchView = mTouchView;
        return touchView != null ? touchView.handlerLocked : false;
    }

    public boolean isLockOfHighestLevelTouch() {
        ZYTouchView touchView = mTouchView;
        return touchView != null ? touchView.highestLevelTouchLocked : false;
    }

    public boolean isLockTouch() {
        ZYTouchView touchView = mTouchView;
        return touchView != null ? touchView.touchLocked : false;
    }

    public void lockHandlerAndMoving() {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            touchView.lockHandlerAndMoving();
        }
    }

    /**
     * While set, onTouchEvent hands every event straight to the superclass, bypassing all sticker
     * and timer handling.
     */
    public void lockHighestLevelTouch() {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            touchView.highestLevelTouchLocked = true;
        }
    }

    @Override
    public void lockTouch() {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            touchView.lockTouch();
        }
    }

    /**
     * Deselects the sticker if it is the current selection, so its handlers disappear.
     */
    public void lockZYView(ZYSticker sticker) {
        ZYTouchView touchView = mTouchView;
        if (touchView != null && sticker == touchView.handlingSticker) {
            touchView.handlingSticker = null;
            touchView.invalidate();
        }
    }

    @Override
    public void onDestroy () {
        m_projection = null;
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            if (touchView.mProjection != null && touchView.mProjection.getDisplay () == this) {
                touchView.mProjection.setDisplay (null);
            }
            touchView.mProjection = null;
            touchView.onDestroy ();
            mTouchView = null;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ResourcesUtils.pprintln ("ZYGPUDisplayView", "onLayout.");
    }

    @Override
    public void onPause () {
        ResourcesUtils.pprintln ("ZYGPUDisplayView", "onPause.");
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            if (touchView.mProjection != null && touchView.mProjection.getDisplay () == this) {
                touchView.mProjection.setDisplay (null);
            }
            touchView.mProjection = null;

            touchView.pausing = true;
        }
    }

    @Override
    public void onResume () {
        ResourcesUtils.pprintln ("ZYGPUDisplayView", "onResume.");
        ZYTouchView touchView = mTouchView;
        if (touchView != null && m_projection != null) {
            if (m_projection.isDestroyed ()) {
                ResourcesUtils.pprintln("ZYGPUDisplayView", "error onResume: projection has been destroy.");
                m_projection = null;
                touchView.mProjection = m_projection;
                return;
            }

            touchView.mProjection = m_projection;
            touchView.pausing = false;

            if (touchView.mSurfaceView != null && touchView.mSurfaceView.getHolder().getSurface().isValid()) {
                ResourcesUtils.pprintln ("ZYGPUDisplayView", "----surface available");
                if (m_projection.getDisplay () != this) {
                    m_projection.setDisplay (this);
                }
            } else
            if (touchView.mTextureView != null && touchView.mTextureView.isAvailable()) {
                ResourcesUtils.pprintln ("ZYGPUDisplayView", "----surface available");
                if (m_projection.getDisplay () != this) {
                    m_projection.setDisplay (this);
                }
            }

            // Re-wires the listener from the editor each time, so events resume reaching it after
            // a pause.
            if (m_projection != null) {
                ZYVideoEditor editor = (ZYVideoEditor) m_projection;
                touchView.setGPUViewListener(editor.getListener());
            }
        }
    }

    public void removeAllZYViews() {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            touchView.handlingSticker = null;
            touchView.invalidate();
        }
    }

    /**
     * When the sticker is the selection, only the selection is cleared; otherwise the front
     * reference is cleared if it matches. onTouchDown also drops a front sticker no longer in the
     * list.
     */
    public void removeZYView(ZYSticker sticker) {
        ZYTouchView touchView = mTouchView;
        if (touchView == null) {
            return;
        }

        if (sticker == touchView.handlingSticker) {
            touchView.handlingSticker = null;
            touchView.invalidate ();
        } else
        if (sticker == touchView.currentFrontSticker) {
            touchView.currentFrontSticker = null;
        }
    }

    public boolean selectFrontSticker(ZYSticker sticker) {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            return touchView.selectFrontSticker(sticker);
        }
        return false;
    }

    public boolean selectSticker(ZYSticker sticker) {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            return touchView.selectSticker(sticker);
        }
        return false;
    }

    public void setDynamicSelect(boolean dynamicSelect) {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            touchView.dynamicSelect = dynamicSelect;
        }
    }

    public void setGPUViewListener (ZYGPUViewListener listener) {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            touchView.setGPUViewListener (listener);
        }
    }

    @Override
    public void setNeedDisplay () {
        ZYTouchView touchView = mTouchView;
        if (touchView == null) {
            return;
        }

        if (touchView.mProjection != null) {
            touchView.mProjection.requestRender ();
        }
    }

    @Override
    public void setProjection (ZYProjection projection) {
        if (projection != null && projection.isDestroyed ()) {
            ResourcesUtils.pprintln ("ZYGPUDisplayView", "set projection failed! projection has destroyed.");
            return;
        }

        if (projection != null) {
            ResourcesUtils.pprintln ("ZYGPUDisplayView", "set projection.");
        } else {
            ResourcesUtils.pprintln ("ZYGPUDisplayView", "set null projection.");
        }
        m_projection = projection;
        ZYTouchView touchView = mTouchView;
        if (touchView == null) {
            ResourcesUtils.pprintln ("ZYGPUDisplayView", "ERROR: setProjection failed! touchView was destroyed.");
            return;
        }

        if (touchView.mProjection != null && projection == null) {
            touchView.mProjection.setDisplay (null);
            touchView.mProjection = null;
            return;
        }

        touchView.mProjection = projection;
        if (projection != null) {
            if (touchView.mSurfaceView != null && touchView.mSurfaceView.getHolder().getSurface().isValid()) {
                ResourcesUtils.pprintln ("ZYGPUDisplayView", "----surface available");
                if (projection.getDisplay () != this) {
                    projection.setDisplay (this);
                }
            } else
            if (touchView.mTextureView != null && touchView.mTextureView.isAvailable()) {
                ResourcesUtils.pprintln ("ZYGPUDisplayView", "----surface available");
                if (projection.getDisplay () != this) {
                    projection.setDisplay (this);
                }
            }
        } else
        if (projection != null ) {
            ResourcesUtils.pprintln ("ZYGPUDisplayView", "----surface not available");
        }

        if (projection != null) {
            ZYVideoEditor editor = (ZYVideoEditor) projection;
            touchView.setGPUViewListener(editor.getListener());
        }
    }

    @Override
    public void setRenderSize (int renderWidth, int renderHeight) {
        _renderWidth = renderWidth;
        _renderHeight = renderHeight;
        ZYTouchView touchView = mTouchView;
        if (!(renderWidth > 0 && renderHeight > 0) || touchView == null) {
            ResourcesUtils.pprintln ("ZYGPUDisplayView", "ERROR: setRenderSize failed! renderWidth=" + _renderWidth + " renderHeight=" + _renderHeight);
            return;
        }

        touchView.setRenderSize (renderWidth, renderHeight);
    }

    public void setTool(Drawable drawable, int toolType) {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            touchView.setTool(drawable, toolType);
        }
    }

    public void showCurrentStateBorders() {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            touchView.showCurrentStateBorders();
        }
    }

    public void showHandlers() {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            touchView.showHandlers();
        }
    }

    @Override
    public void start() {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            touchView.starting = true;
            touchView.handlingSticker = null;
            touchView.invalidate();
        }
    }

    @Override
    public void stop() {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            touchView.starting = false;
            touchView.invalidate();
        }
    }

    public void unlockHandlerAndMoving() {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            touchView.unlockHandlerAndMoving();
        }
    }

    public void unlockHighestLevelTouch() {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            touchView.highestLevelTouchLocked = false;
        }
    }

    @Override
    public void unlockTouch() {
        ZYTouchView touchView = mTouchView;
        if (touchView != null) {
            touchView.unlockTouch();
        }
    }

    /**
     * Each constructor initializes resources and the native context before creating the touch
     * view, whose texture view sets up the GPU environment.
     */
    public ZYGPUDisplayView(Context context) {
        super(context);
        ResourcesUtils.InitResourcesUtils (context);
        ZYNativeLib.ZYSetNativeContext (context, context.getAssets ());
        addView (mTouchView = new ZYTouchView (context));
    }

    public ZYGPUDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ResourcesUtils.InitResourcesUtils (context);
        ZYNativeLib.ZYSetNativeContext (context, context.getAssets ());
        addView (mTouchView = new ZYTouchView (context, attrs));
    }

    public ZYGPUDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ResourcesUtils.InitResourcesUtils (context);
        ZYNativeLib.ZYSetNativeContext (context, context.getAssets ());
        addView (mTouchView = new ZYTouchView (context, attrs, defStyleAttr));
    }

    public ZYGPUDisplayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ResourcesUtils.InitResourcesUtils (context);
        ZYNativeLib.ZYSetNativeContext (context, context.getAssets ());
        addView (mTouchView = new ZYTouchView (context, attrs, defStyleAttr, defStyleRes));
    }
}

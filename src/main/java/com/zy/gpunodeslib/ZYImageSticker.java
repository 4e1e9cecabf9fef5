/*
 * Image sticker: a ZYSticker whose native view is built as an image view by
 * createViewNodeWithRect. Each constructor and setter first resolves a Bitmap on the calling
 * thread (from a Bitmap, a resource name, a resource id or a Drawable). It then stores that bitmap
 * and its size in public fields and queues a GL event that passes the bitmap to the native node
 * with imageViewSetImageWithBitmap. Content mode follows the same pattern: the field is updated
 * immediately and the native call is queued. The animation helpers use the base class's
 * _animation: one asks native code to preload the first frame, the other reports the duration of a
 * gif base animation.
 */
package com.zy.gpunodeslib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 图片贴纸
 *
 */

public class ZYImageSticker extends ZYSticker {

    /**
     * 图片内容显示模式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageContentMode {
        /**
         * Plain int constants passed to imageViewSetContentMode. SOURCE retention means the
         * annotation is not kept in class files.
         */
        int ImageContentModeScaleToFill = 0;
        int ImageContentModeScaleAspectFit = 1;
        int ImageContentModeScaleAspectFill = 2;
    }

    /**
     * Public cached state. The bitmap-loading setters keep _bitmapWidth and _bitmapHeight in step
     * with _bitmap, using 0 when it is null. _imageName is set only by the name constructor and
     * setImageWithName; the other setters leave the old name in place.
     */
    public String _imageName = null;
    public Bitmap _bitmap = null;
    public int _bitmapWidth = 0;
    public int _bitmapHeight = 0;
    /**
     * Defaults to 1, aspect fit, until setContentMode is called.
     */
    public int imageContentMode = ZYImageSticker.ImageContentMode.ImageContentModeScaleAspectFit;
    private float _defaultFetchFrameTime = 0;

    /**
     * 创建图片（需要调用setImageWithName，或者setImageWithBitmap等方法给创建的ZYImageSticker赋值）
     *
     * @param rectF 贴纸尺寸及位置
     */
    public ZYImageSticker(RectF rectF) {
        super(rectF);
        _type = 2;
    }

    /**
     * 根据位图创建图片贴纸
     *
     * @param rectF 贴纸尺寸及位置
     * @param bm 位图
     */
    public ZYImageSticker(RectF rectF, Bitmap bm) {
        super(rectF);
        _bitmap = bm;
        if (_bitmap != null) {
            _bitmapWidth = _bitmap.getWidth();
            _bitmapHeight = _bitmap.getHeight();
        }
        // The queued call uses the captured bm, so a null bitmap is still sent to the node while
        // the cached sizes stay 0.
        ZYUIUtils.queueGLEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.imageViewSetImageWithBitmap(getNode(), bm);
            }
        });
    }

    /**
     * 根据图片名称创建图片贴纸
     *
     * @param rect 贴纸尺寸及位置
     * @param imageName 图片名称
     *
     */
    public ZYImageSticker(RectF rect, String imageName) {
        super(rect);
        _imageName = imageName;
        // If the name cannot be loaded, _bitmap is null, the sizes stay 0, and null is still
        // queued to the node.
        _bitmap = ResourcesUtils.getBitmap(imageName);
        if (_bitmap != null) {
            _bitmapWidth = _bitmap.getWidth();
            _bitmapHeight = _bitmap.getHeight();
        }
        ZYUIUtils.queueGLEvent(new Runnable() {
            @Override
            public void run() {
                // Reads the _bitmap field when the event runs, not when it is queued. If a setter
                // replaces _bitmap before the GL thread gets here, the newer bitmap is the one
                // sent.
                ZYNativeLib.imageViewSetImageWithBitmap(getNode(), _bitmap);
            }
        });
    }

    /**
     * 根据图片资源id创建图片贴纸
     *
     * @param rect 贴纸尺寸及位置
     * @param id 图片id
     *
     */
    public ZYImageSticker(RectF rect, int id) {
        super(rect);
        _bitmap = ResourcesUtils.getResBitmapById(id);
        if (_bitmap != null) {
            _bitmapWidth = _bitmap.getWidth();
            _bitmapHeight = _bitmap.getHeight();
        }
        ZYUIUtils.queueGLEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.imageViewSetImageWithBitmap(getNode(), _bitmap);
            }
        });
    }

    /**
     * 根据drawable对象创建图片对象
     *
     * @param rect 贴纸尺寸及位置
     * @param image 图片drawable
     *
     */
    public ZYImageSticker(RectF rect, Drawable image) {
        super(rect);
        // A null drawable queues nothing and leaves both sizes at 0.
        if (image != null) {
            _bitmap = drawableToBitmap(image, rect);
            _bitmapWidth = _bitmap.getWidth();
            _bitmapHeight = _bitmap.getHeight();
            ZYUIUtils.queueGLEvent(new Runnable() {
                @Override
                public void run() {
                    ZYNativeLib.imageViewSetImageWithBitmap(getNode(), _bitmap);
                }
            });
        }
    }

    /**
     * 确认该图片是否可以在本地读取到
     *
     * @param imageName 图片名称
     *
     */
    public static boolean isImageExist(String imageName) {
        return ResourcesUtils.isImageExist(imageName);
    }

    /**
     * A BitmapDrawable gives back its own bitmap. Any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size; where that size is 0 or less, the rect size is used,
     * with a minimum of 1. For example, with intrinsic size -1 and a rect from 0 to 120.7 by 0 to
     * 80, the result is 120x80; a rect width of 0.5 gives 1.
     */
    private static Bitmap drawableToBitmap(Drawable d, RectF rect) {
        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        }
        int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : Math.max(1, (int) rect.width());
        int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : Math.max(1, (int) rect.height());
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Saves the drawable's bounds and puts them back after drawing, so the caller's drawable
        // keeps its own layout.
        Rect oldBounds = d.copyBounds();
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(bm));
        d.setBounds(oldBounds);
        return bm;
    }

    @Override
    public long createViewNodeWithRect(RectF rect) {
        // Converts the rect's edges to x, y, width, height. For example, left 10, top 20, right
        // 110, bottom 70 becomes 10, 20, 100, 50.
        return ZYNativeLib.createZYImageView(rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);
    }

    @Override
    public void endAnimation() {
        if (ZYUIUtils.animationTimer != null){
            ZYUIUtils.animationTimer.isContainSticker(this);
        }
        super.endAnimation();
        // Only a visible sticker waits for pending GL events before returning. A hidden one
        // returns without blocking.
        if (isVisible()) {
            ZYUIUtils.waitGLPendingEvents();
        }
    }

    /**
     * 提前加载动画的第一帧，在设置动画之后调用
     *
     */
    public void fetchFirstAnimationFrame() {
        // Does nothing when no animation has been set, which is why it must be called after
        // setting the animation.
        if (_animation != null) {
            ZYUIUtils.queueGLEvent(new Runnable() {
                @Override
                public void run() {
                    ZYNativeLib.imageViewFetchFirstAnimationFrame(getNode(), _animation.getAnimation());
                }
            });
        }
    }

    /**
     * 获取gif动画持续时间
     *
     */
    public float getGifAnimationDuration() {
        if (_animation == null) {
            return 0.0f;
        }
        // Returns the duration of the first base animation whose _baseType is 1, cast to
        // ZYUIGifAnimation. If no such animation exists, the result is 0.
        for (ZYUIBaseAnimation baseAnimation: _animation.baseAnimations) {
            // 基础类型1为gif动画
            if (baseAnimation._baseType == 1) {
                return ((ZYUIGifAnimation)baseAnimation).getGifDuration();
            }
        }
        return 0.0f;
    }

    /**
     * 图片的内容的显示模式
     *
     * @param contentMode 图片填充模式
     *
     */
    public void setContentMode(final int contentMode) {
        // The Java field changes at once. The native node only picks up the new mode when the
        // queued event runs.
        this.imageContentMode = contentMode;
        ZYUIUtils.queueGLEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.imageViewSetContentMode(getNode(), contentMode);
            }
        });
    }

    /**
     * 设置位图
     *
     * @param bitmap    位图
     *
    */
    public void setImageWithBitmap(final Bitmap bitmap) {
        // A null bitmap resets both sizes to 0. The queued call sends the captured parameter, not
        // the field.
        this._bitmap = bitmap;
        if (_bitmap != null) {
            _bitmapWidth = _bitmap.getWidth();
            _bitmapHeight = _bitmap.getHeight();
        } else {
            _bitmapWidth = 0;
            _bitmapHeight = 0;
        }

        ZYUIUtils.queueGLEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.imageViewSetImageWithBitmap(getNode(), bitmap);
            }
        });
    }

    /**
     * 设置图片名称
     *
     * @param imageName 图片名称
     *
     */
    public void setImageWithName(final String imageName) {
        this._imageName = imageName;
        _bitmap = ResourcesUtils.getBitmap(imageName);
        if (_bitmap != null) {
            _bitmapWidth = _bitmap.getWidth();
            _bitmapHeight = _bitmap.getHeight();
        } else {
            _bitmapWidth = 0;
            _bitmapHeight = 0;
        }

        ZYUIUtils.queueGLEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.imageViewSetImageWithBitmap(getNode(), _bitmap);
            }
        });
    }

    /**
     * 设置图片
     *
     * @param id    图片id
     *
     */
    public void setImageWithResId(final int id) {
        // Leaves _imageName unchanged. The queued runnable reads _bitmap when it runs.
        _bitmap = ResourcesUtils.getResBitmapById(id);
        if (_bitmap != null) {
            _bitmapWidth = _bitmap.getWidth();
            _bitmapHeight = _bitmap.getHeight();

        } else {
            _bitmapWidth = 0;
            _bitmapHeight = 0;
        }

        ZYUIUtils.queueGLEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.imageViewSetImageWithBitmap(getNode(), _bitmap);
            }
        });
    }

    @Override
    public void uiInit() {
        super.uiInit();
        // Set after super.uiInit(), so 2 is the value left whatever the base initialisation
        // assigns.
        _type = 2;
    }

}

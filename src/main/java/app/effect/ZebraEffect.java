/*
 * GPU effect of type 116 that runs the Zebra algorithm with a threshold and a stripe image
 * uploaded into a framebuffer. zebraType chooses the stripe image, which is loaded from the app
 * assets once and then reused every frame. A type change from setParams is only recorded in
 * pendingType. The next processTexture releases the framebuffer so that the new stripe image is
 * loaded. setup must run first, because the asset load goes through the stored context.
 */
package app.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.Pair;

import com.zy.gpunodeslib.ZYFramebuffer;
import com.zy.gpunodeslib.ZYValue;

import java.io.InputStream;

import camera.params.ParamSet;
import render.EffectInterface;

/**
 * 斑马线
 */
public class ZebraEffect extends GpuEffect implements EffectInterface {
    public final String name = "ZebraEffect";

    public float threshold = 0.5f;

    public float quadDimension = 1f;

    /**
     * 斑马线类型。
     * 1: sparse zebra
     * 2: default zebra
     * 其他: dense zebra
     */
    public int zebraType = 0;

    /**
     * Written by setParams and adopted by processTexture, so the framebuffer swap happens inside
     * the draw call.
     */
    public int pendingType = 0;

    /**
     * 切换类型需要使用。
     */
    public ZYFramebuffer framebuffer;

    public Context context;

    public final String sparseMapPath = "algorithm/red_sparse.png";
    public final String defaultMapPath = "algorithm/red_default.png";
    public final String denseMapPath = "algorithm/red_dense.png";

    @Override
    public int getType() {
        return 116;
    }

    @Override
    public String getDescription() {
        return "ZebraEffect (斑马线)";
    }

    @Override
    public void setup(Context context) {
        super.setup(context);
        // Kept for loadZebraBuffer, which opens the stripe asset through it.
        this.context = context.getApplicationContext();
    }

    @Override
    public void release() {
        // The stripe framebuffer is freed before the base class releases the processing
        // environment.
        releaseFramebuffer2();
        super.release();
    }

    @Override
    public void setParams(ParamSet paramSet) {
        params = paramSet;
        Object thresholds = paramSet.get("thresholds");
        if (thresholds != null) {
            threshold = (Float) thresholds;
        }
        Object quadDimension = paramSet.get("quadDimension");
        if (quadDimension != null) {
            this.quadDimension = (Float) quadDimension;
        }
        // 类型切换
        Object type = paramSet.get("zebra_type");
        if (type != null) {
            this.pendingType = (Integer) type;
        }
    }

    @Override
    public int processTexture(int inputTextureId, boolean inputIsFlipped, int inputWidth, int inputHeight, float[] transMatrix, int outputFormat, float ratio) {
        // 类型发生切换，则释放缓冲区并且重新加载比对图片
        if (pendingType != zebraType) {
            // A pending type of 0 is ignored, so this method never sets zebraType back to 0. E.g.
            // pendingType 2 with zebraType 0 releases the framebuffer and selects the default map.
            if (pendingType != 0) {
                releaseFramebuffer2();
                zebraType = pendingType;
            }
        }
        // Type 1 picks the sparse map and 2 the default map; any other value, including the
        // initial 0, picks the dense map.
        String stripePath = "algorithm/red_dense.png";
        if (zebraType == 1) {
            stripePath = "algorithm/red_sparse.png";
        } else if (zebraType == 2) {
            stripePath = "algorithm/red_default.png";
        }
        // Runs every frame but loads only while the framebuffer is null, so the path matters only
        // right after a release.
        loadZebraBuffer(stripePath);
        return applyFilter(inputTextureId, inputIsFlipped, inputWidth, inputHeight, transMatrix, outputFormat, ratio,
                "Zebra",
                new Pair<>("thresholds", ZYValue.valueWithFloat(threshold)),
                new Pair<>("inputImageTexture2", ZYValue.valueWithNativeObject(framebuffer.getNativeFramebuffer()))
        );
    }

    public final void loadZebraBuffer(String stripePath) {
        InputStream is = null;
        try {
            if (framebuffer == null) {
                is = context.getAssets().open(stripePath);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                // 创建帧缓冲区。
                long framebufferNativeHandle = ZYFramebuffer.nativeCreateFramebufferWithBitmapExtend(bitmap, true);
                framebuffer = new ZYFramebuffer(framebufferNativeHandle);
            }
        } catch (Exception e) {
            // Failures, including a missing asset or a context that setup never stored, are logged
            // and swallowed, leaving framebuffer null.
            Log.e(name, "loadZebraBuffer exception :" + e.toString());
        } finally {
            if (is != null) {
                // The stream is closed whether or not loading succeeded, and errors from closing
                // are ignored.
                try {
                    is.close();
                } catch (Exception e2) {
                }
            }
        }
    }

    public final void releaseFramebuffer2() {
        if (framebuffer != null) {
            framebuffer.release();
            // Cleared so that the next loadZebraBuffer creates a fresh framebuffer.
            framebuffer = null;
        }
    }
}

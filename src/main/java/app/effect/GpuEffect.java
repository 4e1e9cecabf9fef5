/*
 * Abstract base for effects that hand a texture to the native image-processing tool. One
 * processing environment is created lazily, by setup or by the first applyFilter, and is reused
 * for every frame until release frees it. Subclasses call applyFilter with an algorithm name and
 * named parameters. It checks the enabled flag, runs the filter, records the output size and
 * returns the output texture id or -1.
 */
package app.effect;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;
import android.util.Pair;

import com.zy.gpunodeslib.ZYImageProcessTool;
import com.zy.gpunodeslib.ZYValue;

import camera.params.ParamSet;
import render.EffectBase;
import render.EffectInterface;

/**
 * 基于GPU实现的算法。
 */
public abstract class GpuEffect extends EffectBase implements EffectInterface {

    /**
     * Log tag shared by every subclass.
     */
    public final String effectName = "AlgorithmEffect";

    /**
     * 算法环境句柄。
     */
    public long environmentHandle = 0;

    /**
     * 帧缓冲区句柄。
     */
    public long framebufferHandle = 0;

    /**
     * 滤镜句柄。
     */
    public long filterHandle = 0;

    /**
     * 混合状态。
     */
    public boolean[] blendState = new boolean[1];

    /**
     * 视窗大小。
     */
    public int[] viewport = new int[4];

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setParams(ParamSet paramSet) {
        this.params = paramSet;
    }

    @Override
    public void setup(Context context) {
        // 创建算法处理环境。
        createEnvironment();
    }

    @Override
    public void release() {
        // The environment is released last and its handle zeroed, so a later setup or applyFilter
        // builds a new one.
        releaseFramebuffer();
        releaseFilter();
        releaseEnvironment();
    }

    /**
     * 创建环境句柄。
     */
    public void createEnvironment() {
        // The guard means repeated calls from setup and from each applyFilter create only one
        // environment. releaseEnvironment resets the handle to 0 so that a new one can be made.
        if (environmentHandle == 0) {
            // Captures the current blend state into blendState and logs it before the environment
            // is created.
            GLES20.glGetBooleanv(GLES20.GL_BLEND, blendState, 0);
            Log.i(effectName, "createEnvironmentHandle blendStatus: " + blendState[0]);
            environmentHandle = ZYImageProcessTool.createProcessEnviroment();
            // Blending is switched off once the environment exists and stays off after this method
            // returns.
            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }

    /**
     * 使用算法渲染。
     *
     * @param inputTextureId - 输入纹理id。
     * @param inputIsFlipped - 输入纹理是否翻转。
     * @param inputWidth     - 输入纹理宽度
     * @param inputHeight    - 输入纹理高度。
     * @param transMatrix    - 变换矩阵。
     * @param outputFormat   - 输出格式。
     * @param ratio          - 比例。
     * @param algorithmName  - 算法名称。
     * @param values         - 变量对。
     * @return 如果返回有效输出纹理，成功，否则失败。
     */
    public int applyFilter(int inputTextureId, boolean inputIsFlipped, int inputWidth, int inputHeight, float[] transMatrix, int outputFormat, float ratio, String algorithmName, Pair<String, ZYValue>... values) {
        int result = -1;
        // Zero sizes pass this check; only a negative width or height skips the call and returns
        // -1.
        if (inputWidth >= 0 && inputHeight >= 0) {
            if (!enabled) {
                Log.i(effectName, "drawToTexture , openEffect:" + enabled);
                return result;
            }
            // The caller's viewport is saved here and restored after the native call, so later
            // drawing uses the same viewport whatever the filter set.
            GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
            // 创建算法处理环境。
            createEnvironment();
            int[] int3Rets = ZYImageProcessTool.applyFilter(environmentHandle,
                    inputTextureId,
                    inputIsFlipped,
                    inputWidth,
                    inputHeight,
                    transMatrix,
                    outputFormat,
                    ratio,
                    algorithmName,
                    values);
            // The native result holds texture id, width and height; e.g. {7, 1920, 1080} returns 7
            // and sets outputWidth to 1920 and outputHeight to 1080. With fewer than three
            // entries, the previous output size stays.
            if (int3Rets != null && int3Rets.length >= 3) {
                // 设置输出纹理的宽高
                outputWidth = int3Rets[1];
                outputHeight = int3Rets[2];
            }
            // 恢复原来的视窗大小。
            GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
            // A null or empty result leaves the return value at -1.
            if (int3Rets != null && int3Rets.length > 0) {
                result = int3Rets[0];
            }
        }
        return result;
    }

    public void releaseEnvironment() {
        if (environmentHandle != 0) {
            ZYImageProcessTool.releaseProcessEnviroment(environmentHandle);
            environmentHandle = 0;
        }
    }

    public void releaseFilter() {
        if (filterHandle != 0) {
            ZYImageProcessTool.releaseFilter(filterHandle);
        }
    }

    public void releaseFramebuffer() {
        if (framebufferHandle != 0) {
            ZYImageProcessTool.releaseFramebuffer(framebufferHandle, true);
        }
    }
}

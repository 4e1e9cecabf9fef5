package com.zy.gpunodeslib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the gpunodes_native effect call of ZYImageProcessTool, which is not in the tree.
 * Its callers index the answer (texture id, width, height), so it answers the input texture at
 * its own size: the frame passes through unchanged.
 */
@Implements(ZYImageProcessTool.class)
public class ShadowZYImageProcessTool {
    @Implementation
    protected static int[] textureApplyEffectToTexture(long processEnviroment, int tex, boolean isOes,
                                                       int width, int height, float[] transform,
                                                       int rotationType, float scale, String filterName,
                                                       String[] key, long[] value) {
        return new int[]{tex, width, height};
    }
}

package com.zy.gpunodeslib;

/** A base animation that plays a GIF's frames (base type 1). */
public class ZYUIGifAnimation extends ZYUIBaseAnimation {
    private String gifPath;

    public ZYUIGifAnimation(String gifPath) {
        super();
        this.gifPath = gifPath;
        ZYNativeLib.gifAnimationSetGifPath(getAnimation(), gifPath);
    }

    @Override
    public long createBaseAnimation() {
        _baseType = ZYBaseAnimationType.ZYBaseAnimationTypeGif;
        return ZYNativeLib.createZYGifAnimation();
    }

    public String getGifPath() {
        return gifPath;
    }

    /** The GIF's play time in seconds. */
    public float getGifDuration() {
        return ZYNativeLib.gifAnimationGetDuration(getAnimation());
    }

    /** Whether the file is there and the renderer can decode it as a GIF. */
    public static boolean validateGif(String path) {
        return ResourcesUtils.isFileExist(path, false) && ZYNativeLib.gifIsValid(path);
    }
}

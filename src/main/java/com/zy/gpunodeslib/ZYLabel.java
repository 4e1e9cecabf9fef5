package com.zy.gpunodeslib;

/** The renderer's text node; here its font check, which the editor runs before using a font. */
public class ZYLabel {
    /** Whether the renderer can load the font (by file name, or as a system font). */
    public static boolean validateFontName(String name) {
        return name != null && !name.isEmpty() && ZYNativeLib.labelIsFontValid(name);
    }
}

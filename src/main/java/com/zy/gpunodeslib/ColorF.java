package com.zy.gpunodeslib;

/** A colour as four floats in 0..1 (red, green, blue, alpha), as the renderer's nodes take it. */
public class ColorF {
    public float r;
    public float g;
    public float b;
    public float a;

    /** A grey of the given level, opaque: 1 is white. */
    public ColorF(float gray) {
        this(gray, gray, gray, 1f);
    }

    public ColorF(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}

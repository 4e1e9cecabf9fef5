package com.zy.gpunodeslib;

/**
 * A filter node of the native renderer (gpunodes_native): its node handle and a tag to find it
 * by, and the library's link-filter entry points (a chain of named filters drawing into a
 * surface).
 */
public class ZYGPUFilter {
    public long node;
    public int tag;

    public ZYGPUFilter(long node) {
        this.node = node;
    }

    public long getNode() {
        return node;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public static native long nativeCreateLinkFilter();

    public static native void nativeLinkFilterAddFilter(long linkFilter, String name);

    public static native void nativeLinkFilterSetFilter(long linkFilter, String name);

    public static native void nativeFilterSetSurfaceTarget(long filter, ZYRecordSurface target);

    public static native void nativeFilterReleaseSurfaceTarget(long filter);
}

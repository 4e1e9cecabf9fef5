package com.zy.gpunodeslib;

/** The filter node that draws the camera editor's frames into its display. */
public class JAFilter extends ZYGPUFilter {
    public JAFilter(long node) {
        super(node);
    }
}

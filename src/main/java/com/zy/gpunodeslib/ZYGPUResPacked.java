package com.zy.gpunodeslib;

import java.util.Arrays;
import java.util.List;

/**
 * An ordered pack of framebuffers handed to the scope processors as their colour/ruler resources.
 */
public class ZYGPUResPacked {
    private final List<ZYFramebuffer> framebuffers;

    public ZYGPUResPacked(ZYFramebuffer... framebuffers) {
        this.framebuffers = Arrays.asList(framebuffers);
    }

    public int getResCount() {
        return framebuffers.size();
    }

    public ZYFramebuffer getFramebufferWithIndex(int index) {
        return framebuffers.get(index);
    }
}

package com.dorratec.renderengine.bean;

/**
 * Pixel layout of frames uploaded to a render engine.
 */
public enum TextureFormat {
}
